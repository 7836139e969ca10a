package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;
import androidx.annotation.OptIn;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MeasureHeightDetect;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoViewPreviewLayoutHelper;
import com.netease.glav.record.MediaRecord;
import com.netease.glav.record.MessageHandler;
import com.netease.xcrash.Util;
import java.util.List;

@OptIn(markerClass = {UnstableApi.class})
public class ShortVideoActivity extends SwipeBackActivity implements View.OnClickListener, MeasureHeightDetect.MeasureHeightListener, MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<String> mListVideoPath;
    private MusicEntity mMusicEntity;

    private Intent mIntentAudioMix = new Intent(Util.d(""));
    private boolean mPreviewing = false;

    private VideoViewPreviewLayoutHelper mViewPreviewLayoutHelper;
    private float mOriginVolume = 1.0f;
    private float mMusicVolume = 1.0f;
    private ExoPlayer simpleExoPlayer;

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    public void playVideos() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120992, new Class[0], Void.TYPE).isSupported || this.mListVideoPath.size() == 0) {
            return;
        }
        MediaSource[] mediaSources = new MediaSource[this.mListVideoPath.size()];
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, androidx.media3.common.util.Util.getUserAgent(this, Util.d("")));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        MediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);
        for (int i = 0; i < this.mListVideoPath.size(); i++) {
            mediaSources[i] = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(this.mListVideoPath.get(i))));
        }
        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource(mediaSources);
        this.simpleExoPlayer.setPlayWhenReady(true);
        this.simpleExoPlayer.prepare(concatenatingMediaSource);
        this.simpleExoPlayer.addListener(new Player.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (PatchProxy.proxy(new Object[]{new Byte(playWhenReady ? (byte) 1 : (byte) 0), new Integer(playbackState)}, this, changeQuickRedirect, false, 121109, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Loop the preview and restart the music when playback ends
                if (playbackState == ExoPlayer.STATE_ENDED) {
                    ShortVideoActivity.this.simpleExoPlayer.seekTo(0, 0);
                    ShortVideoActivity.this.stopMusic();
                    ShortVideoActivity.this.playMusic(ShortVideoActivity.this.mMusicEntity);
                }
            }

            @Override
            public void onRenderedFirstFrame() {

            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                if (PatchProxy.proxy(new Object[]{videoSize}, this, changeQuickRedirect, false, 121108, new Class[]{VideoSize.class}, Void.TYPE).isSupported) {
                    return;
                }
                int width = videoSize.width;
                int height = videoSize.height;
                if (ShortVideoActivity.this.mViewPreviewLayoutHelper != null) {
                    float surfaceViewWidth = ScreenUtil.screenWidth;
                    float surfaceViewHeight = ShortVideoActivity.access$3200(ShortVideoActivity.this);
                    ShortVideoActivity.this.mViewPreviewLayoutHelper.setupPreviewLayout(width, height, surfaceViewWidth, surfaceViewHeight, ShortVideoActivity.access$2400(ShortVideoActivity.this));
                    try {
                        if (simpleExoPlayer != null) {
                            simpleExoPlayer.setVolume(mOriginVolume);
                        }
                    } catch (Throwable e) {

                    }
                }
            }
        });
        if (this.mMusicEntity != null && this.mMusicEntity.isLocal()) {
            playMusic(this.mMusicEntity);
        } else {
            pauseMusic();
        }
    }

    public void resumeMusic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121021, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mPreviewing) {
            this.mIntentAudioMix.putExtra(Util.d(""), 2);
            LocalBroadcastManager.getInstance(this).sendBroadcast(this.mIntentAudioMix);
            return;
        }
        Sdks.serviceMusicSdk.mediaPlayerManager().start();
    }

    private MediaRecord mMediaRecord = null;

    public void setupMediaRecordMusicPlayerImp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mMediaRecord != null) {
            mMediaRecord.setMusicPlayerImp(new MediaRecord.MusicPlayerImp() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void start(String sourcePath) {
                    if (PatchProxy.proxy(new Object[]{sourcePath}, this, changeQuickRedirect, false, 121069, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        Sdks.serviceMusicSdk.mediaPlayerManager().prepare(sourcePath);
                        Sdks.serviceMusicSdk.mediaPlayerManager().start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void resume() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121070, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Sdks.serviceMusicSdk.mediaPlayerManager().start();
                }

                @Override
                public void pause() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121071, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Sdks.serviceMusicSdk.mediaPlayerManager().pause();
                }

                @Override
                public void stop() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121072, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Sdks.serviceMusicSdk.mediaPlayerManager().stop();
                }

                @Override
                public void setMusicVolume(float v) {
                    if (PatchProxy.proxy(new Object[]{new Float(v)}, this, changeQuickRedirect, false, 121073, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    Sdks.serviceMusicSdk.mediaPlayerManager().setMusicVolume(v);
                }
            });
        }
    }

    public void stopMusic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPreviewing) {
            mIntentAudioMix.putExtra(Util.d(""), 4);
            LocalBroadcastManager.getInstance(this).sendBroadcast(mIntentAudioMix);
            return;
        }
        Sdks.serviceMusicSdk.mediaPlayerManager().stop();
    }

    public void stopVideos() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mListVideoPath.size() == 0) {
            return;
        }
        Player player = this.simpleExoPlayer;
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (this.mMusicEntity != null && this.mMusicEntity.isLocal()) {
            stopMusic();
        }
    }

    public class AudioMixVolumeMsgReceiver extends BaseBroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 121132, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onReceive(context, intent);

            try {
                float vol = intent.getFloatExtra(Util.d(""), -1.0F);
                if (vol != -1.0F && mMediaRecord != null) {
                    mMediaRecord.setMusicVolume(vol);
                }

                int playState = intent.getIntExtra(Util.d(""), 0);
                String musicFilePath = intent.getStringExtra(Util.d(""));
                if (playState == 1) {
                    if (mMediaRecord != null && musicFilePath != null) {
                        try {
                            mMediaRecord.startPlayMusic(musicFilePath);
                            mMediaRecord.setMusicVolume(mMusicVolume);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (playState == 2) {
                    if (mMediaRecord != null) {
                        mMediaRecord.resumePlayMusic();
                    }
                } else if (playState == 3) {
                    if (mMediaRecord != null) {
                        mMediaRecord.pausePlayMusic();
                    }
                } else if (playState == 4) {
                    if (mMediaRecord != null) {
                        mMediaRecord.stopPlayMusic();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public class WaitRecordCompleteThenPreviewTask extends AsyncTask<Void, Void, Void> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private WaitRecordCompleteThenPreviewTask() {
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121133, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();

            try {
                if (mMediaRecord != null && !mMediaRecord.isAllVideoDone()) {
                    DialogMaker.showLoadingDialog(ShortVideoActivity.this, Util.d(""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 121134, new Class[]{Void[].class}, Void.class);
            if (result.isSupported) {
                return (Void) result.result;
            }
            try {
                if (mMediaRecord != null && !mMediaRecord.isAllVideoDone()) {
                    long currentTime = SystemClock.elapsedRealtime();

                    // Wait up to 10 seconds for all recorded videos to be finished
                    while (SystemClock.elapsedRealtime() - currentTime < 10000L && !mMediaRecord.isAllVideoDone()) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 121135, new Class[]{Void.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(aVoid);

            try {
                DialogMaker.dismissProgressDialog();
                if (mMediaRecord != null) {
                    if (!mMediaRecord.isAllVideoDone()) {
                        ToastUtil.showToast(getApplicationContext(), AppProfile.getContext().getString(R.string.serviceshortvideo_short_video_activity_2_video_processing));
                    } else {
                        ShortVideoActivity.access$500(ShortVideoActivity.this, null);
                        ShortVideoActivity.access$600(ShortVideoActivity.this);
                        ShortVideoActivity.access$700(ShortVideoActivity.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
