/*
 * Shows a horizontal-or-grid list of media thumbnails from a list the caller owns, marking the one
 * highlighted item and passing taps, close taps and drag moves to a MediaThumbCallback. The
 * adapter keeps the caller's list reference and reorders it in place in onItemMove, so the caller
 * sees the new order. Long-press dragging works only after setItemTouchHelper has attached the
 * ItemTouchHelper that drives onItemMove; each drag start also sends a data report tagged with the
 * host activity's page id.
 */
package com.netease.gl.service.base.ui.imagepicker.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperListener;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.imagepicker.holder.ImagePreviewSmallViewHolder;
import com.netease.xcrash.Util;

import java.util.List;

public class MediaThumbPreviewAdapter extends RecyclerView.Adapter implements ItemTouchHelperListener {
    private Context mContext;
    private List<YixinMedia> mPreviewEntityList;
    private final MediaThumbCallback mediaThumbCallback;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Compared by reference in onBindViewHolder, so only this exact instance is drawn highlighted;
     * null highlights nothing.
     */
    private YixinMedia mHighLightMedia;

    public interface MediaThumbCallback {
        void onMediaThumbItemClick(YixinMedia media, int position);

        void onMediaThumbItemClose(YixinMedia media, int position);

        void onMediaThumbItemMove(int fromPosition, int toPosition);
    }

    public MediaThumbPreviewAdapter(Context context, List<YixinMedia> previewEntityList, MediaThumbCallback mediaThumbCallback) {
        this.mContext = context;
        mPreviewEntityList = previewEntityList;
        this.mediaThumbCallback = mediaThumbCallback;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero items.
        if (!CollectionUtil.isEmpty(mPreviewEntityList)) {
            return mPreviewEntityList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ImagePreviewSmallViewHolder
        // instances.
        ImagePreviewSmallViewHolder imageHolder = (ImagePreviewSmallViewHolder) holder;
        onBindViewHolder(imageHolder, position);
    }

    public void onBindViewHolder(@NonNull ImagePreviewSmallViewHolder holder, int position) {
        YixinMedia entity = mPreviewEntityList.get(position);
        holder.setCurrentItem(entity);
        holder.setHighLight(entity == mHighLightMedia);
        if (mediaThumbCallback != null) {
            // The lambdas capture the position from this bind, and moved rows are not rebound by
            // notifyItemMoved.
            holder.closeFl.setOnClickListener(e -> mediaThumbCallback.onMediaThumbItemClose(entity, position));
        }
        if (mediaThumbCallback != null) {
            holder.itemView.setOnClickListener((e) -> mediaThumbCallback.onMediaThumbItemClick(entity, position));
        }
        // Returning true consumes the long press, so the click listener does not also fire;
        // without a touch helper the press just does nothing.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (mItemTouchHelper != null) {
                    mItemTouchHelper.startDrag(holder);
                    Activity userActivity = ActivityUtils.scanForActivity(mContext);
                    // The report is sent only when both a router listener and a host Activity are
                    // found, and it is keyed by that activity's page id.
                    if (Sdks.serviceMediaSdk.imagePickerLauncher().getMediaRouterListener() != null && userActivity != null) {
                        Sdks.serviceMediaSdk.imagePickerLauncher().getMediaRouterListener().dataReport(Util.d(""), Pair.create(Util.d(""), PageUtils.findPageId(userActivity)));
                    }
                }
                return true;
            }
        });
    }

    @NonNull
    @Override
    public ImagePreviewSmallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_preview_small, parent, false);
        ImagePreviewSmallViewHolder holder = new ImagePreviewSmallViewHolder(view);
        return holder;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        try {
            if (mPreviewEntityList != null) {
                // Remove-then-insert moves one item, e.g. [A,B,C] with from 0 and to 2 becomes
                // [B,C] and then [B,C,A].
                YixinMedia item = mPreviewEntityList.remove(fromPosition);
                mPreviewEntityList.add(toPosition, item);
                notifyItemMoved(fromPosition, toPosition);
                if (mediaThumbCallback != null) {
                    mediaThumbCallback.onMediaThumbItemMove(fromPosition, toPosition);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setHighLightMedia(YixinMedia highlightMedia){
        // Setting the same instance again skips the full refresh; a change redraws every row so
        // both the old and new highlight update.
        if (mHighLightMedia != highlightMedia){
            mHighLightMedia = highlightMedia;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onItemStateIdle() {
    }

    /**
     * Must be set before long presses can start a drag.
     */
    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.mItemTouchHelper = itemTouchHelper;
    }

}
