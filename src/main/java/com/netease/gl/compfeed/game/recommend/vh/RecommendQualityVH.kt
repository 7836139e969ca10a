/*
 * Shows a recommend block by hosting a single RecommendGameListView inside the item view. The list
 * view is added once and reconfigured on every full bind. A bind whose payloads contain the Util.d
 * marker only refreshes welfare labels on the existing list view. A full bind copies the fragment,
 * flags, experiment, config, title and games into the list view and installs a "more" handler that
 * opens a GameListBottomSheetDialog. Exposure logging is handed to the list view.
 */
package com.netease.gl.compfeed.game.recommend.vh

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.recommend.entity.GameRecommendItem
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util
import java.lang.ref.WeakReference

internal class RecommendQualityVH(parent: ViewGroup) : BaseViewHolder<GameRecommendItem.Quality>(parent, R.layout.item_recommend_game_list_wrapper), CommonCardLog {

    var glFragment: GLFragment? = null

    private var gameListView: RecommendGameListView? = null
    /**
     * Weak, so the holder does not keep a dismissed dialog alive; it is read only to check whether
     * the last dialog is still showing.
     */
    private var dialogRef: WeakReference<GameListBottomSheetDialog>? = null

    override fun findViews() {}

    override fun onBindViewHolder(data: GameRecommendItem.Quality?, payloads: List<Any>?) {
        // 局部刷新：仅更新福利标签
        if (payloads != null && payloads.contains(Util.d(""))) {
            gameListView?.refreshWelfareLabels()
            return
        }
        val item = data ?: return
        val wrapData = item.data ?: return
        val list = wrapData.gameList
        val fragment = glFragment
        if (list.isEmpty()) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        // If the item view is not a ViewGroup, the bind stops here with the row visible but empty.
        val container = itemView as? ViewGroup ?: return
        // Built once and kept; the apply block below sets the same fields again on every bind.
        if (gameListView == null) {
            gameListView = RecommendGameListView(container.context).apply {
                enableWelfare = true
                glFragment = fragment
            }
            container.addView(gameListView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
        gameListView?.apply {
            glFragment = fragment
            enableWelfare = true
            showFriendStatus = wrapData.showFriendStatus
            experiment = wrapData.experiment
            parentConfigEntity = wrapData.cmsConfig
            setTitle(wrapData.title)
            setData(list)
            // Reassigned on each bind so the handler captures the current title, game list and
            // fragment, not those of an earlier item.
            onMoreClickListener = onMore@{
                // Rapid taps are dropped, and the next check stops a second dialog from stacking
                // on one that is still open.
                if (Utils.isFastClick()) {
                    return@onMore
                }
                val currentDialog = dialogRef?.get()
                if (currentDialog != null && currentDialog.isShowing) {
                    return@onMore
                }
                val dialog = GameListBottomSheetDialog(
                    context,
                    wrapData.title,
                    wrapData.gameList,
                    fragment
                )
                dialogRef = WeakReference(dialog)
                dialog.show()
            }
        }
    }

    override fun logConsume(time: Long) {}

    override fun logExposure() {
        // Exposure depends on the list view; before the first full bind it is null and nothing is
        // logged.
        gameListView?.performExpose()
    }

    override fun isVailLogUnit(): Boolean = FeedContentUtil.isVailLogUnit(itemView)
}
