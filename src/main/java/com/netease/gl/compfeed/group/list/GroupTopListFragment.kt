/*
 * Lists a group's top feeds on top of `FeedListBaseFragment`. The base fragment drives the list
 * and its loading, and this class supplies the group-specific parts: decoration, special delegate,
 * list type, the handpicked rule, and `GroupTopListViewModel` as the data source. The group id
 * travels in the fragment arguments written by `instance`, is read lazily, and is handed to the
 * view model in `onCreate`. Pull-to-refresh is disabled, and the load widget is updated around
 * each load and result.
 */
package com.netease.gl.compfeed.group.list

import android.os.Bundle
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding
import com.netease.gl.compfeed.feed.list.adapter.decoration.SimpleFeedListDecoration
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.group.feed.GroupFeedSpecialDelegate
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.helper.FeedCommonItemHost
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class GroupTopListFragment : FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, GroupTopListViewModel>(),
    FeedCommonItemHost {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Until this id is set, every fetch by the view model ends with an UNKNOWN result and no
        // request.
        dataSourceViewModel.setGroupId(groupId)
    }

    override fun addItemDecoration(list: MediaList) {
        list.addItemDecoration(SimpleFeedListDecoration.Builder(requireContext())
                .setDivider(R.drawable.sh_feed_list_decoration)
                .useBottomDividerStyle().build())
    }

    override fun getEmptyTips(): String {
        return Util.d("")
    }

    override fun getSpecialDelegate(): AdvancedDelegate {
        return GroupFeedSpecialDelegate(this)
    }

    override fun getType(): Int {
        return FeedListType.GROUP_TYPE.type
    }

    override fun initView() {
        super.initView()

        // The pull gesture is turned off, but the layout is still attached to this fragment's
        // refreshable.
        mBinding.refreshLayout.disablePull()
        mBinding.refreshLayout.attachRefresh(this, refreshable)

        GameCircleTabHelper.setupLoadWidget(this,mBinding.loadWidget)
    }


    override fun isNeedToast(isRefresh: Boolean): Boolean {
        return false
    }

    override fun isShowHandpicked(feed: FeedEntity?): Boolean {
        // A null feed counts as not handpicked.
        return feed?.isHandpickedInGroup() ?: false
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        mBinding.loadWidget.onStateChanged(2)
    }

    override fun modelClass(): Class<GroupTopListViewModel> {
        return GroupTopListViewModel::class.java
    }

    override fun onHandleResult(result: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(result, isRefresh)
        // Only refresh results set the widget's success or failure state. A null result counts as
        // a failure because the `== true` comparison is then false. State 1 is applied after every
        // result, whether refresh or not.
        if (isRefresh) {
            val isSuccess = result?.isSuccess() == true
            GameCircleTabHelper.setLoadWidgetStateByRefreshResult(this,isSuccess,mBinding.loadWidget)
        }
        mBinding.loadWidget.onStateChanged(1)
    }

    /**
     * The arguments are read on first access. A fragment created without `instance()` gets an
     * empty id.
     */
    private val groupId: String by lazy {
        arguments?.getString(Util.d("")).orEmpty()
    }

    companion object {
        @JvmStatic
        fun instance(groupId: String): GroupTopListFragment {
            return GroupTopListFragment().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), groupId)
                }
            }
        }
    }
}
