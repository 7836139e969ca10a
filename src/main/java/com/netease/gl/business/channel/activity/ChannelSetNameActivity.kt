/*
 * Edits a channel's name. The page title, hint and length limit are not overridden here, so they
 * come from the shared profile-setting base. Saving sends the new name through the view model,
 * returns the text as the activity result and finishes at once. A one-shot observer shows a toast
 * if the server rejects the change.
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

class ChannelSetNameActivity : ChannelProfileSettingBaseActivity() {

    companion object {
        fun startForResult(activity: GLActivity?, chatroomId:String?, channelId:String?, text:String?) {
            val intent = Intent(activity, ChannelSetNameActivity::class.java)
            intent.putExtra(Util.d(""), channelId)
            intent.putExtra(Util.d(""), chatroomId)
            intent.putExtra(Util.d(""), text)
            if (activity != null) {
                // Unlike the sibling screens, the request code 10012 is a bare literal, so callers
                // have to match that exact number in onActivityResult.
                activity.startActivityForResult(intent, 10012)
            }
        }
    }


    override fun onSaveClickListener() {
        val channelId = channelId
        // Without a channel id, no request is sent, but RESULT_OK is still set with the typed
        // name.
        if (channelId != null) {
            viewModel.setChannelName(channelId, binding.etName.text.toString())
        }

        val intent = Intent()
        intent.putExtra(Util.d(""), binding.etName.text.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    override fun initViews() {
        super.initViews()

        val ld = viewModel.setChannelName
        // Unregisters on its first callback so the lifecycle-free observer fires only once. It
        // reports failures through AppProfile's context after the activity has finished.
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
