/*
 * Shows the user's team chats and game gang chats in one list, and opens the matching chat screen
 * when a row is tapped. Once the host activity is created, init wires up the adapter, the retry
 * click and three view-model observers, and then load starts fetching. Team and gang results are
 * stored in separate fields, and updateList merges them on each change, so either source may
 * arrive first. Any row that is not a TeamResult starts a team search; the contact picked there
 * comes back through onActivityResult under request code 33.
 */
package com.netease.gl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.contact.activity.ChatSelectActivity;
import com.netease.gl.business.contact.adapter.GroupChatListAdapter;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.databinding.FragmentGroupChatListBinding;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.helper.ConfigManagerHelper;
import com.netease.gl.service.base.model.TeamResult;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.session.gamegroup.activity.GameGangMessageActivity;
import com.netease.gl.session.gamegroup.activity.GameGroupMessageActivity;
import com.netease.gl.ui.fragment.vm.GroupChatListFragmentVM;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GroupChatListFragment extends GroupChatListFragmentVM {
    /**
     * Created in init and filled only by updateList with the merged list.
     */
    GroupChatListAdapter mAdapter;

    /**
     * Latest team list from the view model, null until it first arrives; it is kept apart from
     * gangList so that an update to one keeps the other.
     */
    private List<TeamResult> teamList;
    private List<TeamResult> gangList;
    private FragmentGroupChatListBinding mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_chat_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before load, because load and the observers rely on mAdapter and the empty
        // view texts that init sets up.
        init();
        load();
    }

    public void init() {
        mBinding.emptyView.setErrorText(R.string.network_fail_retry);
        mBinding.emptyView.setEmptyText(R.string.empty_group_list);
        mAdapter = new GroupChatListAdapter(new OnItemClickListener<Object>() {
          @Override
          public boolean onLongClick(View v, int pos, Object item) {
            return false;
          }

          @Override
          public void onClick(View v, int pos, Object item) {
            if (item instanceof TeamResult) {
                TeamResult team = (TeamResult) item;
                // Type 0 opens a team session by team id, and type 1 opens a gang chat whose
                // contact id is built from the current role and the gang. Any other type does
                // nothing.
                int type = team.type;
                String sharedValue = Util.d("");
                if (type == 0) {
                    NimUIKit.startTeamSession(getActivity(), team.team.getId());
                    Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), sharedValue, Util.d(""));//添加打点
                } else if (type == 1) {
                    GameGangMessageActivity.start(v.getContext(), GlGameChatHelper.getContactId(team.currentRole, team.gang), null, null);
                    Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), sharedValue, Util.d(""));//添加打点
                }
            } else {
                // the search entry item opens team selection
                SearchLogHelper.logClkSearch(PageUtils.findPageId(GroupChatListFragment.this), Util.d(""));
                // Request code 33 is the one onActivityResult checks for.
                ChatSelectActivity.startSearchModeOfTeam(GroupChatListFragment.this, 33);
            }
          }
        });
        mBinding.recyclerView.setAdapter(mAdapter);

        // Tapping the empty view retries. updateList makes it unclickable in the empty-list state,
        // and the load-status observer makes it clickable again.
        mBinding.emptyView.setOnClickListener(v -> {
            load();
        });
        viewModel.observeTeams().observe(getViewLifecycleOwner(), list -> {
            teamList = list;
            updateList();
        });

        viewModel.observeGangs().observe(getViewLifecycleOwner(), list -> {
            gangList = list;
            updateList();
        });
        // If loading has finished (false or null) and the empty view still reports loading, it
        // switches to state 8 with the failure picture.
        viewModel.observeLoadStatus().observe(getViewLifecycleOwner(), loading -> {
            if (loading == null || !loading) {
                mBinding.emptyView.setClickable(true);
                if (mBinding.emptyView.isLoading()) {
                    mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat);
                    mBinding.emptyView.onStateChanged(8);
                }
            }
        });
    }

    private void updateList() {
        // Teams go first, then gangs. For example, 2 teams and 3 gangs give 5 rows with the teams
        // on top. If both lists are null or empty, the result is state 4, which cannot be tapped.
        List<TeamResult> temp = new ArrayList<>();
        if (teamList != null && !teamList.isEmpty()) {
            temp.addAll(teamList);
        }
        if (gangList != null && !gangList.isEmpty()) {
            temp.addAll(gangList);
        }

        if (temp.isEmpty()) {
            mBinding.emptyView.setClickable(false);
            mBinding.emptyView.putImageRes(4, R.drawable.pic_salaam);
            mBinding.emptyView.onStateChanged(4);
        } else {
            mBinding.emptyView.onStateChanged(1);
            mAdapter.update(temp);
        }
    }

    public void load() {
        // The view enters state 2 only when it is not already loading, so a retry tap during a
        // load does not reset it.
        if (!mBinding.emptyView.isLoading()) {
            mBinding.emptyView.onStateChanged(2);
        }
        // Teams always load. Gangs load only when the config check for the current role's app key
        // and server returns true.
        viewModel.loadTeam();

        ConfigManagerHelper.isSupportGameChat(Sdks.getServiceUserSdk().currentRoleDataCache().getMyCurrentRoleNotNull().getAppKey(), Sdks.getServiceUserSdk().currentRoleDataCache().getMyCurrentRoleNotNull().getServer())
                .observe(getViewLifecycleOwner(), it -> {
                    if (it) {
                        viewModel.loadGang();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 33 that comes back with RESULT_OK is handled. The first
        // selected id opens a gang, game group or team chat according to the returned session
        // type; any other type, including the default -1, opens nothing.
        if (resultCode == Activity.RESULT_OK && 33 == requestCode) {
            ArrayList<String> selected = data.getStringArrayListExtra(Util.d(""));
            if (selected.size() >= 1) {
                int contactType = data.getIntExtra(Util.d(""), -1);
                if (contactType == SessionTypeEnum.GameGang.getValue()) {
                    GameGangMessageActivity.start(getContext(), selected.get(0), null, null);
                } else if (contactType == SessionTypeEnum.GameGroup.getValue()) {
                    GameGroupMessageActivity.start(getContext(), selected.get(0));
                } else if (contactType == SessionTypeEnum.Team.getValue()) {
                    NimUIKit.startTeamSession(getContext(), selected.get(0));
                }
            }
        }
    }
}
