/*
 * Draws a tint over the whole view and clears one or two transparent holes in it, so that content
 * behind this view shows through a circle or rounded rectangle around a target. The public setters
 * store the hole's geometry in shared fields, set hollowType and call invalidate(). onDraw then
 * paints the tint into an offscreen bitmap and runs the one hollow routine that hollowType
 * selects, which erases pixels with a CLEAR xfermode. It then draws the bitmap onto the real
 * canvas. Every setter overwrites hollowType, so only the shape from the latest call is drawn;
 * fields the latest setter leaves alone keep their old values.
 */
package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.modulebase.R;

public class CoverageView extends View {
    /**
     * Static, so all instances share it. Every method first asks PatchProxy whether this redirect
     * handles the call; if it does, the call is dispatched there and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shape codes read by the switch in onDraw. 0 leaves the tint with no hole. The other codes
     * map one to one to the do* routines, and each is set only by the setters further down.
     */
    private final int HOLLOW_0 = 0;
    private final int HOLLOW_1 = 1;
    private final int HOLLOW_CIRCLE = 2;
    private final int HOLLOW_DASH_CIRCLE = 3;
    private final int HOLLOW_DASH_RECT = 4;
    private final int HOLLOW_RECT_2_RECT = 5;
    private final int HOLLOW_RECT = 6;
    private final int HOLLOW_RECT_CUSTOM = 7;

    /**
     * Starts at 0 (HOLLOW_0), so a view on which no setter has been called draws only the tint.
     */
    private int hollowType;
    /**
     * The view-based dash setters read this view only once, when they are called. doHollowCircle
     * reads its position again on every draw, so only the plain circle follows the view if it
     * moves.
     */
    private View transparentView;
    /**
     * Size of the first target, with its top-left in hollowLocation. These are shared by every
     * single-hole shape and are taken as coordinates on this view's canvas.
     */
    int hollowViewWidth;
    int hollowViewHeight;

    /**
     * Padding used for the first rectangle of the two-rect shape, and for the top edge of its
     * second rectangle.
     */
    int hollowMarginX;
    int hollowMarginY;
    /**
     * Size of the second target, with its top-left in hollowLocation2. Only the two-rect shape
     * reads these.
     */
    int hollowViewWidth2;
    int hollowViewHeight2;
    int[] hollowLocation = new int[2];

    /**
     * Corner radius in pixels for the rounded-rect holes and the dashed rect outline. dashMargin
     * is the extra gap between the hole edge and the dashed outline; at its default of 0 the
     * outline sits on the hole edge.
     */
    int rectCorner = 30;
    int dashMargin = 0;
    /**
     * Padding around the target for the dashed circle, dashed rect and plain rect shapes. The
     * constructors set it to 3dp, and the setters that take a margin overwrite it.
     */
    int hollowMargin;
    int hollowMargin2;

    /**
     * Padding for the second rectangle. Y is applied only to its bottom edge, because its top is
     * copied from the first rectangle.
     */
    int hollowMarginX2;
    int hollowMarginY2;
    int[] hollowLocation2 = new int[2];
    /**
     * Corner radius for the second rectangle, so the two holes can be rounded differently.
     */
    int rectCorner2 = 30;

    /**
     * Per-side padding read only by doCustomizedHollowRect (HOLLOW_RECT_CUSTOM).
     */
    int hollowMarginLeft,  hollowMarginRight,  hollowMarginTop,  hollowMarginBottom;

    /**
     * Converts the 3dp default margin to pixels with the screen density. This needs a Context,
     * which is why it is done here and not in the field initializer.
     */
    public CoverageView(Context context) {
        super(context);
        hollowMargin = DisplayUtil.dip2px(getContext(), 3);
    }

    /**
     * The constructor used when the view is inflated from XML. attrs is only handed to super, and
     * no custom attributes are read.
     */
    public CoverageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        hollowMargin = DisplayUtil.dip2px(getContext(), 3);
    }

    /**
     * Clears a rounded rect grown by a separate padding on each side. Example: x=100, width=200,
     * left=10, right=20 gives left 90 and right 100+200+20=320. The top and bottom edges work the
     * same way with hollowMarginTop and hollowMarginBottom.
     */
    private void doCustomizedHollowRect(Canvas canvas, int hollowViewWidth, int hollowViewHeight, int hollowLocationX, int hollowLocationY){
        if (PatchProxy.isSupport(new Object[]{canvas, new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowLocationX), new Integer(hollowLocationY)}, this, changeQuickRedirect, false, 91122, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{canvas, new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowLocationX), new Integer(hollowLocationY)}, this, changeQuickRedirect, false, 91122, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        // CLEAR sets every covered pixel to fully transparent whatever the paint colour is, so no
        // colour is set here. Anti-aliasing softens the curved edge of the hole.
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);

        RectF rect = new RectF();
        rect.left =  hollowLocationX -  hollowMarginLeft;
        rect.right =  hollowLocationX +  hollowViewWidth +  hollowMarginRight;
        rect.top =  hollowLocationY -  hollowMarginTop;
        rect.bottom =  hollowLocationY +  hollowViewHeight +  hollowMarginBottom;
        canvas.drawRoundRect(rect,  rectCorner,  rectCorner, paint);
    }


    /**
     * Clears the largest circle that fits, centred in this view. Example: a 1080x600 view gives
     * centre (540,300) and radius min(1080,600)/2 = 300. Division is on ints, so odd sizes round
     * down.
     */
    private void doHollow1(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 91117, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{canvas}, this, changeQuickRedirect, false, 91117, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2,
                Math.min(getWidth(), getHeight()) / 2, paint);
    }

    /**
     * Without a target view there is nothing to centre on, so it returns and the tint stays whole.
     */
    private void doHollowCircle(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 91118, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{canvas}, this, changeQuickRedirect, false, 91118, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        if (transparentView == null) {
            return;
        }
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);
        int[] location = new int[2];
        // The position is read on every draw, so the hole follows the target's current place in
        // the window.
        transparentView.getLocationInWindow(location);
        // The radius is half the target's longer side plus a fixed 30 px. Example: an 80x40 view
        // at (200,500) gives centre (240,520) and radius 30+40=70.
        canvas.drawCircle(location[0] + transparentView.getWidth() / 2, location[1] + transparentView.getHeight() / 2, 30 + Math.max(transparentView.getWidth(), transparentView.getHeight()) / 2, paint);
    }


    /**
     * Clears a circle around the target, then strokes a white dashed ring outside it. Example:
     * w=100, h=60 at (50,200) with hollowMargin 9 gives centre (100,230) and hole radius 50+9=59.
     * With dashMargin 10 the ring radius is 69.
     */
    private void doHollowDashCircle(Canvas canvas, int hollowViewWidth, int hollowViewHeight, int hollowLocationX, int hollowLocationY){
        if (PatchProxy.isSupport(new Object[]{canvas, new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowLocationX), new Integer(hollowLocationY)}, this, changeQuickRedirect, false, 91119, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{canvas, new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowLocationX), new Integer(hollowLocationY)}, this, changeQuickRedirect, false, 91119, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);

        // hollowViewWidth/2 is integer division done before the widening to float, so a width of
        // 101 adds 50, not 50.5.
        float centerX = hollowLocationX + hollowViewWidth/2;
        float centerY = hollowLocationY + hollowViewHeight/2;
        float radius = Math.max(hollowViewWidth, hollowViewHeight)/2 + hollowMargin;
        canvas.drawCircle(centerX, centerY, radius, paint);

        // No xfermode here, so this paint draws normally on top of the tint. A stroke is centred
        // on its path, so with dashMargin 0 half of the 3 px ring falls inside the hole.
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(3);
        paint2.setColor(Color.WHITE);
        // The intervals give 20 px dashes and 10 px gaps. Phase 0 starts the pattern with a dash.
        paint2.setPathEffect(new DashPathEffect(new float[]{20, 10, 20, 10}, 0));
        canvas.drawCircle(centerX, centerY, radius + dashMargin, paint2);
    }


    /**
     * Clears the target rect grown by hollowMargin on every side, then strokes a dashed rounded
     * rect around it. The outline grows by dashMargin/2 per side, so the full gap between the two
     * shapes across the hole is about dashMargin.
     */
    private void doHollowDashRect(Canvas canvas, int hollowViewWidth, int hollowViewHeight, int hollowLocationX, int hollowLocationY){
        if (PatchProxy.isSupport(new Object[]{canvas, new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowLocationX), new Integer(hollowLocationY)}, this, changeQuickRedirect, false, 91120, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{canvas, new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowLocationX), new Integer(hollowLocationY)}, this, changeQuickRedirect, false, 91120, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);

        RectF rect = new RectF();
        // Example: x=40, width=200, hollowMargin=8 gives a hole from 32 to 248.
        rect.left = hollowLocationX - hollowMargin;
        rect.right = hollowLocationX + hollowViewWidth + hollowMargin;
        rect.top = hollowLocationY - hollowMargin;
        rect.bottom = hollowLocationY + hollowViewHeight + hollowMargin;
        canvas.drawRoundRect(rect, rectCorner, rectCorner, paint);

        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.STROKE);
        // Unlike the circle's fixed 3 px stroke, this width is 1dp, so it scales with screen
        // density.
        paint2.setStrokeWidth(DisplayUtil.dip2px(getContext(), 1));
        paint2.setColor(Color.WHITE);
        paint2.setPathEffect(new DashPathEffect(new float[]{20, 10, 20, 10}, 0));
        RectF rect2 = new RectF();
        // Integer division: a dashMargin of 5 moves each side by 2, and 1 moves it by nothing.
        rect2.left = rect.left - dashMargin/2;
        rect2.right = rect.right + dashMargin/2;
        rect2.top = rect.top - dashMargin/2;
        rect2.bottom = rect.bottom + dashMargin/2;
        canvas.drawRoundRect(rect2, rectCorner, rectCorner, paint2);
    }


    /**
     * Clears two rounded rects with the same CLEAR paint and draws no outline. Each rect takes its
     * own padding and corner radius.
     */
    private void doHollowDashRect2(Canvas canvas,int hollowViewWidth, int hollowViewHeight, int hollowLocationX, int hollowLocationY, int hollowViewWidth2, int hollowViewHeight2, int hollowLocationX2, int hollowLocationY2){
        if (PatchProxy.isSupport(new Object[]{canvas, new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowLocationX), new Integer(hollowLocationY), new Integer(hollowViewWidth2), new Integer(hollowViewHeight2), new Integer(hollowLocationX2), new Integer(hollowLocationY2)}, this, changeQuickRedirect, false, 91123, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{canvas, new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowLocationX), new Integer(hollowLocationY), new Integer(hollowViewWidth2), new Integer(hollowViewHeight2), new Integer(hollowLocationX2), new Integer(hollowLocationY2)}, this, changeQuickRedirect, false, 91123, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        //挖出第一个矩形区域
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);

        RectF rect = new RectF();
        rect.left = hollowLocationX - hollowMarginX;
        rect.right = hollowLocationX + hollowViewWidth + hollowMarginX;
        rect.top = hollowLocationY - hollowMarginY;
        rect.bottom = hollowLocationY + hollowViewHeight + hollowMarginY;
        // The first hole uses rectCorner, and the second below uses rectCorner2.
        canvas.drawRoundRect(rect, rectCorner, rectCorner, paint);


        //挖出第二个矩形区域，顶部与第一个区域对齐
        RectF rect2 = new RectF();
        rect2.left = hollowLocationX2 - hollowMarginX2;
        rect2.right = hollowLocationX2 + hollowViewWidth2 + hollowMarginX2;
        // The top comes from hollowLocationY and hollowMarginY, so hollowViewY2 only affects the
        // bottom edge. Example: y=300, marginY=10 puts both tops at 290. Then y2=400, h2=50,
        // marginY2=8 gives a bottom of 458.
        rect2.top = hollowLocationY - hollowMarginY;
        rect2.bottom = hollowLocationY2 + hollowViewHeight2 + hollowMarginY2;
        canvas.drawRoundRect(rect2, rectCorner2, rectCorner2, paint);
    }


    /**
     * Clears the same padded rounded rect that doHollowDashRect clears, with no outline.
     * dashMargin is not read here.
     */
    private void doHollowRect(Canvas canvas, int hollowViewWidth, int hollowViewHeight, int hollowLocationX, int hollowLocationY){
        if (PatchProxy.isSupport(new Object[]{canvas, new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowLocationX), new Integer(hollowLocationY)}, this, changeQuickRedirect, false, 91121, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{canvas, new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowLocationX), new Integer(hollowLocationY)}, this, changeQuickRedirect, false, 91121, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);

        RectF rect = new RectF();
        rect.left = hollowLocationX - hollowMargin;
        rect.right = hollowLocationX + hollowViewWidth + hollowMargin;
        rect.top = hollowLocationY - hollowMargin;
        rect.bottom = hollowLocationY + hollowViewHeight + hollowMargin;
        canvas.drawRoundRect(rect, rectCorner, rectCorner, paint);
    }


    /**
     * Builds each frame off-screen. Clearing on a separate ARGB bitmap removes only the tint, and
     * drawing that bitmap with a normal paint lets whatever lies beneath this view show through
     * the hole.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 91124, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{canvas}, this, changeQuickRedirect, false, 91124, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so an
        // unsized canvas draws nothing.
        if (canvas.getWidth() <= 0 || canvas.getHeight() <= 0) {
            return;
        }
        //整个View的基色
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
                Bitmap.Config.ARGB_8888);
        // All hollow routines get this bitmap canvas, not the view canvas, so their CLEAR paints
        // erase only the tint.
        Canvas canvas2 = new Canvas(bitmap);
        Paint paint = new Paint();
        // The tint comes from a colour resource, so its translucency is whatever that resource
        // defines.
        paint.setColor(getResources().getColor(R.color.bg_edit_guide_layout));
        canvas2.drawRect(0, 0, getWidth(), getHeight(), paint);

        //挖孔
        switch (hollowType) {
            // Like the default branch, this leaves the tint whole with no hole.
            case HOLLOW_0:
                break;
            case HOLLOW_1:
                doHollow1(canvas2);
                break;
            case HOLLOW_CIRCLE:
                doHollowCircle(canvas2);
                break;
            case HOLLOW_DASH_CIRCLE:
                // Index 0 is x and index 1 is y, as written by the setters or by
                // getLocationInWindow.
                doHollowDashCircle(canvas2, hollowViewWidth, hollowViewHeight, hollowLocation[0], hollowLocation[1]);
                break;
            case HOLLOW_DASH_RECT:
                doHollowDashRect(canvas2, hollowViewWidth, hollowViewHeight, hollowLocation[0], hollowLocation[1]);
                break;
            case HOLLOW_RECT_2_RECT:
                // The only shape that reads the second target's fields.
                doHollowDashRect2(canvas2, hollowViewWidth, hollowViewHeight, hollowLocation[0], hollowLocation[1], hollowViewWidth2, hollowViewHeight2, hollowLocation2[0], hollowLocation2[1]);
                break;
            case HOLLOW_RECT:
                doHollowRect(canvas2, hollowViewWidth, hollowViewHeight, hollowLocation[0], hollowLocation[1]);
                break;
            case HOLLOW_RECT_CUSTOM:
                doCustomizedHollowRect(canvas2, hollowViewWidth, hollowViewHeight, hollowLocation[0], hollowLocation[1]);
                break;
            default:
                break;
        }


        // Drawn at (0,0) with a default paint, so normal source-over blending keeps the cleared
        // areas transparent.
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        // A new bitmap is created on every draw and recycled here, so no pixels are kept between
        // frames.
        bitmap.recycle();
    }

    //添加矩形挖孔
    public void setHollowWithCustomizedRect(int hollowViewWidth, int hollowViewHeight, int hollowViewX, int hollowViewY, int rectCorner, int hollowMarginLeft, int hollowMarginRight, int hollowMarginTop, int hollowMarginBottom, int dashLineMargin){
        // Cuts a rounded-rect hole with a separate padding on each side (HOLLOW_RECT_CUSTOM).
        // Coordinates must be in this view's canvas space. The corner radius and dashMargin
        // replace any earlier values.
        if (PatchProxy.isSupport(new Object[]{new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowViewX), new Integer(hollowViewY), new Integer(rectCorner), new Integer(hollowMarginLeft), new Integer(hollowMarginRight), new Integer(hollowMarginTop), new Integer(hollowMarginBottom), new Integer(dashLineMargin)}, this, changeQuickRedirect, false, 91115, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowViewX), new Integer(hollowViewY), new Integer(rectCorner), new Integer(hollowMarginLeft), new Integer(hollowMarginRight), new Integer(hollowMarginTop), new Integer(hollowMarginBottom), new Integer(dashLineMargin)}, this, changeQuickRedirect, false, 91115, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.hollowViewWidth = hollowViewWidth;
        this.hollowViewHeight = hollowViewHeight;
        hollowLocation[0] = hollowViewX;
        hollowLocation[1] = hollowViewY;

        hollowType = HOLLOW_RECT_CUSTOM;

        this.rectCorner = rectCorner;
        this.dashMargin = dashLineMargin;
        this.hollowMarginLeft = hollowMarginLeft;
        this.hollowMarginRight = hollowMarginRight;
        this.hollowMarginTop = hollowMarginTop;
        this.hollowMarginBottom = hollowMarginBottom;

        // Schedules onDraw, so the new shape appears on the next frame.
        invalidate();
    }

    // 添加虚线圆形取景
    public void setHollowWithDashCircle(int hollowViewWidth, int hollowViewHeight, int hollowViewX, int hollowViewY) {
        // Dashed-circle hole from explicit coordinates. It keeps the current hollowMargin and
        // dashMargin, which means the 3dp default and 0 unless an earlier setter changed them.
        if (PatchProxy.isSupport(new Object[]{new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowViewX), new Integer(hollowViewY)}, this, changeQuickRedirect, false, 91111, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowViewX), new Integer(hollowViewY)}, this, changeQuickRedirect, false, 91111, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        this.hollowViewWidth = hollowViewWidth;
        this.hollowViewHeight = hollowViewHeight;
        hollowLocation[0] = hollowViewX;
        hollowLocation[1] = hollowViewY;

        hollowType = HOLLOW_DASH_CIRCLE;
        invalidate();
    }

    // 添加虚线圆角矩形取景
    public void setHollowWithDashRect(int hollowViewWidth, int hollowViewHeight, int hollowViewX, int hollowViewY, int rectCorner, int hollowMargin, int dashLineMargin) {
        // Dashed rounded-rect hole from explicit coordinates. It replaces the corner radius, the
        // hole padding and the outline gap.
        if (PatchProxy.isSupport(new Object[]{new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowViewX), new Integer(hollowViewY), new Integer(rectCorner), new Integer(hollowMargin), new Integer(dashLineMargin)}, this, changeQuickRedirect, false, 91112, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowViewX), new Integer(hollowViewY), new Integer(rectCorner), new Integer(hollowMargin), new Integer(dashLineMargin)}, this, changeQuickRedirect, false, 91112, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        this.hollowViewWidth = hollowViewWidth;
        this.hollowViewHeight = hollowViewHeight;
        hollowLocation[0] = hollowViewX;
        hollowLocation[1] = hollowViewY;

        hollowType = HOLLOW_DASH_RECT;

        this.rectCorner = rectCorner;
        this.dashMargin = dashLineMargin;
        this.hollowMargin = hollowMargin;

        invalidate();
    }

    // 添加圆角矩形取景
    public void setHollowWithRect(int hollowViewWidth, int hollowViewHeight, int hollowViewX, int hollowViewY, int rectCorner, int hollowMargin, int dashLineMargin) {
        // Plain rounded-rect hole padded equally on all sides by hollowMargin (HOLLOW_RECT).
        // dashMargin is stored too, but this shape draws no outline.
        if (PatchProxy.isSupport(new Object[]{new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowViewX), new Integer(hollowViewY), new Integer(rectCorner), new Integer(hollowMargin), new Integer(dashLineMargin)}, this, changeQuickRedirect, false, 91113, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowViewX), new Integer(hollowViewY), new Integer(rectCorner), new Integer(hollowMargin), new Integer(dashLineMargin)}, this, changeQuickRedirect, false, 91113, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        this.hollowViewWidth = hollowViewWidth;
        this.hollowViewHeight = hollowViewHeight;
        hollowLocation[0] = hollowViewX;
        hollowLocation[1] = hollowViewY;

        hollowType = HOLLOW_RECT;

        this.rectCorner = rectCorner;
        this.dashMargin = dashLineMargin;
        this.hollowMargin = hollowMargin;

        invalidate();
    }

    /**
     * Rounded-rect hole with one padding for the sides and another for top and bottom. It fills
     * the four per-side fields and reuses the custom path. Example: marginX 12 and marginY 6 grow
     * a 100x40 target into a 124x52 hole.
     */
    public void setHollowWithRect(int hollowViewWidth, int hollowViewHeight, int hollowViewX, int hollowViewY, int rectCorner, int hollowMarginX, int hollowMarginY, int dashLineMargin) {
        if (PatchProxy.isSupport(new Object[]{new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowViewX), new Integer(hollowViewY), new Integer(rectCorner), new Integer(hollowMarginX), new Integer(hollowMarginY), new Integer(dashLineMargin)}, this, changeQuickRedirect, false, 91114, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowViewX), new Integer(hollowViewY), new Integer(rectCorner), new Integer(hollowMarginX), new Integer(hollowMarginY), new Integer(dashLineMargin)}, this, changeQuickRedirect, false, 91114, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        this.hollowViewWidth = hollowViewWidth;
        this.hollowViewHeight = hollowViewHeight;
        hollowLocation[0] = hollowViewX;
        hollowLocation[1] = hollowViewY;

        hollowType = HOLLOW_RECT_CUSTOM;

        this.rectCorner = rectCorner;
        this.dashMargin = dashLineMargin;
        this.hollowMarginX = hollowMarginX;
        this.hollowMarginY = hollowMarginY;
        this.hollowMarginLeft = hollowMarginX;
        this.hollowMarginRight = hollowMarginX;
        this.hollowMarginTop = hollowMarginY;
        this.hollowMarginBottom = hollowMarginY;

        invalidate();
    }

    // 两个矩形挖孔，第二个矩形的顶部与第一个矩形对齐
    public void setHollowWithRect(int hollowViewWidth, int hollowViewHeight, int hollowViewX, int hollowViewY, int rectCorner, int hollowMarginX, int hollowMarginY, int hollowViewWidth2, int hollowViewHeight2, int hollowViewX2, int hollowViewY2, int rectCorner2, int hollowMarginX2, int hollowMarginY2) {
        // Two-hole shape: the first target with its own padding and corner, and a second whose top
        // is aligned to the first hole's top. dashMargin and the per-side paddings are left as
        // they were.
        if (PatchProxy.isSupport(new Object[]{new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowViewX), new Integer(hollowViewY), new Integer(rectCorner), new Integer(hollowMarginX), new Integer(hollowMarginY), new Integer(hollowViewWidth2), new Integer(hollowViewHeight2), new Integer(hollowViewX2), new Integer(hollowViewY2), new Integer(rectCorner2), new Integer(hollowMarginX2), new Integer(hollowMarginY2)}, this, changeQuickRedirect, false, 91116, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(hollowViewWidth), new Integer(hollowViewHeight), new Integer(hollowViewX), new Integer(hollowViewY), new Integer(rectCorner), new Integer(hollowMarginX), new Integer(hollowMarginY), new Integer(hollowViewWidth2), new Integer(hollowViewHeight2), new Integer(hollowViewX2), new Integer(hollowViewY2), new Integer(rectCorner2), new Integer(hollowMarginX2), new Integer(hollowMarginY2)}, this, changeQuickRedirect, false, 91116, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        this.hollowViewWidth = hollowViewWidth;
        this.hollowViewHeight = hollowViewHeight;
        hollowLocation[0] = hollowViewX;
        hollowLocation[1] = hollowViewY;

        this.rectCorner = rectCorner;
        this.hollowMarginX = hollowMarginX;
        this.hollowMarginY = hollowMarginY;


        this.hollowViewWidth2 = hollowViewWidth2;
        this.hollowViewHeight2 = hollowViewHeight2;
        hollowLocation2[0] = hollowViewX2;
        hollowLocation2[1] = hollowViewY2;

        hollowType = HOLLOW_RECT_2_RECT;

        this.rectCorner2 = rectCorner2;
        this.hollowMarginX2 = hollowMarginX2;
        this.hollowMarginY2 = hollowMarginY2;

        invalidate();
    }


    /**
     * Circle hole that follows the given view on every draw, with its radius based on the view's
     * longer side. A null view gives no hole.
     */
    public void setTransparentView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 91108, new Class[]{View.class}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 91108, new Class[]{View.class}, Void.TYPE);
            return;
        }
        transparentView = view;
        hollowType = HOLLOW_CIRCLE;
        invalidate();
    }

    // 添加虚线圆形取景
    public void setTransparentViewWithDashCircle(View view, int hollowMargin, int dashLineMargin) {
        // Reads the view's size and window position once, now, so the view should already be laid
        // out and non-null. An unmeasured view has size 0, which leaves a hole of radius
        // hollowMargin at its origin. Window coordinates line up with the hole only when this
        // view's top-left is at the window origin.
        if (PatchProxy.isSupport(new Object[]{view, new Integer(hollowMargin), new Integer(dashLineMargin)}, this, changeQuickRedirect, false, 91109, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{view, new Integer(hollowMargin), new Integer(dashLineMargin)}, this, changeQuickRedirect, false, 91109, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        transparentView = view;

        hollowViewWidth = transparentView.getWidth();
        hollowViewHeight = transparentView.getHeight();
        transparentView.getLocationInWindow(hollowLocation);

        hollowType = HOLLOW_DASH_CIRCLE;

        this.hollowMargin = hollowMargin;
        this.dashMargin = dashLineMargin;

        invalidate();
    }

    // 添加虚线圆角矩形取景
    public void setTransparentViewWithDashRect(View view, int rectCorner, int hollowMargin, int dashLineMargin) {
        // Same one-time snapshot as the dashed circle, but draws the dashed rounded-rect shape
        // with the given corner, padding and outline gap.
        if (PatchProxy.isSupport(new Object[]{view, new Integer(rectCorner), new Integer(hollowMargin), new Integer(dashLineMargin)}, this, changeQuickRedirect, false, 91110, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{view, new Integer(rectCorner), new Integer(hollowMargin), new Integer(dashLineMargin)}, this, changeQuickRedirect, false, 91110, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        transparentView = view;

        hollowViewWidth = transparentView.getWidth();
        hollowViewHeight = transparentView.getHeight();
        transparentView.getLocationInWindow(hollowLocation);

        hollowType = HOLLOW_DASH_RECT;

        this.rectCorner = rectCorner;
        this.dashMargin = dashLineMargin;
        this.hollowMargin = hollowMargin;

        invalidate();
    }


    /**
     * true cuts the centred full-size circle, and false leaves no hole. Either way any shape set
     * earlier is dropped, while its stored geometry stays in the fields.
     */
    public void setCircleTransparent(boolean transparent) {
        if (PatchProxy.isSupport(new Object[]{new Byte(transparent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 91107, new Class[]{Boolean.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatchVoid(new Object[]{new Byte(transparent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 91107, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.hollowType = transparent ? HOLLOW_1 : HOLLOW_0;
        invalidate();
    }

}
