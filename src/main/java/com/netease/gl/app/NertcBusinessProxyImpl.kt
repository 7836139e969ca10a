package com.netease.gl.app

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.contact.activity.ChatSelectActivity
import com.netease.gl.business.contact.activity.ChatroomSelectActivity
import com.netease.gl.compfeed.circle.user.RecommendViewModel
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.home.activity.TabbedFollowInfoActivity
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.service.base.viewmodel.BlacklistAndMuteViewModel
import com.netease.gl.service.sdk.base.viewmodel.IBlacklistAndMuteViewModel
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.viewmodel.IRecommendViewModel
import com.netease.gl.servicenertc.NertcBusinessProxy
import com.netease.gl.ui.activity.ReportActivity
import com.netease.gl.ui.activity.welcome.WelcomeActivity

/**
 * desc  : [NertcBusinessProxy]实现，语聊房经它打开宿主的页面
 */
internal class NertcBusinessProxyImpl : NertcBusinessProxy {

    override fun startP2PSession(context: Context?, account: String?) {
        NimUIKit.startP2PSession(context, account)
    }

    override fun startTabbedFollowInfoActivity(context: Context?, uid: String?, nick: String?, needLogUserInfo: Boolean, selectedTab: String?) {
        TabbedFollowInfoActivity.start(context, uid, nick, needLogUserInfo, selectedTab)
    }

    override fun startReportedForVoice(context: Context?, uid: String?, channelId: String?) {
        ReportActivity.startForVoiceRoom(context, uid, channelId)
    }

    override fun startPostFeedActivity(postParams: PostParams) {
        PostFeedActivity.start(postParams)
    }

    override fun startChatSelectActivity(activity: Activity, attachment: MsgAttachment?, requestCode: Int) {
        ChatSelectActivity.start(activity, attachment, requestCode)
    }

    override fun startChatroomSelectActivity(activity: Activity, attachment: MsgAttachment?, requestCode: Int) {
        ChatroomSelectActivity.start(activity, attachment, requestCode)
    }

    override fun startWelcomeActivity(activity: Activity) {
        WelcomeActivity.start(activity)
    }

    override fun getBlacklistAndMuteViewModel(fragment: Fragment): IBlacklistAndMuteViewModel {
        return ViewModelProvider(fragment).get(BlacklistAndMuteViewModel::class.java)
    }

    override fun getRecommendViewModel(activity: FragmentActivity): IRecommendViewModel {
        return ViewModelProvider(activity).get(RecommendViewModel::class.java)
    }

    override fun isWelcomeActivity(activity: Activity?): Boolean {
        return activity is WelcomeActivity
    }

    override fun canFloatingAttachActivity(activity: Activity?): Boolean {
        return activity != null
    }

    override fun isVailLogUnit(itemView: View): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }
}
