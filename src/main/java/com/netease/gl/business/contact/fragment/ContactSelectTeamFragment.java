/*
 * Lets the user pick one group chat, or a game gang or game group when the view model supports
 * them, and returns it to the host activity. After the view exists, onActivityCreated sets up the
 * title, builds the adapter, subscribes to the team and gang streams and starts loading. Each
 * stream update rebuilds one merged, sorted list with a search row pinned at the top. A tap, or a
 * result from the search screen opened with request code 33, adds the chosen id to the view
 * model's selected set, sets that set as the activity result and finishes the activity.
 */
package com.netease.gl.business.contact.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.netease.gl.business.contact.activity.ChatSelectActivity;
import com.netease.gl.business.contact.adapter.vh.GroupChatHolder;
import com.netease.gl.business.contact.fragment.vm.SelectFragmentVM;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.FragmentContactSelectTeamListBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.model.TeamResult;
import com.netease.gl.service.base.ui.helper.TitleWrapper;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * 群聊选择列表
 */
public class ContactSelectTeamFragment extends SelectFragmentVM {

    /**
     * Row kinds returned by the delegate: the pinned search row gets 1 and every other row gets 0.
     */
    private static final int NORMAL_ITEM_TYPE = 0;
    private static final int SEARCH_VIEW_ITEM_TYPE = 1;

    /**
     * Holder for the pinned search row; it binds nothing from its data, so the row shows only what
     * its layout defines, and taps on it reach the adapter's click listener.
     */
    public final class SearchViewHolder extends BaseViewHolder<TeamResult> {
        public SearchViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_contact_select_search);
        }

        public SearchViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        @Override
        public void onBindViewHolder(TeamResult data, List<Object> payloads) {
        }

        @Override
        public void findViews() {

        }
    }

    /**
     * Sentinel placed at index 0 by updateList; the click listener and the delegate recognise the
     * search row by reference (==), not by content, so this exact instance must be the one
     * inserted.
     */
    private TeamResult mSearchViewFlag = new TeamResult(null);
    FragmentContactSelectTeamListBinding mBinding;
    private TitleWrapper titleWrapper;

    private BaseAdapter adapter;
    private List<TeamResult> datas;
    /**
     * Latest emissions of the two streams; either may be null before its first emission, and
     * gangList stays null when load never requests gangs.
     */
    private List<TeamResult> teamList;
    private List<TeamResult> gangList;

    public ContactSelectTeamFragment() {
    }

    public static ContactSelectTeamFragment newInstance() {
        return new ContactSelectTeamFragment();
    }

    private void initTitle() {
        // Needs getView() to be non-null, which holds because this runs from onActivityCreated
        // after onCreateView has returned the inflated root.
        titleWrapper = new TitleWrapper(getView().findViewById(R.id.title_layout));
        titleWrapper.setTitle(ContextProvider.getGlobalContext().getString(R.string.main_contact_select_team_fragment_choose_group));
        titleWrapper.setRightActionHide();

        titleWrapper.setLeftActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performBackPressed();
            }
        });
    }

    private void performBackPressed() {
        getActivity().onBackPressed();
    }

    private void initRV() {
        datas = new ArrayList<>();
        adapter = new BaseAdapter<>(datas, new OnItemClickListener<TeamResult>() {
            @Override
            public void onClick(View view, int position, TeamResult data) {
                // The tapped entry's id is added to the view model's selected set, and the whole
                // set is sent back, not just the new id.
                final HashSet<String> selectedServerIds = viewModel.getSelectedIds();
                if(data == mSearchViewFlag) {
                    ChatSelectActivity.startSearchModeOfTeam(ContactSelectTeamFragment.this, viewModel.getForwardType(), 33);
                    return;
                }
                // Type 0 is a plain team keyed by team.getId(). Types 1 and 2 build a contact id
                // from the role and gang and return GameGang or GameGroup. A type 1 or 2 entry
                // missing its role or gang does nothing, and the screen stays open.
                if(data.type == 0) {
                    selectedServerIds.add(data.team.getId());
                    setResultForTeam(selectedServerIds);
                    return;
                } else if(data.type == 1) {
                    if(data.currentRole != null && data.gang != null) {
                        selectedServerIds.add(GlGameChatHelper.getContactId(data.currentRole, data.gang));
                        setResultForGang(selectedServerIds, SessionTypeEnum.GameGang);
                        return;
                    }
                } else if(data.type == 2) {
                    if(data.currentRole != null && data.gang != null) {
                        selectedServerIds.add(GlGameChatHelper.getContactId(data.currentRole, data.gang));
                        setResultForGang(selectedServerIds, SessionTypeEnum.GameGroup);
                        return;
                    }
                }
            }

            @Override
            public boolean onLongClick(View view, int position, TeamResult data) {
                return false;
            }
        });
        adapter.setDelegate(new BaseDelegate() {
            @Override
            public int getItemViewType(Object data, int position) {
                // The row kind is decided by looking the item up by position in the adapter, so it
                // depends on the adapter's current list.
                if(adapter.getData(position) == mSearchViewFlag) {
                    return SEARCH_VIEW_ITEM_TYPE;
                }
                return NORMAL_ITEM_TYPE;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case NORMAL_ITEM_TYPE:
                        return new GroupChatHolder(parent);
                    case SEARCH_VIEW_ITEM_TYPE:
                        return new SearchViewHolder(parent);
                    default:
                        return null;
                }
            }
        });
        mBinding.recyclerView.setAdapter(adapter);
        // Both observers are tied to the fragment's lifecycle, and each stores its list and then
        // rebuilds. The shown list therefore always joins the latest teams with the latest gangs,
        // whichever stream fires first.
        teamViewModel.observeTeams().observe(this, new Observer<List<TeamResult>>() {
            @Override
            public void onChanged(@Nullable List<TeamResult> teams) {
                teamList = teams;
                updateList();
            }
        });

        teamViewModel.observeGangs().observe(this, new Observer<List<TeamResult>>() {
            @Override
            public void onChanged(@Nullable List<TeamResult> gangs) {
                gangList = gangs;
                updateList();
            }
        });
    }

    /**
     * With an empty set the activity finishes without setting any result. Otherwise it returns the
     * ids and the Team session type.
     */
    private void setResultForTeam(HashSet<String> selectedServerIds) {
        if (!selectedServerIds.isEmpty()) {
            Intent data = new Intent();
            ArrayList<String> lst = new ArrayList<>(selectedServerIds);
            // The id list and the session type go under two keys produced by Util.d, and
            // onActivityResult reads the search screen's reply with the same calls.
            data.putStringArrayListExtra(Util.d(""), lst);
            data.putExtra(Util.d(""), SessionTypeEnum.Team.getValue());
            getActivity().setResult(Activity.RESULT_OK, data);
        }
        getActivity().finish();
    }

    /**
     * Same flow as setResultForTeam, except that the caller chooses the session type (GameGang or
     * GameGroup).
     */
    private void setResultForGang(HashSet<String> selectedServerIds, SessionTypeEnum typeEnum) {
        if (!selectedServerIds.isEmpty()) {
            Intent data = new Intent();
            ArrayList<String> lst = new ArrayList<>(selectedServerIds);
            data.putStringArrayListExtra(Util.d(""), lst);
            data.putExtra(Util.d(""), typeEnum.getValue());
            getActivity().setResult(Activity.RESULT_OK, data);
        }
        getActivity().finish();
    }

    /**
     * Example: teams [B, A] and gangs null give [A, B] after sorting in TeamResult's natural
     * order, then [search, A, B]. The sentinel is inserted after the sort, so it never takes part
     * in compareTo.
     */
    private void updateList() {
        List dataList = new ArrayList<>();
        if (teamList != null && !teamList.isEmpty()) {
            dataList.addAll(teamList);
        }
        if (gangList != null && !gangList.isEmpty()) {
            dataList.addAll(gangList);
        }
        Collections.sort(dataList);
        dataList.add(0, mSearchViewFlag);
        adapter.resetDataList(dataList);
    }

    @Override
    public void onObserverDataChanged() {
        // After any updateList the adapter holds at least the search row, so the count check skips
        // only the period before the first emission.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    public void load() {
        teamViewModel.loadTeam();
        // When gang types are unsupported, only teams are loaded, and the list holds the search
        // row plus teams.
        if (viewModel.isSupportGameGangType()) {
            teamViewModel.loadGang();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRV uses mBinding, which onCreateView has already set, and load comes last so the
        // observers are registered before the loads are started.
        initTitle();
        initRV();
        load();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_select_team_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Matches the request code passed to startSearchModeOfTeam from the search row's
                // click.
                if (requestCode == 33) {
                    ArrayList<String> list = data.getStringArrayListExtra(Util.d(""));
                    // An empty selection returns early without finishing, so the user stays on
                    // this screen.
                    if (list.size() < 1) {
                        break;
                    }
                    // A missing type reads as -1, which matches none of the three branches, so
                    // nothing is returned. Otherwise only the first id from the search result is
                    // used.
                    int resultType = data.getIntExtra(Util.d(""), -1);
                    HashSet<String> selectedServerIds = viewModel.getSelectedIds();
                    if(resultType == SessionTypeEnum.GameGang.getValue()) {
                        selectedServerIds.add(list.get(0));
                        setResultForGang(selectedServerIds, SessionTypeEnum.GameGang);
                    } else if(resultType == SessionTypeEnum.GameGroup.getValue()) {
                        selectedServerIds.add(list.get(0));
                        setResultForGang(selectedServerIds, SessionTypeEnum.GameGroup);
                    } else if(resultType == SessionTypeEnum.Team.getValue()) {
                        selectedServerIds.add(list.get(0));
                        setResultForTeam(selectedServerIds);
                    }
                }
                break;
            default:
                break;
        }
    }
}
