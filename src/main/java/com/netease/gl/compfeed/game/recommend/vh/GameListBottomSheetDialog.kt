/*
 * Shows a titled, scrollable list of games in a dialog pinned to the bottom of the screen, with
 * one footer row after the last game. onCreate inflates the binding, sizes and places the window,
 * and lets the close button, a drag gesture, back press and outside touches close the dialog; it
 * then attaches a vertical layout manager and the inner adapter. The adapter reads the
 * constructor's gameList directly. Each game row looks up fuller details in the game-center cache,
 * builds an AppConfigEntity for GameRankingItemView, and opens the game detail screen on click
 * when a square id is known. Every method first asks PatchProxy and returns early when it reports
 * the call as supported.
 */
package com.netease.gl.compfeed.game.recommend.vh

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.DialogGameListBottomSheetBinding
import com.netease.gl.compfeed.game.feed.list.adapter.block.GameRankingItemView
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.discovery.MultiLineGameInfo
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * 游戏列表底部弹框
 */
class GameListBottomSheetDialog(
    context: Context,
    private val title: String,
    private val gameList: List<MultiLineGameInfo>,
    private val glFragment: GLFragment? = null,
) : SafeAppCompatDialog(context, R.style.GlDialog) {

    /**
     * Assigned in onCreate; any access before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogGameListBottomSheetBinding
    private lateinit var layoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports this call as supported, the whole body, including
        // super.onCreate, is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 57506, arrayOf<Class<*>?>(
            Bundle::class.java), Void.TYPE).isSupported) return
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the window takes the root as its content a few lines below.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_game_list_bottom_sheet, null, false)

        // window is nullable; when it is null nothing in this block runs, so no content, listeners
        // or adapter are set.
        window?.run {
            setWindowAnimations(R.style.GameDetailDialogAnim)
            setContentView(binding.root)
            setGravity(Gravity.BOTTOM)
            // Example: a 2000 px screen at density 3 loses 175 dp = 525 px, giving a 1475 px
            // sheet. If the result is zero or less, the window falls back to MATCH_PARENT height.
            val height = ScreenUtil.screenHeight - DisplayUtil.dip2px(context, 175f)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, if (height > 0) height else WindowManager.LayoutParams.MATCH_PARENT)
            // These resolve to the dialog's own methods, because Window has none by these names;
            // together they let back press and touches outside the sheet close it.
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            binding.tvTitle.text = title
            // The click is tracked before the PatchProxy check, so it is recorded even when
            // dismiss is skipped.
            binding.ivClose.setOnClickListener {
                ViewClickTracker.trackClick(it)
                if (!PatchProxy.proxy(arrayOf<Any?>(it), this@GameListBottomSheetDialog, changeQuickRedirect, false, 57514, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                    dismiss()
                }
            }
            // Closes the dialog when the drag layout reports a dismiss, in addition to the close
            // button.
            binding.dragDismissLayout.onDismissListener = {
                if (!PatchProxy.proxy(arrayOf<Any?>(this@GameListBottomSheetDialog), null, changeQuickRedirect, true, 57507, arrayOf<Class<*>?>(
                        GameListBottomSheetDialog::class.java), Unit::class.java).isSupported) {
                    dismiss()
                }
            }
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = GameListAdapter()
        }
    }

    /**
     * Inner, so it reads the dialog's gameList and glFragment directly; nothing here calls
     * notifyDataSetChanged, so rows reflect the list as read when each is bound.
     */
    inner class GameListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val VIEW_TYPE_GAME = 0
        private val VIEW_TYPE_FOOTER = 1

        override fun getItemCount(): Int {

            val runtime = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57511, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
            if (runtime.isSupported) return (runtime.result as Int)
            // The footer exists only when there is at least one game: 3 games give 4 rows (0–2
            // games, 3 footer); an empty list gives 0 rows and no footer.
            return gameList.size + if (gameList.isNotEmpty()) 1 else 0
        }

        override fun getItemViewType(position: Int): Int {

            val runtime = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 57508, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
            if (runtime.isSupported) return (runtime.result as Int)
            // Any position at or past gameList.size maps to the footer; with the count above that
            // is only the last position.
            return if (position < gameList.size) VIEW_TYPE_GAME else VIEW_TYPE_FOOTER
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            val runtime = PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 57510, arrayOf<Class<*>?>(RecyclerView.ViewHolder::class.java, Int::class.javaPrimitiveType), Void.TYPE)
            if (runtime.isSupported) return
            // Footer holders have nothing to bind, and the bounds check keeps gameList[position]
            // from being read out of range.
            if (holder !is GameViewHolder || position >= gameList.size) return
            holder.bind(gameList[position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val runtime = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 57509, arrayOf<Class<*>?>(
                ViewGroup::class.java, Int::class.javaPrimitiveType), RecyclerView.ViewHolder::class.java)
            if (runtime.isSupported) return (runtime.result as RecyclerView.ViewHolder)
            return if (viewType == VIEW_TYPE_FOOTER) {
                // 列表底部的提示文案
                val footerView = TextView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    gravity = Gravity.CENTER
                    // 16 dp of space above the footer text and 24 dp below it.
                    setPadding(0, DisplayUtil.dip2px(context, 16f), 0, DisplayUtil.dip2px(context, 24f))
                    // Text and colour both come from Util.d; Color.parseColor throws
                    // IllegalArgumentException if the returned string is not a valid colour.
                    text = Util.d("")
                    setTextColor(Color.parseColor(Util.d("")))
                    textSize = 14f
                }
                FooterViewHolder(footerView)
            } else {
                val gameRankingItemView = GameRankingItemView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    enableWelfare = true
                    // Every game row shows welfare, uses the gray pill action style and 24 as its
                    // item spacing.
                    customActionStyle = RecommendTabGameActionStyle.grayPill(context)
                    customItemSpacing = 24f
                }
                GameViewHolder(gameRankingItemView)
            }
        }

        inner class GameViewHolder(val rankingItemView: GameRankingItemView) : RecyclerView.ViewHolder(rankingItemView) {

            /**
             * rank is the zero-based adapter position and is passed on to setData unchanged.
             */
            fun bind(gameInfo: MultiLineGameInfo, rank: Int) {

                val runtime = PatchProxy.proxy(arrayOf<Any?>(gameInfo, rank), this, changeQuickRedirect, false, 57512, arrayOf<Class<*>?>(
                    MultiLineGameInfo::class.java, Int::class.javaPrimitiveType), Void.TYPE)
                if (runtime.isSupported) return
                val squareId = gameInfo.squareId
                val appKey = gameInfo.appKey
                // squareId wins as the cache key; appKey is used only when squareId is null or
                // empty, and with neither the row is built from gameInfo alone.
                val gameInfoEntity = when {
                    !squareId.isNullOrEmpty() -> Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
                    !appKey.isNullOrEmpty() -> Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(appKey)
                    else -> null
                }
                // Example: squareId empty and an entity found by appKey with squareId "s1" gives
                // "s1"; with no entity the result is "" and clicks on the row do nothing.
                val targetSquare = if (!squareId.isNullOrEmpty()) squareId else gameInfoEntity?.squareId ?: ""
                val renAbatract = gameInfoEntity?.abstracts ?: ""
                val info = AppConfigEntity().apply {
                    // Cached name and icon take precedence over those on gameInfo, falling back to
                    // an empty string; the summary comes only from the cache.
                    name = gameInfoEntity?.name ?: gameInfo.name ?: ""
                    icon = gameInfoEntity?.icon ?: gameInfo.icon ?: ""
                    content = renAbatract
                    value = targetSquare
                }
                // Passes the full list size, the built info, the cached entity (possibly null),
                // the fragment and the position; the remaining arguments are fixed for every row.
                rankingItemView.setData(
                    gameList.size,
                    info,
                    gameInfoEntity,
                    1,
                    glFragment,
                    rank,
                    false,
                    null,
                    false,
                    true,
                    null
                )
                // Set on each bind, replacing the previous listener, so a recycled row opens the
                // square from its latest bind.
                rankingItemView.setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 57513, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported
                        && targetSquare.isNotEmpty()) {
                        FeedRouter.router.startGameDetailsActivity(rankingItemView.context, targetSquare)
                    }
                }
            }
        }

        inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
