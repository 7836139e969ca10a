/*
 * Shows a bottom-anchored, dimmed overlay that lists a chat-room bot's quick instructions, with
 * the bot's icon and name, and inserts the tapped instruction into the host fragment. setBot fills
 * the header and the adapter, show/hide toggle visibility with a slide animation plus a background
 * fade, and setContentHeight caps the list height to the space left above the keyboard. While
 * attached, the view listens on EventBus for bot updates, re-requests the profile through
 * chatRoomMessageViewModel and either refreshes or clears and hides itself. Each member first
 * consults PatchProxy and skips its own body when that call reports isSupported.
 */
package com.netease.gl.business.bot.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.chatroom.utils.ChatRoomBotLogHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.cache.ChatroomBotCache
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.list.OnItemClickListener
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.LayoutQuickInstructionListBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceim.business.chatroom.event.ChatRoomBotUpdateEvent
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile
import com.netease.gl.session.chatroom.fragment.ChatRoomMessageFragment
import com.netease.gl.session.chatroom.viewmodel.ChatRoomMessageViewModel
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import tracking.ViewClickTracker

import inputmethod.InputMethodUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuickInstructionContainer constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Assigned once in init by inflating the layout with this view as its parent.
     */
    var binding: LayoutQuickInstructionListBinding
    private val adapter = QuickInstructionListAdapter()
    var isShow = false
        private set
    /**
     * Holds the container's declared layout height so that hide can restore it after callers
     * change it.
     */
    private var originContentHeight = 0
    /**
     * The bot currently displayed; compared in setBot and used for log fields and for matching
     * update events.
     */
    private var botProfile: BotProfile? = null
    var chatRoomMessageViewModel: ChatRoomMessageViewModel? = null
    /**
     * Tracks the in-flight profile request from onEvent so that a newer event or detaching
     * disposes it first.
     */
    private var disposable: Disposable? = null

    //是否要处理点击事件
    var enable = false
    /**
     * Provides the page id for logging, the message session used in onEvent, and the target of
     * insertQuickInstruction; when null, those steps are skipped.
     */
    var hostFragment: ChatRoomMessageFragment? = null

    fun enable(enable: Boolean) {
        this.enable = enable
    }

    /**
     * onDismiss fires when an animated hide starts; onDismissFinished fires once the view is
     * actually GONE, either right away or at the end of hideAnim.
     */
    var onDismissListener: OnDismissListener? = null

    private val showAnim: Animation
        get() {
            // When PatchProxy reports isSupported, its result replaces the lazily loaded
            // animation; otherwise showAnimDelegate loads it once and reuses it for every later
            // show.
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1205,
                arrayOfNulls<Class<*>>(0), Animation::class.java
            )
            return if (result.isSupported) result.result as Animation else showAnimDelegate.value
        }

    private val hideAnim: Animation
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1206,
                arrayOfNulls<Class<*>>(0), Animation::class.java
            )
            return if (result.isSupported) result.result as Animation else hideAnimDelegate.value
        }

    /**
     * Fades this view's background from transparent to the mask color; show cancels it and then
     * restarts it.
     */
    private val alphaAnim: ValueAnimator
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1207,
                arrayOfNulls<Class<*>>(0), ValueAnimator::class.java
            )
            return if (result.isSupported) result.result as ValueAnimator else alphaAnimDelegate.value
        }

    /**
     * Each shorter constructor passes null or 0 for the missing arguments until the four-argument
     * primary constructor runs.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    /**
     * The three lazy delegates are declared below this block, so their fields are still unset
     * here; this block must not read showAnim, hideAnim or alphaAnim.
     */
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_quick_instruction_list, this, true
        )
        // Starts hidden, so isShow=false matches what the user sees until show is called.
        visibility = View.GONE

        // Pins the content panel to the bottom of this FrameLayout so that it slides up from the
        // bottom edge.
        run {
            val lp = binding.layoutContainer.layoutParams as LayoutParams
            lp.gravity = Gravity.BOTTOM
            binding.layoutContainer.layoutParams = lp
        }
        binding.rvQuickInstructionList.adapter = adapter
        binding.rvQuickInstructionList.layoutManager = LinearLayoutManager(context)
        // This is the declared layout parameter, which can be a pixel size or a negative
        // MATCH_PARENT/WRAP_CONTENT constant; it is not a measured height.
        originContentHeight = binding.layoutContainer.layoutParams.height

        // A tap on the dimmed area outside the panel closes the overlay with animation.
        setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it), this, changeQuickRedirect, false, 1225,
                    arrayOf<Class<*>>(View::class.java), Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            hide(true)
        }
        // Taps on the panel's own background also close it; giving the panel its own listener also
        // keeps those taps from passing through to the views behind it.
        binding.layoutContainer.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it), this, changeQuickRedirect, false, 1226,
                    arrayOf<Class<*>>(View::class.java), Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            hide(true)

        }

        // Ignored while enable is false; otherwise the tapped position is mapped back to the bot's
        // cmdList.
        adapter.onItemClickListener = OnItemClickListener { view, position ->
            if (PatchProxy.proxy(
                    arrayOf<Any?>(view, position), this, changeQuickRedirect, false, 1227,
                    arrayOf<Class<*>>(View::class.java, Int::class.javaPrimitiveType!!), Void.TYPE
                ).isSupported
            ) {
                return@OnItemClickListener
            }
            if (!enable)
                return@OnItemClickListener
            val list = botProfile?.chatInfo?.cmdList
            // Guards against a list that has changed or become null since the adapter was filled;
            // for example, position 3 with a two-item list does nothing.
            if (list != null && position < list.size) {
                val instruction = list[position]
                val botId = botProfile?.meta?.botId
                // The bot id may be null here; the fragment receives it as-is together with the
                // instruction.
                hostFragment?.insertQuickInstruction(botId, instruction)
                //日志上报，@入口拉起快捷指令列表点击事件
                val pageId = PageUtils.findPageId(hostFragment)
                // The click is logged with the instruction's keyword after the insertion.
                val botName = botProfile?.meta?.name
                ChatRoomBotLogHelper.clkChatRoomBotAt(
                    pageId,
                    botId,
                    botName,
                    instruction.keyword
                )
            }
        }

        // Set last, so item clicks are handled by default once construction finishes.
        enable = true
    }

    /**
     * Returns the panel's layout-param height, which can be negative for MATCH_PARENT or
     * WRAP_CONTENT, rather than its measured size.
     */
    fun getContentHeight(): Int {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
            1215, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType
        )
        return if (result.isSupported) {
            result.result as Int
        } else {
            binding.layoutContainer.layoutParams.height
        }
    }

    /**
     * Returns early when already hidden, so repeated calls are harmless and listeners fire at most
     * once per hide.
     */
    fun hide(isAnim: Boolean = false) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isAnim) 1 else 0).toByte()), this, changeQuickRedirect, false, 1212,
                arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (!isShow)
            return
        isShow = false
        // The dim background clears at once; only the panel slides out.
        setBackgroundColor(SkinUtils.getColor(context, R.color.transparent))
        // Stops any running slide so that the new one starts from a clean state.
        binding.layoutContainer.clearAnimation()
        // With animation, onDismiss fires now, and GONE, the height reset and onDismissFinished
        // follow in hideAnim's end listener; without animation, all of these happen here and
        // onDismiss never fires.
        if (isAnim) {
            binding.layoutContainer.startAnimation(hideAnim)
            onDismissListener?.onDismiss()
        } else {
            binding.layoutContainer.layoutParams.height = originContentHeight
            visibility = View.GONE
            onDismissListener?.onDismissFinished()
        }
    }

    /**
     * Returns early when already shown, so the exposure log below fires once per hidden-to-shown
     * transition.
     */
    fun show(isAnim: Boolean = false) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isAnim) 1 else 0).toByte()), this, changeQuickRedirect, false, 1210,
                arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (isShow) return
        isShow = true
        visibility = View.VISIBLE
        binding.layoutContainer.clearAnimation()
        // Cancelling first makes a restarted fade begin from transparent instead of continuing a
        // previous run.
        alphaAnim.cancel()
        // The animated path fades the mask color in over alphaAnim's duration; the else branch
        // sets the mask color directly.
        if (isAnim) {
            binding.layoutContainer.startAnimation(showAnim)
            alphaAnim.start()
        } else {
            setBackgroundColor(
                SkinUtils.getColor(
                    context,
                    R.color.bgColorMask
                )
            )
        }
        //日志上报，@入口快捷指令列表曝光
        val pageId = PageUtils.findPageId(hostFragment)
        val botId = botProfile?.meta?.botId
        val botName = botProfile?.meta?.name
        // The botId and botName passed here may be null if no bot has been set yet.
        ChatRoomBotLogHelper.expChatRoomBotAt(pageId, botId, botName)
    }

    @JvmOverloads
    fun setBot(botProfile: BotProfile?, forceUpdate: Boolean = false) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(botProfile, (if (forceUpdate) 1 else 0).toByte()), this,
                changeQuickRedirect, false, 1208, arrayOf<Class<*>>(
                    BotProfile::class.java,
                    Boolean::class.javaPrimitiveType!!
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The same profile, or null twice, is skipped unless forceUpdate is set; onEvent forces
        // the update so that a re-fetched profile that compares equal still refreshes the views.
        if (this.botProfile == botProfile && !forceUpdate) return
        this.botProfile = botProfile
        val list = botProfile?.chatInfo?.cmdList
        val meta = botProfile?.meta
        // Without meta, the icon and name are cleared so that a previous bot's header does not
        // remain visible.
        if (meta != null) {
            GLImageLoader.build(this).displayCircleImage(meta.icon).into(binding.ivBotIcon)
            binding.tvBotName.text = meta.name
        } else {
            binding.ivBotIcon.setImageDrawable(null)
            binding.tvBotName.text = null
        }
        // A null profile or cmdList is passed to the adapter unchanged.
        adapter.setData(list)
    }

    /**
     * Caps the RecyclerView's matchConstraintMaxHeight to the space left after the keyboard. For
     * example, contentHeight=1200, a 500 keyboard and a max of 900 give realHeight 700, so the max
     * becomes 700; with realHeight 1000, the target is clamped to 900, which equals the max, so
     * nothing changes.
     */
    fun setContentHeight(contentHeight: Int, isKeyBoardState: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(contentHeight, (if (isKeyBoardState) 1 else 0).toByte()),
                this, changeQuickRedirect, false, 1214,
                arrayOf<Class<*>>(
                    Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A negative contentHeight is ignored outright.
        if (contentHeight < 0) return
        val keyboardHeight = if (isKeyBoardState) {
            InputMethodUtil.getKeyboardHeight(context)
        } else 0
        val realHeight = contentHeight - keyboardHeight
        val layoutParams = binding.rvQuickInstructionList.layoutParams
        // Only a ConstraintLayout parent carries matchConstraintMaxHeight; any other layout params
        // are left untouched.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            val maxHeight = layoutParams.matchConstraintMaxHeight
            val targetHeight = if (realHeight > maxHeight) maxHeight else realHeight
            // A target of zero or below, such as a keyboard taller than contentHeight, is skipped;
            // because a target is never above the current max, the cap can only move downward.
            if (targetHeight != maxHeight && targetHeight > 0) {
                layoutParams.matchConstraintMaxHeight = targetHeight
                binding.rvQuickInstructionList.layoutParams = layoutParams
            }
        }
    }


    /**
     * Registers for ChatRoomBotUpdateEvent only while attached; this is paired with the unregister
     * in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
                1216, arrayOfNulls<Class<*>>(0), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onAttachedToWindow()
        EventbusUtil.register(this)
    }

    /**
     * Stops the slide, unregisters from EventBus and drops any pending profile request, so no
     * callback touches the view after detach.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
                1217, arrayOfNulls<Class<*>>(0), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onDetachedFromWindow()
        binding.layoutContainer.clearAnimation()
        EventbusUtil.unregister(this)
        disposable?.dispose()
    }

    /**
     * Delivered on the main thread, so the views can be updated directly here and in the callbacks
     * below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatRoomBotUpdateEvent) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event), this, changeQuickRedirect,
                false, 1218, arrayOf<Class<*>>(ChatRoomBotUpdateEvent::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }

        // The event matches when the shown bot's chatInfo has the same serverId, or when the
        // event's serverId equals the value returned by Util.d.
        val serverId = botProfile?.chatInfo?.serverId

        (
                (botProfile != null
                        && botProfile!!.chatInfo != null
                        && serverId != null
                        && serverId == event.serverId) ||
                        (event.serverId == Util.d("")))
            .also { eventMatch ->
                if (!eventMatch) return@also
                // A re-fetch needs the current session's server and channel plus a bot id; if any
                // of these is null or blank, nothing happens.
                hostFragment?.messageSession?.also { session ->
                    val sessionId = session.sessionId
                    val curServerId = ChatRoomManager.getServerId(sessionId)
                    val curChannelId = ChatRoomManager.getChannelId(sessionId)
                    val botId = botProfile?.meta?.botId
                    if (!curServerId.isNullOrBlank()
                        && !curChannelId.isNullOrBlank()
                        && !botId.isNullOrBlank()
                    ) {
                        // Disposing the previous request first means that, when events arrive
                        // close together, only the newest response updates the view.
                        disposable?.dispose()
                        // The request runs on the IO scheduler, and its result is delivered back
                        // on the main thread through observableIoToMain.
                        disposable = chatRoomMessageViewModel?.requestBotProfile(
                            curServerId,
                            curChannelId,
                            botId
                        )!!
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe({

                                if (PatchProxy.proxy(
                                        arrayOf<Any?>(this, it), null,
                                        changeQuickRedirect, true, 1223,
                                        arrayOf<Class<*>>(
                                            QuickInstructionContainer::class.java,
                                            Array<BotProfile>::class.java
                                        ), Unit::class.java
                                    ).isSupported
                                ) {
                                    return@subscribe
                                }

                                // Only the first array element is checked: a real profile
                                // refreshes the view through setBot(..., true); null or the
                                // CHANNEL_DISABLED_BOT marker sets hide.
                                var hide = false
                                it[0]?.also { p ->
                                    if (p != ChatroomBotCache.CHANNEL_DISABLED_BOT) {
                                        setBot(it[0], true)
                                    } else {
                                        hide = true
                                    }
                                } ?: run { hide = true }

                                // Clearing the bot empties the header and list, and hide(true)
                                // animates out only if the overlay is currently shown.
                                if (hide) {
                                    setBot(null)
                                    hide(true)
                                }

                            }, {
                                if (PatchProxy.proxy(
                                        arrayOf<Any?>(this, it), null,
                                        changeQuickRedirect, true, 1224,
                                        arrayOf<Class<*>>(
                                            QuickInstructionContainer::class.java,
                                            Throwable::class.java
                                        ), Unit::class.java
                                    ).isSupported
                                ) {
                                    return@subscribe
                                }
                                // A failed request is handled the same way as a disabled bot: the
                                // content is cleared and the overlay is hidden.
                                setBot(null)
                                hide(true)
                            })
                    }
                }
            }
    }

    /**
     * Implemented by the owner to react when the overlay starts closing and when it has fully
     * closed.
     */
    interface OnDismissListener {
        fun onDismiss()
        fun onDismissFinished()
    }

    /**
     * Loaded on first access to showAnim and then kept for every later show.
     */
    private val showAnimDelegate = lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(this), null, changeQuickRedirect, true,
            1220, arrayOf<Class<*>>(
                QuickInstructionContainer::class.java
            ), Animation::class.java
        )
        if (result.isSupported) result.result as Animation else
            AnimationUtils.loadAnimation(
                context,
                R.anim.popup_window_up
            )
    }


    /**
     * The animation listener is attached once, when the animation is loaded, so every animated
     * hide finishes through onAnimationEnd below.
     */
    private val hideAnimDelegate = lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(this), null, changeQuickRedirect, true,
            1221, arrayOf<Class<*>>(
                QuickInstructionContainer::class.java
            ), Animation::class.java
        )
        if (result.isSupported) result.result as Animation else
            AnimationUtils.loadAnimation(
            context,
            R.anim.popup_window_down
        ).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}

                // Finishes the hide: restores the original panel height, sets this container GONE
                // and then tells the listener.
                override fun onAnimationEnd(animation: Animation?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(animation), this, changeQuickRedirect, false, 1229,
                            arrayOf<Class<*>>(Animation::class.java), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    binding.layoutContainer.layoutParams.height = originContentHeight
                    this@QuickInstructionContainer.visibility = View.GONE
                    onDismissListener?.onDismissFinished()
                }

                override fun onAnimationStart(animation: Animation?) {
                }

            })
        }
    }

    /**
     * ArgbEvaluator interpolates the two colors channel by channel, so the fade passes through
     * blended colors instead of jumping between values.
     */
    private val alphaAnimDelegate = lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(this), null, changeQuickRedirect,
            true, 1222, arrayOf<Class<*>>(
                QuickInstructionContainer::class.java
            ), ValueAnimator::class.java
        )
        if (result.isSupported) result.result as ValueAnimator else
            ValueAnimator.ofObject(
            ArgbEvaluator(),
            SkinUtils.getColor(context, R.color.transparent),
            SkinUtils.getColor(context, R.color.bgColorMask)
        ).apply {
            // 330 ms per fade; each update below writes the current color as this view's
            // background.
            duration = 330L
            addUpdateListener { ani ->

                if (PatchProxy.proxy(
                        arrayOf<Any?>(ani), this,
                        changeQuickRedirect, false, 1228,
                        arrayOf<Class<*>>(ValueAnimator::class.java), Void.TYPE
                    ).isSupported
                ) {
                    return@addUpdateListener
                }
                (ani.animatedValue as Int).apply {
                    // animatedValue is an Int because both endpoints given to ofObject are Int
                    // color values.
                    setBackgroundColor(this)
                }
            }
        }
    }


    /**
     * Shared by all instances and read by every PatchProxy.proxy call in this class; while it is
     * null, each member runs its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
