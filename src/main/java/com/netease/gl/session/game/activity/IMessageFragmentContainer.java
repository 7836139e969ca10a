package com.netease.gl.session.game.activity;

/**
 * 装着会话 Fragment 的页面：Fragment 的视图建好后回调
 */
public interface IMessageFragmentContainer {

    void onFragmentViewCreated();
}
