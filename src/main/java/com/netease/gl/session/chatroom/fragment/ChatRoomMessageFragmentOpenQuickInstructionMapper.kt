package com.netease.gl.session.chatroom.fragment

import android.os.Looper

import be.m_2
import be.p_2

import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile

import de.a_2

import io.reactivex.functions.Function

object ChatRoomMessageFragmentOpenQuickInstructionMapper : Function<BotProfile, p_2<BotProfile>> {
    override fun apply(t: BotProfile): p_2<BotProfile> {
        return if (Looper.myLooper() == Looper.getMainLooper()) {
            m_2.w0(t)
        } else {
            m_2.w0(t).D0(a_2.a())
        }
    }
}
