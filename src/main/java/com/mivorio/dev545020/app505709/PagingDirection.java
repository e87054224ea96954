/*
 * Two paging directions: toward the previous or the next item.
 */
package com.mivorio.dev545020.app505709;

enum PagingDirection {
	TO_PREVIOUS,
	TO_NEXT;
}
