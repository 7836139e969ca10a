package com.netease.gl.session.aipet.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.im.R
import com.netease.gl.serviceim.entity.SerializableMap
import com.netease.gl.session.aipet.fragment.AiPetMessageFragment
import com.netease.gl.session.aipet.fragment.AiPetMessageFragmentV2
import com.netease.gl.session.base.activity.BaseMessageActivity
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.xcrash.Util

/** The chat screen of a session of type BOT_PET_P2P: the V2 message page when V2 is on, else the first one. */
class AiPetMessageActivity : BaseMessageActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, contactId: String?, customization: SessionCustomization?, anchor: IMMessage?, extension: SerializableMap?) {
            val intent = Intent()
            intent.putExtra(Util.d(""), contactId)
            intent.putExtra(Util.d(""), customization)
            if (anchor != null) {
                intent.putExtra(Util.d(""), anchor)
            }
            if (extension != null) {
                intent.putExtra(Util.d(""), extension)
            }
            intent.setClass(context, AiPetMessageActivity::class.java)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.activity_in_right_to_left, R.anim.activity_no_anim)
            }
        }
    }

    override fun supportV2Feature(): Boolean = true

    override fun fragment(): MessageFragment? {
        val arguments = intent.extras ?: return null
        arguments.putSerializable(Util.d(""), SessionTypeEnum.BOT_PET_P2P)
        val fragment = if (isV2) AiPetMessageFragmentV2() else AiPetMessageFragment()
        fragment.arguments = arguments
        fragment.setContainerId(R.id.message_fragment_container)
        return fragment
    }
}
