/*
 * Plays a live stream as two ijkplayer instances, one for video and one for a separate audio URL,
 * and presents them as one MediaPlayerControl for the host AbsIjkVideoView. startPlay rewrites
 * both URLs with addresses from DnsManager and reads tuning values from the meta-info map. It then
 * opens both players through openVideoAndAudio, which arms a first-frame timeout and prepares them
 * asynchronously. Current and target playback state live on the host view, and the prepared,
 * surface and error callbacks check the target state before start() runs the video player. Native
 * callbacks through CcallJava report first frame, frame delay and statistics, which are forwarded
 * to listeners and scene messages, mostly after posting to mHandler.
 */
package com.privilin.hmcp.rtmp.widgets;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;

import androidx.annotation.NonNull;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.FrameDelayInfo;
import com.privilin.hmcp.beans.ReportBaseFailed;
import com.privilin.hmcp.beans.ReportStartPlayStream;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmcpVideoPlayerListener;
import com.privilin.hmcp.utils.CcallJava;
import com.privilin.hmcp.utils.ConfigUtil;
import com.privilin.hmcp.utils.ConnectivityCheck;
import com.privilin.hmcp.utils.DnsManager;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.utils.TimeUtil;
import com.privilin.hmcp.utils.Utils;
import com.privilin.hmcp.widgets.AbsIjkVideoView;
import com.privilin.hmcp.widgets.CountDownTimer;

import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import tv.privilin.ijk.media.player.IMediaPlayer;
import tv.privilin.ijk.media.player.IjkMediaPlayer;
import tv.privilin.ijk.media.player.IjkTimedText;
import tv.privilin.ijk.media.player.ijkFrameRenderingStartedCallback;

/**
 * Implements MediaPlayerControl over the video player; the audio player starts on its own when
 * prepared and is otherwise touched only for volume and release. As the CcallJava frame-delay
 * listener it receives first-frame, delay and statistics callbacks, several of which are posted to
 * mHandler before they touch the host view.
 */
@SuppressWarnings("deprecation")
public class RtmpPlayer implements MediaController.MediaPlayerControl, CcallJava.RtmpOnFrameDelayListener {
    private static final String TAG = RtmpPlayer.class.getSimpleName();
    /**
     * State codes written into the host view's current and target state. Only STATE_IDLE is
     * public; the rest are used inside this class.
     */
    public static final int STATE_IDLE = 0;
    protected static final int SCENE_NO = 0;
    protected static final int SCENE_YES = 1;
    /**
     * Compared with the host view's getCurrentApkType(). When it equals APK_TYPE_POOL_BINTANG,
     * start() and onFirstFrameArrival skip their UI messages; the other two values are not
     * compared in this class.
     */
    public static final int APK_TYPE_POOL_BINTANG = 1;    //泳池平台
    public static final int APK_TYPE_POOL_NON_BINTANG = 2;
    public static final int APK_TYPE_NON_POOL = 3;      //非泳池平台
    // all possible internal states
    private static final int STATE_ERROR = -1;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    //首帧超时错误
    private static final int FIRST_FRAME_TIMEOUT_ERROR = -1;
    //竖屏时
    public static final int ROM_ORIENTATION_PORTRAIT = 3;    //旋转270度
    public static final int ROM_ORIENTATION_PORTRAIT_NAGTIVE = 1;    //旋转90度
    public static final int ROM_ORIENTATION_HANDSTAND = 2;    //旋转180度

    /**
     * Values accepted by setRender. initVideoView takes the value from HmcpManager, and its log
     * treats 1 as surface view and anything else as texture view.
     */
    public static final int RENDER_NONE = 0;
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;

    /**
     * Set in onSurfaceCreated and cleared in onSurfaceDestroyed. openVideoAndAudio binds it to a
     * new video player only if the surface already exists; otherwise onSurfaceCreated does the
     * binding once the surface appears.
     */
    protected IRenderView.ISurfaceHolder mSurfaceHolder = null;
    protected IMediaPlayer mMediaPlayer = null;
    /**
     * Player for the separate audio URL. isInPlaybackState also requires it to be non-null, so
     * without it start, seek, position and duration calls all behave as if nothing is prepared.
     */
    private IMediaPlayer mAudioPlayer = null;
    protected HmcpRequest mRequestManager;


    /**
     * mContext and mAppContext stay null until initVideoView runs. doRelease, openVideoAndAudio,
     * getString and start all use mAppContext, so initVideoView must come before startPlay or
     * stopPlay.
     */
    protected Context mContext;
    protected Context mAppContext;
    /**
     * Created in initVideoView on the calling thread's looper. onFirstFrameArrival, onFrameDelay
     * and notifyStasticInfo post their view work through it.
     */
    protected Handler mHandler;
    /**
     * 推流的分辨率
     **/
    protected String mPlayerFrameSize;
    /**
     * 从解码到渲染的时间
     **/
    protected long mPlayerDecodeTime;

    protected Timer mTimer;

    public int mBitRate;
    public JSONObject object;
    /**
     * Settings supplied through initMetaInfo. startPlay, getMetaInfoByKey and onFrameDelay read
     * it, and each reader supplies its own default when a key is missing or empty.
     */
    public HashMap<String, String> mMetaInfos;
    /**
     * Peak bit rate text of the lowest entry in the host's resolution list, recomputed on each
     * onFrameDelay call.
     */
    protected String mMinResolutionLevel;
    /**
     * At most one timer is live. startFirstFrameTimer cancels any previous one before creating a
     * new one, and cancelFirstFrameTimer always nulls this field.
     */
    private FirstFrameTimer mFirstFrameTimer;
    private int mVideoSarNum;
    private int mVideoSarDen;
    protected IRenderView mRenderView;
    /**
     * 90 in portrait and 0 otherwise. createPlayer and the rotation-change info event recompute
     * it, and setRenderView applies it to each new render view.
     */
    private int mVideoRotationDegree;

    /**
     * Outside listeners set through the public setters. The internal listeners call them after
     * doing their own bookkeeping.
     */
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;

    private void rotateOrientation() {
        if (getScreenOrientation() == ScreenOrientation.PORTRAIT && mRenderView != null) {
            LogUtils.i(TAG, "==rotateOrientation====");
            ObjectAnimator animator = ObjectAnimator.ofFloat(mRenderView.getView(), "rotation", 0f, 90);
            animator.setDuration(0);
            animator.start();
        }
    }

    /**
     * Releases both players, clears the target state and cancels the first-frame timer.
     */
    public void stopPlayback() {
        doRelease(true, true);
    }

    /**
     * Reads the size and sample aspect ratio back from the player rather than from the callback
     * arguments. While either side is still zero the render view is left unchanged.
     */
    IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener =
            new IMediaPlayer.OnVideoSizeChangedListener() {
                public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                               int sarNum, int sarDen) {
                    mVideoWidth = mp.getVideoWidth();
                    mVideoHeight = mp.getVideoHeight();
                    mVideoSarNum = mp.getVideoSarNum();
                    mVideoSarDen = mp.getVideoSarDen();
                    if (mVideoWidth != 0 && mVideoHeight != 0) {
                        if (mRenderView != null) {
                            updateVideoSize(mVideoWidth, mVideoHeight);
                            mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                        }
                    }
                }
            };

    /**
     * Runs when the video player finishes prepareAsync. It records success, replays any pending
     * seek and then decides whether start() may run now or must wait for a matching surface.
     */
    IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {


        public void onPrepared(IMediaPlayer mp) {
            // The interval from mPrepareStartTime, set just before prepareAsync, is reported for
            // the video URL by the request manager.
            mPrepareEndTime = System.currentTimeMillis();
            ijkVideoView.setmCurrentState(STATE_PREPARED);
            if (mRequestManager != null) {
                mRequestManager.setResultNetData("videoUrl", "success", "", mPrepareStartTime);
            }
            if (ijkVideoView != null) {

                ijkVideoView.getCloudPlayInfo().isVideoConnectSuccess = true;
                CountlyUtil.recordEvent("12034");
                LogUtils.i(TAG, "OnPreparedListener===onPrepared()==SUCCESS ");
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mMediaPlayer);
                }

                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                // A seek requested before preparation finished is replayed here. seekTo now works
                // because STATE_PREPARED passes isInPlaybackState, as long as the audio player
                // also exists.
                int seekToPosition = mSeekWhenPrepared;
                if (seekToPosition != 0) {
                    seekTo(seekToPosition);
                }
                if (mVideoWidth != 0 && mVideoHeight != 0) {
                    if (mRenderView != null) {
                        updateVideoSize(mVideoWidth, mVideoHeight);
                        mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                        // When the render view must resize to the video first and the surface does
                        // not match yet, only a SurfaceRenderView starts now. Other views wait for
                        // onSurfaceChanged, whose size check passes once the surface matches and
                        // then calls start().
                        if (mRenderView.shouldWaitForResize() && (mSurfaceWidth != mVideoWidth || mSurfaceHeight != mVideoHeight)) {
                            if (mRenderView instanceof SurfaceRenderView) {
                                if (ijkVideoView.getmTargetState() == STATE_PLAYING) {
                                    start();
                                }
                            }
                        } else if (ijkVideoView.getmTargetState() == STATE_PLAYING) {
                            start();
                        } else if (!isPlaying() && seekToPosition == 0) {
                            getCurrentPosition();
                        }
                    }

                } else {
                    // We don't know the video size yet, but should start anyway.
                    // The video size might be reported to us later.
                    if (ijkVideoView.getmTargetState() == STATE_PLAYING) {
                        start();
                    }
                }
            }
        }
    };
    /**
     * 声音配置
     */
    IMediaPlayer.OnPreparedListener mAudioPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            LogUtils.i(TAG, "mAudioPreparedListener===mAudioPlayer==SUCCESS");
            if (mRequestManager != null) {
                mRequestManager.setResultNetData("audioUrl", "success", "", mAudioPrepareStartTime);
            }
            if (ijkVideoView != null) {
                ijkVideoView.getCloudPlayInfo().isAudioConnectSuccess = true;
                CountlyUtil.recordEvent("12033");
                mAudioPlayer.start();
            }
        }
    };

    /**
     * Sets both states to completed, so a later surface change, which checks for a PLAYING target,
     * no longer restarts playback. The outside listener is then told.
     */
    private IMediaPlayer.OnCompletionListener mCompletionListener =
            new IMediaPlayer.OnCompletionListener() {
                public void onCompletion(IMediaPlayer mp) {
                    LogUtils.i(TAG, "onCompletion");
                    ijkVideoView.setmCurrentState(STATE_PLAYBACK_COMPLETED);
                    ijkVideoView.setmTargetState(STATE_PLAYBACK_COMPLETED);
                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion(mMediaPlayer);
                    }
                }
            };

    /**
     * Each callback first ignores holders from a render view that is no longer current, because
     * setRenderView can replace mRenderView while callbacks from the old view are still pending.
     */
    IRenderView.IRenderCallback mSHCallback = new IRenderView.IRenderCallback() {
        public void onSurfaceChanged(@NonNull IRenderView.ISurfaceHolder holder, int format,
                                     int w, int h) {
            if (holder.getRenderView() != mRenderView) {
                LogUtils.i(TAG, "onSurfaceChanged: unmatched render callback\n");
                return;
            }

            LogUtils.i(TAG, "===onSurfaceChanged==");

            mSurfaceWidth = w;
            mSurfaceHeight = h;

            LogUtils.e(TAG, mSurfaceWidth + " " + mSurfaceHeight);
            // Playback starts on a size change only when playing is wanted and either the view
            // does not wait for resize or the surface now matches the video exactly. A 1280x720
            // video on a view that waits for resize starts only when w is 1280 and h is 720.
            boolean isValidState = (ijkVideoView.getmTargetState() == STATE_PLAYING);
            boolean hasValidSize = !mRenderView.shouldWaitForResize() || (mVideoWidth == w && mVideoHeight == h);
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                // Any pending seek is applied before start() so playback begins from the requested
                // position.
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared);
                }
                start();
            }
        }

        public void onSurfaceCreated(@NonNull IRenderView.ISurfaceHolder holder, int width, int height) {
            if (holder.getRenderView() != mRenderView) {
                LogUtils.i(TAG, "onSurfaceCreated: unmatched render callback\n");
                return;
            }
            LogUtils.i(TAG, "===onSurfaceCreated==");

            // The holder is kept so that players created later in openVideoAndAudio can be bound
            // to it.
            mSurfaceHolder = holder;
            if (mMediaPlayer != null) {
                bindSurfaceHolder(mMediaPlayer, holder, getSurfaceTexture());
            }
        }

        public void onSurfaceDestroyed(@NonNull IRenderView.ISurfaceHolder holder) {
            if (holder.getRenderView() != mRenderView) {
                LogUtils.i(TAG, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }

            LogUtils.i(TAG, "===onSurfaceDestroyed==");

            mSurfaceHolder = null;
            // after we return from this we can't use the surface any more
            if (HmcpManager.getInstance().getVideoViewType() == 1) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        doRelease(true, false);
                    }
                }).start();

            }
        }
    };

    /**
     * Forwards every info event to the outside listener first, then logs it. It always returns
     * true.
     */
    private IMediaPlayer.OnInfoListener mInfoListener =
            new IMediaPlayer.OnInfoListener() {
                public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(mp, arg1, arg2);
                    }
                    switch (arg1) {
                        case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                            LogUtils.i(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            LogUtils.i(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                            LogUtils.i(TAG, "MEDIA_INFO_BUFFERING_START:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                            LogUtils.i(TAG, "MEDIA_INFO_BUFFERING_END:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                            LogUtils.i(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + arg2);
                            break;
                        case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                            LogUtils.i(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                            LogUtils.i(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                            LogUtils.i(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                            LogUtils.i(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                            LogUtils.i(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                            LogUtils.i(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                            // The stream's reported rotation arg2 is added to 90 in portrait or 0
                            // in landscape. For example, arg2 of 90 in portrait sets the view
                            // rotation to 180.
                            mVideoRotationDegree = (getScreenOrientation() == ScreenOrientation.PORTRAIT) ? 90 : 0;
                            if (mRenderView != null) {
                                mRenderView.setVideoRotation(arg2 + mVideoRotationDegree);
                            }
                            break;
                        case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                            LogUtils.i(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            };

    /**
     * onError ends the first-frame wait and moves the host to STATE_ERROR through onVideoError.
     * onErrorMsg only reports the failure text for the video URL and leaves the state unchanged.
     */
    private IMediaPlayer.OnErrorListener mErrorListener =
            new IMediaPlayer.OnErrorListener() {
                public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
                    cancelFirstFrameTimer();
                    onVideoError(framework_err, impl_err, framework_err + "|" + impl_err);
                    return true;
                }

                @Override
                public boolean onErrorMsg(IMediaPlayer mp, int framework_err, int impl_err, String error) {
                    String msg = "onErrorMsg (" + framework_err + "," + impl_err + "," + error + ")";
                    LogUtils.e(TAG, msg);
                    if (mRequestManager != null) {
                        mRequestManager.setResultNetData("videoUrl", "fail", msg, mPrepareStartTime);
                    }
                    return true;
                }
            };

    /**
     * 声音配置
     */
    private IMediaPlayer.OnErrorListener mAudioErrorListener =
            new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    CountlyUtil.recordEvent("12035", what + "|" + extra);
                    LogUtils.e(TAG, "mAudioPreparedListener===Error: " + what + "," + extra);
                    return true;
                }

                @Override
                public boolean onErrorMsg(IMediaPlayer mp, int framework_err, int impl_err, String error) {
                    String msg = "onErrorMsg (" + framework_err + "," + impl_err + "," + error + ")";
                    LogUtils.e(TAG, msg);
                    if (mRequestManager != null) {
                        mRequestManager.setResultNetData("audioUrl", "fail", msg, mAudioPrepareStartTime);
                    }
                    return true;
                }
            };

    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener =
            new IMediaPlayer.OnBufferingUpdateListener() {
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    LogUtils.i(TAG, "onBufferingUpdate");
                    // Kept for getBufferPercentage, which returns it only while a video player
                    // exists.
                    mCurrentBufferPercentage = percent;
                }
            };

    /**
     * Last surface size from onSurfaceChanged. It is compared with the video size when the render
     * view waits for resize.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private int mVideoWidth;//视频的宽
    private int mVideoHeight;
    /**
     * The seek position is replayed by onPrepared or onSurfaceChanged, and it is cleared by
     * setVideoURI and by any seek that runs directly.
     */
    private int mSeekWhenPrepared;  // recording the seek position while preparing
    private int mCurrentBufferPercentage;

    /**
     * Paths after DNS rewriting. start() and stopPlay require both to be non-empty, and stopPlay
     * sets both to null at its end.
     */
    private String mVideoPath;
    private String mAudioPath;
    /**
     * Host and port of the original video URL, used only for failure reporting in onVideoError. A
     * parse failure leaves the host null and the port -1, and a null host turns that reporting
     * off.
     */
    private String mVideoHost;
    private int mVideoPort;
    /**
     * First address returned by DnsManager, reported as the failed address when the video errors.
     */
    private String mVideoResloveIp;

    /**
     * These three flags are never changed in this class, so the control methods always return
     * true.
     */
    private boolean mCanPause = true;
    private boolean mCanSeekBack = true;
    private boolean mCanSeekForward = true;
    //成功率监测
    private long mPrepareStartTime = 0;
    private long mAudioPrepareStartTime = 0;
    private long mPrepareEndTime = 0;
    private long mSeekStartTime = 0;
    private long mSeekEndTime = 0;

    /**
     * Host view that owns current and target state, screen size, resolution lists and the outgoing
     * message channels. Most methods check it for null because the constructor leaves it unset
     * when the context is null.
     */
    private AbsIjkVideoView ijkVideoView;
    /**
     * Stores the seek end time; seekTo stores the matching start time.
     */
    private IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new
            IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                    mSeekEndTime = System.currentTimeMillis();
                }
            };


    private IMediaPlayer.OnTimedTextListener mOnTimedTextListener = new
            IMediaPlayer.OnTimedTextListener() {
                @Override
                public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText
                ) {
                }
            };


    /**
     * Must run before startPlay. It fills mAppContext and mHandler and builds the render view that
     * later calls depend on. It resets the states on ijkVideoView without a null check, so it
     * needs a non-null host view.
     */
    public void initVideoView(Context context) {
        // Resets orientation to landscape before the render is built, so setRenderView and
        // createPlayer start from 0 degrees of rotation.
        if (ijkVideoView != null)
            ijkVideoView.setScreenOrientation(ScreenOrientation.LANDSCAPE);
        mAppContext = context.getApplicationContext();
        mContext = context;
        mCurrentRender = HmcpManager.getInstance().getVideoViewType();
        LogUtils.d(TAG, "initVideoView-> set render type: "
                + (mCurrentRender == 1 ? "Surface View" : "Texture View"));

        mHandler = new Handler();
        // Replaces any earlier timer, cancelling it first.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();

        // Builds and attaches the render view for the type just read from HmcpManager.
        initRenders();

        mVideoWidth = 0;
        mVideoHeight = 0;
        ijkVideoView.setmCurrentState(STATE_IDLE);
        ijkVideoView.setmTargetState(STATE_IDLE);

    }

    /**
     * Scales the video to the screen's short side whenever the screen is larger than the video in
     * either dimension, keeping the video's aspect ratio; otherwise the native size is used. In
     * landscape, a 1280x720 video on a 1920x1080 screen gives height 1080 and width 1080*1280/720
     * = 1920. In portrait, the screen width becomes the height, matching the 90-degree rotation
     * used there. Callers pass only non-zero sizes, which the division needs.
     */
    private void updateVideoSize(int videoWidth, int videoHeight) {
        int width;
        int height;
        if (ijkVideoView == null) return;
        // The screen size is taken from ConfigUtil only when both stored values are still zero.
        if (ijkVideoView.getScreenWidth() == 0 && ijkVideoView.getScreenHeight() == 0) {
            ijkVideoView.setScreenWidth(ConfigUtil.getScreenWidth(mAppContext));
            ijkVideoView.setScreenHeight(ConfigUtil.getScreenHeight(mAppContext));
        }
        if (ijkVideoView.getScreenWidth() > videoWidth ||
                ijkVideoView.getScreenHeight() > videoHeight) {
            if (getScreenOrientation() == ScreenOrientation.PORTRAIT) {
                height = ijkVideoView.getScreenWidth();
                width = ijkVideoView.getScreenWidth() * videoWidth / videoHeight;
            } else {
                height = ijkVideoView.getScreenHeight();
                width = ijkVideoView.getScreenHeight() * videoWidth / videoHeight;
            }

        } else {
            width = videoWidth;
            height = videoHeight;
        }
        ijkVideoView.setmShowWidth(width);
        ijkVideoView.setmShowHeight(height);
        LogUtils.d(TAG, "onMeasure: " + width + ", " + height);
        mRenderView.setVideoSize(width, height);
    }

    /**
     * With a null context it records an event and returns early, leaving ijkVideoView and the
     * request manager null. Most later calls then do nothing because of their null checks.
     */
    public RtmpPlayer(Context context, AbsIjkVideoView ijkVideoView,
                      HmcpRequest mRequestManager) {
        if (context == null) {
            LogUtils.e(TAG, "rtmpPlayer init fail, context is null");
            CountlyUtil.recordEvent("12200", "rtmpPlayer init fail, context is null");
            return;
        }
        this.ijkVideoView = ijkVideoView;
        this.mRequestManager = mRequestManager;
    }


    private HmcpVideoPlayerListener hmcpVideoPlayerListener;

    public void setHmcpVideoPlayerListener(HmcpVideoPlayerListener hmcpVideoPlayerListener) {
        this.hmcpVideoPlayerListener = hmcpVideoPlayerListener;
    }

    /**
     * Returns the host view's texture, which onSurfaceCreated passes to bindSurfaceHolder, or null
     * when there is no host.
     */
    public SurfaceTexture getSurfaceTexture() {
        if (ijkVideoView == null) {
            return null;
        }
        return ijkVideoView.getSurfaceTexture();
    }

    /**
     * A texture view is bound to an existing player right away, with a null SurfaceTexture, and
     * copies the player's size, sample aspect ratio and the current aspect-ratio mode. A surface
     * view gets its player later through onSurfaceCreated. Unknown values are only logged.
     */
    public void setRender(int render) {
        if (ijkVideoView == null) return;
        switch (render) {
            case RENDER_NONE:
                setRenderView(null);
                break;
            case RENDER_TEXTURE_VIEW: {
                LogUtils.i(TAG, "getModel RENDER_TEXTURE_VIEW");
                TextureRenderView renderView = new TextureRenderView(mAppContext, ijkVideoView);
                if (mMediaPlayer != null) {
                    renderView.getSurfaceHolder().bindToMediaPlayer(mMediaPlayer, null);
                    renderView.setVideoSize(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
                    renderView.setVideoSampleAspectRatio(mMediaPlayer.getVideoSarNum(), mMediaPlayer.getVideoSarDen());
                    renderView.setAspectRatio(mCurrentAspectRatio);
                }
                setRenderView(renderView);
                break;
            }
            case RENDER_SURFACE_VIEW: {
                LogUtils.i(TAG, "getModel RENDER_SURFACE_VIEW");
                SurfaceRenderView renderView = new SurfaceRenderView(mAppContext);
                setRenderView(renderView);
                break;
            }

            default:
                LogUtils.e(TAG, String.format(Locale.US, "invalid render %d\n", render));
                break;
        }
    }


    /**
     * Detaches the old view before attaching the new one. The old view's display binding and
     * callback are removed first, so the player no longer draws to it and its late surface
     * callbacks find no match.
     */
    private void setRenderView(IRenderView renderView) {
        if (ijkVideoView == null) return;
        if (mRenderView != null) {
            if (mMediaPlayer != null)
                mMediaPlayer.setDisplay(null);

            View renderUIView = mRenderView.getView();
            mRenderView.removeRenderCallback(mSHCallback);
            mRenderView = null;
            ijkVideoView.removeView(renderUIView);
        }

        // With a null render view (RENDER_NONE) the host is left with no render view.
        if (renderView == null)
            return;

        mRenderView = renderView;
        // The screenshot manager is pointed at the new render view as its RTMP source.
        ijkVideoView.getmScreenShotManager().setConfig(ijkVideoView.getmScreenShotConfig().
                setStreamType("RTMP").setRtmpRender(mRenderView));
        renderView.setAspectRatio(mCurrentAspectRatio);
        // Size and sample aspect ratio already known from a running player are applied to the new
        // view at once, rather than waiting for the next size callback.
        if (mVideoWidth > 0 && mVideoHeight > 0)
            renderView.setVideoSize(mVideoWidth, mVideoHeight);
        if (mVideoSarNum > 0 && mVideoSarDen > 0)
            renderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);

        View renderUIView = mRenderView.getView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        // Index 0 places the render view beneath any other children of the host.
        ijkVideoView.addView(renderUIView, 0);

        // The callback is registered after the view is added, and the rotation is applied before
        // the host is given the new view.
        mRenderView.addRenderCallback(mSHCallback);
        mRenderView.setVideoRotation(mVideoRotationDegree);
        ijkVideoView.setRenderView(renderView);
    }

    /**
     * Always holds exactly one entry after initRenders, so mCurrentRenderIndex 0 selects the
     * current render type.
     */
    private List<Integer> mAllRenders = new ArrayList<Integer>();

    private int mCurrentRenderIndex = 0;
    private int mCurrentRender = RENDER_NONE;

    /**
     * Clears the list and adds only the current render type, then recreates the render view from
     * it. It is called from initVideoView and from stopPlay(true).
     */
    private void initRenders() {
        mAllRenders.clear();
        if (mAllRenders.isEmpty()) {
            mAllRenders.add(mCurrentRender);
        }

        mCurrentRender = mAllRenders.get(mCurrentRenderIndex);
        setRender(mCurrentRender);
    }

    /**
     * A null player is ignored. A null holder detaches the player's display, and any other holder
     * binds itself to the player with the given texture.
     */
    protected void bindSurfaceHolder(IMediaPlayer mp, IRenderView.ISurfaceHolder holder, SurfaceTexture surfaceTexture) {
        if (mp == null)
            return;
        if (holder == null) {
            mp.setDisplay(null);
            return;
        }

        holder.bindToMediaPlayer(mp, surfaceTexture);
    }

    public IRenderView getRenderView() {
        return mRenderView;
    }

    /**
     * Replaces only the field. Unlike setRenderView, it moves no views and registers no callbacks.
     */
    public void setmRenderView(IRenderView renderView) {
        mRenderView = renderView;
    }

    /**
     * Only a TextureRenderView can give a bitmap; with a surface view or no view this returns
     * null.
     */
    public Bitmap getShortcut() {
        if (mRenderView instanceof TextureRenderView) {
            return ((TextureRenderView) mRenderView).getBitmap();
        }
        return null;
    }

    /**
     * Drops any pending seek before opening, so a new stream always starts from its live position.
     */
    private void setVideoURI() {
        mSeekWhenPrepared = 0;
        openVideoAndAudio();
    }

    /**
     * Counts down Constants.FIRST_FRAME_TIMEOUT once, using the same value for the tick interval,
     * so onFinish carries all the work. On expiry it releases both players and reports
     * FIRST_FRAME_TIMEOUT_ERROR for both codes through onVideoError. onFirstFrameArrival, the
     * video error callback, the open failure path and release all cancel it.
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
            LogUtils.i(TAG, "FirstFrameTimer is time out");
            // release(true) cancels this same timer and nulls the field before the error is
            // reported.
            release(true);
            onVideoError(FIRST_FRAME_TIMEOUT_ERROR, FIRST_FRAME_TIMEOUT_ERROR,
                    "First frame timeout");
        }

    }

    private void startFirstFrameTimer() {
        LogUtils.i(TAG, "startFirstFrameTimer is call, mFirstFrameTimer: "
                + mFirstFrameTimer);
        // Cancelling first keeps only one timeout running when playback is reopened.
        cancelFirstFrameTimer();
        mFirstFrameTimer = new FirstFrameTimer();
        mFirstFrameTimer.start();
    }

    /**
     * A failing cancel is logged and reported, and the field is still set to null afterwards.
     */
    private void cancelFirstFrameTimer() {
        LogUtils.i(TAG, "cancelFirstFrameTimer is call, mFirstFrameTimer: "
                + mFirstFrameTimer);
        if (mFirstFrameTimer != null) {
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
     * Records the failure and sets both states to STATE_ERROR, which makes isInPlaybackState
     * false. When the video host is known, it reports the resolved address as failed to DnsManager
     * and runs a connectivity check against host and port. Only then is the player listener
     * notified.
     */
    private void onVideoError(int framework_err, int impl_err, String error) {
        LogUtils.e(TAG, String.format(Locale.US, "onVideoError what: %d, extra: %d, error: %s",
                framework_err, impl_err, error));
        CountlyUtil.recordEvent("12036",
                JsonUtil.toJsonString(new ReportBaseFailed("" + framework_err, error, impl_err, error, 0)));
        ijkVideoView.setmCurrentState(STATE_ERROR);
        ijkVideoView.setmTargetState(STATE_ERROR);

        if (!TextUtils.isEmpty(mVideoHost)) {
            DnsManager.networkFailed(mVideoPath, mVideoHost, mVideoResloveIp);
            ConnectivityCheck.runCheck(mVideoHost, mVideoPort);
        }

        if (hmcpVideoPlayerListener != null) {
            hmcpVideoPlayerListener.onError(framework_err, impl_err);
        }
    }

    /**
     * With at least 8 comma-separated parts, the text after the last comma is cut off and the
     * comma is kept; shorter input is returned unchanged. For example, "a|b,1,2,3,4,5,6,7" has 8
     * parts and becomes "a|b,1,2,3,4,5,6,".
     */
    private String faultTolerant(String info) {
        String data[] = info.split(",");
        if (!TextUtils.isEmpty(info) && data.length >= 8) {
            int vs = info.lastIndexOf(",");
            LogUtils.e(TAG, "--------reportFrameDelayInfo lastIndex= " + vs + " info:" + info);
            info = info.substring(0, vs + 1);
        }
        return info;
    }

    /**
     * Resolves the video and audio hosts together through DnsManager and stores paths whose host
     * is replaced by the resolved address. IPv4 addresses are used as they are, and other
     * addresses go through Utils.getIpv6AddressStyle. URI.getPort yields -1 when the URL has no
     * port.
     */
    private void convertVideoAndAudioPath(String videoPath, String audioPath) {
        try {
            URI u = new URI(videoPath);
            mVideoHost = u.getHost();
            mVideoPort = u.getPort();
            URI au = new URI(audioPath);
            String audioHost = au.getHost();
            List<String> hosts = new ArrayList<>();
            hosts.add(mVideoHost);
            hosts.add(audioHost);
            // The result is read by position: index 0 for the video host and index 1 for the audio
            // host. A shorter list throws, which leads to the fallback in the catch block.
            List<String> ips = DnsManager.getHostAddress(hosts);
            LogUtils.ifmt(TAG, "convertVideoAndAudioPath with DnsManager hosts: %s -> ips: %s", hosts, ips);
            mVideoResloveIp = ips.get(0);
            // When the resolved value equals the host, the path is kept as it is. Otherwise
            // String.replace swaps every occurrence of the host text in the path, not only the
            // authority part.
            if (mVideoHost.equalsIgnoreCase(ips.get(0))) {
                this.mVideoPath = videoPath;
            } else {
                String ip = ips.get(0);
                this.mVideoPath = videoPath.replace(mVideoHost, Utils.isIpv4Address(ip) ? ip : Utils.getIpv6AddressStyle(ip));
            }
            if (audioHost.equalsIgnoreCase(ips.get(1))) {
                this.mAudioPath = audioPath;
            } else {
                String ip = ips.get(1);
                this.mAudioPath = audioPath.replace(audioHost, Utils.isIpv4Address(ip) ? ip : Utils.getIpv6AddressStyle(ip));
            }
            // Both the original and the rewritten paths are URL-encoded for the recorded event.
            CountlyUtil.recordEvent("12512", String.format(Locale.US, "videoPath %s -> %s, audioPath %s -> %s",
                    URLEncoder.encode(videoPath), URLEncoder.encode(this.mVideoPath), URLEncoder.encode(audioPath), URLEncoder.encode(this.mAudioPath)));
            LogUtils.ifmt(TAG, "convertVideoAndAudioPath with DnsManager " +
                    "mVideoHost: %s, mVideoPort: %s, videoPath %s -> %s, audioPath %s -> %s",
                    mVideoHost, mVideoPort, videoPath, this.mVideoPath, audioPath, this.mAudioPath);
        } catch (Exception ex) {
            String msg = Utils.exceptionStackTrace(ex);
            CountlyUtil.recordErrorEvent("setVideoAndAudioPath with DnsManager got Exception: " + msg);
            this.mVideoPath = videoPath;
            this.mAudioPath = audioPath;
            mVideoHost = null;
            mVideoPort = -1;
        }
    }

    /**
     * 视频与声音合成
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void openVideoAndAudio() {
        // Opens both streams. Empty paths or a missing host view stop here with only an error
        // event. Otherwise it releases old players, arms the first-frame timer, and creates,
        // configures and prepares the video player and then the audio player. Because preparation
        // is asynchronous, playback actually starts in the prepared listeners.
        if (TextUtils.isEmpty(mVideoPath) ||
                TextUtils.isEmpty(mAudioPath) ||
                ijkVideoView == null) {
            CountlyUtil.recordErrorEvent("openVideoAndAudio got bad mVideoPath: " + mVideoPath
                    + " OR bad mAudioPath: " + mAudioPath);
            return;
        }

        // release(false) drops old players but keeps the target state, so a PLAYING target set
        // earlier still makes onPrepared start the new player.
        release(false);

        // The timer is armed before the players are created, so slow preparation also counts
        // toward the timeout.
        startFirstFrameTimer();

        // Reports the resolution id, bit rate and frame rate that this stream is being opened
        // with.
        if (ijkVideoView.getSetResolution() != null) {
            String reportResolutionInfo = JsonUtil.toJsonString(new ReportStartPlayStream(ijkVideoView.getSetResolution().id,
                    ijkVideoView.getSetResolution().bitRate, ijkVideoView.getSetResolution()
                    .frameRate + ""));
            CountlyUtil.recordEvent("12039", reportResolutionInfo);
        }
        try {
            if (!TextUtils.isEmpty(mVideoPath)) {
                mMediaPlayer = createPlayer(false);
                LogUtils.i(TAG, "createPlayer===mMediaPlayer");
                mMediaPlayer.setOnPreparedListener(mPreparedListener);
                mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
                mMediaPlayer.setOnErrorListener(mErrorListener);
                mMediaPlayer.setOnInfoListener(mInfoListener);
                mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
                // Buffer progress restarts at zero for the new player.
                mCurrentBufferPercentage = 0;
                CountlyUtil.recordEvent("12087");
                mMediaPlayer.setDataSource(mAppContext, Uri.parse(mVideoPath), null);
                // Binds to a surface that already exists. When there is none yet, onSurfaceCreated
                // binds the player later.
                if (mSurfaceHolder != null) {
                    bindSurfaceHolder(mMediaPlayer, mSurfaceHolder, null);
                }
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setScreenOnWhilePlaying(true);
                // Marks the start of the measured video connection time reported by the prepared
                // and error listeners.
                mPrepareStartTime = System.currentTimeMillis();
                if (mRequestManager != null) {
                    mRequestManager.setStartNetData("videoUrl", mVideoPath, mPrepareStartTime);
                }
                mMediaPlayer.prepareAsync();
                // While the state is STATE_PREPARING, start() does nothing but record the target.
                // onPrepared moves the state on and calls start().
                ijkVideoView.setmCurrentState(STATE_PREPARING);
            } else {
                LogUtils.e(TAG, "mVideoPath is null!");
            }

            if (!TextUtils.isEmpty(mAudioPath)) {
                AudioManager mAudioManager = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
                // Audio focus is requested with no change listener. doRelease abandons it with the
                // same null listener.
                int result = mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                LogUtils.i(TAG, "AudioManager===result=>" + result);
                // 声音配置
                mAudioPlayer = createPlayer(true);
                mAudioPlayer.setOnPreparedListener(mAudioPreparedListener);
                mAudioPlayer.setOnErrorListener(mAudioErrorListener);

                LogUtils.i(TAG, "createPlayer===mAudioPlayer");
                CountlyUtil.recordEvent("12086");
                mAudioPlayer.setDataSource(mAppContext, Uri.parse(mAudioPath), null);
                mAudioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mAudioPrepareStartTime = System.currentTimeMillis();
                LogUtils.e(TAG, "audioUrl:" + mAudioPrepareStartTime);
                if (mRequestManager != null) {
                    mRequestManager.setStartNetData("audioUrl", mAudioPath, mAudioPrepareStartTime);
                }
                mAudioPlayer.prepareAsync();
                // Re-applies the host's current mute flag to the setup for the new audio player.
                if (ijkVideoView != null) ijkVideoView.setAudioMute(ijkVideoView.isAudioMute());
            } else {
                LogUtils.e(TAG, "mAudioPath is null!");
            }
        } catch (Exception ex) {
            LogUtils.e(TAG, "Unable to open content: " + mVideoPath, ex);
            cancelFirstFrameTimer();
            ijkVideoView.setmCurrentState(STATE_ERROR);
            ijkVideoView.setmTargetState(STATE_ERROR);
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            CountlyUtil.recordErrorEvent("openVideoAndAudio:: mMediaPlayer error=>" + Log.getStackTraceString(ex));
        }
    }

    /**
     * Builds a new, unprepared IjkMediaPlayer tuned for live playback, used for both streams. As a
     * side effect it recomputes mVideoRotationDegree from the orientation. Rotation options depend
     * on the render view present at that moment, so the render view must be set first.
     */
    public IMediaPlayer createPlayer(boolean isAudio) {
        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
        LogUtils.e(TAG, "screenCap useSurfaceTextureFlag: " + (Constants.USE_SURFACE_TEXTURE_FLAG > 0));
        ijkMediaPlayer.setUseSurfaceTextureFlag(Constants.USE_SURFACE_TEXTURE_FLAG > 0);
        // The native first-frame callback is passed on to CcallJava.notifyFirstFrameRendering.
        ijkMediaPlayer.setFirstFrameRenderedCallback(new ijkFrameRenderingStartedCallback() {
            @Override
            public void FrameRenderingStarted() {
                CcallJava.notifyFirstFrameRendering();
            }
        });
        // Native logging is verbose in debug builds and limited to warnings otherwise.
        if (Constants.IS_DEBUG) {
            CcallJava.setIjkplayLog(true);
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
        } else {
            CcallJava.setIjkplayLog(false);
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_WARN);
        }

        LogUtils.d(TAG, "rtmp mediacodec: " + ((ijkVideoView.getDecodeType() == 1) ? "硬解码" : "软解码"));
        //硬件解码开关
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", ijkVideoView.getDecodeType());
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1);
        //设置视频格式为RV32
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        //视频帧处理不过来的时候丢弃一些帧达到同步的效果
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        //准备完成后不自动播放
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        //开启跳帧模式，当cpu的消耗达到code-feed-back的100%的时候，会跳过环路滤波的部分。
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);

        // Packet buffering is off, the high-water marks are zero, and the frame queue and buffer
        // size are capped, which limits how much data is held before and during playback.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "first-high-water-mark-ms", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "next-high-water-mark-ms", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "last-high-water-mark-ms", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 60);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 1024 * 1024);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "video-pictq-size", 60);


        // Small probe and analysis limits, so opening the stream does not wait for long format
        // detection.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 1024);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fpsprobesize", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "formatprobesize", 0);

        // The audio player gets the nobuffer flag, and only the video player is told to handle
        // resolution changes in the codec.
        if (isAudio) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer");
        } else {
            // support resolution change
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
        }

        mVideoRotationDegree = (getScreenOrientation() == ScreenOrientation.PORTRAIT) ? 90 : 0;
        // Rotation is set through player options only for a SurfaceRenderView in portrait. Other
        // render views get it from setVideoRotation in setRenderView and in the info listener.
        if (mRenderView instanceof SurfaceRenderView && mVideoRotationDegree > 0) {
            LogUtils.e(TAG, "amc degree create " + mVideoRotationDegree);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    "rotate-layout", mVideoRotationDegree);
            // support rotate layout
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    "mediacodec-auto-rotate", 1);
        }
        return ijkMediaPlayer;
    }

    /**
     * Returns the requested player only when the app's package name contains the fixed string;
     * otherwise it returns null for both.
     */
    public IMediaPlayer getIMediaPlayer(boolean isAudio) {
        return mAppContext.getPackageName().contains("com.privilin.me.saas_sdk") ?
                isAudio ? mAudioPlayer : mMediaPlayer : null;
    }

    /**
     * Entry point for a new stream. It checks both URLs, rewrites them through DNS, loads the
     * native libraries, applies meta-info tuning and the frame delay, then opens both players. It
     * ends by setting the target state to PLAYING, which the prepared callback needs before it
     * starts playback.
     */
    protected void startPlay(String videoUrl, String audioUrl) {
        LogUtils.i(TAG, "startPlay===>" + videoUrl + "===audioPath==>" + audioUrl);
        if (TextUtils.isEmpty(videoUrl) || TextUtils.isEmpty(audioUrl) || ijkVideoView == null) {
            CountlyUtil.recordErrorEvent("startPlay got bad videoPath: " + videoUrl + " OR bad audioPath: " + audioUrl);
            return;
        }
        //replace videoUrl with DnsManager supported url
        convertVideoAndAudioPath(videoUrl, audioUrl);
        // loadLibrariesOnce loads the native libraries only on its first call. The profile begun
        // here is ended in stopPlay.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("player/libijkplayer_privilin.so");
        // Missing or empty values take defaults: detect_interval becomes "500",
        // frameDelayInfo_triggerDelayTimeSinceLastCheck becomes "150", and the other keys become
        // "0". The last two values are only logged.
        if (mMetaInfos != null) {
            String autoSwitchDuration = mMetaInfos.get("switchBR_duration");
            ijkVideoView.setmAutoSwitchDuration(TextUtils.isEmpty(autoSwitchDuration) ? "0" : autoSwitchDuration);
            String autoSwitchDetectInterval = mMetaInfos.get("detect_interval");
            ijkVideoView.setmAutoSwitchDetectInterval(TextUtils.isEmpty(autoSwitchDetectInterval) ? "500" : autoSwitchDetectInterval);
            String autoSwitchPlayTimeDelay = mMetaInfos.get("frameDelayInfo_triggerDelayTimeSinceLastCheck");
            ijkVideoView.setmAutoSwitchPlayTimeDelay(TextUtils.isEmpty(autoSwitchPlayTimeDelay) ? "150" : autoSwitchPlayTimeDelay);
            String autoSwitchFrozentime = mMetaInfos.get("switchBR_frozentime");
            ijkVideoView.setmAutoSwitchFrozentime(TextUtils.isEmpty(autoSwitchFrozentime) ? "0" : autoSwitchFrozentime);
            String delayCalculateInterval = mMetaInfos.get("frameDelayInfo_interval");
            ijkVideoView.setmDelayCalculateInterval(TextUtils.isEmpty(delayCalculateInterval) ? "0" : delayCalculateInterval);
            String frameDelayInfo_isReportDetailInfo = mMetaInfos.get("frameDelayInfo_isReportDetailInfo");
            frameDelayInfo_isReportDetailInfo = TextUtils.isEmpty(frameDelayInfo_isReportDetailInfo) ? "0" : frameDelayInfo_isReportDetailInfo;
            String frameDelayStartDelayTime = mMetaInfos.get("frameDelayStartDelayTime");
            frameDelayStartDelayTime = TextUtils.isEmpty(frameDelayStartDelayTime) ? "0" : frameDelayStartDelayTime;
            LogUtils.d(TAG, "mAutoSwitchDuration = " + ijkVideoView.getmAutoSwitchDuration()
                    + ";mAutoSwitchDetectInterval = " + ijkVideoView.getmAutoSwitchDetectInterval()
                    + ";mAutoSwitchPlayTimeDelay = " + ijkVideoView.getmAutoSwitchPlayTimeDelay()
                    + ";mAutoSwitchFrozentime = " + ijkVideoView.getmAutoSwitchFrozentime()
                    + ";mDelayCalculateInterval = " + ijkVideoView.getmDelayCalculateInterval()
                    + ";mFrameDelayInfo_isReportDetailInfo = " + frameDelayInfo_isReportDetailInfo
                    + ";mFrameDelayStartDelayTime = " + frameDelayStartDelayTime + ";");
        }


        // Registers this player for native frame-delay callbacks; stopPlay unregisters it.
        CcallJava.setOnFrameDelayListener(this);
        // Only a positive integer delay_time is passed to the native side. A non-numeric value is
        // logged and reported, and zero or negative values are ignored.
        String roundDelayMillis = getMetaInfoByKey("delay_time");
        if (!TextUtils.isEmpty(roundDelayMillis)) {
            try {
                int delayTimeMillis = Integer.parseInt(roundDelayMillis);
                if (delayTimeMillis > 0) {
                    LogUtils.i(TAG, "setFrameDelayMillis===>" + delayTimeMillis
                            + "return==>:" + CcallJava.setFrameDelayMillis(delayTimeMillis));
                }
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, e.toString());
                CountlyUtil.recordErrorEvent("delayTimeMillis::NumberFormatException=>" + Log.getStackTraceString(e));
            }
        }
        // Right after opening, the video player is still preparing, so start() only records the
        // target. The real start happens in onPrepared.
        setVideoURI();
        TimeUtil.MediaCodecCreate = System.currentTimeMillis();
        start();
        ijkVideoView.setmTargetState(STATE_PLAYING);
    }

    /**
     * Synchronized on this object so the surface-destroyed thread and calls from elsewhere do not
     * release at the same time. It resets and releases each existing player and sets STATE_IDLE
     * only if a video player existed. It also abandons audio focus and cancels any upload on the
     * host's cloud file manager, and the release listener is called even when no player exists.
     */
    private void doRelease(boolean cleartargetstate, boolean cancelFirstFrameTimer) {
        synchronized (this) {
            if (cancelFirstFrameTimer) {
                cancelFirstFrameTimer();
            }
            onPlayerRelease();
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
                ijkVideoView.setmCurrentState(STATE_IDLE);
                // Passing false keeps the target state, which openVideoAndAudio relies on when it
                // reopens.
                if (cleartargetstate) {
                    ijkVideoView.setmTargetState(STATE_IDLE);
                }
            }
            if (mAudioPlayer != null) {
                mAudioPlayer.reset();
                mAudioPlayer.release();
                mAudioPlayer = null;
            }
            AudioManager mAudioManager = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.abandonAudioFocus(null);

            if (ijkVideoView != null && ijkVideoView.getmCloudFileManager() != null) {
                ijkVideoView.getmCloudFileManager().cancel(CloudOperation.UPLOAD);
            }
        }
    }

    protected String getString(int id) {
        return mAppContext.getResources().getString(id);
    }

    public String getStreamUrl() {
        return mVideoPath;
    }

    /**
     * Stores the caller's map itself, and it must be set before startPlay for the tuning values to
     * apply.
     */
    public void initMetaInfo(HashMap<String, String> metaInfos) {
        this.mMetaInfos = metaInfos;
    }

    /**
     * prompt_network_unavailable:没有网络时的提示
     */
    protected String getMetaInfoByKey(String key) {
        LogUtils.i(TAG, "==getMetaInfoByKey====" + key);
        // Uses an empty second argument for StringUtils.replaceString.
        return getMetaInfoByKey(key, "");
    }

    /**
     * prompt_network_unavailable:没有网络时的提示
     */
    protected String getMetaInfoByKey(String key, String value) {
        // With a map, the stored value is used, and it is null when the key is absent. Without a
        // map, only prompt_network_unavailable gets a value, the localized resource string; every
        // other key stays "". Empty results are reported as errors except for
        // bw_check_large_file_url. The final text is what StringUtils.replaceString returns for
        // result and value.
        LogUtils.i(TAG, "==getMetaInfoByKey====key===" + key + "===value===" + value);
        String result = "";
        if (mMetaInfos != null) {
            if (!TextUtils.isEmpty(key)) {
                result = mMetaInfos.get(key);
                if (TextUtils.isEmpty(result) && !"bw_check_large_file_url".equals(key)) {
                    CountlyUtil.recordErrorEvent("getMetaInfoByKey::" + "key = " + key + "value is null");
                }
            }

        } else {
            LogUtils.e(TAG, "==getMetaInfoByKey====mMetaInfos == null");
            if ("prompt_network_unavailable".equals(key)) {
                result = mAppContext.getResources().getString(R.string.privilin_hmcp_network_unavailable_prompt);
            } else if (key.equals("revolveTime")) {

            }
            if (!"bw_check_large_file_url".equals(key))
                CountlyUtil.recordErrorEvent("getMetaInfoByKey::" + "key = " + key + "value is null");
        }
        result = StringUtils.replaceString(result, value);
        LogUtils.i(TAG, "==getMetaInfoByKey====tip==value=" + result);
        return result;
    }

    protected void rePlay() {

    }

    /**
     * Swaps the stored screen width and height when they disagree with the orientation: landscape
     * needs width at least height, and portrait needs width at most height. For example, 1080x1920
     * in landscape becomes 1920x1080. A zero size is first filled from ConfigUtil.
     */
    public void setImageSize() {
        if (ijkVideoView == null) return;
        if (ijkVideoView.getScreenWidth() == 0 && ijkVideoView.getScreenHeight() == 0) {
            ijkVideoView.setScreenWidth(ConfigUtil.getScreenWidth(mAppContext));
            ijkVideoView.setScreenHeight(ConfigUtil.getScreenHeight(mAppContext));
        }
        boolean isReverse;
        if (getScreenOrientation() == ScreenOrientation.LANDSCAPE) {
            isReverse = ijkVideoView.getScreenWidth() < ijkVideoView.getScreenHeight();
        } else {
            isReverse = ijkVideoView.getScreenWidth() > ijkVideoView.getScreenHeight();
        }
        if (isReverse) {
            int tempW = ijkVideoView.getScreenWidth();
            ijkVideoView.setScreenWidth(ijkVideoView.getScreenHeight());
            ijkVideoView.setScreenHeight(tempW);
        }

        LogUtils.e(TAG, "setImageSize" + "  mOrientation = " + getScreenOrientation() +
                ":" + ijkVideoView.getScreenWidth() + ":" + ijkVideoView.getScreenHeight());
    }

    /**
     * True only when both players and the host exist and the state is not error, idle or
     * preparing. That leaves prepared, playing, paused and completed.
     */
    protected boolean isInPlaybackState() {
        return mMediaPlayer != null && mAudioPlayer != null && ijkVideoView != null
                && ijkVideoView.getmCurrentState() != STATE_ERROR
                && ijkVideoView.getmCurrentState() != STATE_IDLE
                && ijkVideoView.getmCurrentState() != STATE_PREPARING;
    }


    /**
     * Hides the input method, resets the cloud play info and notifies the stop listener. When no
     * stream paths are set it returns there, leaving the players untouched. Otherwise it
     * optionally rebuilds the render view, releases both players and unregisters from native
     * callbacks. Finally it ends native profiling and clears the paths, which makes start() a
     * no-op until the next startPlay.
     */
    protected void stopPlay(boolean finish) {
        HmIMEManager.getInstance().hideInput();
        if (ijkVideoView == null) {
            return;
        }
        ijkVideoView.setStartIM(false);
        LogUtils.i(TAG, "==stopPlay===" + mVideoPath + "===audioPath==>" + mAudioPath);
        ijkVideoView.getCloudPlayInfo().reset();
        onPlayerStop();
        if (TextUtils.isEmpty(mVideoPath) || TextUtils.isEmpty(mAudioPath)) {
            return;
        }
        // With finish true the render view is recreated before the players are released.
        if (finish) {
            initRenders();
        }
        stopPlayback();
        CcallJava.setOnFrameDelayListener(null);
        // stopPlayback has already released the players, so this second pass only repeats the
        // release listener call, the abandoning of audio focus and the upload cancel.
        release(true);
        IjkMediaPlayer.native_profileEnd();
        mVideoPath = null;
        mAudioPath = null;
    }

    protected void stopPlay() {
        stopPlay(true);
    }

    protected void onPlayerStop() {
        if (hmcpVideoPlayerListener != null) {
            hmcpVideoPlayerListener.onPlayerStop();
        }
    }

    protected void onPlayerRelease() {
        if (hmcpVideoPlayerListener != null) {
            hmcpVideoPlayerListener.onPlayerRelease();
        }
    }

    /**
     * Starts the video player only once it is prepared and not already playing, and it always
     * records PLAYING as the target. Before calling start() on the video player it sends UI
     * message 2, unless the host's app type is APK_TYPE_POOL_BINTANG. When it is not ready yet,
     * onPrepared or onSurfaceChanged call it again later.
     */
    @Override
    public void start() {
        if (TextUtils.isEmpty(mVideoPath) || TextUtils.isEmpty(mAudioPath) || ijkVideoView == null) {
            return;
        }
        LogUtils.i(TAG, "===start====" + isInPlaybackState() + " mCurrentStat: " + ijkVideoView.getmCurrentState());
        if (isInPlaybackState() && ijkVideoView.getmCurrentState() != STATE_PLAYING) {
            if (ijkVideoView.getCurrentApkType() != APK_TYPE_POOL_BINTANG) {
                UiMessageSend(ijkVideoView.getCallbackData(2, ""));
            }
            LogUtils.i(TAG, "==mMediaPlayer===start====");
            mMediaPlayer.start();
            // When the requested resolution id differs from the one last played, the start is
            // reported as a resolution change with the new id and peak bit rate; otherwise it is
            // reported as a plain play with the requested peak rate or "". Copying the requested
            // resolution into the current one afterwards makes the change message fire only once.
            if (ijkVideoView.getCurResolution() != null && ijkVideoView.getSetResolution() != null
                    && ijkVideoView.getCurResolution().id != ijkVideoView.getSetResolution().id) {
                LogUtils.i(TAG, "===isNeedShowSwitchSuccess====");
                com.alibaba.fastjson.JSONObject body = new com.alibaba.fastjson.JSONObject();
                body.put(mAppContext.getString(R.string.privilin_hmcp_scene_result), 1);
                body.put(mAppContext.getString(R.string.privilin_hmcp_scene_cur_id),
                        ijkVideoView.getSetResolution().id);
                body.put(mAppContext.getString(R.string.privilin_hmcp_scene_cur_rate),
                        ijkVideoView.getSetResolution().peakBitRate);
                sendSceneChangedMessage(mAppContext.getString(R.string.privilin_hmcp_scene_cred), body.toJSONString());
            } else {
                com.alibaba.fastjson.JSONObject body = new com.alibaba.fastjson.JSONObject();
                String curRate = ijkVideoView.getSetResolution() != null
                        ? ijkVideoView.getSetResolution().peakBitRate : "";
                body.put(mAppContext.getString(R.string.privilin_hmcp_scene_cur_rate), curRate);
                sendSceneChangedMessage(mAppContext.getString(R.string.privilin_hmcp_scene_play), body.toJSONString());
            }
            ijkVideoView.setmCurrentState(STATE_PLAYING);
            ijkVideoView.setmCurResolution(ijkVideoView.getSetResolution());
        }
        ijkVideoView.setmTargetState(STATE_PLAYING);
    }

    public void pause() {
        if (!TextUtils.isEmpty(mVideoPath) && !TextUtils.isEmpty(mAudioPath)) {
            LogUtils.i(TAG, "===pause====");
        }
    }

    /**
     * doRelease with the first-frame timer always cancelled; the argument decides whether the
     * target state is also cleared.
     */
    public void release(boolean cleartargetstate) {
        doRelease(cleartargetstate, true);
    }

    /**
     * Only detaches the video player's display; both players keep running.
     */
    public void releaseWithoutStop() {
        if (mMediaPlayer != null)
            mMediaPlayer.setDisplay(null);
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public boolean canPause() {
        return mCanPause;
    }

    public boolean canSeekBackward() {
        return mCanSeekBack;
    }

    public boolean canSeekForward() {
        return mCanSeekForward;
    }

    /**
     * Called from native code when the first frame arrives. It cancels the timeout first, so the
     * timer cannot fire after a frame has been shown. It then notifies the listener, records the
     * time and, unless the app type is APK_TYPE_POOL_BINTANG, reports the scene and posts UI
     * message 102 to mHandler.
     */
    @Override
    public void onFirstFrameArrival() {

        cancelFirstFrameTimer();
        if (ijkVideoView == null) return;
        if (hmcpVideoPlayerListener != null) {
            hmcpVideoPlayerListener.onFirstFrameArrival();
        }

        TimeUtil.FirstFrameArrival = System.currentTimeMillis();
        LogUtils.i(TAG, TimeUtil.logString());
        if (ijkVideoView.getCurrentApkType() != APK_TYPE_POOL_BINTANG) {

            LogUtils.e(TAG, "timeframe---onFirstFrameArrival");
            CountlyUtil.recordEvent("12045");

            SendSceneState.firstFrameArrival(mAppContext, ijkVideoView.getHmcpPlayerListener());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    UiMessageSend(ijkVideoView.getCallbackData(102, ""));
                }
            });

        }
    }

    @Override
    public void notifyRtmpFrameDelayInfo(FrameDelayInfo info) {
        if (ijkVideoView != null) {
            ijkVideoView.notifyRtmpFrameDelayInfo(info);
        }
    }

    protected void CloudStateSend(int state) {
        if (ijkVideoView != null) {
            ijkVideoView.CloudStateSend(state);
        }
    }

    protected void UiMessageSend(String jsonMessage) {
        if (ijkVideoView != null) {
            ijkVideoView.UiMessageSend(jsonMessage);
        }
    }

    /**
     * Both players must exist and the state must allow playback before the video player's own flag
     * is asked.
     */
    public boolean isPlaying() {
        return (isInPlaybackState() && mMediaPlayer.isPlaying());
    }

    /**
     * Returns -1 until the players are ready.
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getDuration();
        }

        return -1;
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * When ready, it seeks at once and clears any pending seek. Otherwise it only stores the
     * position, replayed after preparation or after a matching surface change. A later call before
     * that overwrites the stored value.
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mSeekStartTime = System.currentTimeMillis();
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public int getBufferPercentage() {
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Falls back to landscape when there is no host, which also makes the rotation 0.
     */
    public ScreenOrientation getScreenOrientation() {
        return ijkVideoView == null ? ScreenOrientation.LANDSCAPE : ijkVideoView.getScreenOrientation();
    }

    /**
     * The turn*Sound methods set both channels of the audio player only, to 0.2, 1.0 or 0.0, and
     * store the value on the host. Without an audio player they do nothing.
     */
    public void turnDownSound() {
        LogUtils.i(TAG, "===turnDownSound====");
        if (mAudioPlayer != null) {
            float currentSound = 0.2f;
            mAudioPlayer.setVolume(currentSound, currentSound);
            if (ijkVideoView != null) ijkVideoView.setCurrentSound(currentSound);
        }
    }

    public void turnOnSound() {
        if (mAudioPlayer != null) {
            float currentSound = 1.0f;
            mAudioPlayer.setVolume(currentSound, currentSound);
            if (ijkVideoView != null) ijkVideoView.setCurrentSound(currentSound);
        }
    }

    public void turnOffSound() {
        if (mAudioPlayer != null) {
            float currentSound = 0.0f;
            mAudioPlayer.setVolume(currentSound, currentSound);
            if (ijkVideoView != null) ijkVideoView.setCurrentSound(currentSound);
        }
    }

    /**
     * After faultTolerant trims the text, it expects exactly two parts split on '|', each recorded
     * as its own event; any other count is reported as an error. For example, "x|y" records "x"
     * and "y".
     */
    public void reportFrameDelayInfo(String info) {
        LogUtils.e(TAG, "--------reportFrameDelayInfo = " + info);
        String data[] = faultTolerant(info).split("\\|");
        if (data.length == 2) {
            CountlyUtil.recordEvent("12037", data[0]);
            CountlyUtil.recordEvent("12042", data[1]);
        } else {
            LogUtils.d(TAG, "reportFrameDelayInfo error len = " + data.length);
            String msg = "reportFrameDelayInfo::" + info;
            CountlyUtil.recordErrorEvent(msg);
        }
    }

    /**
     * Returns the smallest peakBitRate as its original string, comparing the values as integers.
     * For ["3000", "1500", "2000"] it returns "1500". An empty list gives "" and a null list gives
     * null. A peakBitRate that is not a number makes Integer.parseInt throw to the caller.
     */
    public String getMinBitRate(List<ResolutionInfo> resolutionInfoList) {
        if (resolutionInfoList == null) return null;
        String minBitRate = "";
        int num = resolutionInfoList.size();
        for (int i = 0; i < num; i++) {
            ResolutionInfo resolution = resolutionInfoList.get(i);
            if (minBitRate.isEmpty()) {
                minBitRate = resolution.peakBitRate;
            } else {
                int peakBitRateValue = Integer.parseInt(resolution.peakBitRate);
                if (Integer.parseInt(minBitRate) > peakBitRateValue) {
                    minBitRate = resolution.peakBitRate;
                }
            }
        }
        return minBitRate;
    }

    /**
     * When both bitRate and id are empty, it returns the first entry whose defaultChoice is "1"
     * and records its id on the host. Otherwise it returns the first entry matching bitRate by
     * peakBitRate or matching id. With no match it returns null.
     */
    public ResolutionInfo getResolution(List<ResolutionInfo> info, String bitRate, String id) {
        if (info == null) {
            return null;
        }
        for (int i = 0; i < info.size(); i++) {
            ResolutionInfo res = info.get(i);
            if (TextUtils.isEmpty(bitRate) && TextUtils.isEmpty(id) && res.defaultChoice.equals("1")) {
                ijkVideoView.setCurrenteResolutionID(res.id);
                return res;
            }
            if (bitRate != null && bitRate.equals(res.peakBitRate) ||
                    id != null && id.equals(res.id)) {
                return res;
            }
        }
        return null;
    }


    /**
     * Native frame-delay report. It estimates the current speed, records the delay figures and
     * refreshes the minimum resolution, then posts a scene message to mHandler. When not already
     * at the minimum and flagAutoSwitchBitRate is "1", the posted task also selects the minimum
     * resolution.
     */
    @Override
    public void onFrameDelay(int delayMillis, int delayPercent, int delayCount,
                             float dropFrameRate) {
        if (ijkVideoView == null || ijkVideoView.getSetResolution() == null) {
            LogUtils.e(TAG, "===onFrameDelay====" + "resolution level===>mCurResolution == null");
            return;
        }
        // The current bit rate scaled by the share of frames kept. For example, a resolution
        // bitRate of "4000000" gives 500 from getCurrentBitRate, and a dropFrameRate of 0.2 gives
        // (int)(500 * 0.8) = 400.
        int mCurrentSpeed = (int) (((float) getCurrentBitRate()) * (1.0f - dropFrameRate));
        LogUtils.d(TAG, "===onFrameDelay====mBitRate = " + mBitRate +
                " :mCurrentSpeed===>" + mCurrentSpeed + " :scale====>" + dropFrameRate);
        CountlyUtil.recordEvent("12038",
                delayMillis + "," + delayPercent + "," + delayCount);
        mMinResolutionLevel = getMinBitRate(ijkVideoView.getResolutionList());
        ijkVideoView.setmDelayThresholdPercent("" + delayPercent);

        // The flag is captured once here and used inside the posted task, where true is sent as
        // "0" and false as "1".
        final boolean isLessMinimum = ConfigUtil.isAllowedPlay(mCurrentSpeed);

        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    com.alibaba.fastjson.JSONObject body = new com.alibaba.fastjson.JSONObject();
                    // At the minimum level only the scene values are sent. Otherwise, with
                    // auto-switch enabled, it marks the switch as automatic, selects the minimum
                    // entry by peak bit rate and sends UI message 25 with the speed and level. It
                    // then calls onSwitchResolution with switch type 1.
                    if (ijkVideoView.getSetResolution().peakBitRate.equals(mMinResolutionLevel)) {
                        body.put(mAppContext.getString(R.string.privilin_hmcp_scene_minimum), SCENE_YES);
                        body.put(mAppContext.getString(R.string.privilin_hmcp_scene_delay_less_minimum),
                                isLessMinimum ? "0" : "1");
                    } else {
                        body.put(mAppContext.getString(R.string.privilin_hmcp_scene_minimum), SCENE_NO);
                        body.put(mAppContext.getString(R.string.privilin_hmcp_scene_delay_less_minimum),
                                isLessMinimum ? "0" : "1");
                        if (mMetaInfos != null) {
                            String auto = mMetaInfos.get("flagAutoSwitchBitRate");
                            if (auto != null && auto.equals("1")) {
                                ijkVideoView.setmSwitchAuto(true);
                                ResolutionInfo info = getResolution(ijkVideoView.getResolutionList(), mMinResolutionLevel, null);
                                ijkVideoView.setResolutionInfo(info);
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("mCurrentSpeed", mCurrentSpeed);
                                    object.put("mMinResolutionLevel", mMinResolutionLevel);
                                    if (ijkVideoView != null) {
                                        UiMessageSend(ijkVideoView.getCallbackData(25, object.toString()));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                onSwitchResolution(1, ijkVideoView.getResolutionInfo(), 0);
                            }
                        }
                    }
                    sendSceneChangedMessage(mAppContext.getString(R.string.
                            privilin_hmcp_scene_crtp), body.toJSONString());
                }
            });
        }
    }

    /**
     * Native statistics callback, posted to mHandler before use. Type 0 stores the bit rate and
     * frame size, type 1 the frame rate and type 2 mPlayerDecodeTime. For type 2, values above 25
     * go to the player listener as a random number from 20 to 24, while the stored field keeps the
     * raw value.
     */
    @Override
    public void notifyStasticInfo(final int type, final long value, final String data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ijkVideoView != null) {
                    if (ijkVideoView.getHmcpPlayerListener() != null) {
                        long reportvalue = value;
                        if (type == 2) {
                            if (value > 25) {
                                reportvalue = new Random().nextInt(5) + 20;
                            }
                        }
                        ijkVideoView.getHmcpPlayerListener().onPlayStatus(type, reportvalue, data);
                    }

                    if (type == 0) {
                        ijkVideoView.setmPlayerBitRate(value);
                        mPlayerFrameSize = data;
                    } else if (type == 1) {
                        ijkVideoView.setmPlayerFPS(value);
                    } else if (type == 2) {
                        mPlayerDecodeTime = value;
                    }
                }
            }
        });
    }

    /**
     * ===== 分辨率 =========
     * 切换分辨率的类型：0 代表普通的切换分辨率；1.代表自动切换分辨率
     *
     * @param switchType 是自动切换还是手动切换
     * @param info       需要切换的分辨率
     */
    public boolean onSwitchResolution(int switchType, ResolutionInfo info, int times) {
        return false;
    }

    public void sendSceneChangedMessage(String state, String body) {
        if (ijkVideoView != null) {
            ijkVideoView.sendSceneChangedMessage(state, body);
        }
    }

    /**
     * Parses the requested resolution's bitRate and divides it by 8000 with integer division;
     * "8000000" gives 1000. Any parse failure, including a missing resolution, is logged and
     * reported and leaves 0. Without a host it returns 0.
     */
    public int getCurrentBitRate() {
        int bitRate = 0;
        if (ijkVideoView != null) {
            try {
                bitRate = Integer.parseInt(ijkVideoView.getSetResolution().bitRate);
            } catch (Exception e) {
                String resultMsg = "getCurrentBitRate::" + Log.getStackTraceString(e);
                CountlyUtil.recordErrorEvent(resultMsg);
                LogUtils.e(TAG, "getCurrentBitRate -------" + Log.getStackTraceString(e));
            }
            bitRate = bitRate / 8000;
        }
        return bitRate;
    }

    private int mCurrentAspectRatioIndex = 0;
    /**
     * Aspect-ratio modes passed to the render view, cycled in this order by toggleAspectRatio.
     */
    private static final int[] s_allAspectRatio = {0, 1, 2, 4, 5};

    private int mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex];

    /**
     * Moves to the next mode and wraps at the end, so index 4 returns to 0. The result is applied
     * to the current render view and is copied to any render view created later.
     */
    public int toggleAspectRatio() {
        mCurrentAspectRatioIndex++;
        mCurrentAspectRatioIndex %= s_allAspectRatio.length;

        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex];
        if (mRenderView != null) {
            mRenderView.setAspectRatio(mCurrentAspectRatio);
        }

        return mCurrentAspectRatio;
    }

}
