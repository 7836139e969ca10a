/*
 * Shows game search results as one row per game, or as a single placeholder row when there are
 * none. init rebuilds the rows from a list of GameInfoEntity, and the delegate creates a
 * GameHolder or an EmptyHolder according to the row type. Each GameHolder bind loads the icon,
 * picks the corner badges, limits the name width to the space the badges leave, chooses which
 * description line to show and sets up the action button with a fixed style. Tapping a game row
 * opens that game's details screen through the router, keyed by its square id.
 */
package com.netease.gl.servicegamecenter.cps.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.gamecenter.GameActionViewCommon;
import com.netease.gl.service.base.gamecenter.GameActionViewStyle;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.servicegamecenter.databinding.ItemGameSearchBinding;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class GameSearchListAdapter extends AdvancedAdapter {

    /**
     * Row type for one game entry.
     */
    private static final int TYPE_GAME = 1;
    /**
     * Row type for the single placeholder row shown when there are no results.
     */
    private static final int TYPE_EMPTY = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to each GameActionViewCommon and to the action view's init in every game row.
     */
    private GLActivity mActivity;

    public GameSearchListAdapter(GLActivity activity) {
        super();
        setDelegate(new GLAdvancedDelegate(this) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // When a patch is registered for this method, it supplies the holder and the body
                // below is skipped.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 107987, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }
                switch (viewType) {
                    case TYPE_GAME:
                        return new GameHolder(parent, R.layout.item_game_search);
                    case TYPE_EMPTY:
                        return new EmptyHolder(parent, R.layout.item_game_search_empty);
                    default:
                        // Unknown view types fall back to the base delegate.
                        return super.onCreateViewHolder(parent, viewType);
                }
            }
        });
        mActivity = activity;
    }

    /**
     * Replaces all rows. A null or empty list gives exactly one placeholder row holding an empty
     * string. Otherwise there is one game row per non-null entry, so [g1, null, g2] gives two
     * rows. A list holding only nulls gives zero rows and no placeholder.
     */
    public void init(List<GameInfoEntity> games) {
        if (PatchProxy.proxy(new Object[]{games}, this, changeQuickRedirect, false, 107986, new Class[]{List.class}, Void.TYPE).isSupported){
            return;
        }
        if (CollectionUtil.isEmpty(games)) {
            // Clears first so the placeholder does not appear under older results.
            clear();
            add(TYPE_EMPTY, "");
            notifyDataSetChanged();
            return;
        }
        clear();
        for (int i = 0; i < games.size(); i++) {
            GameInfoEntity game = games.get(i);
            if (game != null) {
                add(TYPE_GAME, game);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Binds one GameInfoEntity. mGameActionView is replaced on every bind, so it refers to the
     * view built for the game this holder showed most recently.
     */
    public class GameHolder extends BaseBindingViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private GameActionViewCommon mGameActionView;

        public GameHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        /**
         * Generic entry point; it casts the row data, which init stored as a GameInfoEntity, and
         * passes it to the typed overload.
         */
        @Override
        public void onBindViewHolder(Object data, List params) {
            if (PatchProxy.proxy(new Object[]{data, params}, this, changeQuickRedirect, false, 107990, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            onBindViewHolder((GameInfoEntity) data, params);
        }

        public void onBindViewHolder(GameInfoEntity game, List<Object> params) {
            if (PatchProxy.proxy(new Object[]{game, params}, this, changeQuickRedirect, false, 107989, new Class[]{GameInfoEntity.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Rows built by init never hold null. If a null arrives here anyway, the view keeps
            // whatever the previous bind set.
            if (game == null) {
                return;
            }
            // The listener is set again on every bind, so a recycled row opens the game it shows
            // now.
            itemView.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{game, v}, this, changeQuickRedirect, false, 107991, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ServiceGameCenterSdkImp.router.startGameDetailsActivity(itemView.getContext(), game.getSquareId());
            });
            Drawable holder = SkinUtils.getDrawable(itemView.getContext(), R.drawable.placeholder_pic_round_1_1);
            GLImageLoader.build(((ItemGameSearchBinding) mBinding).gameImg)
                    .displaySmallRoundImage(game.getIcon(), 10)
                    .setPlaceHolder(holder)
                    .into(((ItemGameSearchBinding) mBinding).gameImg);
            // Width taken by the visible badges, which is later subtracted from the name's maximum
            // width. Each badge adds 25dp, so with both badges showing, the name may use the
            // window width minus 170dp minus 50dp.
            int marginRight = 0;
            // A non-empty angle shows the gameAngle badge and reserves 25dp. The text is compared
            // with three tag values to choose the hot, new or recommended icon, and any other text
            // hides the badge.
            if (!TextUtils.isEmpty(game.getAngle())) {
                ((ItemGameSearchBinding) mBinding).gameAngle.setVisibility(View.VISIBLE);
                marginRight += DisplayUtil.dip2px(itemView.getContext(), 25);
                String angle = game.getAngle();
                if (angle.equals(Util.d(""))) {
                    ((ItemGameSearchBinding) mBinding).gameAngle.setImageResource(R.drawable.ic_game_tag_hot);
                } else if (angle.equals(Util.d(""))) {
                    ((ItemGameSearchBinding) mBinding).gameAngle.setImageResource(R.drawable.ic_game_tag_new);
                } else if (angle.equals(Util.d(""))) {
                    ((ItemGameSearchBinding) mBinding).gameAngle.setImageResource(R.drawable.ic_game_tag_recomm);
                } else {
                    ((ItemGameSearchBinding) mBinding).gameAngle.setVisibility(View.GONE);
                }
            } else {
                ((ItemGameSearchBinding) mBinding).gameAngle.setVisibility(View.GONE);
            }

            // A second badge, reserving its own 25dp, appears when the game reports an active
            // online ZennoRio.
            if(game.hasActiveOnlineZennoRio()){
                ((ItemGameSearchBinding) mBinding).gameAngleZennoRio.setVisibility(View.VISIBLE);
                marginRight += DisplayUtil.dip2px(itemView.getContext(), 25);
            }else{
                ((ItemGameSearchBinding) mBinding).gameAngleZennoRio.setVisibility(View.GONE);
            }

            ((ItemGameSearchBinding) mBinding).gameName.setMaxWidth(DisplayUtil.getWindowWidth(itemView.getContext()) - DisplayUtil.dip2px(itemView.getContext(),170) - marginRight);
            ((ItemGameSearchBinding) mBinding).gameName.setText(game.getName());

            // Marketing text takes priority over the abstract. The unused line is set INVISIBLE
            // rather than GONE, so it still takes its space in the layout even when neither line
            // shows.
            if (!TextUtils.isEmpty(game.getValidMarketingDesc())) {
                ((ItemGameSearchBinding) mBinding).gamaDesc.setVisibility(View.INVISIBLE);
                ((ItemGameSearchBinding) mBinding).gamaDescMarket.setVisibility(View.VISIBLE);
                ((ItemGameSearchBinding) mBinding).gamaDescMarket.setText(game.getValidMarketingDesc());
            } else if (!TextUtils.isEmpty(game.getAbstracts())) {
                ((ItemGameSearchBinding) mBinding).gamaDesc.setVisibility(View.VISIBLE);
                ((ItemGameSearchBinding) mBinding).gamaDescMarket.setVisibility(View.INVISIBLE);
                ((ItemGameSearchBinding) mBinding).gamaDesc.setText(game.getAbstracts());
            } else {
                ((ItemGameSearchBinding) mBinding).gamaDesc.setVisibility(View.INVISIBLE);
                ((ItemGameSearchBinding) mBinding).gamaDescMarket.setVisibility(View.INVISIBLE);
            }
            // A new action view is built on each bind, so the view object is not shared with a
            // game bound earlier in this holder.
            mGameActionView = new GameActionViewCommon(mActivity);
            mGameActionView.setFrom(3);
            mGameActionView.setDescEnable(false);
            //设置自定义样式
            GameActionViewStyle style = new GameActionViewStyle.Builder()
                    .unBookTextColor(ContextCompat.getColor(context,R.color.discovery_game_btn_color))
                    .bookedTextColor(ContextCompat.getColor(context,R.color.discovery_game_btn_color_disable))
                    .bookBgRes(R.drawable.bg_game_btn_discovery_recommend)
                    .downloadBgRes(R.drawable.bg_game_btn_discovery_recommend)
                    .downloadTextColor(ContextCompat.getColor(context,R.color.discovery_game_btn_color))
                    .progressRes(R.drawable.bg_game_progress_bar_discovery_recommend)
                    .mergeProgressRes(R.drawable.progress_game_blue_load)
                    .progressTextColor(SkinUtils.getColor(context,R.color.gl_color_text_game_btn_progress))
                    .progressPauseTextColor(SkinUtils.getColor(context,R.color.gl_color_text_game_btn_progress))
                    .showPauseIcon(false)
                    .showStartIcon(false)
                    .build();
            // The style is applied before gameAction.init, which receives this configured view
            // along with the game and the activity.
            mGameActionView.setCustomStyle(style);
            ((ItemGameSearchBinding) mBinding).gameAction.init(mActivity, game, mGameActionView);
        }
    }

    /**
     * Holder for the placeholder row; its bind does nothing, so the row shows its layout as
     * inflated.
     */
    public class EmptyHolder extends BaseBindingViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EmptyHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(Object data, List params) {
            if (PatchProxy.proxy(new Object[]{data, params}, this, changeQuickRedirect, false, 107988, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // init stores an empty string as the placeholder's data, so this cast matches that
            // data.
            onBindViewHolder((String) data, params);
        }

        public void onBindViewHolder(String game, List<Object> params) {
        }
    }
}
