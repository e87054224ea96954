/*
 * Image getter that answers every HTML image source with one shared transparent drawable, so
 * embedded images render blank.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class EmptyImageGetter
        implements Html.ImageGetter {
    @Override
    public final Drawable getDrawable(String source) {
        return EntryListAdapter.transparentDrawable;
    }
}
