// Another version's member of GlVideoStreamActivityV2 (first-commit text, unchanged): opening a column's
// collection in the secondary pane, which nothing calls here (the program shows a column's collection in
// VideoColumnDialogFragment) and whose ComicCollectionPaneFragment exists in no version of this tree. Kept
// apart, out of the build.
package com.netease.gl.compfeed.exoplayer.verticalList

import android.os.Bundle
import com.netease.gl.compfeed.comic.pane.ComicCollectionPaneFragment

class GlVideoStreamActivityV2OtherVersion {
    /**
     * Only the collection kind is supported. The root key comes from the args, and the result is
     * true only when a host exists and accepts the page. Rejections log whether fragment state was
     * already saved.
     */
    fun openSecondaryPane(kind: String, args: Bundle): Boolean {
        if (kind != PANE_COLLECTION) {
            Logger.warn(TAG_FOLD_PANE, "openPane ignored unknown kind=$kind")
            return false
        }
        val rootKey = ComicCollectionPaneFragment.paneKey(args)
        val accepted = getSecondaryPaneHost()?.openRootPage(
            null,
            rootKey,
            ComicCollectionPaneFragment::class.java,
            args,
            PANE_PRESENTATION
        ) == true

        if (accepted) {
            Logger.info(TAG_FOLD_PANE, "openPane kind=$kind mode=${paneLayout?.paneLayout?.mode}")
        } else {
            Logger.warn(
                TAG_FOLD_PANE,
                "openPane rejected kind=$kind stateSaved=${supportFragmentManager.isStateSaved}"
            )
        }
        return accepted
    }

}
