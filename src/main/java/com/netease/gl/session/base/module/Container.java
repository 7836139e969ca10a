package com.netease.gl.session.base.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.netease.gl.serviceim.entity.MessageSession;

/**
 * 会话页各模块共用的上下文：所在的页面、会话、回调会话页的 proxy
 */
public class Container {

    public final Activity activity;

    public final MessageSession messageSession;

    public final ModuleProxy proxy;

    /**
     * 会话页为 Fragment 时即 proxy 本身，否则为 null
     */
    public final Fragment fragment;

    public Container(Activity activity, MessageSession messageSession, ModuleProxy proxy) {
        this.activity = activity;
        this.messageSession = messageSession;
        this.proxy = proxy;
        this.fragment = proxy instanceof Fragment ? (Fragment) proxy : null;
    }
}
