/*
 * RecyclerView holder for the small preview thumbnails in a draggable strip. setCurrentItem loads
 * a rounded thumbnail and, for videos, shows a duration label. The ItemTouchHelperViewHolder
 * callbacks play two scale animators. Both are built once in the constructor and reused on every
 * drag.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter.vh;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperViewHolder;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicemedia.media.R;
import com.netease.xcrash.Util;

public class ImagePreviewSmallViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

    private ImageView imgView;
    public FrameLayout closeFl;
    /**
     * Plays on pickup and enlarges the item. scaleSmallerAnimator reverses it on release.
     */
    private ObjectAnimator scaleBiggerAnimator;
    private ObjectAnimator scaleSmallerAnimator;
    private TextView timeTv;

    public ImagePreviewSmallViewHolder(@NonNull View itemView) {
        super(itemView);
        imgView = itemView.findViewById(R.id.image_pre_iv);
        closeFl = itemView.findViewById(R.id.close_fl);
        timeTv = itemView.findViewById(R.id.time_tv);
        scaleBiggerAnimator = createScaleAnimator(itemView, true);
        scaleSmallerAnimator = createScaleAnimator(itemView, false);
    }

    /**
     * bigger runs scale 1 to 1.2, otherwise 1.2 to 1, each over 200 ms with deceleration. Both
     * value holders use the same range, so the view scales evenly on both axes.
     */
    private ObjectAnimator createScaleAnimator(View target, boolean bigger) {
        float scaleStart = 1, scaleEnd = 1;
        if (bigger) {
            scaleEnd = 1.2f;
        } else {
            scaleStart = 1.2f;
        }
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(Util.d(""), scaleStart, scaleEnd);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(Util.d(""), scaleStart, scaleEnd);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY);
        scaleAnimator.setDuration(200);
        scaleAnimator.setInterpolator(new DecelerateInterpolator());
        return scaleAnimator;
    }

    @Override
    public void onItemSelected() {
        if (scaleBiggerAnimator != null) {
            scaleBiggerAnimator.start();
        }

    }

    @Override
    public void onItemClear() {
        // Returns the item from 1.2 to its normal size after the drag ends.
        if (scaleSmallerAnimator != null) {
            scaleSmallerAnimator.start();
        }
    }

    public void setCurrentItem(YixinMedia item) {
        // A null item leaves the views as they were, so a reused holder keeps its previous image.
        if (item == null) {
            return;
        }
        GLImageLoader
                .build(imgView)
                .displayRoundImage(item.getMediaUri(), 6, false)
                .into(imgView);
        if (YixinMediaHelper.isVideo(item)) {
            timeTv.setVisibility(View.VISIBLE);
            // Dividing by 1000 and casting truncates to whole seconds. For example, 65400 becomes
            // 65.4 and then 65, which is passed to secToTime.
            timeTv.setText(TimeUtil.secToTime((int) (item.getDuration() / 1000f)));
        } else {
            timeTv.setVisibility(View.GONE);
        }
    }


    /**
     * Callback for a close tap, given the media item and its position.
     */
    public interface ClickCloseListener {
        void onClick(YixinMedia image, int position);
    }

}
