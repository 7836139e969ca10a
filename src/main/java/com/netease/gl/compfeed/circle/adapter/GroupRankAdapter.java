/*
 * Feeds a RecyclerView with ranked chat-group entries plus at most one footer row, and refreshes
 * when the IM layer reports team changes. The footer rows are two sentinel entity instances owned
 * by the adapter. getItemViewType recognises them by reference identity, so onCreateViewHolder and
 * onBindViewHolder can pick a load-more, no-more or group holder for each position. Callers fill
 * the list with setDatas or addDatas and then call setIsNoMore to put the footer at the end. The
 * constructor registers the adapter as a team-data observer and onDestroy unregisters it, so the
 * two calls must be paired.
 */
package com.netease.gl.compfeed.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.circle.adapter.holder.GroupRankViewHolder;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.search.viewholder.SearchNoMoreItemViewHolder;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.list.LoadMoreViewHolder;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.discovery.RankChatGroupEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GroupRankAdapter extends RecyclerView.Adapter implements TeamDataChangedObserver {
    protected static final int LOAD_MORE_ITEM_TYEP = 2;
    protected static final int NO_MORE_ITEM_TYPE = 1;
    protected static final int NORMAL_ITEM_TYPE = 0;
    protected List<RankChatGroupEntity> mDatas;
    private Context mContext;
    private GLFragment mFragment;
    private DefaultViewModel mDefaultViewModel;
    private boolean mHideTopMargin = false;
    private GangEntity mGangEntity;
    /**
     * Sentinel rows that carry no group data; they are matched only by identity, never by content.
     */
    private RankChatGroupEntity mNoMoreFlag = new RankChatGroupEntity();
    private RankChatGroupEntity mLoadMoreFlag = new RankChatGroupEntity();
    private AppConfigEntity mConfig;

    public GroupRankAdapter(Context context, DefaultViewModel defaultViewModel, GLFragment fragment) {
        mContext = context;
        mFragment = fragment;
        mDefaultViewModel = defaultViewModel;
        // Passing true subscribes this adapter to team changes; onDestroy passes false to undo it.
        Sdks.serviceIMSdk.nimUIKit().registerTeamDataChangedObserver(this, true);
    }

    /**
     * Null or empty input returns without a refresh. New items are appended after whatever is
     * already last, including a footer sentinel, so setIsNoMore should be called afterwards to
     * move the footer back to the end.
     */
    public void addDatas(List<RankChatGroupEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public AppConfigEntity getConfig() {
        return mConfig;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions come from below getItemCount, so mDatas is non-null whenever this runs.
        if (isNoMoreItem(mDatas.get(position))) {
            return NO_MORE_ITEM_TYPE;
        } else if (isLoadMoreItem(mDatas.get(position))) {
            return LOAD_MORE_ITEM_TYEP;
        }
        return NORMAL_ITEM_TYPE;
    }

    public RankChatGroupEntity getLoadMoreFlag() {
        return mLoadMoreFlag;
    }

    public RecyclerView.ViewHolder getLoadMoreViewHolder(Context context, ViewGroup parent) {
        return new LoadMoreViewHolder(parent);
    }

    public RankChatGroupEntity getNoMoreFlag() {
        return mNoMoreFlag;
    }

    public RecyclerView.ViewHolder getNoMoreViewHolder(Context context, ViewGroup parent) {
        return SearchNoMoreItemViewHolder.create(context, parent, Util.d(""));
    }

    public String getUid() {
        return mDefaultViewModel == null ? "" : mDefaultViewModel.getUid();
    }

    public GangEntity getmGangEntity() {
        return mGangEntity;
    }

    public boolean isHideTopMargin() {
        return mHideTopMargin;
    }

    public boolean isLoadMoreItem(RankChatGroupEntity entity) {
        // This is a reference comparison, so an ordinary entry with equal fields is still treated
        // as a normal row.
        if (entity != null && entity == getLoadMoreFlag()) {
            return true;
        }
        return false;
    }

    public boolean isNoMoreItem(RankChatGroupEntity entity) {
        if (entity != null && entity == getNoMoreFlag()) {
            return true;
        }
        return false;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no binding; only group rows receive the margin flag and their
        // entity.
        if (getItemViewType(position) == NORMAL_ITEM_TYPE) {
            GroupRankViewHolder groupHolder = (GroupRankViewHolder) holder;
            groupHolder.setHideTopMargin(mHideTopMargin);
            groupHolder.setTeam(mDatas.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case NO_MORE_ITEM_TYPE:
                return getNoMoreViewHolder(mContext, parent);
            case NORMAL_ITEM_TYPE:
                return GroupRankViewHolder.create(mContext, parent, this, mFragment);
            case LOAD_MORE_ITEM_TYEP:
                return getLoadMoreViewHolder(mContext, parent);
        }
        // Reached only for view types that getItemViewType never returns.
        return null;
    }

    public void onDestroy() {
        // Unregistering mirrors the constructor's registration; any exception is printed and
        // swallowed so teardown continues.
        try {
            Sdks.serviceIMSdk.nimUIKit().registerTeamDataChangedObserver(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRemoveTeam(Team team) {
        if (team != null) {
            // With remove set to true, updateTeam refreshes the whole list; no entry is dropped
            // from mDatas here.
            updateTeam(team, true);
        }
    }

    @Override
    public void onUpdateTeams(List<Team> teams) {
        if (teams != null && teams.size() > 0) {
            for (Team team : teams) {
                // With remove set to false, updateTeam changes nothing, so the single
                // notifyDataSetChanged below refreshes once for the whole batch.
                updateTeam(team, false);
            }
            notifyDataSetChanged();
        }
    }

    public void setConfig(AppConfigEntity config) {
        this.mConfig = config;
    }

    public void setDatas(List<RankChatGroupEntity> list) {
        // Keeps the caller's list object itself; later addDatas and setIsNoMore modify that same
        // list.
        mDatas = list;
        notifyDataSetChanged();
    }

    public void setHideTopMargin(boolean hideTopMargin) {
        // Takes effect on the next bind; no refresh is triggered here.
        mHideTopMargin = hideTopMargin;
    }

    public void setIsNoMore(boolean isNoMore) {
        List<RankChatGroupEntity> list = mDatas;
        RankChatGroupEntity noMore = getNoMoreFlag();
        RankChatGroupEntity loadMore = getLoadMoreFlag();
        // Example: the list [A, B, loadMore] becomes [A, B, noMore] when isNoMore is true, and
        // stays [A, B, loadMore] when it is false. A null or empty list gets no footer, but
        // notifyDataSetChanged still runs.
        if (list != null && list.size() > 0 && noMore != null && loadMore != null) {
            if (isNoMore) {
                if (list.contains(noMore)) {
                    list.remove(noMore);
                }
                if (list.contains(loadMore)) {
                    list.remove(loadMore);
                }
                list.add(noMore);
            } else {
                if (list.contains(noMore)) {
                    list.remove(noMore);
                }
                if (list.contains(loadMore)) {
                    list.remove(loadMore);
                }
                list.add(loadMore);
            }
        }
        notifyDataSetChanged();
    }

    public void setmGangEntity(GangEntity mGangEntity) {
        this.mGangEntity = mGangEntity;
        notifyDataSetChanged();
    }

    public void updateTeam(Team team, boolean remove) {
        // Requires a non-empty team id and existing data. The id is not matched against any entry.
        if (team != null && !TextUtils.isEmpty(team.getId()) && mDatas != null) {
            if (remove) {
                notifyDataSetChanged();
            }
        }
    }
}
