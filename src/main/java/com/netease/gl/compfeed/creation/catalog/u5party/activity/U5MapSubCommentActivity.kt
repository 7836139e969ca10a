/*
 * An activity that shows one main comment with its replies in a sheet that slides up from the
 * bottom, loads the replies page by page and posts new replies. On create, the view model reads
 * the intent and `refreshData` fetches the main comment. When `mainCommentWrapperLd` delivers it,
 * the header is filled and the first reply list request starts; later pages come from scrolling
 * down, and all results arrive as a triple on `subCommentListLd`. The flag `mLoadingData` lets
 * only one request run at a time. A reply goes from `showCommentDialog` through the panel listener
 * to `sendComment`, which posts a `CommentPostEvent` tagged with the adapter's hash code; the
 * matching `CommentPostStatusEvent` comes back to `onEvent`, which on success inserts the new
 * reply at the top.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.U5PartyCacheHelper
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.U5MapSubCommentAdapter
import com.netease.gl.compfeed.creation.catalog.u5party.helper.MapSubCommentController
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapSubCommentViewModel
import com.netease.gl.compfeed.databinding.ActivityU5SubCommentBinding
import com.netease.gl.compfeed.input.scene.comment.CommentPanelListener
import com.netease.gl.compfeed.input.scene.comment.FeedCommentDialogV2
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.compfeed.post.event.CommentPostEvent
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.ui.rv.RecyclerViewUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.keyboard.widget.ReplyTarget
import com.netease.gl.service.base.model.LinkTitleCache
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class U5MapSubCommentActivity : GLActivity(), MapSubCommentController {
    companion object {
        private const val EXTRA_MAP_OWNER = ""

        /**
         * Puts the main comment, square id and map owner into the intent. The new-task flag is
         * added only for a non-Activity context, because Android refuses to start an activity from
         * such a context without it.
         */
        @JvmStatic
        fun start(context: Context, mainComment: Comment?, squareId: String?, mapOwner: String?) {
            val intent = Intent(context, U5MapSubCommentActivity::class.java)
            intent.putExtra(Util.d(""), mainComment)
            intent.putExtra(Util.d(""), squareId)
            intent.putExtra(Util.d(""), mapOwner)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Launches by ids instead of a comment object. It returns without starting anything when
         * the map id or the comment id is null or blank; the sub comment id, square id and owner
         * may be null.
         */
        @JvmStatic
        fun start(context: Context, mapId: String?, commentId: String?,
                  subCommentId: String?, squareId: String?, mapOwner: String?) {
            if (mapId.isNullOrBlank() || commentId.isNullOrBlank()) {
                return
            }
            val intent = Intent(context, U5MapSubCommentActivity::class.java)
            intent.putExtra(Util.d(""), mapId)
            intent.putExtra(Util.d(""), commentId)
            intent.putExtra(Util.d(""), subCommentId)
            intent.putExtra(Util.d(""), squareId)
            intent.putExtra(Util.d(""), mapOwner)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in `onCreate` right after the transition call and before any view setup, so every
     * later use finds it set.
     */
    private lateinit var binding: ActivityU5SubCommentBinding

    /**
     * Set to true before the main comment request or a reply page request starts. The two LiveData
     * observers set it back to false, so a second load is ignored until the pending one answers.
     */
    private var mLoadingData = false
    private val viewModel: U5MapSubCommentViewModel by lazy { getViewModel(U5MapSubCommentViewModel::class.java) }
    private val mAdapter = U5MapSubCommentAdapter()
    private val panelListener by lazy { U5SubCommentPanelListener() }
    /**
     * Created on first use and reused for every reply. Image picker results are forwarded to it in
     * `onActivityResult`.
     */
    private val mCommentDialog by lazy {
        FeedCommentDialogV2(this)
    }
    /**
     * Read from the intent once; a missing extra becomes an empty string.
     */
    private val u5MapOwner by lazy {
        intent.getStringExtra(Util.d("")) ?: ""
    }
    /**
     * Cleared by `onNoMore`, which stops scroll paging. It is set again when a refresh response
     * arrives.
     */
    private var mAutoLoadMore = true

    override fun getStatusBarColor(): Int = android.R.color.transparent

    override fun supportSwipeBack(): Boolean {
        return false
    }

    override fun getCircleId(): String {
        return viewModel.circleId
    }

    override fun getMapId(): String {
        return viewModel.mapId
    }

    override fun getMapOwner(): String {
        return u5MapOwner
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(U5MapSubCommentPageParam())
    }

    /**
     * Observers are attached before `refreshData`, so the first answer from the view model is not
     * missed. When `initParams` rejects the intent, the activity finishes before any view,
     * listener or EventBus setup takes place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transitionOpen()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_u5_sub_comment)
        if (!viewModel.initParams(intent)) {
            finish()
            return
        }
        initView()
        initListener()
        subscribeToViewModel()
        refreshData()
        binding.loadWidget.onStateChanged(2)
        EventbusUtil.register(this)
    }

    private fun initListener() {
        // Dragging the toolbar far enough dismisses the sheet, which finishes the activity the
        // same way the close button does.
        LightDialogDragHelper(binding.dragToolbar, binding.root)
            .setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
                override fun onDismiss() {
                    finish()
                }
            })
        binding.ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                finish()
            }
        })
        // A tap on the container closes the screen, as the close button does.
        binding.llContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                finish()
            }
        })
        binding.tvReply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                showCommentDialog(null)
                EggPartyLogHelper.clkMapCommentCard(PageUtils.findPageId(this@U5MapSubCommentActivity), "", "", Util.d(""))
            }
        })
        // Only downward scrolls (`dy > 0`) try to load more, so scrolling back up never starts a
        // request.
        binding.commentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    autoLoadMore()
                }
            }
        })
        binding.refreshLayout.setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
            override fun onPullDistance(distance: Int) {
            }

            override fun onPullEnable(enable: Boolean) {
            }

            // Pull to refresh first resets the paging parameters in the view model, then reloads
            // from the main comment. It does nothing while another load is running.
            override fun onRefresh() {
                viewModel.resetSubCommentParams()
                refreshData()
            }
        })
    }

    /**
     * Starts preloading when the last visible row is within three rows of the end. With 20 items,
     * a last visible position of 17 gives 17 + 3 = 20 >= 20, so the next page is requested;
     * position 16 gives 19 and nothing happens. Lists of two or fewer items never start paging.
     */
    private fun autoLoadMore() {
        // 数据正在加载
        if (mLoadingData) {
            return
        }
        // 再加载全部评论，不需要自动加载
        if (!mAutoLoadMore) {
            return
        }
        if (binding.commentList.layoutManager !is LinearLayoutManager) {
            return
        }
        val adapter = mAdapter
        val dataCount = adapter.itemCount
        val lm: LinearLayoutManager = binding.commentList.layoutManager as LinearLayoutManager
        val visibleLast = lm.findLastVisibleItemPosition()
        // Without any replies loaded there is nothing to page after, so no request is made.
        if (!adapter.hasSubComment) {
            return
        }
        // 预加载
        if (visibleLast + 3 >= dataCount && dataCount > 2) {
            loadSubCommentData(false)
        }
    }

    private fun initView() {
        binding.commentList.setLayoutManager(LinearLayoutManager(this))
        RecyclerViewUtil.closeAnimator(binding.commentList)
        binding.commentList.adapter = mAdapter
        binding.loadWidget.setClickable(false)
        binding.loadWidget.setFocusable(false)
        // Registers the resources for each load widget state code: 8 gets the bye-bye picture, the
        // load-failed text and a retry action; 16 gets the network-error picture, the no-network
        // tip and a retry action; 4 gets the defeat picture and the no-data text.
        binding.loadWidget.putImageRes(8, R.drawable.pic_byebye)
        binding.loadWidget.putImageRes(4, R.drawable.pic_defeat)
        binding.loadWidget.putImageRes(16, R.drawable.pic_net_error)
        binding.loadWidget.putActionText(8, R.string.retry)
        binding.loadWidget.putActionText(16, R.string.retry)
        binding.loadWidget.putStateText(16, R.string.not_net_tip)
        binding.loadWidget.putStateText(
            8,
            R.string.main_game_circle_feed_list_fragment_failed_to_load
        )
        binding.loadWidget.putStateText(4, R.string.no_data)
        binding.loadWidget.setOnActionClickedListener(object :
            ILoadWidget.OnActionClickedListener {
            // Any action button restarts the full load from the main comment and puts the widget
            // into state 2, the same state `onCreate` sets.
            override fun onActionClicked(actionType: Int) {
                refreshData()
                binding.loadWidget.onStateChanged(2)
            }
        })
        binding.refreshLayout.disablePull()
        binding.refreshLayout.setRefreshEnabled(true)
        binding.refreshLayout.attachRefresh(this, null)
        // In minor mode the reply bar shows the action-not-allowed hint; `showCommentDialog`
        // blocks the reply itself.
        binding.tvReply.setHint(if (MinorHelper.isMinorMode()) R.string.feed_disallow_action else R.string.reply_comment)
        initPageParam()
    }

    /**
     * Fills the page logging parameter from the cached map facade. Each missing field becomes an
     * empty string. Any exception is swallowed, so a logging problem cannot stop view setup.
     */
    private fun initPageParam() {
        try {
            val param = singlePageInfo.param
            val u5MapSubCommentPageParam = param as? U5MapSubCommentPageParam
            val mapFacade = U5PartyCacheHelper.getMapFacadeEntity()
            if (u5MapSubCommentPageParam != null) {
                u5MapSubCommentPageParam.map_id = mapFacade?.map?.mapId ?: ""
                u5MapSubCommentPageParam.map_name = mapFacade?.map?.mapName ?: ""
                u5MapSubCommentPageParam.map_uid = mapFacade?.user?.uid ?: ""
                u5MapSubCommentPageParam.map_author_role_id = mapFacade?.map?.roleId ?: ""
                u5MapSubCommentPageParam.map_author_role_name = mapFacade?.map?.roleName ?: ""
                // The view model already holds this id, because `initParams` succeeded before
                // `initView` runs.
                u5MapSubCommentPageParam.comment_id = viewModel.mainCommentId
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * `displayAll` is true only for the first request that follows the main comment. Footer state
     * 1 is shown only for the later paging requests.
     */
    private fun loadSubCommentData(displayAll: Boolean) {
        if (mLoadingData) {
            return
        }
        mLoadingData = true
        if (!displayAll) {
            mAdapter.updateFooterView(1)
        }
        viewModel.fetchSubCommentList(displayAll)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    private fun subscribeToViewModel() {
        // For a true value, state 8 is shown when the network is up and 16 when it is down, and a
        // running pull refresh is stopped. For a false value the widget goes to state 1.
        viewModel.errorLd.observe(this, {
            if (it) {
                if (NetworkUtil.isNetAvailable(this)) {
                    binding.loadWidget.onStateChanged(8)
                } else {
                    binding.loadWidget.onStateChanged(16)
                }
                binding.refreshLayout.setRefreshing(false)
            } else {
                binding.loadWidget.onStateChanged(1)
            }
        })

        // The flag is cleared before `loadSubCommentData(true)`. Without this, the flag still held
        // from `refreshData` would make that call return at once, and no replies would load.
        viewModel.mainCommentWrapperLd.observe(this, {
            updateTitle()
            mAdapter.initMainComment(it)
            mLoadingData = false
            loadSubCommentData(true)
        })

        // The triple is read in this order: whether this is a refresh, whether no more pages
        // follow, and the replies in this batch.
        viewModel.subCommentListLd.observe(this, {
            val refresh = it.first
            val noMore = it.second
            val subComments = it.third
            val adapter = mAdapter
            mLoadingData = false
            if (refresh) {
                mAutoLoadMore = true
                binding.refreshLayout.setRefreshing(false)
            }
            // An empty refresh leaves the adapter as it is. An empty paging result ends paging. In
            // both cases the early return skips the `noMore` check.
            if (subComments.isEmpty()) {
                if (refresh) {
                    // 第一次刷新都没有查询到数据的时候，空白吧
                } else {
                    onNoMore()
                }
                return@observe
            }
            // A refresh replaces the list; a later page is appended to it.
            if (refresh) {
                adapter.setSubCommentList(subComments)
            } else {
                adapter.appendSubCommentList(subComments)
            }
            if (noMore) {
                onNoMore()
            }
        })
    }

    @SuppressLint("")
    private fun updateTitle() {
        // A missing record or a count of 0 falls to the fixed title. For example, a count of 5
        // gives the text "5" followed by the suffix.
        val commentCount = viewModel.mainCommentWrapper.comment?.record?.commentCount ?: 0
        if (commentCount > 0) {
            binding.tvTitle.text = "${commentCount}${Util.d("")}"
        } else {
            binding.tvTitle.text = Util.d("")
        }
    }

    /**
     * Footer state 6 is shown, and scroll paging stays off until the next refresh response turns
     * it back on.
     */
    private fun onNoMore() {
        mAutoLoadMore = false
        mAdapter.updateFooterView(6)
    }

    private fun refreshData() {
        if (mLoadingData) {
            return
        }
        mLoadingData = true
        viewModel.initData()
    }

    /**
     * Builds a reply draft on the main comment's object id. The chosen reply id is used as both
     * `replyId` and `parent`. Content, rich text, media and repost settings are copied from what
     * the dialog produced. Returns at once for a null source.
     */
    private fun sendComment(sourceComment: Comment?, replyId: String?) {
        if (sourceComment == null) {
            return
        }
        val circleId = getCircleId()
        // 创建二级回复草稿箱
        val mainComment = viewModel.mainCommentWrapper.comment
        val draft = Comment.buildObjectCommentDraft(mainComment?.objectId, Util.d(""))
        draft.replyId = replyId
        draft.parent = replyId
        draft.replyTypeStr = Util.d("")
        // 输入的正文内容
        draft.content = sourceComment.content
        draft.squareId = circleId
        // 文本回复
        draft.commentRich = sourceComment.commentRich
        draft.commentMediaRich = sourceComment.commentMediaRich
        draft.isRepostToFeed = sourceComment.isRepostToFeed
        // 转发内容
        draft.repostContent = sourceComment.repostContent
        // When the draft fails `meetToPost`, the cover in the dialog is reset and a toast is
        // shown, and the dialog stays open for editing. Otherwise the post is handed off through
        // EventBus with the adapter's hash code as the sender id.
        if (!draft.meetToPost()) {
            mCommentDialog.resetCover()
            ToastUtil.showLongToast(this, Util.d(""))
        } else {
            draft.resetType()
            EventbusUtil.post(CommentPostEvent(draft, null, mAdapter.hashCode(), circleId))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommentPostStatusEvent) {
        // Status events from other screens carry a different sender id and are ignored. The
        // adapter's Int hash code is widened to Long so it can be compared with `fromId`.
        if (event.fromId != mAdapter.hashCode().toLong()) {
            return
        }
        // The dialog closes for every status aimed at this screen, whether the post succeeded or
        // failed.
        mCommentDialog.dismiss()
        when (event.status) {
            // Status 3 shows the success toast, increases the stored comment count, refreshes the
            // title, clears the link title cache and inserts the new reply.
            3 -> {
                ToastUtil.showLongToast(this, this.getString(R.string.comment_publish_success))
                viewModel.updateCommentCount(true)
                updateTitle()
                LinkTitleCache.getInstance().clear()
                onCommentPosted(event.data!!)
            }
            // Statuses 4 and 5 show the event's message, or the generic publish-failed text when
            // that message is empty.
            4, 5 -> {
                val message = if (!TextUtils.isEmpty(event.message)) event.message else getString(R.string.comment_publish_fail)
                GlToastUtil.showFailToast(this, message, getString(R.string.comment_publish_fail_by_no_net))
            }
            8 -> {
                ToastUtil.showLongToast(this, getString(R.string.env_review_fail))
            }
            6 -> {
                ToastUtil.showLongToast(this, getString(R.string.sorry_feed_already_delete))
            }
            else -> {
                // Any other status shows a toast only when it carries a message.
                if (!TextUtils.isEmpty(event.message)) {
                    ToastUtil.showLongToast(this, event.message)
                }
            }
        }
    }

    /**
     * 刚刚发布的回复，添加到二级评论第一个位置
     */
    private fun onCommentPosted(comment: Comment) {
        // Does nothing when no feed repository is available. Otherwise it looks up the author's
        // user info and only then scrolls to the top and inserts the reply at position 0, together
        // with that user info.
        val feedRepo = RepoHelper.getUserRepos()?.getFeedRepo() ?: return
        // 异步查询当前用户信息
        feedRepo.queryUserInfoAsync(comment.uid)?.observe(this, {
            // 滚动到第一条二级回复评论上
            try {
                binding.commentList.scrollToPosition(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 添加评论
            mAdapter.insertSubCommentTop(CreationSubCommentInfo(comment, it))
        })
    }

    /**
     * Picker results reach the dialog only while it is showing; otherwise they are dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mCommentDialog.isShowing) {
            mCommentDialog.hookPickerImage(requestCode, resultCode, data)
        }
    }

    /**
     * Opens the report screen only after the auth check passes.
     */
    override fun reportComment(comment: Comment) {
        if (!checkAuthState(false)) {
            return
        }
        FeedRouter.router.startGameCreationCommentReport(this, comment.uid, comment)
    }

    /**
     * Minor mode shows the teen-restriction toast. A failed auth check or a game-login intercept
     * also stops the reply. The @ and voice inputs are turned off. Replying to a sub comment whose
     * author has a nick prefills "reply" plus that nick; otherwise only a hint is set.
     */
    override fun showCommentDialog(subComment: CreationSubCommentInfo?) {
        if (MinorHelper.isMinorMode()) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction()
            return
        }
        if (!checkAuthState(false)
            || Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d(""))) {
            return
        }
        val visibilitySetter = mCommentDialog
        visibilitySetter.setShowAt(false)
        visibilitySetter.setShowVoice(false)
        val replyTarget = ReplyTarget()
        val nick = subComment?.userInfo?.nick
        if (nick.isNullOrBlank()) {
            // 回复主评论
            replyTarget.setsHint(Util.d(""))
        } else {
            // 回复：xxxx
            replyTarget.setContent(this.getString(R.string.reply_comment_has_user) + nick + Util.d(""))
        }
        // The target is the sub comment's id, then the main comment's id, then an empty string.
        // For example, the reply bar passes null, so the reply goes to the main comment.
        val replyId = subComment?.comment?.id ?: viewModel.mainCommentWrapper.comment?.id ?: ""
        panelListener.replyId = replyId
        mCommentDialog.show(replyTarget, null, panelListener)
    }

    /**
     * Removing a like is done by the view model. The caller's observer, when given, is bound to
     * this activity's lifecycle.
     */
    override fun deleteMapSubCommentLike(commentId: String?, liveObserver: Observer<Pair<Boolean, String>>?) {
        val data = viewModel.deleteMapSubCommentLike(commentId)
        if (liveObserver != null) {
            data.observe(this, liveObserver)
        }
    }

    /**
     * Adds a like in the same way as `deleteMapSubCommentLike`, with the caller's observer bound
     * to this activity's lifecycle.
     */
    override fun addMapSubCommentLike(commentId: String?, liveObserver: Observer<Pair<Boolean, String>>?) {
        val data = viewModel.addMapSubCommentLike(commentId)
        if (liveObserver != null) {
            data.observe(this, liveObserver)
        }
    }

    /**
     * The exit animation is set after `super.finish()`, as `overridePendingTransition` requires,
     * so every way of closing the screen slides it out toward the top.
     */
    override fun finish() {
        super.finish()
        transitionExit()
    }

    private fun transitionExit() {
        try {
            // 上滑消失
            overridePendingTransition(0, R.anim.activity_exit_from_top)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called before `setContentView` in `onCreate`: the screen slides up from the bottom while the
     * activity underneath does not animate.
     */
    private fun transitionOpen() {
        try {
            overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the reply id chosen in `showCommentDialog` until the user sends. `onSendCommit` always
     * returns true, whether or not `sendComment` went on to post.
     */
    inner class U5SubCommentPanelListener : CommentPanelListener {
        var replyId: String? = null

        override fun onSendCommit(commentSource: Comment?): Boolean {
            sendComment(commentSource, replyId)
            return true
        }
    }

    /**
     * Page logging parameters. `initPageParam` fills them from the cached map facade and the main
     * comment id.
     */
    class U5MapSubCommentPageParam : Param(Util.d("")) {
        var comment_id: String? = null
        var map_id: String? = null
        var map_name: String? = null
        var map_uid: String? = null
        var map_author_role_id: String? = null
        var map_author_role_name: String? = null
    }

}
