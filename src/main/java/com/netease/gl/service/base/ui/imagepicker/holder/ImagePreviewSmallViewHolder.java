/*
 * Binds one media item into a small preview cell of a RecyclerView and animates the cell while it
 * is dragged. setCurrentItem loads a rounded thumbnail and shows a duration label only for videos,
 * and setHighLight toggles the selection marker. Both animators are built once in the constructor
 * and reused. The drag callbacks onItemSelected and onItemClear start them, moving two float
 * properties of the item view from 1 to 1.2 and back.
 */
package com.netease.gl.service.base.ui.imagepicker.holder;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperViewHolder;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.modulebase.R;
import com.netease.xcrash.Util;

public class ImagePreviewSmallViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ImageView imgView;
    private final ImageView ivSelected;
    public FrameLayout closeFl;
    private final TextView timeTv;
    private final ObjectAnimator scaleBiggerAnimator;
    private final ObjectAnimator scaleSmallerAnimator;

    public ImagePreviewSmallViewHolder(@NonNull View itemView) {
        super(itemView);
        imgView = itemView.findViewById(R.id.image_pre_iv);
        ivSelected = itemView.findViewById(R.id.iv_selected);
        closeFl = itemView.findViewById(R.id.close_fl);
        timeTv = itemView.findViewById(R.id.time_tv);
        scaleBiggerAnimator = createScaleAnimator(itemView, true);
        scaleSmallerAnimator = createScaleAnimator(itemView, false);
    }

    /**
     * Builds a 200 ms decelerating animator on the given view for two float properties. With
     * bigger true they run 1 to 1.2, and with false they run 1.2 to 1, so the two animators are
     * exact inverses and the cell ends at 1 after a drag.
     */
    private ObjectAnimator createScaleAnimator(View view, boolean bigger) {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(Util.decode(""),
                bigger ? 1f : 1.2f,
                bigger ? 1.2f : 1f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(Util.decode(""),
                bigger ? 1f : 1.2f,
                bigger ? 1.2f : 1f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY);
        anim.setDuration(200);
        anim.setInterpolator(new DecelerateInterpolator());
        return anim;
    }

    /**
     * Called when a drag picks this item up; it plays the 1 to 1.2 animator created in the
     * constructor.
     */
    @Override
    public void onItemSelected() {
        if (null != scaleBiggerAnimator) {
            scaleBiggerAnimator.start();
        }
    }

    /**
     * Called when the drag is released; it plays the inverse animator so the cell returns to 1.
     */
    @Override
    public void onItemClear() {
        if (null != scaleSmallerAnimator) {
            scaleSmallerAnimator.start();
        }
    }

    public void setCurrentItem(YixinMedia imgModel) {
        // A null item leaves every view as it was, so a recycled cell keeps its previous image and
        // label.
        if (null == imgModel) {
            return;
        }
        GLImageLoader.build(imgView).displayRoundImage(imgModel.getMediaUri(), 6, false).into(imgView);
        if (YixinMediaHelper.isVideo(imgModel)) {
            timeTv.setVisibility(View.VISIBLE);
            // The duration is divided by 1000 and truncated to whole seconds before formatting;
            // for example, 65432 gives 65.432 and then 65.
            timeTv.setText(TimeUtil.secToTime((int) (imgModel.getDuration() / 1000.0F)));
        } else {
            // Non-video items hide the label with GONE, so a cell recycled from a video does not
            // keep its old duration.
            timeTv.setVisibility(View.GONE);
        }
    }

    public void setHighLight(boolean highlight) {
        ivSelected.setVisibility(highlight ? View.VISIBLE : View.GONE);
    }

    /**
     * Callback carrying the item and its position for a close tap; this holder exposes closeFl
     * publicly but sets no click listener on it.
     */
    public interface ClickCloseListener {
        void onClick(YixinMedia item, int position);
    }
}
