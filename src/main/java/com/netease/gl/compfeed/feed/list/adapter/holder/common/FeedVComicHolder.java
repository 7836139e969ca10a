/*
 * Binds a feed entry that carries a vertical comic into a list row with a cover image, a title
 * with its corner label, and the post's expandable text. The constructor hands the layout to the
 * base holder, and findViews pulls this row's views from the base binding. onBindViewHolder fills
 * those views only on a full bind (empty payloads) and leaves partial updates to the base class. A
 * tap on the cover records a tracking event keyed by getFeedId and getVComicId, then opens the
 * detail screen. onViewRecycled clears the cover, and getTrackableImageViews exposes it for image
 * tracking.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.HolderFeedVcomicLayoutV2Binding;
import com.netease.gl.compfeed.feed.LogTimer;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.detail.activity.FeedVComicActivity;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedProtoExt;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.Collections;
import java.util.List;

/**
 * Description:单独的竖屏漫画的列表部分
 **/

public class FeedVComicHolder extends FeedCommonBaseViewHolder {

    /**
     * 拟封面图
     */
    private ImageView vcomicImg;
    /**
     * 拟标题
     */
    private LineSpaceExtraCompatTextView vcomicTitle;
    /**
     * 拟角标
     */
    private TextView vcomicCorner;
    /**
     * 拟观看计数
     */
    private TextView vcomicViewCount;

    private LineSpaceExtraContainer contentContainer;
    /**
     * 文本内容
     */
    private ExpandableTextView content;

    public FeedVComicHolder(ViewGroup parent, GLFragment glFragment, IFeedAction action, int currentPageType) {
        super(parent, R.layout.holder_feed_vcomic_layout_v2, glFragment, action, currentPageType);
    }

    @Override
    public void findViews() {
        // Runs the base lookup first so the shared views are found too; the casts below assume the
        // constructor's layout produced a HolderFeedVcomicLayoutV2Binding, otherwise they throw
        // ClassCastException.
        super.findViews();

        ViewDataBinding binding = rootBinding;
        vcomicTitle = ((HolderFeedVcomicLayoutV2Binding) binding).vcomicTitle;
        vcomicCorner = ((HolderFeedVcomicLayoutV2Binding) binding).vcomicCorner;
        vcomicViewCount = ((HolderFeedVcomicLayoutV2Binding) binding).vcomicViewCount;
        contentContainer = ((HolderFeedVcomicLayoutV2Binding) binding).contentContainer;
        vcomicImg = ((HolderFeedVcomicLayoutV2Binding) binding).vcomicImg;
        content = ((HolderFeedVcomicLayoutV2Binding) binding).content;
    }

    @Override
    public void onBindViewHolder(final FeedEntity feed, List<Object> payloads) {
        final String logSession = Util.d("");
        LogTimer.start(this, logSession);
        // The base bind runs first; the text step further down reads the base-class field
        // feedSpannableContent.
        super.onBindViewHolder(feed, payloads);

        // Only a full bind refills the comic views; with a non-empty payload list these views keep
        // their previous state.
        if (payloads.isEmpty()) {

            String img = null, vcomicTitleStr = null;
            FeedContent feedContent = feed.getFeedContent();
            if (feedContent != null && feedContent.body != null) {
                // The cover comes only from the first media item, so a null or empty list or a
                // null first item leaves img null and the placeholder is shown.
                if (feedContent.body.medias != null && !feedContent.body.medias.isEmpty() && feedContent.body.medias.get(0) != null) {
                    img = feedContent.body.medias.get(0).cover;
                }
                vcomicTitleStr = feedContent.body.title;
            }
            //拟标题
            vcomicTitle.setVisibility(TextUtils.isEmpty(vcomicTitleStr) ? View.GONE : View.VISIBLE);
            vcomicCorner.setVisibility(TextUtils.isEmpty(vcomicTitleStr) ? View.GONE : View.VISIBLE);
            vcomicTitle.setText(vcomicTitleStr);
            // 拟观看计数，暂无
            vcomicViewCount.setVisibility(View.GONE);
            // 文本内容
            content.setGlFragment(glFragment);
            // The text view is hidden when there is no spannable content, but setText still runs
            // below, so an old value is replaced even when hidden.
            content.setVisibility(TextUtils.isEmpty(feedSpannableContent) ? View.GONE : View.VISIBLE);
            content.setFeedLogInfo(feed);
            contentContainer.setVisibility(TextUtils.isEmpty(vcomicTitleStr) ? View.GONE : View.VISIBLE);
            content.setText(feedSpannableContent);
            content.setOnTouchListener(LinkMovement.getInstance());
            // 拟封面图
            if (TextUtils.isEmpty(img)) {
                // With no cover URL a fixed placeholder drawable is set, so a recycled row does
                // not keep a previous cover.
                vcomicImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.placeholder_pic_round_1_1));
            } else {
                // The radius of 10 is passed only to the loaded cover; the placeholder branch
                // applies none.
                int radius = 10;
                GLImageLoader.build(vcomicImg).displayFeedImage(img, radius).into(vcomicImg);
            }
            //拟点击
            vcomicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //动漫点击埋点log
                    IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                    if (feed != null) {
                        builder.put(Util.d(""), getFeedId(feed));
                        builder.put(Util.d(""), getVComicId(feed));
                    }
                    builder.put(Util.d(""), PageUtils.findPageId(glFragment));
                    // The tracking event is sent before navigation, so it is recorded even if the
                    // detail screen fails to open.
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());

                    FeedProtoExt feedProtoExt = feed.feedProtoExt;
                    // The request id falls back to an empty string when the entity has no proto
                    // extension.
                    String mRequestId = (feedProtoExt != null ? feedProtoExt.getReqId() : "");
                    String lastSquareId = Sdks.serviceIMSdk.getLastServerSquareId();
                    // Opens FeedVComicActivity through the shared detail starter and passes the
                    // last server square id and whether the hosting fragment is a circle tab.
                    FeedDetailActivityVM.start(context, feed, Util.d(""), mRequestId, lastSquareId,
                            FeedListBaseUtils.isCircleTabFragment(glFragment), FeedVComicActivity.class);
                }
            });
            LogTimer.end(this, logSession);
        }
    }

    @Override
    public void onBindViewHolder(Object item, List<Object> payloads) {
        onBindViewHolder((FeedEntity) item, payloads);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (vcomicImg != null) {
            // Drops the cover bitmap when the row leaves the screen; the next full bind sets
            // either a placeholder or a new image.
            vcomicImg.setImageDrawable(null);
        }
    }

    @NonNull
    @Override
    public List<ImageView> getTrackableImageViews() {
        // Returns a one-item list when the cover view was found, else an empty list; the raw
        // EMPTY_LIST needs the unchecked cast to match the return type.
        return vcomicImg != null ? Collections.singletonList(vcomicImg) : (List<ImageView>) Collections.EMPTY_LIST;
    }

    public String getFeedId(FeedEntity feedEntity) {
        // Returns the entity id only when it is non-null and non-empty; a null entity or missing
        // id yields the fallback value below instead of null.
        if (feedEntity != null && feedEntity.getId() != null && !TextUtils.isEmpty(feedEntity.getId())) {
            return feedEntity.getId();
        }
        return Util.d("");
    }

    public String getVComicId(FeedEntity feedEntity) {
        // Walks entity, content and body with null checks, so a missing level or an empty comic id
        // falls through to the fallback rather than throwing.
        if (feedEntity != null && feedEntity.getFeedContent() != null && feedEntity.getFeedContent().body != null
                && !TextUtils.isEmpty(feedEntity.getFeedContent().body.verticalComicId)) {
            return feedEntity.getFeedContent().body.verticalComicId;
        }
        return Util.d("");
    }

}
