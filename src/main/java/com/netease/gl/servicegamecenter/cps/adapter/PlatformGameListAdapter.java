/*
 * Drives a RecyclerView list of cooperative games that mixes section titles, game rows and an
 * empty placeholder, using view types 1 to 3. init replaces the rows with a supplied list and
 * records the last game entry in the shared PlatformGameDataHolder singleton. Title holders also
 * store their height there, and game holders read it to decide whether to show a bottom spacer.
 * GameHolder binds each game's badge, icon, name, description and follow button, and sends follow
 * requests through the view model on a background thread with results handled on the main thread.
 * It logs clicks through PlatformLogHelper and GameCenterLogger, and keeps follow-button
 * visibility in step with an activity-wide follow-state cache.
 */
package com.netease.gl.servicegamecenter.cps.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.compfeed.log.interfaces.CommonCardLog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.bean.OtherInfo;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.gl.servicegamecenter.cps.activity.PlatformGameActivity;
import com.netease.gl.servicegamecenter.cps.adapter.viewholder.PlatformGameDataHolder;
import com.netease.gl.servicegamecenter.cps.viewmodel.PlatformGameViewModel;
import com.netease.gl.servicegamecenter.databinding.ItemPlatformGameBinding;
import com.netease.gl.servicegamecenter.databinding.ItemPlatformGameMyFollowEmptyBinding;
import com.netease.gl.servicegamecenter.databinding.ItemPlatformGameTitleBinding;
import com.netease.gl.servicegamecenter.log.GameCenterLogger;
import com.netease.gl.servicegamecenter.log.PlatformLogHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * cps 游戏频道 合作游戏列表
 */
public class PlatformGameListAdapter extends AdvancedAdapter {

    /**
     * View type codes that onCreateViewHolder maps to holders; any other code falls through to the
     * delegate's default holder.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_GAME = 2;
    public static final int TYPE_MY_FOLLOW_EMPTY = 3;

    /**
     * Activity shared with every GameHolder for image loading, login, request disposal, page ids
     * and lifecycle-bound observation.
     */
    private GLActivity mActivity;
    private PlatformGameViewModel mViewModel;

    public PlatformGameListAdapter(GLActivity activity, PlatformGameViewModel platformGameViewModel) {
        mActivity = activity;
        mViewModel = platformGameViewModel;

        setDelegate(new GLAdvancedDelegate(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case TYPE_TITLE:
                        return new GameClassifyTitleHolder(parent, R.layout.item_platform_game_title);

                    case TYPE_GAME:
                        // The last argument is false, so every game row created by this adapter
                        // takes the else branch in onBindViewHolder and hides vSpace.
                        return new GameHolder(parent, R.layout.item_platform_game, mActivity, mViewModel, false);

                    case TYPE_MY_FOLLOW_EMPTY:
                        return new MyFollowGameEmptyHolder(parent, R.layout.item_platform_game_my_follow_empty);
                }

                return super.onCreateViewHolder(parent, viewType);
            }
        });
    }

    /**
     * A null or empty list leaves the current rows in place and triggers no refresh; otherwise all
     * rows are cleared and re-added in list order, and null entries are skipped.
     */
    public void init(List<BaseViewHolderData> baseViewHolderDataList) {

        if (!CollectionUtil.isEmpty(baseViewHolderDataList)) {
           clear();
           for (int i = 0; i < baseViewHolderDataList.size(); i++){
               BaseViewHolderData baseViewHolderData = baseViewHolderDataList.get(i);
               if(baseViewHolderData!=null){
                   add(baseViewHolderData.getViewType(),baseViewHolderData.getData());
                   // 缓存最后一个游戏item到数据仓库
                   if(i == baseViewHolderDataList.size()-1 && baseViewHolderData.getData() instanceof CooperativeGameInfoEntity){
                       // The holder is updated only when the final element is itself a game
                       // entity. For [title, A, B], B is stored; for [A, title], or a list ending
                       // in null, the previously stored item is kept.
                       PlatformGameDataHolder.INSTANCE.setLastGameItem((CooperativeGameInfoEntity)baseViewHolderData.getData());
                   }
               }
           }
           // One full refresh after all rows are added, instead of a notification per row.
           notifyDataSetChanged();
        }
    }



    /**
     * Placeholder row for an empty follow list; its layout is static, so binding does nothing.
     */
    public class MyFollowGameEmptyHolder extends BaseBindingViewHolder<String, ItemPlatformGameMyFollowEmptyBinding> {
        public MyFollowGameEmptyHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        @Override
        public void onBindViewHolder(String data, List<Object> payload) {
            // do nothing
        }
    }

    /**
     * 游戏分类title
     */
    public class GameClassifyTitleHolder extends BaseBindingViewHolder<String, ItemPlatformGameTitleBinding> {

        public GameClassifyTitleHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        @Override
        public void onBindViewHolder(String data, List<Object> payload) {
            mBinding.title.setText(data);
            //将标题高度储存到容器中
            PlatformGameDataHolder.INSTANCE.setTitleHeight(itemView.getHeight());
        }
    }


    /**
     * Row for one cooperative game; of the CommonCardLog methods, exposure and consume logging do
     * nothing and only the validity check has behaviour.
     */
    public static class GameHolder extends BaseBindingViewHolder<CooperativeGameInfoEntity, ItemPlatformGameBinding>
            implements CommonCardLog {

        private GLActivity mActivity;
        private PlatformGameViewModel mViewModel;
        private GameInfoEntity mGameInfo;
        private CompositeDisposable compositeDisposable = new CompositeDisposable();
        /**
         * When false, the spacer below the row is always hidden.
         */
        private boolean isCheckLastItemShowSpace; // 是否检查Item显示撑满item的空白间隔

        public GameHolder(ViewGroup parent, int layout, GLActivity activity,
                          PlatformGameViewModel platformGameViewModel, boolean isCheckLastItemShowSpace) {
            super(parent, layout);
            mActivity = activity;
            mViewModel = platformGameViewModel;
            this.isCheckLastItemShowSpace = isCheckLastItemShowSpace;
        }

        @Override
        public void onBindViewHolder(CooperativeGameInfoEntity data, List<Object> payload) {
            // Only the spacer logic is wrapped, so an exception there is printed and the rest of
            // the row still binds.
            try {
                // 判断如果当前展示的数据是最后一个游戏item时生成PaddingView撑开recycle view
                if(isCheckLastItemShowSpace){
                    // The spacer appears only when the holder reports a space height and this row
                    // has the same square id as the stored last game; this row's height is also
                    // saved for later use.
                    if(PlatformGameDataHolder.INSTANCE.isHasSpaceHeight() && isSameGame(PlatformGameDataHolder.INSTANCE.getLastGameItem(),data)){
                        //将当前的游戏item高度存入缓存
                        PlatformGameDataHolder.INSTANCE.setGameHeight(itemView.getHeight());
                        // Layout params can be null before the view is attached; in that case only
                        // the visibility changes.
                        if(mBinding.vSpace.getLayoutParams()!=null){
                            mBinding.vSpace.getLayoutParams().height = PlatformGameDataHolder.INSTANCE.getSpaceHeight();
                        }
                        mBinding.vSpace.setVisibility(View.VISIBLE);
                    }else{
                        mBinding.vSpace.setVisibility(View.GONE);
                    }
                }else{
                    mBinding.vSpace.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            GameInfoEntity gameInfoEntity = data.game;
            // Rows without a game entity return here before any view is updated, so a recycled
            // holder keeps the content and listeners from its earlier bind.
            if (gameInfoEntity == null) return;
            mGameInfo = gameInfoEntity;

            // 角标
            if (!TextUtils.isEmpty(gameInfoEntity.getAngle())) {
                // The badge is made visible first, then hidden again in the final else when the
                // angle matches none of the three known codes.
                mBinding.gameAngle.setVisibility(View.VISIBLE);
                String angle = gameInfoEntity.getAngle();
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
            //角标显示占特殊游戏名称位置
            if (mBinding.gameAngle.getVisibility() == View.VISIBLE) {
                // The name's max width is the window width minus 273dp when the badge shows and
                // minus 249dp otherwise, which leaves 24dp for the badge. On a 1080px window at
                // density 3, that is 1080 − 819 = 261px versus 1080 − 747 = 333px.
                mBinding.gameName.setMaxWidth(DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 273f));
            } else {
                mBinding.gameName.setMaxWidth(DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 249f));
            }
            // A row tap logs with subScribeState true, opens the detail page by square id, then
            // logs the community click with the tab name and theme id from gameInfoExt.
            itemView.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                logclkExternalGameSubscribe(true,data);
                ServiceGameCenterSdkImp.router.startCooperativeGameDetailsActivity(
                        itemView.getContext(), gameInfoEntity.getSquareId());

                GameCenterLogger.clk_game_center_community_subscribe_content(
                        PageUtils.findPageId(mActivity),gameInfoEntity.getSquareId(),new OtherInfo(
                                mGameInfo.gameInfoExt.tabName, mGameInfo.gameInfoExt.themeId));
            });
            // The placeholder is fetched through SkinUtils, so it follows the current skin, and it
            // shows until the icon loads with corner radius 10.
            Drawable placeholder = SkinUtils.getDrawable(itemView.getContext(), R.drawable.placeholder_pic_round_1_1);
            GLImageLoader.build(mActivity)
                    .displaySmallRoundImage(gameInfoEntity.getIcon(), 10)
                    .setPlaceHolder(placeholder)
                    .into(mBinding.gameImg);
            mBinding.gameName.setText(gameInfoEntity.getName());
            // A marketing description takes priority over the abstract. The unused text view is
            // set INVISIBLE rather than GONE, so it still takes up space in the layout.
            if (!TextUtils.isEmpty(gameInfoEntity.getValidMarketingDesc())) {
                mBinding.gamaDesc.setVisibility(View.INVISIBLE);
                mBinding.gamaDescMarket.setVisibility(View.VISIBLE);
                mBinding.gamaDescMarket.setText(gameInfoEntity.getValidMarketingDesc());
            } else if (!TextUtils.isEmpty(gameInfoEntity.getAbstracts())) {
                mBinding.gamaDesc.setVisibility(View.VISIBLE);
                mBinding.gamaDescMarket.setVisibility(View.INVISIBLE);
                mBinding.gamaDesc.setText(gameInfoEntity.getAbstracts());
            } else {
                mBinding.gamaDesc.setVisibility(View.INVISIBLE);
                mBinding.gamaDescMarket.setVisibility(View.INVISIBLE);
            }
            mBinding.followGame.init(mActivity, gameInfoEntity.getSquareId());
            // Follow button states: 1 means not followed, 2 means a request is in flight, 3 means
            // followed. A cached state equal to the followed string gives state 3 with the button
            // hidden; anything else, including null, gives state 1 with the button shown.
            String followState = mViewModel.getFollowCooperativeGameState(data.game.getSquareId());
            String followedState = Util.d("");
            mBinding.followGame.setState(TextUtils.equals(followState, followedState) ? 3 : 1);
            mBinding.followGame.setVisibility(TextUtils.equals(followState, followedState) ? View.GONE : View.VISIBLE);
            mBinding.followGame.setTextSize(12f);
            mBinding.followGame.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                // Users who are not logged in are sent to login; no request is made and the state
                // stays unchanged.
                if (!RepoHelper.isLogined()) {
                    Sdks.getServiceAccountSdk()
                            .ui()
                            .startLogin(LoginIntentBuilder.with(context));
                } else {
                    // Logged before the state changes, so the log reads the state from before the
                    // tap.
                    logclkExternalGameSubscribe(false,data);
                    // Only state 1 sends a request, so taps while a request is in flight (state 2)
                    // or after following (state 3) do nothing.
                    if (mBinding.followGame.getState() == 1) {
                        mBinding.followGame.setState(2);
                        // The request runs on the IO scheduler and the result arrives on the main
                        // thread. A response equal to the success string sets state 3, hides the
                        // button and shows a toast. Any other response returns to state 1 so the
                        // user can tap again. An error only shows a toast.
                        Disposable disposable = mViewModel.followCooperativeGame(gameInfoEntity.getSquareId())
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(response -> {
                                    if (TextUtils.equals(response, Util.d(""))) {
                                        mBinding.followGame.setState(3);
                                        mBinding.followGame.setVisibility(View.GONE);
                                        ToastUtil.showToast(context, Util.d(""));
                                    } else {
                                        mBinding.followGame.setState(1);
                                        ToastUtil.showToast(context, Util.d(""));
                                    }
                                }, error -> {
                                    ToastUtil.showToast(context, Util.d(""));
                                });
                        // The subscription is handed to the activity, so its lifetime follows the
                        // activity rather than this holder.
                        mActivity.addDispose(disposable);
                    }

                }
            });
            /*
                订阅关注也的数据观察
             */
            if (mActivity == null) return;
            // Watches the activity-wide map of square id to follow state with the activity as
            // lifecycle owner; each bind registers another observer. Missing or empty entries
            // leave the visibility unchanged.
            mActivity.getDefaultViewModel()
                    .getGameCenterRepo()
                    .getFollowCooperativeGameCache()
                    .observe(mActivity, followStateMap -> {
                        if (!TextUtils.isEmpty(followStateMap.get(gameInfoEntity.getSquareId()))) {
                            if (TextUtils.equals(followStateMap.get(gameInfoEntity.getSquareId()), Util.d(""))) {
                                mBinding.followGame.setVisibility(View.GONE);
                            } else {
                                mBinding.followGame.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }

        /**
         * 判断两个条目是否为同一游戏
         */
        public boolean isSameGame(CooperativeGameInfoEntity data1, CooperativeGameInfoEntity data2){
            // False if either entry or its game is null; otherwise the square ids are compared
            // with StringUtil.safeEquals.
            return data1!=null && data1.game!=null &&
                    data2!=null && data2.game!=null &&
                    StringUtil.safeEquals(data1.game.getSquareId(),data2.game.getSquareId());
        }

        /**
         * 根据state状态显示follow按钮显示和隐藏
         *
         * @param state
         */
        private void setFollowBtnVisibleByState(String state) {
            if (TextUtils.isEmpty(state)) return;
            if (TextUtils.equals(state, Util.d(""))) {
                mBinding.followGame.setVisibility(View.GONE);
            } else {
                mBinding.followGame.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 游戏订阅点击日志
         *
         * @param subScribeState
         */
        private void logclkExternalGameSubscribe(boolean subScribeState,CooperativeGameInfoEntity data) {
            // Any exception is swallowed, so a logging failure never interrupts the click
            // handling.
            try {
                String defaultValue = Util.d("");
                String gameId = defaultValue;
                String tabId = defaultValue;
                String subScribe = "";
                String subScribeStateStr;
                // gameId and tabId keep the default string unless mActivity is a
                // PlatformGameActivity whose selected platform or category is non-empty.
                if (mActivity instanceof PlatformGameActivity) {
                    String platform = ((PlatformGameActivity) mActivity).getSelectedPlatformForLog();
                    if (!TextUtils.isEmpty(platform)) {
                        gameId = platform;
                    }
                }
                if (mActivity instanceof PlatformGameActivity) {
                    String category = ((PlatformGameActivity) mActivity).getSelectedCategoryForLog();
                    if (!TextUtils.isEmpty(category)) {
                        tabId = category;
                    }
                }

                if (data != null && data.game != null &&
                        !TextUtils.isEmpty(data.game.getName())) {
                    subScribe = data.game.getName();
                }

                //原始状态的关注状态
                int originSubScribeState = mBinding.followGame.getState();
                // The state string is taken from the follow state before the tap; row taps pass
                // true and replace it with a fixed string regardless of that state.
                if (1 == originSubScribeState) {
                    subScribeStateStr = Util.d("");
                } else{
                    subScribeStateStr = Util.d("");
                }

                //当前状态
                if (subScribeState) {
                    subScribeStateStr = Util.d("");
                }
                // Page key of the hosting activity, sent with the subscribe log.
                String pageId = PageUtils.getPageKey(mActivity);
                PlatformLogHelper.INSTANCE.clk_external_game_subscribe(pageId, Util.d(""), gameId,
                        tabId, subScribeStateStr, subScribe);
            } catch (Exception e) {

            }
        }

        @Override
        public void logExposure() {
        }

        @Override
        public void logConsume(long duration) {

        }

        @Override
        public boolean isVailLogUnit() {
            // Whether this row counts as a log unit is left entirely to the router, based on the
            // item view.
            return ServiceGameCenterSdkImp.router.feedContentUtilIsVailLogUnit(itemView);
        }
    }
}
