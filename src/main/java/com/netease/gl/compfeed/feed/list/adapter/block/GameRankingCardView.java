/*
 * Frame layout that inflates a ranking card through data binding and fills its recycler view with
 * a vertical GameRankingItemAdapter. setDatas copies the entries into a list the view owns, keeps
 * the game info map as given, and replaces the layout manager and the adapter on each call.
 * isDataInit reports whether setDatas has run. The fragment, the promote info, the flags and the
 * followed pair are passed straight to the adapter.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.game.databinding.ItemBlockGameRankingCardBinding;
import com.netease.gl.compfeed.discovery.rank.GameRankingItemAdapter;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.square.GameAndBookFriendStatus;
import com.netease.gl.servicefeed.feed.bean.square.SquareFriendInterest;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Card showing a vertical list of game ranking items.
 */
public class GameRankingCardView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ItemBlockGameRankingCardBinding mBinding;

    //=======Data=========
    private List<AppConfigEntity> mDatas = new ArrayList<>();
    /**
     * setDatas replaces this with the caller's map rather than copying it, so the adapter sees the
     * very map the caller passed.
     */
    private Map<String, GameInfoEntity> mGameMap = new HashMap<>();
    /**
     * Only setDatas sets this, and it does so even when the passed list is null or empty.
     */
    private boolean mInited = false;

    public GameRankingCardView(Context context) {
        // Chains to the three-argument constructor with defStyleAttr 0.
        this(context, null);
    }

    public GameRankingCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameRankingCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToParent set to true, the inflated layout becomes a child of this view; the
        // binding is kept so setDatas can reach the recycler view.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_block_game_ranking_card, this, true);
    }

    public boolean isDataInit() {
        return mInited;
    }

    public void setDatas(List<AppConfigEntity> datas, Map<String, GameInfoEntity> gameInfoMap, GLFragment fragment,
                         PromoteInfo promoteInfo, boolean hasNested, boolean loadFriends, Pair<List<SquareFriendInterest>, List<GameAndBookFriendStatus>> followedPair) {
        // When PatchProxy reports the call as supported, nothing is set and mInited keeps its old
        // value.
        if (PatchProxy.proxy(new Object[]{datas, gameInfoMap, fragment, promoteInfo, new Byte(hasNested ? (byte) 1 : (byte) 0), new Byte(loadFriends ? (byte) 1 : (byte) 0), followedPair}, this, changeQuickRedirect, false, 34700, new Class[]{List.class, Map.class, GLFragment.class, PromoteInfo.class, Boolean.TYPE, Boolean.TYPE, Pair.class}, Void.TYPE).isSupported) {
            return;
        }
        mInited = true;
        // Clearing before refilling keeps mDatas as the same list object; null or empty input
        // leaves it empty.
        mDatas.clear();
        if (datas != null && !datas.isEmpty()) {
            mDatas.addAll(datas);
        }
        mGameMap = gameInfoMap;
        // A new layout manager and a new adapter are built on each call, so repeated calls rebuild
        // the list instead of updating the existing adapter.
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(new GameRankingItemAdapter(mDatas, mGameMap, getContext(), false, fragment, true, promoteInfo, hasNested, loadFriends, followedPair));
    }


}
