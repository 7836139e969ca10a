/*
 * Callbacks the host app exposes to the CC plugin: login checks and prompts, game-card pages and
 * exposure tracking, web views and URL handling, floating live window control and permission, room
 * events and analytics. An instance is stored with CCGRoomSDKProxyHolder.setIHost and read back by
 * getIHost.
 */
package com.netease.gl.host.libs.cc;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.WorkerThread;

import java.util.Map;

/**
 * IHost 主要是定义由主工程和插件进程进行互相回调的接口
 */
public interface IHostCC {

    /**
     * 弹出cc登录界面
     */
    void startLoginActivity(Context context);

    /**
     * 游戏界面跳转游戏盒子推荐位界面
     * @param url 游戏入口
     */
    void openGodlikeHomePage(String url);

    /**
     * @return 当前是否支持cc登录
     */
    boolean isCurrentLoginSupport();

    /**
     * @param isFloat true:小窗情况下可调用 false:小窗外无条件可调用
     * @return 当前是否支持cc登录
     */
    boolean isCurrentLoginSupport(boolean isFloat);

    /**
     * @return 是否gl已经登录
     */
    boolean isGLLogin();

    /**
     * 执行cc的登录逻辑
     */
    void loginCCFromGL();

    /**
     * @return 描述设备信息的Gl加密字符串
     */
    String getGLInfo();

    /**
     * 退出登录流程
     */
    void onExitLive(boolean isLogout);

    /**
     * 打开游戏卡片华界面
     * @param gameId 游戏Id
     * @param urlLink 透传的url
     */
    void openGameCard(String gameId, String urlLink);

    /**
     * 曝光游戏卡片华界面
     * @param gameId 游戏id
     * @param cardId 推荐位卡片id
     */
    void exposeGameCardIcon(String gameId, String cardId);

    /**
     * Returns a plain Object, so callers must cast it to whatever type the implementation builds.
     */
    Object generateActRequestInfo(String url);

    void launchWeb(Context context, String url);

    boolean isInterceptUrl(String url);

    View createWebView(DsWebViewConfig config);

    /***
     * 关闭直播浮窗
     */
    void closeFloatLiveWindow();

    /**
     * 填充插件处理后的URL，同步过程
     */
    @WorkerThread
    String setUrsWebTicketProxy(String orignUrl, String ext);

    void updateExitRoomFloatEnable(boolean isEnable);

    /**
     * The outcome arrives through the callback rather than as a return value;
     * hasFloatWindowPermission reads the current state directly.
     */
    void requestFloatWindowPermission(PermissionCallback callback);

    boolean hasFloatWindowPermission();

    boolean isFloatWindowEnable();
    
    boolean isExitRoomFloatEnable();
    
    void openFloatLiveWindow(FrameLayout container, int width, int height);

    /**
     * Takes openFloatLiveWindow's container and size plus the room's ids in the order roomId,
     * groupId, ccId, lineId, imgId. This differs from the roomid, ccid, groupid, lineid order of
     * ICCGRoomSDKProxy.enterRoom.
     */
    void openFloatLiveWindowWithRoomInfo(FrameLayout container, int width, int height, int roomId, int groupId, int ccId, int lineId, int imgId);

    void onRoomAnimFinished();

    void trackEvent(String key, Map<String, Object> map);

    void onClickRoomShareButton(String shareData,String shareExt,String shareImg);

}
