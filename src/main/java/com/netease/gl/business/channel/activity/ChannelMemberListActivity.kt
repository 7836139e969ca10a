/*
 * Shows a sectioned member list for a channel: a chatroom section on top, collapsed to two members
 * with a "more" row or expanded with a "collapse" row, and a channel section below it that loads
 * page by page as the user scrolls and ends in a loading row. Subclasses supply the view-model
 * classes, titles, empty tip, search and removal handling. onCreate runs initView, which builds
 * the marker rows and listeners, and then initData, which reads extras, observes the view model's
 * LiveData and asks for the first load. Every row, markers included, is a ChatroomMember in
 * adapter.dataList, and each change to that list is followed by notifyDataSetChanged. The flags
 * below record which titles and which collapse state are on screen, and they are reset on reload
 * and after removals.
 */
package com.netease.gl.business.channel.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.channel.viewmodel.BaseChannelMemberVM
import com.netease.gl.business.channel.viewmodel.ChannelMemberListVM
import com.netease.gl.business.channel.viewmodel.ChannelSearchMemberVM
import com.netease.gl.business.chatroom.utils.ChatroomMuteUserHelper
import com.netease.gl.glbase.ui.nuptboyzhb.PullUpLoadingView
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.databinding.ActivityChannelBlackUserBinding
import com.netease.gl.im.databinding.ItemChannelBlackUserBinding
import com.netease.gl.im.databinding.ItemChannelBlackUserCollapseBinding
import com.netease.gl.im.databinding.ItemChannelBlackUserMoreBinding
import com.netease.gl.im.databinding.ItemChannelBlackUserTitleBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.modulebase.R
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.gl.serviceim.business.chatroom.model.BlackMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.MuteMember
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util
import kotlin.math.min

abstract class ChannelMemberListActivity : GLActivity() {

    /**
     * True while the chatroom section lists every loaded member. It is set when the chatroom list
     * is small and complete, or by a "more" click, and cleared in onActivityResult.
     */
    var showAllChatroom = false
    /**
     * Guards ensure each section title is inserted only once. updateWhenRemove clears a guard when
     * it drops that title, and onActivityResult clears both when the list is rebuilt.
     */
    var hasAddChatroomTitle = false
    var hasAddChannelTitle = false
    /**
     * Stops checkLoadMore from requesting a second channel page while one is pending. It is set
     * before the request and cleared when the channel result arrives.
     */
    var loading = false

    /**
     * A single shared loading row. Its end flag picks a spinner or the end tip, and it is taken
     * out before each channel page is appended so it stays last.
     */
    var loadItem = LoadMember(false)

    companion object {
        const val REQUEST_CODE = 10012
    }


    /**
     * Assigned in initView. The observers, item decoration and click handlers read these rows, so
     * initView must run before initData.
     */
    lateinit var collApseItem: ChatroomMember
    lateinit var moreItem: ChatroomMember
    lateinit var chatroomTitleItem: ChatroomMember
    lateinit var channelTitleItem: ChatroomMember

    /**
     * Resolved lazily from the subclass's class property on first access. initData copies its ids
     * into searchMemberVM.
     */
    val viewModel: ChannelMemberListVM by lazy {
        getViewModel(viewModelClass)
    }
    val searchMemberVM: ChannelSearchMemberVM by lazy {
        getViewModel(searchViewModelClass)
    }

    abstract fun getChannelListTitle(type: Int): String
    abstract fun emptyTips(): String
    abstract val viewModelClass: Class<out ChannelMemberListVM>
    abstract val searchViewModelClass: Class<out ChannelSearchMemberVM>
    abstract fun onSearch()


    val binding: ActivityChannelBlackUserBinding by lazy {
        ActivityChannelBlackUserBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Built lazily with bound references to this activity's handlers, so the holders' clicks land
     * back here.
     */
    val adapter: MemberListAdapter by lazy {
        MemberListAdapter(
                viewModel,
                ::onRemoveClick,
                ::onMoreClick,
                ::onCollapseClick
        )
    }

    open fun initData() {

        // Both view models get the same ids so search queries the same channel. Without extras,
        // the ids keep whatever values they already had.
        intent?.extras?.let {
            viewModel.apply {
                channelId = it.getString(Util.d(""))
                chatroomId = it.getString(Util.d(""))
            }

            searchMemberVM.apply {
                chatroomId = viewModel.chatroomId
                channelId = viewModel.channelId
            }

            viewModel.squareId = it.getString(Util.d(""))
        }


        // On a failed refresh vStatus is always shown. On success it is shown only when the second
        // value of the pair is true.
        viewModel.refreshStatusLd.observe(this) { (res, hasMore) ->
            binding.loadingWidget.onStateChanged(1)
            if (res.isSuccess) {
                binding.vStatus.visibility = if (hasMore) View.VISIBLE else View.GONE
            } else {
                binding.vStatus.visibility = View.VISIBLE
            }
        }

        // Handles a channel page. The loading row is removed first so that new members land above
        // it. The channel title goes in once, before the first non-empty page.
        viewModel.channelMemberListsLd.observe(this) { (res, map) ->
            loading = false
            adapter.dataList.remove(loadItem)
            if (res.isSuccess) {
                if (!map.isNullOrEmpty()) {
                    if (!hasAddChannelTitle) {
                        adapter.dataList.add(channelTitleItem)
                        hasAddChannelTitle = true
                    }
                    adapter.dataList.addAll(map)
                    adapter.notifyDataSetChanged()
                }
            } else {
                GlToastUtil.toastGLResult(this, res)
            }

            // This runs whether or not the page succeeded. When no channel pages remain, the
            // loading row is put back at the end in its end state, e.g. [..., channel title,
            // m1..m5, load(end)].
            if (!viewModel.channelHasMore) {
                loadItem.end = true
                adapter.dataList.add(loadItem)
                adapter.notifyDataSetChanged()
            }

        }


        // Handles a chatroom page. If the chatroom list is complete with two or fewer members,
        // nothing is hidden, so the section is shown expanded.
        viewModel.chatroomMemberListsLd.observe(this) { (res, map) ->
            if (!viewModel.chatroomHasMore) {
                if (viewModel.allChatroomMemberList.size <= 2) {
                    showAllChatroom = true
                }
            }
            if (res.isSuccess) {
                if (!map.isNullOrEmpty()) {
                    // On the first non-empty result, the title goes to index 0 and a "more" row
                    // right after it. "More" is added when further pages exist, or when the list
                    // is complete but more than two members stay hidden.
                    if (!hasAddChatroomTitle) {
                        adapter.dataList.add(0, chatroomTitleItem)
                        val index = adapter.dataList.indexOf(chatroomTitleItem) + 1
                        if (viewModel.chatroomHasMore) {
                            adapter.dataList.add(index, moreItem)
                        } else {
                            if (!showAllChatroom && viewModel.allChatroomMemberList.size > 2)
                                adapter.dataList.add(index, moreItem)
                        }

                        hasAddChatroomTitle = true
                    }

                    // Members are inserted just before the "more" row if present, otherwise right
                    // after the chatroom title.
                    var index = adapter.dataList.indexOf(moreItem)
                    if (index < 0) {
                        index = adapter.dataList.indexOf(chatroomTitleItem) + 1
                    }
                    if (index < 0) {
                        index = 0
                    }
                    // collapsed: only the first two chatroom members are shown
                    val list =
                            if (!showAllChatroom) {
                                // This is a view of map; min handles pages with fewer than two
                                // members. For example, collapsed with 5 members and more pages
                                // gives [title, m1, m2, more, ...channel rows].
                                map.subList(0, min(2, map.size))
                            } else {
                                map
                            }
                    adapter.dataList.addAll(
                            index,
                            list
                    )
                    adapter.notifyDataSetChanged()
                }
            } else {
                GlToastUtil.toastGLResult(this, res)
            }

            // Once expanded with nothing left to load, the "more" row is swapped in place for a
            // "collapse" row. The collapse row is added only if there are more than two members to
            // fold.
            if (showAllChatroom && !viewModel.chatroomHasMore && adapter.dataList.size > 0) {
                var index = adapter.dataList.indexOf(moreItem)
                if (index >= 0) {
                    adapter.dataList.remove(moreItem)
                    if (viewModel.allChatroomMemberList.size > 2) {
                        adapter.dataList.add(index, collApseItem)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // Called after the observers are registered above, so results of this first request reach
        // them.
        binding.loadingWidget.onStateChanged(2)
        viewModel.getMemberList(true)
    }

    /**
     * The adapter holds a reference to this final function. Subclasses change removal behaviour
     * through onRemoveInternal instead.
     */
    fun onRemoveClick(member: ChatroomMember?) {
        onRemoveInternal(member)
    }

    open fun onRemoveInternal(member: ChatroomMember?) {

    }

    open fun initView() {
        binding.apply {
            tvTitle.text = pageTitle
            ivBack.setOnClickListener {
                onBackPressed()
            }
            rvAdminList.layoutManager = LinearLayoutManager(this@ChannelMemberListActivity)
            rvAdminList.adapter = adapter
            loadingWidget.onStateChanged(2)
            vStatus.visibility = View.GONE
            // Adds a 16dp top gap above the channel title, matched by name, but only when a
            // chatroom section exists above it to separate from.
            rvAdminList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                ) {
                    val item = adapter.dataList[parent.getChildAdapterPosition(view)]
                    if (hasAddChatroomTitle && item.name == channelTitleItem.name) {
                        outRect.top = ScreenUtil.dip2px(16f)
                    }
                }
            })
            // Opens the add screen for a result. A RESULT_OK return triggers the full reload in
            // onActivityResult.
            tvEdit.setOnClickListener {
                ChannelBlackUserAddActivity.startForResult(
                        ActivityUtils.scanForActivity(this@ChannelMemberListActivity),
                        viewModel.chatroomId,
                        viewModel.channelId
                )
            }
            tvSearch.setOnClickListener {
                onSearch()
            }

            // The titles come from the subclass. 2 is passed for the chatroom title and 1 for the
            // channel title.
            collApseItem = createCollapseItem()
            moreItem = createMoreItem()
            chatroomTitleItem = createTitleItem(getChannelListTitle(2))
            channelTitleItem = createTitleItem(getChannelListTitle(1))

            // The check runs both on every scroll step and when scrolling stops. The loading flag
            // and channelHasMore make repeated calls cheap no-ops.
            rvAdminList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        checkLoadMore()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    checkLoadMore()
                }
            })
            binding.tvEmptyTips.text = emptyTips()
        }
    }

    /**
     * Loads the next channel page when the last visible row is within two of the end and the list
     * has more than two rows. For example, with 20 rows and the last visible at 18, 18 + 2 >= 20
     * triggers a load. The loading row is appended once in spinner state before the request.
     */
    fun checkLoadMore() {
        if (loading || !viewModel.channelHasMore) return
        val totalItemCount: Int = adapter.itemCount

        val layoutManager = binding.rvAdminList.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        if (lastVisibleItemPosition + 2 >= totalItemCount && totalItemCount > 2) {
            loadItem.end = false
            if (adapter.dataList.indexOf(loadItem) < 0) {
                adapter.dataList.add(loadItem)
            }
            adapter.notifyDataSetChanged()
            loading = true
            viewModel.getMemberList(false, false)
        }
    }

    abstract val pageTitle: String

    /**
     * Every exit reports RESULT_OK to the caller, whatever happened on this screen.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

    /**
     * Any request code that comes back with RESULT_OK rebuilds the list. The flags are reset and
     * the rows cleared so the observers re-add titles and markers from scratch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            binding.loadingWidget.onStateChanged(2)
            viewModel.getMemberList(true)
            hasAddChatroomTitle = false
            hasAddChannelTitle = false
            showAllChatroom = false
            adapter.dataList.clear()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Title rows carry their text in name. Marker rows are told apart from real members by uid, in
     * getItemViewType and isSpecialItem.
     */
    private fun createTitleItem(title: String): ChatroomMember {
        return ChatroomMember(0L, title, "", Util.d(""), Util.d(""))
    }

    private fun createMoreItem(): ChatroomMember {
        return ChatroomMember(0L, "", "", Util.d(""), Util.d(""))
    }

    private fun createCollapseItem(): ChatroomMember {
        return ChatroomMember(0L, "", "", Util.d(""), Util.d(""))
    }

    /**
     * Folds the chatroom section back to two members. It removes every loaded chatroom member,
     * reinserts the first two at 1 and 2 (after the title at 0), and replaces "collapse" with
     * "more" at 3 when more than two exist. For example, [title, m1..m5, collapse, chTitle, ...]
     * becomes [title, m1, m2, more, chTitle, ...].
     */
    open fun onCollapseClick(position: Int) {
        adapter.dataList.removeAll(viewModel.allChatroomMemberList.toList())
        if (viewModel.allChatroomMemberList.size > 0) {
            adapter.dataList.add(1, viewModel.allChatroomMemberList[0])
        }
        if (viewModel.allChatroomMemberList.size > 1) {
            adapter.dataList.add(2, viewModel.allChatroomMemberList[1])
        }
        adapter.dataList.remove(collApseItem)
        if (viewModel.allChatroomMemberList.size > 2) {
            if (adapter.dataList.size > 3) {
                adapter.dataList.add(3, moreItem)
            } else {
                adapter.dataList.add(moreItem)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Order matters: initView creates the marker rows that initData's observers insert.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initData()
    }

    /**
     * Handles three cases. When collapsed, it expands to all loaded members. When expanded with
     * nothing more to load, it inserts the members and a collapse row in place of "more".
     * Otherwise it requests the next chatroom page, and the chatroom observer places the result.
     */
    open fun onMoreClick(position: Int) {

        if (!showAllChatroom) {
            showAllChatroom = true
            // Loaded members are removed first so that re-adding them all cannot duplicate the two
            // already shown.
            adapter.dataList.removeAll(viewModel.allChatroomMemberList.toList())
            var index = adapter.dataList.indexOf(moreItem)
            if (index < 0) {
                index = adapter.dataList.indexOf(chatroomTitleItem) + 1
            }
            if (index < 0) {
                index = 0
            }
            adapter.dataList.addAll(
                    index,
                    viewModel.allChatroomMemberList
            )

            // showAllChatroom was just set, so this depends only on chatroomHasMore and a
            // non-empty list.
            if (showAllChatroom && !viewModel.chatroomHasMore && adapter.dataList.size > 0) {
                var index = adapter.dataList.indexOf(moreItem)
                if (index >= 0) {
                    adapter.dataList.remove(moreItem)
                    if (viewModel.allChatroomMemberList.size > 2) {
                        adapter.dataList.add(index, collApseItem)
                    }
                }
            }
            adapter.notifyDataSetChanged()
        } else if (!viewModel.chatroomHasMore) {
            adapter.dataList.removeAll(viewModel.allChatroomMemberList.toList())
            var index = adapter.dataList.indexOf(moreItem)
            if (index < 0) {
                index = adapter.dataList.indexOf(chatroomTitleItem) + 1
            }
            if (index < 0) {
                index = 0
            }
            // The collapse row is inserted first and the members are then added at the same index,
            // which pushes collapse below them.
            adapter.dataList.add(
                    index,
                    collApseItem
            )
            adapter.dataList.addAll(
                    index,
                    viewModel.allChatroomMemberList
            )

            adapter.dataList.remove(moreItem)
            adapter.notifyDataSetChanged()
        } else {
            viewModel.getMemberList(false, true)
        }
    }

    /**
     * Re-syncs the chatroom section after a member leaves allChatroomMemberList. If none are
     * loaded but more exist, it fetches a page. If the section is collapsed with at least two
     * left, it refills the first two.
     */
    fun updateChatroomItem() {
        if (viewModel.allChatroomMemberList.size == 0) {
            if (viewModel.chatroomHasMore) {
                viewModel.getMemberList(false, true)
            }
        } else if (!showAllChatroom && viewModel.allChatroomMemberList.size >= 2) {
            // refill the collapsed section with the first two chatroom members
            adapter.dataList.removeAll(viewModel.allChatroomMemberList.toList())
            var index = adapter.dataList.indexOf(moreItem)
            if (index < 0) {
                index = adapter.dataList.indexOf(chatroomTitleItem) + 1
            }
            if (index < 0) {
                index = 0
            }
            // Both rows go in at the same index, so [1] is added first and [0] lands above it.
            adapter.dataList.add(index, viewModel.allChatroomMemberList[1])
            adapter.dataList.add(index, viewModel.allChatroomMemberList[0])
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Removes the member from the loaded chatroom list, then tidies rows left orphaned. This
     * covers a trailing title, a leading title followed by a marker row, and "more" or "collapse"
     * rows that are at the top or no longer needed. If nothing remains, it shows the empty state.
     */
    fun updateWhenRemove(member: ChatroomMember) {
        viewModel.allChatroomMemberList.remove(member)
        updateChatroomItem()
        if (adapter.dataList.size > 0) {
            val titleUid = Util.d("")
            // drop a title that is left without members under it
            if (adapter.dataList[adapter.dataList.size - 1].uid == titleUid) {
                if (adapter.dataList[adapter.dataList.size - 1].name == channelTitleItem.name) {
                    hasAddChannelTitle = false
                } else {
                    hasAddChatroomTitle = false
                }
                // A title in the last position has no members under it, so it is dropped and its
                // guard flag cleared.
                adapter.dataList.removeAt(adapter.dataList.size - 1)
            }
            if (adapter.dataList.size > 0 && adapter.dataList[0].uid == titleUid) {
                if (adapter.dataList.size > 1) {
                    // A leading title followed directly by a marker row heads nothing, so it goes.
                    // A title that is the only row left clears the list.
                    if (isSpecialItem(adapter.dataList[1])) {
                        if (adapter.dataList[0].name == channelTitleItem.name) {
                            hasAddChannelTitle = false
                        } else {
                            hasAddChatroomTitle = false
                        }
                        adapter.dataList.removeAt(0)
                    }
                } else {
                    adapter.dataList.clear()
                }
            }
            if (adapter.dataList.indexOf(moreItem) == 0) {
                adapter.dataList.removeAt(0)
            }
            // With a complete list of two or fewer members, nothing is hidden, so "more" is
            // pointless.
            if (!viewModel.chatroomHasMore && !showAllChatroom
                    && viewModel.allChatroomMemberList.size <= 2) {
                adapter.dataList.remove(moreItem)
            }
            if (viewModel.allChatroomMemberList.size <= 2) {
                adapter.dataList.remove(collApseItem)
            }
            if (adapter.dataList.indexOf(collApseItem) == 0) {
                adapter.dataList.removeAt(0)
            }
            adapter.notifyDataSetChanged()
        }
        if (adapter.dataList.isEmpty()) {
            binding.loadingWidget.onStateChanged(1)
            hasAddChannelTitle = false
            hasAddChatroomTitle = false
            binding.vStatus.visibility = View.VISIBLE
        }
    }


    class MemberTitleHolder(val binding: ItemChannelBlackUserTitleBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bindView(title: String?) {
            binding.tvTitle.text = title ?: ""
        }
    }

    /**
     * The position is read at click time, so the handler gets the row's current position rather
     * than the one at bind time.
     */
    class MemberMoreHolder(
            val binding: ItemChannelBlackUserMoreBinding,
            val onMoreClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindView() {
            binding.tvMore.setOnClickListener {
                onMoreClick(this@MemberMoreHolder.adapterPosition)
            }
        }
    }

    class CollapseHolder(
            val binding: ItemChannelBlackUserCollapseBinding,
            val onCollapseClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindView() {
            binding.tvMore.setOnClickListener {
                onCollapseClick(this@CollapseHolder.adapterPosition)
            }
        }
    }

    /**
     * The views are looked up on each bind. end shows the tip text, otherwise the spinner and its
     * layout.
     */
    class LoadingHolder(
            view: View
    ) : RecyclerView.ViewHolder(view) {
        var tip: TextView? = null
        var loading: PullUpLoadingView? = null
        var loadingLayout: View? = null
        fun bindView(end: Boolean) {
            tip = itemView.findViewById(R.id.custom_txt)
            loading = itemView.findViewById(R.id.cust)
            loadingLayout = itemView.findViewById(R.id.loading_layout)
            tip?.setTextColor(itemView.resources.getColor(R.color.gl_color_text_ADB0C0))
            if (end) {
                loading?.visibility = View.GONE
                loadingLayout?.visibility = View.GONE
                tip?.apply {
                    visibility = View.VISIBLE
                    text = Util.d("")
                }
            } else {
                loading?.visibility = View.VISIBLE
                loadingLayout?.visibility = View.VISIBLE
                tip?.visibility = View.GONE
            }
        }
    }

    /**
     * Binds one member row. A tap opens the member's home page. The row is hidden when the member
     * or its cached user info is missing.
     */
    class MemberHolder(
            val binding: ItemChannelBlackUserBinding,
            val onDelCallback: (ChatroomMember) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("")
        fun bindView(member: ChatroomMember?, userInfo: UserInfoEntity?) {
            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    NimUIKitImpl.getSessionListener().onHomePage(binding.root.context, member?.uid)
                }
            })
            if (member == null
                    || userInfo == null) {
                binding.root.visibility = View.GONE
            } else {
                binding.root.visibility = View.VISIBLE
                GLImageLoader.build(itemView)
                        .displayTinyAvatar(userInfo.icon).into(binding.ivAvatar)
                // A non-blank contact alias wins. A blank or null alias falls back to the user's
                // nick.
                binding.tvName.text =
                        NimUIKit.getContactProvider().getAlias(userInfo.uid)
                                ?.run {
                                    ifBlank {
                                        null
                                    }
                                }
                                ?: userInfo.nick

                // Blocked members show their block time, and muted members show their remaining
                // mute. Each time row is hidden when its timestamp is null.
                if (member is BlackMember) {
                    binding.tvAddTime.visibility =
                            if (member.blockTime != null) View.VISIBLE else View.GONE
                    member.blockTime?.let { blockTime ->
                        binding.tvAddTime.text = Util.d("") +
                                TimeUtil.getTimeShowString(
                                        blockTime,
                                        TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST
                                )
                    }
                    binding.tvDel.text = Util.d("")
                } else if (member is MuteMember) {
                    binding.tvAddTime.visibility =
                            if (member.leftTimestamp != null) View.VISIBLE else View.GONE
                    member.leftTimestamp?.let { blockTime ->
                        binding.tvAddTime.text =
                                "${ChatroomMuteUserHelper.formatMuteTime(blockTime)}${Util.d("")}"
                    }
                    binding.tvDel.text = Util.d("")
                }

                binding.tvDel.setOnClickListener { onDelCallback(member) }
            }
        }

        /**
         * Must run after bindView, because it rebuilds the highlight from the name text that
         * bindView just set.
         */
        fun highLight(highLight: String) {
            binding.tvName.apply {
                SearchMatchHelper.setHighlightDefault(this, text.toString(), highLight)
            }
        }
    }

    /**
     * Identifies marker rows by uid. updateWhenRemove uses it to spot a leading title that no
     * longer heads any members.
     */
    private fun isSpecialItem(member: ChatroomMember?): Boolean {
        return when (member?.uid) {
            moreItem.uid, collApseItem.uid -> true
            channelTitleItem.uid -> true
            else -> false
        }
    }

    /**
     * The loading row type. end is mutable so the one shared instance can switch between spinner
     * and end state.
     */
    open class LoadMember(var end: Boolean) : ChatroomMember(0L, "", "", Util.d(""), Util.d(""))

    /**
     * Renders the flat dataList. The view type of each row is picked by comparing the row's uid
     * with the marker uid constants.
     */
    open class MemberListAdapter(
            val viewModel: BaseChannelMemberVM,
            val onRemoveClick: (ChatroomMember) -> Unit,
            val onMoreClick: (Int) -> Unit,
            val onCollapseClick: (Int) -> Unit
    ) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The activity mutates this list directly and calls notifyDataSetChanged itself; the
         * adapter never does.
         */
        val dataList = ArrayList<ChatroomMember>()
        /**
         * When non-empty, member names matching this text are highlighted on bind.
         */
        var highLight: String = ""

        companion object {
            const val TYPE_TITLE_UID  = ""
            const val TYPE_MORE_UID  = ""
            const val TYPE_COLLAPSE_UID  = ""
            const val TYPE_LOAD_UID  = ""

            const val TYPE_TITLE = 1
            const val TYPE_ITEM = 2
            const val TYPE_MORE = 3
            const val TYPE_COLLAPSE = 4
            const val TYPE_LOAD = 5

        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * getOrNull sends out-of-range positions to TYPE_ITEM. The first constant that matches the
         * uid decides the type.
         */
        override fun getItemViewType(position: Int): Int {
            val member = dataList.getOrNull(position)
            return when (member?.uid) {
                TYPE_TITLE_UID -> TYPE_TITLE
                TYPE_MORE_UID -> TYPE_MORE
                TYPE_COLLAPSE_UID -> TYPE_COLLAPSE
                TYPE_LOAD_UID -> TYPE_LOAD
                else -> TYPE_ITEM
            }
        }

        /**
         * Safe casts skip binding when a holder doesn't match the type. A load row that isn't a
         * LoadMember binds in end state.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = dataList.getOrNull(position)
            when (getItemViewType(position)) {
                TYPE_TITLE -> {
                    (holder as? MemberTitleHolder)?.bindView(item?.name)
                }
                TYPE_MORE -> {
                    (holder as? MemberMoreHolder)?.bindView()
                }
                TYPE_COLLAPSE -> {
                    (holder as? CollapseHolder)?.bindView()
                }

                TYPE_LOAD -> {
                    (holder as? LoadingHolder)?.bindView((item as? LoadMember)?.end ?: true)

                }
                else -> {
                    (holder as? MemberHolder)?.bindView(
                            item,
                            viewModel.getUserById(item?.uid)?.uinfo
                    )

                    // Highlighting is applied only when a search term is set.
                    if (!TextUtils.isEmpty(highLight)) {
                        (holder as? MemberHolder)?.highLight(highLight)

                    }
                }
            }
        }

        /**
         * Each marker type inflates its own layout. Any other type becomes a member row wired to
         * onRemoveClick.
         */
        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_TITLE -> MemberTitleHolder(
                        ItemChannelBlackUserTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
                TYPE_MORE -> MemberMoreHolder(
                        ItemChannelBlackUserMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        onMoreClick
                )
                TYPE_COLLAPSE -> CollapseHolder(
                        ItemChannelBlackUserCollapseBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                        ),
                        onCollapseClick
                )
                TYPE_LOAD -> {
                    LoadingHolder(
                            LayoutInflater.from(parent.context).inflate(R.layout.item_comm_load_more, parent, false)
                    )
                }
                else -> MemberHolder(
                        ItemChannelBlackUserBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                        ),
                        onRemoveClick
                )
            }

        }

    }
}
