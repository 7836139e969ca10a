/*
 * Image view that draws nothing when its drawable is a BitmapDrawable whose bitmap has been
 * recycled. Any exception thrown while drawing is caught and its stack trace printed, so a bad
 * bitmap does not stop the frame.
 */
package com.netease.gl.compfeed.widget.sudoku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class NoSquareImageView extends AppCompatImageView {
    public NoSquareImageView(Context context) {
        this(context, null);
    }

    public NoSquareImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoSquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            Drawable drawable = getDrawable();
            // Only bitmap drawables are checked; other drawables go straight to the normal draw.
            if (drawable != null&&drawable  instanceof  BitmapDrawable) {
                if(((BitmapDrawable) drawable).getBitmap() != null && ((BitmapDrawable) drawable).getBitmap().isRecycled()) {
                    return;
                }
            }
            super.onDraw(canvas);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        // Delegates only, keeping the standard background behaviour.
        super.setBackgroundResource(resid);
    }


}
