/*
 * A RelativeLayout that shows one comment image together with a corner label and a circular
 * progress indicator. The constructor reads the square attribute and inflates the child views.
 * load() then resets the scale type and background, decides whether the image is long and sets the
 * label, clears the old drawable only when the URL changes, and picks one of four display paths.
 * In square mode, onMeasure makes the height follow the width spec. Callers drive the progress
 * indicator with startLoading, loadingProgress and endLoading.
 */
package com.netease.gl.compfeed.feed.comment.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestListener;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.widget.sudoku.NoSquareImageView;
import com.netease.gl.glbase.ui.widget.load.CircleProgressView;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.servicefeed.feed.model.Media;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import imageformat.ImageFormatSelector;

public class CommentImageItem extends RelativeLayout {

    private NoSquareImageView imageView;
    private TextView cornerTextView;
    private CircleProgressView loading;
    /**
     * Set again on each load call and used there to choose the long-image path.
     */
    private boolean isLongImage;
    /**
     * Stored by load and returned unchanged by both getType and getImageItemType.
     */
    private int type;
    /**
     * URL from the previous load, compared with the next one to decide whether the current
     * drawable is cleared.
     */
    private String mImgUrl;
    /**
     * Defaults to true and can be changed by the XML attribute or by setSquare.
     */
    private boolean isSquare = true;

    public CommentImageItem(Context context) {
        this(context, null);
    }

    public CommentImageItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentImageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommentImageItem);
            if (a != null) {
                // A layout that omits the attribute keeps square mode.
                this.isSquare = a.getBoolean(R.styleable.CommentImageItem_square, true);
                a.recycle();
            }

        }

        // Attaching to this layout returns the layout itself, so the findViewById calls below
        // search its inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sudoku_image, this, true);
        imageView = view.findViewById(R.id.image);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


        cornerTextView = view.findViewById(R.id.corner_text_view);
        loading = view.findViewById(R.id.load_progress);
        // This placeholder stays until load makes the background transparent.
        imageView.setBackgroundResource(R.drawable.placeholder_pic_rectangle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In square mode the width spec is used for both dimensions.
        if (isSquare) {
            // Passing the width spec twice gives equal sides: an exact 300px width measures as
            // 300x300.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void loadingProgress(float progress) {
        loading.setProgress(progress);
    }

    public void startLoading() {
        loading.setVisibility(VISIBLE);
    }

    public void endLoading() {
        loading.setVisibility(GONE);
    }

    @Nullable
    public Drawable getImageDrawable() {
        return imageView.getDrawable();
    }

    public boolean hasDrawable() {
        return imageView != null && getImageDrawable() != null;
    }

    public boolean hasGifDrawable() {
        return hasDrawable() && getImageDrawable() instanceof GifDrawable;
    }

    /**
     * Passing false does not hide the label. Hiding is left to setLongImgCornerVisible, which load
     * calls first, so for a long GIF the GIF text replaces the long-image text.
     */
    public void setGifCornerVisible(boolean v) {
        if (v) {
            cornerTextView.setVisibility(VISIBLE);
            cornerTextView.setText(R.string.gif);
        }
    }

    /**
     * The text is set even when hiding, so the label always holds the long-image string
     * afterwards.
     */
    public void setLongImgCornerVisible(boolean show) {
        cornerTextView.setVisibility(show ? VISIBLE : GONE);
        cornerTextView.setText(R.string.long_img);
    }

    public void load(Media media, int type, RequestListener<Bitmap> requestListener) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        this.type = type;
        // A zero width or height skips the long-image check and counts as not long.
        if (media.height != 0 && media.width != 0 && FeedContentUtil.isLongImage(getContext(), media.height, media.width)) {
            setLongImgCornerVisible(true);
            isLongImage = true;
        } else {
            setLongImgCornerVisible(false);
            isLongImage = false;
        }
        setGifCornerVisible(media.isGif());
        // With the same URL the current picture stays in place while the new request runs. A
        // different URL blanks the view first, so the old image is not shown.
        if (!TextUtils.equals(mImgUrl, media.url)) {
            getImageView().setImageDrawable(null);
        }
        mImgUrl = media.url;
        // Blocked media shows a fixed centred icon and starts no image request, so requestListener
        // is not called.
        if (media.mediumBlock) {
            imageView.setBackgroundResource(R.drawable.bg_round_4dp_f6f6f8);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.drawable.ic_medium_block);
        } else if (isLongImage) {
            // The real width and height go into the request, together with a size type that crops
            // from the top.
            GLImageLoader.build(imageView)
                    .displayFeedImage(media.url, 0)
                    .setNosSizeType(NosURLStrategy.SizeType.AutoViewCorpTop)
                    .setRequestSize(new Pair<>(media.width, media.height))
                    .setRequestListener(requestListener)
                    .into(imageView);
        } else if (media.isGif()) {
            // This path does not receive requestListener, so callers get no callback for GIF
            // loads.
            GLImageLoader.build(imageView)
                    .options().setFormat(ImageFormatSelector.format.getFormat())
                    .setAsGif()
                    .setPlaceHolder(R.drawable.placeholder_pic_rectangle)
                    .load(media.url)
                    .into(imageView);
        } else {
            GLImageLoader.build(imageView)
                    .displayFeedImage(media.url, 0)
                    .setRequestListener(requestListener)
                    .into(imageView);
        }
    }

    /**
     * The new value only applies at the next measure pass, because this method does not request a
     * layout.
     */
    public void setSquare(boolean square) {
        isSquare = square;
    }

    public int getType() {
        return type;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    /**
     * Returns the same field as getType.
     */
    public int getImageItemType() {
        return type;
    }

    public void setImageViewClickListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public void setImageViewLongClickListener(OnLongClickListener listener) {
        imageView.setOnLongClickListener(listener);
    }
}
