/*
 * Shows a bottom-sheet dialog for one chatroom bot with its name, brief, avatar and a list of
 * quick links built from its profile. The companion show entry takes the bot from
 * ChatroomBotCache: by channel when a channel id is given, otherwise by server. Channel bots go
 * through showWithParams, which stores receiverId and chatType before show. This order lets
 * loadData, run from onCreate, fill the link placeholders. loadData builds the list off the main
 * thread and passes it to the adapter, and onStop disposes that subscription; clicking any row
 * dismisses the dialog, and ability rows first log and open their link.
 */
package com.netease.gl.business.bot.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.business.bot.adapter.BotAbilityAdapter
import com.netease.gl.business.bot.entity.BotAbilityEntity
import com.netease.gl.business.bot.helper.ChatroomRobotHelper
import com.netease.gl.business.chatroom.utils.ChatRoomBotLogHelper
import com.netease.gl.cache.ChatroomBotCache
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.DialogBotDetailBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

/**
 * 聊天室机器人 走马灯快捷指令列表
 */
class BotDetailDialog(context: Context, private val botProfile: BotProfile) : SafeAppCompatDialog(context, R.style.GlDialog) {

    private lateinit var mBinding: DialogBotDetailBinding
    private var disposable: Disposable? = null

    // 这两个属性 替换跳转链接里面的占位符
    private var chatType: String = ""
    /**
     * Both stay empty when the dialog is shown without showWithParams, and loadData then builds
     * the list as for a private chat.
     */
    private var receiverId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_bot_detail, null, false)
        super.onCreate(savedInstanceState)
        window?.let {
            it.setWindowAnimations(R.style.bottomDialogStyle)
            it.setContentView(mBinding.root)
            it.setGravity(Gravity.BOTTOM)
            // Full width and only as tall as its content, anchored to the bottom by the gravity
            // set above.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
        loadData()
    }

    override fun onStop() {
        super.onStop()
        // Disposing here stops a list build that is still running from delivering its result to a
        // dialog that is no longer visible.
        disposable?.dispose()
    }

    /**
     * Every show, including the one inside showWithParams, records an exposure event with the
     * bot's id, name and brief.
     */
    override fun show() {
        super.show()
        ChatRoomBotLogHelper.expChatRoomBotRapid(
            botUid = botProfile.meta?.botId,
            botNick = botProfile.meta?.name,
            content = botProfile.meta?.brief
        )
    }

    private fun initView() {
        mBinding.botPageClose.setOnClickListener {
            dismiss()
        }
        mBinding.botMarginTopMask.setOnClickListener {
            dismiss()
        }
        mBinding.botName.paint.isFakeBoldText = true
        mBinding.botName.text = botProfile.meta?.name ?: ""
        mBinding.botDesc.text = botProfile.meta?.brief ?: ""
        GLImageLoader.build(mBinding.botAvatar)
            .displayAvatar(botProfile.meta?.icon ?: "")
            .setPlaceHolder(R.drawable.ic_bot_default_avatar)
            .setErrorPlaceHolder(R.drawable.ic_bot_default_avatar)
            .into(mBinding.botAvatar)
        // mAdapter is declared further down, but as a property initializer it is created with the
        // dialog, so it already exists when onCreate runs initView.
        mBinding.botAbilityList.adapter = mAdapter
        mBinding.botAbilityList.layoutManager = LinearLayoutManager(context)

        mAdapter.setOnItemClickListener(object : OnItemClickListener<BaseViewHolderData> {
            // Only rows with viewType 1 that carry a BotAbilityEntity log a click and open their
            // url; any other click just dismisses.
            override fun onClick(v: View?, pos: Int, baseViewHolderData: BaseViewHolderData?) {
                //  处理快捷指令列表成员点击
                if (baseViewHolderData != null && baseViewHolderData.viewType == 1 && baseViewHolderData.data is BotAbilityEntity) {
                    val item = baseViewHolderData.data as BotAbilityEntity
                    ChatRoomBotLogHelper.clkChatRoomBotRapid(
                        botUid = botProfile.meta?.botId,
                        botNick = botProfile.meta?.name,
                        content = botProfile.meta?.brief,
                        function = item.name,
                        url = item.url
                    )
                    WebComponentLaunchUtil.launch(context, item.url)
                }
                dismiss()
            }

            override fun onLongClick(v: View?, pos: Int, baseViewHolderData: BaseViewHolderData?): Boolean {
                return false
            }
        })
    }

    private fun loadData() {
        // The list is built inside the observable on a computation thread, and the compose below
        // delivers it on the main thread, where updateList touches the adapter.
        disposable = Rx2Creator.createObservable<ArrayList<BotAbilityEntity>> {
            val list = ArrayList<BotAbilityEntity>()
            // receiverId and chatType are set only by showWithParams; if either is blank, the list
            // follows the private-chat rule.
            val isPrivate = receiverId.isBlank() || chatType.isBlank()
            for (action in botProfile.chatInfo?.quickLinks ?: listOf()) {
                // 私聊不展示需要发言的入口
                val url = if (isPrivate && action.url?.contains(Util.d("")) == true) "" else action.url ?: ""
                val handledUrl = processUrl(url)
                // Entries whose url is blank after processing are skipped, so a quick link without
                // a url never appears.
                if (handledUrl.isNotBlank()) {
                    val entity = BotAbilityEntity(
                        name = action.name ?: Util.d(""),
                        url = handledUrl
                    )
                    list.add(entity)
                }
            }
            return@createObservable list
        }.compose(Rx2Schedulers.observableComputationToMain())
            .subscribe {
                mAdapter.updateList(it)
            }
    }

    private fun processUrl(url: String) = when {
        // Substitutes receiverId and chatType into their markers. For example, with receiverId
        // "s1_c2" every occurrence of the first marker becomes "s1_c2". Blank input gives "",
        // which the caller drops.
        url.isNotBlank() -> url.replace(Util.d(""), receiverId).replace(Util.d(""), chatType)
        else -> ""
    }

    private val mAdapter = BotAbilityAdapter()

    // 机器人走马灯能力列表中有需要替换的占位符
    private fun showWithParams(receiverId: String, chatType: String = Util.d("")) {
        this.receiverId = receiverId
        this.chatType = chatType
        show()
    }

    companion object {
        @JvmStatic
        fun show(context: Context, serverId: String?, channelId: String?, botId: String?) {
            // With no channel, the bot is looked up per server and shown without params, so its
            // link list follows the private-chat rule.
            if (channelId.isNullOrBlank()) {
                show(context, serverId, botId)
            } else {
                val channelBot = ChatroomBotCache.getChannelBot(serverId, channelId, botId)
                // When the cache returns the CHANNEL_DISABLED_BOT sentinel, nothing is shown.
                if (channelBot != ChatroomBotCache.CHANNEL_DISABLED_BOT) {
                    // For example, serverId "s1" and channelId "c2" give "s1_c2"; a null serverId
                    // becomes the text "null" in this template. chatType keeps the default from
                    // showWithParams.
                    val receiverId = "${serverId}_$channelId"
                    if (channelBot != null) {
                        BotDetailDialog(context, channelBot).showWithParams(receiverId)
                    } else {
                        // On a cache miss, the server's bot list is loaded if needed and the cache
                        // is queried again in the callback; if the bot is still absent, no dialog
                        // appears.
                        ChatroomRobotHelper.loadBotListIfNeed(serverId, { list ->
                            ChatroomBotCache.getChannelBot(serverId, channelId, botId)?.let { bot ->
                                BotDetailDialog(context, bot).showWithParams(receiverId)
                            }
                        })
                    }
                }
            }

        }

        @JvmStatic
        private fun show(context: Context, serverId: String?, botId: String?) {
            // If the bot is missing from the cache, no dialog is shown.
            ChatroomBotCache.getBot(serverId, botId)?.let { bot ->
                BotDetailDialog(context, bot).show()
            }
        }
    }
}
