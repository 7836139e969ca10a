/*
 * Adapts the images chosen for a new feed post to the nine-grid view, with drag-to-swap,
 * tap-to-preview, delete and per-image edit. Two lists are kept in step by position:
 * mOriginalImage holds the source YixinImage entries, and the parent's mImageBeans holds Media
 * built from them by convertImage; mImageCrops is read by the same position. Each change to
 * mOriginalImage (swap, removal, edited replacement) is posted as a PostFeedPictureSyncEvent so
 * the outside screen can update its copy. An edit click records the slot in mEditPosition before
 * opening the image editor.
 */
package com.netease.gl.compfeed.feed.post;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.adapter.NineImageAdapter;
import com.netease.gl.compfeed.feed.list.view.GridImageItem;
import com.netease.gl.compfeed.feed.list.view.NineGridView;
import com.netease.gl.compfeed.feed.post.activity.PostFeedPreviewActivity;
import com.netease.gl.compfeed.feed.post.event.PostFeedPictureSyncEvent;
import com.netease.gl.compfeed.feed.post.helper.PostFeedNineGridSwapHelper;
import com.netease.gl.geo.model.ImageCrop;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.interfaces.DragListener;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import tracking.ViewClickTracker;

/*
 * Function：主要用于发布动态九宫格显示适配
 */
public class PostFeedNineImageAdapter extends NineImageAdapter implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect; // Robust需要

    /**
     * Built over the parent's Media list and the grid view; it is handed to every grid item so
     * drags can reorder images.
     */
    private PostFeedNineGridSwapHelper mSwapHelper;
    private DragListener mDragListener;
    private Context mContext;
    private Fragment mFragment;
    /**
     * Controls whether each item's edit button is shown.
     */
    private boolean mIsFromEdit;

    /**
     * Stays -1 until an edit button is tapped, then holds that image's position until reset
     * through setmEditPosition.
     */
    private int mEditPosition = -1; // 点击编辑的图片position

    /**
     * 注意：外部传进来的两参数可能会有两个不同的list，故此参数不可以共用一个list，但是内容是一一对应的
     */
    private ArrayList<YixinImage> mOriginalImage; // 源采集参数信息list
    /**
     * May be null or shorter than the image list; getImageCrop tolerates both.
     */
    private ArrayList<ImageCrop> mImageCrops;

    public PostFeedNineImageAdapter(Fragment fragment,
                                    ArrayList<YixinImage> yixinImageList,
                                    ArrayList<ImageCrop> imageCrops,
                                    NineGridView nineGridView,
                                    DragListener dragListener,
                                    boolean fromEdit) {
        // convertImage is static so it can build the parent's Media list before super() returns.
        super(fragment.getContext(), convertImage(yixinImageList));
        mContext = fragment.getContext();
        mFragment = fragment;
        mOriginalImage = yixinImageList;
        mImageCrops = imageCrops;
        mSwapHelper = new PostFeedNineGridSwapHelper(getData(), nineGridView);
        mDragListener = dragListener;
        mIsFromEdit = fromEdit;
    }

    /**
     * convert to media
     */
    public static List<Media> convertImage(List<YixinImage> yixinImageList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{yixinImageList}, null, changeQuickRedirect, true, 46757, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<Media>) proxyResult.result;
        }

        List<Media> mList = null;
        // Null or empty input still gives a new empty list, never null; otherwise each image is
        // converted in order so Media positions match source positions.
        if (yixinImageList != null && yixinImageList.size() > 0) {
            mList = new ArrayList<>();
            for (int i = 0; i < yixinImageList.size(); i++) {
                mList.add(Media.createFromYixinImage(yixinImageList.get(i)));
            }
        } else {
            mList = new ArrayList<>();
        }
        return mList;
    }

    @Nullable
    private ImageCrop getImageCrop(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 46759, new Class[]{int.class}, ImageCrop.class);
        if (proxyResult.isSupported) {
            return (ImageCrop) proxyResult.result;
        }
        ImageCrop ic = null;
        // Returns null when there are no crops or the position is out of range, so an image
        // without a crop still loads.
        if (mImageCrops != null && mImageCrops.size() > 0 && position >= 0 && position < mImageCrops.size()) {
            ic = mImageCrops.get(position);
        }
        return ic;
    }

    /**
     * 交换图片
     */
    public void exchangeData(int urlA, int urlB) {
        if (PatchProxy.proxy(new Object[]{urlA, urlB}, this, changeQuickRedirect, false, 46762, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            // Both indexes must lie within mOriginalImage; otherwise nothing is swapped and no
            // event is sent. Only the source list is swapped here.
            if (mOriginalImage != null && mOriginalImage.size() > 0 && urlA >= 0 && urlB >= 0 && urlA < mOriginalImage.size() && urlB < mOriginalImage.size()) {
                Collections.swap(mOriginalImage, urlA, urlB);

                // 发送给外部
                EventbusUtil.post(new PostFeedPictureSyncEvent(mOriginalImage, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getDataCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46763, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Counts source images, not Media entries, and gives 0 when the list is null.
        if (mOriginalImage != null) {
            return mOriginalImage.size();
        } else {
            return 0;
        }

    }

    @Override
    public View getView(int index, int position, View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{index, position, view}, this, changeQuickRedirect, false, 46758, new Class[]{int.class, int.class, View.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // The recycled view is not passed on; the parent is always asked with null.
        View imageItem = super.getView(index, position, null);
        if (imageItem != null && imageItem instanceof GridImageItem) {
            // The position guard keeps a stale or out-of-range index from reaching mImageBeans.
            if (mImageBeans != null && mImageBeans.size() > 0 && position >= 0 && position < mImageBeans.size()) {
                Media media = null;
                media = mImageBeans.get(position);
                GridImageItem item = (GridImageItem) imageItem;
                // Passing this makes the adapter's onClick handle taps on the item, which opens
                // the preview.
                item.setPostFeedMode(mSwapHelper, mDragListener, this);
                if (media != null) {
                    // The crop may be null; it is looked up by the same position as the Media.
                    item.loadForPostFeed(media, getImageCrop(position));
                }
                item.setEditImgTvVisible(mIsFromEdit);
                item.getEditImgTv().setOnClickListener(new View.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect; // robust需要

                    @Override
                    public void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 46766, new Class[]{View.class}, Void.TYPE).isSupported) {
                            ArrayList<YixinMedia> yixinMediaList = new ArrayList<>();
                            // Uses the bound position in mOriginalImage, so that list must be at
                            // least as long as mImageBeans here.
                            yixinMediaList.add(mOriginalImage.get(position));
                            // The slot is recorded before the editor opens, so getmEditPosition
                            // can identify which image was being edited.
                            mEditPosition = position;
                            Sdks.serviceShortVideoSdk.dataReportHelper().setBtnStatus(true);
                            Sdks.serviceShortVideoSdk.dataReportHelper().setEditType(Util.d(""));
                            // The editor is started for a result through the fragment, so the
                            // result is delivered to that fragment.
                            Sdks.serviceShortVideoSdk.startImageFactoryActivityForResult(mFragment, yixinMediaList,
                                    55, 2, 0);
                            Sdks.serviceShortVideoSdk.dataReportHelper()
                                    .setKeyAndValue(Util.d(""), Util.d(""))
                                    .traceEvent(Util.d(""));
                        }
                        // Click tracking runs whether or not a patch handled the click.
                        ViewClickTracker.trackClick(view);
                    }
                });
            }
        }
        return imageItem;
    }

    @Override
    public boolean isPostFeedMode() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46764, new Class[]{View.class}, Void.TYPE).isSupported) {
            int defaultPosition = 0;
            // Finds which grid child owns the tapped scale image view; that child's index becomes
            // the first image shown in the preview. Any other view type, or no match, keeps the
            // default of 0.
            if (v != null && mSwapHelper != null) {
                final NineGridView nineGridView = mSwapHelper.getNineGridView();
                if (nineGridView != null && nineGridView.getChildCount() > 0) {
                    for (int i = 0; i < nineGridView.getChildCount(); i++) {
                        final View childView = nineGridView.getChildAt(i);
                        if (childView instanceof GridImageItem) {
                            if (v instanceof SubsamplingScaleImageView) {
                                if (((GridImageItem) childView).isMyScaleImageView((SubsamplingScaleImageView) v)) {
                                    defaultPosition = i;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // 调用大图预览
            if (mContext != null && mOriginalImage != null && mOriginalImage.size() > 0) {
                int index = defaultPosition;

                // 越界保护
                if (index >= mOriginalImage.size()) {
                    index = 0;
                }
                PostFeedPreviewActivity.launch(mContext, index, mOriginalImage);
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
            }
        }
        ViewClickTracker.trackClick(v);
    }

    @Override
    public void removeData(Media bean) {
        if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 46760, new Class[]{Media.class}, Void.TYPE).isSupported) {
            // The parent removes the Media first; then only the first source image whose path
            // equals the Media url is removed, so duplicate paths leave the others in place.
            super.removeData(bean);
            if (bean != null && mOriginalImage != null) {
                Iterator iterator = mOriginalImage.iterator();
                while (iterator.hasNext()) {
                    YixinImage yixinImage = (YixinImage) iterator.next();
                    if (StringUtil.safeEquals(yixinImage.getPath(), bean.url)) {
                        iterator.remove();
                        break;
                    }
                }
                // The sync event is posted even when no path matched; the deleted url is attached
                // only when it is non-empty.
                PostFeedPictureSyncEvent event = new PostFeedPictureSyncEvent(mOriginalImage, false);
                if (!TextUtils.isEmpty(bean.url)) {
                    event.setDeleteImage(bean.url);
                }
                EventbusUtil.post(event);
            }
        }
    }

    @Override
    public void removeData(Object bean) {
        if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 46765, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // Delegates to the Media overload; a bean that is not a Media throws
            // ClassCastException.
            removeData((Media) bean);
        }
    }

    public void setmEditPosition(int mEditPosition) {
        this.mEditPosition = mEditPosition;
    }

    public int getmEditPosition() {
        return mEditPosition;
    }

    public void updateData(YixinMedia yixinMedia, int index) {
        if (PatchProxy.proxy(new Object[]{yixinMedia, new Integer(index)}, this, changeQuickRedirect, false, 46761, new Class[]{YixinMedia.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The index must be within mOriginalImage or set throws; only the source list is replaced
        // here, and the sync event carries true, unlike the swap and removal events.
        mOriginalImage.set(index, yixinMedia.toYixinImage());
        EventbusUtil.post(new PostFeedPictureSyncEvent(mOriginalImage, true));
    }

}
