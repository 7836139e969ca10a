/*
 * An image button for a sticker category tab that swaps between a normal and a pushed background
 * and draws a tag bitmap over the icon for VIP categories. Icons load through Glide at a fixed
 * square size: 28 dp when isImV2 is set, else 20 dp. setImV2 must be called before loading,
 * because getImageSize is read when each request is built. The background resource ids must be set
 * before setPush can switch between them.
 */
package com.netease.share.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.share.sticker.R;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.gl.glbase.util.sys.ScreenUtil;

import androidx.core.content.ContextCompat;

import skin.support.widget.SkinCompatImageView;

public class PushImageButton extends SkinCompatImageView {

    /**
     * Background shown while not pushed; setNormalBkResId applies it at once, while the pushed id
     * is only stored until setPush(true).
     */
    private int normalBkResId;
    /**
     * 按下状态背景
     */
    private int pushedBkResId;
    private boolean push;

    /**
     * Decoded when a VIP category is loaded and cleared when a non-VIP category is loaded, so the
     * tag is drawn only for VIP categories.
     */
    private Bitmap tagBitmap;

    private Drawable pushedImage;

    private boolean isImV2 = false;

    public PushImageButton(Context context) {
        super(context);
    }

    public PushImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PushImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Gives both sides of the Glide override, converted from dp to pixels through
     * ScreenUtil.dip2px.
     */
    private int getImageSize() {
        return ScreenUtil.dip2px(isImV2 ? 28 : 20);
    }

    private void updateBackground(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * CENTER_INSIDE scales the drawable down to fit the view when needed and never enlarges it.
     */
    private void updateImage(Drawable image) {
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RequestOptions requestOptions = new RequestOptions().override(getImageSize(), getImageSize());
        Glide.with(getContext())
                .asDrawable()
                .apply(requestOptions)
                .load(image)
                .into(this);
    }

    public boolean isPush() {
        return push;
    }

    /**
     * Loads the cover, then adds or removes the tag. The bitmap is decoded once and reused on
     * later VIP loads, and invalidate forces a redraw so onDraw sees the change.
     */
    public void load(final StickerCategory category) {
        final String iconUrl = category.getCover();
        loadImage(iconUrl);
        if ("VIP".equals(category.getType())) {
            if (tagBitmap == null) {
                tagBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_tag_new);
            }
            invalidate();
        } else if (tagBitmap != null) {
            tagBitmap = null;
            invalidate();
        }
    }

    public void loadImage(String url) {
        // CENTER shows the loaded bitmap unscaled in the middle of the view.
        setScaleType(ImageView.ScaleType.CENTER);

        RequestOptions requestOptions = new RequestOptions().override(getImageSize(), getImageSize());
        Glide.with(getContext())
                .asBitmap()
                .apply(requestOptions)
                .load(url + "?imageView&thumbnail=100y100")
                .into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the icon so the tag sits on top of it, 24 dp from the left edge and flush
        // with the top.
        if (tagBitmap != null) {
            canvas.drawBitmap(tagBitmap, ScreenUtil.dip2px(24), 0, null);
        }
    }

    public void setImV2(boolean imV2) {
        isImV2 = imV2;
    }

    public void setNormalBkResId(int normalBkResId) {
        this.normalBkResId = normalBkResId;
        updateBackground(normalBkResId);
    }

    public void setPressedBkResId(int pressedBkResId) {
        this.pushedBkResId = pressedBkResId;
    }

    /**
     * Picks the pushed or the normal id; when the chosen id is 0, push still changes but the
     * background stays as it was.
     */
    public void setPush(boolean push) {
        this.push = push;
        int resId = push ? pushedBkResId : normalBkResId;
        if (resId != 0) {
            updateBackground(resId);
        }
    }

    /**
     * The drawable goes through updateImage, so it gets the same icon size as the cover loads.
     */
    public void setPushedImageId(int imageId) {
        pushedImage = ContextCompat.getDrawable(getContext(), imageId);
        updateImage(pushedImage);
    }

}
