/*
 * Shows the managers of one topic and, while the topic is recruiting, lets the current user apply
 * to become one. The start method packs the topic name, the manager id list and the recruit flag
 * into the intent. onCreate inflates the binding, then initView wires the toolbar, empty view,
 * list adapter and apply button, and initData reads the extras back. initData then queries user
 * info for the ids and hands the map to setManagerList. The apply button sends unauthenticated
 * users to login; a successful login returns through onActivityResult and resumes the eligibility
 * check in startToApplyManager.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityTopicManagerBinding;
import com.netease.gl.compfeed.feed.detail.adapter.TopicManagerListAdapter;
import com.netease.gl.compfeed.feed.detail.fragment.TopicDetailFragment;
import com.netease.gl.compfeed.feed.viewmodel.TopicDetailViewModel;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The list order, the apply button's visibility and the apply URL all come from state that
 * initData copies out of the launching intent.
 */
public class TopicManagerActivity extends GLActivity {
    /**
     * The request code for the login screen; onActivityResult matches it to resume the application
     * after a successful login.
     */
    private static final int ACTIVITY_LOGIN = 1000;
    /**
     * Starts as an empty list, so the HashSet copy and the display loop still work when the intent
     * carries no id list; its order sets the order of the displayed managers.
     */
    private List<String> managerIds = new ArrayList<>();

    public final static String EXTRA_MANAGER_ID = "extraManagerId";
    public final static String EXTRA_IS_RECRUIT = "extraIsRecruit";

    ActivityTopicManagerBinding mBinding;
    TopicManagerListAdapter mAdapter;
    LinearLayoutManager mLayoutManager;

    public final static String EXTRA_TOPIC_NAME = "extraTopicName";
    private String topicName;
    private boolean isRecruit = false;

    /**
     * Each extra is written under a key expression that initData reads back, so a key changed here
     * must also change there.
     */
    public static void start(Context context, String topicName, ArrayList<String> managerIds, boolean isRecruit) {
        Intent intent = new Intent(context, TopicManagerActivity.class);
        intent.putExtra(Util.d(""), topicName);
        intent.putStringArrayListExtra(Util.d(""), managerIds);
        intent.putExtra(Util.d(""), isRecruit);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and initData, because both reach views only
        // through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_topic_manager);
        initView();
        initData();
    }

    private void initData() {
        if (null != getIntent()) {
            // This local shadows the field only inside this block, so the recruit check below
            // reads the field, which is assigned just after.
            ArrayList<String> managerIds = getIntent().getStringArrayListExtra(Util.d(""));

            if (null != managerIds) {
                this.managerIds = managerIds;
            }

            topicName = getIntent().getStringExtra(Util.d(""));
            isRecruit = getIntent().getBooleanExtra(Util.d(""), false);
        }
        if (isRecruit) {
            // The button shows only while recruiting and the current uid is not already a manager:
            // with ids ["a","b"] and uid "c" it is visible, with uid "a" it is gone.
            if (null == managerIds || managerIds.isEmpty() || !managerIds.contains(getDefaultViewModel().getUid())) {
                mBinding.btnToBeManager.setVisibility(View.VISIBLE);
            } else {
                mBinding.btnToBeManager.setVisibility(View.GONE);
            }
        } else {
            mBinding.btnToBeManager.setVisibility(View.GONE);
        }
        // Duplicate ids collapse into one query entry, but setManagerList walks managerIds itself,
        // so ["a","a"] queries {"a"} yet lists that user twice.
        HashSet<String> set = new HashSet<>(managerIds);
        // Any query failure takes the same path as an empty result, through setManagerList(null).
        addDispose(Sdks.serviceUserSdk.queryUserInfoMap(set)
                .compose(Rx2Schedulers.observableIoToMain()).subscribe(userInfoMap -> {
                    setManagerList(userInfoMap);
                }, throwable -> {
                    setManagerList(null);
                }));

    }

    /**
     * Builds the adapter list in managerIds order, not map order, and silently skips ids that have
     * no entry or whose entry has no uinfo. If every id is skipped, the adapter receives an empty
     * list while the empty view is still set to state 1.
     */
    private void setManagerList(@Nullable Map<String, UserInfo> userInfoMap) {
        if (null == userInfoMap || userInfoMap.isEmpty()) {
            // In this no-data state the empty view is made non-clickable.
            mBinding.emptyView.setClickable(false);
            mBinding.emptyView.onStateChanged(4);
        } else {
            List<UserInfoEntity> userInfoEntityList = new ArrayList<>();
            for (String id : managerIds) {
                UserInfo ui = userInfoMap.get(id);
                if (null != ui && null != ui.getUinfo()) {
                    userInfoEntityList.add(ui.getUinfo());
                }
            }
            mBinding.emptyView.onStateChanged(1);
            mAdapter.updateAll(userInfoEntityList);
        }
    }

    /**
     * The right-hand button leads to the apply page when canGoToApply is true. Otherwise it leads
     * to the manage-privilege rules page, so the user can see why the check failed.
     */
    private void showCheckTopicAdminApplyDialog(String message, boolean canGoToApply) {
        CommonDialog dialog = new CommonDialog(this);
        String goWhich = ContextProvider.getGlobalContext().getString(canGoToApply ? R.string.topic_detail_apply_manage_check_go_apply : R.string.topic_detail_apply_manage_check_go_rule);
        dialog.buildAsAlerter(message, ContextProvider.getGlobalContext().getString(R.string.i_know), null, goWhich, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canGoToApply) {
                    // The topic name is appended directly to the apply URL, so the page receives
                    // whatever name came from the intent.
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(TopicManagerActivity.this, TopicDetailFragment.getTopicApplyUrl() + topicName
                            , ContextProvider.getGlobalContext().getString(R.string.main_topic_manager_activity_application_topic_administrator), true, true, false);

                } else {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(TopicManagerActivity.this, TopicDetailFragment.getTopicManagePrivilegeUrl()
                            , ContextProvider.getGlobalContext().getString(R.string.main_topic_detail_activity_application_topic_administrator_privilege), true, true, false);
                }
            }
        }, true);
        dialog.show();
    }

    /**
     * An empty or null name shows a toast and sends no eligibility request.
     */
    private void startToApplyManager(String topicName) {
        if (TextUtils.isEmpty(topicName)) {
            ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_topic_manager_activity_topic_name_should_not_be_empty));
        } else {
            TopicDetailViewModel viewModel = getViewModel(TopicDetailViewModel.class);
            // Each call observes the LiveData returned for this request, bound to this activity's
            // lifecycle.
            viewModel.checkTopicAdminApply(topicName).observe(this, new Observer<GLResult>() {
                @Override
                public void onChanged(@Nullable GLResult result) {
                    // A success opens the apply dialog. Four known failure codes open the rules
                    // dialog with their enum message. Any other code toasts the server message, or
                    // a fallback when that message is empty, and a missing inner result toasts the
                    // fallback.
                    if (null != result.getResult() && result.getResult().isSuccess()) {
                        showCheckTopicAdminApplyDialog(ContextProvider.getGlobalContext().getString(R.string.topic_detail_apply_manage_check_tip), true);
                    } else if (null != result.getResult()) {
                        if (result.getResult().getCode() == TopicDetailViewModel.TopicAdminCheckResult.TOPIC_ADMIN_USER_LEVEL_LIMIT.code) {
                            showCheckTopicAdminApplyDialog(TopicDetailViewModel.TopicAdminCheckResult.TOPIC_ADMIN_USER_LEVEL_LIMIT.message, false);
                        } else if (result.getResult().getCode() == TopicDetailViewModel.TopicAdminCheckResult.USER_ADMIN_TOPIC_OVER_LIMIT.code) {
                            showCheckTopicAdminApplyDialog(TopicDetailViewModel.TopicAdminCheckResult.USER_ADMIN_TOPIC_OVER_LIMIT.message, false);
                        } else if (result.getResult().getCode() == TopicDetailViewModel.TopicAdminCheckResult.TOPIC_ADMIN_USER_OVER_LIMIT.code) {
                            showCheckTopicAdminApplyDialog(TopicDetailViewModel.TopicAdminCheckResult.TOPIC_ADMIN_USER_OVER_LIMIT.message, false);
                        } else if (result.getResult().getCode() == TopicDetailViewModel.TopicAdminCheckResult.TOPIC_ADMIN_APPLY_LIMIT.code) {
                            showCheckTopicAdminApplyDialog(TopicDetailViewModel.TopicAdminCheckResult.TOPIC_ADMIN_APPLY_LIMIT.message, false);
                        } else {
                            String message = result.getResult().getMessage();
                            ToastUtil.showToast(TopicManagerActivity.this, (null == message || message.isEmpty()) ? ContextProvider.getGlobalContext().getString(R.string.topic_detail_apply_manage_check_fail) : message);
                        }
                    } else {
                        ToastUtil.showToast(TopicManagerActivity.this, ContextProvider.getGlobalContext().getString(R.string.topic_detail_apply_manage_check_fail));
                    }
                }
            });
        }
    }

    /**
     * Must run before initData, whose callback calls mAdapter.updateAll and would fail on a null
     * adapter.
     */
    public void initView() {
        ToolbarHelper.layoutTitleCenter(this, mBinding.toolbar, ContextProvider.getGlobalContext().getString(R.string.main_topic_manager_activity_topic_manager));
        mBinding.toolbar.setNavigationOnClickListener((View v) -> onBackPressed());

        // The empty view is given its error text, empty text and image here; setManagerList later
        // only switches its state.
        mBinding.emptyView.setErrorText(R.string.network_fail_retry);
        mBinding.emptyView.setEmptyText(R.string.empty_tip_no_topic_manager);
        mBinding.emptyView.setEmptyImage(R.drawable.pic_net_error);

        mAdapter = new TopicManagerListAdapter(new DefaultItemClickLister() {
            @Override
            public void onClick(View view, int position, Object tag) {
                // Only rows whose tag is a UserInfoEntity open that user's home page; any other
                // tag is ignored.
                if (null != tag && tag instanceof UserInfoEntity) {
                    UserInfoEntity data = (UserInfoEntity) tag;
                    HomePageActivity.start(TopicManagerActivity.this, data.getUid());
                }
            }
        });

        mLayoutManager = new LinearLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);

        mBinding.btnToBeManager.setOnClickListener((View v) -> {
            // The state stays null when the auth repo is absent or holds no value yet, and such
            // cases count as not logged in.
            GLAuthState state = null;
            AuthRepo authRepo = RepoHelper.getAuthRepo();
            if (null != authRepo) {
                state = authRepo.getAuthState().getValue();
            }

            if (null == state || state.getState() != GLAuthState.State.Auth) {
                // Login is started for a result so the application can resume in onActivityResult.
                Sdks.serviceAccountSdk.ui().startLoginForResult(LoginIntentBuilder.with(this), ACTIVITY_LOGIN);
            } else {
                startToApplyManager(topicName);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a login that returns RESULT_OK under ACTIVITY_LOGIN resumes the application; a
        // cancelled login leaves the screen unchanged.
        if (ACTIVITY_LOGIN == requestCode && RESULT_OK == resultCode) {
            startToApplyManager(topicName);
        }
    }
}
