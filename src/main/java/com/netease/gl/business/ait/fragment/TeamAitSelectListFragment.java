/*
 * Shows a team's member list for picking whom to mention, and hands the pick back to the hosting
 * activity as a result. After the activity is created, the title reads the team id, and load wires
 * the list, the adapter and the letter index. The view model's load result fills the adapter, and
 * each result also starts a team member sync that refreshes the rows. A tapped member goes to the
 * view model, and the observed chosen member triggers handleFinish; the all-members row returns an
 * AllTeamMember instead. Touching the letter index scrolls the list and shows a floating letter
 * popup.
 */
package com.netease.gl.business.ait.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.ImSdks;
import com.netease.gl.business.ait.AllTeamMember;
import com.netease.gl.business.ait.NimContactSelectSessions;
import com.netease.gl.business.ait.adapter.TeamAitSelectAdapter;
import com.netease.gl.business.ait.vm.AitSelectFragmentVM;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.coreim.chat.team.constant.TeamMemberType;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.util.ViewUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.FragmentContactSelectListBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.event.im.UpdateIdentityIconEvent;
import com.netease.gl.service.base.ui.helper.TitleWrapper;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.session.base.utils.ChatLogHelper;
import com.netease.xcrash.Util;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * load registers this fragment with the letter index, so onTouchLetter and onCancel receive its
 * touch callbacks.
 */
public class TeamAitSelectListFragment extends AitSelectFragmentVM implements LetterIndexView.OnTouchingLetterChangedListener {


    private FragmentContactSelectListBinding mBinding;
    private TeamAitSelectAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SafePopupWindow letterPop;
    String touchABC = "";
    /**
     * Ten dp in pixels. It is passed negated to scrollToPositionWithOffset, so the target row
     * starts ten dp above the list's top edge.
     */
    int offset = ScreenUtil.dip2px(10);
    /**
     * Set in initTitle from the fragment arguments, then passed to the adapter, the load call, the
     * member sync and the all-members log.
     */
    private String teamId;

    public static TeamAitSelectListFragment newInstance() {
        return new TeamAitSelectListFragment();
    }

    private TitleWrapper titleWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_select_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle();
        mBinding.rlCtrl.setVisibility(View.GONE);
        load();
        // Lets onEvent receive identity icon updates until onDestroy unregisters this fragment.
        EventbusUtil.register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // A failing unregister is swallowed so that super.onDestroy still runs.
        try {
            EventbusUtil.unregister(this);
        } catch (Exception e) {
            //ignore
        }
        super.onDestroy();
    }

    private void handleFinish() {
        // Reads the chosen member at call time rather than taking it as a parameter. The result
        // carries type 2 and that member as a Serializable extra.
        TeamMember chooseUserInfo = viewModel.getChooseUserInfo().getValue();
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), 2);
        intent.putExtra(Util.d(""), (java.io.Serializable) chooseUserInfo);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void handleAitAllFinish() {
        // The all-members result carries the view model's whole member list and type 3. accStr is
        // one of two strings, chosen by whether the current user is the team Owner. It stays empty
        // when the current user is unknown.
        List<TeamMember> adapterDataList = viewModel.getTeamMemberList();
        TeamMember selfInfo = this.viewModel.getCurUserInfo();
        String accStr = "";
        if (selfInfo != null) {
            if (selfInfo.getType() == TeamMemberType.Owner) {
                accStr = Util.d("");
            } else {
                accStr = Util.d("");
            }
        }

        Intent intent = new Intent();
        intent.putExtra(Util.d(""), 3);
        AllTeamMember allTeamMember = new AllTeamMember(accStr, adapterDataList);
        intent.putExtra(Util.d(""), allTeamMember);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();

        // Logged after finish(), with the same account string that was put in the result.
        ChatLogHelper.logClickAitAllMember(teamId , accStr);
    }

    private void initTitle() {
        Bundle args = getArguments();
        // getArguments() must be non-null here, since args is used without a check.
        teamId = args.getString(Util.d(""));
        titleWrapper = new TitleWrapper(getView().findViewById(R.id.title_layout));
        titleWrapper.setTitle(ContextProvider.getGlobalContext().getString(R.string.main_ait_contact_select_list_fragment_choose_person_who_wants__));
        titleWrapper.setRightActionHide();
        titleWrapper.setLeftActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen with RESULT_CANCELED and no data, so the caller sees no
                // selection.
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        });
    }

    @SuppressLint("FragmentLiveDataObserve")
    private void load() {
        mBinding.livIndex.setOnTouchingLetterChangedListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(layoutManager);
        // Clicks are routed by the row's data type: a UserInfo becomes the selection, the Search
        // row logs a click and asks the listener to show search, and the all-members row finishes
        // at once.
        adapter = new TeamAitSelectAdapter(true, new DefaultItemClickLister() {
            @Override
            public void onClick(View view, int position, Object data) {
                if (data instanceof UserInfo) {
                    viewModel.addSelectedUserInfo((UserInfo) data);
                } else if (data instanceof TeamAitSelectAdapter.Search) {
                    logClkSearch(PageUtils.findPageId(TeamAitSelectListFragment.this) , Util.d(""), "", "");
                    if (listener != null) {
                        listener.onSearchShow();
                    }
                } else if (data instanceof TeamAitSelectAdapter.AitAllMember) {
                    handleAitAllFinish();
                }
            }
        }, viewModel , teamId);
        mBinding.recyclerView.setAdapter(adapter);

        // Every change to the chosen member closes the screen. handleFinish reads the value
        // itself, so the observer ignores its argument.
        viewModel.getChooseUserInfo().observe(this, new Observer<TeamMember>() {
            @Override
            public void onChanged(@Nullable TeamMember teamMember) {
                handleFinish();
            }
        });

        viewModel.load(teamId).observe(this, new Observer<NimContactSelectSessions>() {
            @Override
            public void onChanged(@Nullable NimContactSelectSessions sessions) {
                if (sessions == null) {
                    return;
                }
                adapter.update(sessions);
                // The index shows only with at least 3 sessions and at least 10 friends. For
                // example, 5 sessions and 8 friends hide it, while 5 sessions and 12 friends show
                // it.
                if (sessions.getSessionCount() < 3 || viewModel.getFriendCount() < 10) {
                    mBinding.livIndex.setVisibility(View.GONE);
                } else {
                    String[] letters = sessions.getLetters();
                    mBinding.livIndex.setLetters(letters);
                    ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) mBinding.livIndex.getLayoutParams();
                    // Pushes the index 62 dp down from the top, which is 52 plus 10, and 14.25 dp
                    // in from the right edge.
                    params.setMargins(0, ScreenUtil.dip2px(52) + ScreenUtil.dip2px(10), ScreenUtil.dip2px(14.25f), 0);
                    mBinding.livIndex.setLayoutParams(params);

                    mBinding.livIndex.setVisibility(View.VISIBLE);
                }
                //群成员同步
                syncMemberList(teamId);
            }
        });
    }

    private void syncMemberList(String teamId){
        // Each sync result logs the returned count and redraws every row. Because load calls this
        // for each load result, every emission adds another observation.
        teamViewModel.syncTeamMemberList(teamId).observe(this ,integer -> {
            LogUtil.d(Util.d(""), Util.d("")+String.valueOf(integer));
            adapter.notifyDataSetChanged();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateIdentityIconEvent event){
        adapter.notifyDataSetChanged();
    }


    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new NullParams(Util.d("")));
    }

    @Override
    public void onTouchLetter(String letter, float startX, float screenY) {
        // The special letter jumps to the first row and hides the popup. One fixed letter maps
        // straight to position 1. Any other letter scrolls to the position the adapter reports for
        // it.
        if (letter.equals(LetterIndexView.SPECIAL_LETTER)) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            hideLetterPop();
        } else if (letter.equals(Util.d(""))) {
            layoutManager.scrollToPositionWithOffset(1, -offset);
            showLetterPop(letter, startX, screenY);
        } else {
            int index = adapter.getLetterIndex(letter);
            layoutManager.scrollToPositionWithOffset(index, -offset);
            showLetterPop(letter, startX, screenY);
        }
    }

    public void showLetterPop(String letter, float startX, float screenY) {
        // The popup is built once on first use, then reused and only retexted and moved.
        if (letterPop == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_letter, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            letterPop = new SafePopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            letterPop.setBackgroundDrawable(new ColorDrawable());
            letterPop.setOutsideTouchable(true);
            letterPop.setFocusable(true);
        }

        TextView textView = letterPop.getContentView().findViewById(R.id.tv_letter);
        textView.setText(letter);

        Point bottomPoint = new Point();
        ViewUtil.findPositionBottom(mBinding.livIndex, 0, bottomPoint);

        int centerY = bottomPoint.y;
        // Centers the popup on the touch, but never lower than the index's bottom edge. For
        // example, a touch at 900, a bottom at 800 and a height of 100 give 800 − 50 = 750. The
        // height is halved by integer division.
        float popY = Math.min(screenY, centerY) - letterPop.getContentView().getMeasuredHeight() / 2;

        letterPop.setAnimationStyle(R.style.LetterPopupAnimation);
        // A popup that is already visible is only moved; -1 keeps its current width and height. A
        // failure to show is printed rather than thrown.
        if (letterPop.isShowing()) {
            letterPop.update(0, (int) popY, -1, -1);
        } else {
            try {
                letterPop.showAtLocation(mBinding.livIndex, Gravity.START | Gravity.TOP, 0, (int) popY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideLetterPop() {
        if (letterPop != null && letterPop.isShowing()) {
            letterPop.dismiss();
        }
    }

    @Override
    public void onCancel() {
        hideLetterPop();
    }



    public void logClkSearch(String fromPageId, String dest, String destId, String destT) {
        try {
            // The cached pair from the feed's square takes priority. The caller's destId and destT
            // are used only when the pair's first value is empty.
            Pair pair = Sdks.serviceFeedSdk.squareCache().getLastSquarePair();
            String first;
            String second;
            if (!TextUtils.isEmpty((CharSequence) pair.first)) {
                first = (String) pair.first;
                second = (String) pair.second;
            } else {
                first = destId;
                second = destT;
            }
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            String defaultValue = Util.d("");
            // Empty values are replaced by a shared default before tracking. The page id is sent
            // as given.
            mapBuilder.put(Util.d(""), TextUtils.isEmpty(dest) ? defaultValue : dest);
            mapBuilder.put(Util.d(""), TextUtils.isEmpty(first) ? defaultValue : first);
            mapBuilder.put(Util.d(""), TextUtils.isEmpty(second) ? defaultValue : second);
            mapBuilder.put(Util.d(""), fromPageId);
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
