/*
 * Hosts a contact picker that lists friends in a letter-indexed RecyclerView, shows the chosen
 * contacts in a second list, and returns the chosen account ids to the calling activity. Selection
 * state lives in the inherited viewModel: row clicks change it, and a LiveData observer redraws
 * both lists and the finish button from it. In single mode, the first pick closes the page at
 * once. The side letter index and the list scroll position are kept in step in both directions,
 * with a reusable popup bubble that shows the touched letter.
 */
package com.netease.gl.business.contact.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Pair;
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

import com.netease.gl.ImSdks;
import com.netease.gl.business.contact.adapter.ContactSelectAdapter;
import com.netease.gl.business.contact.adapter.ContactSelectSelectedAdapter;
import com.netease.gl.business.contact.event.CompleteSelectContactEvent;
import com.netease.gl.business.contact.fragment.vm.SelectFragmentVM;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.util.ViewUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.FragmentContactSelectListBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.model.BaseSelectSessions;
import com.netease.gl.service.base.ui.helper.TitleWrapper;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BaseSelectListFragment extends SelectFragmentVM implements LetterIndexView.OnTouchingLetterChangedListener {

    protected TitleWrapper titleWrapper;

    private ContactSelectAdapter adapter;
    private LinearLayoutManager layoutManager;
    private FragmentContactSelectListBinding mBinding;
    private ContactSelectSelectedAdapter selectedAdapter;
    /**
     * Built on the first letter touch and reused afterwards, so later touches only change its text
     * and position.
     */
    private SafePopupWindow letterPop;
    String touchABC = "";
    /**
     * Extra scroll offset so a jumped-to letter's first row sits 10dp above the top edge; at a
     * density of 3 this is 30px.
     */
    int offset = ScreenUtil.dip2px(10);

    public static BaseSelectListFragment newInstance() {
        return new BaseSelectListFragment();
    }

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new NullParams(Util.d("")));
    }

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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The finish button is clickable in both modes, but in single mode its container rlCtrl is
        // hidden, so there the page only closes through the choice observer.
        mBinding.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleFinish();
            }
        });
        mBinding.tvMaxSelectedCount.setText(viewModel.getMaxSelectTips());
        mBinding.livIndex.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initTitle reads getView(), so it must run after onCreateView has returned the bound
        // root.
        initTitle();
        if (viewModel.isSingleMode()) {
            mBinding.rlCtrl.setVisibility(View.GONE);
        }
        load();
    }

    private void initTitle() {
        // Throws if the fragment was created without an arguments bundle, since getArguments() is
        // used without a null check.
        String title = getArguments().getString(Util.d(""));
        titleWrapper = new TitleWrapper(getView().findViewById(R.id.title_layout));
        titleWrapper.setTitle(title);
        titleWrapper.setRightActionHide();
        titleWrapper.setLeftActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back in the title bar reports a cancelled result with no data.
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        });
    }

    private void load() {
        layoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(layoutManager);
        // Rows carry different data types, and the click handler dispatches on the instanceof
        // check of the clicked item.
        adapter = new ContactSelectAdapter(true, new DefaultItemClickLister() {
            @Override
            public void onClick(View view, int position, Object data) {
                if (data instanceof UserInfo) {

                    UserInfoEntity userInfo = ((UserInfo) data).getUinfo();
                    // Accounts that are selected by default are locked: clicking them does
                    // nothing, so they can never be deselected.
                    if (!viewModel.isDefaultSelectedAccounts(userInfo.getUid())) {
                        // Single mode always adds; the choice observer then sees pair.first and
                        // closes the page, so no toggle is needed here.
                        if (viewModel.isSingleMode()) {
                            viewModel.addSelectedUserInfo(userInfo);
                        } else {
                            if (viewModel.isSelectedUid(userInfo.getUid())) {
                                viewModel.removeSelectedUserInfo(userInfo);
                            } else {
                                // In multi mode a click toggles the account, but adding is
                                // silently skipped once the selection is full.
                                if (!viewModel.isSelectedFull()) {
                                    viewModel.addSelectedUserInfo(userInfo);
                                }
                            }
                        }

                    }

                } else if (data instanceof ContactSelectAdapter.Search) {
                    // The click is logged before the risk check, so it is recorded even when the
                    // search panel is not opened.
                    ImSdks.compFeedSdk.logClkSearch(PageUtils.findPageId(BaseSelectListFragment.this), Util.d(""));
                    if (GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_SEARCH)) {
                        if (listener != null) {
                            listener.onSearchShow();
                        }
                    }

                } else if (data instanceof ContactSelectAdapter.Team) {
                    if (listener != null) {
                        listener.onTeamSelectShow();
                    }
                } else if (data instanceof ContactSelectAdapter.GameFriend) {

                    if (listener != null) {
                        listener.onGameSelectShow();
                    }
                } else if (data instanceof ContactSelectAdapter.ChatRoomEntrance) {
                    if (getActivity() != null) {
                        Intent intent = new Intent();
                        intent.putExtra(Util.d(""), Util.d(""));
                        // The chat room entry ends the picker with RESULT_OK and a fixed extra
                        // instead of the selected ids.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
            }
        }, viewModel);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns -1 when no row is fully visible, which falls to the else branch and
                // passes a blank string to the index.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position >= 0 && adapter.getSessions() != null) {
                    mBinding.livIndex.select(adapter.getLetter(position));
                } else {
                    mBinding.livIndex.select("");
                }
            }
        });
        viewModel.getChooseUserInfo().observe(getViewLifecycleOwner(), new Observer<Pair<Boolean, UserInfoEntity>>() {
            @Override
            public void onChanged(@Nullable Pair<Boolean, UserInfoEntity> pair) {

                if (viewModel.isSingleMode()) {
                    // In single mode only a pair whose first flag is true ends the flow; otherwise
                    // the same refresh as in multi mode runs.
                    if (pair.first) {
                        handleFinish();
                        return;
                    }
                }
                adapter.notifyDataSetChanged();
                selectedAdapter.setData(viewModel.getChooseUserInfoList());
                int selectCount = viewModel.getChooseUserInfoList().size();
                // The button label has the count in it once anything is chosen, e.g. 3 picks give
                // the completion text followed by 3, and it falls back to the plain complete text
                // at 0.
                String text = selectCount > 0 ? ContextProvider.getGlobalContext().getString(R.string.main_base_select_list_fragment_completion__)+selectCount+Util.d("") : ContextProvider.getGlobalContext().getString(R.string.main_base_select_list_fragment_complete);
                mBinding.tvSelect.setText(text);
                // Finishing with nothing chosen is only possible through the title bar, because
                // the button is disabled at 0.
                mBinding.tvSelect.setEnabled(selectCount > 0);
                mBinding.tvMaxSelectedCount.setVisibility(viewModel.isSelectedFull() ? View.VISIBLE : View.GONE);
            }
        });

        selectedAdapter = new ContactSelectSelectedAdapter(viewModel);
        mBinding.rvContactSelect.setAdapter(selectedAdapter);

        viewModel.load().observe(getViewLifecycleOwner(), new Observer<BaseSelectSessions>() {
            @Override
            public void onChanged(@Nullable BaseSelectSessions sessions) {
                adapter.update(sessions);
                // Default selections are applied each time a session list arrives, and
                // addDefaultSelectedUser skips ids that are already selected, so repeated loads
                // add no duplicates.
                addDefaultSelectedUser(sessions);
                // The index is hidden for short lists: fewer than 3 sessions or fewer than 10
                // friends, e.g. 40 friends in 2 sessions still hides it.
                if (sessions.getSessionCount() < 3 || viewModel.getFriendCount() < 10) {
                    mBinding.livIndex.setVisibility(View.GONE);
                } else {
                    String[] letters = sessions.getLetters();
                    mBinding.livIndex.setLetters(letters);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.livIndex.getLayoutParams();
                    // The top margin pushes the index below the fixed header rows; with game
                    // support and no team mode it is 52+45 = 97dp, and 107dp after the extra 10dp
                    // added below.
                    int margin = ScreenUtil.dip2px(52);
                    if (viewModel.isSupportGameType()) {
                        margin += ScreenUtil.dip2px(45);
                    }
                    if (viewModel.isIncludeTeamMode()) {
                        margin += ScreenUtil.dip2px(45);
                    }
                    if (viewModel.isIncludeTeamMode() || viewModel.isIncludeTeamMode()) {
                        margin = margin + ScreenUtil.dip2px(10);
                    }
                    layoutParams.setMargins(0, margin+ScreenUtil.dip2px(10), ScreenUtil.dip2px(14.25f), 0);
                    mBinding.livIndex.setLayoutParams(layoutParams);
                    mBinding.livIndex.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void addDefaultSelectedUser(BaseSelectSessions sessions) {
        if (sessions != null) {
            try {
                // Only accounts present in the loaded sessions are returned, so default ids
                // missing from the list are never added.
                List<UserInfo> defaultSelectedUserInfoList = sessions.queryByUid(viewModel.getDefaultSelectedAccounts());
                if (defaultSelectedUserInfoList != null && defaultSelectedUserInfoList.size() > 0) {
                    for (int i = 0; i < defaultSelectedUserInfoList.size(); i++) {
                        UserInfoEntity info = defaultSelectedUserInfoList.get(i).getUinfo();
                        if (info != null) {
                            if (!viewModel.isSelectedUid(info.getUid())) {
                                viewModel.addSelectedUserInfo(info);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while applying defaults is logged and dropped, and the list stays
                // usable without them.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTouchLetter(String letter, float x, float y) {
        //当手指滑动到索引View的字母时，判断联系人列表中的索引位置，并列表滑动到相应字母索引的联系人中
        if (letter.equals(LetterIndexView.SPECIAL_LETTER)) {
            // The special letter jumps to the very top with no offset and shows no bubble.
            layoutManager.scrollToPositionWithOffset(0, 0);
            hideLetterPop();
        } else if (letter.equals(Util.d(""))) {
            // This fixed letter jumps to position 1, not 0, leaving the first row above the
            // target.
            layoutManager.scrollToPositionWithOffset(1, -offset);
            //显示索引字母的气泡大图
            showLetterPop(letter, x, y);
        } else {
            // The target row comes from the adapter's letter map, then is shifted up by the 10dp
            // offset as for the other letters.
            int letterIndex = adapter.getLetterIndex(letter);
            layoutManager.scrollToPositionWithOffset(letterIndex, -offset);
            showLetterPop(letter, x, y);
        }
    }

    @Override
    public void onCancel() {
        // Called when the finger leaves the index, so the bubble never stays behind after a touch
        // ends.
        hideLetterPop();
    }


    public void refreshRecycleView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    public void showLetterPop(String letter, float x, float y) {
        if (letterPop == null) {
            //获取弹出内容View的布局
            View popView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_letter, null);
            //给View设置LayoutParams
            popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            //实例化SafePopupWindow
            letterPop = new SafePopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置弹出内容View的背景
            letterPop.setBackgroundDrawable(new ColorDrawable());
            //设置点击弹窗外隐藏自身
            letterPop.setOutsideTouchable(true);
            // 设置此参数获得焦点
            letterPop.setFocusable(true);
        }
        ((TextView) letterPop.getContentView().findViewById(R.id.tv_letter)).setText(letter);
        // 气泡位置不超过索引View的底部
        Point point = new Point();
        // Gets the index view's bottom edge in screen coordinates, which caps how low the bubble
        // may sit.
        ViewUtil.findPositionBottom(mBinding.livIndex, 0, point);
        // The bubble follows the finger but stops at the index bottom; e.g. with y = 800 and a
        // bottom at 700 it uses 700.
        float dis = Math.min(y, point.y);
        // Centers the bubble on that point; with a measured height of 101 the integer half is 50,
        // so 700 gives 650.
        final float realY = dis - letterPop.getContentView().getMeasuredHeight() / 2;
        letterPop.setAnimationStyle(R.style.LetterPopupAnimation);
        // An already visible popup is moved in place with update, and -1 keeps its current width
        // and height.
        if (letterPop.isShowing()) {
            letterPop.update(0, (int) realY, -1, -1);
        } else {
            try {
                // showAtLocation can throw when the window is not attached; the bubble is then
                // skipped and the error only logged.
                letterPop.showAtLocation(mBinding.livIndex, Gravity.TOP | Gravity.START, 0, (int) realY);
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

    public void handleFinish() {
        HashSet<String> accounts = viewModel.getSelectedIds();
        // The result intent is set only when ids are chosen; with none the activity still finishes
        // with its default result.
        if (accounts != null && !accounts.isEmpty()) {
            Intent intent = new Intent();

            ArrayList<String> aList = new ArrayList<>(accounts);
            intent.putStringArrayListExtra(Util.d(""), aList);
            // The session type is always sent as P2P, since only user rows can be selected here.
            intent.putExtra(Util.d(""), SessionTypeEnum.P2P.getValue());

            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        getActivity().finish();
        // The completion event is posted after finish() is called, so subscribers hear it on every
        // exit through this method, including an empty one.
        EventbusUtil.post(new CompleteSelectContactEvent());
    }

    @Override
    public void onObserverDataChanged(){
        // Only refreshes when the chosen list has items; an empty one is left as it is.
        if (selectedAdapter != null && selectedAdapter.getItemCount() > 0) {
            selectedAdapter.notifyDataSetChanged();
        }
    }
}
