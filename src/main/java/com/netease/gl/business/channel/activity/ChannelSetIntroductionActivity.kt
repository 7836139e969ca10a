/*
 * Edits a channel's introduction text and hands the edited text back to the caller as an activity
 * result. On save it sends the update through the shared view model and finishes at once, without
 * waiting for the server's reply. A one-shot observer registered in initViews reports a failed
 * reply with a toast.
 */
package com.netease.gl.business.channel.activity

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util

class ChannelSetIntroductionActivity : ChannelProfileSettingBaseActivity() {

    companion object {
        fun startForResult(activity: GLActivity, chatRoomId:String?, channelId:String?, text:String?) {
            activity.startActivityForResult(Intent(activity, ChannelSetIntroductionActivity::class.java)
                    .putExtra(Util.d(""), channelId)
                    .putExtra(Util.d(""), chatRoomId)
                    .putExtra(Util.d(""), text)
                    , REQUEST_CODE_SET_INTRODUCTION)
        }

        const val REQUEST_CODE_SET_INTRODUCTION = 10013
    }



    override fun initViews() {
        super.initViews()

        val ld = viewModel.setChannelIntroduction
        // observeForever is not tied to this activity's lifecycle, so the observer removes itself
        // on its first emission. That keeps it from leaking or firing for later updates.
        ld.observeForever(object : Observer<GLProtoResult>{
            override fun onChanged(it: GLProtoResult?) {
                ld.removeObserver(this)
                // A null result counts as a failure, the same as an unsuccessful one.
                if (it == null || !it.isSuccess()){
                    // The toast uses AppProfile's context rather than this activity's, because the
                    // activity finishes right after the request is sent.
                    ChatRoomManager.toastError(AppProfile.getContext(), it, Util.d(""))
                }
            }
        })
    }

    override fun getPageTitle(): String {
        return Util.d("")
    }


    override fun getHint(): String {
        return Util.d("")
    }

    override fun maxLimit(): Int {
        // Caps the introduction at 34 characters, and isShowTextCount turns on the visible
        // counter.
        return 34
    }

    override fun isShowTextCount(): Boolean {
        return true
    }

    override fun onSaveClickListener() {
        val content = binding.etName.text.toString()
        val channelId = channelId
        // With no channel id, no request is sent. The screen still returns RESULT_OK with the
        // typed text, so the caller updates its display either way.
        if (channelId != null) {
            viewModel.setChannelIntroduction(channelId, content)
        }
        setResult(Activity.RESULT_OK, Intent().putExtra(Util.d(""), content))
        finish()
    }

    override fun envCheckFailToastText(): String {
        return com.netease.xcrash.Util.d("")
    }
}
