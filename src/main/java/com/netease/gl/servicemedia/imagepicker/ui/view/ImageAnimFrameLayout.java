/*
 * Animates an image between a source rectangle and a target rectangle, drawn as an overlay on top
 * of this FrameLayout's children. startIn works out where a drawable sits in both rectangles from
 * its intrinsic size and drives a 300 ms ValueAnimator whose values go to updateIn. startOut first
 * trims the source rectangle to the bitmap's aspect ratio and drives a 200 ms animator that feeds
 * updateOut. Both update methods rewrite the shared mClipRect and an image rectangle, report a
 * background alpha to the listener and post a redraw, which dispatchDraw paints clipped to
 * mClipRect. postEnd delivers onAnimEnd at most once per start, and the listener must be passed to
 * the start method because the callbacks call it directly.
 */
package com.netease.gl.servicemedia.imagepicker.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.AnimationUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.util.ImageUtil;

/**
 * 在源区域与目标区域之间做图片过渡动画的View
 */
public class ImageAnimFrameLayout extends FrameLayout {
    /**
     * Read by PatchProxy.proxy at the top of each method; when the proxy reports the call as
     * supported, the method returns at once without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Drawable painted during the enter animation; dispatchDraw changes its bounds only for the
     * duration of one draw and then restores them.
     */
    private Drawable mTargetDrawable;
    /**
     * Bitmap painted during the exit animation; it stays null when isBitmapValid rejects the
     * bitmap, and dispatchDraw then draws nothing for it.
     */
    private Bitmap mAnimBitmap;
    @Nullable
    private OnImageAnimListener mOnImageAnimListener;
    /**
     * Both rectangles are stored by reference; startOut shrinks the caller's fromRect in place
     * before storing it here.
     */
    private Rect mSrcRect;
    private Rect mTargetRect;
    /**
     * Set by startOut; it makes dispatchDraw take the bitmap branch instead of the drawable
     * branch.
     */
    private boolean mOuting;
    /**
     * Lets postEnd report onAnimEnd only once per animation; each start method clears it.
     */
    private boolean mPostedEnd;
    /**
     * Clip region for the overlay, rewritten on every frame by updateIn or updateOut.
     */
    private Rect mClipRect = new Rect();
    private Rect mTargetImgRect = new Rect();
    /**
     * Holds the drawable's own bounds while dispatchDraw temporarily applies mTargetImgRect.
     */
    private Rect mTargetImgRectBackup = new Rect();
    private Paint mAnimPaint = new Paint();
    private Rect mAnimBitmapSrcRect = new Rect();
    private Rect mAnimBitmapDstRect = new Rect();
    private ValueAnimator mValueAnimator;
    /**
     * Alpha factor for the exit bitmap: 1 for the first half, then falling to 0.5 at the end.
     */
    private float mAnimAlpha;

    public ImageAnimFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始进入动画
     *
     * @param targetDrawable       目标绘制drawable
     * @param fromRect             源区域
     * @param toRect               目标区域
     * @param onImageAnimListener  监听器
     */
    public void startIn(Drawable targetDrawable, Rect fromRect, Rect toRect, OnImageAnimListener onImageAnimListener){
        if (PatchProxy.proxy(new Object[]{targetDrawable, fromRect, toRect, onImageAnimListener}, this, changeQuickRedirect, false, 115606, new Class[]{Drawable.class, Rect.class, Rect.class, OnImageAnimListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener and the end flag are reset first, so this run can report onAnimEnd again.
        this.mTargetDrawable = targetDrawable;
        this.mOnImageAnimListener = onImageAnimListener;
        this.mPostedEnd = false;
        setVisibility(VISIBLE);
        this.mSrcRect = fromRect;
        this.mTargetRect = toRect;
        int targetWidth = targetDrawable.getIntrinsicWidth();
        int targetHeight = targetDrawable.getIntrinsicHeight();
        // Three width/height ratios decide the layout: those of the drawable, the source rect and
        // the target rect. The drawable needs a positive intrinsic size for them to mean anything.
        float targetAspectRatio = targetWidth * 1.0f / targetHeight;
        float srcAspectRatio = fromRect.width() * 1.0f / fromRect.height();
        float fitTargetAspectRatio = 1.0f * toRect.width() / toRect.height();
        int fixWidth = fromRect.width();
        int fixHeight = fromRect.height();
        // fixWidth and fixHeight are the image scaled to cover the source area. For a 100x200
        // drawable in a 200x200 source, width is kept and fixHeight = 200 * 200 / 100 = 400. The
        // products are int arithmetic, so the division truncates.
        if (targetAspectRatio < srcAspectRatio){
            fixHeight = fixWidth * targetHeight / targetWidth;
        } else if (targetAspectRatio > srcAspectRatio){
            fixWidth = fixHeight * targetWidth / targetHeight;
        }
        // True when the image is wider than the source, so its height matches the source and its
        // width overflows it.
        boolean fitTargetHeight = targetAspectRatio > srcAspectRatio;
        int targetImageRectWidth = this.mTargetRect.width();
        int targetImageRectHeight = targetImageRectWidth * targetHeight / targetWidth;
        int targetImageRectLeft, targetImageRectTop;
        // Image relatively wider than the target: it fills the width and is centered vertically.
        // For a 1080x1920 target and a 1000x500 drawable, the height is 540 and the top is (1920 -
        // 540) / 2 = 690.
        if (fitTargetAspectRatio < targetAspectRatio) {
            targetImageRectLeft = 0;
            targetImageRectTop = (this.mTargetRect.height() - targetImageRectHeight) / 2;
        } else if (ImageUtil.isLongImage(getContext(), fixWidth, fixHeight)) {
            targetImageRectLeft = targetImageRectTop = 0;
        } else {
            // Otherwise the image fills the target height and is centered horizontally.
            targetImageRectHeight = this.mTargetRect.height();
            targetImageRectWidth = targetImageRectHeight * targetWidth / targetHeight;
            targetImageRectLeft = (this.mTargetRect.width() - targetImageRectWidth) / 2;
            targetImageRectTop = 0;
        }
        // Start position of the scaled image. Wide images are centered horizontally, so the offset
        // is negative when fixWidth exceeds the source width. Other images are centered
        // vertically, except long images, which stay top-aligned.
        int srcImgLeft = this.mSrcRect.left, srcImgTop = this.mSrcRect.top;
        if (fitTargetHeight) {
            srcImgLeft += (this.mSrcRect.width() - fixWidth) / 2;
        } else if (!ImageUtil.isLongImage(getContext(), fixWidth, fixHeight)) {
            srcImgTop += (this.mSrcRect.height() - fixHeight) / 2;
        }
        // The keyframes are spaced evenly in time. At 100 ms of the 300 ms the value is already
        // 0.5, and the last third only moves it from 0.9 to 1, so the motion is fast at first and
        // slow at the end.
        this.mValueAnimator = ValueAnimator.ofFloat(0f, 0.5f, 0.9f, 1f);
        this.mValueAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
        this.mValueAnimator.setDuration(300);
        // Deltas are computed once and captured by the listeners. The image deltas start from the
        // scaled image, and the clip deltas start from the bare source rect, so the visible area
        // grows from the source area to the final image area.
        final int deltaX = targetImageRectLeft - srcImgLeft;
        final int deltaY = targetImageRectTop - srcImgTop;
        final int deltaWidth = targetImageRectWidth - fixWidth;
        final int deltaHeight = targetImageRectHeight - fixHeight;
        final int deltaClipX = targetImageRectLeft - this.mSrcRect.left;
        final int deltaClipY = targetImageRectTop - this.mSrcRect.top;
        final int deltaClipWidth = targetImageRectWidth - this.mSrcRect.width();
        final int deltaClipHeight = targetImageRectHeight - this.mSrcRect.height();
        final int fSrcImgLeft = srcImgLeft;
        final int fSrcImgTop = srcImgTop;
        final int fImageWidth = fixWidth;
        final int fImageHeight = fixHeight;
        final boolean fFitTargetHeight = fitTargetHeight;
        this.mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 115614, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                updateIn(value, fSrcImgLeft, fSrcImgTop, deltaX, deltaY, deltaWidth, deltaHeight, deltaClipX, deltaClipY, deltaClipWidth, deltaClipHeight, fImageWidth, fImageHeight, fFitTargetHeight);
            }
        });
        this.mValueAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 115615, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOnImageAnimListener.onAnimStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 115616, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clearing the animator first means the redraw posted by the final updateIn paints
                // no overlay, because dispatchDraw draws the drawable only while mValueAnimator is
                // running.
                mValueAnimator = null;
                // Forces the exact end state even if the last frame was short of 1. updateIn(1)
                // already calls postEnd, so the call below is then a no-op.
                updateIn(1, fSrcImgLeft, fSrcImgTop, deltaX, deltaY, deltaWidth, deltaHeight, deltaClipX, deltaClipY, deltaClipWidth, deltaClipHeight, fImageWidth, fImageHeight, fFitTargetHeight);
                postEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        this.mValueAnimator.start();
    }

    /**
     * Interpolates the clip rect and the drawable's bounds for one animated value between 0 and 1,
     * notifies the listener and posts a redraw.
     */
    private void updateIn(float value, int srcImgLeft, int srcImgTop, int deltaX, int deltaY, int deltaWidth, int deltaHeight, int deltaClipX, int deltaClipY, int deltaClipWidth, int deltaClipHeight, int imageWidth, int imageHeight, boolean fitTargetHeight) {
        if (PatchProxy.proxy(new Object[]{value, new Integer(srcImgLeft), new Integer(srcImgTop), new Integer(deltaX), new Integer(deltaY), new Integer(deltaWidth), new Integer(deltaHeight), new Integer(deltaClipX), new Integer(deltaClipY), new Integer(deltaClipWidth), new Integer(deltaClipHeight), new Integer(imageWidth), new Integer(imageHeight), new Byte(fitTargetHeight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115607, new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        float srcLeft = this.mSrcRect.left, srcTop = this.mSrcRect.top;
        float fixWidth = this.mSrcRect.width(), fixHeight = this.mSrcRect.height();
        // The clip moves linearly from mSrcRect toward the target image position. Right and bottom
        // are the interpolated size added to the new left and top.
        this.mClipRect.left = (int) (srcLeft + deltaClipX * value);
        this.mClipRect.top = (int) (srcTop + deltaClipY * value);
        this.mClipRect.right = (int) (fixWidth + deltaClipWidth * value) + this.mClipRect.left;
        this.mClipRect.bottom = (int) (fixHeight + deltaClipHeight * value) + this.mClipRect.top;
        // The clip is clamped so it never extends past the target rect's bottom or right edge.
        if (this.mClipRect.bottom > this.mTargetRect.bottom){
            this.mClipRect.bottom = this.mTargetRect.bottom;
        }
        if (this.mClipRect.right > this.mTargetRect.right){
            this.mClipRect.right = this.mTargetRect.right;
        }
        float targetLeft = srcImgLeft + deltaX * value;
        float targetTop = srcImgTop + deltaY * value;
        // One side is interpolated and the other follows the image ratio. For example, with
        // imageWidth 400, imageHeight 200 and an interpolated height of 300, the width is 400 *
        // 300 / 200 = 600.
        if (fitTargetHeight){
            float targetHeight = fixHeight + deltaHeight * value;
            float targetWidth = imageWidth * targetHeight / imageHeight;
            this.mTargetImgRect.left = (int) (targetLeft);
            this.mTargetImgRect.top = (int) (targetTop);
            this.mTargetImgRect.right = (int) (targetLeft + targetWidth);
            this.mTargetImgRect.bottom = (int) (targetTop + targetHeight);
        } else {
            float targetWidth = fixWidth + deltaWidth * value;
            float targetHeight = imageHeight * targetWidth / imageWidth;
            this.mTargetImgRect.left = (int) (targetLeft);
            this.mTargetImgRect.top = (int) (targetTop);
            this.mTargetImgRect.right = (int) (targetLeft + targetWidth);
            this.mTargetImgRect.bottom = (int) (targetTop + targetHeight);
        }
        // The background alpha rises with the value, from 0 to 1.
        this.mOnImageAnimListener.onBackgroundAlphaChanged(value);
        postInvalidate();
        // The value reaches 1 on the last frame or from onAnimationEnd; postEnd ignores the second
        // call.
        if (value >= 1) {
            postEnd();
        }
    }

    /**
     * 开始退出动画
     *
     * @param bitmap               源位图
     * @param targetDrawable            目标绘制图
     * @param fromRect             源区域
     * @param toRect               目标区域
     * @param onImageAnimListener  监听器
     */
    public void startOut(Bitmap bitmap, Drawable targetDrawable, @NonNull Rect fromRect, @NonNull Rect toRect, OnImageAnimListener onImageAnimListener) {
        if (PatchProxy.proxy(new Object[]{bitmap, targetDrawable, fromRect, toRect, onImageAnimListener}, this, changeQuickRedirect, false, 115609, new Class[]{Bitmap.class, Drawable.class, Rect.class, Rect.class, OnImageAnimListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Set before anything is drawn, so every frame from now on uses the bitmap branch of
        // dispatchDraw.
        this.mOuting = true;
        this.mOnImageAnimListener = onImageAnimListener;
        this.mPostedEnd = false;
        setVisibility(VISIBLE);
        // 调整fromRect为与bitmap相同宽高比的区域
        float bitmapAspectRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        // The caller's Rect is modified in place. For a 100x50 bitmap (ratio 2) and a 200x200
        // fromRect, vOffset is (200 - 200 / 2) / 2 = 50, leaving a 200x100 rect.
        if (bitmapAspectRatio > fromRect.width() * 1.0f / fromRect.height()) {
            int vOffset = (int) ((fromRect.height() - fromRect.width() / bitmapAspectRatio) / 2);
            fromRect.top += vOffset;
            fromRect.bottom -= vOffset;
        } else {
            int hOffset = (int) ((fromRect.width() - bitmapAspectRatio * fromRect.height()) / 2);
            fromRect.left += hOffset;
            fromRect.right -= hOffset;
        }
        // Taken after trimming, so it matches the bitmap's ratio up to integer rounding.
        float srcAspectRatio = fromRect.width() * 1.0f / fromRect.height();
        // 初始化各变量
        this.mSrcRect = fromRect;;
        this.mTargetRect = toRect;
        // A rejected bitmap is not stored for drawing, but its size is still used for
        // mAnimBitmapSrcRect below.
        this.mAnimBitmap = isBitmapValid(bitmap) ? bitmap : null;
        this.mAnimBitmapSrcRect.left = 0;
        this.mAnimBitmapSrcRect.top = 0;
        this.mAnimBitmapSrcRect.right = bitmap.getWidth();
        this.mAnimBitmapSrcRect.bottom = bitmap.getHeight();
        this.mValueAnimator = ValueAnimator.ofFloat(0, 1f);
        this.mValueAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
        this.mValueAnimator.setDuration(200);
        // These deltas move and resize the trimmed source rect onto the whole target rect.
        final int deltaX = this.mTargetRect.left - this.mSrcRect.left;
        final int deltaY = this.mTargetRect.top - this.mSrcRect.top;
        final int deltaWidth = this.mTargetRect.width() - this.mSrcRect.width();
        final int deltaHeight = this.mTargetRect.height() - this.mSrcRect.height();
        // True when the trimmed source is wider than the target. updateOut then scales the bitmap
        // uniformly by height and centers it in the clip.
        final boolean fitTargetHeight = srcAspectRatio > this.mTargetRect.width() * 1.0f / this.mTargetRect.height();
        // Height of the trimmed source, used as the base of the height scale in updateOut.
        final int imageHeight = fromRect.height();
        this.mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 115617, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                updateOut(value, deltaX, deltaY, deltaWidth, deltaHeight, imageHeight, fitTargetHeight);
            }
        });
        this.mValueAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 115618, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOnImageAnimListener.onAnimStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 115619, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The final state is forced at 1, and the view is then hidden. Unlike the enter
                // path, this leaves the view invisible.
                mValueAnimator = null;
                updateOut(1f, deltaX, deltaY, deltaWidth, deltaHeight, imageHeight, fitTargetHeight);
                postEnd();
                setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        this.mValueAnimator.start();
    }

    /**
     * Interpolates the clip from the trimmed source rect to the target rect, places the bitmap
     * inside it, sets the bitmap alpha and passes a fading background alpha to the listener.
     */
    private void updateOut(float value, int deltaX, int deltaY, int deltaWidth, int deltaHeight, int imageHeight, boolean fitTargetHeight) {
        if (PatchProxy.proxy(new Object[]{value, new Integer(deltaX), new Integer(deltaY), new Integer(deltaWidth), new Integer(deltaHeight), new Integer(imageHeight), new Byte(fitTargetHeight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 115610, new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        float srcLeft = this.mSrcRect.left, srcTop = this.mSrcRect.top;
        // fixWidth and fixHeight here are the interpolated clip size, not the image size.
        float fixWidth = this.mSrcRect.width() + deltaWidth * value, fixHeight = this.mSrcRect.height() + deltaHeight * value;
        this.mClipRect.left = (int) (srcLeft + deltaX * value);
        this.mClipRect.top = (int) (srcTop + deltaY * value);
        this.mClipRect.right = this.mClipRect.left + (int) fixWidth;
        this.mClipRect.bottom = this.mClipRect.top + (int) fixHeight;
        if (fitTargetHeight){
            // The scale goes linearly from 1 to target height / imageHeight. For a source height
            // of 100 and a target height of 400, it is 2.5 at value 0.5 and 4 at value 1.
            float ratio = (1.0f + (this.mTargetRect.height() * 1.0f / imageHeight - 1.0f) * value);
            float fixedImgWidth = this.mSrcRect.width() * ratio;
            float fixedImgHeight = this.mSrcRect.height() * ratio;
            // The scaled bitmap is centered within the current clip, so its overflow on either
            // side is clipped away.
            this.mAnimBitmapDstRect.left = (int) ((fixWidth - fixedImgWidth) / 2 + this.mClipRect.left);
            this.mAnimBitmapDstRect.top = (int) ((fixHeight - fixedImgHeight) / 2 + this.mClipRect.top);
            this.mAnimBitmapDstRect.right = (int) (this.mAnimBitmapDstRect.left + fixedImgWidth);
            this.mAnimBitmapDstRect.bottom = (int) (this.mAnimBitmapDstRect.top + fixedImgHeight);
        } else {
            // The width follows the clip, and the height keeps the source ratio and is centered
            // vertically. For a 200x100 source and a clip width of 300, the height is 150.
            float fixedImgHeight = this.mSrcRect.height() * fixWidth / this.mSrcRect.width();
            this.mAnimBitmapDstRect.left = this.mClipRect.left;
            this.mAnimBitmapDstRect.top = (int) ((fixHeight - fixedImgHeight) / 2 + this.mClipRect.top);
            this.mAnimBitmapDstRect.right = (int) (this.mAnimBitmapDstRect.left + fixWidth);
            this.mAnimBitmapDstRect.bottom = (int) (this.mAnimBitmapDstRect.top + fixedImgHeight);
        }
        // The bitmap stays opaque for the first half, then fades. At value 0.75 the factor is
        // 0.75, and at value 1 it is 0.5.
        if (value > 0.5f){
            mAnimAlpha = 1.5f - value;
        } else {
            mAnimAlpha = 1;
        }
        // The background fades opposite to the enter animation, from 1 down to 0.
        this.mOnImageAnimListener.onBackgroundAlphaChanged(1 - value);
        postInvalidate();
        if (value >= 1) {
            postEnd();
        }
    }

    /**
     * The children are drawn first, and the animated image is painted over them.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 115605, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.dispatchDraw(canvas);
        if (isOuting()) {
            // The bitmap is drawn only while it is valid and both the clip and the destination
            // have a positive width.
            if (isBitmapValid(mAnimBitmap) && this.mClipRect.width() > 0 && mAnimBitmapDstRect.width() > 0){
                canvas.save();
                // The factor is scaled to the paint's 0–255 range, so 0.5 becomes 127.
                mAnimPaint.setAlpha((int) (255 * mAnimAlpha));
                canvas.clipRect(this.mClipRect);
                canvas.drawBitmap(this.mAnimBitmap, this.mAnimBitmapSrcRect, this.mAnimBitmapDstRect, mAnimPaint);
                canvas.restore();
            }
        } else {
            // The drawable is painted only while the enter animator is running. After
            // onAnimationEnd clears mValueAnimator, nothing is overlaid.
            if (this.mTargetDrawable != null && this.mValueAnimator != null && this.mValueAnimator.isRunning()) {
                if (this.mTargetImgRect.width() > 0){
                    canvas.save();
                    canvas.clipRect(this.mClipRect);
                    // The drawable's current bounds are saved and restored after drawing, so any
                    // other user of the same drawable keeps its own bounds.
                    this.mTargetDrawable.copyBounds(this.mTargetImgRectBackup);
                    this.mTargetDrawable.setBounds(this.mTargetImgRect);
                    try {
                        this.mTargetDrawable.draw(canvas);
                    } catch (Exception e) {
                        // A failing draw is logged and skipped, so one bad frame does not stop the
                        // animation.
                        LogUtil.e(ImageAnimFrameLayout.class.getSimpleName(), e.getMessage());
                    }
                    canvas.restore();
                    this.mTargetDrawable.setBounds(this.mTargetImgRectBackup);
                }
            }
        }
    }

    public boolean isBitmapValid(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 115611, new Class[]{Bitmap.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The bitmap is rejected when it is null, recycled, or has at least four screens' worth of
        // pixels. On a 1080x1920 screen, the limit is 8,294,400 pixels.
        if (bitmap == null || bitmap.isRecycled() || bitmap.getHeight() * bitmap.getWidth() >= ScreenUtil.screenHeight * ScreenUtil.screenWidth * 4) {
            return false;
        }
        return true;
    }

    public OnImageAnimListener getOnImageAnimListener() {
        return this.mOnImageAnimListener;
    }

    public void setOnImageAnimListener() {
        this.mOnImageAnimListener = this.mOnImageAnimListener;
    }

    public boolean isOuting() {
        return this.mOuting;
    }

    /**
     * The listener's onAnimEnd runs at most once until the next start method clears mPostedEnd.
     */
    public void postEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115608, new Class[0], Void.TYPE).isSupported || this.mPostedEnd) {
            return;
        }
        this.mOnImageAnimListener.onAnimEnd();
        mPostedEnd = true;
    }

    /**
     * Receives the callbacks from both animations. onBackgroundAlphaChanged gets the animated
     * value during entry and 1 minus that value during exit.
     */
    public interface OnImageAnimListener{
        /**
         * 动画开始
         */
        void onAnimStart();

        /**
         * 动画结束
         */
        void onAnimEnd();

        /**
         * 背景透明度变化回调
         *
         * @param alpha 透明度
         */
        void onBackgroundAlphaChanged(float alpha);
    }
}
