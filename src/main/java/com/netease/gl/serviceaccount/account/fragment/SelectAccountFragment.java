/*
 * Shows a draggable sheet that lists stored accounts and returns the one the user picks to the
 * hosting activity. The fragment reads its mode from arguments in initExtras, feeds the account
 * list from its base class into MKeyAddRoleAccountAdapter, and turns a row click into
 * selectAccount or addAccount. A selection passes through a URS token check (verifyAuth) or a GL
 * login (loginGl), then onSelectAccountResult or responseAuthData sets the activity result and
 * finishes it. When verification fails, RoleAddAccountActivity is opened for the account, and
 * onActivityResult picks up the newly recent account and routes it the same way. Rows are ordered
 * by AccountComparator and drawn by the holder classes, which grey out accounts whose auth type
 * differs from the required one.
 */
package com.netease.gl.serviceaccount.account.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.activity.RoleAddAccountActivity;
import com.netease.gl.serviceaccount.account.activity.SelectAccountActivity;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.databinding.FragmentMkeySelectAccountBinding;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.helper.AccountHelper;
import com.netease.gl.serviceaccount.helper.LogOffHelper;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.model.URSAuth;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceaccount.role.fragment.RoleSelectAccountFragmentVM;
import com.netease.gl.serviceaccount.role.widget.DialogAcknow;
import com.netease.gl.servicenet.constant.AppCode;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Relies on the base class for mViewModel, getAccountList(), getAccountListChanged(),
 * selectChannel() and back(); the flow here only adds the decisions about which screen or result
 * comes next.
 */
public class SelectAccountFragment extends RoleSelectAccountFragmentVM {


    /**
     * -1 means any auth type is accepted: holders mark every row valid, the comparator skips type
     * grouping, and refresh does no filtering.
     */
    private int mValidAccountType = -1;

    /**
     * -1 is the plain mode that hands the entity back on the launching intent; 0, 1 and 2 steer GL
     * login in isNeedLoginGL and onSelectAccountResult.
     */
    private int mActionType = -1;
    private String mTitle;
    private String mTip;

    /**
     * Filled from the arguments with a default of true when that key is absent, and only passed on
     * in the -1 mode launches of RoleAddAccountActivity.
     */
    private boolean mNeedMobilePwdLogin;
    private MKeyAddRoleAccountAdapter mAdapter;

    /**
     * Stays null when no PageExtras were supplied; every read below checks for that.
     */
    protected SelectAccountActivity.PageExtras mPageExtras;

    private FragmentMkeySelectAccountBinding mBinding;
    /**
     * When true, selectAccount refuses accounts that AccountHelper reports as abroad mobile
     * numbers.
     */
    private boolean isLimitAbroadMobile;
    public String mAbroadMobileLimitTip;

    /**
     * The PageExtras entry is left out when pageExtras is null, so initExtras then falls back to
     * mode -1 and login tag type 0.
     */
    public static SelectAccountFragment newInstance(boolean statusBarEnable, SelectAccountActivity.PageExtras pageExtras) {
        SelectAccountFragment fragment = new SelectAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(Util.d(""), statusBarEnable);
        if (pageExtras != null) {
            bundle.putSerializable(Util.d(""), pageExtras);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passed into the adapter and on to CurrentHolder, where 0 picks the shorter 53dp label and
     * any other value the 73dp label.
     */
    private int mLoginTagType;//0-近期登录/1-近期gl登录

    /**
     * Must run before the adapter is built, because the adapter and its holders copy
     * mValidAccountType and mLoginTagType at construction. Without PageExtras, title and tip stay
     * null, so the header keeps its layout text and the tip is hidden.
     */
    private void initExtras() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        mNeedMobilePwdLogin = arguments.getBoolean(Util.d(""), true);

        Serializable serializable = arguments.getSerializable(Util.d(""));
        if (serializable instanceof SelectAccountActivity.PageExtras) {
            mPageExtras = (SelectAccountActivity.PageExtras) serializable;
        }
        if (mPageExtras == null) {
            mValidAccountType = -1;
            mActionType = -1;
            mLoginTagType = 0;
        } else {
            mValidAccountType = mPageExtras.validAccountType;
            mActionType = mPageExtras.actionType;
            mTitle = mPageExtras.title;
            mTip = mPageExtras.tip;
            mLoginTagType = mPageExtras.loginTagType;
            isLimitAbroadMobile = mPageExtras.isLimitAbroadMobile;
            mAbroadMobileLimitTip = mPageExtras.mAbroadMobileLimitTip;
        }
    }

    /**
     * Example: action type 2 with toggleLoginAccount false gives false; action type 1 while the
     * app is not logged in gives true.
     */
    private boolean isNeedLoginGL() {
        return mActionType == 0
                || (mActionType == 1 && !RepoHelper.isLogined())
                || (mPageExtras != null && mPageExtras.toggleLoginAccount);
    }

    /**
     * Cuts the name at the first occurrence of the marker string, so a name without it, or null,
     * comes back unchanged.
     */
    public static String filterMobileSuffix(String loginName) {
        if (loginName != null) {
            String suffix = Util.d("");
            if (loginName.indexOf(suffix) != -1) {
                loginName = loginName.substring(0, loginName.indexOf(suffix));
            }
        }
        return loginName;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the returned root is what the fragment host attaches.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mkey_select_account, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Extras are read here rather than in onCreateView, so the binding already exists when the
        // title and tip are applied.
        initExtras();
        if (!TextUtils.isEmpty(mTitle)) {
            mBinding.tvTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mTip)) {
            mBinding.tvTip.setVisibility(View.VISIBLE);
            mBinding.tvTip.setText(mTip);
        } else {
            mBinding.tvTip.setVisibility(View.GONE);
        }

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MKeyAddRoleAccountAdapter(mValidAccountType, mLoginTagType);
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int pos, Object object) {
                // Routing goes by row view type, not by position; TYPE_TIPS rows fall through with
                // no action.
                int type = mAdapter.getItemViewType(pos);
                if (type == MKeyAddRoleAccountAdapter.TYPE_CURRENT
                        || type == MKeyAddRoleAccountAdapter.TYPE_OTHER) {
                    // Current and other rows carry their AuthEntity inside a BaseViewHolderData
                    // wrapper, which selectAccount then type-checks.
                    selectAccount(((BaseViewHolderData) object).getData());
                } else if (type == MKeyAddRoleAccountAdapter.TYPE_MORE) {
                    addAccount();
                } else if (type == MKeyAddRoleAccountAdapter.TYPE_CHANNEL) {
                    selectChannel();
                }
            }

            @Override
            public boolean onLongClick(View view, int pos, Object object) {
                return false;
            }
        });

        mBinding.ivClose.setOnClickListener(v -> cancel());
        // Dragging the sheet away ends the same way as the close button.
        LightDialogDragHelper lightDialogDragHelper = new LightDialogDragHelper(mBinding.toolbar, mBinding.getRoot());
        lightDialogDragHelper.setOnDismissListener(this::cancel);

        // Draws the list once now, then redraws each time the base class signals that the account
        // list changed.
        refresh();
        getAccountListChanged().observe(getViewLifecycleOwner(), o -> {
            refresh();
        });
    }

    public void refresh() {
        // Each call subscribes again to getAccountList() with the view lifecycle, and every
        // emission rebuilds the adapter rows.
        getAccountList().observe(getViewLifecycleOwner(), authEntities -> {
            // The list is filtered only when hideInvalidType is set and a specific auth type is
            // required; the predicate compares each entry's auth type with mValidAccountType.
            if (mPageExtras != null && mPageExtras.hideInvalidType
                    && (mValidAccountType != -1)) {
                ListUtils.filter(authEntities, authEntity -> authEntity.getAuthType() != mValidAccountType);
            }
            mAdapter.updateList(authEntities);
        });
    }

    /**
     * Mode -1 opens the add screen with request 200 and no entity. Other modes use request 300 and
     * restrict input by the required type: Mobile allows only mobile, URS allows only URS, and
     * anything else uses the tip-only overload.
     */
    @Override
    public void addAccount() {
        if (mActionType == -1) {
            RoleAddAccountActivity.start(this, null,
                    mNeedMobilePwdLogin, 200);
        } else {
            boolean needLoginGl = isNeedLoginGL();
            if (mValidAccountType == AuthType.Mobile.getRaw()) {
                RoleAddAccountActivity.startForResult(this, 300, Util.d(""), true, false, needLoginGl, mTip);
            } else if (mValidAccountType == AuthType.URS.getRaw()) {
                RoleAddAccountActivity.startForResult(this, 300, Util.d(""), false, true, needLoginGl, mTip);
            } else {
                RoleAddAccountActivity.startForResult(this, 300, mTip, needLoginGl);
            }
        }
    }

    /**
     * Checks run in order: non-URS accounts are rejected with a toast, then abroad mobile numbers
     * if limited, then the mode decides between returning, token checking and GL login.
     */
    @Override
    public void selectAccount(Object object) {
        if (!(object instanceof AuthEntity)) {
            return;
        }
        AuthEntity entity = (AuthEntity) object;
        if (entity.isNotUrsAccount()) {
            ToastUtil.showToast(getContext(), Util.d(""));
            return;
        }
        if (isLimitAbroadMobile && AccountHelper.isAbroadMobile(entity)) {//如果限制国外手机号登录
            String l_abroadMobileLimitTip;
            // An empty custom tip falls back to the built-in string resource.
            if (TextUtils.isEmpty(mAbroadMobileLimitTip)) {
                l_abroadMobileLimitTip = getString(R.string.login_do_not_support_abroad_mobile);
            } else {
                l_abroadMobileLimitTip = mAbroadMobileLimitTip;
            }
            ToastUtil.showToast(getContext(), l_abroadMobileLimitTip);
            return;
        }
        if (mActionType == -1) {
            // In mode -1 an entity already marked as logged in skips the token check and is
            // returned at once.
            if (entity.isLogin()) {
                mViewModel.setSelectAccount(entity);
                onSelectAccountResult(entity);
            } else {
                verifyAuth(entity);
            }
        } else {
            // Otherwise GL login runs when the app has no login, or when toggling to an entity
            // that is not currently logged in. Example: logged in, toggle on, entity.isLogin()
            // true, so only the token is verified.
            boolean toggleLoginAccount = mPageExtras != null && mPageExtras.toggleLoginAccount;
            if (!RepoHelper.isLogined() || (toggleLoginAccount && !entity.isLogin())) {
                loginGl(entity);
            } else {
                verifyAuth(entity);
            }
        }
    }

    /**
     * Builds a URSAuth from the entity's account, its auth type and its stored authed id and
     * token, then asks the URS SDK to check the token. A result of 0 counts as valid.
     */
    public void verifyAuth(AuthEntity entity) {
        if (entity == null) {
            return;
        }
        DialogMaker.showLoadingDialog(getActivity());
        // Entities for which isNotUrsAccount() is true skip the token check and go straight to the
        // result routing.
        if (entity.isNotUrsAccount()) {
            mViewModel.setSelectAccount(entity);
            onSelectAccountResult(entity);
            return;
        }
        URSAuth urSAuth = URSAuth.build(
                URSAuth.Auth.build(entity.getAccount(), "", AuthType.getAuthType(entity.getAuthType())),
                URSAuth.Authed.build(entity.getUrsAuhtedId(), entity.getUrsAuthedToken())
        );
        LiveData<Integer> liveData = Sdks.serviceAccountSdk.URS().checkToken(urSAuth);
        // Observed forever but removed on the first value, so exactly one check result is handled.
        liveData.observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                liveData.removeObserver(this);
                DialogMaker.dismissProgressDialog();
                if (integer == 0) {
                    mViewModel.setSelectAccount(entity);
                    onSelectAccountResult(entity);
                } else {
                    // Offline failures only show a network toast and leave the user on the list.
                    // Other failures still record the entity as selected, report expiry, and
                    // reopen the add screen for that account with request 100.
                    if (!NetworkUtil.isNetAvailable(getActivity())) {
                        ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_m_key_select_account_fragment_network_connection_failed__please_check_your_network_settings));
                        return;
                    }
                    mViewModel.setSelectAccount(entity);
                    ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_m_key_select_account_fragment_account_information_has_expired__please_re_verify_it_));
                    if (mActionType == -1) {
                        RoleAddAccountActivity.start(SelectAccountFragment.this, entity,
                                mNeedMobilePwdLogin, 100);
                    } else {
                        boolean needLoginGl = isNeedLoginGL();
                        startAddAccount(entity, needLoginGl, mTip);
                    }
                }
            }
        });
    }

    /**
     * Finishes the flow for a chosen entity; a null entity is ignored.
     */
    private void onSelectAccountResult(AuthEntity authEntity) {
        if (authEntity == null) {
            return;
        }
        if (mActionType == -1) {
            Activity activity = getActivity();
            if (activity != null) {
                // Reuses the launching intent, so whatever extras it already carried go back
                // together with the entity.
                Intent data = activity.getIntent();
                data.putExtra(Util.d(""), authEntity);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        } else if (mActionType == 2
                || (mActionType == 1 && RepoHelper.isLogined())) {
            responseAuthData(authEntity);
        } else {
            loginGl(authEntity);
        }

    }

    public void cancel() {
        back();
    }

    /**
     * Unlike the mode -1 path, the result is a fresh Intent whose bundle holds the entity as a
     * Parcelable.
     */
    public void responseAuthData(AuthEntity authEntity) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable(Util.d(""), authEntity);
            data.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    /**
     * Logs the app in with a stored account through AuthRepo; with no repo it returns before any
     * loading dialog appears. The observer is bound to the fragment's lifecycle, not the view's.
     */
    public void loginGl(AuthEntity authEntity) {
        AuthRepo authRepo = RepoHelper.getAuthRepo();
        if (authRepo == null) {
            return;
        }
        DialogMaker.showLoadingDialog(getContext());
        authRepo.authWithHistoryAccount(authEntity, false).observe(this, new Observer<AuthResult>() {
            @Override
            public void onChanged(AuthResult authResult) {
                DialogMaker.dismissProgressDialog();
                // Success returns the entity; results flagged isNotSupportTip end silently with no
                // toast or retry.
                if (authResult.isSuccess()) {
                    responseAuthData(authEntity);
                } else if (!authResult.isNotSupportTip()) {
                    // A forbidden account with a known entity gets the dialog instead, and the
                    // return skips both the toast and the re-entry below.
                    if (authResult.getCode() == AppCode.URS_FORBIDDEN.getCode()) {
                        if (authEntity != null) {
                            showErrorCodeDialog(authResult, authEntity);
                            return;
                        }
                    }
                    // Codes 5751, 5050 and 5051 each get their own message or dialog; any other
                    // code shows the server message.
                    if (authResult.getCode() == 5751) {
                        ToastUtil.showToast(getContext(), R.string.login_out_of_date);
                    } else if (authResult.getCode() == 5050) {
                        LogOffHelper.showLogOffDialog(getContext(), authResult.getMsg());
                    } else if (authResult.getCode() == 5051) {
                        ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.mail_urs_login_new_device_tips));
                    } else if (!NetworkUtil.isNetAvailable(getContext()) || TextUtils.isEmpty(authResult.getMsg())) {
                        ToastUtil.showToast(getContext(), R.string.network_unavailable);
                    } else {
                        ToastUtil.showToast(getContext(), authResult.getMsg());
                    }
                    // After the toast, invalid-token, invalid-URS and code 5751 failures reopen
                    // the add screen for the same account so the user can sign in again.
                    if (authResult.getCode() == AppCode.INVALID_TOKEN.getCode()
                            || authResult.getCode() == AppCode.URS_INVALID.getCode()
                            || authResult.getCode() == 5751) {
                        boolean needLoginGl = isNeedLoginGL();
                        startAddAccount(authEntity, needLoginGl, mTip);
                    }
                }
            }
        });
    }


    /**
     * From loginGl this is only reached with URS_FORBIDDEN, so the title and the switch and appeal
     * labels are set. The left button just dismisses, and the right one calls launchKeFu with the
     * account before dismissing. The color picked here is passed to the right action.
     */
    private void showErrorCodeDialog(AuthResult pAuthResult, AuthEntity authEntity) {
        CommonDialog commonDialog = new CommonDialog(getContext());
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append(pAuthResult.getMsg());
        commonDialog.setContent(content);
        String leftText = getString(R.string.cancel);
        String rightText = "";
        int leftColor = R.color.textColorPrimary;
        if (pAuthResult.getCode() == AppCode.URS_FORBIDDEN.getCode()) {
            leftText = ContextProvider.getGlobalContext().getString(R.string.main_account_manager_activity_v_m_switch_account);
            rightText = ContextProvider.getGlobalContext().getString(R.string.main_account_manager_activity_v_m_immediate_appeal);
            leftColor = R.color.textColorEmphasize;
            commonDialog.setTitle(ContextProvider.getGlobalContext().getString(R.string.main_account_manager_activity_v_m_login_failed));
        }
        commonDialog.setLeftAction(leftText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.setRightAction(rightText, leftColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != pAuthResult && pAuthResult.getCode() == AppCode.URS_FORBIDDEN.getCode()) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launchKeFu(getContext(), authEntity.getAccount(), true);
                }
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Requests 100 and 200 come from the add screens opened with start or startAddAccount; any
     * result other than cancel takes the view model's recent account through
     * onSelectAccountResult. Request 300 needs RESULT_OK and returns the repo's recent account
     * directly, bypassing the mode routing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (((requestCode == 100)
                || (requestCode == 200))
                && (resultCode != Activity.RESULT_CANCELED)) {
            mViewModel.getRecentAccount().observe(getViewLifecycleOwner(), new Observer<AuthEntity>() {
                @Override
                public void onChanged(AuthEntity authEntity) {
                    if (authEntity != null) {
                        mViewModel.setSelectAccount(authEntity);
                        onSelectAccountResult(authEntity);
                    }
                }
            });
        } else if ((requestCode == 300) && (resultCode == Activity.RESULT_OK)) {
            AuthRepo authRepo = RepoHelper.getAuthRepo();
            if (authRepo == null) {
                return;
            }
            authRepo.getRecentAccount().observe(getViewLifecycleOwner(), new Observer<AuthEntity>() {
                @Override
                public void onChanged(AuthEntity authEntity) {
                    responseAuthData(authEntity);
                }
            });
        }
    }

    /**
     * Prefills the add screen from an entity: a Mobile entity allows only mobile, with its own
     * auth type string, and a URS entity allows only URS. A null entity allows both with an empty
     * account. Request 100 sends the result back through the view model branch of
     * onActivityResult.
     */
    private void startAddAccount(AuthEntity authEntity, boolean needLoginGl, String tip) {
        String authType = Util.d("");
        boolean allowMobile = true;
        boolean allowURS = true;
        String account = "";
        if (authEntity != null) {
            if (authEntity.getAuthType() == AuthType.Mobile.getRaw()) {
                allowMobile = true;
                allowURS = false;
                authType = Util.d("");
            } else if (authEntity.getAuthType() == AuthType.URS.getRaw()) {
                allowMobile = false;
                allowURS = true;
            }
            account = authEntity.getAccount();
        }
        RoleAddAccountActivity.startForResult(this, 100,
                authType, allowMobile, allowURS, needLoginGl, account, true, tip);
    }

    /**
     * Rows are built only in updateList, which adds current and other account rows plus one
     * trailing more row; the channel and tips types have holders but updateList never adds them.
     */
    public static class MKeyAddRoleAccountAdapter extends AdvancedAdapter {

        public static final int TYPE_CURRENT = 1;
        public static final int TYPE_OTHER = 2;
        public static final int TYPE_MORE = 3;
        public static final int TYPE_CHANNEL = 4;
        public static final int TYPE_TIPS = 5;

        private GLAdvancedDelegate mDelegate;
        private AccountComparator mComparetor;

        public MKeyAddRoleAccountAdapter(int validAccountType, int loginTagType) {
            mComparetor = new AccountComparator(validAccountType);
            // Each known view type maps to its layout and holder; unknown types go to the
            // delegate's default handling.
            mDelegate = new GLAdvancedDelegate(this) {
                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    switch (viewType) {
                        case TYPE_CURRENT:
                            return new CurrentHolder(parent, R.layout.item_mkey_current_account, validAccountType, loginTagType);
                        case TYPE_OTHER:
                            return new OtherHolder(parent, R.layout.item_mkey_other_account, validAccountType);
                        case TYPE_MORE:
                            return new MoreHolder(parent, R.layout.mkey_item_add_role_more);
                        case TYPE_CHANNEL:
                            return new ChannelHolder(parent, R.layout.item_bind_channel_account);
                        case TYPE_TIPS:
                            return new TipsHolder(parent, R.layout.item_support_game);
                        default:
                            return super.onCreateViewHolder(parent, viewType);
                    }
                }

            };
            setDelegate(mDelegate);
        }

        /**
         * Sorts the given list in place, so the caller's list order changes too. Example: a null
         * or empty list leaves just the more row; two entries, one logged in, give current, other,
         * more.
         */
        public void updateList(List<AuthEntity> authEntityList) {
            clear();
            if (authEntityList != null && authEntityList.size() > 0) {
                Collections.sort(authEntityList, mComparetor);
                for (int i = 0; i < authEntityList.size(); i++) {
                    AuthEntity auth = authEntityList.get(i);
                    if (auth.isLogin()) {
                        add(TYPE_CURRENT, auth);
                    } else {
                        add(TYPE_OTHER, auth);
                    }
                }

            }
            /*添加其他账号按钮*/
            add(TYPE_MORE, null);
            notifyDataSetChanged();
        }

        /*过滤掉主账号相同的账号*/
        private List<AuthEntity> filterNickNameAccount(List<AuthEntity> list) {
            if (list == null || list.size() == 0) {
                return null;
            }
            List<AuthEntity> results = new ArrayList<>();
            Set<String> nickNames = new HashSet<>();
            for (int i = 0; i < list.size(); i++) {
                if (!nickNames.contains(list.get(i).getMainAccount())) {
                    nickNames.add(list.get(i).getMainAccount());
                    results.add(list.get(i));
                }
            }
            return results;
        }
    }

    /**
     * With validAccountType -1 every row counts as valid; otherwise a row is valid only when its
     * non-null entity has that auth type.
     */
    public static abstract class BaseAccountHolder extends BaseViewHolder<AuthEntity> {

        private int validAccountType;
        public BaseAccountHolder(ViewGroup parent, int res, int validAccountType) {
            super(parent, res);
            this.validAccountType = validAccountType;
        }

        public boolean isValidAccount(AuthEntity authEntity) {
            if(validAccountType != -1) {
                return authEntity != null && authEntity.getAuthType() == validAccountType;
            }
            return true;
        }

        /**
         * Accounts for which isNotUrsAccount() is true show their nick; the others show the
         * account name with filterMobileSuffix applied.
         */
        public boolean isShowNick(AuthEntity authEntity) {
            if(authEntity != null && authEntity.isNotUrsAccount()) {
                return true;
            }
            return false;
        }

    }

    public static class CurrentHolder extends BaseAccountHolder {
        public TextView tvCurrent;
        private  TextView ccTagTv;
        private View rootView;
        private int loginTagType;
        private TextView currentLoginTag;
        public CurrentHolder(ViewGroup parent, int res, int validAccountType, int loginTagType) {
            super(parent, res, validAccountType);
            this.loginTagType = loginTagType;
        }

        @Override
        public void findViews() {
            tvCurrent = itemView.findViewById(R.id.tv_current);
            ccTagTv = itemView.findViewById(R.id.tv_cc_account_tag);
            currentLoginTag = itemView.findViewById(R.id.tv_current_tag);
            rootView = itemView.findViewById(R.id.layout_root);
        }

        @Override
        public void onBindViewHolder(AuthEntity authEntity, List<Object> payloads) {
            if (authEntity == null) {
                return;
            }

            // The title width is the window width minus 76dp, minus the tag width, minus another
            // 49dp when the CC tag shows. Example at density 3 with a 1080px window and tag type
            // 0: 1080 − 228 − 159 = 693px, or 546px with the CC tag.
            ViewGroup.LayoutParams layoutParams = currentLoginTag.getLayoutParams();
            if (loginTagType == 0) {
                layoutParams.width = DisplayUtil.dip2px(context, 53f);
                currentLoginTag.setText(R.string.main_item_current_account_recent_login);
            } else {
                currentLoginTag.setText(R.string.main_item_gl_current_account_recent_login);
                layoutParams.width = DisplayUtil.dip2px(context, 73f);
            }
            currentLoginTag.setLayoutParams(layoutParams);
            int textWidth = DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 76) -
                    layoutParams.width;
            if (ShareAuthHelper.getInstance().isShareAuthFromCC(authEntity)) {
                ccTagTv.setVisibility(View.VISIBLE);
                textWidth = textWidth - DisplayUtil.dip2px(context, 49f);
            } else {
                ccTagTv.setVisibility(View.GONE);
            }
            tvCurrent.setMaxWidth(textWidth);

            if (isShowNick(authEntity)) {
                tvCurrent.setText(authEntity.getNick());
            } else {
                tvCurrent.setText(SelectAccountFragment.filterMobileSuffix(authEntity.getAccount()));
            }

            /*设置样式*/
            if (isValidAccount(authEntity)) {
                // Invalid rows get a disabled root, a disabled text color and translucent tag
                // styles; valid rows restore the full styles, since holders are recycled.
                rootView.setEnabled(true);
                tvCurrent.setTextColor(ContextCompat.getColor(context, R.color.account_management_text_enable_color));

                ccTagTv.setBackgroundResource(R.drawable.bg_cc_account_tag);
                ccTagTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                currentLoginTag.setBackgroundResource(R.drawable.bg_recent_login);
                currentLoginTag.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                rootView.setEnabled(false);
                tvCurrent.setTextColor(ContextCompat.getColor(context, R.color.account_management_text_disable_color));

                ccTagTv.setBackgroundResource(R.drawable.bg_cc_account_tag_translucent);
                ccTagTv.setTextColor(ContextCompat.getColor(context, R.color.color_cc_account_tag_translucent));
                currentLoginTag.setBackgroundResource(R.drawable.bg_recent_login_translucent);
                currentLoginTag.setTextColor(ContextCompat.getColor(context, R.color.color_cc_account_tag_translucent));
            }
        }
    }

    /**
     * Like CurrentHolder but without the recent login tag, so the name may use the window width
     * minus 76dp, less 49dp for the CC tag. A null entity keeps the previous text.
     */
    public static class OtherHolder extends BaseAccountHolder {
        public TextView tvName;
        private View rootView;
        private TextView ccTagTv;
        public OtherHolder(ViewGroup parent, int res, int validAccountType) {
            super(parent, res, validAccountType);
        }

        @Override
        public void findViews() {
            tvName = itemView.findViewById(R.id.tv_name);
            ccTagTv = itemView.findViewById(R.id.tv_cc_account_tag);
            rootView = itemView.findViewById(R.id.layout_root);
        }

        @Override
        public void onBindViewHolder(AuthEntity authEntity, List<Object> payloads) {
            int textWidth = DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 76);
            if (ShareAuthHelper.getInstance().isShareAuthFromCC(authEntity)) {
                ccTagTv.setVisibility(View.VISIBLE);
                textWidth = textWidth - DisplayUtil.dip2px(context, 49f);
            } else {
                ccTagTv.setVisibility(View.GONE);
            }
            tvName.setMaxWidth(textWidth);

            if (authEntity != null) {
                if (isShowNick(authEntity)) {
                    tvName.setText(authEntity.getNick());
                } else {
                    tvName.setText(SelectAccountFragment.filterMobileSuffix(authEntity.getAccount()));
                }
            }
            if(isValidAccount(authEntity)) {
                rootView.setEnabled(true);
                tvName.setTextColor(ContextCompat.getColor(context, R.color.account_management_text_enable_color));
                ccTagTv.setBackgroundResource(R.drawable.bg_cc_account_tag);
                ccTagTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                rootView.setEnabled(false);
                tvName.setTextColor(ContextCompat.getColor(context, R.color.account_management_text_disable_color));
                ccTagTv.setBackgroundResource(R.drawable.bg_cc_account_tag_translucent);
                ccTagTv.setTextColor(ContextCompat.getColor(context, R.color.color_cc_account_tag_translucent));
            }
        }
    }

    /**
     * Has no bound data; clicks on it reach the fragment's listener, which opens addAccount by
     * view type.
     */
    public static class MoreHolder extends BaseViewHolder {

        public MoreHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        @Override
        public void findViews() {
        }

        @Override
        public void onBindViewHolder(Object data, List payloads) {
        }
    }

    public static class ChannelHolder extends BaseViewHolder {

        public ChannelHolder(ViewGroup parent, int res) {
            super(parent, res);
        }


        @Override
        public void findViews() {
        }

        @Override
        public void onBindViewHolder(Object data, List payloads) {
        }
    }

    /**
     * The question icon opens a DialogAcknow showing the channel sample layout; the listener is
     * attached once, when the views are found.
     */
    public static class TipsHolder extends BaseViewHolder {
        public TipsHolder(ViewGroup parent, int res) {
            super(parent, res);
        }


        @Override
        public void findViews() {
            itemView.findViewById(R.id.iv_question).setOnClickListener(v -> {
                question();
            });
        }

        @Override
        public void onBindViewHolder(Object data, List payloads) {

        }

        public void question() {
            DialogAcknow acknow = new DialogAcknow(context);
            acknow.setInnerView(R.layout.view_channel_sample);
            acknow.show();
        }

    }

    /**
     * Orders rows so that accounts of the required type come first when one is set, then logged-in
     * accounts, then larger update times first.
     */
    public static class AccountComparator implements Comparator<AuthEntity> {
        private int validAccountType;

        public AccountComparator(int validAccountType) {
            this.validAccountType = validAccountType;
        }

        @Override
        public int compare(AuthEntity o1, AuthEntity o2) {
            if (o1 == null || o2 == null) {
                return -1;
            }
            if(this.validAccountType != -1){
                if(o1.getAuthType() == validAccountType && o2.getAuthType() != validAccountType){
                    return -1;
                }
                if(o1.getAuthType() != validAccountType && o2.getAuthType() == validAccountType){
                    return 1;
                }
            }
            //如果处于登录状态
            int value = (o1.isLogin() ? 0 : 1) - (o2.isLogin() ? 0 : 1);
            //最近一次切号的
            if (value == 0) {
                // Example: neither logged in, o1 time 100 and o2 time 200 give t = −100 and value
                // 1, so o2 (newer) sorts ahead.
                long t = o1.getUpdateTime() - o2.getUpdateTime();
                if (t != 0) {
                    value = t < 0 ? 1 : -1;
                }
            }
            return value;
        }
    }
}
