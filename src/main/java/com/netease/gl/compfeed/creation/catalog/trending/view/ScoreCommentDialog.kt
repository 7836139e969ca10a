/*
 * A comment dialog that can show a one-to-five star rating row above the text input and submits
 * the comment together with the chosen score. start() or startForReply() first stores the rating
 * and reply state, then initDialogView() configures the header, star tints, the share-as-feed
 * checkbox and the collapsed height, and finally shows the base dialog with panelListener and
 * registers the instance with ScoreCommentDialogManager. Tapping a star updates starCount and
 * posts a ScoreRatePostEvent with the score doubled. The expand button switches the content layout
 * between a collapsed AT_MOST height and a computed EXACTLY height, and each mode change resizes
 * the editor. On send, a Comment draft gets the score and reply fields, is posted as a
 * CommentPostEvent, and the dialog is dismissed.
 */
package com.netease.gl.compfeed.creation.catalog.trending.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.LayoutScoreCommentDialogHeaderBinding
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreRatePostEvent
import com.netease.gl.compfeed.feed.util.FeedBunUtil
import com.netease.gl.compfeed.input.scene.comment.BaseFeedCommentDialog
import com.netease.gl.compfeed.input.scene.comment.CommentPanelListener
import com.netease.gl.compfeed.post.event.CommentPostEvent
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.keyboard.widget.ReplyTarget
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.widget.ExpandableMaxHeightConstraintLayout
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.xcrash.Util

import inputmethod.InputMethodUtil

import kotlin.math.min

/**
 * Score state lives in plain fields that start() or startForReply() overwrite, so one instance can
 * be shown again with different arguments.
 */
class ScoreCommentDialog(context: Context) : BaseFeedCommentDialog(context) {

    private companion object {
        /**
         * Preference key read in initDialogView and written in onActionSelectedChanged, so the
         * share-as-feed choice of this dialog is kept under its own key.
         */
        private const val KeyScoreCommentShareAsFeed = ""

        /**
         * Kept in the companion, so every instance shares it: the first call to
         * addEmotionToTextAsync fills it on an IO thread, and later calls read it synchronously.
         */
        private var bunFeedTagMap: Map<String, String>? = null
    }

    //是否可打分
    private var canRate = false

    //条目id
    private var itemId: String? = null

    //回复时的评论id
    private var replayCommentId: String? = null

    //原始分数
    private var originStarCount: Int = 0

    //当前分数
    private var starCount: Int = 0

    /**
     * Supplies ratingStarColor for selected stars; when it is null or holds an unparseable value,
     * safeParseColor returns its default colour.
     */
    private var themeColorExt: ThemeColorExt? = null

    private val mTvTextCount: TextView = findViewById(R.id.tv_text_count)
    /**
     * Container that the score header binding below inflates into with attachToParent set to true,
     * and whose measured height calculateExpandedHeight subtracts.
     */
    private val headerLayout: FrameLayout = findViewById(R.id.layout_extra_header)

    //是否展开输入框
    private var isInputExpanded = false

    //打分控件的binding
    private val scoreBinding: LayoutScoreCommentDialogHeaderBinding =
        LayoutScoreCommentDialogHeaderBinding.inflate(
            LayoutInflater.from(context),
            headerLayout,
            true
        )

    private val ivExpandCollapse by kotlin.lazy {
        findViewById<ImageView>(R.id.iv_expand_collapse)
    }
    private val contentLayout by kotlin.lazy {
        findViewById<ExpandableMaxHeightConstraintLayout>(R.id.content_layout)
    }
    private val editor by kotlin.lazy {
        findViewById<EditText>(R.id.widget_reply_panel_editor)
    }
    /**
     * Order matters: a star's index plus one is the score it sets, so ivStar1 gives 1 and ivStar5
     * gives 5.
     */
    private val starViewList = listOf<ImageView>(
        scoreBinding.ivStar1,
        scoreBinding.ivStar2,
        scoreBinding.ivStar3,
        scoreBinding.ivStar4,
        scoreBinding.ivStar5
    )

    /**
     * Kotlin runs property initializers and init blocks in textual order, so scoreBinding and
     * starViewList already exist when the listeners are attached here.
     */
    init {
        maxInputLines = 8

        initScoreStarListener()
        initExpandCollapseButton()
        initContentLayoutListener()
    }

    private fun initScoreStarListener() {
        val starList = starViewList
        // 所有星星共用一个点击监听，根据被点击星星的位置计算分数
        val clickListener = object : View.OnClickListener {
            override fun onClick(ivStar: View?) {
                if (Utils.isFastClick()) {
                    return
                }
                // Only the five stars carry this listener, so indexOf yields 0 to 4 and
                // clickedStar yields 1 to 5; tapping the third star gives 3 stars and an event
                // score of 6.
                val clickedStar = starList.indexOf(ivStar) + 1
                updateStarsDisplay(clickedStar)

                //分数变化时更新状态并发送打分事件
                if (starCount != clickedStar) {
                    val originStarCount = starCount
                    starCount = clickedStar
                    updateScoreState()

                    // This is the local copy of the previous starCount, not the field set in
                    // initDialogView, so isFirst is true only when the score moves up from 0.
                    val isFirst = originStarCount <= 0
                    EventbusUtil.post(ScoreRatePostEvent(itemId, starCount * 2, isFirst))
                }
            }
        }
        starList.forEach { it.setOnClickListener(clickListener) }
    }

    @SuppressLint("ResourceAsColor")
    private fun updateScoreState() {
        // The title gets the grey colour only when rating is allowed and a score exists; otherwise
        // it gets the black colour.
        if (canRate && starCount > 0) {
            scoreBinding.tvScoreTitle.text = Util.d("")
            scoreBinding.tvScoreTitle.setTextColor(
                context.getColor(R.color.color_3C3C43_alpha_60)
            )
        } else {
            scoreBinding.tvScoreTitle.text = Util.d("")
            scoreBinding.tvScoreTitle.setTextColor(Color.BLACK)
        }
    }

    private fun initExpandCollapseButton() {
        ivExpandCollapse.setOnClickListener {
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            toggleInputExpansion()
        }
    }

    private fun initContentLayoutListener() {
        // The layout reports whether it is measuring in AT_MOST or EXACTLY mode, and
        // adjustEditorHeightMode sizes the editor to match.
        contentLayout.setOnModeChangeListener { mode ->
            adjustEditorHeightMode(mode)
        }
    }

    /**
     * Must run after canRate, starCount and replayCommentId are set and before show; it also
     * snapshots the starting score into originStarCount, which onSendCommit checks.
     */
    private fun initDialogView() {
        // 管理打分控件的显示
        scoreBinding.root.visibility = if (canRate) View.VISIBLE else View.GONE
        updateStarsDisplay(starCount)
        if (canRate) {
            updateScoreState()
        }
        originStarCount = starCount
        scoreBinding.tvScoreTitle.paint.isFakeBoldText = true

        // 发布为动态复选框
        tvAction?.visibility = if (replayCommentId.isNullOrEmpty()) View.VISIBLE else View.GONE
        tvAction?.isSelected = replayCommentId.isNullOrEmpty() && (GlSharePreferencesUtil.getBoolean(
            Util.d(KeyScoreCommentShareAsFeed),
            true
        ) == true)

        // 重置为收起时的最大高度
        contentLayout.setCustomMaxHeight(getCollapsedMaxHeight(), View.MeasureSpec.AT_MOST)
    }

    /**
     * Example at density 3 with a 2000px window, an 800px keyboard and a 300px header: 2000 - 800
     * - 180 - 300 - 36 - 36 = 648px. That is above the collapsed 148dp (444px), so 648 is used;
     * any smaller result is raised to the collapsed height.
     */
    private fun calculateExpandedHeight(): Int {
        val screenHeight = DisplayUtil.getWindowHeight(context)
        val keyboardHeight = InputMethodUtil.getKeyboardHeight(context)
        // 可用高度 = 窗口高度 - 键盘高度 - 60dp - 头部高度 - 上下各12dp
        val maxAvailableHeight =
            screenHeight - keyboardHeight - DisplayUtil.dip2px(
                context,
                60f
            ) - headerLayout.measuredHeight - DisplayUtil.dip2px(
                context,
                12f
            ) - DisplayUtil.dip2px(context, 12f)
        // 限制在收起高度和窗口高度之间
        return maxAvailableHeight.coerceIn(
            getCollapsedMaxHeight(),
            screenHeight
        )
    }

    private fun toggleInputExpansion() {
        isInputExpanded = !isInputExpanded
        changeMaxHeightAndIcon()
    }

    /**
     * In AT_MOST mode the editor wraps its content up to 6 lines. In EXACTLY mode a height of 0
     * makes it fill its constraints with unlimited lines, aligned to the top. Layout params are
     * reassigned only when the height actually changes, which avoids needless layout requests.
     */
    private fun adjustEditorHeightMode(mode: Int) {
        val params = editor.layoutParams as? ConstraintLayout.LayoutParams
        params?.let {
            when (mode) {
                View.MeasureSpec.AT_MOST -> {
                    editor.maxLines = 6
                    editor.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    if (it.height != ConstraintLayout.LayoutParams.WRAP_CONTENT) {
                        it.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        editor.layoutParams = it
                    }
                }

                View.MeasureSpec.EXACTLY -> {
                    editor.maxLines = Int.MAX_VALUE
                    editor.gravity = Gravity.TOP
                    if (it.height != 0) {
                        it.height = 0
                        editor.layoutParams = it
                    }
                }
            }
        }
    }

    /**
     * Every star uses the same drawable and only the tint changes; a star is selected when its
     * index is below selectedStars, so 0 leaves all five unselected.
     */
    private fun updateStarsDisplay(selectedStars: Int) {
        val v = themeColorExt?.ratingStarColor
        val selectedColor = safeParseColor(v)

        val unselectedColor = -2894891  // 未选中颜色
        starViewList.forEachIndexed { index, imageView ->
            if (index < selectedStars) {
                imageView.setImageResource(R.drawable.ic_score_rating_dialog_star)
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(selectedColor))
            } else {
                imageView.setImageResource(R.drawable.ic_score_rating_dialog_star)
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(unselectedColor))
            }
        }
    }

    /**
     * Null or blank input returns the default directly; Color.parseColor throws on a malformed
     * string, and that exception is also turned into the default.
     */
    private fun safeParseColor(s: String?): Int {
        val isNullOrEmpty = s == null || s.isBlank()
        val defaultColor = -8826614

        if (isNullOrEmpty) {
            return defaultColor
        }

        try {
            return Color.parseColor(s)
        } catch (_: Exception) {

        }

        return defaultColor
    }

    /**
     * Called on toggle and after the rich preview is shown or hidden, because
     * getCollapsedMaxHeight depends on whether richContent is visible.
     */
    private fun changeMaxHeightAndIcon() {
        if (isInputExpanded) {
            val expandedHeight = calculateExpandedHeight()
            contentLayout.setCustomMaxHeight(
                expandedHeight,
                View.MeasureSpec.EXACTLY
            )
            ivExpandCollapse.setImageResource(R.drawable.icon_score_collapse)
        } else {
            contentLayout.setCustomMaxHeight(
                getCollapsedMaxHeight(),
                View.MeasureSpec.AT_MOST
            )
            ivExpandCollapse.setImageResource(R.drawable.icon_input_expand)
        }
    }

    //收起状态下的最大高度
    private fun getCollapsedMaxHeight(): Int {
        // A visible rich preview needs more room, so the collapsed limit grows from 148dp to
        // 234dp.
        return if (richContent.isVisible) {
            DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 234f)
        } else {
            DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 148f)
        }
    }

    override fun getDialogLayout(): Int {
        return R.layout.dialog_score_comment_layout
    }

    /**
     * The base view setup runs first, so sendBtn exists before its background is replaced.
     */
    override fun initView(context: Context?) {
        super.initView(context)
        sendBtn?.setBackgroundResource(R.drawable.se_common_button2)
    }

    /**
     * Counter rules: 280 characters or fewer hides it; 281 to 300 shows the characters left, so
     * 290 shows "10"; above 300 shows the excess in a second colour, so 305 shows "5". Null text
     * counts as 0.
     */
    override fun notifyInputTextChanged(text: CharSequence?, count: Int) {
        super.notifyInputTextChanged(text, count)
        val inputLength = text?.length ?: 0
        val maxInputLength = 300
        if (inputLength in 281..300) {
            mTvTextCount.text = "${maxInputLength - inputLength}"
            mTvTextCount.setTextColor(0x28324880)
            mTvTextCount.visibility = View.VISIBLE
        } else if (inputLength > maxInputLength) {
            mTvTextCount.text = "${inputLength - maxInputLength}"
            mTvTextCount.setTextColor(-374198)
            mTvTextCount.visibility = View.VISIBLE
        } else {
            mTvTextCount.visibility = View.GONE
        }
    }

    /**
     * Collapses the input if it was expanded, so the next show starts collapsed, and removes this
     * instance from the manager.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (isInputExpanded) {
            toggleInputExpansion()
        }

        ScoreCommentDialogManager.clearDialog()
    }

    // [ 复写方法 ]
    override fun showRich(url: String?) {
        // The close button stays hidden until the image has loaded; both listener callbacks return
        // false, so Glide still applies the image or the error placeholder itself.
        richContent.visibility = View.VISIBLE
        richClose.visibility = View.GONE
        GLImageLoader.build(rich)
            .options()
            .setFormat(DecodeFormat.PREFER_ARGB_8888)
            .setLoadingPlaceHolder(R.drawable.sticker_loading_place_holder)
            .setErrorPlaceHolder(R.drawable.sticker_loading_place_holder)
            .setRadius(12, false)
            .setRequestListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    richClose.visibility = View.VISIBLE
                    return false
                }
            })
            .load(url)
            .into(rich)

        // Recomputes the max height now that richContent is visible, so the collapsed limit
        // becomes 234dp.
        changeMaxHeightAndIcon()
    }

    override fun hideRich() {
        super.hideRich()

        // Recomputes the max height after the preview is hidden, so the collapsed limit returns to
        // 148dp.
        changeMaxHeightAndIcon()
    }

    /**
     * Stores the checkbox state under this dialog's own key, which initDialogView reads back the
     * next time the dialog opens.
     */
    override fun onActionSelectedChanged(isChecked: Boolean) {
        //针对评分弹窗，分开1个原始的存储记录
        GlSharePreferencesUtil.putBoolean(Util.d(KeyScoreCommentShareAsFeed), isChecked)
    }

    /**
     * Without the cache, the map step runs on an IO thread, fills bunFeedTagMap and looks up the
     * string; the insert then happens on the main thread, and errors go to an empty handler.
     */
    private fun addEmotionToTextAsync(key: String, editText: EditText) {
        if (bunFeedTagMap != null) {
            doAddEmotionToText(key, bunFeedTagMap!![key], editText)
        } else {
            io.reactivex.Observable.just(key)
                .map {
                    val feedBunUtil = FeedBunUtil.getInstance(AppProfile.getContext())
                    bunFeedTagMap = feedBunUtil.tagBunMap

                    feedBunUtil.getBunStr(key)
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    doAddEmotionToText(key, it, editText)
                }, Rx2Creator.emptyThrowable())
        }
    }

    /**
     * Inserts the looked-up text at the cursor, or the key itself when that text is empty; a null
     * key inserts nothing, and any exception during insertion is ignored.
     */
    private fun doAddEmotionToText(key: String?, text: String?, editText: EditText) {
        try {
            if (key != null) {
                var value: String? = key
                if (!TextUtils.isEmpty(text)) {
                    value = text
                }
                val editable = editText.text
                val start = editText.selectionStart
                editable.insert(start, value)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Clamps the score to 0 to 5 (7 becomes 5, -1 becomes 0) before initDialogView reads it.
     * Saving the last input is turned off before the dialog is shown.
     */
    fun start(
        itemId: String?,
        canRate: Boolean,
        starCount: Int,
        themeColorExt: ThemeColorExt? = null,
        openWithAction: Int = 0
    ) {
        this.canRate = canRate
        this.starCount = if (starCount <= 0) {
            0
        } else {
            min(5, starCount)
        }
        this.themeColorExt = themeColorExt
        setupParams(itemId)
        initDialogView()
        enableSaveLastInput(false)
        setOpenActionWhenShow(openWithAction)
        super.show(
            ReplyTarget(Util.d(""), ""),
            null,
            panelListener
        )

        // 将当前实例注册到管理器
        ScoreCommentDialogManager.registerDialog(this)
    }

    /**
     * Reply mode turns rating off and resets the score, so the header and the share checkbox are
     * hidden; hint and content prefill the reply target.
     */
    fun startForReply(
        itemId: String?,
        replayCommentId: String? = null,
        hint: String? = null,
        content: String? = null
    ) {
        this.canRate = false
        this.starCount = 0
        setupParams(itemId, replayCommentId)
        initDialogView()
        val target = ReplyTarget(hint, "")
        target.setContent(content)
        super.show(
            target,
            null,
            panelListener
        )

        // 将当前实例注册到管理器
        ScoreCommentDialogManager.registerDialog(this)
    }

    private fun setupParams(itemId: String?, replayCommentId: String? = null) {
        this.itemId = itemId
        this.replayCommentId = replayCommentId
    }

    /**
     * Created lazily on first show; only onSendCommit does any work, and the other callbacks are
     * intentionally empty.
     */
    private val panelListener: CommentPanelListener by kotlin.lazy {
        object : CommentPanelListener {
            override fun onAudio() {

            }

            override fun onPic() {

            }

            override fun onEmoji(open: Boolean) {

            }

            override fun onAt() {

            }

            /**
             * Every path returns true. A null comment or a blank itemId leaves the dialog open and
             * posts nothing.
             */
            override fun onSendCommit(comment: Comment?): Boolean {
                if (comment == null || this@ScoreCommentDialog.itemId.isNullOrBlank()) {
                    return true
                }
                val parsedRepostContent = Util.d("")
                val commentObj =
                    Comment.buildObjectCommentDraft(this@ScoreCommentDialog.itemId, parsedRepostContent)
                // When the header is hidden, stars cannot be tapped, so starCount still equals the
                // starting score: start(canRate = false, starCount = 4) sends 8. A visible header
                // sends starCount times two, which is 0 if no star was picked.
                if (scoreBinding.root.visibility == View.VISIBLE) {
                    //打分界面，直接带上分数
                    commentObj.creationScore = starCount * 2
                } else {
                    //不可评分界面，原始分数有效时才带上分数
                    if (!canRate && originStarCount > 0 && originStarCount <= 5) {
                        commentObj.creationScore = starCount * 2
                    }
                }
                commentObj.content = comment.content
                commentObj.squareId = squareId
                commentObj.commentRich = comment.commentRich
                commentObj.commentMediaRich = comment.commentMediaRich
                commentObj.isRepostToFeed = comment.isRepostToFeed
                commentObj.repostContent = comment.repostContent
                commentObj.isShareAsFeed = tvAction?.isSelected ?: false
                // Only replies set the reply id, the parent and the reply type.
                if (!replayCommentId.isNullOrBlank()) {
                    commentObj.replyId = replayCommentId
                    commentObj.parent = commentObj.replyId
                    commentObj.replyTypeStr = Util.d("")
                }
                commentObj.resetType()
                // A draft that fails meetToPost resets the cover, shows an empty-content toast and
                // keeps the dialog open.
                if (!commentObj.meetToPost()) {
                    resetCover()
                    ToastUtil.showLongToast(context, context.getString(R.string.content_is_empty))
                    return true
                }

                // 发送评论提交事件（回复时也会走这里）
                EventbusUtil.post(CommentPostEvent(commentObj, null, context.hashCode(), squareId))

                // 关闭弹窗（完成操作）
                dismiss()
                // Returned after the CommentPostEvent is posted and the dialog is dismissed.
                return true
            }

            override fun onReplyPanelOpen() {

            }

            override fun onReplyPanelClosed() {

            }
        }
    }
}
