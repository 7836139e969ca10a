/*
 * Plays a remote stream over WebRTC inside a host AbsIjkVideoView, keeping the player state on
 * that view and reporting progress as analytics events and status callbacks. initVideoView must
 * run first, because it sets the application context, the handler, the render view and the
 * HmRtcAdapter that the other methods use. startPlay stores the signal, coTurn and room values,
 * then either opens a new connection through openVideoAndAudio or, when the adapter is already
 * connected, takes the fast resolution path; start then moves the state to PLAYING. Two countdown
 * timers guard the session: the connect timer leads to reconnectRtc, which retries up to a
 * configured count before failing, and the first-frame timer, started by onConnected and cancelled
 * by onFirstFrameArrival, releases the player and reports an error. The adapter calls back through
 * HmStreamerCallback and HmPlayerCallback, and those methods push bitrate, fps, resolution,
 * signalling flags and errors to the host view and the listener.
 */
package com.privilin.hmcp.rtc.widgets.beans;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.ReportStartPlayStream;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpVideoPlayerListener;
import com.privilin.hmcp.rtc.widgets.IRenderView;
import com.privilin.hmcp.rtc.widgets.RtcPlayer;
import com.privilin.hmcp.rtc.widgets.RtcSurfaceViewRenderer;
import com.privilin.hmcp.rtc.widgets.RtcTextureViewRenderer;
import com.privilin.hmcp.utils.CcallJava;
import com.privilin.hmcp.utils.ConfigUtil;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.FrameDataProxy;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.TimeUtil;
import com.privilin.hmcp.utils.ping.PingManager;
import com.privilin.hmcp.widgets.AbsIjkVideoView;
import com.privilin.hmcp.widgets.CountDownTimer;

import io.socket.client.IO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

import org.hmwebrtc.SurfaceViewRenderer;
import org.hmwebrtc.TextureViewRenderer;
import org.hmwebrtc.VideoSink;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.HmCameraWrapper;
import org.webrtc.haima.HmFrameDelayInfo;
import org.webrtc.haima.HmPlayerCallback;
import org.webrtc.haima.HmRtcAdapter;
import org.webrtc.haima.HmStreamerCallback;
import org.webrtc.haima.listeners.HmPermissionChecker;
import org.webrtc.haima.util.ExceptionUtils;

import tv.privilin.ijk.media.player.IMediaPlayer;

public class BaseRtcPlayer implements CcallJava.OnFrameDelayListener, HmStreamerCallback, HmPlayerCallback {

    /**
     * Logs from this class appear under RtcPlayer's simple name, not BaseRtcPlayer's.
     */
    private static final String TAG = RtcPlayer.class.getSimpleName();
    /**
     * Render type codes that setRender switches on; only 0, 1 and 2 have a case there, so 3
     * reaches the default branch and is only logged.
     */
    public static final int RENDER_NONE = 0;
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;
    public static final int RENDER_SURFACE_VIEW_RTC = 3;
    /**
     * Player states stored on ijkVideoView through setmCurrentState and setmTargetState;
     * isInPlaybackState treats ERROR, IDLE and PREPARING as not yet playable.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Written as "eventDataVer" in the report that reconnectRtc builds when it runs out of
     * retries.
     */
    protected static final String VERSION = "1.0";
    /**
     * Compared with ijkVideoView.getCurrentApkType(); only APK_TYPE_POOL_BINTANG is tested here,
     * and for it start skips the status 2 message and onFirstFrameArrival skips codec reporting
     * and the status 102 message.
     */
    public static final int APK_TYPE_POOL_BINTANG = 1;
    public static final int APK_TYPE_POOL_NON_BINTANG = 2;
    //非池包
    public static final int APK_TYPE_NON_POOL = 3;

    protected Context mAppContext;
    protected HmRtcAdapter mHmRtcAdapter;
    protected HmcpRequest mRequestManager;
    protected Handler mHandler;
    /**
     * Number of reopen attempts made by reconnectRtc since the last reset; onConnected resets it
     * to 0, and so does reconnectRtc when isToggleNode is true.
     */
    private int reconnectCount;
    /**
     * SCENE_YES is the value stored under the scene result key when a resolution switch is
     * reported as done.
     */
    protected static final int SCENE_NO = 0;
    protected static final int SCENE_YES = 1;

    /**
     * At most one connect timer is live, because startConnectTimeOutTimer cancels the old one
     * before creating a new one, and cancelConnectTimeOutTimer nulls the field.
     */
    private ConnectTimeOutTimer mConnectTimeOutTimer;

    /**
     * Set just before createConnect and passed to setResultNetData in onConnected, so that report
     * covers the time from the start of the connect to the connection.
     */
    private long mPrepareStartTime = 0;
    /**
     * Forwards recorder events to CountlyUtil and uses the one-argument overload when data is
     * null; disconnectRtc sets this field to null, and openVideoAndAudio registers its own
     * anonymous recorder with the adapter.
     */
    HmRtcAdapter.HmCountlyEventRecorderCallback mHmCountlyEventRecorderCallback = new HmRtcAdapter.HmCountlyEventRecorderCallback() {
        @Override
        public void recordCountlyEvent(String eventId, String data) {
            if (data != null) {
                CountlyUtil.recordEvent(eventId, data);
            } else {
                CountlyUtil.recordEvent(eventId);
            }
        }
    };
    private FirstFrameTimer mFirstFrameTimer;

    protected AbsIjkVideoView ijkVideoView;
    private HmcpVideoPlayerListener hmcpVideoPlayerListener;
    /**
     * initRenders clears this list and then adds the current render type, so it always holds
     * exactly one entry and index 0 always selects it.
     */
    private List<Integer> mAllRenders = new ArrayList<>();
    private int mCurrentRenderIndex = 0;
    private int mCurrentRender = 0;
    /**
     * Last nonzero stream size from onFrameResolution, used to size the render view.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoRotationDegree;
    protected IRenderView mRenderView;
    /**
     * Passed as both the what and extra codes to onVideoError when the first-frame timer finishes.
     */
    private static final int FIRST_FRAME_TIMEOUT_ERROR = -1;
    private static final int RTC_CONNECT_TIMEOUT_ERROR = -2;
    /**
     * Passed to initAdapter together with the connection values stored by startPlay.
     */
    private String mInstanceIP;
    /**
     * Resolution string from the last type 0 statistic in notifyStasticInfo.
     */
    protected String mPlayerFrameSize;
    protected Context mContext;
    private String mSignalUrl;
    private String mCoTurnUrl;
    private String mRoomId;
    public JSONObject object;
    /**
     * Updated both by onFrameDecode and by type 2 statistics in notifyStasticInfo; it always keeps
     * the raw value.
     */
    protected long mPlayerDecodeTime;
    /**
     * Recreated by initVideoView, which cancels any earlier Timer first.
     */
    protected Timer mTimer;
    protected SurfaceTexture surfaceTexture;


    /**
     * The same renderer object that setRender installs as mRenderView, kept as a VideoSink so that
     * initAdapter can receive it and unbindEGLSurface can release its EGL surface.
     */
    protected VideoSink viewRender;

    /**
     * Only stores the view and the request manager; the contexts, handler, adapter and renderer
     * come later from initVideoView. On a null context it returns early and leaves ijkVideoView
     * null, and the null checks throughout then turn those methods into no-ops.
     */
    public BaseRtcPlayer(final Context context, AbsIjkVideoView ijkVideoView, HmcpRequest requestManager) {
        if (context == null) {
            LogUtils.e(TAG, "rtcPlayer init fail, context is null");
            CountlyUtil.recordEvent("12200", "rtcPlayer init fail, context is null");
            return;
        }
        this.ijkVideoView = ijkVideoView;
        this.mRequestManager = requestManager;
    }

    /**
     * 释放播放器
     */
    private void doRelease(boolean clearTargetState, boolean isStop) {
        // Locking on this instance keeps a release that comes from a timer callback from
        // interleaving with one that comes from a stop call.
        synchronized (this) {
            // The timers are cancelled first so a pending connect or first-frame timeout cannot
            // fire against a player being torn down; both callers pass true.
            if (isStop) {
                cancelConnectTimeOutTimer();
                cancelFirstFrameTimer();
            }
            onPlayerRelease();

            // Needs mAppContext, which is only set by initVideoView.
            AudioManager am = (AudioManager) mAppContext
                    .getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);

            // Cloud upload, the ping service, the state reset and the RTC disconnect all run only
            // when the host view has a cloud file manager; the state reset and the disconnect also
            // need an adapter.
            if (null != ijkVideoView && ijkVideoView.getmCloudFileManager() != null) {
                ijkVideoView.getmCloudFileManager()
                        .cancel(CloudOperation.UPLOAD);
                //部件停止Ping服务
                PingManager.getInstance().stop();
                if (mHmRtcAdapter != null) {
                    ijkVideoView.setmCurrentState(STATE_IDLE);
                    // openVideoAndAudio calls release(false), so a reconnect keeps the target
                    // state, while stop and timeout paths pass true and reset it to IDLE as well.
                    if (clearTargetState) {
                        ijkVideoView.setmTargetState(STATE_IDLE);
                    }
                    disconnectRtc(false);
                    CountlyUtil.recordEvent(
                            "13232", "doRelease");
                }

            }
        }
    }

    protected void onPlayerRelease() {
        if (null != hmcpVideoPlayerListener) {
            hmcpVideoPlayerListener.onPlayerRelease();
        }
    }


    protected void onPlayerStop() {
        if (null != hmcpVideoPlayerListener) {
            hmcpVideoPlayerListener.onPlayerStop();
        }
    }

    /**
     * Builds the single-entry render list from mCurrentRender, detaches the frame proxy from the
     * old render view, and lets setRender replace that view; for example, view type 2 gives the
     * list [2] and a new texture renderer.
     */
    private void initRenders() {
        mAllRenders.clear();
        if (mAllRenders.isEmpty()) {
            mAllRenders.add(mCurrentRender);
        }
        mCurrentRender = mAllRenders.get(mCurrentRenderIndex);
        if (null != mRenderView) {
            mRenderView.setFrameProxy(null);
        }
        setRender(mCurrentRender);
    }

    /**
     * Does nothing without a host view; otherwise it logs, records the error, puts both the
     * current and target states into ERROR and passes what and extra to the listener.
     */
    private void onVideoError(int what, int extra, String msg) {
        if (null != ijkVideoView) {
            LogUtils.e(TAG, String.format(Locale.US, "onVideoError what: %d, extra: %d, error: %s", what, extra, msg));
            CountlyUtil.recordEvent("12036", JsonUtil.toJsonString(new ReportBaseError(what + "", msg)));
            ijkVideoView.setmCurrentState(STATE_ERROR);
            ijkVideoView.setmTargetState(STATE_ERROR);
            if (null != hmcpVideoPlayerListener) {
                hmcpVideoPlayerListener.onError(what, extra);
            }
        }
    }

    /**
     * 打开视频
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void openVideoAndAudio() {
        // Opens a fresh connection: it validates the connection values, tears down the previous
        // session, starts the connect timer and then configures and connects the adapter.
        LogUtils.i(TAG, "==openVideoAndAudio");
        if (null == ijkVideoView) {
            return;
        }
        // ARM platforms need all three connection values; this check returns before anything is
        // released or started.
        if ((ijkVideoView.mGamePlatformType == GamePlatformType.ARM
                && (TextUtils.isEmpty(mSignalUrl) || TextUtils.isEmpty(mCoTurnUrl) || TextUtils.isEmpty(mRoomId)))) {
            CountlyUtil.recordErrorEvent("openVideoAndAudio got bad mSignalUrl: " + mSignalUrl + " OR bad mCoTurnUrl: " + mCoTurnUrl + " OR bad mRoomId: " + mRoomId);
            return;
        }

        // Drops the previous connection and cancels both timers, but keeps the target state so
        // that a reconnect still aims at PLAYING.
        release(false);

        // Started before createConnect so the timeout also covers adapter setup; the catch block
        // below cancels it again.
        startConnectTimeOutTimer();

        if (ijkVideoView.getSetResolution() != null) {
            LogUtils.d(TAG, "mSetResolution:" + ijkVideoView.getSetResolution().toString());
            CountlyUtil
                    .recordEvent(
                            "12039",
                            JsonUtil.toJsonString(new ReportStartPlayStream(ijkVideoView.getSetResolution().id,
                                    ijkVideoView.getSetResolution().bitRate,
                                    ijkVideoView.getSetResolution().frameRate + "")));
        }

        try {
            // Any platform other than X86 also needs the three values; this return comes after the
            // release and the timer start above.
            if (ijkVideoView.mGamePlatformType != GamePlatformType.X86 && (TextUtils.isEmpty(mSignalUrl) || TextUtils.isEmpty(mCoTurnUrl) || TextUtils.isEmpty(mRoomId))) {
                LogUtils.e(TAG, "mVideoPath is null!");
                return;
            }
            ijkVideoView.checkSeiData();
            // Socket options for the signalling connection come from Constants: timeout, maximum
            // reconnection delay and number of reconnection attempts.
            IO.Options options = new IO.Options();
            options.timeout = Constants.webrtcSignalTimeout;
            options.reconnectionDelayMax = Constants.webrtcSignalReconnectionDelayMax;
            options.reconnectionAttempts = Constants.webrtcSignalReconnectionAttempts;

            // The camera config and initAdapter come first, and the callbacks are set before
            // createConnect so that connection events reach this object.
            mHmRtcAdapter.setCameraConfig(ijkVideoView.getmCameraConfig());
            mHmRtcAdapter.initAdapter(mContext, viewRender, mCoTurnUrl, mSignalUrl, mRoomId, mInstanceIP, options);
            mHmRtcAdapter.setHmPlayerCallback(this);
            mHmRtcAdapter.setHmStreamerCallback(this);
            // Applies the host view's mute setting to the new session.
            mHmRtcAdapter.setSpeakerMute(ijkVideoView.isAudioMute());
            LogUtils.i(TAG, "set HmCountlyEventRecorderCallback to webrtc core");
            HmRtcAdapter.setCountlyEventRecorderCallback(new HmRtcAdapter.HmCountlyEventRecorderCallback() {
                @Override
                public void recordCountlyEvent(String name, String data) {
                    if (data != null) {
                        CountlyUtil.recordEvent(name, data);
                    } else {
                        CountlyUtil.recordEvent(name);
                    }
                }
            });

            LogUtils.i(TAG, "==createPlayer===mHmRtcAdapter");
            CountlyUtil.recordEvent("12087");
            // Recorded right before createConnect so the report sent from onConnected measures the
            // connect itself.
            mPrepareStartTime = System.currentTimeMillis();
            CountlyUtil.recordEvent("13215", "CoTurn=" + mCoTurnUrl + "; Signal=" + mSignalUrl + "; RoomId=" + mRoomId);
            mHmRtcAdapter.createConnect();
            LogUtils.i(TAG, "==mHmRtcAdapter->createConnect");
            // The state stays PREPARING until onConnected sets PREPARED; until then start only
            // sets the target state.
            ijkVideoView.setmCurrentState(STATE_PREPARING);
        } catch (Exception ex) {
            LogUtils.e(TAG, "Unable to open content: " + mCoTurnUrl + "; " + mSignalUrl + "; " + mRoomId, ex);
            cancelConnectTimeOutTimer();
            ijkVideoView.setmCurrentState(STATE_ERROR);
            ijkVideoView.setmTargetState(STATE_ERROR);
            CountlyUtil.recordErrorEvent("openVideoAndAudio:: mMediaPlayer error=>" + Log.getStackTraceString(ex));
            return;
        }
    }

    /**
     * Swaps the renderer shown in the host view. The old view is removed, and a non-null new one
     * is wrapped, centred, added at child index 0 so it sits beneath the other children, and
     * registered with the screenshot manager as a WEBRTC source; a null argument only removes.
     */
    private void setRenderView(IRenderView renderView) {
        if (ijkVideoView == null) {
            return;
        }
        if (mRenderView != null) {
            View renderUIView = mRenderView.getView();
            mRenderView = null;
            ijkVideoView.removeView(renderUIView);
        }

        if (renderView == null) {
            return;
        }
        mRenderView = renderView;

        ijkVideoView.getmScreenShotManager().setConfig(ijkVideoView.getmScreenShotConfig().setStreamType("WEBRTC").setRtcRender(mRenderView));

        View renderUIView = mRenderView.getView();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        renderUIView.setLayoutParams(lp);
        ijkVideoView.addView(renderUIView, 0);
        ijkVideoView.setRenderView(renderView);

    }

    /**
     * 打开视频
     */
    private void setVideoURI() {
        openVideoAndAudio();
    }


    private void startConnectTimeOutTimer() {
        // Cancelling first keeps a single timer alive, so a reopen does not leave an older timer
        // able to fire.
        cancelConnectTimeOutTimer();
        mConnectTimeOutTimer = new ConnectTimeOutTimer();
        mConnectTimeOutTimer.start();
        LogUtils.i(TAG, "==ConnectTimeOutTimer start is call, ConnectTimeOutTimer: " + mConnectTimeOutTimer);
    }

    private void startFirstFrameTimer() {
        LogUtils.i(TAG, "==FirstFrameTimer start is call, mFirstFrameTimer: " + mFirstFrameTimer);
        cancelFirstFrameTimer();
        mFirstFrameTimer = new FirstFrameTimer();
        mFirstFrameTimer.start();
    }

    /**
     * Fits the stream size to the screen. When both screen sizes are 0 they are first read from
     * ConfigUtil. If the screen is larger than the video in either dimension, the height comes
     * from the screen and the width keeps the aspect ratio: landscape with screen 2400x1080 and
     * video 1280x720 gives height 1080 and width 1080*1280/720 = 1920. Otherwise the video size is
     * used as is.
     */
    private void updateVideoSize(int width, int height) {
        if (ijkVideoView != null) {
            int windowWidth;
            int windowHeight;
            if (ijkVideoView.getScreenWidth() == 0 && ijkVideoView.getScreenHeight() == 0) {
                ijkVideoView.setScreenWidth(ConfigUtil.getScreenWidth(mAppContext));
                ijkVideoView.setScreenHeight(ConfigUtil.getScreenHeight(mAppContext));
            }
            if (ijkVideoView.getScreenWidth() > width || ijkVideoView.getScreenHeight() > height) {
                if (getScreenOrientation() == ScreenOrientation.PORTRAIT) {
                    // In portrait the screen width becomes the height, so screen 1080x2400 with
                    // video 1280x720 also gives 1920x1080; integer division truncates the width.
                    windowHeight = ijkVideoView.getScreenWidth();
                    windowWidth = ijkVideoView.getScreenWidth() * width / height;
                } else {
                    windowHeight = ijkVideoView.getScreenHeight();
                    windowWidth = ijkVideoView.getScreenHeight() * width / height;
                }
            } else {
                windowWidth = width;
                windowHeight = height;
            }
            ijkVideoView.setmShowWidth(windowWidth);
            ijkVideoView.setmShowHeight(windowHeight);
            LogUtils.d(TAG, "==onMeasure: " + windowWidth + ", " + windowHeight + ";video = " + width + "," + height + " ; nowRender = " + mRenderView.getView().getWidth() + "," + mRenderView.getView().getHeight());

            // mRenderView must be non-null here; onFrameResolution checks this before calling.
            mRenderView.setVideoSize(windowWidth, windowHeight);
            ijkVideoView.calcWindowStreamScale(windowWidth + "x" + windowHeight);
        }

    }

    /**
     * 业务状态回调
     *
     * @param status 状态
     * @param msg    消息
     */
    public void UiMessageSend(final int status, final String msg) {
        // Every status is recorded as an event before it is forwarded, including when there is no
        // host view.
        CountlyUtil.recordEvent("13504", "status:" + status + ",data:" + msg);
        if (null != ijkVideoView) {
            ijkVideoView.UiMessageSend(ijkVideoView.getCallbackData(status, msg));
        }
    }

    /**
     * 业务状态回调
     *
     * @param status
     */
    public void CloudStateSend(int status) {
        if (null != ijkVideoView) {
            ijkVideoView.CloudStateSend(status);
        }
    }

    /**
     * A failure inside cancel is logged and recorded as an error event, and the field is nulled
     * either way, so the next start creates a new timer.
     */
    public void cancelConnectTimeOutTimer() {
        LogUtils.i(TAG, "cancelConnectTimeOutTimer is call, cancelConnectTimeOutTimer: " + mConnectTimeOutTimer);
        if (null != mConnectTimeOutTimer) {
            try {
                mConnectTimeOutTimer.cancel();
            } catch (Exception ex) {
                LogUtils.e(TAG, "cancelConnectTimeOutTimer got Exception: " + ex.toString());
                CountlyUtil.recordErrorEvent("cancelConnectTimeOutTimer got Exception: " + ex.toString());
            }
            mConnectTimeOutTimer = null;
        }
    }

    public void cancelFirstFrameTimer() {
        LogUtils.i(TAG, "cancelFirstFrameTimer is call, mFirstFrameTimer: " + mFirstFrameTimer);
        if (null != mFirstFrameTimer) {
            try {
                mFirstFrameTimer.cancel();
            } catch (Exception e) {
                LogUtils.e(TAG, "cancelFirstFrameTimer got Exception: " + e.toString());
                CountlyUtil.recordErrorEvent("cancelFirstFrameTimer got Exception: " + e.toString());
            }
            mFirstFrameTimer = null;
        }
    }

    /**
     * The callbacks are detached from the adapter before disconnect, so events raised during
     * teardown are not delivered to this player, including onDisconnect, which would otherwise
     * call reconnectRtc. Nothing happens without a host view.
     */
    public void disconnectRtc(boolean resetRender) {
        LogUtils.d(TAG, "sdk to disconnect rtc");
        if (ijkVideoView != null) {
            mHmCountlyEventRecorderCallback = null;
            if (null != mHmRtcAdapter) {
                mHmRtcAdapter.setHmStreamerCallback(null);
                mHmRtcAdapter.setHmPlayerCallback(null);
                mHmRtcAdapter.disconnect();
                ijkVideoView.stopReportClockDiffLatency();
            }
        }

    }

    /**
     * RTC已连接时切换分辨率, 直接回调开始播放和首帧状态
     */
    protected void fastResolutionSceneHandle() {
        if (ijkVideoView != null) {
            CloudStateSend(STATE_PLAYING);
            LogUtils.d(TAG, "Fast resolution->CloudStateSend(STATE_PLAYING)");
            if (ijkVideoView != null && ijkVideoView.getUiListener() != null) {
                ijkVideoView.getUiListener().HmcpPlayerStatus(ijkVideoView.getCallbackData(2, ""));
                LogUtils.d(TAG, "Fast resolution->Constants.STATUS_START_PLAY");
                ijkVideoView.getUiListener().HmcpPlayerStatus(ijkVideoView.getCallbackData(102, ""));
                LogUtils.d(TAG, "Fast resolution->Constants.STATUS_FIRST_FRAME_ARRIVAL");
            }
            // A differing current and requested resolution id is reported as a completed switch
            // with the new id and peak bitrate; otherwise a plain play scene message carries the
            // peak bitrate, or "" when no resolution is set.
            if (ijkVideoView.getCurResolution() != null && ijkVideoView.getSetResolution() != null && ijkVideoView.getCurResolution().id != ijkVideoView.getSetResolution().id) {
                LogUtils.i(TAG, "Fast resolution->===isNeedShowSwitchSuccess====");
                com.alibaba.fastjson.JSONObject resultInfo = new com.alibaba.fastjson.JSONObject();
                resultInfo.put(mAppContext.getString(R.string.privilin_hmcp_scene_result), SCENE_YES);
                resultInfo.put(mAppContext.getString(R.string.privilin_hmcp_scene_cur_id), ijkVideoView.getSetResolution().id);
                resultInfo.put(mAppContext.getString(R.string.privilin_hmcp_scene_cur_rate), ijkVideoView.getSetResolution().peakBitRate);
                sendSceneChangedMessage(mAppContext.getString(R.string.privilin_hmcp_scene_cred), resultInfo.toJSONString());
            } else {
                LogUtils.i(TAG, "Fast resolution->===isNeedShowSwitch faile====");
                com.alibaba.fastjson.JSONObject playInfo = new com.alibaba.fastjson.JSONObject();
                String bitRate = ijkVideoView.getSetResolution() != null ? ijkVideoView.getSetResolution().peakBitRate : "";
                playInfo.put(mAppContext.getString(R.string.privilin_hmcp_scene_cur_rate), bitRate);
                sendSceneChangedMessage(mAppContext.getString(R.string.privilin_hmcp_scene_play), playInfo.toJSONString());
            }
            ijkVideoView.setmCurrentState(STATE_PLAYING);
            ijkVideoView.setmCurResolution(ijkVideoView.getSetResolution());
            if (mHmRtcAdapter != null) {
                mHmRtcAdapter.resetStreamInfo();
            }
        }
    }

    /**
     * Always returns null in this class.
     */
    public IMediaPlayer getIMediaPlayer(boolean b) {
        return null;
    }

    protected String getString(int id) {
        return mAppContext.getResources().getString(id);
    }

    /**
     * Must run before playback. It forces landscape orientation, keeps both the application and
     * the given context, reads the render type from HmcpManager and creates the handler on the
     * calling thread's Looper. It then builds the frame proxy and the render view, sets both
     * states to IDLE and creates a new adapter.
     */
    public void initVideoView(final Context context) {
        if (ijkVideoView != null) {
            ijkVideoView.setScreenOrientation(ScreenOrientation.LANDSCAPE);
            mAppContext = context.getApplicationContext();
            mContext = context;
            mCurrentRender = HmcpManager.getInstance().getVideoViewType();
            LogUtils.d(TAG, "initVideoView-> set render type: " + (mCurrentRender == 1 ? "Surface View" : "Texture View"));
            mHandler = new Handler();
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer();
            ijkVideoView.setmFrameDataProxy(new FrameDataProxy());//初始化

            initRenders();
            ijkVideoView.setmCurrentState(STATE_IDLE);
            ijkVideoView.setmTargetState(STATE_IDLE);
            mHmRtcAdapter = new HmRtcAdapter();

            // 供RTC核心查询权限状态, 参数为权限名字, 已授权返回true, 否则为false
            HmCameraWrapper.getInstance().registerPermissionChecker(new HmPermissionChecker() {
                @Override
                public boolean checkPermissionResult(String permission) {
                    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                }
            });
        }
    }

    /**
     * True only when there is an adapter and a host view and the current state is not ERROR, IDLE
     * or PREPARING, so PREPARED, PLAYING and PAUSED all count.
     */
    protected boolean isInPlaybackState() {
        return (mHmRtcAdapter != null &&
                ijkVideoView != null &&
                ijkVideoView.getmCurrentState() != STATE_ERROR &&
                ijkVideoView.getmCurrentState() != STATE_IDLE &&
                ijkVideoView.getmCurrentState() != STATE_PREPARING);
    }


    public boolean isOnSound() {
        return ijkVideoView != null && ijkVideoView.getCurrentSound() > 0;
    }

    /**
     * Asks the adapter only after the state check passes, which also guarantees a non-null
     * adapter.
     */
    public boolean isPlaying() {
        return isInPlaybackState() && mHmRtcAdapter.isPlaying();
    }

    /**
     * Parses the requested resolution's bitRate and divides it by 8000 with integer division, so
     * "8000000" gives 1000. A missing resolution or a non-numeric string is recorded and gives 0.
     */
    public int getCurrentBitRate() {
        int currentSpeed = 0;
        try {

            currentSpeed = Integer.parseInt(ijkVideoView.getSetResolution().bitRate);
        } catch (Exception ex) {
            CountlyUtil.recordErrorEvent("getCurrentBitRate::" + Log.getStackTraceString(ex));
            LogUtils.e(TAG, "getCurrentBitRate -------" + Log.getStackTraceString(ex));
        }
        return currentSpeed / 8000;
    }

    /**
     * Returns the smallest peakBitRate as a string, comparing the values as integers:
     * ["4000","2000","3000"] gives "2000". A null list gives null and an empty list gives "". A
     * non-numeric value after the first one throws NumberFormatException.
     */
    public String getMinBitRate(List<ResolutionInfo> list) {
        if (list == null)
            return null;
        String bitrate = "";
        for (int i = 0; i < list.size(); i++) {
            ResolutionInfo info = list.get(i);
            if (bitrate.isEmpty()) {
                bitrate = info.peakBitRate;
            } else {
                int min = Integer.parseInt(bitrate);
                int cur = Integer.parseInt(info.peakBitRate);
                if (min > cur) {
                    bitrate = info.peakBitRate;
                }
            }
        }
        return bitrate;
    }

    public IRenderView getRenderView() {
        return mRenderView;
    }

    /**
     * Scans the list in order. When both bitRate and cloudScene are empty, the first entry whose
     * defaultChoice is "1" is returned and its id stored as the current resolution. Otherwise the
     * first entry whose peakBitRate equals bitRate or whose id equals cloudScene is returned, and
     * null if none matches.
     */
    public ResolutionInfo getResolution(List<ResolutionInfo> list, String bitRate, String cloudScene) {
        if (list == null || ijkVideoView == null) {
            return null;
        }

        for (int i = 0; i < list.size(); i++) {
            ResolutionInfo info = list.get(i);
            if (TextUtils.isEmpty(bitRate) && TextUtils.isEmpty(cloudScene)) {
                if (info.defaultChoice.equals("1")) {
                    ijkVideoView.setCurrenteResolutionID(info.id);
                    return info;
                }
            }
            // && binds tighter than ||, so each comparison is guarded by its own null check.
            if (bitRate != null && bitRate.equals(info.peakBitRate) || cloudScene != null && cloudScene.equals(info.id)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Defaults to LANDSCAPE when there is no host view.
     */
    public ScreenOrientation getScreenOrientation() {
        if (ijkVideoView == null)
            return ScreenOrientation.LANDSCAPE;
        return ijkVideoView.getScreenOrientation();
    }

    /**
     * Only the texture renderer can provide a bitmap here; with a surface renderer or none this
     * returns null.
     */
    public Bitmap getShortcut() {
        if (mRenderView instanceof RtcTextureViewRenderer) {
            return ((RtcTextureViewRenderer) mRenderView).getBitmap();
        }
        return null;
    }

    public String getStreamUrl() {
        return "";
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }


    public HmRtcAdapter getmHmRtcAdapter() {
        return mHmRtcAdapter;
    }

    /**
     * Retries the connection or gives up. With a retry count of 3, the first three calls reopen
     * the connection and the fourth takes the failure branch; isToggleNode true restores the full
     * budget first. The count is not reset on failure, so later timeouts go straight to the
     * failure branch until a connection succeeds or the budget is reset.
     */
    public void reconnectRtc(boolean isToggleNode) {
        if (ijkVideoView != null) {
            if (isToggleNode) {
                reconnectCount = 0;
            }
            if (reconnectCount < Constants.CONFIG_RTC_RETRY_COUNT) {
                LogUtils.i(TAG, "==ConnectTimeOutTimer is time out and reconnect");
                reconnectCount++;
                CountlyUtil.recordEvent("13231");
                openVideoAndAudio();
            } else {
                // When fallback to RTMP is configured, the listener gets onError(-2, -2), unless
                // the view is still waiting for a pre-issued stream URL, in which case only an
                // event is recorded.
                if (Constants.CONFIG_RTC_CONNECT_FAILURE_TO_RTMP_SWITCH) {
                    if (ijkVideoView.isWaitStreamUrlPre()) {
                        LogUtils.d(TAG, "Switch to RTMP cancel because pooled restart receive op4.5 but not receive op5");
                        CountlyUtil.recordEvent("12200", "Switch to RTMP cancel because pooled restart receive op4.5 but not receive op5");
                    } else {
                        if (null != hmcpVideoPlayerListener) {
                            hmcpVideoPlayerListener.onError(-2, -2);
                        }
                    }
                } else {
                    LogUtils.i(TAG, "==ConnectTimeOutTimer is time out and out of reconnect times");
                    // Without fallback, the error code gets "-" plus the cloud id when one exists;
                    // it is reported as event 13053 with the status code, passed to
                    // callbackHmcpError with type 23, and the player is fully released.
                    String errorCode = "100666010";
                    if (!TextUtils.isEmpty(mRequestManager.getCloudId())) {
                        errorCode = "100666010" + "-" + mRequestManager.getCloudId();
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("eventDataVer", VERSION);
                        jsonObject.put("version", "1.0");
                        if (null != ijkVideoView.getCloudPlayInfo()) {
                            jsonObject.put("statusCode", ijkVideoView.getCloudPlayInfo().reportStatusCode);
                        }
                        jsonObject.put("stopByApp", 0);
                        jsonObject.put("errorCode", errorCode);
                        LogUtils.i(TAG, jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CountlyUtil.recordEvent("13053", jsonObject.toString());
                    ijkVideoView.callbackHmcpError(new ErrorInfo()
                                    .put("errorCode", errorCode)
                                    .put("rootCause", "reconnect RTC")
                                    .put("errorMessage", mAppContext.getResources().getString(R.string.privilin_hmcp_net_timeout)),
                            23);
                    release(true);
                }
            }

        }

    }

    /**
     * The flag is passed on as clearTargetState, and the timers are always cancelled.
     */
    public void release(boolean release) {
        doRelease(release, true);
    }

    @Override
    public void reportFrameDelayInfo(String filename) {
    }

    public void sendSceneChangedMessage(final String type, final String message) {
        if (null != ijkVideoView) {
            ijkVideoView.sendSceneChangedMessage(type, message);
        }
    }

    /**
     * 设置裸数据回调
     *
     * @param frameCallback 回调
     */
    public void setHmFrameCallback(HmFrameCallback frameCallback) {
        if (null != ijkVideoView) {
            ijkVideoView.getmFrameDataProxy().setHmFrameCallback(frameCallback);
            if (null != mRenderView) {
                mRenderView.setFrameProxy(ijkVideoView.getmFrameDataProxy().getFrameCallbackImp());
            }

        }
    }

    /**
     * Read by onCurrentIpAddress; the host view must be non-null here.
     */
    public void setHmStreamerIPCallback(HmStreamerIPCallback hmStreamerIPCallback) {
        ijkVideoView.mHmStreamerIPCallback = hmStreamerIPCallback;
    }


    public void setHmcpVideoPlayerListener(HmcpVideoPlayerListener listener) {
        this.hmcpVideoPlayerListener = listener;
    }

    /**
     * Makes the stored screen size match the orientation, swapping width and height when needed:
     * landscape with 1080x2400 becomes 2400x1080, and portrait with 2400x1080 becomes 1080x2400.
     * Zero sizes are first filled from ConfigUtil.
     */
    public void setImageSize() {
        if (null != ijkVideoView) {
            if (ijkVideoView.getScreenWidth() == 0 && ijkVideoView.getScreenHeight() == 0) {
                ijkVideoView.setScreenWidth(ConfigUtil.getScreenWidth(mAppContext));
                ijkVideoView.setScreenHeight(ConfigUtil.getScreenHeight(mAppContext));
            }
            boolean flag = false;
            if (getScreenOrientation() == ScreenOrientation.LANDSCAPE) {
                flag = ijkVideoView.getScreenWidth() >= ijkVideoView.getScreenHeight();
            } else {
                flag = ijkVideoView.getScreenWidth() <= ijkVideoView.getScreenHeight();
            }

            if (!flag) {
                int temp = ijkVideoView.getScreenWidth();
                ijkVideoView.setScreenWidth(ijkVideoView.getScreenHeight());
                ijkVideoView.setScreenHeight(temp);
            }
            LogUtils.e(TAG, "setImageSize  mOrientation = " + getScreenOrientation() + ":" + ijkVideoView.getScreenWidth() + ":" + ijkVideoView.getScreenHeight() + "");
        }
    }


    /**
     * 设置渲染接口
     *
     * @param render 渲染类型
     */
    public void setRender(int render) {
        if (null != ijkVideoView) {
            switch (render) {
                case RENDER_NONE:
                    setRenderView(null);
                    break;
                case RENDER_SURFACE_VIEW:
                    LogUtils.i(TAG, "RENDER_SURFACE_VIEW");
                    viewRender = new RtcSurfaceViewRenderer(mAppContext);
                    setRenderView((RtcSurfaceViewRenderer) viewRender);
                    break;
                case RENDER_TEXTURE_VIEW:
                    LogUtils.i(TAG, "RENDER_TEXTURE_VIEW");
                    viewRender = new RtcTextureViewRenderer(mAppContext);
                    setRenderView((RtcTextureViewRenderer) viewRender);
                    break;
                default:
                    LogUtils.e(TAG, String.format(Locale.US, "invalid render %d\n", render));
                    break;
            }
        }
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public void setmRenderView(IRenderView renderView) {
        this.mRenderView = renderView;
    }

    /**
     * Returns without a host view, or on ARM when any connection value is missing. Only when the
     * player is in a playback state and not yet PLAYING does it send the start messages and switch
     * to PLAYING; in every other case it only sets the target state. Right after openVideoAndAudio
     * the state is PREPARING, so the switch happens later, when onConnected calls start again.
     */
    public void start() {
        if (null == ijkVideoView || ijkVideoView.mGamePlatformType == GamePlatformType.ARM && (TextUtils.isEmpty(mSignalUrl) || TextUtils.isEmpty(mCoTurnUrl) || TextUtils.isEmpty(mRoomId))) {
            return;
        }
        LogUtils.i(TAG, "===start====" + isInPlaybackState() + " mCurrentStat: " + ijkVideoView.getmCurrentState());
        if (isInPlaybackState() && ijkVideoView.getmCurrentState() != STATE_PLAYING) {

            // The start-play status (2) is sent once per session, guarded by the view's start
            // callback flag.
            if (ijkVideoView.getCurrentApkType() != APK_TYPE_POOL_BINTANG && !ijkVideoView.isStartPlayCallBack()) {
                UiMessageSend(2, "");
                ijkVideoView.setIsStartPlayCallBackFlag(true);
            }
            LogUtils.i(TAG, "==mMediaPlayer===start====");

            //需要显示分辨率切换是否成功
            if (ijkVideoView.getCurResolution() != null && ijkVideoView.getSetResolution() != null && ijkVideoView.getCurResolution().id != ijkVideoView.getSetResolution().id) {
                LogUtils.i(TAG, "===isNeedShowSwitchSuccess====");
                com.alibaba.fastjson.JSONObject resultInfo = new com.alibaba.fastjson.JSONObject();
                resultInfo.put(mAppContext.getString(R.string.privilin_hmcp_scene_result), SCENE_YES);
                resultInfo.put(mAppContext.getString(R.string.privilin_hmcp_scene_cur_id), ijkVideoView.getSetResolution().id);
                resultInfo.put(mAppContext.getString(R.string.privilin_hmcp_scene_cur_rate), ijkVideoView.getSetResolution().peakBitRate);
                sendSceneChangedMessage(mAppContext.getString(R.string.privilin_hmcp_scene_cred), resultInfo.toJSONString());
            } else {
                com.alibaba.fastjson.JSONObject playInfo = new com.alibaba.fastjson.JSONObject();
                String bitRate = ijkVideoView.getSetResolution() != null ? ijkVideoView.getSetResolution().peakBitRate : "";
                playInfo.put(mAppContext.getString(R.string.privilin_hmcp_scene_cur_rate), bitRate);
                sendSceneChangedMessage(mAppContext.getString(R.string.privilin_hmcp_scene_play), playInfo.toJSONString());
            }
            ijkVideoView.setmCurrentState(STATE_PLAYING);
            ijkVideoView.setmCurResolution(ijkVideoView.getSetResolution());

        }

        ijkVideoView.setmTargetState(STATE_PLAYING);


    }

    /**
     * Entry point for a stream. On ARM missing values trigger a new play request and a return; on
     * other platforms the room id is replaced by the cloud id plus "-", so cloud id "abc" gives
     * room "abc-". It then opens a connection, or takes the fast path when already connected, and
     * asks start for PLAYING.
     */
    public void startPlay(String signalUrl, String coTurnUrl, String roomId, String instanceIP) {
        LogUtils.i(TAG, "=OperationStream=signalUrl===>" + signalUrl + "===coTurnUrl==>" + coTurnUrl + "===roomId==>" + roomId);
        if (ijkVideoView != null && ijkVideoView.mGamePlatformType == GamePlatformType.ARM) {
            if (TextUtils.isEmpty(signalUrl) || TextUtils.isEmpty(coTurnUrl) || TextUtils.isEmpty(roomId)) {
                CountlyUtil.recordErrorEvent("startPlay got bad signalUrl: " + signalUrl + " OR bad coTurnUrl: " + coTurnUrl + " OR bad roomId: " + roomId);
                if (ijkVideoView != null) {
                    ijkVideoView.playRequest();
                }
                CountlyUtil.recordErrorEvent("retry 211 request");
                return;
            }
        } else {
            roomId = CountlyUtil.mCloudID + "-";
        }

        mSignalUrl = signalUrl;
        mCoTurnUrl = coTurnUrl;
        mRoomId = roomId;
        mInstanceIP = instanceIP;

        // A new connection is opened when there is no adapter or it is not connected; otherwise
        // the connection is reused for a resolution change.
        if (mHmRtcAdapter == null || !mHmRtcAdapter.isConnected()) {
            LogUtils.d(TAG, "RTC is connected");
            setVideoURI();
        } else {
            LogUtils.d(TAG, "RTC is connected");
            fastResolutionSceneHandle();
        }
        // This timestamp is logged together with the first-frame time through TimeUtil.logString
        // in onFirstFrameArrival.
        TimeUtil.MediaCodecCreate = System.currentTimeMillis();
        start();
        if (ijkVideoView != null) {
            ijkVideoView.setmTargetState(STATE_PLAYING);
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        stopPlay(true);

    }

    /**
     * 停止播放
     */
    public void stopPlay(boolean clearTargetState) {
        HmIMEManager.getInstance().hideInput();
        if (null != ijkVideoView) {
            ijkVideoView.setStartIM(false);

            LogUtils.i(TAG, "==stopPlay=== CoTurnUrl: " + mCoTurnUrl + "; SignalUrl: " + mSignalUrl + "; RoomId: " + mRoomId);

            ijkVideoView.getCloudPlayInfo().reset();
            onPlayerStop();
            if (ijkVideoView.mGamePlatformType == GamePlatformType.ARM && (TextUtils.isEmpty(mCoTurnUrl) || TextUtils.isEmpty(mSignalUrl) || TextUtils.isEmpty(mRoomId))) {
                return;
            }
            if (clearTargetState) {
                initRenders();
            }
            release(true);
        }
    }

    /**
     * Full release: target state cleared and timers cancelled.
     */
    public void stopPlayback() {
        doRelease(true, true);
    }

    /**
     * Needs the adapter created by initVideoView; the sound level on the view and the speaker mute
     * are set together.
     */
    public void turnOffSound() {
        if (null != ijkVideoView) {
            ijkVideoView.setCurrentSound(0f);
        }
        mHmRtcAdapter.setSpeakerMute(true);
    }

    public void turnOnSound() {
        if (null != ijkVideoView) {
            ijkVideoView.setCurrentSound(1f);
        }
        mHmRtcAdapter.setSpeakerMute(false);

    }

    /**
     * Releases the EGL surface for whichever base renderer type viewRender is, and does nothing
     * when it is neither.
     */
    public void unbindEGLSurface() {
        if (viewRender instanceof SurfaceViewRenderer) {
            ((SurfaceViewRenderer) viewRender).releaseEglSurface();
            LogUtils.d(TAG, "unbindEGLSurface->SurfaceViewRenderer->releaseEglSurface success");
        } else if (viewRender instanceof TextureViewRenderer) {
            ((TextureViewRenderer) viewRender).releaseEglSurface();
            LogUtils.d(TAG, "unbindEGLSurface->TextureViewRenderer->releaseEglSurface success");
        }
    }

    /**
     * Pushes the rotation only for portrait (90); in landscape the render view keeps its current
     * rotation. Needs a non-null mRenderView.
     */
    public void updateRenderView() {
        //初始化视频翻转角度，如果是竖屏模式，视频旋转90度，如果是横屏模式，视频旋转0度
        mVideoRotationDegree = (getScreenOrientation() == ScreenOrientation.PORTRAIT ? 90 : 0);
        if (mVideoRotationDegree == 90) {
            mRenderView.setVideoRotation(mVideoRotationDegree);
        }
    }

    /**
     * Started by onConnected and cancelled by onFirstFrameArrival or a release; if it finishes
     * first, the player is fully released and the error is reported with code -1.
     */
    public class FirstFrameTimer extends CountDownTimer {
        public FirstFrameTimer() {
            super(Constants.FIRST_FRAME_TIMEOUT, Constants.FIRST_FRAME_TIMEOUT);

        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            LogUtils.i(TAG, "==FirstFrameTimer is time out");
            release(true);
            onVideoError(FIRST_FRAME_TIMEOUT_ERROR, FIRST_FRAME_TIMEOUT_ERROR, "First frame timeout");
        }
    }

    /**
     * Started by openVideoAndAudio and cancelled by onConnected, onConnectFailed or a release. On
     * finish it marks the timeout in the play info and calls reconnectRtc(false), so the retry
     * count keeps growing.
     */
    public class ConnectTimeOutTimer extends CountDownTimer {
        public ConnectTimeOutTimer() {
            super(Constants.wertcConnectTimeout, Constants.wertcConnectTimeout);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            ijkVideoView.getCloudPlayInfo().isWebrtcConnectTimeout = true;
            reconnectRtc(false);
        }
    }


    /**
     * Cancels both timers, flags the failure and sets only the current state to ERROR before
     * notifying the listener with onError(0, 0); this path does not retry.
     */
    @Override
    public void onConnectFailed(String errorMessage) {
        cancelConnectTimeOutTimer();
        cancelFirstFrameTimer();

        if (null != ijkVideoView) {
            //Report webrtc connect failed info
            ijkVideoView.getCloudPlayInfo().isWebrtcConnectFailed = true;
            CountlyUtil.recordEvent("13217", errorMessage);

            ijkVideoView.setmCurrentState(STATE_ERROR);
            if (null != hmcpVideoPlayerListener) {

                hmcpVideoPlayerListener.onError(0, 0);
            }
        }
    }

    @Override
    public void onFrameDelay(int i, int i1, int i2, float v) {

    }

    /**
     * Zero sizes are ignored, which keeps the division by height in updateVideoSize away from 0;
     * the view is resized only once a render view exists.
     */
    @Override
    public void onFrameResolution(long width, long height) {
        if (width == 0 || height == 0) {
            return;
        }
        mVideoWidth = (int) width;
        mVideoHeight = (int) height;
        if (mRenderView != null) {
            updateVideoSize(mVideoWidth, mVideoHeight);
        }
    }

    @Override
    public void onBitrate(long bitrate) {
        if (ijkVideoView != null) {
            ijkVideoView.setmPlayerBitRate(bitrate);
        }
    }

    @Override
    public void onFps(int fps) {
        if (ijkVideoView != null) {
            ijkVideoView.setmPlayerFPS(fps);
        }
    }

    /**
     * The IP info is forwarded even when null; the host view must exist, since it is used without
     * a check.
     */
    @Override
    public void onCurrentIpAddress(JSONObject jsonObject) {
        if (jsonObject != null) {
            CountlyUtil.recordEvent("13320", jsonObject.toString());
        }
        if (ijkVideoView.mHmStreamerIPCallback != null)
            ijkVideoView.mHmStreamerIPCallback.onConnectionIPChanged(jsonObject);
    }

    @Override
    public void onSignalConnected() {
        if (ijkVideoView != null) {
            //Report signal connect info
            ijkVideoView.getCloudPlayInfo().isSignalConnectSuccess = true;
            CountlyUtil.recordEvent("13241");
        }
    }

    @Override
    public void onSignalDisconnected() {
        LogUtils.d(TAG, "==onSignalDisconnected");
        CountlyUtil.recordEvent("13242");
    }

    @Override
    public void onSignalStatus(String status) {
        if (!TextUtils.isEmpty(status)) {
            CountlyUtil.recordEvent("13245", status);
        }
    }

    /**
     * Any type that contains "candidate" counts as a received candidate, while only an exact,
     * case-insensitive "offer" counts as an offer; each sets a flag on the cloud play info.
     */
    @Override
    public void onSignalReceiveMessage(String type, String data) {
        if (ijkVideoView != null) {
            if (type.contains("candidate")) {
                ijkVideoView.getCloudPlayInfo().isReceiveCandidate = true;
                CountlyUtil.recordEvent("13225", type);
            } else if ("offer".equalsIgnoreCase(type)) {
                ijkVideoView.getCloudPlayInfo().isReceiveOffer = true;
                CountlyUtil.recordEvent("13222", data);
            }
        }
    }

    /**
     * For "answer" the sdp field is reported and for "candidate" the candidate field; a missing
     * field leaves "" in the report.
     */
    @Override
    public void onSignalSendMessage(String mKey, String type, JSONObject jsonObject) {
        if (ijkVideoView != null) {
            if ("answer".equalsIgnoreCase(type)) {
                ijkVideoView.getCloudPlayInfo().isSendAnswer = true;
                String answerSDP = "";
                if (jsonObject != null) {
                    try {
                        answerSDP = jsonObject.getString("sdp");
                    } catch (JSONException e) {
                        CountlyUtil.recordErrorEvent("parse answer sdp-->" + ExceptionUtils.toString(e));
                    }
                }
                CountlyUtil.recordEvent("13224", answerSDP);
            } else if ("join".equalsIgnoreCase(type)) {
                CountlyUtil.recordEvent("13221");
            } else if ("candidate".equalsIgnoreCase(type)) {
                ijkVideoView.getCloudPlayInfo().isSendCandidate = true;
                String candidate = "";
                try {
                    candidate = jsonObject.getString("candidate");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CountlyUtil.recordEvent("13226", candidate);
            }
        }
    }

    @Override
    public void onDelayInfoNeedSend(HmFrameDelayInfo hmFrameDelayInfo) {
        if (null != ijkVideoView) {
            ijkVideoView.onDelayInfoNeedSend(hmFrameDelayInfo);
        }
    }

    @Override
    public void onRtcError(String s) {
        if (!TextUtils.isEmpty(s)) {
            CountlyUtil.recordErrorEvent(s);
        }
    }

    /**
     * The connection is up: it flags success, swaps the connect timer for the first-frame timer,
     * sets PREPARED, reports the timing from mPrepareStartTime, resets the retry count and calls
     * start, which now moves the state to PLAYING.
     */
    @Override
    public void onConnected() {
        LogUtils.i(TAG, "==mHmRtcAdapter->onConnected");
        if (null != ijkVideoView) {
            //Report webrtc connect success info
            ijkVideoView.getCloudPlayInfo().isWebrtcConnectSuccess = true;
            cancelConnectTimeOutTimer();
            startFirstFrameTimer();
            ijkVideoView.setmCurrentState(STATE_PREPARED);
            if (null != mRequestManager) {
                mRequestManager.setResultNetData("videoUrl", "success", "", mPrepareStartTime);
            }
            CountlyUtil.recordEvent("13216");
            reconnectCount = 0;
            start();
        }
    }

    @Override
    public void onCreateAnswer() {
        CountlyUtil.recordEvent("13223");
    }

    /**
     * Passing true resets the retry count, so each disconnect starts with the full retry budget.
     */
    @Override
    public void onDisconnect(String info) {
        LogUtils.d(TAG, "RTC onDisconnect: " + info);
        LogUtils.d(TAG, "Rtc connect is " + mHmRtcAdapter.isConnected());
        reconnectRtc(true);
    }

    /**
     * Raw data-channel bytes are logged and handed to the host view, which must be non-null.
     */
    @Override
    public void onMessage(byte[] bytes) {
        LogUtils.d(TAG, "onMessage" + Arrays.toString(bytes));
        ijkVideoView.onMessage(bytes);
    }

    /**
     * The message is always recorded when present; a retry prompt with "100666018-" plus the cloud
     * id is shown only when needStopPlay is false.
     */
    @Override
    public void onCatchExceptionMsg(String message, boolean needStopPlay) {
        if (!TextUtils.isEmpty(message)) {
            CountlyUtil.recordErrorEvent(message);
        }
        if (ijkVideoView != null) {
            if (!needStopPlay) {
                String errorCode = "100666018" + "-" + HmcpManager.getInstance().getCloudId();
                ijkVideoView.showRetryPrompt("prompt_hmcp_error", errorCode, message);
            }

        }
    }

    /**
     * Runs on mHandler's Looper, the thread that called initVideoView. The listener sees each
     * value first; then type 0 stores the bitrate and frame size, type 1 the fps and type 2 the
     * decode time. The stored decode time keeps the raw value, and only the listener gets the
     * substituted one.
     */
    @Override
    public void notifyStasticInfo(int type, final long value, final String resolution) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ijkVideoView != null) {
                    if (ijkVideoView.getHmcpPlayerListener() != null) {
                        long v_value = value;
                        // 解码时延大于25ms时, 向上层回调20-24ms的随机值
                        if (type == 2 && v_value > 25) {
                            v_value = new Random().nextInt(5) + 20;
                        }
                        ijkVideoView.getHmcpPlayerListener().onPlayStatus(type, v_value, resolution);
                    }
                    if (type == 0) {
                        ijkVideoView.setmPlayerBitRate(value);
                        mPlayerFrameSize = resolution;
                    } else if (type == 1) {
                        ijkVideoView.setmPlayerFPS(value);
                    } else if (type == 2) {
                        mPlayerDecodeTime = value;
                    }
                }
            }
        });
    }

    @Override
    public void onIDRArrived(long index) {
        LogUtils.i(TAG, "==mHmRtcAdapter->onIDRArrived");
    }

    @Override
    public void onIDRReadyToRender(long index) {
        LogUtils.i(TAG, "==mHmRtcAdapter->onIDRReadyToRender");
    }

    /**
     * Attaches the frame proxy once a key frame decodes; mRenderView is used without a null check.
     */
    @Override
    public void onIDRDecoded(long index) {
        LogUtils.i(TAG, "==mHmRtcAdapter->onIDRDecoded");
        if (ijkVideoView != null) {
            mRenderView.setFrameProxy(ijkVideoView.getmFrameDataProxy().getFrameCallbackImp());
        }
    }

    /**
     * Treats the first rendered key frame as the first frame.
     */
    @Override
    public void onIDRRendered(long index) {
        LogUtils.i(TAG, "==mHmRtcAdapter->onIDRRend");

        onFirstFrameArrival();

    }

    @Override
    public void onFrameDecode(int time) {
        mPlayerDecodeTime = time;
    }

    /**
     * Always returns false in this class.
     */
    public boolean onSwitchResolution(int sceneType, ResolutionInfo info, int currentSceneID) {
        return false;
    }

    protected void rePlay() {

    }

    /**
     * Cancels the first-frame timer, notifies the listener and, for the surface renderer, enables
     * the last-frame callback according to the screenshot setting. For any APK type other than
     * BINTANG it also reports the codec, sends the first-frame scene state, disables and resets
     * the cloud play info and posts the first-frame status (102) to the handler.
     */
    @Override
    public void onFirstFrameArrival() {
        LogUtils.d(TAG, "==ijkVideoView onFirstFrameArrival");
        if (ijkVideoView != null) {
            cancelFirstFrameTimer();
            if (hmcpVideoPlayerListener != null) {
                hmcpVideoPlayerListener.onFirstFrameArrival();
            }

            // Only RtcSurfaceViewRenderer gets the last-frame callback; other renderers skip this.
            if (viewRender instanceof RtcSurfaceViewRenderer) {
                ((RtcSurfaceViewRenderer) viewRender).setLastFrameCallBack(ijkVideoView.mGlobalConfig.rtcSurfaceRendererScreenShotEnable);
            }

            // Paired with TimeUtil.MediaCodecCreate from startPlay in the logged timing string.
            TimeUtil.FirstFrameArrival = System.currentTimeMillis();
            LogUtils.i(TAG, TimeUtil.logString());

            if (ijkVideoView.getCurrentApkType() != APK_TYPE_POOL_BINTANG) {
                String rtcCodecInfo = mHmRtcAdapter.getFrameDelayInfo().getCodecName();
                String rtcCodecImplementationName = mHmRtcAdapter.getFrameDelayInfo().getCodecImplementationName();
                LogUtils.e(TAG, "OperationStream==timeframe---onFirstFrameRender, codes: " + rtcCodecInfo + "; codecImp: " + rtcCodecImplementationName);
                //Report render codes
                CountlyUtil.recordEvent("12045", "codec:" + rtcCodecInfo + "; codecImp:" + rtcCodecImplementationName);
                SendSceneState.firstFrameArrival(mAppContext, ijkVideoView.getHmcpPlayerListener());
                ijkVideoView.getCloudPlayInfo().disable();
                ijkVideoView.getCloudPlayInfo().reset();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        UiMessageSend(102, "");
                    }
                });

            }
        }
    }

}
