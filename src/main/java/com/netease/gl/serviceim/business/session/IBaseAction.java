package com.netease.gl.serviceim.business.session;

/**
 * 会话页"更多"面板里的一个动作
 */
public interface IBaseAction {

    int getIconResId();

    int getTitleId();

    /**
     * 点了这个动作
     */
    void onClick();
}
