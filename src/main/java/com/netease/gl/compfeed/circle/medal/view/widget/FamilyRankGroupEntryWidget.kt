/*
 * A tappable rounded white card showing a family ranking entry. It fills the shared FamilyRankItem
 * layout with a fixed group-rank icon, and setData fills the avatars, title and subtitle from a
 * Contribute record. A tap sends a logged-out user to login; otherwise it opens a web page and
 * logs the click. The tap listener is set in the constructor, so the card responds even before
 * setData is called.
 */
package com.netease.gl.compfeed.circle.medal.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.log.MedalLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.MergeMedalFamilyRankBinding
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.proto.square.SquareHomeAllProto
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * 家族榜入口
 */
class FamilyRankGroupEntryWidget : RelativeLayout {

    private val binding: MergeMedalFamilyRankBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Inflating with attach set to true puts the merge layout's views straight into this
        // RelativeLayout, and the binding must exist before the rankItem calls below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.merge_medal_family_rank, this, true)
        setBackgroundResource(R.drawable.bg_round_white_6)
        binding.rankItem.setIcon(R.drawable.ic_medal_home_group_rank)
        setOnClickListener {
            ViewClickTracker.trackClick(it)

            // A logged-out tap only starts login: the page is not opened and no click is logged.
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                return@setOnClickListener
            }
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, getUrl())
            MedalLogHelper.logClkCommunityRankingList(Util.d(""))
        }
    }

    private fun getUrl(): String {
        // Which URL is returned depends only on whether the build config reports a test build.
        return if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            Util.d("")
        } else {
            Util.d("")
        }
    }

    fun setData(contribute: SquareHomeAllProto.Contribute?) {
        // A null record returns early and leaves the previous icons and texts on screen.
        contribute ?: return
        binding.rankItem.setRankIcon(contribute.icons)
        binding.rankItem.setTitle(contribute.title)
        binding.rankItem.setDescribe(contribute.subTitle)
    }
}
