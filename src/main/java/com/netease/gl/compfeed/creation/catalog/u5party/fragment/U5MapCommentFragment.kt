/*
 * Shows the comments for one map in a paged list and keeps that list in step with posting, rating,
 * liking and sorting. initView runs first: it reads the map id from the arguments, builds the
 * adapter and scroll listener, then passes the id to the view model. loadDataWithAuth then calls
 * initData. initData attaches the LiveData observers that feed the adapter and loads the first
 * page as a refresh. Later pages are loaded when scrolling nears the end or when a
 * LoadMoreFragmentEvent is aimed at this instance. EventBus handlers, registered only while the
 * view exists, open the comment dialog, handle post results and patch rows in the adapter.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.U5MapCommentAdapter
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5MapCommentSwitchEvent
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5MapLikeEvent
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5OpenPostCommentDialogEvent
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5PostRatingCommentEvent
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5RatingResultEvent
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5SyncSubCommentEvent
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5MapCommentDataProvider
import com.netease.gl.compfeed.creation.catalog.u5party.model.U5MapCommentDisplayWrapper
import com.netease.gl.compfeed.creation.catalog.u5party.view.U5MapCommentDialog
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapCommentViewModel
import com.netease.gl.compfeed.databinding.FragmentU5MapCommentBinding
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.BaseAuthActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.LoadMoreFragmentEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.LinkTitleCache
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew
import com.netease.gl.servicefeed.feed.event.feed.CommentPickImageEvent
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.FeedObservable
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Map events only take effect when the parent fragment implements U5MapCommentDataProvider and
 * returns a map entity whose id matches mMapId.
 */
class U5MapCommentFragment : GLFragment() {

    /**
     * Resolved lazily, so the view model is first fetched in initView when setMapId is called.
     */
    private val mCommentViewModel by lazy { getViewModel(U5MapCommentViewModel::class.java) }

    private lateinit var mBinding: FragmentU5MapCommentBinding

    /**
     * Read once from the arguments. When it is blank, the rating, reply and like handlers below
     * ignore their events.
     */
    private var mMapId: String? = null

    /**
     * Stops overlapping requests. loadData sets it, and the list observer or the error observer
     * clears it when a result arrives.
     */
    private var mLoadingData = false

    private lateinit var mAdapter: U5MapCommentAdapter

    /**
     * Created on demand in tryGetCommentDialog and reused afterwards, so callers must go through
     * that method instead of reading the field.
     */
    private lateinit var commentDialog: U5MapCommentDialog

    /**
     * onNoMore turns this off, and only a reload result turns it back on, so paging stays stopped
     * after the last page until the next refresh.
     */
    private var mAutoLoadMore = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_u5_map_comment,
            container,
            false
        )

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here and unregistering in onDestroyView keeps handlers that touch mBinding
        // from running without a view.
        EventbusUtil.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }

    /**
     * Order matters here. initExtras must fill mMapId before initViews passes it to the adapter,
     * and the view model gets the same id afterwards.
     */
    override fun initView() {
        super.initView()
        initExtras()
        initViews()
        mCommentViewModel.setMapId(mMapId ?: "")
    }

    /**
     * The isAll flag is not used; every call goes straight to initData.
     */
    override fun loadDataWithAuth(isAll: Boolean) {
        initData()
    }

    private fun initData() {
        // A map reported as deleted shows state 4 with its action text replaced, and nothing is
        // loaded or observed.
        if (parentFragment is U5MapCommentDataProvider && (parentFragment as? U5MapCommentDataProvider)?.mapDelete() == true) {
            mBinding.emptyView.putActionText(4, "")
            mBinding.emptyView.onStateChanged(4)
            return
        }

        // When offline, the empty view switches to state 16, which initViews sets up with the
        // network-error image, the no-network text and a retry action. No observers are attached
        // on this path.
        if (!NetworkUtil.isNetAvailable(context)) {
            updateLoadinghStatus(true)
            mBinding.emptyView.onStateChanged(16)
        } else {
            // Each emission is (reload, noMore, list). For example, reload=true with 10 items and
            // noMore=true replaces the list and then stops paging. reload=false with an empty list
            // only calls onNoMore. reload=true with an empty list clears the adapter and shows
            // state 4.
            mCommentViewModel.getCommentListLd().observe(this) {
                val (reload, noMore, list) = it
                mLoadingData = false
                updateLoadinghStatus(reload)
                val ratingInfo = mCommentViewModel.getRatingInfo()
                if (list.isEmpty()) {
                    if (reload) {
                        mAdapter.setCommentList(arrayListOf(), ratingInfo)
                        mBinding.emptyView.onStateChanged(4)
                    } else {
                        onNoMore()
                    }
                } else {
                    if (reload) {
                        mAdapter.setCommentList(list, ratingInfo)
                    } else {
                        mAdapter.appendComment(list)
                    }

                    if (noMore) {
                        onNoMore()
                    }
                }
            }

            // A failed reload empties the list and shows state 8, which has the failure text and a
            // retry action. A failed later page only sets the footer to 3, so the loaded rows
            // stay. The toast appears only when the error text is non-empty.
            mCommentViewModel.getErrorLd().observe(this) {
                mLoadingData = false
                val (isReload, error) = it
                updateLoadinghStatus(isReload)
                if (isReload) {
                    mAdapter.clearComment()
                    mAdapter.notifyDataSetChanged()
                    mBinding.emptyView.onStateChanged(8)
                } else {
                    mAdapter.updateFooterView(3)
                }

                if (!TextUtils.isEmpty(error)) {
                    ToastUtil.showToast(context, error)
                }
            }

            // Refresh the first item of view type 1 when the user's own rating changes
            mCommentViewModel.getMyRatingChangedLd().observe(tryGetLifecycleOwner()) {
                // This observer uses tryGetLifecycleOwner, not this, and can fire before initViews
                // has set the lateinit adapter, so it checks first.
                if (!::mAdapter.isInitialized) {
                    return@observe
                }

                // The index is -1 when dataList is null or has no item of type 1, and the bounds
                // check then skips the refresh.
                val index = mAdapter.dataList?.indexOfFirst { item -> item.type == 1 } ?: -1
                if (index >= 0 && index < mAdapter.dataList.size) {
                    mAdapter.notifyItemChanged(index)
                }
            }

            // The cached comment for the map is popped whatever the result, so the cache is
            // emptied on failure too. On success, the result's specific field is cast to
            // ScoreDetail and re-posted as a U5RatingResultEvent.
            mCommentViewModel.ratingResultLd.observe(this) {
                val (mapId, result) = it
                val comment = mCommentViewModel.popCommentCache(mapId)
                if (result.isSuccess) {
                    ToastUtil.showToast(context, Util.d(""))
                    EventbusUtil.post(U5RatingResultEvent(comment, result.specific as U5MapRatingStatisticInfoNew.ScoreDetail))
                } else {
                    GlToastUtil.toastGLResult(context, result, Util.d(""))
                }
            }

            loadData(true)
        }
    }

    private fun initViews() {
        mAdapter = U5MapCommentAdapter(this, mCommentViewModel, mMapId)
        mBinding.recyclerview.layoutManager = LinearLayoutManager(context)
        // Every scroll callback calls autoLoadMore, which decides on its own whether a page should
        // be requested.
        mBinding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                autoLoadMore()
            }
        })
        mBinding.recyclerview.adapter = mAdapter

        mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat)
        mBinding.emptyView.putImageRes(16, R.drawable.pic_net_error)
        mBinding.emptyView.putImageRes(4, R.drawable.pic_byebye)

        mBinding.emptyView.putActionText(16, R.string.retry)
        mBinding.emptyView.putActionText(8, R.string.retry)
        mBinding.emptyView.putStateText(
            16,
            R.string.not_net_tip
        )
        mBinding.emptyView.putStateText(8, R.string.egg_party_map_comment_fail)
        mBinding.emptyView.putActionText(4, R.string.egg_party_map_comment_empty_action)
        mBinding.emptyView.putStateText(4, R.string.egg_party_map_comment_empty)

        // State 2 is the starting state until the first result changes it. doRefresh sets the same
        // state again.
        mBinding.emptyView.onStateChanged(2)
        mBinding.emptyView.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            override fun onActionClicked(state: Int) {
                // The state 4 action sends a logged-out user to login. Otherwise, unless the
                // game-auth helper intercepts, it posts a U5PostRatingCommentEvent for this map
                // that this fragment's own handler picks up to open the dialog with rating shown.
                // Any other state retries through doRefresh.
                if (state == 4) {
                    if (!RepoHelper.isLogined()) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    } else if (!Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this@U5MapCommentFragment, Util.d(""))) {
                        EventbusUtil.post(U5PostRatingCommentEvent(mMapId, true, 0, false))
                    }
                } else {
                    doRefresh()
                }
            }
        })
    }

    private fun initExtras() {
        // Without arguments, mMapId stays null and the map-specific handlers return early.
        arguments?.run {
            mMapId = getString(
                    Util.d(""),
                    ""
            )
        }
    }

    /**
     * Calls made while a request is in flight are dropped. For a non-refresh load, footer state 1
     * is set first. The highlight comment id is read again from the arguments on every load.
     */
    private fun loadData(isRefresh: Boolean) {
        if (!mLoadingData) {
            mLoadingData = true
            if (!isRefresh) {
                mAdapter.updateFooterView(1)
            }
            mCommentViewModel.setHighLightCommentId(
                arguments?.getString(
                    Util.d("")
                )
            )
            mCommentViewModel.getCommentList(isRefresh)
        }
    }

    /**
     * Sets the empty view to state 1, the same state onCommentPosted sets before inserting a
     * comment. Only a reload re-enables auto paging.
     */
    private fun updateLoadinghStatus(isReload: Boolean) {
        mBinding.emptyView.onStateChanged(1)
        if (isReload) {
            mAutoLoadMore = true
        }
    }

    /**
     * The adapter is cleared before the reload so that old rows do not stay next to the new first
     * page.
     */
    private fun doRefresh() {
        mAdapter.clearComment()
        mAdapter.notifyDataSetChanged()
        mBinding.emptyView.onStateChanged(2)
        loadData(true)
    }

    /**
     * With 20 items and last visible position 17, 17 + 3 >= 20, so a page is requested. At
     * position 16, 19 < 20, so nothing happens. The adapter must also report comments, and more
     * than 2 items are needed.
     */
    private fun autoLoadMore() {
        val adapterItemCount = mAdapter.itemCount
        if (mBinding.recyclerview.layoutManager is LinearLayoutManager && mAutoLoadMore && !mLoadingData) {
            val layoutManager = mBinding.recyclerview.layoutManager as LinearLayoutManager?
            val lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
            val shouldLoadMore = lastVisibleItem + 3 >= adapterItemCount
            if (mAdapter.hasComment && shouldLoadMore && adapterItemCount > 2) {
                loadData(false)
            }
        }
    }

    private fun onNoMore() {
        mAutoLoadMore = false
        mAdapter.onNoMore()
    }

    /**
     * Returns null only when the fragment has no context and no dialog was created before. A
     * dialog that already exists is returned even without a context.
     */
    private fun tryGetCommentDialog(): U5MapCommentDialog? {
        context?.let { ctx ->
            if (!::commentDialog.isInitialized) {
                commentDialog = U5MapCommentDialog(ctx)
            }
        }
        return if (::commentDialog.isInitialized) commentDialog else null
    }

    /**
     * A FeedObservable with action 17 for a comment on this map is treated as a newly posted
     * comment and inserted locally, without reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(feedObservable: FeedObservable) {
        val comment = feedObservable.comment
        if (comment != null && TextUtils.equals(comment.objectId, mMapId) && feedObservable.action == 17) {
            onCommentPosted(comment)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommentPostStatusEvent) {
        val context = context
        if (context == null || event.fromId != context.hashCode().toLong()) {
            return
        }

        val dialog = tryGetCommentDialog()
        dialog?.dismiss()

        when (event.status) {
            // Status 3 clears the link title cache. If the posted comment carries a score detail,
            // the view model submits the rating, and its result comes back through ratingResultLd.
            3 -> {
                LinkTitleCache.getInstance().clear()
                val comment = event.data
                if (comment.u5MapRatingScoreDetail != null) {
                    mCommentViewModel.postRatingScore(mMapId, comment.id, comment.u5MapRatingScoreDetail, comment)
                }
            }

            8 -> ToastUtil.showLongToast(context, resources.getString(R.string.env_review_fail))

            // Statuses 4 and 5 show the event message, or a fallback text when it is blank,
            // together with the no-network failure string.
            4, 5 -> GlToastUtil.showFailToast(
                context,
                if (event.message.isNullOrBlank()) Util.d("") else event.message,
                getString(R.string.comment_publish_fail_by_no_net)
            )

            else -> {
                if (!TextUtils.isEmpty(event.message)) {
                    ToastUtil.showLongToast(context, event.message)
                }
            }
        }
    }

    /**
     * The row is built only after the user info LiveData emits. A comment with a blank parent goes
     * to the top of the list. Any other comment is added as a sub-comment.
     */
    private fun onCommentPosted(comment: Comment) {
        val userRepos = RepoHelper.getUserRepos()
        val data = userRepos?.feedRepo?.queryUserInfoAsync(comment.uid)
        data?.observe(this) {
            mBinding.emptyView.onStateChanged(1)
            if (comment.parent.isNullOrBlank()) {
                val wrapper = U5MapCommentDisplayWrapper()
                wrapper.comment = comment
                wrapper.userInfo = it
                wrapper.roleInfo = comment.roleEntity
                // Only a score detail with a common score above 0 becomes the row's rating. With a
                // score of 0, the comment is inserted without a rating and the user's older rating
                // rows are left alone.
                val localTempRatingInfo = comment.u5MapRatingScoreDetail?.let { it1 ->
                    if (it1.getCommonScore() > 0) it1 else null
                }
                localTempRatingInfo?.let { ratingInfo ->
                    wrapper.ratingInfo = CreationRatingInfo(comment.id, "", comment.objectId, comment.objectType, ratingInfo)
                    // The user's earlier rating in the adapter is cleared before the rated comment
                    // is inserted at the top.
                    mAdapter.clearOldCommentRating(it.uid)
                }

                mAdapter.insertCommentTop(wrapper)
            } else {
                mAdapter.insertSubComment(comment, it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: U5PostRatingCommentEvent) {
        val parent = parentFragment
        val data = if (parent is U5MapCommentDataProvider) {
            parent
        } else {
            null
        }?.mapEntity()
        if (data == null || mMapId.isNullOrBlank()) {
            return
        }

        // Four conditions must all hold before the dialog opens and a click and an exposure are
        // logged: a map entity exists, the map id is non-blank, both the entity's and the event's
        // ids match it, and the host is a resumed BaseAuthActivity.
        if (mMapId == data.mapId && event.mapId == mMapId && (activity?.let { (it as? BaseAuthActivity)?.isResume } == true)) {
            tryGetCommentDialog()?.start(mMapId!!, event.showRating, event.scoreDetail, event.isUnlockedAndRated, data, PageUtils.findPageId(this))
            EggPartyLogHelper.clk_u5_map_library_item(
                PageUtils.findPageId(this),
                false,
                "",
                "",
                "",
                data.uid,
                data.mapId,
                data.mapName,
                data.roleId,
                data.roleName,
                Util.d(""),
                null
            )
            EggPartyLogHelper.expU5MapLibraryItem(PageUtils.findPageId(this), data.mapId, data.mapName, data.roleId, data.roleName, data.uid, 0)
        }
    }

    /**
     * There is no threadMode here, so EventBus runs this handler on the posting thread. It opens
     * the dialog in reply mode under the same conditions as the rating handler above it.
     */
    @Subscribe
    fun onEvent(event: U5OpenPostCommentDialogEvent) {
        val parent = parentFragment
        val data = if (parent is U5MapCommentDataProvider) {
            parent
        } else {
            null
        }?.mapEntity()
        if (data == null || mMapId.isNullOrBlank()) {
            return
        }

        if (mMapId == data.mapId && event.mapId == mMapId && (activity?.let { (it as? BaseAuthActivity)?.isResume } == true)) {
            tryGetCommentDialog()?.startForReply(mMapId, event.replyCommentId, Util.d("") + event.replyNick, event.replyContent, PageUtils.findPageId(this))
            EggPartyLogHelper.clk_u5_map_library_item(
                PageUtils.findPageId(this),
                false,
                "",
                "",
                "",
                data.uid,
                data.mapId,
                data.mapName,
                data.roleId,
                data.roleName,
                Util.d(""),
                null
            )
            EggPartyLogHelper.expU5MapLibraryItem(PageUtils.findPageId(this), data.mapId, data.mapName, data.roleId, data.roleName, data.uid, 0)
        }
    }

    @Subscribe
    fun onEvent(event: U5MapLikeEvent) {
        // The adapter is lateinit, and a like event can arrive before initViews has run.
        if (!::mAdapter.isInitialized) {
            return
        }

        if (!mMapId.isNullOrBlank() && event.mapId == mMapId) {
            mAdapter.updateCommentLikeStatue(event.commentId, event.liked, event.likeCount)
        }
    }

    @Subscribe
    fun onEvent(event: LoadMoreFragmentEvent) {
        // This event carries the hash code of the fragment it is meant for, so only that instance
        // loads its next page.
        if (event.hashCode == hashCode()) {
            loadData(false)
        }
    }

    @Subscribe
    fun onEvent(event: CommentPickImageEvent) {
        // Picked-image results are passed on only while the dialog is showing. Otherwise they are
        // dropped.
        val dialog = tryGetCommentDialog()
        if (dialog != null && dialog.isShowing) {
            dialog.hookPickerImage(event.requestCode, event.resultCode, event.data)
        }
    }

    @Subscribe
    fun onEvent(event: U5SyncSubCommentEvent) {
        if (!::mAdapter.isInitialized) {
            return
        }

        // Both the comment id and the user uid must be non-blank before the sub-comment is added.
        if (!event.comment?.id.isNullOrBlank() && !event.userInfo?.uid.isNullOrBlank()) {
            mAdapter.insertSubComment(event.comment, event.userInfo)
        }
    }

    @Subscribe
    fun onEvent(event: U5RatingResultEvent) {
        // This fragment posts this event itself after a successful rating, so its own ratings also
        // reach updateRatingInfo through here.
        if (event.scoreDetail != null) {
            mCommentViewModel.updateRatingInfo(mMapId, event.scoreDetail)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: U5MapCommentSwitchEvent) {
        // A sort type of 1 is kept as 1, and every other value becomes 2. The list is then
        // reloaded from the first page.
        if (event.sortType == 1) {
            mCommentViewModel.setSortType(1)
        } else {
            mCommentViewModel.setSortType(2)
        }
        doRefresh()
    }

    companion object {

        const val EXTRA_MAP_ID = ""

        private const val EXTRA_HIGHLIGHT_COMMENT_ID = ""

        private const val EXTRA_HIGHLIGHT_SUBCOMMENT_ID = ""

        @JvmStatic
        fun newInstance(mapId: String?, highLightCommentId: String? = null, highLightSubCommentId: String? = null): U5MapCommentFragment {
            return U5MapCommentFragment().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), mapId)
                    putString(Util.d(""), highLightCommentId)
                    putString(Util.d(""), highLightSubCommentId)
                }
            }
        }
    }
}
