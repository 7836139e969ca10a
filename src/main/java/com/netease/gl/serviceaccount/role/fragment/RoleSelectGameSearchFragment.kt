/*
 * Runs a search screen for picking a game. Text typed into the search field is trimmed and checked
 * against the adapter's last keyword. A changed, non-blank keyword goes through a 300 ms delayed
 * task that logs the query and asks selectGameViewModel to search. Results arrive through
 * searchGameInfoLd, which is observed with the view lifecycle, and they change the list or empty
 * view only while the fragment is visible. mAdapter.searchKeyword is shared state: it blocks
 * repeated searches for the same text and supplies the keyword the delayed task reads when it
 * fires.
 */
package com.netease.gl.serviceaccount.role.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.databinding.FragmentSelectGameSearchBinding
import com.netease.gl.serviceaccount.role.adapter.RoleSelectGameSearchAdapter
import com.netease.gl.serviceaccount.role.log.BindRoleLogHelper
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.xcrash.Util

class RoleSelectGameSearchFragment : RoleSelectGameFragmentVM() {

    private lateinit var mBinding: FragmentSelectGameSearchBinding
    private val mAdapter = RoleSelectGameSearchAdapter()

    /**
     * Hiding the fragment clears the view model's search result; while hidden, the observer below
     * ignores emissions anyway.
     */
    override fun fragmentVisibleChange(isVisibleToUser: Boolean) {
        super.fragmentVisibleChange(isVisibleToUser)
        if (!isVisibleToUser) {
            selectGameViewModel.clearSearchResult()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToViewModel()
        updatePageParamInfo()
    }

    /**
     * mBinding is assigned here and every other method reads it, so none of them may run before
     * this one.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentSelectGameSearchBinding>(inflater, R.layout.fragment_select_game_search, container, false)
        this.mBinding = binding
        return binding.root
    }

    override fun initView() {
        super.initView()
        // Back and cancel behave the same: hide the keyboard, then ask the view model to switch
        // back to the game selection view.
        mBinding.toolbar.setNavigationOnClickListener {
            KeyboardUtils.hideKeyboard(mBinding.searchEt)
            mViewModel.setShowSelectGame()
        }
        //取消
        mBinding.cancelAction.setOnClickListener {
            KeyboardUtils.hideKeyboard(mBinding.searchEt)
            mViewModel.setShowSelectGame()
        }

        mBinding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The keyword is trimmed first, so "  abc " and "abc" count as equal and the second
            // one makes scheduleSearch return early.
            override fun afterTextChanged(s: Editable?) {
                val realKeyword = s?.toString()?.trim() ?: ""
                val isEmpty = TextUtils.isEmpty(realKeyword)
                if (isEmpty) {
                    mBinding.flClear.visibility = View.GONE
                } else {
                    mBinding.flClear.visibility = View.VISIBLE
                }
                scheduleSearch(realKeyword)
            }
        })

        mBinding.flClear.setOnClickListener {
            // Setting empty text fires afterTextChanged, which hides this clear button and runs
            // scheduleSearch with a blank keyword.
            mBinding.searchEt.setText("")
        }

        val linearLayoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.layoutManager = linearLayoutManager
        mBinding.recyclerView.isFocusableInTouchMode = false
        mBinding.recyclerView.requestFocus()
        mAdapter.setOnItemClickListener(object : OnItemClickListener<BaseViewHolderData> {
            override fun onClick(v: View?, pos: Int, data: BaseViewHolderData?) {
                // Clicks react only when the item's data is an AppInfoEntity; any other item is
                // ignored.
                data?.let { dt ->
                    val appEntity = dt.data
                    if (appEntity is AppInfoEntity) {
                        KeyboardUtils.hideKeyboard(mBinding.searchEt)
                        handleAppInfoClicked(appEntity)
                    }
                }
            }

            override fun onLongClick(v: View?, pos: Int, data: BaseViewHolderData?): Boolean {
                return false
            }

        })

        mBinding.recyclerView.adapter = mAdapter
        KeyboardUtils.showKeyboard(mBinding.searchEt)
    }

    /**
     * 安排搜索
     */
    private fun scheduleSearch(newKeyword: String) {
        if (mAdapter.searchKeyword == newKeyword) {
            //未发生变化不再继续触发
            return
        }
        mAdapter.searchKeyword = newKeyword
        // The list stays hidden from every keyword change until results arrive. With a blank
        // keyword, the empty view is hidden too, so neither is shown.
        mBinding.recyclerView.visibility = View.INVISIBLE
        if (newKeyword.isBlank()) {
            mBinding.emptyView.visibility = View.GONE
            //搜索词为空，不予搜索
        } else {
            doSearch()
        }
    }

    /**
     * The keyword is read from mAdapter when the task runs, not when it is posted, so only the
     * latest text is searched.
     */
    private val searchTask = object : Runnable {
        override fun run() {
            BindRoleLogHelper.searchCommunityChoice(
                PageUtils.findPageId(this@RoleSelectGameSearchFragment),
                mAdapter.searchKeyword
            )
            selectGameViewModel.searchGameInfo(mAdapter.searchKeyword)
        }
    }

    /**
     * 搜索延迟300ms
     */
    private fun doSearch() {
        val root = mBinding.root
        // Removing the pending task before posting gives a debounce: typing "a" and then "ab"
        // within 300 ms produces one search, for "ab".
        root.removeCallbacks(searchTask)
        root.postDelayed(searchTask, 300)
    }

    @Suppress("unchecked_cast")
    private fun subscribeToViewModel() {
        selectGameViewModel.searchGameInfoLd.observe(this.viewLifecycleOwner) {
            // An empty or null result shows the empty view but leaves the list hidden and the
            // adapter's data unchanged.
            if (isFragmentVisible) {
                if (it.isNullOrEmpty()) {
                    mBinding.emptyView.visibility = View.VISIBLE
                } else {
                    mBinding.emptyView.visibility = View.GONE
                    mBinding.recyclerView.visibility = View.VISIBLE
                    mAdapter.setData(it)
                }
            }
        }
    }

    /**
     * Page-log parameter; isSearch is serialized as "is_search" and can only be changed through
     * setSearch.
     */
    class RoleSelectGameParam : Param(Util.d("")) {
        @SerializedName("is_search")
        var isSearch: String = Util.d("")
            private set

        fun setSearch(isSearch: String) {
            this.isSearch = isSearch
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(RoleSelectGameParam())
    }

    /**
     * The value is written only when the page's param is the RoleSelectGameParam instance that
     * buildPageInfo creates.
     */
    private fun updatePageParamInfo() {
        val singlePageInfo = singlePageInfo
        val param = singlePageInfo.param
        if (param is RoleSelectGameParam) {
            param.setSearch(Util.d(""))
        }
    }

}
