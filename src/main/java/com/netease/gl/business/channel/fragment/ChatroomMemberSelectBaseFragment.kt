/*
 * Shows a selectable, paged list of chatroom members, with an optional horizontal strip of avatars
 * for the current selection. Views are built first, then initData observes the view model's
 * LiveData and asks for the first page. Each page result rebuilds the main adapter from the view
 * model's full member list. Each selection change is trimmed to the subclass's limit and copied
 * into the bottom strip. The view model holds the list and the selection, and both adapters read
 * it.
 */
package com.netease.gl.business.channel.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.channel.holder.FooterHolder
import com.netease.gl.business.channel.holder.MemberSelectHolder
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.business.channel.widget.LoadMoreHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentChatroomMemberSelectBinding
import com.netease.gl.im.databinding.ItemChatroomMemberSelectBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil
import java.util.LinkedList

/**
 * Open base whose three hooks let a subclass change behaviour: getViewModelClass, limitSelectCount
 * and hasBottomSelectList.
 */
open class ChatroomMemberSelectBaseFragment : GLFragment() {

    companion object {
        private val TAG = ChatroomMemberSelectBaseFragment::class.java

        /**
         * View types used by Adapter's delegate; TYPE_SEARCH has a holder here but setData never
         * adds it.
         */
        private const val TYPE_USER = 1
        private const val TYPE_SEARCH = 2
        private const val TYPE_LOADING = 3

        /**
         * The arguments Bundle is empty, so the instance reads nothing from it.
         */
        fun getInstance(): ChatroomMemberSelectBaseFragment {
            return ChatroomMemberSelectBaseFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Set in onCreateView; loadMoreHelper reads it on first access, so that helper must not be
     * touched before the view exists.
     */
    lateinit var binding: FragmentChatroomMemberSelectBinding

    open fun getViewModelClass(): Class<out ChatroomMemberBaseVM> {
        return ChatroomMemberBaseVM::class.java
    }

    /**
     * A value of 0 or less turns off the selection cap in the selectChangedLd observer.
     */
    open fun limitSelectCount(): Int {
        return 0
    }
    
    open fun hasBottomSelectList(): Boolean {
        return false
    }

    /**
     * Built on first access from getViewModelClass(), so a subclass that overrides that hook gets
     * its own view-model type here.
     */
    val viewModel by lazy {
        getSharedViewModel(getViewModelClass())
    }

    val adapter: Adapter by lazy {
        Adapter()
    }

    /**
     * The first lambda reports whether paging is exhausted and the second requests the next page;
     * the result comes back through memberQueryLd rather than to the helper.
     */
    val loadMoreHelper by lazy {
        LoadMoreHelper(binding.rvUserList, {
            viewModel.isNoMore
        }) {
            viewModel.queryMemberList()
        }
    }

    val bottomAdapter: BottomAdapter by lazy {
        BottomAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChatroomMemberSelectBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    /**
     * initViews runs before initData because initData ends with loadMore, which needs the helper
     * set up and the adapter attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        initData()
    }

    open fun initViews() {
        binding.tvBack.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.loadingWidget.onStateChanged(2)
        loadMoreHelper.setup()
        binding.rvUserList.layoutManager = LinearLayoutManager(context)
        binding.rvUserList.adapter = adapter
        binding.includeSearch.setOnClickListener {
            viewModel.notifySearchClicked()
        }

        binding.loadingWidget.setEmptyText(Util.d(""))
        binding.loadingWidget.setEmptyImage(R.drawable.pic_nothing)

        // The strip is hidden and never given an adapter when the hook returns false.
        binding.rvBottomSelected.isVisible = hasBottomSelectList()
        if (hasBottomSelectList()) {
            binding.rvBottomSelected.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = bottomAdapter
            }
        }
    }

    /**
     * The observers are registered before the first loadMore, so the first page's result is not
     * missed.
     */
    open fun initData() {
        viewModel.memberQueryLd.observe(tryGetLifecycleOwner()) {
            if (it.isSuccess()) {
                // Reads the whole accumulated list, not just the new page, because setData clears
                // and rebuilds the adapter.
                val all = viewModel.getAllMember()
                if (!all.isEmpty()) {
                    adapter.setData(all)
                    binding.loadingWidget.onStateChanged(1)
                    // Another page may be requested at once, before any scroll, when the helper
                    // says more is needed.
                    if (loadMoreHelper.shouldLoadMore()) {
                        loadMoreHelper.loadMore()
                    }
                } else {
                    binding.loadingWidget.onStateChanged(4)
                }
            } else {
                binding.loadingWidget.onStateChanged(4)
                val serverMsg = it.result?.message
                if (!TextUtils.isEmpty(serverMsg)) {
                    ToastUtil.showToast(context, serverMsg)
                }
            }
            // Runs on success, empty and failure alike, so the helper's loading flag is always
            // released.
            loadMoreHelper.doneLoadMore()
        }

        viewModel.searchFinished.observe(tryGetLifecycleOwner()) {
            adapter.notifyDataSetChanged()
        }

        viewModel.selectChangedLd.observe(tryGetLifecycleOwner()) {
            // Selections past the limit are dropped from the end. For example, with a limit of 2
            // and selection [a, b, c], take(2) gives {a, b}, retainAll removes c, and the list is
            // redrawn so c's checkbox clears.
            if (limitSelectCount() > 0) {
                val selectedList = viewModel.selectedList
                if (selectedList.size > limitSelectCount()) {
                    ToastUtil.showToast(context, Util.d("") + limitSelectCount() + Util.d(""))

                    selectedList.retainAll(selectedList.take(limitSelectCount()).toSet())
                    adapter.notifyDataSetChanged()
                }
            }
            // The main list is redrawn only when the strip exists, so both views show the same
            // selection.
            if (updateBottomList()) {
                adapter.notifyDataSetChanged()
            }

        }

        loadMoreHelper.loadMore()
    }

    /**
     * Returns whether a bottom list exists. Selected ids with no user found, or no uinfo, are
     * silently left out of the strip.
     */
    private fun updateBottomList(): Boolean {
        return if (hasBottomSelectList()) {
            bottomAdapter.run {
                val pre = itemCount
                setData(viewModel.selectedList.map {
                    viewModel
                        .getUserById(it)
                        ?.uinfo
                }.filterNotNull())

                val after = itemCount
                // Scrolls only when the strip grew. The 100 ms delay lets the new data be laid out
                // before scrolling toward the end.
                if (pre < after) {
                    binding.rvBottomSelected.run {
                        postDelayed({
                            smoothScrollToPosition(after)
                        }, 100)
                    }
                }
            }

            true
        } else {
            false
        }
    }

    /**
     * Holds member rows plus one trailing footer. The delegate maps each view type to its holder.
     */
    inner class Adapter : AdvancedAdapter() {

        init {
            setDelegate(object : AdvancedDelegate() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    return when (viewType) {
                        TYPE_USER -> {
                            MemberSelectHolder(
                                ItemChatroomMemberSelectBinding.inflate(
                                    LayoutInflater.from(
                                        parent.context
                                    ), parent, false), viewModel)
                        }
                        TYPE_SEARCH -> {
                            AnyHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ch_member_search, parent, false).apply {
                                setOnClickListener {
                                    viewModel.notifySearchClicked()
                                }
                            })
                        }
                        TYPE_LOADING -> {
                            FooterHolder(this@ChatroomMemberSelectBaseFragment.context!!)
                        }
                        else -> {
                            // Unknown view types get an empty View, so creating a holder never
                            // fails on an unexpected type.
                            AnyHolder(View(this@ChatroomMemberSelectBaseFragment.context))
                        }
                    }
                }

            })
        }

        @JvmName("setMemberList")
        fun setData(members: List<ChatroomMember>) {
            // The old footer is removed before rows are re-added, so at most one footer ends the
            // list.
            dataList.clear()
            removeByType(TYPE_LOADING)
            members.forEach {
                add(TYPE_USER, it)
            }

            // Lists of more than 3 members pass the view model's isNoMore to the footer. Shorter
            // lists always pass true, so 2 members give a footer with true while 10 give whatever
            // isNoMore holds.
            if (members.size > 3)
                add(TYPE_LOADING, viewModel.isNoMore)
            else
                add(TYPE_LOADING, true)

            notifyDataSetChanged()
        }
    }

    /**
     * Placeholder holder that binds nothing, used for the search row and unknown types.
     */
    inner class AnyHolder(view: View) : BaseViewHolder<Any>(view) {
        override fun findViews() = Unit
        override fun onBindViewHolder(data: Any, payloads: MutableList<Any>) = Unit
    }

    // bottom list

    inner class BottomAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Avatars of the selected users, in selection order.
         */
        val uInfoList = LinkedList<UserInfoEntity>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val imageView = ImageView(context)
            // Each avatar is a bare ImageView sized 36 by 36 dp with an 8 dp end margin, converted
            // to pixels per device.
            imageView.layoutParams = ViewGroup.MarginLayoutParams(
                DisplayUtil.dp2px(imageView.context, 36.0f),
                DisplayUtil.dp2px(imageView.context, 36.0f)
            ).apply {
                marginEnd = DisplayUtil.dp2px(
                    imageView.context, 8.0f
                )
            }

            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun getItemCount(): Int {
            return uInfoList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A position outside the list gives a null entity, which falls back to an empty icon
            // and an empty uid.
            val entity = uInfoList.getOrNull(position)

            (holder.itemView as? ImageView)?.run {
                GLImageLoader
                    .build(this)
                    .displayAvatar(entity?.icon ?: "")
                    .into(this)

                // Tapping an avatar asks the view model to deselect that user. This adapter
                // changes only when setData is called again.
                setOnClickListener {
                    viewModel.removeSelected(entity?.uid ?: "")
                }
            }
        }

        /**
         * Passing null empties the strip.
         */
        fun setData(users: List<UserInfoEntity>?) {
            uInfoList.clear()
            users?.let {
                uInfoList.addAll(it)
            }
            notifyDataSetChanged()
        }
    }
}
