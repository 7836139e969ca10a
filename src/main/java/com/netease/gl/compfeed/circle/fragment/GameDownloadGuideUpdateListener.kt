/*
 * Dismisses the version-update banner. On click it saves a true boolean in shared preferences
 * under a key formatted from the user id and the version's bookUniqueId. It then hides
 * gameVersionUpdateRl and logs a header event with the game's squareId and name.
 */
package com.netease.gl.compfeed.circle.fragment

import android.view.View

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicegamecenter.bean.GameStatusDataWrapper
import com.netease.xcrash.Util

class GameDownloadGuideUpdateListener(
    private val fragment: CircleTabFragment,
    private val gameStatusDataWrapper: GameStatusDataWrapper,
    private val hostFragment: Fragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = fragment.context
        // The key includes the user id, so each user gets a separate flag. A missing bookUniqueId
        // is formatted as an empty string.
        GlSharePreferencesUtil.putBoolean(
            context,
            String.format(
                Util.d(""),
                RepoHelper.getUid(),
                gameStatusDataWrapper.gameInfo?.versionDownloadInfo?.bookUniqueId ?: ""
            ), true
        )
        fragment.refreshLayout.binding.gameVersionUpdateRl.visibility = View.GONE
        val squareId = gameStatusDataWrapper.gameInfo?.squareId
        val name = gameStatusDataWrapper.gameInfo?.name
        // The page id comes from hostFragment here, not from the CircleTabFragment.
        Sdks.serviceGameCenterSdk.cpsLogHelper().logGameCircleHeaderWithPageId(
            Util.d(""),
            PageUtils.findPageId(hostFragment),
            Util.d(""),
            squareId,
            name,
            Util.d(""),
            Util.d("")
        )

    }
}
