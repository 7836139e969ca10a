/*
 * Drives the screen for choosing a transition between two adjacent clips of the edit. The position
 * argument picks a transition slot and its neighbouring clips from VideoCache. loadData then
 * builds a preview source from the tail of the earlier clip and the head of the later one, and
 * separately loads a frame of the later clip as a Bitmap. Each finished load bumps a LiveData
 * counter; when it reaches two, the observer generates the transition and starts the shared
 * player. Picking an item in the horizontal list regenerates the transition, and cancel or
 * complete send tracking events, release the slot and hand control back to the activity.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.request.target.CustomTarget;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.upload.nos.MimeType;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.modulebase.databinding.ItemTransitionBinding;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment;
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.LayoutTransitionBinding;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.TransitionItem;
import com.netease.gl.serviceshortvideo.shortvideo.ui.activity.VideoEditActivity;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoCache;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.MediaSourceHelper;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.VideoPlayerOfExoPlayer;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions.Transition;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions.TransitionEntity;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import com.netease.xcrash.Util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description : 转场选择界面
 */
public class TransitionFragment extends DiskLogFragment {
    /**
     * Number of loads (the preview MediaSource and the next-clip frame) that must both report in
     * before the preview starts; the observer in initData compares exposedCompletedCount against
     * it.
     */
    private static final int COMPLETED_COUNT = 2;

    private static final String TAG = "TransitionFragment";

    private LayoutTransitionBinding mBinding;
    private TransitionAdapter mAdapter;
    /**
     * Slot position in the edit timeline, from the arguments or from updateData; values below 1
     * skip loading entirely.
     */
    private int mPosition;
    /**
     * 转场类型
     */
    private TransitionItem.Type mType = TransitionItem.Type.DEFAULT;

    /**
     * 当前TransitionItem
     */
    private TransitionItem mTransitionItem;

    /**
     * 前一段视频
     */
    private VideoSrcItem mPreSource;

    /**
     * 后一段视频
     */
    private VideoSrcItem mNextSource;

    /**
     * 前后两段视频片段的MediaSource
     */
    private MediaSource mMediaSource;

    /**
     * 下一段视频的帧图
     */
    private Bitmap mBitmap;

    /**
     * Counts finished loads for the current slot. It stays null until loadData first sets it to 0,
     * and that null is what makes notifyCountUpdate ignore counts outside a load cycle.
     */
    private final MutableLiveData<Integer> exposedCompletedCount = new MutableLiveData<>();

    /**
     * Milliseconds of the earlier clip's end and of the later clip's start that go into the
     * preview source built by loadMediaSource.
     */
    public static final long PRE_TOTAL_DURATION = 2000L;
    public static final long NEXT_TOTAL_DURATION = 1000L;

    /**
     * Time of the first list click of a tracking pair, or 0 when no interval is open; the click
     * handler and onFinish read it and reset it.
     */
    private long pageOnTime = 0;

    /**
     * Stores the position in the arguments under the key from Util.d, so initData can read it back
     * with the same key.
     */
    public static TransitionFragment newInstance(int position) {
        TransitionFragment value = new TransitionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Util.d(""), position);
        value.setArguments(bundle);
        return value;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Kept in mBinding because initView and updateData reach the list and buttons through it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_transition, container, false);
        return mBinding.getRoot();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared before loading, so a stale click time is never reported for this page.
        pageOnTime = 0;
        initData();
        initView();
    }

    /**
     * The observer is tied to the fragment's lifecycle, not the view's, so it outlives view
     * recreation and also handles reloads triggered later by updateData.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields -1, which fails the >= 1 check and leaves the page unloaded.
            mPosition = bundle.getInt(Util.d(""), -1);
            if (mPosition >= 1) {
                loadData();
                // Registered after loadData, which has already reset the counter and counted the
                // synchronous media-source load; the frame callback then supplies the second count
                // that fires this.
                exposedCompletedCount.observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer completedCount) {
                        if (completedCount != null && completedCount == COMPLETED_COUNT) {
                            // Reset to 0 first, so this cycle is handled once and a later loadData
                            // starts counting from zero.
                            exposedCompletedCount.setValue(0);
                            mTransitionItem.generateTransition(mBitmap);
                            Transition transition = mTransitionItem.getTransition();
                            if (transition != null) {
                                // The length passed to adjustTime depends on which neighbours are
                                // images: both gives 2080, only the earlier one gives 2200, only
                                // the later one gives 2100, and neither gives 2020.
                                // onClickToPreview uses the same table.
                                transition.adjustTime(
                                        VideoCache.getInstance().isImage(mTransitionItem.getPreSource())
                                                && VideoCache.getInstance().isImage(mTransitionItem.getNextSource()) ? 2080
                                                : VideoCache.getInstance().isImage(mTransitionItem.getPreSource()) ? 2200
                                                : VideoCache.getInstance().isImage(mTransitionItem.getNextSource()) ? 2100 : 2020
                                );
                            }
                            VideoPlayerOfExoPlayer player = VideoEditor.getInstance().getPlayer();
                            if (player != null) {
                                ExoPlayer exoPlayer = player.getExoPlayer();
                                if (exoPlayer != null) {
                                    // Prepares the shared player with the two-part source from
                                    // loadMediaSource before starting it.
                                    exoPlayer.prepare(mMediaSource);
                                    player.startPlayer();
                                }
                            }
                            // The Handler posts to the thread this runs on and closes the loading
                            // dialog from loadData 2000 ms later, independent of the player's
                            // state.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DialogMaker.dismissProgressDialog();
                                }
                            }, 2000L);
                        }
                    }
                });
            }
        }
    }

    private void loadData() {
        // Shown here and dismissed only by the observer once both loads have counted.
        DialogMaker.showLoadingDialog(getContext());
        // The slot and both clips come from the position by integer division: position 1 gives
        // slot 0 between clips 0 and 1; position 3 gives slot 1 between clips 1 and 2; position 2
        // maps like 1.
        mTransitionItem = VideoCache.getInstance().getTransition((mPosition - 1) / 2);
        mPreSource = VideoCache.getInstance().getVideo((mPosition - 1) / 2);
        mNextSource = VideoCache.getInstance().getVideo((mPosition + 1) / 2);
        // An existing slot item keeps its type, so the list preselects it, and only its source
        // paths are refreshed; otherwise a new item is made for this position.
        if (mTransitionItem != null) {
            mType = mTransitionItem.getType();
            mTransitionItem.setPreSource(mPreSource.path);
            mTransitionItem.setNextSource(mNextSource.path);
        } else {
            mTransitionItem = new TransitionItem(mPosition, mPreSource.path, mNextSource.path);
        }

        // Registered so VideoCache knows which transition is being edited until onFinish releases
        // it.
        VideoCache.getInstance().registerCurrentTransition(mTransitionItem);
        // The previous slot's results are cleared and the counter set to 0 before the loads below
        // run; loadMediaSource increments synchronously, so this order matters.
        mMediaSource = null;
        mBitmap = null;
        exposedCompletedCount.setValue(0);

        loadMediaSource();
        loadNextFrame();
    }

    /**
     * 加载SourceVideo，前一段视频取最后2s，后一段视频取第一帧后1s片段
     */
    private void loadMediaSource() {
        List<VideoSrcItem> list = new ArrayList<>();
        VideoSrcItem preVideo = mPreSource.copy();
        // Keeps only the last 2000 ms: a 5000 ms clip starts at 3000 ms, while a clip shorter than
        // 2000 ms is used whole.
        if (preVideo.getDuration() >= PRE_TOTAL_DURATION) {
            preVideo.setStartTimeMs(preVideo.getDuration() - PRE_TOTAL_DURATION);
        }

        VideoSrcItem nextVideo = mNextSource.copy();
        // The later clip's end time is set to 1000 ms.
        nextVideo.setEndTimeMs(NEXT_TOTAL_DURATION);

        list.add(preVideo);
        list.add(nextVideo);

        // Both parts become a single source, played in list order.
        mMediaSource = MediaSourceHelper.getInstance().processToMediaSource(list);

        // First of the two completions; it counts synchronously, inside loadData.
        notifyCountUpdate();
    }

    private void loadNextFrame() {
        // Without a later clip no frame loads and the counter cannot reach two.
        if (mNextSource == null) {
            return;
        }
        // The mime type decides between decoding the image file and grabbing a frame from the
        // video.
        if (MimeType.isImage(mNextSource.getMimeType())) {
            loadImageFrame();
        } else {
            loadVideoFrame();
        }
    }

    private void loadVideoFrame() {
        // The frame is taken 100 ms after the later clip's start time, for example at 100 ms for a
        // clip starting at 0; the path is the one loadData copied into the item.
        GLImageLoader.build(this).loadVideoFrame(mTransitionItem.getNextSource(),
                mNextSource.getStartTimeMs() + 100,
                null, null).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                // Rotated to match the clip before being kept; this is the second completion.
                mBitmap = rotateBitmap(resource, mNextSource);
                notifyCountUpdate();
            }
        });

    }

    private void loadImageFrame() {
        GLImageLoader.build(this).asBitmap().options().setDefaultPlaceHolder()
                .load(mNextSource.path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                // The image is scaled to its own width and height, then rotated to the clip's
                // rotation, before it counts as the second completion.
                mBitmap = rotateBitmap(Bitmap.createScaledBitmap(resource, resource.getWidth(), resource.getHeight(),
                        true), mNextSource);
                notifyCountUpdate();
            }
        });
    }

    private void notifyCountUpdate() {
        // Counts arriving before loadData has set the counter are dropped.
        if (exposedCompletedCount.getValue() == null) {
            return;
        }
        exposedCompletedCount.setValue(exposedCompletedCount.getValue() + 1);
    }

    private void initView() {
        // An empty listener makes the root clickable, so taps on the panel are consumed instead of
        // falling through to the views underneath.
        mBinding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mBinding.transitionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false));
        mAdapter = new TransitionAdapter(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position, Object data) {
                // Taps are ignored until the frame bitmap exists, because generateTransition is
                // built from it; tapping the already-selected item does nothing either.
                if (mBitmap == null) {
                    return;
                }

                if (position == mAdapter.getSelectedPosition()) {
                    return;
                }

                // The first click opens an interval. The next click reports the seconds since
                // then, formatted with floor rounding, together with the item selected before this
                // click, and closes the interval, so only every second click sends an event.
                if (pageOnTime == 0) {
                    pageOnTime = System.currentTimeMillis();
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat(Util.d(""));
                    decimalFormat.setRoundingMode(RoundingMode.FLOOR);//设置舍入方式
                    String duration = decimalFormat.format((System.currentTimeMillis() - pageOnTime) / 1000.0);
                    Map<String, String> param = new HashMap<>();
                    param.put(Util.d(""), Util.d(""));
                    param.put(Util.d(""), Util.d(""));
                    param.put(Util.d(""), Util.d(""));
                    param.put(Util.d("") , mAdapter.getSelected().getName());
                    param.put(Util.d("") , String.valueOf(mAdapter.getSelectedPosition()));
                    param.put(Util.d(""), Util.d(""));
                    param.put(Util.d(""),duration);
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                            Util.d(""), JsonUtil.toJsonString(param));
                    //更新过后置0
                    pageOnTime = 0;
                }
                // The selection changes before mType is read, so the type comes from the newly
                // tapped item.
                mAdapter.select(position);
                mType = mAdapter.getSelected().getType();
                // Only the transition is rebuilt here; the player keeps the source prepared by the
                // observer.
                onClickToPreview();
            }

            @Override
            public boolean onLongClick(View view, int position, Object data) {
                return false;
            }
        });

        mBinding.transitionRecyclerView.setAdapter(mAdapter);
        // Preselects the slot's saved type, or the first item when no entry has that type.
        mAdapter.select(mType);

        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        mBinding.tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onComplete();
            }
        });
    }

    private void onClickToPreview() {
        // Stores the chosen type on the item, then rebuilds its transition from the frame bitmap
        // and sets its length with the same table as the load observer.
        if (mType != mTransitionItem.getType()) {
            mTransitionItem.setType(mType);
        }
        mTransitionItem.generateTransition(mBitmap);
        Transition transition = mTransitionItem.getTransition();
        if (transition != null) {
            transition.adjustTime(
                    VideoCache.getInstance().isImage(mTransitionItem.getPreSource())
                            && VideoCache.getInstance().isImage(mTransitionItem.getNextSource()) ? 2080
                            : VideoCache.getInstance().isImage(mTransitionItem.getPreSource()) ? 2200
                            : VideoCache.getInstance().isImage(mTransitionItem.getNextSource()) ? 2100 : 2020
            );
        }
    }

    /**
     * Cancel only notifies VideoCache, while onComplete syncs the item into slot (mPosition - 1) /
     * 2; both then run onFinish.
     */
    public void onCancel() {
        VideoCache.getInstance().notifyTransitionUpdate();
        onFinish();
    }

    /**
     * 完成转场选择
     */
    public void onComplete() {
        VideoCache.getInstance().syncTempTransition((mPosition - 1) / 2, mTransitionItem);
        onFinish();
    }

    public void onFinish() {

        // An interval left open by an unpaired click is reported as a duration event before
        // leaving.
        if (pageOnTime != 0) {
            DecimalFormat decimalFormat = new DecimalFormat(Util.d(""));
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);//设置舍入方式
            String duration = decimalFormat.format((System.currentTimeMillis() - pageOnTime) / 1000.0);
            Map<String, String> param = new HashMap<>();
            param.put(Util.d(""), Util.d(""));
            param.put(Util.d(""), Util.d(""));
            param.put(Util.d(""), Util.d(""));
            param.put(Util.d("") , mAdapter.getSelected().getName());
            param.put(Util.d("") , String.valueOf(mAdapter.getSelectedPosition()));
            param.put(Util.d(""), Util.d(""));
            param.put(Util.d(""),duration);
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                    Util.d(""), JsonUtil.toJsonString(param));
        }

        // This selection event is always sent, with the adapter's selection read before it is
        // reset below.
        Map<String, String> param = new HashMap<>();
        param.put(Util.d(""), Util.d(""));
        param.put(Util.d(""), Util.d(""));
        param.put(Util.d(""), Util.d(""));
        param.put(Util.d("") , mAdapter.getSelected().getName());
        param.put(Util.d("") , String.valueOf(mAdapter.getSelectedPosition()));
        param.put(Util.d(""), Util.d(""));
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                    Util.d(""), JsonUtil.toJsonString(param));

        // Reset so the next opening of the panel starts from the default entry.
        mType = TransitionItem.Type.DEFAULT;
        if (mAdapter != null) {
            mAdapter.select(mType);
        }
        // The registered transition is released first, then the fragments are swapped, and the
        // preview update comes last.
        VideoCache.getInstance().releaseCurrentTransition();
        FragmentActivity mActivity = getActivity();
        // Fragments are swapped only when the host is a VideoEditActivity.
        if (mActivity instanceof VideoEditActivity) {
            VideoEditActivity activity = ((VideoEditActivity) mActivity);
            activity.hideFragment(TransitionFragment.this);
            activity.showMultiSourceFragment();
        }
        VideoCache.getInstance().notifyPreviewUpdate();
    }

    public Bitmap rotateBitmap(Bitmap bitmap, VideoSrcItem item) {
        // With NORMAL rotation the input bitmap is returned unchanged.
        if (item.getRotation() == Rotation.NORMAL) {
            return bitmap;
        }

        Bitmap bp = null;
        Matrix mat = new Matrix();
        // Rotates by the degrees from asInt around the centre; createBitmap sizes its result to
        // the rotated bounds, so a 1920x1080 frame turned 90 degrees becomes 1080x1920.
        mat.setRotate(item.getRotation().asInt(), bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);

        try {
            bp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bp;
    }

    /**
     * Reuses the fragment for another slot. It depends on the observer registered in initData and
     * drops any open click interval without reporting it.
     */
    public void updateData(int position) {
        pageOnTime = 0;
        mType = TransitionItem.Type.DEFAULT;
        mPosition = position;
        if (mBinding != null) {
            mBinding.transitionRecyclerView.scrollToPosition(0);
        }
        if (mPosition >= 1) {
            loadData();
            if (mAdapter != null) {
                mAdapter.select(mType);
            }
        }
    }

    public class TransitionAdapter extends BaseAdapter {

        /**
         * Index into dataList of the highlighted entry; it starts at 0, the "nothing" entry.
         */
        private int selectedPosition = 0;

        TransitionAdapter(OnItemClickListener itemClickListener) {
            super(new ArrayList<>(), itemClickListener);
            setDelegate(new TransitionDelegate());
            initData();
        }

        private void initData() {
            // The add order below is the display order: rotations come before moves, and index 0
            // is the default entry that select(Type) falls back to.
            dataList.clear();
            TransitionEntity entityNone = new TransitionEntity(AppProfile.getContext().getString(R.string.transition_nothing),
                    R.drawable.ic_transition_nothing,
                    TransitionItem.Type.DEFAULT);
            TransitionEntity entityZoomIn = new TransitionEntity(AppProfile.getContext().getString(R.string.transition_zoom_in),
                    R.drawable.ic_transition_zoom_in,
                    TransitionItem.Type.ZOOM_IN);
            TransitionEntity entityZoomOut = new TransitionEntity(AppProfile.getContext().getString(R.string.transition_zoom_out),
                    R.drawable.ic_transition_zoom_out,
                    TransitionItem.Type.ZOOM_OUT);
            TransitionEntity entityMoveLeft = new TransitionEntity(AppProfile.getContext().getString(R.string.transition_move_left),
                    R.drawable.ic_transition_move_left,
                    TransitionItem.Type.MOVE_LEFT);
            TransitionEntity entityMoveRight = new TransitionEntity(AppProfile.getContext().getString(R.string.transition_move_right),
                    R.drawable.ic_transition_move_right,
                    TransitionItem.Type.MOVE_RIGHT);
            TransitionEntity entityMoveUp = new TransitionEntity(AppProfile.getContext().getString(R.string.transition_move_up),
                    R.drawable.ic_transition_move_up,
                    TransitionItem.Type.MOVE_UP);
            TransitionEntity entityMoveDown = new TransitionEntity(AppProfile.getContext().getString(R.string.transition_move_down),
                    R.drawable.ic_transition_move_down,
                    TransitionItem.Type.MOVE_DOWN);
            TransitionEntity entityClockWiseRotate = new TransitionEntity(AppProfile.getContext().getString(R.string.transition_clock_wise_rotate),
                    R.drawable.ic_transition_clock_wise_rotate,
                    TransitionItem.Type.CLOCK_WISE_ROTATE);
            TransitionEntity entityAntiClockWiseRotate = new TransitionEntity(AppProfile.getContext().getString(R.string.transition_anti_clock_wise_rotate),
                    R.drawable.ic_transition_anti_clock_wise_rotate,
                    TransitionItem.Type.ANTI_CLOCK_WISE_ROTATE);
            dataList.add(entityNone);
            dataList.add(entityZoomIn);
            dataList.add(entityZoomOut);
            dataList.add(entityClockWiseRotate);
            dataList.add(entityAntiClockWiseRotate);
            dataList.add(entityMoveLeft);
            dataList.add(entityMoveRight);
            dataList.add(entityMoveUp);
            dataList.add(entityMoveDown);

            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getData(int position) {
            return getEntity(position);
        }

        public TransitionEntity getEntity(int position) {
            // Out-of-range positions return null, so getSelected can return null.
            if (dataList != null && position < dataList.size() && position >= 0) {
                return (TransitionEntity) dataList.get(position);
            }
            return null;
        }

        int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Rebinds every row so each holder recomputes its selected state.
         */
        public void select(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        public TransitionEntity getSelected() {
            return getEntity(getSelectedPosition());
        }

        /**
         * 选中指定类型，未找到时选中第一项
         */
        public void select(TransitionItem.Type type) {
            if (dataList != null) {
                int position = 0;
                // The first entry with a matching type wins; with no match, position stays 0.
                for (int i = 0; i < dataList.size(); i++) {
                    if (((TransitionEntity) dataList.get(i)).getType() == type) {
                        position = i;
                        break;
                    }
                }
                select(position);
            }
        }


        public final class TransitionDelegate extends BaseDelegate {

            /**
             * Every row uses this single view type.
             */
            public static final int VIEW_TYPE_ITEM = 1;

            @Override
            public int getItemViewType(Object data, int position) {
                return VIEW_TYPE_ITEM;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TransitionHolder(parent);
            }
        }
    }

    public class TransitionHolder extends BaseViewHolder {

        /**
         * Set in findViews, from the inflated item view.
         */
        private ItemTransitionBinding mBinding;

        TransitionHolder(ViewGroup parent) {
            this(parent, R.layout.item_transition);
        }

        TransitionHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public void findViews() {
            mBinding = DataBindingUtil.bind(itemView);
        }

        public void onBindViewHolder(TransitionEntity data, List<Object> payloads) {
            if (data == null) {
                return;
            }
            mBinding.ivTransition.setImageDrawable(SkinUtils.getDrawable(context, data.getDrawableId()));
            mBinding.tvTransitionDsc.setText(data.getName());
            if (mAdapter instanceof TransitionAdapter) {
                // The row is highlighted when the adapter's selectedPosition equals this holder's
                // adapter position.
                if (((TransitionAdapter) mAdapter).getSelectedPosition() == getAdapterPosition()) {
                    mBinding.itemTransition.setSelected(true);
                } else {
                    mBinding.itemTransition.setSelected(false);
                }
            }
            // isLastItem() decides whether the mask covers the row.
            if (isLastItem()) {
                mBinding.vMask.setVisibility(View.VISIBLE);
            } else {
                mBinding.vMask.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBindViewHolder(Object data, List payloads) {
            onBindViewHolder((TransitionEntity) data, payloads);
        }
    }
}
