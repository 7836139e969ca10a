/*
 * Launches and configures an account-adding screen whose UI and behaviour come from its parent,
 * RoleAddAccountActivityVM. The static start and startForResult overloads pack an AuthEntity,
 * account text, several boolean flags, a state string and a tip into Intent extras. Each
 * startForResult overload fills in defaults and passes them down to the nine-argument version,
 * which builds the Bundle. In onCreate, initExtra reads the extras back into fields,
 * preAddFragment receives the account, entrance flags, login flag, tip and bind mode, and initView
 * then passes the account, a dispatched state and the password-login and edit flags to the parent.
 * initExtra must run before both calls because they read the fields it sets.
 */
package com.netease.gl.serviceaccount.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.activity.vm.RoleAddAccountActivityVM;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.xcrash.Util;

/**
 * @description:添加账号Activity
 */
public class RoleAddAccountActivity extends RoleAddAccountActivityVM {

    public static final String ENTITY = "entity";
    public static final String ACCOUNT = "account";
    public static final String STATE = "state";
    public static final String TIP = "";

    public static final String IS_MOBILE_AUTH_SHOW_EMAIL_ENTRANCE = "is_Mobile_Auth_Show_Email_Entrance";
    public static final String IS_EMAIL_AUTH_SHOW_MOBILE_ENTRANCE = "is_Email_Auth_Show_Mobile_Entrance";
    public static final String IS_NEED_LOGIN_GL = "is_need_login_gl";
    private static final String NEED_MOBILE_PWD_LOGIN = "need_mobile_pwd_login";
    public static final String IS_ACCOUNT_CAN_EDIT = "is_account_can_edit";
    public static final String IS_BIND_ACCOUNT = "is_bind_account";


    /**
     * When an entity arrives in the extras it takes priority: initExtra copies its account, and
     * initView picks the dispatched state from its auth type instead of using the state field.
     */
    private AuthEntity entity = null;
    private boolean needMobilePwdLogin = true;
    private boolean isEmailAuthShowMobileEntrance = true;
    private boolean isMobileAuthShowEmailEntrance = true;
    /**
     * initExtra overwrites this, and falls back to a Util.d value when the state extra is null or
     * empty.
     */
    private String state = Util.d("");
    private String account;
    private boolean isNeedLoginGl = false;
    private boolean isAccountCanEdit = true;
    private boolean isBindAccountMode = false;
    private String tip;


    public static void start(Context context) {
        Intent starter = new Intent(context, RoleAddAccountActivity.class);
        context.startActivity(starter);
    }

    /**
     * Only the entity is sent, so initExtra uses its defaults for everything else; for example,
     * needMobilePwdLogin and isAccountCanEdit both read as true.
     */
    public static void start(Activity activity, AuthEntity entity, int requestCode) {
        Intent starter = new Intent(activity, RoleAddAccountActivity.class);
        starter.putExtra(Util.d(""), entity);
        activity.startActivityForResult(starter, requestCode);
    }

    public static void start(Fragment fragment, AuthEntity entity, int requestCode) {
        Intent starter = new Intent(fragment.getContext(), RoleAddAccountActivity.class);
        starter.putExtra(Util.d(""), entity);
        fragment.startActivityForResult(starter, requestCode);
    }


    /**
     * Any exception from building or launching the intent is caught and ignored, so the caller
     * gets neither a result nor an error.
     */
    public static void start(Fragment fragment, AuthEntity entity, boolean isAccountCanEdit, int requestCode) {
        try {
            Intent starter = new Intent(fragment.getContext(), RoleAddAccountActivity.class);
            starter.putExtra(Util.d(""), entity);
            starter.putExtra(Util.d(""), isAccountCanEdit);
            fragment.startActivityForResult(starter, requestCode);
        } catch (Exception e) {
        }
    }

    /**
     * Turns on bind mode. In the editable case it adds a string extra and a false boolean;
     * otherwise it adds only the string extra. No entity is sent, so initExtra takes the account
     * from the string extras.
     */
    public static void startForBindAccount(Fragment fragment, boolean isAccountCanEdit, int requestCode) {
        try {
            Intent starter = new Intent(fragment.getContext(), RoleAddAccountActivity.class);
            starter.putExtra(Util.d(""), true);
            String extraKey = Util.d("");
            if (isAccountCanEdit) {
                starter.putExtra(extraKey, Util.d(""));
                starter.putExtra(Util.d(""), false);
            } else {
                starter.putExtra(extraKey, Util.d(""));
            }
            fragment.startActivityForResult(starter, requestCode);
        } catch (Exception e) {
        }
    }

    /**
     * Derives the login options from the entity's auth type. For Mobile, the mobile entrance on
     * email auth is hidden, password login stays on and the account becomes a Util.d value. For
     * URS, password login is turned off. Any other type, or a null entity, keeps both flags true.
     * Example: a URS entity gives needPwdLogin=false and isEmailAuthShowMobileEntrance=true. The
     * entity itself is not forwarded.
     */
    public static void startForResult(Object obj, int requestCode, AuthEntity entity, boolean isMobileAuthShowEmailEntrance, String tip) {
        if (obj == null) return;
        String account = Util.d("");
        boolean needPwdLogin = true;
        boolean isEmailAuthShowMobileEntrance = true;
        if (entity != null) {
            if (entity.getAuthType() == AuthType.Mobile.getRaw()) {
                isEmailAuthShowMobileEntrance = false;
                needPwdLogin = true;
                account = Util.d("");
            } else if (entity.getAuthType() == AuthType.URS.getRaw()) {
                needPwdLogin = false;
            }
        }
        startForResult(obj, requestCode, account, needPwdLogin, isEmailAuthShowMobileEntrance, isMobileAuthShowEmailEntrance, tip);

    }

    /**
     * Passes a null entity, so both needPwdLogin and isEmailAuthShowMobileEntrance stay true in
     * the overload above.
     */
    public static void startForResult(Object obj, int requestCode, String tip, boolean isMobileAuthShowEmailEntrance) {
        RoleAddAccountActivity.startForResult(obj, requestCode, (AuthEntity) null, isMobileAuthShowEmailEntrance, tip);
    }

    /**
     * Passes a null state, so the final overload writes neither the state nor the edit flag.
     */
    public static void startForResult(Object obj, int requestCode, String account, boolean needMobilePwdLogin,
                                      boolean isEmailAuthShowMobileEntrance, boolean isMobileAuthShowEmailEntrance, String tip) {
        RoleAddAccountActivity.startForResult(obj, requestCode, account, needMobilePwdLogin, isEmailAuthShowMobileEntrance,
                isMobileAuthShowEmailEntrance, (String) null, tip);
    }

    public static void startForResult(Object object, int requestCode, String account, boolean needMobilePwdLogin,
                                      boolean isEmailAuthShowMobileEntrance, boolean isMobileAuthShowEmailEntrance, String state, String tip) {
        RoleAddAccountActivity.startForResult(object, requestCode, account, needMobilePwdLogin, isEmailAuthShowMobileEntrance,
                isMobileAuthShowEmailEntrance, state, false, tip);
    }

    /**
     * Final overload; object must be an Activity or a Fragment, and a null object returns before
     * anything is built.
     */
    public static void startForResult(Object object, int requestCode, String account, boolean needMobilePwdLogin,
                                      boolean isEmailAuthShowMobileEntrance, boolean isMobileAuthShowEmailEntrance, String state, boolean isAccountCanEdit, String tip) {
        if (object == null) return;
        Bundle params = new Bundle();
        params.putString(Util.d(""), account);
        params.putBoolean(Util.d(""), needMobilePwdLogin);
        params.putBoolean(Util.d(""), isEmailAuthShowMobileEntrance);
        params.putBoolean(Util.d(""), isMobileAuthShowEmailEntrance);
        // The state and the edit flag are stored only when the state is non-empty. Example: the
        // overloads above pass a null state with isAccountCanEdit=false, so that false is dropped
        // and initExtra reads the default true.
        if (!TextUtils.isEmpty(state)) {
            params.putString(Util.d(""), state);
            params.putBoolean(Util.d(""), isAccountCanEdit);
        }
        params.putString(Util.d(""), tip);
        // An object that is neither an Activity nor a Fragment gets a built bundle but no launch.
        if (object instanceof Activity) {
            Activity activity = (Activity) object;
            Intent starter = new Intent(activity, RoleAddAccountActivity.class);
            starter.putExtras(params);
            activity.startActivityForResult(starter, requestCode);
        } else if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            Intent starter = new Intent(fragment.getContext(), RoleAddAccountActivity.class);
            starter.putExtras(params);
            fragment.startActivityForResult(starter, requestCode);
        }

    }

    /**
     * With an entity, the account comes from the entity and the state depends only on whether the
     * auth type is URS, so the state field is ignored. Without an entity, the account and state
     * fields are used as they are.
     */
    private void initView() {
        if (entity != null) {
            setCurrentAccount(entity.getAccount());
            if (entity.getAuthType() == AuthType.URS.getRaw()) {
                dispatchState(Util.d(""));
            } else {
                dispatchState(Util.d(""));
            }
        } else {
            setCurrentAccount(account);
            dispatchState(state);
        }
        // These flags come from initExtra, so initView must run after it.
        setNeedPhonePwdLogin(needMobilePwdLogin);
        setIsAccountCanEdit(isAccountCanEdit);
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }


    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    /**
     * 初始化参数
     */
    public void initExtra(){
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                // The entity is read as a Parcelable; when it is present, its account is used
                // ahead of the string extra.
                entity = intent.getExtras().getParcelable(Util.d(""));
                if (entity != null) {
                    account = entity.getAccount();
                }
            }
            // The account string extra is consulted only when no entity was sent or the entity's
            // account is null or empty.
            if (TextUtils.isEmpty(account)) {
                account = intent.getStringExtra(Util.d(""));
            }
            // The defaults are true for the password-login and entrance flags and false for
            // login-GL and bind mode, so launchers that omit them get these values.
            needMobilePwdLogin = intent.getBooleanExtra(Util.d(""), true);
            isEmailAuthShowMobileEntrance = intent.getBooleanExtra(Util.d(""), true);
            isMobileAuthShowEmailEntrance = intent.getBooleanExtra(Util.d(""), true);
            isNeedLoginGl = intent.getBooleanExtra(Util.d(""), false);
            isBindAccountMode = intent.getBooleanExtra(Util.d(""), false);
            state = intent.getStringExtra(Util.d(""));
            if (TextUtils.isEmpty(state)) {
                state = Util.d("");
            }
            // Defaults to true when the extra was not written, as happens when startForResult had
            // an empty state.
            isAccountCanEdit = intent.getBooleanExtra(Util.d(""), true);
            tip = intent.getStringExtra(Util.d(""));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is applied after super.onCreate and before the layout is set.
        GLActivity.setSystemBarColor(this,getStatusBarColor());
        setContentView(R.layout.activity_role_add_account);
        initExtra();
        // The fragment is added before initView so the parent already has it when the account and
        // state are dispatched.
        preAddFragment(account, isEmailAuthShowMobileEntrance, isMobileAuthShowEmailEntrance, isNeedLoginGl, tip, isBindAccountMode);
        initView();
    }

}
