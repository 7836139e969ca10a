/*
 * Renders a game special-event chat card. bindContentView parses the message's GameAttachment JSON
 * into a GameSpecialEvent, fills the icon, title, brief, game name and an optional game button,
 * then lays out up to three action buttons. The adapter field lastGameSpecialEventCardTime is
 * shared state: only a card whose message time is not older than it keeps its action row, and a
 * posted GameSpecialCardEvent tells other registered cards to re-check and hide theirs. Tapping an
 * action, when the event's role matches the session receiver, can send a like request, sends a
 * profile card message, and one second later sends the action's text or sticker, then marks the
 * message so the row stays hidden. inflateContentView must run before binding, since it caches the
 * views and registers the event-bus subscriber that onViewRecycled unregisters.
 */
package com.netease.gl.session.game.adapter.vh

import com.netease.gl.serviceim.net.game.DoLikeRoleAchievementProto
import android.annotation.SuppressLint
import android.net.Uri
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import io.reactivex.Observable

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.ImSdks
import com.netease.gl.business.common.event.GameSpecialCardEvent
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.GameSpecialEventProfileAttachment
import com.netease.gl.coreim.chat.common.attach.StickerAttachment
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.emoji.util.EmotionParameter
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicedebug.disklog.sdk.util.AesEncryptUtil
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.GameSpecialEvent
import com.netease.gl.serviceim.business.game.model.GameSpecialEventAction
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.serviceim.helper.MessageLocalExtensionHelper
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.gl.session.game.manager.GameContentFilterManager
import com.netease.xcrash.Util

import io.reactivex.android.schedulers.AndroidSchedulers

import tracking.ViewClickTracker

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Bound by the message adapter to one message at a time; the view fields stay null until
 * inflateContentView runs, and every use of them goes through safe calls.
 */
class GameSpecialEventMsgViewHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {

    /**
     * Parsed payload of the bound message, read by the click handlers, the logging helpers,
     * isReceiverRole and roleMetaEncrypt.
     */
    private var gameSpecialEvent: GameSpecialEvent? = null

    private var ivIcon: ImageView? = null

    private var tvTitle: TextView? = null

    private var tvBrief: TextView? = null

    private var tvGameAction: TextView? = null

    private var tvGameName: TextView? = null

    private var llActionContainer: LinearLayout? = null

    private var tvEmotion1: TextView? = null

    private var tvEmotion2: TextView? = null

    private var tvEmotion3: TextView? = null

    private var ivArrow: ImageView? = null

    /**
     * Only the latest like request is held; a new action click disposes the previous one before
     * subscribing again.
     */
    private var doLikeDisposable: Disposable? = null

    /**
     * Pending one-second follow-up send; each action click disposes the earlier timer, so clicks
     * less than a second apart send only the last scheduled follow-up.
     */
    private var sendExpressDisposable: Disposable? = null

    @SuppressLint("")
    override fun bindContentView() {
        // When the patch redirect reports the call as supported, the whole bind is skipped. The
        // same guard opens every method below, each passing its own constant, and methods with a
        // result return the redirect's result instead.
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                129537,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A message without a GameAttachment stops binding before gameSpecialEvent or any view is
        // touched.
        val attachment = message.attachment as? GameAttachment ?: return
        val event = JsonUtil.fromJson(
            attachment.content,
            GameSpecialEvent::class.java
        )
        // Assigned before the null check, so a failed parse clears the previous event instead of
        // leaving it for the click handlers.
        gameSpecialEvent = event
        if (event == null) {
            return
        }
        // 设置图标
        val iconUrl = event.icon
        // With no icon URL, the ImageView is not reloaded; the placeholders apply only while a
        // load runs or after it fails.
        if (iconUrl != null) {
            GLImageLoader.build(ivIcon).options()
                .setErrorPlaceHolder(R.drawable.default_image)
                .setLoadingPlaceHolder(R.drawable.default_image)
                .load(iconUrl).into(ivIcon)
        }
        // 设置其他基本信息
        tvTitle?.text = Util.d("") + event.title
        tvBrief?.text = event.brief
        // The prefix is added only for a non-empty game name; otherwise the text is cleared rather
        // than showing a bare prefix.
        tvGameName?.text =
            if (!event.gameName.isNullOrEmpty()) Util.d("") + event.gameName else ""
        /*start 按钮数据*/if (event.gameButton == true && !TextUtils.isEmpty(event.gameButtonText) && !TextUtils.isEmpty(
                event.gameButtonLink
            )
        ) {
            // The game button shows only when the flag is true and both its text and link are
            // non-empty; otherwise the arrow shows in its place, so one of the two is visible.
            tvGameAction?.visibility = View.VISIBLE
            tvGameAction?.text = event.gameButtonText
            ivArrow?.visibility = View.GONE
        } else {
            tvGameAction?.visibility = View.GONE
            ivArrow?.visibility = View.VISIBLE
        }
        // The listener is set even when the button is hidden; it captures this bind's event, so a
        // later bind replaces it with the new link.
        tvGameAction?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ViewClickTracker.trackViewOnClick(p0)
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(p0),
                        this,
                        changeQuickRedirect,
                        false,
                        129553,
                        arrayOf<Class<*>?>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    Sdks.serviceH5Sdk.webLaunchUtil()
                        .launch(context, event.gameButtonLink)
                    clkLog(Util.d(""))
                }
            }
        })
        /*end 按钮数据*/
        setupActionButtons()

        // 曝光埋点
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            PageUtils.findPageId(context),
            Util.d(""),
            getFriendInfo(),
            Util.d(""),
            getCardInfo()
        )
    }

    /**
     * Chooses between two card layouts using isVersion2 from the base holder.
     */
    override fun getContentResId(): Int {
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            129534,
            arrayOfNulls<Class<*>>(0),
            Int::class.javaPrimitiveType
        )
        return if (patch.isSupported) {
            patch.result as Int
        } else {
            if (isVersion2) {
                R.layout.item_game_special_event_msg_card
            } else {
                R.layout.item_game_special_event_msg_card_v1
            }
        }
    }


    override fun inflateContentView() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                129535,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ivIcon = findViewById<ImageView>(R.id.iv_icon)
        tvTitle = findViewById<TextView>(R.id.tv_title)
        tvBrief = findViewById<TextView>(R.id.tv_brief)
        tvGameAction = findViewById<TextView>(R.id.tv_game_action)
        tvGameName = findViewById<TextView>(R.id.tv_game_name)
        llActionContainer = findViewById<LinearLayout>(R.id.ll_action_container)
        tvEmotion1 = findViewById<TextView>(R.id.tv_emotion_1)
        tvEmotion2 = findViewById<TextView>(R.id.tv_emotion_2)
        tvEmotion3 = findViewById<TextView>(R.id.tv_emotion_3)
        ivArrow = findViewById<ImageView>(R.id.iv_arrow)
        // Registration happens here and is undone in onViewRecycled; only holders registered in
        // between receive GameSpecialCardEvent posts.
        EventbusUtil.register(this)
    }

    /**
     * This and isShowHeadImage both return false, so the card is drawn without the chat bubble and
     * avatar.
     */
    override fun isShowBubble(): Boolean {
        return false
    }

    override fun isShowHeadImage(): Boolean {
        return false
    }

    /**
     * Runs on the main thread whenever a card posts GameSpecialCardEvent, including the poster
     * itself. The poster has just set lastGameSpecialEventCardTime to its own time, so the strict
     * less-than keeps its row while older cards hide theirs. Example: cards at times 100 and 200;
     * after the 200 card binds, the 100 card sees 100 < 200 and hides its row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameSpecialCardEvent(event: GameSpecialCardEvent) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                changeQuickRedirect,
                false,
                129536,
                arrayOf<Class<*>?>(GameSpecialCardEvent::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (message != null && msgAdapter != null &&
            message.time < msgAdapter.lastGameSpecialEventCardTime
        ) {
            llActionContainer?.setVisibility(View.GONE)
            return
        }
    }

    /**
     * Tapping the card body opens the link from getLink, then logs a click.
     */
    override fun onItemClick() {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                129542,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, getLink())
            clkLog(Util.d(""))
        }
    }

    /**
     * Builds an extra-parameters JSON with the click type and a value chosen by doLike, then
     * reports it together with the same friend and card info used by the exposure event in
     * bindContentView. The Boolean goes to the patch redirect as a byte, 1 or 0.
     */
    private fun clkLog(clkType: String, doLike: Boolean = false) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(clkType, (if (doLike) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                129540,
                arrayOf<Class<*>?>(
                    java.lang.String::class.java,
                    java.lang.Boolean.TYPE
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val extParas = JSONObject()
        extParas.put(Util.d(""), clkType)
        extParas.put(
            Util.d(""),
            if (doLike) Util.d("") else Util.d("")
        )
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            PageUtils.findPageId(context),
            Util.d(""),
            getFriendInfo(),
            Util.d(""),
            getCardInfo(),
            Util.d(""),
            extParas.toString()
        )
    }

    /**
     * Serializes the bound event's game name, title, brief and game code, plus one fixed entry,
     * into JSON; a missing event or field becomes an empty string, so each entry is still written.
     */
    private fun getCardInfo(): String {
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            129539,
            arrayOfNulls<Class<*>>(0),
            String::class.java
        )
        if (patch.isSupported) {
            return patch.result as String
        } else {
            val cardInfo = JSONObject()
            cardInfo.put(Util.d(""), gameSpecialEvent?.gameName ?: "")
            cardInfo.put(Util.d(""), gameSpecialEvent?.title ?: "")
            cardInfo.put(Util.d(""), gameSpecialEvent?.brief ?: "")
            cardInfo.put(Util.d(""), gameSpecialEvent?.gameCode ?: "")
            cardInfo.put(
                Util.d(""),
                Util.d("")
            )
            return cardInfo.toString()
        }
    }

    /**
     * Describes the chat partner from the session receiver's server, appKey and role, using an
     * empty string when the receiver or a field is null. msgAdapter must be set, since it is
     * dereferenced directly.
     */
    private fun getFriendInfo(): String {
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            129538,
            arrayOfNulls<Class<*>>(0),
            String::class.java
        )
        if (patch.isSupported) {
            return patch.result as String
        } else {
            val friendInfo = JSONObject()
            friendInfo.put(
                Util.d(""),
                msgAdapter.container.messageSession.receiver?.server ?: ""
            )
            friendInfo.put(
                Util.d(""),
                msgAdapter.container.messageSession.receiver?.appKey ?: ""
            )
            friendInfo.put(
                Util.d(""),
                msgAdapter.container.messageSession.receiver?.role ?: ""
            )
            return friendInfo.toString()
        }
    }

    // //////////// Actions /////////////
    private fun setupActionButtons() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                129545,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Three checks run in order: no actions, already clicked, then superseded by a newer card.
        // Any of them hides the row and returns before this card claims
        // lastGameSpecialEventCardTime.
        val actions: List<GameSpecialEventAction>? = gameSpecialEvent?.actions
        if (actions.isNullOrEmpty()) {
            llActionContainer?.setVisibility(View.GONE)
            return
        }

        // 按钮已点击过，不再显示
        if (MessageLocalExtensionHelper.getLocalExtension(
                message,
                Util.d("")
            ) == true
        ) {
            llActionContainer?.setVisibility(View.GONE)
            return
        }

        // 在列表中一个新卡片出现时，除了它自己，其他卡片的按钮要隐藏掉
        if (message.time < msgAdapter.lastGameSpecialEventCardTime) {
            llActionContainer?.setVisibility(View.GONE)
            return
        }

        // The time is claimed before posting because the post also reaches this holder, and
        // onGameSpecialCardEvent would hide this row if its time were still older. Two cards with
        // equal times both keep their rows, because the comparison is strict.
        msgAdapter.lastGameSpecialEventCardTime = message.time
        llActionContainer?.setVisibility(View.VISIBLE)
        EventbusUtil.post(GameSpecialCardEvent()) // 通知其他卡片隐藏按钮
        // At most three actions are shown and extra actions are ignored. Unused slots become
        // INVISIBLE rather than GONE, so they keep their space in the row. Example: two actions
        // fill tvEmotion1 and tvEmotion2 and hide tvEmotion3.
        val views = listOf<TextView?>(tvEmotion1, tvEmotion2, tvEmotion3)
        for ((i, tv) in views.withIndex()) {
            if (i < actions.size) {
                val action = actions[i]
                if (tv != null) {
                    tv.visibility = View.VISIBLE
                    val text = SpannableString(action.text ?: "")
                    val emotionService = GameContentFilterManager.getInstance()

                    val gameCode = gameSpecialEvent?.gameCode
                    val emotionParameter: EmotionParameter? =
                        emotionService.getEmotionParameter(gameCode)
                    // Emotion rendering is used only for non-empty text when a parameter exists
                    // for the event's game code; otherwise the raw action text is set, and it may
                    // be null.
                    if (text.length > 0 && emotionParameter != null) {
                        EmotionUtil.setTextWithEmotion(
                            tv,
                            text,
                            emotionParameter
                        ) // 表情渲染
                    } else {
                        tv.text = action.text // 非表情渲染
                    }
                }
                // Each listener captures its own loop's action, so each slot triggers its own
                // action.
                tv?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        ViewClickTracker.trackViewOnClick(p0)
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(p0),
                                this,
                                changeQuickRedirect,
                                false,
                                129555,
                                arrayOf<Class<*>?>(View::class.java),
                                Void.TYPE
                            ).isSupported
                        ) {
                            onActionClick(action)
                        }
                    }
                })
            } else {
                tv?.visibility = View.INVISIBLE
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun onActionClick(action: GameSpecialEventAction) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(action),
                this,
                changeQuickRedirect,
                false,
                129547,
                arrayOf<Class<*>?>(GameSpecialEventAction::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // The click is ignored unless the event's role id, server and game code equal the session
        // receiver's role, server and appKey. In that case nothing is sent, logged or marked, and
        // the row stays visible.
        if (!isReceiverRole()) {
            return
        }

        // The like request runs on the io scheduler and delivers on main. Success is ignored and
        // errors are only printed. The request is independent of the messages sent below.
        if (action.doLike == true) {
            doLikeDisposable?.dispose()
            doLikeDisposable = RepoHelper.getChatExtRepo()
                ?.protoExecutor?.rxExecute(DoLikeRoleAchievementProto(gameSpecialEvent?.achievementId))
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe({ }, { it.printStackTrace() })
        }
        // 卡片
        val game = GameSpecialEventProfileAttachment()
        // The nick and avatar come from the local chat-role cache and are null when that role is
        // not cached.
        val chatRoleEntity: ChatRoleEntity? =
            ImSdks.serviceUserSdk.chatRoleDataCache().getChatRole(
                gameSpecialEvent?.gameCode,
                gameSpecialEvent?.server,
                gameSpecialEvent?.roleId
            )
        // Reading roleMetaEncrypt may compute the encrypted value and cache it on the event, and
        // getLink below then reuses that cached value.
        game.roleMetaEncrypt = roleMetaEncrypt
        game.roleName = chatRoleEntity?.nick
        game.roleAvatar = chatRoleEntity?.avatar
        game.icon = gameSpecialEvent?.icon
        game.title = gameSpecialEvent?.title
        game.desc = gameSpecialEvent?.brief
        game.link = getLink()
        val msg: IMMessage = CustomMessageBuilder.createGameCustomMessage(
            game,
            msgAdapter.container.messageSession.sessionId,
            msgAdapter.container.messageSession.sessionTypeValue,
            true
        )
        // The profile card is sent at once; the action's text or sticker follows from the timer
        // below.
        msgAdapter.container.proxy.sendMessage(msg)

        // 延迟1秒发送按钮对应的文字或表情
        sendExpressDisposable?.dispose()
        // The follow-up waits one second and is observed on the main thread, so it is queued after
        // the profile card.
        val observable = Observable.timer(
            1,
            TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread())
        // action.value must be a map holding a type string, or the callback ends without sending.
        // The type selects a text message or a sticker, and any other type sends nothing; a
        // missing or mistyped value under the shared key also ends the callback.
        sendExpressDisposable = observable.subscribe({ aLong: Long? ->
            val actionValue = action.value as? Map<String?, Any?>? ?: return@subscribe
            val localExtra = actionValue[Util.d("")] as? String ?: return@subscribe
            // Both message kinds carry this same fixed local-extension JSON string.
            val localExtraJson = JSONObject()
            localExtraJson.put(Util.d(""), Util.d(""))
            val localExtraString = localExtraJson.toString()
            val isText = localExtra == Util.d("")
            val valueKey = Util.d("")
            if (isText) {
                val text =
                    actionValue[valueKey] as? String
                        ?: return@subscribe
                val msg1 = CustomMessageBuilder.createTextMessage(
                    msgAdapter.container.messageSession,
                    text,
                    null,
                    true,
                    localExtraString
                )
                msgAdapter.container.proxy.sendMessage(msg1)
            } else if (localExtra == Util.d("")) { // 表情
                val emotion =
                    actionValue[valueKey] as? Map<String?, Any?>?
                        ?: return@subscribe
                val content = StickerAttachment()
                content.eid = emotion[Util.d("")] as? String
                content.name = emotion[Util.d("")] as? String
                content.url = emotion[Util.d("")] as? String
                content.mimeType = emotion[Util.d("")] as? String
                // Width and height accept any JSON number and truncate it to Int; a missing or
                // non-numeric value becomes 0. Example: 120.7 becomes 120.
                content.width =
                    (emotion[Util.d("")] as? Number)?.toInt() ?: 0
                content.height =
                    (emotion[Util.d("")] as? Number)?.toInt() ?: 0
                content.emoticonType = emotion[Util.d("")] as? String
                val localEms = CustomMessageBuilder.createGameCustomMessage(
                    content,
                    msgAdapter.container.messageSession.sessionId,
                    msgAdapter.container.messageSession.sessionTypeValue,
                    true,
                    localExtraString
                )
                msgAdapter.container.proxy.sendMessage(localEms)
            }
        }, { it.printStackTrace() })

        // 标记按钮已点击，之后不再显示按钮
        RepoHelper.getChatExtRepo()?.updateLocalExtension(
            message,
            Util.d(""),
            true
        )
        // The clicked flag was stored on the message just before this, so setupActionButtons keeps
        // the row hidden on every later bind of this message. The click log then records whether
        // the action carried a like.
        llActionContainer?.setVisibility(View.GONE)
        clkLog(Util.d(""), action.doLike == true)
    }

    /**
     * Each comparison uses Kotlin ==, so two nulls count as equal. Example: with no bound event
     * and a receiver whose role, server and appKey are all null, the check returns true.
     */
    private fun isReceiverRole(): Boolean {
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            129546,
            arrayOfNulls<Class<*>>(0),
            Boolean::class.javaPrimitiveType
        )
        return if (patch.isSupported) {
            patch.result as Boolean
        } else {
            gameSpecialEvent?.roleId == msgAdapter.container.messageSession.receiver?.role &&
                    gameSpecialEvent?.server == msgAdapter.container.messageSession.receiver?.server &&
                    gameSpecialEvent?.gameCode == msgAdapter.container.messageSession.receiver?.appKey
        }
    }

    /**
     * Returns the event's own encrypted role meta when present. Otherwise it builds a JSON of game
     * code, server and role id, encrypts it with AesEncryptUtil and stores the result on the
     * event, so later reads skip the work. If encryption throws, the initial value of encrypted is
     * stored and returned; with no bound event nothing is stored, and the value is rebuilt on each
     * read.
     */
    private val roleMetaEncrypt: String?
        private get() {
            val patch: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                129544,
                arrayOfNulls<Class<*>>(0),
                String::class.java
            )
            if (patch.isSupported) {
                return patch.result as String?
            } else {
                if (gameSpecialEvent?.roleMetaEncrypt != null) {
                    return gameSpecialEvent?.roleMetaEncrypt
                } else {
                    val roleInfo = JSONObject()
                    roleInfo.put(Util.d(""), gameSpecialEvent?.gameCode ?: "")
                    roleInfo.put(Util.d(""), gameSpecialEvent?.server ?: "")
                    roleInfo.put(Util.d(""), gameSpecialEvent?.roleId ?: "")
                    val roleInfoString = roleInfo.toString()
                    var encrypted: String? = ""
                    try {
                        encrypted =
                            AesEncryptUtil.encryptNoWrap(roleInfoString, Util.d(""))
                    } catch (e: Exception) {
                    }
                    gameSpecialEvent?.roleMetaEncrypt = encrypted
                    return encrypted
                }
            }
        }

    // 卡片的H5链接，带加密的角色信息
    private fun getLink(): String {
        // The encrypted value is URI-encoded so any reserved characters in it stay inside the
        // link; a null value is treated as an empty string.
        return Util.d("") + Uri.encode(roleMetaEncrypt ?: "")
    }

    override fun onViewRecycled() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                129548,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            super.onViewRecycled()
            // Unregistering here pairs with the registration in inflateContentView; after this the
            // holder no longer reacts to GameSpecialCardEvent.
            EventbusUtil.unregister(this)
        }
    }

    companion object {
        /**
         * Shared redirect handed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val KEY_ACTION_CLICKED = ""
    }
}
