/*
 * Shows search results for choosing a share target, in one of two modes read from the arguments:
 * group mode lists only teams through GroupAdapter, and any other mode lists recent chats,
 * friends, game friends and teams through RecentAdapter. Each edit of the search field stores the
 * query, filters recents locally and asks the view models to filter their own data. LiveData
 * observers copy each new list into a field and redraw from all fields together. Picking an entry
 * opens a ShareDialog, and confirming it turns the entry into a share item through the hosting
 * pane from ShareSelectHelper.paneOf, which may be absent.
 */
package com.netease.gl.business.contact.shareselect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics.ShareAnalytics
import tracking.ViewClickTracker
import com.netease.gl.business.contact.shareselect.adapter.GroupAdapter
import com.netease.gl.business.contact.shareselect.adapter.RecentAdapter
import com.netease.gl.business.contact.shareselect.viewmodel.ShareSelectRecentChatViewModel
import com.netease.gl.business.contact.viewmodel.ContactViewModel
import com.netease.gl.business.teammember.viewmodel.TeamMemberViewModel
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.im.R
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.GameGroupEntity
import com.netease.gl.serviceim.cache.ImCache
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto
import com.netease.gl.service.base.model.TeamResult
import com.netease.gl.service.base.util.SearchMatchHelper

class ShareSelectSearchResultFragment : Fragment() {

    private lateinit var etSearch: EditText
    private lateinit var rvSearchResult: RecyclerView
    private lateinit var ivSearchClear: ImageView

    /**
     * Current search text; while it is empty every adapter is given empty lists, whatever has been
     * loaded.
     */
    private var query: String = ""
    private var recentViewModel: ContactViewModel? = null
    private var shareRecentViewModel: ShareSelectRecentChatViewModel? = null
    private var recentAdapter: RecentAdapter? = null
    /**
     * Subset of allRecents whose contact name matches query, recomputed on each edit and on each
     * recents load.
     */
    private var latestRecents: List<RecentContact> = emptyList()
    /**
     * Recents already narrowed to the pane's share option but not to the query, so a new query can
     * be applied without reloading.
     */
    private var allRecents: List<RecentContact> = emptyList()
    private var latestFriends: List<UserInfoPojoProto> = emptyList()
    private var latestGameFriends: List<ChatRoleEntity> = emptyList()
    /**
     * The three team lists are used by both modes and are always shown combined as gangs, then
     * game groups, then groups.
     */
    private var latestGroups: List<TeamResult> = emptyList()
    private var latestGangs: List<TeamResult> = emptyList()
    private var latestGameGroups: List<TeamResult> = emptyList()

    private var teamViewModel: TeamMemberViewModel? = null
    private var groupAdapter: GroupAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_share_select_search_result, container, false)
    }

    override fun onDestroyView() {
        // This view model comes from the pane or activity scope rather than this fragment's, so it
        // is cleared here when the view goes away.
        shareRecentViewModel?.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tv_title).text = arguments?.getString(ARG_TITLE).orEmpty()
        view.findViewById<View>(R.id.iv_back).setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            closeSearch()
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            closeSearch()
        }

        // The views must be bound here, before setupResultLists and bindSearchField read them.
        etSearch = view.findViewById(R.id.et_search)
        ivSearchClear = view.findViewById(R.id.iv_search_clear)
        rvSearchResult = view.findViewById(R.id.rv_search_result)

        rvSearchResult.layoutManager = LinearLayoutManager(requireContext())

        ivSearchClear.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            etSearch.text?.clear()
        }

        // Adapters and view models are set up before the watcher is added and before the initial
        // text is set, because setText fires afterTextChanged and the initial query must reach
        // view models that already exist.
        setupResultLists()
        bindSearchField()

        // An empty query argument is treated like no argument, so the field stays blank.
        val initialQuery = arguments?.getString(ARG_QUERY)?.takeIf { it.isNotEmpty() }
        if (initialQuery != null) {
            etSearch.setText(initialQuery)
            etSearch.setSelection(initialQuery.length)
        }
        etSearch?.requestFocus()
    }

    private fun bindSearchField() {
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // query is stored first because filterRecents and refreshRecentAdapter both read
                // the field, not the parameter.
                query = s?.toString().orEmpty()
                ivSearchClear.isVisible = query.isNotEmpty()
                latestRecents = filterRecents(query)
                refreshRecentAdapter()
                recentViewModel?.filterContacts(query)
                shareRecentViewModel?.filter(query)
                teamViewModel?.filterTeams(query)
                // Gangs and game groups are filtered only when the pane can share, the same
                // condition under which they are loaded.
                if (ShareSelectHelper.paneOf(this@ShareSelectSearchResultFragment)?.canShare() == true) {
                    teamViewModel?.filterGangs(query)
                    teamViewModel?.filterGameGroups(query)
                }
            }
        })
    }

    private fun setupResultLists() {
        // Any mode other than MODE_GROUP, including a missing argument, gives the recent list.
        if (arguments?.getString(ARG_MODE) == MODE_GROUP) {
            setupGroupResultList()
        } else {
            setupRecentResultList()
        }
    }

    private fun setupRecentResultList() {
        // ContactViewModel is scoped to this fragment and handed to the pane, if there is one, to
        // bind.
        val contactViewModel = ViewModelProvider(this).get(ContactViewModel::class.java).also {
            ShareSelectHelper.paneOf(this)?.bindViewModel(it)
        }
        // Shared with the hosting pane when there is one, otherwise scoped to the activity
        val shareViewModel = ViewModelProvider(ShareSelectHelper.paneOf(this) ?: requireActivity())
            .get(ShareSelectRecentChatViewModel::class.java).also {
                // With no pane the share option passed on is null.
                it.setShareOption(ShareSelectHelper.paneOf(this)?.shareOption)
            }
        val groupVm = ViewModelProvider(this).get(TeamMemberViewModel::class.java)
        val adapter = RecentAdapter(
            onShareContact = { contact, displayName, avatarUrl -> onContactShare(contact, displayName, avatarUrl) },
            onShareUser = { model -> onUserShare(model) },
            onRoleClick = { role -> onRoleClick(role) },
            onTeamClick = { onTeamShare(it) }
        )

        recentViewModel = contactViewModel
        shareRecentViewModel = shareViewModel
        teamViewModel = groupVm
        recentAdapter = adapter
        rvSearchResult.adapter = adapter

        // Each observer only stores its list and redraws, so the lists may arrive in any order.
        contactViewModel.recentsLiveData().observe(viewLifecycleOwner) {
            onRecentsLoaded(it)
        }
        contactViewModel.friendsLiveData().observe(viewLifecycleOwner) {
            onFriendsLoaded(it)
        }
        shareViewModel.gameFriendsLiveData().observe(viewLifecycleOwner) {
            onGameFriendsLoaded(it)
        }
        groupVm.groupsLiveData().observe(viewLifecycleOwner) {
            onRecentGroupsLoaded(it)
        }
        groupVm.gangsLiveData().observe(viewLifecycleOwner) {
            onRecentGangsLoaded(it)
        }
        groupVm.gameGroupsLiveData().observe(viewLifecycleOwner) {
            onRecentGameGroupsLoaded(it)
        }

        // The share-only loads run only when the pane exists and reports canShare; without a pane
        // only the base loads run.
        shareViewModel.load()
        groupVm.load()
        if (ShareSelectHelper.paneOf(this)?.canShare() == true) {
            groupVm.loadGroupsForShare()
            groupVm.loadGameGroupsForShare()
        }
    }

    private fun onRecentsLoaded(recents: List<RecentContact>?) {
        val shareOption = ShareSelectHelper.paneOf(this)?.shareOption
        // The share-option filter is applied once per load; the current query is then reapplied so
        // recents that arrive after typing still match it.
        allRecents = recents.orEmpty().filter { ShareUtil.matchesShareOption(it, shareOption) }
        latestRecents = filterRecents(query)
        refreshRecentAdapter()
    }

    private fun onFriendsLoaded(friends: List<UserInfoPojoProto>?) {
        latestFriends = friends.orEmpty()
        refreshRecentAdapter()
    }

    private fun onGameFriendsLoaded(gameFriends: List<ChatRoleEntity>?) {
        // Game friends are only listed while a query is entered
        latestGameFriends = if (query.isEmpty() || gameFriends == null) emptyList() else gameFriends
        refreshRecentAdapter()
    }

    private fun onRecentGroupsLoaded(groups: List<TeamResult>?) {
        latestGroups = groups.orEmpty()
        refreshRecentAdapter()
    }

    private fun onRecentGangsLoaded(gangs: List<TeamResult>?) {
        latestGangs = gangs.orEmpty()
        refreshRecentAdapter()
    }

    private fun onRecentGameGroupsLoaded(gameGroups: List<TeamResult>?) {
        latestGameGroups = gameGroups.orEmpty()
        refreshRecentAdapter()
    }

    private fun setupGroupResultList() {
        val groupVm = ViewModelProvider(this).get(TeamMemberViewModel::class.java)
        val adapter = GroupAdapter { team -> onTeamResultClick(team) }
        teamViewModel = groupVm
        groupAdapter = adapter
        rvSearchResult.adapter = adapter
        groupVm.groupsLiveData().observe(viewLifecycleOwner) {
            onGroupListLoaded(it)
        }
        groupVm.gangsLiveData().observe(viewLifecycleOwner) {
            onGangListLoaded(it)
        }
        groupVm.gameGroupsLiveData().observe(viewLifecycleOwner) {
            onGameGroupListLoaded(it)
        }
        groupVm.load()
        if (ShareSelectHelper.paneOf(this)?.canShare() == true) {
            groupVm.loadGroupsForShare()
            groupVm.loadGameGroupsForShare()
        }
    }

    /**
     * For example, with a query, 2 gangs, 1 game group and 3 groups, the adapter gets 6 team rows
     * in that order; with an empty query it gets none.
     */
    private fun refreshRecentAdapter() {
        if (query.isEmpty()) {
            recentAdapter?.update(
                recents = emptyList(),
                allFriends = emptyList(),
                gameFriends = emptyList(),
                groups = emptyList(),
                currentQuery = query
            )
            return
        }
        recentAdapter?.update(
            recents = latestRecents,
            allFriends = latestFriends,
            gameFriends = latestGameFriends,
            groups = latestGangs + latestGameGroups + latestGroups,
            currentQuery = query
        )
    }

    private fun refreshGroupAdapter() {
        // Group mode uses the same empty-query rule and the same gangs, game groups, groups order
        // as the recent list.
        groupAdapter?.update(
            teams = if (query.isEmpty()) emptyList() else latestGangs + latestGameGroups + latestGroups,
            currentQuery = query
        )
    }

    private fun onContactShare(recent: RecentContact, displayName: String, avatarUrl: String?) {
        showShareDialog(
            displayName = displayName,
            avatarUrl = avatarUrl,
            entity = recent
        )
    }

    private fun onUserShare(user: UserInfoPojoProto) {
        // Alias wins when it has non-blank text; an alias of " " falls back to nick, and a missing
        // nick gives "".
        val displayName = user.uinfo?.alias?.takeIf { it.isNotBlank() }
            ?: user.uinfo?.nick
            ?: ""
        showShareDialog(
            displayName = displayName,
            avatarUrl = user.uinfo?.icon,
            entity = user
        )
    }

    private fun onRoleClick(role: ChatRoleEntity) {
        showShareDialog(
            displayName = roleName(role),
            avatarUrl = null,
            entity = role
        )
    }

    private fun onTeamShare(team: TeamResult) {
        showTeamShareDialog(team)
    }

    private fun onGroupListLoaded(teams: List<TeamResult>?) {
        latestGroups = teams.orEmpty()
        refreshGroupAdapter()
    }

    private fun onGangListLoaded(teams: List<TeamResult>?) {
        latestGangs = teams.orEmpty()
        refreshGroupAdapter()
    }

    private fun onGameGroupListLoaded(teams: List<TeamResult>?) {
        latestGameGroups = teams.orEmpty()
        refreshGroupAdapter()
    }

    private fun onTeamResultClick(team: TeamResult) {
        showTeamShareDialog(team)
    }

    /**
     * Team selections are tracked with the team's id, name and member count before the common
     * share dialog, which tracks its own select event.
     */
    private fun showTeamShareDialog(team: TeamResult) {
        ShareAnalytics.trackTeamShare(
            ShareSelectHelper.paneOf(this)?.pageSource,
            teamId(team),
            teamName(team),
            teamMemberCount(team),
            "1",
            ShareUtil.teamTrackTag(team)
        )
        showShareDialog(
            displayName = teamName(team),
            avatarUrl = teamAvatar(team),
            entity = team
        )
    }

    private fun showShareDialog(displayName: String, avatarUrl: String?, entity: Any) {
        // Every selection path in both modes ends here, so this select event is logged once per
        // opened dialog.
        ShareAnalytics.trackSelect(ShareSelectHelper.paneOf(this)?.pageSource, "5")
        ShareDialog(requireContext()).apply {
            bind(displayName, avatarUrl, entity)
            setShareAttachment(ShareSelectHelper.paneOf(this@ShareSelectSearchResultFragment)?.shareAttachment)
            // The confirm callback passes the typed message on and receives shareTo's Boolean
            // result.
            setOnConfirm { message -> shareTo(displayName, entity, message) }
        }.show()
    }

    private fun shareTo(displayName: String, entity: Any, message: String): Boolean {
        Logger.info(TAG, "send to: $displayName, message: $message")
        // Returns false without sharing when there is no pane, when the entity is of an unhandled
        // type, or when a conversion gives null.
        val pane = ShareSelectHelper.paneOf(this) ?: return false
        val shareItem = when (entity) {
            is RecentContact -> ShareUtil.toShareItem(entity, pane.shareOption) ?: return false
            is UserInfoPojoProto -> pane.shareItemForUser(entity.uid)
            is ChatRoleEntity -> pane.shareItemForRole(entity) ?: return false
            is TeamResult -> pane.shareItemForTeamResult(entity) ?: return false
            else -> return false
        }
        return pane.shareWithMessage(shareItem, message)
    }

    private fun closeSearch() {
        // The shared view model is cleared before the pane handles back navigation.
        shareRecentViewModel?.clear()
        ShareSelectHelper.paneOf(this)?.handleBack()
    }

    private fun filterRecents(key: String): List<RecentContact> {
        // An empty key matches nothing rather than everything, so no recents show before typing.
        if (key.isEmpty()) {
            return emptyList()
        }
        return allRecents.filter { recent ->
            SearchMatchHelper.isKeyMatch(ShareUtil.contactName(recent), key)
        }
    }

    private fun roleName(role: ChatRoleEntity): String {
        // Nick is used when it has non-blank text, otherwise role, otherwise "".
        return role.nick.orEmpty().ifBlank { role.role.orEmpty() }
    }

    // Team types: 0 = team, 1 = gang, 2 = game group
    private fun teamName(team: TeamResult): String {
        // Type 0 falls back to the member names when the team name is blank; every other type
        // reads the gang's name.
        return when (team.type) {
            0 -> team.team?.name.orEmpty().ifBlank { team.memberNames.orEmpty() }
            else -> team.gang?.name.orEmpty()
        }
    }

    private fun teamAvatar(team: TeamResult): String? {
        // Only types 0 and 2 have an avatar; type 1, other types, or a gang that is not a
        // GameGroupEntity give null.
        return when (team.type) {
            0 -> team.team?.icon
            2 -> (team.gang as? GameGroupEntity)?.avatar
            else -> null
        }
    }

    private fun teamId(team: TeamResult): String {
        // Gives "" whenever the expected object is missing or the gang fails its cast, so tracking
        // never receives null.
        return when (team.type) {
            0 -> team.team?.id ?: return ""
            1 -> (team.gang as? GangEntity)?.gid ?: return ""
            2 -> (team.gang as? GameGroupEntity)?.gcid ?: return ""
            else -> ""
        }
    }

    private fun teamMemberCount(team: TeamResult): Int {
        return when (team.type) {
            0 -> team.team?.memberCount ?: 0
            // Gang member counts come from the size of the member list in ImCache, while the other
            // types read a stored memberCount; anything missing counts as 0.
            1 -> ImCache.getInstance().getMembers(team.gang as? GangEntity)?.size ?: 0
            2 -> (team.gang as? GameGroupEntity)?.memberCount ?: 0
            else -> 0
        }
    }

    companion object {
        const val MODE_GROUP = "group"
        const val MODE_RECENT = "recent"

        private const val ARG_MODE = "arg_mode"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_QUERY = "arg_query"
        private const val TAG = "SP003_SearchFrag"

        /**
         * mode should be MODE_GROUP or MODE_RECENT; title fills the header and query pre-fills the
         * search field.
         */
        fun newInstance(mode: String, title: String, query: String): ShareSelectSearchResultFragment {
            return ShareSelectSearchResultFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_MODE, mode)
                    putString(ARG_TITLE, title)
                    putString(ARG_QUERY, query)
                }
            }
        }
    }
}
