/*
 * A FrameLayout that centers its first child horizontally, and also vertically when the child is
 * shorter than the layout. onMeasure lets FrameLayout measure as usual, then measures that child
 * again from the parent's own specs, less padding, and the child's layout width and height.
 * onLayout then places the child from those measured sizes. Any further children are measured by
 * FrameLayout but are not positioned by onLayout.
 */
package com.netease.gl.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ForwardDialogContentParent extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ForwardDialogContentParent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Returns early without measuring when the PatchProxy call reports isSupported.
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 13817, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            View contentView = getChildAt(0);
            LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
            // This second pass replaces the size FrameLayout gave the first child.
            // getChildMeasureSpec turns MATCH_PARENT into the parent size less padding and
            // WRAP_CONTENT into an upper bound. For example, an EXACTLY 1080 width spec with 40
            // padding gives match_parent an exact 1040.
            contentView.measure(
                    ViewGroup.getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    ViewGroup.getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this, changeQuickRedirect, false, 13818, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The child's coordinates below are relative to this view, so only the height matters and
        // top and left are not added.
        int totalHeight = bottom - top;
        // With no children, nothing is laid out.
        if (getChildCount() > 0) {
            View contentView = getChildAt(0);
            int width = contentView.getMeasuredWidth();
            int height = contentView.getMeasuredHeight();
            // Horizontal centering: a parent 1080 wide with a child 800 wide gives 140.
            int centerX = (right - left - width) / 2;
            int startY = 0;
            // Centers vertically only when the child is shorter. For example, height 1920 with a
            // child of 1000 gives 460. A taller child starts at 0 and runs past the bottom.
            if (height < totalHeight) {
                startY = (totalHeight - height) / 2;
            }
            int endX = centerX + width;
            int endY = startY + height;
            contentView.layout(centerX, startY, endX, endY);
        }

    }
}
