/*
 * Draws a QR-scanner viewfinder over the camera preview: a square scan window is sized from the
 * screen resolution, scaled into the view's own coordinates, and drawn each frame as a darkened
 * surround, a border drawable and a laser band that sweeps down the window. The scan window is
 * kept in screen coordinates in windowFrameRect and converted into framingRect by updateFrameRect,
 * which runs on size changes, on the first draw and after setFramingRect. Pinch gestures go
 * through a ScaleGestureDetector to the attached camera's zoom. A registered Listener is told the
 * square's top and side length each time the frame is recomputed.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceqrcode.R;
import com.netease.qrcode.camera.ICamera;
import com.netease.xcrash.Util;

public class ViewfinderV2View extends View {
    /**
     * When the static PatchProxy hook is set, each guarded method below can have its result
     * supplied by PatchProxy.proxy; the body runs only when the proxy reports the call as
     * unsupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 扫描框最小边长
     */
    private static final int MIN_FRAME_WIDTH = 240;
    /**
     * 扫描框最小边长
     */
    private static final int MIN_FRAME_HEIGHT = 240;

    /**
     * 扫描框最大边长
     */
    private static final int MAX_FRAME_WIDTH = 1200;
    /**
     * 扫描框最大边长
     */
    private static final int MAX_FRAME_HEIGHT = 675;

    /**
     * 扫描框的十字角大小
     */
    protected static final int POINT_SIZE = 6;

    /**
     * 扫描框视觉矩形
     */
    private Rect framingRect;
    /**
     * Cached full-screen rect in screen coordinates, built lazily by getWindowFullRect and used as
     * the denominator when scaling into view size.
     */
    protected Rect windowFullRect;
    /**
     * Scan window in screen coordinates; built lazily by getWindowFramingRect or replaced by
     * setFramingRect, then scaled into framingRect.
     */
    protected Rect windowFrameRect;
    /**
     * 灰色掩膜
     */
    protected final Paint maskPaint;
    protected final int maskColor = 0x60000000;
    /**
     * 激光线颜色
     */
    protected final Paint laserPaint;
    protected final int laserColor = 0xFFCC0000;
    /**
     * 激光动画
     */
    protected boolean animateLaserLine = false;
    /**
     * Stays 0 unless set elsewhere; the laser phase only uses the elapsed time modulo twice the
     * period, so any start value works.
     */
    protected long animateBeginTime;
    /**
     * Duration in milliseconds of one top-to-bottom sweep of the laser.
     */
    protected int animatePeriod = 2500;


    /**
     * the camera which this view belongs to
     */
    private ICamera camera;
    /**
     * scale gesture detect
     */
    private ScaleGestureDetector mScaleDetector;


    /**
     * 绘制扫描框的颜色
     */
    private int mLineColor = 0xffff0000;
    /**
     * Border image around the square scan window; its bounds are set in onFrameRectUpdated, not in
     * onDraw.
     */
    private Drawable mFrameBorderDrawable;
    /**
     * Thickness in pixels of the laser band, read from resources.
     */
    private int mLaserWidth;
    private Drawable mLaserDrawable;

    // This constructor is used when the class is built from an XML resource.
    @SuppressLint("UseCompatLoadingForDrawables")
    public ViewfinderV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pinch gestures are routed here from onTouchEvent and turned into camera zoom by
        // ScaleListener.
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // Initialize these once for performance rather than calling them every time in onDraw().
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        laserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(maskColor);
        laserPaint.setColor(laserColor);

        mFrameBorderDrawable = getResources().getDrawable(R.drawable.ic_qrcode_view_finder);
        mLineColor = getResources().getColor(R.color.themeColorPrimary);
        mLaserWidth = getResources().getDimensionPixelSize(R.dimen.qrcode_view_finder_laser_width);
        // Vertical gradient with faint ends and the theme color in the middle, shaped as an oval
        // so the laser band fades out at its edges.
        GradientDrawable laserDrawable = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{0x33FFFFFF, mLineColor, 0x33FFFFFF});
        laserDrawable.setShape(GradientDrawable.OVAL);
        laserDrawable.setGradientCenter(.5f, .5f);
        mLaserDrawable = laserDrawable;
    }

    /**
     * Takes half the resolution and clamps it into [hardMin, hardMax]; e.g. 2340 gives 1170,
     * clamped to 675 for height, and 1080 gives 540, inside the width range.
     */
    private static int findDesiredDimensionInRange(int resolution, int hardMin, int hardMax) {
        Class[] clsArr = {Integer.TYPE, Integer.TYPE, Integer.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(resolution), Integer.valueOf(hardMin), Integer.valueOf(hardMax)}, null, ViewfinderV2View.changeQuickRedirect, true, 119364, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int i = resolution / 2;
        return i < hardMin ? hardMin : Math.min(i, hardMax);
    }

    /**
     * 将屏幕坐标下的扫描框按比例换算到 view 坐标下
     *
     * @param width  view的宽度
     * @param height view的高度
     */
    private void updateFrameRect(int width, int height) {
        Object[] objArr = {Integer.valueOf(width), Integer.valueOf(height)};
        final ChangeQuickRedirect patchProxyResult = ViewfinderV2View.changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Integer.TYPE};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(objArr, this, patchProxyResult, false, 119365, clsArr, cls).isSupported) {
            return;
        }
        // Both rects are in screen coordinates and may be null when the screen size cannot be
        // read, in which case framingRect stays unchanged.
        Rect framingRect = getWindowFramingRect();
        Rect windowFullRect = getWindowFullRect();
        if (framingRect == null || windowFullRect == null) {return;}
        // Example: a 1080x2100 view over a 1080x2340 screen gives scaleX 1.0 and scaleY about
        // 0.897, so a window top of 900 becomes 807 after truncation.
        float scaleX = (float) width / (float) windowFullRect.width();
        float scaleY = (float) height / (float) windowFullRect.height();
        Rect rect = new Rect((int) (scaleX * framingRect.left), (int) (framingRect.top * scaleY), (int) (scaleX * framingRect.right), (int) (framingRect.bottom * scaleY));

        framingRect = rect;
        this.framingRect = framingRect;
        // Passes the scaled rect on so the border bounds and the listener follow every recompute.
        onFrameRectUpdated(framingRect);
    }

    private Rect getLaserBounds(Rect framingRect) {
        Object result;
        Class[] clsArr = {Rect.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{framingRect}, this, ViewfinderV2View.changeQuickRedirect, false, 119371, clsArr, Rect.class);
        if (proxy.isSupported) {
            result = proxy.result;
            return (Rect) result;
        }
        // Center line of the band is the frame's vertical middle plus the animated offset, and the
        // band extends half the laser width above and below it.
        int laserVerticalOffset = (int) (getLaserVerticalOffset(framingRect) + (framingRect.top + (framingRect.height() / 2)));
        Rect rect = new Rect();
        rect.top = laserVerticalOffset - (this.mLaserWidth / 2);
        rect.bottom = laserVerticalOffset + (this.mLaserWidth / 2);
        // Insets the band by 10% of the frame width on each side; a 540-wide frame gives a
        // 432-wide band.
        rect.left = (int) (framingRect.left + (framingRect.width() * 0.1f));
        rect.right = (int) (framingRect.right - (framingRect.width() * 0.1f));
        return rect;
    }

    private float getLaserVerticalOffset(Rect framingRect) {
        float cos;
        Class[] clsArr = {Rect.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{framingRect}, this, ViewfinderV2View.changeQuickRedirect, false, 119372, clsArr, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        // The sweep covers 90% of the frame height, split evenly above and below the center.
        float height = framingRect.height() * 0.9f;
        // Phase runs over two periods; with the default 2500 ms it lies in [0, 5000).
        long currentTimeMillis = (System.currentTimeMillis() - this.animateBeginTime) % (this.animatePeriod * 2);
        int i = this.animatePeriod;
        // Both branches sweep from -height/2 to +height/2: e.g. with height 540, phase 0 gives
        // -270, 1250 gives 0, just under 2500 gives +270; at 2500 the offset restarts at -270,
        // reaches 0 at 3750 and +270 near 5000.
        if (currentTimeMillis < i) {
            cos = (float) (Math.cos((currentTimeMillis * 3.141592653589793d) / i) * ((-height) / 2.0f));
        } else {
            cos = (float) (Math.cos((currentTimeMillis * 3.141592653589793d) / i) * (height / 2.0f));
        }
        return cos;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Class[] clsArr = {MotionEvent.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, ViewfinderV2View.changeQuickRedirect, false, 119360, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Touches the scale detector does not consume fall through to the normal View handling.
        if (!mScaleDetector.onTouchEvent(event)) {
            return super.onTouchEvent(event);
        }
        return true;

    }

    public Rect getWindowFramingRect() {
        Class[] clsArr = {};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, ViewfinderV2View.changeQuickRedirect, false, 119361, clsArr, Rect.class);
        if (proxy.isSupported) {
            return (Rect) proxy.result;
        }
        // Computed once and cached; setFramingRect overwrites the cache.
        if (windowFrameRect == null) {
            Point screenResolution = getScreenResolution();
            if (screenResolution == null) {
                return null;
            }
            // Side is the smaller of the two clamped halves, so the window is square; a 1080x2340
            // screen gives min(675, 540) = 540.
            int findDesiredDimensionInRange = Math.min(findDesiredDimensionInRange(screenResolution.y, MIN_FRAME_HEIGHT, MAX_FRAME_HEIGHT), findDesiredDimensionInRange(screenResolution.x, MIN_FRAME_WIDTH, MAX_FRAME_WIDTH));
            int left = (screenResolution.x - findDesiredDimensionInRange) / 2;
            // Centers the square on the screen; the 540 example gives left 270, top 900, rect
            // (270, 900, 810, 1440).
            int top = (screenResolution.y - findDesiredDimensionInRange) / 2;
            this.windowFrameRect = new Rect(left, top, left + findDesiredDimensionInRange, top + findDesiredDimensionInRange);
        }
        return this.windowFrameRect;
    }

    public Rect getWindowFullRect() {
        Class[] clsArr = {};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, ViewfinderV2View.changeQuickRedirect, false, 119362, clsArr, Rect.class);
        if (proxy.isSupported) {
            return (Rect) proxy.result;
        }
        // Cached after the first successful read; a null resolution leaves the cache empty so
        // later calls try again.
        if (windowFullRect == null) {
            Point screenResolution = getScreenResolution();
            if (screenResolution == null) {
                return null;
            }
            this.windowFullRect = new Rect(0, 0, screenResolution.x, screenResolution.y);
        }
        return this.windowFullRect;
    }

    public Point getScreenResolution() {
        Class[] clsArr = {};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, ViewfinderV2View.changeQuickRedirect, false, 119363, clsArr, Point.class);
        if (proxy.isSupported) {
            return (Point) proxy.result;
        }
        try {
            // The service name comes from Util.d; any exception here is logged and turned into a
            // null result that callers must handle.
            Display defaultDisplay = ((WindowManager) getContext().getSystemService(Util.d(""))).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            return point;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final ChangeQuickRedirect patchProxyResult = ViewfinderV2View.changeQuickRedirect;
        Class[] clsArr = {Canvas.class};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(new Object[]{canvas}, this, patchProxyResult, false, 119368, clsArr, cls).isSupported) {
            return;
        }
        // Covers the case where no recompute has yet produced a frame before the first draw.
        if (framingRect == null) {
            updateFrameRect(getWidth(), getHeight());
        }
        Rect rect = this.framingRect;
        if (rect == null) {
            return;
        }
        // Order matters: the dark surround and border go under the laser, and drawCustom paints
        // last on top of both.
        drawMask(canvas, rect);
        drawLaser(canvas, this.framingRect);
        drawCustom(canvas, this.framingRect);
    }

    /**
     * Empty hook for subclasses, called after the mask and laser with the view-coordinate frame.
     */
    public void drawCustom(Canvas canvas, Rect frame) {
    }

    public void drawLaser(Canvas canvas, Rect frame) {
        final ChangeQuickRedirect patchProxyResult = ViewfinderV2View.changeQuickRedirect;
        Class[] clsArr = {Canvas.class, Rect.class};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(new Object[]{canvas, frame}, this, patchProxyResult, false, 119370, clsArr, cls).isSupported) {
            return;
        }
        // Bounds are recomputed every draw from the current time, which is what moves the laser.
        this.mLaserDrawable.setBounds(getLaserBounds(frame));
        this.mLaserDrawable.draw(canvas);
        // Requesting a redraw of the frame area, widened by POINT_SIZE on each side, from inside
        // onDraw keeps the animation running frame after frame.
        invalidate(frame.left - POINT_SIZE,
                frame.top - POINT_SIZE,
                frame.right + POINT_SIZE,
                frame.bottom + POINT_SIZE);
    }

    public void drawMask(Canvas canvas, Rect frame) {
        final ChangeQuickRedirect patchProxyResult = ViewfinderV2View.changeQuickRedirect;
        Class[] clsArr = {Canvas.class, Rect.class};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(new Object[]{canvas, frame}, this, patchProxyResult, false, 119369, clsArr, cls).isSupported) {
            return;
        }
        // The border is drawn before the dark rects and uses the square bounds set in
        // onFrameRectUpdated.
        this.mFrameBorderDrawable.draw(canvas);
        //mask
        int width = frame.right - frame.left;
        int height = frame.bottom - frame.top;
        // Shrinks the frame to a centered square using its shorter side, matching the square the
        // border uses.
        int realLen = Math.min(width, height);
        int realLeft = frame.left + Math.abs(width - realLen) / 2;
        int realTop = frame.top + Math.abs(height - realLen) / 2;
        Rect realFrame = new Rect(realLeft, realTop, realLeft + realLen, realTop + realLen);

        // Draw the exterior (i.e. outside the framing rect) darkened
        int width2 = canvas.getWidth();
        int height2 = canvas.getHeight();
        // Four rects darken everything outside the square: a full-width band above, strips left
        // and right, and a full-width band below.
        canvas.drawRect(0, 0, width2, realFrame.top, maskPaint);
        canvas.drawRect(0, realFrame.top, realFrame.left, realFrame.bottom + 1, maskPaint);
        // The right strip and bottom band start one pixel past the square's right and bottom
        // edges.
        canvas.drawRect(realFrame.right + 1, realFrame.top, width2, realFrame.bottom + 1, maskPaint);
        canvas.drawRect(0, realFrame.bottom + 1, width2, height2, maskPaint);
    }

    public void onFrameRectUpdated(Rect frame) {
        final ChangeQuickRedirect patchProxyResult = ViewfinderV2View.changeQuickRedirect;
        Class[] clsArr = {Rect.class};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(new Object[]{frame}, this, patchProxyResult, false, 119366, clsArr, cls).isSupported) {
            return;
        }
        int width = frame.right - frame.left;
        int height = frame.bottom - frame.top;
        // Same centered-square reduction as drawMask; e.g. a 540x600 frame at top 807 gives side
        // 540 and top 837.
        int realLen = Math.min(width, height);
        int realLeft = frame.left + Math.abs(width - realLen) / 2;
        int realTop = frame.top + Math.abs(height - realLen) / 2;
        Rect realFrame = new Rect(realLeft, realTop, realLeft + realLen, realTop + realLen);
        this.mFrameBorderDrawable.setBounds(realFrame);
        // The listener is optional and receives the square's top and side in view coordinates.
        if (mListener != null) {
            mListener.onFrameRectUpdated(realTop, realLen);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Object[] objArr = {Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)};
        final ChangeQuickRedirect patchProxyResult = ViewfinderV2View.changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(objArr, this, patchProxyResult, false, 119367, clsArr, cls).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Rescales the screen-coordinate window to the new view size so the frame tracks layout
        // changes.
        updateFrameRect(w, h);
    }

    public void setCamera(ICamera mCamera) {
        this.camera = mCamera;
    }

    public void setRectUpdatedListener(Listener mListener) {
        this.mListener = mListener;
    }

    /**
     * zoom for scale change
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            final ChangeQuickRedirect patchProxyResult = ScaleListener.changeQuickRedirect;
            Class[] clsArr = {ScaleGestureDetector.class};
            Class cls = Boolean.TYPE;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{detector}, this, patchProxyResult, false, 119374, clsArr, cls);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // Without an attached camera the gesture is reported as unhandled.
            if (camera == null) {
                return false;
            }
            try {
                // Passes the incremental scale factor of this gesture step, with a null second
                // argument; failures are logged and reported as unhandled.
                camera.zoomRatio(detector.getScaleFactor(), null);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * 设置扫描框大小
     *
     * @param frameWidth  width
     * @param frameHeight height
     */
    public synchronized void setFramingRect(int frameWidth, int frameHeight) {
        final ChangeQuickRedirect patchProxyResult = ViewfinderV2View.changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Integer.TYPE};
        Class cls = Void.TYPE;
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(frameWidth), Integer.valueOf(frameHeight)}, this, patchProxyResult, false, 119373, clsArr, cls).isSupported) {
            return;
        }
        final Point resolution = getScreenResolution();
        // Clamps each requested side to the screen size, so a 2000-wide request on a 1080-wide
        // screen becomes 1080.
        if (frameWidth > resolution.x) {
            frameWidth = resolution.x;
        }
        if (frameHeight > resolution.y) {
            frameHeight = resolution.y;
        }
        int leftOffset = (resolution.x - frameWidth) / 2;
        // Centered horizontally but placed a third of the way down; a 600x600 window on 1080x2340
        // gives left 240, top 580.
        int topOffset = (resolution.y - frameHeight) / 3;
        windowFrameRect = new Rect(leftOffset, topOffset, leftOffset + frameWidth, topOffset + frameHeight);

        // Before layout, getWidth() and getHeight() are 0, giving an empty rect until
        // onSizeChanged rescales it.
        updateFrameRect(getWidth(), getHeight());
    }

    /**
     * Receives the square scan window's top edge and side length in view pixels.
     */
    public interface Listener {
        /**
         * 监听扫描框大小改变
         *
         * @param top  top
         * @param size size
         */
        void onFrameRectUpdated(int top, int size);
    }

    /**
     * Optional; set through setRectUpdatedListener and checked for null before each use.
     */
    private Listener mListener;
}
