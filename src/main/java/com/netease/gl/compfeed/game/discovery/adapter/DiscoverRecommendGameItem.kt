package com.netease.gl.compfeed.game.discovery.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo

/**
 * 推荐游戏块里的单个游戏：图标、名称；云游戏（[ItemType.ZennoRio]）另有“开玩”按钮。
 * 整项的点击（进游戏详情）由持有它的 ViewHolder 设置。
 */
class DiscoverRecommendGameItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class ItemType {
        NormalGame,
        ZennoRio
    }

    private lateinit var ivIcon: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvPlay: TextView

    private var gameInfoEntity: GameInfoEntity? = null
    private var appConfigEntity: AppConfigEntity? = null
    private var itemType = ItemType.NormalGame
    private var pageId: String? = null
    private var promoteInfo: PromoteInfo? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        ivIcon = findViewById(R.id.iv_recommend_game_icon)
        tvName = findViewById(R.id.tv_recommend_game_name)
        tvPlay = findViewById(R.id.tv_recommend_game_play)
    }

    fun setGameInfoEntity(gameInfoEntity: GameInfoEntity?, itemType: ItemType, appConfigEntity: AppConfigEntity?) {
        this.gameInfoEntity = gameInfoEntity
        this.itemType = itemType
        this.appConfigEntity = appConfigEntity
        updateView()
    }

    fun setLogInfo(pageId: String?, promoteInfo: PromoteInfo?) {
        this.pageId = pageId
        this.promoteInfo = promoteInfo
    }

    private fun updateView() {
        GLImageLoader.build(ivIcon)
            .displaySmallRoundImage(appConfigEntity?.icon ?: gameInfoEntity?.icon, 12)
            .setPlaceHolder(R.drawable.placeholder_pic_round_1_1)
            .into(ivIcon)
        tvName.text = appConfigEntity?.name ?: gameInfoEntity?.name
        val zennoRioInfo = gameInfoEntity?.zennoRioInfo
        if (itemType != ItemType.ZennoRio || zennoRioInfo == null) {
            tvPlay.visibility = View.GONE
            tvPlay.setOnClickListener(null)
            return
        }
        tvPlay.visibility = View.VISIBLE
        // Under maintenance the button is dimmed and a click is only logged
        tvPlay.isSelected = !zennoRioInfo.isUnderMaintenance
        tvPlay.alpha = if (zennoRioInfo.isUnderMaintenance) 0.5f else 1f
        tvPlay.setOnClickListener {
            val game = gameInfoEntity ?: return@setOnClickListener
            val activity = context as? GLActivity
            if (!zennoRioInfo.isUnderMaintenance && activity != null) {
                Sdks.serviceZennoRioSdk.zennoRioManager().openZennoRio(game, activity)
            }
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickZennoRio(
                pageId.orEmpty(),
                game.name,
                promoteInfo,
                zennoRioInfo.isUnderMaintenance,
                itemType.name,
                game.squareId
            )
        }
    }
}
