/*
 * Draws a filled triangle in one of four orientations that spans the view's whole measured box.
 * Colour and orientation come from the tlv_color and tlv_mode attributes in init. setColor and
 * setMode can change them later, and both trigger a redraw. onMeasure stores the measured width
 * and height in fields, and drawTriangle uses them as the triangle's corners, so drawing relies on
 * measurement having run first.
 */
package com.netease.gl.compfeed.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.util.DisplayUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TriangleView extends View {

    /**
     * Orientation codes for mode. drawTriangle tests only the first three, so RIGHT_BOTTOM and any
     * other value fall to the last branch.
     */
    public static final int INVERTED = 0, REGULAR = 1, LEFT_BOTTOM = 2, RIGHT_BOTTOM = 3;
    // Robust 热修复入口
    public static ChangeQuickRedirect changeQuickRedirect;
    // 三角形形状路径绘制
    private Path path;

    // 三角形宽度
    private int width = 0;

    // 三角形高度
    private int height = 0;

    //画笔
    private Paint paint;


    //三角形颜色,默认黑色
    private int color;

    /**
     * Limits mode arguments to the four codes during source checks only; SOURCE retention means
     * nothing is enforced at run time.
     */
    @IntDef({INVERTED, REGULAR, LEFT_BOTTOM, RIGHT_BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShapeMode {

    }

    //三角形形状,默认0
    @ShapeMode
    private int mode;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // When a Robust patch handles this call, the patched code runs and the rest of the method
        // is skipped; the same guard opens the other methods.
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 69594, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Missing attributes default to black and to shape 0, which is INVERTED. After recycle the
        // TypedArray must not be read again, so both values are copied out first.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
        color = ta.getColor(R.styleable.TriangleView_tlv_color, Color.BLACK);
        mode = ta.getInt(R.styleable.TriangleView_tlv_mode, 0);
        ta.recycle();
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 69595, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The size set by super.onMeasure is replaced below; each side instead goes through
        // measureSize with a 15 dp default.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sizes are kept in fields because drawTriangle reads them later to place the corners.
        width = measureSize(widthMeasureSpec, DisplayUtil.dip2px(getContext(), 15.0f));
        height = measureSize(heightMeasureSpec, DisplayUtil.dip2px(getContext(), 15f));
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 69599, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);

        // 绘制三角形
        drawTriangle(canvas);
    }

    private void drawTriangle(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 69600, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clears the previous outline so that each draw builds a single shape rather than adding
        // to the old one.
        path.reset();
        // Flat top edge across the full width, with the tip at bottom centre; e.g. a 30 by 20 px
        // view gives points (0,0), (30,0) and (15,20).
        if (mode == INVERTED) {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width / 2f, height);

        } else if (mode == REGULAR) {
            // Tip at top centre, base along the bottom edge.
            path.moveTo(width / 2f, 0);
            path.lineTo(0, height);
            path.lineTo(width, height);
        } else if (mode == LEFT_BOTTOM) {
            // Right angle at the bottom left, with the vertical edge on the left side.
            path.moveTo(0, 0);
            path.lineTo(0, height);
            path.lineTo(width, height);
        } else {
            // Right angle at the bottom right; this branch also draws any mode value not matched
            // above.
            path.moveTo(width, 0);
            path.lineTo(width, height);
            path.lineTo(0, height);
        }
        // Closing joins the third point back to the first, so the FILL paint covers the whole
        // triangle.
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * measureSize()方法是宽高测量的核心代码
     */
    private int measureSize(int measureSpec, int defaultSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(measureSpec), new Integer(defaultSize)}, this, changeQuickRedirect, false, 69596, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Stays 0 if the spec mode matches none of the cases.
        int result = 0;
        // 获取测量的模式和尺寸
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // 测量的模式分三类为EXACTLY,AT_MOST,UNSPECIFIED
        // EXACTLY 可以根据父容器的matchparent或者dp值等，计算出具体值
        // AT_MOST 父容器测算的值,多见于我们设为wrapcontent的View
        // UNSPECIFIED 很少用到,父容器不对子view产生任何限制,子类可以设置任意大小
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                // 直接使用测量值
                result = specSize;
                break;
            // Never larger than the parent allows; e.g. AT_MOST 100 px with a 45 px default gives
            // 45, and AT_MOST 30 px gives 30.
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, defaultSize);
                break;
            // Runs on into default, which only breaks, so the default size is kept.
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
            default:
                break;
        }
        return result;
    }

    public void setColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 69597, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The paint is updated as well, since drawing reads the paint and not this field.
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setMode(@ShapeMode int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 69598, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only a redraw is requested; the size does not depend on mode, so no relayout is needed.
        this.mode = mode;
        invalidate();
    }
}
