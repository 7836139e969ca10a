/*
 * Shows a queued landing dialog for one of three targets: a square config, a game or a chatroom
 * server. The companion factories pack a type value, one parcelable and, for games, a keepSquare
 * flag into the arguments. After the activity is created, initExtras reads them back and initViews
 * picks one loader, which fills the shared card through loadData and wires its action. Each loader
 * builds a JSON payload that is reported on display by logExpose and on action by logClick.
 * EventBus events and onResume let the game variant refresh or close itself.
 */
package com.netease.gl.compfeed.circle.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.activity.SelectSquareActivity
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogLandingCommonBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.gamecenter.GameActionViewForLandingPage
import com.netease.gl.service.sdk.dialogqueue.ui.QueueDialogFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.event.feed.CommonCircleChangedEvent
import com.netease.gl.servicegamecenter.event.BookGameSuccessEvent
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.service.base.event.chatroom.ChatroomPageCheckoutEvent
import com.netease.gl.service.base.helper.CommonCircleConfigHelper
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * fm and fragmentTag go straight to QueueDialogFragment; only toGame supplies them, while toSquare
 * and toChatRoom build the dialog with both null.
 */
class DialogLandingCommon(fm: FragmentManager? = null, fragmentTag: String? = null) : QueueDialogFragment(fm, fragmentTag) {
    /**
     * Set in onCreateView, which the fragment lifecycle runs before onActivityCreated, so
     * initViews and the loaders can use it.
     */
    private lateinit var binding: DialogLandingCommonBinding

    // type
    private var type: String? = null

    // square
    private var square: AppConfigEntity? = null

    // gameInfo
    private var gameInfo: GameInfoEntity? = null

    // 服务器
    private var chatRoom: Chatroom? = null

    // 是否保持圈层打开
    private var keepSquare = false

    /**
     * Called from onDismiss after the superclass handles the dismissal, whatever closed the
     * dialog.
     */
    var onDismissListener: (() -> Unit)? = null

    // game action
    private var gameActionViewLanding: GameActionViewForLandingPage? = null

    /**
     * Reads the type first, then only the parcelable for the matching branch, so at most one of
     * chatRoom, square and gameInfo is set. With no arguments everything keeps its default.
     */
    private fun initExtras() {
        arguments?.let { bundle ->
            type = bundle.getString(Util.d(""))
            // A type that matches no branch leaves all three entities null.
            type?.let {
                when (it) {
                    Util.d("") ->
                        chatRoom = bundle.getParcelable(Util.d(""))

                    Util.d("") ->
                        square = bundle.getParcelable(Util.d(""))

                    Util.d("") ->
                        gameInfo = bundle.getParcelable(Util.d(""))
                }
            }
            // Read for every type; Bundle.getBoolean returns false when the key is absent, which
            // is the case for toSquare and toChatRoom.
            keepSquare = bundle.getBoolean(Util.d(""))
        }
    }

    /**
     * The close button is wired for every type; the content is filled only when the type matches a
     * branch and its entity is non-null.
     */
    private fun initViews() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        type?.let {
            when (it) {
                Util.d("") ->
                    loadSquareInfo(this.square)
                Util.d("") ->
                    loadGameData(this.gameInfo)
                Util.d("") ->
                    loadServerInfo(chatRoom)
            }
        }
    }

    /**
     * Shared renderer for all three variants: icon, background, title, introduction, button text
     * and button listener all go to fixed views in the binding.
     */
    private fun loadData(
        title: String?,
        introduce: String?,
        icon: String?,
        backGround: String?,
        buttonText: String?,
        onClickListener: View.OnClickListener
    ) {
        GLImageLoader.build(binding.ivIcon)
            .displayImage(icon).into(binding.ivIcon)
        GLImageLoader.build(binding.ivBackground)
            .displayImage(backGround).setPlaceHolder(R.drawable.bg_undertake_dialog_default_background).into(binding.ivBackground)
        binding.tvTitle.text = title
        binding.tvIntroduce.text = introduce
        binding.tvButton.text = buttonText
        binding.tvButton.setOnClickListener(onClickListener)

    }

    /**
     * The game variant shows gameAction and hides tvButton, so the empty button text and no-op
     * listener passed to loadData have no visible effect.
     */
    private fun loadGameData(gameInfo: GameInfoEntity?) {
        if (gameInfo != null) {
            var introduce = gameInfo.abstracts
            // A blank abstract, including one made only of spaces, is replaced by a fallback text.
            if (introduce.isBlank()) {
                introduce = Util.d("")
            }

            // The square is taken from the local cache by squareId and may be null; the background
            // is then null and openGameCircle receives a null id.
            val square = Sdks.serviceFeedSdk.squareCache().getSquare(gameInfo.squareId)

            val logInfo = JSONObject()
            logInfo.put(Util.d(""), gameInfo.appKey)

            // game action
            binding.apply {
                gameAction.visibility = View.VISIBLE
                tvButton.visibility = View.GONE
            }

            // Only the first call creates the view, so its start callback keeps the square and
            // logInfo captured at that moment.
            if (gameActionViewLanding == null) {
                gameActionViewLanding = GameActionViewForLandingPage(context).apply {
                    setStartCallBack {
                        // With keepSquare set, starting the game skips opening the circle but
                        // still logs and dismisses.
                        if (!keepSquare) {
                            GameCircleHelper.openGameCircle(context, square?.id, false)
                        }
                        logClick(Util.d(""), logInfo)
                        this@DialogLandingCommon.dismiss()
                    }
                }
            }

            // Repeated in onEvent(CommonCircleChangedEvent) with the same view instance to refresh
            // the action area.
            binding.gameAction.init(this, gameInfo, gameActionViewLanding!!)

            loadData(
                title = gameInfo.name,
                introduce = introduce,
                icon = gameInfo.icon,
                backGround = square?.backgroundV3,
                buttonText =  ""
            ) {}

            logExpose(Util.d(""), logInfo)
        }
    }


    /**
     * A null or empty desc falls back to a fixed text; the payload holds the square id, server id
     * and name.
     */
    private fun loadServerInfo(server: Chatroom?) {
        if (server != null) {
            val logInfo = JSONObject()
            logInfo.put(Util.d(""), server.squareId)
            logInfo.put(Util.d(""), server.serverId)
            logInfo.put(Util.d(""), server.name)
            var introduce: String? = if (server.desc.isNullOrEmpty()) Util.d("") else server.desc

            loadData(
                title = server.name,
                introduce = introduce,
                icon = server.icon,
                backGround = server.bgImg,
                buttonText = Util.d("")
            ) {
                // 将数据缓存到频道预览页
                Sdks.serviceIMSdk.getChatRoomManager().previewChatRoom()?.addCache(server)

                // 跳转到预览页
                OrderEventHelper.getInstance().toDo(ChatroomPageCheckoutEvent(server),
                    Util.d(""),
                    Util.d(""))
                CommonCircleConfigHelper.switchNewCircleIfNeed(server.squareId, false)
                logClick(Util.d(""), logInfo)
                dismiss()
            }
            logExpose(Util.d(""), logInfo)
        }
    }

    /**
     * Opens the square's circle on click; the payload holds only the square id.
     */
    private fun loadSquareInfo(square: AppConfigEntity?) {
        if (square != null) {
            val introduce = if (square.introduction.isNullOrEmpty()) Util.d("") else square.introduction
            val logInfo = JSONObject()
            logInfo.put(Util.d(""), square.id)
            loadData(
                title = square.name,
                introduce = introduce,
                icon = square.icon,
                backGround = square.backgroundV3,
                buttonText = Util.d("")
            ) {
                GameCircleHelper.openGameCircle(this.context, square.id, false)
                logClick(Util.d(""), logInfo)
                dismiss()
            }

            logExpose(Util.d(""), logInfo)
        }
    }

    /**
     * Reports only when the host activity is SelectSquareActivity, taking the page id from its
     * current fragment; in any other host the click is not reported.
     */
    private fun logClick(logType: String, logInfo: JSONObject) {
        if (activity is SelectSquareActivity) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                PageUtils.findPageId((this.activity as SelectSquareActivity).currentFragment),
                Util.d(""),
                logType,
                Util.d(""),
                logInfo.toString()
            )
        }
    }

    private fun logExpose(logType: String, logInfo: JSONObject) {
        if (activity is SelectSquareActivity) {
            // Posted on the root view with a 200 ms delay, so the exposure is sent after the
            // dialog has been laid out rather than during setup.
            binding.root.postDelayed({
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    Util.d(""),
                    Util.d(""),
                    PageUtils.findPageId((this.activity as SelectSquareActivity).currentFragment),
                    Util.d(""),
                    logType,
                    Util.d(""),
                    logInfo.toString()
                )
            }, 200)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must run before initViews, which reads the type and entities that initExtras fills.
        initExtras()
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style applies when the dialog is later built.
        setStyle(STYLE_NORMAL, R.style.GlDialog)
        // Paired with the unregister in onDestroy; the two @Subscribe handlers receive events only
        // in between.
        EventbusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated from the fragment's own inflater without the container; the dialog window hosts
        // the root.
        binding = DialogLandingCommonBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        EventbusUtil.unregister(this)
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonCircleChangedEvent?) {
        // Acts only for the game type once the action view exists, rebinding it so it reflects the
        // changed circle.
        if (type == Util.d("") && gameInfo != null && gameActionViewLanding != null) {
            binding.gameAction.init(this, gameInfo, gameActionViewLanding!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BookGameSuccessEvent) {
        val bookingResult = event.getBookingResultEntity()
        // Matches the booking to this dialog by squareId. On a match it opens the circle even when
        // keepSquare is set, shows a toast, logs and dismisses.
        if (bookingResult != null && gameInfo?.squareId == bookingResult.squareId) {
            GameCircleHelper.openGameCircle(context, gameInfo?.squareId, false)
            ToastUtil.showToast(context, Util.d(""))
            val logInfo = JSONObject()
            logInfo.put(Util.d(""), gameInfo?.appKey)
            logClick(Util.d(""), logInfo)
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume; true only for the game type after the action view reports a
        // launch.
        val isLaunchGame = type == Util.d("") && gameActionViewLanding?.isLaunchGame == true
        // With keepSquare set, the dialog stays open after a launch, because the start callback
        // already dismissed it or the user returned to it.
        if (isLaunchGame && !keepSquare) {
            GameCircleHelper.openGameCircle(context, gameInfo?.squareId, false)
            val logInfo = JSONObject()
            logInfo.put(Util.d(""), gameInfo?.appKey)
            logClick(Util.d(""), logInfo)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so its animation, position and size are applied
        // here each time the dialog starts.
        val window = dialog?.window
        window?.run {
            setWindowAnimations(R.style.scaleDialogStyle)
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(R.color.transparent)

            val lp = attributes
            // Width is fixed at 311 dp converted to pixels, while the height follows the content.
            lp.width = DisplayUtil.dip2px(this@DialogLandingCommon.context, 311f)
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
        }
    }

    companion object {
        /**
         * The only factory that passes the FragmentManager, the tag and keepSquare.
         */
        @JvmStatic
        fun toGame(gameInfoEntity: GameInfoEntity?, fm: FragmentManager? = null,
                   tag: String? = null, keepSquare: Boolean = false): DialogLandingCommon {
            // The return inside apply leaves toGame with the configured instance, so apply's own
            // result is never used.
            DialogLandingCommon(fm, tag).apply {
                arguments = Bundle().apply {
                    putString(Util.d(""),
                              Util.d(""))
                    putParcelable(Util.d(""), gameInfoEntity)
                    putBoolean(Util.d(""), keepSquare)
                }
                return this
            }
        }

        @JvmStatic
        fun toSquare(square: AppConfigEntity): DialogLandingCommon {
            DialogLandingCommon().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""),
                              Util.d(""))
                    putParcelable(Util.d(""), square)
                }
                return this
            }
        }

        @JvmStatic
        fun toChatRoom(chatRoom: Chatroom): DialogLandingCommon {
            DialogLandingCommon().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""),
                              Util.d(""))
                    putParcelable(Util.d(""), chatRoom)
                }
                return this
            }
        }

        private const val EXTRA_DATA = "extra_data"

        private const val EXTRA_TYPE = "extra_type"

        private const val EXTRA_KEEP_SQUARE = "extra_keep_square"

        const val SQUARE = "SQUARE"

        const val CHANNEL = "CHANNEL"

        const val DOWNLOAD = "DOWNLOAD"

        const val LOG_TYPE_SQUARE = "1"

        const val LOG_TYPE_GAME = "2"

        const val LOG_TYPE_CHANNEL = "4"
    }
}
