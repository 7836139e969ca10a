/*
 * Feeds a game center list. init rebuilds every row from prepared view-type and data pairs, and
 * initBanner replaces only the banner rows with ad entries. The delegate maps each view type to
 * one of five inner holders: a gift card, a row of up to four shortcut tabs, a title, a game entry
 * with an action button, or an image banner. Holders reach the enclosing activity through
 * mActivity to open screens and to find the page id for logging. Three holders also implement
 * CommonCardLog, reporting exposure and, for banners, consumption time through the router or
 * GameCenterLogger.
 */
package com.netease.gl.servicegamecenter.cps.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.netease.gl.compfeed.log.interfaces.CommonCardLog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.gamecenter.GameActionViewCommon;
import com.netease.gl.service.base.gamecenter.GameActionViewStyle;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.servicegamecenter.bean.GameServiceData;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicegamecenter.cps.activity.GameClassifyActivity;
import com.netease.gl.servicegamecenter.cps.activity.NewGameBookActivity;
import com.netease.gl.servicegamecenter.databinding.ItemGameCenterBannerBinding;
import com.netease.gl.servicegamecenter.databinding.ItemGameCenterListBinding;
import com.netease.gl.servicegamecenter.databinding.ItemGameCenterServiceBinding;
import com.netease.gl.servicegamecenter.databinding.ItemGameCenterTabBinding;
import com.netease.gl.servicegamecenter.giftcenter.activity.GiftCenterActivity;
import com.netease.gl.servicegamecenter.log.GameCenterLogger;
import com.netease.xcrash.Util;

import java.util.List;

public class GameCenterAdapter extends AdvancedAdapter {
    /**
     * Upper bound on the banner rows initBanner adds. Entries from index 20 onward are skipped, so
     * a 25-item list yields 20 banner rows.
     */
    private static final int BANNER_MAX_COUNT = 20;
    /**
     * View-type ids shared by the delegate switch, the data given to init, and initBanner. Each
     * value must stay distinct, or rows bind to the wrong holder.
     */
    public static final int TYPE_GAME_SERVICE = 2;
    public static final int TYPE_TABS = 1;
    public static final int TYPE_TITLE_GAME = 3;
    public static final int TYPE_GAME = 4;
    public static final int TYPE_BANNER = 5;
    /**
     * Host activity captured at construction. Holders use it to start screens, to look up the page
     * id, and to set up the action button.
     */
    private GLActivity mActivity;
    /**
     * Replaced only when initBanner gets a non-empty list, so an empty call leaves the previous
     * list in place.
     */
    private List<AdData> mAdDataList;

    public GameCenterAdapter(GLActivity activity) {
        mActivity = activity;
        // Unknown view types fall through to the base delegate, so a new type constant needs both
        // a case here and a holder class.
        setDelegate(new GLAdvancedDelegate(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case TYPE_TABS:
                        return new GameTabHolder(parent, R.layout.item_game_center_tab);
                    case TYPE_GAME_SERVICE:
                        return new GameServiceHolder(parent, R.layout.item_game_center_service);
                    case TYPE_TITLE_GAME:
                        return new GameTitleHolder(parent, R.layout.item_game_center_title);
                    case TYPE_GAME:
                        return new GameListHolder(parent, R.layout.item_game_center_list);
                    case TYPE_BANNER:
                        return new GameBannerHolder(parent, R.layout.item_game_center_banner);
                    default:
                        return super.onCreateViewHolder(parent, viewType);
                }
            }
        });
    }

    /**
     * Rebuilds the whole list. clear drops every row, including banners added earlier, so
     * initBanner has to run after init for banners to show. Null entries are skipped without
     * leaving a gap. The list itself must not be null, since size() is called on it.
     */
    public void init(List<BaseViewHolderData> list) {
        clear();
        for (int i = 0; i < list.size(); i++) {
            BaseViewHolderData baseViewHolderData = list.get(i);
            if (null != baseViewHolderData) {
                add(baseViewHolderData.getViewType(), baseViewHolderData.getData());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Null or empty input returns early and leaves existing banner rows untouched. Otherwise all
     * TYPE_BANNER rows are removed first, so repeated calls replace banners instead of stacking
     * duplicates.
     */
    public void initBanner(List<AdData> adDataList) {
        if (CollectionUtil.isEmpty(adDataList)) {
            return;
        }
        mAdDataList = adDataList;
        removeByTypeAll(TYPE_BANNER);
        for (int i = 0; i < adDataList.size(); i++) {
            // Uses continue rather than break, so the loop still walks the rest of the list but
            // adds nothing past the cap.
            if (i >= BANNER_MAX_COUNT) {
                continue;
            }
            add(TYPE_BANNER, adDataList.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Binds a gift card from GameServiceData and reports its exposure using the gift info kept
     * from the last bind.
     */
    public class GameServiceHolder extends BaseBindingViewHolder<GameServiceData, ItemGameCenterServiceBinding> implements CommonCardLog {
        private GiftInfo mGiftInfo;

        public GameServiceHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(GameServiceData indexData, List<Object> list) {
            // Cached so that logExposure, called later by the logging side, reads the same gift
            // info that was bound.
            this.mGiftInfo = indexData.getGiftInfo();
            mBinding.gameGiftCardView.initData(mGiftInfo, indexData.getGameInfoEntity());
        }

        @Override
        public boolean isVailLogUnit() {
            return ServiceGameCenterSdkImp.router.feedContentUtilIsVailLogUnit(itemView);
        }

        @Override
        public void logExposure() {
            // Exposure is logged only when both the app info and the reward list are present. The
            // reward count is sent as a string, so three rewards become "3".
            if (mGiftInfo != null) {
                if(mGiftInfo.getAppInfo() != null && mGiftInfo.getRewardBag() != null){
                    GameCenterLogger.exposure_game_service(PageUtils.findPageId(mActivity), mGiftInfo.getAppInfo().getAppKey(), mGiftInfo.getRewardBag().size() + "");
                }
            }
        }

        @Override
        public void logConsume(long consumeTime) {

        }
    }

    /**
     * Shows up to four shortcut tabs from the config entity's item list. A slot is made visible
     * only when its item is non-null, and items past the fourth are ignored.
     */
    public class GameTabHolder extends BaseBindingViewHolder<AppConfigEntity, ItemGameCenterTabBinding> {
        public static final String TAB_CLASSIFY = "";
        public static final String TAB_BOOK = "";
        public static final String TAB_GIFT = "";

        public GameTabHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(AppConfigEntity configEntity, List<Object> list) {
            // With no items the whole row collapses and nothing else is bound.
            if (CollectionUtil.isEmpty(configEntity.getItemList())) {
                itemView.setVisibility(View.GONE);
                return;
            }

            for (int i = 0; i < configEntity.getItemList().size(); i++) {
                AppConfigEntity appConfigEntity = configEntity.getItemList().get(i);
                // A null item is skipped, but the index still advances. Its slot is not made
                // visible here, and later items keep their own positions.
                if (appConfigEntity == null) {
                    continue;
                }
                switch (i) {
                    case 0:
                        mBinding.gameCenterTab1.setVisibility(View.VISIBLE);
                        // The click handler captures this item's name, which onTabClick uses as
                        // the key for the target screen.
                        mBinding.gameCenterTab1.setOnClickListener(view -> {
                            onTabClick(appConfigEntity.name);
                        });
                        mBinding.gameCenterTab1Text.setText(appConfigEntity.name);
                        GLImageLoader.build(mBinding.gameCenterTab1Img).displayImage(appConfigEntity.icon).into(mBinding.gameCenterTab1Img);
                        break;
                    case 1:
                        mBinding.gameCenterTab2.setVisibility(View.VISIBLE);
                        mBinding.gameCenterTab2.setOnClickListener(view -> {
                            onTabClick(appConfigEntity.name);
                        });
                        mBinding.gameCenterTab2Text.setText(appConfigEntity.name);
                        GLImageLoader.build(mBinding.gameCenterTab2Img).displayImage(appConfigEntity.icon).into(mBinding.gameCenterTab2Img);
                        break;
                    case 2:
                        mBinding.gameCenterTab3.setVisibility(View.VISIBLE);
                        mBinding. gameCenterTab3.setOnClickListener(view -> {
                            onTabClick(appConfigEntity.name);
                        });
                        mBinding.gameCenterTab3Text.setText(appConfigEntity.name);
                        GLImageLoader.build(mBinding.gameCenterTab3Img).displayImage(appConfigEntity.icon).into(mBinding.gameCenterTab3Img);
                        break;
                    case 3:
                        mBinding.gameCenterTab4.setVisibility(View.VISIBLE);
                        mBinding.gameCenterTab4.setOnClickListener(view -> {
                            onTabClick(appConfigEntity.name);
                        });
                        mBinding.gameCenterTab4Text.setText(appConfigEntity.name);
                        GLImageLoader.build(mBinding.gameCenterTab4Img).displayImage(appConfigEntity.icon).into(mBinding.gameCenterTab4Img);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * The name is matched against three decoded strings in turn, choosing the gift center, the
         * new-game booking screen or the classify screen. Any other non-empty name shows a
         * configuration-error toast. The click is logged with the name in every non-empty case,
         * the toast path included, while an empty name returns before logging.
         */
        private void onTabClick(String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The tab name selects the screen to open
            if (url.equals(Util.d(""))) {
                GiftCenterActivity.start(mActivity);
            } else if (url.equals(Util.d(""))) {
                NewGameBookActivity.start(mActivity);
            } else if (url.equals(Util.d(""))) {
                GameClassifyActivity.start(mActivity);
            } else {
                ToastUtil.showToast(mActivity, R.string.main_game_wiki_fragment_configuration_error);
            }
            GameCenterLogger.clk_game_center_home_page_tab(url);
        }
    }

    /**
     * Renders the title layout as it is. Binding does nothing, so whatever data is added with
     * TYPE_TITLE_GAME is ignored.
     */
    public class GameTitleHolder extends BaseBindingViewHolder<Object, ItemGameCenterTabBinding> {
        public GameTitleHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(Object entity, List<Object> list) {

        }
    }

    /**
     * Shows one ad image and sends clicks, exposure and consumption logging through the router,
     * using the bound AdData.
     */
    public class GameBannerHolder extends BaseBindingViewHolder<AdData, ItemGameCenterBannerBinding> implements CommonCardLog {
        private AdData mAdData;

        public GameBannerHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);

        }

        @Override
        public void onBindViewHolder(AdData appAdData, List<Object> list) {
            mAdData = appAdData;
            // A click both hands the ad to the router for navigation and logs the click, with the
            // page id found from mActivity.
            mBinding.bannerIv.setOnClickListener(view -> {
                ServiceGameCenterSdkImp.router.glRouterHandle(mActivity, appAdData);
                ServiceGameCenterSdkImp.router.adCardLoggerClkAdPlace(PageUtils.findPageId(mActivity), mAdData, "");
            });
            GLImageLoader.build(mBinding.bannerIv).displayRoundImage(appAdData.getImage(), 6, false).into(mBinding.bannerIv);
        }

        @Override
        public boolean isVailLogUnit() {
            return ServiceGameCenterSdkImp.router.feedContentUtilIsVailLogUnit(itemView);
        }

        @Override
        public void logExposure() {
            // Reads mAdData from the latest bind, so this must run after onBindViewHolder; before
            // any bind it passes null.
            ServiceGameCenterSdkImp.router.adCardLoggerExposureAdPlace(PageUtils.findPageId(mActivity), mAdData, "");
        }

        @Override
        public void logConsume(long duration) {
            // The duration comes from the caller and is forwarded unchanged along with the bound
            // ad.
            ServiceGameCenterSdkImp.router.adCardLoggerConsumeAdPlace(PageUtils.findPageId(mActivity), mAdData, duration);
        }
    }

    /**
     * Binds a game entry with icon, name, optional description and a shared action button. A tap
     * on the row opens the details screen and logs the click.
     */
    public class GameListHolder extends BaseBindingViewHolder<AppConfigEntity, ItemGameCenterListBinding> implements CommonCardLog {
        private GameActionViewCommon mGameActionViewForGameCenter;
        private AppConfigEntity mData;

        public GameListHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);

        }

        @Override
        public void onBindViewHolder(AppConfigEntity data, List<Object> list) {
            // Stored before the null check, so logExposure sees null for a null row and falls back
            // to an empty id.
            mData = data;
            // A null entity binds nothing and leaves the views as they were.
            if (data != null) {
                Drawable mPlaceHolder = SkinUtils.getDrawable(itemView.getContext(), R.drawable.placeholder_pic_round_1_1);
                GLImageLoader.build(mBinding.gameImg).displaySmallRoundImage(data.icon, 10).setPlaceHolder(mPlaceHolder)
                        .into(mBinding.gameImg);
                mBinding.gameName.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
                // INVISIBLE rather than GONE, so the layout keeps the description's space whether
                // or not content exists.
                if (!TextUtils.isEmpty(data.content)) {
                    mBinding.gamaDesc.setVisibility(View.VISIBLE);
                    mBinding.gamaDesc.setText(data.content);
                } else {
                    mBinding.gamaDesc.setVisibility(View.INVISIBLE);
                }
                // The action view and its style are built once per holder and reused on later
                // binds. Only the init call with the new data.value runs on every bind.
                if (mGameActionViewForGameCenter == null) {
                    mGameActionViewForGameCenter = new GameActionViewCommon(context);
                    mGameActionViewForGameCenter.setFrom(1);
                    mGameActionViewForGameCenter.setDescEnable(true);
                    GameActionViewStyle style = new GameActionViewStyle.Builder()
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
                            .progressPauseTextColor(SkinUtils.getColor(context, R.color.gl_color_text_game_btn_progress))
                            .build();
                    mGameActionViewForGameCenter.setCustomStyle(style);
                }
                // data.value is passed to the action button here, and later to the details screen
                // and the click log.
                mBinding.gameAction.init(mActivity, data.value, mGameActionViewForGameCenter);
                itemView.setOnClickListener(view -> {
                    ServiceGameCenterSdkImp.router.startGameDetailsActivity(itemView.getContext(), data.value);
                    GameCenterLogger.clk_game_center_community_subscribe_content(PageUtils.findPageId(mActivity), data.value, null);
                });
            }
        }

        @Override
        public boolean isVailLogUnit() {
            return ServiceGameCenterSdkImp.router.feedContentUtilIsVailLogUnit(itemView);
        }

        @Override
        public void logExposure() {
            // Falls back to an empty id when nothing, or null, was bound.
            GameCenterLogger.exposure_game_center_game_subscribe_card(PageUtils.findPageId(mActivity), mData != null ? mData.value : "", Util.d(""));
        }

        @Override
        public void logConsume(long duration) {

        }

    }

}
