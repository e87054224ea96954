/*
 * Choices for a link: show RSS content, open in app, or browser.
 */
package com.mivorio.dev545020.app505709;

public enum LinkAction {
	SHOW_RSS_CONTENT,
	OPEN_LINK_IN_APP,
	OPEN_LINK_IN_BROWSER;
}
