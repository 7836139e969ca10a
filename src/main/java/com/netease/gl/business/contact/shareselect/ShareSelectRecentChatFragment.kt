/*
 * Lets the user pick where to share content. Recent sessions sit in a horizontal strip above a
 * contact list with a letter index, and buttons lead to the group and channel pages. The
 * ViewModel's LiveData feeds the apply methods, which push lists into the two adapters. Every
 * adapter click ends in showShareDialog, whose send callback runs sendShareMessage, where the host
 * pane found by ShareSelectHelper turns the clicked object into a share item. Any text typed in
 * the search box is handed to a separate search result page. In onViewCreated the views must be
 * bound before the lists, and the lists built before any observer fires.
 */
package com.netease.gl.business.contact.shareselect

import analytics.ShareAnalytics
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.contact.shareselect.adapter.RecentAdapter
import com.netease.gl.business.contact.shareselect.adapter.RecentSessionAdapter
import com.netease.gl.business.contact.shareselect.viewmodel.ShareSelectRecentChatViewModel
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.im.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.model.TeamResult
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.GameGroupEntity
import com.netease.gl.serviceim.cache.GangCache
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto

/**
 * SP003 分享目标选择 - 最近聊天页面
 *
 * 页面结构：
 * - 顶部：关闭按钮 + 搜索输入框
 * - 最近聊天区域：水平滑动列表，显示最近会话
 * - 通讯录区域：带字母索引的好友列表
 * - 群/频道入口按钮
 */
class ShareSelectRecentChatFragment : Fragment() {

    // region 视图相关
    private lateinit var rvRecent: RecyclerView
    private lateinit var rvContacts: RecyclerView
    private lateinit var scrollRecent: NestedScrollView
    private lateinit var etSearch: EditText
    private lateinit var ivSearchClear: ImageView
    private lateinit var tvSearchAction: TextView
    private lateinit var ivSearchBack: ImageView
    private lateinit var toolbar: View
    private lateinit var tvRecentHeader: TextView
    private lateinit var tvLetterStub: TextView
    private lateinit var letterIndexView: LetterIndexView
    private lateinit var layoutEntryCard: View
    private lateinit var layoutBottomPanel: View
    private lateinit var tvClose: TextView

    // 空状态和加载视图
    private val tvEmptyRecent: TextView? = null
    private val tvEmptyFriends: TextView? = null
    private val tvError: TextView? = null
    // endregion

    // region 数据相关
    private lateinit var viewModel: ShareSelectRecentChatViewModel
    private lateinit var recentAdapter: RecentSessionAdapter
    private lateinit var friendAdapter: RecentAdapter
    /**
     * These hold the last lists delivered by each observer; friends and game friends are kept
     * apart because refreshFriendLetters always hands both to the adapter together, whichever
     * observer fired.
     */
    private var latestFilteredRecents: List<RecentContact> = emptyList()
    private var latestFilteredFriends: List<UserInfoPojoProto> = emptyList()
    private var latestFilteredGameFriends: List<ChatRoleEntity> = emptyList()
    private var currentSearchQuery: String = ""
    /**
     * This is true only while afterTextChanged clears the box after navigating, so the nested
     * afterTextChanged call caused by that clear takes the else branch instead of navigating
     * again.
     */
    private var navigatingToSearch: Boolean = false
    /**
     * subscribeRecentSessions runs on every recent-list update, and this flag keeps the status
     * subscription to a single registration per fragment instance.
     */
    private var recentStatusSubscribed: Boolean = false
    // endregion

    // region 状态相关
    private var lastTouchedLetter: String = ""
    // endregion

    /**
     * 加载页面布局
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_share_select_recent, container, false)
    }

    /**
     * 视图创建完成后：绑定视图、初始化列表、绑定事件、连接数据
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to the host found by ShareSelectHelper, falling back to the
        // activity, so pages under the same host share one instance.
        viewModel = ViewModelProvider(
            ShareSelectHelper.find(this) ?: requireActivity()
        ).get(ShareSelectRecentChatViewModel::class.java)
        viewModel.setShareOption(ShareSelectHelper.find(this)?.getShareOption())
        bindViews(view)
        setupLists()
        setupSearchListeners()
        bindEntryButtons(view)
        // The recent section stays hidden until the first non-empty list arrives.
        updateRecentVisibility(hasRecent = false)
        viewModel.recentContacts().observe(viewLifecycleOwner, ::applyRecentContacts)
        viewModel.friends().observe(viewLifecycleOwner, ::applyFriendList)
        viewModel.gameFriends().observe(viewLifecycleOwner, ::applyGameFriends)
        viewModel.loadRecentContacts()
        viewModel.loadFriends()
        // This is called with an empty list so the status subscription is registered at once; with
        // no P2P ids, no query is made.
        subscribeRecentSessions(emptyList())
    }

    /**
     * 绑定所有视图控件引用
     */
    private fun bindViews(view: View) {
        rvRecent = view.findViewById(R.id.rv_recent)
        rvContacts = view.findViewById(R.id.rv_contacts)
        scrollRecent = view.findViewById(R.id.scroll_recent)
        etSearch = view.findViewById(R.id.et_search)
        ivSearchClear = view.findViewById(R.id.iv_search_clear)
        tvSearchAction = view.findViewById(R.id.tv_search)
        ivSearchBack = view.findViewById(R.id.iv_search_back)
        toolbar = view.findViewById(R.id.layout_toolbar)
        tvRecentHeader = view.findViewById(R.id.tv_recent_header)
        tvLetterStub = view.findViewById(R.id.tv_letter_stub)
        letterIndexView = view.findViewById(R.id.liv_index)
        LetterIndexHelper.setup(requireContext(), letterIndexView)
        layoutEntryCard = view.findViewById(R.id.layout_entry_card)
        layoutBottomPanel = view.findViewById(R.id.layout_bottom_panel)

        // The bottom panel's minimum height depends on the scroll view's height, so it is
        // recomputed after every layout pass.
        scrollRecent.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            adjustBottomPanelHeight()
        }

        tvClose = view.findViewById(R.id.tv_close)
        tvClose.setOnClickListener {
            ShareSelectHelper.find(this)?.handleBack()
        }

        ivSearchBack.setOnClickListener {
            clearSearchText()
        }
    }

    /**
     * 设置搜索框的文本变化监听器
     * - 当用户输入时，跳转到搜索结果页
     * - 控制清除按钮和搜索按钮的显示/隐藏
     */
    private fun setupSearchListeners() {
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val rawQuery = s?.toString() ?: ""
                currentSearchQuery = rawQuery
                // Any non-empty text leaves this page at once; the raw query is passed on and this
                // box is emptied.
                if (rawQuery.isNotEmpty() && !navigatingToSearch) {
                    navigatingToSearch = true
                    ShareSelectHelper.find(this@ShareSelectRecentChatFragment)
                        ?.navigateToFragment(
                            ShareSelectSearchResultFragment.newInstance("recent", "分享至", rawQuery)
                        )
                    // Clearing re-enters afterTextChanged with an empty string while the flag is
                    // still true, so that nested call hides the clear and search buttons.
                    etSearch.text?.clear()
                    navigatingToSearch = false
                } else {
                    ivSearchClear.visibility = if (rawQuery.isNotEmpty()) View.VISIBLE else View.GONE
                    tvSearchAction.visibility = if (rawQuery.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        })

        // The clear icon only empties the text and keeps focus, unlike clearSearchText.
        ivSearchClear.setOnClickListener {
            etSearch.text?.clear()
        }

        tvSearchAction.setOnClickListener {
            if (currentSearchQuery.isNotEmpty()) {
                clearSearchText()
            }
        }
    }

    /**
     * 初始化 RecyclerView 列表
     * - rv_recent：最近聊天列表（横向滚动）
     * - rv_contacts：通讯录列表（纵向滚动）
     */
    private fun setupLists() {
        // A click on a recent item reports analytics, then opens the dialog with the RecentContact
        // itself as the target.
        recentAdapter = RecentSessionAdapter { contact, displayName, avatarUrl ->
            ShareAnalytics.reportTargetClick(
                ShareSelectHelper.find(this)?.getPageSource(),
                "1",
                ShareUtil.contactReportType(contact)
            )
            showShareDialog(displayName, avatarUrl, contact)
        }
        rvRecent.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rvRecent.itemAnimator = null
        rvRecent.adapter = recentAdapter

        // The four callbacks handle the contact, user, chat role and team rows; the object passed
        // to showShareDialog later decides the branch in sendShareMessage. The chat role path
        // reports no analytics.
        friendAdapter = RecentAdapter(
            { contact, displayName, avatarUrl ->
                ShareAnalytics.reportTargetClick(
                    ShareSelectHelper.find(this)?.getPageSource(),
                    "4",
                    ShareUtil.contactReportType(contact)
                )
                showShareDialog(displayName, avatarUrl, contact)
            },
            { userInfoModel ->
                ShareAnalytics.reportTargetClick(
                    ShareSelectHelper.find(this)?.getPageSource(),
                    "4",
                    "1"
                )
                val uinfo = userInfoModel.uinfo
                // A non-blank alias wins, then nick, then an empty string; for example, alias "  "
                // with nick "Tom" gives "Tom".
                val displayName = uinfo?.alias?.takeIf { it.isNotBlank() } ?: uinfo?.nick ?: ""
                val avatar = uinfo?.icon
                showShareDialog(displayName, avatar, userInfoModel)
            },
            { chatRole ->
                showShareDialog(getRoleDisplayName(chatRole), null, chatRole)
            },
            { teamResult ->
                val source = ShareSelectHelper.find(this)?.getPageSource()
                ShareAnalytics.reportTargetClick(
                    source,
                    "4",
                    ShareUtil.teamReportType(teamResult)
                )
                // Team clicks report twice, once as a generic target and once as a group target
                // carrying id, name and member count.
                ShareAnalytics.reportGroupTarget(
                    ShareSelectHelper.find(this)?.getPageSource(),
                    getTeamId(teamResult),
                    getTeamDisplayName(teamResult),
                    getTeamMemberCount(teamResult),
                    "2",
                    ShareUtil.teamReportExtra(teamResult)
                )
                showShareDialog(getTeamDisplayName(teamResult), getTeamAvatar(teamResult), teamResult)
            }
        )
        rvContacts.layoutManager = LinearLayoutManager(requireContext())
        // With nested scrolling off, the list scrolls with scrollRecent, which is why letter jumps
        // scroll the outer view.
        rvContacts.isNestedScrollingEnabled = false
        rvContacts.itemAnimator = null
        rvContacts.adapter = friendAdapter

        letterIndexView.setOnTouchingLetterChangedListener(object : LetterIndexView.OnTouchingLetterChangedListener {
            override fun onTouchLetter(letter: String, x: Float, y: Float) {
                if (letter != lastTouchedLetter) {
                    lastTouchedLetter = letter
                    LetterIndexHelper.highlight(letterIndexView)
                }
                // The adapter is searched with the uppercase letter; a negative position means no
                // such group, and the touch is ignored.
                val upperChar = letter.uppercase()
                val position = friendAdapter.findLetterPosition(upperChar)
                if (position >= 0) {
                    scrollToContactPosition(position)
                }
            }

            override fun onCancel() {
                lastTouchedLetter = ""
            }
        })
    }

    /**
     * 绑定群聊和频道入口按钮的点击事件
     */
    private fun bindEntryButtons(view: View) {
        view.findViewById<View>(R.id.tv_group_entry).setOnClickListener {
            ShareAnalytics.reportEntryClick(
                ShareSelectHelper.find(this)?.getPageSource(),
                "2"
            )
            ShareSelectHelper.find(this)
                ?.navigateToFragment(ShareSelectGroupChatFragment())
        }
        view.findViewById<View>(R.id.tv_channel_entry).setOnClickListener {
            ShareAnalytics.reportEntryClick(
                ShareSelectHelper.find(this)?.getPageSource(),
                "3"
            )
            ShareSelectHelper.find(this)
                ?.navigateToFragment(ShareSelectChannelFragment())
        }
    }

    /**
     * 弹出分享确认弹窗
     */
    private fun showShareDialog(displayName: String, avatarUrl: String?, targetData: Any) {
        val dialog = ShareDialog(requireContext())
        dialog.bindTarget(displayName, avatarUrl, targetData)
        val pane = ShareSelectHelper.find(this)
        dialog.setAttachment(pane?.getShareAttachment())
        // The dialog receives the Boolean returned by sendShareMessage.
        dialog.setOnSendListener { message ->
            sendShareMessage(displayName, targetData, message)
        }
        dialog.show()
    }

    /**
     * 发送分享消息
     */
    private fun sendShareMessage(displayName: String, targetData: Any, message: String): Boolean {
        Logger.info(TAG, "send to: $displayName, message: $message")
        // False is returned when no host pane is found, the target type matches no branch, or the
        // pane yields no share item.
        val pane = ShareSelectHelper.find(this) ?: return false
        // A Team and a TeamResult take different pane methods; only the id of a Team is passed.
        val shareItem = when (targetData) {
            is RecentContact -> ShareUtil.buildShareItem(targetData, pane.getShareOption())
            is UserInfoPojoProto -> pane.shareItemForUser(targetData.uid)
            is ChatRoleEntity -> pane.shareItemForRole(targetData)
            is Team -> pane.shareItemForTeam(targetData.id)
            is TeamResult -> pane.shareItemForTeamResult(targetData)
            else -> null
        } ?: return false
        return pane.shareWithMessage(shareItem, message)
    }

    /**
     * 绑定和更新最近会话列表
     */
    private fun applyRecentContacts(list: List<RecentContact>) {
        latestFilteredRecents = list
        recentAdapter.setRecents(list)
        updateRecentVisibility(list.isNotEmpty())
        // The status query is reissued with the P2P ids of each new list.
        subscribeRecentSessions(list)
    }

    /**
     * 绑定和更新好友列表
     */
    private fun applyFriendList(list: List<UserInfoPojoProto>) {
        latestFilteredFriends = list
        refreshFriendLetters()
    }

    /**
     * 绑定和更新游戏好友列表
     */
    private fun applyGameFriends(list: List<ChatRoleEntity>) {
        latestFilteredGameFriends = list
        refreshFriendLetters()
    }

    /**
     * 订阅最近会话的 IM 状态变更，变更时刷新最近会话列表
     */
    private fun subscribeRecentSessions(recentList: List<RecentContact>) {
        // With no IM SDK or no log helper, nothing is subscribed or queried.
        Sdks.serviceIMSdk?.let { imSdk ->
            val logHelper = imSdk.getLogHelper() ?: return
            if (!recentStatusSubscribed) {
                recentStatusSubscribed = true
                logHelper.subscribe {
                    refreshRecentList()
                }
            }
            val contactIds = extractPrivateContactIds(recentList)
            if (contactIds.isNotEmpty()) {
                logHelper.query(contactIds) {
                    refreshRecentList()
                }
            }
        }
    }

    /**
     * 刷新最近会话列表显示
     */
    private fun refreshRecentList() {
        // After the view is destroyed there is nothing to refresh.
        val hostView = view ?: return
        // The refresh is posted to the view's queue and runs only while the view lifecycle is at
        // least STARTED, so a late callback does not touch a stopped or gone view.
        hostView.post {
            if (viewLifecycleOwnerLiveData.value?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
                recentAdapter.refresh()
            }
        }
    }

    /**
     * 从最近会话列表中提取私聊（P2P）会话的用户 ID 列表
     */
    private fun extractPrivateContactIds(recentList: List<RecentContact>): List<String> {
        // For sessions [P2P "a", team "t", P2P "", P2P null], this yields ["a"].
        return recentList
            .asSequence()
            .filter { it.sessionType == SessionTypeEnum.P2P }
            .mapNotNull { it.contactId?.takeIf { id -> id.isNotBlank() } }
            .toList()
    }

    /**
     * 滚动通讯录到指定位置，并定位到字母分组起始位置
     */
    private fun scrollToContactPosition(position: Int) {
        // The row is first brought into layout; after the post, its on-screen view is looked up,
        // and if it is still not laid out nothing scrolls.
        rvContacts.layoutManager?.scrollToPosition(position)
        rvContacts.post {
            val lm = rvContacts.layoutManager ?: return@post
            val view = lm.findViewByPosition(position) ?: return@post
            scrollRecent.smoothScrollTo(0, computeOffsetTop(view))
        }
    }

    /**
     * 计算子视图相对于 scrollRecent 的偏移量
     */
    private fun computeOffsetTop(child: View): Int {
        // This adds child.top and each ancestor's top until scrollRecent is reached; a child at 40
        // inside a parent at 200 gives 240. If scrollRecent is not an ancestor, the walk stops at
        // the first parent that is not a View.
        var offset = child.top
        var parent = child.parent
        while (parent is View && parent != scrollRecent) {
            offset += parent.top
            parent = parent.parent
        }
        return offset
    }

    /**
     * 调整底部面板高度，填充剩余空间
     */
    private fun adjustBottomPanelHeight() {
        val scrollHeight = scrollRecent.height
        val offset = computeOffsetTop(layoutBottomPanel)
        // For example, a scroll height of 1800 with the panel at 1200 gives a minimum of 600; a
        // panel below the visible height gets 0, so the panel fills only the space left.
        layoutBottomPanel.minimumHeight = (scrollHeight - offset).coerceAtLeast(0)
    }

    /**
     * 刷新好友列表的字母索引
     */
    private fun refreshFriendLetters() {
        // The letters come from the adapter after it is rebuilt, so the index matches the groups
        // it holds.
        friendAdapter.setContacts(latestFilteredFriends, latestFilteredGameFriends)
        letterIndexView.setLetters(friendAdapter.letters())
    }

    /**
     * 更新最近会话的可见状态
     */
    private fun updateRecentVisibility(hasRecent: Boolean) {
        tvRecentHeader.visibility = if (hasRecent) View.VISIBLE else View.GONE
        rvRecent.visibility = if (hasRecent) View.VISIBLE else View.GONE
        if (hasRecent) {
            layoutBottomPanel.setBackgroundResource(R.drawable.bg_share_select_recent_panel)
        } else {
            layoutBottomPanel.background = null
        }
        // Posted so the height is measured after the visibility changes above have been laid out.
        layoutBottomPanel.post { adjustBottomPanelHeight() }
    }

    /**
     * 清空搜索框并清除焦点
     */
    private fun clearSearchText() {
        etSearch.text?.clear()
        etSearch.clearFocus()
    }

    /**
     * 获取角色的显示名称
     * 优先显示 nick，如果 nick 为空则显示 role
     */
    private fun getRoleDisplayName(role: ChatRoleEntity): String {
        // A null or blank nick falls back to role, and to an empty string if role is null too.
        return (role.nick ?: "").ifBlank { role.role ?: "" }
    }

    /**
     * 获取 TeamResult 的显示名称（群聊名或频道名）
     */
    private fun getTeamDisplayName(team: TeamResult): String {
        return when (team.type) {
            // For type 0 the team name is used, or memberNames when the name is blank; every other
            // type uses the gang name.
            0 -> {
                val teamModel = team.team
                val name = teamModel?.name ?: ""
                name.ifBlank { team.memberNames ?: "" }
            }
            else -> team.gang?.name ?: ""
        }
    }

    /**
     * 获取 TeamResult 的头像/图标
     */
    private fun getTeamAvatar(team: TeamResult): String? {
        return when (team.type) {
            0 -> team.team?.icon
            // Only type 0 and type 2 can give an avatar; type 1 and any other type give null.
            2 -> {
                val gameGroup = team.gang as? GameGroupEntity
                gameGroup?.avatar
            }
            else -> null
        }
    }

    /**
     * 获取 TeamResult 的 ID（群聊 ID、频道 ID 或游戏公会 ID）
     */
    private fun getTeamId(team: TeamResult): String {
        return when (team.type) {
            0 -> team.team?.id ?: ""
            // Each branch casts the gang to its expected type; a failed cast or missing field
            // gives an empty id.
            1 -> (team.gang as? GangEntity)?.gid ?: ""
            2 -> (team.gang as? GameGroupEntity)?.gcid ?: ""
            else -> ""
        }
    }

    /**
     * 获取 TeamResult 的成员数量
     */
    private fun getTeamMemberCount(team: TeamResult): Int {
        return when (team.type) {
            0 -> team.team?.memberCount ?: 0
            1 -> {
                val gang = team.gang as? GangEntity
                // For type 1 the count is the size of the member list that GangCache returns for
                // the gang, or 0 when it returns null.
                GangCache.getInstance().getMembers(gang)?.size ?: 0
            }
            2 -> (team.gang as? GameGroupEntity)?.memberCount ?: 0
            else -> 0
        }
    }

    companion object {
        private const val TAG = "SP003_RecentFrag"
    }
}
