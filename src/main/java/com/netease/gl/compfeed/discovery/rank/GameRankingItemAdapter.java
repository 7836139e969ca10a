/*
 * RecyclerView adapter for a ranking list of AppConfigEntity items. The constructor copies the
 * caller's list and, when asked, appends one sentinel entity. getItemViewType tells the sentinel
 * apart by reference, and onCreateViewHolder builds either a GameRankingItemView row or an
 * inflated "no more" row. Only normal rows are bound: every constructor setting, the game map,
 * fragment, line flag, PromoteInfo, tag and friend-status flags and the status pair, is forwarded
 * unchanged through NormalGameRankingItemViewHolder.setData.
 */
package com.netease.gl.compfeed.discovery.rank;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.block.GameRankingItemView;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.square.GameAndBookFriendStatus;
import com.netease.gl.servicefeed.feed.bean.square.SquareFriendInterest;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameRankingItemAdapter extends RecyclerView.Adapter<GameRankingItemViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int NORMAL_TYPE = 0;
    private static final int NO_MORE_TYPE = 1;

    /**
     * The adapter's own copy; later changes to the caller's list do not show up here.
     */
    private List<AppConfigEntity> mDatas = new ArrayList<>();
    /**
     * A sentinel compared by identity, so a real entity whose fields match it still counts as a
     * normal row.
     */
    private AppConfigEntity mNoMoreFlag = new AppConfigEntity();
    private Map<String, GameInfoEntity> mGameMap;
    private Context mContext;
    private GLFragment mGLFragment;
    private boolean mShowLine;
    private PromoteInfo mPromoteInfo;
    private boolean showTag = false;
    private boolean showFriendStatus;
    private Pair<List<SquareFriendInterest>, List<GameAndBookFriendStatus>> gameStatePair;

    public GameRankingItemAdapter(List<AppConfigEntity> datas, Map<String, GameInfoEntity> gameMap,
                                  Context context, boolean showNoMore, GLFragment fragment, boolean showLine,
                                  PromoteInfo info, boolean showTag, boolean showFriendStatus, Pair<List<SquareFriendInterest>, List<GameAndBookFriendStatus>> gameStatuPair) {
        // A null or empty list gets no sentinel even when showNoMore is set, so the count stays 0.
        // With three items and showNoMore true, the count is 4 and position 3 is the no-more row.
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
            if (showNoMore) {
                mDatas.add(mNoMoreFlag);
            }
        }
        mGameMap = gameMap;
        mContext = context;
        mGLFragment = fragment;
        mShowLine = showLine;
        mPromoteInfo = info;
        this.showTag = showTag;
        this.showFriendStatus = showFriendStatus;
        gameStatePair = gameStatuPair;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27651, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 27648, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (mDatas.get(position) == mNoMoreFlag) {
            return NO_MORE_TYPE;
        } else {
            return NORMAL_TYPE;
        }
    }

    @NonNull
    @Override
    public GameRankingItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 27649, new Class[]{ViewGroup.class, Integer.TYPE}, GameRankingItemViewHolder.class);
        if (result.isSupported) {
            return (GameRankingItemViewHolder) result.result;
        }
        GameRankingItemViewHolder holder = null;
        if (viewType == NORMAL_TYPE) {
            GameRankingItemView itemView = new GameRankingItemView(mContext);
            // -1 and -2 are RecyclerView's MATCH_PARENT width and WRAP_CONTENT height, so the row
            // spans the list and sizes to its content.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            holder = new GameRankingItemViewHolder.NormalGameRankingItemViewHolder(itemView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // parent supplies layout params, but false leaves attaching to RecyclerView.
            View view = inflater.inflate(R.layout.item_block_game_ranking_nore_more, parent, false);
            holder = new GameRankingItemViewHolder.NomoreGameRankingItemViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GameRankingItemViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 27650, new Class[]{GameRankingItemViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // No-more holders are skipped, so that row only shows its inflated layout. The size passed
        // includes the sentinel when present: three games plus the sentinel give totalItems 4.
        if (holder instanceof GameRankingItemViewHolder.NormalGameRankingItemViewHolder) {
            ((GameRankingItemViewHolder.NormalGameRankingItemViewHolder) holder).setData(mDatas.size(), mDatas.get(position), mGameMap, mGLFragment, position, mShowLine, mPromoteInfo, showTag, showFriendStatus, gameStatePair);
        }
    }
}
