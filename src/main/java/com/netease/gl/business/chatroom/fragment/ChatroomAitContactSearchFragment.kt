/*
 * A search screen for picking a chatroom member to mention. Typed text is trimmed and stored as
 * the keyword on contactAdapter. After a 300 ms delay that keyword goes to the view model's member
 * search. The observed result fills the adapter and sets the load widget state. Retry and
 * load-more reuse the same delayed path, so every search reads the latest stored keyword.
 */
package com.netease.gl.business.chatroom.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.business.chatroom.viewmodel.ChatroomAitFragmentVM
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.widget.CustomRecyclerView
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentAitSelectSearchListBinding
import com.netease.gl.service.base.util.UnShiveringClickListener
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember

class ChatroomAitContactSearchFragment : ChatroomAitFragmentVM() {
    private lateinit var mBinding: FragmentAitSelectSearchListBinding

    /**
     * A single listener shared by the cancel and clear buttons, both routed to onShiveringClick.
     */
    private val mClickMaskListener = object : UnShiveringClickListener() {
        override fun onUnShiveringClick(v: View?) {
            onShiveringClick(v)
        }
    }

    private fun performBackPressed() {
        KeyboardUtils.hideKeyboard(mBinding.searchEt)
        activity?.onBackPressed()
    }

    /**
     * Reads the keyword when it runs, not when posted, so a delayed run searches the newest text.
     */
    private val searchTask = Runnable {
        viewModel.searchMemberList(contactAdapter.searchKeyword)
    }

    // Debounces the search: only the last request within 300 ms runs.
    private fun doSearch() {
        // removeCallbacks matches by instance, so cancelling works only because searchTask is one
        // shared field.
        mBinding.root.removeCallbacks(searchTask)
        mBinding.root.postDelayed(searchTask, 300)
    }

    private fun scheduleSearch(keyword: String, retry: Boolean = false) {
        // Unless retrying, an unchanged keyword is ignored; typing a trailing space gives the same
        // trimmed keyword and starts no search.
        if (!retry && contactAdapter.searchKeyword == keyword) {
            return
        }
        contactAdapter.searchKeyword = keyword
        // Old results are cleared before the new search is posted, so the previous keyword's list
        // is not reused.
        viewModel.clearSearchResult()
        // An empty keyword only hides the content area; the search is still posted below.
        if (TextUtils.isEmpty(keyword)) {
            mBinding.flContent.visibility = View.INVISIBLE
        } else{
            mBinding.flContent.visibility = View.VISIBLE
        }
        mBinding.loadWidget.onStateChanged(2)
        doSearch()
    }

    private fun subscribeToViewModel() {
        viewModel.searchMemberResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                val result = viewModel.getSearchResult()
                if (result.isNotEmpty()) {
                    contactAdapter.setData(result,
                            viewModel.mentionAllLimitResult)
                    mBinding.loadWidget.onStateChanged(1)
                } else {
                    mBinding.loadWidget.onStateChanged(4)
                }
            } else {
                mBinding.loadWidget.onStateChanged(8)
            }
            // Load-more completion is signalled on both success and failure, so the list never
            // stays in its loading state.
            getContactList().onLoadMoreComplete()
        }
    }

    override fun onRetryLoadData() {
        super.onRetryLoadData()
        // Passing retry as true skips the unchanged-keyword check, so the same keyword is searched
        // again.
        scheduleSearch(contactAdapter.searchKeyword, true)
    }

    override fun onLoadMoreData() {
        super.onLoadMoreData()
        // When the view model reports no more results, load-more ends at once; otherwise the
        // current keyword is searched again after the delay.
        if (viewModel.isSearchNoMore) {
            getContactList().onLoadMoreComplete()
        } else {
            doSearch()
        }
    }

    override fun getContactList(): CustomRecyclerView {
        return mBinding.recyclerView
    }

    override fun getLoadWidget(): ListItemLoadWidget {
        return mBinding.loadWidget
    }

    override fun initView() {
        super.initView()

        mBinding.cancelAction.setOnClickListener(mClickMaskListener)
        mBinding.flClear.setOnClickListener(mClickMaskListener)

        contactAdapter.setOnItemClickListener(object : OnItemClickListener<BaseViewHolderData> {
            override fun onClick(v: View, pos: Int, data: BaseViewHolderData?) {
                // Items with null data or data that is not a ChatroomMember are ignored.
                data ?: return
                val member = data.data
                if (member is ChatroomMember) {
                    handleAitFinish(member)
                }
            }

            override fun onLongClick(v: View, pos: Int, data: BaseViewHolderData?) = false
        })

        mBinding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString()?.trim()?.toString() ?: ""
                if (keyword.isEmpty()) {
                    mBinding.flClear.visibility = View.INVISIBLE
                } else {
                    mBinding.flClear.visibility = View.VISIBLE
                }
                scheduleSearch(keyword)
            }

        })
        // The keyboard opens as soon as the view is set up, so the user can type right away.
        KeyboardUtils.showKeyboard(mBinding.searchEt)
    }

    fun onShiveringClick(v: View?) {
        when (v?.id) {
            R.id.cancel_action -> {
                performBackPressed()
            }
            R.id.fl_clear -> {
                // setText("") already runs afterTextChanged, which calls scheduleSearch(""), so
                // the next call returns early on the unchanged keyword.
                mBinding.searchEt.setText("")
                scheduleSearch("")
            }
        }
    }

    /**
     * Returns false, telling the base class this screen is in search mode rather than contact-list
     * mode.
     */
    override fun isContactListMode(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ait_select_search_list,
            container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observes only after the view exists, since the observer is bound to viewLifecycleOwner
        // and uses mBinding.
        subscribeToViewModel()
    }
}
