/*
 * Supplies the group-specific behaviour for sending a red packet. It reads the group from the
 * launching intent, asks the team service for the group's member count, renders that count into a
 * text view, and forwards payment-sign requests with the group id. initExtra has to run first: the
 * member-count, logging and signing methods all read mTeam and skip their work while it is null.
 * mMemberCount is only written once the asynchronous count query answers, so getMemberCount
 * returns 0 until then.
 */
package com.netease.gl.business.redpacket

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.im.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicewallet.viewmodel.IWalletViewModel
import com.netease.xcrash.Util

class TeamSendRedPacketStrategy(val context: Context) : SendRedPacketStrategy {

    private var mTeam: Team? = null
    /**
     * Cached count written only by the private updateMemberCount; stays 0 until a count query has
     * completed.
     */
    private var mMemberCount: Long = 0

    /**
     * 初始化额外参数
     * @param intent Intent?
     * @return Boolean true:初始化失败
     */
    override fun initExtra(intent: Intent?): Boolean {
        if (intent != null) {
            mTeam = intent.getSerializableExtra(Util.d("")) as Team?
        }
        // A null intent or a missing group both yield true, which callers must treat as failure.
        return mTeam == null
    }

    /**
     * Long.MAX_VALUE means this strategy imposes no fixed packet-count cap.
     */
    override fun getLimitCount(): Long = Long.MAX_VALUE

    override fun getHelpCenterUrl(): String = Util.d("")

    override fun redPacketCountLimitToastText(): String = ""

    override fun addLogAttributes(attributes: MutableMap<String, String>) {
        mTeam?.let {
            attributes[Util.d("")] = it.id ?: ""
        }
    }

    override fun memberCountLimit(): String {
        return context.getString(R.string.the_number_of_red_packets_must_be_less_than_or_equal_to_the_number_of_people_in_the_group)
    }

    override fun getMemberCount(): Long = mMemberCount

    override fun updateMemberCount(numberTextView: TextView?) {
        val teamService = Sdks.serviceIMSdk.teamService()
        mTeam?.id?.let {
            // The count arrives later in a callback. If mTeam or its id is null, no query is made
            // and the text view is left as it was.
            teamService.queryTeamMembeListCount(it, object : RequestCallbackWrapper<Int?>() {
                override fun onResult(code: Int, result: Int?, error: Throwable?) {
                    result?.let { memberCount ->
                        updateMemberCount(memberCount, numberTextView)
                    } ?: kotlin.run {
                        // A null result, as from a failed query, is passed on as 0, which the
                        // private overload replaces with the group's cached memberCount.
                        updateMemberCount(0, numberTextView)
                    }
                }
            })
        }
    }

    /**
     *  刷新群人数显示
     */
    private fun updateMemberCount(num: Int, numberTextView: TextView?) {
        var memberCount = num
        val result = SpannableStringBuilder()
        result.append(Util.d(""))
        mTeam?.apply {
            // A zero count falls back to the group's own field. For example, a query answering 0
            // with a cached memberCount of 25 shows and stores 25, while a query answering 30
            // keeps 30.
            if (memberCount == 0)
                memberCount = this.memberCount
        }
        mMemberCount = memberCount.toLong()
        val span = SpannableString("$memberCount")
        // Only the digits of the count are coloured; the text appended before and after stays in
        // the default colour.
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FA4A4A)), 0, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        result.append(span)
        result.append(Util.d(""))
        result.append(Util.d(""))
        numberTextView?.text = result
    }

    /**
     * 获取生成自定义红包签名
     * @param amount String
     * @param cover String
     * @param quantity Int
     * @param text String
     */
    override fun getAppPaySign(viewModel: IWalletViewModel, amount: String, cover: String, quantity: Int, text: String) {
        mTeam?.let { team ->
            team.id?.let {
                viewModel.getAppPaySign(amount, it, cover, quantity, text)
            }
        }
    }
}
