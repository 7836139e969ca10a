// Another version's member of MediaPagerAdapter (text as it stood, unchanged): onCoverRetrieved, which nothing calls and
// whose AbsMediaPagerFragment.updateCover exists in no version of this tree (the pages load their covers from their own
// feed). Kept apart, out of the build.
package com.netease.gl.compfeed.exoplayer.verticalList.adapter;

class MediaPagerAdapterOtherVersion {
    public void onCoverRetrieved(String cover) {
        for (Fragment candidate : fm.getFragments()) {
            if (candidate instanceof AbsMediaPagerFragment) {
                ((AbsMediaPagerFragment) candidate).updateCover(cover);
            }
        }
    }
}
