/*
 * Carries an ad card's data for logging. Binding a FeedAd keeps its AdData, and the log callbacks
 * report exposure and viewing time for it against the current page id. The layout binding is
 * created in findViews, but this holder writes nothing to its views. Logging happens only when the
 * context is an MkeyActivity and AdData has been bound.
 */
package com.netease.mkey.gl.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.mkey.R;
import com.netease.mkey.component.MKeyRouter;
import com.netease.mkey.databinding.ItemMkeyAdRecommendBinding;
import com.netease.mkey.gl.activity.MkeyActivity;
import com.netease.mkey.gl.viewmodel.MkeyAdViewModel;

import java.util.List;

/**
 * 广告
 */
public class MkeyFeedAdHolder extends BaseViewHolder<MkeyAdViewModel.MkeyAd> implements CardLogFeed {

    ItemMkeyAdRecommendBinding mBinding;

    AdData adData;

    public MkeyFeedAdHolder(ViewGroup parent) {
        this(parent, R.layout.item_mkey_ad_recommend);
    }

    MkeyFeedAdHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void findViews() {
        mBinding = DataBindingUtil.bind(itemView);
    }

    @Override
    protected void onBindViewHolder(MkeyAdViewModel.MkeyAd mkeyAd, List<Object> list) {
        // Binding anything other than a FeedAd leaves adData as it was.
        if (mkeyAd instanceof MkeyAdViewModel.FeedAd) {
            MkeyAdViewModel.FeedAd feedAd = (MkeyAdViewModel.FeedAd) mkeyAd;
            adData = feedAd.adData;
        }
    }

    @Override
    public boolean isVailLogUnit() {
        // The router decides from the item view whether this card counts as a loggable unit.
        return MKeyRouter.router.feedContentIsVailLogUnit(itemView);
    }

    @Nullable
    @Override
    public FeedLogInfo logFeedLogInfo() {
        // No feed log info is supplied, so any logging goes through logConsume and logExposure
        // instead.
        return null;
    }

    @Override
    public void logConsume(long consumedTime) {
        // Reads the context once so the instanceof check and the cast apply to the same reference.
        // consumedTime is passed on unchanged.
        Context context = this.context;
        if (context instanceof MkeyActivity && adData != null)
            MKeyRouter.router.logConsumeAdPlace(PageUtils.findPageId((MkeyActivity)context), adData,consumedTime);
    }

    @Override
    public void logExposure() {
        // Same guard as logConsume: without a bound AdData or an MkeyActivity host, the exposure
        // is not reported.
        Context context = this.context;
        if (context instanceof MkeyActivity && adData != null)
            MKeyRouter.router.logExposureAdPlace(PageUtils.findPageId((MkeyActivity)context), adData);
    }
}
