/*
 * Shows a picker of gang members for a broadcast, fed from static caches instead of intent extras.
 * initData takes the cached role list, runs it through the view model, drops entries by the
 * current uid and groups the rest into lettered sections that drive both the main list and the
 * side letter index. Typing a query hides that list and shows a two-column grid of nickname
 * matches, computed off the main thread. Member selections arrive as GameGangSelectUserEvent and
 * update mSelectedUsers and the horizontal strip, and publish posts that list in a finish event
 * before closing.
 */
package com.netease.gl.business.gamegroup.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.business.gamegroup.adapter.GangGridSelectUserAdapter;
import com.netease.gl.business.gamegroup.adapter.GangSelectUserAdapter;
import com.netease.gl.business.gamegroup.adapter.GangSelectedUserAdapter;
import com.netease.gl.business.gamegroup.event.GameGangSelectUserEvent;
import com.netease.gl.business.gamegroup.event.GameGangSelectUserFinishEvent;
import com.netease.gl.business.gamegroup.model.GangRoleInfoSessions;
import com.netease.gl.business.gamegroup.viewmodel.GangMemberViewModel;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.ui.util.ViewUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ActivityGameGangBroadcastSelectUserBinding;
import com.netease.gl.mkey.util.UiUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.Sessions;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangMembersMainEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.session.game.utils.GameGangHelper;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the letter index listener so touches on the side index scroll the grouped list and
 * show a floating letter popup.
 */
public class GameGangBroadcastSelectUserActivity extends GLActivity implements LetterIndexView.OnTouchingLetterChangedListener {
    private ActivityGameGangBroadcastSelectUserBinding mBinding;

    private GangSelectUserAdapter mAdapter;
    private GangGridSelectUserAdapter mSearchAdapter;
    private GangSelectedUserAdapter mSelectedAdapter;
    private LinearLayoutManager mLayoutManager;

    private GangMemberViewModel mViewModel;

    /**
     * Running selection; the same list reference is passed to the main adapter, the search
     * adapter, the selected-strip adapter and the finish event.
     */
    private List<GangRoleInfoEntity> mSelectedUsers = new ArrayList<>();
    /**
     * Created lazily on the first letter touch and reused afterwards.
     */
    private SafePopupWindow letterPop;
    /**
     * Section categories in adapter order, so a letter's index here is also its row position in
     * mAdapter.
     */
    private String[] mLetters;
    /**
     * Pending search task; disposed before each new search, on cleared text and in onDestroy.
     */
    private Disposable mSearchDispose;
    /**
     * Set only when the member query returns; it is the source list for nickname search.
     */
    private List<GangRoleInfoEntity> mGodUserList;

    /**
     * Takes no extras: the member list and any preselection are read in initData from static
     * caches.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, GameGangBroadcastSelectUserActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_gang_broadcast_select_user);
        // Registration comes before initViews and initData so selection events are received for
        // the whole life of the screen.
        EventbusUtil.register(this);
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters to match onCreate and disposes any running search so its result is not
        // delivered to a destroyed screen.
        EventbusUtil.unregister(this);
        if (mSearchDispose != null) {
            mSearchDispose.dispose();
        }
    }

    private void initViews() {
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            finish();
        });
        mBinding.publish.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            // The event carries the mSelectedUsers reference itself, not a copy made here.
            EventbusUtil.post(new GameGangSelectUserFinishEvent(mSelectedUsers));
            finish();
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
                // An empty query restores the grouped list and index and drops any search still
                // running.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    if (mSearchDispose != null) {
                        mSearchDispose.dispose();
                    }
                    mBinding.ivClear.setVisibility(View.GONE);
                    mBinding.searchRv.setVisibility(View.GONE);
                    mBinding.searchEmptyLayout.setVisibility(View.GONE);
                    mBinding.recyclerView.setVisibility(View.VISIBLE);
                    mBinding.livIndex.setVisibility(View.VISIBLE);
                    // Redraws the grouped rows against mSelectedUsers, which may have changed
                    // while the search grid was showing.
                    mAdapter.notifyDataSetChanged();
                } else {
                    showSearchLayout(s.toString());
                }
            }
        });
        mBinding.ivClear.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            // Clearing the text goes through afterTextChanged, which switches back to the grouped
            // list.
            mBinding.etSearch.setText("");
        });

        mLayoutManager = new LinearLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 15dp gap below every grouped row.
                outRect.bottom = UiUtil.dp2px(15);
            }
        });
        mAdapter = new GangSelectUserAdapter();
        mAdapter.setSelectedUser(mSelectedUsers);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Keeps the index highlight in step with scrolling: each adapter row is one
                // section, so the first visible row's category is the letter to select; with no
                // valid row, an empty string is selected.
                int firstItem = mLayoutManager.findFirstVisibleItemPosition();
                if (firstItem >= 0 && mAdapter.getDataList() != null && mAdapter.getDataList().size() > firstItem) {
                    GangMembersMainEntity entity = mAdapter.getDataList().get(firstItem);
                    mBinding.livIndex.select(entity.getCategory());
                } else {
                    mBinding.livIndex.select("");
                }
            }
        });
        mBinding.livIndex.setOnTouchingLetterChangedListener(this);

        mBinding.selectedUserRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mSelectedAdapter = new GangSelectedUserAdapter();
        mBinding.selectedUserRv.setAdapter(mSelectedAdapter);
        mBinding.selectedUserRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the first chip gets a 15dp left inset, giving the strip a leading margin
                // without gaps between later chips.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = UiUtil.dp2px(15);
                }
            }
        });

        // Search results use two columns, unlike the single-column grouped list.
        GridLayoutManager searchManager = new GridLayoutManager(this, 2);
        mBinding.searchRv.setLayoutManager(searchManager);
        mSearchAdapter = new GangGridSelectUserAdapter();
        mSearchAdapter.setSelectedUser(mSelectedUsers);
        mBinding.searchRv.setAdapter(mSearchAdapter);
    }

    private void initData() {
        // Without a cached role list there is nothing to pick from, so the screen closes before
        // the view model or loading dialog is created.
        if (CollectionUtil.isEmpty(GameGangHelper.sChatRoleListCache)) {
            finish();
            return;
        }
        mViewModel = getViewModel(GangMemberViewModel.class);

        // Preselects users chosen earlier on the broadcast screen and shows the strip only when
        // there are any.
        if (CollectionUtil.isNoEmpty(GameGangBroadcastActivity.sSelectedRoleListCache)) {
            mSelectedUsers.addAll(GameGangBroadcastActivity.sSelectedRoleListCache);
            mBinding.selectedUserRv.setVisibility(View.VISIBLE);
            mSelectedAdapter.setDataList(mSelectedUsers);
        }

        DialogMaker.showLoadingDialog(this);
        // The loading dialog stays up until the query result arrives; the whole grouping below
        // runs inside this observer.
        mViewModel.queryGodUserByRoleInfo(GameGangHelper.sChatRoleListCache).observe(this, roles -> {
            DialogMaker.dismissProgressDialog();
            mViewModel.setGangRoleInfoEntityList(roles);
            List<GangRoleInfoEntity> gangUserList = mViewModel.filterNotGodUserInfo(roles);
            // The return value is discarded, so this step only has effect through changes to
            // gangUserList itself; the predicate compares each uid with the signed-in uid.
            ListUtils.filter(gangUserList, item -> TextUtils.equals(RepoHelper.getUid(), item.getUid()));
            // Stored after the uid filter, so search works on the same set of users as the grouped
            // list.
            mGodUserList = gangUserList;
            if (CollectionUtil.isNoEmpty(gangUserList)) {
                //仅仅是分组然后变成我们需要的格式
                Sessions<GangRoleInfoEntity> sessions = new GangRoleInfoSessions();
                for (GangRoleInfoEntity item : gangUserList) {
                    sessions.add(item);
                }
                // Each session becomes one GangMembersMainEntity holding its id as category and
                // its unwrapped items, keeping the session order.
                int sessionCount = sessions.getSessionCount();
                List<GangMembersMainEntity> mainEntities = new ArrayList<>();
                for (int i = 0; i < sessionCount; i++) {
                    SessionsBase.SessionBase<GangRoleInfoEntity> sessionBase = sessions.getSession(i);
                    List<GangRoleInfoEntity> groupList = ListUtils.map(sessionBase.items(), item -> item.data);
                    GangMembersMainEntity entity = new GangMembersMainEntity();
                    entity.setCategory(sessionBase.getId());
                    entity.setGangRoleInfoEntityList(groupList);
                    mainEntities.add(entity);
                }

                // Categories are taken from mainEntities in the same order, which keeps mLetters
                // index equal to adapter position; for sections A, B and D, touching D gives index
                // 2 and scrolls to row 2.
                List<String> categories = ListUtils.map(mainEntities, GangMembersMainEntity::getCategory);
                if (CollectionUtil.isNoEmpty(categories)) {
                    mLetters = categories.toArray(new String[0]);
                    mBinding.livIndex.setLetters(mLetters);
                    mBinding.livIndex.setVisibility(View.VISIBLE);
                } else {
                    // With no categories the index is hidden, though the adapter still receives
                    // the empty section list.
                    mBinding.livIndex.setVisibility(View.GONE);
                }

                mAdapter.setDataList(mainEntities);
            }
        });
    }

    private void showSearchLayout(String text) {
        // Hides the grouped list and index while a query is active; the grid and empty view are
        // chosen when results arrive.
        mBinding.ivClear.setVisibility(View.VISIBLE);
        mBinding.recyclerView.setVisibility(View.GONE);
        mBinding.livIndex.setVisibility(View.GONE);
        // Drops the previous query's task so an older, slower result cannot overwrite the grid for
        // the newer text.
        if (mSearchDispose != null) {
            mSearchDispose.dispose();
        }
        mSearchDispose = Rx2Creator.createObservable(() -> {
            List<GangRoleInfoEntity> searchList = new ArrayList<>();
            // Runs on an IO thread via observableIoToMain and matches nicknames with
            // SearchMatchHelper against the text captured for this call.
            for (GangRoleInfoEntity item : mGodUserList) {
                if (SearchMatchHelper.isKeyMatch(item.getNick(), text)) {
                    searchList.add(item);
                }
            }
            return searchList;
        })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(list -> {
                    // Results are handled on the main thread; no match shows the empty layout
                    // instead of the grid.
                    if (CollectionUtil.isEmpty(list)) {
                        mBinding.searchRv.setVisibility(View.GONE);
                        mBinding.searchEmptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.searchRv.setVisibility(View.VISIBLE);
                        mBinding.searchEmptyLayout.setVisibility(View.GONE);
                        mSearchAdapter.setDataList(list);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameGangSelectUserEvent event) {
        // Adds on select and removes on deselect; remove drops only the first element equal to the
        // entity.
        if (event.selected) {
            mSelectedUsers.add(event.gangRoleInfoEntity);
        } else {
            mSelectedUsers.remove(event.gangRoleInfoEntity);
        }
        // The strip is visible only while at least one user is selected, and its adapter is given
        // the same list every time.
        if (CollectionUtil.isEmpty(mSelectedUsers)) {
            mBinding.selectedUserRv.setVisibility(View.GONE);
        } else {
            mBinding.selectedUserRv.setVisibility(View.VISIBLE);
        }
        mSelectedAdapter.setDataList(mSelectedUsers);
    }

    private void showLetterPop(String letter, float x, float y) {
        if (letterPop == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_window_letter, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            letterPop = new SafePopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so outside touches can dismiss the popup, as
            // setOutsideTouchable expects.
            letterPop.setBackgroundDrawable(new ColorDrawable());
            letterPop.setOutsideTouchable(true);
            letterPop.setFocusable(true);
        }
        TextView tvLetter = letterPop.getContentView().findViewById(R.id.tv_letter);
        tvLetter.setText(letter);

        // 自动避免越界
        Point position = new Point();
        // Gets the bottom position of the index view to clamp the popup so it does not run past
        // the index.
        ViewUtil.findPositionBottom(mBinding.livIndex, 0, position);

        // Clamps y to the index bottom, then subtracts half the popup height to center it; y 900,
        // bottom 800 and height 120 give 740.
        float middleY = Math.min(y, position.y);
        middleY = middleY - letterPop.getContentView().getMeasuredHeight() / 2;

        letterPop.setAnimationStyle(R.style.LetterPopupAnimation);
        // A visible popup is only moved, keeping x at 0 and passing -1 to keep its current width
        // and height.
        if (letterPop.isShowing()) {
            letterPop.update(0, (int) middleY, -1, -1);
        } else {
            try {
                // Any exception from showing is printed and the popup is simply not shown.
                letterPop.showAtLocation(mBinding.livIndex, Gravity.TOP | Gravity.START, 0, (int) middleY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancel() {
        // Called when the touch on the index ends; hides the popup if it is up.
        if (letterPop != null && letterPop.isShowing()) {
            letterPop.dismiss();
        }
    }

    @Override
    public void onTouchLetter(String letter, float x, float y) {
        // Letters not found in mLetters do nothing; a found letter scrolls its section to the top,
        // then shows the popup.
        int index = Arrays.asList(mLetters).indexOf(letter);
        if (index >= 0) {
            mLayoutManager.scrollToPositionWithOffset(index, 0);
            showLetterPop(letter, x, y);
        }
    }
}
