/*
 * Renders a feed item that reposts another feed. The outer entity's own text goes into content,
 * and the reposted feed (body.origin) is drawn inside repostContentLayout by loadRepostContent.
 * That method first hides every optional block and then shows the one that matches the origin's
 * type: image grid, video, single image, long text, comic, vote, equipment card or link. Autoplay
 * runs through the list callbacks onSelected, onUnselected, onPause, onResume and onRelease, which
 * read the visibility of playerLayout and imagesLayout to tell a video row from a GIF row. The
 * fields video, videoInfo, ccVideoInfo and realCloudMusicUrl are primed during binding by
 * initVideoInfo, read later by startPlayer and handleVideoInfo, and turned into a VideoCache by
 * playVideo.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cbg.EquipCardView;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.HolderFeedRepostLayoutV2Binding;
import com.netease.gl.compfeed.exoplayer.cache.MediaSourceProvider;
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager;
import com.netease.gl.compfeed.exoplayer.core.VideoCache;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener;
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper;
import com.netease.gl.compfeed.feed.LogTimer;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity;
import com.netease.gl.compfeed.feed.detail.activity.FeedVComicActivity;
import com.netease.gl.compfeed.feed.detail.view.FeedLinkCoverView;
import com.netease.gl.compfeed.feed.imagerviewer.page.FeedImageViewerActivity;
import com.netease.gl.compfeed.feed.list.GifManager;
import com.netease.gl.compfeed.feed.list.NetControlManager;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.compfeed.feed.list.adapter.NineImageAdapter;
import com.netease.gl.compfeed.feed.list.adapter.diff.DiffConstants;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemVoteViewNew;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.list.interfaces.IGifItem;
import com.netease.gl.compfeed.feed.list.interfaces.IVideoItem;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.IFeedCommission;
import com.netease.gl.compfeed.feed.list.sub.topic.TopicFeedListFragment;
import com.netease.gl.compfeed.feed.list.view.NineGridViewLegacy;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.log.VisitLocationLogHelper;
import com.netease.gl.compfeed.log.video.IVideoRecorder;
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder;
import com.netease.gl.compfeed.log.video.VideoFeedLogHolder;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.compfeed.widget.sudoku.CornerView;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.GlobalSettingHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyLink;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedProtoExt;
import com.netease.gl.servicefeed.feed.db.entity.FeedRecommendData;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直接转发
 */

public class FeedRepostHolder extends FeedCommonBaseViewHolder implements IVideoItem, IGifItem {
    /**
     * Consulted by the PatchProxy.proxy check at the top of most methods here. When that check
     * reports isSupported, the method returns at once, or returns the proxy's result, instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shows the outer feed's own text, taken from the base holder's feedSpannableContent, above
     * the reposted card.
     */
    private ExpandableTextView content;
    /**
     * Container of the reposted feed. Its background, padding and click listener are set again on
     * every full bind, depending on whether the origin is invalid, valid or neither.
     */
    private LinearLayout repostContentLayout;
    private ExpandableTextView repostContent;
    private ItemAdvertisingView repostAdvertisingView;

    //link
    private LinearLayout llLinkContentContainer;
    private TextView tvLinkText;
    private TextView tvLinkDesc;
    private FeedLinkCoverView ivLinkImg;

    /**
     * Single image shown for origin type 5. It is cleared in clearRepostContent so a reused row
     * does not show the previous picture while the new one loads.
     */
    private ImageView achievementImg;

    /**
     * Used for origin type 2. isGifMedia treats the row as a GIF row only while imagesLayout is
     * visible and this grid reports a GIF.
     */
    private NineGridViewLegacy gridLayoutImage;
    private ViewGroup imagesLayout;

    /**
     * Its visibility is the test used by isVideoMedia, and through it by itemType, measureView and
     * onSelected, to treat this row as a video row.
     */
    private RelativeLayout playerLayout;
    /**
     * Player view and cover for the reposted video. It is released before every new VideoCache is
     * attached in playVideo.
     */
    private DefaultVideoReceiver defaultVideoReceiver;
    private VideoCache videoCache;
    /**
     * Created lazily by getVideoInfo and reset to null by initVideoInfo, so each video bind starts
     * from a VideoInfo built from the current media.
     */
    private VideoInfo videoInfo;
    /**
     * Overlay for load errors and deleted videos, written by the video observers and
     * handleVideoInfo. It is hidden again by goneAllContentView on each full bind.
     */
    private TextView tvMediaState;
    private CornerView cornerTopLeft;
    private CornerView cornerTopRight;
    private CornerView cornerBottomLeft;
    private CornerView cornerBottomRight;
    private RelativeLayout longTextLayout;
    private TextView longText;
    private ImageView longTextImg;
    private CornerView ltCornerTopLeft;
    private CornerView ltCornerTopRight;
    private CornerView ltCornerBottomLeft;
    private CornerView ltCornerBottomRight;
    private ItemVoteViewNew itemVoteView;
    private RelativeLayout vcomicLayout;
    private ImageView vcomicImg;
    private LineSpaceExtraCompatTextView vcomicTitle;

    /**
     * LiveData started from startPlayer. onUnselected removes their observers for lifecycle and
     * empties the list, so a row that lost selection stops reacting to late results.
     */
    private LinkedList<LiveData> cleanOnDetach = new LinkedList<>();

    /**
     * Taken from the host in the constructor when the host is a FeedListBaseFragment; otherwise it
     * stays null.
     */
    private GifManager gifManager;
    private EquipCardView mEquipCardView;
    /**
     * First media of an origin of type 3, assigned in loadRepostContent after being reset to null
     * for every valid origin. For other types it stays null, which also makes
     * isVideoHasTitle(video) false while the repost text is laid out.
     */
    private Media video;
    /**
     * True while a content rebind requested by a diff payload is running. It is forwarded to the
     * vote view and set back to false at the end of onBindViewHolder.
     */
    private boolean needUploadContent;
    /**
     * Result of loadVideoInfo for the current video. It is cleared at the start of
     * loadRepostContent, filled by the bind-time or play-time observer, used by handleVideoInfo,
     * and passed to the video stream activity.
     */
    private CCVideoInfo ccVideoInfo;
    /**
     * Starts as the raw video.url in initVideoInfo and is overwritten by whatever
     * getRealCloudMusicVideoUrl delivers. An empty value makes startPlayer show the load error
     * instead of playing.
     */
    private String realCloudMusicUrl;

    public FeedRepostHolder(ViewGroup parent, GLFragment fragment,
                            IFeedAction action, int layoutId) {
        // The base class receives the fixed holder_feed_repost_layout_v2 layout, while the
        // caller's layoutId is passed on as a separate argument.
        super(parent, R.layout.holder_feed_repost_layout_v2, fragment, action, layoutId);

        if (fragment instanceof FeedListBaseFragment) {
            gifManager = ((FeedListBaseFragment) fragment).getGifManager();
        }
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class binds its own views and rootBinding first. Every lookup below casts
        // rootBinding to HolderFeedRepostLayoutV2Binding, so this holder depends on that exact
        // layout.
        super.findViews();

        content = ((HolderFeedRepostLayoutV2Binding) rootBinding).content;
        repostContentLayout = ((HolderFeedRepostLayoutV2Binding) rootBinding).repostContentLayout;
        repostContent = ((HolderFeedRepostLayoutV2Binding) rootBinding).repostContent;
        // The advertising view is switched to feed-card mode and given the selectable background
        // before any bind, and the same background is applied to its product view in
        // loadRepostContent.
        repostAdvertisingView = ((HolderFeedRepostLayoutV2Binding) rootBinding).repostAdvertisingView.setIsFeedCard(true);
        repostAdvertisingView.setBackgroundResource(R.drawable.sh_item_search_ad_selected);

        // The link card is an included layout, so its container and children are reached through
        // the nested llLinkContentContainer binding.
        llLinkContentContainer = ((HolderFeedRepostLayoutV2Binding) rootBinding).llLinkContentContainer.llLinkContentContainer;
        tvLinkText = ((HolderFeedRepostLayoutV2Binding) rootBinding).llLinkContentContainer.tvLinkText;
        tvLinkDesc = ((HolderFeedRepostLayoutV2Binding) rootBinding).llLinkContentContainer.tvLinkDesc;
        ivLinkImg = ((HolderFeedRepostLayoutV2Binding) rootBinding).llLinkContentContainer.ivLinkImg;

        achievementImg = ((HolderFeedRepostLayoutV2Binding) rootBinding).achievementImg;

        gridLayoutImage = ((HolderFeedRepostLayoutV2Binding) rootBinding).gridLayoutImage;
        imagesLayout = ((HolderFeedRepostLayoutV2Binding) rootBinding).layoutImages;

        playerLayout = ((HolderFeedRepostLayoutV2Binding) rootBinding).playerLayout;

        tvMediaState = ((HolderFeedRepostLayoutV2Binding) rootBinding).tvMediaState;

        defaultVideoReceiver = ((HolderFeedRepostLayoutV2Binding) rootBinding).glPlayerReceiver;

        cornerTopLeft = ((HolderFeedRepostLayoutV2Binding) rootBinding).cornerTopLeft;
        cornerTopRight = ((HolderFeedRepostLayoutV2Binding) rootBinding).cornerTopRight;
        cornerBottomLeft = ((HolderFeedRepostLayoutV2Binding) rootBinding).cornerBottomLeft;
        cornerBottomRight = ((HolderFeedRepostLayoutV2Binding) rootBinding).cornerBottomRight;

        longTextLayout = ((HolderFeedRepostLayoutV2Binding) rootBinding).longTextLayout;
        longText = ((HolderFeedRepostLayoutV2Binding) rootBinding).longText;
        longTextImg = ((HolderFeedRepostLayoutV2Binding) rootBinding).longTextImg;

        ltCornerBottomLeft = ((HolderFeedRepostLayoutV2Binding) rootBinding).ltCornerBottomLeft;
        ltCornerBottomRight = ((HolderFeedRepostLayoutV2Binding) rootBinding).ltCornerBottomRight;
        ltCornerTopLeft = ((HolderFeedRepostLayoutV2Binding) rootBinding).ltCornerTopLeft;
        ltCornerTopRight = ((HolderFeedRepostLayoutV2Binding) rootBinding).ltCornerTopRight;

        itemVoteView = ((HolderFeedRepostLayoutV2Binding) rootBinding).voteView;
        vcomicLayout = ((HolderFeedRepostLayoutV2Binding) rootBinding).vcomicLayout;
        vcomicImg = ((HolderFeedRepostLayoutV2Binding) rootBinding).vcomicImg;
        vcomicTitle = ((HolderFeedRepostLayoutV2Binding) rootBinding).vcomicTitle;
        mEquipCardView = ((HolderFeedRepostLayoutV2Binding) rootBinding).viewEquipCard;

        // The nine-grid receives the four corner views of the included corner layout. The video
        // and long-text blocks use their own corner sets, which loadRepostContent switches to
        // repost style per bind.
        gridLayoutImage.setCornerViews(((HolderFeedRepostLayoutV2Binding) rootBinding).includeCorner.vCornerTopLeft,
                ((HolderFeedRepostLayoutV2Binding) rootBinding).includeCorner.vCornerTopRight,
                ((HolderFeedRepostLayoutV2Binding) rootBinding).includeCorner.vCornerBottomLeft,
                ((HolderFeedRepostLayoutV2Binding) rootBinding).includeCorner.vCornerBottomRight);
        // Tags the root view with a LocationNode for page-location logging. The same root view is
        // later handed to VideoParamHelper before the video stream opens.
        PageLocationUtils.putInfo(((HolderFeedRepostLayoutV2Binding) rootBinding).getRoot(), new LocationNode(Util.d("")));
    }

    @Override
    public void onBindViewHolder(final FeedEntity entity, final List payloads) {
        if (PatchProxy.proxy(new Object[]{entity, payloads}, this, changeQuickRedirect, false, 40546, new Class[]{FeedEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // timeTag brackets the full bind between LogTimer.start and LogTimer.end.
        String timeTag = Util.d("");
        LogTimer.start(this, timeTag);

        // The base bind runs for every call, including partial updates, before this class decides
        // whether the repost card must be redrawn.
        super.onBindViewHolder(entity, payloads);

        // A partial update arrives as a Bundle in the first payload. Unless its
        // DIFF_FEED_UPDATE_CONTENT flag is true, the bind stops after the base class and leaves
        // the card as it is. An empty payload list always takes the full bind path.
        if (!payloads.isEmpty() && payloads.get(0) instanceof Bundle) {
            needUploadContent = ((Bundle) payloads.get(0)).getBoolean(DiffConstants.DIFF_FEED_UPDATE_CONTENT, false);
            if (!needUploadContent) {
                return;
            }
        }

        FeedContent originFeedContent = entity.getFeedContent();
        FeedContentBody body = originFeedContent.body;
        FeedEntity origin = null;
        if (body != null) {
            origin = body.origin;
        }
        // Without a body or an origin there is no reposted feed to draw, so nothing below runs.
        if (body == null || origin == null) {
            return;
        }

        // The outer text receives the fragment and feed log info before its text is set.
        // LinkMovement is attached as the touch listener, so the spans inside the text react to
        // taps.
        content.setGlFragment(glFragment);
        content.setText(feedSpannableContent);
        content.setFeedLogInfo(entity);
        content.setVisibility(View.VISIBLE);
        content.setOnTouchListener(LinkMovement.getInstance());

        adjustRepostContentMargin();

        // The argument order is origin first and outer entity second, which matches the feedEntity
        // and requestQueue parameters of loadRepostContent.
        loadRepostContent(origin, entity);

        LogTimer.end(this, timeTag);
        needUploadContent = false;
    }

    /**
     * Base click handling runs first. This override only adds the link card, which opens the link
     * of the reposted feed rather than anything from the outer feed.
     */
    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40571, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onClick(v);
        if (v.getId() == R.id.ll_link_content_container) {
            FeedEntity origin = null;
            // Each level is checked (outer feed, body, origin, origin body, link), so a click on a
            // row without an origin link does nothing here.
            if (feed != null && feed.getFeedContent().body != null) {
                origin = feed.getFeedContent().body.origin;
            }

            FeedContentBodyLink link = null;
            if (origin != null && origin.getFeedContent().body != null && origin.getFeedContent().body.link != null) {
                link = origin.getFeedContent().body.link;
            }

            if (context != null && link != null) {
                // The event carries the outer feed's id, plus a JSON string holding the origin
                // link's URL and title and the outer feed's body text. A JSONException is only
                // printed, and the event is still sent with whatever fields were added.
                IEventTracker.MapBuilder logDataMapBuilder = new IEventTracker.MapBuilder();
                logDataMapBuilder.put(Util.d(""), feed.getId());

                JSONObject linkLogJson = new JSONObject();
                try {
                    linkLogJson.put(Util.d(""), link.linkUrl);
                    linkLogJson.put(Util.d(""), link.linkTitle);
                    linkLogJson.put(Util.d(""), feed.getBodyText());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                logDataMapBuilder.put(Util.d(""), linkLogJson.toString());
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
                        logDataMapBuilder.build());

                // The web page opens after the tracking event, using the origin link's URL and
                // title.
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link.linkUrl, link.linkTitle);
            }
        }
    }

    private void adjustRepostContentMargin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40548, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (itemActionView != null) {
            itemActionView.adjustAtRepostHolder(false);
        }
    }

    /**
     * Redraws the reposted card, where feedEntity is the origin and requestQueue is the outer
     * feed. It clears ccVideoInfo, hides all blocks and drops old images. It then takes one of
     * three routes: invalid origin (deleted notice), valid origin (content by type), or anything
     * else (unsupported notice).
     */
    private void loadRepostContent(FeedEntity feedEntity, FeedEntity requestQueue) {
        if (PatchProxy.proxy(new Object[]{feedEntity, requestQueue}, this, changeQuickRedirect, false, 40552, new Class[]{FeedEntity.class, FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        ccVideoInfo = null;
        // goneAllContentView must run before the type switch, because isVideoMedia and isGifMedia
        // later read the visibilities it resets. Without it, a reused row could still count as a
        // video or GIF row.
        goneAllContentView();
        clearRepostContent();

        repostContent.setGlFragment(glFragment);

        // Deleted origin: a centred notice with 32dp top and 20dp bottom padding, no line spacing,
        // and the invalid background. Tapping the card shows a toast instead of opening details.
        if (feedEntity.isInvalidFeed()) {
            repostContent.setPadding(0, DisplayUtil.dip2px(context, 32), 0, DisplayUtil.dip2px(context, 20));
            repostContent.setText(glFragment.getContext().getString(R.string.sorry_feed_already_delete));
            repostContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            repostContent.setTextColor(Color.parseColor(Util.d("")));
            repostContent.setLineSpacing(0, 1);
            repostContentLayout.setBackgroundResource(R.drawable.bg_feed_repost_invalid);
            repostContentLayout.setPadding(0, 0, 0, 0);
            // This listener replaces whatever listener a previous bind of this row had set on the
            // container.
            repostContentLayout.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40578, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast(context, context.getString(R.string.feed_already_delete));
            });
            repostAdvertisingView.setVisibility(View.GONE);

        } else if (feedEntity.isValidFeed()) {
            // Valid origin: the notice styling is undone. A text-only feed may show up to 6 lines
            // and any other type up to 3, leaving room for its media block.
            repostContent.setPadding(0, DisplayUtil.dip2px(context, 0), 0, DisplayUtil.dip2px(context, 0));
            repostContent.setLineSpacing(DisplayUtil.dip2px(context, 8), 1);
            repostContent.setGravity(Gravity.LEFT);
            repostContent.setMaxLine(feedEntity.isTextFeed() ? 6 : 3);

            repostContentLayout.setBackgroundColor(context.getResources().getColor(R.color.feed_comment_sub_content_bg));
            repostContentLayout.setPadding(DisplayUtil.dip2px(context, 16), DisplayUtil.dip2px(context, 12),
                    DisplayUtil.dip2px(context, 16), 0);

            FeedContent fc = feedEntity.getFeedContent();
            Media media = null;
            video = null;
            // Only the first media decides whether the type switch runs. An origin with a null or
            // empty media list skips straight to the vote, link and text parts.
            List<Media> medias = fc.body.medias;
            if (medias != null && !medias.isEmpty()) {
                media = medias.get(0);
            }
            if (media != null) {
                // The switch keys on the origin's type: 2 nine-grid, 3 video, 5 single image, 6
                // long text, 8 comic cover. Any other type shows no media block here.
                switch (feedEntity.getType()) {
                    case 2:
                        imagesLayout.setVisibility(View.VISIBLE);
                        // At most nine pictures reach the adapter (see protectLimitMaxNicePic), so
                        // tap positions index into that limited list.
                        final NineImageAdapter adapter = new NineImageAdapter(context, protectLimitMaxNicePic(medias));
                        gridLayoutImage.setAdapter(adapter);
                        // Image tap: logs the picture click, collects the on-screen rectangle of
                        // each grid view for the viewer transition, then fills the shared
                        // ImageViewerParamSetter and starts the viewer at the tapped position.
                        gridLayoutImage.setListener((position, views) -> {
                            if (PatchProxy.proxy(new Object[]{adapter, position, views}, this, changeQuickRedirect, false, 40576,
                                    new Class[]{NineImageAdapter.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            FeedLogger.logPictureClick(PageUtils.findPageId(glFragment),feedAuthorUserInfoEntity,feed,FeedContentUtil.getImageList(adapter.getData()),position);

                            // The initial capacity of 9 matches the grid limit; the list still
                            // grows if views holds more.
                            ArrayList<Rect> rects = new ArrayList<>(9);
                            for (int i = 0; i < views.size(); i++) {
                                View imageView = views.get(i);
                                Rect rec = Sdks.serviceMediaSdk.imagePicker().transitionHelper()
                                        .getSingleViewRectGlobal(imageView);
                                rects.add(rec);
                            }

                            final ImageViewerParamSetter paramSetter = ImageViewerParamSetter.getInstance();
                            // The setter is a shared instance, so reset clears values left from an
                            // earlier viewer launch before the new position, images, rects and
                            // feed are set.
                            paramSetter.reset();
                            paramSetter.setCurrentPosition(position)
                                    .setYixinImages(FeedContentUtil.getImageList(adapter.getData()))
                                    .setRects(rects)
                                    .setFeedEntity(feed)
                                    .setEntrance(Util.d(""));

                            FeedImageViewerActivity.start(context, glFragment, paramSetter);
                        });
                        break;
                    case 3:
                        // video must be assigned before initVideoInfo, which reads video.text,
                        // video.ccVideoInfoUrl and video.url.
                        this.video = media;
                        initVideoInfo();
                        // Both the video corners and the long-text corners are switched to repost
                        // style per bind, because the same views also serve non-repost states in
                        // their own classes.
                        cornerTopLeft.setRepost(true);
                        cornerTopRight.setRepost(true);
                        cornerBottomLeft.setRepost(true);
                        cornerBottomRight.setRepost(true);
                        playerLayout.setVisibility(View.VISIBLE);
                        // The cover hides its controls and keeps only the duration plus loading,
                        // pause and play icons. tvVideoTime from this layout is passed in as its
                        // time tip.
                        defaultVideoReceiver.getCoverView().hideControlView();
                        defaultVideoReceiver.getCoverView().setEnableVideoTime(true);
                        defaultVideoReceiver.getCoverView().setCoverColor(R.drawable.shape_player_cover_bg);
                        defaultVideoReceiver.getCoverView().setLoadingStatusIcon(R.drawable.ic_common_loading_small);
                        defaultVideoReceiver.getCoverView().setPauseStatusIcon(R.drawable.video_pause);
                        defaultVideoReceiver.getCoverView().setPlayStatusIcon(R.drawable.video_play);
                        defaultVideoReceiver.getCoverView().replaceVideoTimeTip(
                                ((HolderFeedRepostLayoutV2Binding) rootBinding).tvVideoTime);
                        // getVideoInfo builds a fresh VideoInfo from video here, because
                        // initVideoInfo has just set the cached one to null.
                        defaultVideoReceiver.initVideoInfo(getVideoInfo(video));

                        // Only cover taps react: back and full-screen requests return false, and
                        // control visibility changes are ignored. Tapping the cover or the
                        // receiver opens the vertical video stream.
                        defaultVideoReceiver.getCoverView().setCoverListener(new CoverListener() {
                            @Override
                            public boolean onBack() {
                                return false;
                            }

                            @Override
                            public void onControlVisible(boolean controlViewVisible) {

                            }

                            @Override
                            public boolean onFullScreen(boolean isFullScreen) {
                                return false;
                            }

                            @Override
                            public void onCoverClick() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40581, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                startVideoStreamActivity();
                            }
                        });

                        // The media's own width and height choose between the wide and the
                        // portrait card size.
                        asyncVideoAndCoverLayout(video.width, video.height);
                        defaultVideoReceiver.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40582, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                startVideoStreamActivity();
                            }
                        });
                        break;
                    case 5:
                        // The single image loads from media.url. A tap hands the origin, the media
                        // and the tapped view to readSingleImage.
                        achievementImg.setVisibility(View.VISIBLE);
                        GLImageLoader.build(glFragment)
                                .displayFeedImage(media.url, 0)
                                .into(achievementImg);
                        final Media finalMedia1 = media;
                        achievementImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40583, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                FeedContentUtil.readSingleImage(context, feedEntity, finalMedia1, v);
                            }
                        });
                        break;
                    case 6:
                        ltCornerTopLeft.setRepost(true);
                        ltCornerTopRight.setRepost(true);
                        ltCornerBottomLeft.setRepost(true);
                        ltCornerBottomRight.setRepost(true);
                        longTextLayout.setVisibility(View.VISIBLE);
                        GLImageLoader.build(glFragment)
                                .displayFeedImage(media.url, 0)
                                .into(longTextImg);
                        longTextLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40584, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // reqId falls back to an empty string when the outer feed has no
                                // proto extension. It is read from the outer feed, while the
                                // origin is the feed that gets opened.
                                FeedProtoExt feedProtoExt = feed.feedProtoExt;
                                String reqId = feedProtoExt != null ? feedProtoExt.getReqId() : "";
                                FeedDetailActivityVM.start(context, feedEntity,
                                        Util.d(""), reqId, null, FeedListBaseUtils.isCircleTabFragment(glFragment),
                                        FeedLongTextActivity.class);
                                // The long-text view is logged only when the host is a
                                // FeedListBaseFragment. Both branches log the page id and the
                                // origin id.
                                if (glFragment instanceof FeedListBaseFragment) {
                                    if (glFragment instanceof TopicFeedListFragment) {
                                        int type = ((TopicFeedListFragment) glFragment).getTopicTabInfo().listType;
                                        FeedLogger.log_view_longfeed(PageUtils.findPageId(glFragment), feedEntity.getId());
                                    } else {
                                        FeedLogger.log_view_longfeed(PageUtils.findPageId(glFragment), feedEntity.getId());
                                    }
                                }
                            }
                        });
                        String title = fc.body.title;
                        longText.setText(context.getResources().
                                getString(R.string.title_long_text, title));
                        break;
                    case 8:
                        vcomicLayout.setVisibility(View.VISIBLE);
                        String title2 = fc.body.title;
                        vcomicTitle.setText(title2);
                        // A comic tap opens the origin in FeedVComicActivity, with the same reqId
                        // fallback as the long-text card.
                        vcomicLayout.setOnClickListener(v -> {
                            ViewClickTracker.trackClick(v);
                            if (PatchProxy.proxy(new Object[]{feedEntity, v}, this, changeQuickRedirect, false, 40575, new Class[]{FeedEntity.class, View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            FeedProtoExt feedProtoExt = feed.feedProtoExt;
                            String reqId = feedProtoExt != null ? feedProtoExt.getReqId() : "";
                            FeedDetailActivityVM.start(context, feedEntity,
                                    Util.d(""), reqId, null,
                                    FeedListBaseUtils.isCircleTabFragment(glFragment), FeedVComicActivity.class);
                        });
                        GLImageLoader.build(glFragment)
                                .displayFeedImage(media.cover, 10)
                                .into(vcomicImg);

                        break;
                }
            }

            // The vote and equipment cards exclude each other, and the vote check is tested first.
            // The vote view is bound with the outer feed and the current needUploadContent flag.
            if (feedEntity.isVoteType()) {
                itemVoteView.setVisibility(View.VISIBLE);
                itemVoteView.bindData(requestQueue, glFragment, context, viewModel, disposableList,
                        actionListener, needUploadContent);
                itemVoteView.setRepostStyle();
            } else if (feedEntity.isCbgEquipType()) {
                mEquipCardView.setVisibility(View.VISIBLE);
                mEquipCardView.bindData(feedEntity);
            }

            // A link card appears whenever the origin body carries a link, in addition to any
            // media block chosen above. Its clicks go to this holder's onClick.
            if (fc.body.link != null) {

                ivLinkImg.setImageResource(R.drawable.feed_link_logo);
                llLinkContentContainer.setOnClickListener(this);
                llLinkContentContainer.setBackgroundResource(R.drawable.se_feed_repost_link_bg);
                llLinkContentContainer.setVisibility(View.VISIBLE);
                FeedLinkHolder.displayFeedLink(context, fc.body.link, tvLinkText, tvLinkDesc, ivLinkImg);
            } else {
                llLinkContentContainer.setVisibility(View.GONE);
            }


            // The repost text is built in order: the @nick prefix span, a short string whose
            // characters 0 to 2 take the at color, then the origin body processed by getGlContent.
            SpannableStringBuilder repostSpannableBuilder = new SpannableStringBuilder();
            // This is a lookup that returns at once. When it yields null, the text is built later
            // from queryUserInfoAsync instead.
            UserInfoEntity rqRepostUserInfoEntity = viewModel.queryUserInfo(feedEntity.getUid());

            repostAdvertisingView.setData(feedEntity, glFragment);
            repostAdvertisingView.setProductViewBackground(R.drawable.sh_item_search_ad_selected);

            if (rqRepostUserInfoEntity != null) {
                repostSpannableBuilder.append(FeedContentUtil.getPrefixAtNickSpannable(
                        feed,
                        glFragment,
                        itemView.getContext(),
                        rqRepostUserInfoEntity.getNick(),
                        rqRepostUserInfoEntity.getNick(),
                        rqRepostUserInfoEntity.getUid(),
                        R.color.feed_at_color));

                SpannableString s = new SpannableString(Util.d(""));
                s.setSpan(new ForegroundColorSpan(SkinUtils.getColor(context, R.color.feed_at_color)),
                        0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                repostSpannableBuilder.append(s);

                if (fc.body == null) {
                    fc.body = new FeedContentBody();
                }
                String bodyText = fc.body.getText();
                // For type 9 with a non-null first media, the media's audio tag text is appended
                // to the body. An audio repost therefore has text to process even when its body
                // text is empty.
                if(feedEntity.getType() == 9 && CollectionUtil.isFirstItemNotNull(fc.body.medias)){
                    bodyText += Util.d("") + fc.body.medias.get(0).toAudioTagText();
                }
                if (!TextUtils.isEmpty(bodyText)) {
                    // In a topic list the body is masked with createTopicMask for that topic's
                    // name; elsewhere createDefaultMask is used. hookSource runs before
                    // getGlContent, and pair.first is the styled text that gets shown.
                    FeedClientContent clientContent = new FeedClientContent.Builder()
                            .fragment(glFragment)
                            .context(context)
                            .source(new SpannableString(bodyText))
                            .mask(glFragment instanceof TopicFeedListFragment ?
                                    FeedContentUtil.createTopicMask(((TopicFeedListFragment) glFragment).getTopicName()) :
                                    FeedContentUtil.createDefaultMask())
                            .contentClickColorId(R.color.feed_at_color)
                            .linkDrawableId(R.drawable.ic_feed_link_icon)
                            .isMediaTagClickable(true)
                            .isLinkTagShowTitle(true)
                            .feedEntity(feedEntity)
                            .build();
                    clientContent.hookSource(context, viewModel, feedEntity);
                    Pair pair = FeedContentUtil.getGlContent(clientContent);

                    // When the video has its own text, the processed body goes into mediaContent
                    // beside the player instead of the repost text. For non-video origins video is
                    // null, so the body joins the repost text.
                    if (isVideoHasTitle(video)) {
                        ((HolderFeedRepostLayoutV2Binding) rootBinding).mediaContent.setText((CharSequence) pair.first);
                        ((HolderFeedRepostLayoutV2Binding) rootBinding).mediaContent.setVisibility(View.VISIBLE);
                    } else {
                        ((HolderFeedRepostLayoutV2Binding) rootBinding).mediaContent.setVisibility(View.GONE);
                        repostSpannableBuilder.append((CharSequence) pair.first);
                    }
                }
                repostContent.setVisibility(View.VISIBLE);
                repostContent.setText(repostSpannableBuilder);
                repostContent.setFeedLogInfo(feedEntity);
                repostContent.setOnTouchListener(LinkMovement.getInstance());

            } else {
                // User not cached: the text is assembled when queryUserInfoAsync delivers,
                // observed on the activity's lifecycle. repostSpannableBuilder is captured and
                // appended to at that point, and a null user hides the repost text.
                viewModel.queryUserInfoAsync(feedEntity.getUid())
                        .observe((GLActivity) context, new Observer<UserInfoEntity>() {
                            @Override
                            public void onChanged(@Nullable UserInfoEntity rqRepostUserInfoEntity) {
                                if (PatchProxy.proxy(new Object[]{rqRepostUserInfoEntity}, this, changeQuickRedirect, false, 40585, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (rqRepostUserInfoEntity != null) {
                                    // On this path the displayed name comes from
                                    // getUserNameCompat, while the nick is still passed as the
                                    // second name argument.
                                    repostSpannableBuilder.append(FeedContentUtil.getPrefixAtNickSpannable(
                                            feed,
                                            glFragment,
                                            itemView.getContext(),
                                            Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(rqRepostUserInfoEntity),
                                            rqRepostUserInfoEntity.getNick(),
                                            rqRepostUserInfoEntity.getUid(),
                                            R.color.feed_at_color));

                                    SpannableString s = new SpannableString(Util.d(""));
                                    s.setSpan(new ForegroundColorSpan(SkinUtils.getColor(context, R.color.feed_at_color)),
                                            0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    repostSpannableBuilder.append(s);

                                    String text = fc.body.getText();
                                    if(feedEntity.getType() == 9 && CollectionUtil.isFirstItemNotNull(fc.body.medias)){
                                        text += Util.d("") + fc.body.medias.get(0).toAudioTagText();
                                    }
                                    if (!TextUtils.isEmpty(text)) {
                                        FeedClientContent clientContent = new FeedClientContent.Builder()
                                                .fragment(glFragment)
                                                .context(context)
                                                .source(new SpannableString(text))
                                                .mask(glFragment instanceof TopicFeedListFragment ?
                                                        FeedContentUtil.createTopicMask(((TopicFeedListFragment) glFragment).getTopicName()) :
                                                        FeedContentUtil.createDefaultMask())
                                                .contentClickColorId(R.color.feed_at_color)
                                                .linkDrawableId(R.drawable.ic_feed_link_icon)
                                                .isMediaTagClickable(true)
                                                .isLinkTagShowTitle(true)
                                                .feedEntity(feedEntity)
                                                .build();
                                        clientContent.hookSource(context, viewModel, feedEntity);
                                        Pair pair = FeedContentUtil.getGlContent(clientContent);

                                        if (isVideoHasTitle(video)) {
                                            ((HolderFeedRepostLayoutV2Binding) rootBinding).mediaContent.setText((CharSequence) pair.first);
                                            ((HolderFeedRepostLayoutV2Binding) rootBinding).mediaContent.setVisibility(View.VISIBLE);
                                            ((HolderFeedRepostLayoutV2Binding) rootBinding).mediaContent.setOnTouchListener(LinkMovement.getInstance());
                                        } else {
                                            ((HolderFeedRepostLayoutV2Binding) rootBinding).mediaContent.setVisibility(View.GONE);
                                            repostSpannableBuilder.append((CharSequence) pair.first);
                                        }
                                    }
                                    repostContent.setVisibility(View.VISIBLE);
                                    repostContent.setText(repostSpannableBuilder);
                                    repostContent.setOnTouchListener(LinkMovement.getInstance());

                                } else {
                                    repostContent.setVisibility(View.GONE);
                                }
                            }
                        });
            }

            // A tap elsewhere on a valid card opens the origin's detail page by id and uid.
            repostContentLayout.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{feedEntity, v}, this, changeQuickRedirect, false, 40574, new Class[]{FeedEntity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }

                FeedDetailActivityVM.start(context, feedEntity.getId(), feedEntity.getUid(), 0, false,
                        Util.d(""), null, FeedListBaseUtils.isCircleTabFragment(glFragment));
            });
            // Right after binding, the first adapter item calls onSelected itself if it shows a
            // GIF or video. This relies on the visibilities set earlier in this method.
            if (isFirstItem() && (isGifMedia() || isVideoMedia())) {
                onSelected();
            }

        } else {
            // 错误的转发feed
            int padding = DisplayUtil.dip2px(context, 32);
            // Unsupported origin: same notice style as the deleted case, but with 32dp side
            // padding as well. A tap still opens the origin's detail page.
            repostContent.setPadding(padding, padding, padding, DisplayUtil.dip2px(context, 20));
            repostContent.setLineSpacing(DisplayUtil.dip2px(context, 0), 1);
            repostContent.setText(glFragment.getContext().getString(R.string.sorry_feed_unsupport));
            repostContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            repostContent.setTextColor(Color.parseColor(Util.d("")));
            repostContentLayout.setBackgroundResource(R.drawable.bg_feed_repost_invalid);
            repostContentLayout.setPadding(0, 0, 0, 0);
            repostContentLayout.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{feedEntity, v}, this, changeQuickRedirect, false, 40577, new Class[]{FeedEntity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }

                FeedDetailActivityVM.start(context, feedEntity.getId(), feedEntity.getUid(), FeedListBaseUtils.isCircleTabFragment(glFragment));
            });
            repostAdvertisingView.setVisibility(View.GONE);
        }

    }

    /**
     * Hides every optional block of the card. tvMediaState is included so an error text from a
     * previous video does not carry over into the new bind.
     */
    private void goneAllContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        llLinkContentContainer.setVisibility(View.GONE);
        achievementImg.setVisibility(View.GONE);
        playerLayout.setVisibility(View.GONE);
        imagesLayout.setVisibility(View.GONE);
        tvMediaState.setVisibility(View.GONE);
        longTextLayout.setVisibility(View.GONE);
        itemVoteView.setVisibility(View.GONE);
        vcomicLayout.setVisibility(View.GONE);
        repostAdvertisingView.setVisibility(View.GONE);
        mEquipCardView.setVisibility(View.GONE);
    }

    /**
     * Sizes defaultVideoReceiver from the shorter window side minus 32dp. Missing sizes, landscape
     * and square media get a full-width card in a 343:193 ratio; portrait media get a 3:4 card
     * whose height follows 343:240.
     */
    private void asyncVideoAndCoverLayout(final int w, final int h) {
        if (PatchProxy.proxy(new Object[]{w, h}, this, changeQuickRedirect, false, 40556, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taking the smaller of window width and height gives the same card size in either
        // orientation.
        final int screenWidth = Math.min(DisplayUtil.getWindowWidth(context),
                DisplayUtil.getWindowHeight(context));
        final int padding = DisplayUtil.dip2px(context, 32);

        final int CARD_WIDTH_STRETCH = 343;
        final int CARD_WIDTH_SHRINK = 180;
        final int CARD_HEIGHT_SHRINK = 240;

        // 尺寸缺失或横版
        if (w == 0 || h == 0 || w >= h) {

            // Example: a 1080px shorter side and 96px padding give 984 available pixels, so the
            // height is 984 * 193 / 343 = 553.
            int height = (screenWidth - padding) * 193 / CARD_WIDTH_STRETCH;
            defaultVideoReceiver.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            defaultVideoReceiver.getLayoutParams().height = height;

        } else {
            //竖版图
            int height = (screenWidth - padding) * CARD_HEIGHT_SHRINK / CARD_WIDTH_STRETCH;
            // Evaluated left to right, with 984 available: the height is 984 * 240 / 343 = 688,
            // and the width is 688 * 180 / 240 = 516.
            int width = (screenWidth - padding) * CARD_HEIGHT_SHRINK / CARD_WIDTH_STRETCH
                    * CARD_WIDTH_SHRINK / CARD_HEIGHT_SHRINK;
            defaultVideoReceiver.getLayoutParams().height = height;
            defaultVideoReceiver.getLayoutParams().width = width;

        }

        // zoom resize mode
        defaultVideoReceiver.setResizeMode(4);

    }

    /**
     * True only for a non-null media with non-empty text. It decides both whether the title above
     * the player shows and whether the body text goes into mediaContent.
     */
    public boolean isVideoHasTitle(Media media) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{media}, this, changeQuickRedirect, false, 40554, new Class[]{Media.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (media != null && !TextUtils.isEmpty(media.text)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the vertical video stream for the outer feed. It continues from the receiver's current
     * position, reuses ccVideoInfo and lets the stream fetch more items.
     */
    private void startVideoStreamActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40551, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // query is filled only when the host implements IFeedCommission; otherwise it stays null.
        String query = null;
        if (glFragment instanceof IFeedCommission) {
            query = ((IFeedCommission) glFragment).getQueryString();
        }

        boolean isFromCircle =
                FeedListBaseUtils.isCircleTabFragment(glFragment);
        boolean isFromGroup = feed != null && !TextUtils.isEmpty(feed.getGroupId());
        String squareId = null;
        // Circle-tab hosts and feeds with a group id use the last game square id from the square
        // cache. Other feeds use their own squareId, which stays null when feed is null.
        if (isFromCircle || isFromGroup) {
            squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
        } else {
            if (feed != null) {
                squareId = feed.getSquareId();
            }
        }

        // Video parameters are pushed with this row's root view before the stream activity is
        // built and started.
        VideoParamHelper.INSTANCE.pushVideoParam(((HolderFeedRepostLayoutV2Binding) rootBinding).getRoot());
        new GlVideoStreamActivityV2.Builder()
                .setFeedEntity(feed)
                .setFromVideoProgress(defaultVideoReceiver.getCurrentPosition())
                .setCcVideoInfo(ccVideoInfo)
                .setFetchMore(true)
                .setFromPageKey(PageUtils.getPageKey(glFragment))
                .setQuery(query)
                .setFeedDetailEntrance(Util.d(""))
                .setFromCircle(isFromCircle)
                .setSquareId(squareId)
                .startVideoStream(context);
    }

    /**
     * Drops the grid's images and pending image requests, then empties the remaining image views
     * through clearRepostContent.
     */
    @Override
    public void onViewRecycled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40547, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewRecycled();
        if (gridLayoutImage != null) {
            gridLayoutImage.clearImageView();
            gridLayoutImage.clearImageViewRequest();
        }

        clearRepostContent();
    }

    /**
     * Empties every image-bearing block of the card. Each view is null-checked, so it can run from
     * onViewRecycled and from loadRepostContent with whatever views are present.
     */
    private void clearRepostContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40550, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (gridLayoutImage != null) {
            gridLayoutImage.clearImageView();
        }
        if (defaultVideoReceiver != null) {
            defaultVideoReceiver.getCoverView().clearCover();
        }
        if (achievementImg != null) {
            achievementImg.setImageDrawable(null);
        }
        if (longTextImg != null) {
            longTextImg.setImageDrawable(null);
        }
        if (vcomicImg != null) {
            vcomicImg.setImageDrawable(null);
        }
        if (ivLinkImg != null) {
            ivLinkImg.setImageDrawable(null);
        }
    }

    /**
     * Starts playback of url in this row. It returns on a null or empty url, stores the url in the
     * cached VideoInfo and builds an autoplay logger. It then releases the receiver, wraps the
     * VideoInfo and receiver in a new VideoCache, and starts it on a player obtained from
     * GLVideoPlayerManager for this holder's hashCode.
     */
    public void playVideo(final String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 40559, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // getVideoInfo returns the cached instance, so the url lands in the same VideoInfo the
        // receiver was initialised with during binding.
        getVideoInfo(video).url = url;
        IVideoRecorder recorder = NetworkQualityRecorder.create(context);

        // mediaNew carries only the new url and the duration, for the log holder. It stays null
        // when video is null.
        Media mediaNew = null;
        if (video != null) {
            mediaNew = new Media();
            mediaNew.url = url;
            mediaNew.duration = video.duration;
        }
        DefaultPlayerLogger playLogger = new DefaultPlayerLogger.Builder()
                .videoRecorder(recorder)
                .videoFeedLogHolder(createVideoLogHolder(true, mediaNew))
                .build();
        // The receiver is released before the new cache is built and attached to it.
        defaultVideoReceiver.release();
        videoCache = new VideoCache.Builder()
                .build(getVideoInfo(video), defaultVideoReceiver.getPlayerReceiver(), playLogger);
        defaultVideoReceiver.setVideoCache(videoCache);

        GLVideoPlayerManager.INSTANCE.getIdleInstanceOrHijackOne(hashCode())
                .startVideo(videoCache);
    }

    /**
     * Pause, resume and release from the host are forwarded to the receiver when it exists.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (defaultVideoReceiver != null) {
            defaultVideoReceiver.pause();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (defaultVideoReceiver != null) {
            defaultVideoReceiver.restore();
        }
    }

    @Override
    public void onRelease() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40562, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (defaultVideoReceiver != null) {
            defaultVideoReceiver.release();
        }
    }

    /**
     * Autoplay entry. A video row needs a non-empty video.url, the serviceGreymodeSdk switch off,
     * isTeenMode false, auto play allowed by GlobalSettingHelper, and approval from
     * NetControlManager. A GIF row plays when gifManager allows it.
     */
    @Override
    public void onSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40563, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isVideoMedia()) {
            if (video == null || TextUtils.isEmpty(video.url)) {
                return;
            }

            if (Sdks.serviceGreymodeSdk.isSwitchOpen() || isTeenMode()) {
                return;
            }

            if (GlobalSettingHelper.isForbidAutoPlay()) {
                return;
            }
            if (NetControlManager.enablePlayVideo(context)) {
                startPlayer();
            }
        } else if (isGifMedia()) {
            if (gifManager.enablePlay()) {
                gridLayoutImage.startPlayGif(gifManager);
            }
        }
    }

    /**
     * Pauses the video and resets its cover, detaches every observer in cleanOnDetach, and stops
     * the grid's GIFs if the grid is showing one.
     */
    @Override
    public void onUnselected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (video != null && defaultVideoReceiver != null) {
            defaultVideoReceiver.pause();
            defaultVideoReceiver.getCoverView().resetCover();
        }
        // The observers are removed per LiveData for lifecycle, which releases all observers
        // registered with that owner, not just the ones added in startPlayer.
        for (LiveData feedList : cleanOnDetach) {
            feedList.removeObservers(lifecycle);
        }
        cleanOnDetach.clear();
        if (imagesLayout.getVisibility() == View.VISIBLE && gridLayoutImage.hasGif()) {
            gridLayoutImage.stopPlayGif(gifManager);
        }
    }

    /**
     * Resolves the final URL and calls playVideo. Cloud music videos go through the real-URL
     * lookup; videos with a ccVideoInfoUrl go through CCVideoInfo; all others play video.url
     * directly.
     */
    private void startPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40557, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (feed.isCloudMusicVideo() && video.isCloudMusicUrl()) {
            // An empty realCloudMusicUrl shows the load error. playVideo("") then returns at its
            // empty check, so nothing plays.
            if (TextUtils.isEmpty(realCloudMusicUrl)) {
                tvMediaState.setText(R.string.video_load_error);
                tvMediaState.setVisibility(View.VISIBLE);
                playVideo("");
            } else {
                // When video.url still equals realCloudMusicUrl, the real URL is requested again
                // and playback starts in the observer. Otherwise video.url is played as it stands.
                if (TextUtils.equals(video.url, realCloudMusicUrl)) {
                    LiveData<String> rcvl = viewModel.getRealCloudMusicVideoUrl(video.url);
                    rcvl.observe(lifecycle, new Observer<String>() {
                        @Override
                        public void onChanged(@Nullable String url) {
                            if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 40591, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            realCloudMusicUrl = url;
                            video.url = url;
                            getVideoInfo(video).url = url;
                            if (TextUtils.isEmpty(url)) {
                                tvMediaState.setText(R.string.video_load_error);
                                tvMediaState.setVisibility(View.VISIBLE);
                            } else {
                                tvMediaState.setVisibility(View.GONE);
                                playVideo(video.url);
                            }
                        }
                    });
                    // Registered in cleanOnDetach so onUnselected stops this lookup's observer.
                    cleanOnDetach.add(rcvl);
                } else {
                    tvMediaState.setVisibility(View.GONE);
                    playVideo(video.url);
                }
            }
        } else {
            if (TextUtils.isEmpty(video.ccVideoInfoUrl)) {
                playVideo(video.url);
            } else {
                // ccVideoInfo may already have been filled by the observer started in
                // initVideoInfo, in which case no second request is made.
                if (ccVideoInfo != null) {
                    // 缓存完成接口直接处理
                    handleVideoInfo();
                } else {
                    LiveData<GLResult<CCVideoInfo>> ld =
                            viewModel.getGlobalRepos().getUserRepos().getFeedRepo()
                                    .loadVideoInfo(video.ccVideoInfoUrl);
                    ld.observe(lifecycle, new Observer<GLResult<CCVideoInfo>>() {
                        @Override
                        public void onChanged(@Nullable GLResult<CCVideoInfo> result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 40593, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A missing result or payload shows the load error. playVideo(null)
                            // returns at its empty check, so no player is started.
                            if (result == null || result.getSpecific() == null) {
                                tvMediaState.setText(R.string.video_load_error);
                                tvMediaState.setVisibility(View.VISIBLE);
                                playVideo(null);
                                return;
                            }
                            ccVideoInfo = result.getSpecific();
                            handleVideoInfo();
                        }
                    });
                    // Registered in cleanOnDetach, like the cloud music lookup, so the result is
                    // ignored once the row is unselected.
                    cleanOnDetach.add(ld);
                }
            }
        }
    }

    /**
     * Expects ccVideoInfo to be set. A state below 6 shows the deleted notice and skips playback.
     * Otherwise MediaSourceProvider.getUrl chooses the url from ccVideoInfo, given video.url or an
     * empty string.
     */
    private void handleVideoInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ccVideoInfo.state < 6) {
            tvMediaState.setText(R.string.video_has_been_deleted);
            tvMediaState.setVisibility(View.VISIBLE);
        } else {
            tvMediaState.setVisibility(View.GONE);
            String videoUrl = video != null ? video.url : "";
            playVideo(MediaSourceProvider.getUrl(ccVideoInfo, videoUrl));
        }
    }

    /**
     * Prepares video state during binding: clears videoInfo, shows or hides the media title, and
     * starts the CCVideoInfo and cloud-music URL lookups. Their observers go to the base class
     * list willRecycleAsyncCalls, not to cleanOnDetach, so onUnselected leaves them attached.
     */
    private void initVideoInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        videoInfo = null;
        if (isVideoHasTitle(video)) {
            ((HolderFeedRepostLayoutV2Binding) rootBinding).mediaTitle.setText(video.text);
            ((HolderFeedRepostLayoutV2Binding) rootBinding).mediaTitle.setVisibility(View.VISIBLE);
        } else {
            ((HolderFeedRepostLayoutV2Binding) rootBinding).mediaTitle.setVisibility(View.GONE);
        }
        // With a ccVideoInfoUrl, the info is fetched during binding. tvMediaState can then show
        // the deleted notice before any playback, and startPlayer can reuse the stored
        // ccVideoInfo.
        if (video.ccVideoInfoUrl != null) {
            LiveData<GLResult<CCVideoInfo>> ld =
                    viewModel.getGlobalRepos().getUserRepos().getFeedRepo()
                            .loadVideoInfo(video.ccVideoInfoUrl);
            Observer<GLResult<CCVideoInfo>> observer = new Observer<GLResult<CCVideoInfo>>() {
                @Override
                public void onChanged(@Nullable GLResult<CCVideoInfo> result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 40587, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (result == null || result.getSpecific() == null) {
                        tvMediaState.setText(R.string.video_load_error);
                        tvMediaState.setVisibility(View.VISIBLE);
                        return;
                    }
                    ccVideoInfo = result.getSpecific();
                    tvMediaState.setText(R.string.video_has_been_deleted);
                    // The notice text is always the deleted message. It is hidden for state 6 and
                    // above and shown below 6, matching the check in handleVideoInfo.
                    tvMediaState.setVisibility(ccVideoInfo.state >= 6 ? View.GONE : View.VISIBLE);
                }
            };
            ld.observe(lifecycle, observer);
            willRecycleAsyncCalls.add(new Pair<>(ld, observer));
        }

        // Seeds realCloudMusicUrl with the raw url; startPlayer compares the two before deciding
        // whether to look the real URL up again.
        realCloudMusicUrl = video.url;
        if (feed.isCloudMusicVideo() && video.isCloudMusicUrl()) {
            LiveData<String> rcvl = viewModel.getRealCloudMusicVideoUrl(video.url);
            Observer<String> observer = new Observer<String>() {
                @Override
                public void onChanged(@Nullable String url) {
                    if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 40589, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The observer updates all three copies of the url (the field, the media and
                    // the cached VideoInfo) so later playback uses the resolved one.
                    realCloudMusicUrl = url;
                    video.url = url;
                    getVideoInfo(video).url = url;
                }
            };
            rcvl.observe(lifecycle, observer);
            willRecycleAsyncCalls.add(new Pair<>(rcvl, observer));
        }
    }

    /**
     * Creates a VideoInfo from the given media on first use and caches it. Later calls return the
     * cached instance whatever media they pass, until initVideoInfo clears it.
     */
    public VideoInfo getVideoInfo(@NonNull Media media) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{media}, this, changeQuickRedirect, false, 40553, new Class[]{Media.class}, VideoInfo.class);
        if (proxyResult.isSupported) {
            return (VideoInfo) proxyResult.result;
        }
        if (videoInfo == null) {
            videoInfo = new VideoInfo(media);
        }
        return videoInfo;
    }

    /**
     * Returns the receiver for a video row, the grid for a GIF row, and null otherwise. Video
     * takes precedence because it is tested first.
     */
    @Override
    public View measureView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40567, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return isVideoMedia() ? defaultVideoReceiver : isGifMedia() ? gridLayoutImage : null;
    }

    /**
     * Returns 1 for a video row, 2 for a GIF row and 0 otherwise, with the same precedence as
     * measureView.
     */
    @Override
    public int itemType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40568, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (isVideoMedia()) {
            return 1;
        } else if (isGifMedia()) {
            return 2;
        } else {
            return 0;
        }
    }

    /** The nine-grid shows at most nine pictures. */
    private List<Media> protectLimitMaxNicePic(List<Media> medias) {
        // subList returns a view backed by the original list. With 12 medias the adapter sees the
        // first nine; nine or fewer are passed through unchanged.
        return medias.size() > 9 ? medias.subList(0, 9) : medias;
    }

    /**
     * Only a visible image grid that reports a GIF counts, so rows of other types are never
     * treated as GIF rows.
     */
    private boolean isGifMedia() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40570, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return imagesLayout.getVisibility() == View.VISIBLE && gridLayoutImage.hasGif();
    }

    /**
     * Only playerLayout's visibility is checked, which loadRepostContent sets for origin type 3
     * alone.
     */
    private boolean isVideoMedia() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40569, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return playerLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public String itemKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40566, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Combines two fixed strings with itemType, the adapter position and the holder's
        // hashCode. The key changes when the row moves or its media kind changes.
        return Util.d("") + itemType() + Util.d("") + getAdapterPosition() + hashCode();
    }

    private boolean isTeenMode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40564, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True only in minor mode for a non-null feed of the anim column type; onSelected then
        // skips autoplay.
        return MinorHelper.isMinorMode() && feed != null && feed.isAnimTypeColumn();
    }

    /**
     * 埋点 视频播放
     *
     * @param isAutoPlay true表示自动播放，false表示手动点击播放
     */
    private VideoFeedLogHolder createVideoLogHolder(final boolean isAutoPlay, @Nullable final Media media) {
        // Builds the play log for the outer feed, returning null when there is no feed. Author,
        // role and count fields default to empty strings or 0 when their sources are missing.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(isAutoPlay ? (byte) 1 : (byte) 0), media}, this,
                changeQuickRedirect, false, 40572, new Class[]{Boolean.TYPE, Media.class}, VideoFeedLogHolder.class);
        if (proxyResult.isSupported) {
            return (VideoFeedLogHolder) proxyResult.result;
        }
        if (feed == null) {
            return null;
        }

        VideoFeedLogHolder holder = new VideoFeedLogHolder();
        String feedId = feed.getId();
        String authorName = "";
        String authorUrsId = "";
        String authorUid = "";
        String authorRoleId = "";

        // Author name, URS id and uid come from the base holder's author info; the role id comes
        // from the feed's role entity.
        if (feedAuthorUserInfoEntity != null) {
            authorName = feedAuthorUserInfoEntity.getNick();
            authorUrsId = feedAuthorUserInfoEntity.getUrsId();
            authorUid = feedAuthorUserInfoEntity.getUid();
        }

        if (feed.getRoleEntity() != null) {
            authorRoleId = feed.getRoleEntity().getRoleId();
        }

        int likeCount = 0;
        int commentCount = 0;
        int forwardingCount = 0;
        // Like, comment and repost counts come from the feed record and stay 0 without one.
        FeedEntity.Record record = feed.getRecord();
        if (record != null) {
            likeCount = record.getLikeCount();
            commentCount = record.getCommentCount();
            forwardingCount = record.getRepostCount();
        }

        String videoUrl = "";
        long duration = 0L;
        if (media != null) {
            videoUrl = media.url;
            duration = media.duration;
            // A duration below 1000 is multiplied by 1000, so 30 becomes 30000, while 45000 is
            // kept as it is.
            if (duration < 1000) {
                duration *= 1000;
            }
        }

        holder.setFeedId(feedId)
                .setFeedSquareId(feed.getSquareId())
                .setFeedAuthorName(authorName)
                .setFeedAuthorUrs(authorUrsId)
                .setFeedAuthorUid(authorUid)
                .setFeedAuthorRoleid(authorRoleId)
                .setForwardingCount(forwardingCount)
                .setLikeCount(likeCount)
                .setCommentCount(commentCount)
                .setVideoUrl(videoUrl)
                .setVisitLocation(VisitLocationLogHelper.getClickMomentPicEventVisitLocation(glFragment))
                .setVideoDuration(duration)
                .setPageId(PageUtils.findPageId(glFragment))
                .setIsAutoplay(isAutoPlay);

        // Recommendation strategies are copied only when the feed has recommend data with non-null
        // airecStrategys.
        FeedRecommendData recommendData = feed.feedRecommentData;
        if (recommendData != null && recommendData.airecStrategys != null) {
            holder.setAirecStrategys(recommendData.airecStrategys);
        }

        holder.pageKey = PageUtils.getPageKey(glFragment);
        // In a topic list the holder also gets the topic's name and type and the tab's list type
        // name.
        if (glFragment instanceof TopicFeedListFragment) {
            TopicEntity topicEntity = ((TopicFeedListFragment) glFragment).getTopicEntity();
            holder.setTopicName(topicEntity.topicName);
            holder.setTopicType(topicEntity.type);
            holder.setTopicTabName(((TopicFeedListFragment) glFragment).getTopicTabInfo().listTypeName);
        }

        return holder;
    }
}
