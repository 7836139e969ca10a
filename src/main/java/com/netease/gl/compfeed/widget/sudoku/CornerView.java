/*
 * Draws a small square corner patch whose colour fills only the area outside a quarter circle, so
 * it can cover a rounded corner. At each onDraw it paints the square in the foreground colour and
 * cuts the circle out of it with DST_OUT, then recycles both bitmaps. The colour comes first from
 * setFgColor, then from a colour resource set in XML, then from the repost colour, and otherwise
 * from whether the parent is pressed or selected. When the parent publishes a drawable state
 * change, the view redraws only if that pressed state differs from the last value recorded in
 * getFgColorRes.
 */
package com.netease.gl.compfeed.widget.sudoku;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.DrawableStatePublisher;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.SkinUtils;

public class CornerView extends View implements DrawableStatePublisher.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * -1 means not set for both fields; cusFgColor, when set, takes priority over every
     * resource-based colour.
     */
    private int cusFgColorRes = -1;
    private int cusFgColor = -1;
    private int size;
    @Direction
    private int cornerDirection;
    /**
     * When true, the colour no longer follows the parent's pressed state and parent state changes
     * are ignored.
     */
    private boolean checkoutReport;
    private Paint paint;

    /**
     * Last parent pressed-or-selected state seen by getFgColorRes, used to detect real changes.
     */
    private boolean isParentPressed = false;

    /**
     * Each value names the corner that the patch fills; getBgBitmap places the cut-out circle at
     * the opposite corner.
     */
    public @interface Direction {
        int topLeft = 1;
        int topRight = 2;
        int bottomLeft = 3;
        int bottomRight = 4;
    }

    public CornerView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * size is given in dp here and converted to pixels, whereas the XML attribute is already in
     * pixels.
     */
    public CornerView(Context context, @Direction int cornerDirection, int size) {
        this(context, (AttributeSet) null);
        this.cornerDirection = cornerDirection;
        this.size = DisplayUtil.dip2px(context, size);
    }

    public CornerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CornerView);
            if (ta != null) {
                cornerDirection = ta.getInt(R.styleable.CornerView_corner_direction, CornerView.Direction.topLeft);
                size = ta.getDimensionPixelSize(R.styleable.CornerView_corner_size, 0);
                checkoutReport = ta.getBoolean(R.styleable.CornerView_is_repost, false);
                cusFgColorRes = ta.getResourceId(R.styleable.CornerView_corner_color, -1);
                ta.recycle();
            }
        }
        // When no size is set, or it is 0, the patch falls back to 10 dp.
        if (size == 0)
            size = DisplayUtil.dip2px(getContext(), 10.0F);
        paint = new Paint();
    }

    @NonNull
    private Bitmap getBgBitmap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70024, new Class[0], Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // A new bitmap of size by size pixels on every call; onDraw recycles it.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.RED);
        canvas.drawARGB(0, 0, 0, 0);
        switch (cornerDirection) {
            case Direction.topLeft:
                // For topLeft, a circle centred at (size,size) with radius size covers everything
                // except the top-left corner region; with size 10, pixel (0,0) lies about 14.1
                // away and is kept.
                canvas.drawCircle(size, size, size, bgPaint);
                break;
            case Direction.topRight:
                canvas.drawCircle(0, size, size, bgPaint);
                break;
            case Direction.bottomLeft:
                canvas.drawCircle(size, 0, size, bgPaint);
                break;
            case Direction.bottomRight:
                canvas.drawCircle(0, 0, size, bgPaint);
                break;
            // An unknown direction draws no circle, so nothing is cut and the whole square is
            // filled.
            default:
                break;
        }
        return bitmap;
    }

    @NonNull
    private Bitmap getFgBitmap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70023, new Class[0], Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint fgPaint = new Paint();
        fgPaint.setAntiAlias(true);
        // A colour set directly skips the resource lookup and the check on the parent's state.
        if (cusFgColor != -1) {
            fgPaint.setColor(cusFgColor);
        } else {
            fgPaint.setColor(SkinUtils.getColor(getContext(), getFgColorRes()));
        }
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRect(0, 0, size, size, fgPaint);
        return bitmap;
    }

    @ColorRes
    public int getFgColorRes() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70022, new Class[0], Integer.TYPE);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        int result;
        //根据view类型和按压状态设置前景色
        if (cusFgColorRes != -1) {
            result = cusFgColorRes;
        } else if (checkoutReport) {
            result = R.color.feed_repost_corner_color;
        } else {
            // follows the parent's pressed/selected state
            if (getParent() instanceof View) {
                // Updating isParentPressed here is what lets onPublisherDrawableStateChanged
                // compare against the state that was last drawn.
                View view = (View) getParent();
                isParentPressed = view.isPressed() || view.isSelected();
            }
            if (isParentPressed) {
                result = R.color.feed_normal_corner_selected_color;
            } else {
                result = R.color.feed_normal_corner_color;
            }
        }

        return result;
    }

    /**
     * @desc corner view size
     */
    public int getSize() {
        return size;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 70019, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // The view is drawn into an offscreen hardware layer, so DST_OUT clears pixels within this
        // view rather than what lies behind it.
        setLayerType(LAYER_TYPE_HARDWARE, null);//离屏缓冲
        canvas.drawARGB(0, 0, 0, 0);//清空画布
        Bitmap mForeground = getFgBitmap();
        Bitmap mBackground = getBgBitmap(); // 根据View大小,显示角标位置的切割形状

        canvas.drawBitmap(mForeground, 0, 0, paint);
        // DST_OUT keeps the square only where the circle bitmap is transparent, which leaves the
        // corner patch.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(mBackground, 0, 0, paint);

        // Resets the blend mode so the shared paint starts clean on the next draw.
        paint.setXfermode(null);
        mForeground.recycle();
        mBackground.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 70016, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Always a square of size pixels, whatever the measure specs are.
        setMeasuredDimension(size, size);
    }

    public void setRepost(boolean checkoutReport) {
        if (PatchProxy.proxy(new Object[]{new Byte(checkoutReport ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 70017, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.checkoutReport = checkoutReport;
        // Redraws so the new colour choice takes effect.
        invalidate();
    }

    public void setFgColor(@ColorInt int fgColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(fgColor)}, this, changeQuickRedirect, false, 70018, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.cusFgColor = fgColor;
        invalidate();
    }

    @Override
    public void refreshDrawableState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.refreshDrawableState();
    }

    @Override
    public void onPublisherDrawableStateChanged(@NonNull View source) {
        if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 70021, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only state changes from the direct parent matter, and none matter in repost mode, whose
        // colour does not depend on the parent.
        if ((!checkoutReport) &&
                (source == getParent())) {
            boolean sourceDown = source.isPressed() || source.isSelected();
            // Redraws only on a real change; the redraw runs getFgColorRes, which records the new
            // state.
            if (isParentPressed != sourceDown) {
                invalidate();
            }
        }
    }
}
