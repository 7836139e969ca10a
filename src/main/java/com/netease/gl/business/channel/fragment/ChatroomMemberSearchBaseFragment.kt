/*
 * Searches chatroom members as the user types and shows the matches in a paged list. Each edit of
 * the search box stores a trimmed searchKey and then either starts a search or schedules one on a
 * main-thread Handler, so searches start at most about once per second. A search clears the view
 * model's results and asks the LoadMoreHelper to load, and the helper was built with doSearch as
 * its load action. The observer on searchMemberResult then refills the adapter, switches between
 * the list and the empty layout, and may request the next page.
 */
package com.netease.gl.business.channel.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.business.channel.widget.LoadMoreHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.business.channel.holder.FooterHolder
import com.netease.gl.business.channel.holder.MemberSelectHolder
import com.netease.gl.business.chatroom.viewholder.MemberViewHolder
import com.netease.gl.im.databinding.FragmentChatroomMemberSearchBinding
import com.netease.gl.im.databinding.ItemChatroomMemberSelectBinding
import com.netease.gl.im.databinding.ItemMemberBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember

open class ChatroomMemberSearchBaseFragment : GLFragment() {
    companion object {
        fun getInstance(): ChatroomMemberSearchBaseFragment {
            val fragment = ChatroomMemberSearchBaseFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }

        private val TAG = ChatroomMemberSearchBaseFragment::class.java
        const val TYPE_SELECT_USER = 1
        const val TYPE_MEMBER = 2
        const val TYPE_LOADING = 3
    }

    /**
     * Subclasses override this to choose which view model class getSharedViewModel resolves, so
     * the shared search state can come from a subclass of the base view model.
     */
    open val viewModelClass: Class<out ChatroomMemberBaseVM>
        get() = ChatroomMemberBaseVM::class.java

    lateinit var binding: FragmentChatroomMemberSearchBinding
    var searchKey: String? = null
    var searchRunnable: Runnable? = null
    val viewModel: ChatroomMemberBaseVM by lazy { getSharedViewModel(viewModelClass) }
    /**
     * The value -1 marks that no search has run yet, so the first edit's time difference is large
     * and that search normally runs at once.
     */
    var lastSearchTime = -1L
    val handle = Handler(Looper.getMainLooper())
    /**
     * This is lazy because it reads binding, so it must first be used after onCreateView. The
     * first lambda reports whether there are no more pages, and the second loads the next page.
     */
    val loadMoreHelper by lazy {
        LoadMoreHelper(
            binding.recyclerView,
            {
                viewModel.isSearchNoMore
            },
            {
                doSearch()
            }
        )
    }
    val adapter: Adapter by lazy { Adapter() }

    /**
     * A null or blank key sends no request, so loading with an empty box does nothing.
     */
    open fun doSearch() {
        searchKey?.let {
            if (it.isNotBlank()) {
                viewModel.searchMemberList(it)
            }
        }
    }

    inner class Adapter : AdvancedAdapter() {
        init {
            delegate = object : AdvancedDelegate() {
                override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
                    return when (viewType) {
                        TYPE_MEMBER -> {
                            MemberViewHolder(
                                ItemMemberBinding.inflate(LayoutInflater.from(parent?.context), parent, false),
                                viewModel
                            )
                        }
                        TYPE_SELECT_USER -> {
                            MemberSelectHolder(
                                ItemChatroomMemberSelectBinding.inflate(
                                    LayoutInflater.from(context),
                                    parent,
                                    false
                                ),
                                viewModel
                            )
                        }
                        TYPE_LOADING -> {
                            FooterHolder(context!!)
                        }
                        else -> {
                            null
                        }
                    }
                }
            }
        }

        /**
         * This view type is given to every member row in setData, so setType must be called before
         * data arrives to change how later rows are drawn.
         */
        var type = TYPE_SELECT_USER

        @JvmName("setMemberList")
        fun setData(members: List<ChatroomMember>) {
            dataList.clear()
            for (m in members) {
                add(type, m)
            }
            val footer = dataList.findLast {
                (it as BaseViewHolderData).viewType == TYPE_LOADING
            } as? BaseViewHolderData
            if (footer != null)
                dataList.remove(footer)
            // The footer row carries a flag. With more than 3 members it takes the view model's
            // no-more state, and with 3 or fewer it is forced to true. For example, 2 results give
            // a footer holding true.
            if (members.size > 3) {
                add(TYPE_LOADING, viewModel.isSearchNoMore)
            } else {
                add(TYPE_LOADING, true)
            }
            notifyDataSetChanged()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is shared, so old results are cleared before observing; otherwise the
        // previous search's list would be drawn first.
        viewModel.clearSearchResult()
        viewModel.searchMemberResult.observe(tryGetLifecycleOwner()) {
            val searchResult = viewModel.getSearchResult()
            // The list is shown only when there are results and the last call succeeded. An empty
            // or failed result shows the empty layout instead.
            if (searchResult.isNotEmpty() && it.isSuccess) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.layoutEmpty.visibility = View.INVISIBLE
            } else {
                binding.recyclerView.visibility = View.INVISIBLE
                binding.layoutEmpty.visibility = View.VISIBLE
            }
            adapter.setData(searchResult)
            // The pending load is marked done before asking whether another is needed, so a
            // further page can be requested right after this one arrives.
            loadMoreHelper.doneLoadMore()
            if (loadMoreHelper.shouldLoadMore()) {
                loadMoreHelper.loadMore()
            }
            val errorMsg = it?.result?.message
            if (!it.isSuccess && !TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showToast(context, errorMsg)
            }
            // The content area stays hidden while there is no key, even if results or an error
            // just came in.
            if (searchKey.isNullOrBlank()) {
                binding.flContent.visibility = View.INVISIBLE
            } else {
                binding.flContent.visibility = View.VISIBLE
            }
        }
        KeyboardUtils.showKeyboard(binding.etSearch)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChatroomMemberSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // This tells the shared view model that searching has ended once the fragment leaves its
        // activity.
        viewModel.notifySearchFinished()
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(binding.etSearch)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        loadMoreHelper.setup()

        binding.tvCancel.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.flClear.setOnClickListener {
            // setText triggers afterTextChanged, which already stores an empty key and schedules a
            // run that shows an empty list. The assignment below keeps searchKey empty as well.
            binding.etSearch.setText("")
            searchKey = ""
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.flClear.visibility = if (s.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
                val key = s?.toString()?.trim()
                if (key.isNullOrBlank()) {
                    binding.flContent.visibility = View.INVISIBLE
                }
                // Keys are compared after trimming, so adding or removing only outer spaces does
                // not start a new search.
                if (key == searchKey) {
                    return
                }

                searchKey = key

                // Only the latest scheduled search may run, so any earlier one still waiting is
                // cancelled.
                searchRunnable?.let { handle.removeCallbacks(it) }
                val runnable = object : Runnable {
                    override fun run() {
                        // The runnable reads searchKey when it runs, not when it was made, so a
                        // delayed run always uses the newest key.
                        viewModel.clearSearchResult()
                        if (searchKey.isNullOrBlank()) {
                            adapter.setData(emptyList<ChatroomMember>())
                        } else {
                            lastSearchTime = SystemClock.elapsedRealtime()
                            loadMoreHelper.loadMore()
                        }
                    }

                }
                // Run at most one search per second; later input is delayed until the second has passed.
                val diff = SystemClock.elapsedRealtime() - lastSearchTime
                // Example: if the last search ran 400 ms ago, diff is 400, and the run is posted
                // with a 600 ms delay. If it ran 1500 ms ago, the run happens now.
                if (diff > 1000) {
                    runnable.run()
                } else {
                    searchRunnable = runnable
                    handle.postDelayed(runnable, 1000 - diff)
                }
            }

        })
    }

    /**
     * This changes the type only for rows added by later setData calls. Rows already in the list
     * keep their type until the list is refilled.
     */
    fun setType(type: Int) {
        adapter.type = type
    }

}
