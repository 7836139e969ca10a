/*
 * Shows a panel for picking a segment of a music track: it decodes the audio file into a waveform,
 * lets the user drag a range on it, and reports that range in milliseconds through an
 * ActionCallback. initData drives loading and display, while the cancel and done buttons pass
 * control back to the callback. Track length and playback position both come from the shared
 * MusicEditor instance, which the drag listener also updates. The decode and polling subscriptions
 * live in one CompositeDisposable, which is torn down by cancel or by hiding the panel.
 */
package com.netease.gl.servicemusic.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import io.reactivex.Observable;

import tracking.ViewClickTracker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.servicemusic.R;
import com.netease.gl.servicemusic.databinding.ViewVideoMusicCropBinding;
import com.netease.gl.servicemusic.sound.SoundFile;
import com.netease.gl.servicemusic.utils.MusicEditor;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class VideoMusicCropPanel extends ConstraintLayout {

    /**
     * Inflated layout binding, attached to this view in the constructor.
     */
    private ViewVideoMusicCropBinding mBinding;
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActionCallback mCallback;
    /**
     * Set only when a decode succeeds; it lets a later initData with a non-zero start reuse the
     * waveform already drawn instead of decoding again.
     */
    private boolean mHasSuccess;
    /**
     * The range from the last drag on the waveform, reported by the done button; initData does not
     * assign these, so they stay 0 until the user drags.
     */
    private int mStartTimeMs;
    private int mEndTimeMs;
    /**
     * Holds the decode and polling subscriptions; initData replaces it with a new one each time.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public VideoMusicCropPanel(Context context) {
        this(context, null);
    }

    public VideoMusicCropPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoMusicCropPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_video_music_crop, this, true);
        initView();
    }

    private void initView() {
        // Whenever PatchProxy reports a call as supported, this method and the lambdas below
        // return at once and skip their own body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117012, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Giving the root a click listener makes the panel clickable, so taps on its background
        // are consumed here and do not reach views behind it.
        mBinding.getRoot().setOnClickListener(v -> {
            ViewClickTracker.onClick(v);
        });
        mBinding.group.setVisibility(INVISIBLE);
        mBinding.musicCropCancel.setOnClickListener(v -> {
            ViewClickTracker.onClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 117021, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mCallback != null) {
                mCallback.onMusicCropCancel();
            }
        });
        mBinding.musicCropDone.setOnClickListener(v -> {
            ViewClickTracker.onClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 117020, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mCallback != null) {
                mCallback.onMusicCropDone(mStartTimeMs, mEndTimeMs);
            }
        });
        // Assigns the failure image to loading state 8, the state the decode error handler
        // switches to.
        mBinding.loadingWidget.putImageRes(8, R.drawable.pic_defeat);
        mBinding.loadingWidget.setLoadingText("");
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117011, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Disposing stops both the pending decode and the position polling, so neither touches the
        // views afterwards.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    public void initData(String path, int startTimeMs, int endTimeMs) {
        if (PatchProxy.proxy(new Object[]{path, startTimeMs, endTimeMs}, this, changeQuickRedirect, false, 117013, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null path leaves the panel and its subscriptions unchanged.
        if (path == null) {
            return;
        }
        // A fresh container is needed because cancel may have disposed the old one, and RxJava
        // disposes at once anything added to a disposed CompositeDisposable.
        mCompositeDisposable = new CompositeDisposable();
        // Decodes when the range starts at 0 or no earlier decode has succeeded; otherwise the
        // current waveform is kept and only the markers and labels are refreshed.
        if (startTimeMs == 0 || !mHasSuccess) {
            mBinding.group.setVisibility(INVISIBLE);
            mBinding.loadingWidget.onStateChanged(2);
            // Decode the music file off the main thread, then draw its waveform
            Disposable d = Rx2Creator.createObservable(new Callable<SoundFile>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public SoundFile call() throws Exception {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117022, new Class[0], SoundFile.class);
                            if (!result.isSupported) {
                                SoundFile soundFile = SoundFile.create(path, null);
                                if (soundFile == null) {
                                    // Turning a null decode result into an exception sends it to
                                    // the error handler below, which shows the failure state.
                                    throw new NullPointerException(Util.d(""));
                                }
                                return soundFile;
                            }
                            return (SoundFile) result.result;
                        }
                    })
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(soundFile -> {
                        if (PatchProxy.proxy(new Object[]{startTimeMs, endTimeMs, soundFile}, this, changeQuickRedirect, false, 117018, new Class[]{Integer.TYPE, Integer.TYPE, SoundFile.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mHasSuccess = true;
                        mBinding.group.setVisibility(VISIBLE);
                        mBinding.loadingWidget.onStateChanged(1);
                        // start and end arrive as fractions of the track, e.g. with a 180000 ms
                        // track, 0.25 and 0.5 become 45000 and 90000 ms, shown as 45 and 90
                        // seconds, and the new range is pushed to MusicEditor.
                        mBinding.voiceLine.setProgressListener((start, end) -> {
                            if (PatchProxy.proxy(new Object[]{start, end}, this, changeQuickRedirect, false, 117019, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            mStartTimeMs = (int) (MusicEditor.getInstance().getMusicDuration() * start);
                            mEndTimeMs = (int) (MusicEditor.getInstance().getMusicDuration() * end);
                            // Integer division drops the milliseconds before formatting, so 45999
                            // ms shows as 45 seconds.
                            mBinding.musicTimeStartTv.setText(TimeUtil.secToTime(mStartTimeMs / 1000));
                            mBinding.musicTimeEndTv.setText(TimeUtil.secToTime(mEndTimeMs / 1000));
                            MusicEditor.getInstance().musicCropChange(mStartTimeMs, mEndTimeMs);
                        });
                        mBinding.musicTimeStartTv.setText(TimeUtil.secToTime(startTimeMs / 1000));
                        mBinding.musicTimeEndTv.setText(TimeUtil.secToTime(endTimeMs / 1000));
                        mBinding.voiceLine.initData(soundFile.getNumFrames(), soundFile.getFrameGains(), MusicEditor.getInstance().getMusicDuration(), MusicEditor.getInstance().getTotalDuration());
                        startGetMediaProgress();
                        // Skipping the scroll when the duration is 0 avoids a division by zero;
                        // otherwise, for example, a start of 30000 ms in a 120000 ms track scrolls
                        // to 0.25, with 1.0f forcing float division.
                        if (MusicEditor.getInstance().getMusicDuration() != 0) {
                            mBinding.voiceLine.scrollToProgressStart(1.0f * startTimeMs / MusicEditor.getInstance().getMusicDuration());
                        }
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 117017, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        throwable.printStackTrace();
                        // Any decode failure, including the null case above, leaves the group
                        // invisible and mHasSuccess unchanged, so the next initData tries again.
                        mBinding.loadingWidget.onStateChanged(8);
                    });
            mCompositeDisposable.add(d);
        } else {
            mBinding.group.setVisibility(VISIBLE);
            // Polling restarts here because the previous call's subscription was disposed together
            // with the old container.
            startGetMediaProgress();
            if (MusicEditor.getInstance().getMusicDuration() != 0) {
                mBinding.voiceLine.scrollToProgressStart(1.0f * startTimeMs / MusicEditor.getInstance().getMusicDuration());
            }
            mBinding.musicTimeStartTv.setText(TimeUtil.secToTime(startTimeMs / 1000));
            mBinding.musicTimeEndTv.setText(TimeUtil.secToTime(endTimeMs / 1000));
        }
    }

    private void startGetMediaProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117014, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Poll the player position every 30 ms to move the progress marker
        Disposable d = Observable.interval(0, 30, TimeUnit.MILLISECONDS)
                .subscribe(time -> {
                    if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 117016, new Class[]{Long.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    MediaPlayer mediaPlayer = MusicEditor.getInstance().getMusicMediaPlayer();
                    if (mediaPlayer != null) {
                        // Fraction of the track already played, e.g. 15000 ms of a 60000 ms track
                        // gives 0.25.
                        float progress = mediaPlayer.getCurrentPosition() * 1.0f / mediaPlayer.getDuration();
                        mBinding.voiceLine.setProgress(progress);
                    }

                });
        // Every call adds another timer, so this relies on cancel or a new container to stop the
        // earlier ones.
        mCompositeDisposable.add(d);
    }

    public void setCallback(ActionCallback callback) {
        mCallback = callback;
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 117015, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any state other than VISIBLE (INVISIBLE or GONE) also stops loading and polling, so a
        // hidden panel does no background work.
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            cancel();
        }
    }

    /**
     * Receives the result of the two buttons; onMusicCropDone gets the millisecond range from the
     * last drag.
     */
    public interface ActionCallback {
        void onMusicCropCancel();

        void onMusicCropDone(int startTimeMs, int endTimeMs);
    }
}
