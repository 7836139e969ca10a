package com.netease.gl.session.chatroom.fragment

import android.os.Looper
import b00.m_2
import b00.p_2
import d00.a_2
import e00.l_2
import hp.e

/**
 * Branches on whether this runs on the main looper; only the other branch adds J0(a_2.a()).
 */
internal object MainThreadMapper : l_2<e, p_2<e>> {
    override fun apply(t: e): p_2<e> = observable(t)

    private fun observable(ret: e): p_2<e> =
        if (Looper.myLooper() == Looper.getMainLooper()) m_2.A0(ret)
        else m_2.A0(ret).J0(a_2.a())
}
