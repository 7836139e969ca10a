// Another version's line of HomeTabAdapter, kept apart (first-commit text, unchanged): a static home-tab
// visibility flag on ComicFragment, which no version of ComicFragment in this tree has (the ComicVisibilityEvent
// posted beside it carries the same news) (out of the build; nothing refers to it).
package com.netease.gl.ui.tab;

import com.netease.gl.compfeed.comic.fragment.ComicFragment;

class HomeTabAdapterOtherVersion {

	// In HomeTabAdapter.onHomeTabSelected, when the new tab is not "discovery", before posting ComicVisibilityEvent(false):
	void onHomeTabSelected() {
			ComicFragment.setHomeTabVisible(false);
	}
}
