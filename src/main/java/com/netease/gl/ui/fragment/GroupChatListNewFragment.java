/*
 * Shows the user's group chats (teams, game gangs and game groups) as one letter-indexed list and
 * opens the matching chat screen on tap. loadData resets a shared counter and starts three
 * view-model loads. Each of the three LiveData observers stores its list, bumps the counter and
 * calls updateList. updateList merges the lists into the adapter only once all three have
 * reported. Team, member, user-info and bound-role changes call loadData again or refresh rows,
 * and the side letter index scrolls the list and shows a floating letter popup.
 */
package com.netease.gl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.team.TeamMemberDataChangedObserver;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.databinding.FragmentGroupChatListNewBinding;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.util.ViewUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.helper.ConfigManagerHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.TeamResult;
import com.netease.gl.service.base.model.TeamSelectSessions;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.serviceim.api.UserInfoObserver;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.event.BindingRoleChangeEvent;
import com.netease.gl.session.gamegroup.activity.GameGangMessageActivity;
import com.netease.gl.session.gamegroup.activity.GameGroupMessageActivity;
import com.netease.gl.ui.adapter.ChatGroupListNewAdapter;
import com.netease.gl.ui.adapter.holder.CommonItemLoadHolder;
import com.netease.gl.ui.fragment.vm.GroupChatListFragmentVM;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that drives the group chat list and listens to the letter index view for touches;
 * initView must run before initObserver because the observers and loadData use the adapter that
 * initView creates.
 */
public class GroupChatListNewFragment extends GroupChatListFragmentVM implements LetterIndexView.OnTouchingLetterChangedListener {

    public static final String TAG = "GroupChatListNewFragment";

    /**
     * Latest results from each of the three view-model streams; a null or empty list is skipped
     * when merging.
     */
    private List<TeamResult> teamList = null;
    private List<TeamResult> gangList;
    private List<TeamResult> gameGroupList;
    /**
     * Counts how many of the three streams have reported since the last loadData; updateList acts
     * only when it equals exactly 3.
     */
    private AtomicInteger counter = new AtomicInteger(0);

    /**
     * Role last applied to the adapter, compared against new active-role lists so the list is
     * reloaded only on a real change.
     */
    protected RoleEntity currentRole = null;

    FragmentGroupChatListNewBinding mBinding;
    ChatGroupListNewAdapter mAdapter;
    protected LinearLayoutManager mLayoutManager;

    private SafePopupWindow letterPop;

    /**
     * Set by loadData and cleared by updateList or by the no-network exit, so overlapping reload
     * triggers are dropped while a load is in flight.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * Arguments are attached only when given, so a null bundle leaves the fragment without
     * arguments.
     */
    public static GroupChatListNewFragment newInstance(Bundle args) {
        GroupChatListNewFragment fragment = new GroupChatListNewFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Takes the first active role as current (null for a null or empty list) and writes it to the
     * shared role cache before comparing. The reload is skipped when both roles are null or equal,
     * so repeated emissions of the same role cost nothing.
     */
    Observer<List<RoleEntity>> bindRoleObserver = list -> {
        if (mAdapter == null) {
            return;
        }
        RoleEntity newCurrentRole = null;
        if (list != null && !list.isEmpty()) {
            newCurrentRole = list.get(0);
        }
        Sdks.getServiceUserSdk().currentRoleDataCache().setMyCurrentRole(newCurrentRole);

        // 当前角色没有变化则不更新列表
        if ((currentRole == null && newCurrentRole == null)
                || (currentRole != null && newCurrentRole != null && currentRole.equals(newCurrentRole))) {
            return;
        }
        LogUtil.d(Util.d(""),
                Util.d(""));
        // Reached only when the role went from null to set, set to null, or to a different role;
        // the adapter gets the new role before the reload starts.
        currentRole = newCurrentRole;
        mAdapter.updateCurrentRole(currentRole);
        loadData();
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attach false; the binding is kept because initView, setLetters and the
        // popup code read its views.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_chat_list_new, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventbusUtil.register(this);
        // The true flag registers each observer here and the false flag in onDestroy removes it,
        // so both calls must stay paired.
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, true);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(mTeamMemberDataChangedObserver, true);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
        OrderEventHelper.getInstance().wakeUp(Util.d(""));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before initObserver, because its final loadData call and the
        // status observer both touch mAdapter.
        initView();
        initObserver();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, false);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(mTeamMemberDataChangedObserver, false);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
    }


    /**
     * Merges teams, gangs and game groups in that order into one sessions object, updates the
     * letter index and adapter, then ends the load. Example: with teams and gangs reported but not
     * game groups, counter is 2 and nothing changes on screen.
     */
    private void updateList() {
        // wait until teams, gangs and game groups have all arrived
        if (counter.get() != 3)
            return;
        // Null or empty lists are skipped, so a stream that reported nothing still counts toward
        // the three but adds no rows.
        List<TeamResult> teamResults = new ArrayList<>();
        if (teamList != null && !teamList.isEmpty())
            teamResults.addAll(teamList);
        if (gangList != null && !gangList.isEmpty())
            teamResults.addAll(gangList);
        if (gameGroupList != null && !gameGroupList.isEmpty())
            teamResults.addAll(gameGroupList);

        // Both title flags are set before any add, so they apply to every session added below.
        TeamSelectSessions teamSelectSessions = new TeamSelectSessions();
        teamSelectSessions.setIgnoreSessionTitleEnable(true);
        teamSelectSessions.setIgnoreSessionTitle(true);
        for (TeamResult t : teamResults) {
            teamSelectSessions.add(t);
        }
        // The letters and count come from the merged sessions, so the index view matches what the
        // adapter will show.
        setLetters(teamSelectSessions.getLetters(), teamSelectSessions.getCount());
        mAdapter.update(teamSelectSessions);

        // Cleared only after the adapter update, so a loadData triggered during the merge is
        // ignored.
        isLoading.set(false);

        onLoaded();

        LogUtil.d(Util.d(""),
                Util.d(""));
    }

    /**
     * Empty hook called after each completed merge; subclasses can override it.
     */
    public void onLoaded() {

    }

    /**
     * Supplies the row delegate passed to the adapter in initView; subclasses can return another
     * delegate.
     */
    public BaseDelegate getDelegate() {
        return new ChatGroupListNewAdapter.GroupChatListDelegate();
    }

    /**
     * Observers are bound to the view lifecycle and registered before loadData is called, so
     * results of the first load are not missed.
     */
    public void initObserver() {
        viewModel.observeTeams().observe(getViewLifecycleOwner(), team -> {
            this.teamList = team;
            counter.addAndGet(1);
            updateList();
        });
        viewModel.observeGangs().observe(getViewLifecycleOwner(), gang -> {
            this.gangList = gang;
            counter.addAndGet(1);
            updateList();
        });
        viewModel.observeGameGroup().observe(getViewLifecycleOwner(), gameGroup -> {
            this.gameGroupList = gameGroup;
            counter.addAndGet(1);
            updateList();
        });
        // A true status is ignored; a false or null status marks the load row, with 16 when the
        // network is down and 8 when it is up.
        viewModel.observeLoadStatus().observe(getViewLifecycleOwner(), status -> {
            if (status != null && status)
                return;
            if (!NetworkUtil.isNetAvailable(getContext())) {
                mAdapter.updateItemStatus(16);
            } else {
                mAdapter.updateItemStatus(8);
            }
        });
        // Starts the first load; it also resets the counter that the three observers above
        // increment.
        loadData();
    }

    @Override
    public void initView() {
        // Centered title toolbar whose navigation arrow runs onBackPressed; the add button opens
        // the search screen and logs the click.
        ToolbarHelper.layoutTitleCenter(getContext(), mBinding.toolbar, R.string.chat_group);
        mBinding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mBinding.tvAddGroupChat.setOnClickListener(v -> {
            SearchFeedAndUserActivity.start(getContext(), PageUtils.getPageKey(GroupChatListNewFragment.this));
            SearchLogHelper.logClkSearch(PageUtils.findPageId(GroupChatListNewFragment.this), Util.d(""));
        });


        // Rows of TeamResult open a chat by type: 0 opens a team session, 1 a gang screen, 2 a
        // game group screen. Other rows are the role entry at position 0 or a load row.
        mAdapter = new ChatGroupListNewAdapter(new DefaultItemClickLister() {
            @Override
            public void onClick(View v, int position, Object item) {
                if (item instanceof TeamResult) {
                    TeamResult teamResult = (TeamResult) item;
                    if (teamResult.type == 0) {
                        NimUIKit.startTeamSession(getActivity(), teamResult.team.getId());

                        Map<String, String> map = new HashMap<>();
                        map.put(Util.d(""), Util.d(""));
                        map.put(Util.d(""), Util.d(""));
                        map.put(Util.d(""), teamResult.team.getId());
                        map.put(Util.d(""), TeamHelper.getTeamDisplayName(teamResult.team.getId()));
                        Sdks.getServiceLogSdk().eventTracker()
                                .trackEvent(Util.d(""), map);
                    } else {
                        // Gang and game group rows both build their contact id from the row's role
                        // and gang; the tracking event is sent only when the gang is non-null.
                        if (teamResult.type == 1) {
                            GameGangMessageActivity.start(v.getContext(), GlGameChatHelper.getContactId(teamResult.currentRole, teamResult.gang), null, null);
                            if (teamResult.gang != null) {
                                Map<String, String> map = new HashMap<>();
                                map.put(Util.d(""), Util.d(""));
                                map.put(Util.d(""), Util.d(""));
                                map.put(Util.d(""), teamResult.gang.getAppKey());
                                Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);
                            }

                        } else if (teamResult.type == 2) {
                            GameGroupMessageActivity.start(v.getContext(), GlGameChatHelper.getContactId(teamResult.currentRole, teamResult.gang));
                            if (teamResult.gang != null) {
                                Map<String, String> map = new HashMap<>();
                                map.put(Util.d(""), Util.d(""));
                                map.put(Util.d(""), Util.d(""));
                                map.put(Util.d(""), teamResult.gang.getAppKey());
                                Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);
                            }
                        }
                    }
                } else {
                    // Position 0 is checked before the load-row test, so a non-team item in the
                    // first slot always goes to role management.
                    if (position == 0) {
                        onClickRole();
                    } else if (item instanceof CommonItemLoadHolder.ItemLoad) {
                        CommonItemLoadHolder.ItemLoad itemLoad = (CommonItemLoadHolder.ItemLoad) item;
                        // Tapping the load row retries only in states 8 or 16, the two states set
                        // after a failed or offline load.
                        if (itemLoad.getState() == 8
                                || itemLoad.getState() == 16) {
                            loadData();
                        }
                    }
                }
            }
        }, getDelegate());
        // Stable ids let the RecyclerView keep row identity across adapter updates.
        mAdapter.setHasStableIds(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Every scroll updates the letter index selection through onRecyclerViewScrolled.
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onRecyclerViewScrolled(recyclerView, dx, dy);
            }
        });
        mBinding.livIndex.setOnTouchingLetterChangedListener(this);
    }

    /**
     * Starts one reload of all three lists unless one is already running, and resets the counter
     * so updateList waits for three fresh results.
     */
    public void loadData() {
        if (isLoading.get()) return;
        isLoading.set(true);
        counter.set(0);
        LogUtil.d(Util.d(""),
                Util.d(""));
        if (mAdapter != null) {
            // State 2 is shown on the load row while loading, and the letter index is hidden until
            // updateList sets it again.
            mAdapter.updateItemStatus(2);
        }
        setLetters(null, 0);
        // Offline exits here with state 16 and clears isLoading, so the next trigger or a retry
        // tap can start again; no stream loads are started.
        if (!NetworkUtil.isNetAvailable(getContext())) {
            mAdapter.updateItemStatus(16);
            isLoading.set(false);
            return;
        }
        viewModel.loadTeam();
        // The gang load waits for a config lookup on the current role's app key and server, and
        // passes whether game chat is supported; the team and game group loads start right away.
        ConfigManagerHelper.isSupportGameChat(Sdks.getServiceUserSdk().currentRoleDataCache().getMyCurrentRoleNotNull().getAppKey(),
                Sdks.getServiceUserSdk().currentRoleDataCache().getMyCurrentRoleNotNull().getServer())
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isSupport) {
                        viewModel.loadGang(isSupport);
                    }
                });
        viewModel.loadGameGroup();
    }

    /**
     * Binds bindRoleObserver to the active-role list for the current uid, tied to the view
     * lifecycle; nothing is observed if the user repos are missing.
     */
    public void observerActiveRoles() {
        UserRepos userRepos = RepoHelper.getUserRepos();
        if (userRepos != null) {
            userRepos.getUInfoRepo().getActiveRoles(RepoHelper.getUid()).observe(getViewLifecycleOwner(), bindRoleObserver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result for request code 0x21, then opens the first selected id
        // as a gang, game group or team session, depending on the returned type.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x21) {
            ArrayList<String> selected = data.getStringArrayListExtra(Util.d(""));
            if (selected.size() >= 1) {
                int type = data.getIntExtra(Util.d(""), -1);
                if (type == SessionTypeEnum.GameGang.getValue()) {
                    GameGangMessageActivity.start(getContext(), selected.get(0), null, null);
                } else if (type == SessionTypeEnum.GameGroup.getValue()) {
                    GameGroupMessageActivity.start(getContext(), selected.get(0));
                } else if (type == SessionTypeEnum.Team.getValue()) {
                    NimUIKit.startTeamSession(getContext(), selected.get(0));
                }
            }
        }
    }

    /**
     * Forwards the back press to the host activity when attached, then returns the parent's
     * result.
     */
    @Override
    public boolean onBackPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        return super.onBackPressed();
    }

    /**
     * Logs the role entry click, marks the role screen as opened from here, and starts the game
     * role activity.
     */
    public void onClickRole() {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                Util.d("")
        );
        Sdks.getServiceAccount().ui().roleManagementLogHelper().setFromRelation(true);
        Sdks.getServiceAccount().ui().startGameRoleActivity(getContext(), Util.d(""));
    }

    /**
     * Receives role-binding change events on the main thread; it only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindingRoleChangeEvent event) {
        LogUtil.d(Util.d(""),
                Util.d(""));
    }

    /**
     * Shows the popup for the touched letter and jumps the list so that letter's first row sits at
     * the top.
     */
    @Override
    public void onTouchLetter(String s, float x, float y) {
        showLetterPop(s, x, y);
        if (mAdapter != null) {
            int index = mAdapter.getLetterIndex(s);
            mLayoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    @Override
    public void onCancel() {
        if (letterPop != null && letterPop.isShowing()) {
            letterPop.dismiss();
        }
    }

    /**
     * Creates the popup once and reuses it, then places it vertically beside the index view at the
     * touch point.
     */
    public void showLetterPop(String letter, float x, float y) {
        if (letterPop == null) {
            View letterPopView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_letter, null);
            letterPopView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            letterPop = new SafePopupWindow(letterPopView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            letterPop.setBackgroundDrawable(new ColorDrawable());
            letterPop.setOutsideTouchable(true);
            letterPop.setFocusable(true);
        }
        TextView tv = letterPop.getContentView().findViewById(R.id.tv_letter);
        tv.setText(letter);

        Point point = new Point();
        ViewUtil.findPositionBottom(mBinding.livIndex, 0, point);
        // A measured height of 0 or 1 means the content has not been measured yet, so it is
        // measured before it is used for centering.
        if (letterPop.getContentView().getMeasuredHeight() / 2 == 0) {
            letterPop.getContentView().measure(View.MEASURED_SIZE_MASK, View.MEASURED_SIZE_MASK);
        }
        // Centers the popup on the touch point but never below the bottom of the index view.
        // Example: y 900, bottom 800 and height 60 give 800 - 30 = 770.
        float sy = Math.min(y, point.y) - letterPop.getContentView().getMeasuredHeight() / 2f;
        letterPop.setAnimationStyle(R.style.LetterPopupAnimation);
        // An open popup is moved with update; otherwise it is shown, and any exception from
        // showing is caught and printed.
        if (letterPop.isShowing()) {
            letterPop.update(0, (int) sy, -1, -1);
        } else {
            try {
                letterPop.showAtLocation(mBinding.livIndex, Gravity.START | Gravity.TOP, 0, (int) sy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The index shows only with at least 2 letters and 10 sessions. Example: 9 sessions over 5
     * letters stay hidden; a null array hides it as well.
     */
    public void setLetters(String[] letters, int count) {
        if (letters == null || letters.length < 2 || count < 10) {
            mBinding.livIndex.setVisibility(View.GONE);
        } else {
            mBinding.livIndex.setLetters(letters);
            mBinding.livIndex.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Highlights the letter of the first visible row, and clears the selection when there is no
     * visible row or no sessions.
     */
    public void onRecyclerViewScrolled(RecyclerView recyclerView, int dx, int dy) {
        int position = mLayoutManager.findFirstVisibleItemPosition();
        if (position >= 0 && mAdapter.getSessions() != null) {
            String letter = mAdapter.getLetter(position);
            mBinding.livIndex.select(letter);
        } else {
            mBinding.livIndex.select("");
        }
    }

    /**
     * A team update reloads when any updated team is one of the user's; a removal reloads when the
     * removed team no longer reports as the user's.
     */
    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {

        @Override
        public void onUpdateTeams(List<Team> teams) {
            if (teams == null || teams.isEmpty()) {
                return;
            }

            boolean isMyTeam = false;
            for (Team team : teams) {
                if (team != null && team.isMyTeam()) {
                    isMyTeam = true;
                    break;
                }
            }

            if (isMyTeam) {
                LogUtil.d(Util.d(""),
                        Util.d(""));
                loadData();
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            if (team != null && !team.isMyTeam()) {
                LogUtil.d(Util.d(""),
                        Util.d(""));
                loadData();
            }
        }
    };

    /**
     * Any member update or removal triggers a full reload; loadData drops it if a load is already
     * running.
     */
    TeamMemberDataChangedObserver mTeamMemberDataChangedObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> teamMembers) {
            LogUtil.d(Util.d(""),
                    Util.d(""));
            loadData();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> teamMembers) {
            LogUtil.d(Util.d(""),
                    Util.d(""));
            loadData();
        }

    };

    /**
     * A user info change only redraws existing rows, and only when teams were loaded and the
     * adapter exists; no data is fetched.
     */
    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            if (teamList != null && teamList.size() > 0 && mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };
}
