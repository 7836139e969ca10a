// Another version's lines of AbsSideBarView.showCommentDialog (first-commit text, unchanged): the comic
// review tab, dark mode and secondary-pane showing of a FeedCommentDialogFragment whose members
// (setComicReviewConfig, setDarkMode, showInSecondaryPane) exist in no version of this tree. Kept apart,
// out of the build.
package com.netease.gl.compfeed.exoplayer.verticalList.widget

class AbsSideBarViewOtherVersion {
    private fun showCommentDialog(
        dialog: FeedCommentDialogFragment,
        isComicColumn: Boolean,
        feed: FeedEntity,
        fragment: AbsMediaPagerFragment,
        pageConfig: VideoCommentDarkModeHelper.PageConfig
    ) {
        val scene = if (isPreviewMode()) "PREVIEW" else "REVIEW"
        val isEnableComicForbiddenCommentView = isComicColumn && pageConfig.comicReviewTabEnabled
        dialog.setComicReviewConfig(isEnableComicForbiddenCommentView, feed.columnInfo?.columnId, scene)
        dialog.setDarkMode(pageConfig.darkMode)

        val hostId = GLSecondaryPaneNavigation.findParentHost(fragment)
        if (hostId != null) {
            // Inside a secondary pane host, the flag takes the result of that call instead of
            // assuming success.
            isCommentDialogShows = dialog.showInSecondaryPane(fragment)
            return
        }

    }
}
