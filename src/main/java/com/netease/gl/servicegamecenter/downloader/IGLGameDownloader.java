/*
 * Declares the game download API: observer registration per GameInfoEntity; starting downloads
 * with an optional silent flag and Runnable; pausing and cancelling; waiting-for-wifi and
 * auto-update queues; APK path lookup; deletion; file downloader service binding; and sandbox
 * launch. Per the interface comment, callers must pass long-lived entities, because state changes
 * are written into them rather than returned.
 */
package com.netease.gl.servicegamecenter.downloader;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;

import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.bean.GameAdLogDataWrapper;
import com.netease.gl.servicegamecenter.bean.SandboxLogEntrance;

import java.util.List;

/**
 * 游戏下载模块
 *
 * <p>所有数据状态均保存在{@link GameInfoEntity}中，如需使用，调用对应的get方法</p>
 * <p>同样，所有更新、通知操作将会改变数据状态，因此所有GameInfoEntity都不可以是临时变量，一旦用户主动调用更新，内部会自行处理后续操作</p>
 */
public interface IGLGameDownloader {
    /**
     * 初始化
     */
    void onGameCenterInit();

    void setPageId(String pageId);

    /**
     * Pairs an observer with one entity; the callback parameter is the OnRegisterObserverListener
     * type declared at the end of this interface.
     */
    void registerObserver(GameInfoEntity gameInfoEntity, GLDownloadObserver downloadObserver, OnRegisterObserverListener listener);

    /**
     * Takes the same entity and observer pair as registerObserver, without the listener.
     */
    void unregisterObserver(GameInfoEntity gameInfoEntity, GLDownloadObserver downloadObserver);

    boolean isBtnTextUpdate(GameInfoEntity gameInfoEntity);

    /**
     * 非wifi下下载
     */
    void start(GameInfoEntity gameInfoEntity);

    /**
     * 非wifi下下载, 静默下载
     */
    void start(GameInfoEntity gameInfoEntity, boolean slient);

    /**
     * Widest of the three start overloads: it adds a Runnable after the entity and the boolean
     * flag.
     */
    void start(GameInfoEntity gameInfoEntity, boolean slient, Runnable succCallback);

    /**
     * wifi下下载,默认静默
     */
    void startWithWifi(GameInfoEntity gameInfoEntity);

    /**
     * wifi下下载,静默下载
     */
    void startWithWifi(GameInfoEntity gameInfoEntity, boolean isSilenceMode);

    /**
     * Mirrors the three start overloads for the wifi path, with the flag named isSilenceMode here.
     */
    void startWithWifi(GameInfoEntity gameInfoEntity, boolean isSilenceMode, Runnable succCallback);

    /**
     * 开始启动一个specific url的下载
     */

    void specificUrl(GameInfoEntity gameInfoEntity, String apkUrl);

    /**
     * Four String values follow the entity, all of the same type, so argument order matters at
     * call sites: name, position, previous page, previous position.
     */
    void startIntercept(GameInfoEntity gameInfoEntity,String name,String position,String previousPage,String previousPosition);


    /**
     * 展示确认下载弹窗（游戏脚本限制）
     * 1.限制点展示
     * 2.直接下载
     * 3.确认弹窗后下载
     */
    void showConfirmDownloadDialog(GameInfoEntity gameInfoEntity);


    /**
     * 下载 specific url 版本
     */
    void startBySpecificUrl(GameInfoEntity gameInfoEntity, String apkUrl);

    /**
     * Adds a Runnable to the two-argument form above.
     */
    void startBySpecificUrl(GameInfoEntity gameInfoEntity, String apkUrl, Runnable succCallback);

    /**
     * 暂停
     */
    void pause(GameInfoEntity gameInfoEntity, boolean isManual);

    /**
     * 直接取消等待wifi的游戏下载请求
     *
     * @return 如果是异步任务(即在队列中等待下载)，返回true(需要去虚线)，静默任务返回false(其他正在等待wifi的任务不需要取消)
     */
    boolean cancelPending(GameInfoEntity gameInfo);

    /**
     * 加入等待wifi条件下的请求
     */
    void addToWaitingWifi(GameInfoEntity gameInfoEntity);

    /**
     * 加入APK、补充包自动下载队列
     */
    void addToAutoUpdate(GameInfoEntity gameInfo);

    /**
     * Unlike addToAutoUpdate, this returns a boolean and takes an AutoDownloadType and a package
     * name in addition to the entity.
     */
    boolean addAutoDownload(GameInfoEntity gameInfo, AutoDownloadType types, String pkgName);

    /**
     * 检测是否已经开始下载
     * 这个api多被供tab级别使用，他可能被多个游戏设置了downloadStarted
     * 需要防止自己被设置上该属性，其他游戏先获取到了该属性
     */
    boolean isDownloadStarted(GameInfoEntity gameInfoEntity);

    void resumeAllDownload();

    void pauseAllDownload();

    /**
     * The no-argument form takes no entity, while the overload below asks about one entity.
     */
    boolean isDownloading();

    boolean isDownloading(GameInfoEntity gameInfoEntity);

    /**
     * Paired by name with unBindFileDownloaderServiceIfNeed further down.
     */
    void bindFileDownloaderServiceIfNeed();

    /**
     * 获取APK存放地址
     */
    String getDownloadApkPath(String url);

    /**
     * Looks up a path per entity, whereas getDownloadApkPath above looks up by URL.
     */
    String getDownloadPath(GameInfoEntity gameInfoEntity);

    /**
     * 自动更新在检测更新时下载在了temp中，更新完成时会把temp文件重命名
     */
    String getDownloadPathTemp(GameInfoEntity gameInfoEntity);

    void unBindFileDownloaderServiceIfNeed();

    void deleteGame(GameInfoEntity gameInfoEntity);

    void deleteAllGame(boolean isClearApk);

    List<String> getAllDownloadedGameFile();

    /**
     * 处理游戏中心下载相关气泡动画
     * [1] wifi下下载
     * [2] 下载队列小于n个的静默下载
     * [3] 预下载
     */
    void handleDownloadingTip();


    /**
     * 检查游戏文件有效性，如果文件已删除，将对应的实体中downloadInfo删除
     */
    boolean checkApkDownloaded(GameInfoEntity gameInfoEntity);

    /**
     * 定时器 游戏 安装监测
     */
    void checkInstalledLog(GameInfoEntity gameInfoEntity);

    void checkWifiDownloadGame();

    void checkDownloadCancelGame();

    void initWifiDownloadGame(GameInfoEntity gameInfoEntity);

    /**
     * 启动游戏沙盒的入口
     *
     * @param info      游戏的信息
     * @param entrance  沙盒入口的打点数据
     */
    void launchSandbox(Activity context, @NonNull GameInfoEntity info, SandboxLogEntrance entrance);
    /**
     * The lint suppression only silences the unused-result check in tooling; this overload omits
     * the SandboxLogEntrance argument of the one above.
     */
    @SuppressLint("CheckResult")
    void launchSandbox(Activity context, @NonNull GameInfoEntity info);

    void setAdData(String url, GameAdLogDataWrapper adData);

    /**
     * Callback type passed as the third argument of registerObserver.
     */
    interface OnRegisterObserverListener {
        /**
         * 会在observer注册观察者的时候调用
         */
        void onRegister();
    }
}
