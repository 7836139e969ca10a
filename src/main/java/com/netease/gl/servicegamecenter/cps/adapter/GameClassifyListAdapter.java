/*
 * Backs a game category list whose rows are banner, title, game and footer items, each chosen by
 * view type. A delegate maps each view type to its holder. init replaces the contents with the
 * caller's typed data, appends one footer item and stores the tab name and footer flag that the
 * holders read. Game rows show a tag image, a description, and either an action button or a view
 * supplied by the game-center SDK (used only on a matching tab). Tapping a game row opens game
 * details and logs the click; exposure is logged through CommonCardLog.
 */
package com.netease.gl.servicegamecenter.cps.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.netease.gl.compfeed.log.interfaces.CommonCardLog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.gamecenter.GameActionViewCommon;
import com.netease.gl.service.base.gamecenter.GameActionViewStyle;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.bean.OtherInfo;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.servicegamecenter.cps.adapter.viewholder.GameClassifyBannerViewHolder;
import com.netease.gl.servicegamecenter.databinding.ItemGameClassifyBinding;
import com.netease.gl.servicegamecenter.databinding.ItemGameClassifyFooterBinding;
import com.netease.gl.servicegamecenter.databinding.ItemGameClassifyTitleBinding;
import com.netease.gl.servicegamecenter.log.GameCenterLogger;
import com.netease.xcrash.Util;

import java.util.List;

public class GameClassifyListAdapter extends AdvancedAdapter {

    /**
     * These constants must match the getViewType values of the BaseViewHolderData passed to init.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_GAME = 2;
    public static final int TYPE_FOOTER = 3;
    private String mTabName;
    private boolean mShowFooter;
    private GLActivity mActivity;
    public GameClassifyListAdapter(GLActivity activity) {
        super();
        mActivity = activity;
        // Types the delegate does not handle fall back to the default holder from
        // GLAdvancedDelegate.
        setDelegate(new GLAdvancedDelegate(this) {

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == TYPE_BANNER) {
                    // The banner holder gets the tab name once, when it is created, not on each
                    // bind.
                    return new GameClassifyBannerViewHolder(parent, mTabName);
                }else if (viewType == TYPE_TITLE){
                    return new GameClassifyTitleHolder(parent, R.layout.item_game_classify_title);

                }else if (viewType == TYPE_GAME){
                    return new GameHolder(parent, R.layout.item_game_classify);
                }else if (viewType == TYPE_FOOTER) {
                    return new FooterHolder(parent, R.layout.item_game_classify_footer);
                }
                return super.onCreateViewHolder(parent, viewType);
            }


        });
    }

    /**
     * Null or empty data returns at once and keeps the old items, tab name and footer flag. Null
     * entries are skipped, and a footer is always added, so three valid entries give four rows.
     */
    public void init(String tabName,List<BaseViewHolderData> data,boolean showFooter){
        if(  CollectionUtil.isEmpty(data)){
            return;
        }
        // The tab name and footer flag are set before notifyDataSetChanged, so holders created or
        // bound afterwards read the new values.
        mTabName = tabName;
        mShowFooter = showFooter;
        // Clearing first makes repeated calls replace the list instead of appending to it.
        clear();
        for (int i = 0; i < data.size(); i++) {
                BaseViewHolderData holderData = data.get(i);
                if (holderData != null) {
                    add(holderData.getViewType(), holderData.getData());
                }
        }
        //添加页尾holder
       add(TYPE_FOOTER,"");
            // Refreshes the whole list, since any number of items may have changed.
            notifyDataSetChanged();
    }

    public class GameClassifyTitleHolder extends BaseBindingViewHolder<String, ItemGameClassifyTitleBinding>{

        public GameClassifyTitleHolder(@NonNull ViewGroup itemView, int res) {
            super(itemView, res);
        }

        @Override
        public void onBindViewHolder(String data, List<Object> extraData) {
            // The title row's data is the title string itself.
            mBinding.title.setText(data);
        }
    }

    /**
     * Holds one game row. The action view and its style are built once per holder and reused on
     * each rebind.
     */
    public class GameHolder extends BaseBindingViewHolder<GameInfoEntity, ItemGameClassifyBinding> implements CommonCardLog {
        private GameActionViewCommon mGameActionView;
        private GameInfoEntity mGameInfo;

        public GameHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        @Override
        public void onBindViewHolder(GameInfoEntity data, List<Object> extraData) {
            if (data == null) {
                return;
            }
            // The game is kept in a field so that logExposure and the click logger can read the
            // game that is currently bound.
            mGameInfo = data;
            // Three fixed angle values each map to a tag drawable. Any other non-empty value hides
            // the tag, just as an empty one does.
            if (!TextUtils.isEmpty(data.getAngle())) {
                mBinding.gameAngle.setVisibility(View.VISIBLE);
                String angle = data.getAngle();
                if (angle.equals(Util.d(""))) {
                    mBinding.gameAngle.setImageResource(R.drawable.ic_game_tag_hot);
                } else if (angle.equals(Util.d(""))) {
                    mBinding.gameAngle.setImageResource(R.drawable.ic_game_tag_new);
                } else if (angle.equals(Util.d(""))) {
                    mBinding.gameAngle.setImageResource(R.drawable.ic_game_tag_recomm);
                } else {
                    mBinding.gameAngle.setVisibility(View.GONE);
                }
            } else {
                mBinding.gameAngle.setVisibility(View.GONE);
            }

            //最大限制宽度
            if (mBinding.gameAngle.getVisibility() == View.VISIBLE) {
                // The name's maximum width is the window width minus 249dp, with 24dp more
                // reserved when the tag shows. For example, a 1080px window at density 3 gives
                // 1080-819=261px with the tag and 1080-747=333px without.
                mBinding.gameName.setMaxWidth(DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 249+24));
            } else {
                mBinding.gameName.setMaxWidth(DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 249));
            }

            // The listener is replaced on every bind. It opens the square id of this bind's data
            // and logs the tab name and theme id from mGameInfo.gameInfoExt.
            itemView.setOnClickListener(view -> {
                ServiceGameCenterSdkImp.router.startGameDetailsActivity(itemView.getContext(), data.getSquareId());
                GameCenterLogger.clk_game_center_community_subscribe_content(
                        PageUtils.findPageId(mActivity), data.getSquareId(), new OtherInfo(mGameInfo.gameInfoExt.tabName, mGameInfo.gameInfoExt.themeId)
                );
            });
            // The placeholder is fetched through SkinUtils, so it follows the current skin.
            Drawable drawable = SkinUtils.getDrawable(itemView.getContext(), R.drawable.placeholder_pic_round_1_1);
            GLImageLoader.build(mActivity)
                    .displaySmallRoundImage(data.getIcon(), 10)
                    .setPlaceHolder(drawable)
                    .into(mBinding.gameImg);
            mBinding.gameName.setText(data.getName());
            // A marketing description takes precedence over the abstract. Hidden text views are
            // set INVISIBLE rather than GONE, so the row keeps its layout space.
            if (!TextUtils.isEmpty(data.getValidMarketingDesc())) {
                mBinding.gamaDesc.setVisibility(View.INVISIBLE);
                mBinding.gamaDescMarket.setVisibility(View.VISIBLE);
                mBinding.gamaDescMarket.setText(data.getValidMarketingDesc());
            } else if (!TextUtils.isEmpty(data.getAbstracts())) {
                mBinding.gamaDesc.setVisibility(View.VISIBLE);
                mBinding.gamaDescMarket.setVisibility(View.INVISIBLE);
                mBinding.gamaDesc.setText(data.getAbstracts());
            } else {
                mBinding.gamaDesc.setVisibility(View.INVISIBLE);
                mBinding.gamaDescMarket.setVisibility(View.INVISIBLE);
            }
            // The view is created only on the first bind of this holder. Later binds reuse it with
            // the style already applied.
            if (mGameActionView == null) {
                mGameActionView = new GameActionViewCommon(mActivity);
                mGameActionView.setFrom(2);
                mGameActionView.setDescEnable(false);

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
                mGameActionView.setCustomStyle(style);
            }
            // The action button is re-initialised with each bind's data, because recycled holders
            // show different games.
            mBinding.gameAction.init(mActivity, data, mGameActionView);
            // When the game has an active online entry and the tab name equals a fixed value, the
            // SDK view replaces the action button. Otherwise both visibilities are set back, which
            // undoes that swap in recycled holders.
            if(data.hasActiveOnlineZennoRio() && StringUtil.safeEquals(Util.d(""), mTabName)){
                mBinding.gameAction.setVisibility(View.GONE);
                mBinding.zennoRio.setVisibility(View.VISIBLE);
                mBinding.zennoRio.setGameInfoEntity(data);
                // The click opens the game passed to the listener through the SDK's manager, using
                // the adapter's activity.
                mBinding.zennoRio.setOnZennoRioClickListener(gameInfo -> {
                    Sdks.getServiceZennoRioSdk().zennoRioManager().openZennoRio(gameInfo,mActivity);
                });
            }else {
                mBinding.zennoRio.setVisibility(View.GONE);
                mBinding.gameAction.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean isVailLogUnit() {
            // Whether this card counts for logging is decided by the router, based on the item
            // view.
            return ServiceGameCenterSdkImp.router.feedContentUtilIsVailLogUnit(itemView);
        }

        @Override
        public void logExposure() {
            // The exposure uses the page id found from the activity. When nothing has been bound
            // yet, a fixed value replaces the square id.
            String fromPageId = PageUtils.findPageId(mActivity);
            GameCenterLogger.exposure_game_center_game_subscribe_card(fromPageId,
                    mGameInfo != null ? mGameInfo.getSquareId():Util.d(""), mTabName);
        }

        @Override
        public void logConsume(long l) {

        }
    }

    /**
     * The single footer row is always present in the list after init.
     */
    public class FooterHolder extends BaseBindingViewHolder<String, ItemGameClassifyFooterBinding> {

        public FooterHolder(@NonNull ViewGroup itemView, int res) {
            super(itemView, res);
        }

        @Override
        public void onBindViewHolder(String data, List<Object> extraData) {
            // The flag from init only toggles visibility. INVISIBLE keeps the footer's height, so
            // the list's length stays the same.
            mBinding.gameClassifyFooter.setVisibility(mShowFooter ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
