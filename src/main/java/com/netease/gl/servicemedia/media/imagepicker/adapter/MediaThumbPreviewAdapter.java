/*
 * Backs a RecyclerView of small media thumbnails over the list passed in, reporting taps,
 * close-button taps and drag reorders to a MediaThumbCallback. A long press starts a drag through
 * the ItemTouchHelper given to setItemTouchHelper. The helper's callback then calls onItemMove,
 * which reorders the same list object in place, notifies the view and informs the callback. Tap
 * and close listeners are attached only when a callback was supplied, while the long-press
 * listener is always attached. Most methods first let the patch dispatcher take the call.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperListener;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicemedia.media.ImagePickerLauncher;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.imagepicker.adapter.vh.ImagePreviewSmallViewHolder;
import com.netease.xcrash.Util;

import java.util.List;

import tracking.ViewClickTracker;

public class MediaThumbPreviewAdapter extends RecyclerView.Adapter<ImagePreviewSmallViewHolder> implements ItemTouchHelperListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept by reference from the constructor; onItemMove reorders this very list, so the caller's
     * list reflects each drag.
     */
    private List<YixinMedia> mPreviewEntityList;
    private Context mContext;
    private final MediaThumbCallback mediaThumbCallback;

    /**
     * Receives thumbnail events; the click and close indexes are the positions captured when the
     * row was bound.
     */
    public interface MediaThumbCallback {
        void onMediaThumbItemClick(YixinMedia yixinMedia, int targetIndex);

        void onMediaThumbItemMove(int targetIndex, int originalIndex);

        void onMediaThumbItemClose(YixinMedia yixinMedia, int targetIndex);

    }


    /**
     * Assigned after construction; while it is null, long presses are consumed but start no drag.
     */
    private ItemTouchHelper mItemTouchHelper;

    public MediaThumbPreviewAdapter(Context mContext, List<YixinMedia> mPreviewEntityList, MediaThumbCallback mediaThumbCallback) {
        this.mContext = mContext;
        this.mPreviewEntityList = mPreviewEntityList;
        this.mediaThumbCallback = mediaThumbCallback;
    }

    @NonNull
    @Override
    public ImagePreviewSmallViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 103731, new Class[]{ViewGroup.class, Integer.TYPE}, ImagePreviewSmallViewHolder.class);
        if (result.isSupported) {
            return (ImagePreviewSmallViewHolder) result.result;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_preview_small, viewGroup, false);
        return new ImagePreviewSmallViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ImagePreviewSmallViewHolder imagePreviewViewHolder, final int i) {
        if (PatchProxy.proxy(new Object[]{imagePreviewViewHolder, new Integer(i)}, this, changeQuickRedirect, false, 103732, new Class[]{ImagePreviewSmallViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final YixinMedia yixinMedia = mPreviewEntityList.get(i);
        imagePreviewViewHolder.setCurrentItem(yixinMedia);
        if (mediaThumbCallback != null) {
            // Captures the bound position i for the reported index. When the patch dispatcher
            // takes the call, only the click tracking runs.
            imagePreviewViewHolder.closeFl.setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{yixinMedia, new Integer(i), v}, this, changeQuickRedirect, false, 103738, new Class[]{YixinMedia.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v);
                } else {
                    mediaThumbCallback.onMediaThumbItemClose(yixinMedia, i);
                    ViewClickTracker.trackClick(v);
                }
            });
        }
        if (mediaThumbCallback != null) {
            // Same pattern as the close button: the callback gets the media and bind position, and
            // the click is tracked either way.
            imagePreviewViewHolder.itemView.setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{yixinMedia, new Integer(i), v}, this, changeQuickRedirect, false, 103737, new Class[]{YixinMedia.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.trackClick(v);
                } else {
                    mediaThumbCallback.onMediaThumbItemClick(yixinMedia, i);
                    ViewClickTracker.trackClick(v);
                }
            });
        }
        // Returning true consumes the long press, so no ordinary click fires after it.
        imagePreviewViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 103739, new Class[]{View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (mItemTouchHelper != null) {
                    // Hands this holder to the helper to begin dragging; later moves arrive at
                    // onItemMove through the helper's callback.
                    mItemTouchHelper.startDrag(imagePreviewViewHolder);
                    Activity localActivity = ActivityUtils.scanForActivity(mContext);
                    // The drag start is reported with the host activity's page id only when a
                    // router listener is registered and the context resolves to an Activity.
                    if (ImagePickerLauncher.getInstance().getMediaRouterListener() != null && localActivity != null) {
                        ImagePickerLauncher.getInstance().getMediaRouterListener().dataReport(Util.d(""), Pair.create(Util.d(""),
                                PageUtils.findPageId(localActivity)));
                    }
                }
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103733, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int size = 0;
        // A list that CollectionUtil treats as empty gives zero items.
        if (CollectionUtil.isEmpty(mPreviewEntityList)) {
            return size;
        }
        size = mPreviewEntityList.size();
        return size;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(fromPosition), new Integer(toPosition)}, this, changeQuickRedirect, false, 103734, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean z = true;
        try {
            if (mPreviewEntityList == null) {
                return false;
            }
            // Remove followed by insert moves one element and shifts those in between. Example:
            // moving 0 to 2 in [A,B,C,D] gives [B,C,A,D].
            mPreviewEntityList.add(toPosition, mPreviewEntityList.remove(fromPosition));
            // The list is changed before notifying so the view matches the data; a bad index
            // throws above and ends in the catch, which returns false.
            notifyItemMoved(fromPosition, toPosition);
            if (mediaThumbCallback != null) {
                mediaThumbCallback.onMediaThumbItemMove(fromPosition, toPosition);
            }
            return z;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Swipe dismissal leaves the list unchanged.
     */
    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public void onItemStateIdle() {
    }


    /**
     * Stores the helper that the long-press listener uses to start drags.
     */
    public void setItemTouchHelper(ItemTouchHelper mItemTouchHelper) {
        this.mItemTouchHelper = mItemTouchHelper;
    }
}
