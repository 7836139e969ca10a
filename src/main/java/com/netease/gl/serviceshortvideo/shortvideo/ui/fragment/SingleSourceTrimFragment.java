/*
 * Trims, re-times, rotates or deletes one video or image from the VideoCache list, previewing it
 * in the shared player from VideoEditor. The position from newInstance or update is halved to pick
 * the item. loadMediaSource prepares the player and sets the trim window to the whole source, and
 * once the surface exists queryFrame fills the FrameClipWidget with thumbnails. When they have all
 * arrived, exposedFrameQueryComplete turns true and starts two 20 ms Handler loops: syncProgress
 * moves the widget's progress marker, and limitPlayer keeps playback inside the
 * mStartTimeMs..mEndTimeMs window that the widget listener updates. Complete and cancel both end
 * in finish, which stops the loops, releases the current video and hides the fragment.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.CustomExoPlayer;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;

import com.bumptech.glide.request.transition.Transition;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment;
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.LayoutTrimSourceBinding;
import com.netease.gl.serviceshortvideo.shortvideo.ui.activity.VideoEditActivity;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.FrameClipWidget;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoCache;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.MediaSourceHelper;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.VideoPlayerOfExoPlayer;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SingleSourceTrimFragment extends DiskLogFragment {
    public static final String TAG = SingleSourceTrimFragment.class.getSimpleName();

    /**
     * The item being edited. It stays null when the position argument is missing or negative, and
     * then initView sets nothing up. It is package-private so the separate click listener classes
     * can read and update it.
     */
    VideoSrcItem mSource;
    /**
     * Trim window as offsets in ms from mSource's start time, not absolute positions.
     * loadMediaSource resets it to 0..source length, and the clip widget listener overwrites it.
     */
    long mStartTimeMs, mEndTimeMs;

    /**
     * Message codes for the two self-rescheduling loops that mHandler runs every 20 ms.
     */
    private final static int MSG_SYNC_PROGRESS = 0;

    private final static int MSG_LIMIT_PLAYER = 1;
    LayoutTrimSourceBinding mBinding;

    /**
     * Caller's index. It is halved to pick the video, and (mPosition - 1) / 2 picks the transition
     * slot to refresh; e.g. 3 gives video 1 and slot 1.
     */
    private int mPosition;
    private CommonDialog mTipDialog;
    private Surface mSurface;

    /**
     * Each step re-posts its own message, so both loops keep running until onClipChange,
     * onProgressChange or finish removes them.
     */
    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SYNC_PROGRESS: {
                    syncProgress();
                    break;
                }
                case MSG_LIMIT_PLAYER: {
                    limitPlayer();
                    break;
                }
                default:
                    super.handleMessage(msg);
            }
        }
    };

    private int mTestRateIndex = 0;

    /**
     * The position is stored as a fragment argument, so it survives recreation; initData reads it
     * back with a default of -1.
     */
    public static SingleSourceTrimFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putSerializable(Util.d(""), position);
        SingleSourceTrimFragment fragment = new SingleSourceTrimFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_trim_source, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data comes first because initView returns early when initData left mSource null.
        initData();
        initView();
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing argument yields -1, which skips the lookup and leaves mSource null.
            mPosition = arguments.getInt(Util.d(""), -1);
            if (mPosition >= 0) {

                // Two positions map to each video; e.g. positions 4 and 5 both load video 2.
                mSource = VideoCache.getInstance().getVideo(mPosition / 2);

                // Marks this item as the cache's current video; finish releases it again.
                VideoCache.getInstance().registerCurrentVideo(mSource);
            }

            loadMediaSource();
            // The observer is tied to the view lifecycle, so it is dropped with the view. Only a
            // true value, set once the thumbnails are loaded, starts the two loops.
            exposedFrameQueryComplete.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (aBoolean != null && aBoolean) {
                        syncProgress();
                        limitPlayer();
                    }
                }
            });
        }
    }

    private void initView() {

        if (mSource == null) {
            return;
        }

        // Swallow clicks on the root view
        mBinding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
            }
        });

        mBinding.sbSpeed.setVisibility(View.VISIBLE);
        //seek bar init
        mBinding.sbSpeed.post(() -> {
            float speed = mSource.getSpeed();

            // Maps speed 0.5..2 onto the bar's 0..1 scale with 1x in the middle: 0.5..1 fills the
            // left half and 1..2 the right. E.g. 0.75 gives 0.25 and 1.5 gives 0.75; speeds above
            // 2 keep the centre value 0.5.
            float progressScale = 0.5f;
            if (speed <= 0.5f) {
                progressScale = 0;
            } else if (0.5f < speed && speed <= 1f) {
                progressScale = ((speed - 0.5f) / 0.5f) / 2f;
            } else if (1.0f < speed && speed <= 2f) {
                progressScale = 0.5f + ((speed - 1.0f) / 1.0f) / 2f;
            }

            LogUtil.d(Util.d(""), Util.d("")  + speed + Util.d("") + progressScale);
            mBinding.sbSpeed.setProgressScale(progressScale);

        });

        mBinding.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    float progressScale = mBinding.sbSpeed.getProgressScale();
                    // Snaps to tenths, e.g. 0.74 becomes 0.7 and 0.75 becomes 0.8, so the speed
                    // moves in fixed steps.
                    progressScale = Math.round(progressScale * 10) / 10.f;
                    float speed = 1;
                    // Inverse of the setup mapping. The left half gives 0.5 + scale (0.3 gives
                    // 0.8x) and the right half gives 1 + 2 * (scale - 0.5) (0.8 gives 1.6x).
                    if (progressScale <= 0.5f) {
                        speed = 0.5f + (2 * progressScale * 0.5f);
                    } else if (progressScale > 0.5f && progressScale <= 1.0f) {
                        speed = 1 + 2 * (progressScale - 0.5f) * 1;
                    }
                    // Changes under 0.1x are ignored, so repeated drag events at the same snapped
                    // step do not reapply the speed. The live player is updated only when the
                    // shared player and its ExoPlayer both exist.
                    if (Math.abs(speed - mSource.getSpeed()) >= 0.1f) {
                        mSource.setSpeed(speed);

                        VideoPlayerOfExoPlayer player = VideoEditor.getInstance().getPlayer();
                        if (player != null) {
                            Player player1 = player.getExoPlayer();
                            if (player1 != null) {
                                player1.setPlaybackParameters(new PlaybackParameters(speed));
                            }
                        }
                    }

                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                            Util.d(""),  Util.d(""), Util.d(""), Util.d(""),  Util.d(""), Util.d(""));

                    LogUtil.d(Util.d(""), Util.d("")  + speed + Util.d("") + progressScale);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ViewClickTracker.trackClick(seekBar);
                if (mSource != null) {
                    // Shows the speed the item now holds, which is still the old one if the drag
                    // never moved it by 0.1x or more.
                    showToast(mSource.getSpeed() + Util.d(""));
                }
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                        Util.d(""), Util.d("") ,Util.d(""), isSpecific ? Util.d("") : Util.d(""));
            }
        });

        mBinding.tvRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                        Util.d(""), Util.d(""), Util.d(""), isSpecific ? Util.d("") : Util.d(""));

                // Rotation is stored on the item; the complete handler compares it with the cached
                // copy to decide whether the transition slot needs refreshing.
                mSource.rotate();

                int p = mPosition / 2;
                if (p == 0) {
                    VideoEditor.getInstance().getPlayer();
                }
            }
        });

        mBinding.widgetFrameClip.setListener(new FrameClipWidget.Listener() {
            @Override
            public void onClipChange(int originType, long startTimeMs, long endTimeMs, boolean isSeek) {
                VideoPlayerOfExoPlayer player = VideoEditor.getInstance().getPlayer();
                if (player != null) {
                    SingleSourceTrimFragment.this.mStartTimeMs = startTimeMs;
                    SingleSourceTrimFragment.this.mEndTimeMs = endTimeMs;
                    mHandler.removeMessages(MSG_SYNC_PROGRESS);
                    mHandler.removeMessages(MSG_LIMIT_PLAYER);
                    player.seekToPosition(startTimeMs, true);
                    if (isSeek) {
                        player.startPlayer();
                        mHandler.sendEmptyMessageDelayed(MSG_SYNC_PROGRESS, 20);
                        mHandler.sendEmptyMessageDelayed(MSG_LIMIT_PLAYER, 20);
                    } else {
                        player.pausePlayer();
                    }
                }
            }

            @Override
            public void onProgressChange(long progressTimeMs, boolean isPlay) {
                VideoPlayerOfExoPlayer player = VideoEditor.getInstance().getPlayer();
                if (player != null) {
                    player.seekToPosition(progressTimeMs, true);
                    mHandler.removeMessages(MSG_SYNC_PROGRESS);
                    if (!isPlay) {
                        player.pausePlayer();
                    } else {
                        player.startPlayer();
                        mHandler.sendEmptyMessageDelayed(MSG_SYNC_PROGRESS, 20);
                    }
                }
            }
        });

        //surface callback
        mBinding.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Frames are queried only once the surface exists, so the thumbnails, and the
                // ready flag that starts the loops, wait for it.
                mSurface = holder.getSurface();
                queryFrame();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

        // queryVideoFrame reads this flag to allow more than 10 thumbnails for long videos. It
        // also picks which attribute values the tracking events send.
        isSpecific = true;
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), Util.d(""));
        // Hides the icon cancel and complete buttons and the llTime row in favour of the text
        // cancel, complete and delete buttons set up below.
        mBinding.ivCancel.setVisibility(View.GONE);
        mBinding.ivComplete.setVisibility(View.GONE);
        mBinding.llTime.setVisibility(View.GONE);
        mBinding.tvCancel.setVisibility(View.VISIBLE);
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                onCancel();
            }
        });
        mBinding.tvComplete.setVisibility(View.VISIBLE);
        mBinding.tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                DialogMaker.showLoadingDialog(getActivity());
                // True when the start was moved. Only a moved video at position 1 or above loads a
                // new frame, taken 100 ms past mStartTimeMs, for transition slot (mPosition - 1) /
                // 2.
                boolean bool = mStartTimeMs != 0L;
                // Converts the relative window to absolute times before committing; e.g. start
                // 2000 with window 1000..5000 becomes 3000..7000.
                long startTimeMs = mSource.getStartTimeMs();
                mSource.setStartTimeMs(mStartTimeMs + startTimeMs);
                mSource.setEndTimeMs(mEndTimeMs + startTimeMs);
                if (mSource.isVideo() && bool && mPosition >= 1) {
                    GLImageLoader.build(SingleSourceTrimFragment.this).
                            loadVideoFrame(mSource.path,
                                    mStartTimeMs + 100,
                                    null,
                                    null)
                            .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    VideoCache.getInstance().syncBitmapToTransition((mPosition - 1) / 2, resource, mSource);
                                    onCompleteClip();
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    // A cleared load still completes, so the loading dialog is
                                    // dismissed and the screen returns to the list.
                                    onCompleteClip();
                                }
                            });
                } else {
                    // Without a new frame, the slot is still refreshed when the rotation differs
                    // from the cached item with the same path.
                    if (VideoCache.getInstance().getVideo(mSource.path).getRotation() != mSource.getRotation()) {
                        VideoCache.getInstance().syncBitmapToTransition((mPosition - 1) / 2, mSource);
                    }
                    onCompleteClip();
                }
            }
        });

        mBinding.tvDelete.setVisibility(View.VISIBLE);
        mBinding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                showDeleteConfirmDialog();
            }
        });
    }

    /**
     * Closes this fragment first, then shows the list and asks the cache to refresh previews. The
     * show happens only inside VideoEditActivity.
     */
    private void backToMultiSourceFragment() {
        finish();
        FragmentActivity activity = getActivity();
        if (activity instanceof VideoEditActivity) {
            ((VideoEditActivity) activity).showMultiSourceFragment();
        }
        VideoCache.getInstance().notifyPreviewUpdate();
    }

    /**
     * Stops the loops before resetting the widget, so no queued step writes to it afterwards. It
     * then releases the current video and hides the fragment; hiding needs VideoEditActivity as
     * host.
     */
    public void finish() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_SYNC_PROGRESS);
            mHandler.removeMessages(MSG_LIMIT_PLAYER);
            // A null token clears every remaining message and callback on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }

        cancelTask();
        mBinding.widgetFrameClip.reset();
        resetPlayer();
        VideoCache.getInstance().releaseCurrentVideo();
        FragmentActivity activity = getActivity();
        if (activity instanceof VideoEditActivity) {
            ((VideoEditActivity) activity).hideFragment(this);
        }
    }


    /**
     * Dismisses the dialog that the complete handler showed, syncs the cache's current state and
     * returns to the list.
     */
    public void onCompleteClip() {
        DialogMaker.dismissProgressDialog();
        VideoCache.getInstance().currentSyncTemp();

        backToMultiSourceFragment();
    }

    /**
     * With a single video there is no list to return to, so the fragment just closes.
     */
    public void onCancel() {
        if (VideoCache.getInstance().getVideos().size() == 1) {
            finish();
        } else {
            backToMultiSourceFragment();
        }
    }

    /**
     * Reuses this fragment for another position. It re-reads the item, rebuilds the listeners and
     * the player source, and queries frames directly because the surface may already exist.
     */
    public void update(int position) {
        mPosition = position;
        if (mPosition >= 0) {
            // A negative position keeps the previous mSource.
            mSource = VideoCache.getInstance().getVideo(mPosition / 2);

            VideoCache.getInstance().registerCurrentVideo(mSource);
        }

        initView();
        loadMediaSource();
        queryFrame();
    }

    /**
     * Once playback passes mEndTimeMs it jumps to 0, and limitPlayer's loop then moves it up to
     * mStartTimeMs if that is later. Otherwise the widget's marker follows the player.
     */
    private void syncProgress() {
        VideoPlayerOfExoPlayer player = VideoEditor.getInstance().getPlayer();
        if (player != null) {
            long currentPosition = player.getPlayerCurrentPosition();
            if (currentPosition > mEndTimeMs) {
                player.seekToPosition(0L, true);
            } else {
                mBinding.widgetFrameClip.setProgress(currentPosition);
            }
        }
        // Removing first keeps a single pending step, even when the observer calls this while a
        // loop is already scheduled.
        mHandler.removeMessages(MSG_SYNC_PROGRESS);
        mHandler.sendEmptyMessageDelayed(MSG_SYNC_PROGRESS, 20);
    }

    private void limitPlayer() {
        VideoPlayerOfExoPlayer player = VideoEditor.getInstance().getPlayer();
        if (player != null) {
            long currentPosition = player.getPlayerCurrentPosition();
            // Any position outside the window is sent back to its start; e.g. 200 with a
            // 1000..5000 window seeks to 1000.
            if (currentPosition < mStartTimeMs || currentPosition > mEndTimeMs) {
                player.seekToPosition(mStartTimeMs, true);
            }
        }
        mHandler.removeMessages(MSG_LIMIT_PLAYER);
        mHandler.sendEmptyMessageDelayed(MSG_LIMIT_PLAYER, 20);
    }

    /**
     * Resets the window to the full source (start 2000 and end 9000 give 0..7000). It then
     * prepares the shared player with this item at its saved speed and starts playback.
     */
    private void loadMediaSource() {
        if (mSource != null) {
            mStartTimeMs = 0;
            mEndTimeMs = mSource.getEndTimeMs() - mSource.getStartTimeMs();

            ConcatenatingMediaSource source = MediaSourceHelper.getInstance().processToMediaSource(mSource);
            VideoPlayerOfExoPlayer player = VideoEditor.getInstance().getPlayer();
            if (player != null) {
                CustomExoPlayer exoPlayer = player.getExoPlayer();
                if (exoPlayer != null) {
                    exoPlayer.prepare(source);
                    exoPlayer.setPlaybackParameters(new PlaybackParameters(mSource.getSpeed()));
                    player.startPlayer();
                }
            }
        }
    }

    private void resetPlayer() {

        VideoEditor.getInstance().getPlayer();
    }

    /**
     * Subtracted from the last thumbnail's time, so that frame is taken 500 ms before the end of
     * the range.
     */
    private static final int FRAME_OFFSET_TIME_MS = 500;

    /**
     * Spacing for long videos: above 30 s, one thumbnail per 3000 ms.
     */
    private static final int MAX_FRAME_DURATION_MS = 3000;

    /**
     * Expected thumbnail count; it is compared with mFrameCounter to tell when all have arrived.
     */
    private static int mFrameCount = 0;

    private int mFrameBitmapWidth, mFrameBitmapHeight;

    private boolean isSpecific = false;


    private AtomicBoolean isRetrieverRelease = new AtomicBoolean(false);


    /**
     * Counts thumbnails delivered since queryVideoFrame last reset it to 0.
     */
    private final AtomicInteger mFrameCounter = new AtomicInteger();
    /**
     * Turns true once the thumbnails are in; the observer in initData then starts both loops.
     */
    private final MutableLiveData<Boolean> exposedFrameQueryComplete = new MutableLiveData<>();

    private void queryFrame() {
        if (mSource == null) {
            return;
        }

        if (mSource.isImage()) {
            queryImageFrame();
        } else {
            queryVideoFrame();
        }
    }

    private void queryImageFrame() {
        // The loading dialog opened here is closed by the timed runnable below, not by the image
        // load.
        DialogMaker.showLoadingDialog(getContext());
        mBinding.widgetFrameClip.initDataSize(10);
        mBinding.widgetFrameClip.setDuration(mSource.getDuration());
        mBinding.widgetFrameClip.reCalculate();
        GLImageLoader.build(SingleSourceTrimFragment.this).asBitmap().options().setDefaultPlaceHolder().load(mSource.path).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // One mutable copy fills all 10 slots, so a single load is enough and the ready
                // flag is set at once.
                Bitmap clone = resource.copy(resource.getConfig(), true);
                for (int i = 0; i < 10; i++) {
                    mBinding.widgetFrameClip.addBitmap(i, clone);
                }
                exposedFrameQueryComplete.setValue(true);
            }
        });
        // Dismisses the loading dialog after 2000 ms, whether or not the image has loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogMaker.dismissProgressDialog();
            }
        }, 2000);
    }

    private List<DisposableObserver> mQueryFrameTask = new ArrayList<>();

    private void queryVideoFrame() {
        int frameCount = 10;
        // Ten thumbnails by default. When isSpecific is set and the video is longer than 30 s,
        // there is one per 3000 ms: 45000 ms gives ceil(15.0) = 15 and 31000 ms gives 11.
        if (isSpecific && mSource.getDuration() > 30 * 1000) {
            frameCount = (int) Math.ceil(mSource.getDuration() * 1.f / MAX_FRAME_DURATION_MS);
        }
        mBinding.widgetFrameClip.initDataSize(frameCount);
        mBinding.widgetFrameClip.setDuration(mSource.getDuration());
        mBinding.widgetFrameClip.reCalculate();
        mFrameCount = frameCount;
        mFrameCounter.set(0);

        // Integer step; e.g. 10000 ms over 10 frames gives 1000. Frame i is taken at the source
        // start plus (i + 1) steps, and the last is pulled back 500 ms, so from start 0 the times
        // are 1000, 2000 ... 9000, 9500.
        long stampTime = mSource.getDuration() / frameCount;

        long frameTimeAccumulate = mSource.getStartTimeMs();
        for (int i = 0; i < frameCount; i++) {

            frameTimeAccumulate += stampTime;
            if (i == frameCount - 1) {
                frameTimeAccumulate -= FRAME_OFFSET_TIME_MS;
            }

            final int index = i;
            // Thumbnails are 128 px wide with the height keeping the source's aspect ratio; e.g.
            // 1920x1080 gives 128x72.
            mFrameBitmapHeight = (int) ((double) (mSource.height) * ((double) (128) / (double) (mSource.width)));
            mFrameBitmapWidth = 128;


            GLImageLoader.build(SingleSourceTrimFragment.this)
                    .loadVideoFrame(mSource.getPath(), frameTimeAccumulate, mFrameBitmapWidth, mFrameBitmapHeight)
                    .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Bitmap clone = resource.copy(resource.getConfig(), true);
                            // Each frame goes to its own index, so frames arriving out of order
                            // still land in sequence. The counter reaching mFrameCount sets the
                            // ready flag.
                            mBinding.widgetFrameClip.addBitmap(index, clone);

                            mFrameCounter.addAndGet(1);
                            if (mFrameCounter.get() >= mFrameCount) {
                                exposedFrameQueryComplete.setValue(true);
                            }
                        }
                    });
        }
    }

    private void cancelTask() {
        for (DisposableObserver d : mQueryFrameTask) {
            if (!d.isDisposed()) {
                d.dispose();
            }
        }
        mQueryFrameTask.clear();
    }

    private void showToast(String msg) {
        // Empty messages are skipped.
        if (TextUtils.isEmpty(msg)) return;
        ToastUtil.showToast(getActivity(), msg, 50);
    }

    private void showDeleteConfirmDialog() {
        // The delete tap is tracked before the context check, so the event is sent even when the
        // fragment is detached and no dialog appears.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""),
                Util.d(""), Util.d(""),
                isSpecific ? Util.d("") : Util.d(""));
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Created once and reused; each call rebuilds its text and buttons.
        if (mTipDialog == null) {
            mTipDialog = new CommonDialog(context);
        }

        mTipDialog.buildAsAlerter(Util.d(""),
                null,
                Util.d(""),
                view1 -> {
                    ViewClickTracker.trackClick(view1);
                    mTipDialog.dismiss();
                },
                Util.d(""),
                view1 -> {
                    // Only this button deletes, and it dismisses the dialog first.
                    ViewClickTracker.trackClick(view1);
                    mTipDialog.dismiss();

                    onDelete();
                },
                false);
        mTipDialog.show();
    }

    private void onDelete() {
        VideoCache.getInstance().removeVideo(mSource);

        // With more than one video left, it returns to the list. Otherwise the fragment reloads
        // position 0, which is video 0, in place and hides the list.
        if (VideoCache.getInstance().getVideos().size() > 1) {
            backToMultiSourceFragment();
        } else {
            update(0);

            FragmentActivity activity = getActivity();
            if (activity instanceof VideoEditActivity) {
                ((VideoEditActivity) activity).hideMultiSourceFragment();
            }

        }
    }

}
