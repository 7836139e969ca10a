/*
 * Binds a feed entry that shows an image grid with expandable text, using the same layout binding
 * and the same steps as FeedRich12345Holder. During setup the grid receives its corner views and a
 * tap listener. Each full bind (no payloads) feeds the entry's medias into one NineImageAdapter
 * per holder, built lazily and then updated with setData. A tap logs the event, gathers on-screen
 * rectangles of the grid's image views and opens the viewer through FeedAdapter. On recycle the
 * grid's images and requests are cleared, and GIF control passes mGifManager to the grid.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.HolderFeedRichPicCommonLayoutV2Binding;
import com.netease.gl.compfeed.feed.LogTimer;
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.compfeed.feed.list.adapter.NineImageAdapter;
import com.netease.gl.compfeed.feed.list.view.feedImage.FeedImageItem;
import com.netease.gl.compfeed.feed.list.view.feedImage.ImageClickListener;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class FeedRich6789Holder extends FeedRichBaseHolder {
    /**
     * Each method that calls PatchProxy first asks whether a patch handles the call, and returns
     * early with the patch's outcome when it does.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first full bind creates it, then reused. Tap handling reads the image list
     * from it, so it depends on that bind having run.
     */
    private NineImageAdapter adapter;
    private ImageClickListener imageClickListener;

    public FeedRich6789Holder(ViewGroup parent, GLFragment fragment, IFeedAction feedAction, int itemType) {
        super(parent, com.netease.gl.compfeed.R.layout.holder_feed_rich_pic_common_layout_v2, fragment, feedAction, itemType);
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Base view setup comes first, and the grid is then configured through rootBinding cast to
        // this layout's binding.
        super.findViews();
        ((HolderFeedRichPicCommonLayoutV2Binding) rootBinding).gridLayoutImage.setCornerViews(((HolderFeedRichPicCommonLayoutV2Binding) rootBinding).includeCorner.vCornerTopLeft, ((HolderFeedRichPicCommonLayoutV2Binding) rootBinding).includeCorner.vCornerTopRight, ((HolderFeedRichPicCommonLayoutV2Binding) rootBinding).includeCorner.vCornerBottomLeft, ((HolderFeedRichPicCommonLayoutV2Binding) rootBinding).includeCorner.vCornerBottomRight);
        // Each tap arrives as an index and the grid's list of image views, and both are forwarded
        // to onImageItemClick.
        this.imageClickListener = (i, list) -> onImageItemClick(i, list);
        ((HolderFeedRichPicCommonLayoutV2Binding) rootBinding).gridLayoutImage.setListener(this.imageClickListener);
    }

    /**
     * Records a picture click (page id, author, feed, image list, index) and a card image click,
     * then sets up the viewer parameters and opens the viewer at the tapped index.
     */
    private void onImageItemClick(int pos, List imageViewList) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos), imageViewList}, this, changeQuickRedirect, false, 40610, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        FeedLogger.logPictureClick(PageUtils.findPageId(this.glFragment), this.feedAuthorUserInfoEntity, this.feed, FeedContentUtil.getImageList(this.adapter.getData()), pos);
        logCardImgClick();
        // Holds one Rect per image view in grid order, so rectList index pos belongs to the tapped
        // image. The capacity of 9 is only a starting size.
        ArrayList<Rect> rectList = new ArrayList<>(9);
        for (int i = 0; i < imageViewList.size(); i++) {
            rectList.add(Sdks.serviceMediaSdk.imagePicker().transitionHelper().getSingleViewRectGlobal((View) imageViewList.get(i)));
        }
        String entrance = this.context instanceof HomePageActivity ? Util.d("") : Util.d("");
        // The setter instance is shared, so reset clears settings from any earlier opening before
        // this tap's values are applied.
        ImageViewerParamSetter imageViewerParamSetter = ImageViewerParamSetter.getInstance();
        imageViewerParamSetter.reset();
        imageViewerParamSetter.setCurrentPosition(pos).setYixinImages(FeedContentUtil.getImageList(this.adapter.getData())).setRects(rectList).setFeedEntity(this.feed).setEntrance(entrance);
        // Nothing is shown unless the list adapter is a FeedAdapter, although both log calls above
        // have already run.
        if (getAdapter() instanceof FeedAdapter) {
            ((FeedAdapter) getAdapter()).showImageViewer(imageViewerParamSetter);
        }
    }

    @Override
    public ExpandableTextView getTextView() {
        return ((HolderFeedRichPicCommonLayoutV2Binding) rootBinding).textViewContent;
    }

    /**
     * Supplies no FeedImageItem list; the grid from getRichContainer holds the images.
     */
    @Override
    public List<FeedImageItem> getMediaViewList() {
        return null;
    }

    @Override
    public View getRichContainer() {
        return ((HolderFeedRichPicCommonLayoutV2Binding) rootBinding).gridLayoutImage;
    }

    @Override
    public boolean overrideLoadRich() {
        return true;
    }

    @Override
    public boolean hasGif() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40608, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return ((HolderFeedRichPicCommonLayoutV2Binding) rootBinding).gridLayoutImage.hasGif();
    }

    /**
     * super.onBindViewHolder runs for every bind. Only when payloads is empty is the grid's image
     * data refreshed, so payload updates keep the current images.
     */
    @Override
    public void onBindViewHolder(FeedEntity feedEntity, List payloads) {
        if (PatchProxy.proxy(new Object[]{feedEntity, payloads}, this, changeQuickRedirect, false, 40604, new Class[]{FeedEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // This key ties LogTimer.start to LogTimer.end, and the end call sits inside the full-bind
        // branch only.
        String timerKey = Util.d("");
        LogTimer.start(this, timerKey);
        super.onBindViewHolder(feedEntity, payloads);
        if (payloads.isEmpty()) {
            // The first bind constructs the adapter with these medias and later binds replace its
            // data. The grid gets the adapter again in both cases.
            List<Media> medias = feedEntity.getFeedContent().body.medias;
            NineImageAdapter nineImageAdapter = this.adapter;
            if (nineImageAdapter == null) {
                this.adapter = new NineImageAdapter(this.context, medias);
            } else {
                nineImageAdapter.setData(medias);
            }
            ((HolderFeedRichPicCommonLayoutV2Binding) rootBinding).gridLayoutImage.setAdapter(this.adapter);
            // onSelected runs for the first feed holder only, after its images are set on the
            // grid.
            if (isFirstFeedHolder(feedEntity)) {
                onSelected();
            }
            LogTimer.end(this, timerKey);
        }
    }

    /**
     * Casts data to FeedEntity before delegating, so any other item type cannot be bound here.
     */
    @Override
    public void onBindViewHolder(Object data, List payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 40609, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        onBindViewHolder((FeedEntity) data, payloads);
    }

    @Override
    public void onViewRecycled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40605, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base recycle runs first. Then the grid clears its image views and outstanding image
        // requests, so the recycled holder keeps nothing from the previous entry.
        super.onViewRecycled();
        ViewDataBinding binding = this.rootBinding;
        if (((HolderFeedRichPicCommonLayoutV2Binding) binding).gridLayoutImage != null) {
            ((HolderFeedRichPicCommonLayoutV2Binding) binding).gridLayoutImage.clearImageView();
            ((HolderFeedRichPicCommonLayoutV2Binding) rootBinding).gridLayoutImage.clearImageViewRequest();
        }
    }

    /**
     * The grid starts its GIFs with the base class's mGifManager, and stopPlayGif passes that same
     * manager.
     */
    @Override
    public void startPlayGif() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((HolderFeedRichPicCommonLayoutV2Binding) rootBinding).gridLayoutImage.startPlayGif(mGifManager);
    }

    @Override
    public void stopPlayGif() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40607, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((HolderFeedRichPicCommonLayoutV2Binding) rootBinding).gridLayoutImage.stopPlayGif(mGifManager);
    }
}
