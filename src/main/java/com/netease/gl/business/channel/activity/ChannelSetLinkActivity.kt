/*
 * Edits a channel's link. The input has to match a URL pattern before it can be saved. Saving
 * sends the link through the view model, returns the text to the caller as a result and finishes
 * immediately. A one-shot observer reports a failed server reply with a toast.
 */
package com.netease.gl.business.channel.activity

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util
import java.util.regex.Pattern

class ChannelSetLinkActivity : ChannelProfileSettingBaseActivity() {
    companion object {
        fun startForResult(activity: GLActivity?, chatroomId:String?, channelId:String?, text:String?) {
            val intent = Intent(activity, ChannelSetLinkActivity::class.java)
            intent.putExtra(Util.d(""), channelId)
            intent.putExtra(Util.d(""), chatroomId)
            intent.putExtra(Util.d(""), text)
            // The intent is built even when activity is null, but it is launched only for a
            // non-null caller.
            if (activity != null) {
                activity.startActivityForResult(intent, REQUEST_CODE_SET_LINK)
            }
        }
        const val REQUEST_CODE_SET_LINK = 10000
    }

    /**
     * Compiled once per activity instance and reused for every validation.
     */
    private val urlPattern: Pattern = Pattern.compile(Util.d(""))


    private fun verifyInput(input: String): Boolean {
        // matches() requires the whole input to fit the pattern, not just a part of it.
        return urlPattern.matcher(input).matches()
    }

    override fun checkContent(text: CharSequence?): Boolean {
        // Null text, or text that doesn't match, falls through to the error toast and returns
        // false.
        if (text?.let { verifyInput(it.toString()) } == true) {
            return true
        }
        ToastUtil.showToast(this, Util.d(""))
        return false
    }

    override fun getPageTitle(): String {
        return Util.d("")
    }

    override fun getHint(): String {
        return Util.d("")
    }

    override fun maxLimit(): Int {
        // The link length is effectively unlimited, and no counter is shown.
        return Integer.MAX_VALUE
    }

    override fun isShowTextCount(): Boolean {
        return false
    }

    /**
     * Sends the request only when a channel id is present, yet always returns RESULT_OK with the
     * current text.
     */
    override fun onSaveClickListener() {
        val channelId = channelId
        if (channelId != null) {
            viewModel.setChannelLink(channelId, binding.etName.text.toString())
        }

        val intent = Intent()
        intent.putExtra(Util.d(""), binding.etName.text.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    override fun initViews() {
        super.initViews()

        val ld = viewModel.setChannelLink
        // Removes itself after the first emission, because observeForever is not bound to the
        // lifecycle. Toasts go through AppProfile's context, since the activity may already be
        // finished.
        ld.observeForever(object : Observer<GLProtoResult>{
            override fun onChanged(it: GLProtoResult) {
                ld.removeObserver(this)
                if (!it.isSuccess()){
                    ChatRoomManager.toastError(AppProfile.getContext(), it, Util.d(""))
                }
            }
        })
    }
}
