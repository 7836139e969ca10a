/*
 * Contract for a pull-refresh header view: six integer status codes, a callback for each visual
 * stage, alpha and text color setters, and an offset hook that does nothing by default.
 */
package com.netease.gl.service.base.widget.refresh;

public interface IRefreshView {
    int STATUS_NULL = 0;//初始状态
    int STATUS_PULL = 1;//下拉中
    int STATUS_PRE_REFRESH = 2;//拉到刷新区域，松开刷新
    int STATUS_REFRESHING = 3; //正在刷新
    int STATUS_RIP = 4;
    int STATUS_RESET = 5;

    void setStatus(int status);

    void setStatus(int status, boolean isEnough);

    default void onOffsetChange(int offset) {

    }

    void onPreRefresh(boolean isEnough);

    void onPull();

    void onRefreshing();

    void onReset();

    void setAlpha(float alpha);

    /**
     * 设置刷新view的文字颜色
     */
    void setColor(int color);
}
