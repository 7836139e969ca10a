/*
 * Holds the launch data for one mini-game activity and manages the game around the recording
 * screen. showStartDialog opens a countdown popup and keeps it so its listener can later be
 * cleared. For a pause, cachGameEngineForPause stores the helper's engine and
 * setNeedRecoveryGameEngine(true) marks it; isNeedRecoveryGameEngine is true only when both hold,
 * and recoveryGameEngine hands the engine back once and resets both. postFeed copies the launch
 * data and the current game result into an intent and posts it as an event, and uploadScore sends
 * the score for the activity id and shows a toast with the outcome. The getters tolerate a null
 * launch object.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.serviceshortvideo.bean.RequestOpenMiniGamePage;
import com.netease.gl.serviceshortvideo.event.PostFeedForMiniGameEvent;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.widget.UBoatTimeCountDownPopupWindow;
import com.netease.gl.serviceuser.proto.GetMiniGmaePrizeProto;
import com.netease.glav.GameEngine;
import com.netease.xcrash.Util;

public class MiniGameManager {

    // 打开该活动的数据类
    private RequestOpenMiniGamePage requestOpenMiniGamePage;
    // 游戏引擎暂停时缓存
    private GameEngine cacheGameEngineForPause = null;
    // 是否需要恢复游戏引擎
    private boolean needRecoveryGameEngine = false;
    // 当前活动开始时的计数页面
    private UBoatTimeCountDownPopupWindow nowUBoatTimeCountDownPopupWindow;

    public MiniGameManager(RequestOpenMiniGamePage requestOpenMiniGamePage) {
        this.requestOpenMiniGamePage = requestOpenMiniGamePage;
    }

    /**
     * A null helper leaves any earlier cached engine in place.
     */
    public void cachGameEngineForPause(TakeVideoEffectHelper takeVideoEffectHelper) {
        if (takeVideoEffectHelper != null) {
            cacheGameEngineForPause = takeVideoEffectHelper.getSwordGameEngine();
        }
    }

    /**
     * Only the listener is detached; the popup itself stays referenced and is not dismissed here.
     */
    public void clearUBoatTimeCountDownPopupWindowCallback() {
        if (nowUBoatTimeCountDownPopupWindow != null) {
            nowUBoatTimeCountDownPopupWindow.setCountdownListener(null);
        }
    }

    public String getMiniGameIntroduce() {
        return requestOpenMiniGamePage == null ? "" : requestOpenMiniGamePage.introduce;
    }

    public MusicEntity getMiniGameMusicEntity() {
        return requestOpenMiniGamePage == null ? null : requestOpenMiniGamePage.musicEntity;
    }

    public String getMiniGameName() {
        return requestOpenMiniGamePage != null?requestOpenMiniGamePage.getName():"";
    }

    public boolean isNeedRecoveryGameEngine() {
        // A set flag alone is not enough; with no cached engine this returns false.
        return needRecoveryGameEngine && cacheGameEngineForPause != null;
    }

    public boolean isUBoatGame() {
        return requestOpenMiniGamePage != null && requestOpenMiniGamePage.isMiniGame();
    }

    public void postFeed(Intent data, GameEngine gameEngine) {
        // A null intent is still posted, wrapped in the event.
        if (data != null) {
            if (requestOpenMiniGamePage != null) {
                // Extra keys are the strings returned by Util.d.
                data.putExtra(Util.d(""), requestOpenMiniGamePage);
            }
            // Result extras are added only when the engine has a current result.
            if (gameEngine != null && gameEngine.getNowGameResult() != null) {
                GameEngine.GameResult gameResult = gameEngine.getNowGameResult();
                // A null or empty title is stored as an empty string.
                String skinId = TextUtils.isEmpty(gameResult.getTitle()) ? "" : gameResult.getTitle();
                data.putExtra(Util.d(""), skinId);
                // 用时
                data.putExtra(Util.d(""), gameResult.getTimeForScore());
                // 分数
                data.putExtra(Util.d(""), gameResult.getScore());
            }
        }
        EventbusUtil.post(new PostFeedForMiniGameEvent(data));
    }

    public GameEngine recoveryGameEngine() {
        // Reads and clears together, so a second call returns null until another engine is cached.
        GameEngine currentGameEngine = cacheGameEngineForPause;
        cacheGameEngineForPause = null;
        needRecoveryGameEngine = false;
        return currentGameEngine;
    }

    public void setNeedRecoveryGameEngine(boolean recoveryGameEngine) {
        needRecoveryGameEngine = recoveryGameEngine;
    }

    public void showStartDialog(Context context, UBoatTimeCountDownPopupWindow.CountdownListener listener) {
        UBoatTimeCountDownPopupWindow timeCountDownPopupWindow = new UBoatTimeCountDownPopupWindow(context, listener);
        timeCountDownPopupWindow.showAndStartCountdown();
        // Replaces any earlier popup reference without dismissing it.
        nowUBoatTimeCountDownPopupWindow = timeCountDownPopupWindow;
    }

    public void uploadScore(GameEngine gameEngine) {
        // Every missing input below ends the call quietly, with no upload and no toast.
        try {
            if (gameEngine == null) {
                return;
            }
            GameEngine.GameResult gameResult = gameEngine.getNowGameResult();
            if (gameResult == null) {
                return;
            }
            if (RepoHelper.getUInfoRepo() == null) {
                return;
            }
            // The activity id comes from the sword game options; without a non-empty id the score
            // is not sent.
            String activityId = "";
            if (requestOpenMiniGamePage != null) {
                RequestOpenMiniGamePage.SwordGameOptions swordGameOptions = requestOpenMiniGamePage.getSwordGameOptions();
                if (swordGameOptions != null && !TextUtils.isEmpty(swordGameOptions.getActivityId())) {
                    activityId = swordGameOptions.getActivityId();
                }
            }
            if (TextUtils.isEmpty(activityId)) {
                return;
            }
            LiveData<GetMiniGmaePrizeProto> getMiniGmaePrizeProtoLiveDataLiveData = RepoHelper.getUInfoRepo().uploadScoreAndGetMiniGamePrice(activityId, gameResult.getScore());
            // observeForever has no lifecycle owner, so the observer removes itself after handling
            // the first value.
            getMiniGmaePrizeProtoLiveDataLiveData.observeForever(new Observer<GetMiniGmaePrizeProto>() {

                @Override
                public void onChanged(GetMiniGmaePrizeProto getMiniGmaePrizeProto) {
                    try {
                        // A missing response or missing result shows the generic failure toast.
                        if (getMiniGmaePrizeProto == null || getMiniGmaePrizeProto.getResult() == null) {
                            ToastUtil.showLongToast(AppProfile.getContext(), R.string.mini_game_upload_score_fail);
                        } else {
                            if (getMiniGmaePrizeProto.getResult().isSuccess()) {
                                ToastUtil.showLongToast(AppProfile.getContext(), R.string.mini_game_upload_score_success);
                            } else {
                                // The server's message is shown on failure, falling back to the
                                // generic text when it is empty.
                                String toastStr = getMiniGmaePrizeProto.getResult().getMessage();
                                if (TextUtils.isEmpty(toastStr)) {
                                    toastStr = AppProfile.getContext().getString(R.string.mini_game_upload_score_fail);
                                }
                                ToastUtil.showLongToast(AppProfile.getContext(), toastStr);
                            }
                        }
                        // Runs inside the try after the toast, so only the first delivered value
                        // is handled.
                        getMiniGmaePrizeProtoLiveDataLiveData.removeObserver(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
