/*
 * Base screen for searching a channel's members: a subclass supplies the view model class and the
 * remove action, and this class connects a search box, a result list and a status view to them.
 * Submitting a keyword calls match, which stores the keyword and highlight and asks the view model
 * for results. Results arrive through the searchMember observer, are filtered again by alias or
 * nickname, and go into the adapter. Scrolling near the end requests further pages through
 * checkLoadMore, guarded by the loading flag that the observer clears. On finish, a recorded
 * removal is reported to the caller as RESULT_OK.
 */
package com.netease.gl.business.channel.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.channel.viewmodel.ChannelSearchMemberVM
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChannelBlockSearchUserBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.gl.serviceim.business.chatroom.model.BlackMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.xcrash.Util

abstract class ChannelSearchMemberActivity : GLActivity() {
    private var memberList: ArrayList<BlackMember>? = null

    /**
     * Set before a next-page request and cleared on every result delivery, so scroll events in
     * between do not send duplicate requests.
     */
    var loading = false
    /**
     * This class only reads it, in finish; when true the caller receives RESULT_OK.
     */
    var hasRemove = false

    /**
     * The last key passed to match; the observer filters each delivered page against it.
     */
    private var keyword = ""
    abstract fun getSearchViewModelClass(): Class<out ChannelSearchMemberVM>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy binding is inflated here on first access, and the content view is set before
        // initView attaches listeners to its views.
        setContentView(binding.root)
        initData()
        initView()
    }

    val binding: ActivityChannelBlockSearchUserBinding by lazy {
        ActivityChannelBlockSearchUserBinding.inflate(
            LayoutInflater.from(
                this
            )
        )
    }

    /**
     * Built lazily from the subclass's class, first touched in initData, so
     * getSearchViewModelClass must work before the view exists.
     */
    val viewModel: ChannelSearchMemberVM by lazy {
        getViewModel(getSearchViewModelClass())
    }

    /**
     * Method references send item clicks from the shared adapter to this class's overridable
     * handlers.
     */
    val adapter: ChannelMemberListActivity.MemberListAdapter by lazy {
        ChannelMemberListActivity.MemberListAdapter(viewModel, ::onRemoveClick, ::onMoreClick, ::onCollapseClick)
    }

    abstract fun onRemoveClick(member: ChatroomMember)
    /**
     * No-op by default; subclasses override it to react.
     */
    open fun onMoreClick(position: Int) {
    }

    open fun onCollapseClick(position: Int) {
    }

    private fun initData() {
        // The ids are copied into the view model before initView registers the observer; with no
        // extras they keep the view model's own values.
        val extra = intent?.extras
        if (extra != null) {
            viewModel.channelId = extra.getString(Util.d(""))
            viewModel.chatroomId = extra.getString(Util.d(""))
            memberList = extra.getParcelableArrayList(Util.d(""))
        }
    }

    private fun initView() {
        binding.tvCancel.setOnClickListener {
            finish()
        }
        // Only the search action is consumed; an empty key is swallowed without a request, and
        // other actions return false so default handling runs.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val key = v.text?.toString()
                if (!TextUtils.isEmpty(key)) {
                    match(key!!, true)
                }
                return@setOnEditorActionListener true
            }
            false
        }
        binding.rvResultList.layoutManager = LinearLayoutManager(this@ChannelSearchMemberActivity)
        binding.rvResultList.adapter = adapter
        // Posted with a 300 ms delay on the root view, so the keyboard is shown after the first
        // layout rather than during onCreate.
        binding.root.postDelayed({
            KeyboardUtils.showKeyboard(binding.etSearch)
        }, 300)
        binding.vStatus.onStateChanged(1)
        binding.vStatus.setEmptyText(Util.d(""))
        binding.vStatus.setEmptyImage(R.drawable.pic_nothing)
        binding.vStatus.setTextColor(R.color.color_A3A0AC)
        viewModel.searchMember.observe(this@ChannelSearchMemberActivity) {
            loading = false
            // Keep only members whose alias or nickname matches the current keyword
            val list = ArrayList<ChatroomMember>()
            // Members whose user info the view model cannot supply are dropped, whatever they
            // match.
            it?.forEach {
                val user = viewModel.getUserById(it.uid)
                val userInfo = user?.uinfo
                if (userInfo != null) {
                    if (SearchMatchHelper.isKeyMatch(userInfo.alias, keyword)) {
                        list.add(it)
                    } else if (SearchMatchHelper.isKeyMatch(userInfo.nick, keyword)) {
                        list.add(it)
                    }
                }
            }
            // Page 0 replaces the rows and later pages append: a page-0 result of 3 matches
            // replaces 10 old rows with 3.
            if (viewModel.page == 0) {
                adapter.dataList.clear()
            }
            adapter.dataList.addAll(list)
            adapter.notifyDataSetChanged()
            // Judged on all adapter rows, so an empty later page keeps the list's status when
            // earlier rows exist.
            if (adapter.dataList.size == 0) {
                binding.vStatus.onStateChanged(4)
            } else {
                binding.vStatus.onStateChanged(1)
            }
        }
        binding.rvResultList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, ldx: Int, ldy: Int) {
                super.onScrolled(recyclerView, ldx, ldy)
                checkLoadMore()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadMore()
                }
            }
        })
    }

    fun checkLoadMore() {
        var text: String? = null
        // Example: with 20 rows and row 18 the last visible, 18 + 2 >= 20 triggers a load; lists
        // of 2 rows or fewer never page.
        if (!loading && viewModel.hasMore) {
            val itemCount = adapter.itemCount
            val layoutManager = binding.rvResultList.layoutManager as LinearLayoutManager
            val pos = layoutManager.findLastVisibleItemPosition()
            // Load the next page once the last visible item is within two of the end
            if (pos + 2 >= itemCount && itemCount > 2) {
                loading = true
                text = binding.etSearch.text?.toString()
                if (!TextUtils.isEmpty(text)) {
                    // refresh false asks for the next page of the text currently in the box.
                    match(text!!, false)
                }
            }
        }
    }

    /**
     * Overridden so the result is set on every path that calls finish, including the cancel
     * button.
     */
    override fun finish() {
        if (hasRemove) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    fun match(key: String, refresh: Boolean) {
        // The keyword is stored before the request so the observer and the adapter's highlight use
        // the same key when results return.
        binding.vStatus.onStateChanged(2)
        adapter.highLight = key
        keyword = key
        viewModel.searchMember(key, refresh)
    }
}
