/*
 * Shows one page of product comments in a refreshable feed list, loaded through
 * ProductCommentListVm with the sort flag and product id read from its arguments. Create it with
 * getInstance, because onActivityCreated closes the activity when there are no arguments.
 * handleResult sets the load widget's error states before the base list handling runs. A
 * ProductCommentSuccessEvent arriving while the fragment is registered on the event bus, from
 * onActivityCreated to onDestroyView, scrolls the list to the top and refreshes it.
 */
package com.netease.gl.compfeed.mall.ui.fragment

import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewGroup

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.mall.data.event.ProductCommentSuccessEvent
import com.netease.gl.compfeed.mall.ui.holder.ProductCommentHolder
import com.netease.gl.compfeed.mall.vm.ProductCommentListVm
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductCommentListFragment :
    FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, ProductCommentListVm>() {

    companion object {
        /**
         * getInstance and onActivityCreated must use the same two keys, or the flag and id are
         * lost between them.
         */
        private val idKey = Util.d("")
        private val typeKey = Util.d("")
        fun getInstance(isByTime: Boolean, id: String): ProductCommentListFragment {
            val fragment = ProductCommentListFragment()
            Bundle().apply {
                putBoolean(typeKey, isByTime)
                putString(idKey, id)
                fragment.arguments = this
            }
            return fragment
        }
    }

    /**
     * Set in onActivityCreated and handed to every comment holder, so holders can only be built
     * after that call.
     */
    lateinit var viewModel: FeedDetailViewModel

    override fun handleResult(
        isSuccess: Boolean,
        isRefresh: Boolean,
        diffData: Pair<Boolean, Int>?,
        currentData: MutableList<IFeed>,
        oldData: MutableList<IFeed>
    ) {
        // Only a failed refresh shows the error view. A failed load-more or any success hides the
        // widget.
        if (!isSuccess && isRefresh) {
            mBinding.loadWidget.visibility = View.VISIBLE
            // With a network, the failure uses state 8, which has the system-busy text. Without
            // one, it uses state 16, which has the no-network text.
            if (NetworkUtil.isNetAvailable(context)) {
                mBinding.loadWidget.onStateChanged(8)
            } else {
                mBinding.loadWidget.onStateChanged(16)
            }
        } else {
            mBinding.loadWidget.visibility = View.GONE
            mBinding.loadWidget.onStateChanged(1)
        }

        // The base handling runs for every outcome, after the widget has been set.
        super.handleResult(isSuccess, isRefresh, diffData, currentData, oldData)
    }


    override fun getType(): Int = FeedListType.PRODUCT_COMMENT.type

    override fun modelClass(): Class<ProductCommentListVm> = ProductCommentListVm::class.java

    override fun getSpecialDelegate(): AdvancedDelegate {
        return object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
                return parent?.let {
                    when (viewType) {
                        // comment item
                        19722 -> {
                            // The cast relies on the data source being the ProductCommentListVm
                            // class returned by modelClass.
                            ProductCommentHolder(it,
                                viewModel,
                                dataSourceViewModel as ProductCommentListVm)
                        }
                        // empty placeholder
                        569101 -> {
                            FeedEmptyVH(it)
                        }
                        else -> {
                            null
                        }
                    }
                }
            }

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fetched before the list is set up, so the comment holders receive an initialised view
        // model.
        viewModel = getViewModel(FeedDetailViewModel::class.java)
        EventbusUtil.register(this)
        arguments?.let {
            // A missing flag reads as false, which matches the first pager page.
            dataSourceViewModel.setData(it.getBoolean(typeKey),
                it.getString(idKey, ""))
            mBinding.loadWidget.putImageRes(8,
                R.drawable.pic_defeat)
            mBinding.loadWidget.putActionText(8, R.string.retry)
            mBinding.loadWidget.putStateText(8,
                R.string.load_system_busy_retry)
            mBinding.loadWidget.putImageRes(16,
                R.drawable.pic_net_error)
            mBinding.loadWidget.putActionText(16, R.string.retry)
            mBinding.loadWidget.putStateText(16,
                R.string.not_net_tip)
            mBinding.loadWidget.setOnActionClickedListener(object :
                ILoadWidget.OnActionClickedListener {
                override fun onActionClicked(state: Int) {
                    // The action button reruns the refresh for both error states.
                    refreshSelf()
                }

            })

            // The widget starts in state 2 until the first handleResult replaces it.
            mBinding.loadWidget.onStateChanged(2)
            mBinding.refreshLayout.attachRefresh(this, getRefreshable())

        } ?: run {
            ToastUtil.showLongToast(context, Util.d(""))
            finishActivity()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProductCommentSuccessEvent) {
        // Events that arrive while the fragment is detached but still registered are dropped.
        if (isDetached) return
        feedList.scrollToPosition(0, false)
        refreshSelf()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }

    override fun refreshSelf(): Boolean {
        // While a refresh is running, the method returns true without starting another one.
        if (isRefreshing()) return true
        feedList.apply {
            if (!isEmpty()) {
                scrollToTopFix()
            }
        }
        mBinding.refreshLayout.refresh()
        return true
    }


}
