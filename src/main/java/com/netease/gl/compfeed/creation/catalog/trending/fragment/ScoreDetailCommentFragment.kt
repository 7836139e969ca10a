/*
 * Shows a paged comment list in a RecyclerView, with a load widget that covers the loading, empty,
 * busy and no-network states. Subclasses supply the adapter, the setup step and the page fetch.
 * loadDataWithAuth leads to loadComments, which checks the network, observes the view model's
 * commentsResult and asks for the first page. Later pages are requested as the list scrolls.
 * mLoadingData lets only one request run at a time, and mAutoLoadMore stops paging until the next
 * refresh. The fragment is registered on the event bus from onViewCreated until onDestroyView.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.creation.catalog.trending.adapter.ScoreCommentAdapter
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.CommentViewModel
import com.netease.gl.compfeed.creation.fragment.CreationCommentDetailFragment
import com.netease.gl.compfeed.databinding.FragmentScoreDetailCommentBinding
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import dd.CommentEvent
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder

abstract class ScoreDetailCommentFragment<T : ScoreCommentAdapter>: CreationCommentDetailFragment() {

    protected lateinit var binding: FragmentScoreDetailCommentBinding
    protected var mLoadingData = false
    /**
     * Read lazily from the "id" argument on first access, falling back to an empty string when
     * arguments or the key are missing.
     */
    protected val itemId: String by lazy { readItemId(this) }
    /**
     * Created on first access and scoped to this fragment, so repeated accesses return the same
     * instance.
     */
    protected val viewModel: CommentViewModel by lazy { createViewModel(this) }
    /**
     * Assigned in initView; reload, requestData and the scroll check all need it to be set before
     * they run.
     */
    protected lateinit var commentAdapter: T
    /**
     * Cleared by disableAutoLoadMore and set again only by a refreshing finishLoading, so paging
     * stays off until the list reloads.
     */
    private var mAutoLoadMore = true

    /**
     * Used by the retry action: it empties the list, puts the widget back in the start state 2 and
     * requests the first page again.
     */
    protected fun reload() {
        commentAdapter.clear()
        commentAdapter.notifyDataSetChanged()
        binding.loadWidget.onStateChanged(2)
        requestData(true)
    }

    /**
     * firstPage is true for the initial or reloaded page and false for pages requested by
     * scrolling.
     */
    abstract fun fetchData(firstPage: Boolean)

    abstract fun initData()

    abstract fun createAdapter(): ScoreCommentAdapter

    /**
     * State 1 is also the state that addCommentWithUser switches to when it leaves the empty
     * prompt.
     */
    protected fun finishLoading(refresh: Boolean) {
        binding.loadWidget.onStateChanged(1)
        if (refresh) {
            mAutoLoadMore = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_score_detail_comment,
                container, false);
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    open fun onListScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

    override fun initView() {
        super.initView()
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                onListScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkAutoLoadMore(this@ScoreDetailCommentFragment)
            }
        })

        // createAdapter is declared to return ScoreCommentAdapter, so this cast to T is unchecked
        // and subclasses must return their own T.
        commentAdapter = createAdapter() as T
        binding.rvList.adapter = commentAdapter

        // Each widget state code gets its own image and texts: 16 and 8 get a retry action, while
        // 4 gets a prompt to post a comment.
        binding.loadWidget.putImageRes(8, R.drawable.pic_defeat)
        binding.loadWidget.putImageRes(16, R.drawable.pic_net_error)
        binding.loadWidget.putImageRes(4, R.drawable.pic_byebye)
        binding.loadWidget.putActionText(16, R.string.retry)
        binding.loadWidget.putActionText(8, R.string.retry)
        binding.loadWidget.putStateText(16, R.string.not_net_tip)
        binding.loadWidget.putStateText(8, "系统繁忙，请稍后再试")
        binding.loadWidget.putActionText(4, "去评论")
        binding.loadWidget.putStateText(4, "快来发表你的评论吧")
        binding.loadWidget.onStateChanged(2)
        binding.loadWidget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            override fun onActionClicked(type: Int) {
                // Action 4 opens login for a guest, and for a signed-in user it posts
                // CommentEvent(true) to the event bus; every other action retries.
                if (type == 4) {
                    if(!RepoHelper.isLogined()){
                        val navigator = ComponentRegistry.getInstance().accountNavigator
                        val builder = LoginIntentBuilder.with(context)
                        navigator.showBuilder(builder)
                    }else{
                        EventBusHelper.post(CommentEvent(true))
                    }
                } else {
                    reload()
                }
            }
        })
    }

    override fun loadDataWithAuth(status: Boolean) {
        super.loadDataWithAuth(status)
        loadComments()
    }

    override fun isListScrollToTop(): Boolean {
        // If the list cannot scroll up by a negative amount, it is already at its top.
        return !binding.rvList.canScrollVertically(-1)
    }

    private fun loadComments() {
        // Without a network the fragment shows state 16 and returns before observing results or
        // fetching.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            finishLoading(true)
            binding.loadWidget.onStateChanged(16)
            return
        }
        viewModel.commentsResult.observe(this, Observer {
            // Each result carries a reload flag and an optional message.
            val (reload, message) = it
            // Clears the in-flight guard so that requestData accepts the next request.
            mLoadingData = false
            finishLoading(reload)
            // For a reload result the list is emptied and state 8 is shown; otherwise only the
            // footer changes, to state 3.
            if (reload) {
                commentAdapter.clear()
                commentAdapter.notifyDataSetChanged()
                binding.loadWidget.onStateChanged(8)
            } else {
                commentAdapter.updateFooterView(3)
            }
            if(!TextUtils.isEmpty(message)){
                ToastUtil.show(context,message)
            }
        })
        // initData runs before the first request is made.
        initData()
        requestData(true)
    }

    private fun requestData(firstLoad: Boolean) {
        // While a fetch is still running, further calls are dropped.
        if (mLoadingData) {
            return
        }
        mLoadingData = true
        // The footer is shown only for pages after the first.
        if (!firstLoad) {
            commentAdapter.updateFooterView(1)
        }
        fetchData(firstLoad)
    }

    private fun addCommentWithUser(comment: Comment, userInfoEntity: UserInfoEntity) {
        // A null or blank parent marks a top-level comment, which goes to the top of the list; any
        // other comment is inserted as a reply.
        if (comment.parent.isNullOrBlank()) {
            //一级评论
          if( commentAdapter.insertCommentTop(comment, userInfoEntity)){
              // After a successful insert the empty prompt (state 4) is replaced by the content
              // state.
              if(binding.loadWidget.state == 4){
                  binding.loadWidget.onStateChanged(1)
              }
          }
        } else {
            //二级评论
            commentAdapter.insertSubComment(comment, userInfoEntity)
        }
    }

    protected open fun bindUserInfo(comment: Comment) {
        // If the user repos or the feed repo are null, nothing is observed and the comment is not
        // added.
        RepoHelper.getUserRepos()?.feedRepo?.queryUserInfoAsync(comment.uid)
                ?.observe(this, Observer { addCommentWithUser(comment, it) })
    }


    /**
     * Called when there are no more pages; it also lets the adapter show its no-more footer.
     */
    protected fun disableAutoLoadMore() {
        mAutoLoadMore = false
        commentAdapter.onNoMore()
    }

    companion object {

        private fun readItemId(fragment: ScoreDetailCommentFragment<*>): String {
            return fragment.arguments?.getString("id") ?: ""
        }

        private fun createViewModel(fragment: ScoreDetailCommentFragment<*>): CommentViewModel {
            return ViewModelProvider(fragment).get(CommentViewModel::class.java)
        }

        /**
         * For example, with 20 items and the last visible position at 17, 17+3 >= 20 and a next
         * page is requested; at position 16 no request is made.
         */
        private fun checkAutoLoadMore(fragment: ScoreDetailCommentFragment<*>) {
            val totalItemCount = fragment.commentAdapter.itemCount
            if (!(fragment.binding.rvList.layoutManager is LinearLayoutManager)) {
                return
            }
            if (!fragment.mAutoLoadMore || fragment.mLoadingData) {
                return
            }
            val pos = (fragment.binding.rvList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // The requirement of more than two items and hasComment keeps a near-empty list from
            // paging.
            if (fragment.commentAdapter.hasComment && pos + 3 >= totalItemCount && totalItemCount > 2) {
                fragment.requestData(false)
            }
        }
    }

}
