/*
 * Shows the clips of a multi-clip video edit as a horizontal strip in which clip cells alternate
 * with transition cells, and lets the user open the sort, aspect-ratio and background sub-panels
 * or go into one clip or one transition. All shared state lives in the VideoCache and VideoEditor
 * singletons. LiveData observers rebuild the strip and refresh the editor when the cache changes,
 * ratio and background choices are applied to the editor at once, confirming commits the cache and
 * a confirmed cancel rolls it back. Scrolling the strip turns the scroll offset into a clip index
 * and a fraction of that clip, then seeks the player there, paused while moving and playing once
 * the list settles. The adapter keeps a clip at every even position and null at every odd one, and
 * the delegate, the click routing and the offset maths all depend on that layout.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.http.upload.nos.MimeType;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment;
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.LayoutTrimSourceMultiBinding;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.VideoBackgroundItem;
import com.netease.gl.serviceshortvideo.shortvideo.ui.activity.SourceOrderActivity;
import com.netease.gl.serviceshortvideo.shortvideo.ui.activity.VideoEditActivity;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.VideoEditorBackgroundPanel;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoCache;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.VideoPlayerOfExoPlayer;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Every call that reaches the host activity is guarded by an instanceof VideoEditActivity check,
 * so with any other host those navigation and layout steps are skipped.
 */
public class MultiSourceTrimFragment extends DiskLogFragment {
    public static final String EXTRA_POSITION = "position";
    private static final String TAG = "MultiSourceTrimFragment";
    private LayoutTrimSourceMultiBinding mBinding;
    private SourceAdapter mAdapter;
    private CommonDialog mTipDialog;
    private LinearLayoutManager mLayoutManager;
    /**
     * Half the window width, the same width SourceHolder gives the left mask of the first cell;
     * used as the strip's leading offset in onProgressChange.
     */
    private int mMaskWidth;
    /**
     * Widths of a clip cell (78dp) and a transition cell (37dp) in pixels; onProgressChange
     * assumes every cell has exactly these widths.
     */
    private int mSourceItemWidth;
    private int mAddTransitionWidth;
    /**
     * Set on the first drag and never cleared in this class, so onScrolled only seeks after the
     * user has dragged the strip at least once.
     */
    private boolean isStartScroll = false;


    public static MultiSourceTrimFragment newInstance() {
        return new MultiSourceTrimFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_trim_source_multi, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers registered in initData use mAdapter, which initView creates afterwards;
        // this works because a LiveData observer bound to the view lifecycle is only dispatched
        // once that lifecycle reaches STARTED, after onViewCreated returns.
        initData();
        initView();
    }


    private void initData() {
        // A clip-list change rebuilds the strip and then pushes both the clips and the current
        // transitions to the editor; null or false values are ignored.
        VideoCache.getInstance().observeVideosUpdate().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean isChanged) {
                if (isChanged != null && isChanged) {
                    mAdapter.updateData(VideoCache.getInstance().getVideos());
                    VideoCache.getInstance().refreshMedia(getActivity(), VideoCache.getInstance().getVideos());
                    VideoCache.getInstance().refreshTransition(getActivity(), VideoCache.getInstance().getTransition());
                }
            }
        });

        // Transition-only changes leave the strip alone and refresh only the transitions.
        VideoCache.getInstance().observeTransitionUpdate().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean isChanged) {
                if (isChanged != null && isChanged) {
                    VideoCache.getInstance().refreshTransition(getActivity(), VideoCache.getInstance().getTransition());
                }
            }
        });

        // Preview changes reload the clips into the editor without touching the strip or
        // transitions.
        VideoCache.getInstance().observePreviewUpdate().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean isChanged) {
                if (isChanged != null && isChanged) {
                    VideoCache.getInstance().refreshMedia(getActivity(), VideoCache.getInstance().getVideos());
                }
            }
        });
    }

    private void initView() {
        mBinding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // only for intercept click event
            }
        });

        mBinding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onCancel();
            }
        });

        mBinding.ivComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onComplete();
            }
        });

        // The sort button is disabled and dimmed when there are zero or one clips; the check runs
        // only here, so later list changes from the observer do not update it.
        List<VideoSrcItem> videos = VideoCache.getInstance().getVideos();

        if (videos.size() <= 1) {
            mBinding.sortLayout.setEnabled(false);
            mBinding.sortLayout.setAlpha(0.5f);
        }

        mBinding.sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Opens the reorder screen, then records a tracking event.
                SourceOrderActivity.start(getActivity());
                Sdks.serviceLogSdk.eventTracker()
                        .trackEventWithAttributes(
                                Util.d(""),
                                Util.d(""),
                                Util.d(""),
                                Util.d(""),
                                Util.d(""),
                                Util.d(""),
                                Util.d(""));
            }
        });

        // Replaces the strip with the ratio panel and stores the current preview ratio as the
        // temporary ratio, which the dialog restores if this panel is cancelled; every choice in
        // the panel is applied at once through updateRatio.
        mBinding.ratioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mBinding.trimLayout.setVisibility(View.GONE);
                mBinding.ratioTrimPanel.setVisibility(View.VISIBLE);
                mBinding.tvSubfunName.setText(getString(R.string.source_ratio));
                mBinding.ratioTrimPanel.initRatio();
                // The temporary ratio is captured again each time the panel opens, so cancelling
                // the panel returns to the value it had when opened, while a full cancel uses the
                // origin ratio saved in init.
                VideoCache.getInstance().setTempRatio(VideoEditor.getInstance().getPreviewSizeRate());
                mBinding.ratioTrimPanel.setCallback(ratio -> updateRatio(ratio));
                Sdks.serviceLogSdk.eventTracker()
                        .trackEventWithAttributes(
                                Util.d(""),
                                Util.d(""),
                                Util.d(""),
                                Util.d(""),
                                Util.d(""),
                                Util.d(""),
                                Util.d(""));
            }
        });

        // Same flow as the ratio panel for the background: the current background type is stored
        // as the temporary value for cancel, and each selection goes straight to the editor
        // through updateBackground.
        mBinding.backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mBinding.trimLayout.setVisibility(View.GONE);
                mBinding.backgroundTrimPanel.setVisibility(View.VISIBLE);
                mBinding.tvSubfunName.setText(getString(R.string.source_background));
                // Posted so the host reads the root height after the layout pass that follows the
                // panel becoming visible.
                updateVideoEditLayout();
                VideoCache.getInstance().setTempBackgroundType(VideoEditor.getInstance().getBackgroundType());
                mBinding.backgroundTrimPanel.setActionCallback(new VideoEditorBackgroundPanel.ActionCallback() {
                    @Override
                    public void selectBackground(final VideoBackgroundItem backgroundItem) {
                        updateBackground(backgroundItem.backgroundType);
                    }
                });
                Sdks.serviceLogSdk.eventTracker()
                        .trackEventWithAttributes(
                                Util.d(""),
                                Util.d(""),
                                Util.d(""),
                                Util.d(""),
                                Util.d(""),
                                Util.d(""),
                                Util.d(""));
            }
        });

        // Horizontal manager whose first-visible position and view offsets drive the seek maths in
        // onProgressChange.
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        // Selects the tapped cell, then routes by data: a VideoSrcItem opens the single-clip
        // editor, and null (an odd slot) opens the transition editor. Both receive the strip
        // position unchanged, so the third clip arrives as 4 and the transition after it as 5.
        mAdapter = new SourceAdapter(new OnItemClickListener() {
            @Override
            public void onClick(final View view, final int position, final Object data) {
                if (position != mAdapter.getSelectedPosition()) {
                    mAdapter.select(position);
                }

                if (data instanceof VideoSrcItem) {
                    onClickToSingleSource(position);
                } else if (data == null) {
                    onClickAddTransition(position);
                }
            }

            @Override
            public boolean onLongClick(final View view, final int position, final Object data) {
                return false;
            }
        });
        mBinding.recyclerView.setAdapter(mAdapter);
        // Fills the strip from the cache once at creation; later rebuilds come from the videos
        // observer.
        mAdapter.updateData(VideoCache.getInstance().getVideos());

        // While the list moves, each scroll step seeks and pauses (start false); when it settles
        // to idle, one more seek is made and playback resumes (start true).
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onProgressChange(true);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isStartScroll = true;
                }
            }

            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
                if (isStartScroll) {
                    onProgressChange(false);
                }
            }
        });
        // These sizes are set after the scroll listener is attached but before any scroll can be
        // delivered, so onProgressChange never sees them unset.
        mMaskWidth = DisplayUtil.getWindowWidth(AppProfile.getContext()) / 2;
        mSourceItemWidth = DisplayUtil.dip2px(AppProfile.getContext(), 78);
        mAddTransitionWidth = DisplayUtil.dip2px(AppProfile.getContext(), 37);
    }

    /**
     * Records a tracking event, then asks the host to show the transition editor for this strip
     * position.
     */
    private void onClickAddTransition(final int position) {
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""));
        if (getActivity() instanceof VideoEditActivity) {
            ((VideoEditActivity) getActivity()).showTransitionFragment(position);
        }
    }

    private void onClickToSingleSource(final int position) {
        // The switch runs 250 ms later on a Handler for the current (main) looper, and the
        // activity is looked up again when it runs, so if the fragment has been detached by then
        // (getActivity() is null) nothing happens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof VideoEditActivity) {
                    VideoEditActivity videoEditActivity = ((VideoEditActivity) activity);
                    videoEditActivity.showSingleSourceFragment(position);
                    // The single-clip fragment is shown first, then this one is hidden.
                    videoEditActivity.hideFragment(MultiSourceTrimFragment.this);
                }
            }
        }, 250);
    }

    /**
     * Maps the strip's scroll offset to a clip and a position inside it, then seeks there.
     * relative is the distance from the strip start to the left edge of the first visible cell,
     * and subtracting that cell's left gives the total scrolled pixels. Example with 78dp = 234px
     * and 37dp = 111px: position 0 with left -400 gives left = 400, index = 400 / 345 = 1,
     * remainder 55, progress = 55 / 234 ≈ 0.235, so the player seeks to clip 1 at about 23.5% of
     * its source duration.
     */
    private void onProgressChange(final boolean start) {
        int position = mLayoutManager.findFirstVisibleItemPosition();
        View view = mLayoutManager.findViewByPosition(position);
        // With an empty strip there is no first visible view, so nothing is sought.
        if (view == null) {
            return;
        }

        int relative = 0;
        //计算信息流item视频所占宽度
        if (position > 0) {
            relative = mMaskWidth;
            for (int i = 0; i < position; i++) {
                if (i % 2 == 0) {
                    relative = relative + mSourceItemWidth;
                } else {
                    relative = relative + mAddTransitionWidth;
                }
            }
        }

        int left = relative - view.getLeft();


        int index = left / (mSourceItemWidth + mAddTransitionWidth);
        float progress = (left % (mAddTransitionWidth + mSourceItemWidth)) * 1.0f / mSourceItemWidth;
        // An offset that falls inside the transition cell after a clip gives a remainder above the
        // clip width, so it is capped at 1, which is the end of that clip.
        if (progress >= 1) {
            progress = 1;
        }

        VideoPlayerOfExoPlayer player = VideoEditor.getInstance().getPlayer();
        if (player != null) {
            Player exoPlayer = player.getExoPlayer();
            // No seek or play/pause happens until the ExoPlayer exists and media has been
            // initialised.
            if (exoPlayer == null || !player.getMediaInit()) {
                return;
            }

            // The clip index is also used as the ExoPlayer media item index, and the position
            // inside it is the clip's source duration scaled by progress.
            long p = (long) ((VideoCache.getInstance().getVideo(index).getSrcDuration()) * progress);
            // A failing seek is only printed; the play or pause call below still runs.
            try {
                exoPlayer.seekTo(index, p);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (start) {
                player.startPlayer();
            } else {
                player.pausePlayer();
            }
            LogUtil.d(Util.d(""), Util.d("") + index + Util.d("") + progress + Util.d("") + p);
        }
    }

    /**
     * Saves the current preview ratio as the origin that a full cancel restores, and returns to
     * the strip with both sub-panels hidden and the sub-function title cleared.
     */
    public void init() {
        VideoCache.getInstance().setOriginRatio(VideoEditor.getInstance().getPreviewSizeRate());
        mBinding.trimLayout.setVisibility(View.VISIBLE);
        mBinding.ratioTrimPanel.setVisibility(View.GONE);
        mBinding.backgroundTrimPanel.setVisibility(View.GONE);
        mBinding.tvSubfunName.setText("");
    }

    /**
     * Cancel always goes through the confirmation dialog; the dialog's confirm action decides what
     * is undone.
     */
    public void onCancel() {
        showConfirmDialog();
    }

    /**
     * With a sub-panel open, Complete only closes it and keeps the value already applied to the
     * editor; only from the strip itself does it commit the cache and leave.
     */
    public void onComplete() {
        if (mBinding.ratioTrimPanel.getVisibility() == View.VISIBLE) {
            mBinding.ratioTrimPanel.setVisibility(View.GONE);
            mBinding.trimLayout.setVisibility(View.VISIBLE);
            mBinding.tvSubfunName.setText("");
        } else if (mBinding.backgroundTrimPanel.getVisibility() == View.VISIBLE) {
            mBinding.backgroundTrimPanel.setVisibility(View.GONE);
            updateVideoEditLayout();
            mBinding.trimLayout.setVisibility(View.VISIBLE);
            mBinding.tvSubfunName.setText("");
        } else {
            VideoCache.getInstance().commit(getActivity());
            finish();
        }
    }

    /**
     * Skips the update when the ratio equals the current one (exact float comparison). Otherwise,
     * and only when a player exists, it sets the rate, recomputes the resolution and resizes the
     * preview view, in that order.
     */
    private void updateRatio(float ratio) {
        if (ratio == VideoEditor.getInstance().getPreviewSizeRate()) {
            return;
        }
        if (VideoEditor.getInstance().getPlayer() != null) {
            VideoEditor.getInstance().setPreviewSizeRate(ratio);
            VideoEditor.getInstance().updateResolution();
            VideoEditor.getInstance().getPlayer().getEPlayerView().updatePreviewRate(ratio);
        }
    }

    /**
     * Applies the background type only when it differs from the editor's current one.
     */
    private void updateBackground(int backgroundType) {
        if (backgroundType == VideoEditor.getInstance().getBackgroundType()) {
            return;
        }
        VideoEditor.getInstance().setBackgroundType(backgroundType);
    }

    /**
     * Posted so the height is read after the root has been laid out with its new content, then
     * passed to the host to fit the video controls.
     */
    private void updateVideoEditLayout() {

        mBinding.root.post(() -> {
            int height = mBinding.root.getHeight();
            if (getActivity() instanceof VideoEditActivity) {
                ((VideoEditActivity) getActivity()).adjustVideoControlLayout(height);
            }
        });
    }

    /**
     * Reuses one dialog per fragment and rebuilds its content on each show; the first button only
     * dismisses it, and the second discards changes.
     */
    private void showConfirmDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (mTipDialog == null) {
            mTipDialog = new CommonDialog(context);
        }
        mTipDialog.buildAsAlerter(Util.d(""), Util.d(""), Util.d(""), new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mTipDialog.dismiss();
            }
        }, Util.d(""), new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Inside a sub-panel, discarding restores only that panel's temporary value and
                // returns to the strip; from the strip it rolls back the cache, restores the
                // origin ratio from init and leaves the fragment.
                if (mBinding.ratioTrimPanel.getVisibility() == View.VISIBLE) {
                    mBinding.trimLayout.setVisibility(View.VISIBLE);
                    mBinding.ratioTrimPanel.setVisibility(View.GONE);
                    mTipDialog.dismiss();
                    mBinding.tvSubfunName.setText("");
                    updateRatio(VideoCache.getInstance().getTempRatio());
                } else if (mBinding.backgroundTrimPanel.getVisibility() == View.VISIBLE) {
                    mBinding.trimLayout.setVisibility(View.VISIBLE);
                    mBinding.backgroundTrimPanel.setVisibility(View.GONE);
                    updateVideoEditLayout();
                    mTipDialog.dismiss();
                    mBinding.tvSubfunName.setText("");
                    updateBackground(VideoCache.getInstance().getTempBackgroundType());
                } else {
                    VideoCache.getInstance().rollback(getActivity());
                    updateRatio(VideoCache.getInstance().getOriginRatio());
                    mTipDialog.dismiss();
                    finish();
                }
            }
        }, false);
        mTipDialog.show();
    }

    /**
     * Has the host refresh its progress and then hide this fragment; with any other host it does
     * nothing.
     */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity instanceof VideoEditActivity) {
            VideoEditActivity videoEditActivity = ((VideoEditActivity) activity);
            videoEditActivity.updateProgress();
            videoEditActivity.hideFragment(this);
        }
    }

    /**
     * Adapter whose list interleaves clips with null placeholders for transition cells.
     */
    public static class SourceAdapter extends BaseAdapter {
        /**
         * Selection is a strip position, not a clip index; it starts at 0, the first clip, and
         * updateData does not reset it.
         */
        private int selectedPosition = 0;

        SourceAdapter(final OnItemClickListener onItemClickListener) {
            super(new ArrayList(), onItemClickListener);
            setDelegate(new SourceDelegate());
        }

        int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Interleaves a null after every clip except the last, so [A, B, C] becomes [A, null, B,
         * null, C] (5 items), one clip gives one item, and an empty list gives an empty strip.
         */
        public void updateData(List<VideoSrcItem> list) {
            dataList.clear();
            for (int i = 0; i < list.size(); ++i) {
                dataList.add(list.get(i));
                if (i != list.size() - 1) {
                    dataList.add(null);
                }
            }

            notifyDataSetChanged();
        }

        /**
         * Redraws every row so the previous selection loses its highlight.
         */
        public void select(final int position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public Object getData(final int position) {
            // Out-of-range positions return null, the same value a transition slot holds.
            if (dataList == null || position >= dataList.size() || position < 0) {
                return null;
            }
            return dataList.get(position);
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

    }


    /**
     * Chooses the view type from position parity alone, which matches the layout updateData
     * builds: even positions are clips, odd positions are transitions.
     */
    public static final class SourceDelegate extends BaseDelegate {
        static final int VIEW_TYPE_ADD = 0;
        static final int VIEW_TYPE_ITEM = 1;

        @Override
        public int getItemViewType(final Object object, final int position) {

            if (position % 2 == 0) {
                return VIEW_TYPE_ITEM;
            } else {
                return VIEW_TYPE_ADD;
            }

        }

        @Override
        public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            switch (viewType) {
                case VIEW_TYPE_ADD:
                    return new AddTransitionHolder(parent);
                case VIEW_TYPE_ITEM:
                    return new SourceHolder(parent);
            }
            // Not reached with this delegate's own view types, since getItemViewType returns only
            // the two constants above.
            return null;
        }
    }


    /**
     * Binds one clip cell: edge masks, three thumbnails, trimmed duration and selection highlight.
     */
    public static class SourceHolder extends BaseViewHolder<VideoSrcItem> {

        private LinearLayout sourceLayout;
        private TextView timeTv;

        private ImageView sourceIv;

        private ImageView sourceIvLeft;
        private ImageView sourceIvMid;
        private ImageView sourceIvRight;

        private View leftMaskV;
        private View rightMaskV;

        SourceHolder(final ViewGroup parent) {
            this(parent, R.layout.item_source);
        }

        SourceHolder(final ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        @Override
        public void findViews() {
            sourceLayout = itemView.findViewById(R.id.ll_source);
            sourceIvMid = itemView.findViewById(R.id.iv_source_mid);
            sourceIvLeft = itemView.findViewById(R.id.iv_source_left);
            sourceIvRight = itemView.findViewById(R.id.iv_source_right);
            sourceIv = itemView.findViewById(R.id.iv_source);
            leftMaskV = itemView.findViewById(R.id.v_left_mask);
            rightMaskV = itemView.findViewById(R.id.v_right_mask);
            timeTv = itemView.findViewById(R.id.time_tv);
        }

        @Override
        public void onBindViewHolder(final VideoSrcItem srcItem, final List<Object> payloads) {
            // A null item or one without a path stops binding early and leaves the views as they
            // are.
            if (srcItem == null || TextUtils.isEmpty(srcItem.path)) {
                return;
            }
            // The first cell gets a left mask half the window wide and the last cell gets a
            // matching right mask, so the first and last clips can be scrolled to the middle of
            // the screen; onProgressChange relies on the left mask having this width.
            if (isFirstItem()) {
                int w = DisplayUtil.getWindowWidth(context) / 2;
                ViewGroup.LayoutParams layoutParams = leftMaskV.getLayoutParams();
                layoutParams.width = w;
                leftMaskV.setLayoutParams(layoutParams);
                leftMaskV.setVisibility(View.VISIBLE);
            } else {
                leftMaskV.setVisibility(View.GONE);
            }

            if (isLastItem()) {
                int w = DisplayUtil.getWindowWidth(context) / 2;
                ViewGroup.LayoutParams layoutParams = rightMaskV.getLayoutParams();
                layoutParams.width = w;
                rightMaskV.setLayoutParams(layoutParams);
                rightMaskV.setVisibility(View.VISIBLE);
            } else {
                rightMaskV.setVisibility(View.GONE);
            }


            if (MimeType.isVideo(srcItem.getMimeType())) {
                showVideoImageView();

                try {
                    // Thumbnail height keeps the clip's aspect ratio at a width of 128px; a
                    // 1920x1080 clip gives 1080 × 128 / 1920 = 72.
                    int height = (int) (srcItem.height * (128.0 / srcItem.width));

                    // Three frames are loaded: 500 ms in, at the midpoint, and 500 ms before the
                    // end, for the left, middle and right images.
                    queryFrame(0, 500, srcItem.getPath(), 128, height);
                    queryFrame(1, srcItem.getDuration() / 2, srcItem.getPath(), 128, height);
                    queryFrame(2, srcItem.getDuration() - 500, srcItem.getPath(), 128, height);

                } catch (Exception e) {

                }
            } else {
                showVideoImageView();
                GLImageLoader.build(sourceIvLeft).displayImage(srcItem.path).setUseAnim(false).into(sourceIvLeft);
                GLImageLoader.build(sourceIvMid).displayImage(srcItem.path).setUseAnim(false).into(sourceIvMid);
                GLImageLoader.build(sourceIvRight).displayImage(srcItem.path).setUseAnim(false).into(sourceIvRight);
            }

            // The label shows the trimmed length in whole seconds, truncated, so a 12,800 ms range
            // shows as 12 seconds.
            timeTv.setText(TimeUtil.secToTime(((int) ((srcItem.getEndTimeMs() - srcItem.getStartTimeMs()) / 1000f))));

            // The highlight follows the adapter's selected strip position, so it updates when
            // select triggers a full redraw.
            if (mAdapter instanceof SourceAdapter) {
                if (((SourceAdapter) mAdapter).getSelectedPosition() == getAdapterPosition()) {
                    sourceLayout.setSelected(true);
                } else {
                    sourceLayout.setSelected(false);
                }
            }


        }

        private void showVideoImageView() {
            sourceIv.setVisibility(View.GONE);
            sourceIvLeft.setVisibility(View.VISIBLE);
            sourceIvMid.setVisibility(View.VISIBLE);
            sourceIvRight.setVisibility(View.VISIBLE);
        }

        private void showPicImageView() {
            sourceIv.setVisibility(View.VISIBLE);
            sourceIvLeft.setVisibility(View.GONE);
            sourceIvMid.setVisibility(View.GONE);
            sourceIvRight.setVisibility(View.GONE);
        }

        /**
         * Loads one frame and writes it into the left, middle or right image depending on slot 0,
         * 1 or 2; the image is set on whichever views this holder owns when the load finishes, and
         * a cleared load leaves the view unchanged.
         */
        private void queryFrame(final int position, long timeMs, String path, int width, int height) {
            GLImageLoader.build(context).loadVideoFrame(path, timeMs, width, height).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable final Drawable placeholder) {
                }

                @Override
                public void onResourceReady(@NonNull final Bitmap resource, @Nullable final Transition<? super Bitmap> transition) {
                    if (position == 0) {
                        sourceIvLeft.setImageBitmap(resource);
                    } else if (position == 1) {
                        sourceIvMid.setImageBitmap(resource);
                    } else if (position == 2) {
                        sourceIvRight.setImageBitmap(resource);
                    }
                }
            });
        }

    }

    /**
     * Transition cell with a fixed layout and no bound data; taps reach the adapter's listener
     * with null data, which routes them to the transition editor.
     */
    public static class AddTransitionHolder extends BaseViewHolder {

        AddTransitionHolder(final ViewGroup parent) {
            this(parent, R.layout.item_source_add_transition);
        }

        AddTransitionHolder(final ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        @Override
        public void findViews() {

        }

        @Override
        public void onBindViewHolder(final Object o, final List payloads) {

        }
    }
}
