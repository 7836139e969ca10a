/*
 * Shows a ranking block of configured game entries as a horizontally paged ViewPager of cards,
 * three entries per page, plus a "more" dialog that lists every entry in one flat list. Each bind
 * caps the config's item list at 30 and splits it into groups of three, and CardPageAdapter turns
 * those groups into GameRankingCardView pages. Pages near the current item get their data as they
 * are created, and the rest get it when the page before them is selected. Two asynchronous sources
 * rebind every live page through the adapter's notifyDataSetChanged: game center data from
 * GameInfoViewModel's LiveData, kept in mGameMap, and friend status from two combined repo
 * queries, kept in friendStatePair. setGameInfoViewModelAndOwner must run before findViews, or the
 * game center observer is never registered.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.game.databinding.ItemBlockGameRankingBinding;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.square.FriendSquareStatusInfo;
import com.netease.gl.servicefeed.feed.bean.square.GameAndBookFriendInfo;
import com.netease.gl.servicefeed.feed.bean.square.GameAndBookFriendStatus;
import com.netease.gl.servicefeed.feed.bean.square.SquareFriendInterest;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import t5.c_2;

import io.reactivex.Observable;

/**
 * The outer holder owns all shared state (mGameMap, friendStatePair, showTag, mBinding), and the
 * inner adapter reads it directly when it fills cards, so a change here reaches the pages only on
 * their next setDatas call.
 */
public class GameRankingVH extends AbsConfigBlockVH {

    /**
     * Static hook that is checked at the top of each method. When it is non-null and PatchProxy
     * supports the method, the call goes to PatchProxy.accessDispatch and the local body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Binding of the block layout; gives access to the pager and to the header views tv_more and
     * tv_title.
     */
    private ItemBlockGameRankingBinding mBinding;
    /**
     * Pages of at most three entries, rebuilt by generateData. The adapter copies the outer list
     * in setDatas, so a rebuild reaches the pager only after setDatas is called again.
     */
    private List<List<AppConfigEntity>> mGroupDatas = new ArrayList<>();
    /**
     * The same entries as one flat list, at most 30, handed to the more dialog. When it is empty,
     * tapping more shows a toast instead of the dialog.
     */
    private List<AppConfigEntity> mUnGroupDatas = new ArrayList<>();
    /**
     * Latest non-empty game center snapshot. The observer replaces its contents in place, and this
     * same map instance is handed to every card and to the dialog.
     */
    private Map<String, GameInfoEntity> mGameMap = new HashMap<>();
    /**
     * Fixed at construction and forwarded unchanged to each card and to the more dialog.
     */
    private boolean showTag;
    /**
     * Source of the game center LiveData; it stays null until setGameInfoViewModelAndOwner is
     * called, and then findViews registers no observer.
     */
    private GameInfoViewModel mGameInfoViewModel;
    /**
     * Created on the first bind that has a config and reused by later binds. The page listener and
     * the observers do nothing while it is null.
     */
    private CardPageAdapter mCardPageAdapter;
    /**
     * Lifecycle that the game center observer is bound to, so delivery follows that owner's
     * lifecycle.
     */
    private LifecycleOwner mOwner;
    private static final int MAX_COUNT = 30;
    /**
     * 来自 config中的配置
     */
    @Nullable
    private AppConfigEntity mConfigEntity;
    /**
     * first：方块（ 游戏广场）好友状态
     * second:书签（游戏预约） 好友状态
     */
    private Pair<List<SquareFriendInterest>, List<GameAndBookFriendStatus>> friendStatePair;

    /**
     * Sets up the pager so the next page peeks in. With clipToPadding off, 9dp of left padding and
     * 24dp of right padding leave part of the following card visible.
     */
    public GameRankingVH(GLFragment fragment, @NonNull ItemBlockGameRankingBinding binding, boolean showTag) {
        super(binding.getRoot(), fragment);
        mBinding = binding;
        this.showTag = showTag;
        binding.viewPager.setClipToPadding(false);
        binding.viewPager.setPadding(DisplayUtil.dip2px(context, 9), 0, DisplayUtil.dip2px(context, 24), 0);
        // Pages are filled lazily, so this listener tops up the page after the one just selected.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (mCardPageAdapter != null) {
                    // The page one ahead is filled because instantiateItem may have added it empty
                    // (it lay beyond currentItem + offscreenPageLimit). Filling it now means it
                    // has data before the user swipes to it.
                    mCardPageAdapter.initDataIfNeeded(position + 1);
                }
            }
        });
        // Handles the header's more button. It drops rapid repeated taps, then opens the full-list
        // dialog and logs the click, or shows a toast when there is nothing to list.
        mBinding.blockHeader.findViewById(R.id.tv_more).setOnClickListener(v -> {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Byte(showTag ? (byte) 1 : (byte) 0), v}, this, changeQuickRedirect, false, 34733, new Class[]{Boolean.TYPE, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(showTag ? (byte) 1 : (byte) 0), v}, this, changeQuickRedirect, false, 34733, new Class[]{Boolean.TYPE, View.class}, Void.TYPE);
                c_2.b(v);
                return;
            }
            if (Utils.isFastClick()) {
                c_2.b(v);
                return;
            }
            // The dialog gets the flat list, not the pages, so it can show all up to 30 entries at
            // once.
            if (mUnGroupDatas != null && mUnGroupDatas.size() > 0) {
                new GameRankingMoreDialog(context, mGameMap, mUnGroupDatas, mConfigEntity, mGLFragment, getBlockPromoteInfo(), showTag).show();
                logCardClickMore();
            } else {
                ToastUtil.showToast(context, Util.d(""));
            }
            c_2.b(v);
        });
    }

    /**
     * Splits the config's entries into pages of three. For example, 10 entries give groups of
     * sizes 3, 3, 3 and 1, and 35 entries are cut to 30, giving ten groups of 3. On a null config
     * or an empty item list it returns before clearing anything, so mUnGroupDatas and mGroupDatas
     * keep their previous contents.
     */
    private void generateData(AppConfigEntity config) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, 34725, new Class[]{AppConfigEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, 34725, new Class[]{AppConfigEntity.class}, Void.TYPE);
            return;
        }
        if (config == null) {
            return;
        }
        if (config.getItemList() == null || config.getItemList().size() == 0) {
            return;
        }
        // Copying first means subList below is a view over this private copy rather than over the
        // config's own list.
        List<AppConfigEntity> datas = new ArrayList<>(config.getItemList());
        if (datas.size() > 30) {
            datas = datas.subList(0, 30);
        }
        mUnGroupDatas.clear();
        mUnGroupDatas.addAll(datas);
        mGroupDatas.clear();
        List<AppConfigEntity> perData = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            AppConfigEntity data = datas.get(i);
            // A full group is flushed before the next entry is added, so each group holds exactly
            // three entries until the last one. The leftover partial group is appended after the
            // loop.
            if (perData.size() >= 3) {
                mGroupDatas.add(perData);
                perData = new ArrayList<>();
            }
            perData.add(data);
        }
        if (perData.size() > 0) {
            mGroupDatas.add(perData);
        }
    }


    /**
     * Inflates item_block_game_ranking with attachToRoot false. The parent ViewGroup is used only
     * for layout params, and the list attaches the view later.
     */
    public static GameRankingVH newInstance(GLFragment mGLFragment, Context context, ViewGroup viewGroup, boolean showTag) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{mGLFragment, context, viewGroup, new Byte(showTag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 34718, new Class[]{GLFragment.class, Context.class, ViewGroup.class, Boolean.TYPE}, GameRankingVH.class)) {
            return (GameRankingVH) PatchProxy.accessDispatch(new Object[]{mGLFragment, context, viewGroup, new Byte(showTag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 34718, new Class[]{GLFragment.class, Context.class, ViewGroup.class, Boolean.TYPE}, GameRankingVH.class);
        }
        return new GameRankingVH(mGLFragment, DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_block_game_ranking, viewGroup, false), showTag);
    }

    /**
     * Registers the game center observer only when a view model has been supplied, so
     * setGameInfoViewModelAndOwner has to come first.
     */
    @Override
    public void findViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 34719, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 34719, new Class[0], Void.TYPE);
        } else {
            super.findViews();
            if (mGameInfoViewModel != null) {
                mGameInfoViewModel.getGameCenterLd().observe(mOwner, mGameCenterObserver);
            }
        }

    }

    /**
     * Ignores null or empty maps, which keeps the last useful snapshot. Otherwise it swaps the
     * map's contents and asks the adapter to rebind every live page with the new game data.
     */
    private final Observer<Map<String, GameInfoEntity>> mGameCenterObserver = (data) -> {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 34732, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 34732, new Class[]{Map.class}, Void.TYPE);
            return;
        }
        if (data != null && !data.isEmpty()) {
            mGameMap.clear();
            mGameMap.putAll(data);
            //有游戏中心数据了再更新页面
            if (mCardPageAdapter != null) {
                mCardPageAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Generic entry point from the list; it casts to AppConfigWrapData, so any other type throws
     * ClassCastException here.
     */
    @Override
    public void onBindViewHolder(Object obj, List<Object> payloads) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{obj, payloads}, this, changeQuickRedirect, false, 34726, new Class[]{Object.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj, payloads}, this, changeQuickRedirect, false, 34726, new Class[]{Object.class, List.class}, Void.TYPE);
        } else {
            onBindViewHolder((AppConfigWrapData) obj, payloads);
        }
    }

    /**
     * Rebuilds the pages from the wrapped config. It updates the header, creates or refreshes the
     * adapter, then starts the friend-status query and a delayed relayout.
     */
    public void onBindViewHolder(AppConfigWrapData data, List<Object> payloads) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data, payloads}, this, changeQuickRedirect, false, 34720, new Class[]{AppConfigWrapData.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, payloads}, this, changeQuickRedirect, false, 34720, new Class[]{AppConfigWrapData.class, List.class}, Void.TYPE);
            return;
        }

        // Binding the same object again is skipped by identity comparison, which avoids rebuilding
        // pages and re-running the friend query.
        if (data == mOldBindData) {
            return;
        }
        // Three entries or fewer fit on one page, so more is hidden then. INVISIBLE keeps the
        // button's space in the header. For example, 3 entries hide it and 4 show it.
        if (data.mConfig.getItemList().size() < 4) {
            mBinding.blockHeader.findViewById(R.id.tv_more).setVisibility(View.INVISIBLE);
        } else {
            mBinding.blockHeader.findViewById(R.id.tv_more).setVisibility(View.VISIBLE);
        }
        TextView title = mBinding.blockHeader.findViewById(R.id.tv_title);
        if (data.mConfig != null) {
            // Must be set before showFriendStatus and loadGameFriendState, because both read
            // mConfigEntity.
            mConfigEntity = data.mConfig;
            generateData(data.mConfig);
            boolean isShowStatus = showFriendStatus();
            //生成好数据设置
            if (mCardPageAdapter == null) {
                // First bind: the adapter copies mGroupDatas in its constructor, and setAdapter
                // builds the initial pages.
                mCardPageAdapter = new CardPageAdapter(mGroupDatas);
                mCardPageAdapter.setShowFriendStatus(isShowStatus);
                mBinding.viewPager.setAdapter(mCardPageAdapter);
            } else {
                // Later binds reuse the adapter. setDatas replaces its copy, and
                // notifyDataSetChanged rebinds the live cards and drops pages past the new count
                // through getItemPosition.
                mCardPageAdapter.setDatas(mGroupDatas);
                mCardPageAdapter.setShowFriendStatus(isShowStatus);
                mCardPageAdapter.notifyDataSetChanged();
            }
            title.setText(TextUtils.isEmpty(data.mConfig.name) ? "" : data.mConfig.name);
        } else {
            mConfigEntity = null;
            mGroupDatas.clear();
            mUnGroupDatas.clear();
            title.setText("");
        }
        //设置好数据后，才加载游戏好友状态
        loadGameFriendState();
        viewPagerRequestLayout();
    }


    /**
     * 加载好游戏好友状态
     */
    private void loadGameFriendState() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 34722, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 34722, new Class[0], Void.TYPE);
            return;
        }
        if (null == mConfigEntity || !showFriendStatus()) return;
        Set<String> squareIdSet = new HashSet<>();
        Set<String> gameBookIdSet = new HashSet<>();
        //所有游戏数据
        List<AppConfigEntity> allGameList = mConfigEntity.getItemList();
        ListUtils.foreach(allGameList, appConfigEntity -> {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{gameBookIdSet, squareIdSet, appConfigEntity}, null, changeQuickRedirect, true, 34731, new Class[]{Set.class, Set.class, AppConfigEntity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{gameBookIdSet, squareIdSet, appConfigEntity}, null, changeQuickRedirect, true, 34731, new Class[]{Set.class, Set.class, AppConfigEntity.class}, Void.TYPE);
                return;
            }
            //后台 value 值
            String value = appConfigEntity.value;
            GameInfoEntity info = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(value);
            String btnType = null;
            if (null != info) {
                btnType = info.getAndroidBtnType();
            }
            if (TextUtils.isEmpty(btnType)) return;
            int btnKind = -1;
            // hashCode picks a candidate and equals confirms it, so a hash collision cannot pick
            // the wrong kind. Any button type that matches none of the three cases leaves btnKind
            // at -1.
            switch (btnType.hashCode()) {
                case 656082:
                    if (btnType.equals(Util.d(""))) {
                        btnKind = 0;
                    }
                    break;
                case 1242786:
                    if (btnType.equals(Util.d(""))) {
                        btnKind = 1;
                    }
                    break;
                case 773358554:
                    if (btnType.equals(Util.d(""))) {
                        btnKind = 2;
                    }
                    break;
                default:
                    break;
            }
            // Kinds 0 and 2 both go into the square query, and kind 1 goes into the book query. An
            // entry lands in at most one set.
            switch (btnKind) {
                case 0:
                case 2:
                    squareIdSet.add(value);
                    break;
                case 1:
                    gameBookIdSet.add(value);
                    break;
                default:
                    break;
            }
        });
        //查询好友游戏情况
        queryFriendGameStatus(new ArrayList<>(squareIdSet), new ArrayList<>(gameBookIdSet));
    }


    @SuppressLint("CheckResult")
    private void queryFriendGameStatus(List<String> squareIds, List<String> gameBookIds) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{squareIds, gameBookIds}, this, changeQuickRedirect, false, 34723, new Class[]{List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{squareIds, gameBookIds}, this, changeQuickRedirect, false, 34723, new Class[]{List.class, List.class}, Void.TYPE);
            return;
        }
        DiscoveryRepo frameDiscoveryRepo = RepoHelper.getDiscoveryRepo();
        if (null == frameDiscoveryRepo) return;
        //查询游戏预约相关
        Observable<List<GameAndBookFriendStatus>> gameBookObservable = frameDiscoveryRepo
                .loadFriendGameBookState(gameBookIds)
                .f0(GameAndBookFriendInfo::getGameAndBookFriendInfoList)
                .q0(throwable -> {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, 34730, new Class[]{Throwable.class}, List.class)) {
                        return (List<GameAndBookFriendStatus>) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, 34730, new Class[]{Throwable.class}, List.class);
                    }
                    return new ArrayList<>();
                });
        //查询方块（游戏广场）相关
        Observable.a1(frameDiscoveryRepo
                        .loadFriendSquareState(squareIds)
                        .f0(FriendSquareStatusInfo::getSquareFriendInterests)
                        .q0(throwable -> {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, 34729, new Class[]{Throwable.class}, List.class)) {
                                return (List<SquareFriendInterest>) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, 34729, new Class[]{Throwable.class}, List.class);
                            }
                            return new ArrayList<>();
                        }),
                gameBookObservable, Pair::new)
                .q(Rx2Schedulers.observableIoToMain())
                .B0(pair -> {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{pair}, this, changeQuickRedirect, false, 34728, new Class[]{Pair.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{pair}, this, changeQuickRedirect, false, 34728, new Class[]{Pair.class}, Void.TYPE);
                        return;
                    }
                    // Replaced as a whole pair. Cards read it the next time setDatas runs, which
                    // the notify below triggers for all live pages.
                    friendStatePair = pair;
                    if (null != mCardPageAdapter) {
                        mCardPageAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 是否显示好友游戏状态
     */
    private boolean showFriendStatus() {
        // Returns true only when the user is logged in, a config is bound, and the config's ext
        // string parses as a JSON object with a boolean under the looked-up key. A null or
        // malformed ext string, a missing key (which makes get return null), or a value that
        // cannot convert to a boolean all end in the catch and give false.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 34721, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 34721, new Class[0], Boolean.TYPE);
        }
        boolean showFriendStatus = false;
        if (RepoHelper.isLogined() && null != mConfigEntity) {
            try {
                String extString = mConfigEntity.getExtString();
                JsonObject ext = new JsonParser().parse(extString).getAsJsonObject();
                showFriendStatus = ext.get(Util.d("")).getAsBoolean();
            } catch (Exception e) {
                return false;
            }
        }
        return showFriendStatus;
    }


    /**
     * Posts requestLayout to the pager 300 ms later so it is measured again after this bind's
     * adapter changes. The runnable goes through the view's handler, so it runs on the main
     * thread, and each bind posts its own call.
     */
    private void viewPagerRequestLayout() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 34724, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 34724, new Class[0], Void.TYPE);
            return;
        }
        if (mBinding != null) {
            mBinding.viewPager.postDelayed(() -> {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 34727, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 34727, new Class[0], Void.TYPE);
                    return;
                }
                mBinding.viewPager.requestLayout();
            }, 300L);
        }
    }

    /**
     * Only stores the references; observation starts in findViews, so this has to be called before
     * that.
     */
    public void setGameInfoViewModelAndOwner(GameInfoViewModel mGameInfoViewModel, LifecycleOwner owner) {
        this.mGameInfoViewModel = mGameInfoViewModel;
        this.mOwner = owner;
    }

    /**
     * Pager adapter whose pages are GameRankingCardView instances. It keeps the live cards keyed
     * by position so that a refresh can rebind them in place instead of recreating them.
     */
    public class CardPageAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Position-to-card map of the pages now in the container. instantiateItem adds to it, and
         * destroyItem removes from it.
         */
        private final SparseArray<GameRankingCardView> mViews = new SparseArray<>();
        private List<List<AppConfigEntity>> datas = new ArrayList<>();
        /**
         * 是否展示好友游戏状态
         */
        private boolean showFriendStatus;

        /**
         * Takes effect only when cards are next filled, by notifyDataSetChanged, instantiateItem
         * or initDataIfNeeded.
         */
        public void setShowFriendStatus(boolean showFriendStatus) {
            this.showFriendStatus = showFriendStatus;
        }

        public CardPageAdapter(List<List<AppConfigEntity>> mDatas) {
            setDatas(mDatas);
        }


        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 34740, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class)) {
                return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 34740, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            }
            GameRankingCardView view = new GameRankingCardView(context);
            // Null when the position is outside the current groups, and then the card stays empty.
            List<AppConfigEntity> data = getData(position);
            // 页数小于 viewpage limit + 1的才填数据
            if (data != null && ((mBinding.viewPager.getCurrentItem() + mBinding.viewPager.getOffscreenPageLimit()) >= position)) {
                view.setDatas(data, mGameMap, mGLFragment, getBlockPromoteInfo(), showTag, showFriendStatus, friendStatePair);
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            container.addView(view);
            // Recorded so notifyDataSetChanged, getItemPosition and initDataIfNeeded can find this
            // card by its position.
            mViews.put(position, view);
            return view;
        }

        @Nullable
        public List<AppConfigEntity> getData(int position) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 34738, new Class[]{Integer.TYPE}, List.class)) {
                return (List) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 34738, new Class[]{Integer.TYPE}, List.class);
            }
            return position < 0 || position >= datas.size() ? null : datas.get(position);
        }

        @Override
        public int getCount() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 34736, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 34736, new Class[0], Integer.TYPE)).intValue();
            }
            // One page per group, so at most 10 pages given the 30-entry cap.
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the card itself as the page key, so identity is enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 34741, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 34741, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
                return;
            }
            if (object instanceof View) {
                container.removeView((View) object);
                mViews.remove(position);
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, 34737, new Class[]{Object.class}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, 34737, new Class[]{Object.class}, Integer.TYPE)).intValue();
            }
            int index = getCount();
            int idx = -1;
            if (mViews != null) {
                int valueIndex = mViews.indexOfValue(((GameRankingCardView) object));
                // the sparse array index differs from the page position once pages are destroyed
                if (valueIndex >= 0) {
                    idx = mViews.keyAt(valueIndex);
                }
            }
            if (idx >= index) {
                return POSITION_NONE;
            }
            return idx == -1 ? POSITION_NONE : idx;
        }

        /**
         * Copies only the outer list, so the group lists stay shared with the caller. It does not
         * notify; callers call notifyDataSetChanged themselves.
         */
        public void setDatas(List<List<AppConfigEntity>> mDatas) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{mDatas}, this, changeQuickRedirect, false, 34735, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{mDatas}, this, changeQuickRedirect, false, 34735, new Class[]{List.class}, Void.TYPE);
                return;
            }
            datas.clear();
            datas.addAll(mDatas);
        }

        @Override
        public void notifyDataSetChanged() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 34739, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 34739, new Class[0], Void.TYPE);
                return;
            }
            int len = mViews.size();
            for (int i = 0; i < len; i++) {
                GameRankingCardView cardView = mViews.valueAt(i);
                List<AppConfigEntity> mData = getData(mViews.keyAt(i));
                //游戏中心数据更新后，重新绑数据
                if (cardView != null && mData != null) {
                    cardView.setDatas(mData, mGameMap, mGLFragment, getBlockPromoteInfo(), showTag, showFriendStatus, friendStatePair);
                }
            }
            super.notifyDataSetChanged();
        }

        /**
         * Fills one card lazily. It does nothing when that position has no live card or the card
         * reports its data as already set, so repeated page selections do not rebind.
         */
        public void initDataIfNeeded(int idx) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(idx)}, this, changeQuickRedirect, false, 34742, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(idx)}, this, changeQuickRedirect, false, 34742, new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            if (mViews == null || mViews.get(idx) == null) return;
            if (!mViews.get(idx).isDataInit()) {
                GameRankingCardView cardView = mViews.get(idx);
                List<AppConfigEntity> mData = getData(idx);
                cardView.setDatas(mData, mGameMap, mGLFragment, getBlockPromoteInfo(), showTag, showFriendStatus, friendStatePair);
            }
        }
    }
}
