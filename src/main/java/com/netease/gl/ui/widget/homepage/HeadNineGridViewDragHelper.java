/*
 * Wires a grid image item for drag-to-reorder. A long press on the item's scale image view plays a
 * short scale-up animation on the item. When the animation ends, the item is registered with the
 * swap helper and a system drag starts with the item as its shadow and a DragState as its local
 * state. The item's own drag events go to the same swap helper, which performs the swap on drop.
 * The constructor also hands the listener to the swap helper, so the drag start and end callbacks
 * come from there, while the animation callbacks come from here.
 */
package com.netease.gl.ui.widget.homepage;

import android.content.ClipData;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.interfaces.DragListener;
import com.netease.gl.ui.widget.homepage.view.HeadGridImageItem;

public class HeadNineGridViewDragHelper {
    public static final String MEDIA_INTENT_KEY = "media_intent_key";
    public static final String MEDIA_WRAP_KEY = "media_wrap_key";
    public static ChangeQuickRedirect changeQuickRedirect;

    private HeadNineGridSwapHelper mSwapHelper;
    private DragListener mDragListener;

    public HeadNineGridViewDragHelper(@NonNull HeadNineGridSwapHelper swapHelper,
                                      @Nullable DragListener dragListener) {
        mSwapHelper = swapHelper;
        mDragListener = dragListener;

        // With a null listener the helper keeps whatever listener it already had.
        if (mSwapHelper != null && mDragListener != null) {
            mSwapHelper.setDragListener(mDragListener);
        }
    }

    /**
     * 绑定拖动事件
     */
    public void setupDrag(final HeadGridImageItem gridImageItemV2, SubsamplingScaleImageView subsamplingScaleImageView) {
        if (PatchProxy.proxy(new Object[]{gridImageItemV2, subsamplingScaleImageView}, this, changeQuickRedirect, false,
                136486, new Class[]{HeadGridImageItem.class, SubsamplingScaleImageView.class}, void.class).isSupported) {
            return;
        }
        // If either view is missing, neither the long-click listener nor the drag listener is
        // bound.
        if (subsamplingScaleImageView == null) {
            return;
        }
        if (gridImageItemV2 == null) {
            return;
        }

        // The press is detected on the scale image view, but the animation and the drag both act
        // on the enclosing item.
        subsamplingScaleImageView.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View view) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                        136487, new Class[]{View.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Scales from 1.0 to 1.1 about the item's centre (0.5 relative to itself on both
                // axes). Fill-after is not set, so the item returns to its normal size once the
                // 200 ms animation ends.
                Animation zoomOutAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                zoomOutAnimation.setDuration(200);
                zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false,
                                136488, new Class[]{Animation.class}, void.class).isSupported) {
                            return;
                        }
                        if (mDragListener != null) {
                            mDragListener.onDragAnimationStart();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false,
                                136489, new Class[]{Animation.class}, void.class).isSupported) {
                            return;
                        }
                        if (mDragListener != null) {
                            mDragListener.onDragAnimationEnd();
                        }

                        if (gridImageItemV2 != null) {
                            // The clip carries an empty label and an empty intent; the swap helper
                            // reads only the local state, not this data.
                            ClipData dragData = ClipData.newIntent("", new Intent());
                            View.DragShadowBuilder builder = new View.DragShadowBuilder(gridImageItemV2);
                            if (mSwapHelper != null) {
                                // This must run before startDrag so that the hold view is already
                                // known when the drop arrives.
                                mSwapHelper.onDragStart(gridImageItemV2);
                            }
                            // Flags 0 request no global or permission options for this drag.
                            gridImageItemV2.startDrag(dragData, builder, new HeadNineGridSwapHelper.DragState(gridImageItemV2), 0);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                gridImageItemV2.startAnimation(zoomOutAnimation);
                // Returning false reports the long press as not consumed, so the view's default
                // long-click handling may still run.
                return false;
            }
        });

        // Every item set up this way shares the same swap helper as its drag listener.
        gridImageItemV2.setOnDragListener(mSwapHelper);
    }


}
