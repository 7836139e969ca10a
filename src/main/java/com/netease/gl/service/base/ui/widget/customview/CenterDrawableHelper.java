package com.netease.gl.service.base.ui.widget.customview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Centres a TextView's text together with its left or right compound drawable, as one block: called
 * before the view draws, it moves the canvas by half the room that the block leaves.
 */
public final class CenterDrawableHelper {

    private CenterDrawableHelper() {
    }

    public static void preDraw(TextView view, Canvas canvas) {
        Drawable[] drawables = view.getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable side = left != null ? left : drawables[2];
        if (side == null) {
            return;
        }
        CharSequence text = view.getText();
        float bodyWidth = view.getPaint().measureText(text == null ? "" : text.toString())
                + side.getIntrinsicWidth() + view.getCompoundDrawablePadding();
        float room = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() - bodyWidth;
        if (room <= 0) {
            return;
        }
        int gravity = Gravity.CENTER_VERTICAL | (left != null ? Gravity.LEFT : Gravity.RIGHT);
        if (view.getGravity() != gravity) {
            view.setGravity(gravity);
        }
        canvas.translate(left != null ? room / 2 : -room / 2, 0);
    }
}
