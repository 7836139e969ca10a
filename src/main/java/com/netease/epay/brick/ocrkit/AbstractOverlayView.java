/*
 * Base for a camera-scan overlay. It darkens everything outside a window shape supplied by a
 * subclass, outlines that window, lets the subclass draw corner marks, and centres up to two lines
 * of text above it. Each onDraw resets all five paths and asks buildPath to fill the window path
 * and return a y value for placing text. It then clips that path out to fill the rest with the
 * background colour and draws the outline, corners and text. Subclasses supply buildPath,
 * drawBoundary and getMaskBounds.
 */
package com.netease.epay.brick.ocrkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.util.UiUtil;

/**
 * 扫描界面exposure view
 */
public abstract class AbstractOverlayView extends View {
    private Path mPath = new Path();
    private Path ltPath = new Path();   //管理扫描区域四个边角的绘制
    private Path rtPath = new Path();
    private Path lbPath = new Path();
    private Path rbPath = new Path();
    private Paint mPaint;
    private int mBackgroundColor = Color.BLACK;
    private Paint mBoundaryPaint;   //用于绘制扫描区域四个边角的border
    private Paint textPaint;
    /**
     * Line height from the font metrics, computed once in init; text baselines are stacked by this
     * amount.
     */
    private float textHeight;
    private Paint mBackgroundPaint;
    private String topText1 = null;
    private String topText2 = null;
    /**
     * Gap between the two text lines, in raw pixels rather than dp.
     */
    private int textMargin = 15;

    private Paint getBackgroundPaint() {
        if (mBackgroundPaint == null) {
            mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBackgroundPaint.clearShadowLayer();
            mBackgroundPaint.setStyle(Paint.Style.FILL);
            mBackgroundPaint.setColor(mBackgroundColor);
        }
        return mBackgroundPaint;
    }


    /**
     * Must add the window outline to the empty path and return a y coordinate. The first text
     * baseline is placed one textHeight above that value.
     */
    protected abstract int buildPath(@NonNull Path path, int viewWidth, int viewHeight);

    /**
     * The four corner paths arrive freshly reset on every draw, so the subclass can append to them
     * without clearing.
     */
    protected abstract void drawBoundary(Canvas canvas, Paint boundaryPaint, Path ltPath, Path rtPath, Path lbPath, Path rbPath);

    public abstract Rect getMaskBounds();


    public AbstractOverlayView(Context context) {
        super(context);
        init();
    }

    public AbstractOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbstractOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(2);

        // Replaces the Color.BLACK default with the resource colour before any drawing.
        mBackgroundColor = getResources().getColor(R.color.epayocr_scan_bg_color);

        mBoundaryPaint = new Paint();
        mBoundaryPaint.setStyle(Paint.Style.STROKE);
        mBoundaryPaint.setColor(getResources().getColor(R.color.epayocr_rect_boundary_color));
        // The corner stroke width is given in dp, so it scales with screen density.
        mBoundaryPaint.setStrokeWidth(UiUtil.dp2px(getContext(), 3));
        mBoundaryPaint.setAntiAlias(true);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getResources().getDimension(R.dimen.epayocr_overlay_text_size));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // ascent is negative, so subtracting it yields a positive height.
        textHeight = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading;
    }


    /**
     * {@link View#onDraw(Canvas)},子类按需override，完成具体扫描控件样式的绘制
     * 绘制扫描控件四周的背景
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int bottom = 0;
        // save/restore limits the clip to the background fill, so the outline, corners and text
        // are drawn without it.
        canvas.save();
        //reset 清理scan 布局后 可能残留的path绘制信息
        mPath.reset();
        ltPath.reset();
        rtPath.reset();
        lbPath.reset();
        rbPath.reset();
        bottom = buildPath(mPath, getWidth(), getHeight());
        // clipOutPath exists from API 26; older versions get the same "everything but the path"
        // clip through the DIFFERENCE op.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutPath(mPath);
        } else {
            canvas.clipPath(mPath, Region.Op.DIFFERENCE);
        }
        canvas.drawColor(mBackgroundColor);
        canvas.restore();
        canvas.drawPath(mPath, mPaint);
        //绘制扫描区域四个细边角
        drawBoundary(canvas, mBoundaryPaint, ltPath, rtPath, lbPath, rbPath);
        float y = 0;
        //绘制扫描标题
        if (!TextUtils.isEmpty(topText2)) {
            float textWidth = textPaint.measureText(topText2);
            float x = (getWidth() - textWidth) / 2f;
            // Example: bottom 300 and textHeight 40 put the topText2 baseline at 260.
            y = bottom - textHeight;
            canvas.drawText(topText2, x, y, textPaint);
        }
        //绘制扫描引导文字
        if (!TextUtils.isEmpty(topText1)) {
            float textWidth = textPaint.measureText(topText1);
            float x = (getWidth() - textWidth) / 2f;
            // y > 0 is taken to mean a title was drawn. Continuing the example, topText1 goes to
            // 260 − 15 − 40 = 205; without a title it takes 260 itself.
            if (y > 0) {//如果有大标题文字，相比bottom，向上挪动下。
                y = y - textMargin - textHeight;
            } else {
                y = bottom - textHeight;
            }
            canvas.drawText(topText1, x, y, textPaint);
        }
    }


    /**
     * 设置扫描区域以外的背景色
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Overrides View's version, so the view's own background is left alone and only the fill
        // outside the window changes.
        mBackgroundColor = color;
        invalidate();
    }

    /**
     * 设置扫描边框颜色
     */
    public void setMaskPathColor(@ColorInt int color) {
        // mPaint draws the window outline, so this recolours that outline only.
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * No invalidate here, so new text appears at the next redraw. s2 sits nearest the window and
     * s1 goes above it.
     */
    public void setTopText(String s1, String s2) {
        topText1 = s1;
        topText2 = s2;
    }
}
