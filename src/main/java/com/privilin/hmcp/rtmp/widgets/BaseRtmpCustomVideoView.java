/*
 * Runs one cloud-play session over RTMP inside a view: it takes server operation messages,
 * prepares stream urls, starts an external player, and maps player, socket and network events back
 * to UI callbacks and analytics events. handleMessage dispatches type-2 operation payloads by
 * their operation code, and the stream-url operations feed playPreparation. When the cloud service
 * is already marked prepared, playPreparation calls syncSpeedVsPlay, which calls start2Play; that
 * starts customIJKVideoView and connects the instance, ws-server and transfer sockets. Three
 * integer state fields decide whether each step may run or retry: mPlayerState, curConnectState
 * and curCloudServiceState. Teardown has several levels, from onStopInternal and releaseNotStop up
 * to release, showRetryPrompt and stop.
 */
package com.privilin.hmcp.rtmp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.BaseWsMessage;
import com.privilin.hmcp.beans.ClipBoardWsMessage;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.ContronResult;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.FrameDelayInfo;
import com.privilin.hmcp.beans.GPSAuthWsMessage;
import com.privilin.hmcp.beans.IntentWsMessage;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.Message;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.ReportGetStreamSuc;
import com.privilin.hmcp.beans.ReportInput;
import com.privilin.hmcp.beans.ReportSaasWSMessage;
import com.privilin.hmcp.beans.RequestPreCheck;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.ResponseWsMessage;
import com.privilin.hmcp.beans.StopServicePayload;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.beans.WsUploadDownloadBean;
import com.privilin.hmcp.business.GamePadManager;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnGetContronResultListener;
import com.privilin.hmcp.rtmp.widgets.beans.RtmpVideoDelayInfo;
import com.privilin.hmcp.utils.CountDownUtil;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.FrameNetDelayInfo;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.NetworkUtil;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.utils.TimeUtil;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

/**
 * Fields used here but not declared here, such as mPlayerState, mRequestManager, mWebSocketManager
 * and mListener, come from the superclass chain and are shared with it.
 */
public class BaseRtmpCustomVideoView extends RtmpCustomVideoViewPlatform {

    private static final String TAG = BaseRtmpCustomVideoView.class.getSimpleName();
    protected int SHOW_MOUSE_TIME = 500;

    /**
     * One integer ladder serves mPlayerState, curConnectState and curCloudServiceState alike, and
     * the code also compares it numerically: onResponse only reconnects access while mPlayerState
     * <= STATE_PLAYING, so a prompt or game-over state stops those retries and the order of these
     * values matters.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_CONNECT_PREPARED = 1;
    public static final int STATE_CLOUD_SERVICE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_SHOW_PROMPT = 4;
    public static final int STATE_GAME_OVER = 5;

    /**
     * Set by playPreparation or playForTesting and passed to customIJKVideoView.startPlay in
     * start2Play; mVideoUrl also supplies getStreamingDomain and the trace-route target for
     * operation 45.
     */
    protected String mAudioUrl;
    protected String mVideoUrl;
    /**
     * Source of the geometry used by calculatePoint; while it is null, touch points are returned
     * without their coordinates filled in.
     */
    protected IRenderView mRenderView;

    /**
     * Zero until the instance socket reports its first clock difference; getVideoLatency returns 0
     * while this stays 0.
     */
    private long mClockDiffTime = 0;
    /**
     * Holds the last value passed to onClockDiffChange.
     */
    private int mClockDiffUse = 0;
    protected boolean nativeDpadGame;
    private HashSet<Integer> dpadKeyDown = new HashSet<>();

    /**
     * Receives every start, stop and release call. It must be set through setCustomVideoView
     * before any play or teardown path runs, because those paths call it directly.
     */
    private IHmcpIJKVideoView customIJKVideoView;

    /**
     * Each constructor ends in init, so the manager, handler, views, IME and shared play info are
     * ready whichever way the view is created.
     */
    public BaseRtmpCustomVideoView(Context context) {
        super(context);
        LogUtils.d(TAG, "BaseRtmpARVideoView");
        init(context);
    }

    public BaseRtmpCustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseRtmpCustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Clamps a normalized coordinate into [0, 0.9999]: -0.2 becomes 0, 1.3 becomes 0.9999, and 0.5
     * is kept, so the sent value always stays below 1.
     */
    private float formatValue(float value) {
        if (value < 0) {
            value = 0;
        } else if (value >= 1) {
            value = 0.9999f;
        }
        return value;
    }

    /**
     * Order matters: the manager singleton and the Handler are needed by the view and IME setup.
     * new Handler() binds to the looper of the thread that builds the view.
     */
    private void init(Context context) {
        LogUtils.d("HmcpUIManager", "HmcpVideoView.init");
        mHmcpManager = HmcpManager.getInstance();
        mHandler = new Handler();
        initView(context);
        initIME(context);
        // cloudPlayInfo is a static field of AbsIjkVideoView, so building this view replaces the
        // play info seen through that class everywhere.
        AbsIjkVideoView.cloudPlayInfo = new CloudPlayInfo();
        initHandler();
    }

    // A payload is usable only when video, audio and input urls are all present
    private boolean isRtmpValidate(PlayStreamPayload playStreamPayload) {
        if (playStreamPayload == null) {
            return false;
        }
        PlayStreamPayloadData data = playStreamPayload.data;
        return data != null && !TextUtils.isEmpty(data.videoUrl) && !TextUtils.isEmpty(data.audioUrl)
                && !TextUtils.isEmpty(data.inputUrl);
    }

    /**
     * Turns one pointer into coordinates normalized to the render view. The trailing "* 100 / 100"
     * leaves the value unchanged. In landscape, offX 0, width 1000 and touch x 250 give 0.25.
     */
    @Override
    protected FPoint calculatePoint(MotionEvent event, int index) {
        FPoint point = new FPoint();
        if (mRenderView != null) {
            float x = MotionEventCompat.getX(event, index);
            float y = MotionEventCompat.getY(event, index);

            Point size = new Point();
            size.x = mRenderView.getView().getMeasuredWidth();
            size.y = mRenderView.getView().getMeasuredHeight();
            float offX = mRenderView.getView().getX();
            float offY = mRenderView.getView().getY();
            LogUtils.d(TAG, offX + ", " + offY + ", " + x + ", " + y + ", " + size.x + ", " + size.y);

            // The local named top actually holds the view's bottom edge; the portrait formula
            // depends on that value.
            float top = mRenderView.getView().getBottom();
            float right = mRenderView.getView().getRight();
            float pointX, pointY;
            // In portrait the axes are swapped and y is inverted. With bottom 1920, offY 0 and
            // width 1080, x = (y - 420) / 1080, so touch y 960 gives 0.5. With right 1080, offX 0
            // and height 1920, y = (1920 - (x + 420)) / 1920, so touch x 540 gives 0.5.
            if (mOrientation == ScreenOrientation.PORTRAIT) {
                pointX = (y - ((top + offY) - size.x) / 2) / size.x * 100 / 100;
                pointY = (size.y - (x - ((offX + right) - size.y) / 2)) / size.y * 100 / 100;
            } else {
                pointX = (x - offX) / size.x * 100 / 100;
                pointY = (y - offY) / size.y * 100 / 100;
            }
            point.x = formatValue(pointX);
            point.y = formatValue(pointY);
        }
        return point;
    }

    /**
     * Sends action 3 for the lifted pointer and then drops its id from mHistoryPoints. A later
     * event that reuses the same pointer id therefore starts fresh instead of continuing the old
     * track.
     */
    @Override
    protected FPoint calculateUpPointer(MotionEvent event) {
        FPoint point = calculatePoint(event);
        sendMotionEvent(3, point);
        LogUtils.d(TAG, "send movePoint : " + point);
        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);
        mHistoryPoints.remove(Integer.valueOf(pointerId));
        return point;
    }

    /**
     * Called from playPreparation when the payload's streamType is not RTMP. It does nothing
     * without a request manager, and otherwise hands a WEBRTC switch request carrying the original
     * payload to mOnStreamTypeChangeListener, which must then be set.
     */
    @Override
    public void changeStreamType(int apkType, PlayStreamPayloadData playStreamPayloadData) {
        if (mRequestManager != null) {
            SwitchStreamTypeData streamTypeChange = new SwitchStreamTypeData();
            streamTypeChange.type = "WEBRTC";
            streamTypeChange.apkType = apkType;
            streamTypeChange.playData = playStreamPayloadData;
            streamTypeChange.gamePlatformType = mGamePlatformType;
            mOnStreamTypeChangeListener.onChange(streamTypeChange);
        }
    }

    /**
     * Does nothing if the instance socket is already connected. Otherwise it opens the socket and
     * records a start time for the network statistics. The callbacks handle clock sync, incoming
     * text, and reconnect or token refresh on disconnect.
     */
    @Override
    protected void connect2Instance(final String inputUrl) {
        if (mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE)) {
            LogUtils.i(TAG, "====start2Play====already connect start play==");
        } else {
            LogUtils.i(TAG, "====start2Play====start connect instance==");
            CountlyUtil.recordEvent("12085", JsonUtil.toJsonString(new ReportInput(URLEncoder.encode(inputUrl))));
            // Captured once per attempt, so the success and failure statistics and the
            // connect-duration event all measure from the same moment.
            final long time = System.currentTimeMillis();
            if (mRequestManager != null) {
                mRequestManager.setStartNetData("input", inputUrl, time);
            }
            LogUtils.e(TAG, "start connect2Instance, retryTimes=" + mInstanceReconnectCount + ", inputUrl=" + inputUrl);
            mWebSocketManager.connect2Instance(inputUrl, new WebSocketManager.SimpleInstanceConnectionHandler() {

                @Override
                public void onConnect(boolean real) {
                    LogUtils.i(TAG, "====start2Play====onConnect==Success");

                    HmIMEManager.getInstance().hideInput();
                    if (mRequestManager != null) {
                        mRequestManager.setResultNetData("input", "success", "", time);
                    }
                    // The maintenance flag is cleared after a successful connect, so a later
                    // disconnect goes back to reconnecting instead of returning at the maintenance
                    // check.
                    onInstanceConnected();
                    CountlyUtil.recordEvent("10021", System.currentTimeMillis() - time + "");
                    SASS_SERVER_MAINTENANCE = false;
                }

                @Override
                public void onHeartBeatSuccess() {

                }

                @Override
                public void onFirstDiffClockSuccess(long clockDiffTime) {
                    // Only the first clock difference starts latency reporting; onClockDiffChange
                    // later just updates the stored values.
                    mClockDiffTime = clockDiffTime;
                    startReportClockDiffLatency();
                }

                @Override
                public void onClockDiffChange(long clockDiffTime, int clockDiffUse) {
                    mClockDiffTime = clockDiffTime;
                    mClockDiffUse = clockDiffUse;
                }

                @Override
                public void onTextMessage(String text) {
                    if (null != mListener) {
                        mListener.onInputMessage(text);
                    }

                    // Text goes first to the host listener, if any, and then to the view's own
                    // input handling together with the render view.
                    BaseRtmpCustomVideoView.this.onInputMessage(text, mRenderView);
                }

                @Override
                public void onDisconnect(int code, String reason, boolean remote) {
                    LogUtils.i(TAG, "====start2Play===onDisconnect===");
                    // While in the background a disconnect is neither recorded nor retried.
                    if (isBackground) {
                        return;
                    }

                    reason = StringUtils.replaceSpecialStr(reason);
                    if (mRequestManager != null) {
                        mRequestManager.setResultNetData("input", "fail", code + ":" + reason, time);
                    }
                    boolean isNeedRefreshStoken = isNeedRefreshStoken(0);
                    String extra = "";
                    // extra stays empty on a first attempt; on a retry it holds a note naming the
                    // attempt number, which is appended to the reported reason.
                    if (mInstanceReconnectCount > 0) {
                        extra = String.format(Locale.getDefault(), "第 %s 次重连失败", mInstanceReconnectCount);
                    }
                    CountlyUtil.recordEvent("10022", JsonUtil.toJsonString(new ReportBaseError(code + "", reason + "," + extra)));
                    CountlyUtil.recordEvent("12049", JsonUtil.toJsonString(new ReportBaseError(code + "", reason + "," + extra)));
                    // Maintenance (operation 16) or game over (for example after controlLost) ends
                    // the reconnect loop here, after the failure has been recorded.
                    if (SASS_SERVER_MAINTENANCE || mPlayerState == STATE_GAME_OVER) {
                        return;
                    }
                    // When a token refresh is needed, the state is reset and the socket dropped
                    // first, and the refresh then drives the reconnect. Otherwise the view retries
                    // on its own.
                    if (isNeedRefreshStoken) {
                        LogUtils.d(TAG, "start2Play disconnect and refreshStoken");
                        resetState();
                        CountlyUtil.recordErrorEvent("input disconnected and refresh stoken");
                        disconnectSocketIo(true, false, false);
                        refreshStoken(0, "InstanceSocket connect lost", false);
                    } else {
                        disconnectSocketIo(true, false, false);
                        mInstanceReconnectCount++;
                        // The retry runs 30 ms later on mHandler and reads mVInputUrl at that
                        // time, so a url replaced by playPreparation in between is used.
                        // mInstanceReconnectCount grows with each failed retry until
                        // playPreparation resets it to 0; stop() removes a pending retry along
                        // with all handler callbacks.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                connect2Instance(mVInputUrl);
                            }
                        }, 30L);
                    }
                }
            });
        }
    }

    /**
     * Informs the host, stops the player and sets STATE_GAME_OVER before the internal stop.
     * Because of that state, an instance-socket disconnect that follows does not reconnect.
     */
    @Override
    protected void controlLost(PlayStreamPayload playStreamPayload) {
        if (mOnContronListener != null) {
            mOnContronListener.contronLost();
        }
        CountlyUtil.recordEvent("139102");
        customIJKVideoView.stopPlay();
        setPlayerState(STATE_GAME_OVER);
        onStopInternal();
    }

    /**
     * Starts the control flow. It returns at once in the background, and reports failure with the
     * Error_000003 text when the SDK is not initialised. isGetContron changes later behaviour:
     * rePlay then asks for the cloud service directly, and access-socket exhaustion reports
     * through getContronResult instead of a retry prompt.
     */
    public void contronPlay(String accessKeyId, String metaInfo, String token, boolean embedWebView, String isp, String province, String city,
                            final OnContronListener onContronListener) {
        if (isBackground) {
            return;
        }
        HmcpManager.getInstance();
        if (!HmcpManager.INIT_SUCCESS) {
            if (onContronListener != null) {
                onContronListener.contronResult(false, getResources().getString(R.string.Error_000003));
            }
            return;
        }
        isGetContron = true;
        mOnContronListener = onContronListener;

        initManager();

        mRequestManager.setUserInfo(mUserInfo);

        HmcpRequestManager.clientISP = isp;
        HmcpRequestManager.clientProvince = province;
        HmcpRequestManager.clientCity = city;
        embedWebView = !TextUtils.isEmpty("") && embedWebView;
        // The result's package name becomes mAppName, which rePlay needs to be non-empty before it
        // will run.
        mRequestManager.requestContron(accessKeyId, metaInfo, token, embedWebView, onContronListener, new OnGetContronResultListener() {
            @Override
            public void getContronResult(ContronResult result) {
                if (result != null) {
                    mAppName = result.pkgName;
                }

            }
        });
    }

    /**
     * Setting the maintenance flag first makes instance-socket disconnects stop reconnecting. The
     * prompt, callback 19 and player stop happen only when the payload parses with data, but the
     * maintenance scene message is sent in every case.
     */
    @Override
    protected void doOperationPausedSaasServer(String payload, String errorMsg) {
        SASS_SERVER_MAINTENANCE = true;
        StopServicePayload stopServicePayload = JSON.parseObject(payload, StopServicePayload.class);
        if (stopServicePayload != null && stopServicePayload.data != null) {
            promptMsg = chooseMsg(errorMsg, StringUtils.replaceString(getMetaInfoByKey("tips_saas_already_stopped"),
                    stopServicePayload.data.endTimeText));
            mPlayerState = STATE_SHOW_PROMPT;
            UiMessageSend(getCallbackData(19, promptMsg));
            CountlyUtil.recordEvent("139102");
            customIJKVideoView.stopPlay();
        }

        sendSceneMaitMessage(getContext().getString(R.string.privilin_hmcp_scene_start));
    }

    /**
     * Used by onStop when closeStream is set; it releases the player rather than only stopping it.
     */
    @Override
    protected void doPlayerRelease() {
        customIJKVideoView.release();
    }

    /**
     * Returns null until a request manager exists and a clock difference is known. Each rate is an
     * average over its period and is set only when that period is positive, which avoids division
     * by zero; for example, a frame count of 300 over a period of 10 gives 30.
     */
    @Override
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        if (mRequestManager != null && FrameNetDelayInfo.getInstance().getClockDiffTime() != 0) {
            FrameDelayInfo frameDelayInfo = new FrameDelayInfo();
            VideoDelayInfo delayInfo;
            LogUtils.d(TAG, "frameDelayInfo :" + frameDelayInfo);
            delayInfo = new RtmpVideoDelayInfo(frameDelayInfo);
            if (mFPSPeriod > 0) {
                delayInfo.setVideoFps(mPlayerFPS / mFPSPeriod);
            }
            if (mBandWidthPeriod > 0) {
                delayInfo.setBitRate(mPlayerBitRate / mBandWidthPeriod);
            }
            return delayInfo;
        }
        return null;
    }

    @Override
    public String getCloudPlayStatusCode() {
        return cloudPlayInfo.toStatusCode();
    }

    @Override
    public ELivingCapabilityStatus getLivingCapabilityStatus() {
        return mLivingCapabilityStatus;
    }

    /**
     * This view offers no resolution choice, no snapshot and no stream url here, so these three
     * methods give callers null.
     */
    @Override
    public ResolutionInfo getResolution(List<ResolutionInfo> resolutionInfos, String viewWidth, String viewHeight) {
        return null;
    }

    @Override
    public Bitmap getShortcut() {
        return null;
    }

    @Override
    public String getStreamUrl() {
        return null;
    }

    /**
     * Returns only the host part of mVideoUrl. The result is null when no url is set or when
     * parsing throws.
     */
    @Override
    public String getStreamingDomain() {
        if (!TextUtils.isEmpty(mVideoUrl)) {
            try {
                return Uri.parse(mVideoUrl).getHost();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void getSwitchStreamTypeResult() {

    }

    /**
     * isPlaying here always returns true, so the result depends only on a known clock difference.
     * It takes the reported network delay and clamps it at 0, so -5 becomes 0 and a missing report
     * gives 0.
     */
    @Override
    public int getVideoLatency() {
        if (isPlaying() && mClockDiffTime != 0) {
            int rtt = 0;
            if (videoViewDelayReportManager != null && videoViewDelayReportManager.getReportDelayInfo() != null) {
                rtt = videoViewDelayReportManager.getReportDelayInfo().getNetDelay();
            }
            return Math.max(0, rtt);
        } else {
            return 0;
        }
    }

    /**
     * Entry point for access-socket messages. Type 2 carries an operation code inside the JSON
     * payload. Every other type is recorded with its Base64 payload and forwarded to the
     * application. Any exception during parsing or dispatch is caught and reported under code
     * -1000.
     */
    @Override
    public void handleMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            CountlyUtil.recordEvent("12230", JsonUtil.toJsonString(new ReportBaseError("-1000", "empty")));
            return;
        }
        try {
            Message message = JSON.parseObject(msg, Message.class);
            LogUtils.e(TAG, "handleMessage: " + msg);
            if (message.type == 2) {
                String payload = message.payload;
                JSONObject jsonObject = JSON.parseObject(payload);
                // A type-2 payload with no operation key is dropped without a report.
                if (!jsonObject.containsKey("operation")) {
                    return;
                }
                // The Integer is unboxed by the switch, so a null operation value throws and ends
                // in the catch block rather than in the default case.
                Integer operationCode = jsonObject.getInteger("operation");
                String errorCode = jsonObject.getString("errorCode");
                String notification = jsonObject.getString("msg");
                String errorTips = jsonObject.getString("errorMsg");
                LogUtils.e(TAG, "error code: " + errorCode + "  msg: " + errorTips);
                // Each operation is recorded with its Base64 payload before it is dispatched,
                // including codes that reach the default case.
                CountlyUtil.recordEvent("12054", JsonUtil.toJsonString(new ReportSaasWSMessage(
                        message.type + "",
                        operationCode + "",
                        StringUtils.encodeToBase64String(message.payload)
                )));

                switch (operationCode) {
                    case 1: {
                        doOperationIntervalTime(payload, errorTips);
                        break;
                    }
                    case 2: {
                        doOperationKicked(errorCode, errorTips);
                        break;
                    }
                    case 3: {
                        LogUtils.d(TAG, "==OPERATION_HMCP_ERROR===");
                        showRetryPrompt("prompt_hmcp_error", errorCode, errorTips);
                        // The elapsed time is in whole seconds since startPlayTime; for example,
                        // 125000 ms gives 125.
                        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000L,
                                getContext().getString(R.string.privilin_hmcp_scene_instance_err));
                        break;
                    }
                    case 4: {
                        doOperationGameOver(payload, errorCode, errorTips);
                        break;
                    }
                    case 6: {
                        doOperationQueue(payload);
                        break;
                    }
                    case 7: {
                        doOperationRefuseQueue(payload, errorTips);
                        break;
                    }
                    case 8: {
                        // Marks the cloud service as prepared and sends state 2, then cancels any
                        // pending token refresh and stops the player.
                        curCloudServiceState = STATE_CLOUD_SERVICE_PREPARED;
                        CloudStateSend(2);
                        cancelRefreshStokenTask();
                        CountlyUtil.recordEvent("139102");
                        customIJKVideoView.stopPlay();
                        break;
                    }
                    // Moves to a prompt while an instance is applied for. Clearing mCurResolution
                    // makes the next resolution-switch report carry an empty source.
                    case 9: {
                        mPlayerState = STATE_SHOW_PROMPT;
                        promptMsg = chooseMsg(errorTips, getMetaInfoByKey("toast_instance_apply"));
                        UiMessageSend(getCallbackData(16, promptMsg));
                        sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_wait), null);
                        mCurResolution = null;
                        break;
                    }
                    case 10: {
                        LogUtils.d(TAG, "timeframe--OPERATION_INSTANCE_INITIATING---10");
                        sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_wait), null);
                        mCurResolution = null;
                        break;
                    }
                    case 11: {
                        mPlayerState = STATE_DEFAULT;
                        UiMessageSend(getCallbackData(8, ""));
                        sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_wait), null);
                        mCurResolution = null;
                        break;
                    }
                    case 12: {
                        LogUtils.e(TAG, "timeframe===================OPERATION_SWITCHING_RESOLUTION===============");
                        break;
                    }
                    case 13: {
                        LogUtils.i(TAG, "===================OPERATION_RESUME_SAAS_SERVER===============");
                        break;
                    }
                    case 14: {
                        doOperationReadyPauseSaasServer(payload, errorTips);
                        break;
                    }
                    case 15: {
                        // The warning is always sent as callback 18, but the state changes only
                        // outside STATE_PLAYING, so a running session keeps playing.
                        promptMsg = chooseMsg(errorTips, getMetaInfoByKey("tips_saas_to_stop"));
                        object = new org.json.JSONObject();
                        object.put("errorMessage", promptMsg);
                        UiMessageSend(getCallbackData(18, object.toString()));
                        if (mPlayerState != STATE_PLAYING) {
                            mPlayerState = STATE_SHOW_PROMPT;
                            sendSceneMaitMessage(getContext().getString(R.string.privilin_hmcp_scene_soon));
                        }
                        break;
                    }
                    case 16: {
                        doOperationPausedSaasServer(payload, errorTips);
                        break;
                    }
                    case 18: {
                        LogUtils.d(TAG, "==OPERATION_GAME_CRASH===");
                        sendSceneGameRestart();
                        break;
                    }
                    case 19: {
                        LogUtils.d(TAG, "==OPERATION_GAME_RESTART===");
                        sendSceneGameRestart();
                        break;
                    }
                    case 21: {
                        doOperationOpenMoreSameGame(errorCode, errorTips);
                        break;
                    }
                    case 22: {
                        doOperationForcedOffline(errorCode, errorTips);
                        break;
                    }
                    case 32: {
                        LogUtils.d(TAG, "==OPERATION_GAME_ARCHIVING===");
                        showRetryPrompt("prompt_hmcp_error", errorCode, errorTips);
                        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000L,
                                getContext().getString(R.string.privilin_hmcp_scene_instance_err));
                        break;
                    }
                    case 35: {
                        doOperationGameTimeCountDown(payload);
                        break;
                    }
                    case 36: {
                        // The tip is forwarded as callback 31 only when one is present and
                        // non-empty.
                        PlayStreamPayloadData data = JSON.parseObject(payload, PlayStreamPayload.class).data;
                        if (data != null && !TextUtils.isEmpty(data.tip)) {
                            object = new org.json.JSONObject();
                            object.put("tip", data.tip);
                            UiMessageSend(getCallbackData(31, object.toString()));
                        }
                        break;
                    }
                    case 37: {
                        doOperationGameTimeHighlight(payload);
                        break;
                    }
                    case 40: {
                        doOperationNoInputTimeout(payload);
                        break;
                    }
                    case 45: {
                        // Ping and trace route run only once a video url is known. Host, counts
                        // and size fall back to "" and 0 when the payload has no data.
                        if (!TextUtils.isEmpty(mVideoUrl)) {
                            PlayStreamPayloadData pingPayloadData = JSON.parseObject(payload, PlayStreamPayload.class).data;
                            String pingHost = "";
                            int pingTimes = 0;
                            int byteCount = 0;
                            int traceTimes = 0;
                            if (pingPayloadData != null) {
                                traceTimes = pingPayloadData.traceTimes;
                                pingHost = pingPayloadData.host;
                                pingTimes = pingPayloadData.pingTimes;
                                byteCount = pingPayloadData.pingSize;
                            }
                            HmcpManager.getInstance().doNetPing(pingHost, pingTimes, byteCount, null);
                            HmcpManager.getInstance().doTraceRoute(mAppContext, mVideoUrl, traceTimes, null);
                        }
                        break;
                    }
                    case 51: {
                        doOperationStartLiving(jsonObject, errorCode, errorTips);
                        break;
                    }
                    case 52: {
                        doOperationPinCode(payload, jsonObject, errorCode, errorTips);
                        break;
                    }
                    case 53: {
                        doOperationStopLiving(jsonObject, errorCode, errorTips);
                        break;
                    }
                    case 54: {
                        CountlyUtil.recordEvent("13315");
                        controlLost(JSON.parseObject(payload, PlayStreamPayload.class));
                        break;
                    }
                    // Handles a stream-url payload for an exchange of control. An invalid payload
                    // reports one of three failures, chosen by whether data exists and by its
                    // restore flag; it then returns to STATE_PLAYING without callback 14, so the
                    // old stream carries on.
                    case 57: {
                        mPlayerState = STATE_DEFAULT;
                        TimeUtil.StreamUrl = System.currentTimeMillis();
                        object = new org.json.JSONObject();
                        object.put("currentNetType", currentNetType);
                        object.put("currentApkType", currentApkType);

                        PlayStreamPayload rtmpReceiveStreamURL = JSON.parseObject(payload, PlayStreamPayload.class);
                        if (!isRtmpValidate(rtmpReceiveStreamURL)) {
                            if (rtmpReceiveStreamURL != null && rtmpReceiveStreamURL.data != null) {
                                if (!rtmpReceiveStreamURL.data.restore) {
                                    CountlyUtil.recordEvent("13322");
                                    SendSceneState.exchangeControlFail(getContext(), mListener);
                                } else {
                                    CountlyUtil.recordEvent("13324");
                                    SendSceneState.exchangeControlRestoreFail(getContext(), mListener);
                                }
                            } else {
                                CountlyUtil.recordEvent("13317");
                                SendSceneState.exchangeControlOtherFail(getContext(), mListener);
                            }
                            mPlayerState = STATE_PLAYING;
                            return;
                        }

                        // restore false starts an exchange, and isExchangeControl then blocks
                        // onSwitchResolution. restore true ends the exchange and returns to
                        // STATE_PLAYING.
                        if (!rtmpReceiveStreamURL.data.restore) {
                            isExchangeControl = true;
                            CountlyUtil.recordEvent("13321");
                            SendSceneState.exchangeControlSuccess(getContext(), mListener);
                        } else {
                            isExchangeControl = false;
                            CountlyUtil.recordEvent("13323");
                            SendSceneState.exchangeControlRestoreSuccess(getContext(), mListener);
                            mPlayerState = STATE_PLAYING;
                        }
                        // The cloud service is marked prepared before playPreparation, so
                        // playPreparation goes on into syncSpeedVsPlay and restarts playback.
                        curCloudServiceState = STATE_CLOUD_SERVICE_PREPARED;
                        CloudStateSend(2);

                        if (rtmpReceiveStreamURL.data != null && rtmpReceiveStreamURL.data.resolutionInfo != null) {
                            setResolutionList(mHmcpManager.getResolutionDatas(), rtmpReceiveStreamURL.data.resolutionInfo.id, false);
                        }

                        if (rtmpReceiveStreamURL.data != null) {
                            // The old player and all three sockets are dropped before the new urls
                            // are prepared, so start2Play reconnects everything from scratch.
                            customIJKVideoView.release();
                            // disconnect ws
                            disconnectSocketIo(true, true, true);
                            playPreparation(2, rtmpReceiveStreamURL.data);
                        }

                        UiMessageSend(getCallbackData(14, object.toString()));
                        break;
                    }
                    case 58: {
                        doOperationStateChangeReason(payload, errorCode, errorTips);
                        break;
                    }
                    // Handles a pre-delivered stream url. It is ignored once operation 5 has
                    // arrived. Otherwise it prepares with apkType 1, which plays muted and hidden,
                    // and starts a first-frame timer that operation 5 later clears.
                    case 62: {
                        LogUtils.d(TAG, "=OperationStream==receive op4.5");

                        if (isOperationStreamUrlReceived) {
                            LogUtils.d(TAG, "already receive op5, this op4.5 is untreated");
                            CountlyUtil.recordEvent("12054", "already receive op5, this op4.5 is untreated");
                        } else {
                            isOperationStreamUrlPreReceived = true;
                            PlayStreamPayload rtmpPreReceiveStreamURL = JSON.parseObject(payload, PlayStreamPayload.class);
                            if (rtmpPreReceiveStreamURL != null && rtmpPreReceiveStreamURL.data != null) {
                                rePreparation();
                                playPreparation(1, rtmpPreReceiveStreamURL.data);
                            }
                            startTimer(Constants.FIRST_FRAME_TIMEOUT, Constants.FIRST_FRAME_TIMEOUT,
                                    3, "wait operation five");
                        }
                        break;
                    }
                    case 100: {
                        LogUtils.e(TAG, "===================OPERATION_DEBUG_SWITCH===============");
                        break;
                    }
                    case 5:
                        LogUtils.d(TAG, "=OperationStream==receive op5");
                        // Setting this flag makes any later operation 62 ignored.
                        isOperationStreamUrlReceived = true;
                        // op5 continues with the stream url handling shared with op55
                    case 55: {
                        mPlayerState = STATE_DEFAULT;
                        TimeUtil.StreamUrl = System.currentTimeMillis();
                        // Cancels timers, including the one started by operation 62 while waiting
                        // for this message.
                        cleanTimer();
                        object = new org.json.JSONObject();
                        object.put("currentNetType", currentNetType);
                        object.put("currentApkType", currentApkType);

                        PlayStreamPayload rtmpReceiveStreamURL = JSON.parseObject(payload, PlayStreamPayload.class);
                        if (rtmpReceiveStreamURL != null && rtmpReceiveStreamURL.data != null) {
                            // The server can ask for the stream to be reconnected; rePreparation
                            // runs before anything else uses the new data.
                            if (rtmpReceiveStreamURL.data.reconnectStream) {
                                LogUtils.d(TAG, "reconnectStream call rePreparation() =OperationStream");
                                rePreparation();
                            }

                            // Only operation 55 reports a control result: code 0 is success with
                            // the server's msg text, and anything else reports the pin-code error
                            // text. A payload without an integer code throws and lands in the
                            // catch block.
                            if (operationCode == 55) {
                                boolean isWsSend = false;
                                if (jsonObject.getInteger("code") == 0) {
                                    isWsSend = true;
                                }
                                if (isWsSend) {
                                    CountlyUtil.recordEvent("13313");
                                    getContronResult(isWsSend, notification);
                                } else {
                                    CountlyUtil.recordEvent("13314", errorCode);
                                    getContronResult(isWsSend, getResources().getString(R.string.privilin_hmcp_pin_code_error));
                                }
                                curCloudServiceState = STATE_CLOUD_SERVICE_PREPARED;
                                CloudStateSend(2);
                                if (rtmpReceiveStreamURL.data != null && rtmpReceiveStreamURL.data.resolutionInfo != null) {
                                    currenteResolutionID = rtmpReceiveStreamURL.data.resolutionInfo.id;
                                    setResolutionList(mHmcpManager.getResolutionDatas(), rtmpReceiveStreamURL.data.resolutionInfo.id, false);
                                }
                            }

                            // apkType 1 means operation 62 already started a hidden, muted stream.
                            // Video is turned on, sound is turned on unless the user muted audio,
                            // and the type becomes 2. If isFirstFrameArrived is already true,
                            // first-frame arrival and callback 102 are sent here.
                            if (currentApkType == 1) {
                                if (!isAudioMute) {
                                    LogUtils.d(TAG, "=OperationStream==turn on Video and Sound");
                                    turnOnSound();
                                }
                                turnOnVideo();
                                currentApkType = 2;
                                if (isFirstFrameArrived) {
                                    LogUtils.d(TAG, "=OperationStream==isFirstFrameArrived is true, firstFrameArrival");
                                    CountlyUtil.recordEvent("12045");
                                    SendSceneState.firstFrameArrival(getContext(), mListener);
                                    UiMessageSend(getCallbackData(102, ""));
                                }
                            }

                            LogUtils.e(TAG, "OperationStream--OPERATION_STREAM_URL---5===" + curConnectState + "  " + currentApkType);
                            if (rtmpReceiveStreamURL.data != null) {
                                // A new playPreparation runs only from STATE_DEFAULT. If operation
                                // 62 already prepared or started a stream, that stream is kept.
                                if (curConnectState == STATE_DEFAULT) {
                                    playPreparation(2, rtmpReceiveStreamURL.data);
                                }
                            }

                            UiMessageSend(getCallbackData(14, object.toString()));
                        }

                        break;
                    }
                    default:
                        break;
                }
            } else {
                String policyMsg = StringUtils.encodeToBase64String(message.payload);
                CountlyUtil.recordEvent("12054", JsonUtil.toJsonString(new ReportSaasWSMessage(
                        "1",
                        "",
                        policyMsg
                )));

                forwardMessageToApplication(message);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getLocalizedMessage());
            String errMsg = e.getMessage();
            CountlyUtil.recordEvent("12230", JsonUtil.toJsonString(new ReportBaseError("-1000", errMsg)));
        }
    }

    @Override
    public void handlePermissionResult(String permission, boolean granted) {

    }

    /**
     * The IME is hidden only while the hidden input view holds focus.
     */
    @Override
    public void hideKeyboard() {
        if (mHideView != null && mHideView.isFocused()) {
            HmIMEManager.getInstance().hideInput();
        }
    }

    public boolean isNativeDpadGame() {
        return nativeDpadGame;
    }

    @Override
    public boolean isPlaying() {
        return true;
    }

    /**
     * Acts only when the network is down. The error code gets the cloud id appended when there is
     * one: cloud id "abc" gives "100099011-abc", shown as the timeout text followed by
     * "[100099011-abc]". The player is stopped with false, state is reset, and the view ends in a
     * prompt.
     */
    @Override
    protected void notifyNetworkChanged() {
        if (!isNetworkOk) {
            LogUtils.i(TAG, "===notifyNetworkChanged  showNetworkErrorPrompt  = " + getMetaInfoByKey("prompt_network_unavailable"));
            String tempCloudError = "100099011";
            if (mRequestManager != null && !TextUtils.isEmpty(mRequestManager.getCloudId())) {
                tempCloudError = tempCloudError + "-" + mRequestManager.getCloudId();
            }
            String tempErrorString = getResources().getString(R.string.privilin_hmcp_net_timeout) + "[" + tempCloudError + "]";
            object = new org.json.JSONObject();
            try {
                object.put("errorMsg", tempErrorString);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            UiMessageSend(getCallbackData(6, object.toString()));
            if (mListener != null) {
                mListener.onPlayerError(tempErrorString, getResources().getString(R.string.privilin_hmcp_net_timeout));
            }
            if (mCloudFileManager != null) {
                mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
            }
            CountlyUtil.recordEvent("139102");
            customIJKVideoView.stopPlay(false);
            resetState();
            cancelRefreshStokenTask();

            sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000L, getContext().getString(R.string.privilin_hmcp_scene_network_off));
            mPlayerState = STATE_SHOW_PROMPT;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.i(TAG, "=====onAttachedToWindow===========");
        // Pairs with unregisterReceiver in onDetachedFromWindow, so the receiver is held only
        // while the view is attached.
        registerReceiver();
    }

    /**
     * Drops the living, control and cloud-operation listeners so that no callback reaches the host
     * after onDestroy.
     */
    private void cleanListeners() {
        if (mOnLivingListener != null) {
            mOnLivingListener = null;
        }
        if (mOnContronListener != null) {
            mOnContronListener = null;
        }
        if (mCloudOperationListener != null) {
            mCloudOperationListener = null;
        }
    }

    @Override
    public void onDestroy() {
        recordLifeCycleEvent("onDestroy");
        if (mHideView != null) {
            mHideView.release();
        }
        // Game pads are stopped over the socket manager before stop() runs quitManager.
        GamePadManager.getInstance().sendStopAllGamePad(mWebSocketManager);
        curConnectState = STATE_DEFAULT;
        cleanTimer();
        CountDownUtil.cancelAll();
        stop();
        if (mHmcpManager != null) {
            mHmcpManager.stopTraceRoute();
            mHmcpManager.stopNetPing();
        }
        cleanListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.i(TAG, "=====onDetachedFromWindow===========");
        unregisterReceiver();
    }

    /**
     * Routes instance ws-server messages by their type field. Text that does not parse is logged
     * and ignored. File and device types are forwarded raw, intent, clipboard and gps messages are
     * parsed further, and every other type goes to parseRecordMessage.
     */
    @Override
    protected void onInputMessageWsServer(final String message) {
        LogUtils.i(TAG, "====onInputMessageWsServer=====" + message);
        WsUploadDownloadBean downloadBean = null;
        try {
            downloadBean = JsonUtil.parseObject(message, WsUploadDownloadBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (downloadBean != null) {
            // A share link is forwarded only when parseShare extracts something from it; an empty
            // result is recorded as an error instead.
            if (TextUtils.equals(downloadBean.type, "share_link")) {
                LogUtils.i(TAG, "cloud-file: " + message);
                String shareMsg = parseShare(message);
                if (!TextUtils.isEmpty(shareMsg)) {
                    if (mListener != null) {
                        CountlyUtil.recordEvent("12621");
                        mListener.onCloudDeviceStatus(message);
                    }
                } else {
                    CountlyUtil.recordErrorEvent("onShare is empty data");
                }
            } else if (TextUtils.equals(downloadBean.type, "open_camera")) {
                LogUtils.i(TAG, "cloud-file: " + message);
                if (mListener != null) {
                    CountlyUtil.recordEvent("12622");
                    mListener.onCloudDeviceStatus(message);
                }
            } else if (TextUtils.equals(downloadBean.type, "open_gallery")) {
                LogUtils.i(TAG, "cloud-file: " + message);
                if (mListener != null) {
                    CountlyUtil.recordEvent("12623");
                    mListener.onCloudDeviceStatus(message);
                }
            } else if (TextUtils.equals(downloadBean.type, "screen_cap")) {
                LogUtils.i(TAG, "cloud-file: " + message);
                if (mListener != null) {
                    CountlyUtil.recordEvent("12624");
                    mListener.onCloudDeviceStatus(message);
                }
            } else if (TextUtils.equals(downloadBean.type, "image_list")) {
                LogUtils.i(TAG, "cloud-file: " + message);
                // The request timer is cancelled first. A list that arrives after the timeout is
                // only recorded and never reaches the listener.
                cancelRequestImageListTimer();
                CountlyUtil.recordEvent("12626", message);
                if (mCloudImageListListener != null) {
                    if (!isRequestImageListTimeout) {
                        mCloudImageListListener.onSuccess(message);
                    } else {
                        LogUtils.e(TAG, "cloud-file: request image list time out:" + message);
                        CountlyUtil.recordEvent("12626", "request image list time out");
                    }
                }
            } else if (TextUtils.equals(downloadBean.type, "intent")
                    || TextUtils.equals(downloadBean.type, "clipboard")
                    || TextUtils.equals(downloadBean.type, "gps")) {
                LogUtils.i(TAG, "====onInputMessageWsServer=====" + message);
                CountlyUtil.recordEvent("12904", getMessage("===receive WsMessage===" + message));
                if (mRequestManager != null) {
                    BaseWsMessage wsMessage = parseData(message);
                    if (wsMessage == null) {
                        return;
                    }
                    if (mListener != null) {
                        //为响应消息 取消倒计时
                        if (wsMessage instanceof ResponseWsMessage && mWsMessageManager != null) {
                            if ("intent".equals(wsMessage.type)) {
                                mWsMessageManager.removeSendWsMessage(true, wsMessage.mid);
                            } else if ("clipboard".equals(wsMessage.type)) {
                                mWsMessageManager.cancelCountDownTimer(true, wsMessage.mid);
                            }
                        } else if (wsMessage instanceof IntentWsMessage) {
                            mWsMessageManager.notifyResponse(mRequestManager.getCloudId(), mRequestManager.getAccessKeyId(), wsMessage.mid);
                            mListener.onInterceptIntent(((IntentWsMessage) wsMessage).data);
                        } else if (wsMessage instanceof ClipBoardWsMessage) {
                            notifyClipBoard(((ClipBoardWsMessage) wsMessage).data);
                        } else if (wsMessage instanceof GPSAuthWsMessage) {
                            notifyGPSAuth(((GPSAuthWsMessage) wsMessage).data);
                        }
                    } else {
                        return;
                    }
                }
            } else {
                parseRecordMessage(message);
            }
        }
    }

    /**
     * Returning true sends every touch to this view's own onTouchEvent, so child views, the player
     * view included, never receive touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public void onReceiveMetaInfos(int errorNo, HashMap<String, String> metaInfos, List<TipsInfo> tipsInfos, Map<String, List<ResolutionInfo>> resolutionMap, List<IntroImageInfo> introImageInfoList) {
        LogUtils.i(TAG, "--------------onReceiveMetaInfos--------" + mAppName);
        // The superclass gets the data first. The fields are stored only for this one errorNo
        // value; mResolutionList takes the "RTMP" entry of the map, and only the first intro image
        // is kept.
        super.onReceiveMetaInfos(errorNo, metaInfos, tipsInfos, resolutionMap, introImageInfoList);
        if (errorNo == -16711936) {
            mMetaInfos = metaInfos;
            mTipsInfo = tipsInfos;
            mResolutionList = resolutionMap.get("RTMP");
            if (introImageInfoList != null && introImageInfoList.size() > 0) {
                mIntroImageInfo = introImageInfoList.get(0);
            }
            speedTest();
            UiMessageSend(getCallbackData(33, ""));
            LogUtils.i(TAG, "--------------onReceiveMetaInfos--------" + getMetaInfoByKey("key_map_content_tv"));
        }
    }

    /**
     * Handles access-socket events by response code. -1 is a disconnect, 2 a heartbeat, 0 a
     * request to refresh the token, and other codes switch stream type, report state-change
     * reasons, or report resolution and bitrate problems.
     */
    @Override
    public void onResponse(int response, String message) {
        switch (response) {
            case 1:
                if (!isGameStart) {
                    UiMessageSend(getCallbackData(8, ""));
                }
                break;
            case -1:
                if (isBackground) {
                    return;
                }
                // Up to 5 reconnects are attempted, and only while the state is at most
                // STATE_PLAYING. After that the error is 100099001 with the cloud id appended,
                // reported through getContronResult in control mode or else as a retry prompt.
                if (mWsReconnectCount < 5) {
                    LogUtils.e(TAG, "--------------connect2Access---------refresh after 1s--" + mPlayerState + " mWsReconnectCount = " + mWsReconnectCount);
                    if (mPlayerState <= STATE_PLAYING) {
                        reconnectAccess("access disconnect " + message);
                    }
                } else {
                    String errorMsgV2 = "100099001";
                    if (mRequestManager != null && !TextUtils.isEmpty(mRequestManager.getCloudId())) {
                        errorMsgV2 = errorMsgV2 + "-" + mRequestManager.getCloudId();
                    }
                    if (isGetContron) {
                        getContronResult(false, errorMsgV2);
                    } else {
                        showRetryPrompt("prompt_hmcp_error", errorMsgV2, getResources().getString(R.string.privilin_hmcp_net_timeout));
                    }
                    CountlyUtil.recordEvent("12050");
                }
                break;
            case 0:
                LogUtils.e(TAG, "--------------connect2Access---------refreshStoken--");
                refreshStoken(0, "connect2Access Success type OPTYPE_REFRESH");
                break;
            case 2:
                LogUtils.e(TAG, "--------------connect2Access---------heartBeatSuccess--");
                // Resetting the counter means the limit of 5 counts failures since the last
                // heartbeat success.
                mWsReconnectCount = 0;
                break;
            case 4:
                doSwitchStreamType();
                break;
            case 3:
                try {
                    doStateChangeReason(message);
                } catch (JSONException e) {
                    LogUtils.e(TAG, e.getLocalizedMessage());
                }
                break;
            case 201:
                onSwitchResolutionError();
                break;
            case 102:
                // Only the minimum-bitrate notice produces a toast and a stop scene; other 102
                // messages are ignored.
                if (message.equals(Constants.MINIMUM_BITRATE)) {
                    UiMessageSend(getCallbackData(26, getMetaInfoByKey("toast_speed_lower_bitrate")));
                    sendSceneStopMessage(0L, getContext().getString(R.string.privilin_hmcp_scene_start_less_minimum));
                }
                break;
            default:
                break;
        }
    }

    /**
     * isBackground makes the disconnect handler, contronPlay, refreshStoken and onResponse -1
     * return early from now on. Only when closeStream is set does the session move to
     * STATE_GAME_OVER and release the player; playPreparation keeps that state, so syncSpeedVsPlay
     * will not start play again.
     */
    @Override
    public void onStop() {
        recordLifeCycleEvent("onStop");
        isBackground = true;
        CountlyUtil.recordEvent("12041");
        stopSensor();
        if (closeStream) {
            LogUtils.i(TAG, "===onStop====");
            curConnectState = STATE_GAME_OVER;
            doPlayerRelease();
            cleanTimer();
            RecordHelper.getsInstance().stop(true);
            CountDownUtil.cancel("cidCacheTimer", getContext());
        }
    }

    /**
     * Lighter teardown used by controlLost. It does not stop the player or the cloud service
     * itself; callers stop the player before calling it.
     */
    @Override
    protected void onStopInternal() {
        resetState();
        stopRomRecord();
        disconnectWebSocket();
        stopReportClockDiffLatency();
        cleanTimer();
        HmIMEManager.getInstance().hideInput();
        CountDownUtil.cancel("cidCacheTimer");
    }

    /**
     * Refuses to switch while an operation 62 stream waits for operation 5, during an exchange of
     * control, without a request manager, or when pre-check 201 refuses. A null resolution returns
     * false without any callback.
     */
    @Override
    public boolean onSwitchResolution(int orientation, ResolutionInfo resolutionInfo, int setNetworkType) {
        boolean isSuccess = false;
        recordLifeCycleEvent("onSwitchResolution_level");
        if (isWaitStreamUrlPre()) {
            LogUtils.d(TAG, "onSwitchResolution cancel because pooled restart receive op4.5 but not receive op5");
            CountlyUtil.recordEvent("12200", "onSwitchResolution cancel because pooled restart receive op4.5 but not receive op5");
            return isSuccess;
        } else if (isExchangeControl) {
            LogUtils.e(TAG, "exchange control, can not switch resolution!");
            onSwitchResolutionError();
            return isSuccess;
        }
        if (mRequestManager == null) {
            callbackSwitchResolutionFailed();
            CountlyUtil.recordErrorEvent("onSwitchResolution() mRequestManager == null : " + Log.getStackTraceString(new Throwable()));
            return isSuccess;
        }
        RequestPreCheck preCheck = mRequestManager.preCheck(201);
        if (!preCheck.requestAllow) {
            callbackSwitchResolutionFailed();
            CountlyUtil.recordErrorEvent("onSwitchResolution() failed, cause: quest pre check " + preCheck);
            return isSuccess;
        }
        if (resolutionInfo != null) {
            setSupportLiving(-1);
            resetState();
            mSetResolution = resolutionInfo;
            // The state is reset and all three sockets dropped before the switch request, so the
            // stream that follows reconnects them all.
            disconnectSocketIo(true, true, true);
            isNeedShowSwitchSuccess = true;
            mRequestManager.switchResolution(resolutionInfo.id, setNetworkType);
            isSuccess = true;

            // source ends as the current resolution's peakBitRate, and stays empty when none is
            // set. mSwitchAuto is read once for the report and then cleared.
            String source = "";
            if (mCurResolution != null) {
                source = mCurResolution.bitRate;
                source = mCurResolution.id;
                source = mCurResolution.peakBitRate;
            }
            JSONObject appInfo = new JSONObject();
            appInfo.put(getContext().getString(R.string.privilin_hmcp_scene_source), source);
            appInfo.put(getContext().getString(R.string.privilin_hmcp_scene_des), resolutionInfo.peakBitRate);
            appInfo.put(getContext().getString(R.string.privilin_hmcp_scene_method), mSwitchAuto ? 1 : 0);
            sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_crst), appInfo.toJSONString());
            mSwitchAuto = false;
        }
        return isSuccess;
    }

    /**
     * Skips the server flow: the given urls are stored directly and start2Play is called, with
     * callback 34 sent first. Constants.PLAY_PREPARE is a global flag and is set to false here.
     */
    @Override
    public void playForTesting(ScreenOrientation orientation, String videoUrl, String audioUrl, String inputUrl, String encryption) {
        LogUtils.i(TAG, "===playForTesting====");
        initManager();
        UiMessageSend(getCallbackData(34, ""));
        mVideoUrl = videoUrl;
        mAudioUrl = audioUrl;
        mVInputUrl = inputUrl;
        setOrientationInit(orientation);
        Constants.PLAY_PREPARE = false;
        start2Play();
    }

    @Override
    public void playPreparation(int apkType, PlayStreamPayloadData playStreamPayloadData) {
        // Without data only the success flag is cleared; urls, counters and state stay as they
        // were.
        if (playStreamPayloadData == null) {
            AbsIjkVideoView.cloudPlayInfo.isGetStreamUrlSuccess = false;
            return;
        }
        AbsIjkVideoView.cloudPlayInfo.isGetStreamUrlSuccess = true;

        LogUtils.i(TAG, "reset mRefreshStokenCount: " + mRefreshStokenCount + " -> " + 0 + "reset " +
                "mInstanceReconnectCount: " + mInstanceReconnectCount + " -> " + 0 + "reset " +
                "mInstanceWsReconnectCount: " + mInstanceWsReconnectCount + " -> " + 0);
        // A fresh stream url restarts the retry budgets for token refresh, instance reconnect and
        // instance ws reconnect.
        mRefreshStokenCount = 0;
        mInstanceReconnectCount = 0;
        mInstanceWsReconnectCount = 0;

        // For a non-RTMP stream no url is stored; the payload goes to changeStreamType instead.
        AbsIjkVideoView.cloudPlayInfo.isMatchStreamType = "RTMP".equals(playStreamPayloadData.streamType);
        if (!AbsIjkVideoView.cloudPlayInfo.isMatchStreamType) {
            changeStreamType(apkType, playStreamPayloadData);
        } else {
            currentApkType = apkType;
            mVideoUrl = playStreamPayloadData.videoUrl;
            mAudioUrl = playStreamPayloadData.audioUrl;
            mVInputUrl = playStreamPayloadData.inputUrl;
            screenUrl = playStreamPayloadData.screenUrl;

            //地域
            if (!TextUtils.isEmpty(playStreamPayloadData.idcId) && !TextUtils.isEmpty(playStreamPayloadData.idcName)) {
                org.json.JSONObject idcJsonObj = new org.json.JSONObject();
                try {
                    idcJsonObj.put("idcId", playStreamPayloadData.idcId);
                    idcJsonObj.put("idcName", playStreamPayloadData.idcName);
                } catch (org.json.JSONException e) {
                }
                UiMessageSend(getCallbackData(44, idcJsonObj.toString()));
            }

            markWebSocketUrlTimeStamp();
            checkHangUpTask();
            setSupportLiving(playStreamPayloadData.supportLiving);
            screenResolution = playStreamPayloadData.resolutionInfo == null ? "" : playStreamPayloadData.resolutionInfo.resolution;
            // A resolution of "1920x1080" gives width 1920 and height 1080. Any text that does not
            // split into exactly two parts leaves the previous size unchanged.
            if (!TextUtils.isEmpty(screenResolution)) {
                String[] split = screenResolution.split("x");
                if (split.length == 2) {
                    streamHeight = Integer.parseInt(split[1]);
                    streamWidth = Integer.parseInt(split[0]);
                }
            }
            encryption = playStreamPayloadData.encryption;

            String videoUrlEncode = URLEncoder.encode(mVideoUrl);
            CountlyUtil.recordEvent("12044", JsonUtil.toJsonString(new ReportGetStreamSuc("videoUrl=" + videoUrlEncode
                    + "; apkType = " + apkType + "; " + currentStatusInfo(), "rtmp")));
            // STATE_GAME_OVER is kept so that a late stream url cannot start play after onStop.
            if (curConnectState != STATE_GAME_OVER) {
                curConnectState = STATE_CONNECT_PREPARED;
            }

            LogUtils.e(TAG, "=OperationStream==playPreparation() curCloudServiceState : " + curCloudServiceState + " apkType : " + apkType);
            // Play starts now only if the cloud service is already prepared. Otherwise it waits
            // for a later syncSpeedVsPlay call, and syncSpeedVsPlay itself moves
            // curCloudServiceState on, so this branch fires once per preparation.
            if (curCloudServiceState == STATE_CLOUD_SERVICE_PREPARED) {
                syncSpeedVsPlay();
            }

            // apkType 1 plays hidden and muted until operation 5 or 55 turns it on. Any other type
            // clears timers such as the operation 62 first-frame timer.
            if (apkType == 1) {
                LogUtils.d(TAG, "=OperationStream==turn off Video and Sound");
                turnOffSound();
                turnOffVideo();
            } else {
                cleanTimer();
            }
        }
    }

    /**
     * The guards run in order: waiting for operation 5, a pending cloud-service request, no
     * network (callback 6 with 100099011), and no app name. If any of them fires, nothing is
     * reset.
     */
    @Override
    protected void rePlay() {
        LogUtils.e(TAG, "===rePlay ====");
        if (isWaitStreamUrlPre()) {
            LogUtils.d(TAG, "rePlay cancel because pooled restart receive op4.5 but not receive op5");
            CountlyUtil.recordEvent("12200", "rePlay cancel because pooled restart receive op4.5 but not receive op5");
            return;
        }
        if (mRequestManager != null && mRequestManager.isGetCloudServiceRequestV2Requesting()) {
            LogUtils.d(TAG, "replay cancel because last 211 not response");
            return;
        }
        if (getCurrentNetType() < 0) {
            object = new org.json.JSONObject();
            try {
                object.put("errorCode", "100099011");
                object.put("errorMessage", getResources().getString(R.string.privilin_hmcp_net_error));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UiMessageSend(getCallbackData(6, object.toString()));
            return;
        }
        if (TextUtils.isEmpty(mAppName)) {
            LogUtils.e(TAG, "===rePlay mAppName==null ==");
            return;
        }
        if (mWebSocketManager != null) {
            LogUtils.e(TAG, "===rePlay mWebSocketManager====" + mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS) + ":" +
                    "" + mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE) + ":" +
                    mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER));
            // Resets everything and drops all sockets, then requests again. Control mode asks for
            // the cloud service and reconnects access only if it is down; otherwise a reconnect
            // cloud-service request is sent.
            resetState();
            mPlayerState = STATE_DEFAULT;
            isNeedShowSwitchSuccess = false;
            disconnectSocketIo(true, true, true);
            if (mRequestManager != null) {
                if (isGetContron) {
                    mRequestManager.getCloudService(0, 1);
                    if (!mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS)) {
                        mRequestManager.connect2Access(1, false);
                    }
                } else {
                    mRequestManager.getReCloudServiceRequestV2();
                }
            }
        }
    }

    /**
     * Returns early in the background or once play has been stopped. When the game has started and
     * showPrompt is true, the player is stopped first and isReconnect is passed on to it. In game
     * over only the timers are cleaned.
     */
    @Override
    public void refreshStoken(int delayTime, String reason, boolean showPrompt, final boolean isReconnect) {
        LogUtils.i(TAG, "===start refresh stoken====");
        if (isBackground) {
            return;
        }
        if (mRequestManager != null && mRequestManager.isStopPlay) {
            return;
        }

        if (isGameStart && showPrompt) {
            CountlyUtil.recordEvent("139102");
            customIJKVideoView.stopPlay(isReconnect);
        }

        if (mPlayerState == STATE_GAME_OVER || curConnectState == STATE_GAME_OVER) {
            LogUtils.e(TAG, "===game over no refresh ====");
            cleanTimer();
            return;
        }
        // At the limit the accumulated reasons become the root cause of error 100099010, which is
        // released as callback 23, and the view ends in a prompt.
        if (mRefreshStokenCount >= Constants.REFRESH_STOKEN_MAX_TIMES) {
            String errMsg = "100099010";
            if (mRequestManager != null && !TextUtils.isEmpty(mRequestManager.getCloudId())) {
                errMsg = errMsg + "-" + mRequestManager.getCloudId();
            }
            object = callbackHmcpError(new ErrorInfo().put("errorCode", errMsg).put("rootCause", mResfreshStokenReasons)
                    .put("errorMessage", getResources().getString(R.string.privilin_hmcp_refresh_stoken_over_max)), 23);
            release(object.toString());
            mPlayerState = STATE_SHOW_PROMPT;
        } else {
            // Each attempt appends "(count:reason)", so the first call with reason R adds "(0:R)".
            // The refresh itself runs from a type-0 timer after delayTime, and the reasons are
            // cleared when a first frame arrives.
            mResfreshStokenReasons = (mResfreshStokenReasons + "(" + mRefreshStokenCount + ":" + reason + ")");
            mRefreshStokenCount++;
            setSupportLiving(-1);
            startTimer(delayTime, delayTime, 0, reason);
        }
    }

    /**
     * Full teardown: it records the stop, drops sockets and recording, cancels downloads, stops
     * the cloud service and releases the player. errCode stays empty when errorInfo is not JSON
     * with an errorCode, and the literal text "null" is recorded with flag 1.
     */
    @Override
    public void release(String errorInfo) {
        cloudPlayInfo.reset();
        recordLifeCycleEvent("release: " + errorInfo);
        LogUtils.i(TAG, "==release===");
        CountlyUtil.recordEvent("12053", "1 ; " + currentStatusInfo());
        String errCode = "";
        try {
            org.json.JSONObject json = new org.json.JSONObject(errorInfo);
            errCode = json.getString("errorCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recordStopGameError(errCode, "null".equals(errorInfo) ? 1 : 0);
        cancelRefreshStokenTask();
        //停止录屏发送message，关闭接口
        stopRomRecord();
        disconnectWebSocket();
        if (mCloudFileManager != null) {
            mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
        }
        if (mRequestManager != null) {
            mRequestManager.stopCloudService();
        }
        cleanTimer();
        CountlyUtil.recordEvent("139102");
        customIJKVideoView.release();
        resetState();
    }

    /**
     * Lighter than release: the cloud service keeps running, downloads are not cancelled, and the
     * player is stopped rather than released.
     */
    @Override
    public void releaseNotStop() {
        cloudPlayInfo.reset();
        cancelRefreshStokenTask();
        //停止录屏发送message，关闭接口
        stopRomRecord();
        disconnectWebSocket();
        cleanTimer();
        CountlyUtil.recordEvent("139102");
        customIJKVideoView.stopPlay();
        resetState();
    }

    @Override
    public void setCustomVideoView(IHmcpIJKVideoView customIJKVideoView) {
        CountlyUtil.recordEvent("139001");
        this.customIJKVideoView = customIJKVideoView;
        // Only a View implementation is added. It fills the parent; with more than one child it
        // goes in at index 0, so it draws under the existing children, and otherwise it is
        // appended.
        if (customIJKVideoView instanceof View) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);
            if (getChildCount() > 1) {
                addView((View) customIJKVideoView, 0, params);
            } else {
                addView((View) customIJKVideoView, params);
            }
        }
    }

    @Override
    protected void setHmcpIJKVideoViewListener() {
        if (customIJKVideoView != null) {
            CountlyUtil.recordEvent("139103");
            customIJKVideoView.setHmcpIJKVideoViewListener(new HmcpIJKVideoViewListener() {
                // A first frame cancels the timers, including the first-frame timeout, marks the
                // session as playing and clears the token-refresh reasons. Callback 102 is posted
                // through mHandler.
                @Override
                public void onFirstFrameArrival() {
                    CountlyUtil.recordEvent("139002");
                    cloudPlayInfo.reset();
                    cleanTimer();
                    mPlayerState = STATE_PLAYING;
                    mResfreshStokenReasons = "";
                    ((WebSocketManager) mWebSocketManager).sendPing2();
                    sendScreenBrightness();
                    mHmcpHandler.sendEmptyMessage(7);
                    SendSceneState.firstFrameArrival(getContext(), mListener);
                    CountlyUtil.recordEvent("12045");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            UiMessageSend(getCallbackData(102, ""));
                        }
                    });
                }

                @Override
                public void onPlayerStop() {
                    CountlyUtil.recordEvent("139003");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            UiMessageSend(getCallbackData(3, ""));
                        }
                    });
                }

                @Override
                public void onPlayerRelease() {
                    CountlyUtil.recordEvent("139005");
                    stopReportClockDiffLatency();
                }

                // The refresh is delayed by REFRESH_STOKEN_DELAY seconds, multiplied by 1000 into
                // milliseconds. The network state becomes showPrompt, so the player is stopped
                // first only while the device is connected.
                @Override
                public void onError() {
                    CountlyUtil.recordEvent("139004");
                    LogUtils.i(TAG, "=====play======onError=====");
                    resetState();
                    boolean connectState = NetworkUtil.isNetworkConnected(mAppContext);
                    refreshStoken(Constants.REFRESH_STOKEN_DELAY * 1000, "MediaPlayer onError", connectState);
                }
            });
        }
    }

    @Override
    public void setImageSize() {

    }

    @Override
    public void setRenderView(IRenderViewBase view) {
    }

    /**
     * The state is set to prompt first, then the speed test, token refresh, player, sockets,
     * timers and cloud service are shut down. An empty errorMessage falls back to the meta prompt
     * text, and the result goes out as callback 29 with status 29.
     */
    @Override
    public void showRetryPrompt(String defaultPrompt, String errorCode, String errorMessage) {
        LogUtils.i(TAG, "====showRetryPrompt===mOrientation = " + mOrientation);
        mPlayerState = STATE_SHOW_PROMPT;

        if (mFileDownloadUtil != null) {
            mFileDownloadUtil.stopSpeedTest();
        }
        CountlyUtil.recordEvent("12053", "2 ; " + currentStatusInfo());
        cancelRefreshStokenTask();
        resetState();
        CountlyUtil.recordEvent("139102");
        customIJKVideoView.stopPlay();
        disconnectWebSocket();
        isNeedShowSwitchSuccess = false;
        isGetCloudServiceSuccess = false;
        cloudPlayInfo.reset();
        cleanTimer();
        if (mRequestManager != null) {
            mRequestManager.stopCloudService();
        }
        if (TextUtils.isEmpty(errorMessage)) {
            promptMsg = getMetaInfoByKey("prompt_hmcp_error");
        } else {
            promptMsg = errorMessage;
        }

        object = new org.json.JSONObject();
        try {
            object.put("errorCode", errorCode);
            object.put("errorMessage", promptMsg);
            object.put("status", 29);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recordStopGameError(errorCode, 0);
        UiMessageSend(getCallbackData(29, object.toString()));
        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000L, getContext().getString(R.string.privilin_hmcp_scene_request_err));
    }

    /**
     * Needs mWebSocketManager and mListener to be set. startPlayTime is set only on the first
     * cloud service, so the elapsed times reported in stop scenes cover the whole session. The
     * instance socket uses mVInputUrl; the ws server and the transfer server both use screenUrl.
     */
    @Override
    protected void start2Play() {
        LogUtils.i(TAG, "==== start2Play =====");
        if (mWebSocketManager != null) {
            CountlyUtil.recordEvent("139101");
            customIJKVideoView.startPlay(mVideoUrl, mAudioUrl);
            UiMessageSend(getCallbackData(2, ""));
            if (mIsFirstGetCloudService) {
                startPlayTime = System.currentTimeMillis();
            }
            mListener.onSuccess();
            isGameStart = true;
            connect2Instance(mVInputUrl);
            connectWsServer(screenUrl);
            connectTransferServer(screenUrl);
        } else {
            CountlyUtil.recordErrorEvent("start2Play() mWebSocketManager == null" + Log.getStackTraceString(new Throwable()));
        }
    }

    /**
     * Clearing mAppName makes later rePlay calls return early. Removing all handler callbacks also
     * drops a pending instance reconnect and any posted UI callbacks.
     */
    @Override
    protected void stop() {
        LogUtils.i(TAG, "timeframe====stop======");
        mAppName = null;
        CountlyUtil.recordEvent("12053", "0 ; " + currentStatusInfo());
        recordStopGameError("", 1);
        if (mRequestManager != null) {
            mRequestManager.isAllowConnect2Access(false);
        }
        if (mFileDownloadUtil != null) {
            mFileDownloadUtil.stopSpeedTest();
            org.json.JSONObject value = new org.json.JSONObject();
            try {
                value.put("status", "stop");
                value.put("stopByApp", "0");
                value.put("msg", "internal stop called");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CountlyUtil.recordEvent("13704", value.toString());
        }
        unregisterReceiver();
        CountlyUtil.recordEvent("139102");
        customIJKVideoView.stopPlay();
        stopRomRecord();
        if (getTransferDelegate() != null) {
            getTransferDelegate().disconnect();
        }
        quitManager();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mCloudFileManager != null) {
            mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
        }
    }

    /**
     * Sends state 3 and moves curCloudServiceState to STATE_PLAYING. Play starts only from
     * STATE_CONNECT_PREPARED and outside game over; curConnectState then becomes STATE_PLAYING, so
     * a repeated call does not start the player twice.
     */
    @Override
    public void syncSpeedVsPlay() {
        CloudStateSend(3);
        curCloudServiceState = STATE_PLAYING;
        LogUtils.i(TAG, mIsFirstGetCloudService + ":" + mPlayerState + "--------------- = syncSpeedVsPlay = " + mBitRate + "=curConnectState=" + curConnectState);
        if (curConnectState == STATE_CONNECT_PREPARED && mPlayerState != STATE_GAME_OVER) {
            start2Play();
            curConnectState = STATE_PLAYING;
        }
    }
}
