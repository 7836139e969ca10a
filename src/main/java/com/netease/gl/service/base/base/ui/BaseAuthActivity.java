/*
 * Base activity that follows login state, times page launches and logs page events. In onCreate it
 * observes the auth repository from DefaultViewModel, setting isAuth and calling onAuth or
 * onUnAuth, and checkAuthState uses isAuth to decide whether to open login. startActivityForResult
 * tags each outgoing intent with a trace id and starts a performance timer; onResume reads the id
 * back after the first drawn frame and ends the timer. Pause and resume flags let subclasses ask
 * whether the page is visible or has been paused.
 */
package com.netease.gl.service.base.base.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.view.LogSwipeBackActivity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.util.IntentLogUtil;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.servicedebug.disklog.DiskLogUtil;
import com.netease.xcrash.Util;

public class BaseAuthActivity extends LogSwipeBackActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays false until the auth observer sees an Auth state.
     */
    protected boolean isAuth;
    public boolean isResume;
    /**
     * Stays true after the first pause, across later resumes, until resetPause clears it.
     */
    private boolean hasPause = false;
    private DefaultViewModel defaultViewModel;

    public boolean checkAuthState(boolean authEnable) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(authEnable?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 85143,new Class[]{boolean.class},boolean.class);
        if(result.isSupported) {
         return (Boolean) result.result;
        }else {
         // Delegates with an empty square id, so both overloads share one login path.
         return checkAuthState(authEnable, "");
        }
    }

    public boolean checkAuthState(boolean authEnable, String squreID) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(authEnable?(byte)1:(byte)0), squreID}, this, changeQuickRedirect, false, 85141,new Class[]{boolean.class, String.class},boolean.class);
        if(result.isSupported){
            return (Boolean) result.result;
        }else{
            // When not authenticated, login is started and the caller's authEnable is echoed back:
            // checkAuthState(false) returns false so the caller can stop, while
            // checkAuthState(true) returns true and the caller continues while login opens.
            if (!isAuth) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(this).setSquareId(squreID));
                return authEnable;
            } else {
                return true;
            }
        }
    }

    public static boolean isPortrait(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 85134, new Class[]{Context.class}, boolean.class);
        if(result.isSupported){
            return (Boolean) result.result;
        }else {
            // Square or undefined orientations also yield false, since only ORIENTATION_PORTRAIT
            // matches.
            return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }
    }

    @Override
    public boolean isResume() {
        return isResume;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if(!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 85135, new Class[]{Bundle.class}, Void.TYPE).isSupported){
            super.onCreate(savedInstanceState);
            if (supportSwipeBack()) {
                // A transparent window background lets the previous screen show through while
                // swiping back.
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Obtained through getViewModel, so it is scoped to this activity and survives
            // configuration changes.
            defaultViewModel = getViewModel(DefaultViewModel.class);

            defaultViewModel.getAuthRepo().getAuthState().observe(BaseAuthActivity.this, (authState) -> {
                if(!PatchProxy.proxy(new Object[]{authState}, this, changeQuickRedirect, false, 85144, new Class[]{GLAuthState.class}, Void.TYPE).isSupported){
                    // Only Auth, Anonym and a null state, which counts as anonymous, change
                    // isAuth; any other state leaves it and both hooks untouched.
                    if (authState != null && authState.getState() == GLAuthState.State.Auth) {
                        isAuth = true;
                        onAuth();
                    } else if (authState == null || authState.getState() == GLAuthState.State.Anonym) {
                        isAuth = false;
                        onUnAuth();
                    }
                }
            });
        }
    }

    public void onAuth() {

    }

    public void onUnAuth() {

    }

    public final DefaultViewModel getDefaultViewModel() {
        return defaultViewModel;
    }

    @Override
    public void onNewIntent(Intent intent) {
      if(!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 85138, new Class[]{Intent.class}, Void.TYPE).isSupported){
          super.onNewIntent(intent);
          // Writes the class simple name and the new intent's full content to the page disk log
          // each time the activity receives a new intent.
          DiskLogUtil.page(Util.d("") + getClass().getSimpleName()
                  + Util.d("") + IntentLogUtil.INSTANCE.logFullContent(intent));
      }
    }


    @Override
    public void onPause() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85136, new Class[0], Void.TYPE).isSupported){
            super.onPause();
            isResume = false;
            hasPause = true;
        }
    }


    @Override
    public void onResume() {

        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85137, new Class[0], Void.TYPE).isSupported){
            super.onResume();
            // isResume is true only between onResume and onPause.
            isResume = true;
            // A new listener is added on every resume, so the timer end is reported after the
            // first frame following each resume.
            getWindow().getDecorView().getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
                // Guards against onDraw firing again before the posted removal runs, so each
                // listener reports at most once.
                boolean isLog = false;

                @Override
                public void onDraw() {
                    if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85145, new Class[0], Void.TYPE).isSupported){
                        // Removing an OnDrawListener from inside onDraw throws
                        // IllegalStateException, so the removal is posted to run after the current
                        // draw.
                        final ViewTreeObserver.OnDrawListener listener = this;
                        // the listener removes itself after the first draw
                        getWindow().getDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85146, new Class[0], Void.TYPE).isSupported){
                                    getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(listener);
                                }
                            }
                        });

                        if (!isLog) {
                            isLog = true;
                            // Reads the trace id that startActivityForResult stored in the
                            // launching intent; a page opened without one falls back to a default
                            // id.
                            String traceId = getIntent().getStringExtra(Util.d(""));
                            if (traceId == null) {
                                traceId = Util.d("");
                            }
                            Sdks.servicePerformanceSdk.getActivityStateTracker().startActivityEnd(traceId);
                        }
                    }

                }

            });
        }

    }

    @Override
    public void onStop() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85139, new Class[0], Void.TYPE).isSupported){
            super.onStop();
        }
    }

    public boolean hasPause() {
        return hasPause;
    }

    public void resetPause (){
        hasPause = false;
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if(!PatchProxy.proxy(new Object[]{intent, new Integer(requestCode), options}, this, changeQuickRedirect, false, 85142, new Class[]{Intent.class, int.class, Bundle.class}, Void.TYPE).isSupported){
            // The intent's hash code in decimal becomes the trace id, so a hash of 123456 gives
            // "123456"; it is stored in the intent so the launched page can end the same timer in
            // onResume.
            final String  traceId = intent.hashCode() + "";
            intent.putExtra(Util.d(""), traceId);
            Sdks.servicePerformanceSdk.getActivityStateTracker().startActivity(traceId);
            super.startActivityForResult(intent, requestCode, options);

        }

    }

    public final <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{modelClass}, this, changeQuickRedirect, false, 85140, new Class[]{Class.class}, ViewModel.class);
        if(result.isSupported){
            return (T) result.result;
        }else {
            // A provider scoped to this activity returns the same instance for the same class on
            // each call until the activity finishes for good.
            return new ViewModelProvider(this).get(modelClass);
        }
    }
}
