/*
 * Runs the login screen. onCreate reads options from the launching Intent and passes them to
 * preAddFragment to fill the layout container. It then picks a starting route: a history account,
 * mobile, email, or an automatic choice driven by LiveData. Stage changes from getStage() go to
 * dispatchStage while the activity lives. A local broadcast receiver, registered in onCreate and
 * unregistered in onDestroy, starts login again through the account SDK. Each method first asks
 * Robust's PatchProxy whether a patch handles the call, and returns early if one does.
 */
package com.netease.gl.serviceaccount.account.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.activity.vm.LoginActivityVM;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.account.viewmodel.LoginViewModel;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.databinding.ActivityLoginBinding;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class LoginActivity extends LoginActivityVM {
    /**
     * PatchProxy.proxy reads this field in every method below to decide whether a patch takes over
     * the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ActivityLoginBinding mBinding;
    /**
     * Cast from a Serializable Intent extra in onCreate; it stays null when that extra is absent,
     * and getOriginPageClass returns it as is.
     */
    private Class<?> returnOriginPageClass;

    /**
     * Overwritten in onCreate with the visit-location extra, or with a fallback string when that
     * extra is empty or missing. It is then reported through LoginParam.
     */
    private String mVisitLocation = Util.d("");

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    @Override
    public boolean filterBetaLogo() {
        return true;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        // When a patch handles the call, its PageViewInfo is returned instead of the one built
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95317, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        // mViewModel may still be null at this point, so the type falls back to an empty string.
        // buildPageInfoAfterInit writes the real type later.
        String type = mViewModel != null ? mViewModel.getPageType() : "";
        return new PageViewInfo(new LoginParam(Util.d(""), type, mVisitLocation));
    }

    public void buildPageInfoAfterInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a LoginParam, as built by buildPageInfo, gets its type refreshed; any other param
        // type is left alone.
        if (getSinglePageInfo().param instanceof LoginParam) {
            LoginParam loginParam = (LoginParam) getSinglePageInfo().param;
            loginParam.type = mViewModel != null ? mViewModel.getPageType() : "";
        }
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 95313, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Applies the transparent color from getStatusBarColor before the content view is set.
        GLActivity.setSystemBarColor(LoginActivity.this, getStatusBarColor());
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        mBinding.clkClose.setOnClickListener(view -> {
            // The click is tracked before the patch check, so it is logged even when a patch
            // replaces the handler.
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 95319, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });
        String phone = getIntent().getStringExtra(Util.d(""));
        String tipWords = getIntent().getStringExtra(Util.d(""));
        // Missing extras default to true for auto-login, close button and shared options, and to
        // false for the fixed page style.
        boolean autoLogin = getIntent().getBooleanExtra(Util.d(""), true);
        boolean clkClose = getIntent().getBooleanExtra(Util.d(""), true);
        boolean showShared = getIntent().getBooleanExtra(Util.d(""), true);
        boolean isFixedPageStyle = getIntent().getBooleanExtra(Util.d(""), false);
        String pageSubTitle = getIntent().getStringExtra(Util.d(""));
        mSquareId = getIntent().getStringExtra(Util.d(""));
        ignoreGameAuth = getIntent().getBooleanExtra(Util.d(""), false);
        mFromLoginInvalid = getIntent().getBooleanExtra(Util.d(""), false);
        // The fragment gets the container id and every option read above, before the stage
        // observer and the route choice run.
        preAddFragment(mBinding.llContainer.getId(), phone, tipWords, mSquareId, autoLogin, clkClose, showShared, pageSubTitle, isFixedPageStyle);
        // The observer is tied to this activity's lifecycle. Null stages are dropped, and every
        // other stage goes to dispatchStage.
        getStage().observe(this, new Observer<LoginViewModel.Stage>() {
            @Override
            public void onChanged(@Nullable LoginViewModel.Stage stage) {
                if (PatchProxy.proxy(new Object[]{stage}, this, changeQuickRedirect, false, 95325, new Class[]{LoginViewModel.Stage.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (stage != null) {
                    dispatchStage(stage);
                }
            }
        });
        returnOriginPageClass = (Class) getIntent().getSerializableExtra(Util.d(""));
        // A missing route extra gives 0, which selects the automatic choice below.
        int startLoginRoute = getIntent().getIntExtra(Util.d(""), 0);
        boolean history = getIntent().getBooleanExtra(Util.d(""), false);
        // The extra is looked up twice. If it is null or "", the fallback string replaces it;
        // otherwise its value is kept.
        mVisitLocation = TextUtils.isEmpty(getIntent().getStringExtra(Util.d(""))) ? Util.d("") : getIntent().getStringExtra(Util.d(""));
        Sdks.serviceAccountSdk.authHelper().setSRouteInfo(getIntent().getStringExtra(Util.d("")));
        isFromOpenSdk = getIntent().getBooleanExtra(Util.d(""), false);
        mFromGuide = getIntent().getBooleanExtra(Util.d(""), false);
        Sdks.serviceAccountSdk.authHelper().setsNewUserBindRoleFlag(getIntent().getBooleanExtra(Util.d(""), false));

        // 0: pick automatically, 1: mobile, 2: email, 3: history account
        switch (startLoginRoute) {
            case 3:
                history();
                break;
            case 1:
                authAsMobile();
                break;
            case 2:
                authAsEmail();
                break;
            case 0:
                // Runs on each value the LiveData emits. The history account is opened only when
                // the history extra is false and has is true. For example, history=true with
                // has=true still goes to one-key auth when allowOneKeyAuth() allows it, and to
                // mobile otherwise.
                hasHistoryAccount().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean has) {
                        if (PatchProxy.proxy(new Object[]{has}, this, changeQuickRedirect, false, 95327, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (!history && has) {
                            history();
                        } else {
                            if (allowOneKeyAuth()) {
                                authAsOneKey();
                            } else {
                                authAsMobile();
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
        // Paired with unRegisterReceiver in onDestroy, so the receiver listens only while this
        // activity exists.
        registerReceiver();
        checkAdbLogin();
        // Called last in onCreate, after the route and the receiver are set up.
        Sdks.serviceAccountSdk.gameAuthLoginHelper().resetTrigger();
    }

    public Class<?> getOriginPageClass() {
        return returnOriginPageClass;
    }

    public boolean isFromOpenSdk() {
        return isFromOpenSdk;
    }

    public boolean isFromGuide() {
        return mFromGuide;
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95314, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Unregisters after super.onDestroy, removing the receiver added in onCreate.
        unRegisterReceiver();
    }

    public boolean isFromLoginInvalid() {
        return mFromLoginInvalid;
    }

    public String getSquareId() {
        return mSquareId;
    }

    public boolean isIgnoreGameAuth() {
        return ignoreGameAuth;
    }

    /**
     * Page-view parameter for this screen. Gson writes its fields as type and visit_location next
     * to the url held by Param.
     */
    public static class LoginParam extends Param {
        @SerializedName("type")
        public String type;

        @SerializedName("visit_location")
        public String visitLocation;

        public LoginParam(String url, String type, String visitLocation) {
            super(url);
            this.type = type;
            this.visitLocation = visitLocation;
        }
    }

    private void registerReceiver() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95315, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Registration errors are caught and printed, so onCreate goes on and the screen still
        // opens without the receiver.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Util.d(""));
            LocalBroadcastManager.getInstance(this).registerReceiver(mLoginBroadcastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterReceiver() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Errors while unregistering are also caught and printed, so onDestroy finishes
            // normally.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLoginBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens for the single action added in registerReceiver. It runs the base receiver's
     * handling first, then asks the SDK UI to start login again with a builder for the receiving
     * context.
     */
    private BroadcastReceiver mLoginBroadcastReceiver = new BaseBroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 95329, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }

            super.onReceive(context, intent);
            try {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
            } catch (Exception e) {
                // A failure to start login is printed and ignored, so the broadcast handler never
                // throws.
                e.printStackTrace();
            }
        }
    };

}
