/*
 * Draws an animated two-sided vote bar: a white rounded card holding a coloured band whose left
 * and right parts meet at a split point set by the left percentage. A middle cover hides the join,
 * with percentage labels, icons and a spinning, pulsing spark around it. onMeasure derives all
 * geometry from the measured size and the left percentage. onDraw lazily builds the slanted stripe
 * segments, paints every layer, shifts the stripes toward the split and posts another invalidate,
 * which makes a frame loop that runs while the window has focus and the view is visible.
 * setPercent and the image setters change shared fields that the next frame reads.
 */
package com.netease.gl.compfeed.widget.pk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicefeed.feed.debate.model.DebateUITemplate;
import com.netease.xcrash.Util;

/**
 * Each method first asks PatchProxy.proxy with its own id and returns early when the result
 * reports isSupported; otherwise the body below runs.
 */
public class PkMarqueeProgressView extends androidx.cardview.widget.CardView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MarqueeProgressView";
    /**
     * 6dp in pixels, used as the card corner radius and, in fractions, as the spacing between
     * labels, icons and the cover.
     */
    private int _6dp = ScreenUtil.dip2px(6);
    /**
     * The left, right and line colours are parsed from strings returned by Util.d; setColors can
     * replace only the two band colours.
     */
    private int leftBgColor = Color.parseColor(Util.d(""));
    private int rightBgColor = Color.parseColor(Util.d(""));
    private int lineColor = Color.parseColor(Util.d(""));
    private int bgColor = Color.WHITE;
    private int viewWidth;
    private int viewHeight;
    private int lineTop, lineBottom;
    private int marqueeTop, marqueeBottom;
    private int lineHeight;
    //蒙层
    private int middleCoverX;
    private int middleCoverLeft;
    private int middleCoverRight;
    /**
     * Width of the middle cover's solid part, centred on middleCoverX.
     */
    private int middleCoverWidth = ScreenUtil.dip2px(27);
    private int textSize = ScreenUtil.dip2px(13);
    /**
     * The split point is clamped to at least this far from each edge, so a percentage of 0 or 100
     * still leaves room for labels on both sides.
     */
    private int minWidth = ScreenUtil.dip2px(72);
    /**
     * Half the width of the elliptical caps cut into each end of the cover bitmap, and the gap
     * kept between the cover and the left label.
     */
    private int radius = ScreenUtil.dip2px(9);
    /**
     * Built once by getCoverBitmap and reused on every frame; its size depends only on dp
     * constants.
     */
    private Bitmap coverBitmap;
    private RectF rectF = new RectF();
    //线_线宽
    private int lineWidth = ScreenUtil.dip2px(4.5f);
    private int marqueeHeight = ScreenUtil.dip2px(19);
    //线_单步长
    private int stepWidth = ScreenUtil.dip2px(.5f);
    //线_数据
    private float[] ptrs = null;
    //线_总段数
    private int ptrsCount = 0;
    //线_左偏移量
    private int offset = 0;
    //线_上升角度
    private float rightAngle = 49;
    /**
     * Horizontal shift in pixels from the top to the bottom of a right-side stripe; onMeasure
     * makes it negative, so right stripes slant from upper right to lower left.
     */
    private int rightLineSin;
    //线_下降角度
    private float leftAngle = 180 + rightAngle;
    /**
     * Because leftAngle is rightAngle plus 180, its sine has the opposite sign, so this value
     * equals the magnitude of rightLineSin and left stripes lean the other way.
     */
    private int leftLineSin;
    //线_占宽度
    private int sectionWidth;
    /**
     * Number of floats in ptrs that belong to left-side stripes; always rounded down to a multiple
     * of 4, so it equals 4 times the count of left segments.
     */
    private int leftPointCount;

    //updatable
    private float leftPercentInt = 10;
    /**
     * Fraction from 0 to 1; the default of 10 gives 0.1 until setPercent is called.
     */
    private float leftPercent = leftPercentInt / 100;
    private String leftPercentStr;
    private String rightPercentStr;
    //图标
    private Bitmap midPicBitmapL;
    private Bitmap leftFireBitmap;
    private Bitmap midPicBitmapM;
    private Bitmap rightFireBitmap;
    private Bitmap midPicBitmapR;
    /**
     * colorPaint is shared for fills, bitmaps and text, so the colour, size and bold settings made
     * for text carry over until the next setColor.
     */
    private Paint linePaint, colorPaint, xfermodeClearPaint;
    //闪烁
    private Matrix sparkMatrix = new Matrix();
    /**
     * Spark rotation in degrees, raised 0.72 per frame and reset to 0 after passing 720.
     */
    private float sparkDegree = 0;
    /**
     * Spark scale, moved by SPARK_SCALE_STEP each frame between about SPARK_SCALE_MIN and
     * SPARK_SCALE_MAX.
     */
    private float sparkScale = 1.0f;
    private boolean sparkScaleReverse = false;
    private final float SPARK_SCALE_MAX = 1.3f;
    private final float SPARK_SCALE_MIN = 0.8f;
    private final float SPARK_ANIM_DURATION = 500.0f;
    /**
     * (1.3 - 0.8) / 500 = 0.001, so one sweep between the scale limits takes about 500 frames.
     */
    private final float SPARK_SCALE_STEP = (SPARK_SCALE_MAX - SPARK_SCALE_MIN) / SPARK_ANIM_DURATION;

    /**
     * Counts the four template images still pending; checkBitmap applies them only when this is 0
     * or below.
     */
    private int loadPicCount = 4;

    public PkMarqueeProgressView(Context context) {
        this(context, null, 0);
    }

    public PkMarqueeProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets up the stripe paint and a paint whose CLEAR mode erases pixels to transparent, then
     * loads the spark image. The spark is always present, while the other icons arrive later
     * through updateWithTemplate.
     */
    public PkMarqueeProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        colorPaint = new Paint();
        xfermodeClearPaint = new Paint();
        xfermodeClearPaint.setColor(Color.WHITE);
        xfermodeClearPaint.setStyle(Paint.Style.FILL);

        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        xfermodeClearPaint.setXfermode(porterDuffXfermode);
        // The cast assumes the drawable resource decodes to a BitmapDrawable.
        midPicBitmapM = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_pk_spark)).getBitmap();
        sparkMatrix.reset();
    }

    /**
     * Hands the current four images to updateBitmaps once every pending template image has
     * finished, whether it loaded, failed or was absent.
     */
    private void checkBitmap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69883, new Class[0], Void.TYPE).isSupported || loadPicCount > 0) {
            return;
        }
        updateBitmaps(leftFireBitmap, rightFireBitmap, midPicBitmapL, midPicBitmapR);
    }


    /**
     * Creates the middle cover on first use: a bgColor block middleCoverWidth plus two radii wide
     * and marqueeHeight tall, with a half-ellipse erased at each end.
     */
    private Bitmap getCoverBitmap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69886, new Class[0], Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        if (this.coverBitmap == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // radius << 1 is 2 * radius, adding half a cap's width on each side of the solid
            // middle.
            this.coverBitmap = Bitmap.createBitmap(middleCoverWidth + (radius << 1), marqueeHeight, Bitmap.Config.ARGB_8888);
            Canvas coverCanvas = new Canvas(this.coverBitmap);
            coverCanvas.drawColor(bgColor);
            rectF.top = 0;
            rectF.bottom = marqueeHeight;
            // This oval spans from -radius to radius, so only its right half lands in the bitmap
            // and cuts a concave cap into the left edge.
            rectF.left = -radius;
            rectF.right = radius;
            coverCanvas.drawOval(rectF, xfermodeClearPaint);
            // This oval runs from width - radius to width + radius, so its left half cuts the
            // matching cap into the right edge. Once drawn at middleCoverLeft - radius, the band
            // colours show through both caps and look rounded where they meet the cover.
            rectF.left = middleCoverWidth + radius;
            rectF.right = rectF.left + (radius << 1);
            coverCanvas.drawOval(rectF, xfermodeClearPaint);
        }
        return this.coverBitmap;
    }

    /**
     * Erases a horizontal strip, centred vertically and as wide as the image, out of a fire image
     * and returns the result, so the coloured band can show through the image's middle. Null or
     * recycled input comes back unchanged.
     */
    private Bitmap preProcessFireBitmap(Canvas coverCanvas, Bitmap bitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coverCanvas, bitmap}, this, changeQuickRedirect, false, 69887, new Class[]{Canvas.class, Bitmap.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            // marqueeHeight in dp, doubled, minus 1dp in pixels. At density 2 with marqueeHeight
            // 38 px that is 38 * 2 / 2 - 2 = 36.
            int dp = (int) (marqueeHeight * 2.0F / ScreenUtil.density) - ScreenUtil.dip2px(1);
            Bitmap outBit = bitmap;
            // A Canvas can only draw into a mutable bitmap, so an immutable input, such as one
            // decoded from resources, is first copied into a new ARGB_8888 bitmap. A mutable input
            // is erased in place.
            if (!bitmap.isMutable()) {
                outBit = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                coverCanvas.setBitmap(outBit);
                coverCanvas.drawBitmap(bitmap, 0, 0, colorPaint);
            } else {
                coverCanvas.setBitmap(outBit);
            }
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            rectF.left = 0;
            rectF.right = bitmap.getWidth();
            // Centres the cleared strip: for a 60 px tall image and dp 36, the strip covers y 12
            // to 48.
            rectF.top = (bitmap.getHeight() - dp) / 2F;
            rectF.bottom = rectF.top + dp;
            coverCanvas.drawRect(rectF, xfermodeClearPaint);
            return outBit;
        }
        return bitmap;
    }


    /**
     * Paints one frame and then moves the stripe and spark state on by one step. Layers are drawn
     * from back to front: card, the two band colours, stripes, cover, fire images, left icon and
     * text, right icon and text, spark.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 69888, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // ptrs is built on the first frame after measurement, because ptrsCount and leftPointCount
        // come from onMeasure. setPercent rebuilds it in place afterwards.
        if (ptrs == null) {
            ptrs = new float[ptrsCount];
            // Start x is chosen so that the leftPointCount / 4 left segments, each 2 *
            // sectionWidth apart, end just at middleCoverX. With sectionWidth 11, leftPointCount
            // 28 and middleCoverX 144, that is 144 - 11 * 2 * 28 / 4 = -10.
            int i = sectionWidth * 2 * leftPointCount / 4;
            ptrs[0] = middleCoverX - i;
            // Each group of four floats is one line for drawLines: x0, y0 = lineTop, x1, y1 =
            // lineBottom. index points at y0, and index + 3 is the next group's x0.
            for (int index = 1; index < ptrsCount; index += 4) {
                ptrs[index] = lineTop;
                float y2 = lineBottom;
                ptrs[index + 2] = y2;
                int nextItemIndex = index + 3;
                if (nextItemIndex < ptrsCount) {
                    // The first right segment starts 6 sections after the last left one instead of
                    // 2, leaving a wider gap under the cover. In the example, left x0 values run
                    // from -10 to 122 and the first right x0 is 122 + 66 = 188.
                    if (nextItemIndex == leftPointCount) {
                        ptrs[nextItemIndex] = ptrs[index - 1] + sectionWidth * 6;
                    } else {
                        ptrs[nextItemIndex] = ptrs[index - 1] + sectionWidth * 2;
                    }
                }
                // index is 4k + 1 and leftPointCount is a multiple of 4, so this holds exactly for
                // the first leftPointCount / 4 segments.
                if (index < leftPointCount) {
                    ptrs[index + 1] = ptrs[index - 1] + leftLineSin;
                } else {
                    ptrs[index + 1] = ptrs[index - 1] + rightLineSin;
                }

            }
        }
        // The rounded white card fills the whole view; the bands cover only the marquee strip and
        // stop at the cover edges.
        colorPaint.setColor(bgColor);
        rectF.set(0, 0, viewWidth, viewHeight);
        canvas.drawRoundRect(rectF, _6dp, _6dp, colorPaint);
        colorPaint.setColor(leftBgColor);
        canvas.drawRect(0, marqueeTop, middleCoverLeft, marqueeBottom, colorPaint);
        colorPaint.setColor(rightBgColor);
        canvas.drawRect(middleCoverRight, marqueeTop, viewWidth, marqueeBottom, colorPaint);
        // Stripes are drawn over both bands and then hidden in the middle by the cover bitmap,
        // drawn next.
        canvas.drawLines(ptrs, linePaint);
        // getCoverBitmap builds the bitmap on the first call, so the check and the draw use the
        // same instance.
        if (!getCoverBitmap().isRecycled()) {
            canvas.drawBitmap(getCoverBitmap(), middleCoverLeft - radius, marqueeTop, colorPaint);
        }


        // Fire images are drawn at density / 2 times their pixel size and centred vertically. At
        // density 3 a 40 × 30 px image becomes 60 × 45 px. Here rightX holds the scaled height and
        // leftX the scaled width.
        if (leftFireBitmap != null && !leftFireBitmap.isRecycled()) {
            int rightX = (int) (ScreenUtil.density * leftFireBitmap.getHeight() / 2f);
            int leftX = (int) (ScreenUtil.density * leftFireBitmap.getWidth() / 2f);
            rectF.top = (viewHeight - rightX) / 2F;
            rectF.bottom = rectF.top + rightX;
            rectF.left = 0;
            rectF.right = leftX;
            canvas.drawBitmap(leftFireBitmap, null, rectF, colorPaint);
        }

        if (rightFireBitmap != null && !rightFireBitmap.isRecycled()) {
            //右侧火焰
            int rightX = (int) (ScreenUtil.density * rightFireBitmap.getHeight() / 2f);
            int leftX = (int) (ScreenUtil.density * rightFireBitmap.getWidth() / 2f);
            rectF.top = (viewHeight - rightX) / 2F;
            rectF.bottom = rectF.top + rightX;
            rectF.left = viewWidth - leftX;
            rectF.right = viewWidth;
            canvas.drawBitmap(rightFireBitmap, null, rectF, colorPaint);
        }

        //左右文字
        int baseline = (viewHeight + textSize) / 2;
        // Both labels share this baseline: vertical centre plus half the text size, raised by 2dp.
        int rightNameY = baseline - _6dp / 3;
        // Right edge of the left label when no left icon is present. An icon ending at
        // middleCoverX moves it to 4dp left of that icon.
        int rightNameX = middleCoverLeft - radius - _6dp;
        if (midPicBitmapL != null && !midPicBitmapL.isRecycled()) {
            int rightX = (int) (ScreenUtil.density * midPicBitmapL.getHeight() / 2f);
            int leftX = (int) (ScreenUtil.density * midPicBitmapL.getWidth() / 2f);
            rectF.top = (viewHeight - rightX) / 2F;
            rectF.bottom = rectF.top + rightX;
            rectF.left = middleCoverX - leftX;
            rectF.right = middleCoverX;
            rightNameX = (int) rectF.left - (int) ((_6dp / 1.5f));
            canvas.drawBitmap(midPicBitmapL, null, rectF, colorPaint);
        }

        // The label is right-aligned by subtracting its width from rightNameX. A null or empty
        // string, as before setPercent, skips it.
        if (!TextUtils.isEmpty(leftPercentStr)) {
            // The width is measured with colorPaint's settings at this point, before this block
            // applies the text size and bold flag.
            float measureText = colorPaint.measureText(leftPercentStr);
            int leftNameX = (int) (rightNameX - measureText);
            colorPaint.setColor(Color.WHITE);
            colorPaint.setTextSize(textSize);
            colorPaint.setFakeBoldText(true);
            canvas.drawText(leftPercentStr, leftNameX, rightNameY, colorPaint);
        }

        // Left edge of the right label when no right icon is present: 4dp past the cover's right
        // cap.
        int leftNameX = middleCoverRight + radius + (int) (_6dp / 1.5f);
        if (midPicBitmapR != null && !midPicBitmapR.isRecycled()) {
            int rightX = (int) (ScreenUtil.density * midPicBitmapR.getHeight() / 2f);
            int leftX = (int) (ScreenUtil.density * midPicBitmapR.getWidth() / 2f);
            rectF.top = (viewHeight - rightX) / 2F;
            rectF.bottom = rectF.top + rightX;
            rectF.left = middleCoverX;
            rectF.right = middleCoverX + leftX;
            // With a right icon starting at middleCoverX, the label begins 4dp after the icon's
            // scaled right edge.
            leftNameX = ((int) rectF.right) + ((int) (_6dp / 1.5f));
            canvas.drawBitmap(midPicBitmapR, null, rectF, colorPaint);
        }

        if (!TextUtils.isEmpty(rightPercentStr)) {
            colorPaint.setColor(Color.WHITE);
            colorPaint.setTextSize(textSize);
            colorPaint.setFakeBoldText(true);
            canvas.drawText(rightPercentStr, leftNameX, rightNameY, colorPaint);
        }

        //火花
        if (midPicBitmapM != null && !midPicBitmapM.isRecycled()) {
            sparkMatrix.reset();
            // At 0.72 degrees per frame, one full 720 degree cycle takes 1000 frames.
            sparkDegree += 0.72f;
            if (sparkDegree > 720) {
                sparkDegree = 0;
            }
            // Translating to the centre, rotating and translating back spins the spark about its
            // own centre.
            sparkMatrix.setTranslate(-midPicBitmapM.getWidth() / 2F, -midPicBitmapM.getHeight() / 2F);
            sparkMatrix.postRotate(sparkDegree);
            sparkMatrix.postTranslate(midPicBitmapM.getWidth() / 2F, midPicBitmapM.getHeight() / 2F);

            // Once the scale passes a limit the direction flips, so the value can overshoot a
            // limit by up to one step, about 0.001.
            sparkScale += sparkScaleReverse ? -SPARK_SCALE_STEP : SPARK_SCALE_STEP;
            if (sparkScale > SPARK_SCALE_MAX || sparkScale < SPARK_SCALE_MIN) {
                sparkScaleReverse = !sparkScaleReverse;
            }
            // This scale is about the origin, applied after the rotation, so growth pushes the
            // spark right and down from its anchor instead of around its centre.
            sparkMatrix.postScale(sparkScale, sparkScale);
            // Places the unscaled spark centred on middleCoverX and vertically centred. The width
            // halving here is integer division.
            sparkMatrix.postTranslate(middleCoverX - (midPicBitmapM.getWidth() / 2), (viewHeight - midPicBitmapM.getHeight()) / 2);
            canvas.drawBitmap(midPicBitmapM, sparkMatrix, colorPaint);
        }


        // Stripes move stepWidth pixels per frame. After moving one stripe spacing they jump back
        // by the distance travelled, so the pattern looks continuous. With sectionWidth 11 and
        // step 1, offset reaches 22 > 21 on the 22nd frame, step becomes 1 - 22 = -21, and the
        // stripes return to where they started.
        int step = stepWidth;
        offset += step;
        if (offset > sectionWidth * 2 - step) {
            // one section passed: move the lines back by the accumulated offset
            step -= offset;
            offset = 0;
        }
        // Left stripes move right and right stripes move left, so both sides flow toward the
        // split. x1 is recomputed from the new x0 to keep each stripe's slant.
        for (int index = 0; index < ptrsCount; index += 4) {
            if (index < leftPointCount) {
                ptrs[index] += step;
                ptrs[index + 2] = ptrs[index] + leftLineSin;
            } else {
                ptrs[index] -= step;
                ptrs[index + 2] = ptrs[index] + rightLineSin;
            }
        }
        // Posting the next frame only with focus and visibility stops the loop otherwise.
        // onWindowFocusChanged and setVisibility restart it.
        if (hasWindowFocus() && getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }


    /**
     * Computes all geometry from the measured size. It must run before the first onDraw, which
     * uses ptrsCount and leftPointCount to build ptrs.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 69885, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The marquee strip is vertically centred, and the stripes extend lineWidth above and
        // below it.
        marqueeTop = (viewHeight - marqueeHeight) / 2;
        marqueeBottom = marqueeTop + marqueeHeight;
        //竖直延长
        lineTop = marqueeTop - lineWidth;
        lineBottom = marqueeBottom + lineWidth;
        // Full vertical length of a stripe, for example 38 + 2 * 9 = 56 px.
        lineHeight = marqueeHeight + (lineWidth << 1);
        // sin(49°) is about 0.7547, so with lineHeight 56 rightLineSin is -(int)42.26 = -42.
        // leftLineSin, from sin(229°) of about -0.7547, comes out as 42.
        double sin = Math.sin(1.0f * rightAngle / 180 * Math.PI);
        rightLineSin = -(int) (lineHeight * sin);
        //占宽度
        sectionWidth = (int) Math.abs(lineWidth / sin);
        // sectionWidth is the horizontal width a stripe of thickness lineWidth covers at this
        // slant, for example (int)(9 / 0.7547) = 11. Stripes are placed 2 sections apart.
        leftLineSin = -(int) (Math.sin(1.0f * leftAngle / 180 * Math.PI) * lineHeight);
        //总段数
        ptrsCount = (int) (viewWidth / 2F / sectionWidth + 6) * 4;
        // Floats for enough segments to cover half the width plus 6 spare. For a 600 px view,
        // (int)(300 / 11 + 6) = 33 segments, times 4 is 132.
        middleCoverX = (int) (viewWidth * leftPercent);
        // Clamping to [minWidth, viewWidth - minWidth]: 10% of 600 is 60, but with minWidth 144
        // the split sits at 144.
        middleCoverX = Math.max(minWidth, Math.min(middleCoverX, viewWidth - minWidth));
        middleCoverLeft = middleCoverX - (middleCoverWidth >> 1);
        middleCoverRight = middleCoverX + (middleCoverWidth >> 1);

        //多段数->左计数
        int i = leftPointCount = (int) (1.0f * middleCoverX * ptrsCount / viewWidth);
        // Share of floats left of the split, rounded down to a whole segment: (int)(144 * 132 /
        // 600) = 31, and 31 - 31 % 4 = 28, so 7 left segments.
        leftPointCount = i - i % 4;
    }

    /**
     * Regaining focus restarts the frame loop that onDraw stops when focus is lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasWindowFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 69890, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            postInvalidate();
        }
    }

    /**
     * Only stores the colours; they appear on the next frame, since no invalidate is posted here.
     */
    public void setColors(@ColorInt int leftBgColor, @ColorInt int rightBgColor) {
        this.leftBgColor = leftBgColor;
        this.rightBgColor = rightBgColor;
    }

    /**
     * Moves the split to leftPercent percent, rebuilds the labels and, once ptrs exists, lays the
     * stripes out again. Values outside 0 to 100 are not rejected, but the split position stays
     * clamped.
     */
    public void setPercent(int leftPercent) {
        if (PatchProxy.proxy(new Object[]{new Integer(leftPercent)}, this, changeQuickRedirect, false, 69881, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.leftPercentInt = leftPercent;
        this.leftPercent = leftPercentInt / 100;
        // Both labels use the same suffix: 35 gives 35 and 65, each followed by it.
        String suffix = Util.d("");
        leftPercentStr = leftPercent + suffix;
        rightPercentStr = (100 - leftPercent) + suffix;
        // Before measurement viewWidth and ptrsCount are 0. The clamp then yields minWidth, 0f / 0
        // is NaN and (int)NaN is 0, so leftPointCount is 0 until onMeasure recomputes it.
        middleCoverX = (int) (viewWidth * this.leftPercent);
        middleCoverX = Math.max(minWidth, Math.min(middleCoverX, viewWidth - minWidth));
        middleCoverLeft = middleCoverX - (middleCoverWidth >> 1);
        middleCoverRight = middleCoverX + (middleCoverWidth >> 1);
        leftPointCount = (int) (1.0f * middleCoverX * ptrsCount / viewWidth);
        leftPointCount = leftPointCount - leftPointCount % 4;
        // Same layout as in onDraw, reusing the array. offset is kept, so the animation phase
        // carries over.
        if (ptrs != null) {
            ptrs[0] = middleCoverX - (sectionWidth * 2 * leftPointCount / 4);
            for (int index = 1; index < ptrsCount; index += 4) {
                ptrs[index] = lineTop;
                ptrs[index + 2] = lineBottom;
                int nextItemIndex = index + 3;
                if (nextItemIndex < ptrsCount) {
                    if (nextItemIndex == leftPointCount) {
                        ptrs[nextItemIndex] = ptrs[index - 1] + (sectionWidth * 6);
                    } else {
                        ptrs[nextItemIndex] = ptrs[index - 1] + (sectionWidth * 2);
                    }
                }
                if (index < leftPointCount) {
                    ptrs[index + 1] = ptrs[index - 1] + leftLineSin;
                } else {
                    ptrs[index + 1] = ptrs[index - 1] + rightLineSin;
                }
            }
        }
        // Redraws at once so the new split shows even if the frame loop has stopped.
        postInvalidate();
    }

    /**
     * Becoming visible restarts the frame loop.
     */
    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 69889, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            postInvalidate();
        }
    }

    /**
     * Stores the four images, passing both fire images through preProcessFireBitmap, which may
     * replace them with erased copies. The icons are used as given.
     */
    public void updateBitmaps(Bitmap leftFireBitmap, Bitmap rightFireBitmap, Bitmap midPicBitmapL, Bitmap midPicBitmapR) {
        if (PatchProxy.proxy(new Object[]{leftFireBitmap, rightFireBitmap, midPicBitmapL, midPicBitmapR}, this, changeQuickRedirect, false, 69882, new Class[]{Bitmap.class, Bitmap.class, Bitmap.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        this.leftFireBitmap = leftFireBitmap;
        this.rightFireBitmap = rightFireBitmap;
        this.midPicBitmapL = midPicBitmapL;
        this.midPicBitmapR = midPicBitmapR;
        // One empty Canvas is reused as the drawing target for both fire images, since
        // preProcessFireBitmap points it at each bitmap in turn.
        Canvas canvas = new Canvas();
        this.leftFireBitmap = preProcessFireBitmap(canvas, this.leftFireBitmap);
        this.rightFireBitmap = preProcessFireBitmap(canvas, this.rightFireBitmap);
    }

    /**
     * With no template, loads the four built-in images and applies them at once. Otherwise each
     * template image is requested asynchronously. Each one that loads, fails or is absent lowers
     * loadPicCount by one, and checkBitmap applies all four once the count reaches 0.
     */
    public void updateWithTemplate(DebateUITemplate t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 69884, new Class[]{DebateUITemplate.class}, Void.TYPE).isSupported) {
            return;
        }
        //default
        if (t == null) {
            // These direct assignments are followed by checkBitmap, which sends them through
            // updateBitmaps so the fire images are erased as well.
            midPicBitmapL = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_danmu_p)).getBitmap();
            midPicBitmapR = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_danmu_n)).getBitmap();
            leftFireBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.pic_pk_vote_fire_p)).getBitmap();
            rightFireBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.pic_pk_vote_fire_n)).getBitmap();
            loadPicCount = 0;
            checkBitmap();
        } else {
            // Left fire image. The request uses viewHeight as it is at call time, which is 0 if
            // the view has not been measured yet.
            if (t.media.picVoteProgressEndP != null && !TextUtils.isEmpty(t.media.picVoteProgressEndP.getFilename())) {
                GLImageLoader.build(this).asBitmap().options().setOverrideSize(new Pair<>(-1, viewHeight)).load(t.media.picVoteProgressEndP.getFilename()).into(new CustomTarget() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // The raw CustomTarget passes an Object; this casts it and forwards it to the
                    // typed overload below.
                    @Override
                    public void onResourceReady(@NonNull Object obj, @Nullable Transition transition) {
                        if (PatchProxy.proxy(new Object[]{obj, transition}, this, changeQuickRedirect, false, 69895, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onResourceReady((Bitmap) obj, (Transition<? super Bitmap>) transition);
                    }

                    // Clearing only drops the reference. onDraw skips a null image, and the
                    // pending count is left unchanged.
                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {
                        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 69894, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        leftFireBitmap = null;
                    }

                    // A failed load still counts as finished, so the other images can be applied
                    // without it.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 69892, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadPicCount--;
                        checkBitmap();
                    }

                    // Stores the loaded image and counts it as finished. The erase step happens in
                    // updateBitmaps when the last image arrives.
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 69893, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadPicCount--;
                        leftFireBitmap = resource;
                        checkBitmap();
                    }
                });
            } else {
                // A missing or blank filename counts as finished immediately, keeping the count in
                // step with the four expected images.
                loadPicCount--;
                checkBitmap();
            }

            // Right fire image, handled like the left one but stored in rightFireBitmap.
            if (t.media.picVoteProgressEndN != null && !TextUtils.isEmpty(t.media.picVoteProgressEndN.getFilename())) {
                GLImageLoader.build(this.getContext()).asBitmap().options().load(t.media.picVoteProgressEndN.getFilename()).setOverrideSize(new Pair<>(-1, viewHeight)).into(new CustomTarget() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResourceReady(@NonNull Object obj, @Nullable Transition transition) {
                        if (PatchProxy.proxy(new Object[]{obj, transition}, this, changeQuickRedirect, false, 69899, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onResourceReady((Bitmap) obj, (Transition<? super Bitmap>) transition);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {
                        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 69898, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        rightFireBitmap = null;
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 69896, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadPicCount--;
                        checkBitmap();
                    }

                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 69897, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadPicCount--;
                        rightFireBitmap = resource;
                        checkBitmap();
                    }
                });
            } else {
                loadPicCount--;
                checkBitmap();
            }

            // Left icon beside the cover. A loaded image replaces midPicBitmapL and is drawn
            // unerased.
            if (t.media.icBulletWithFireP != null && !TextUtils.isEmpty(t.media.icBulletWithFireP.getFilename())) {
                GLImageLoader.build(getContext()).asBitmap().options().load(t.media.icBulletWithFireP.getFilename()).setOverrideSize(new Pair<>(-1, viewHeight)).into(new CustomTarget() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResourceReady(@NonNull Object obj, @Nullable Transition transition) {
                        if (PatchProxy.proxy(new Object[]{obj, transition}, this, changeQuickRedirect, false, 69903, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onResourceReady((Bitmap) obj, (Transition<? super Bitmap>) transition);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {
                        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 69902, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        midPicBitmapL = null;
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 69900, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadPicCount--;
                        checkBitmap();
                    }

                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 69901, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadPicCount--;
                        midPicBitmapL = resource;
                        checkBitmap();
                    }
                });
            } else {
                loadPicCount--;
                checkBitmap();
            }

            // Right icon, stored in midPicBitmapR. This is the last of the four decrements, so
            // with all filenames absent, checkBitmap applies the images here.
            if (t.media.icBulletWithFireN != null && !TextUtils.isEmpty(t.media.icBulletWithFireN.getFilename())) {
                GLImageLoader.build(getContext()).asBitmap().options().load(t.media.icBulletWithFireN.getFilename()).setOverrideSize(new Pair<>(-1, viewHeight)).into(new CustomTarget() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResourceReady(@NonNull Object obj, @Nullable Transition transition) {
                        if (PatchProxy.proxy(new Object[]{obj, transition}, this, changeQuickRedirect, false, 69907, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onResourceReady((Bitmap) obj, (Transition<? super Bitmap>) transition);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {
                        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 69906, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        midPicBitmapR = null;
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 69904, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadPicCount--;
                        checkBitmap();
                    }

                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 69905, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadPicCount--;
                        midPicBitmapR = resource;
                        checkBitmap();
                    }
                });
            } else {
                loadPicCount--;
                checkBitmap();
            }
        }
    }
}
