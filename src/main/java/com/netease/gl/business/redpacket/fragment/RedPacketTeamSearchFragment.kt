/*
 * Runs the search page of the red packet team list. Typed text is trimmed and compared with the
 * adapter's keyword. On a change, the list is hidden and a search is queued on the root view after
 * a 300 ms delay. The view model's search LiveData then sets the loading widget, the empty view
 * and the list. Mask and cancel clicks close the page by back press, the clear button empties the
 * field, and onDestroyView resets the view model's search state.
 */
package com.netease.gl.business.redpacket.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentRedPacketTeamSearchBinding
import com.netease.gl.service.base.util.UnShiveringClickListener

class RedPacketTeamSearchFragment : RedPacketTeamFragment() {

    private lateinit var binding: FragmentRedPacketTeamSearchBinding

    /**
     * One listener serves the mask, clear and cancel views, and onShiveringClick tells them apart
     * by view id.
     */
    private val mClickMaskListener = object : UnShiveringClickListener() {
        override fun onUnShiveringClick(view: View?) {
            onShiveringClick(view)
        }
    }

    /**
     * Reads the adapter keyword when it runs, not when it is posted, so it searches whatever
     * scheduleSearch stored last.
     */
    private val searchTask = Runnable {
        mViewModel.searchTeamList(mAdapter.searchKeyword)
    }

    // Debounces the search: only the last keyword entered within 300 ms is searched.
    private fun doSearch() {
        binding.root.removeCallbacks(searchTask)
        binding.root.postDelayed(searchTask, 300L)
    }

    private fun onShiveringClick(v: View?) {
        when (v?.id) {
            R.id.v_mask,
            R.id.cancel_action -> performBackPressed()
            R.id.fl_clear -> {
                binding.searchEt.apply {
                    setText("")
                    // setText("") already fires afterTextChanged, which schedules the empty
                    // keyword, so this call finds the keyword unchanged and returns.
                    scheduleSearch("")
                }
            }
        }
    }

    private fun performBackPressed() {
        KeyboardUtils.hideKeyboard(binding.searchEt)
        activity?.onBackPressed()
    }

    private fun scheduleSearch(s: String) {
        // Skips repeat keywords: typing a trailing space trims to the same text, so no new search
        // is queued.
        if (mAdapter.searchKeyword != s) {
            mAdapter.searchKeyword = s
            binding.teamList.visibility = View.INVISIBLE
            // An empty keyword shows nothing at all: the list is already hidden, the empty view is
            // hidden too, and no search is queued.
            if (s.isEmpty()) {
                binding.emptyView.visibility = View.GONE
            } else {
                // Stays in state 2 until the results observer switches the widget to state 1.
                binding.loadingWidget.onStateChanged(2)
                doSearch()
            }
        }
    }

    override val teamList: RecyclerView
        get() = binding.teamList

    override fun initView() {
        super.initView()
        binding.vMask.setOnClickListener(mClickMaskListener)
        binding.flClear.setOnClickListener(mClickMaskListener)
        binding.cancelAction.setOnClickListener(mClickMaskListener)

        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString()?.trim() ?: ""
                binding.flClear.visibility = if (keyword.isEmpty()) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                scheduleSearch(keyword)
            }

        })

        subscribeToViewModel()
        KeyboardUtils.showKeyboard(binding.searchEt)
    }

    override val isSearchPage: Boolean
        get() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_red_packet_team_search,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.resetSearchState()
    }

    fun subscribeToViewModel() {
        // A null result leaves both the list and the empty view hidden. An empty result shows the
        // empty view, and a non-empty one shows the list and submits it.
        mViewModel.searchMyTeamListLd.observe(tryGetLifecycleOwner()) {
            binding.loadingWidget.onStateChanged(1)
            if (it == null) {
                binding.emptyView.visibility = View.GONE
            } else if (it.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
                binding.teamList.visibility = View.VISIBLE
                mAdapter.submitList(it)
            }
        }
    }
}
