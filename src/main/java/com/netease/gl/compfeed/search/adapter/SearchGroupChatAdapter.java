/*
 * Shows group-chat search results in a RecyclerView as team rows plus no-more and load-more footer
 * rows, on top of SearchFooterBaseAdapter, which holds the item list mDatas. The constructor
 * subscribes the adapter to EventBus and to the IM SDK's team-change callbacks, so the owner must
 * call onDestroy to undo both. Team changes from the SDK swap the matching Team objects inside the
 * stored wrappers and refresh the list. An ApplyTeamEvent refreshes only the first row whose team
 * id matches. The keyword, margin flags and source tab are stored here and handed to each row
 * holder when it is created or bound.
 */
package com.netease.gl.compfeed.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.search.helper.SearchBackgroundHelper;
import com.netease.gl.compfeed.search.viewholder.SearchGroupChatViewHolder;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.event.ApplyTeamEvent;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.servicesearch.bean.SearchGroupChatWrapper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchGroupChatAdapter extends SearchFooterBaseAdapter implements TeamDataChangedObserver {

    private Context mContext;
    private DefaultViewModel mDefaultViewModel;
    private String mCurrentSearchKeyword;

    public static final int NORMAL_ITEM_TYPE = 0; // 普通item类型
    public static final int NO_MORE_ITEM_TYPE = 1;

    /**
     * Source values passed as mFrom into each row holder, telling it whether the list sits in the
     * composite tab or the group tab.
     */
    public static final int FROM_COMPOSITE_TAB = 1;
    public static final int FROM_GROUP_TAB = 2;
    private  int mFrom;

    /**
     * Two separate placeholder wrappers handed to the base class through getNoMoreFlag and
     * getLoadMoreFlag; because they are distinct objects, the two footers stay apart even though
     * both are built from nulls.
     */
    private SearchGroupChatWrapper.TeamWrapper mNoMoreFlag = new SearchGroupChatWrapper.TeamWrapper(null, null);
    private SearchGroupChatWrapper.TeamWrapper mLoadMoreFlag = new SearchGroupChatWrapper.TeamWrapper(null, null);
    private Class mParentFragmentClassForLog;
    private boolean mIsRemoveLeftRightMargin = false;
    private boolean mHideTopMargin = false;
    private final GLFragment mFragment;


    public SearchGroupChatAdapter(Context mContext, DefaultViewModel defaultViewModel, int from, GLFragment fragment) {
        this.mContext = mContext;
        this.mDefaultViewModel = defaultViewModel;
        this.mFrom = from;
        this.mFragment = fragment;
        EventbusUtil.register(this);
        // The true flag registers; onDestroy passes false to the same call to unregister.
        Sdks.serviceIMSdk.nimUIKit().registerTeamDataChangedObserver(this, true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case NO_MORE_ITEM_TYPE:
                holder = getNoMoreViewHoler(mContext, parent);
                break;
            // View type 2 builds the load-more footer; unlike the other two types, it has no named
            // constant.
            case 2: // load-more footer
                holder = getLoadMoreViewHolder(mContext, parent);
                break;
            case NORMAL_ITEM_TYPE:
                holder = SearchGroupChatViewHolder.create(mContext, parent, this, mFrom, mFragment);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer rows carry no team data, so binding stops here; only normal rows cast their list
        // entry to TeamWrapper.
        if (getItemViewType(position) != NORMAL_ITEM_TYPE) {
            return;
        }
        SearchGroupChatWrapper.TeamWrapper teamWrapper = (SearchGroupChatWrapper.TeamWrapper) mDatas.get(position);
        SearchGroupChatViewHolder groupChatViewHolder = (SearchGroupChatViewHolder) viewHolder;
        // Margin and keyword state are pushed on every bind, so setter changes show only for rows
        // bound afterwards.
        groupChatViewHolder.setHideTopMargin(mHideTopMargin);
        groupChatViewHolder.setTeam(teamWrapper, mCurrentSearchKeyword, position, getItemCount(), isHasNoMoreItem());
        SearchBackgroundHelper.getBackgroundType(position, getItemCount(), isHasNoMoreItem(), isNextItemNormal(position));

        //影响UI
        if (mIsRemoveLeftRightMargin) {
            // The margin is cleared only when the flag is set; with the flag off, the holder's own
            // margin is left as it is.
            groupChatViewHolder.setViewLeftRightMargin(0);
        }

    }

    public void setHideTopMargin(boolean hideTopMargin) {
        mHideTopMargin = hideTopMargin;
    }

    public boolean isHideTopMargin() {
        return mHideTopMargin;
    }

    @Override
    public Object getNoMoreFlag() {
        return getNoMoreFlag_2();
    }

    public SearchGroupChatWrapper.TeamWrapper getNoMoreFlag_2() {
        return mNoMoreFlag;
    }

    @Override
    public Object getLoadMoreFlag() {
        return getLoadMoreFlag_2();
    }

    public SearchGroupChatWrapper.TeamWrapper getLoadMoreFlag_2() {
        return mLoadMoreFlag;
    }

    public void setSearchKeywoard(String keywoard) {
        this.mCurrentSearchKeyword = keywoard;
    }

    public String getUid() {
        // Falls back to an empty string when no view model was supplied.
        return mDefaultViewModel == null ? "" : mDefaultViewModel.getUid();
    }

    public void setParentFragmentClassForLog(Class logTag) {
        mParentFragmentClassForLog = logTag;
    }

    public Class getParentFragmentClassForLog() {
        return mParentFragmentClassForLog;
    }

    public boolean isRemoveLeftRightMargin() {
        return mIsRemoveLeftRightMargin;
    }

    public void setRemoveLeftRightMargin(boolean removeLeftRightMargin) {
        mIsRemoveLeftRightMargin = removeLeftRightMargin;
    }

    /**
     * The owner must call this to undo both registrations made in the constructor; any exception
     * thrown while unregistering is printed and swallowed.
     */
    public void onDestroy() {
        //注销接收器
        try {
            EventbusUtil.unregister(this);
            Sdks.serviceIMSdk.nimUIKit().registerTeamDataChangedObserver(this, false);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Runs on the main thread. Walks the list and refreshes only the first row whose team id
     * equals the event's team id, skipping wrappers without a team, and returns at once on an
     * empty list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyTeamEvent applyTeamEvent) {
        if (CollectionUtil.isEmpty(mDatas)) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            SearchGroupChatWrapper.TeamWrapper teamWrapper = (SearchGroupChatWrapper.TeamWrapper) mDatas.get(i);
            Team team = teamWrapper.team;
            if (team == null) {
                continue;
            }
            if (TextUtils.equals(applyTeamEvent.teamId, team.getId())) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onRemoveTeam(Team team) {
        if (team == null) {
            return;
        }
        // Swaps the stored Team object in every matching entry and refreshes the whole list; the
        // row itself stays in the list.
        updateTeam(team, true);
    }

    @Override
    public void onUpdateTeams(List<Team> teams) {
        if (teams == null || teams.size() <= 0) {
            return;
        }
        // Each team is applied without a refresh, and one notifyDataSetChanged follows the loop,
        // so a batch of three teams costs three list scans but a single redraw.
        for (Team team : teams) {
            if (team == null) {
                continue;
            }
            updateTeam(team, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the team in every wrapper whose id equals the given team's id, not just the first,
     * and skips entries with no team or an empty id. Every entry in mDatas must be a TeamWrapper
     * for the cast to hold. Pass false when the caller will refresh the list itself.
     */
    public void updateTeam(Team team, boolean shouldNotifyDataChanged) {
        if (team == null || TextUtils.isEmpty(team.getId()) || mDatas == null) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            SearchGroupChatWrapper.TeamWrapper teamWrapper = (SearchGroupChatWrapper.TeamWrapper) mDatas.get(i);
            Team teamInList = teamWrapper.team;
            if (teamInList == null) {
                continue;
            }
            if (TextUtils.isEmpty(teamInList.getId())) {
                continue;
            }
            if (team.getId().equals(teamInList.getId())) {
                teamWrapper.team = team;
            }
        }
        if (shouldNotifyDataChanged) {
            notifyDataSetChanged();
        }
    }
}
