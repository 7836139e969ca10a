/*
 * Shows a titled horizontal strip of new-game cards. Each card has an icon, a name and a game
 * action view, and tapping a card routes to its entry. Binding builds a fresh adapter from the
 * config's item list. Game info arrives through a LiveData observer that copies it into the shared
 * mGameMap and refreshes every card, and each card looks up its entry by the item's value.
 * Exposure of the visible cards is logged on block exposure and whenever horizontal scrolling
 * settles.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.gamecenter.GameActionViewCommon;
import com.netease.gl.service.base.gamecenter.GameActionViewStyle;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewGameBlockVH extends AbsConfigBlockVH {

    /**
     * Horizontal list of cards; it gets a new layout manager and adapter on each bind.
     */
    private RecyclerView mRecyclerView;
    private BaseAdapter<AppConfigEntity> mAdapter;

    /**
     * Game info keyed by AppConfigEntity.value and read by each NewGameItemVH when it binds; it is
     * filled only by mGameCenterObserver.
     */
    private final Map<String, GameInfoEntity> mGameMap = new HashMap<>();

    private GameInfoViewModel mGameInfoViewModel;
    private LifecycleOwner mOwner;

    public NewGameBlockVH(@NonNull ViewGroup parent, GLFragment fragment) {
        super(parent, com.netease.gl.compfeed.R.layout.item_block_new_game, fragment);
    }

    /**
     * Caps the title width at the screen width minus 160dp; for example, 1080px at 3x density
     * leaves 1080 - 480 = 600px.
     */
    @Override
    public void findViews() {
        super.findViews();

        ((TextView) this.getView(R.id.tv_title)).setMaxWidth(ScreenUtil.screenWidth - ScreenUtil.dip2px(160.0F));

        mRecyclerView = (RecyclerView) getView(R.id.recycler_view);

        // Adds 10dp spacing between cards.
        mRecyclerView.addItemDecoration(new ListSpacesItemDecoration(ScreenUtil.dip2px(10.0F), true, true));

        // log exposure of the visible items once scrolling stops
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logPromoteItem();
                }
            }
        });

        // The observer is attached only if setGameInfoViewModel ran before findViews, and it uses
        // mOwner as the lifecycle owner, so setOwner must also come first.
        if(mGameInfoViewModel != null) {
            mGameInfoViewModel.getGameCenterLd().observe(this.mOwner, this.mGameCenterObserver);
        }
    }

    @Override
    public void logExposure() {
        // Logs the block itself first, then each card that is visible.
        super.logExposure();

        logPromoteItem();
    }

    /**
     * Logs one exposure for each card from the first to the last visible position, inclusive. For
     * example, visible positions 1..3 give subList(1, 4), which is three cards. Any exception is
     * caught and printed, so logging never breaks the list.
     */
    private void logPromoteItem() {
        try {
            RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
            if (!(manager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            int min = layoutManager.findFirstVisibleItemPosition();
            int max = layoutManager.findLastVisibleItemPosition();
            // A negative first position means nothing is laid out yet; a last position past the
            // data would make subList throw.
            if(min < 0 || max >= mAdapter.getItemCount()) {
                return;
            }
            List<AppConfigEntity> items = mAdapter.dataList.subList(min, max + 1);
            // Fetched once and shared by every card's log call.
            PromoteInfo blockPromoteInfo = getBlockPromoteInfo();
            for(AppConfigEntity item : items) {
                logExposureSingle(blockPromoteInfo, item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logClickMore() {
        try {
            CardLogger.clk_promote_card_single(getBlockPromoteInfo(), false, getPageId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private final Observer<Map<String, GameInfoEntity>> mGameCenterObserver = gameMap -> {
        if (gameMap != null && !gameMap.isEmpty()) {
            mGameMap.clear();
            mGameMap.putAll(gameMap);

            if(mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Returns early when the same instance as mOldBindData is bound again, so the adapter and
     * scroll position are kept.
     */
    public void onBindViewHolder(AppConfigWrapData item, List<Object> payloads) {
        if (mOldBindData == item) {
            return;
        }

        setText(R.id.tv_title, item.mConfig.name);
        setOnClickListener(R.id.tv_more,(v) -> {
            // Debounces rapid taps so the game center opens only once.
            if (Utils.isFastClick()) {
                return;
            }

            Sdks.serviceGameCenterSdk.startGameCenterActivity(this.context);
            logClickMore();
        });

        List<AppConfigEntity> itemList = item.mConfig.getItemList();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter holds the config's item list, and logPromoteItem slices its dataList for
        // exposure.
        mAdapter = new BaseAdapter<>(itemList);
        mAdapter.setDelegate(new BaseDelegate() {
            @Override
            public int getItemViewType(Object data, int position) {
                // Every card uses a single view type.
                return 0;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new NewGameItemVH(parent);
            }

        });
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onBindViewHolder(Object item, List payloads) {
        onBindViewHolder((AppConfigWrapData) item, payloads);
    }

    /**
     * Inner class so cards can read mGameMap, mGLFragment and the outer logging helpers.
     */
    public class NewGameItemVH extends BaseViewHolder {

        private ItemGameActionView mGameActionView;
        private TextView mTvGame;
        private ImageView mIvGame;
        private GameActionViewCommon mGameActionViewForNewGameBlock;

        public NewGameItemVH(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_block_new_game_card);
        }

        @Override
        public void findViews() {
            mIvGame = (ImageView) itemView.findViewById(R.id.iv_game);
            mTvGame = (TextView) itemView.findViewById(R.id.tv_game);
            mGameActionView = (ItemGameActionView) itemView.findViewById(R.id.game_action_view);
        }

        public void onBindViewHolder(AppConfigEntity item, List<Object> payloads) {
            mTvGame.setText(item.name);

            GLImageLoader.build(mIvGame).displayRoundImage(item.icon, 6, false).setPlaceHolder(
                    R.drawable.sh_image_info_shadow
            ).into(mIvGame);

            // gameInfo is null when no entry matches item.value yet; the action view is still
            // initialised with it, and it is refreshed once the observer fills the map.
            GameInfoEntity gameInfo = mGameMap == null ? null : mGameMap.get(item.value);

            itemView.setOnClickListener(v -> {
                if (Utils.isFastClick()) {
                    return;
                }

                FeedRouter.router.glRouterHandle(this.context, item);
                logClickSingle(item);
            });

            // The style object is built once per card holder and reused on every rebind.
            if (mGameActionViewForNewGameBlock == null) {
                mGameActionViewForNewGameBlock = new GameActionViewCommon(this.context);
                GameActionViewStyle customStyle = new GameActionViewStyle.Builder()
                        .width(DisplayUtil.dip2px(this.context, 70.0F))
                        .height(DisplayUtil.dip2px(this.context, 30.0F))
                        .bookTextSize(12)
                        .unBookTextColor(ContextCompat.getColor(this.context, R.color.discovery_game_btn_color))
                        .bookedTextColor(ContextCompat.getColor(this.context, R.color.discovery_game_btn_color_disable))
                        .bookBgRes(R.drawable.bg_game_btn_discovery_recommend)
                        .downloadBgRes(R.drawable.bg_game_btn_discovery_recommend)
                        .downloadTextSize(12)
                        .downloadTextColor(ContextCompat.getColor(this.context, R.color.discovery_game_btn_color))
                        .progressRes(R.drawable.bg_game_progress_bar_discovery_recommend)
                        .mergeProgressRes(R.drawable.progress_game_blue_load)
                        .showPauseIcon(false)
                        .showStartIcon(false)
                        .progressTextColor(SkinUtils.getColor(this.context, R.color.gl_color_text_game_btn_progress))
                        .progressTextSize(12)
                        .progressPauseTextColor(SkinUtils.getColor(this.context, R.color.gl_color_text_game_btn_progress))
                        .build();
                mGameActionViewForNewGameBlock.setCustomStyle(customStyle);
                mGameActionViewForNewGameBlock.setDescEnable(true);
            }
            // Re-run on every bind, so a recycled card shows the action state of its current game.
            mGameActionView.init(mGLFragment, gameInfo, mGameActionViewForNewGameBlock);
        }

        @Override
        public void onBindViewHolder(Object item, List payloads) {
            onBindViewHolder((AppConfigEntity)item, payloads);
        }
    }

    public void setGameInfoViewModel(GameInfoViewModel gameInfoViewModel) {
        mGameInfoViewModel = gameInfoViewModel;
    }

    public void setOwner(LifecycleOwner owner) {
        this.mOwner = owner;
    }

    private String mSquareId;
    public void setSquareId(String squareId) {
        this.mSquareId = squareId;
    }
}
