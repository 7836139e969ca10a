/*
 * A bottom-anchored dialog shows every entry of configList in a vertical list and logs one
 * promote-card exposure per entry when it is created. onCreate sizes and places the window, wires
 * the close button, builds the adapter from the constructor arguments, sets the title, then calls
 * logExpSingle. The same promoteInfo object goes to the adapter and to the exposure logger, and
 * the logger overwrites its info field for each entry.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.DialogBlockGameRankingMoreBinding
import com.netease.gl.compfeed.game.discovery.rank.GameRankingItemAdapter
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfoV2

class GameRankingMoreDialog(
    private val context: Context,
    private val configList: List<AppConfigEntity>,
    private val mConfigEntity: AppConfigEntity?,
    private val fragment: GLFragment?,
    private val promoteInfo: PromoteInfoV2?,
    private val showTag: Boolean
) : SafeAppCompatDialog(context, R.style.GlDialog) {
    /**
     * Inflated on first access, which happens in onCreate when the root becomes the window's
     * content. It has no parent, so the window's own layout applies.
     */
    private val mBinding: DialogBlockGameRankingMoreBinding by lazy {
        DataBindingUtil.inflate<DialogBlockGameRankingMoreBinding>(layoutInflater, R.layout.dialog_block_game_ranking_more, null, false)
    }

    private fun logExpSingle() {
        // runCatching keeps a logging exception from crashing dialog creation, though it stops the
        // remaining entries from being logged.
        runCatching {
            configList.forEach {
                logExposureSingle(promoteInfo, it)
            }
        }
    }

    fun logExposureSingle(promoteInfo: PromoteInfoV2?, config: AppConfigEntity?){
        if (promoteInfo == null || config == null) return

        val pageId = PageUtils.findPageId(fragment)

        // This mutates the shared promoteInfo, so after the loop it carries the last entry's info.
        promoteInfo.info = config.toLogInfo()
        CardLogger.exposure_promote_card_single(promoteInfo, false, pageId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.setWindowAnimations(R.style.GameDetailDialogAnim)
            it.setContentView(mBinding.root)
            it.setGravity(Gravity.BOTTOM)
            val screenHeight1 = ScreenUtil.screenHeight
            val dip2px = DisplayUtil.dip2px(context, 175f)
            // This leaves 175dp of screen above the dialog. For example, a 2000px screen at
            // density 3 gives 2000 - 525 = 1475px. A zero or negative result falls back to
            // MATCH_PARENT.
            val height = screenHeight1 - dip2px
            val params = if (height > 0) height else WindowManager.LayoutParams.MATCH_PARENT
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, params)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.recyclerView.adapter = GameRankingItemAdapter(
            configList,
            context,
            true,
            fragment,
            false,
            promoteInfo,
            showTag,
            false
        )
        mBinding.recyclerView.addItemDecoration(ListSpacesItemDecoration(
            DisplayUtil.dip2px(context, 12f), false, true))

        // A null entity or an empty name keeps the layout's default title.
        if (mConfigEntity != null && !TextUtils.isEmpty(mConfigEntity.name)) {
            mBinding.tvTitle.text = mConfigEntity.name
        }
        // Exposure is logged here for every entry at once, not as rows scroll into view.
        logExpSingle()
    }
}
