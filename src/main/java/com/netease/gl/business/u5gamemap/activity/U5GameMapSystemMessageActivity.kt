/*
 * Shows one ObsaTor-type system message session as a newest-first list, or a login prompt when the
 * user is not authenticated. refresh() replaces the list with the first page from
 * queryMessageList, and loadMore() appends older pages of LOAD_MSG_COUNT, each anchored on the
 * last message already loaded. msgObserver prepends live messages, or reloads when one is older
 * than the loaded tail. The loading, refreshing and hasMore flags gate these calls. After each
 * page, like states are reconciled through the view model and written back to the message store.
 */
package com.netease.gl.business.u5gamemap.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.ImSdks
import com.netease.gl.business.u5gamemap.adapter.U5GameMapSystemMessageAdapter
import com.netease.gl.business.u5gamemap.viewmodel.U5GameMapSystemMessageViewModel
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent
import com.netease.gl.component.ServiceIMSdkImpl
import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityU5GameMapSystemMessageBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceim.business.u5gamemap.attach.GameCreationSystemMsgAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.IGameCreationMsgAttachment
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.gl.serviceim.entity.MessageEntity
import com.netease.gl.serviceim.event.BindingRoleChangeEvent
import com.netease.gl.serviceim.event.VisitU5MapSystemMessageActivityEvent
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class U5GameMapSystemMessageActivity : GLActivity() {

    lateinit var binding: ActivityU5GameMapSystemMessageBinding
    lateinit var viewModel: U5GameMapSystemMessageViewModel

    /**
     * Oldest message loaded so far, set from the last item of each non-empty page; loadMore passes
     * it to the QUERY_OLD query so the next page continues below it.
     */
    var anchor: IMMessage? = null
    /**
     * Page size and end-of-history test: a page of 12 when 20 were requested sets hasMore to false
     * and disables pull.
     */
    private val LOAD_MSG_COUNT = 20
    /**
     * Set while a query is in flight, so scroll events and push gestures don't start a second
     * loadMore.
     */
    var loading = false
    /**
     * Makes refresh() return at once while an earlier refresh is still waiting for its callback.
     */
    var refreshing = false
    var adapter = U5GameMapSystemMessageAdapter(ArrayList(), this)
    var hasMore: Boolean = true
    /**
     * Only ever set to true, by msgObserver or onResume; setRoleMsgHint shows nothing while it is
     * false.
     */
    var hasUnReadCount = false
    /**
     * Footer entry that marks the end of history; it is removed before a page is appended and
     * re-added after it, so it always stays the last row.
     */
    var doneTips = MessageEntity().toIMMessage()

    /**
     * Receives incoming messages for the lifetime of the authenticated view; registered in
     * initViewForAuth and unregistered in onDestroy.
     */
    private val msgObserver = object : Observer<List<IMMessage>> {
        override fun onEvent(messages: List<IMMessage>) {
            // Keeps only messages whose session id and session type match the session this page
            // lists.
            val validMessages = messages.filter {
                TextUtils.equals(it.sessionId, Util.d(""))
                        && it.sessionType.value == SessionTypeEnum.ObsaTor.value
            }
            // The page is open, so the session's unread count is cleared as soon as matching
            // messages arrive.
            if (validMessages.isNotEmpty()) {
                hasUnReadCount = true
                Sdks.serviceIMSdk
                    .msgService()
                    .clearUnread(SessionTypeEnum.ObsaTor, Util.d(""))
            }
            // If the loaded tail has time 1000 and a message with time 900 arrives, it would
            // belong inside the list rather than at the top, so the whole list is reloaded
            // instead. With an empty list the tail time is 0, so messages are prepended.
            for (message in validMessages) {
                //收到的消息时间比当前已加载的最早的消息的还旧，认为是离线消息，进行刷新
                if (message.time < (adapter.dataList.lastOrNull()?.time ?: 0)) {
                    refresh()
                    return
                }
            }
            // Sorted newest first to match the list order, so the newest message lands at index 0.
            val sortMessages = validMessages.sortedByDescending { it.time }
            if (sortMessages.isEmpty()) {
                return
            }
            adapter.dataList.addAll(0, sortMessages)
            adapter.notifyItemRangeInserted(0, sortMessages.size)
            // State 1 is the same non-empty state that onRefreshFinish sets when a page has
            // results.
            binding.emptyView.onStateChanged(1)
            updatePageInfo(false)
        }
    }

    companion object {
        const val OBJECT_TYPE = "U5_MAP"
    }

    /**
     * Loads more once the last visible row is within three rows of the end: with 20 items, the
     * last visible position 17 gives 17 + 3 >= 20. Lists of two items or fewer never trigger this.
     */
    fun checkLoadMore() {
        if (!loading && hasMore) {
            val itemCount: Int = adapter.itemCount
            val firstVisibleItemPosition = (binding.rvMessage.layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition()
            if (firstVisibleItemPosition + 3 >= itemCount && itemCount > 2) {
                loadMore()
            }
        }
    }

    /**
     * Builds the parts shared by both auth states; the message list, observers and role banners
     * are set up only when the user is authenticated.
     */
    fun initView() {
        binding.emptyView.setEmptyText(Util.d(""))
        binding.emptyView.setEmptyImage(R.drawable.pic_nothing)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.ivSetting.setOnClickListener {
            // Unauthenticated taps on settings are sent to login instead.
            if (isAuth) {
                ServiceIMSdkImpl.getImTalmeLinRouter()?.startU5MapCommentHintSettingActivity(this)
            } else {
                ImSdks.serviceAccount.ui().startLogin(
                    LoginIntentBuilder.with(this)
                )
            }
        }
        binding.btnAuth.setOnClickListener {
            ImSdks.serviceAccount.ui().startLogin(
                LoginIntentBuilder.with(this)
            )
        }
        if (isAuth) {
            initViewForAuth()
        } else {
            binding.rlLogin.visibility = View.VISIBLE
            binding.ivSetting.visibility = View.GONE
        }
    }

    /**
     * Runs from initView when already authenticated and from onAuth after a login; it wires the
     * list, refresh and scroll handling, then starts the first load and the live observer.
     */
    private fun initViewForAuth() {
        binding.rlLogin.visibility = View.GONE
        binding.ivSetting.visibility = View.VISIBLE
        binding.rvMessage.adapter = adapter
        binding.rvMessage.layoutManager = LinearLayoutManager(this)
        binding.refreshLayout.setOnPullRefreshListener(object : SuperSwipeRefreshLayout.OnPullRefreshListener {
            override fun onRefresh() {
                refresh()
            }

            override fun onPullDistance(distance: Int) {
            }

            override fun onPullEnable(enable: Boolean) {
            }
        })
        binding.refreshLayout.attachRefresh(this, null)
        binding.refreshLayout.setOnPushLoadMoreListener(object : SuperSwipeRefreshLayout.OnPushLoadMoreListener {
            override fun onLoadMore() {
                loadMore()
            }

            override fun onPushDistance(distance: Int) {
            }

            override fun onPushEnable(enable: Boolean) {
            }
        })
        // Checks on every scroll step and again when scrolling stops; the loading flag in
        // checkLoadMore prevents duplicate queries.
        binding.rvMessage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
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
        // The first page is requested before live messages are observed.
        refresh()
        Sdks.serviceIMSdk
            .msgService()
            .msgServiceObserve
            .observeReceiveMessage(msgObserver, true)
        (binding.bindRole.findViewById(R.id.btn_bind) as Button).setOnClickListener {
            ImSdks.serviceAccount
                .ui()
                .startSelectGameActivityWithAppKey(
                    this@U5GameMapSystemMessageActivity,
                    Util.d(""),
                    Util.d("")
                )
            logClickFindMyrole()
        }
        // Shows the bind-role banner only while no roles are bound and it has been shown fewer
        // than twice today. The counter is incremented on every emission, whether the banner is
        // shown or not: a count of 1 with no roles shows the banner and stores 2.
        viewModel.getBindRolesByAppKey().observe(this) {
            val todayShowGuideCount = viewModel.getTodayShowGuideCount()
            if (it.isEmpty() && todayShowGuideCount < 2) {
                binding.bindRole.visibility = View.VISIBLE
            } else {
                binding.bindRole.visibility = View.GONE
            }
            viewModel.setTodayShowGuideCount(todayShowGuideCount + 1)
        }
    }

    private fun logClickFindMyrole() {
        Sdks.serviceOtherSdk.trackEventWithAttributes(
            Util.d(""), Util.d(""), PageUtils.findPageId(this)
        )
    }

    /**
     * With no more history, this only stops the push spinner via onLoadMoreFinish(null). While a
     * query is in flight, it only stops the spinner.
     */
    fun loadMore() {
        if (!hasMore) {
            onLoadMoreFinish(null)
            return
        }
        if (loading) {
            binding.refreshLayout.setLoadMore(false)
            return
        }
        loading = true
        Sdks.serviceIMSdk
            .msgService()
            .queryMessageList(
                SessionTypeEnum.ObsaTor.value, anchor, QueryDirectionEnum.QUERY_OLD,
                LOAD_MSG_COUNT, false, object : RequestCallbackWrapper<List<IMMessage>>() {
                    override fun onResult(code: Int, result: List<IMMessage>?, error: Throwable?) {
                        // A null or short result ends paging and disables pull until the next
                        // refresh re-enables it.
                        if (result == null || result.size < LOAD_MSG_COUNT) {
                            hasMore = false
                            binding.refreshLayout.disablePull()
                        }
                        loading = false
                        onLoadMoreFinish(result)
                    }
                })
    }

    /**
     * A null result leaves the list unchanged and only resets the spinner. Otherwise the anchor
     * moves to the page's last message and the page goes after the existing rows, ahead of the
     * re-added footer.
     */
    fun onLoadMoreFinish(result: List<IMMessage>?) {
        if (result != null) {
            if (result.size > 0) {
                anchor = result[result.size - 1]
            }
            adapter.dataList.remove(doneTips)
            adapter.dataList.addAll(result)
            if (!hasMore) {
                adapter.dataList.add(doneTips)
            }
            adapter.notifyDataSetChanged()
        }
        binding.refreshLayout.setLoadMore(false)
        setLikeState(result)
    }

    /**
     * Builds a new anchor message from an id and session type instead of using the field anchor,
     * so the query is not tied to the loaded tail. hasMore and pull are reset because an earlier
     * short page may have turned them off.
     */
    fun refresh() {
        if (refreshing) {
            return
        }
        val anchor = MessageEntity()
        anchor.id = Util.d("")
        anchor.sessionType = SessionTypeEnum.ObsaTor.value
        hasMore = true
        binding.refreshLayout.enablePull()
        Sdks.serviceIMSdk
            .msgService()
            .queryMessageList(
                SessionTypeEnum.ObsaTor.value, anchor.toIMMessage(), QueryDirectionEnum.QUERY_OLD,
                LOAD_MSG_COUNT, false, object : RequestCallbackWrapper<List<IMMessage>>() {
                    override fun onResult(code: Int, result: List<IMMessage>?, error: Throwable?) {
                        if (result == null || result.size < LOAD_MSG_COUNT) {
                            hasMore = false
                            binding.refreshLayout.disablePull()
                        }
                        loading = false
                        refreshing = false
                        onRefreshFinish(result)
                    }
                })
        // Both flags are set after the query call; the callback sets both back to false.
        loading = true
        refreshing = true
    }

    /**
     * Clears the list first, so a null or empty result leaves an empty list with empty state 4,
     * and the page parameter is marked empty.
     */
    fun onRefreshFinish(result: List<IMMessage>?) {
        adapter.dataList.clear()
        if (result.isNullOrEmpty()) {
            binding.emptyView.onStateChanged(4)
            updatePageInfo(true)
        } else {
            binding.emptyView.onStateChanged(1)
            updatePageInfo(false)
            adapter.dataList.addAll(result)
            anchor = result[result.size - 1]

            if (!hasMore) {
                adapter.dataList.add(doneTips)
            }
            setLikeState(result)
            setRoleMsgHint(result)
        }
        adapter.notifyDataSetChanged()
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Fetches like records for the given messages. For each game-creation attachment, it looks for
     * a record whose objectId is a prefix followed by mapID, a dot and commentID. When that
     * record's flag (1 = liked) disagrees with isLike, the attachment and its row are updated. The
     * attachment is also serialised back into the stored message entity without touching the
     * session.
     */
    private fun setLikeState(messages: List<IMMessage>?) {
        addDispose(viewModel.likeInfoObservable(messages).compose(Rx2Schedulers.observableIoToMain()).subscribe({
            messages?.forEach { item ->
                (item.attachment as? IGameCreationMsgAttachment)?.apply {
                    val like =
                        it.firstOrNull {
                            TextUtils.equals(
                                it.objectId, "${Util.d("")}$mapID.$commentID"
                            )
                        }
                    if (like != null && isLike != (like.flag == 1)) {
                        setLikeState(like.flag == 1)
                        adapter.notifyItemChanged(adapter.dataList.indexOf(item))
                        (this as? MsgAttachment)?.apply attachment@{
                            (item as? IMMessageImpl)?.apply {
                                this.messageEntity?.apply {
                                    attach = this@attachment.toJson(false)
                                    Sdks.serviceIMSdk
                                        .msgService()
                                        .saveMessageEntityDBNotUpdateSession(this)
                                }
                            }
                        }
                    }
                }
            }
        }, {

        }))
    }

    /**
     * Finds the first loaded message whose attachment came from a bound role with the current
     * role's id. It shows the hint only when there were unread messages and the view model has not
     * yet shown the hint for that role, then marks it as shown.
     */
    private fun setRoleMsgHint(messages: List<IMMessage>?) {
        val currentRoleId = Sdks.serviceIMSdk.getCurrentRole()?.roleId
        val currentRoleName = Sdks.serviceIMSdk.getCurrentRole()?.nick
        val bindRoleMessage = messages?.firstOrNull {
            val attachment = (it.attachment as? GameCreationSystemMsgAttachment)
            attachment != null && attachment.fromBindRole
                    && TextUtils.equals(attachment.roleId, currentRoleId)
        }
        if (hasUnReadCount && bindRoleMessage != null
            && !viewModel.hasShowGameMessageHint(currentRoleId)
        ) {
            binding.roleMsgHint.visibility = View.VISIBLE
            (binding.roleMsgHint.findViewById(R.id.tv_role) as TextView).text =
                if (TextUtils.isEmpty(currentRoleName)) Util.d("")
                else Util.d("") + currentRoleName + ""

            binding.roleMsgHint.findViewById<View>(R.id.iv_close).setOnClickListener {
                binding.roleMsgHint.visibility = View.GONE
            }

            viewModel.setShowGameMessageHint(currentRoleId)
        }
    }

    /**
     * Each resume posts a visit event and rechecks the session's unread count. The count can set
     * hasUnReadCount to true but never back to false. Unread is then cleared and the role hint is
     * re-evaluated against the rows already loaded.
     */
    override fun onResume() {
        super.onResume()
        EventbusUtil.post(VisitU5MapSystemMessageActivityEvent())
        Sdks.serviceIMSdk
            .msgService()
            .queryRecentContact(
                Util.d(""), SessionTypeEnum.ObsaTor.value,
                object : RequestCallbackWrapper<RecentContact?>() {
                    override fun onResult(code: Int, result: RecentContact?, error: Throwable?) {
                        if (!hasUnReadCount) {
                            hasUnReadCount = (result?.unreadCount ?: 0) > 0
                        }
                        Sdks.serviceIMSdk
                            .msgService()
                            .clearUnread(SessionTypeEnum.ObsaTor, Util.d(""))
                        if (hasUnReadCount) {
                            setRoleMsgHint(adapter.dataList)
                        }
                    }
                })
    }

    /**
     * The view model must exist before initView, because initViewForAuth observes it; binding must
     * exist before initView, because every view reference goes through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventbusUtil.register(this)
        viewModel = getViewModel(U5GameMapSystemMessageViewModel::class.java)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_u5_game_map_system_message
        )
        initView()
    }

    /**
     * A login after creation builds the authenticated list and starts loading.
     */
    override fun onAuth() {
        super.onAuth()
        initViewForAuth()
    }

    override fun onUnAuth() {
        super.onUnAuth()
        binding.rlLogin.visibility = View.VISIBLE
        binding.ivSetting.visibility = View.GONE
    }

    /**
     * Handles only events whose fromId equals this activity's hashCode. Status 3 shows a plain
     * toast, statuses 4 to 6 a failure toast using the event message or a fallback text, and
     * status 8 a long toast; other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommentPostStatusEvent) {
        if (event.fromId == hashCode().toLong()) {
            when (event.status) {
                3 -> ToastUtil.showToast(
                    this,
                    Util.d("")
                )
                4, 5, 6 -> {
                    GlToastUtil.showFailToast(
                        this,
                        if (TextUtils.isEmpty(event.message)) Util.d("")
                        else event.message,
                        Util.d("")
                    )
                }
                8 -> ToastUtil.showLongToast(
                    this, Util.d("")
                )
            }
        }
    }

    /**
     * For a type 0 event whose bound role has the matching app key, both role banners are hidden
     * and the list is reloaded. bindingRole is force-unwrapped, so a type 0 event without a role
     * throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindingRoleChangeEvent?) {
        if (event != null) {
            if (event.type == 0
                && TextUtils.equals(event.bindingRole!!.appKey, Util.d(""))
            ) {
                binding.bindRole.visibility = View.GONE
                binding.roleMsgHint.visibility = View.GONE
                refresh()
            }
        }
    }

    /**
     * Writes the empty flag only when the page info's param is this activity's PageParam, which
     * buildPageInfo creates.
     */
    private fun updatePageInfo(isEmpty: Boolean) {
        val pageViewInfo = singlePageInfo
        val basicParam = pageViewInfo.param
        if (basicParam is PageParam) {
            val pageParam = basicParam
            pageParam.is_empty = isEmpty
        }
    }

    /**
     * The EventBus subscription and the message observer are both removed before the superclass
     * teardown.
     */
    override fun onDestroy() {
        EventbusUtil.unregister(this)
        Sdks.serviceIMSdk
            .msgService()
            .msgServiceObserve
            .observeReceiveMessage(msgObserver, false)
        super.onDestroy()
    }

    override fun buildPageInfo(): PageViewInfo {
        val param = PageParam(Util.d(""))
        return PageViewInfo(param)
    }

    /**
     * Page-view parameter whose is_empty starts as true until a refresh or incoming message
     * updates it.
     */
    class PageParam(page_value: String, var is_empty: Boolean = true) : Param(page_value)
}
