/*
 * Base class for ad-card holders in the feed list: it keeps the owning fragment and its
 * FeedViewModel, and sends consume and exposure logs for the bound AdCard. logConsume and
 * logExposure first run card-type-specific logging, then, unless the card type matches a final
 * excluded type, post the generic ad-card log. That generic log takes the FeedLogInfo built by
 * logFeedLogInfo. Subclasses inflate and bind their own views and reuse logFeedLogInfo for click
 * logs.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.log.TopicLogger;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.log.ExposureLogHelper;
import com.netease.gl.service.sdk.performance.ImageLoadTrackable;
import com.netease.gl.serviceconfig.config.FeedPicTextInfo;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdDebateData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdSquareData;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.xcrash.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the payload type held in AdCard.obj; subclasses read it after casting-free access through
 * the generic parameter.
 */
public abstract class AdBaseViewHolder<T> extends BaseViewHolder<AdCard<T>> implements CardLogFeed, ImageLoadTrackable {

    public GLFragment glFragment;
    protected FeedViewModel viewModel;

    public AdBaseViewHolder(View view, GLFragment glFragment) {
        super(view);
        this.glFragment = glFragment;
        // The fragment must be non-null here, since the view model is fetched from it at
        // construction.
        viewModel = glFragment.getViewModel(FeedViewModel.class);
    }

    public AdBaseViewHolder(ViewGroup parent, int res, GLFragment glFragment) {
        super(parent, res);
        this.glFragment = glFragment;
        viewModel = glFragment.getViewModel(FeedViewModel.class);
    }

    @Override
    public void findViews() {

    }

    public GLFragment getGLFragment() {
        return glFragment;
    }

    @Override
    @NonNull
    public List<View> getTrackableImageViews() {
        // Ad cards report no views for image-load tracking, so the list is always empty.
        return Collections.emptyList();
    }

    @Override
    public boolean isVailLogUnit() {
        // Visibility for logging is decided from the whole itemView by FeedContentUtil.
        return FeedContentUtil.isVailLogUnit(itemView);
    }

    @Override
    public void logConsume(long mduleConsumeTime) {
        // Requires a bound card with a non-null cardType, as equals is called on it directly.
        if (mBindData.cardType.equals(Util.d(""))) {
            try {
                if (mBindData.obj instanceof AdDebateData) {
                    // The duration passed below is now minus mduleConsumeTime, e.g. 4000 minus
                    // 1000 gives 3000 ms.
                    long exposureEndtime = System.currentTimeMillis();
                    Map<String, String> constomMap = new HashMap<>();
                    constomMap.put(Util.d(""), ((AdDebateData) mBindData.obj).id);
                    constomMap.put(Util.d(""), ((AdDebateData) mBindData.obj).title);
                    // The id and title map is serialized to JSON and sent as the custom extension
                    // field.
                    String constomExt = JsonUtil.toJsonString(constomMap);
                    ExposureLogHelper.logExpose(Util.d(""), ((AdDebateData) mBindData.obj).id, constomExt, exposureEndtime - mduleConsumeTime, exposureEndtime);
                }
            } catch (Exception ex) {
                // Failures are only printed, so the checks and generic consume log below still
                // run.
                ex.printStackTrace();
            }
        } else if (mBindData.cardType.equals(Util.d(""))) {
            Sdks.serviceFeedSdk.userAndTopicRecommendLogger().logExposureUserListRecommend(mduleConsumeTime);
        }
        // TextUtils.equals is null-safe; a match skips the generic ad consume log.
        if (TextUtils.equals(mBindData.cardType, Util.d(""))) {
            return;
        }
        CardLogger.consume_feed_stream_ad_card(logFeedLogInfo(), mduleConsumeTime, PageUtils.findPageId(glFragment));
    }

    @Override
    public void logExposure() {
        if (mBindData.cardType.equals(Util.d(""))) {
            // Falls back to an empty name when the payload is not AdSquareData.
            if (mBindData.obj instanceof AdSquareData) {
                GameCircleLogHelper.communityModuleExposure(((AdSquareData) mBindData.obj).name);
            } else {
                GameCircleLogHelper.communityModuleExposure("");
            }
        } else if (mBindData.cardType.equals(Util.d(""))) {
            if (mBindData.obj instanceof FeedPicTextInfo) {
                CardLogger.exp_feed_stream_card(PageUtils.findPageId(glFragment), (FeedPicTextInfo) mBindData.obj);
            }
        } else if (mBindData.cardType.equals(Util.d(""))) {
            TopicLogger.topicModuleExposure();
        }
        // Same exclusion as in logConsume: a match skips the generic ad exposure log.
        if (TextUtils.equals(mBindData.cardType, Util.d(""))) {
            return;
        }
        CardLogger.exposure_feed_stream_ad_card(logFeedLogInfo(), PageUtils.findPageId(glFragment));
    }

    @Nullable
    @Override
    public FeedLogInfo logFeedLogInfo() {
        // A fresh object is built on each call; adCardResource stays unset when the card has no
        // adResource.
        FeedLogInfo logInfo = new FeedLogInfo();
        if (mBindData.adResource != null) {
            logInfo.adCardResource = JsonUtil.toJsonString(mBindData.adResource);
        }
        return logInfo;
    }

}
