/*
 * A grid cell that inflates an image view and an avatar label, and shows the label only for the
 * cell at position 0. When a subsampling scale view is present, each measure pass tries to scale
 * and centre the image so that it covers the cell, honouring the image's crop offset. After one
 * successful fit the cell stops adjusting. Entry points that the patch hook replaces return early.
 */
package com.netease.gl.ui.widget.homepage.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.geo.model.YixinImage;

/**
 * 帖子中 - 封面，9格图片共用
 */
public class HeadGridImageItem extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Restricts annotated ints to the two size constants below, 0 and 1.
     */
    @IntDef({HeadGridImageType.W_1_H_1, HeadGridImageType.W_2_H_2})
    public @interface HeadGridImageType {
        int W_2_H_2 = 0;
        int W_1_H_1 = 1;
    }

    private YixinImage mYixinImage;
    /**
     * Set after the first successful fit so that later measure passes leave the scale and centre
     * untouched.
     */
    private boolean isPostImageLoaded = false;

    private ImageView imageView;

    private TextView tvAvatar;
    /**
     * Read only by updateLogo; setting it alone does not change the label.
     */
    private int pos;
    private SubsamplingScaleImageView subsamplingScaleImageView;
    private boolean centerChanged;

    public HeadGridImageItem(Context context) {
        this(context, null);
    }

    public HeadGridImageItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadGridImageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflating with attachToRoot true makes rootView this layout itself, with the inflated
     * children added beneath it.
     */
    private void initView(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 136491,
                new Class[]{Context.class, AttributeSet.class}, void.class).isSupported) {
            return;
        }
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.item_head_grid_image, this, true);

        imageView = (ImageView) rootView.findViewById(R.id.image);
        tvAvatar = (TextView) rootView.findViewById(R.id.tv_avatar);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Prefers the scale view only while it exists and is visible; otherwise it returns the plain
     * image view.
     */
    public View getShowImageView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136492,
                new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (subsamplingScaleImageView != null && subsamplingScaleImageView.getVisibility() == VISIBLE) {
            return subsamplingScaleImageView;
        }
        return imageView;
    }

    public boolean isPostFeedMode() {
        return subsamplingScaleImageView != null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this,
                changeQuickRedirect, false, 136490, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so that the measured size is available to the fit.
        if (isPostFeedMode()) {
            scaleAndTranslateForPostFeed();
        }
    }

    public void scaleAndTranslateForPostFeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136493, new Class[0], void.class).isSupported) {
            return;
        }
        if (mYixinImage == null) {
            return;
        }

        if (subsamplingScaleImageView == null) {
            return;
        }

        // Before the first real measure the size is 0. Returning without setting the flag lets a
        // later measure pass retry.
        if (getMeasuredWidth() == 0 || getMeasuredHeight() == 0) {
            return;
        }

        if (isPostImageLoaded) {
            return;
        }
        float viewWidth = getMeasuredWidth();
        float viewHeight = getMeasuredHeight();
        float imageWidth = mYixinImage.getWidth();
        float imageHeight = mYixinImage.getHeight();
        float scale;
        float centerX;
        float centerY;

        // scale so that the image covers the view on its shorter side
        if (imageWidth * viewHeight > viewWidth * imageHeight) {
            scale = viewHeight / imageHeight;
            centerX = 0.5f * imageWidth;
            centerY = 0f;
        } else {
            scale = viewWidth / imageWidth;
            centerY = 0.5f * imageHeight;
            centerX = 0f;
        }
        if (mYixinImage.getCrop() != null) {
            int cropX = mYixinImage.getCrop().getX();
            int cropY = mYixinImage.getCrop().getY();

            // A centerX of 0 marks the width-fitted branch, so only the vertical centre is moved
            // by the crop.
            if (centerX == 0f) {
                // viewHeight / scale is the visible height in image pixels. Example: a 400x800
                // image in a 300x300 cell gives scale 0.75 and a visible height of 400, so centerY
                // = cropY + 400 - 200 = cropY + 200, placing cropY at the top edge of the visible
                // window.
                centerY = cropY + (centerY - (imageHeight - viewHeight / scale) / 2.0f);
            } else {
                // Horizontal counterpart of the step above: centerX becomes cropX plus half the
                // visible width in image pixels.
                centerX = centerX - (imageWidth - viewWidth / scale) / 2.0f + cropX;
            }

        }

        subsamplingScaleImageView.setScaleAndCenter(scale, new PointF(centerX, centerY));


        // Reached only after setScaleAndCenter, so any early return above leaves a later retry
        // possible.
        isPostImageLoaded = true;
    }

    public void setPos(int position) {
        pos = position;
    }

    public void updateLogo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136494, new Class[0], void.class).isSupported) {
            return;
        }

        // tvAvatar is assigned in initView, which every constructor calls, and the label shows
        // only for the first cell.
        tvAvatar.setVisibility(pos == 0 ? VISIBLE : GONE);
    }


}
