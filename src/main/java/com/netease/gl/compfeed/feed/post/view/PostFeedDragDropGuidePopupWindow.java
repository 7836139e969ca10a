/*
 * Shows a full-screen guide popup that demonstrates dragging a zoomed image. A subsampling scale
 * view is panned right and back, then down and back, while a finger icon slides left and back,
 * then up and back, both looping until the popup is dismissed. showDialog resolves the image path
 * and size and gets the zoom from getCenterCropScaleDouble. It then builds two looping
 * AnimatorSets from the four create*Animator helpers and finally shows the window. The isDismiss
 * flag, set by dismiss, is the shared state that stops frame updates and loop restarts, and most
 * methods first ask PatchProxy, skipping their own body when it reports isSupported.
 */
package com.netease.gl.compfeed.feed.post.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.PopupWindowPostFeedDragDropGuideBinding;
import com.netease.gl.geo.FixImageOrVideoParamUtil;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.util.media.BitmapUtil;
import com.netease.gl.service.base.util.ScaleImageViewUtil;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class PostFeedDragDropGuidePopupWindow extends SafePopupWindow {
    /**
     * Passed to each PatchProxy.proxy call in the outer class's methods; a method whose call
     * reports isSupported skips its own body and, where it returns a value, returns the proxy's
     * result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PopupWindowPostFeedDragDropGuideBinding mBinding;
    private Context mContext;
    /**
     * Zoom applied both when the image is set and on every pan frame; it starts at 2.0 and is
     * replaced in showDialog by getCenterCropScaleDouble's result before any animator reads it.
     */
    public float initScale = 2.0f;
    /**
     * Set true by dismiss; once true, the frame listeners stop moving the views and the end
     * listeners stop restarting the loops.
     */
    private boolean isDismiss=false;

    /**
     * Multiplier applied on top of the center-crop scale, and also the value returned when a size
     * is zero or the scale computation throws.
     */
    public static final float SCALE = 2.0f;

    /**
     * Inflates the guide layout and configures a full-screen, focusable popup; outside touches are
     * not set to dismiss it, so the OK button's dismissal is the close path set up here.
     */
    public PostFeedDragDropGuidePopupWindow(Context context) {
        super(context);

        mContext = context;

        // Inflated without a parent view; the binding's root becomes the popup content a few lines
        // below.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_window_post_feed_drag_drop_guide, null, false);

        mBinding.tvOk.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // When the call is patched, the click is still tracked but this handler does not
                // dismiss the popup.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48037, new Class[]{View.class}, Void.TYPE).isSupported) {
                    ViewClickTracker.track(v);
                    return;
                }
                dissMissDialog();
                ViewClickTracker.track(v);
            }
        });

        setContentView(mBinding.getRoot());
        // Both dimensions match the parent, so the popup covers the whole window it is attached
        // to.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // 0x7F000000 is black at alpha 0x7F (127 of 255), dimming whatever lies behind the popup.
        setBackgroundDrawable(new ColorDrawable(0x7F000000));
        setAnimationStyle(R.style.PopupWindowAnimStyle);
        // With clipping disabled the popup window may extend beyond the screen bounds.
        setClippingEnabled(false);
    }
    /**
     * Calls dismiss and prints any exception instead of throwing, so the OK button's click handler
     * does not propagate a failure from dismissal.
     */
    public void dissMissDialog(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48029, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48030, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
        // The flag is written after the window is dismissed; the animators read it on their next
        // frame or end callback.
        isDismiss = true;
    }

    /**
     * @param parent         显示弹窗的父布局
     * @param data           弹窗内显示的数据
     */
    public void showDialog(@NonNull View parent, YixinImage data) {
        // Returns without showing anything when patched or when either argument is null.
        if (PatchProxy.proxy(new Object[]{parent, data}, this, changeQuickRedirect, false, 48031, new Class[]{View.class, YixinImage.class}, Void.TYPE).isSupported || parent == null || data == null) {
            return;
        }
        try {
            String url = data.getPath();
            // A path beginning with the prefix returned by Util.d("") is replaced by
            // data.getLocalDownloadPath(); other paths are used as they are.
            if (null != url && url.startsWith(Util.d(""))) {
                url = data.getLocalDownloadPath();
            }
            // A null or empty url skips all setup, so the popup is never shown.
            if (!TextUtils.isEmpty(url)) {
                // Size resolution falls back in order: the helper fills in zero sizes, then
                // BitmapUtil reads them from url; if either is still zero the popup is not shown.
                FixImageOrVideoParamUtil.fixImageWidthAndHeightIfZero(data);
                int width = data.getWidth();
                int height = data.getHeight();
                if (width == 0 || height == 0) {
                    Pair<Integer, Integer> pair = BitmapUtil.getImageWidthHeight(url);
                    if (pair != null) {
                        width = pair.first;
                        height = pair.second;
                    }
                }
                if (width != 0 && height != 0) {
                    // Half the source size, the image's center in source pixels; e.g. 1000x500
                    // gives (500, 250). The pans move between this center and double it, which is
                    // the right or bottom edge.
                    float centerX = width / 2f;
                    float centerY = height / 2f;
                    // Tiling stays enabled only for MIME types the util accepts; other images are
                    // loaded with tiling disabled.
                    boolean supportedTilingMimeType = ScaleImageViewUtil.isScaleImageViewSupportTillingMimeType(data.getMimeType());
                    // An unbounded max scale keeps the view from capping initScale, which is the
                    // center-crop scale multiplied by two.
                    mBinding.subsamplingScaleImageView.setMaxScale(Float.MAX_VALUE);
                    mBinding.subsamplingScaleImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    initScale =getCenterCropScaleDouble(width,height);

                    // The initial state already applies initScale centered on the image, matching
                    // where both pans begin.
                    mBinding.subsamplingScaleImageView.setImage(supportedTilingMimeType ? ImageSource.uri(url) : ImageSource.uri(url).tilingDisabled(), new ImageViewState(initScale, new PointF(centerX, centerY), 0));
                    // Giving the mask a click listener makes it clickable, so taps on it are
                    // consumed and only tracked.
                    mBinding.vMask.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.track(v);
                        }
                    });
                    ValueAnimator valueAnimator1 = createImageViewLeftRightAnimator(centerX, centerY, true);
                    ValueAnimator valueAnimator2 = createImageViewLeftRightAnimator(centerX, centerY, false);
                    ValueAnimator valueAnimator3 = createImageViewUpDownAnimator(centerX, centerY, true);
                    ValueAnimator valueAnimator4 = createImageViewUpDownAnimator(centerX, centerY, false);
                    // The image loop runs a 200 ms pause, another 200 ms pause, center x out to
                    // 2*centerX and back (500 ms each), then 200 ms and center y out to 2*centerY
                    // and back; after(200) inserts a pause before the played animator and before()
                    // chains the next one.
                    AnimatorSet leftRightAnimatorSet = new AnimatorSet();
                    AnimatorSet animatorSetA = new AnimatorSet();
                    animatorSetA.play(valueAnimator2).after(200).before(valueAnimator1);
                    AnimatorSet upDownAnimatorSet = new AnimatorSet();
                    upDownAnimatorSet.play(valueAnimator3).after(200).before(valueAnimator4);
                    leftRightAnimatorSet.play(animatorSetA).after(200).before(upDownAnimatorSet);
                    // The 1000 ms start delay applies on every restart as well, so each loop pass
                    // takes about 1000 + 2600 = 3600 ms.
                    leftRightAnimatorSet.setStartDelay(1000);
                    // Restarting from onAnimationEnd turns the one-shot set into an endless loop;
                    // once isDismiss is true, the current pass ends without another start.
                    leftRightAnimatorSet.addListener(new Animator.AnimatorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48038, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            try {
                                if(!isDismiss) {
                                    leftRightAnimatorSet.start();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    // Starts now, but nothing moves until the 1000 ms start delay has passed.
                    leftRightAnimatorSet.start();
                    // The finger setup has its own try, so a failure here is printed and the popup
                    // still shows with only the image animation.
                    try {
                        // Computed in int arithmetic from declared layout sizes: half the round
                        // rect minus half the finger, e.g. widths 200 and 40 give 100 - 20 = 80
                        // pixels.
                        float distanceX = mBinding.roundRectLayout.getLayoutParams().width / 2 - mBinding.ivFinger.getLayoutParams().width / 2;
                        float distanceY = mBinding.roundRectLayout.getLayoutParams().height / 2 - mBinding.ivFinger.getLayoutParams().height / 2;
                        // The finger loop uses the same timing as the image loop, so the finger
                        // slides left by distanceX while the image center moves right, and up
                        // while it moves down.
                        ValueAnimator valueAnimatorX1 = createFingerViewLeftRightAnimator(distanceX, true);
                        ValueAnimator valueAnimatorX2 = createFingerViewLeftRightAnimator(distanceX, false);
                        ValueAnimator valueAnimatorY1 = createFingerViewUpDownAnimator(distanceY, true);
                        ValueAnimator valueAnimatorY2 = createFingerViewUpDownAnimator(distanceY, false);
                        AnimatorSet leftRightFingerAnimatorSet = new AnimatorSet();
                        AnimatorSet animatorSetB = new AnimatorSet();
                        animatorSetB.play(valueAnimatorX1).after(200).before(valueAnimatorX2);
                        AnimatorSet upDownFingerAnimatorSet = new AnimatorSet();
                        upDownFingerAnimatorSet.play(valueAnimatorY1).after(200).before(valueAnimatorY2);
                        leftRightFingerAnimatorSet.play(animatorSetB).after(200).before(upDownFingerAnimatorSet);
                        leftRightFingerAnimatorSet.setStartDelay(1000);
                        leftRightFingerAnimatorSet.addListener(new Animator.AnimatorListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48039, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                try {
                                    if (!isDismiss) {
                                        leftRightFingerAnimatorSet.start();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                        leftRightFingerAnimatorSet.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Shown centered over the parent only after both loops are set up, and only
                    // when both sizes are nonzero.
                    showAtLocation(parent, Gravity.CENTER, 0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a 500 ms animator for the image's center y: ascending goes from centerY to 2*centerY,
     * descending goes back; e.g. centerY 250 ascends from 250 to 500.
     */
    private ValueAnimator createImageViewUpDownAnimator(float centerX, float centerY, boolean isAscending) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(centerX), new Float(centerY), new Byte(isAscending ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48034, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, ValueAnimator.class);
        if (proxyResult.isSupported) {
            return (ValueAnimator) proxyResult.result;
        }
        float v1;
        float v2;
        if (isAscending) {
            v1 = centerY;
            v2 = centerY * 2;
        } else {
            v1 = centerY * 2;
            v2 = centerY;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(v1, v2);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames arriving after dismissal are ignored, leaving the view where it stopped.
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48041, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported && !isDismiss) {
                    float y = (float) animation.getAnimatedValue();
                    // Each frame re-centers the view at the fixed centerX and the animated y while
                    // keeping the same initScale, so only the visible region moves, not the zoom.
                    mBinding.subsamplingScaleImageView.setScaleAndCenter(initScale, new PointF(centerX, y));
                }
            }
        });
        valueAnimator.setDuration(500);
        return valueAnimator;
    }


    /**
     * Horizontal counterpart with the direction reversed: ascending runs from 2*centerX back to
     * centerX, so showDialog plays the false one first to pan out and the true one to come back.
     */
    private ValueAnimator createImageViewLeftRightAnimator(float centerX, float centerY, boolean isAscending) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(centerX), new Float(centerY), new Byte(isAscending ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48033, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, ValueAnimator.class);
        if (proxyResult.isSupported) {
            return (ValueAnimator) proxyResult.result;
        }
        float v1;
        float v2;
        if (isAscending) {
            v1 = centerX * 2;
            v2 = centerX;
        } else {
            v1 = centerX;
            v2 = centerX * 2;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(v1, v2);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48040, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported && !isDismiss){
                    float x = (float) animation.getAnimatedValue();
                    // The center is set to the animated x and the fixed centerY at the unchanged
                    // initScale.
                    mBinding.subsamplingScaleImageView.setScaleAndCenter(initScale, new PointF(x, centerY));
                }
            }
        });
        valueAnimator.setDuration(500);

        return valueAnimator;
    }

    /**
     * compute Scale of centerCrop
     */
    public float getCenterCropScaleDouble(float centerX, float centerY) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(centerX), new Float(centerY)}, this, changeQuickRedirect, false, 48032, new Class[]{Float.TYPE, Float.TYPE}, Float.TYPE);
        if (proxyResult.isSupported) {
            return (Float) proxyResult.result;
        } else {
            // Zero width or height returns SCALE (2.0) directly, before any division. The
            // parameters receive the image width and height from showDialog.
            if (centerX == 0 || centerY == 0) {
                return SCALE;
            }
            try {
                // The view's declared layout width and height are read, not its measured size; any
                // exception falls through to return SCALE.
                int parentW = mBinding.subsamplingScaleImageView.getLayoutParams().width;
                int parentH = mBinding.subsamplingScaleImageView.getLayoutParams().height;
                float scale = 1;
                float toScaleW = centerX;
                float toScaleH = centerY;
                //必须要充满屏幕
                boolean fitT1 = centerX * parentH > parentW * centerY;
                boolean fitT2 = centerX * parentH <= parentW * centerY;
                if (fitT1) {
                    scale = (float) parentH / toScaleH;
                } else if (fitT2) {
                    scale = (float) parentW / toScaleW;
                }
                // Example: a 1000x500 image in a 300x400 view gives 400000 > 150000, so scale =
                // 400 / 500 = 0.8 and the returned zoom is 1.6.
                return scale * SCALE;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return SCALE;
    }

    /**
     * Builds a 500 ms animator for the finger's horizontal translation: ascending goes from 0 to
     * -distance (left by distance pixels), descending returns to 0; e.g. distance 80 moves from 0
     * to -80.
     */
    private ValueAnimator createFingerViewLeftRightAnimator(float distance, boolean isAscending) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(distance), new Byte(isAscending ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48035, new Class[]{Float.TYPE, Boolean.TYPE}, ValueAnimator.class);
        if (proxyResult.isSupported) {
            return (ValueAnimator) proxyResult.result;
        }
        float v1;
        float v2;
        if (isAscending) {
            v1 = 0;
            v2 = -distance;
        } else {
            v1 = -distance;
            v2 = 0;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(v1, v2);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48042, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported && !isDismiss) {
                    float x = (float) animation.getAnimatedValue();
                    // Translation is relative to the finger's laid-out position, so returning to 0
                    // puts it back where the layout placed it.
                    mBinding.ivFinger.setTranslationX(x);
                }
            }
        });
        valueAnimator.setDuration(500);
        return valueAnimator;
    }
    /**
     * Vertical counterpart: translationY goes from 0 to -distance when ascending, moving the
     * finger up, and back to 0 otherwise.
     */
    private ValueAnimator createFingerViewUpDownAnimator(float distance, boolean isAscending) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(distance), new Byte(isAscending ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48036, new Class[]{Float.TYPE, Boolean.TYPE}, ValueAnimator.class);
        if (proxyResult.isSupported) {
            return (ValueAnimator) proxyResult.result;
        }
        float v1;
        float v2;
        if (isAscending) {
            v1 = 0;
            v2 = -distance;
        } else {
            v1 = -distance;
            v2 = 0;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(v1, v2);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 48043, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported && !isDismiss) {
                    float y = (float) animation.getAnimatedValue();
                    mBinding.ivFinger.setTranslationY(y);
                }
            }
        });
        valueAnimator.setDuration(500);
        return valueAnimator;
    }
}
