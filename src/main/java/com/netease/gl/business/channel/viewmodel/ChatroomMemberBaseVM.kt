/*
 * Loads chatroom members page by page, splits each page into admins and regular members, adds
 * cached user profiles and, optionally, game role details, and publishes the results through
 * LiveData. Keyword search has its own cursor and result list, separate from the member pages. A
 * set of selected uids drives the batch calls that remove, blacklist or promote members. Paging
 * depends on shared state: the id of the last entry in memberList is the next cursor, and admins
 * are requested only while memberList and adminList are both empty. Call clearMemberData before
 * reloading from the first page, and clearSearchResult before searching for a new keyword.
 */
package com.netease.gl.business.channel.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.bot.helper.ChatroomRobotHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.TextComparator
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomGuildMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 聊天室成员基础数据ViewModel
 */
open class ChatroomMemberBaseVM(application: Application) : GLViewModel(application) {

    companion object {
        private val TAG = ChatroomMemberBaseVM::class.java.simpleName

        /**
         * Values for adminType. requestMemberList uses them to filter the admin half of each page:
         * ALL keeps every admin, SERVER keeps those ChatRoomManager reports as server managers of
         * the room, and CHANNEL keeps the rest.
         */
        val ADMIN_TYPE_ALL = 0
        val ADMIN_TYPE_SERVER = 1// 服管理员
        val ADMIN_TYPE_CHANNEL = 2// 子频道管理员
    }

    // -------------------- data start --------------------
    private val _memberQueryLd = MutableLiveData<GLResult<Pair<List<ChatroomMember>, List<ChatroomMember>>>>()
    /**
     * The pair holds the page's admins first and members second. Admins are filtered by adminType,
     * but neither half has passed through filterAdminReqResult or filterMemberReqResult, so it can
     * differ from adminList and memberList.
     */
    val memberQueryLd: LiveData<GLResult<Pair<List<ChatroomMember>, List<ChatroomMember>>>> = _memberQueryLd
    private val _guildMemberQueryLd = MutableLiveData<GLResult<Pair<List<ChatroomGuildMember>, List<ChatroomGuildMember>>>>()
    val guildMemberQueryLd: LiveData<GLResult<Pair<List<ChatroomGuildMember>, List<ChatroomGuildMember>>>> = _guildMemberQueryLd
    private val _adminQueryLd = MutableLiveData<GLResult<List<ChatroomMember>>>()
    val adminQueryLd: LiveData<GLResult<List<ChatroomMember>>> = _adminQueryLd

    /**
     * ui事件
     */
    private val _onSearchClickLd = MutableLiveData<Unit>()
    val onSearchClickLd: LiveData<Unit> = _onSearchClickLd
    private val _searchMemberResult = MutableLiveData<GLResult<List<ChatroomMember>>>()
    val searchMemberResult: LiveData<GLResult<List<ChatroomMember>>> = _searchMemberResult
    private val _selectChangedLd = MutableLiveData<Unit>()
    val selectChangedLd: LiveData<Unit> = _selectChangedLd

    private val _searchFinished = MutableLiveData<Unit>()
    val searchFinished: LiveData<Unit> = _searchFinished

    /**
     * 服管理员的分组列表
     */
    private val _chatroomGroupList = MutableLiveData<List<ChannelGroup>>()
    val chatroomGroupList: LiveData<List<ChannelGroup>> = _chatroomGroupList

    // 全部成员(包括普管和服管)
    private val allMemberList = CopyOnWriteArrayList<ChatroomMember>()
    /**
     * Filtered regular members from all loaded pages. The id of its last element is the cursor for
     * the next page request.
     */
    val memberList = CopyOnWriteArrayList<ChatroomMember>()
    /**
     * Replaced, not appended, by each response requested with admins included, and kept sorted by
     * sortAdmins.
     */
    val adminList = CopyOnWriteArrayList<ChatroomMember>()
    /**
     * Accumulated filtered search pages. While it is empty, the next search also asks for admins.
     */
    private val searchList = CopyOnWriteArrayList<ChatroomMember>()

    /**
     * Profile cache keyed by uid. checkUserInfo fills it on worker threads and getUserById reads
     * it. Entries are only added; none of the clear methods empty it.
     */
    private val userInfoMap = HashMap<String, UserInfo>()

    /**
     * Set when a page has no members or no payload. It blocks queryMemberList until
     * clearMemberData resets it.
     */
    var isNoMore = false
    var isSearchNoMore = false
    /**
     * Cursor for the next search page. It is the id of the last non-admin member in the latest
     * unfiltered search page, and it is null before the first page and after clearSearchResult.
     */
    private var searchLastId: String? = null
    /**
     * Kept apart from addDispose so that clearSearchResult can cancel a running search. onCleared
     * disposes it too.
     */
    private var searchDispose: Disposable? = null

    // -------------------- data end --------------------

    // -------------------- param start --------------------
    var chatroom: Chatroom? = null
    var chatroomId: String? = null
    var channelId: String? = null
    var squareId: String? = null

    /**
     * uids in insertion order. The batch requests send a copy of this set, and none of them clear
     * it.
     */
    val selectedList = LinkedHashSet<String>()// MutableSet：可取出 可插入 可遍历
    /**
     * Replaced as a whole when queryMemberFull or queryGuildMember loads the follow set, and
     * updated one uid at a time by cacheFollowUid.
     */
    private val followingUids = HashSet<String>()

    // 条件
    var includeRoleInfo = false
    /**
     * Even when true, admins are requested only on the first page, that is, while memberList and
     * adminList are both empty.
     */
    var includeAdmin = true
    /**
     * Default for searchMemberList's includeAdmin argument.
     */
    var searchIncludeAdmin = true
    var adminType = ADMIN_TYPE_ALL
    // -------------------- param end --------------------

    // -------------------- common start --------------------
    fun cacheFollowUid(uid: String?, isFollow: Boolean) {
        if (uid != null) {
            if (isFollow) {
                followingUids.add(uid)
            } else {
                followingUids.remove(uid)
            }
        }
    }
    // -------------------- common end --------------------

    @WorkerThread
    private fun checkUserInfo(queryList: Collection<String>) {
        if (queryList.isNotEmpty()) {
            val needRequestUid = ArrayList<String>()
            queryList.forEach {
                if (!userInfoMap.containsKey(it)) {
                    needRequestUid.add(it)
                }
            }

            if (needRequestUid.isNotEmpty()) {
                val uidList = needRequestUid.toList()// 不可变list
                val map = try {
                    Sdks.serviceUserSdk.queryUserInfoMap(uidList).blockingFirst()
                } catch (e: Throwable) {
                    null
                }
                map?.let {
                    userInfoMap.putAll(it)
                }
            }
        }
    }

    /**
     * Loads the page after the last entry in memberList and posts it. It does nothing once
     * isNoMore is set. Unlike queryMemberFull, it does not reload bots or the follow set. An error
     * posts UNKNOWN with no payload.
     */
    fun queryMemberList() {
        if (isNoMore) {
            return
        }

        val requestDisposable = requestMemberList(chatroomId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    _memberQueryLd.postValue(it)
                }, {
                    _memberQueryLd.postValue(GLResult(GLProtoResult.UNKNOWN))
                    Log.e(TAG, Util.d(""), it)
                })
        addDispose(requestDisposable)
    }

    /**
     * A blank room id or a missing repository gives an empty success. Otherwise one search page is
     * fetched from the endpoint that the IM V2 test picks. The map merges admins before members,
     * moves the cursor, applies filterMemberSearchResult, appends to searchList and fills the user
     * cache. That cache lookup blocks inside the map, so it depends on the caller's IO scheduling.
     */
    private fun queryMemberSearch(chatroomId: String?, queryKey: String?, includeAdmin: Boolean = true): Observable<GLResult<List<ChatroomMember>>> {
        if (chatroomId.isNullOrBlank()) {
            return Observable.just(GLResult(GLProtoResult.SUCCESS, ArrayList()))
        }
        val chatroomRepo = RepoHelper.getChatroomRepo() ?: return Observable.just(GLResult(GLProtoResult.SUCCESS, ArrayList()))
        // Admins are asked for only on the first search page, while searchList is still empty.
        val real = includeAdmin && searchList.isEmpty()
        val observable = if (!Sdks.serviceConfigSdk.abtestHelper().isIMV2()) {
            chatroomRepo.queryMemberList(chatroomId, channelId, searchLastId, queryKey, real)
        } else {
            chatroomRepo.queryChannelMemberList(chatroomId, channelId, searchLastId, queryKey, real)
        }
        return observable.map { queryResult ->
            val queryResultPair = queryResult.specific
            if (queryResultPair != null) {
                val adminList = queryResultPair.first.filterNotNull()
                val memberList = queryResultPair.second.orEmpty().filterNotNull()
                // Example: members [m1, m2] set the cursor to m2's id. A page with admins but no
                // members resets the cursor to null.
                searchLastId = memberList.lastOrNull()?.id
                val tempList = ArrayList<ChatroomMember>(adminList.size + memberList.size)
                tempList.addAll(adminList)
                tempList.addAll(memberList)
                // Based on the unfiltered count, so a page whose entries are all filtered out
                // still counts as having more.
                isSearchNoMore = tempList.isEmpty()

                val filterList = filterMemberSearchResult(tempList, queryKey)
                searchList.addAll(filterList)

                checkUserInfo(filterList.mapNotNull {
                    it.uid
                })

                return@map GLResult(queryResult.result, filterList)
            } else {
                isSearchNoMore = true
                return@map GLResult(queryResult.result, ArrayList<ChatroomMember>())
            }
        }
    }

    // 需要角色信息时，按角色id补全成员的角色扩展信息
    private fun checkRequestRoleInfo(result: GLResult<Pair<List<ChatroomMember>, List<ChatroomMember>>>): Observable<GLResult<Pair<List<ChatroomMember>, List<ChatroomMember>>>> {
        // Passes the result through unchanged when role info is off, the game server data is
        // blank, the payload is null or no member has a role id.
        if (!includeRoleInfo
                || chatroom?.gameServerInfo?.appKey.isNullOrBlank()
                || chatroom?.gameServerInfo?.server.isNullOrBlank()) {
            return Observable.just(result)
        }
        val memberPair = result.specific ?: return Observable.just(result)

        val roleIdList = ArrayList<String>()
        memberPair.first.forEach { member ->
            member.memberRoleInfo?.roleId?.let { roleIdList.add(it) }
        }
        memberPair.second.forEach { member ->
            member.memberRoleInfo?.roleId?.let { roleIdList.add(it) }
        }
        if (roleIdList.isEmpty()) {
            return Observable.just(result)
        }

        // Sends one request with the role ids from both lists, not de-duplicated. The member
        // objects are then changed in place and the same result object is returned.
        return userRepos.chatroomRepo
                .getGameGuildChatRoomMemberRoleInfo(chatroom?.gameServerInfo?.appKey!!, chatroom?.gameServerInfo?.server!!, roleIdList)
                .map { roleInfoList ->
                    memberPair.first.forEach { member ->
                        if (member.memberRoleInfo != null) {
                            // Takes the first returned entry whose roleId matches. If the response
                            // has no match, roleInfoExt becomes null and any earlier value is
                            // overwritten.
                            member.roleInfoExt = roleInfoList.firstOrNull { TextUtils.equals(it.roleId, member.memberRoleInfo?.roleId) }
                        }
                    }
                    memberPair.second.forEach { member ->
                        if (member.memberRoleInfo != null) {
                            member.roleInfoExt = roleInfoList.firstOrNull { TextUtils.equals(it.roleId, member.memberRoleInfo?.roleId) }
                        }
                    }
                    result
                }
    }

    /** The repo's lists may hold nulls (and no visitor list): both become plain non-null lists. */
    private fun toMemberPairResult(
        raw: GLResult<out Pair<List<ChatroomMember?>, List<ChatroomMember?>?>>
    ): GLResult<Pair<List<ChatroomMember>, List<ChatroomMember>>> {
        val pair = raw.specific
        // A null payload stays null, so requestMemberList treats the page as having no data and
        // sets isNoMore.
        return GLResult(raw.result, pair?.let { Pair(it.first.filterNotNull(), it.second.orEmpty().filterNotNull()) })
    }

    /**
     * Returns UNKNOWN with no payload when the repository is missing or roomId is blank. Otherwise
     * it subscribes on IO, adds role info, filters admins by adminType, fills the user cache,
     * calls onRequestMemberMap, and then updates the shared lists before the result reaches the
     * subscriber.
     */
    private fun requestMemberList(roomId: String?): Observable<GLResult<Pair<List<ChatroomMember>, List<ChatroomMember>>>> {
        val chatroomRepo = RepoHelper.getChatroomRepo()
        if (chatroomRepo == null || roomId.isNullOrBlank()) {
            return Observable.just(GLResult(GLProtoResult.UNKNOWN))
        }

        val lastData = memberList.lastOrNull()
        val lastId = lastData?.id
        // Example: with includeAdmin set and 20 members already loaded, this is false, so the
        // second page does not ask for admins. After clearMemberData it is true again.
        val includeAdmin = this.includeAdmin && memberList.isEmpty() && adminList.isEmpty()

        val observable = if (!Sdks.serviceConfigSdk.abtestHelper().isIMV2()) {
            chatroomRepo.queryMemberList(roomId, channelId, lastId, null, includeAdmin)
        } else {
            chatroomRepo.queryChannelMemberList(roomId, channelId, lastId, null, includeAdmin)
        }
        return observable
                .subscribeOn(Schedulers.io())
                // 请求角色信息
                .flatMap {
                    checkRequestRoleInfo(toMemberPairResult(it))
                }
                .map { netResult ->
                    val adminTemp = ArrayList<ChatroomMember>()
                    val memberTemp = ArrayList<ChatroomMember>()

                    // Example: with ADMIN_TYPE_SERVER, admins [a, b] where only a is a server
                    // manager of roomId give [a]. CHANNEL gives [b].
                    netResult.specific?.first?.run {
                        when (adminType) {
                            ADMIN_TYPE_SERVER -> adminTemp.addAll(this.filter { member -> ChatRoomManager.isServerManager(roomId, member?.uid) })
                            ADMIN_TYPE_CHANNEL -> adminTemp.addAll(this.filter { member -> !ChatRoomManager.isServerManager(roomId, member?.uid) })
                            else -> adminTemp.addAll(this)
                        }
                    }
                    netResult.specific?.second?.run {
                        memberTemp.addAll(this)
                    }
                    // get user info

                    val needRequestUid = HashSet<String>()
                    needRequestUid.addAll(adminTemp.mapNotNull { it.uid })
                    needRequestUid.addAll(memberTemp.mapNotNull { it.uid })

                    // One lookup for the union of both halves. The HashSet drops uids that appear
                    // in both.
                    checkUserInfo(needRequestUid)

                    // Runs on the worker thread after the user cache holds this page's profiles.
                    onRequestMemberMap()

                    return@map GLResult(netResult.result, Pair(adminTemp.toList(), memberTemp.toList()))
                }
                .map { netResult ->
                    val result = netResult.specific
                    if (result != null) {
                        val adminTemp = result.first
                        val memberTemp = result.second

                        val uidList = ArrayList<String>()
                        // Only the member half counts. A page holding only admins still ends
                        // paging.
                        isNoMore = memberTemp.isNullOrEmpty()

                        // Uses the per-request flag, so adminList is replaced only by first-page
                        // responses. Admins on later pages still appear in the posted pair.
                        if (includeAdmin) {
                            adminList.clear()
                            // Subclass filtering happens before sorting, while allMemberList gets
                            // the unfiltered admins.
                            adminList.addAll(filterAdminReqResult(adminTemp).sortAdmins())
                            allMemberList.addAll(adminTemp)
                            uidList.addAll(adminTemp.mapNotNull { it.uid })
                        }

                        // memberList gets the filtered members, which also set the next cursor.
                        // allMemberList gets the unfiltered ones.
                        memberList.addAll(filterMemberReqResult(memberTemp))
                        allMemberList.addAll(memberTemp)
                        uidList.addAll(memberTemp.mapNotNull { it.uid })

                        // Called on the IO thread after all lists are updated, before the result
                        // is posted.
                        onMemberListChanged()
                    } else {
                        isNoMore = true
                    }

                    return@map netResult
                }
    }

    /**
     * Precondition failures call the listener at once with UNKNOWN. A null result emitted on
     * success does not call it. No local list or selection is updated here.
     */
    fun removeMemberReq(resultListener: (GLProtoResult) -> Unit) {
        val chatroomRepo = RepoHelper.getChatroomRepo()
        val chatroomId = this.chatroomId
        val selectedList = this.selectedList

        if (selectedList.isEmpty() || chatroomRepo == null || chatroomId.isNullOrBlank()) {
            return resultListener.invoke(GLProtoResult.UNKNOWN)
        }

        val requestDisposable = chatroomRepo.removeMember(chatroomId, ArrayList(selectedList))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    if (it != null) {
                        resultListener.invoke(it)
                    }
                }, {
                    resultListener.invoke(GLProtoResult.UNKNOWN)
                    Log.e(TAG, Util.d(""), it)
                })
        addDispose(requestDisposable)
    }

    /**
     * Passes isBlack and a copy of the selection to the repository, and needs both the channel id
     * and the chatroom id. Every failure path reports a GLProtoResult with code -1.
     */
    fun sendAddBlackUserReq(isBlack: Boolean, resultListener: (GLProtoResult) -> Unit) {
        val chatroomRepo = RepoHelper.getChatroomRepo()
        val channelId = this.channelId
        val chatroomId = this.chatroomId
        val selectedList = this.selectedList

        if (selectedList.isEmpty() || chatroomRepo == null || channelId.isNullOrBlank() || chatroomId.isNullOrBlank()) {
            return resultListener.invoke(GLProtoResult(-1, Util.d("")))
        }

        val requestDisposable = chatroomRepo.addChannelBlackUser(chatroomId, channelId, isBlack, ArrayList(selectedList))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    if (it?.result != null) {
                        resultListener.invoke(it.result)
                    } else {
                        resultListener.invoke(GLProtoResult(-1, Util.d("")))
                    }
                }, {
                    resultListener.invoke(GLProtoResult(-1, Util.d("")))
                    it.printStackTrace()
                })
        addDispose(requestDisposable)
    }

    /**
     * Promotes the selected uids in the channel. A null result is reported as UNKNOWN.
     */
    fun sendAddAdminReq(resultListener: (GLProtoResult) -> Unit) {
        val chatroomRepo = RepoHelper.getChatroomRepo()
        val channelId = this.channelId
        val selectedList = this.selectedList

        if (selectedList.isEmpty() || chatroomRepo == null || channelId.isNullOrBlank()) {
            return resultListener.invoke(GLProtoResult.UNKNOWN)
        }

        val requestDisposable = chatroomRepo.addChannelManager(channelId, ArrayList(selectedList))!!
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    resultListener.invoke(it ?: GLProtoResult.UNKNOWN)
                }, {
                    resultListener.invoke(GLProtoResult.UNKNOWN)
                    Log.e(TAG, Util.d(""), it)
                })
        addDispose(requestDisposable)
    }

    /**
     * Reads followedUidsSync only when the stream is subscribed, so the read runs on the
     * subscriber's scheduler, and copies it into a new set. Without a follow repository it gives
     * an empty set.
     */
    fun queryFollowList(): Observable<Set<String>> {
        return RepoHelper.getFollowRepo()?.let { followRepo ->
            Observable.just(Unit)
                    .map {
                        return@map HashSet(followRepo.followedUidsSync)
                    }
        } ?: Observable.just(HashSet())
    }

    /**
     * zip waits until the member page, the bot list load and the follow set have all emitted. The
     * follow set then replaces followingUids, and only the member result is posted. An error from
     * any source posts UNKNOWN. Unlike queryMemberList, it does not check isNoMore.
     */
    fun queryMemberFull() {
        val requestDisposable = Observable.zip(
                requestMemberList(chatroomId),
                reqBotList(),
                queryFollowList(),
                { t1, t2, t3 ->
                    // 请求关注
                    followingUids.clear()
                    followingUids.addAll(t3)
                    t1
                })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    _memberQueryLd.postValue(it)
                }, {
                    _memberQueryLd.postValue(GLResult(GLProtoResult.UNKNOWN))
                    Log.e(TAG, Util.d(""), it)
                })
        addDispose(requestDisposable)
    }

    /**
     * Missing game server fields are sent as blank strings. Only uids from the first list of the
     * result are looked up. On error it posts an empty pair instead of no payload.
     */
    fun queryGuildMember() {
        val requestDisposable =
                Observable.zip(
                        userRepos.chatroomRepo
                                .getGameGuildChatRoomMember(chatroom?.gameServerInfo?.appKey.orEmpty(), chatroom?.gameServerInfo?.gameGuildId.orEmpty(),
                                        chatroom?.gameServerInfo?.server.orEmpty(), chatroom?.serverId.orEmpty())
                                .map { netResult ->
                                    val uidList = ArrayList<String>()
                                    netResult.specific?.first?.run {
                                        for (member in this) {
                                            member?.uid?.let { uid ->
                                                uidList.add(uid)
                                            }
                                        }
                                    }
                                    checkUserInfo(uidList)
                                    return@map netResult
                                },
                        queryFollowList(),
                        BiFunction { t1, t2 ->
                            // 请求关注
                            followingUids.clear()
                            followingUids.addAll(t2)
                            t1
                        }
                )
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe({
                            _guildMemberQueryLd.postValue(it)
                        }, {
                            _guildMemberQueryLd.postValue(GLResult(GLProtoResult.UNKNOWN, Pair(ArrayList(), ArrayList())))
                        })
        addDispose(requestDisposable)
    }

    fun queryAdminByChannelInfo() {
        val chatroomRepo = RepoHelper.getChatroomRepo()
        val channelId = this.channelId

        if (chatroomRepo == null || channelId.isNullOrBlank()) {
            _adminQueryLd.postValue(GLResult(GLProtoResult.UNKNOWN))
            return
        }

        // The second element of the channel info payload is the admin list. Its profiles are
        // cached in doOnNext, upstream of the thread switch.
        val requestDisposable = chatroomRepo.getChannelInfo(channelId)
                .doOnNext {
                    val adminList = it.specific?.second ?: ArrayList()
                    val uidList = ArrayList<String>()
                    for (member in adminList) {
                        val uid = member.uid

                        if (uid != null) {
                            uidList.add(uid)
                        }
                    }
                    checkUserInfo(uidList)
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    val adminList = it.specific?.second ?: ArrayList()
                    // Posts the sorted admins without touching adminList or allMemberList.
                    _adminQueryLd.postValue(GLResult(it.result, adminList.sortAdmins()))
                }, {
                    Log.e(TAG, Util.d(""), it)
                    _adminQueryLd.postValue(GLResult(GLProtoResult.UNKNOWN))
                })
        addDispose(requestDisposable)
    }

    /**
     * On any emitted result, whatever its code, the first admin with this uid is removed from
     * adminList and allMemberList. memberList is left as it is.
     */
    fun delAdmin(uid: String?, resultListener: (GLProtoResult) -> Unit) {
        val chatroomRepo = RepoHelper.getChatroomRepo()
        val channelId = this.channelId

        if (uid.isNullOrBlank() || chatroomRepo == null || channelId.isNullOrBlank()) {
            resultListener.invoke(GLProtoResult.UNKNOWN)
            return
        }

        val requestDisposable = chatroomRepo.removeChannelManager(channelId, uid)!!
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ result ->
                    // 更新成员数据
                    val member = adminList.firstOrNull { it.uid == uid }
                    if (member != null) {
                        adminList.remove(member)
                        allMemberList.remove(member)
                    }

                    resultListener.invoke(result ?: GLProtoResult.UNKNOWN)
                }, {
                    resultListener.invoke(GLProtoResult.UNKNOWN)
                    Log.e(TAG, Util.d(""), it)
                })
        addDispose(requestDisposable)
    }

    /**
     * Caches the group list and the manager list in ChatRoomManager under serverId, then posts the
     * groups. A null emission is skipped, and an error posts an empty list.
     */
    fun queryChatroomManager(serverId: String) {
        val disposable = userRepos?.chatroomRepo?.queryChatroomManager(serverId)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe({
                    // 缓存
                    if (it == null) return@subscribe
                    ChatRoomManager.cacheChannelManager(serverId, it.first)
                    ChatRoomManager.cacheManagerList(serverId, it.second)

                    _chatroomGroupList.postValue(it.first)
                }, {
                    _chatroomGroupList.postValue(listOf())
                    it.printStackTrace()
                })
        addDispose(disposable)
    }

    /**
     * With valid input it returns the repository's LiveData directly. Otherwise a new LiveData
     * carries UNKNOWN. followingUids is not changed, so callers use cacheFollowUid.
     */
    fun reqFollow(uid: String?, isFollow: Boolean): LiveData<GLProtoResult> {
        val result = MutableLiveData<GLProtoResult>()
        val followRepo = RepoHelper.getFollowRepo()

        if (followRepo == null || uid.isNullOrBlank()) {
            result.postValue(GLProtoResult.UNKNOWN)
        } else {
            return if (isFollow) {
                followRepo.follow(uid)
            } else {
                followRepo.unfollow(uid)
            }
        }

        return result
    }

    fun reqBotList(): Observable<List<BotProfile>> {
        return ChatroomRobotHelper.loadBotListIfNeedRx(chatroomId)
    }

    @WorkerThread
    open fun onRequestMemberMap() {
    }

    /**
     * Hook called after adminList, memberList and allMemberList are updated for a page, still off
     * the main thread.
     */
    open fun onMemberListChanged() {
    }

    /**
     * Blank uids are never reported as selected.
     */
    fun isSelected(uid: String?): Boolean {
        return !uid.isNullOrBlank() && selectedList.contains(uid)
    }

    /**
     * Posts a change event only for a real insertion. A duplicate or blank uid posts nothing.
     */
    fun addSelected(uid: String?) {
        if (!uid.isNullOrBlank() && selectedList.add(uid)) {
            notifySelectChanged()
        }
    }

    /**
     * Posts a change event only when the uid was actually present.
     */
    fun removeSelected(uid: String?) {
        if (selectedList.remove(uid)) {
            notifySelectChanged()
        }
    }

    /**
     * Null until checkUserInfo has fetched this uid, and null if that fetch failed.
     */
    fun getUserById(uid: String?): UserInfo? {
        return userInfoMap[uid]
    }

    fun isFollow(uid: String?): Boolean {
        return !uid.isNullOrBlank() && followingUids.contains(uid)
    }

    /**
     * Returns the live list itself, so callers see later changes.
     */
    fun getAllMember(): CopyOnWriteArrayList<ChatroomMember> {
        return allMemberList
    }

    fun getSearchResult(): CopyOnWriteArrayList<ChatroomMember> {
        return searchList
    }

    // 先按角色信息有无，再按名称首字符，最后按名称忽略大小写排序
    open fun List<ChatroomMember>.sortAdmins(): List<ChatroomMember> {
        // Example: members with no role named "bob", with a role named "_x", and with a role named
        // "Ann" sort as "Ann", "_x", "bob". Members with role info come first, and within them a
        // name starting with a letter or digit comes first.
        val sort = compareBy<ChatroomMember> { it.memberRoleInfo == null }
                .thenBy { !getNameForSort(it).first().isLetterOrDigit() }
                .thenComparator { o1, o2 ->
                    TextComparator.compareIgnoreCase(getNameForSort(o1), getNameForSort(o2))
                }
        return sortedWith(sort)
    }

    internal fun getNameForSort(member: ChatroomMember): String {
        // A non-blank contact alias takes precedence over the member's own name. When both are
        // blank, a fixed fallback string is returned.
        val name = NimUIKit.getContactProvider().getAlias(member.uid).takeUnless { it.isNullOrBlank() } ?: member.name
        return if (name.isNullOrBlank()) {
            Util.d("")
        } else {
            name
        }
    }

    /**
     * Identity by default. Subclasses can drop admins before they are sorted into adminList.
     */
    open fun filterAdminReqResult(admins: List<ChatroomMember>): List<ChatroomMember> {
        return admins
    }

    /**
     * Identity by default. Its output goes to memberList but not to allMemberList.
     */
    open fun filterMemberReqResult(members: List<ChatroomMember>): List<ChatroomMember> {
        return members
    }

    /**
     * Identity by default. It runs before the result is appended to searchList and before profiles
     * are looked up.
     */
    open fun filterMemberSearchResult(memberList: List<ChatroomMember>, queryKey: String?): List<ChatroomMember> {
        return memberList
    }

    fun matchUser(userList: List<UserInfo>, queryKey: String?): List<UserInfo> {
        fun isMatch(s: String, target: String?): Boolean {
            return !target.isNullOrBlank() && SearchMatchHelper.isKeyMatch(target, s)
        }

        // A null key matches nothing. A blank key is not rejected here and is passed to
        // SearchMatchHelper.
        if (queryKey == null) {
            return ArrayList()
        }

        return userList.filter { userInfo ->
            val feedUtil = Sdks.serviceFeedSdk.feedUtil()
            // A user matches when uinfo is present and either name form, when not blank, matches
            // the key.
            return@filter (userInfo.uinfo != null) && (isMatch(queryKey, feedUtil.getUserName(userInfo.uinfo)) || isMatch(queryKey, feedUtil.getUserNameCompat(userInfo.uinfo)))
        }
    }

    fun notifySearchClicked() {
        // postValue can be called from any thread. Posts made before the main thread runs collapse
        // into one event.
        _onSearchClickLd.postValue(Unit)
    }

    fun searchMemberList(queryKey: String?, includeAdmin: Boolean = searchIncludeAdmin) {
        // A blank key posts an empty success and leaves the search cursor and list as they are. A
        // new keyword needs clearSearchResult first, because otherwise it continues from the
        // previous cursor and appends to the old results.
        if (queryKey.isNullOrBlank()) {
            _searchMemberResult.postValue(GLResult(GLProtoResult.SUCCESS, Collections.emptyList()))
        } else {
            searchDispose = queryMemberSearch(chatroomId, queryKey, includeAdmin)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({
                        _searchMemberResult.postValue(it)
                    }, {
                        _searchMemberResult.postValue(GLResult(GLProtoResult.UNKNOWN, Collections.emptyList()))
                        Log.e(TAG, Util.d(""), it)
                    })
        }
    }

    fun notifySelectChanged() {
        _selectChangedLd.postValue(Unit)
    }

    fun notifySearchFinished() {
        _searchFinished.postValue(Unit)
    }

    // -------------------- system callback start --------------------
    override fun onCleared() {
        super.onCleared()
        // searchDispose is not registered with addDispose, so it is disposed here.
        searchDispose?.dispose()
    }
    // -------------------- system callback end --------------------

    // -------------------- clear start --------------------
    fun clearMemberData() {
        // Resets paging so the next request starts from the first page and asks for admins. The
        // user cache, the selection and the follow set are kept.
        allMemberList.clear()
        memberList.clear()
        adminList.clear()

        isNoMore = false
    }

    fun clearSearchResult() {
        isSearchNoMore = false
        searchLastId = null
        searchList.clear()

        // Also cancels a running search, so a late page cannot append to the cleared list or move
        // the reset cursor.
        searchDispose?.dispose()
        searchDispose = null
    }
    // -------------------- clear end --------------------

}
