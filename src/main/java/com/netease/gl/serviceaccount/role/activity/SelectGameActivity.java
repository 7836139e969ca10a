/*
 * Hosts the game-role binding flow. The static start helpers and IntentBuilder pack the caller's
 * options into an Intent; onCreate reads them back into fields and the inherited view model, then
 * chooses the first fragment for the container. With no app key the game list is shown. Otherwise
 * the app info is looked up once, and the page is chosen from the access token, the success flag
 * and the bind type. EventBus events, registered in onCreate and unregistered in onDestroy, later
 * set view-model fields and call dispatchState to move the flow on.
 */
package com.netease.gl.serviceaccount.role.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.BattleNetHelper;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.databinding.ActivityGameRoleBinding;
import com.netease.gl.serviceaccount.event.ThirdPartyRoleBindSucEvent;
import com.netease.gl.serviceaccount.role.entity.GameAuthEntity;
import com.netease.gl.serviceaccount.role.fragment.AddThirdPartyRoleFragment;
import com.netease.gl.serviceaccount.role.fragment.BattleNetSingleRoleFragment;
import com.netease.gl.serviceaccount.role.fragment.RoleBindSuccessFragment;
import com.netease.gl.serviceaccount.role.fragment.RoleSelectGameListFragment;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicegamecenter.event.RoleEvent;
import com.netease.gl.serviceh5.event.AuthCallbackGameRoleBindingPageEvent;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.proto.model.UserRoleInfo;
import com.netease.xcrash.Util;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * parseIntents fills mAppKey, showBindSuccessPage, mBindType and onceActionAuthPage once. All
 * other flow state lives in the inherited mGameRoleViewModel, which the fragments and event
 * handlers also read.
 */
public class SelectGameActivity extends SelectGameActivityVM {
    public static final String EXTRA_APP_KEY = "app_key";
    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_LOCATION = "location";
    private static final String EXTRA_BNACCESSTOKEN = "bnAccessToken";
    private static final String EXTRA_ROLE_BIND_SUC = "roleBindSuc";
    private static final String EXTRA_ROLE_BIND_SUC_GUIDE_TOAST = "roleBindSucToast";
    private static final String EXTRA_ONLY_CURRENT_ACCOUNT = "only_current_account";
    private static final String EXTRA_SERVER_TYPE = "server_type";
    private static final String EXTRA_BIND_TYPE = "bind_type";
    private static final String EXTRA_ACTION_AUTH_PAGE = "action_auth_page";
    private static final String EXTRA_ROLE_LIST = "roleList";
    private static final String EXTRA_GAME_ROLE_ENTITY = "gameRoleEntity";

    private ActivityGameRoleBinding mBinding;
    private String mAppKey;
    /**
     * When true and no access token is present, the first page is RoleBindSuccessFragment instead
     * of any selection page.
     */
    private boolean showBindSuccessPage = false;
    /**
     * Defaults to 1, the plain selection path. Type 4 takes the async game-auth branch in
     * initContentPage; every other value except 1 opens AddThirdPartyRoleFragment, and type 2 also
     * sets the bind account type to 2.
     */
    private int mBindType = 1;
    /**
     * Passed to asyncAddSelectAccountFragment by goSelectAccount. The game-auth branch passes null
     * instead.
     */
    private String onceActionAuthPage;

    /**
     * Builds and launches the intent that opens the game selection page.
     */
    public static class IntentBuilder {
        /**
         * The with() overload that created the builder sets exactly one of these three. That one
         * decides the context used for the Intent and which object launches it.
         */
        private Context context;
        private Activity activity;
        private Fragment fragment;
        public String appKey;
        public String from = Util.d("");
        public String actionAuthPage;
        public int visitLocation = 0;
        public String bnToken = null;
        public boolean roleBindSuc = false;
        public boolean needGuideToast = false;
        public String url = "";
        public boolean onlyForCurrentAccount = false;
        /**
         * Matches the default of 1 that parseIntents uses when the extra is absent.
         */
        public int bindType = 1;
        public String serverType;
        public String roleListJson;
        public GameAuthEntity gameAuthEntity;


        /**
         * Private, so builders only come from the with() factories, each of which sets a single
         * launch source.
         */
        private IntentBuilder() {
        }

        public static IntentBuilder with(Context context) {
            IntentBuilder result = new IntentBuilder();
            result.context = context;
            return result;
        }

        public static IntentBuilder with(Activity activity) {
            IntentBuilder result = new IntentBuilder();
            result.activity = activity;
            return result;
        }

        public static IntentBuilder with(Fragment fragment) {
            IntentBuilder result = new IntentBuilder();
            result.fragment = fragment;
            return result;
        }

        public IntentBuilder setRoleListJson(String roleListJson) {
            this.roleListJson = roleListJson;
            return this;
        }

        public IntentBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public IntentBuilder setFrom(String from) {
            this.from = from;
            return this;
        }

        public IntentBuilder setVisitLocation(int visitLocation) {
            this.visitLocation = visitLocation;
            return this;
        }

        public IntentBuilder setBnToken(String bnToken) {
            this.bnToken = bnToken;
            return this;
        }

        public IntentBuilder setRoleBindSuc(boolean roleBindSuc) {
            this.roleBindSuc = roleBindSuc;
            return this;
        }

        public IntentBuilder setNeedGuideToast(boolean needGuideToast) {
            this.needGuideToast = needGuideToast;
            return this;
        }

        public IntentBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public IntentBuilder setOnlyForCurrentAccount(boolean only) {
            this.onlyForCurrentAccount = only;
            return this;
        }

        public IntentBuilder setBindType(int bindType) {
            this.bindType = bindType;
            return this;
        }

        public IntentBuilder setServerType(String serverType) {
            this.serverType = serverType;
            return this;
        }

        public IntentBuilder setActionAuthPage(String actionAuthPage) {
            this.actionAuthPage = actionAuthPage;
            return this;
        }

        public IntentBuilder setGameAuthEntity(GameAuthEntity gameAuthEntity) {
            this.gameAuthEntity = gameAuthEntity;
            return this;
        }


        /**
         * Picks a context in order: the activity, the fragment's context, the plain context, then
         * AppProfile's application context. For example, a builder made from a detached fragment,
         * whose getContext() returns null, still yields an Intent through the last fallback.
         */
        public Intent build() {
            Context actualContext = this.activity;
            if (actualContext == null) {
                actualContext = this.fragment != null ? this.fragment.getContext() : this.context;
            }
            if (actualContext == null) {
                actualContext = AppProfile.getContext();
            }

            // Every scalar option is written even when it is null or still at its default. The
            // role list and the auth entity are added only when set, so otherwise the reader finds
            // them absent.
            Intent mIntent = new Intent(actualContext, SelectGameActivity.class);
            mIntent.putExtra(Util.d(""), appKey);
            mIntent.putExtra(Util.d(""), from);
            mIntent.putExtra(Util.d(""), visitLocation);
            mIntent.putExtra(Util.d(""), bnToken);
            mIntent.putExtra(Util.d(""), roleBindSuc);
            mIntent.putExtra(Util.d(""), needGuideToast);
            mIntent.putExtra(Util.d(""), url);
            mIntent.putExtra(Util.d(""), onlyForCurrentAccount);
            mIntent.putExtra(Util.d(""), bindType);
            mIntent.putExtra(Util.d(""), actionAuthPage);
            mIntent.putExtra(Util.d(""), serverType);
            if (roleListJson != null) {
                mIntent.putExtra(Util.d(""), roleListJson);
            }
            if (gameAuthEntity != null) {
                // The cast selects the Parcelable overload of putExtra. initContentPage reads the
                // value back with getParcelableExtra in the type-4 branch.
                mIntent.putExtra(Util.d(""), (Parcelable) gameAuthEntity);
            }
            return mIntent;
        }

        /**
         * Only an activity or a fragment can receive a result. A builder made from a plain Context
         * launches nothing here and returns false, so the return value tells the caller whether a
         * launch happened.
         */
        public boolean startForResult(int requestCode) {
            if (activity != null) {
                activity.startActivityForResult(build(), requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(build(), requestCode);
            }
            return activity != null || fragment != null;
        }

        /**
         * Tries the activity, then the fragment, then the context. If none is set, nothing starts
         * and no signal is given.
         */
        public void start() {
            if (activity != null) {
                activity.startActivity(build());
            } else if (fragment != null) {
                fragment.startActivity(build());
            } else if (context != null) {
                context.startActivity(build());
            }
        }
    }

    /**
     * The start overloads differ only in which builder options they set. The Context versions go
     * through start(); the Activity and Fragment versions go through startForResult, and their
     * boolean result is dropped.
     */
    public static void start(Context context) {
        IntentBuilder.with(context).start();
    }

    public static void start(Context context, int location) {
        IntentBuilder.with(context).setVisitLocation(location).start();
    }

    public static void start(Context context, String appKey, String from, int location) {
        IntentBuilder.with(context).setAppKey(appKey).setFrom(from).setVisitLocation(location).start();
    }

    public static void start(Activity activity, String from, int requestCode) {
        IntentBuilder.with(activity).setFrom(from).startForResult(requestCode);
    }

    public static void start(Fragment fragment, int requestCode) {
        IntentBuilder.with(fragment).startForResult(requestCode);
    }

    public static void start(Fragment fragment, String from, int requestCode) {
        IntentBuilder.with(fragment).setFrom(from).startForResult(requestCode);
    }

    public static void startWithAppKey(Context context, String appKey) {
        IntentBuilder.with(context).setAppKey(appKey).start();
    }

    public static void startWithAppKey(Context context, String appKey, String from) {
        IntentBuilder.with(context).setAppKey(appKey).setFrom(from).start();
    }

    public static void startWithAppKey(Context context, String appKey, String from, String url) {
        IntentBuilder.with(context).setAppKey(appKey).setFrom(from).setUrl(url).start();
    }

    public static void startWithAppKey(Context context, String appKey, String from, String url, String serverType) {
        IntentBuilder.with(context).setAppKey(appKey).setFrom(from).setUrl(url).setServerType(serverType).start();
    }

    public static void startWithAppKey(Activity activity, String appKey, String from, int requestCode) {
        IntentBuilder.with(activity).setAppKey(appKey).setFrom(from).startForResult(requestCode);
    }

    public static void startWithAppKey(Activity activity, String appKey, String from, String url, int requestCode) {
        IntentBuilder.with(activity).setAppKey(appKey).setFrom(from).setUrl(url).startForResult(requestCode);
    }

    public static void startWithAppKey(Fragment fragment, String appKey, String from, int requestCode) {
        IntentBuilder.with(fragment).setAppKey(appKey).setFrom(from).startForResult(requestCode);
    }

    /**
     * With a token set and app info found, initContentPage opens BattleNetSingleRoleFragment
     * before it checks any other option.
     */
    public static void startBattleNetAddRole(Context context, String appKey, String token) {
        IntentBuilder.with(context).setAppKey(appKey).setBnToken(token).start();
    }

    /**
     * Sets the success flag. initContentPage then shows RoleBindSuccessFragment unless an access
     * token is also present, because the token branch is checked first.
     */
    public static void startRoleBindSuccess(Context context, String appKey, boolean needGuideToast) {
        IntentBuilder.with(context).setAppKey(appKey).setNeedGuideToast(needGuideToast).setRoleBindSuc(true).start();
    }

    /**
     * The current-account flag makes goSelectAccount load the logged-in account in the background.
     * It also lets the auth-info observer in parseIntents close the page.
     */
    public static void startForCurrentAccount(Context context, String appKey, String from, String url, String serverType) {
        IntentBuilder.with(context).setAppKey(appKey).setFrom(from).setUrl(url).setOnlyForCurrentAccount(true).setServerType(serverType).start();
    }

    public static void startForChannel(Context context, String appKey, int bindType, String from, String url) {
        IntentBuilder.with(context).setAppKey(appKey).setBindType(bindType).setFrom(from).setUrl(url).start();
    }

    public static void startForAuthPage(Context context, String appKey, String actionAuthPage, String from, String url, String serverType) {
        IntentBuilder
                .with(context)
                .setAppKey(appKey)
                .setActionAuthPage(actionAuthPage)
                .setFrom(from)
                .setUrl(url)
                .setServerType(serverType)
                .start();
    }

    /**
     * Forces bind type 4, so initContentPage stores the parceled entity and places the
     * asynchronously built select-account fragment.
     */
    public static void startForGameAuth(Context context, String appKey, String roleListJson, GameAuthEntity gameAuthEntity) {
        IntentBuilder
                .with(context)
                .setAppKey(appKey)
                .setRoleListJson(roleListJson)
                .setGameAuthEntity(gameAuthEntity)
                .setBindType(4)
                .start();
    }

    /**
     * The binding is created before parseIntents because the observer registered there may call
     * delayFinish, which posts on the binding's root. parseIntents must also run before
     * initContentPage, which reads mAppKey, the token and mBindType.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_role);
        EventbusUtil.register(this);
        parseIntents();
        initContentPage();
    }

    /**
     * Copies the launch extras into fields and the view model. Absent extras fall back to the
     * defaults given here: false, 0, 1 or null.
     */
    private void parseIntents() {
        mAppKey = getIntent().getStringExtra(Util.d(""));
        String bnToken = getIntent().getStringExtra(Util.d(""));
        showBindSuccessPage = getIntent().getBooleanExtra(Util.d(""), false);
        boolean needGuideToast = getIntent().getBooleanExtra(Util.d(""), false);
        int visitLocation = getIntent().getIntExtra(Util.d(""), 0);
        final boolean onlyCurrentAccount = getIntent().getBooleanExtra(Util.d(""), false);
        mBindType = getIntent().getIntExtra(Util.d(""), 1);
        onceActionAuthPage = getIntent().getStringExtra(Util.d(""));


        String serverType = getIntent().getStringExtra(Util.d(""));
        String roleListJson = getIntent().getStringExtra(Util.d(""));
        // The role list is pushed only when the JSON is non-empty and parses to at least one
        // entry. A null or empty result leaves the view model's list as it was.
        if (!TextUtils.isEmpty(roleListJson)) {
            List<RoleEntity> roleEntityList = JsonUtil.fromJson(roleListJson, RoleEntity.LIST_TYPE_TOKEN);
            if (roleEntityList != null && !roleEntityList.isEmpty()) {
                // Wrapped in UserRoleInfo because setRoleList takes that type and not a bare list.
                UserRoleInfo roleInfo = new UserRoleInfo();
                roleInfo.appRoleList = roleEntityList;
                mGameRoleViewModel.setRoleList(roleInfo);
            }
        }
        mGameRoleViewModel.setOnlyCurrAccount(onlyCurrentAccount);
        mGameRoleViewModel.setFrom(getIntent().getStringExtra(Util.d("")));
        mGameRoleViewModel.setUrl(getIntent().getStringExtra(Util.d("")));
        mGameRoleViewModel.setBnAccessToken(bnToken);
        mGameRoleViewModel.setNeedGuideToast(needGuideToast);
        mGameRoleViewModel.setVisitLocation(visitLocation);
        mGameRoleViewModel.setServerType(serverType);
        // Closes the page only when it is restricted to the current account, the reported flag is
        // true, and the back stack is empty. For example, with one pushed fragment the count is 1
        // and the activity stays open.
        mGameRoleViewModel.observeGetAuthInfoFailed(this, success -> {
            if (onlyCurrentAccount && success && getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                delayFinish();
            }
        });
    }

    /**
     * Without an app key the game list is shown directly. Otherwise the page waits for the app
     * info and checks, in priority order: access token with info found, success flag, bind type
     * other than 1, then default selection.
     */
    private void initContentPage() {
        if (TextUtils.isEmpty(mAppKey)) {
            replaceFragment(R.id.container, new RoleSelectGameListFragment());
        } else {
            LiveData<AppInfoEntity> entityLd = mGameRoleViewModel.getAppInfoByAppKey(mAppKey);
            entityLd.observe(this, new Observer<AppInfoEntity>() {
                @SuppressLint("CheckResult")
                @Override
                public void onChanged(AppInfoEntity entity) {
                    // Removing the observer first makes this a one-shot choice, so later emissions
                    // of the same LiveData cannot replace the page again.
                    entityLd.removeObserver(this);
                    // The token branch needs a non-null entity. The success branch below accepts a
                    // null entity and passes it straight to setSelectGame.
                    if (!TextUtils.isEmpty(mGameRoleViewModel.getBnAccessToken()) && entity != null) {
                        mGameRoleViewModel.setSelectGame(entity);
                        replaceFragment(R.id.container, new BattleNetSingleRoleFragment());
                    } else if (showBindSuccessPage) {
                        mGameRoleViewModel.setSelectGame(entity);
                        replaceFragment(R.id.container, new RoleBindSuccessFragment());
                    } else if (mBindType != 1) {
                        mGameRoleViewModel.setPreSelectGame(entity);
                        // Type 2 fixes the account type to 2 before the bind type is stored, so
                        // both agree once the third-party page reads them.
                        if (mBindType == 2) {
                            mGameRoleViewModel.setBindAccountType(2);
                        }
                        mGameRoleViewModel.setBindType(mBindType);
                        if (mBindType == 4) {
                            // Reads back the parcelable that build() adds only when an entity was
                            // given, so this value may be null.
                            GameAuthEntity gameAuthEntity = getIntent().getParcelableExtra(Util.d(""));
                            mGameRoleViewModel.setGameAuthEntity(gameAuthEntity);
                            asyncAddSelectAccountFragment(new Action() {
                                @Override
                                public void onComplete(GLFragment selectAccountFrag) {
                                    replaceFragment(R.id.container, selectAccountFrag);
                                    // State 3 is dispatched only after the fragment is in the
                                    // container, inside the async callback, not when the request
                                    // is made.
                                    dispatchState(3);
                                }
                            }, null);
                        } else {
                            replaceFragment(R.id.container, new AddThirdPartyRoleFragment());
                        }
                    } else {
                        mGameRoleViewModel.setPreSelectGame(entity);
                        // A null showOfficialType counts as not hidden, so such a config falls
                        // through to goSelectAccount even when its type is supported.
                        AppInfoEntity.BindRoleConfigItem bindItem = bindChannelHelper.canBindGameChannel();
                        // Official type hidden and a supported channel: bind through a third-party account
                        if (bindItem != null && bindItem.showOfficialType != null && !bindItem.showOfficialType
                                && bindItem.isTypeForSupport()) {
                            // Sets both the account type and the bind type to 2, the same values
                            // an explicit type-2 launch produces.
                            mGameRoleViewModel.setBindAccountType(2);
                            mGameRoleViewModel.setBindType(2);
                            replaceFragment(R.id.container, new AddThirdPartyRoleFragment());
                        } else {
                            goSelectAccount();
                        }
                    }
                }
            });
        }
    }

    /**
     * Unregistering pairs with the registration in onCreate, so the event bus keeps no reference
     * to a destroyed activity. The dialog dismissal and the BattleNetHelper reset run on every
     * destroy, including recreation after a configuration change.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogMaker.dismissProgressDialog();
        EventbusUtil.unregister(this);
        BattleNetHelper.resetType();
    }

    /**
     * A type-5 event stores its bindType first, so the state dispatched right after can see it.
     * Every non-null event is forwarded to dispatchState with its own type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RoleEvent event) {
        if (event != null && event.type == 5) {
            mGameRoleViewModel.setBindType(event.bindType);
        }
        if (event != null) {
            dispatchState(event.type);
        }
    }

    /**
     * Shows a toast on every bind-success event except when the bind type is 2 and the interaction
     * is INPUT_BIND_ID_SPRITE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ThirdPartyRoleBindSucEvent event) {
        if (!(mGameRoleViewModel.getBindType() == 2 &&
                mGameRoleViewModel.getBindInteractiveType()
                        == AddThirdPartyRoleFragment.BindInteractiveType.INPUT_BIND_ID_SPRITE)) {
            ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
        }
    }

    /**
     * Only type 1 is handled. Unlike initContentPage, this observer is never removed, so each
     * later emission sets the game and token again and dispatches state 6 again. The entity is
     * passed on even when it is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthCallbackGameRoleBindingPageEvent event) {
        if (event != null && event.type == 1) {
            mGameRoleViewModel.getAppInfoByAppKey(event.appKey).observe(this, new Observer<AppInfoEntity>() {
                @Override
                public void onChanged(AppInfoEntity entity) {
                    mGameRoleViewModel.setSelectGame(entity);
                    mGameRoleViewModel.setBnAccessToken(event.bnAccessToken);
                    dispatchState(6);
                }
            });
        }
    }

    /**
     * Requests the select-account fragment asynchronously. In current-account mode it also starts
     * loading the logged-in account without waiting for that callback, so nothing here orders the
     * two.
     */
    public void goSelectAccount() {
        asyncAddSelectAccountFragment(new Action() {
            @Override
            public void onComplete(GLFragment selectFrag) {
                replaceFragment(R.id.container, selectFrag);
            }
        }, onceActionAuthPage);
        if (mGameRoleViewModel.isOnlyCurrAccount()) {
            addDispose(Rx2Creator.createObservable(() -> {
                                return mGameRoleViewModel == null ? null : mGameRoleViewModel.getLoggedInEntity();
                            }).compose(Rx2Schedulers.observableIoToMain()).subscribe(entity -> {
                                // Account type 1 and the selected account are stored before
                                // onPrepareDone is called, so that call sees both values.
                                mGameRoleViewModel.setBindAccountType(1);
                                mGameRoleViewModel.setSelectAccount(entity);
                                mGameRoleViewModel.onPrepareDone();
                            },
                            e -> {
                                // Any failure loading the account shows a toast and closes the
                                // page, leaving no other account to pick in this mode.
                                ToastUtil.showToast(this, Util.d(""));
                                finish();
                            })
            );
        }
    }

    /**
     * Waits 500 ms on the root view's queue, then checks ActivityUtils.isActivityAlive again, so
     * an activity destroyed in the meantime is not finished a second time.
     */
    public void delayFinish() {
        mBinding.getRoot().postDelayed(() -> {
            if (ActivityUtils.isActivityAlive(this)) {
                finish();
            }
        }, 500L);
    }

}
