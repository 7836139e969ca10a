/*
 * Hosts the login screen's four authentication fragments (one-key, email, mobile and last-used
 * account) in one container and switches among them by showing one and hiding the one shown
 * before. preAddFragment must run first: it creates all four and adds them hidden, and
 * replaceFragment then tracks the visible one in currentFragment. dispatchStage maps
 * LoginViewModel stages to those switches, and allowOneKeyAuth combines a share-auth switch, a
 * parsed app config entry and a game-auth config lookup to decide whether one-key login is
 * offered. Back presses, open and close animations, and an intent-driven automatic login gated by
 * a network probe are handled here too. Each method first calls PatchProxy.proxy and, whenever the
 * result is supported, returns that result instead of running its own body.
 */
package com.netease.gl.serviceaccount.account.activity.vm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.event.LoginFinishWhenInvalidEvent;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.fragment.AuthFragmentVM;
import com.netease.gl.serviceaccount.account.fragment.EmailAuthFragment;
import com.netease.gl.serviceaccount.account.fragment.LastAuthFragment;
import com.netease.gl.serviceaccount.account.fragment.MobileAuthFragment;
import com.netease.gl.serviceaccount.account.fragment.OneKeyAuthFragment;
import com.netease.gl.serviceaccount.account.fragment.ShareAuthHelper;
import com.netease.gl.serviceaccount.account.viewmodel.LoginViewModel;
import com.netease.gl.serviceaccount.component.LoginRouter;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.helper.GameAuthLoginHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicenet.GLClient;
import com.netease.xcrash.Util;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import org.json.JSONObject;

public class LoginActivityVM extends GLActivity {

    /**
     * Passed to every PatchProxy.proxy call in this class; the proxy result decides whether a
     * method's own body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in onCreate; hasHistoryAccount, getStage and onBackPressed dereference it, so they
     * rely on onCreate having run.
     */
    protected LoginViewModel mViewModel;
    // TODO: 要放到LiveData中？
    protected boolean isFromOpenSdk = false;
    /**
     * Key for the game-auth config lookup in allowGameAuth; this class never assigns it.
     */
    protected String mSquareId;
    protected boolean mFromGuide = false;
    /**
     * Read from the intent in onCreate with default 1; the value 2 selects the horizontal slide
     * pair on both open and finish, and any other value selects the bottom-open and top-exit pair.
     */
    protected int animationStyle = 1;
    /**
     * When true, allowGameAuth returns false whatever the config holds.
     */
    protected boolean ignoreGameAuth = false;
    /**
     * When true, a back press that closes the screen also starts the welcome activity and posts
     * LoginFinishWhenInvalidEvent.
     */
    protected boolean mFromLoginInvalid = false;

    /**
     * Null until the first replaceFragment call; compared by identity there and cast in
     * checkAdbLogin.
     */
    private GLFragment currentFragment;
    /**
     * Each fragment field is filled once by preAddFragment; later calls reuse the existing
     * instance and ignore their new arguments for it.
     */
    private EmailAuthFragment mEmailAuthFragment;
    private MobileAuthFragment mMobileAuthFragment;
    private OneKeyAuthFragment mOneKeyAuthFragment;
    private LastAuthFragment mLastAuthFragment;

    private boolean allowCCOneKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95489,new Class[0],boolean.class);
        if(result.isSupported){
            return ((Boolean) result.result);
        }
        return ShareAuthHelper.getInstance().isCCSwitchOpen();
    }

    private boolean allowGameAuth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95491,new Class[0],boolean.class);
        if(result.isSupported){
            return ((Boolean) result.result);
        }
        // Both conditions must hold: with ignoreGameAuth false and a non-null config for mSquareId
        // the result is true, otherwise false.
        if (!ignoreGameAuth && GameAuthLoginHelper.INSTANCE.getConfig(mSquareId) != null) {
            return true;
        }
        return false;
    }

    private boolean allowMobileOneKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95490,new Class[0],boolean.class);
        if(result.isSupported){
            return ((Boolean) result.result);
        }
        boolean ccsdk = false;
        boolean ydsdk = false;
        // Reads the config entity with page id 59; a null entity or empty content leaves both
        // flags false.
        AppConfigEntity newConfigWithPageId = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 59);
        if (newConfigWithPageId != null && !TextUtils.isEmpty(newConfigWithPageId.content)) {
            // Content is split into entries and each matching entry is read as key=value, taking
            // the text after the first '='; an entry with no '=' gives indexOf -1, so substring(0)
            // compares the whole entry.
            String[] split = newConfigWithPageId.content.split(Util.d(""));
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    if (split[i] != null && split[i].startsWith(Util.d(""))) {
                        // A later matching entry overwrites the flag set by an earlier one, so the
                        // last occurrence of each key wins.
                        ccsdk = TextUtils.equals(Util.d(""), split[i].substring(split[i].indexOf('=') + 1));
                    } else if (split[i] != null && split[i].startsWith(Util.d(""))) {
                        ydsdk = TextUtils.equals(Util.d(""), split[i].substring(split[i].indexOf('=') + 1));
                    }
                }
            }
        }
        // Either parsed flag alone enables one-key login.
        return ccsdk || ydsdk;
    }

    /**
     * Shows the mobile fragment built in preAddFragment and hides whichever fragment was current.
     */
    public void authAsMobile() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95482,new Class[0],void.class).isSupported){
            return;
        }
        replaceFragment(mMobileAuthFragment);
    }

    public void authAsEmail() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95483,new Class[0],void.class).isSupported){
            return;
        }
        replaceFragment(mEmailAuthFragment);
    }

    public void history() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95484,new Class[0],void.class).isSupported){
            return;
        }
        replaceFragment(mLastAuthFragment);
    }

    public void authAsOneKey() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95487,new Class[0],void.class).isSupported){
            return;
        }
        replaceFragment(mOneKeyAuthFragment);
    }

    /**
     * Synchronous repository query; hasHistoryAccount runs it on the database IO executor rather
     * than on the caller's thread.
     */
    public boolean hasHistoryAccountBlock(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95485,new Class[0],boolean.class);
        if(result.isSupported){
            return ((Boolean) result.result);
        }
        return mViewModel.getAuthRepo().hasHistoryAccount();
    }

    public LiveData<Boolean> hasHistoryAccount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95486,new Class[0],LiveData.class);
        if(result.isSupported){
            return ((LiveData) result.result);
        }
        // A fresh LiveData with no initial value is returned at once; observers get the answer
        // only when the background task delivers it through postValue, which hands it to the main
        // thread.
        MutableLiveData<Boolean> condition = new MutableLiveData<>();
        mViewModel.getExecutors().databaseIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95499,new Class[0],void.class).isSupported){
                    return;
                }
                condition.postValue(hasHistoryAccountBlock());
            }
        });
        return condition;
    }

    public boolean allowOneKeyAuth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95488,new Class[0],boolean.class);
        if(result.isSupported){
            return ((Boolean) result.result);
        }
        // Evaluated left to right with short-circuiting: if the share-auth switch is open, the
        // config entry is never parsed and the game-auth config is never looked up.
        return allowCCOneKey() || allowMobileOneKey() || allowGameAuth();
    }

    public LiveData<LoginViewModel.Stage> getStage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95480,new Class[0],LiveData.class);
        if(result.isSupported){
            return ((LiveData) result.result);
        }
        return mViewModel.getStage();
    }

    public final void dispatchStage(LoginViewModel.Stage stage) {
        if(PatchProxy.proxy(new Object[]{stage},this,changeQuickRedirect,false,95481,new Class[]{LoginViewModel.Stage.class},void.class).isSupported){
            return;
        }
        // Stages other than these four fall to the empty default and leave the current fragment in
        // place.
        switch (stage) {
            case AuthMobile:
                authAsMobile();
                break;
            case AuthEmail:
                authAsEmail();
                break;
            case History:
                history();
                break;
            case OneKey:
                authAsOneKey();
                break;
            default:
                ;
        }
    }

    @Override
    public void onBackPressed() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95479,new Class[0],void.class).isSupported){
            return;
        }
        // When opened from the open SDK, the requesting app gets code 0 with null data on every
        // back press, including presses the mobile fragment's checks below then absorb.
        if(isFromOpenSdk){
            Sdks.serviceOAuthSdk.openSdkShareHandler().callbackToRequestApp(this, 0, null);
        }
        // A mobile fragment that still needs to switch back from SMS or to hide its verify input
        // makes this method do nothing further for that press.
        if (!(currentFragment instanceof MobileAuthFragment)
                || (!((MobileAuthFragment) currentFragment).shouldSwitchBackSMS() && !((MobileAuthFragment) currentFragment).shouldHideVerifyInput())) {
            // Backing out of the mobile or email fragment goes to the one-key stage when the view
            // model asks for it, instead of closing the screen.
            if ((currentFragment instanceof MobileAuthFragment || currentFragment instanceof EmailAuthFragment)
                    && mViewModel.isNeedReturnOneKey()) {
                mViewModel.authAsOneKey();
            } else {
                if (mFromLoginInvalid) {
                    LoginRouter.router.startWelcomeActivity(this);
                    EventbusUtil.post(new LoginFinishWhenInvalidEvent());
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,95478,new Class[]{Bundle.class},void.class).isSupported){
            return;
        }
        super.onCreate(savedInstanceState);
        // The extra is read before overridePendingTransition so the entry animation matches the
        // exit chosen later in finish; any exception from overriding is swallowed.
        animationStyle = getIntent().getIntExtra(Util.d(""), 1);
        try {
            if (animationStyle == 2) {
                overridePendingTransition(R.anim.switch_right_in, R.anim.switch_left_out);
            } else {
                overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);
            }
        } catch (Exception e) {
        }
        mViewModel = getViewModel(LoginViewModel.class);
    }

    @Override
    public void finish() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95494,new Class[0],void.class).isSupported){
            return;
        }
        // super.finish runs first and the exit animation is then overridden: style 2 gives
        // switch_left_in with switch_right_out, any other style gives no enter animation and
        // activity_exit_from_top.
        super.finish();
        try {
            if (animationStyle == 2) {
                overridePendingTransition(R.anim.switch_left_in, R.anim.switch_right_out);
            } else {
                overridePendingTransition(0, R.anim.activity_exit_from_top);
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint("CheckResult")
    public void checkAdbLogin() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95495,new Class[0],void.class).isSupported){
            return;
        }
        // Does nothing unless an intent exists and carries a non-empty login extra.
        if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra(Util.d("")))) {
            return;
        }
        Rx2Creator.createObservable(() -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,95498,new Class[0],Boolean.class);
            if(result.isSupported){
                return ((Boolean) result.result);
            }
            long time = System.currentTimeMillis();
            // The request URL is built from fixed pieces plus the current time and a random int,
            // so two calls never share an identical query.
            String query = Util.d("") + time + Util.d("") + new Random().nextInt()
                    + Util.d("");
            // Uses a copy of the shared client with a 2-second read timeout and keeps the second
            // piece of the split body; a failed call, or a body that splits into fewer than two
            // pieces, throws and lands in the empty error consumer, so no login follows.
            String ret = GLClient.core().newBuilder()
                    .readTimeout(2, TimeUnit.SECONDS)
                    .build()
                    .newCall(new Request.Builder()
                            .url(query)
                            .get()
                            .build()).execute().body().string().split(Util.d(""))[1];
            // True only when that piece is non-empty and starts with one of three expected
            // prefixes.
            if (TextUtils.isEmpty(ret) || !(ret.startsWith(Util.d("")) || ret.startsWith(Util.d("")) || ret.startsWith(Util.d("")))) {
                return false;
            } else {
                return true;
            }
        }).compose(Rx2Schedulers.observableIoToMain())
                .delay(1, TimeUnit.SECONDS)
                .subscribe(b -> {
                    if(PatchProxy.proxy(new Object[]{b},this,changeQuickRedirect,false,95496,new Class[]{Boolean.class},void.class).isSupported){
                        return;
                    }
                    // The result arrives on the main thread after the IO work plus a one-second
                    // delay; it is dropped if false or if the activity is no longer alive.
                    if (!b || !ActivityUtils.isActivityAlive(this)) {
                        return;
                    }
                    // A further 1000 ms wait on the main looper, so credentials are applied at
                    // least two seconds after the probe completes.
                    new Handler(getMainLooper()).postDelayed(() -> {
                        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,95497,new Class[0],void.class).isSupported){
                            return;
                        }
                        try {
                            String login = getIntent().getStringExtra(Util.d(""));
                            // The extra is parsed as JSON with identifier and password required
                            // and type optional; a parse error or a missing required field is
                            // swallowed and nothing happens.
                            JSONObject object = new JSONObject(login);
                            String identifier = object.getString(Util.d(""));
                            String password = object.getString(Util.d(""));
                            String type = null;
                            if (object.has(Util.d(""))) {
                                type = object.getString(Util.d(""));
                            }
                            // With no type, email versus mobile is decided by whether the
                            // identifier contains a marker substring; with a type, only an exact
                            // match to the email value counts as email.
                            boolean isEmail = type == null ? identifier.contains(Util.d("")) : Util.d("").equals(type);
                            // If the shown fragment is not an AuthFragmentVM, the email or mobile
                            // stage is dispatched first so the cast below succeeds; auth then
                            // receives !isEmail as its third argument.
                            if (!(currentFragment instanceof AuthFragmentVM)) {
                                dispatchStage(isEmail ?
                                        LoginViewModel.Stage.AuthEmail : LoginViewModel.Stage.AuthMobile);
                            }
                            ((AuthFragmentVM) currentFragment).auth(identifier, password, !isEmail);
                        } catch (Exception e) {
                        }
                    }, 1000);
                }, e -> {
                });
    }

    /**
     * The skipFragmentFlag argument is not read here; identifier goes to the mobile and email
     * fragments, squareId to the one-key and last-used fragments.
     */
    public void preAddFragment(int containerId, String identifier,  String squareId,String skipFragmentFlag,boolean enableEmail,boolean enableSMS, boolean fromGuide, String targetUrl, boolean disableOneKey) {
        if(PatchProxy.proxy(new Object[]{new Integer(containerId),identifier,squareId,skipFragmentFlag,new Byte(enableEmail?(byte)1:(byte)0),new Byte(enableSMS?(byte)1:(byte)0),new Byte(fromGuide?(byte)1:(byte)0),targetUrl,new Byte(disableOneKey?(byte)1:(byte)0)},this,changeQuickRedirect,false,95493,new Class[]{int.class,String.class,String.class,String.class,boolean.class,boolean.class,boolean.class,String.class,boolean.class},void.class).isSupported){
            return;
        }
        if (mOneKeyAuthFragment == null) {
            mOneKeyAuthFragment = OneKeyAuthFragment.newInstance(squareId);
        }
        if (mMobileAuthFragment == null) {
            mMobileAuthFragment = MobileAuthFragment.newInstance(identifier, enableSMS, fromGuide, targetUrl, disableOneKey);
        }
        if (mEmailAuthFragment == null) {
            mEmailAuthFragment = EmailAuthFragment.newInstance(identifier, enableEmail, fromGuide, targetUrl);
        }
        if (mLastAuthFragment == null) {
            mLastAuthFragment = LastAuthFragment.newInstance(squareId);
        }
        // All four are added to the same container and then all hidden, so nothing shows until a
        // replaceFragment call picks one.
        addFragment(containerId, mOneKeyAuthFragment);
        addFragment(containerId, mEmailAuthFragment);
        addFragment(containerId, mMobileAuthFragment);
        addFragment(containerId, mLastAuthFragment);
        hideFragment(mOneKeyAuthFragment);
        hideFragment(mLastAuthFragment);
        hideFragment(mMobileAuthFragment);
        hideFragment(mEmailAuthFragment);
    }

    public void replaceFragment(GLFragment f) {
        if(PatchProxy.proxy(new Object[]{f},this,changeQuickRedirect,false,95492,new Class[]{GLFragment.class},void.class).isSupported){
            return;
        }
        // Showing before hiding keeps a fragment visible throughout; passing the current fragment
        // again changes nothing, and on the first call there is no previous fragment to hide.
        if (currentFragment != f) {
            showFragment(f);
            if (currentFragment != null) {
                hideFragment(currentFragment);
            }
            currentFragment = f;
        }
    }

}
