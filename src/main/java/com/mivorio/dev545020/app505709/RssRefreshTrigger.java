/*
 * On each change notification, asks the owning RssFeedScreen to refresh, passing true.
 */
package com.mivorio.dev545020.app505709;

final class RssRefreshTrigger implements ChangeListener {
    final RssFeedScreen owner;

    RssRefreshTrigger(RssFeedScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        this.owner.refresh(true);
    }
}
