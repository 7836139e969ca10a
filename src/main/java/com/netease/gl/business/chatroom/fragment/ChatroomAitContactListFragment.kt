/*
 * Shows a list of chatroom members to pick for a mention, built on a data-bound layout.
 * onCreateView inflates the binding first, so initView, getContactList and getLoadWidget all rely
 * on mBinding being set by then. onActivityCreated starts the first member query and observes
 * memberQueryLd, which loads the members into contactAdapter and sets the load widget's state.
 * Load-more and retry each issue another queryMemberList call. Tapping a member or the view-type-1
 * entry finishes through the base class handlers, while the mask, close and search views share one
 * UnShiveringClickListener.
 */
package com.netease.gl.business.chatroom.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.business.chatroom.utils.ChatRoomBotLogHelper
import com.netease.gl.business.chatroom.viewmodel.ChatroomAitFragmentVM
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.widget.CustomRecyclerView
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentAitContactListBinding
import com.netease.gl.service.base.util.UnShiveringClickListener
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember

class ChatroomAitContactListFragment : ChatroomAitFragmentVM() {
    /**
     * Gives the base class the bound list; calling it before onCreateView throws because mBinding
     * is lateinit.
     */
    override fun getContactList(): CustomRecyclerView {
        return mBinding.recyclerView
    }

    override fun getLoadWidget(): ListItemLoadWidget {
        return mBinding.loadWidget
    }

    /**
     * Assigned in onCreateView; every other access assumes that has already run.
     */
    private lateinit var mBinding: FragmentAitContactListBinding

    override fun initView() {
        super.initView()

        // Sets the load widget to state 2 before any query result arrives.
        mBinding.loadWidget.onStateChanged(2)
        mBinding.aitCloseMask.setOnClickListener(mClickMaskListener)
        mBinding.aitSelectClose.setOnClickListener(mClickMaskListener)
        mBinding.aitSelectSearch.setOnClickListener(mClickMaskListener)

        // Routes clicks by payload: a ChatroomMember finishes with that member, otherwise only
        // view type 1 finishes with the mention-all choice, and null data or other items are
        // ignored.
        contactAdapter.onItemClickListener = object : OnItemClickListener<BaseViewHolderData> {
            override fun onClick(v: View?, pos: Int, data: BaseViewHolderData?) {
                data?.let {
                    val item = it.data
                    if (item is ChatroomMember)
                        handleAitFinish(item)
                    else if (it.viewType == 1) {
                        // view type 1 is the "mention all" entry
                        handleAitAllFinish()
                    }
                }
            }

            // Returning false leaves long presses unconsumed.
            override fun onLongClick(v: View?, pos: Int, data: BaseViewHolderData?): Boolean {
                return false
            }
        }
    }

    /**
     * Close and mask both cancel the host activity with RESULT_CANCELED; search only notifies
     * listener, so nothing happens if it is null.
     */
    private fun onShiveringClick(v: View?) {
        when (v?.id) {
            R.id.ait_select_close, R.id.ait_close_mask -> {
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
            }
            R.id.ait_select_search -> listener?.onSearchShow()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        subscribeToViewModel()
    }

    /**
     * Each result rereads the whole member list from the view model rather than only the new page,
     * and mentionAllLimitResult goes to setData with it. An empty success gives state 4 and a
     * failure gives state 8. Load-more is completed in every case, so the list can request again.
     */
    private fun subscribeToViewModel() {
        viewModel.queryMemberList()
        viewModel.memberQueryLd.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val data = viewModel.getAllMember()
                if (data.isNotEmpty()) {
                    contactAdapter.setData(data, viewModel.mentionAllLimitResult)
                    mBinding.loadWidget.onStateChanged(1)
                }
                else
                    mBinding.loadWidget.onStateChanged(4)
            } else {
                mBinding.loadWidget.onStateChanged(8)
            }
            getContactList().onLoadMoreComplete()
        }
    }

    override fun onLoadMoreData() {
        super.onLoadMoreData()
        // When the view model reports no more pages, the load-more indicator is closed without a
        // query.
        if (viewModel.isNoMore) {
            getContactList().onLoadMoreComplete()
        } else {
            viewModel.queryMemberList()
        }
    }

    /**
     * Retry re-issues the same query, and its result arrives through the observer from
     * subscribeToViewModel.
     */
    override fun onRetryLoadData() {
        super.onRetryLoadData()
        viewModel.queryMemberList()
    }
    override fun onResume() {
        super.onResume()
        // Logs the event on every resume, not only the first showing.
        ChatRoomBotLogHelper.expChatRoomAt()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root is attached by the fragment framework.
        mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_ait_contact_list,
                container,
                false
        )
        return mBinding.root
    }

    /**
     * Created when the fragment is constructed, so it exists before initView assigns it to the
     * three views.
     */
    private val mClickMaskListener = object : UnShiveringClickListener() {
        override fun onUnShiveringClick(view: View?) {
            onShiveringClick(view)
        }
    }
}
