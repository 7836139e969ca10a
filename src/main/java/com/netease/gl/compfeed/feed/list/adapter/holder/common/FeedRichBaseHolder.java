/*
 * Base view holder for feed cards that show text plus a grid of media images, some of which can be
 * animated GIFs. On a full bind, onBindViewHolder shows the text and calls loadRichData, which
 * pairs each Media with its FeedImageItem by index, starts the image loads and wires image clicks
 * to logging and the image viewer. hasGif lazily derives parallel GIF lists from those pairs, and
 * onSelected/onUnselected start or stop playback through the GifManager taken from a
 * FeedListBaseFragment. Most methods first ask PatchProxy whether a patch replaces them and return
 * the patch's result if so.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.GifManager;
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.compfeed.feed.list.interfaces.IGifItem;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.view.feedImage.FeedImageItem;
import com.netease.gl.compfeed.feed.list.view.feedImage.GifImageItem;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持含gif图片的dynamic基类
 */
public abstract class FeedRichBaseHolder<V extends ViewDataBinding> extends FeedCommonBaseViewHolder implements IGifItem {
    /**
     * Redirect object that PatchProxy.proxy consults; when it reports isSupported for a call, the
     * patched result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only when the hosting fragment is a FeedListBaseFragment; when it is null, enablePlay
     * returns false and start/stop playback do nothing.
     */
    protected GifManager mGifManager;
    /**
     * Set together with mediaViewList by loadRichData, with matching indices: mediaList.get(i) is
     * shown in mediaViewList.get(i).
     */
    protected List<Media> mediaList;
    protected List<FeedImageItem> mediaViewList;
    /**
     * GIF subsets of mediaList/mediaViewList, kept index-aligned; null means not yet derived, and
     * hasGif rebuilds them, while loadRichData resets them to null.
     */
    protected List<Media> gifList;
    protected List<GifImageItem> gifViewList;

    /**
     * Holds the last non-null author info; a null load keeps the previous value.
     */
    protected UserInfoEntity userInfoEntity;

    public FeedRichBaseHolder(ViewGroup parent, int layoutId, GLFragment glFragment, IFeedAction feedAction, int fromType) {
        super(parent, layoutId, glFragment, feedAction, fromType);
        if (glFragment instanceof FeedListBaseFragment) {
            mGifManager = ((FeedListBaseFragment) glFragment).getGifManager();
        }
    }

    @NonNull
    @Override
    public List<ImageView> getTrackableImageViews() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40625, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<ImageView>) proxyResult.result;
        }
        // Returns an empty list before any media is bound, and skips items whose getImageView
        // returns null.
        List<ImageView> result = new ArrayList<>();
        if (mediaViewList != null) {
            for (FeedImageItem feedImageView : mediaViewList) {
                ImageView imageView = feedImageView.getImageView();
                if (imageView != null) {
                    result.add(imageView);
                }
            }
        }
        return result;
    }

    public abstract ExpandableTextView getTextView();
    public abstract View getRichContainer();
    public abstract List<FeedImageItem> getMediaViewList();

    @Override
    public void onFeedAuthorUserInfoEntityLoad(@Nullable UserInfoEntity userInfoEntity) {
        if (PatchProxy.proxy(new Object[]{userInfoEntity}, this, changeQuickRedirect, false, 40611, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onFeedAuthorUserInfoEntityLoad(userInfoEntity);
        if (userInfoEntity != null) {
            this.userInfoEntity = userInfoEntity;
        }
    }

    /**
     * 参于测算的view
     */
    @Override
    public View measureView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40615, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The rich container supplied by the subclass is the area measured for this item.
        return getRichContainer();
    }

    /**
     * 标记dynamic的view key
     */
    @NonNull
    @Override
    public String itemKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40616, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Combines a constant prefix, the adapter position and this holder's hashCode, so two
        // holders at the same position get different keys, and a holder's key changes when its
        // position changes.
        return Util.d("") + getAdapterPosition() + hashCode();
    }

    /**
     * 含gif时返回2，否则返回0
     */
    @Override
    public int itemType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40617, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // For example, media [jpg, gif] shown in [plain item, GifImageItem] gives type 2; media
        // [jpg, jpg] gives 0.
        if (hasGif()) {
            return 2;
        }
        return 0;
    }

    public boolean enablePlay() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40618, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return mGifManager != null && mGifManager.enablePlay();
    }

    private boolean isGifContentEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40619, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Dereferences both GIF lists, so they must already have been built by hasGif.
        return gifList.isEmpty() || gifViewList.isEmpty();
    }

    private boolean isGifContentNotInit() {
        return gifList == null || gifViewList == null;
    }

    private boolean isMediaContentNotInit() {
        return mediaList == null || mediaViewList == null;
    }

    public boolean hasGif() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40620, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Built at most once per loadRichData. Pairs are walked up to the shorter list's length,
        // and a pair is kept only when the Media is a GIF and its view is a GifImageItem. Example:
        // media [jpg, gif, gif] with views [A, B(GifImageItem)] gives gifList [gif] and
        // gifViewList [B]; the third GIF has no view and is dropped.
        if (isGifContentNotInit()) {
            gifList = new ArrayList<>();
            gifViewList = new ArrayList<>();
            if (mediaList != null && mediaViewList != null) {
                int size = mediaList.size();
                for (int i = 0; i < size; i++) {
                    if (i >= mediaViewList.size()) {
                        break;
                    }
                    Media ei = mediaList.get(i);
                    FeedImageItem ii = mediaViewList.get(i);
                    if (ei != null && ei.isGif() && (ii instanceof GifImageItem)) {
                        gifList.add(ei);
                        gifViewList.add((GifImageItem) ii);
                    }
                }
            }
        }
        if (isGifContentEmpty()) {
            return false;
        }
        boolean hasGif = false;
        // Only GIF media were added above, so any non-null entry makes this true.
        for (Media ei : gifList) {
            if (ei != null && ei.isGif()) {
                hasGif = true;
                break;
            }
        }
        return hasGif;
    }

    public void startPlayGif() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40621, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Playback needs a manager, bound media and a non-empty GIF list; the manager receives the
        // two index-aligned lists.
        if (mGifManager != null && !isMediaContentNotInit() && !isGifContentEmpty() && !gifList.isEmpty()) {
            mGifManager.startPlayGif(gifList, gifViewList);
        }
    }

    public void stopPlayGif() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mGifManager != null) {
            // Stopping is delegated entirely to the manager's release.
            mGifManager.release();
        }
    }

    /**
     * Subclasses return true to do their own media loading; onBindViewHolder then skips
     * loadRichData and the first-item auto-select.
     */
    public boolean overrideLoadRich() {
        return false;
    }

    public void loadRichData(Context context, final List<Media> medias, final List<FeedImageItem> imageItemV2s) {
        if (PatchProxy.proxy(new Object[]{context, medias, imageItemV2s}, this, changeQuickRedirect, false, 40623, new Class[]{Context.class, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rejects null or empty lists and any case with fewer media than views, so medias.get(i)
        // below stays in range for every view index; on rejection the previously stored lists stay
        // in place.
        if (medias == null
                || imageItemV2s == null
                || medias.isEmpty()
                || imageItemV2s.isEmpty()
                || medias.size() < imageItemV2s.size()) {
            return;
        }
        mediaList = medias;
        mediaViewList = imageItemV2s;
        // Clearing the GIF caches forces the next hasGif call to rebuild them from this binding.
        gifList = null;
        gifViewList = null;
        // The loop runs over the view count; media beyond the last view are not displayed but are
        // still passed to the image viewer on click.
        final int imagesSize = imageItemV2s.size();
        for (int i = 0; i < imagesSize; i++) {
            final int index = i;
            final Media media = medias.get(i);
            final FeedImageItem gridImageItemV2 = imageItemV2s.get(i);
            // On failure it returns false, leaving Glide's default handling; on success it sets
            // the bitmap itself and returns true, so Glide treats the target as already handled.
            RequestListener requestListener = new RequestListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40627, new Class[]{Bitmap.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return ((Boolean) proxyResult.result).booleanValue();
                    }
                    gridImageItemV2.getImageView().setImageBitmap(resource);
                    return true;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40628, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return ((Boolean) proxyResult.result).booleanValue();
                    }
                    // The generic callback casts the resource to Bitmap and delegates, so the
                    // loaded resource is expected to be a Bitmap.
                    return onResourceReady((Bitmap) resource, model, target, dataSource, isFirstResource);
                }
            };
            gridImageItemV2.load(media, requestListener);
            gridImageItemV2.setItemOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    ViewClickTracker.track(view);
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40629, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The click logs the picture click and a card click, then gathers each grid
                    // view's global on-screen rect for the viewer transition.
                    String pageId = PageUtils.findPageId(glFragment);
                    FeedLogger.logPictureClick(pageId, feedAuthorUserInfoEntity, feed, FeedContentUtil.getImageList(medias), index);
                    logCardImgClick();
                    ArrayList<Rect> rects = new ArrayList<>(imagesSize);
                    int currentPosition = index;
                    for (int i = 0; i < imagesSize; i++) {
                        FeedImageItem imageView = imageItemV2s.get(i);
                        // Items that are not Views add no rect, so rects can be shorter than
                        // imagesSize and their indices can shift against the image list.
                        if (imageView instanceof View) {
                            View v = (View) imageView;
                            Rect rect = Sdks.serviceMediaSdk.imagePicker().transitionHelper().getSingleViewRectGlobal(v);
                            rects.add(rect);
                        }
                    }
                    // The entrance label is chosen by whether the host context is a
                    // HomePageActivity.
                    final String entrance_home_page = (context instanceof HomePageActivity) ? Util.d("") : Util.d("");
                    ImageViewerParamSetter paramSetter = ImageViewerParamSetter.getInstance();
                    // The setter is a shared singleton, so it is reset first to keep parameters
                    // from an earlier viewer launch out of this one.
                    paramSetter.reset();
                    paramSetter.setCurrentPosition(currentPosition)
                            .setYixinImages(FeedContentUtil.getImageList(medias))
                            .setRects(rects)
                            .setFeedEntity(feed)
                            .setEntrance(entrance_home_page);

                    // Only a FeedAdapter can open the viewer; under any other adapter the click
                    // only logs.
                    if (getAdapter() instanceof FeedAdapter) {
                        ((FeedAdapter) getAdapter()).showImageViewer(paramSetter);
                    }
                }
            });
        }
    }

    @Override
    public void onSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Plays only when this card has a GIF and the manager allows playback.
        if (hasGif()) {
            if (enablePlay()) {
                startPlayGif();
            }
        }
    }

    @Override
    public void onUnselected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40613, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hasGif()) {
            stopPlayGif();
        }
    }

    @Override
    public void onBindViewHolder(FeedEntity feedEntity, List payload) {
        if (PatchProxy.proxy(new Object[]{feedEntity, payload}, this, changeQuickRedirect, false, 40614, new Class[]{FeedEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindViewHolder(feedEntity, payload);
        // Payload (partial) binds and null entities stop after the base bind; only a full bind
        // refreshes the text and media.
        if (!payload.isEmpty() || feedEntity == null) {
            return;
        }

        ExpandableTextView textContent = getTextView();
        textContent.setGlFragment(glFragment);
        FeedContent feedContent = feedEntity.getFeedContent();
        if (feedContent == null) {
            return;
        }
        // feedSpannableContent is prepared by the base class bind; an empty value hides the text
        // view.
        if (!TextUtils.isEmpty(feedSpannableContent)) {
            textContent.setVisibility(View.VISIBLE);
            textContent.setFeedLogInfo(feedEntity);
            textContent.setText(feedSpannableContent);
            textContent.setOnTouchListener(LinkMovement.getInstance());
        } else {
            textContent.setVisibility(View.GONE);
        }
        if (!overrideLoadRich()) {
            if (feedContent.body != null) {
                List<Media> medias = feedEntity.getFeedContent().body.medias;
                if (medias != null && !medias.isEmpty()) {
                    loadRichData(context, medias, getMediaViewList());
                }
                // The first item selects itself on bind so its GIFs can start without waiting for
                // a selection change.
                if (isFirstItem()) {
                    onSelected();
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(Object o, List payload) {
        if (PatchProxy.proxy(new Object[]{o, payload}, this, changeQuickRedirect, false, 40626, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The generic entry point casts to FeedEntity, so the adapter must supply FeedEntity
        // items.
        onBindViewHolder((FeedEntity) o, payload);
    }

    public void logCardImgClick () {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // clickType is set only when log info exists; card_click is called either way, with
        // possibly null info.
        FeedLogInfo logInfo = logFeedLogInfo();
        if (logInfo != null) {
            logInfo.clickType = Util.d("");
        }
        CardLogger.card_click(logInfo, PageUtils.findPageId(glFragment));
    }
}
