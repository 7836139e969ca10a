/*
 * Shows the single image attached to a comment as one sized child view and opens a preview when it
 * is tapped. setData stores the comment and rebuilds: removeAllItems moves existing
 * CommentImageItem children into per-type weak pools, then buildImageItems picks type 7, 8, 9 or
 * 10 from the image's proportions or a value forced by setType. It then reuses a pooled item or
 * creates one, sizes and attaches it through buildItemLayoutParams, and starts loading. A tap
 * reaches showImageList, which logs the click and opens either the emoji preview or the image
 * viewer with the child's window rect. Most methods first offer the call to a patch redirect and
 * return its result instead when it claims the call.
 */
package com.netease.gl.compfeed.feed.comment.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.imagerviewer.page.RemoteImagePreviewActivity;
import com.netease.gl.compfeed.feed.list.SimpleWeakObjectPool;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.widget.round.RoundRelativeLayout;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.CommentRich;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import tracking.ViewClickTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 评论配图控件
 */
public class CommentImageWidget extends RoundRelativeLayout {

    /**
     * Log tag for this widget.
     */
    private static final String TAG = "CommentImageWidget";

    /**
     * Patch redirect handle passed to every PatchProxy check below; when a check reports
     * isSupported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One weak pool per item type, each created with argument 1: 4:5 is type 8, 5:4 is type 9, 1:1
     * is type 7 and HOT is type 10. removeAllItems fills them and getViewByPool reads from them.
     */
    private SimpleWeakObjectPool<View> POOL_4_5 = new SimpleWeakObjectPool<>(1);
    private SimpleWeakObjectPool<View> POOL_5_4 = new SimpleWeakObjectPool<>(1);
    private SimpleWeakObjectPool<View> POOL_1_1 = new SimpleWeakObjectPool<>(1);
    private SimpleWeakObjectPool<View> POOL_HOT = new SimpleWeakObjectPool<>(1);

    /**
     * Applied to the item only while buildImageItems runs, so it must be set before setData to
     * take effect for that build.
     */
    private OnLongClickListener onImageLongClickListener;

    /**
     * Items created or reused by the latest build; rebuildImageItems creates or empties this list
     * before buildImageItems appends to it.
     */
    private List<View> mImageViews;
    private FeedEntity feed;
    private CommentRich commentRich;
    /**
     * Forced item type; zero means the type is chosen from the image's proportions.
     */
    private int mType;
    private UserInfoEntity feedAuthorUserInfoEntity;

    public CommentImageWidget(Context context) {
        this(context, null);
    }

    public CommentImageWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentImageWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Cancels image loads for views still reachable through one pool; null, empty or
     * already-collected references are skipped, and only CommentImageItem views are touched.
     */
    private void clearPoolRequest(SimpleWeakObjectPool<View> pool) {
        if (PatchProxy.proxy(new Object[]{pool}, this, changeQuickRedirect, false, 36984,
                new Class[]{SimpleWeakObjectPool.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pool == null || pool.size() == 0) return;
        WeakReference<View>[] refs = pool.getPool();
        if (refs.length > 0) {
            for (WeakReference<View> ref : refs) {
                if (ref != null) {
                    View imgBox = ref.get();
                    if (imgBox != null && imgBox instanceof CommentImageItem) {
                        CommentImageItem commentImageItem = (CommentImageItem) imgBox;
                        GLImageLoader.clearRequest(commentImageItem.getImageView());
                    }
                }
            }
        }
    }

    /**
     * Returns the view's bounds in window coordinates, e.g. a 120x160 view at window position (30,
     * 400) gives Rect(30, 400, 150, 560).
     */
    public static Rect getSingleViewRect(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 36992,
                new Class[]{View.class}, Rect.class);
        if (result.isSupported) {
            return (Rect) result.result;
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int height = view.getHeight();
            int width = view.getWidth();
            return new Rect(location[0], location[1], location[0] + width, location[1] + height);
        }
    }

    /**
     * Recycles the current children into the pools first, so buildImageItems can pick them up
     * again through getViewByPool.
     */
    private void rebuildImageItems() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 36985,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        removeAllItems();
        if (mImageViews == null) {
            mImageViews = new ArrayList<>();
        } else {
            mImageViews.clear();
        }
        mImageViews.clear();
        buildImageItems(commentRich);
    }

    @SuppressLint("NewApi")
    private void showImageList(int idx, View srcView) {
        if (PatchProxy.proxy(new Object[]{idx, srcView}, this, changeQuickRedirect, false, 36990,
                new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a url there is nothing to log or preview.
        if (commentRich == null || TextUtils.isEmpty(commentRich.url)) return;

        List<YixinImage> images = new ArrayList<>();
        YixinImage.Builder builder = YixinImage.Builder.newBuilder();
        builder.setPath(commentRich.url)
                .setMimeType(commentRich.mimeType)
                .setWidth(commentRich.width)
                .setHeight(commentRich.height);
        images.add(builder.build());
        // The click is logged for both the emoji and the picture branch, always at index 0 of a
        // one-image list.
        FeedLogger.logPictureClick(PageUtils.findPageId(this), feedAuthorUserInfoEntity, feed, images, 0);
        if (commentRich.isEmotion()) {
            Sdks.serviceIMSdk.ui().startEmojiPreviewActivity(getContext(), commentRich.getStickerAttachment(), false, true);
        } else {
            // getImgRect is empty unless the widget has exactly one child, and then the viewer is
            // not opened.
            ArrayList<Rect> rectList = getImgRect();
            if (commentRich != null && !TextUtils.isEmpty(commentRich.url) && !rectList.isEmpty()) {
                ArrayList<YixinImage> images2 = new ArrayList<>(1);
                YixinImage.Builder builder2 = YixinImage.Builder.newBuilder();
                builder2.setPath(commentRich.url)
                        .setMimeType(commentRich.mimeType)
                        .setWidth(commentRich.width)
                        .setHeight(commentRich.height);

                images2.add(builder2.build());
                ImageViewerParamSetter setter = ImageViewerParamSetter.getInstance();
                // The setter is a shared instance, so reset clears values left by an earlier
                // preview before this one's position, rects and images are set.
                setter.reset();
                setter.setCurrentPosition(idx).setRects(rectList).setYixinImages(images2);
                if (commentRich.mediumBlock) {
                    // Index 0 marks the only image in the list as medium-blocked for the viewer.
                    Set<Integer> mediumBlockSet = new HashSet<>();
                    mediumBlockSet.add(0);
                    setter.setMediumBlockSet(mediumBlockSet);
                }
                // srcView is the tapped image view, handed to the viewer as its source view.
                RemoteImagePreviewActivity.start(this.getContext(), setter, null, srcView);
            }
        }
    }

    /**
     * 生成图片显示view
     */
    public void buildImageItems(CommentRich imageUrls) {
        if (PatchProxy.proxy(new Object[]{imageUrls}, this, changeQuickRedirect, false, 36988,
                new Class[]{CommentRich.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null comment or empty url hides the widget; a later comment with an image shows it
        // again.
        if(imageUrls == null){
            setVisibility(GONE);
            return;
        }else {
            if (TextUtils.isEmpty(imageUrls.url)) {
                setVisibility(GONE);
                return;
            }
        }
        setVisibility(VISIBLE);
        // Width and height come straight from the comment and are used only for their ratio here.
        int width = imageUrls.width;
        int height = imageUrls.height;

        // 7: 1:1, 8: 4:5, 9: 5:4
        int type = 7;
        // Height over width above 5/4 gives the portrait type 8, below 4/5 the landscape type 9,
        // otherwise 7. For example 300x400 gives 1600 > 1500, so type 8; 400x300 gives 1500 <
        // 1600, so type 9; 100x100 passes neither test and stays 7.
        if (height * 4 > width * 5) {
            type = 8;
        } else if (height * 5 < width * 4) {
            type = 9;
        }
        // A value set through setType replaces the computed type, including type 10, which is
        // never computed here.
        if (mType != 0) {
            type = mType;
        }
        // A pooled view is used only if it is a CommentImageItem; otherwise a fresh item is
        // created.
        View v = getViewByPool(type);
        CommentImageItem img;
        if (v instanceof CommentImageItem) {
            img = (CommentImageItem) v;
        } else {
            img = new CommentImageItem(getContext());
        }
        img.setSquare(false);
        mImageViews.add(img);
        // Every build gives its item the same id, which fits the single-image layout.
        img.setId(R.id.image_item_id_1);
        img.setImageViewClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                // The patch check runs after the click is tracked, so tracking happens even when a
                // redirect takes the click.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36994,
                        new Class[]{View.class}, Void.TYPE).isSupported) return;
                showImageList(0, v);
            }
        });
        if (onImageLongClickListener != null) {
            img.setImageViewLongClickListener(onImageLongClickListener);
        }
        // Besides sizing, this call attaches the item to the widget, so it must come before
        // getImgRect can find a child.
        buildItemLayoutParams(type, img, imageUrls);
        Media media = new Media();
        media.url = imageUrls.url;
        if (TextUtils.isEmpty(media.url) && !TextUtils.isEmpty(imageUrls.thumbnail)) {
            media.url = imageUrls.thumbnail;
        }
        media.width = imageUrls.width;
        media.height = imageUrls.height;
        media.mimeType = imageUrls.mimeType;
        // The media copies the comment's url, size, mime type and medium-block flag for the item's
        // loader, with the chosen type passed alongside.
        media.mediumBlock = imageUrls.mediumBlock;

        img.load(media, type, null);
    }

    /**
     * 生成Item的LayoutParams
     *
     * @param type       Item的类型，值为7(1:1)、8(4:5)、9(5:4)或10(热门)
     * @param item       Item
     * @param commentRich 图片信息
     */
    public Point buildItemLayoutParams(int type, ViewGroup item, CommentRich commentRich) {
        // Returns the chosen size in pixels and, as a side effect, adds item to this widget with
        // that size.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, item, commentRich}, this,
                changeQuickRedirect, false, 36989,
                new Class[]{int.class, ViewGroup.class, CommentRich.class}, Point.class);
        if (result.isSupported) {
            return (Point) result.result;
        }
        int width = 0;
        int height = 0;
        // Types 7, 8 and 9 use fixed boxes of 120x120, 120x160 and 160x120 dp; any unknown type
        // leaves width and height at 0.
        switch (type) {
            case 8:
                width = DisplayUtil.dip2px(getContext(), 120.0f);
                height = DisplayUtil.dip2px(getContext(), 160.0f);
                break;
            case 9:
                width = DisplayUtil.dip2px(getContext(), 160.0f);
                height = DisplayUtil.dip2px(getContext(), 120.0f);
                break;
            case 7:
                width = DisplayUtil.dip2px(getContext(), 120.0f);
                height = DisplayUtil.dip2px(getContext(), 120.0f);
                break;
            case 10:
                final int maxRate = 4;
                final int maxWidth = DisplayUtil.dip2px(getContext(), 90.0f);
                final int maxHeight = DisplayUtil.dip2px(getContext(), 120.0f);
                final int minHeight = DisplayUtil.dip2px(getContext(), 67.5f);

                width = maxWidth;
                height = minHeight;
                // The corner radius is set on this widget itself, not on the item, and only this
                // branch changes it.
                setRadius(DisplayUtil.dip2px(getContext(), 6.0f));

                if (commentRich != null) {
                    int realWidth = commentRich.width;
                    int realHeight = commentRich.height;

                    // The image's own pixel sizes are compared with the dp limits already
                    // converted to pixels. An image below both limits is shown at half its size,
                    // treated as dp, with square corners when either side ends up under 6 dp.
                    if (realWidth < maxWidth && realHeight < maxHeight) {
                        width = DisplayUtil.dip2px(getContext(), (realWidth * 1.0f / 2));
                        height = DisplayUtil.dip2px(getContext(), (realHeight * 1.0f / 2));

                        if (width < DisplayUtil.dip2px(getContext(), 6.0f)
                                || height < DisplayUtil.dip2px(getContext(), 6.0f)) {
                            setRadius(0);
                        }
                    } else if (realWidth < maxWidth && realHeight > maxHeight) {
                        width = DisplayUtil.dip2px(getContext(), (realWidth * 1.0f / 2));
                        height = maxHeight;
                        if (width <= DisplayUtil.dip2px(getContext(), 50.0f)) {
                            width = DisplayUtil.dip2px(getContext(), 50.0f);
                        }
                    } else if (realHeight * 3 > realWidth * maxRate) {//看情况压缩高度
                        width = maxWidth;
                        height = maxHeight;
                    } else {
                        width = maxWidth;
                        // Otherwise the height follows the aspect ratio at full width, raised to
                        // the 67.5 dp minimum. For example 400x200 gives half of 90 dp, 45 dp,
                        // which is raised to 67.5 dp.
                        int calHeight = (int) (realHeight * width * 1.0f / realWidth);
                        if (calHeight < height) {//过矮的图片将其高度拉升到最小高度
                            calHeight = height;
                        }
                        height = calHeight;
                    }
                } else {
                    // With no comment data the item gets the full 90x120 dp box.
                    width = maxWidth;
                    height = maxHeight;
                }
                break;
            default:
                break;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        addView(item, layoutParams);
        return new Point(width, height);
    }

    /**
     * 清除所有ImageView的请求
     */
    public void clearImageViewRequest() {
        // Cancels loads for the views held in all four pools.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 36983,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        clearPoolRequest(POOL_4_5);
        clearPoolRequest(POOL_5_4);
        clearPoolRequest(POOL_1_1);
        clearPoolRequest(POOL_HOT);
    }

    public ArrayList<Rect> getImgRect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 36991,
                new Class[]{}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<Rect>) result.result;
        } else {
            ArrayList<Rect> rectList = new ArrayList<>();
            // A rect is produced only for exactly one child, matching the one-image list built in
            // showImageList.
            if (getChildCount() == 1) {
                rectList.add(getSingleViewRect(getChildAt(0)));
            }
            return rectList;
        }
    }

    public View getViewByPool(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 36987,
                new Class[]{int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Each type maps to its own pool; unknown types get null, which makes buildImageItems
        // create a new item.
        switch (type) {
            case 7:
                return POOL_1_1.get();
            case 8:
                return POOL_4_5.get();
            case 9:
                return POOL_5_4.get();
            case 10:
                return POOL_HOT.get();
            default:
                return null;
        }
    }

    public void removeAllItems() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 36986,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Each CommentImageItem goes back to the pool matching its getType value; other children
        // and unknown types are simply dropped by removeAllViews.
        int count = getChildCount();
        for (int idx = 0; idx < count; idx++) {
            View child = getChildAt(idx);
            if (child instanceof CommentImageItem) {
                CommentImageItem item = (CommentImageItem) child;
                switch (item.getType()) {
                    case 7:
                        POOL_1_1.put(child);
                        break;
                    case 8:
                        POOL_4_5.put(child);
                        break;
                    case 9:
                        POOL_5_4.put(child);
                        break;
                    case 10:
                        POOL_HOT.put(child);
                        break;
                    default:
                        break;
                }
            }
        }
        removeAllViews();
    }

    /**
     * Read only when the image is tapped, for click logging.
     */
    public void setFeed(FeedEntity feed) {
        this.feed = feed;
    }

    /**
     * Read only when the image is tapped, for click logging.
     */
    public void setFeedAuthorUserInfoEntity(UserInfoEntity feedAuthorUserInfoEntity) {
        this.feedAuthorUserInfoEntity = feedAuthorUserInfoEntity;
    }

    public void setData(CommentRich commentRich) {
        if (PatchProxy.proxy(new Object[]{commentRich}, this, changeQuickRedirect, false, 36982,
                new Class[]{CommentRich.class}, Void.TYPE).isSupported) {
            return;
        }
        // Storing the comment before rebuilding matters, because showImageList later reads this
        // field rather than the argument passed to buildImageItems.
        this.commentRich = commentRich;
        rebuildImageItems();
    }

    public void setOnImageLongClickListener(OnLongClickListener onImageLongClickListener) {
        this.onImageLongClickListener = onImageLongClickListener;
    }

    /**
     * Read during the next build, so it should be set before setData; zero restores the
     * ratio-based choice.
     */
    public void setType(int type) {
        this.mType = type;
    }
}
