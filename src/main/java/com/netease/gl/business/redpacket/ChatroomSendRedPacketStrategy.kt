/*
 * Supplies the chatroom-specific settings for sending a red packet. It reads a chatroom and a
 * channel id from the launching intent, then uses them to request a pay sign, build log attributes
 * and show the member count. initExtra must run first, because the pay sign, logging and member
 * count paths read the fields it sets. When those fields are null, these paths quietly do nothing
 * or fall back to empty values. The member count is fetched asynchronously, cached in mMemberCount
 * and rendered as coloured text capped at 999.
 */
package com.netease.gl.business.redpacket

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicewallet.viewmodel.IWalletViewModel
import com.netease.xcrash.Util

import io.reactivex.functions.Consumer

class ChatroomSendRedPacketStrategy(val context: Context) : SendRedPacketStrategy {

    private var mChatroom: Chatroom? = null
    private var mChannelId: String? = null
    /**
     * Last count shown; it stays 0 until the member count fetch completes, so getMemberCount()
     * returns 0 before then.
     */
    private var mMemberCount: Long = 0

    override fun initExtra(intent: Intent?): Boolean {
        if (intent != null) {
            mChatroom = intent.getSerializableExtra(Util.d("")) as Chatroom?
            mChannelId = intent.getStringExtra(Util.d(""))
        }
        // True means a required extra is missing, so callers should read true as failure; on a
        // fresh instance a null intent yields true.
        return mChatroom == null || mChannelId == null
    }

    /**
     * Counts from 0 to 999 show as digits, so 42 becomes "42"; 1000 and above, or any negative
     * count, show a fixed text instead.
     */
    private fun getMemberCount(count: Long): String {
        return when {
            count < 0 -> Util.d("")
            count <= 999 -> count.toString()
            else -> Util.d("")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateMemberCount(count: Long, memberCountTv: TextView?) {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(Util.d(""))
        // A count of zero falls back to the chatroom's own member count
        mMemberCount = if (count == 0L) mChatroom?.memberCount ?: 0 else count

        val ms = getMemberCount(mMemberCount)
        val memberCount = SpannableString(ms)
        // Colours only the count itself, from index 0 to its length, so the texts appended around
        // it keep the default colour.
        memberCount.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FA4A4A)), 0, ms.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(memberCount)
        spannableStringBuilder.append(Util.d(""))
        spannableStringBuilder.append(Util.d(""))
        memberCountTv?.text = spannableStringBuilder
    }

    override fun memberCountLimit(): String {
        return context.getString(R.string.the_limit_for_the_number_of_red_packet)
    }

    override fun redPacketCountLimitToastText(): String {
        return context.getString(R.string.the_number_of_red_packets_must_be_less_than_999)
    }

    override fun getMemberCount(): Long {
        return mMemberCount
    }

    /**
     * Matches the 999 ceiling above which getMemberCount(Long) stops showing digits.
     */
    override fun getLimitCount(): Long {
        return 999;
    }

    override fun getAppPaySign(viewModel: IWalletViewModel, amount: String, cover: String, quantity: Int, text: String) {
        // Any missing id returns early without calling the view model, so no pay sign request is
        // made.
        val channelId = mChannelId ?: return
        val chatroom = mChatroom ?: return
        val squareId = chatroom.squareId ?: return
        val server = chatroom.serverId ?: return
        viewModel.getAppPaySignForChannel(amount, cover, quantity, text, server, channelId, squareId)
    }

    override fun getHelpCenterUrl(): String {
        return Util.d("")
    }

    /**
     * Missing ids become empty strings, and any exception is swallowed so logging never interrupts
     * the caller.
     */
    override fun addLogAttributes(attributes: MutableMap<String, String>) {
        try {
            val json = JsonObject()
            val channelId = mChannelId ?: ""
            val squareId = mChatroom?.squareId ?: ""
            val serverId = mChatroom?.serverId ?: ""
            json.addProperty(Util.d(""), channelId)
            json.addProperty(Util.d(""), squareId)
            json.addProperty(Util.d(""), serverId)
            attributes[Util.d("")] = JsonUtil.toJsonString(json)
        } catch (e: Exception) {
        }
    }

    override fun updateMemberCount(numberTextView: TextView?) {
        val server = mChatroom?.serverId ?: return
        val chatroomRepo = RepoHelper.getChatroomRepo() ?: return
        // Fetches the detail on the IO scheduler and updates the TextView on the main thread. A
        // null memberCount becomes 0, which the private overload then replaces with the stored
        // chatroom's count.
        chatroomRepo.getChatroomDetail(server)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe(Consumer { result ->
                    val chatroom = result.specific as Chatroom?
                    chatroom?.let {
                        updateMemberCount(it.memberCount ?: 0, numberTextView)
                    }
                })
    }
}
