/*
 * Builds a grid of up to nine rounded images, three per row, from a list of Media. setData copies
 * the list and rebuildImageItems inflates one item per entry, places it at row index/3 and column
 * index%3, sizes it, and puts margins only between cells. Each image is loaded at once, or, when
 * mFeedTime falls within the last hour, only after the home repository reports its URL available;
 * otherwise a block placeholder is shown. mFeedTime is read while items are built, so setFeedTime
 * must come before setData to take effect.
 */
package com.netease.gl.compfeed.widget.sudoku;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.proto.CommonUrlProto;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.servicefeed.feed.model.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple image layout to display grid-like pictures
 * It only handle how many pictures are there.
 */
public class NimGridImageWidget extends GridLayout {

    /**
     * Column count shared by the grid and the position math; for example, index 4 lands at row 1,
     * column 1.
     */
    private static final int COL_COUNT = 3;

    /**
     * Copy of the list given to setData; its indices are also the keys of both sparse arrays.
     */
    private List<Media> mUrls = new ArrayList<>();
    public int mMargin;
    /**
     * Width and height used when exactly one picture is shown.
     */
    public int mSingleSize;
    /**
     * Side of each square cell when two or more pictures are shown.
     */
    public int mDefaultSize;
    public int mCornerSize;
    /**
     * Feed timestamp in milliseconds; left at 0 it is far more than an hour old, so images load
     * without the availability check.
     */
    private long mFeedTime = 0;

    public NimGridImageWidget(Context context) {
        super(context);
        init(context, null);
    }

    public NimGridImageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NimGridImageWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * get position about row
     *
     * @param pictureCount total count of pictures
     * @param index        >= 0 && <= 8
     */
    private int getRowPosition(int pictureCount, int index) {
        // Accepts counts 1 to 9 and indices below the count, so count 3 with index 3 throws
        // IllegalArgumentException.
        if (pictureCount <= index || pictureCount < 1 || pictureCount > 9 || index < 0 || index > 8) {
            throw new IllegalArgumentException();
        }

        int row;
        // Integer division, so index 7 gives row 2.
        row = index / COL_COUNT;
        return row;
    }

    /**
     * get position about col
     *
     * @param pictureCount total count of pictures
     * @param index        >= 0 && <= 8
     */
    private int getColPosition(int pictureCount, int index) {
        if (pictureCount <= index || pictureCount < 1 || pictureCount > 9 || index < 0 || index > 8) {
            throw new IllegalArgumentException();
        }
        int col;
        // Index 7 gives column 1.
        col = index % COL_COUNT;
        return col;
    }

    /**
     * Both helpers validate the arguments, so any invalid input throws before a Pair is built.
     */
    public Pair<Integer, Integer> getPosition(int pictureCount, int index) {
        int row = getRowPosition(pictureCount, index);
        int col = getColPosition(pictureCount, index);
        return new Pair<>(row, col);
    }

    /**
     * get size about picture
     *
     * @param pictureCount total count of pictures
     */
    @NonNull
    @SuppressLint("CheckResult")
    private Pair<View, Pair<Integer, Integer>> getImageLayout(int index, int pictureCount, int size) {
        // Inflated with no parent; rebuildImageItems supplies the grid layout params when it adds
        // the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.nim_item_sudoku_image, null);
        RoundedImageView imageView = view.findViewById(R.id.image);
        imageView.setCornerRadius(mCornerSize);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final Media media = mUrls.get(index);
        // Marks the cell as not loaded before any request starts.
        mLoadImageResult.put(index, false);
        // 60 * 60000 ms is one hour; within it, the URL is checked asynchronously first, and
        // afterwards it is loaded directly.
        if (RepoHelper.getHomeRepo() != null && (System.currentTimeMillis() - mFeedTime < 60 * 60000)) {
            RepoHelper.getHomeRepo().isProtoAvailable(new CommonUrlProto(media.url, false))
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(available -> {
                                if (available) {
                                    loadImageUrl(index, imageView, media);
                                } else {
                                    // An unavailable URL gets the placeholder instead of a
                                    // request.
                                    imageBlock(imageView);
                                }
                            },
                            throwable -> {
                                // A failed check also falls back to the placeholder.
                                throwable.printStackTrace();
                                imageBlock(imageView);
                            });
        } else {
            loadImageUrl(index, imageView, media);

        }

        Pair<Integer, Integer> widthAndHeight = new Pair<>(size, size);
        // A lone picture ignores the passed size and uses mSingleSize.
        if (pictureCount == 1) {
            widthAndHeight = new Pair<>(mSingleSize, mSingleSize);
        }
        mImageViewList.put(index, imageView);
        return new Pair<>(view, widthAndHeight);
    }

    /**
     * Image views keyed by grid index, cleared on each rebuild.
     */
    private SparseArray<ImageView> mImageViewList = new SparseArray(9);

    private void imageBlock(ImageView imageView) {
        // CENTER shows the block icon at its own size instead of the crop used for photos.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setBackgroundResource(R.drawable.bg_round_4dp_f6f6f8);
        imageView.setImageResource(R.drawable.ic_medium_block);
    }


    private void init(Context context, AttributeSet attrs) {
        // attrs is null from the one-argument constructor, so the dip2px defaults apply; the
        // results are pixels.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.GridImageWidget);
        if (attributes != null) {
            mMargin = attributes.getDimensionPixelSize(R.styleable.GridImageWidget_margin, DisplayUtil.dip2px(context, 4));
            mDefaultSize = attributes.getDimensionPixelSize(R.styleable.GridImageWidget_default_size, DisplayUtil.dip2px(context, 70.5f));
            mSingleSize = attributes.getDimensionPixelSize(R.styleable.GridImageWidget_single_size, DisplayUtil.dip2px(context, 70.5f));
            mCornerSize = attributes.getDimensionPixelSize(R.styleable.GridImageWidget_grid_corner_size, DisplayUtil.dip2px(context, 4));
            attributes.recycle();
        }
    }

    private void loadImageUrl(int index, ImageView imageView, final Media media) {
        // Guards the ratio below against a zero width.
        if (media.height != 0 && media.width != 0) {
            // Switches to MATRIX when the image is far taller than the screen; with a 2400x1080
            // window the threshold is about 2.67, so a 3000x1000 image (ratio 3) qualifies.
            if (media.height / media.width > ((1.2f * DisplayUtil.getWindowHeight(getContext()) / DisplayUtil.getWindowWidth(getContext())))) {
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
            }
        }
        // Records each cell's outcome; returning false lets Glide set the resource on the view as
        // usual.
        GLImageLoader.build(imageView).displayFeedImage(media.url, 0).setRequestListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                mLoadImageResult.put(index, false);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                mLoadImageResult.put(index, true);
                // For long images, keeps only a top-left slice matching the view; a 300x300 view
                // over a 200-wide bitmap gives h = 300*200/300 = 200 and w = 200.
                if (resource != null && FeedContentUtil.isLongImage(getContext(), resource.getHeight(), resource.getWidth())) {
                    int h = imageView.getHeight();
                    int w = imageView.getWidth();
                    if (w > resource.getWidth()) {
                        h = h * resource.getWidth() / w;
                        w = resource.getWidth();
                    }
                    Bitmap imageBitmap = Bitmap.createBitmap(resource, 0, 0, w, h, null, false);
                    // A reset matrix draws the slice unscaled from the top-left corner.
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    Matrix m = imageView.getImageMatrix();
                    m.reset();
                    imageView.setImageBitmap(imageBitmap);
                    // True tells Glide the listener has already set the image, so the target does
                    // not.
                    return true;
                }
                return false;
            }
        }).into(imageView);
    }

    /**
     * Load state per index: false when built or failed, true once a bitmap is ready.
     */
    private SparseArray<Boolean> mLoadImageResult = new SparseArray<>(9);


    private void rebuildImageItems() {
        // Old views and the index map are cleared before the new items are added.
        removeAllViews();
        mImageViewList.clear();
        setColumnCount(COL_COUNT);
        // A null list yields an empty grid.
        int picLength = mUrls != null ? mUrls.size() : 0;
        for (int i = 0; i < picLength; i++) {
            Pair<View, Pair<Integer, Integer>> itemLayoutInfo = getImageLayout(i, picLength, mDefaultSize);

            // Width and height come from getImageLayout, which uses the single or default size.
            final GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(itemLayoutInfo.second.first, itemLayoutInfo.second.second));
            Pair<Integer, Integer> pos = getPosition(picLength, i);

            layoutParams.rowSpec = GridLayout.spec(pos.first);
            layoutParams.columnSpec = GridLayout.spec(pos.second);

            // First row gets no top margin and first column no left margin, so three 70.5dp cells
            // with 4dp gaps span 3*70.5 + 2*4 = 219.5dp.
            int topMargin = pos.first != 0 ? mMargin : 0;
            int leftMargin = pos.second != 0 ? mMargin : 0;
            layoutParams.setMargins(leftMargin, topMargin, 0, 0);
            addView(itemLayoutInfo.first, layoutParams);
            requestLayout();
        }

    }

    /**
     * The list is copied, so later changes to urls do not affect the grid; it must not be null.
     */
    public void setData(List<Media> urls) {
        mUrls.clear();
        mUrls.addAll(urls);
        rebuildImageItems();
    }

    /**
     * Clears the data and views but leaves both sparse arrays as they are.
     */
    public void reset() {
        if (mUrls != null) {
            mUrls.clear();
        }
        removeAllViews();
    }

    public void setFeedTime(long time) {
        mFeedTime = time;
    }
}
