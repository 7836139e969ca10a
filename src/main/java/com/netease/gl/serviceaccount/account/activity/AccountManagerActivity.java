/*
 * Shows the user's auth accounts in a sorted list, with a manage toggle for edit mode and an
 * action button that opens the unauth dialog. onCreate reads the intent extras first, because the
 * chosen style (a light dialog sliding from the bottom, or a full page) decides the transitions,
 * status bar color, background and swipe-back. Account lists from the view model and from
 * getAuthList both go through updateList, which sorts them before they reach the adapter.
 * Auth-state changes drive the manage label, the action button and a list refresh. A third-party
 * bind event reloads the third-party list at once when the screen is resumed, or defers the reload
 * to onResume.
 */
package com.netease.gl.serviceaccount.account.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.activity.vm.AccountManagerActivityVM;
import com.netease.gl.serviceaccount.databinding.ActivityAccountManagerBinding;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.event.ThirdBindChangedEvent;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountManagerActivity extends AccountManagerActivityVM {
    private ActivityAccountManagerBinding mBinding;
    /**
     * Flipped only by the manage button; read by updateButton and by the auth observer, which
     * keeps the manage button visible while this is true even after auth is lost.
     */
    private boolean isEditMode;
    private final AccountComparator mComparator = new AccountComparator();

    // 是否刷新第三方列表, 切到后台时EB有事件暂存, 重启后重新加载列表
    private boolean isRefreshThirdList = false;
    /**
     * Shared with the adapter as the live edit-mode signal; set to isEditMode on each toggle and
     * forced to false when the observed account list is null or empty.
     */
    public MutableLiveData<Boolean> editExposed = new MutableLiveData<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the transition choice and setSystemBarColor, since both read
        // isLightDialog, which is filled here.
        getExtra();
        if (!isLightDialog) {
            overridePendingTransition(R.anim.switch_right_in, R.anim.switch_left_out);
        } else {
            overridePendingTransition(R.anim.activity_open_from_bottom,
                    R.anim.activity_no_anim);
        }
        GLActivity.setSystemBarColor(this, getStatusBarColor());
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_manager);
        mViewModel.accountListChanged().observe(this, authEntities -> {
            if (authEntities == null || authEntities.size() == 0) {
                editExposed.setValue(false);
            }
            updateList(authEntities);
        });
        initView();
        initData();
        // Registered after the views and observers exist, so an early event finds mViewModel and
        // mAdapter ready; balanced by the unregister in onDestroy.
        EventbusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before loading, so one deferred event causes one reload, and only if
        // the user is still authorized on return.
        if (isRefreshThirdList && isAuth) {
            isRefreshThirdList = false;
            mViewModel.loadThirdAccountList();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (!isLightDialog) {
            overridePendingTransition(R.anim.switch_left_in, R.anim.switch_right_out);
        } else {
            // An exception from the exit animation is printed rather than thrown, so finishing is
            // never aborted by it.
            try {
                overridePendingTransition(0, R.anim.activity_exit_from_top);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getExtra() {
        Intent intent = getIntent();
        if (null != intent) {
            // Defaults to true, so an intent without this extra opens in light-dialog style.
            isLightDialog = intent.getBooleanExtra(Util.decode(""), true);
            //noinspection unchecked
            returnOriginPageClass = (Class) intent.getSerializableExtra(Util.decode(""));
            isMkeyEnable = intent.getBooleanExtra(Util.decode(""), false);
            mRouteInfo = intent.getStringExtra(Util.decode(""));
            mVisitLocation = intent.getStringExtra(Util.decode(""));
            newUserBindFlag = intent.getBooleanExtra(Util.decode(""), false);
            squareId = intent.getStringExtra(Util.decode(""));
            ignoreGameAuth = intent.getBooleanExtra(Util.decode(""), false);
        }
    }

    private void initView() {
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            finish();
        });
        mBinding.tvManage.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            isEditMode = !isEditMode;
            if (isEditMode) {
                mBinding.tvManage.setText(R.string.done);
            } else {
                mBinding.tvManage.setText(R.string.manager);
            }
            editExposed.setValue(isEditMode);
            updateButton();
        });
        mAdapter = new AccountAdapter(mAction, editExposed, this);
        mAdapter.setOwner(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mAdapter);
        // Mkey account rows get 16dp above and 8dp below; every other row gets only 8dp below, so
        // the Mkey row sits apart from the rest.
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildViewHolder(view) instanceof MkeyAccountHolder) {
                    outRect.set(0, DisplayUtil.dip2px(view.getContext(), 16), 0, DisplayUtil.dip2px(view.getContext(), 8));
                } else {
                    outRect.set(0, 0, 0, DisplayUtil.dip2px(view.getContext(), 8));
                }
            }
        });
        // Pull and refresh gestures are off; the list refreshes only through the observers and
        // refresh calls.
        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.setRefreshEnabled(false);
        // First load happens before any auth state arrives, so the list is not empty while waiting
        // for it.
        refresh();
        mViewModel.getAuthRepo().getAuthState().observe(this, glAuthState -> {
            switch (glAuthState.getState()) {
                case Auth:
                    isAuth = true;
                    mBinding.tvManage.setVisibility(View.VISIBLE);
                    refresh();
                    break;
                default:
                    isAuth = false;
                    // In edit mode the manage button stays visible so the user can still press it
                    // to leave edit mode.
                    if (!isEditMode) {
                        mBinding.tvManage.setVisibility(View.GONE);
                    }
                    refresh();
                    break;
            }
            // Runs after isAuth is updated, because updateButton decides visibility from it.
            updateButton();
        });
        mBinding.btnAction.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            showUnAuthDialog();
        });
        mViewModel.getAccountListChanged().observe(this, authEntities -> {
            refresh();
        });
        mViewModel.getThirdBindListLd().observe(this, thirdBinds -> {
            if (mAdapter != null) {
                // Passes a three-state value: TRUE for a non-empty bind list, FALSE for an empty
                // one, null when the list itself is null.
                mAdapter.addThirdAccount(thirdBinds != null ? Boolean.valueOf(thirdBinds.size() > 0) : null);
            }
        });
        if (isLightDialog) {
            mBinding.viewOutside.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                finish();
            });
            LightDialogDragHelper helper = new LightDialogDragHelper(mBinding.toolbar, mBinding.getRoot());
            helper.setOnDismissListener(this::finish);
            mBinding.llPage.setBackgroundResource(R.drawable.bg_auth_dialog_activity);
            // Swipe-back is off here because the drag helper handles dismissal by dragging the
            // toolbar.
            setSwipeBackEnable(false);
        } else {
            mBinding.viewOutside.setVisibility(View.GONE);
            mBinding.getRoot().setBackgroundResource(R.color.white);
            setSwipeBackEnable(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThirdBindChangedEvent event) {
        if (event == null) return;
        // Events arriving while unauthorized are dropped and set no pending flag, so no reload
        // follows on resume.
        if (isAuth) {
            if (isResume) {
                mViewModel.loadThirdAccountList();
            } else {
                isRefreshThirdList = true;
            }
        }
    }

    /**
     * The action bar is hidden in edit mode; outside it, it shows with the unauth label only when
     * authorized. Example: authorized and not editing gives visible; authorized and editing gives
     * hidden.
     */
    private void updateButton() {
        if (isEditMode) {
            mBinding.flAction.setVisibility(View.GONE);
        } else {
            if (isAuth) {
                mBinding.flAction.setVisibility(View.VISIBLE);
                mBinding.btnAction.setText(getString(R.string.unauth));
            } else {
                mBinding.flAction.setVisibility(View.GONE);
            }
        }
    }

    private void initData() {
        requestMkeyInfo();
    }

    public void refresh() {
        // Results come back through updateList, so they are sorted the same way as view-model
        // updates.
        getAuthList().observe(this, this::updateList);
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        // A transparent bar lets the dimmed outside area of the light dialog show behind it.
        return isLightDialog ? android.R.color.transparent : R.color.gl_colorPrimary;
    }

    private void updateList(List<AuthEntity> authEntities) {
        if (null != authEntities) {
            // Sorts the given list in place; a null list skips sorting and is passed to the
            // adapter as is.
            Collections.sort(authEntities, mComparator);
        }
        mAdapter.updateList(authEntities);
    }

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new NullParams(Util.decode("")));
    }

    public static class AccountComparator implements Comparator<AuthEntity> {

        @Override
        public int compare(AuthEntity o1, AuthEntity o2) {
            if (o1 == null || o2 == null) return -1;
            if (o1.isLogin()) return -1;
            if (o2.isLogin()) return 1;
            return o1.getUpdateTime() > o2.getUpdateTime() ? -1 : 1;
        }
    }
}
