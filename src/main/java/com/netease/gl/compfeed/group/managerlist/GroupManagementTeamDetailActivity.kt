/*
 * Shows a group's management team as a list. groupId and groupName come from the launching intent,
 * and the view model loads manager entries for that group. Each list it emits sets the load
 * widget's state and starts an Rx chain that looks up the users' info, sorts them by the role type
 * reported for each uid, and hands header and user rows to the adapter. The setup steps share the
 * binding, adapter and view model, so onCreate must parse the intent, then build the views, then
 * start loading.
 */
package com.netease.gl.compfeed.group.managerlist

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ActivityGroupManagementTeamDetailBinding
import com.netease.gl.compfeed.group.GroupDetailViewModel
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.UserInfoSessions
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

class GroupManagementTeamDetailActivity : GLActivity() {

    private var groupId: String = ""
    private var groupName: String = ""

    private lateinit var binding: ActivityGroupManagementTeamDetailBinding

    /**
     * Created on first use; the adapter below reads it, so both resolve lazily once the activity
     * exists.
     */
    private val viewModelDelegate = lazy {
        getViewModel(GroupDetailViewModel::class.java)
    }

    private val viewModel: GroupDetailViewModel
        get() = viewModelDelegate.value

    private val adapterDelegate = lazy {
        GroupManagementAdapter(this, viewModel)
    }

    private val adapter: GroupManagementAdapter
        get() = adapterDelegate.value

    /**
     * Reads groupId and groupName as they are at call time, so before parseIntent runs both are
     * empty.
     */
    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(SquareGroupManagementPageParam(
            Util.d(""),
            groupId,
            groupName
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first because initView's retry handler and initViewModel both pass groupId to
        // loadManagers.
        parseIntent()
        initView()
        // Must follow initView: the observer writes to the lateinit binding and to the adapter
        // attached to the list.
        initViewModel()
    }

    private fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_management_team_detail)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.rvTeamManager.layoutManager = LinearLayoutManager(this)
        binding.rvTeamManager.adapter = adapter

        // State 8 gets the failure picture and busy-retry text, and state 16 gets the
        // network-error picture and no-network tip; both offer a retry action.
        binding.loadWidget.putImageRes(8, R.drawable.pic_defeat)
        binding.loadWidget.putImageRes(16, R.drawable.pic_net_error)
        binding.loadWidget.putActionText(8, R.string.retry)
        binding.loadWidget.putActionText(16, R.string.retry)
        binding.loadWidget.putStateText(16, R.string.not_net_tip)
        binding.loadWidget.putStateText(8, R.string.load_system_busy_retry)
        binding.loadWidget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            override fun onActionClicked(i: Int) {
                // Retry always ends in state 2 and a new loadManagers call, whether or not this
                // check switched to state 16 first.
                if (!NetworkUtil.isNetAvailable(this@GroupManagementTeamDetailActivity)) {
                    binding.loadWidget.onStateChanged(16)
                }
                binding.loadWidget.onStateChanged(2)
                viewModel.loadManagers(groupId)
            }
        })

        if (!NetworkUtil.isNetAvailable(this)) {
            binding.loadWidget.onStateChanged(16)
        }
    }

    private fun initViewModel() {
        viewModel.loadManagers(groupId)
        // Every emission starts its own user lookup and subscription, so each new list from the
        // view model renders again once its lookup completes.
        viewModel.groupManagerLd().observe(this, Observer { list ->
            if (list.isEmpty()) {
                if (NetworkUtil.isNetAvailable(this)) {
                    binding.loadWidget.onStateChanged(8)
                } else {
                    binding.loadWidget.onStateChanged(16)
                }
            } else {
                binding.loadWidget.onStateChanged(1)
            }
            // If a uid appears twice, uids keeps both copies while typeMap keeps the type of the
            // last entry.
            val typeMap = HashMap<String, String>()
            val uids = ArrayList<String>()
            list.forEach {
                uids.add(it.uid)
                typeMap[it.uid] = it.type
            }
            Sdks.serviceUserSdk.queryUserInfoList(uids).map {
                val managers = ArrayList<UserInfo>()
                val ownerList = ArrayList<BaseViewHolderData>()
                val managerList = ArrayList<BaseViewHolderData>()
                val memberList = ArrayList<BaseViewHolderData>()
                val sessions = UserInfoSessions().apply {
                    it.forEach {
                        add(it)
                    }
                }

                // Flattens every session's items into one UserInfo list through
                // UserInfoTransformer, keeping session order.
                for (i in 0 until sessions.sessionCount) {
                    val session = sessions.getSession(i)
                    @Suppress("UNCHECKED_CAST")
                    managers.addAll(ListUtils.map(session.items() as List<com.netease.gl.service.base.model.SessionsBase.SessionBase.Item<UserInfo>>, UserInfoTransformer))
                }

                managers.forEach {
                    // Null when getFollowRepo returns no repository.
                    val followBlock = RepoHelper.getFollowRepo()?.queryFollowedBlock(it.uid)
                    val info = GroupManagerViewHolder.MemberWrap(it.uinfo, followBlock)

                    // Users whose uid has no type in typeMap, or whose type matches neither
                    // comparison, fall through to memberList.
                    if (typeMap[it.uid] == Util.d("")) {
                        managerList.add(BaseViewHolderData(0, info))
                    } else if (typeMap[it.uid] == Util.d("")) {
                        ownerList.add(BaseViewHolderData(0, info))
                    } else {
                        memberList.add(BaseViewHolderData(0, info))
                    }
                }

                // Header rows use type 1 and user rows type 0. For example, 2 managers, 3 members
                // and 1 owner give a header with count 5, 2 manager rows, 3 member rows, a header
                // with count 1 and 1 owner row.
                val finalList = ArrayList<BaseViewHolderData>()

                // A header is added only above a non-empty section; its text is the Util.d string
                // followed by that section's count.
                if (managerList.isNotEmpty() || memberList.isNotEmpty()) {
                    finalList.add(BaseViewHolderData(1, Util.d("") + (memberList.size + managerList.size) + ""))
                }

                finalList.addAll(managerList)
                finalList.addAll(memberList)

                if (ownerList.isNotEmpty()) {
                    finalList.add(BaseViewHolderData(1, Util.d("") + ownerList.size + ""))
                }

                finalList.addAll(ownerList)

                return@map finalList
            }.compose(Rx2Schedulers.observableIoToMain()).also {
                // Replaces the adapter's data wholesale and redraws the list; errors are only
                // printed, so the previous rows stay shown.
                addDispose(it.subscribe({
                    adapter.setData(it)
                    adapter.notifyDataSetChanged()
                }, {
                    it.printStackTrace()
                }))
            }
        })
    }

    private fun parseIntent() {
        // A missing extra leaves the value empty rather than null.
        groupId = intent.getStringExtra(Util.d("")) ?: ""
        groupName = intent.getStringExtra(Util.d("")) ?: ""
    }

    class SquareGroupManagementPageParam(key: String, @SerializedName("team_id") val teamId: String, @SerializedName("team_name") val teamName: String) : Param(key)

    companion object {

        private const val GROUP_ID = ""
        private const val GROUP_NAME = ""

        @JvmStatic
        fun start(activity: GLActivity, groupId: String = "", groupName: String = "") {
            val intent = Intent(activity, GroupManagementTeamDetailActivity::class.java)
            intent.putExtra(Util.d(""), groupId)
            intent.putExtra(Util.d(""), groupName)
            activity.startActivity(intent)
        }
    }
}
