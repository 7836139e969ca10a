/*
 * Shows a team's members in a list with a letter index sidebar, an add-member button and a
 * floating letter popup. onViewCreated builds the adapter and list and decides whether the add
 * button is shown. It then calls update() and registers the team and member observers, which
 * onDestroyView unregisters. update() reloads the member sessions through the inherited load(true)
 * and refreshes the adapter, the sidebar and the title count. Touching the sidebar scrolls the
 * list and shows the popup, while scrolling highlights the letter of the first fully visible row;
 * a successful add from the contact selector triggers update() again.
 */
package com.netease.gl.business.teammember.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.team.TeamMemberDataChangedObserver;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.business.teammember.adapter.TeamMemberAdapter;
import com.netease.gl.business.teammember.fragment.vm.TeamMemberFragmentVM;
import com.netease.gl.business.teammember.model.ContactSelectOption;
import com.netease.gl.coreim.chat.team.constant.TeamInviteModeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.util.ViewUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.FragmentTeamMemberInfoBinding;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.BaseSelectSessions;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberFragment extends TeamMemberFragmentVM implements LetterIndexView.OnTouchingLetterChangedListener {
    /**
     * Passed to the contact selector from the add button and matched in onActivityResult to
     * recognise its result.
     */
    private static final int REQUEST_CODE_CONTACT_SELECT = 102;

    protected FragmentTeamMemberInfoBinding mBinding;
    private TeamMemberAdapter mTeamMemberAdapter;
    private SafePopupWindow letterPop;
    private LinearLayoutManager mLayoutManager;
    /**
     * 10dp in pixels. Letter jumps scroll with minus this value, so the target row's start sits
     * 10dp above the list's top edge.
     */
    private int offset = ScreenUtil.dip2px(10);

    /**
     * A new listener is built on every call. Search rows open search, while Manager and UserInfo
     * rows open that user's home page through the session listener, with the current team id.
     */
    public DefaultItemClickLister getItemClickListener() {
        return new DefaultItemClickLister() {

            @Override
            public void onClick(View view, int position, Object item) {
                if (item instanceof TeamMemberAdapter.Search) {
                    onSearch();
                } else if (item instanceof TeamMemberAdapter.Manager) {
                    NimUIKitImpl.getSessionListener().onHomePage(TeamMemberFragment.this, getActivity(), ((TeamMemberAdapter.Manager) item).mUserInfo.getUid(), mViewModel.getTeamId());
                } else if (item instanceof UserInfo) {
                    NimUIKitImpl.getSessionListener().onHomePage(TeamMemberFragment.this, getActivity(), ((UserInfo) item).getUid(), mViewModel.getTeamId());
                }
                // Runs after the type-specific branch for every item, including items that match
                // no branch.
                super.onClick(view, position, item);
            }
        };
    }

    /**
     * Reacts only when the updated teams include the displayed one. It passes the current id back
     * to setTeamId and stops at the first match; team removal is ignored.
     */
    private TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            for (Team t : teams) {
                if (t.getId().equals(mViewModel.getTeamId())) {
                    mViewModel.setTeamId(mViewModel.getTeamId());
                    return;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
        }
    };

    /**
     * Any member update or removal triggers a full reload through update(), without inspecting
     * which members changed.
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
     * The same two observer instances are used both ways, so the true call in onViewCreated and
     * the false call in onDestroyView pair up.
     */
    private void registerObservers(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_team_member_info, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops observer callbacks from reaching
        // update() after the binding's views are gone.
        registerObservers(false);

        super.onDestroyView();
    }

    /**
     * Each call observes a fresh LiveData from load(true) with the fragment as lifecycle owner.
     * The adapter, sidebar and title are refreshed together on each emission.
     */
    private void update() {
        load(true).observe(this, new Observer<BaseSelectSessions>() {
            @Override
            public void onChanged(@Nullable BaseSelectSessions baseSelectSessions) {
                mTeamMemberAdapter.update(baseSelectSessions);

                // The sidebar needs at least two sessions and at least ten friends. For example, 3
                // sessions with 12 friends shows it, while 3 sessions with 9 friends hides it.
                if (baseSelectSessions.getSessionCount() >= 2 && mViewModel.getFriendCount() >= 10) {
                    String[] letters = baseSelectSessions.getLetters();
                    mBinding.livIndex.setLetters(letters);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.livIndex.getLayoutParams();
                    // Top margin is 52dp plus 10dp, each converted separately, and the right
                    // margin is 14.25dp, so the sidebar starts below the toolbar area.
                    layoutParams.setMargins(0, ScreenUtil.dip2px(52) + ScreenUtil.dip2px(10), ScreenUtil.dip2px(14.25f), 0);
                    mBinding.livIndex.setLayoutParams(layoutParams);
                    mBinding.livIndex.setVisibility(View.VISIBLE);
                } else {
                    mBinding.livIndex.setVisibility(View.GONE);
                }
                // The title is the localized label followed by the number of all member accounts
                // and the string returned by Util.d.
                mBinding.tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_team_member_fragment_group_members__) + mViewModel.getAllMemberAccounts().size() + Util.d(""));
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter shares the view model. It must exist before update() runs, because onChanged
        // writes into it.
        mTeamMemberAdapter = new TeamMemberAdapter(true, getItemClickListener(), mViewModel);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mBinding.listView.setLayoutManager(mLayoutManager);
        mBinding.listView.setAdapter(mTeamMemberAdapter);

        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // The add button shows only when both the team and the caller's own membership are found.
        // The invite mode must also be All, or Manager with the caller as manager or owner; any
        // other case hides it.
        Team team = NimUIKit.getTeamProvider().getTeamById(mViewModel.getTeamId());
        TeamMember teamMember = NimUIKit.getTeamProvider().getTeamMember(mViewModel.getTeamId(), NimUIKit.getAccount());
        if (team != null && teamMember != null && (team.getTeamInviteMode() == TeamInviteModeEnum.All || (team.getTeamInviteMode() == TeamInviteModeEnum.Manager && (TeamHelper.isTeamManager(teamMember) || TeamHelper.isTeamOwner(teamMember))))) {
            mBinding.ivAdd.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivAdd.setVisibility(View.GONE);
        }
        mBinding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full team only gets a toast; otherwise the selector is opened.
                if (mViewModel.isMemberFull()) {
                    ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_team_member_fragment_has_reached_maximum_number_of_group_chats));
                } else {
                    // Every current member except the caller's uid is pre-marked as selected. A
                    // null uid is kept, because the null test short-circuits straight into add.
                    ArrayList<String> list = new ArrayList<>();
                    String my = RepoHelper.getUid();
                    List<String> myFriends = mViewModel.getAllMemberAccounts();
                    for (String uid : myFriends) {
                        if ((uid == null) || !uid.equals(my)) {
                            list.add(uid);
                        }
                    }
                    ContactSelectOption option = new ContactSelectOption();
                    option.alreadySelectedAccounts = list;
                    // Caps the selection at the team's remaining member slots.
                    option.maxSelectNum = mViewModel.getRemainTeamMemberNum();
                    option.selectTitle = ContextProvider.getGlobalContext().getString(R.string.main_team_member_fragment_choose_friends);
                    NimUIKit.startContactSelector2(TeamMemberFragment.this, option, REQUEST_CODE_CONTACT_SELECT);
                }
            }
        });

        mBinding.livIndex.setOnTouchingLetterChangedListener(this);

        // Loads once before registering observers, so the initial list does not depend on a change
        // event.
        update();

        registerObservers(true);

        mBinding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstCompletelyVisibleItemPosition returns a negative value when no row is
                // fully visible. In that case, or before sessions are loaded, the selection is
                // cleared with an empty string.
                int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (position >= 0 && mTeamMemberAdapter.getSessions() != null) {
                    mBinding.livIndex.select(mTeamMemberAdapter.getLetter(position));
                } else {
                    mBinding.livIndex.select("");
                }
            }
        });
    }

    @Override
    public void onTouchLetter(String letter, float x, float y) {
        // The special letter jumps to the very top with no offset and hides the popup. The letter
        // equal to the Util.d string jumps to position 1; any other letter scrolls to the index
        // the adapter reports for it.
        if (letter.equals(LetterIndexView.SPECIAL_LETTER)) {
            mLayoutManager.scrollToPositionWithOffset(0, 0);
            hideLetterPop();
        } else if (letter.equals(Util.d(""))) {
            mLayoutManager.scrollToPositionWithOffset(1, -offset);
            showLetterPop(letter, x, y);
        } else {
            int index = mTeamMemberAdapter.getLetterIndex(letter);
            mLayoutManager.scrollToPositionWithOffset(index, -offset);
            showLetterPop(letter, x, y);
        }
    }

    @Override
    public void onCancel() {
        hideLetterPop();
    }

    /**
     * The popup is created once and reused. Only its letter text and vertical position change
     * between calls.
     */
    public void showLetterPop(String letter, float x, float y) {
        if (letterPop == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_letter, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            letterPop = new SafePopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that outside touches can dismiss the window.
            letterPop.setBackgroundDrawable(new ColorDrawable());
            letterPop.setOutsideTouchable(true);
            letterPop.setFocusable(true);
        }
        TextView tvLetter = letterPop.getContentView().findViewById(R.id.tv_letter);
        tvLetter.setText(letter);

        Point point = new Point();
        // Fills point using the index view, to limit how low the popup may go.
        ViewUtil.findPositionBottom(mBinding.livIndex, 0, point);

        // Clamps the touch y to point.y, then raises it by half the popup's measured height so it
        // centers on the touch. For example, y 900, point.y 800 and height 60 give 770.
        y = Math.min(y, point.y) - letterPop.getContentView().getMeasuredHeight() / 2;

        letterPop.setAnimationStyle(R.style.LetterPopupAnimation);
        if (letterPop.isShowing()) {
            // An already visible popup is moved rather than shown again; -1 keeps its current
            // width and height.
            letterPop.update(0, (int) y, -1, -1);
        } else {
            // An exception from showAtLocation is caught and printed, so a failed show does not
            // end the touch handling.
            try {
                letterPop.showAtLocation(mBinding.livIndex, Gravity.START | Gravity.TOP, 0, (int) y);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideLetterPop() {
        if (letterPop != null && letterPop.isShowing()) {
            // Dismisses only when the popup exists and is showing, so onCancel and the special
            // letter can call this freely.
            letterPop.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact selector's result with RESULT_OK is handled. The selected accounts are
        // read from the extra keyed by the Util.d string.
        if (requestCode == REQUEST_CODE_CONTACT_SELECT) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> selected = data.getStringArrayListExtra(Util.d(""));
                mViewModel.addMember(getActivity(), selected).observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean success) {
                        // Success shows a toast and reloads the list so the new members appear;
                        // failure only shows a toast.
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
    }
}
