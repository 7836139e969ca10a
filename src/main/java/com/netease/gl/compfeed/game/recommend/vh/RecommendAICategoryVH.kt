/*
 * Binds an AI category card in a recommendation feed by adding one RecommendGameListView to the
 * item view on first use and refreshing its title, games and settings on every full bind. A
 * matching payload refreshes only the welfare labels, and an empty game list hides the card. The
 * list's "more" action opens a GameListBottomSheetDialog with the same title, games and fragment,
 * guarded by a fast-click check and a weak reference to the last dialog. Exposure logging is
 * handed to the list view and the visibility check to FeedContentUtil.
 */
package com.netease.gl.compfeed.game.recommend.vh

import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.recommend.entity.AICategoryWrapData
import com.netease.gl.compfeed.game.recommend.entity.GameRecommendItem
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util
import java.lang.ref.WeakReference

class RecommendAICategoryVH(parent: ViewGroup) : BaseViewHolder<GameRecommendItem.AICategory>(parent, R.layout.item_recommend_game_list_wrapper), CommonCardLog {

    /**
     * Created on the first full bind with a non-empty list; until then logExposure and the payload
     * refresh do nothing.
     */
    private var gameListView: RecommendGameListView? = null
    /**
     * Held weakly so the holder does not keep a dismissed dialog alive; used only to tell whether
     * the last dialog is still showing.
     */
    private var dialogRef: WeakReference<GameListBottomSheetDialog>? = null
    /**
     * Read at each bind and handed to the list view and to any dialog it opens, so it must be set
     * before binding.
     */
    var glFragment: GLFragment? = null

    override fun isVailLogUnit(): Boolean {

        val runtime = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57517, arrayOf<Class<*>?>(), Boolean::class.javaPrimitiveType)
        if (runtime.isSupported) return (runtime.result as Boolean)
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    override fun logConsume(time: Long) {
    }

    override fun logExposure() {

        val runtime = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57516, arrayOf<Class<*>?>(), Void.TYPE)
        if (runtime.isSupported) return
        gameListView?.performExpose()
    }

    override fun findViews() {
    }

    override fun onBindViewHolder(data: GameRecommendItem.AICategory?, payloads: List<Any?>?) {

        val runtime = PatchProxy.proxy(arrayOf<Any?>(data, payloads), this, changeQuickRedirect, false, 57515, arrayOf<Class<*>?>(
            GameRecommendItem.AICategory::class.java,
            (MutableList::class.java as java.lang.Class<*>)), Void.TYPE)
        if (runtime.isSupported) return
        // A matching payload returns early, skipping data and visibility updates entirely.
        if (payloads != null && payloads.contains(Util.d("" +
                        ""))) {
            // 局部刷新福利标签
            gameListView?.refreshWelfareLabels()
            return
        }
        // Null data or a null wrapper leaves the item exactly as it was.
        val aiWrap = data?.data ?: return
        val fragment = glFragment
        // Visibility is reset on every bind because holders are recycled; a holder hidden for an
        // empty list would otherwise stay hidden for the next item.
        if (aiWrap.gameList.isEmpty()) {
            itemView.visibility = View.GONE
            return
        } else {
            itemView.visibility = View.VISIBLE
        }
        // The item root must be a ViewGroup to host the list view; otherwise nothing is bound.
        val parent = itemView as? ViewGroup ?: return
        // Added once per holder; later binds reuse it, so a recycled item never stacks a second
        // list view.
        if (gameListView == null) {
            gameListView = RecommendGameListView(parent.context).apply {
                enableWelfare = true
                glFragment = fragment
            }
            parent.addView(gameListView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // Reapplied on every bind, even right after creation, so a recycled holder shows the
        // current item's settings.
        gameListView?.apply {
            glFragment = fragment
            enableWelfare = true
            showFriendStatus = aiWrap.showFriendStatus
            experiment = aiWrap.experiment
            parentConfigEntity = aiWrap.cmsConfig
            setTitle(aiWrap.title)
            setData(aiWrap.gameList)
            // Replaced on every bind, so the listener captures the current aiWrap and fragment.
            onMoreClickListener = {
                if (!PatchProxy.proxy(arrayOf<Any?>(this@RecommendAICategoryVH, this@apply, aiWrap, fragment), null, changeQuickRedirect, true, 57518, arrayOf<Class<*>?>(
                        RecommendAICategoryVH::class.java, RecommendGameListView::class.java,
                        AICategoryWrapData::class.java, GLFragment::class.java), Unit::class.java).isSupported) {
                    if (!Utils.isFastClick()) {
                        // A new dialog opens only when none was made, its reference was cleared,
                        // or the previous one is no longer showing.
                        if (dialogRef?.get()?.isShowing != true) {
                            val dialog = GameListBottomSheetDialog(
                                context,
                                aiWrap.title,
                                aiWrap.gameList,
                                fragment
                            )
                            dialogRef = WeakReference(dialog)
                            dialog.show()
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
