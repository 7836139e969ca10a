/*
 * Shows the user's saved login accounts in a list, plus extra rows for a CC shared account, an
 * mkey account and third-party bindings, and lets the user switch, add or delete accounts. Row
 * holders in the adapter call the single AccountManagerAction built in initAccountAction. That
 * action calls doSwitch, doDelete and doAddAccount, which hand the work to AccountManagerViewModel
 * or start login screens. Results from those screens return through onActivityResult, which either
 * navigates away or updates the adapter's mkey row. onCreate must create mViewModel before the
 * action is built. mUserInfo, deleteExposed and the static isAuth are state shared between the
 * activity, its dialogs and the row holders. Every method first asks PatchProxy whether a redirect
 * is registered; when it is, the redirected result is used and the body is skipped.
 */
package com.netease.gl.serviceaccount.account.activity.vm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.helper.IMyInfoHelper;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.widget.DialogOption;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.fragment.ShareAuthHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.account.viewmodel.AccountManagerViewModel;
import com.netease.gl.serviceaccount.bean.ShareAuthBean;
import com.netease.gl.serviceaccount.component.LoginRouter;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.databinding.ItemAccountHolderBinding;
import com.netease.gl.serviceaccount.databinding.ItemCcAccountBinding;
import com.netease.gl.serviceaccount.databinding.ItemOtherAccountBinding;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.helper.LogOffHelper;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.serviceaccount.third.activity.ThirdAuthManageActivity;
import com.netease.gl.servicenet.constant.AppCode;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class AccountManagerActivityVM extends GLActivity {
    /**
     * Request code shared by doAddAccount and gotoCCAccountLogin, so a successful login from
     * either path is handled by the same branch of onActivityResult.
     */
    public static final int GO_ADD_ACCOUNT = 7;
    /**
     * Redirect holder that PatchProxy consults at the top of each method; when PatchProxy reports
     * isSupported, the method returns the redirected result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected AccountManagerViewModel mViewModel;
    /**
     * Holds the account that is waiting for a confirmed deletion; deleteAccount sets it before
     * showing the dialog, and the dialog's confirm handler reads it back, because the dialog
     * itself keeps no reference to the account.
     */
    protected MutableLiveData<AuthEntity> deleteExposed = new MutableLiveData<>();
    protected AccountAdapter mAdapter;
    protected AccountManagerAction mAction;
    protected boolean newUserBindFlag;
    /**
     * Copied into MkeyAccountData.isEnable whenever an mkey row is added, where it enables both
     * the row and its account text.
     */
    protected boolean isMkeyEnable = false;
    /**
     * Selects the login screen animation in doAddAccount and gotoCCAccountLogin: true passes 2,
     * false passes 1.
     */
    protected boolean isLightDialog = true;
    protected String mVisitLocation;
    protected String mRouteInfo;
    /**
     * When non-null, a successful switch or add returns to this page with CLEAR_TOP | SINGLE_TOP
     * instead of finishing or opening the welcome screen.
     */
    protected Class<?> returnOriginPageClass;
    protected String squareId;
    protected boolean ignoreGameAuth = false;
    /**
     * Created on the first showAlerter call and reused for later alerts, so repeated errors
     * rebuild one dialog instead of stacking new ones.
     */
    protected CommonDialog mAlerterDialog;
    /**
     * Static flag read by every AccountHolder; together with isFirstAccount it decides whether the
     * first row shows the check mark or the red auth tag.
     */
    protected static boolean isAuth;

    /**
     * Filled asynchronously in onAuth and null until the query returns; while it is null,
     * deleteAccount deletes every account at once without asking for confirmation.
     */
    private UserInfo mUserInfo;

    /**
     * Builds the one AccountManagerAction that the adapter and all row holders share; onCreate
     * calls it right after the view model exists, because each callback reaches mViewModel through
     * doSwitch, doDelete or unAuth.
     */
    private void initAccountAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mAction = new AccountManagerAction() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public LiveData<GLAuth> deleteAccount(AuthEntity glAuth) {
                // The method always returns null when not redirected; callers such as
                // AccountHolder ignore the value, and the deletion happens through the view model.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{glAuth}, this, changeQuickRedirect, false, 95420, new Class[]{AuthEntity.class}, LiveData.class);
                if (result.isSupported) {
                    return (LiveData) result.result;
                }
                //判断当前用户是否是要删除的account，如果相等，则删除按钮需要进行二次确认
                if (mUserInfo != null && mUserInfo.getUid().equals(glAuth.getUid())) {
                    // The account is stored before the dialog opens, because the dialog's confirm
                    // listener takes its target from deleteExposed.
                    deleteExposed.setValue(glAuth);
                    showDeleteDialog();
                } else {
                    doDelete(glAuth);
                }
                return null;
            }

            @Override
            public void onClickMkeyAccount(BoundUrsInfo mkeyAccount) {
                if (PatchProxy.proxy(new Object[]{mkeyAccount}, this, changeQuickRedirect, false, 95422, new Class[]{BoundUrsInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                goToMkeyAccountManagement(mkeyAccount);
            }

            @Override
            public void onClickCCAccount() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95423, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                gotoCCAccountLogin();
            }

            @Override
            public void onClickThirdAccount() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95424, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ThirdAuthManageActivity.start(AccountManagerActivityVM.this);
            }

            @Override
            public LiveData<Object> switchAccount(AuthEntity glAuth) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{glAuth}, this, changeQuickRedirect, false, 95421, new Class[]{AuthEntity.class}, LiveData.class);
                if (result.isSupported) {
                    return (LiveData) result.result;
                }
                // The loading dialog stays up until the observer below fires and dismisses it
                // first, so any dialog or toast that follows is not hidden behind it.
                DialogMaker.showLoadingDialog(AccountManagerActivityVM.this,
                        ContextProvider.getGlobalContext().getString(R.string.main_account_manager_activity_v_m_switching_));
                // The observer is tied to the activity's lifecycle, so a result that arrives after
                // the activity is destroyed is not delivered.
                doSwitch(glAuth).observe(AccountManagerActivityVM.this, new Observer<AuthResult>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable AuthResult authResult) {
                        if (PatchProxy.proxy(new Object[]{authResult}, this, changeQuickRedirect, false, 95425, new Class[]{AuthResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DialogMaker.dismissProgressDialog();
                        // On success exactly one route is taken: back to returnOriginPageClass if
                        // set; otherwise finish when an open-auth flow is active; otherwise open
                        // the welcome screen.
                        if (authResult.isSuccess()) {
                            if (returnOriginPageClass != null) {
                                Intent intent = new Intent(AccountManagerActivityVM.this, returnOriginPageClass);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                AccountManagerActivityVM.this.startActivity(intent);
                            } else if(Sdks.serviceOAuthSdk.glOpenAuthHelper().isOpenAuth()){
                                AccountManagerActivityVM.this.finish();
                            } else {
                                LoginRouter.router.startWelcomeActivity(AccountManagerActivityVM.this);
                            }
                        } else {
                            // When isNotSupportTip is true, the failure shows no toast or dialog
                            // and does not open the login screen.
                            if (!authResult.isNotSupportTip()){
                                // 账号异常时，展示弹窗
                                if (authResult.getCode() == AppCode.URS_FORBIDDEN.getCode() && glAuth != null) {
                                    showErrorCodeDialog(authResult, glAuth);
                                    return;
                                }
                                // The codes are checked in order. 5751 shows the login-expired
                                // toast, 5050 opens the log-off dialog with the server message,
                                // and 5051 shows the new-device tip. Any other code shows the
                                // server message only if the network is up and the message is
                                // non-empty; otherwise it shows the network-unavailable text. For
                                // example, an unknown code with message "x" while offline shows
                                // network_unavailable.
                                if (authResult.getCode() == 5751) {
                                    ToastUtil.showToast(AccountManagerActivityVM.this, R.string.login_out_of_date);
                                } else if (authResult.getCode() == 5050) {
                                    //账号进入冷静期
                                    LogOffHelper.showLogOffDialog(AccountManagerActivityVM.this, authResult.getMsg());
                                } else if (authResult.getCode() == 5051){
                                    ToastUtil.showToast(AccountManagerActivityVM.this, ContextProvider.getGlobalContext().getString(R.string.mail_urs_login_new_device_tips));
                                } else {
                                    if (NetworkUtil.isNetAvailable(AccountManagerActivityVM.this) && !TextUtils.isEmpty(authResult.getMsg())) {
                                        ToastUtil.showToast(AccountManagerActivityVM.this, authResult.getMsg());
                                    } else {
                                        ToastUtil.showToast(AccountManagerActivityVM.this, R.string.network_unavailable);
                                    }
                                }
                                //尝试免登陆鉴权失败后，跳转到对应登陆方式登陆界面，并默认填充对应账号
                                if (authResult.getCode() == AppCode.INVALID_TOKEN.getCode()
                                        || authResult.getCode() == AppCode.URS_INVALID.getCode()
                                        || authResult.getCode() == 5751) {
                                    if (glAuth.getAuthType() == AuthType.Mobile.getRaw()) {
                                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(AccountManagerActivityVM.this)
                                                .setIndex(1).setAccount(glAuth.getAccount()));
                                    } else {
                                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(AccountManagerActivityVM.this)
                                                .setIndex(2).setAccount(glAuth.getAccount()));
                                    }
                                }
                            }
                        }
                    }
                });
                // The result is handled entirely in the observer, so callers get null back and
                // rely on the navigation or toast it triggers.
                return null;
            }

            @Override
            public LiveData<Object> addAccount() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95419, new Class[0], LiveData.class);
                if (result.isSupported) {
                    return (LiveData) result.result;
                }
                // Starts login for result; what happens next is decided in onActivityResult under
                // GO_ADD_ACCOUNT.
                doAddAccount();
                return null;
            }

        };
    }

    /**
     * Asks for confirmation before deleting the account the user is logged in as; Cancel only
     * closes the dialog, and confirm first quits the session, then deletes the stored account.
     */
    private void showDeleteDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final CommonDialog deleteDialog = new CommonDialog(this);
        deleteDialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_account_manager_activity_v_m_are_you_sure_you_want_to_quit_this_account_and_delete_logon_record_));

        deleteDialog.setLeftAction(R.string.cancel, new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95427, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setRightAction(R.string.confirm_delete, R.color.color_red_E74742, new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95428, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                deleteDialog.dismiss();
                //解除账号自动鉴权
                unAuth();
                // unAuth quits the current session through the view model before the record is
                // removed; the target comes from deleteExposed, so deleteAccount must have set it
                // before this dialog was shown.
                doDelete(deleteExposed.getValue());
            }
        });
        deleteDialog.show();
    }

    /**
     * Builds a dialog from the server message. In this class the only caller passes URS_FORBIDDEN,
     * so the title, the "switch account" left label and the emphasized "appeal" right label are
     * always set; any other code would keep a Cancel left label and an empty right label.
     */
    private void showErrorCodeDialog(final AuthResult authResult, final AuthEntity glAuth) {
        if (PatchProxy.proxy(new Object[]{authResult, glAuth}, this, changeQuickRedirect, false, 95399, new Class[]{AuthResult.class, AuthEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        final CommonDialog dialog = new CommonDialog(this);
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        // The message goes through a SpannableStringBuilder, so setContent receives a CharSequence
        // rather than a plain String.
        spanStr.append(authResult.getMsg());
        dialog.setContent(spanStr);
        String leftText = getString(R.string.cancel);
        String rightText = "";
        int rightColor = R.color.textColorPrimary;

        if (authResult.getCode() == AppCode.URS_FORBIDDEN.getCode()) {
            leftText = ContextProvider.getGlobalContext().getString(R.string.main_account_manager_activity_v_m_switch_account);
            rightText = ContextProvider.getGlobalContext().getString(R.string.main_account_manager_activity_v_m_immediate_appeal);
            rightColor = R.color.textColorEmphasize;
            dialog.setTitle(ContextProvider.getGlobalContext().getString(R.string.main_account_manager_activity_v_m_login_failed));
        }
        // The left button only closes the dialog; it does not start another switch.
        dialog.setLeftAction(leftText, view -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{dialog, view}, null, changeQuickRedirect, true, 95415, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            dialog.dismiss();
        });
        // For URS_FORBIDDEN the right button opens the customer-support web page for the blocked
        // account, then closes the dialog either way.
        dialog.setRightAction(rightText, rightColor, view -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{authResult, glAuth, dialog, view}, this, changeQuickRedirect, false, 95414, new Class[]{AuthResult.class, AuthEntity.class, CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (authResult != null && authResult.getCode() == AppCode.URS_FORBIDDEN.getCode()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launchKeFu(this, glAuth.getAccount(), true);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Starts the login screen for result under GO_ADD_ACCOUNT with history disabled. It passes the
     * route info, bind-role flag, square id and game-auth flag stored on this activity, plus
     * animation 2 when isLightDialog is set, else 1.
     */
    public void doAddAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95405, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceAccountSdk.ui().startLoginForResult(LoginIntentBuilder.with(this)
                .setDisallowHistory(true)
                .setRouteInfo(mRouteInfo)
                .setNewUserNeedBindRole(newUserBindFlag)
                .setAnimation(isLightDialog ? 2 : 1)
                .setSquareId(squareId)
                .setIgnoreGameAuth(ignoreGameAuth), GO_ADD_ACCOUNT);
    }

    /**
     * Turns the current account list into a flat row list. In normal mode the order is: saved
     * accounts, CC share row, add-account row, mkey row, third-party row. It keeps the latest
     * share bean, mkey data and third-party flag in fields, so updateList can rebuild the extra
     * rows after each change.
     */
    public static final class AccountAdapter extends AdvancedAdapter {
        public static final int TYPE_ACCOUNT = 1;
        public static final int TYPE_ADD_ACCOUNT = 2;
        public static final int TYPE_MKEY_ACCOUNT = 3; // mkey 账号类型
        public static final int TYPE_CC_ACCOUNT = 4; // CC 共享账号类型
        public static final int TYPE_THIRD_ACCOUNT = 5; // 第三方账号类型
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Mirrors editExposed; while true, updateList adds only the account rows, or only the
         * empty row when there are no accounts.
         */
        private Boolean isEditMode = false;
        LiveData<Boolean> editExposed;
        MkeyAccountHolder.MkeyAccountData mkeyAccountData;
        /**
         * Null means the third-party state was never reported, and updateList then adds no
         * third-party row.
         */
        Boolean hasThirdBindData = null;
        ShareAuthBean shareAuthBean;

        private LifecycleOwner mOwner;

        /**
         * Copy of the last list passed to updateList, kept so an edit-mode toggle can rebuild the
         * rows without asking the view model again.
         */
        List<AuthEntity> mAuthEntityList = new ArrayList<>();
        public AccountManagerAction mAction;
        public GLAdvancedDelegate mDelegate;

        /**
         * mOwner is null until setOwner runs; setOwner must be called before the first
         * TYPE_ACCOUNT row is created, because AccountHolder observes editExposed with that owner.
         */
        public AccountAdapter(AccountManagerAction action, LiveData<Boolean> exposed, final GLActivity activity) {
            this.mAction = action;
            this.editExposed = exposed;
            mDelegate = new GLAdvancedDelegate(this) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 95445, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                    if (result.isSupported) {
                        return (BaseViewHolder) result.result;
                    }
                    BaseViewHolder holder = null;
                    // Each view type constant maps to its own holder class; the CC holder also
                    // gets the activity that was passed to the constructor.
                    switch (viewType) {
                        case TYPE_ACCOUNT: {
                            holder = new AccountHolder(parent, mAction, editExposed, mOwner);
                            break;
                        }
                        case TYPE_ADD_ACCOUNT: {
                            holder = new AddAccountHolder(parent, mAction);
                            break;
                        }
                        case TYPE_MKEY_ACCOUNT:
                            holder = new MkeyAccountHolder(parent, mAction);
                            break;
                        case TYPE_CC_ACCOUNT:
                            holder = new ShareAccountHolder(parent, mAction, activity);
                            break;
                        case TYPE_THIRD_ACCOUNT:
                            holder = new ThirdAccountHolder(parent, mAction);
                            break;
                        default: {
                            // 空视图类型
                            if (viewType == 569101) {
                                holder = new EmptyHolder(parent, R.layout.item_no_account, mAction);
                            } else {
                                holder = super.onCreateViewHolder(parent, viewType);
                            }
                        }
                    }
                    return holder;
                }
            };
            setDelegate(mDelegate);
        }

        /**
         * Stores the data first so later rebuilds keep the mkey row. If rows exist, it removes old
         * mkey rows and adds a new one only when an add-account row is present, which means normal
         * mode with at least one account. When the list is empty, nothing is shown until the next
         * updateList.
         */
        public void addMkeyAccount(BoundUrsInfo boundUrsInfo, boolean isMkeyEnable) {
            if (PatchProxy.proxy(new Object[]{boundUrsInfo, new Byte(isMkeyEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95440, new Class[]{BoundUrsInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            MkeyAccountHolder.MkeyAccountData data = new MkeyAccountHolder.MkeyAccountData();
            data.boundUrsInfo = boundUrsInfo;
            data.isEnable = isMkeyEnable;
            this.mkeyAccountData = data;
            if (!CollectionUtil.isEmpty(dataList)) {
                removeByTypeAll(TYPE_MKEY_ACCOUNT);
                for (int position = 0; position < dataList.size(); position++) {
                    if (getItemViewType(position) == AccountManagerActivityVM.AccountAdapter.TYPE_ADD_ACCOUNT) {
                        // Unlike addShareAccount, no position is passed here; the row is added
                        // through the adapter's plain add, not at the add-account row's index.
                        add(TYPE_MKEY_ACCOUNT, data);
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        }

        public void removeMkeyAccount() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95441, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The stored data is cleared too; otherwise the next updateList would restore the row.
            this.mkeyAccountData = null;
            removeByTypeAll(TYPE_MKEY_ACCOUNT);
            notifyDataSetChanged();
        }

        /**
         * Works like addMkeyAccount, but inserts the CC row at the add-account row's own index, so
         * it lands just before that row, matching the order updateList uses.
         */
        public void addShareAccount(ShareAuthBean bean) {
            if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 95443, new Class[]{ShareAuthBean.class}, Void.TYPE).isSupported) {
                return;
            }
            shareAuthBean = bean;
            if (!CollectionUtil.isEmpty(dataList)) {
                removeByTypeAll(TYPE_CC_ACCOUNT);
                for (int position = 0; position < dataList.size(); position++) {
                    if (getItemViewType(position) == AccountManagerActivityVM.AccountAdapter.TYPE_ADD_ACCOUNT) {
                        add(TYPE_CC_ACCOUNT, bean, position);
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        }

        public void removeShareAccount() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95444, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            shareAuthBean = null;
            removeByTypeAll(TYPE_CC_ACCOUNT);
            notifyDataSetChanged();
        }

        public void addThirdAccount(Boolean hasBindData) {
            if (PatchProxy.proxy(new Object[]{hasBindData}, this, changeQuickRedirect, false, 95442, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // 马甲包不需要添加第三方绑定列表
            if (Sdks.serviceBaseSdk.productHelper().isGodLikeSubPackage()) return;
            //数据相同时不刷新列表
            if (hasThirdBindData != null && hasThirdBindData == hasBindData) return;
            // Stored even when no rows exist yet, so the next updateList shows the row.
            this.hasThirdBindData = hasBindData;
            if (!CollectionUtil.isEmpty(dataList)) {
                removeByTypeAll(TYPE_THIRD_ACCOUNT);
                for (int position = 0; position < dataList.size(); position++) {
                    if (getItemViewType(position) == AccountManagerActivityVM.AccountAdapter.TYPE_ADD_ACCOUNT) {
                        add(TYPE_THIRD_ACCOUNT, hasBindData);
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Registers the edit-mode observer; each change updates isEditMode and rebuilds the whole
         * list.
         */
        public void setOwner(LifecycleOwner owner) {
            if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 95438, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
                return;
            }
            this.mOwner = owner;
            editExposed.observe(mOwner, new Observer<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Boolean editMode) {
                    if (PatchProxy.proxy(new Object[]{editMode}, this, changeQuickRedirect, false, 95446, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    AccountAdapter.this.isEditMode = editMode;
                    // A copy is passed because updateList clears mAuthEntityList before re-adding
                    // from its argument; passing the field itself would leave an empty list and
                    // show only the empty row.
                    AccountAdapter.this.updateList(new ArrayList<AuthEntity>(mAuthEntityList));
                }
            });

        }

        /**
         * Rebuilds every row from scratch; null and empty are treated alike. Example in normal
         * mode: two accounts, a share bean, no mkey data and hasThirdBindData false gives
         * [account, account, CC, add, third]. The same input in edit mode gives [account,
         * account].
         */
        public void updateList(List<AuthEntity> entityList) {
            if (PatchProxy.proxy(new Object[]{entityList}, this, changeQuickRedirect, false, 95439, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            clear();
            mAuthEntityList.clear();
            if (CollectionUtil.isNoEmpty(entityList)) {
                mAuthEntityList.addAll(entityList);

            }
            //空视图类型中只带添加按钮
            if (entityList == null || entityList.size() == 0) {
                // With no accounts, normal mode shows the empty row, then the CC and mkey rows
                // when their data exists. There is no add-account row or third-party row in this
                // case, because the empty row carries its own add button.
                mDelegate.addEmpty(null);
                if (!isEditMode) {
                    if (shareAuthBean != null) {
                        add(TYPE_CC_ACCOUNT, shareAuthBean);
                    }
                    if (mkeyAccountData != null) {
                        add(TYPE_MKEY_ACCOUNT, mkeyAccountData);
                    }
                }
            } else {
                for (int i = 0; i < entityList.size(); i++) {
                    add(TYPE_ACCOUNT, entityList.get(i));
                }
                if (!isEditMode) {
                    if (shareAuthBean != null) {
                        add(TYPE_CC_ACCOUNT, shareAuthBean);
                    }
                    // The add-account row is the anchor that addMkeyAccount, addShareAccount and
                    // addThirdAccount search for, so those methods only insert rows when this
                    // branch has run.
                    add(TYPE_ADD_ACCOUNT, null);
                    if (mkeyAccountData != null) {
                        add(TYPE_MKEY_ACCOUNT, mkeyAccountData);
                    }
                    //马甲包不需要刷新第三方绑定列表
                    if (hasThirdBindData != null && !Sdks.serviceBaseSdk.productHelper().isGodLikeSubPackage()) {
                        add(TYPE_THIRD_ACCOUNT, hasThirdBindData);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Deletion itself happens in the view model; this class does not refresh the list here.
     */
    public void doDelete(AuthEntity account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 95402, new Class[]{AuthEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        mViewModel.deleteAccount(account);
    }

    /**
     * Returns the view model's LiveData unchanged; switchAccount observes it for the AuthResult.
     */
    public LiveData<AuthResult> doSwitch(AuthEntity account) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 95403, new Class[]{AuthEntity.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return mViewModel.switchAccount(account);
    }

    public LiveData<List<AuthEntity>> getAuthList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95404, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return mViewModel.getAuthList();
    }

    /**
     * One saved account row. It reacts to edit mode in two ways: in the LiveData observer, so rows
     * already on screen update at once, and in onBindViewHolder, so reused holders start in the
     * right state.
     */
    public static final class AccountHolder extends BaseBindingViewHolder<AuthEntity, ItemAccountHolderBinding> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private AccountManagerAction mAction;
        private AuthEntity mGLAuth;
        private boolean isEditMode;

        public AccountHolder(ViewGroup parent, AccountManagerAction action, LiveData<Boolean> exposed, LifecycleOwner owner) {
            super(parent, R.layout.item_account_holder);
            mAction = action;
            // The observer is added once per holder and lives as long as the owner, not as long as
            // one bound item.
            exposed.observe(owner, new Observer<Boolean>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Boolean editMode) {
                    if (PatchProxy.proxy(new Object[]{editMode}, this, changeQuickRedirect, false, 95457, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // isEditMode is stored before the null checks, so the delete listener honors
                    // the mode even when the views are missing.
                    isEditMode = editMode;
                    if (mBinding.ivMark == null || mBinding.ivDelete == null) {
                        return;
                    }
                    if (editMode) {
                        mBinding.ivMark.setVisibility(View.GONE);
                        mBinding.ivDelete.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.ivMark.setVisibility(View.VISIBLE);
                        mBinding.ivDelete.setVisibility(View.GONE);
                        // Outside edit mode, only the row at adapter position 0 gets the check
                        // mark, and only while isAuth is true; every other row has its mark image
                        // cleared.
                        if (isFirstAccount() && isAuth) {
                            mBinding.ivMark.setImageResource(R.drawable.ic_check);
                        } else {
                            mBinding.ivMark.setImageDrawable(null);
                        }
                    }
                }
            });
        }

        @Override
        public void findViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95449, new Class[0], Void.TYPE).isSupported) return;
            // A tap switches to this row's account; a long press opens the option dialog instead
            // and consumes the event by returning true.
            mBinding.rlAccountHolder.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 95455, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                rlAccountHolder();
            });
            mBinding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onLongClick(View v) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95459, new Class[]{View.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    }
                    getOptionDialog();
                    return true;
                }
            });
        }

        /**
         * Offers a single delete option; the click handler ignores the chosen key because that
         * option is the only one.
         */
        private void getOptionDialog() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95451, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            DialogOption dialogOption = new DialogOption(context);
            dialogOption.addOption(ContextProvider.getGlobalContext().getString(R.string.main_account_manager_activity_v_m_delete));
            dialogOption.show(new DialogOption.onClick() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(String key) {
                    if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 95461, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mAction.deleteAccount(mGLAuth);
                }
            });
        }

        /**
         * mGLAuth is whatever the holder was last bound to, so the tap always switches to the
         * account currently on screen.
         */
        private void rlAccountHolder() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95448, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            mAction.switchAccount(mGLAuth);
        }

        @Override
        public void onBindViewHolder(AuthEntity item, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{item, payloads}, this, changeQuickRedirect, false, 95450, new Class[]{AuthEntity.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // The item is stored so the click, long-press and delete listeners act on the account
            // bound last.
            mGLAuth = item;
            mBinding.tvName.setText(mGLAuth.getNick());
            ViewGroup.LayoutParams lp = mBinding.tvName.getLayoutParams();
            // Non-URS accounts hide the email line and push the name down with a 14dp top margin.
            // URS accounts show the account text and use 3dp. The text is cut before the first
            // match of the Util.d result; when there is no match or the account is null, it is
            // shown in full.
            if (item.isNotUrsAccount()) {
                mBinding.tvEmail.setVisibility(View.GONE);
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) lp).topMargin = DisplayUtil.dip2px(context, 14f);
                    mBinding.tvName.setLayoutParams(lp);
                }
            } else {
                String source = item.getAccount();
                int pos = source != null ? source.indexOf(Util.d("")) : -1;
                String mail = pos >= 0 ? source.substring(0, pos) : source;
                mBinding.tvEmail.setText(mail);
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) lp).topMargin = DisplayUtil.dip2px(context, 3f);
                    mBinding.tvName.setLayoutParams(lp);
                }
                mBinding.tvEmail.setVisibility(View.VISIBLE);
            }
            GLImageLoader.build(mBinding.ivAvatar).displayAvatar(item.getIcon()).into(mBinding.ivAvatar);
            // The listener is set on every bind but acts only in edit mode; outside it the button
            // is hidden anyway.
            mBinding.ivDelete.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95460, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (isEditMode) {
                        mAction.deleteAccount(mGLAuth);
                    }
                }
            });
            // 是否为 CC 共享的账号
            if (ShareAuthHelper.getInstance().isShareAuthFromCC(item)) {
                mBinding.ivCcTag.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivCcTag.setVisibility(View.GONE);
            }

            //是否需要显示免登后多账号鉴权的红点，第一个包含自动登录的账号，显示红点
            if (isFirstAccount() && isAuth == false) {
                mBinding.tvAuthTag.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvAuthTag.setVisibility(View.GONE);
            }
            //是自动登录的账号，且鉴权成功，则显示选择图标
            if (isEditMode == false && isAuth && isFirstAccount()) {
                mBinding.ivMark.setImageResource(R.drawable.ic_check);
            } else {
                mBinding.ivMark.setImageDrawable(null);
            }

            if (isEditMode) {
                mBinding.ivDelete.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivDelete.setVisibility(View.GONE);
            }
        }

        /**
         * Based on adapter position; a holder with no position (-1) counts as not first.
         */
        public boolean isFirstAccount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95453, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            if (getAdapterPosition() == 0) {
                return true;
            }
            return false;
        }

        /**
         * In edit mode the last row is the last account; otherwise the method checks the
         * second-to-last index. For example, with 5 rows and not in edit mode, position 3 returns
         * true.
         */
        public boolean isLastAccount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95452, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            if (isEditMode) {
                if (getAdapterPosition() == mAdapter.getItemCount() - 1) {
                    return true;
                } else {
                    return false;
                }
            }
            if (getAdapterPosition() == mAdapter.getItemCount() - 2) {
                return true;
            }
            return false;
        }
    }

    /**
     * Callbacks from the list rows to the activity; the single implementation built in
     * initAccountAction returns null from every method that has a LiveData return type.
     */
    public interface AccountManagerAction {

        LiveData<GLAuth> deleteAccount(AuthEntity account);

        void onClickMkeyAccount(BoundUrsInfo account);

        void onClickCCAccount();

        void onClickThirdAccount();

        LiveData<Object> switchAccount(AuthEntity account);

        LiveData<Object> addAccount();

    }

    /**
     * Row for the mkey account. It shows the bound display name, or the unbound text when
     * boundUrsInfo is null, and forwards taps with that possibly-null info; isEnable sets whether
     * the row and its text are enabled.
     */
    public static final class MkeyAccountHolder extends BaseViewHolder<MkeyAccountHolder.MkeyAccountData> {
        public static ChangeQuickRedirect changeQuickRedirect;
        ItemOtherAccountBinding mBinding;
        AccountManagerAction mAction;

        public MkeyAccountHolder(ViewGroup parent, AccountManagerAction action) {
            super(parent, R.layout.item_other_account);
            mAction = action;
        }

        @Override
        public void findViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95466, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The binding is created here and used by onBindViewHolder, so findViews must run
            // before binding.
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBindViewHolder(MkeyAccountData mkeyAccountData, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{mkeyAccountData, payloads}, this, changeQuickRedirect, false, 95467, new Class[]{MkeyAccountData.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            mBinding.tvAccountType.setText(Util.d(""));
            // With null data the label is still set, but the account text, click listener and
            // enabled state are left as they were.
            if (mkeyAccountData != null) {
                BoundUrsInfo boundUrsInfo = mkeyAccountData.boundUrsInfo;
                if (boundUrsInfo != null) {
                    mBinding.tvAccount.setText(boundUrsInfo.display_name);
                } else {
                    mBinding.tvAccount.setText(context.getString(R.string.account_managment_mkey_unbind));
                }
                mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95469, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (mAction != null) {
                            mAction.onClickMkeyAccount(boundUrsInfo);
                        }
                    }
                });
                mBinding.getRoot().setEnabled(mkeyAccountData.isEnable);
                mBinding.tvAccount.setEnabled(mkeyAccountData.isEnable);

            }
        }

        /**
         * Holder of the bound account and its enabled flag; addMkeyAccount creates a new one on
         * each call.
         */
        public static class MkeyAccountData {
            public BoundUrsInfo boundUrsInfo;
            public boolean isEnable;
        }
    }

    /**
     * Row for the CC shared account; a tap goes through onClickCCAccount to the login screen for
     * result under GO_ADD_ACCOUNT.
     */
    public static final class ShareAccountHolder extends BaseViewHolder<ShareAuthBean> {

        public static ChangeQuickRedirect changeQuickRedirect;

        ItemCcAccountBinding mBinding;

        AccountManagerAction mAction;

        GLActivity mActivity;

        public ShareAccountHolder(ViewGroup parent, AccountManagerAction action, GLActivity activity) {
            super(parent, R.layout.item_cc_account);
            mAction = action;
            mActivity = activity;
        }

        @Override
        public void findViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95470, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            mBinding = DataBindingUtil.bind(itemView);
            // The click listener is set once in findViews rather than on each bind, since the
            // action does not depend on the bound bean.
            itemView.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 95473, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mAction != null) {
                    mAction.onClickCCAccount();
                }

            });
        }

        @Override
        public void onBindViewHolder(ShareAuthBean shareAuthBean, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{shareAuthBean, payloads}, this, changeQuickRedirect, false, 95471, new Class[]{ShareAuthBean.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Shows the masked account from the bean under a fixed other-account title; a null
            // bean leaves the views unchanged.
            if (shareAuthBean != null) {
                mBinding.tvEmail.setText(shareAuthBean.ursDesensitizedAccount);
                mBinding.tvName.setText(R.string.other_account);
            }
        }
    }


    /**
     * The add-account row; a tap calls addAccount, which opens the login screen for result.
     */
    public static final class AddAccountHolder extends BaseViewHolder<Object> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private AccountManagerAction mAction;

        public AddAccountHolder(ViewGroup parent, AccountManagerAction action) {
            super(parent, R.layout.item_add_account);
            mAction = action;
        }

        @Override
        public void findViews() {
        }

        @Override
        public void onBindViewHolder(Object item, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{item, payloads}, this, changeQuickRedirect, false, 95462, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // The listener is reattached on every bind; the bound item is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95463, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mAction.addAccount();
                }
            });
        }
    }

    /**
     * 无账号状态下的界面
     */
    public static final class EmptyHolder extends BaseViewHolder<Object> {

        public static ChangeQuickRedirect changeQuickRedirect;
        private AccountManagerAction mAction;
        private TextView tvAddAccount;

        /**
         * Used for the empty state; its add button calls addAccount, and a null action makes the
         * tap do nothing.
         */
        public EmptyHolder(ViewGroup parent, @LayoutRes int layoutId, AccountManagerAction action) {
            super(parent, layoutId);
            this.mAction = action;
        }

        @Override
        public void findViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95464, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The layout passed to the constructor must contain tv_add_account; this method sets
            // its listener without a null check.
            tvAddAccount = itemView.findViewById(R.id.tv_add_account);
            tvAddAccount.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95465, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mAction != null) {
                        mAction.addAccount();
                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(Object entity, List<Object> payloads) {
        }
    }

    /**
     * Row for third-party bindings. A tap opens the third-party management screen. The account
     * text is enabled only when the flag is true, and a null flag counts as false.
     */
    public static final class ThirdAccountHolder extends BaseViewHolder<Boolean> {

        public static ChangeQuickRedirect changeQuickRedirect;
        ItemOtherAccountBinding mBinding;
        AccountManagerAction mAction;

        public ThirdAccountHolder(ViewGroup parent, AccountManagerAction action) {
            super(parent, R.layout.item_other_account);
            mAction = action;
        }

        @Override
        public void findViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95474, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBindViewHolder(Boolean hasBindData, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{hasBindData, payloads}, this, changeQuickRedirect, false, 95475, new Class[]{Boolean.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            mBinding.tvAccountType.setText(context.getString(R.string.account_managment_third_account));
            mBinding.getRoot().setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 95477, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mAction != null) {
                    mAction.onClickThirdAccount();
                }
            });
            // The null check comes first, so a null Boolean is never unboxed.
            boolean hasBind = hasBindData != null && hasBindData == true;
            if (hasBind) {
                mBinding.tvAccount.setText(Util.d(""));
            } else {
                mBinding.tvAccount.setText(Util.d(""));
            }
            mBinding.tvAccount.setEnabled(hasBind);
        }
    }

    /**
     * Quits the current account through the view model; it is used by the delete confirmation and
     * the un-auth sheet.
     */
    public void unAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mViewModel.quitAccount();
    }

    /**
     * Action 1 confirms: it shows a goodbye toast, quits the account and opens the welcome screen.
     * Action 0 only cancels. Both paths dismiss the sheet.
     */
    public void showUnAuthDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActionSheetDialog unAuthDialog = new ActionSheetDialog(this);
        unAuthDialog.addAction(1, getString(R.string.ensure_unauth), R.color.color_red_E74742);
        unAuthDialog.addAction(0, getString(R.string.cancel));
        unAuthDialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v, int position, ActionSheetDialog.ActionItem item) {
                return false;
            }

            @Override
            public void onClick(View v, int position, ActionSheetDialog.ActionItem item) {
                if (PatchProxy.proxy(new Object[]{v, new Integer(position), item}, this, changeQuickRedirect, false, 95429, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (item.action == 1) {
                    ToastUtil.showToast(AccountManagerActivityVM.this, getString(R.string.see_you_again));
                    unAuth();
                    LoginRouter.router.startWelcomeActivity(AccountManagerActivityVM.this);
                }
                unAuthDialog.dismiss();
            }
        });
        unAuthDialog.show();
    }

    /**
     * 跳转到 mkey 账号管理页来处理账号绑定
     */
    public void goToMkeyAccountManagement(BoundUrsInfo mkeyAccount) {
        if (PatchProxy.proxy(new Object[]{mkeyAccount}, this, changeQuickRedirect, false, 95406, new Class[]{BoundUrsInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The account goes into the extras as a Serializable; the management screen's result comes
        // back under request code 4102 in onActivityResult.
        Intent intent = new Intent(this, Sdks.compMKeySdk.getStarterForGLActivityClass());
        intent.setAction(Util.d(""));
        Bundle data = new Bundle();
        data.putSerializable(Util.d(""), mkeyAccount);
        intent.putExtras(data);
        startActivityForResult(intent, 4102);
    }

    /**
     * 通过登录界面来跳转绑定
     */
    public void gotoCCAccountLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95407, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same builder settings and request code as doAddAccount, so a successful CC login is
        // routed exactly like a newly added account.
        Sdks.serviceAccountSdk.ui().startLoginForResult(LoginIntentBuilder.with(this).setDisallowHistory(true)
                .setRouteInfo(mRouteInfo)
                .setNewUserNeedBindRole(newUserBindFlag)
                .setAnimation(isLightDialog ? 2 : 1)
                .setSquareId(squareId)
                .setIgnoreGameAuth(ignoreGameAuth), GO_ADD_ACCOUNT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 95408, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on; a cancelled login leaves this screen unchanged. The finish
        // branch also covers a pending game-auth login, not only open auth.
        if (requestCode == GO_ADD_ACCOUNT && resultCode == Activity.RESULT_OK) {
            if (returnOriginPageClass != null) {
                Intent intent = new Intent(this, returnOriginPageClass);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else if (Sdks.serviceOAuthSdk.glOpenAuthHelper().isOpenAuth() || Sdks.serviceAccountSdk.gameAuthLoginHelper().isTrigger()) {
                //服务账号sdk，拉起返回授权结果
                this.finish();
            } else {
                LoginRouter.router.startWelcomeActivity(this);
            }
        } else if (requestCode == 4102 && resultCode == Activity.RESULT_OK) {
            // A returned BoundUrsInfo becomes the primary signature. addMkeyAccount runs even when
            // the info is null, so the row then shows the unbound text.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    BoundUrsInfo ursInfo = (BoundUrsInfo) bundle.getSerializable(Util.d(""));
                    if (ursInfo != null) {
                        Sdks.compMKeySdk.mkeyManager().setPrimaryUrsSignature(ursInfo.getSignature());
                    }
                    mAdapter.addMkeyAccount(ursInfo, isMkeyEnable);
                }
            }
        } else if (requestCode == 0x1001) {
            if (resultCode == Activity.RESULT_OK) {
                requestMkeyInfo();
            } else {
                mAdapter.removeMkeyAccount();
            }
        }
    }

    /**
     * Does nothing unless the key is activated. On success the primary bound account replaces the
     * mkey row; on error the row is removed or an alert is shown.
     */
    public void requestMkeyInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Sdks.compMKeySdk.mkeyManager().isKeyActivation()) {
            IMyInfoHelper helper = Sdks.compMKeySdk.newMyInfoHelper();
            helper.setCallback(new IMyInfoHelper.SimpleCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCompleted() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95432, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (mAdapter != null) {
                        mAdapter.addMkeyAccount(Sdks.compMKeySdk.myInfoPickPrimary(), isMkeyEnable);
                    }
                }

                @Override
                public void onError(long errorCode, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Long(errorCode), msg}, this, changeQuickRedirect, false, 95433, new Class[]{Long.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // These two codes remove the mkey row and start the reactivation prompt, whose
                    // result comes back as 0x1001; any other code shows a non-cancelable alert
                    // with the message.
                    if (errorCode == 65537 || errorCode == 65541) {
                        if (mAdapter != null) {
                            mAdapter.removeMkeyAccount();
                        }
                        showReactivation(msg);
                    } else {
                        showAlerter(ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_error_prompt), msg, ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_determine), false);
                    }
                }
            });
            helper.check(this, true);
        }
    }

    public void showAlerter(CharSequence title, CharSequence content, String primary, boolean cancelable) {
        if (PatchProxy.proxy(new Object[]{title, content, primary, new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95409, new Class[]{CharSequence.class, CharSequence.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is created once and rebuilt on each call with the new title, content and
        // button.
        if (mAlerterDialog == null) {
            mAlerterDialog = new CommonDialog(this);
        }
        mAlerterDialog.buildAsAlerter(title, content, primary, cancelable);
        mAlerterDialog.show();
    }

    public void showReactivation(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 95410, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Prevents starting the prompt from an activity that is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Sdks.compMKeySdk.reactivationShowPrompt(false, this, 0x1001, msg);
    }

    @Override
    public void onAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAuth();
        // The user query runs on IO and delivers on the main thread; it is registered with
        // addDispose so it ends with the activity. Errors are ignored, so mUserInfo keeps its
        // previous value and may stay null.
        addDispose(Sdks.serviceUserSdk.queryUserInfo(mViewModel.getUid()).compose(Rx2Schedulers.observableIoToMain()).subscribe(single -> {
            if (PatchProxy.proxy(new Object[]{single}, this, changeQuickRedirect, false, 95416, new Class[]{Single.class}, Void.TYPE).isSupported) {
                return;
            }
            mUserInfo = single.getData();
        }, e -> {
        }));
        // The third-party list is reloaded each time auth is gained; onUnAuth clears it again.
        mViewModel.loadThirdAccountList();
    }

    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUnAuth();
        //解除鉴权，清空绑定第三方列表
        mViewModel.clearThirdAccount();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 95394, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // mViewModel must exist before initAccountAction, since the action's callbacks reach it
        // through doSwitch, doDelete and unAuth.
        super.onCreate(savedInstanceState);
        mViewModel = getViewModel(AccountManagerViewModel.class);
        initAccountAction();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // CC sharing is checked again on every resume, so the CC row appears or disappears after
        // the user comes back from another app.
        requestCCShare();
    }

    public void requestCCShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95413, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // onNext adds or replaces the CC row, and an error removes it; the observer disposes
        // itself on error or completion and is not added to addDispose.
        ShareAuthHelper.getInstance().detectCCShare().subscribeWith(new DisposableObserver<ShareAuthBean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNext(ShareAuthBean shareAuthBean) {
                if (PatchProxy.proxy(new Object[]{shareAuthBean}, this, changeQuickRedirect, false, 95434, new Class[]{ShareAuthBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mAdapter != null) {
                    mAdapter.addShareAccount(shareAuthBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 95435, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                dispose();
                if (mAdapter != null) {
                    mAdapter.removeShareAccount();
                }
            }

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95436, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dispose();
            }
        });
    }
}
