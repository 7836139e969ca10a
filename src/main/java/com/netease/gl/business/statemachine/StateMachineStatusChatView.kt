/*
 * Shows a one-line status for a chat screen. setData hides the whole view when the input is null.
 * Otherwise it shows or hides the online icon and joins the status, game name, server name and
 * role name into one text line. When none of those parts is left, it hides that line.
 */
package com.netease.gl.business.statemachine

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.netease.gl.im.databinding.ViewStateMachineStatusChatBinding
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.xcrash.Util

/**
 * 聊天中的状态机-状态view
 */
class StateMachineStatusChatView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr) {
    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * Inflated and attached to this FrameLayout during construction, which triggers the lazy
     * inflater declared above on first access.
     */
    private val mBinding = ViewStateMachineStatusChatBinding.inflate(layoutInflater, this, true)

    fun setData(data: StateMachineInfo?) {
        if (data == null) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            mBinding.ivOnline.visibility = if (data.isOnline) VISIBLE else GONE

            // 设置LinearLayout的样式及内容
            val strArray = mutableListOf<String>()
            // A part is kept only when it is non-null, non-empty and not equal to the value
            // returned by Util.d. Parts are kept in the fixed order status, game, server, role,
            // and a null roleInfo skips both role parts.
            if (!data.statusStr.isNullOrEmpty() && data.statusStr != Util.d("")) {
                strArray.add(data.statusStr!!)
            }
            if (!data.gameName.isNullOrEmpty() && data.gameName != Util.d("")) {
                strArray.add(data.gameName!!)
            }
            val roleInfo = data.roleInfo
            if (roleInfo != null) {
                if (!roleInfo.serverName.isNullOrEmpty() && roleInfo.serverName != Util.d("")) {
                    strArray.add(roleInfo.serverName!!)
                }
                if (!roleInfo.name.isNullOrEmpty() && roleInfo.name != Util.d("")) {
                    strArray.add(roleInfo.name!!)
                }
            }
            // With only status and game kept, the text is those two joined by Util.d's separator.
            // With no parts kept, the result is empty and the row is hidden.
            val statusContent = strArray.joinToString(Util.d(""))
            if (statusContent.isEmpty()) {
                mBinding.llState.visibility = GONE
            } else {
                mBinding.llState.visibility = VISIBLE
                mBinding.tvStatusRole.text = statusContent
            }
        }
    }
}
