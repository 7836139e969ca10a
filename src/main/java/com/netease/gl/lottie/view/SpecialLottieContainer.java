/*
 * A RelativeLayout that overlays short-lived effect animations, either a firework in one of three
 * height tiers or a firecracker, placed relative to a chat text line given in screen coordinates.
 * Sizes are converted from dp once at construction. addSpecialLottieView builds, positions and
 * starts a SpecialLottieView, and its animator listener removes the view through
 * removeSpecialLottieView when the animation ends or is cancelled. Each view gets its own delegate
 * that loads image assets from the effect image folder.
 */
package com.netease.gl.lottie.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.netease.gl.ImSdks;
import com.netease.gl.lottie.interfaces.LottieContainer;
import com.netease.gl.lottie.interfaces.LottieSharkList;
import com.netease.gl.lottie.util.LottieUtils;
import com.netease.gl.lottie.util.ViewUtils;
import com.netease.xcrash.Util;
import com.netease.gl.glbase.ui.util.DisplayUtil;

import java.io.FileInputStream;
import java.io.IOException;

public class SpecialLottieContainer extends RelativeLayout implements LottieContainer {
    /**
     * The check runs before the add and counts all children, so with only effect views present, up
     * to seven can be on screen at once.
     */
    final private int maxEffectCount = 6;
    private int firecrackers_width;//爆竹宽度
    private int firecrackers_height;//爆竹高度
    private int firework_width;//烟花宽度
    private int firework_height_667;//烟花最高档高度
    private int firework_height_521;//烟花中档高度
    private int firework_height_375;//烟花最低档高度
    private int firework_critical_3_5;//低档与中档的分界
    private int firework_critical_5_6;//中档与高档的分界

    public SpecialLottieContainer(Context context) {
        this(context, null);
    }

    public SpecialLottieContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialLottieContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SpecialLottieContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        firecrackers_width = DisplayUtil.dpToPx(context, 380);
        firecrackers_height = DisplayUtil.dpToPx(context, 375);
        firework_width = DisplayUtil.dpToPx(context, 475);
        firework_height_667 = DisplayUtil.dpToPx(context, 667);
        firework_height_521 = DisplayUtil.dpToPx(context, 521);
        firework_height_375 = DisplayUtil.dpToPx(context, 375);
        // Integer division truncates. At one pixel per dp, 667*3/5 gives 400 and 667*5/6 gives
        // 555, the upper limits of effectTextY for the small and middle tiers.
        firework_critical_3_5 = (firework_height_667 * 3) / 5;
        firework_critical_5_6 = (firework_height_667 * 5) / 6;
    }

    @Override
    public boolean addSpecialLottieView(int textY, boolean isMine, String scope, @Nullable LottieSharkList shark) {
//        1. 本容器在屏幕上的y坐标
        int screenY = ViewUtils.getScreenY(this);
//        2. 换算成本容器内的y坐标，并加一个修正值
        Context context = this.getContext();
        int correct = DisplayUtil.dpToPx(context, 30);
        // Moves the screen Y into this container's coordinates and shifts it down 30dp. Example:
        // text at screen 900 and container at screen 100, with 30dp as 30 px, gives 830.
        final int effectTextY = textY - screenY + correct;
        boolean isFirework = TextUtils.equals(scope, Util.d(""));
//        3. 创建lottieView
        if (this.getChildCount() > maxEffectCount) return false;
        SpecialLottieView view = new SpecialLottieView(this.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setVisibility(VISIBLE);
        view.setImageAssetDelegate(new ImageAssetDelegate() {
            @Nullable
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                FileInputStream fis = null;
                Bitmap bitmap = null;
                try {
                    String imgPath = ImSdks.serviceAssetsSdk.lottieEffect().getImageFolderPath() + asset.getFileName();
                    fis = new FileInputStream(imgPath);
                    bitmap = BitmapFactory.decodeStream(fis);
                    if (null == bitmap) {
                        bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                    }
                    return bitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                } finally {
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams;
        if (isFirework) {
//            按文字所在高度选择三档烟花尺寸
            if (effectTextY <= firework_critical_3_5) {
                layoutParams = new RelativeLayout.LayoutParams(firework_width, firework_height_375);
                layoutParams.setMargins(0, effectTextY - firework_height_375, 0, 0);
                view.setAnimation(LottieUtils.getMinFireworkJsonString());
            } else if (effectTextY <= firework_critical_5_6) {
                layoutParams = new RelativeLayout.LayoutParams(firework_width, firework_height_521);
                layoutParams.setMargins(0, effectTextY - firework_height_521, 0, 0);
                view.setAnimation(LottieUtils.getMidFireworkJsonString());
            } else {
                layoutParams = new RelativeLayout.LayoutParams(firework_width, firework_height_667);
                layoutParams.setMargins(0, effectTextY - firework_height_667, 0, 0);
                view.setAnimation(LottieUtils.getMaxFireworkJsonString());
            }
        } else {
            layoutParams = new RelativeLayout.LayoutParams(firecrackers_width, firecrackers_height);
            int firecrackerAnimationCorrection = DisplayUtil.dpToPx(context, 70);  //爆竹位置的额外修正量
            // The extra 70dp puts the firecracker's bottom edge 70dp below the text line.
            layoutParams.setMargins(0, effectTextY - firecrackers_height + firecrackerAnimationCorrection, 0, 0);
            view.setAnimation(Util.d(""));
        }
        // The lookup key depends on the effect kind, but only the firecracker branch below passes
        // the flags on.
        Pair<Boolean, Boolean> config = LottieUtils.getConfigEffectShockAndSound(context, isFirework ? Util.d("") : Util.d(""));
        this.addView(view, layoutParams);
        if (!isMine) {
            // addView stores this same params object on the view, so rules added afterwards still
            // apply at the next layout. Other people's messages align left and are mirrored with
            // scaleX -1; the sender's own messages align right.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            view.setScaleX(-1f);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        if (!isFirework) {
            view.attach(shark, this, config.first, config.second);
        }
        view.playAnimation();
        view.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view on end or cancel frees a slot under the child limit.
                removeSpecialLottieView(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                removeSpecialLottieView(view);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return true;
    }

    @Override
    public boolean removeSpecialLottieView(SpecialLottieView view) {
        removeView(view);
        return true;
    }

}
