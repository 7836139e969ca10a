package com.netease.gl.compfeed.cclive.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.match.adapter.SurfaceTextureAdapter;
import com.netease.gl.servicecc.ICCPlayerCallback;
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant;
import com.netease.gl.servicecc.entity.CCLiveEntity;

/**
 * 直播卡片的预览播放：把 CC 播放器挂到卡片的 fl_live_player 上静音自动播放，
 * 首帧到达后隐藏封面；停止时回调本次播放时长（秒）用于 liveAutoPlay 埋点。
 */
public class LiveStreamPreviewHolder implements LivePreviewMuteManager.OnMuteStateChangeListener {

    /** 播放器首帧渲染 */
    private static final int EVENT_FIRST_FRAME = 1;
    /** 视频尺寸就绪 */
    private static final int EVENT_VIDEO_SIZE = 5;
    /** 播放出错 */
    private static final int EVENT_ERROR = 100;

    public interface OnPreviewStopListener {
        void onPreviewStop(CCLiveEntity liveEntity, long playTimeSeconds);
    }

    private final View itemView;
    private final ImageView ivCover;
    private final TextView tvLiveName;
    private final FrameLayout flLivePlayer;
    private final CCLiveEntity liveEntity;
    private String source;
    private OnPreviewStopListener onPreviewStopListener;
    private Context playerContext;
    private boolean attached;
    private boolean playing;
    private boolean previewRequested;
    private long playStartTime;

    public LiveStreamPreviewHolder(View itemView, ImageView ivCover, TextView tvLiveName,
                                   FrameLayout flLivePlayer, CCLiveEntity liveEntity) {
        this.itemView = itemView;
        this.ivCover = ivCover;
        this.tvLiveName = tvLiveName;
        this.flLivePlayer = flLivePlayer;
        this.liveEntity = liveEntity;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setOnPreviewStopListener(OnPreviewStopListener listener) {
        this.onPreviewStopListener = listener;
    }

    public void startPreview() {
        startPreview(itemView.getContext());
    }

    public void startPreview(Activity activity) {
        startPreview((Context) activity);
    }

    private void startPreview(Context context) {
        if (liveEntity == null || flLivePlayer == null || playing) {
            return;
        }
        playerContext = context;
        previewRequested = true;
        LivePreviewMuteManager.getInstance().addListener(this);
        Sdks.serviceCCSdk.businessTransfer().initCCLivePlugin(context, () -> {
            if (playerContext == null || !previewRequested) {
                return;
            }
            flLivePlayer.setVisibility(View.VISIBLE);
            Sdks.serviceCCSdk.businessTransfer().playerAttach(playerContext, flLivePlayer, new SurfaceTextureAdapter() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    play(surface);
                }
            });
            attached = true;
        }, true);
    }

    private void play(SurfaceTexture surface) {
        if (!attached || playerContext == null || !previewRequested) {
            return;
        }
        playing = true;
        final Context context = playerContext;
        Sdks.serviceCCSdk.businessTransfer().playerStart(
                context,
                liveEntity.getCcId(),
                liveEntity.getCcUid(),
                liveEntity.getRoomId(),
                liveEntity.getChannelId(),
                source,
                CCLiveMotiveConstant.INSTANCE.buildPlayerEntrance(source != null ? source : ""),
                liveEntity.getGameType(),
                surface,
                new ICCPlayerCallback() {
                    @Override
                    public void onEvent(int what, int arg1, int arg2, Object obj) {
                        if (what == EVENT_FIRST_FRAME) {
                            playStartTime = SystemClock.elapsedRealtime();
                            if (ivCover != null) {
                                ivCover.setVisibility(View.INVISIBLE);
                            }
                        } else if (what == EVENT_VIDEO_SIZE) {
                            Sdks.serviceCCSdk.businessTransfer().playerResize(context, arg1, arg2, true);
                            Sdks.serviceCCSdk.businessTransfer().playerMute(context, LivePreviewMuteManager.getInstance().isMuted());
                        } else if (what == EVENT_ERROR) {
                            stopPreview();
                        }
                    }
                });
        Sdks.serviceCCSdk.businessTransfer().playerMute(context, LivePreviewMuteManager.getInstance().isMuted());
    }

    public void stopPreview() {
        previewRequested = false;
        LivePreviewMuteManager.getInstance().removeListener(this);
        if (ivCover != null) {
            ivCover.setVisibility(View.VISIBLE);
        }
        if (!playing) {
            return;
        }
        playing = false;
        Sdks.serviceCCSdk.businessTransfer().playerStop(playerContext, false);
        if (playStartTime > 0) {
            long seconds = (SystemClock.elapsedRealtime() - playStartTime) / 1000;
            playStartTime = 0;
            if (onPreviewStopListener != null) {
                onPreviewStopListener.onPreviewStop(liveEntity, seconds);
            }
        }
    }

    public void release() {
        stopPreview();
        if (attached) {
            attached = false;
            Sdks.serviceCCSdk.businessTransfer().playerDetach(playerContext);
        }
        playerContext = null;
    }

    @Override
    public void onMuteStateChanged(boolean isMuted) {
        if (playing) {
            Sdks.serviceCCSdk.businessTransfer().playerMute(playerContext, isMuted);
        }
    }
}
