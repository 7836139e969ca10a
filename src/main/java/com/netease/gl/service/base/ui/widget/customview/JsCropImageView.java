/*
 * Crop view that draws white hint text just below the top of the focus rectangle, layered over the
 * parent's crop drawing. It also supplies the parent with the current bitmap and a save prefix.
 * Each constructor calls initHintText after the superclass setup, so the paint is ready before the
 * first onDraw, which draws the parent content and then the hint. Callers can set the public
 * bizStr field to change the prefix.
 */
package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.xcrash.Util;

public class JsCropImageView extends CropImageView {

    private final Paint mHintTextPaint = new Paint();
    private int mHintTextMargin;
    public String bizStr;

    private void initHintText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91194, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mHintTextPaint.setColor(Color.WHITE);
        mHintTextPaint.setAntiAlias(true);
        mHintTextPaint.setTextAlign(Paint.Align.CENTER);
        // Text size and margin are specified in dp and converted to pixels for the current display
        // density.
        mHintTextPaint.setTextSize(DisplayUtil.dip2px(getContext(), 13.0f));
        mHintTextPaint.setShadowLayer(4.0f, 0.0f, 0.0f, -2013265920);
        mHintTextMargin = DisplayUtil.dip2px(getContext(), 12.0f);
    }

    public JsCropImageView(Context context) {
        super(context);
        initHintText();
    }

    public JsCropImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initHintText();
    }

    public JsCropImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initHintText();
    }

    private void drawHintText(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 91196, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        Paint.FontMetrics fontMetrics = mHintTextPaint.getFontMetrics();
        // Because the text is center-aligned, the focus midpoint x becomes the horizontal center
        // of the text. The baseline sits one text height (descent minus ascent) below the focus
        // rect top plus the margin: for example, ascent -12, descent 3, top 200 and margin 36 give
        // a baseline at 251.
        canvas.drawText(Util.d(""), mFocusMidPoint.x, (fontMetrics.descent - fontMetrics.ascent) + (mFocusRect.top + mHintTextMargin), mHintTextPaint);
    }

    @Override
    @Nullable
    public Bitmap getBitmap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91197, new Class[0], Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // If the drawable is not a BitmapDrawable the cast throws, and if there is no drawable the
        // call throws. Both exceptions are caught and the method returns null, as the Nullable
        // annotation permits.
        try {
            return ((BitmapDrawable) getDrawable()).getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    @NonNull
    public String getSavePrefix() {
        String prefix;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91198, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null or empty bizStr gives a fixed prefix; otherwise bizStr is placed between two
        // fixed strings.
        if (TextUtils.isEmpty(this.bizStr)) {
            prefix = Util.d("");
        } else {
            prefix = Util.d("") + this.bizStr + Util.d("");
        }
        return prefix;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 91195, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // The hint is drawn after super.onDraw so it stays visible on top of the crop content.
        drawHintText(canvas);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
