// Another version's lines of SharePanelObserver (text as it stood, unchanged): the share panel's slide listener, whose
// VideoContainerLayout.onPanelSlide exists in no version of this tree (the panel's show and dismiss stay handled by
// onPanelShow/onPanelDismiss). Kept apart, out of the build.
package com.netease.gl.compfeed.exoplayer.verticalList;

class SharePanelObserverOtherVersion {
    // From the share panel's setup, beside setOnShowListener/setOnDismissListener:
    void setUpShareOption() {
        shareOption.setOnSlideListener((shareItemsLayout, slideOffset, newState) -> onPanelMove(shareItemsLayout, slideOffset, newState));
    }

    private void onPanelMove(View shareItemsLayout, float slideOffset, int newState) {
        // The binding may already be gone once the fragment is detached, so slide events are
        // dropped.
        if (fragment.isAdded() && null != fragment.mBinding) {
            fragment.mBinding.videoContainerLayout.onPanelSlide(shareItemsLayout, slideOffset, newState);
        }
    }
}
