/*
 * Shows a feed list of product evaluations for one id passed in through the fragment arguments.
 * getInstance stores the id in the arguments bundle, and onActivityCreated reads it back and hands
 * it to the view model, or shows a toast and closes the activity when there are no arguments. The
 * load widget is given images and texts for its failure states. handleResult switches the widget
 * between an error state and hidden before the base class applies the data. refreshSelf and the
 * widget's retry action both go through the shared refreshable.
 */
package com.netease.gl.compfeed.mall.ui.fragment

import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.compfeed.feed.list.adapter.holder.special.strategy.FeedStrategyHolder
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.mall.vm.ProductEvaluationListVm
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util

class ProductEvaluationListFragment : FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, ProductEvaluationListVm>() {
    companion object {
        private val idKey = Util.d("")
        /**
         * The id is stored under idKey, and onActivityCreated reads it with the same key, so the
         * two must stay in step.
         */
        fun getInstance(id: String): ProductEvaluationListFragment {
            val productList = ProductEvaluationListFragment()
            val bundle = Bundle()
            bundle.putString(idKey, id)
            productList.arguments = bundle
            return productList
        }
    }

    /**
     * Adds two extra row types to the list; any other view type gets null from this delegate.
     */
    override fun getSpecialDelegate() = object : AdvancedDelegate() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
            return when (viewType) {
                19712 -> FeedStrategyHolder(parent , this@ProductEvaluationListFragment)
                569101 -> FeedEmptyVH(parent)
                else -> null
            }
        }
    }

    override fun modelClass() = ProductEvaluationListVm::class.java

    override fun getType() = FeedListType.PRODUCT_COMMENT.type

    override fun initView() {
        super.initView()
        autoLoadMore.setSkipLoadMoreCheck(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.run {
            // A missing id becomes an empty string, so setData always gets a non-null value.
            dataSourceViewModel.setData(getString(idKey) ?: "")
        } ?: run {
            ToastUtil.showLongToast(context, Util.d(""))
            finishActivity()
            return
        }
        // 8: load failed, 16: no network
        mBinding.loadWidget.putImageRes(8, R.drawable.pic_defeat)
        mBinding.loadWidget.putActionText(8, R.string.retry)
        mBinding.loadWidget.putStateText(8, R.string.load_system_busy_retry)
        mBinding.loadWidget.putImageRes(16, R.drawable.pic_net_error)
        mBinding.loadWidget.putActionText(16, R.string.retry)
        mBinding.loadWidget.putStateText(16, R.string.not_net_tip)
        mBinding.loadWidget.setOnActionClickedListener { refreshSelf() }
        mBinding.loadWidget.onStateChanged(2)
        mBinding.refreshLayout.disablePull()
        mBinding.refreshLayout.attachRefresh(this, refreshable)
        // Pull-to-refresh is turned off and the push listener is cleared, so a refresh only starts
        // through refreshSelf or the widget's retry action.
        mBinding.refreshLayout.setOnPushLoadMoreListener(null)
    }

    override fun handleResult(isSuccess: Boolean, isRefresh: Boolean, diffData: Pair<Boolean, Int>?, currentData: MutableList<IFeed>, oldData: MutableList<IFeed>) {
        // Only a failed refresh shows the error widget; a failed load-more hides it just like a
        // success does. For example, a failed refresh with a network connection shows state 8, and
        // without one it shows state 16.
        if (!isSuccess && isRefresh){
            mBinding.loadWidget.visibility = View.VISIBLE
            if(NetworkUtil.isNetAvailable(context)){
                mBinding.loadWidget.onStateChanged(8)
            }else{
                mBinding.loadWidget.onStateChanged(16)
            }
        }else{
            mBinding.loadWidget.visibility = View.GONE
            mBinding.loadWidget.onStateChanged(1)
        }
        // The widget is updated before the base class applies the list data.
        super.handleResult(isSuccess, isRefresh, diffData, currentData, oldData)
    }

    override fun refreshSelf() : Boolean{
        // The isRefreshing check stops a second refresh from starting while one is running; the
        // method returns true either way.
        if (!isRefreshing) {
            if (!feedList.isEmpty) {
                feedList.scrollToTopFix()
            }
            mBinding.refreshLayout.setRefreshing(true)
            refreshable.refresh()
        }
        return true
    }

}
