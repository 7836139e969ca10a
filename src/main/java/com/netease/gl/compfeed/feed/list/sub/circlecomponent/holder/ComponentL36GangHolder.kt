/*
 * Renders a feed card that promotes one chatroom channel for the current game role, plus an
 * optional ad row. Four LiveData streams from L36GangLogic drive it: a role entity triggers
 * logic.loadChatroom, and the result arrives as a chatroom/message/count triple that either fills
 * the card or collapses it. A loading state swaps the content for a placeholder frame, and
 * foreground events repeat the load when the data is stale. onFindViews attaches the observers,
 * and onBindViewHolder stores the AppConfigEntity that the click loggers later read.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.reactivex.Observable
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSquareComponentGangBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnForegroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.L36GangLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.event.chatroom.ChatroomPageCheckoutEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.MessageData
import com.netease.gl.serviceim.business.chatroom.model.RecommendChannel
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ComponentL36GangHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<L36GangLogic, ItemSquareComponentGangBinding>(
    parent,
    R.layout.item_square_component_gang,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {
    /**
     * Set in onBindViewHolder and read by the click loggers; while it is still null, every log
     * call returns without logging.
     */
    private var config: AppConfigEntity? = null
    /**
     * Calendar.DAY_OF_WEEK from the last successful fill; -1 means nothing has been shown yet, so
     * the day-change check is skipped.
     */
    private var dayOfGetAppInfo = -1

    private val foregroundObserver = Observer<CircleEvent> {
        if (it is OnForegroundCircleEvent) {
            // Reloads when more than 300000 ms have passed since logic.lastRefresh (for example, 6
            // minutes gives 360000 > 300000), or when the weekday differs from the one recorded at
            // the last fill.
            if (System.currentTimeMillis() - logic.lastRefresh > 5 * 60 * 1000 || (dayOfGetAppInfo != -1 && dayOfGetAppInfo != Calendar.getInstance().get(Calendar.DAY_OF_WEEK))) {
                //超过5分钟或者是跨天了
                logic.roleEntityLd().value?.apply {
                    // Only reloads if a role is already held; with no role the event is ignored.
                    logic.loadChatroom(this)
                }
            }
        }
    }

    private val chatroomTripleObserver =
        Observer<Triple<Chatroom?, MessageData?, Long>> { chatroomTriple ->
            val chatRoom = chatroomTriple.first
            val data = chatroomTriple.second
            val count = chatroomTriple.third
            // The card collapses unless a chatroom, a message and a RecommendChannel payload are
            // all present.
            if (chatRoom == null || data == null || data.data !is RecommendChannel) {
                show(false)
            } else {

                EmotionUtil.setTextWithEmotion(binding.tvGangName, chatRoom.name ?: "")
                GLImageLoader.build(binding.ivChannelIcon)
                    .displayImage(data.icon)
                    .setPlaceHolder(R.drawable.ic_component_l36_channel)
                    .setErrorPlaceHolder(R.drawable.ic_component_l36_channel)
                    .into(binding.ivChannelIcon)
                EmotionUtil.setTextWithEmotion(binding.tvChannelName, data.title ?: "")

                // Clicking the entrance logs whether the new-message tip was visible before hiding
                // it, so the log step has to run before the visibility change.
                binding.vEntranceBg.setOnClickListener {
                    EventbusUtil.post(ChatroomPageCheckoutEvent(chatRoom))
                    logClickChatroom(config, chatRoom, binding.tvNewMsgTip.visibility == View.VISIBLE)
                    binding.tvNewMsgTip.visibility = View.GONE
                }

                // This cannot fail here because the branch above already rejected any other
                // payload type; the null check only satisfies the compiler.
                val channel = data.data as? RecommendChannel
                if (channel != null) {

                    // Text-link channels show their own desc; others show the message content.
                    // Both fall back to a fixed string when empty or blank.
                    if (channel.isTextLinkType()) {
                        binding.tvChannelDesc.text =
                            if (!TextUtils.isEmpty(channel.desc)) channel.desc else Util.d("")
                    } else {
                        if (data.content.isNotBlank()) {
                            EmotionUtil.setTextWithEmotion(binding.tvChannelDesc, data.content)
                        } else {
                            binding.tvChannelDesc.text = Util.d("")
                        }
                    }

                    // The jump needs both squareId and channel.channelId; if either is null the
                    // click returns before jumping or logging.
                    binding.glGang.setOnClickListener {
                        Sdks.serviceIMSdk.getChatRoomManager().jumpChannel(
                            context,
                            squareId ?: return@setOnClickListener,
                            Sdks.serviceIMSdk.getChatRoomManager().getChannelCache(channel.channelId ?: return@setOnClickListener)
                        )
                        logClickServer(config, chatRoom, channel)
                    }
                }

                // The tip is shown only when the count is positive, the tip is not already up, and
                // the logic allows a popup. For example, a count of 150 shows a fixed string in
                // place of the number, while 42 is shown as is.
                if (count > 0 && binding.tvNewMsgTip.visibility == View.GONE && logic.needShowPopup()) {
                    binding.tvNewMsgTip.text = "有${if (count > 99) Util.d("") else count}${Util.d("")}"
                    binding.tvNewMsgTip.visibility = View.VISIBLE
                    // Records that the popup was shown, so later emissions can be refused through
                    // needShowPopup.
                    logic.setShowPopup()
                    // Hide the new-message tip again after 10 seconds
                    Observable.just(true).delay(10, TimeUnit.SECONDS).subscribe {
                        binding.tvNewMsgTip.visibility = View.GONE
                    }.also {
                        // Keeps the timer's disposable in the logic's list, so it can be cancelled
                        // together with the others there.
                        logic.disposeList.add(it)
                    }
                } else {
                    binding.tvNewMsgTip.visibility = View.GONE
                }

                // Records the weekday of this fill for the foreground day-change check.
                dayOfGetAppInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                show(true)
            }
        }

    /**
     * A null role hides the card; otherwise it starts the load whose result reaches
     * chatroomTripleObserver.
     */
    private val roleObserver = Observer<RoleEntity> {
        if (it == null) {
            show(false)
        } else {
            logic.loadChatroom(it)
        }
    }

    /**
     * Logs an ad-row click, combining card-level fields from config with item-level fields from
     * the clicked entry.
     */
    private fun logClickAd(
        config: AppConfigEntity?,
        subConfigEntity: AppConfigEntity?
    ) {
        if (config == null || subConfigEntity == null) {
            return
        }
        // Logging is skipped when no page id can be found for the hosting fragment.
        val pageId = PageUtils.findPageId(fragment) ?: return
        PromoteInfo(config.id, config.name, config.type).apply {
            this.bdIds = config.bdId ?: ""
            this.generalValue = config.value
            this.singleId = subConfigEntity.id
            this.singleName = subConfigEntity.name
            this.singleType = subConfigEntity.type
            this.singleValue = subConfigEntity.value
        }.also {
            CardLogger.clk_promote_card_single(it, false, pageId)
        }
    }

    /**
     * Logs an entrance click, using the chatroom's serverId as the single id.
     */
    private fun logClickChatroom(
        config: AppConfigEntity?,
        chatroom: Chatroom?,
        hasPopup: Boolean
    ) {
        if (config == null || chatroom == null) {
            return
        }
        val pageId = PageUtils.findPageId(fragment) ?: return
        PromoteInfo(config.id, config.name, config.type).apply {
            this.bdIds = config.bdId ?: ""
            this.generalValue = config.value
            this.singleId = chatroom.serverId
            this.singleName = Util.d("")
            this.singleType = Util.d("")
            this.singleValue = ""
            // The bubble type records whether the new-message tip was showing at the moment of the
            // click.
            this.bubble_type = if (hasPopup) Util.d("") else Util.d("")
        }.also {
            CardLogger.clk_promote_card_single(it, false, pageId)
        }
    }

    /**
     * Logs a channel click, using the server id and the channel id; unlike the other two loggers,
     * it sets no singleType.
     */
    private fun logClickServer(
        config: AppConfigEntity?,
        chatroom: Chatroom?,
        channel: RecommendChannel?
    ) {
        if (config == null || chatroom == null || channel == null) {
            return
        }
        val pageId = PageUtils.findPageId(fragment) ?: return
        PromoteInfo(config.id, config.name, config.type).apply {
            this.bdIds = config.bdId ?: ""
            this.generalValue = config.value
            this.singleId = chatroom.serverId
            this.singleName = Util.d("")
            this.singleValue = channel.channelId
        }.also {
            CardLogger.clk_promote_card_single(it, false, pageId)
        }
    }

    /**
     * Any state other than LOADING shows the content.
     */
    private val loadingObserver = Observer<LoadingState> {
        onLoadingState(it == LoadingState.LOADING)
    }

    /**
     * While loading, the header and content stay INVISIBLE so they keep their space, and
     * llFramework takes their place.
     */
    private fun onLoadingState(isLoading: Boolean){
        binding.headerLayout.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.clContent.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.llFramework.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Hiding also sets the root height to 0, so the collapsed item takes no room in the list.
     */
    private fun show(show: Boolean) {
        itemView.visibility = if (show) View.VISIBLE else View.GONE
        binding.root.layoutParams.height = if (show) ViewGroup.LayoutParams.WRAP_CONTENT else 0
    }

    /**
     * All four observers are bound to lifecycleOwner, so they stop receiving updates when that
     * owner is destroyed.
     */
    override fun onFindViews() {
        logic.loadingStateLd().observe(lifecycleOwner,loadingObserver)
        logic.refreshLd().observe(lifecycleOwner, foregroundObserver)
        logic.chatroomMessageLd().observe(lifecycleOwner, chatroomTripleObserver)
        logic.roleEntityLd().observe(lifecycleOwner, roleObserver)
    }

    override fun getLogicClass(): Class<L36GangLogic> {
        return L36GangLogic::class.java
    }

    /**
     * Only the header and the ad row are bound here; the chatroom part is filled by the observers.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        if (data == null) {
            return
        }
        val config = data.config ?: return

        // Kept so that click handlers created later log with the config of the latest bind.
        this.config = config

        binding.headerLayout.setTitle(config, Util.d(""))

        // The ad row uses the first item whose type matches a fixed string; with no match the row
        // is hidden.
        val entity = config.itemList?.find {
            it.type == Util.d("")
        }
        if (entity == null) {
            binding.rlAd.visibility = View.GONE
        } else {
            binding.rlAd.visibility = View.VISIBLE
            binding.tvAd.text = entity.name
            binding.rlAd.setOnClickListener {
                // A null or blank value opens nothing, yet the red dot is still cleared and the
                // click logged.
                if (entity.value == null || entity.value.isBlank()) {

                } else {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, entity.value)
                    // Caches the opened value under a fixed key; the red-dot check below compares
                    // against it.
                    Sdks.serviceCacheSdk.gameConfig.put(Util.d(""), entity.value)
                }
                binding.vAdRedDot.visibility = View.GONE
               logClickAd(config,entity)
            }
            // Red dot shows while the ad value differs from the last clicked one
            val value = Sdks.serviceCacheSdk.gameConfig.getStringBlock(Util.d(""), null)
            // For example, if the cached value is null and the entry value is non-blank, the dot
            // shows; once that value has been clicked and cached, the dot stays hidden.
            val isRedDot = !(entity.value == null || entity.value.isBlank()) && !TextUtils.equals(value,entity.value)
            if (isRedDot){
                binding.vAdRedDot.visibility = View.VISIBLE
            }else{
                binding.vAdRedDot.visibility = View.GONE
            }
        }
    }
}
