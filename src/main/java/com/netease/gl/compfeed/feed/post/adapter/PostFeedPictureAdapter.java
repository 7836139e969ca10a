/*
 * Manages the picture list of a post editor as RecyclerView cells: up to nine chosen images plus
 * an add-button cell that is appended while editing is allowed and the limit is not reached. mData
 * holds the images in display order together with the ADD_BUTTON_FLAG sentinel; getData and
 * getMediaData hand out copies with the sentinel stripped. Each reorder, delete or update posts a
 * PostFeedPictureSyncEvent carrying that stripped list so listeners stay in step. mediaLock, set
 * by setDataAndNotify, hides delete icons, blocks reordering and long-press drags, suppresses the
 * add cell and makes taps open a read-only preview. setDataAndNotify must run before drags can
 * work, because it is the only place mDragHelper is created.
 */
package com.netease.gl.compfeed.feed.post.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ItemPostFeedPictureItemBinding;
import com.netease.gl.compfeed.feed.imagerviewer.page.RemoteImagePreviewActivity;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.post.event.PostFeedPictureSyncEvent;
import com.netease.gl.compfeed.feed.post.helper.PostFeedPictureDragHelper;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperListener;
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.interfaces.DragListener;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.serviceshortvideo.bean.ImageFactoryParam;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PostFeedPictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperListener {
    /**
     * Upper bound on pictures; the add cell is appended only while mData holds fewer than 9
     * entries, so 8 images give 9 cells (8 + add) and 9 images give 9 cells with no add cell.
     */
    public static final int MAX_PICTURE_SIZE = 9;
    /**
     * Sentinel entry that marks the add-button cell; binding and long-press test it by reference
     * (==), while contains, indexOf and remove match it through equals.
     */
    private final YixinImage ADD_BUTTON_FLAG = YixinImage.Builder.newBuilder().setPath("").build();
    /**
     * Images in display order plus at most one sentinel, which setAddButtonIfNeed only ever
     * appends at the end.
     */
    private final List<YixinImage> mData = new ArrayList<>();
    private DragListener mDragListener;
    private View.OnClickListener mAddButtonClickListener;
    private PostFeedPictureDragHelper mDragHelper;
    private final RecyclerView mRecyclerView;
    /**
     * True when the media may only be viewed: no add cell, no delete icon, no reordering and no
     * drag.
     */
    private boolean mediaLock = false;
    private GLFragment fragment;
    private String mMusicId;
    /**
     * Holds the result of the last startDrag call and makes delete clicks no-ops while set;
     * initData and setDataAndNotify reset it, and setDragging lets other code change it.
     */
    private boolean isDragging = false;

    public PostFeedPictureAdapter(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * Returns -1 when the add cell is not present, which onItemMove treats as "no forbidden
     * target".
     */
    private int getAddButtonIndex() {
        if (mData.contains(ADD_BUTTON_FLAG)) {
            return mData.indexOf(ADD_BUTTON_FLAG);
        }
        return -1;
    }

    /**
     * The add cell binds with a null image, so it is already rejected by the null check; the
     * identity test covers the sentinel itself if it is ever passed.
     */
    private void onPictureViewHolderLongClick(View itemView, PictureViewHolder holder, YixinImage image) {
        if (holder == null || image == null) return;
        if (mediaLock) {
            return;
        }
        if (image == ADD_BUTTON_FLAG) return;
        startDrag(itemView, holder);
    }

    /**
     * Only changes mData; callers are responsible for notifying the adapter afterwards.
     */
    private void setAddButtonIfNeed() {
        if (mediaLock) return;
        if (!mData.contains(ADD_BUTTON_FLAG) && mData.size() < MAX_PICTURE_SIZE) {
            mData.add(ADD_BUTTON_FLAG);
        }
    }

    /**
     * If setDataAndNotify has not run yet mDragHelper is null and the view ends up with no drag
     * listener.
     */
    private void setupDrag(View view) {
        if (view != null) {
            view.setOnDragListener(mDragHelper);
        }
    }

    /**
     * Runs in two phases: a 200 ms zoom to 110% around the cell's centre, then, when that
     * animation ends, the platform drag-and-drop is started from the same view.
     */
    private void startDrag(final View itemView, final PictureViewHolder holder) {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mDragListener != null) {
                    mDragListener.onDragAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mDragListener != null) {
                    mDragListener.onDragAnimationEnd();
                }
                if (itemView != null) {

                    Intent intent = new Intent();
                    if (holder != null && holder.getImage() != null) {
                        Bundle bundle = new Bundle();
                        // The bound image is parcelled into a bundle inside an Intent so the drop
                        // side can read it back from the ClipData.
                        bundle.putParcelable(Util.d(""), holder.getImage());
                        intent.putExtra(Util.d(""), bundle);
                    }

                    ClipData dragData = ClipData.newIntent("", intent);

                    //阴影
                    View.DragShadowBuilder myShadow = new View.DragShadowBuilder(itemView);
                    if (mDragHelper != null) {
                        // The helper is told which view is the source before the system drag
                        // begins and starts dispatching drag events.
                        mDragHelper.onDragStart(itemView);
                    }
                    // The DragState travels as the drag's local state; startDrag returns false
                    // when the system refuses, which leaves isDragging false and keeps delete
                    // clicks enabled.
                    boolean startResult = itemView.startDrag(dragData, myShadow,
                            new PostFeedPictureDragHelper.DragState(itemView), 0);
                    isDragging = startResult;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        itemView.startAnimation(animation);
    }

    /**
     * index is the cell's adapter position; because the add cell sits last, it matches the same
     * image's index in the stripped media list. Example: [A, B, +] tapping B gives index 1, and
     * medias is [A, B].
     */
    private void startImageFactoryActivityForResult(int index) {
        List<YixinMedia> medias = getMediaData();
        // No-op without a host fragment or when only the add cell is shown.
        if (fragment == null || medias.size() <= 0) {
            return;
        }
        if (mediaLock) {
            ImageViewerParamSetter imageViewerParamSetter = ImageViewerParamSetter.getInstance();
            // The preview parameters are a shared instance, so they are reset before being filled
            // to drop values from an earlier preview.
            imageViewerParamSetter.reset();
            imageViewerParamSetter.setCurrentPosition(index).setYixinImages(medias);
            RemoteImagePreviewActivity.start(fragment.getContext(), imageViewerParamSetter, null, null);
        } else {
            ImageFactoryParam build = ImageFactoryParam.Companion.builder()
                    .yixinImages(medias)
                    .requestCode(55)
                    .fromPage(2)
                    .curIndex(index)
                    .postFeature(true)
                    .musicId(mMusicId)
                    .build();
            Sdks.serviceShortVideoSdk.startImageFactoryActivityForResult(fragment, build);
        }
    }

    /**
     * Copy of the images without the add cell; changes to the returned list do not affect the
     * adapter.
     */
    public ArrayList<YixinImage> getData() {
        ArrayList<YixinImage> imageList = new ArrayList<>();
        if (mData.size() > 0) {
            imageList.addAll(mData);
            imageList.remove(ADD_BUTTON_FLAG);
        }
        return imageList;
    }

    /**
     * getData never returns null, so this is just the picture count without the add cell, e.g. [A,
     * B, +] gives 2.
     */
    public int getDataCount() {
        ArrayList<YixinImage> data = getData();
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        // Counts the add cell too, so it can exceed getDataCount by one.
        return mData.size();
    }

    public ArrayList<YixinMedia> getMediaData() {
        ArrayList<YixinMedia> yixinMediaList = new ArrayList<>();
        if (mData.size() > 0) {
            yixinMediaList.addAll(mData);
            yixinMediaList.remove(ADD_BUTTON_FLAG);
        }

        return yixinMediaList;
    }

    /**
     * 数据清空
     */
    public void initData() {
        // Unless locked, the list ends up holding just the add cell.
        mData.clear();
        setAddButtonIfNeed();
        isDragging = false;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // There is a single view type, so every holder here is a PictureViewHolder.
        YixinImage image = mData.get(position);

        if (image == ADD_BUTTON_FLAG) {
            ((PictureViewHolder) holder).setAddButton();
        } else {
            ((PictureViewHolder) holder).setPicture(image);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPostFeedPictureItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_post_feed_picture_item, parent, false);

        return new PictureViewHolder(binding);
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        try {
            if (mediaLock) {
                return false;
            }
            // Dropping onto the add cell is refused so the add cell stays last.
            int index = getAddButtonIndex();
            if (index != -1 && toPosition == index) {
                return false;
            }
            // Move by remove-then-insert: [A, B, C, +] with from 0 and to 2 becomes [B, C, A, +].
            YixinImage remove = mData.remove(fromPosition);
            mData.add(toPosition, remove);
            EventbusUtil.post(new PostFeedPictureSyncEvent(getData(), false));

            notifyItemMoved(fromPosition, toPosition);
            if (fragment != null) {
                FeedLogger.clk_pub_picturelist_adjustment(PageUtils.findPageId(fragment));
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onItemStateIdle() {
    }

    /**
     * 更新数据，单独删除数据使用
     *
     * @param image
     */
    public void removeData(YixinImage image) {
        // Works on a copy, removes only the first entry whose path equals the given image's path,
        // then refills mData from it.
        if (image == null) return;
        List<YixinImage> temp = new ArrayList<>(mData);
        if (temp.size() > 0) {
            Iterator<YixinImage> iterator = temp.iterator();
            while (iterator.hasNext()) {
                if (StringUtil.safeEquals(iterator.next().getPath(), image.getPath())) {
                    iterator.remove();
                    break;
                }
            }
            if (!mediaLock) {
                // After a deletion the list may be below the limit again, so the add cell
                // reappears, e.g. 9 images minus 1 gives 8 images plus the add cell.
                if (!temp.contains(ADD_BUTTON_FLAG) && temp.size() < MAX_PICTURE_SIZE) {
                    temp.add(ADD_BUTTON_FLAG);
                }
            }

            mData.clear();
            mData.addAll(temp);
            PostFeedPictureSyncEvent event = new PostFeedPictureSyncEvent(getData(), false);
            // The event also carries the removed path when it is non-empty so receivers can drop
            // that specific image.
            if (!TextUtils.isEmpty(image.getPath())) {
                event.setDeleteImage(image.getPath());
            }
            EventbusUtil.post(event);
            // The refresh is posted to the RecyclerView's message queue and runs later instead of
            // notifying inline.
            mRecyclerView.post(this::notifyDataSetChanged);
        }
    }

    public void setAddButtonClickListener(View.OnClickListener listener) {
        mAddButtonClickListener = listener;
    }

    public void setAddButtonVisibility(int visibility) {
        // VISIBLE re-adds the add cell subject to the lock and the 9-image limit and always
        // notifies; any other value removes it and notifies only if it was present.
        if (visibility == View.VISIBLE) {
            setAddButtonIfNeed();
            notifyDataSetChanged();
        } else {
            if (mData.contains(ADD_BUTTON_FLAG)) {
                mData.remove(ADD_BUTTON_FLAG);
                notifyDataSetChanged();
            }
        }
    }

    public void setDataAndNotify(List<YixinImage> yixinMediaList, @Nullable DragListener dragListener,
                                 GLFragment fragment, boolean con, String musicId, String fromPage) {
        // con becomes mediaLock, which governs the add cell, delete icons, dragging and tap
        // behaviour from here on.
        this.mediaLock = con;
        this.mDragListener = dragListener;
        this.fragment = fragment;
        this.mMusicId = musicId;
        mData.clear();
        // A null, empty or over-limit list leaves the adapter empty, with no add cell either,
        // because setAddButtonIfNeed is only reached inside this branch.
        if (yixinMediaList != null && yixinMediaList.size() > 0 && yixinMediaList.size() <= MAX_PICTURE_SIZE) {
            mData.addAll(yixinMediaList);
            setAddButtonIfNeed();
        }
        isDragging = false;
        // The drag helper is rebuilt on each call from a snapshot of the images without the add
        // cell.
        mDragHelper = new PostFeedPictureDragHelper(getData(), mRecyclerView, mDragListener, this);
        notifyDataSetChanged();
    }

    public void setDragging(boolean dragging) {
        isDragging = dragging;
    }

    /**
     * Ignores null, empty or over-limit lists. Unlike the other mutators it does not notify the
     * adapter itself; the event is posted with true.
     */
    public void updateData(List<YixinImage> yixinImageList) {
        if (yixinImageList != null && !yixinImageList.isEmpty() && yixinImageList.size() <= MAX_PICTURE_SIZE) {
            mData.clear();
            mData.addAll(yixinImageList);
            setAddButtonIfNeed();
            EventbusUtil.post(new PostFeedPictureSyncEvent(getData(), true));
        }
    }

    /**
     * One 76 dp square cell that shows either the add button (mImage null) or a picture with an
     * optional delete icon and corner label.
     */
    public class PictureViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        private ItemPostFeedPictureItemBinding mBinding;
        private YixinImage mImage;
        private ObjectAnimator scaleBiggerAnimator;
        private ObjectAnimator scaleSmallerAnimator;
        private ObjectAnimator alphaShowAnimator;
        private ObjectAnimator alphaTransparentAnimator;

        View.OnClickListener pictureClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                // The adapter position is the image's index in the media list because the add cell
                // is always last.
                startImageFactoryActivityForResult(getAdapterPosition());
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
            }
        };

        View.OnClickListener deletePictureClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (isDragging) {
                    return;
                }
                if (mImage != null) {
                    // Removes by equals. If only the add cell is left, the list is cleared and
                    // setAddButtonIfNeed re-adds the add cell unless locked, e.g. deleting the
                    // last of [A, +] gives [+].
                    mData.remove(mImage);
                    if (mData.size() == 1 && mData.get(0) == ADD_BUTTON_FLAG) {
                        mData.clear();
                    }
                    setAddButtonIfNeed();
                    EventbusUtil.post(new PostFeedPictureSyncEvent(getData(), true));
                    notifyDataSetChanged();

                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
                }
            }
        };

        public PictureViewHolder(ItemPostFeedPictureItemBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
            // The four animators are built once per holder and reused by onItemSelected and
            // onItemClear.
            scaleBiggerAnimator = createScaleAnimator(itemView, true);
            scaleSmallerAnimator = createScaleAnimator(itemView, false);
            alphaShowAnimator = createAlphaAnimator(itemView, true);
            alphaTransparentAnimator = createAlphaAnimator(itemView, false);

            ViewGroup.LayoutParams layoutParams = mBinding.rlRootView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = DisplayUtil.dip2px(itemView.getContext(), 76);
                layoutParams.height = DisplayUtil.dip2px(itemView.getContext(), 76);
                mBinding.rlRootView.setLayoutParams(layoutParams);
            }

            // Returns false, so the long press is not reported as consumed.
            binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PictureViewHolder holder = PictureViewHolder.this;
                    onPictureViewHolderLongClick(v, holder, holder.mImage);
                    return false;
                }
            });

            mBinding.rlRootView.setRadius(DisplayUtil.dip2px(itemView.getContext(), 8));
        }

        /**
         * bigger true fades from 0.5 to 1.0 and false from 1.0 to 0.5, over 200 ms.
         */
        private ObjectAnimator createAlphaAnimator(View view, boolean bigger) {
            float startAlpha;
            float endAlpha;
            if (bigger) {
                startAlpha = 0.5f;
                endAlpha = 1.0f;
            } else {
                startAlpha = 1.0f;
                endAlpha = 0.5f;
            }

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, Util.d(""), startAlpha, endAlpha);
            objectAnimator.setDuration(200);
            return objectAnimator;
        }

        /**
         * bigger true scales both axes from 1.0 to 1.3 and false from 1.3 back to 1.0, over 200 ms
         * with deceleration.
         */
        private ObjectAnimator createScaleAnimator(final View view, boolean bigger) {
            float startScale;
            float endScale;
            if (bigger) {
                startScale = 1.0f;
                endScale = 1.3f;
            } else {
                startScale = 1.3f;
                endScale = 1.0f;
            }
            PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofFloat(Util.d(""), startScale, endScale);
            PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofFloat(Util.d(""), startScale, endScale);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    view, scaleXValuesHolder, scaleYValuesHolder);
            objectAnimator.setDuration(200);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            return objectAnimator;
        }

        /**
         * Holders are recycled, so zoom, fade or visibility left over from a drag or animator is
         * cleared before each rebind.
         */
        private void resetItemViewState() {
            itemView.clearAnimation();
            itemView.setVisibility(View.VISIBLE);
            itemView.setAlpha(1);
            itemView.setScaleX(1);
            itemView.setScaleY(1);
        }

        @Nullable
        public YixinImage getImage() {
            return mImage;
        }

        @Override
        public void onItemClear() {
            // Selection enlarges the cell and fades it to half opacity; clearing reverses both.
            if (scaleSmallerAnimator != null && alphaShowAnimator != null) {
                scaleSmallerAnimator.start();
                alphaShowAnimator.start();
            }
        }

        @Override
        public void onItemSelected() {
            if (scaleBiggerAnimator != null && alphaTransparentAnimator != null) {
                scaleBiggerAnimator.start();
                alphaTransparentAnimator.start();
            }
        }

        public void setAddButton() {
            // A null image makes long-press and delete ignore this cell.
            mImage = null;
            resetItemViewState();
            mBinding.deleteIcon.setVisibility(View.GONE);
            mBinding.cornerTextView.setVisibility(View.GONE);
            mBinding.imageIcon.setImageResource(R.drawable.ic_btn_post_add_pic);

            // Tapping the add cell runs whatever listener was set through
            // setAddButtonClickListener, or nothing if none was set.
            mBinding.rlRootView.setOnClickListener(mAddButtonClickListener);
            setupDrag(mBinding.getRoot());
        }

        public void setPicture(YixinImage image) {
            this.mImage = image;
            resetItemViewState();
            if (mediaLock) {
                mBinding.deleteIcon.setVisibility(View.GONE);
            } else {
                mBinding.deleteIcon.setVisibility(View.VISIBLE);
            }
            // Listeners are reattached on every bind; while locked the delete icon is hidden, so
            // deletion is reached only when unlocked.
            mBinding.deleteIcon.setOnClickListener(deletePictureClickListener);
            mBinding.rlRootView.setOnClickListener(pictureClickListener);
            if (image != null) {
                if (!TextUtils.isEmpty(image.getPath())) {
                    // The image loads from its media URI, centre-cropped, bypassing the cache; an
                    // empty path leaves the icon as it was.
                    GLImageLoader.build(mBinding.imageIcon)
                            .options()
                            .setAsBitmap()
                            .setSkipCache(true)
                            .setTransformations(new CenterCrop())
                            .load(image.getMediaUri())
                            .into(mBinding.imageIcon);
                }

                // The corner label is shown only when the image's mime type equals one specific
                // value and hidden otherwise.
                if (StringUtil.safeEquals(Util.d(""), image.getMimeType())) {
                    mBinding.cornerTextView.setVisibility(View.VISIBLE);
                } else {
                    mBinding.cornerTextView.setVisibility(View.GONE);
                }
            }
            // Both add and picture cells receive drag events, so either can be a drop target.
            setupDrag(mBinding.getRoot());
        }
    }
}
