/*
 * A transparent, full-screen web view that sits over other content: touches that start outside
 * page-declared hit areas fall through to views underneath, and page requests are forwarded to a
 * VideoWebViewCallback. init makes the view match-parent and transparent, then registers it on the
 * event bus, and destroy unregisters it. setHandleLocations turns the page's TouchHitArea list
 * into rectangles in handleLocations, and reload empties that list. Both touch dispatchers check
 * those rectangles on ACTION_DOWN and set the shared handleTouch flag, which then governs every
 * event until ACTION_UP. Event-bus handlers send comment-post results and role-binding changes
 * back to the JS callbacks held by registerHandlerHelper_2 and listenerRoleInvoke.
 */
package com.netease.gl.serviceh5.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.netease.callback.SupportShareMenu
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.event.feed.CommentPostResultEvent
import com.netease.gl.serviceh5.callback.VideoWebViewCallback
import com.netease.gl.serviceh5.callback.WebViewCallback
import com.netease.gl.serviceh5.component.ServiceH5Router
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestActTaskList
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoSignTask
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoSleepTask
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoWaterTask
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetWelfareReward
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenActivityRecord
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowCommentForVideoWebview
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSwitchVideoStreamingSquare
import com.netease.gl.serviceh5.jssdk.bean.request.RequestWebviewPageVisible
import com.netease.gl.serviceh5.jssdk.bean.request.TouchHitArea
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOpenGameRoleBindingPage
import com.netease.gl.serviceh5.jssdk.bean.result.ResultVideoStreamingSupportSquareList
import com.netease.gl.serviceim.event.BindingRoleChangeEvent
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import com.tencent.smtt.sdk.WebViewCallbackClient
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GLWebViewTransparent : GLWebView, IWebViewContainer {
    /**
     * True while the current gesture began outside every hit area. While it is true, DOWN and MOVE
     * return false so the web view does not consume them. Both inner dispatchers share this flag,
     * and ACTION_UP resets it.
     */
    private var handleTouch = false
    private var videoCallback: VideoWebViewCallback? = null
    /**
     * Hit rectangles in view pixel coordinates. setHandleLocations replaces them all at once and
     * reload empties them. With an empty list no point matches, so every gesture passes through.
     */
    private val handleLocations = ArrayList<RectF>()
    /**
     * Returned by getListenerRoleInvokeByJs and checked when a BindingRoleChangeEvent arrives to
     * choose between reloading and answering JS.
     */
    private val listenerRoleInvoke = ListenerRoleInvokeByJs()

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * True if the point lies in at least one rectangle. An empty list gives false.
     */
    private fun isPairInsideRect(point: Pair<Float, Float>, rectFs: List<RectF>): Boolean {
        return rectFs.find {
            isPairInsideRect(point, it)
        } != null
    }

    /**
     * Edges are inclusive: the rect (0, 0, 100, 50) contains both (100, 50) and (0, 0).
     */
    private fun isPairInsideRect(point: Pair<Float, Float>, rectF: RectF): Boolean {
        return point.first >= rectF.left && point.first <= rectF.right && point.second >= rectF.top && point.second <= rectF.bottom
    }

    /**
     * Undoes the registration made in init. Without it the event bus would keep delivering events
     * to a destroyed view.
     */
    override fun destroy() {
        EventbusUtil.unregister(this)
        super.destroy()
    }

    override fun getListenerRoleInvokeByJs(): ListenerRoleInvokeByJs {
        return listenerRoleInvoke
    }

    /**
     * The Nothing? return type means this can only ever return null, so no share parameters are
     * offered.
     */
    override fun getShareParams(): Nothing? {
        return null
    }

    override fun getSupportMenu(): Nothing? {
        return null
    }

    /**
     * Showing the share menu is handed to videoCallback.doShare. If no callback is set, nothing
     * happens.
     */
    private val supportShareMenu = object : SupportShareMenu() {
        override fun onShowShareMenu() {
            videoCallback?.doShare()
        }
    }

    override fun getSupportShareMenu(): SupportShareMenu? {
        return supportShareMenu
    }

    /**
     * If no video callback has been set, the request is dropped here and callBackFunction is not
     * called.
     */
    fun getVideoStreamingCurrentSquare(callBackFunction: CallBackFunction?) {
        videoCallback?.getVideoStreamingCurrentSquare(callBackFunction)
    }

    /**
     * Returns null when no video callback is set, the same as when the callback itself has no
     * list.
     */
    fun getVideoStreamingSupportSquareList(): ResultVideoStreamingSupportSquareList? {
        return videoCallback?.getVideoStreamingSupportSquareList()
    }

    /**
     * super.init runs first. After that the view is forced to fill its FrameLayout parent and made
     * transparent, so only page content drawn by the web page is visible. The event-bus
     * registration made here is balanced by destroy.
     */
    override fun init(
        activity: Activity?, fragment: Fragment?, originUrl: String?, callback: WebViewCallback?,
        uaProvider: IWebViewUaProvider
    ) {
        super.init(activity, fragment, originUrl, callback, uaProvider)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(Color.TRANSPARENT)
        // Also zeroes the alpha of the background drawable, if there is one. The ?. skips this
        // when there is no drawable.
        background?.alpha = 0
        EventbusUtil.register(this)
        registerHandlerHelper?.registerWithContainer(this)
    }

    fun notifyWebviewPageVisible(request: RequestWebviewPageVisible?) {
        videoCallback?.notifyWebviewPageVisible(request)
    }

    /**
     * The result is first offered to registerHandlerHelper.handleAsyncResult, and true is returned
     * only if that reports it handled. Otherwise codes 1 and 2 answer the chrome client's file
     * chooser, and codes 20, 21 and 38 go to the picture pickers. False is still returned after
     * handling them. Any other code is ignored.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return if (registerHandlerHelper?.handleAsyncResult(
                context, null, requestCode, resultCode, data
            ) == true
        ) {
            true
        } else {
            when (requestCode) {
                // 1: the file comes from the returned intent, 2: from the photo path of the chrome client
                1, 2 -> {
                    // Null when resultCode is not RESULT_OK, and for code 2 when the photo path is
                    // null or empty. Null is still passed on below, so the chooser gets an answer
                    // on cancel too.
                    val result: android.net.Uri? =
                        (if (resultCode == Activity.RESULT_OK) {

                            when (requestCode) {
                                1 -> {
                                    data?.data
                                }
                                2 -> {
                                    // For the photo path, a broadcast Intent is sent with the file
                                    // Uri as its data before the same Uri is handed back to the
                                    // page.
                                    glWebChromeClient?.mCurrentPhotoPath?.takeIf {
                                        !it.isNullOrEmpty()
                                    }?.let {
                                        val file = File(glWebChromeClient.mCurrentPhotoPath)
                                        val uri = Uri.fromFile(file)
                                        val localIntent = Intent(
                                            Util.d(""),
                                            uri
                                        )
                                        context?.sendBroadcast(localIntent)

                                        // 再创建 file 的 uri 对象返回给 web 端
                                        Uri.fromFile(file)
                                    }
                                }
                                else -> null
                            }
                        } else {
                            null
                        })

                    // Called for both code 1 and code 2, whatever the result is.
                    glWebChromeClient?.callValueCallback(result)
                }
                20, 21, 38 -> {

                    // The picker result always goes to selectPictureHelper first. It is then also
                    // passed to each comment dialog that is currently showing, so both dialogs get
                    // it if both are open.
                    registerHandlerHelper?.selectPictureHelper
                        ?.onSelectPictureCallback(resultCode, data)

                    // Uses plain let, not ?.let: if registerHandlerHelper_2 or its dialog is null,
                    // it is null here and the check yields false.
                    val isWritingCommentV2Show = registerHandlerHelper_2?.feedCommentDialogV2.let {
                        it != null && it.isShowing
                    }
                    if(isWritingCommentV2Show == true){
                        registerHandlerHelper_2?.hookPickerImage(requestCode, resultCode, data)
                    }

                    val isObjectCommentWritingShow = registerHandlerHelper_2?.objectCommentDialogV2.let {
                        it != null && it.isShowing
                    }
                    if(isObjectCommentWritingShow == true){
                        registerHandlerHelper_2?.hookObjectCommentPickerImage(requestCode, resultCode, data)
                    }
                }
            }
            // Reached for every code not claimed by handleAsyncResult, including the ones handled
            // above.
            false
        }
    }

    /**
     * Sign, sleep and water task requests are forwarded unchanged. When videoCallback is null they
     * are silently dropped and their callback is never called.
     */
    fun onDoSignTask(request: RequestDoSignTask?, callBackFunction: CallBackFunction?) {
        videoCallback?.onDoSignTask(request, callBackFunction)
    }

    fun onDoSleepTask(request: RequestDoSleepTask?, callBackFunction: CallBackFunction?) {
        videoCallback?.onDoSleepTask(request, callBackFunction)
    }

    fun onDoWaterTask(request: RequestDoWaterTask?, callBackFunction: CallBackFunction?) {
        videoCallback?.onDoWaterTask(request, callBackFunction)
    }

    /**
     * Acts only when the event's fromId equals postCommentEventId as a Long and the status is 3.
     * In that case the posted comment and the helper's commentFeedEntity are passed to
     * checkAndRepostCommentToFeed. Other statuses and other senders' events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommentPostStatusEvent) {
        val isMyEvent = registerHandlerHelper_2?.postCommentEventId?.toLong() == event.fromId
        if (isMyEvent && event.status == 3) {
            val comment = event.data
            val feedEntity = registerHandlerHelper_2?.commentFeedEntity
            ServiceH5Router.router.checkAndRepostCommentToFeed(
                feedEntity, comment, null
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(commentPostResultEvent: CommentPostResultEvent) {
        val isMyEvent = registerHandlerHelper_2?.postCommentEventId?.toLong() == commentPostResultEvent.fromId

        if (isMyEvent && registerHandlerHelper_2?.showComposeCommentFunction != null) {
            registerHandlerHelper_2?.showComposeCommentFunction?.onCallBack(
                JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(
                    commentPostResultEvent
                )
            )
            return
        }

        // Checked only if the compose-comment branch did not return. It matches against the
        // separate postObjectCommentEventId.
        val isIsObjectCommentEvent = registerHandlerHelper_2?.postObjectCommentEventId?.toLong() == commentPostResultEvent.fromId

        if (isIsObjectCommentEvent && registerHandlerHelper_2?.showObjectCommentFunction != null) {
            registerHandlerHelper_2?.showObjectCommentFunction?.onCallBack(
                JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(
                    commentPostResultEvent
                )
            )
        }
    }

    /**
     * A reload takes precedence. Only when no reload is needed, a callback is wanted and a
     * callback exists does JS receive a SUCCESS result with binded set to true. The event object
     * itself is never read, so a null event behaves the same.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindingRoleChangeEvent?) {
        if (getListenerRoleInvokeByJs().needReload()) {
            reload()
        } else if (getListenerRoleInvokeByJs().needCallback() && getListenerRoleInvokeByJs().callback != null) {
            val openGameRoleBindingPage = ResultOpenGameRoleBindingPage()
            openGameRoleBindingPage.setBinded(true)
            getListenerRoleInvokeByJs().callback?.onCallBack(X5WebUtils.result2String(
                Result.SUCCESS(openGameRoleBindingPage),
                ResultOpenGameRoleBindingPage.RESULT_TYPE_TOKEN
            ))
        }
    }

    fun onGetWelfareReward(
        request: RequestGetWelfareReward?,
        callBackFunction: CallBackFunction?
    ) {
        videoCallback?.onGetWelfareReward(request, callBackFunction)
    }

    fun openActivityRecord(request: RequestOpenActivityRecord?) {
        videoCallback?.openActivityRecord(request)
    }

    /**
     * The hit areas are cleared after reloading so rectangles from the old page cannot keep
     * capturing touches. Until the new page sends its areas again, every gesture passes through.
     */
    override fun reload() {
        super.reload()
        setHandleLocations(emptyList())
    }

    /**
     * A null list leaves the current areas unchanged. Any non-null list, even an empty one,
     * replaces them. Width and height strings containing the marker tested below are stripped of
     * it and scaled by the window size over 100. For example, 50 on a window 1080 px wide gives
     * 540. Strings without the marker are parsed as plain numbers.
     */
    fun setHandleLocations(touchHitAreas: List<TouchHitArea>?) {
        LogUtil.i(Util.d(""), Util.d("") + touchHitAreas.toString())
        touchHitAreas?.let {
            handleLocations.clear()
            for (area in it) {
                val width = DisplayUtil.getWindowWidth(context).toFloat()
                // A null width gives 0. An unparsable width is caught and also gives 0, which
                // produces a zero-width rect that still matches points lying exactly on its x
                // edge, because the edges are inclusive.
                val canvasWidth = try {
                    if (area.width?.contains(Util.d("")) == true) {
                        width * (area.width?.replace(Util.d(""), "")?.toFloat() ?: 0f) / 100f
                    } else {
                        area.width?.toFloat() ?: 0f
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    0f
                }
                // Scaled values for height use the window height plus the status bar height, not
                // the window height alone.
                val height =
                    (DisplayUtil.getWindowHeight(context) + DisplayUtil.getStatusBarHeight(context)).toFloat()
                val canvasHeight = try {
                    if (area.height?.contains(Util.d("")) == true) {
                        height * (area.height?.replace(Util.d(""), "")?.toFloat() ?: 0f) / 100f
                    } else {
                        area.height?.toFloat() ?: 0f
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    0f
                }

                // x and y are used as given, with no scaling. Only the width and height are
                // converted.
                handleLocations.add(
                    RectF(
                        area.x.toFloat(),
                        area.y.toFloat(),
                        area.x + canvasWidth,
                        area.y + canvasHeight
                    )
                )
            }
        }
    }

    fun setVideoWebViewCallback(videoWebViewCallback: VideoWebViewCallback?) {
        this.videoCallback = videoWebViewCallback
    }

    /**
     * A single TransCallbackClient is installed both as the callback client and inside the
     * extension, so both touch paths apply the same pass-through rule to the same handleTouch
     * flag.
     */
    override fun setWebViewClientExtension() {
        val transCallbackClient =
            TransCallbackClient()
        setWebViewCallbackClient(transCallbackClient)
        setWebViewClientExtension(IX5WebViewClientTransExtension(transCallbackClient))
    }

    /**
     * Same touch rule as TransCallbackClient. The two copies must be kept in step, since both
     * write handleTouch.
     */
    inner class IX5WebViewClientTransExtension : GLWebView.IX5WebViewClientExtension {
        constructor(webViewCallbackClient: WebViewCallbackClient) : super(webViewCallbackClient)

        /**
         * Example: with the areas [(0, 0, 200, 100)], a DOWN at (50, 50) is inside, so handleTouch
         * becomes false and the web view gets the gesture. A DOWN at (300, 300) is outside, so
         * handleTouch becomes true and false is returned for it and the following MOVEs.
         */
        override fun dispatchTouchEvent(motionEvent: MotionEvent?, iX5WebView: View?): Boolean {
            return when (motionEvent?.action) {
                MotionEvent.ACTION_DOWN -> {
                    val handle = isPairInsideRect(
                        Pair(
                            motionEvent.x,
                            motionEvent.y
                        ), handleLocations
                    )
                    LogUtil.i(Util.d(""), "${Util.d("")}$motionEvent${Util.d("")}$handle")
                    handleTouch = handle.not()
                    if (handleTouch) {
                        false
                    } else {
                        super.dispatchTouchEvent(motionEvent, iX5WebView)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (handleTouch) {
                        false
                    } else {
                        super.dispatchTouchEvent(motionEvent, iX5WebView)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // UP always resets the flag and is always passed to the web view, even for a
                    // gesture that passed through. Other actions, such as CANCEL, always go to
                    // super and leave the flag until the next DOWN recomputes it.
                    handleTouch = false
                    super.dispatchTouchEvent(motionEvent, iX5WebView)
                }
                else -> {
                    super.dispatchTouchEvent(motionEvent, iX5WebView)
                }
            }
        }
    }

    /**
     * The callback-client copy of the pass-through rule used by the extension above.
     */
    inner class TransCallbackClient : CallbackClient() {
        override fun dispatchTouchEvent(motionEvent: MotionEvent?, iX5WebView: View?): Boolean {
            return when (motionEvent?.action) {
                MotionEvent.ACTION_DOWN -> {
                    val handle = isPairInsideRect(
                        Pair(
                            motionEvent.x,
                            motionEvent.y
                        ), handleLocations
                    )
                    LogUtil.i(Util.d(""), "${Util.d("")}$motionEvent${Util.d("")}$handle")
                    handleTouch = handle.not()
                    if (handleTouch) {
                        false
                    } else {
                        super.dispatchTouchEvent(motionEvent, iX5WebView)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (handleTouch) {
                        false
                    } else {
                        super.dispatchTouchEvent(motionEvent, iX5WebView)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    handleTouch = false
                    super.dispatchTouchEvent(motionEvent, iX5WebView)
                }
                else -> {
                    super.dispatchTouchEvent(motionEvent, iX5WebView)
                }
            }
        }
    }

    /**
     * Like the other forwarders, this only delegates to videoCallback and does nothing until
     * setVideoWebViewCallback has supplied one.
     */
    fun showComment(comment: RequestShowCommentForVideoWebview?) {
        videoCallback?.showComment(comment)
    }

    fun switchVideoStreamingSquare(requestSwitchVideoStreamingSquare: RequestSwitchVideoStreamingSquare?) {
        videoCallback?.switchVideoStreamingSquare(requestSwitchVideoStreamingSquare)
    }

    fun syncActTaskList(requestActTaskList: RequestActTaskList?) {
        videoCallback?.syncActTaskList(requestActTaskList)
    }
}
