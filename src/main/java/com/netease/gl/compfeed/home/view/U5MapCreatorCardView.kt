/*
 * Shows a role's profile card in one of two modes: the viewer's own creator statistics with a
 * yesterday/history toggle, or another player's card with a representative map and an optional
 * chatroom entry. Every constructor inflates the layout through data binding, then calls initView,
 * which loads a font for the number fields and wires the radio group. setData then picks the mode,
 * fills the views, sets the card height and installs click listeners. The radio listener only
 * forwards a mode constant through onCheckedChange, which setData assigns in own-card mode.
 */
package com.netease.gl.compfeed.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.databinding.WidgetU5MapCreatorCardBinding
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.ClipboardUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.event.chatroom.ChatroomPageCheckoutEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardData
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardEntity
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.xcrash.Util

class U5MapCreatorCardView : ConstraintLayout {

    companion object {
        /**
         * Mode values passed to onCheckedChange; the listener sends YESTERDAY_DATA for any checked
         * id other than the history button's.
         */
        private const val YESTERDAY_DATA = 1
        private const val HISTORY_DATA = 0
    }

    /**
     * Assigned in each constructor before initView runs, so every later use sees an inflated
     * binding.
     */
    private lateinit var binding: WidgetU5MapCreatorCardBinding

    /**
     * Assigned only in the own-card branch of setData; while null, toggling the radio group just
     * resizes the buttons.
     */
    private var onCheckedChange: ((checkedId: Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_u5_map_creator_card, this, true)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_u5_map_creator_card, this, true)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_u5_map_creator_card, this, true)
        initView()
    }

    /**
     * CheckResult is suppressed because the subscription returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private fun initView() {
        // The font arrives asynchronously, so the five number views keep their default typeface
        // until it loads; on failure the error is only printed and the default stays.
        Sdks.serviceAssetsSdk.font().loadPathFontRxWithKey(Util.d(""))
                .subscribe({
                    binding.tvVisitCount.typeface = it
                    binding.tvRoleNum.typeface = it
                    binding.tvPublishCount.typeface = it
                    binding.tvRepresentPlay.typeface = it
                    binding.tvRepresentLike.typeface = it
                }) {
                    it.printStackTrace()
                }

        // The checked button is widened to 44dp and the other narrowed to 36dp; the params objects
        // are assigned back at the end so the new widths trigger a relayout.
        binding.radioGroupSwitch.setOnCheckedChangeListener { _, checkedId ->
            val unSelectSize = DisplayUtil.dip2px(context, 36F)
            val selectSize = DisplayUtil.dip2px(context, 44F)
            val layoutYes = binding.radioYesterday.layoutParams
            val layoutHistory = binding.radioHistory.layoutParams
            // Any id other than the history button counts as yesterday, including -1 when the
            // group is cleared.
            if (checkedId == binding.radioHistory.id) {
                layoutHistory.width = selectSize
                layoutYes.width = unSelectSize
                onCheckedChange?.invoke(HISTORY_DATA)
            } else {
                layoutHistory.width = unSelectSize
                layoutYes.width = selectSize
                onCheckedChange?.invoke(YESTERDAY_DATA)
            }
            binding.radioHistory.layoutParams = layoutHistory
            binding.radioYesterday.layoutParams = layoutYes
        }
    }


    /**
     * A null argument leaves the previously shown numbers in place instead of clearing them.
     */
    private fun setCardData(cardData: U5CreatorCardData?) {
        if (cardData == null) return
        binding.vFav.setData(cardData.collectNum)
        binding.vLike.setData(cardData.likeNum)
        binding.vSubscribe.setData(cardData.subscriptionNum)
        binding.vSearch.setData(cardData.searchNum)
        binding.vPlay.setData(cardData.playNum)
    }

    /**
     * The whole card is hidden when the entity is null, uid or roleId is null or empty, or
     * invisibleStatus is nonzero; the exposure log is sent only after these checks pass.
     */
    fun setData(uid: String?, cardEntity: U5CreatorCardEntity?, chatroom: Chatroom?) {
        val data = cardEntity ?: kotlin.run {
            visibility = View.GONE
            return
        }
        if (uid.isNullOrEmpty() || data.roleId.isNullOrEmpty() || data.invisibleStatus != 0) {
            visibility = View.GONE
            return
        }
        val pageId = PageUtils.findPageId(this)
        EggPartyLogHelper.exposurePersonalDsCardEntrance(pageId, Util.d(""), Util.d(""), uid)
        visibility = View.VISIBLE
        GLImageLoader.build(context).displayCircleImage(data.roleIcon).setPlaceHolder(R.drawable.ic_egg_party_map_default_avatar).into(binding.ivAvatar)
        binding.tvRoleName.text = data.roleNick

        // Own-card mode is chosen when uid matches RepoHelper.getUid(); otherwise the player card
        // is shown.
        if (TextUtils.equals(RepoHelper.getUid(), uid)) {
            //自己的话显示创造者信息卡
            binding.root.layoutParams.height = DisplayUtil.dip2px(context, 214f)

            // The lambda captures this call's entity, so later toggles switch between this
            // entity's history and yesterday data.
            onCheckedChange = {
                when (it) {
                    HISTORY_DATA -> setCardData(data.historyCardData)
                    YESTERDAY_DATA -> setCardData(data.yesterdayCardData)
                }
            }
            // Filled explicitly because checking an already checked radio button fires no change
            // event; if history was checked, the next line fires the listener, which loads
            // yesterday data again and resizes the buttons.
            setCardData(data.yesterdayCardData)
            binding.radioYesterday.isChecked = true
            binding.clSubject.visibility = View.VISIBLE
            binding.clManagement.visibility = View.VISIBLE
            binding.clObject.visibility = View.GONE
            binding.clLevel.visibility = View.GONE
            binding.vHeadTag.visibility = View.GONE

            // The visit count is shown only in own-card mode.
            binding.tvVisitCount.text = data.cardVisitedCount
            // Each setData call replaces this listener, so it always logs the latest uid.
            binding.clManagement.setOnClickListener {
                Sdks.compSettingSdk.startGameCardManagerActivity(context)
                EggPartyLogHelper.clkPersonalDsCard(PageUtils.findPageId(this@U5MapCreatorCardView), Util.d(""), Util.d(""), uid, Util.d(""))
            }
        } else {
            //别人的话显示玩家信息卡
            binding.vHeadTag.visibility = View.VISIBLE
            binding.clObject.visibility = View.VISIBLE
            binding.clLevel.visibility = View.VISIBLE
            binding.clSubject.visibility = View.GONE
            binding.clManagement.visibility = View.GONE
            binding.tvRoleNum.text = data.roleId
            // The level text is a prefix joined with roleLevel.
            binding.tvLevel.text = Util.d("") + data.roleLevel
            GLImageLoader.build(context).displayImage(data.mapImageUrl)
                    .setPlaceHolder(R.drawable.ic_egg_party_map_default_cover)
                    .into(binding.ivRepresent)
            binding.tvPublishCount.text = data.mapNum

            binding.tvRepresentLike.text = data.mapLikeSum
            binding.tvRepresentPlay.text = data.mapPlaySum
            // A null or empty mapName is replaced by a fallback string before the prefix is added.
            val str = Util.d("") + data.mapName.orEmpty().ifEmpty { Util.d("") }
            val spString = SpannableString(str).apply {
                // Colors everything after the first four characters; setSpan requires 4 ≤ length,
                // so the prefix must supply at least four characters. EXCLUSIVE_INCLUSIVE also
                // colors text later appended at the end.
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_3B5E9C)), 4, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            binding.tvRepresentMap.text = spString
            // Both counters read the history data; a null historyCardData passes null to each
            // setData.
            binding.vObjectiveLike.setData(data.historyCardData?.likeNum)
            binding.vObjectivePlay.setData(data.historyCardData?.playNum)
            when {
                // The chatroom row appears only for a non-null chatroom with a non-empty serverId,
                // and the card grows to 299dp, against 242dp without it.
                chatroom != null && chatroom.serverId.isNotEmpty() -> {
                    binding.root.layoutParams.height = DisplayUtil.dip2px(context, 299f)
                    binding.clChatroom.visibility = View.VISIBLE
                    // A null memberCount is passed as 0 to the chat room manager's count
                    // formatter.
                    binding.tvChatroomMemberCount.text = "${Sdks.serviceIMSdk.getChatRoomManager().getChatRoomMemberCount(chatroom.memberCount ?: 0L)}" + Util.d("")

                    binding.clChatroom.setOnClickListener {
                        val pageId = PageUtils.findPageId(this@U5MapCreatorCardView)
                        // The click log's extras carry the chatroom's serverId, squareId and name.
                        val extras = JsonObject().apply {
                            addProperty(Util.d(""), chatroom.serverId)
                            addProperty(Util.d(""), chatroom.squareId)
                            addProperty(Util.d(""), chatroom.name)
                        }
                        EggPartyLogHelper.clkPersonalDsCard(pageId, Util.d(""), Util.d(""), uid, Util.d(""), JsonUtil.toJsonString(extras))
                        //调用全局跳转事件

                        EventbusUtil.post(ChatroomPageCheckoutEvent(chatroom))
                    }
                }
                else -> {
                    binding.clChatroom.visibility = View.GONE
                    binding.root.layoutParams.height = DisplayUtil.dip2px(context, 242f)
                }
            }

            binding.clRepresentMap.setOnClickListener {
                // Opens the map detail first, then logs the web URL built from the same mapId.
                U5PartyMapHelper.launchU5MapDetail(context, data.mapId)
                val pageId = PageUtils.findPageId(this@U5MapCreatorCardView)
                val extras = JsonObject().apply {
                    addProperty(Util.d(""), U5PartyMapHelper.getU5MapDetailWebUrl(data.mapId))
                }
                EggPartyLogHelper.clkPersonalDsCard(pageId, Util.d(""), Util.d(""), uid, Util.d(""), JsonUtil.toJsonString(extras))
            }
            binding.ivCopyRoleName.setOnClickListener {
                EggPartyLogHelper.clkPersonalDsCard(PageUtils.findPageId(this@U5MapCreatorCardView), Util.d(""), Util.d(""), uid, Util.d(""))
                // Copies the displayed role number, which was set from roleId above; empty text
                // shows one toast, otherwise the toast depends on whether safeSetPrimaryClip
                // reports success.
                if (TextUtils.isEmpty(binding.tvRoleNum.text)) {
                    ToastUtil.showToast(context, Util.d(""))
                } else {
                    if (ClipboardUtils.safeSetPrimaryClip(context, null, binding.tvRoleNum.text)) {
                        ToastUtil.showToast(context, Util.d(""))
                    } else {
                        ToastUtil.showToast(context, Util.d(""))
                    }
                }
            }
        }
    }
}
