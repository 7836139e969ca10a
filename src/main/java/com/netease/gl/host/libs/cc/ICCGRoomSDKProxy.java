/*
 * Contract for the CC live SDK as seen from the host: login state, SDK setup, room entry and exit,
 * web views, floating live windows, and a player addressed per CCPlayerInitProxy. An
 * implementation is handed to CCGRoomSDKProxyHolder.setCCLiveSdk and read back through
 * getCCLiveSdk.
 */
package com.netease.gl.host.libs.cc;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public interface ICCGRoomSDKProxy {

    /**
     * 未成功跳转cc直播的情况下，是否要打开下载界面
     */

    /*-----------------------cc游戏直播相关-----------------------*/
    int CCG_FAIL_JUMP_CC_INNER = 0;
    /**
     * For the failed-jump case, 1 selects the download route and 0 the inner CC route.
     */
    int CCG_FAIL_JUMP_DOWNLOAD = 1;

    /*-----------------------cc游戏直播是否要打开cc已有直播添加小窗-----------------------*/
    int CCG_JUMP_CC_INNER = 0;
    /**
     * These share the values 0 and 1 with the failed-jump constants above, so an int alone does
     * not tell which of the two option sets it came from.
     */
    int CCG_JUMP_CC_EXTERNAL = 1;

    boolean isInCCRoom();

    boolean hasInitSDK();

    /**
     * 获取当前房间Activity的name
     */
    String getCCRoomActivityName();

    /**
     * loginCC, isLogin and logoutCC make up the CC session calls; hasInitSDK can be checked before
     * using them.
     */
    void loginCC(String userId, String token);

    boolean isLogin();

    void logoutCC();

    /**
     * 初始化sdk
     *
     * @param context       上下文
     * @param appId         appId，cc应用id
     * @param cid           cid 用来记录什么渠道来的用户
     * @param deviceId      设备id
     * @param secureId      secureId 用来检测设备绑定
     * @param showLegal     是否显示隐私政策
     * @param debug         是否是debug模式
     * @param callback      redirect登录结果回调
     */
    void init(Context context, String appId, String cid, String deviceId, String secureId, boolean useFloatWindow, boolean showLegal, boolean debug, RedirectAuthProxyProxy callback, CCLoginResultCallbackProxy loginResultCallback);

    /**
     * Rooms are addressed by four int ids (roomid, ccid, groupid and lineid), alongside display
     * data such as groupName, nickName and imgid.
     */
    void enterRoom(int roomid, int ccid, int groupid, int lineid, String channelname, String type, String groupName, String nickName, int imgid, double lng, boolean downloadmp4, boolean embed, String extra);

    void exitRoom();

    void destroy();

    /**
     * CC webview功能
     *
     * @param container     容器
     * @param callback      cc callback
     */
    void addCCWebView(ViewGroup container, String namespace, CCGRWebViewCallbackProxy callback);

    /**
     * CC声音控制功能
     *
     * @param isMute       是否静音
     */
    void mute(CCPlayerInitProxy initProxy, Boolean isMute);

    void setRoomStateCallbak(CCRoomStateCallbackProxy callback);

    /**
     * 当前app前后台状态变化
     *
     * @param isForeground 是否在前台
     */
    void onAppStateChanged(boolean isForeground);

    /**
     * CC主动拉取浮窗功能
     */
    void showWebFloatLive(View ccView, int width, int height, int offset, boolean is_horizontal, String data, String ext, String type, CCWebFloatLiveCallbackProxy callback);

    void closeWebFloatLive(boolean isExit);


    /**
     * 播放器相关
     */


    void playerAttach(CCPlayerInitProxy playerInitProxy, FrameLayout container, TextureView.SurfaceTextureListener listener);

    void playerDetach(CCPlayerInitProxy playerInitProxy);

    void releaseFloatWindowPlayer();

    void muteVideoView(boolean isMute);

    void recoverVideoView(boolean isFloatWindow);

    /**
     * The player is identified by playerInitProxy, as in playerAttach, playerStop and playerCache;
     * the caller supplies the SurfaceTexture and the callback for this stream.
     */
    void playerStart(CCPlayerInitProxy playerInitProxy, String streamUrl, String streamName, String type, String roomImg, String ext, String x360, String roomNick, String playerKey, SurfaceTexture surfaceTexture, CCPlayerCallbackProxy callback, boolean isHuya, boolean isFreeTFCard);

    void playerStop(CCPlayerInitProxy playerInitProxy);

    /**
     * Overload of playerStop that adds needRelease; the one-argument form leaves that choice to
     * the implementation.
     */
    void playerStop(CCPlayerInitProxy playerInitProxy, boolean needRelease);

    void playerCache(CCPlayerInitProxy playerInitProxy, String streamUrl, String streamName, int totalTime);

    void playerResize(CCPlayerInitProxy playerInitProxy, int videoWidth, int videoHeight, boolean animation);

    void setLiveRemindAnchorCCID(int ccid, boolean reminded);

    void setPlayerViewLayoutParam(int width, int height);

    void atUserFromGameCard(String sgszUid);

}
