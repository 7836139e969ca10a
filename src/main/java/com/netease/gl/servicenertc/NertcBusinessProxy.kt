package com.netease.gl.servicenertc

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.service.sdk.base.viewmodel.IBlacklistAndMuteViewModel
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.viewmodel.IRecommendViewModel

/**
 * 语聊房模块要用到的宿主业务，由宿主经 [ServiceNertcSdk.setBusinessProxy] 交来。
 */
interface NertcBusinessProxy {

    fun startP2PSession(context: Context?, account: String?)

    fun startTabbedFollowInfoActivity(context: Context?, uid: String?, nick: String?, needLogUserInfo: Boolean, selectedTab: String?)

    fun startReportedForVoice(context: Context?, uid: String?, channelId: String?)

    fun startPostFeedActivity(postParams: PostParams)

    fun startChatSelectActivity(activity: Activity, attachment: MsgAttachment?, requestCode: Int)

    fun startChatroomSelectActivity(activity: Activity, attachment: MsgAttachment?, requestCode: Int)

    fun startWelcomeActivity(activity: Activity)

    fun getBlacklistAndMuteViewModel(fragment: Fragment): IBlacklistAndMuteViewModel

    fun getRecommendViewModel(activity: FragmentActivity): IRecommendViewModel

    fun isWelcomeActivity(activity: Activity?): Boolean

    fun canFloatingAttachActivity(activity: Activity?): Boolean

    fun isVailLogUnit(itemView: View): Boolean
}
