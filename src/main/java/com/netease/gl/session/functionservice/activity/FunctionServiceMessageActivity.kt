/*
 * Opens a function-service chat screen and passes its launch extras on to the message fragment.
 * start packs the account, the customization and, when present, the anchor and extension into an
 * Intent, then launches this activity. The base class then asks fragment() for its content, and
 * fragment() reuses those same extras as the fragment's arguments, with the FunctionService
 * session type added.
 */
package com.netease.gl.session.functionservice.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.im.R
import com.netease.gl.serviceim.entity.SerializableMap
import com.netease.gl.session.base.activity.BaseMessageActivity
import com.netease.gl.session.functionservice.fragment.FunctionServiceMessageFragment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.xcrash.Util

class FunctionServiceMessageActivity : BaseMessageActivity() {
    override fun fragment(): FunctionServiceMessageFragment? {
        // With no extras there is nothing to build the fragment from, so null is returned.
        val arguments = intent.extras ?: return null
        // The session type goes into the same Bundle as account, customization, anchor and
        // extension, so the fragment reads all of them from its arguments.
        arguments.putSerializable(Util.d(""), SessionTypeEnum.FunctionService)
        val fragment = FunctionServiceMessageFragment()
        fragment.arguments = arguments
        fragment.setContainerId(R.id.message_fragment_container)
        return fragment
    }

    companion object {
        @JvmStatic
        fun start(context: Context, contactId: String?, customization: SessionCustomization?,
                  anchor: IMMessage?, extension: SerializableMap?) {
            val intent = Intent()
            intent.putExtra("account", contactId)
            intent.putExtra("customization", customization)
            // Anchor and extension are put only when non-null, so the fragment finds these keys
            // absent rather than mapped to null.
            if (anchor != null) {
                intent.putExtra("anchor", anchor)
            }
            if (extension != null) {
                intent.putExtra("extension", extension)
            }
            intent.setClass(context, FunctionServiceMessageActivity::class.java)
            context.startActivity(intent)

            // overridePendingTransition exists only on Activity, so a non-Activity context gets
            // the default transition.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.activity_in_right_to_left, R.anim.activity_no_anim)
            }
        }

    }
}
