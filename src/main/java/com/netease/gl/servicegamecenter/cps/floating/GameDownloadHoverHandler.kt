/*
 * Turns game download and install events into updates of the floating hover ball that
 * GameDownloadHoverManager owns. updateDownloadSubject reads the download status code and passes
 * the game to one private handler per status. Most handlers first check whether the event's game
 * is the one the ball shows, then refresh it, switch to another active download, or release the
 * ball. The install callbacks set the ball's completed or reminder state and show or hide the
 * guide and reminder views. Ball state lives in the manager and the active downloads in the
 * downloader's downloadingSet; this class keeps only its log tag.
 */
package com.netease.gl.servicegamecenter.cps.floating

import android.util.Log
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.RomUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.util.FloatWindowPermissionUtil
import com.netease.gl.service.base.util.RomUtils
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.xcrash.Util

class GameDownloadHoverHandler {

    private val TAG = Util.d("")

    /**
     * Picks another active download other than the given game; with none left the manager is
     * released, otherwise the ball switches to that game in state 1.
     */
    private fun tryShowNextTask(gameInfo: GameInfoEntity?) {
        val game = getNextDownloadGame(gameInfo)
        if (game == null) {
            //没有下一个任务，销毁悬浮球
            GameDownloadHoverManager.release()
        } else {
            //展示下一个游戏的状态
            GameDownloadHoverManager.updateHoverBallState(1, game)
        }
    }

    private fun getNextDownloadGame(gameInfo: GameInfoEntity?): GameInfoEntity? {
        // The set is copied with toList before filtering, and games are excluded by appKey; with a
        // null gameInfo only entries whose appKey is null are dropped.
        var downloadWaitList = GLGameDownloader.getInstance().downloadingSet.toList().filter { it.appKey != gameInfo?.appKey }
        return if (downloadWaitList.isNullOrEmpty()) {
            //没有下载任务了
            null
        } else {
            //取下载进度最大的
            downloadWaitList.maxBy {
                // A missing downloadInfo counts as progress 0, so with progresses 30, none and 70
                // the game at 70 is returned; the list is non-empty here, so maxBy has an element
                // to return.
                it.downloadInfo?.progress ?: 0
            }
        }
    }

    /**
     * Selects one config item by device brand and returns the imgList parsed from its extString;
     * returns null when the config or its itemList is null.
     */
    private fun getRemindImageList(config: AppConfigEntity?): List<String>? {
        var imgList: List<String>? = null
        val itemListStr = config?.itemList
        itemListStr?.let {
            // reminder相关的配置
            var extItem = when {
                // Branches are tested in order and the first true check wins, so a device matching
                // several checks uses the earliest; any other ROM falls to else.
                RomUtils.isHuawei() -> {
                    itemListStr.firstOrNull { it.name == Util.d("") }
                }

                RomUtils.isHonor() -> {
                    itemListStr.firstOrNull { it.name == Util.d("") }
                }

                RomUtils.isXiaomi() -> {
                    itemListStr.firstOrNull { it.name == Util.d("") }
                }

                RomUtils.isRedmi() -> {
                    itemListStr.firstOrNull { it.name == Util.d("") }
                }

                RomUtil.isVivo() -> {
                    itemListStr.firstOrNull { it.name == Util.d("") }
                }

                RomUtil.isOppo() -> {
                    itemListStr.firstOrNull { it.name == Util.d("") }
                }

                RomUtils.isRealme() -> {
                    itemListStr.firstOrNull { it.name == Util.d("") }
                }

                RomUtils.isOneplus() -> {
                    itemListStr.firstOrNull { it.name == Util.d("") }
                }

                else -> {
                    itemListStr.firstOrNull { it.name == Util.d("") }
                }
            }

            // extItem is null when no item has the wanted name, and its extString is then passed
            // to JsonUtil as null.
            imgList = JsonUtil.fromJson(extItem?.extString, InstallReminderConfigExt::class.java)?.imgList
        }
        return imgList
    }

    /**
     * 判断是否是当前显示游戏
     */
    private fun isCurrentGame(gameInfo: GameInfoEntity?): Boolean {
        val currentShowGameInfo = GameDownloadHoverManager.getCurrentShowGameInfo()
        // False when nothing is shown; a null gameInfo compares against a null appKey.
        return currentShowGameInfo != null && currentShowGameInfo.appKey == gameInfo?.appKey
    }

    /**
     * 判断下载任务是否已暂停
     */
    private fun isDownloadPause(): Boolean {
        return GameDownloadHoverManager.getCurrentShowState() == 4
    }

    private fun onDelete(gameInfo: GameInfoEntity) {
        // Deleting a game the ball is not showing changes nothing.
        if (isCurrentGame(gameInfo)) {
            //正在展示当前游戏
            //如果存在下一个任务则展示下一个任务
            tryShowNextTask(gameInfo)
        }
    }

    private fun onFail(gameInfo: GameInfoEntity) {
        val manager = GameDownloadHoverManager
        // Only this handler and the completed and install handlers check enable; the others update
        // the ball regardless.
        if (manager.enable()) {
            if (isCurrentGame(gameInfo)) {
                //暂停&失败状态视觉一致，展示暂停状态
                manager.updateHoverBallState(4, gameInfo)
            }
            // For a space-related failure, a hidden ball is first shown in state 4 so that the
            // no-space view can be displayed.
            if (gameInfo.downloadInfo.failReason == 1) {
                if (!manager.isShowHoverBall()) {
                    //为了展示空间不足弹窗，暂时展示一小会
                    manager.updateHoverBallState(4, gameInfo)
                }
                //空间相关，弹出提示框
                manager.showDownloadNoSpaceView(gameInfo)
            }
        }
    }

    private fun onPause(gameInfo: GameInfoEntity) {
        if (isCurrentGame(gameInfo)) {
            //尝试展示下一任务
            var game = getNextDownloadGame(gameInfo)
            // Unlike tryShowNextTask, with no other download the ball is kept and shows the paused
            // game in state 4 rather than being released.
            if (game == null) {
                GameDownloadHoverManager.updateHoverBallState(4, gameInfo)
            } else {
                GameDownloadHoverManager.updateHoverBallState(1, game)
            }
        }
    }

    private fun onStart(gameInfo: GameInfoEntity) {
        // A start for a different game takes over the ball only while the ball is in the pause
        // state 4.
        if (isDownloadPause() /*当前是暂停状态，表明当前没有下载任务需要展示，直接展示*/
            || isCurrentGame(gameInfo)/*不管什么状态，直接展示下载中状态，*/) {
            GameDownloadHoverManager.updateHoverBallState(1, gameInfo)
        }
    }

    private fun onDownloading(gameInfo: GameInfoEntity) {
        if (isCurrentGame(gameInfo)) {
            GameDownloadHoverManager.updateHoverBallState(1, gameInfo)
        }
    }

    private fun onCompleted(gameInfo: GameInfoEntity) {
        val manager = GameDownloadHoverManager
        if (!manager.enable()) {
            Log.d(TAG, Util.d(""))
            return
        }
        val showHoverBall = manager.isShowHoverBall()
        val isOnForeground = BaseActivityManager.getInstance().isAppOnForeground()
        // In the foreground with no visible ball, no state is set here.
        if (showHoverBall || !isOnForeground) {
            //悬浮球控制安装提醒
            manager.updateHoverBallState(5, gameInfo)
        }

        var hasFloatPermission = FloatWindowPermissionUtil.checkPermission()
        // The guide view needs both conditions; either check failing skips it.
        if (!isOnForeground/*如果应用不在前台*/ && hasFloatPermission/*且有悬浮窗权限*/) {
            //应用不在前台，弹安装引导弹窗
            manager.showInstallGuideView(gameInfo)
        }
    }

    /**
     * 更新下载数量
     */
    fun updateDownloadCount(count: Int) {
        val manager = GameDownloadHoverManager
        // The count is dropped while the ball is hidden.
        if (manager.isShowHoverBall()) {
            manager.updateHoverBallDownloadNum(count)
        }
    }

    /**
     * 更新下载主题
     */
    fun updateDownloadSubject(gameInfo: GameInfoEntity?) {
        // status is null when gameInfo or its downloadInfo is null, and then no branch matches, so
        // the !! calls below only run with a non-null gameInfo.
        var status = gameInfo?.downloadInfo?.status
        Log.d(TAG, Util.d("") + gameInfo?.appKey + Util.d("") + status + Util.d("") + gameInfo?.downloadInfo?.progress)

        when (status) {
            1 -> {
                onStart(gameInfo!!)
            }
            2 -> {
                onDownloading(gameInfo!!)
            }
            4 -> {
                onCompleted(gameInfo!!)
            }
            5 -> {
                onFail(gameInfo!!)
            }
            3 -> {
                onPause(gameInfo!!)
            }
            6 -> {
                onDelete(gameInfo!!)
            }
        }
    }

    /**
     * 安装取消回调
     */
    fun installCancel() {

    }

    /**
     * 安装成功回调
     */
    fun installSuccess(gameInfo: GameInfoEntity?) {
        // The ball is set to state 3, then tryShowNextTask either releases it or switches to
        // another download.
        if (isCurrentGame(gameInfo)) {
            //悬浮球状态完成
            GameDownloadHoverManager.updateHoverBallState(3, gameInfo)
            //尝试展示下一任务
            tryShowNextTask(gameInfo)
        }
        // Both views are hidden for any installed game, not only the shown one.
        GameDownloadHoverManager.hideInstallGuideView()
        GameDownloadHoverManager.hideInstallReminderView()
    }

    /**
     * 游戏安装回调
     */
    fun onGameInstall(gameInfo: GameInfoEntity) {
        val manager = GameDownloadHoverManager
        if (!manager.enable()) {
            return
        }

        // getConfigByName decides when the lambda runs, so hideInstallGuideView below may run
        // before or after the reminder is shown.
        manager.getConfigByName(Util.d("")) {

            //获取到安装提示相关的图资源
            var imgList = getRemindImageList(it)
            // No images means no reminder and no change to the ball.
            if (imgList.isNullOrEmpty()) {
                return@getConfigByName
            }

            // A ball that is already visible keeps its current state; only a hidden one is shown
            // in state 5.
            if (!manager.isShowHoverBall()) {
                //悬浮球控制安装提醒
                manager.updateHoverBallState(5, gameInfo)
            }

            manager.showInstallReminderView(gameInfo, imgList)
        }

        manager.hideInstallGuideView()
    }
}
