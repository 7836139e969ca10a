/*
 * Hosts a screen where the user types a short text and then either uses it as plain text or
 * requests generated images for it. Taps on the two buttons lead to startPostText or
 * startGenerateImage. While the image request runs, simulateProgress drives a loading dialog with
 * a timed estimate on the main-thread handler. Results from the next screens come back through
 * onActivityResult by request code. tempFeedDraft holds a draft returned from those screens so a
 * later attempt continues from it.
 */
package com.netease.gl.compfeed.feed.post.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ActivityPostTextInputLayoutBinding
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils
import com.netease.gl.compfeed.widget.emoji.PostTextPanel
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.ChineseCharUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.keyboard.widget.AbsReplyPanel
import com.netease.gl.service.base.keyboard.widget.ReplyTarget
import com.netease.gl.service.base.ui.dialog.MediaLoadingDialog
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

class PostTextInputActivity : GLActivity() {

    /**
     * Inflated on first access, which happens in onCreate through setContentView.
     */
    private val mBinding by lazy { ActivityPostTextInputLayoutBinding.inflate(layoutInflater) }

    companion object {
        const val POST_TEXT_MAX_SIZE = 60
        const val SHOW_POST_TEXT_SIZE = 40

        //跳转文字输入页
        fun start(activity: Activity, requestCode: Int, openPostFeedPage: Boolean) {
            val intent = Intent(activity, PostTextInputActivity::class.java)
            intent.putExtra(Util.d(""), openPostFeedPage)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun start(activity: Activity?, fromCircleId: String? = "") {
            activity?.apply {
                val intent = Intent(this, PostTextInputActivity::class.java)
                intent.putExtra(Util.d(""), true)
                intent.putExtra(Util.d(""), fromCircleId)
                startActivity(intent)
            }
        }
    }

    /**
     * Both fields are read from PostFeedLogger when an instance is built; buildPageInfo builds a
     * new one on each call, so the values are the ones current at that moment.
     */
    class PageParam : Param(Util.d("")) {
        @SerializedName("entrance")
        val entrance = PostFeedLogger.entrance//帖子来源
        @SerializedName("interact_version")
        val interactVersion = PostFeedLogger.interactVersion//选择文字/文生图时，互动版本
    }

    /**
     * Read lazily from the launching intent and defaults to false when the extra is absent.
     */
    private val openPostFeedPage by lazy { intent.getBooleanExtra(Util.d(""), false) }//文字输入结束后，是否跳转到发帖页
    private val fromCircleId by lazy { intent.getStringExtra(Util.d("")) }//发帖来源圈子
    /**
     * Kept so onBackPressed can let the panel consume back presses first.
     */
    private var inputPanel: PostTextPanel? = null

    private var loadingDialog: MediaLoadingDialog? = null
    private var getGenerateImageDisposable: Disposable? = null
    /**
     * Null until a later screen returns a draft without RESULT_OK; it is then passed on to the
     * image screen or reused by startPostText.
     */
    private var tempFeedDraft: FeedDraftEntity? = null
    private var updateProgressRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Tracks the last reported panel state so open and close callbacks act only on a real change.
     */
    private var panelVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        mBinding.toolbar.setNavigationOnClickListener { onBackPressed() }

        inputPanel = PostTextPanel(
            mBinding.widgetLayoutReply,
            mBinding.editText,
            object : AbsReplyPanel.Listener {

                override fun onVoiceClick(): Boolean {
                    return false
                }

                override fun onSendCommit(target: ReplyTarget?): Boolean {
                    return false
                }

                override fun onEmoji(openOrClose: Boolean) {
                }

                override fun onReplyPanelOpen() {
                    if (!panelVisible) {
                        onPanelVisible(true)
                    }
                    panelVisible = true
                }

                override fun onReplyPanelClosed() {
                    if (panelVisible) {
                        onPanelVisible(false )
                    }
                    panelVisible = false
                }

                override fun onAt() {
                }
            }
        ).also {
            it.keyboardFix(window)
        }

        mBinding.tvSendText.setOnClickListener {
            startPostText()
        }
        mBinding.tvGenerateImage.setOnClickListener {
            startGenerateImage()
        }
        // Sets the initial enabled state, since the watcher below fires only on later edits;
        // whitespace-only text leaves the button disabled.
        mBinding.tvGenerateImage.isEnabled = mBinding.editText.text.toString().trim().isNotEmpty()
        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mBinding.tvGenerateImage.isEnabled =
                    mBinding.editText.text.toString().trim().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The panel's height can change while it stays open, so the margin and visibility are
        // applied again when it does.
        mBinding.widgetLayoutReply.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (panelVisible && bottom - top != oldBottom - oldTop) {
                onPanelVisible(true)
            }
        }

        //打开页面后延迟点击输入框
        mBinding.editText.postDelayed({ mBinding.editText.performClick() }, 500)
    }

    /**
     * Shows or hides the panel and moves the edit area's bottom margin: -8dp while the panel is
     * visible, 96dp while it is hidden.
     */
    private fun onPanelVisible(visible: Boolean) {
        mBinding.widgetLayoutReply.isVisible = visible
        (mBinding.llEdit.layoutParams as? ConstraintLayout.LayoutParams)?.run {
            bottomMargin = DisplayUtil.dip2px(this@PostTextInputActivity, if (visible) -8f else 96f).toInt()
        }
    }

    private fun simulateProgress() {
        // Builds the dialog only the first time and reuses it afterwards. Because it is
        // cancelable, dismissing it disposes the pending request and stops the progress loop.
        loadingDialog ?: MediaLoadingDialog.Builder(this)
            .setMessage(Util.d(""))
            .setCancelable(true)
            .setInitialProgress(0)
            .setOnDismissListener {
                getGenerateImageDisposable?.dispose()
                updateProgressRunnable?.let { runnable -> handler.removeCallbacks(runnable) }
            }
            .create().also {
                loadingDialog = it
            }
        loadingDialog?.show()
        // Removes any earlier loop before scheduling a new one, so two loops never update the same
        // dialog. startTime is captured per call, so each request starts again from zero.
        updateProgressRunnable?.let { handler.removeCallbacks(it) }
        val startTime = SystemClock.elapsedRealtime()
        val maxTimeout = 60000L// 第二阶段进度时间
        val expectedTime = 10000L// 第一阶段进度时间
        updateProgressRunnable = object : Runnable {
            override fun run() {
                val elapsedTime = SystemClock.elapsedRealtime() - startTime
                // Stage one maps the first 10s onto 0–80; stage two adds up to 20 more across the
                // 60s window. At 5s: 40 + 1 = 41. At 10s: 80 + 3 = 83. At 30s: 80 + 10 = 90. At
                // 59s: 80 + 19 = 99.
                val firstStageProgress =
                    (elapsedTime.toFloat() / expectedTime * 80).toInt().coerceAtMost(80)
                val secondStageProgress =
                    firstStageProgress + ((1 - (maxTimeout - elapsedTime).toFloat() / maxTimeout) * 20).toInt()
                // The loop ticks every 200ms before 10s and every 1s before 60s. After 60s it sets
                // 99 and stops rescheduling, so the dialog stays at 99 until the response arrives.
                if (elapsedTime < expectedTime) {
                    loadingDialog?.setProgress(
                        secondStageProgress.coerceAtMost(95)
                    )
                    handler.postDelayed(this, 200)
                } else if (elapsedTime < maxTimeout) {
                    loadingDialog?.setProgress(
                        secondStageProgress.coerceAtMost(99)
                    )
                    handler.postDelayed(this, 1000)
                } else {
                    loadingDialog?.setProgress(99)
                }
            }
        }
        updateProgressRunnable?.let {
            handler.post(it)
        }
    }

    //点击文生图
    private fun startGenerateImage() {
        // Click type 1 marks the image choice; startPostText logs type 2.
        PostFeedLogger.clkChooseTxtImgType(
            PageUtils.findPageId(this),
            1
        )
        val postedText = mBinding.editText.text.toString().trim()
        if (postedText.isEmpty()) {
            ToastUtil.showToast(this, Util.d(""))
            return
        }
        // Integer division halves the getLength value before comparing it with POST_TEXT_MAX_SIZE.
        // A value of 121 gives 60 and passes; 122 gives 61 and is rejected.
        if ((ChineseCharUtil.getLength(postedText) / 2) > POST_TEXT_MAX_SIZE) {
            ToastUtil.showToast(this, Util.d(""))
            return
        }

        //模拟加载过程
        simulateProgress()
        // Disposing any earlier request first keeps only the newest response able to reach the
        // handlers below.
        getGenerateImageDisposable?.dispose()

        // Prefers the cached square id and falls back to the circle id passed at launch.
        val squareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId ?: fromCircleId

        getGenerateImageDisposable = RepoHelper.getUserFeedInfoRepo()?.getGenerateImage(postedText, squareId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ resp ->
                loadingDialog?.dismiss()
                updateProgressRunnable?.let { handler.removeCallbacks(it) }
                // A null or empty image list counts as failure. The toast then uses the server
                // message if there is one, or a fixed fallback text.
                if (!resp.imageList.isNullOrEmpty()) {
                    //AI绘画完成，生成图片
                    PostGenerateImageActivity.startActivityForResult(
                        this@PostTextInputActivity,
                        106,
                        postedText,
                        resp.imageList,
                        openPostFeedPage,
                        tempFeedDraft
                    )
                } else {
                    //AI绘画失败，弹toast文案
                    ToastUtil.showToast(
                        this,
                        if (TextUtils.isEmpty(resp.result?.message)) Util.d("") else resp.result?.message
                    )
                }
            }, { err ->
                loadingDialog?.dismiss()
                updateProgressRunnable?.let { handler.removeCallbacks(it) }
                //AI绘画失败，接口请求异常
                ToastUtil.showToast(this@PostTextInputActivity, Util.d(""))
            })
        addDispose(getGenerateImageDisposable)
    }

    //点击直接使用文字
    private fun startPostText() {
        PostFeedLogger.clkChooseTxtImgType(
            PageUtils.findPageId(this),
            2
        )
        val postedText = mBinding.editText.text.toString().trim()
        // With the flag set, the text goes into a draft for the posting flow. Otherwise it is
        // returned to the caller as the activity result.
        if (openPostFeedPage) {
            val draft = this.tempFeedDraft
                ?: FeedDraftEntity.buildDraftEntity(1, null, "", null,
                    null, "")
            // The flag makes the append happen at most once per draft. A draft text "abc" with
            // input "xyz" becomes "abc xyz"; a later tap reuses the draft unchanged.
            if (!draft.draftBody.savePostGenerateText) {
                //补充文生图文案(文字贴原文，文生图贴生成的文案)
                val text = if (draft.draftBody.text.isNullOrEmpty()) {
                    postedText
                } else {
                    "${draft.draftBody.text} $postedText"
                }
                draft.draftBody.text = text
                draft.draftBody.savePostGenerateText = true
            }
            PostEntranceUtils.postFeedWithText(this@PostTextInputActivity, draft)
        } else {
            val intent = Intent()
            intent.putExtra(Util.d(""), postedText)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }


    //发帖页返回的结果
    private fun handlePostFeedPageResult(resultCode: Int, data: Intent?) {
        // On success the result is passed straight up to this screen's caller. Otherwise the
        // returned draft is kept so the next attempt continues from it.
        if (resultCode == Activity.RESULT_OK) {
            //直接返回发帖结果
            this@PostTextInputActivity.setResult(resultCode, data)
            finish()
        } else {
            tempFeedDraft = data?.getParcelableExtra(Util.d(""))
        }
    }

    //AI绘画页返回的结果
    private fun handleTextToImageResult(resultCode: Int, data: Intent?) {
        // Same handling as the posting-page result, for the image screen launched with request
        // code 106.
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data)
            finish()
        } else {
            tempFeedDraft = data?.getParcelableExtra(Util.d(""))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 37 goes to the posting-page handler and 106 to the image-screen handler; any other code
        // is ignored.
        when (requestCode) {
            37 ->
                handlePostFeedPageResult(resultCode, data)

            106 ->
                handleTextToImageResult(resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back is swallowed while the loading dialog is up, so the request can only be abandoned
        // by dismissing the dialog.
        if (loadingDialog?.isShowing == true) {
            return
        }
        inputPanel?.run {
            if (handleBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending progress tick so the handler does not keep running it after the
        // activity is destroyed.
        updateProgressRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(PageParam())
    }
}
