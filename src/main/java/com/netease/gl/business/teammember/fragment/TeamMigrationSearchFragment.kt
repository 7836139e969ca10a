/*
 * A search page for team migration: each trimmed keyword that differs from the adapter's stored
 * one is saved there and, unless blank, triggers a view model search after 300 ms without further
 * edits. Results come back through searchMyTeamListLd, whose observer fills the adapter or shows
 * the empty view, but only while the fragment is visible. The superclass reaches this layout's
 * widgets through the overridden loadWidget, migrationText and teamList getters. Those getters
 * read the lateinit mBinding, so they work only after onCreateView has assigned it. Hiding the
 * page clears the view model's search result, and selection counts always come from the view
 * model.
 */
package com.netease.gl.business.teammember.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentTeamMigrationSearchBinding
import com.netease.gl.service.base.util.UnShiveringClickListener

class TeamMigrationSearchFragment: TeamMigrationFragment() {
    private fun performBackPressed() {
        KeyboardUtils.hideKeyboard(mBinding.searchEt)
        activity?.onBackPressed()
    }

    private val mClickMaskListener = object : UnShiveringClickListener() {
        override fun onUnShiveringClick(v: View?) = onShiveringClick(v)
    }

    private fun onShiveringClick(v: View?) {
        when (v?.id) {
            R.id.cancel_action -> {
                performBackPressed()
            }

            R.id.fl_clear -> {
                mBinding.searchEt.setText("")
                scheduleSearch("")
            }
            R.id.tv_migration -> {
                syncNow()
            }
        }
    }

    private fun getModelSelectCount(): Int {
        return this.mViewModel.getSelectCount()
    }

    private lateinit var mBinding: FragmentTeamMigrationSearchBinding

    /**
     * The keyword is read from the adapter when the runnable runs, not when it is posted, so a
     * delayed run searches the most recent keyword.
     */
    private val searchTask = object : Runnable{
        override fun run() {
            mViewModel.searchTeamList(mAdapter.searchKeyword)
        }
    }

    // Debounce: restart the delayed search on every keyword change
    private fun doSearch() {
        // For example, typing "a" and then "ab" 100 ms apart removes the first post, so one search
        // runs for "ab", 300 ms after the last change.
        mBinding.root.removeCallbacks(searchTask)
        mBinding.root.postDelayed(searchTask, 300L)
    }

    private fun scheduleSearch(keyword: String) {
        // An unchanged keyword returns at once, so adding a trailing space, which trims to the
        // same text, starts no new search.
        if (keyword != mAdapter.searchKeyword) {
            mAdapter.searchKeyword = keyword
            mBinding.rlContent.visibility = View.INVISIBLE
            // A blank keyword runs no search and leaves both the results and the empty view
            // hidden.
            if (keyword.isBlank()) {
                mBinding.emptyView.visibility = View.GONE
            } else {
                mBinding.loadingWidget.onStateChanged(2)
                doSearch()
            }
        }
    }

    override fun fragmentVisibleChange(show: Boolean) {
        super.fragmentVisibleChange(show)
        if (!show) {
            // Clearing on hide means stale matches are not kept in the view model after the page
            // is left.
            mViewModel.clearSearchResult()
        }
    }

    override fun isSearchPage(): Boolean = true

    override val loadWidget: ListItemLoadWidget
        get() = mBinding.loadingWidget

    override val migrationText: TextView
        get() = mBinding.tvMigration

    override val teamList: RecyclerView
        get() = mBinding.teamList

    override fun initView() {
        super.initView()
        mBinding.flClear.setOnClickListener(mClickMaskListener)
        mBinding.tvMigration.setOnClickListener(mClickMaskListener)
        mBinding.cancelAction.setOnClickListener(mClickMaskListener)
        mBinding.searchEt.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim() ?: ""
                mBinding.flClear.visibility = if (text.isEmpty()) View.INVISIBLE else View.VISIBLE
                scheduleSearch(text)
            }

        })
        KeyboardUtils.showKeyboard(mBinding.searchEt)
        // The adapter asks this method for the count, so it sees the view model's selection rather
        // than one kept in the adapter.
        mAdapter.outerSelectCountCallback = ::getModelSelectCount
    }

    override fun onSelectTeamChanged(size: Int) {
        // The size argument is not used; the flag is set and the view model's own count is passed
        // up instead.
        mViewModel.isSearchSelectChanged = true
        super.onSelectTeamChanged(mViewModel.getSelectCount())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_team_migration_search, container,
            false)
        return mBinding.root
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        mViewModel.searchMyTeamListLd.observe(viewLifecycleOwner, Observer {
                list ->
            mBinding.loadingWidget.onStateChanged(1)
            // While the fragment is hidden, the list is not shown and the views stay as
            // scheduleSearch left them.
            if (isFragmentVisible) {
                if (list.isNullOrEmpty()) {
                    mBinding.emptyView.visibility = View.VISIBLE
                } else {
                    mBinding.emptyView.visibility = View.GONE
                    mBinding.rlContent.visibility = View.VISIBLE
                    mAdapter.submitList(list)
                }
            }
        })
    }
}
