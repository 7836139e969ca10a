/*
 * Shows a trim bar over the whole edited sequence of source clips and images, fills it with evenly
 * spaced thumbnails, and reports the chosen start and end times to a host that implements
 * Callback. When the view is created, the start and end come from the arguments and the source
 * list from the shared video cache; then the duration label is drawn and the frame query is posted
 * to the clip widget. The query splits the total duration into 10 or 15 slots and maps each slot
 * to the source item it falls in. It loads one bitmap per slot, decoding an image file off the
 * main thread or asking the image loader for a video frame. Each delivered bitmap goes to its slot
 * and is counted, and a LiveData flag turns true once the count reaches the requested number,
 * while drags on the widget update the stored range and label and seek the shared player.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment;
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.FrameClipWidget;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoCache;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.VideoPlayerOfExoPlayer;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class StickerSourceTrimFragment extends DiskLogFragment {
    /**
     * Most methods here check this first: when PatchProxy reports the call as supported, the body
     * is skipped and the proxied result, if any, is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String EXTRA_START = "extra_start";
    private static final String EXTRA_END = "extra_end";
    /**
     * Static, so every instance shares the frame count of the latest query; both load callbacks
     * compare the delivered-bitmap counter against it.
     */
    private static int mFrameCount;
    private static final int FRAME_OFFSET_TIME_MS = 500;
    private View mRootView;
    private FrameClipWidget mClipWidget;
    private List<VideoSrcItem> mSrcList;
    private TextView mTvDuration;
    /**
     * The trim range in milliseconds is first read from the arguments, then replaced on every clip
     * change from the widget, and is what onOkClick receives.
     */
    private long mEndTimeMs;
    private long mStartTimeMs;
    private Callback mCallback;
    /**
     * Target thumbnail size in pixels, computed in queryFrame; it only chooses the decode sample
     * size for image sources.
     */
    private int mFrameBitmapWidth;
    private int mFrameBitmapHeight;
    /**
     * Counts bitmaps actually delivered to the widget in the current query and is reset to 0 when
     * a query starts.
     */
    private final AtomicInteger mFrameCounter = new AtomicInteger();
    /**
     * Set to false when a query starts and to true once the counter reaches mFrameCount; only
     * successful deliveries raise the counter.
     */
    private final MutableLiveData<Boolean> exposedFrameQueryComplete = new MutableLiveData<>();
    /**
     * Half the length of one thumbnail slot, subtracted from each video frame time so the frame is
     * taken from the middle of its slot rather than its end.
     */
    private long mFrameOffset;

    /**
     * Packs the initial trim range into the arguments Bundle; initArguments reads it back under
     * the same keys when the view is created.
     */
    public static StickerSourceTrimFragment instance(long startTimeMs, long endTimeMs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{startTimeMs, endTimeMs}, (Object)null, StickerSourceTrimFragment.changeQuickRedirect, true, 121512, new Class[]{Long.TYPE, Long.TYPE}, StickerSourceTrimFragment.class);
        if (proxy.isSupported) {
            return (StickerSourceTrimFragment) proxy.result;
        }
        StickerSourceTrimFragment fragment = new StickerSourceTrimFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(Util.d(""), startTimeMs);
        arguments.putLong(Util.d(""), endTimeMs);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Callback comes only from the attaching context; if it does not implement Callback, the
     * cancel and complete buttons do nothing.
     */
    @Override
    public void onAttach(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, StickerSourceTrimFragment.changeQuickRedirect, false, 121514, new Class[]{Context.class}, Void.TYPE);
        if (!proxy.isSupported) {
            super.onAttach(context);
            if (context instanceof Callback) {
                this.mCallback = (Callback) context;
            }

        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, StickerSourceTrimFragment.changeQuickRedirect, false, 121513, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        } else {
            // The inflated layout is kept in mRootView and returned again on later calls instead
            // of being inflated anew.
            if (this.mRootView == null) {
                this.mRootView = inflater.inflate(R.layout.layout_trim_sticker, container, false);
            }

            return this.mRootView;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, StickerSourceTrimFragment.changeQuickRedirect, false, 121515, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            super.onViewCreated(view, savedInstanceState);
            // Order matters: updateDurationText needs mTvDuration from initView and the range from
            // initArguments, and queryFrame needs mSrcList and mClipWidget.
            this.initArguments();
            this.initView();
            this.updateDurationText();
            this.queryFrame();
        }
    }

    private void initArguments() {
        if (!PatchProxy.proxy(new Object[0], this, StickerSourceTrimFragment.changeQuickRedirect, false, 121516, new Class[0], Void.TYPE).isSupported) {
            Bundle arguments = this.getArguments();
            // Without arguments the range stays at 0 and mSrcList stays null, so queryFrame loads
            // no frames.
            if (arguments != null) {
                this.mStartTimeMs = arguments.getLong(Util.d(""), 0L);
                // A missing end key yields 0, giving an empty range.
                this.mEndTimeMs = arguments.getLong(Util.d(""));
                this.mSrcList = VideoCache.getInstance().getOriginVideo();
            }

        }
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, StickerSourceTrimFragment.changeQuickRedirect, false, 121517, new Class[0], Void.TYPE).isSupported) {
            this.mTvDuration = (TextView) this.mRootView.findViewById(R.id.tv_duration);
            this.mClipWidget = (FrameClipWidget) this.mRootView.findViewById(R.id.widget_frame_clip);
            this.mClipWidget.setListener(new FrameClipWidget.Listener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClipChange(int frameCount, long startTime, long endTime, boolean contentChanged) {
                    if (!PatchProxy.proxy(new Object[]{frameCount, startTime, endTime, (byte) (contentChanged ? 1 : 0)}, this, changeQuickRedirect, false, 121533, new Class[]{Integer.TYPE, Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                        StickerSourceTrimFragment.this.mStartTimeMs = startTime;
                        StickerSourceTrimFragment.this.mEndTimeMs = endTime;
                        StickerSourceTrimFragment.this.updateDurationText();
                    }
                }

                @Override
                public void onProgressChange(long progress, boolean fromTrackingTouch) {
                    if (!PatchProxy.proxy(new Object[]{progress, (byte) (fromTrackingTouch ? 1 : 0)}, this, changeQuickRedirect, false, 121534, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                        VideoPlayerOfExoPlayer player = VideoEditor.getInstance().getPlayer();
                        if (player != null) {
                            player.seekToPosition(progress, false);
                        }

                    }
                }
            });
            // Cancel only forwards to the host; the fragment keeps its state and does not close
            // itself.
            this.mRootView.findViewById(R.id.iv_cancel).setOnClickListener((v) -> {
                ViewClickTracker.track(v);
                if (!PatchProxy.proxy(new Object[]{v}, this, StickerSourceTrimFragment.changeQuickRedirect, false, 121531, new Class[]{View.class}, Void.TYPE).isSupported) {
                    if (this.mCallback != null) {
                        this.mCallback.onCancelClick();
                    }

                }
            });
            // Hands the host the current range, which reflects the last clip change or the
            // arguments if nothing was dragged.
            this.mRootView.findViewById(R.id.iv_complete).setOnClickListener((v) -> {
                ViewClickTracker.track(v);
                if (!PatchProxy.proxy(new Object[]{v}, this, StickerSourceTrimFragment.changeQuickRedirect, false, 121530, new Class[]{View.class}, Void.TYPE).isSupported) {
                    if (this.mCallback != null) {
                        this.mCallback.onOkClick(this.mStartTimeMs, this.mEndTimeMs);
                    }

                }
            });
        }
    }

    /**
     * Only the first source item fixes the thumbnail shape; the whole sequence's total duration
     * fixes the slot count.
     */
    private void queryFrame() {
        if (!PatchProxy.proxy(new Object[0], this, StickerSourceTrimFragment.changeQuickRedirect, false, 121519, new Class[0], Void.TYPE).isSupported) {
            if (!CollectionUtil.isEmpty(this.mSrcList)) {
                Object finalItem = this.mSrcList.get(0);
                // Example at density 3: the width is 120 px, and for a 1080x1920 first item the
                // height is 120 / 1080 * 1920 = 213 px.
                this.mFrameBitmapWidth = DisplayUtil.dip2px(AppProfile.getContext(), 40.0F);
                // Frame thumbnails keep the aspect ratio of the first source item
                this.mFrameBitmapHeight = (int) ((float) this.mFrameBitmapWidth * 1.0F / (float) ((VideoSrcItem) finalItem).width * (float) ((VideoSrcItem) finalItem).height);
                long duration = VideoEditor.getInstance().getTotalDuration();
                // The cut-off is inclusive: 12000 ms gives 10 thumbnails, 12001 ms gives 15.
                int frameCount = duration <= 12000L ? 10 : 15;
                // Deferred to a later UI-thread message, so the widget is configured and frames
                // requested after the current view setup finishes.
                this.mClipWidget.post(() -> {
                    if (!PatchProxy.proxy(new Object[]{frameCount, duration}, this, StickerSourceTrimFragment.changeQuickRedirect, false, 121529, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        // The widget is sized for frameCount slots before any frame is requested,
                        // because each loaded bitmap is added at a slot index from 0 to frameCount
                        // - 1.
                        this.mClipWidget.setContentItemCount(frameCount);
                        this.mClipWidget.setMaxDuration(duration);
                        this.mClipWidget.initDataSize(frameCount);
                        this.mClipWidget.setDuration(duration);
                        this.queryFrameNew(frameCount);
                        // Handles are placed at the stored range only after the widget knows the
                        // total duration.
                        this.updateMediaPosition(this.mStartTimeMs, this.mEndTimeMs);
                    }
                });
            }

        }
    }

    // Groups the frame positions by the index of the source item they fall into
    private SparseArray<List<FramePosition>> buildFrameArray(int frameCount) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{frameCount}, this, StickerSourceTrimFragment.changeQuickRedirect, false, 121520, new Class[]{Integer.TYPE}, SparseArray.class);
        if (proxy.isSupported) {
            return (SparseArray) proxy.result;
        } else {
            long totalDuration = VideoEditor.getInstance().getTotalDuration();
            // Integer division drops the remainder: 10001 ms over 10 frames gives frameTime 1000
            // and mFrameOffset 500.
            long frameTime = totalDuration / (long) frameCount;
            this.mFrameOffset = frameTime / 2L;
            SparseArray<List<FramePosition>> result = new SparseArray();

            for (int i = 0; i < frameCount; ++i) {
                // Frame i sits at the end of slot i, (i + 1) * frameTime; with 10000 ms and 10
                // frames the times are 1000, 2000, up to 10000.
                FramePosition framePosition = this.getFramePosition(frameTime * (long) (i + 1), i);
                List<FramePosition> framePositions = (List) result.get(framePosition.index);
                if (framePositions == null) {
                    framePositions = new ArrayList();
                    result.put(framePosition.index, framePositions);
                }

                ((List) framePositions).add(framePosition);
            }

            return result;
        }
    }

    /**
     * Resets the counter and the completion flag, then requests one bitmap per slot, grouped by
     * source item so each item's path is looked up once.
     */
    private void queryFrameNew(int frameCount) {
        if (!PatchProxy.proxy(new Object[]{frameCount}, this, StickerSourceTrimFragment.changeQuickRedirect, false, 121521, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (CollectionUtil.isEmpty(this.mSrcList)) {
                // With no sources there is nothing to trim, so a toast is shown and the hosting
                // activity is finished.
                ToastUtil.showToast(this.getContext(), Util.d(""));
                if (this.getActivity() != null) {
                    this.getActivity().finish();
                }

            } else {
                // Stored before any load starts, so callbacks of this query compare against its
                // frame count.
                mFrameCount = frameCount;
                this.mFrameCounter.set(0);
                this.exposedFrameQueryComplete.setValue(false);
                SparseArray<List<FramePosition>> framePositionArray = this.buildFrameArray(frameCount);

                // Items that no slot falls into, such as very short clips, have no entry in the
                // array and are skipped.
                for (int i = 0; i < this.mSrcList.size(); ++i) {
                    List<FramePosition> framePositions = (List) framePositionArray.get(i);
                    if (framePositions != null) {
                        VideoSrcItem item = this.mSrcList.get(i);
                        String mimeType = item.getMimeType();
                        // Items whose mime type starts with the given prefix are decoded as still
                        // images; any other item, or a null mime type, goes through video frame
                        // extraction.
                        boolean isImgInput = mimeType != null && mimeType.startsWith(Util.d(""));
                        if (isImgInput) {
                            ListUtils.foreach(framePositions, (position) -> {
                                if (!PatchProxy.proxy(new Object[]{item, position}, this, StickerSourceTrimFragment.changeQuickRedirect, false, 121528, new Class[]{VideoSrcItem.class, FramePosition.class}, Void.TYPE).isSupported) {
                                    this.loadFrameFromImage(item.path, position);
                                }
                            });
                        } else {
                            // An exception while requesting one item's video frames is printed and
                            // the loop moves on to the next item.
                            try {
                                ListUtils.foreach(framePositions, (position) -> {
                                    if (!PatchProxy.proxy(new Object[]{item, position}, this, StickerSourceTrimFragment.changeQuickRedirect, false, 121527, new Class[]{VideoSrcItem.class, FramePosition.class}, Void.TYPE).isSupported) {
                                        this.loadFrameFromVideo(item.path, position);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Example: start 1000 and end 4500 give 3.5 seconds, formatted with the given pattern under
     * Locale.CHINA.
     */
    private void updateDurationText() {
        if (!PatchProxy.proxy(new Object[0], this, StickerSourceTrimFragment.changeQuickRedirect, false, 121518, new Class[0], Void.TYPE).isSupported) {
            float duration = (float) (this.mEndTimeMs - this.mStartTimeMs) / 1000.0F;
            String durationStr = String.format(Locale.CHINA, Util.d(""), duration);
            this.mTvDuration.setText(durationStr);
        }
    }

    /**
     * Walks the items adding durations; the first item whose end lies past frameTime owns the
     * frame, and the returned time is relative to that item's start.
     */
    private FramePosition getFramePosition(long frameTime, int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{frameTime, index}, this, StickerSourceTrimFragment.changeQuickRedirect, false, 121524, new Class[]{Long.TYPE, Integer.TYPE}, FramePosition.class);
        if (proxy.isSupported) {
            return (FramePosition) proxy.result;
        } else {
            int i = 0;
            long start = 0L;

            for (VideoSrcItem videoSrcItem : this.mSrcList) {
                long end = start + videoSrcItem.getDuration();
                // Strict comparison sends a time exactly on a boundary to the next item: with
                // durations 4000 and 6000, 4000 maps to item 1 at local time 0, while 1000 maps to
                // item 0 at 1000.
                if (end > frameTime) {
                    return new FramePosition(i, index, frameTime - start);
                }

                start = end;
                ++i;
            }

            // Reached when frameTime is at or past the summed duration, as for the last frame:
            // with 4000 and 6000 and frameTime 10000, it returns item 1 with time 10000, the
            // total.
            return new FramePosition(i - 1, index, start);
        }
    }

    private void loadFrameFromVideo(String path, FramePosition framePosition) {
        if (!PatchProxy.proxy(new Object[]{path, framePosition}, this, StickerSourceTrimFragment.changeQuickRedirect, false, 121522, new Class[]{String.class, FramePosition.class}, Void.TYPE).isSupported) {
            // Example: with frameTime 1000 the stored time 1000 minus offset 500 asks for the
            // frame at 500 ms.
            GLImageLoader.build(this).loadVideoFrame(path, framePosition.time - this.mFrameOffset, 10, 10).into(new CustomTarget() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
                    if (!PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 121535, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                        // The delivered bitmap is copied into a mutable one before the widget
                        // receives it.
                        Bitmap bitmap = resource.copy(resource.getConfig(), true);
                        StickerSourceTrimFragment.this.mClipWidget.addBitmap(framePosition.position, bitmap);
                        // The flag flips once, on the delivery that brings the counter up to
                        // mFrameCount.
                        if (StickerSourceTrimFragment.this.mFrameCounter.addAndGet(1) >= StickerSourceTrimFragment.mFrameCount) {
                            StickerSourceTrimFragment.this.exposedFrameQueryComplete.setValue(true);
                        }

                    }
                }

                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    if (!PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 121536, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                        this.onResourceReady((Bitmap) resource, transition);
                    }

                }
            } );
        }
    }

    /**
     * Decodes the same image file once for every slot that falls in it, each time on a new thread,
     * with the result delivered through the observer.
     */
    private void loadFrameFromImage(String path, FramePosition framePosition) {
        if (!PatchProxy.proxy(new Object[]{path, framePosition}, this, StickerSourceTrimFragment.changeQuickRedirect, false, 121523, new Class[]{String.class, FramePosition.class}, Void.TYPE).isSupported) {
            Rx2Creator.createObservable(() -> {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, this, StickerSourceTrimFragment.changeQuickRedirect, false, 121526, new Class[]{String.class}, Bitmap.class);
                if (proxy.isSupported) {
                    return (Bitmap) proxy.result;
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // First pass reads only the bounds so the sample size can be chosen before the
                    // real decode allocates pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    options.inSampleSize = this.calculateInSampleSize(options, this.mFrameBitmapWidth, this.mFrameBitmapHeight);
                    options.inJustDecodeBounds = false;
                    return BitmapFactory.decodeFile(path, options);
                }
            }).compose(Rx2Schedulers.observableNewThreadToMain()).subscribeWith(new DisposableObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onNext(Bitmap value) {
                    if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 121537, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                        StickerSourceTrimFragment.this.mClipWidget.addBitmap(framePosition.position, value);
                        if (StickerSourceTrimFragment.this.mFrameCounter.addAndGet(1) >= StickerSourceTrimFragment.mFrameCount) {
                            StickerSourceTrimFragment.this.exposedFrameQueryComplete.setValue(true);
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 121538, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        this.dispose();
                    }
                }

                @Override
                public void onComplete() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121539, new Class[0], Void.TYPE).isSupported) {
                        this.dispose();
                    }

                }

                @Override
                public void onNext(Object value) {
                    if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 121540, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        this.onNext((Bitmap) value);
                    }

                }
            });
        }
    }

    /**
     * Public so a host can move the handles; it changes the widget only, not mStartTimeMs or
     * mEndTimeMs.
     */
    public void updateMediaPosition(long start, long end) {
        if (!PatchProxy.proxy(new Object[]{start, end}, this, StickerSourceTrimFragment.changeQuickRedirect, false, 121525, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            this.mClipWidget.setStartPosition(start);
            this.mClipWidget.setEndPosition(end);
        }
    }

    /**
     * Doubles the sample size while both halved dimensions divided by it still reach the request;
     * a 4000x3000 image with request 120x213 goes 1, 2, 4, 8 and stops at 8, since 1500 / 8 = 187
     * falls below 213.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;

            for (int halfWidth = width / 2; halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth; inSampleSize *= 2) {
            }
        }

        return inSampleSize;
    }

    /**
     * index is the source item, position the thumbnail slot in the widget, and time the
     * milliseconds used to pick that item's frame.
     */
    public static class FramePosition {
        int index;
        int position;
        long time;

        FramePosition(int index, int position, long time) {
            this.index = index;
            this.position = position;
            this.time = time;
        }
    }

    /**
     * Implemented by the attaching context to receive the final range or a cancel.
     */
    public interface Callback {
        void onOkClick(long startTimeMs, long endTimeMs);

        void onCancelClick();
    }
}
