/*
 * Binds one game entry to a list card showing its icon, name, one description line, a game action
 * button and an optional related-feed row, and reports its exposures. The typed onBindViewHolder
 * fills the views found in findViews, routes card clicks to the game detail page, styles the
 * action view, and then calls bindFeedContent. That row is shown only when getFeedId yields an id
 * and the detail info has a square description. logExposure later reads the feed row's visibility
 * to decide whether to send the hot-feed exposure, so its result depends on a bind having run
 * first. Every method first calls PatchProxy.proxy and returns early when it reports isSupported.
 */
package com.netease.gl.servicegamecenter.cps.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.log.interfaces.CommonCardLog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.gamecenter.GameActionViewCommon;
import com.netease.gl.service.base.gamecenter.GameActionViewStyle;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.servicegamecenter.log.GameCenterLogger;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class NewGameCardVH extends BaseViewHolder implements CommonCardLog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used as the image-loading scope and passed to the action view on each bind.
     */
    private final GLActivity mActivity;
    private ImageView mIvGameIcon;
    private TextView mTvGameName;
    private TextView mTvGameDesc;
    private TextView mTvGameDesc_1;
    private ItemGameActionView mGameActionView;
    private ViewGroup mFeedLayout;
    private TextView mTvFeedContent;

    public NewGameCardVH(ViewGroup parent, GLActivity activity) {
        super(parent, R.layout.item_new_game_card);
        this.mActivity = activity;
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mIvGameIcon = itemView.findViewById(R.id.iv_game_icon);
        mTvGameName = itemView.findViewById(R.id.tv_game_name);
        mTvGameDesc = itemView.findViewById(R.id.tv_desc);
        mTvGameDesc_1 = itemView.findViewById(R.id.tv_desc_1);
        mGameActionView = itemView.findViewById(R.id.game_action);
        mFeedLayout = itemView.findViewById(R.id.feed_layout);
        mTvFeedContent = itemView.findViewById(R.id.tv_feed_content);
    }

    public void onBindViewHolder(GameInfoEntity bindData, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{bindData, payloads}, this, changeQuickRedirect, false, 108076, new Class[]{GameInfoEntity.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        Drawable placeHolder = SkinUtils.getDrawable(context, R.drawable.placeholder_pic_round_1_1);
        // Loads the icon with a corner radius of 10, showing the skin placeholder until it
        // arrives.
        GLImageLoader.build(mActivity)
                .displaySmallRoundImage(bindData.getIcon(), 10)
                .setPlaceHolder(placeHolder)
                .into(mIvGameIcon);
        mTvGameName.setText(bindData.getName());

        // The marketing text takes priority, and exactly one of the two description views stays
        // visible: a non-empty marketing description goes to tv_desc_1, otherwise the abstracts go
        // to tv_desc.
        if (!TextUtils.isEmpty(bindData.getValidMarketingDesc())) {
            mTvGameDesc.setVisibility(View.GONE);
            mTvGameDesc_1.setVisibility(View.VISIBLE);
            mTvGameDesc_1.setText(bindData.getValidMarketingDesc());
        } else {
            mTvGameDesc_1.setVisibility(View.GONE);
            mTvGameDesc.setVisibility(View.VISIBLE);
            mTvGameDesc.setText(bindData.getAbstracts());
        }

        // Set again on every bind, and the lambda captures this bind's entity, so a recycled card
        // opens the game it currently shows.
        itemView.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);

            if (PatchProxy.proxy(new Object[]{bindData, v}, this, changeQuickRedirect, false, 108083, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                return;
            }

            ServiceGameCenterSdkImp.router.startGameDetailsActivity(context, bindData.getSquareId());
        });

        // game manager
        GameActionViewCommon common = new GameActionViewCommon(context);
        GameActionViewStyle gameActionViewStyle = new GameActionViewStyle.Builder()
                .unBookTextColor(ContextCompat.getColor(context, R.color.discovery_game_btn_color))
                .bookedTextColor(ContextCompat.getColor(context, R.color.discovery_game_btn_color_disable))
                .bookBgRes(R.drawable.bg_game_btn_discovery_recommend)
                .downloadBgRes(R.drawable.bg_game_btn_discovery_recommend)
                .downloadTextColor(ContextCompat.getColor(context, R.color.discovery_game_btn_color))
                .progressRes(R.drawable.bg_game_progress_bar_discovery_recommend)
                .mergeProgressRes(R.drawable.progress_game_blue_load)
                .showPauseIcon(false)
                .showStartIcon(false)
                .progressTextColor(SkinUtils.getColor(context, R.color.gl_color_text_game_btn_progress))
                .progressPauseTextColor(SkinUtils.getColor(context, R.color.gl_color_text_333440))
                .build();
        common.setCustomStyle(gameActionViewStyle);
        common.setFrom(13);
        common.setDescEnable(true);

        // Hands the activity, the entity and the configuration to the action view, which renders
        // the button for this game.
        mGameActionView.init(mActivity, bindData, common);

        // feed
        bindFeedContent(bindData);
    }

    // 绑定 相关动态 布局
    private void bindFeedContent(GameInfoEntity bindData) {
        if (PatchProxy.proxy(new Object[]{bindData}, this, changeQuickRedirect, false, 108077, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        final String feedId = getFeedId(bindData);
        // Without a feed id the row is hidden and no new click listener is set.
        if (TextUtils.isEmpty(feedId)) {
            mFeedLayout.setVisibility(View.GONE);
        } else {
            // A click opens the feed detail for the cut feed id and logs a community click with
            // the page id, feed id and square id.
            mFeedLayout.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);

                if (PatchProxy.proxy(new Object[]{feedId, bindData, v}, this, changeQuickRedirect, false, 108082, new Class[]{String.class, GameInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }

                ServiceGameCenterSdkImp.router.startFeedDetailActivity(context, feedId, null);
                GameCenterLogger.clk_game_center_detail_community(PageUtils.findPageId(context), feedId, bindData.getSquareId());
            });

            // Even with a feed id, the row stays hidden when the detail info is missing or its
            // square description is empty.
            if (bindData.getGameDetailPageInfo() == null || TextUtils.isEmpty(bindData.getGameDetailPageInfo().getSquareDesc())) {
                mFeedLayout.setVisibility(View.GONE);
            } else {
                mFeedLayout.setVisibility(View.VISIBLE);
                mTvFeedContent.setText(bindData.getGameDetailPageInfo().getSquareDesc());
            }
        }
    }

    /**
     * Static so the id can be derived from an entity without a holder; logExposure uses it to
     * report the same id the row opens.
     */
    public static String getFeedId(GameInfoEntity gameInfoEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameInfoEntity}, null, changeQuickRedirect, true, 108079, new Class[]{GameInfoEntity.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (gameInfoEntity != null && gameInfoEntity.getGameDetailPageInfo() != null) {
            String feedId = gameInfoEntity.getGameDetailPageInfo().getSquareFeedId();
            if (!TextUtils.isEmpty(feedId)) {
                // Keeps only the part before the first occurrence of the separator, and returns an
                // id without it unchanged; String.split reads the separator as a regular
                // expression.
                String separator = Util.d("");
                if (feedId.contains(separator)) {
                    String[] split = feedId.split(separator);
                    feedId = split[0];
                }
                return feedId;
            }
        }
        // Reached for a null entity, missing detail info or an empty square feed id.
        return null;
    }

    @Override
    public void onBindViewHolder(Object bindData, List payloads) {
        if (PatchProxy.proxy(new Object[]{bindData, payloads}, this, changeQuickRedirect, false, 108081, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Bound data of any other type fails here with a ClassCastException.
        onBindViewHolder((GameInfoEntity) bindData, payloads);
    }

    @Override
    public boolean isVailLogUnit() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108080, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        return ServiceGameCenterSdkImp.router.feedContentUtilIsVailLogUnit(itemView);
    }

    @Override
    public void logExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108078, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Nothing is logged until data has been bound.
        if (mBindData != null) {
            final String gameId = ((GameInfoEntity) mBindData).getSquareId();
            // The page id is looked up from the context on every exposure rather than cached.
            final String pageId = PageUtils.findPageId(context);
            GameCenterLogger.exposure_game_center_game_card_general(pageId, gameId);
            GameCenterLogger.exposure_game_center_game_subscribe_card(pageId, gameId, Util.d(""));
            // The feed row is visible only when bindFeedContent found both a feed id and a
            // description, so the hot-feed exposure follows the last bind.
            if (mFeedLayout.getVisibility() == View.VISIBLE) {
                GameCenterLogger.exposure_game_center_hot_feed(pageId, getFeedId((GameInfoEntity) mBindData), gameId);
            }
        }
    }

    @Override
    public void logConsume(long dt) {

    }
}
