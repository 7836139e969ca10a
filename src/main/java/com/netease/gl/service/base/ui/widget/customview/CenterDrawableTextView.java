/*
 * A text view that can fake-bold its paint from the fakeBold attribute, and that hands the canvas
 * to CenterDrawableHelper.preDraw before the normal text drawing.
 */
package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class CenterDrawableTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Without an AttributeSet no attributes are read, so this constructor never enables fake bold.
     */
    public CenterDrawableTextView(Context context) {
        super(context);
    }

    public CenterDrawableTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    public CenterDrawableTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context, attributeSet);
    }

    /**
     * Reads FakeBold_fakeBold with a default of false and enables fake bold on the paint when it
     * is true; the TypedArray is recycled after the read.
     */
    private void initView(Context context, AttributeSet attributeSet) {
        if (!PatchProxy.proxy(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, 91105, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.FakeBold, 0, 0);
            if (obtainStyledAttributes.getBoolean(R.styleable.FakeBold_fakeBold, false)) {
                getPaint().setFakeBoldText(true);
            }
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 91106, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            // preDraw gets the canvas before super.onDraw, so anything it applies to the canvas
            // affects the text and drawables drawn next.
            CenterDrawableHelper.preDraw(this, canvas);
            super.onDraw(canvas);
        }
    }
}
