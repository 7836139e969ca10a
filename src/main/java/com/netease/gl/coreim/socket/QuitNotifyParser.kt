/*
 * Handles a quit command by reading a numeric reason with message and detail text. Reason 0 closes
 * the GodLikeChatHelper connection and reports ChatStatus 9. Reason 1 closes and reports
 * ChatStatus 7 only when this device is not in the login client list. Any other reason does
 * nothing.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.chat.common.model.ChatStatus
import com.netease.gl.coreim.socket.interfaces.ISocketCommandParser
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import org.json.JSONObject

internal class QuitNotifyParser : ISocketCommandParser {

    public override fun onParse(rawData: JSONObject) {
        // optInt gives 0 when the key is missing or not numeric, so a command with no reason takes
        // the close path.
        val reason: Int = rawData.optInt(Util.d(""))
        val message: String? = rawData.optString(Util.d(""))
        val detail: String? = rawData.optString(Util.d(""))
        when (reason) {
            0 -> {
                GodLikeChatHelper.getInstance().close()
                Sdks.serviceIMSdk.authService().notifyStatus(ChatStatus(9, message, detail))
            }
            1 -> {
                val loginClientList: String? = rawData.optString(Util.d(""))
                val localDeviceId: String? =
                    Sdks.serviceIMSdk.deviceService().getDeviceId()
                // Close only when the list is empty or does not contain this device's id
                if (TextUtils.isEmpty(loginClientList) || ((loginClientList != null) && (localDeviceId != null) && !loginClientList.contains(
                        localDeviceId
                    ))
                ) {
                    GodLikeChatHelper.getInstance().close()
                    Sdks.serviceIMSdk.authService()
                        .notifyStatus(ChatStatus(7, message, detail))
                }
            }
            else -> {
            }
        }
    }
}
