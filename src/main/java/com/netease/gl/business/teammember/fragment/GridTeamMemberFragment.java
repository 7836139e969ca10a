/*
 * Shows one team's members as a list grouped by category letter, with a side letter index, a
 * keyword search that swaps in a separate result list, and a "more" sheet for inviting or removing
 * members. onViewCreated wires every view, then loads the grouped list through update() and the
 * inactive-member entry through updateTeam(). It also registers team and member change observers,
 * which rerun those same two methods whenever the data changes. update() rebuilds mLetters from
 * the same entity list it hands to the adapter, so the index bar, the scroll listener and
 * onTouchLetter all agree on position. The observers are removed in onDestroyView.
 */
package com.netease.gl.business.teammember.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.team.TeamMemberDataChangedObserver;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.business.teammember.activity.InactiveTeamMemberActivity;
import com.netease.gl.business.teammember.adapter.GridTeamMemberAdapter;
import com.netease.gl.business.teammember.adapter.TeamMemberAdapter;
import com.netease.gl.business.teammember.fragment.vm.TeamMemberFragmentVM;
import com.netease.gl.business.teammember.model.ContactSelectOption;
import com.netease.gl.business.teammember.model.TeamMembersMainEntity;
import com.netease.gl.business.teammember.model.TeamSelectOption;
import com.netease.gl.common.log.GroupSettingsParams;
import com.netease.gl.common.log.TeamInfoLogHelper;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.util.ViewUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.FragmentGridTeamMemberBinding;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Also listens to the letter index bar: onTouchLetter scrolls the member list and shows a floating
 * letter popup, and onCancel hides that popup again.
 */
public class GridTeamMemberFragment extends TeamMemberFragmentVM implements LetterIndexView.OnTouchingLetterChangedListener {
    /**
     * Request code passed to the contact selector in addMember and matched in onActivityResult;
     * both places must use the same value.
     */
    private static final int REQUEST_CODE_CONTACT_SELECT = 102;

    protected FragmentGridTeamMemberBinding mBinding;

    /**
     * Action ids for the "more" sheet; 0 is used for the cancel entry, so these two must stay
     * non-zero and distinct.
     */
    private final int ACTION_ADD_MEMBER = 1;
    private final int ACTION_REM_MEMBER = 2;

    /**
     * Category of each loaded entity in list order; set only by update(), so it stays null until
     * the first load delivers a non-empty list.
     */
    private String[] mLetters;
    /**
     * Created lazily on the first letter touch and reused afterwards, so each later touch only
     * updates its text and position.
     */
    private SafePopupWindow letterPop;

    private GridTeamMemberAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Backs the search result list, which is shown only while the search box holds text.
     */
    private GridTeamMemberAdapter.InnerAdapter mSearchAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment returns the root and keeps the binding
        // for all later view access.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_grid_team_member, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // Both adapters get this fragment, presumably to reach getItemClickListener, and the team
        // id from the view model, so the base class must have set up mViewModel before this runs.
        mAdapter = new GridTeamMemberAdapter(mViewModel.getTeamId(), this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.listView.setLayoutManager(mLayoutManager);
        mBinding.listView.setAdapter(mAdapter);

        mBinding.rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchAdapter = new GridTeamMemberAdapter.InnerAdapter(null, mViewModel.getTeamId(), true, this, true);
        mBinding.rvSearch.setAdapter(mSearchAdapter);

        mBinding.ivMore.setOnClickListener(view1 -> {
            TeamInfoLogHelper.clkGroupMemberPageMore(PageUtils.findPageId(this));

            showMoreActionSheetDialog();
        });


        mBinding.livIndex.setOnTouchingLetterChangedListener(this);
        // Keeps the index bar in step with manual scrolling by highlighting the category of the
        // first visible row.
        mBinding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int position = mLayoutManager.findFirstVisibleItemPosition();
                if (position >= 0) {
                    // The adapter position is used to look up the category directly, so every row
                    // of the adapter's data must carry a category.
                    String letter = mAdapter.getData().get(position).getCategory();
                    mBinding.livIndex.select(letter);
                } else {
                    // findFirstVisibleItemPosition returns NO_POSITION (-1) when nothing is laid
                    // out, for example with an empty list; the highlight is cleared then.
                    mBinding.livIndex.select("");
                }
            }
        });

        // Logs a search click when the box gains focus, and again on a tap below, since a tap on
        // an already focused box causes no focus change.
        mBinding.etSearch.setOnFocusChangeListener((v, isSearching) -> {
            if (isSearching) {
                TeamInfoLogHelper.clkSearch(PageUtils.findPageId(this));
            }
        });

        mBinding.etSearch.setOnClickListener(v -> {
            TeamInfoLogHelper.clkSearch(PageUtils.findPageId(this));
        });

        mBinding.llInactiveMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), mViewModel.getTeamId());
                InactiveTeamMemberActivity.Companion.start(getActivity(), mViewModel.getTeamId());
            }
        });
        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is made INVISIBLE rather than GONE, so it keeps its space in
                // the layout and the search box does not shift.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    mBinding.flClear.setVisibility(View.VISIBLE);
                } else {
                    mBinding.flClear.setVisibility(View.INVISIBLE);
                }
                // Every edit reruns the search; an empty or null text restores the grouped list.
                searchData(s == null ? "" : s.toString());
            }
        });

        // Clearing the text already triggers afterTextChanged, so searchData("") runs twice; both
        // runs only reset visibility.
        mBinding.flClear.setOnClickListener(v -> {
            mBinding.etSearch.setText("");
            searchData("");
        });

        // The initial load; the observers registered next call update() and updateTeam() again on
        // later changes.
        update();
        updateTeam();

        registerObservers(true);
    }

    /**
     * With empty keywords, shows the grouped list and index and hides search results and the empty
     * state. Otherwise it hides the list and index, then waits for the view model's query result
     * before choosing between the result list and the empty view.
     */
    private void searchData(String keywords) {
        if (TextUtils.isEmpty(keywords)) {
            mBinding.listView.setVisibility(View.VISIBLE);
            mBinding.livIndex.setVisibility(View.VISIBLE);
            mBinding.rvSearch.setVisibility(View.GONE);
            setSearchEmptyViewVisibility(false);
        } else {
            mBinding.listView.setVisibility(View.GONE);
            mBinding.livIndex.setVisibility(View.GONE);
            LiveData<List<UserInfo>> liveData = mViewModel.query(keywords);
            // Observing with the fragment as owner drops delivery once the fragment is destroyed.
            liveData.observe(this, new Observer<List<UserInfo>>() {
                @Override
                public void onChanged(@Nullable List<UserInfo> list) {
                    // Handles only the first result per query, so observers do not pile up on the
                    // query LiveData as the user keeps typing.
                    liveData.removeObserver(this);
                    if (CollectionUtil.isNoEmpty(list)) {
                        mSearchAdapter.setUserInfoList(list, keywords);
                        mBinding.rvSearch.setVisibility(View.VISIBLE);
                        setSearchEmptyViewVisibility(false);
                    } else {
                        mBinding.rvSearch.setVisibility(View.GONE);
                        setSearchEmptyViewVisibility(true);
                    }
                }
            });
        }
    }

    /**
     * The empty-state icon and text are always shown or hidden together.
     */
    private void setSearchEmptyViewVisibility(boolean visible) {
        if (visible) {
            mBinding.ivEmpty.setVisibility(View.VISIBLE);
            mBinding.tvEmpty.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivEmpty.setVisibility(View.GONE);
            mBinding.tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the inactive-member entry only when the current user passes TeamHelper.isTeamCharger
     * for this team, and logs an event each time it is shown.
     */
    private void updateTeam() {
        // Guards the call from teamDataObserver, which can fire when the binding is not set up.
        if (mBinding == null || mBinding.llInactiveMember == null) {
            return;
        }
        if (TeamHelper.isTeamCharger(mViewModel.getTeamId(), RepoHelper.getUid())) {
            ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), mViewModel.getTeamId());
            mBinding.llInactiveMember.setVisibility(View.VISIBLE);
        } else {
            mBinding.llInactiveMember.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the sheet fresh on each tap, so the remove entry reflects the user's current role.
     * Invite and cancel are always present; remove appears only for accounts that pass
     * isTeamCharger.
     */
    private void showMoreActionSheetDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getContext());
        actionSheetDialog.addAction(ACTION_ADD_MEMBER, ContextProvider.getGlobalContext().getResources().getString(R.string.invite_new_member));
        if (TeamHelper.isTeamCharger(mViewModel.getTeamId(), NimUIKit.getAccount())) {
            actionSheetDialog.addAction(ACTION_REM_MEMBER, ContextProvider.getGlobalContext().getResources().getString(R.string.delete_team_member));
        }
        actionSheetDialog.addAction(0, ContextProvider.getGlobalContext().getResources().getString(R.string.cancel));

        actionSheetDialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View view, int postion, ActionSheetDialog.ActionItem data) {
                // Ids that match no case leave the sheet open; every entry added above matches
                // one.
                switch (data.action) {
                    case ACTION_ADD_MEMBER:
                        addMember();
                        TeamInfoLogHelper.clkGroupMemberPageMoreInvite(PageUtils.findPageId(GridTeamMemberFragment.this));
                        actionSheetDialog.dismiss();
                        break;
                    case ACTION_REM_MEMBER:
                        removeMember();
                        TeamInfoLogHelper.clkGroupMemberPageMoreDel(PageUtils.findPageId(GridTeamMemberFragment.this));
                        actionSheetDialog.dismiss();
                        break;
                    case 0:
                        actionSheetDialog.dismiss();
                        break;
                }
            }

            @Override
            public boolean onLongClick(View view, int postion, ActionSheetDialog.ActionItem data) {
                return false;
            }
        });
        actionSheetDialog.show();
    }


    /**
     * Item types are checked in order: the search row opens search, and a Manager row or a plain
     * UserInfo opens that user's home page for this team. The base listener's onClick runs
     * afterwards for every item, whatever its type.
     */
    public DefaultItemClickLister getItemClickListener() {
        return new DefaultItemClickLister() {
            @Override
            public void onClick(View view, int position, Object item) {
                if (item instanceof TeamMemberAdapter.Search) {
                    onSearch();
                } else if (item instanceof TeamMemberAdapter.Manager) {
                    NimUIKitImpl.getSessionListener().onHomePage(GridTeamMemberFragment.this, getActivity(), ((TeamMemberAdapter.Manager) item).mUserInfo.getUid(), mViewModel.getTeamId());
                } else if (item instanceof UserInfo) {
                    NimUIKitImpl.getSessionListener().onHomePage(GridTeamMemberFragment.this, getActivity(), ((UserInfo) item).getUid(), mViewModel.getTeamId());
                }
                super.onClick(view, position, item);
            }
        };
    }

    /**
     * Uses the letter's index in mLetters as the adapter position. This works because update()
     * builds mLetters one to one from the list it passes to setData. Letters that are not loaded
     * give -1, and nothing happens.
     */
    public void onTouchLetter(String letter, float y, float rawY) {
        int position = Arrays.asList(mLetters).indexOf(letter);
        if (position >= 0) {
            mLayoutManager.scrollToPositionWithOffset(position, 0);
            showLetterPop(letter, y, rawY);
        }
    }

    /**
     * Called when the touch on the index bar ends; hides the letter popup only if it was created
     * and is showing.
     */
    @Override
    public void onCancel() {
        if (letterPop != null && letterPop.isShowing()) {
            letterPop.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and any cancelled selection; the selected ids are read from
        // the result intent under a fixed extra key.
        if (requestCode == REQUEST_CODE_CONTACT_SELECT && resultCode == Activity.RESULT_OK) {
            ArrayList<String> selected = data.getStringArrayListExtra(Util.d(""));
            // On success the member list is reloaded through update(); either outcome shows a
            // toast.
            mViewModel.addMember(getActivity(), selected).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean success) {
                    if (success) {
                        ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_team_member_fragment_added_members));
                        update();
                    } else {
                        ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_team_member_fragment_add_failure));
                    }
                }
            });
        }
    }

    /**
     * Stops with a toast if the team is already full. Otherwise it opens the contact selector with
     * all current members except the user marked as already selected. The number of new picks is
     * capped at the remaining free slots, for example 3 when 197 of 200 places are taken.
     */
    private void addMember() {
        if (mViewModel.isMemberFull()) {
            ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_team_member_fragment_has_reached_maximum_number_of_group_chats));
            return;
        }

        // Null accounts are not skipped here; only an entry equal to the current uid is left out.
        ArrayList<String> members = new ArrayList<>();
        String uid = RepoHelper.getUid();
        for (String account : mViewModel.getAllMemberAccounts()) {
            if (account != null && account.equals(uid)) {
                continue;
            }
            members.add(account);
        }

        ContactSelectOption option = new ContactSelectOption();
        option.alreadySelectedAccounts = members;
        option.maxSelectNum = mViewModel.getRemainTeamMemberNum();
        option.selectTitle = ContextProvider.getGlobalContext().getString(R.string.main_team_member_fragment_choose_friends);
        NimUIKit.startContactSelector2(this, option, REQUEST_CODE_CONTACT_SELECT);
    }

    /**
     * A large cap of 99999 leaves selection effectively unlimited. The filter flags are computed
     * from the user's role before the remove screen opens.
     */
    private void removeMember() {
        TeamSelectOption option = new TeamSelectOption();
        option.searchTitle = ContextProvider.getGlobalContext().getResources().getString(R.string.serviceuikit_normal_team_info_activity_remove_members);
        option.maxSelectNum = 99999;
        option.selectTitle = ContextProvider.getGlobalContext().getResources().getString(R.string.serviceuikit_normal_team_info_activity_remove_members);
        option.teamId = mViewModel.getTeamId();
        if (TeamHelper.isTeamOwner(mViewModel.getTeamId(), RepoHelper.getUid())) {
            option.needFilterOwner = true;
        }
        // A manager gets both filters, so managers and the owner are hidden. An owner gets only
        // the owner filter. With neither role, both flags keep whatever TeamSelectOption sets by
        // default.
        if (TeamHelper.isTeamManager(mViewModel.getTeamId(), RepoHelper.getUid())) {
            option.needFilterManager = true;
            option.needFilterOwner = true;
        }
        NimUIKit.startRemoveTeamMember(getContext(), option, 8);
    }

    /**
     * Called with true from onViewCreated and with false from onDestroyView, so registration
     * follows the view lifecycle.
     */
    private void registerObservers(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
    }

    /**
     * Reacts only when the updated list contains this fragment's team, and stops at the first
     * match. onRemoveTeam does nothing.
     */
    private TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            for (Team team : teams) {
                if (team.getId().equals(mViewModel.getTeamId())) {
                    mViewModel.setTeamId(mViewModel.getTeamId());
                    updateTeam();
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {

        }
    };

    /**
     * Any member update or removal reloads the whole grouped list, without checking which team the
     * members belong to.
     */
    private TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            update();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {
            update();
        }
    };

    /**
     * The result of gridLoad() drives three things: the index letters, the adapter data and the
     * title count. If there are no categories, the index is hidden and mLetters keeps its previous
     * value.
     */
    private void update() {
        gridLoad().observe(this, new Observer<List<TeamMembersMainEntity>>() {
            @Override
            public void onChanged(@Nullable List<TeamMembersMainEntity> datas) {
                // One letter per entity, in list order, which keeps mLetters index-aligned with
                // adapter positions.
                List<String> letters = ListUtils.map(datas, TeamMembersMainEntity::getCategory);
                if (CollectionUtil.isNoEmpty(letters)) {
                    mLetters = letters.toArray(new String[0]);
                    mBinding.livIndex.setLetters(mLetters);

                    mBinding.livIndex.setVisibility(View.VISIBLE);
                } else {
                    mBinding.livIndex.setVisibility(View.GONE);
                }

                mAdapter.setData(datas);

                // The count comes from the view model's account list rather than from the grouped
                // data; the title is the prefix string, that count and a fixed suffix.
                mBinding.tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_team_member_fragment_group_members__) + mViewModel.getAllMemberAccounts().size() + Util.d(""));
            }
        });
    }

    /**
     * Positions the popup vertically at the touch point, capped at the bottom of the index bar,
     * and centred on it.
     */
    public void showLetterPop(String letter, float y, float rawY) {
        if (letterPop == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_letter, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            letterPop = new SafePopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            letterPop.setBackgroundDrawable(new ColorDrawable());
            letterPop.setOutsideTouchable(true);
            letterPop.setFocusable(true);
        }
        TextView tvLetter = (TextView) letterPop.getContentView().findViewById(R.id.tv_letter);
        tvLetter.setText(letter);

        Point point = new Point();
        ViewUtil.findPositionBottom(mBinding.livIndex, 0, point);
        // For example, with rawY 900, an index bottom at 800 and a popup 100 high, resultY is
        // min(900, 800) - 50 = 750.
        int resultY = (int) (Math.min(rawY, point.y) - letterPop.getContentView().getMeasuredHeight() / 2);
        letterPop.setAnimationStyle(R.style.LetterPopupAnimation);
        // A popup that is already showing is only moved, so it is not dismissed and shown again on
        // every finger move.
        if (letterPop.isShowing()) {
            letterPop.update(0, resultY, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // showAtLocation can throw when the window is not ready, for example during teardown;
            // the exception is only printed.
            try {
                letterPop.showAtLocation(mBinding.livIndex, Gravity.TOP | Gravity.START, 0, resultY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @NonNull
    public PageViewInfo buildPageInfo() {
        // Falls back to an empty team id when the view model does not exist yet.
        String teamId = mViewModel != null ? mViewModel.getTeamId() : "";
        GroupSettingsParams groupSettingsParams = new
                GroupSettingsParams(Util.d(""), teamId, Util.d(""));
        return new PageViewInfo(groupSettingsParams);
    }


    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so the observers cannot reach mBinding or the
        // adapters after the view is gone.
        registerObservers(false);
        super.onDestroyView();
    }

}
