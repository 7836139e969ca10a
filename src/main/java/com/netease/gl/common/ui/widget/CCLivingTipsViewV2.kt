/*
 * A collapsible tips bar shows a team's live-room notices in a MarqueeView, built lazily on the
 * first show call. show keeps only entries with non-blank titles in messages and feeds their
 * titles to the marquee in the same order, so a marquee position is also an index into messages.
 * The close, select and click listeners all resolve their entry through that index; they log, hide
 * the bar, or open the live room after a CC-enabled check, a big-scenes check and a one-shot
 * live-info fetch. shouldShowOrHide and onChangeShowStatusListener report visibility changes to
 * the host. The top-level function retypes entries against the team's owner and sorts them with
 * CCLiveStatuesComparator.
 */
package com.netease.gl.common.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.coreim.chat.team.constant.TeamMemberType
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.coreim.chat.team.interfaces.TeamMember
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ChatGroupCcLivingTipsViewV2Binding
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.widget.MarqueeView
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk
import com.netease.gl.service.sdk.base.ComponentSdkType
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import java.util.Collections

/**
 * @desc 圈圈直播Tips Item
 */
class CCLivingTipsViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), INotificationCountDisplay {

    /**
     * Stays null until the first show call, so the notification-count methods do nothing before
     * then.
     */
    private var mBinding: ChatGroupCcLivingTipsViewV2Binding? = null
    /**
     * Fired after new tips are set up and after the close button is pressed, both points where
     * shouldShow's answer changes.
     */
    var onChangeShowStatusListener: (() -> Unit)? = null

    /**
     * Becomes true once show is given a non-empty list, and false once the user closes the bar.
     */
    private var shouldShowOrHide = false
    /**
     * Holds the filtered copy of the last list shown; the listeners index into this list with
     * marquee positions.
     */
    private val messages: MutableList<CCLiveStatuesEntity> = mutableListOf()

    //每个小tips 的曝光状态(是否曝光过)，通过position记录位置，多条Tips的时候，之前已曝光过的就忽略
    private val hasShowPosMap: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * With an empty list only the inflation happens, and any earlier tips and state are left as
     * they were.
     */
    fun show(messages: List<CCLiveStatuesEntity>) {
        // Inflated with attachToParent false and added by hand, guarded by the null check so the
        // root is added only once.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.chat_group_cc_living_tips_view_v2,
                this, false
            )
            addView(mBinding?.root)
        }

        if (!CollectionUtil.isEmpty(messages)) {
            initViews(messages)
            // Gets the filtered list, not the raw argument, so positions line up with the marquee
            // titles.
            initListener(this.messages)
        }
    }

    private fun initListener(messages: List<CCLiveStatuesEntity>) {
        mBinding?.run {
            closeIv.setOnClickListener {
                // getOrNull skips the log if the position is out of range, but the bar still
                // closes.
                val curShowPosition = tvLiveTipsContent.getPosition()
                val ccLiveStatuesEntity = messages.getOrNull(curShowPosition)
                ccLiveStatuesEntity?.let { statuesEntity ->
                    ImSdks.serviceCC.ccLogHelper()
                        .logTeamLiveRemindTips(
                            PageUtils.findPageId(context),
                            Util.d(""),
                            "",
                            statuesEntity.from.orEmpty(),
                            Util.d(""),
                            statuesEntity
                        )
                }
                // Hides this whole view, not only the inflated root.
                visibility = View.GONE
                shouldShowOrHide = false
                onChangeShowStatusListener?.invoke()

            }
            tvLiveTipsContent.setOnItemSelectedListener(object : MarqueeView.OnItemSelectedListener {
                override fun onItemSelected(position: Int) {
                    // The key is one-based, so position 0 is stored under "1".
                    val currentPosition = (position + 1).toString()
                    // Only the first selection of each position is logged.
                    if (hasShowPosMap[currentPosition] == null) {
                        hasShowPosMap[currentPosition] = true
                        val ccLiveStatuesEntity = messages.getOrNull(position)
                        ccLiveStatuesEntity?.let {
                            ImSdks.serviceCC.ccLogHelper()
                                .logTeamLiveRemindTips(
                                    PageUtils.findPageId(context),
                                    Util.d(""),
                                    "",
                                    it.from.orEmpty(),
                                    "",
                                    it
                                )
                        }
                    }
                }
            })
            tvLiveTipsContent.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
                override fun onItemClick(position: Int, textView: TextView) {
                    // If the CC component is disabled, a tip is shown and nothing else happens.
                    if (!ImSdks.serviceBaseSdk.isEnable(ComponentSdkType.CC)) {
                        ImSdks.serviceBaseSdk.componentHelper().showCCEmptyTip()
                        return
                    }
                    ImSdks.serviceRuntime.bigScenesManager().checkBigScenes(
                        context,
                        Util.d(""),
                        object : BigScenesManagerSdk.CheckScenesResult {

                            // The hasInOtherScenes flag is ignored; the entry is resolved here,
                            // inside the callback.
                            override fun hasDisposeOtherScenesAndContinue(hasInOtherScenes: Boolean) {
                                // The position is read again when the callback runs, rather than
                                // taken from the clicked position argument.
                                val currentShowPosition = tvLiveTipsContent.getPosition()
                                val ccLiveStatusEntity = messages.getOrNull(currentShowPosition)
                                ccLiveStatusEntity?.let { statusEntity ->
                                    val ccRepo =
                                        RepoHelper.getCCRepo()
                                    // If no CC repo is available, nothing is fetched and no log is
                                    // written.
                                    ccRepo?.let { ccLiveRepo ->
                                        val ccLiveInfo = ccLiveRepo.getCCLiveInfo(statusEntity.ccId)
                                        // Registered without a lifecycle and removed on its first
                                        // call, so it acts as a one-shot read of the first emitted
                                        // result.
                                        ccLiveInfo.observeForever(object : Observer<GLResult<CCLiveEntity>?> {
                                            override fun onChanged(result: GLResult<CCLiveEntity>?) {
                                                ccLiveInfo.removeObserver(this)
                                                // Opens the room only for a successful, non-null
                                                // result that passes the validity check; any other
                                                // result shows the offline toast.
                                                if (result != null && result.isSuccess() && result.getSpecific() != null && ImSdks.serviceCC.businessTransfer().isValidCCLiveData(result.getSpecific())) {
                                                    ImSdks.serviceCC.ccRouter().launchCCLiveRoom(context, result.getSpecific(), "", CCLiveMotiveConstant.GROUP_ENTRY, null)
                                                } else {
                                                    ToastUtil.showToast(context, R.string.cc_live_off_line)
                                                }
                                            }

                                        })
                                        // Logged right after subscribing, before the live-info
                                        // result arrives.
                                        ImSdks.serviceCC.ccLogHelper()
                                            .logTeamLiveRemindTips(
                                                PageUtils.findPageId(context),
                                                Util.d(""),
                                                "",
                                                statusEntity.from.orEmpty(),
                                                Util.d(""),
                                                statusEntity
                                            )
                                    }
                                }

                            }

                            // Cancelling the scene check does nothing.
                            override fun hasCancel() {

                            }
                        })
                }
            })
        }
    }

    private fun initViews(messages: List<CCLiveStatuesEntity>) {
        this.messages.clear()
        // Null and blank titles are dropped here; the mapNotNull below uses the same test, so
        // every kept entry yields a title at the same index.
        this.messages.addAll(messages.filter { !it.title.isNullOrBlank() })
        mBinding?.tvLiveTipsContent?.let { viewFlipper ->
            viewFlipper.startWithList(
                this.messages.mapNotNull {
                    it.title?.takeIf { title ->
                        title.isNotBlank()
                    }
                }
            )
        }
        // Set to true even if filtering left the list empty.
        shouldShowOrHide = true
        onChangeShowStatusListener?.invoke()
    }

    override fun shouldShow(): Boolean {
        return shouldShowOrHide
    }


    override fun showNotificationCount(count: Int) {
        // Shows the count text in place of the close button; hideNotificationCount swaps them
        // back.
        mBinding?.tvMoreEvents?.text = "$count${Util.d("")}"
        mBinding?.tvMoreEvents?.visibility = View.VISIBLE
        mBinding?.closeIv?.visibility = View.GONE
    }

    override fun hideNotificationCount() {
        mBinding?.tvMoreEvents?.visibility = View.GONE
        mBinding?.closeIv?.visibility = View.VISIBLE
    }

    /**
     * Does nothing when called before show, because the binding is still null.
     */
    override fun setNotificationCountClickListener(onClick: () -> Unit) {
        mBinding?.tvMoreEvents?.setOnClickListener {
            onClick.invoke()
        }
    }
}

// Marks the entry sent by the team owner as Owner and all others as Manager, then sorts the list.
fun sortCcLiveStatuesEntityList(team: Team?, ccLiveStatuesEntityList: List<CCLiveStatuesEntity>): List<CCLiveStatuesEntity> {
    // A null team gives an empty list, and the input is neither retyped nor sorted.
    if (team == null) {
        return emptyList()
    }
    // For each Owner member, every entry is rewritten: a sender matching the owner's account
    // becomes Owner and all others become Manager. With several owners, the last one in the member
    // list decides.
    ListUtils.foreach(
        NimUIKit.getTeamProvider().getTeamMemberList(team.id),
        object : ListUtils.Callback<TeamMember> {
            override fun hit(teamMember: TeamMember) {
                if (teamMember.type == TeamMemberType.Owner) {
                    ListUtils.foreach(
                        ccLiveStatuesEntityList,
                        object : ListUtils.Callback<CCLiveStatuesEntity> {
                            override fun hit(ccLiveStatuesEntity: CCLiveStatuesEntity) {
                                if (TextUtils.equals(
                                        ccLiveStatuesEntity.from,
                                        teamMember.account
                                    )
                                ) {
                                    ccLiveStatuesEntity.setType(TeamMemberType.Owner)
                                } else {
                                    ccLiveStatuesEntity.setType(TeamMemberType.Manager)
                                }
                            }
                        })
                }
            }
        })
    // Sorts the given list in place and returns that same instance, so the caller's list must be
    // mutable at runtime. The owner's entry comes first and the rest follow by nickname.
    Collections.sort(ccLiveStatuesEntityList, CCLiveStatuesComparator())
    return ccLiveStatuesEntityList
}
