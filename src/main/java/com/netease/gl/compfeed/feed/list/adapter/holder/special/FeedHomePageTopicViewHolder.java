/*
 * Binds one home-page topic row: a topic header with name, optional description, type badge and
 * icon, and an optional ranking strip, each shown only when the entity carries that part.
 * findViews binds the layout into mBinding, and the typed onBindViewHolder, reached through the
 * generic override's cast, fills the views and wires two click listeners. The icon loads through
 * GLImageLoader, with setTopicFirstLetterToIcon as the fallback when there is no icon URL or the
 * load fails. buildRankInfo builds the ranking caption for display and for the exposure and click
 * logs.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.activity.CycleModuleActivity;
import com.netease.gl.compfeed.circle.entity.GameCircleRankNavOption;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.HolderFeedHomepageTopicLayoutBinding;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.feed.db.entity.HomePageTopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.serviceuser.proto.model.RankUserEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class FeedHomePageTopicViewHolder extends BaseViewHolder {
    /**
     * Robust hot-fix hook read by each PatchProxy.proxy call below; when a patch handles a call,
     * isSupported is true and the method returns at once, skipping its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by findViews and read by every bind step, so findViews must run before any
     * onBindViewHolder call.
     */
    private HolderFeedHomepageTopicLayoutBinding mBinding;

    public FeedHomePageTopicViewHolder(ViewGroup parent) {
        super(parent, R.layout.holder_feed_homepage_topic_layout);
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Binds the data-binding class to the already inflated itemView rather than inflating a
        // new layout.
        mBinding = DataBindingUtil.bind(itemView);
    }

    public void onBindViewHolder(HomePageTopicEntity data, List<Object> payloads) {
        final TopicEntity topicEntity;
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 40930, new Class[]{HomePageTopicEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Held in a final local so the image listener and the click listener below can capture the
        // same topic.
        topicEntity = data.getTopicEntity();
        if (topicEntity != null) {
            mBinding.layoutTopicInfo.setVisibility(View.VISIBLE);
            mBinding.topicName.setText(topicEntity.topicName);

            if (!TextUtils.isEmpty(topicEntity.introduction)) {
                mBinding.topicDec.setText(topicEntity.introduction);
            } else {
                mBinding.topicDec.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.topicName.getLayoutParams();
                // With no description, the name drops its ALIGN_TOP rule and is centred in its
                // parent instead.
                params.removeRule(RelativeLayout.ALIGN_TOP);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mBinding.topicName.setLayoutParams(params);
            }
            // Checked in order KOL, video, match, so a topic that reports more than one kind gets
            // the first matching badge.
            if (topicEntity.isKOLTopic()) {
                mBinding.topicSymbol.setImageResource(R.drawable.ic_kol_blue);
            } else if (topicEntity.isVideoTopic()) {
                mBinding.topicSymbol.setImageResource(R.drawable.ic_video_blue);
            } else if (topicEntity.isMatchTopic()) {
                mBinding.topicSymbol.setImageResource(R.drawable.ic_match_blue);
            }

            if (!TextUtils.isEmpty(topicEntity.icon)) {
                // Both callbacks below return true, which by Glide's contract stops the result
                // reaching the target, so the listener itself sets the bitmap or the fallback on
                // ivTopic.
                GLImageLoader.build(mBinding.ivTopic)
                        .displayFeedImage(topicEntity.icon, 6)
                        .setRequestListener(new RequestListener<Bitmap>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean isFirstResource) {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e, o, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                                        40935, new Class[]{GlideException.class, Object.class, Target.class, boolean.class},
                                        boolean.class);
                                if (proxyResult.isSupported) {
                                    return (Boolean) proxyResult.result;
                                }
                                // On a failed load the first letter of the name becomes the icon,
                                // or the default avatar when the name is empty.
                                if (!TextUtils.isEmpty(topicEntity.topicName)) {
                                    setTopicFirstLetterToIcon(topicEntity.topicName);
                                } else {
                                    mBinding.ivTopic.setImageDrawable(SkinUtils.getDrawable(mBinding.getRoot().getContext(), R.drawable.bg_topic_detail_avatar_default));
                                    mBinding.topicIconTip.setVisibility(View.GONE);
                                }
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, o, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                                        40936, new Class[]{Bitmap.class, Object.class, Target.class, DataSource.class, boolean.class},
                                        boolean.class);
                                if (proxyResult.isSupported) {
                                    return (Boolean) proxyResult.result;
                                }
                                mBinding.ivTopic.setImageBitmap(resource);
                                // Hides the letter overlay that an earlier fallback on this
                                // recycled view may have shown.
                                mBinding.topicIconTip.setVisibility(View.GONE);
                                return true;
                            }
                        })
                        .into(mBinding.ivTopic);
            } else {
                // Clears the image request on ivTopic before the letter fallback is drawn, since
                // there is no URL to load.
                GLImageLoader.clearRequest(mBinding.ivTopic);
                setTopicFirstLetterToIcon(topicEntity.topicName);
            }

            mBinding.layoutTopicInfo.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(final View view) {
                    // Click tracking runs before the patch check, so it is recorded even when a
                    // patch takes over the click.
                    ViewClickTracker.track(view);
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40938, new Class[]{View.class},
                            Void.TYPE).isSupported) {
                        return;
                    }
                    // Sets the top-enter log helper's direct-return type before opening topic
                    // detail, which is keyed by topic name.
                    Sdks.serviceFeedSdk.topEnterLogHelper().setDirectReturnType(Util.d(""));
                    TopicDetailActivity.start(itemView.getContext(), topicEntity.topicName);
                }
            });
        } else {
            mBinding.layoutTopicInfo.setVisibility(View.GONE);
        }

        // The ranking strip is independent of the topic header; either may show without the other.
        RankUserEntity.RankingInfo rankInfo = data.getRankingInfo();
        if (rankInfo != null) {
            mBinding.llRank.setVisibility(View.VISIBLE);
            String rankTip = buildRankInfo(rankInfo);
            if (!TextUtils.isEmpty(rankTip)) {
                mBinding.tvRankDesc.setText(rankTip);
                mBinding.tvRankDesc.setVisibility(View.VISIBLE);
                // Exposure is logged on every bind that yields a non-empty caption, so rebinding
                // the same row logs it again.
                GameCircleLogHelper.exposureRankingsUserpageEntrance(rankTip, rankInfo.kolRankingId);
            } else {
                mBinding.tvRankDesc.setVisibility(View.GONE);
            }
            // The rank number is appended to the prefix string from Util.d, so a ranking of 3
            // shows that prefix followed by "3".
            mBinding.tvRank.setText(Util.d("") + rankInfo.ranking);
        } else {
            mBinding.llRank.setVisibility(View.GONE);
        }
        // Attached even when llRank is hidden; the click handler re-checks the ranking info
        // itself.
        mBinding.llRank.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        40939, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Reads the ranking info from data at click time rather than reusing the value
                // from binding, and does nothing when it is null.
                RankUserEntity.RankingInfo rankInfo = data.getRankingInfo();
                if (rankInfo != null) {
                    GameCircleLogHelper.logClkRankingsUserpageEntrance(buildRankInfo(rankInfo), rankInfo.kolRankingId);
                    // The navigation option carries the square id, ranking type and cycle type
                    // plus a fixed string from Util.d, and CycleModuleActivity opens with it.
                    GameCircleRankNavOption navOption = new GameCircleRankNavOption(rankInfo.squareId, rankInfo.rankingType, rankInfo.cycleType, Util.d(""));
                    CycleModuleActivity.start(v.getContext(), navOption);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 40933,
                new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Callers must pass a non-null HomePageTopicEntity: any other type fails this cast, and
        // null fails on getTopicEntity in the typed method.
        onBindViewHolder((HomePageTopicEntity) data, payloads);
    }

    /**
     * Returns null only for null input; otherwise the caption is always built, and a null tagName
     * or rankingType is appended as the text "null".
     */
    public String buildRankInfo(RankUserEntity.RankingInfo rankInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rankInfo}, this, changeQuickRedirect, false, 40931,
                new Class[]{RankUserEntity.RankingInfo.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (rankInfo == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // cycleType picks the period word: if it equals the string from Util.d the last-week text
        // is used, else the last-month text; then tag name, ranking type and the impact-list label
        // follow with no separators.
        sb.append(Util.d("").equals(rankInfo.cycleType) ? ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_v_m_last_week) : ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_v_m_last_month))
                .append(rankInfo.tagName).append(rankInfo.rankingType).append(ContextProvider.getGlobalContext().getString(R.string.main_home_page_activity_v_m_impact_list));
        return sb.toString();
    }

    // Shows the first character of the topic name as its icon, or the default avatar when it is an emoji.
    private void setTopicFirstLetterToIcon(@NonNull String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false,
                40932, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null name leaves ivTopic and the overlay unchanged.
        if (!TextUtils.isEmpty(name)) {
            // Only the first UTF-16 char is tested and shown; for a name like "Alpha" the overlay
            // reads "A" over the search-topic background.
            if (name.length() > 0 && !FeedContentUtil.isEmoji(name.substring(0, 1).charAt(0))) {
                mBinding.topicIconTip.setVisibility(View.VISIBLE);
                mBinding.topicIconTip.setText(name.substring(0, 1));
                mBinding.ivTopic.setImageDrawable(SkinUtils.getDrawable(mBinding.getRoot().getContext(), R.drawable.bg_item_search_topic));
            } else {
                mBinding.ivTopic.setImageDrawable(SkinUtils.getDrawable(mBinding.getRoot().getContext(), R.drawable.bg_topic_detail_avatar_default));
                mBinding.topicIconTip.setVisibility(View.GONE);
            }

        }
    }
}
