/*
 * Hosts the chat input's extra-actions keyboard panel: a grid page of actions, a robot quick-reply
 * list and a quick-speech page that is added lazily, meant to be shown one at a time. Inflation
 * reads the trigger view id from XML attributes, and onFinishInflate checks it. initConfig must
 * run before the quick-speech methods do anything, because it creates the quick-speech variant
 * that matches isV2. Grid selections pass through moreListener, which keeps the quick-speech
 * action here and forwards every other action to the caller's listener.
 */
package com.netease.gl.input

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.netease.gl.im.R
import com.netease.gl.service.base.keyboard.sub.YXAbsMoreWidget
import com.netease.gl.serviceim.business.chatroom.model.ChatBotSuggestions
import com.netease.gl.serviceim.business.session.IBaseAction
import com.netease.gl.session.base.actions.BaseAction
import com.netease.gl.session.base.actions.QuickSpeechAction
import com.netease.xcrash.Util

import com.effective.android.panel.view.panel.IPanelView

class ChatMorePanel : FrameLayout, IPanelView {


    /**
     * Id of the view that toggles this panel, read from the more_trigger_id attribute; assertView
     * throws when it is 0.
     */
    private var triggerViewId: Int = 0
    override fun getBindingTriggerViewId(): Int = triggerViewId

    private var isToggle: Boolean = true
    /**
     * Chooses which quick-speech page variant switchToQuickSpeechWidget shows; set by initConfig.
     */
    private var isV2Version: Boolean = false


    /**
     * Set by initConfig or refresh; isCbgProductVisible reads it, so calling that before either
     * throws an uninitialized-property exception.
     */
    private lateinit var actions: List<BaseAction>
    private lateinit var morePageWidget: MorePageWidget
    private lateinit var robotQuickRespondWidget: RobotQuickRespondWidget
    private lateinit var divider: View


    /**
     * A variant is created only by an initConfig call with the matching isV2; until then it stays
     * null, and every ?. call on it is skipped.
     */
    private var quickSpeechWidget: QuickSpeechWidget? = null
    private var quickSpeechWidgetV2: QuickSpeechWidgetV2? = null


    /**
     * Receives every grid selection except the quick-speech action.
     */
    private var listener: YXAbsMoreWidget.IMoreListener? = null


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Every constructor chain ends here or in the four-argument constructor, so initView runs once
     * per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context, attrs, defStyle, 0)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * 强制检查标记的触发视图id
     */
    override fun assertView() {
        if (triggerViewId == 0) throw RuntimeException(Util.d(""))
    }

    /**
     * The grid gets moreListener rather than listener, so the quick-speech action can be
     * intercepted; 4 and 2 are its size arguments, and the divider is hidden in the v2 style.
     */
    fun initConfig(actions: List<BaseAction>, listener: YXAbsMoreWidget.IMoreListener, isV2: Boolean = false) {
        this.listener = listener
        this.actions = actions
        this.isV2Version = isV2
        morePageWidget.initConfig(actions, moreListener, 4, 2, isV2)
        divider.visibility = if (isV2) View.GONE else View.VISIBLE
        initQuickSpeechWidget(isV2)
    }

    fun initView(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        // attachToRoot is true, so the layout's children become children of this panel and the
        // lookups below find them.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_more_keyboard, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatMorePanel, defStyle, defStyleRes)
        // Falls back to -1 when the attribute is missing.
        triggerViewId = typedArray.getResourceId(R.styleable.ChatMorePanel_more_trigger_id, -1)
        isToggle = typedArray.getBoolean(R.styleable.ChatMorePanel_more_toggle, isToggle)
        // The TypedArray must be recycled once the values are read.
        typedArray.recycle()


        morePageWidget = view.findViewById(R.id.more_page_widget)
        robotQuickRespondWidget = view.findViewById(R.id.robot_quick_respond_widget)
        divider = view.findViewById(R.id.divider)
    }

    /**
     * isShown is true only when this view and all its ancestors are visible.
     */
    override fun isShowing(): Boolean {
        return isShown
    }

    override fun isTriggerViewCanToggle(): Boolean {
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 检查标记
        assertView()
    }


    /**
     * Recognises the quick-speech action by its title string id: any BaseAction with that title
     * switches pages, and only a QuickSpeechAction also passes its appKey. All other actions,
     * including ones that are not BaseAction, go to the external listener, which may be null.
     */
    private val moreListener = object : YXAbsMoreWidget.IMoreListener {
        override fun onSelected(action: IBaseAction?) {
            if (action is BaseAction && action.titleId == R.string.quick_speech) {
                switchToQuickSpeechWidget()
                if (action is QuickSpeechAction) {
                    setQuickSpeechWidgetAppKey(action.appKey)
                }
            } else {
                listener?.onSelected(action)
            }
        }
    }

    /**
     * True only if some action has the cbg_product title while the grid page itself is visible; an
     * empty list gives false.
     */
    fun isCbgProductVisible(): Boolean {
        actions.forEach {
            if (it.titleId == R.string.cbg_product && morePageWidget.visibility == View.VISIBLE) {
                return true
            }
        }
        return false
    }

    /**
     * The list is stored in any case, so a later isCbgProductVisible sees it; the grid is
     * refreshed only when initialized.
     */
    fun refresh(actions: List<BaseAction>) {
        this.actions = actions
        if (this::morePageWidget.isInitialized) {
            morePageWidget.refresh(actions, 4, 2)
        }
    }

    // ---------------------------------

    fun setQuickSpeechCallback(callback: QuickSpeechWidget.Callback) {
        // Both pages get the callback; the v2 page gets an adapter that forwards back, commit and
        // onEditDialogDismiss unchanged. A page not yet created by initConfig gets nothing, so
        // this belongs after initConfig.
        quickSpeechWidget?.setCallback(callback)
        // v2
        quickSpeechWidgetV2?.callback = object : QuickSpeechWidgetV2.Callback {
            override fun back() {
                callback.back()
            }

            override fun commit(action: String, index: Int, text: String) {
                callback.commit(action, index, text)
            }

            override fun onEditDialogDismiss() {
                callback.onEditDialogDismiss()
            }

        }
    }

    /**
     * 常用语appKey
     */
    fun setQuickSpeechWidgetAppKey(appKey: String) {
        // Applied to whichever quick-speech pages exist at the time.
        quickSpeechWidget?.setAppKey(appKey)

        // v2
        quickSpeechWidgetV2?.setAppKey(appKey)

    }

    /**
     * Each variant is created once, full size and hidden, and added after the inflated children; a
     * repeat call with the same flag reuses it.
     */
    private fun initQuickSpeechWidget(isV2: Boolean) {
        if (isV2) {
            if (quickSpeechWidgetV2 == null) {
                quickSpeechWidgetV2 = QuickSpeechWidgetV2(context).apply {
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    visibility = View.GONE
                }
                addView(quickSpeechWidgetV2)
            }
        } else {
            if (quickSpeechWidget == null) {
                quickSpeechWidget = QuickSpeechWidget(context).apply {
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    visibility = View.GONE
                }
                addView(quickSpeechWidget)
            }
        }

    }

    // ---------------------------------

    fun setRobotQuickRespondClickAction(listener: (sampleText: String) -> Unit) {
        // The handler receives the text of the suggestion that was tapped.
        robotQuickRespondWidget.setDoOnClick(listener)
    }

    fun updateRobotQuickRespondList(suggestions: ChatBotSuggestions?) {
        // A null suggestions object passes null on to the widget.
        robotQuickRespondWidget.setQuickRespondData(suggestions?.suggestTexts)
    }

    /**
     * 切换页面
     */
    fun switchToMorePanel() {
        // Hides every other page before showing the grid, then reports resource exposure for it.
        quickSpeechWidget?.visibility = View.GONE
        quickSpeechWidgetV2?.visibility = View.GONE
        robotQuickRespondWidget.visibility = View.GONE
        morePageWidget.visibility = View.VISIBLE

        morePageWidget.trackChatResourceExposure()
    }

    /**
     * 切换到常用语
     */
    fun switchToQuickSpeechWidget(hideBack: Boolean = false) {
        // Only the page that matches isV2Version is shown, and loadConfig(false) runs on every
        // switch; hideBack = true hides its back control.
        if (isV2Version) {
            quickSpeechWidgetV2?.visibility = View.VISIBLE
            quickSpeechWidgetV2?.loadConfig(false)
            quickSpeechWidgetV2?.setBackVisibility(!hideBack)
        } else {
            quickSpeechWidget?.visibility = View.VISIBLE
            quickSpeechWidget?.loadConfig(false)
            quickSpeechWidget?.setBackVisibility(!hideBack)
        }
        morePageWidget.visibility = View.GONE
    }

    /**
     * 切换到机器人快捷回复面板
     */
    fun switchToRobotQuickRespondWidget() {
        // notifyPanelOn is called right after the list becomes visible.
        robotQuickRespondWidget.visibility = View.VISIBLE
        robotQuickRespondWidget.notifyPanelOn()
        morePageWidget.visibility = View.GONE
    }

    fun trackChatResourceExposure() {
        morePageWidget.trackChatResourceExposure()
    }

    /**
     * A Runnable with a mutable index that a subclass can read inside run.
     */
    abstract class ShowTipsRunnable : Runnable {
        var index: Int = 0
    }


    /**
     * URL format templates filled by position: one %s for the single-user template, two for the
     * group one and three for the chat-channel one; the TEST_ variants take the same placeholders
     * in the same order.
     */
    companion object {

        const val CBG_P2P_PRODUCT: String = "https://act.product.example/page/?wvFullScreen=true&type=single&uid=%s"
        const val CBG_GROUP_PRODUCT: String = "https://act.product.example/page/%s/?wvFullScreen=true&type=group&groupId=%s"
        const val CBG_CHAT_ROOM_PRODUCT: String = "https://act.product.example/page/%s/?wvFullScreen=true&type=chatChannel&serverId=%s&channelId=%s"

        const val TEST_CBG_P2P_PRODUCT: String = "https://act.dev.product.example/page/?wvFullScreen=true&type=single&uid=%s"
        const val TEST_CBG_GROUP_PRODUCT: String = "https://act.dev.product.example/page/%s/?wvFullScreen=true&type=group&groupId=%s"
        const val TEST_CBG_CHAT_ROOM_PRODUCT: String = "https://act.dev.product.example/page/%s/?wvFullScreen=true&type=chatChannel&serverId=%s&channelId=%s"
    }
}
