package com.netease.gl.session.obsator.fragment

import android.view.View
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.IMessageListPanelEx
import com.netease.gl.session.obsator.widget.CbgZoneMessageListPanelEx
import com.netease.xcrash.Util

/** The service account's messages of one trading-zone square: only those of the square in the arguments. */
class CbgZoneMessageFragment : ServiceMessageFragment() {

    override fun createMessageListPanel(container: Container, rootView: View, anchor: IMMessage?, unreadCount: Int): IMessageListPanelEx {
        val squareId = arguments?.getString(Util.d(""))
        return CbgZoneMessageListPanelEx(container, rootView, anchor, false, false, unreadCount, null, squareId)
    }
}
