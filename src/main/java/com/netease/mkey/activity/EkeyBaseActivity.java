package com.netease.mkey.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.mkey.core.Base;
import androidx.annotation.ColorRes;
import com.netease.gl.glbase.log.page.view.LogSwipeBackActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.Event;
import com.netease.mkey.util.SkinManager;
import com.netease.ps.widget.Alerters;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the key's screens: the launch-pattern lock and the return to the start after a long
 * absence (through EkeyActivityBase), the key's database, the current skin, a main-thread handler,
 * toasts, alert dialogs and the progress dialog, and skin-change events (as EkeyBaseFragment offers
 * them).
 */
public abstract class EkeyBaseActivity extends LogSwipeBackActivity {

    /** How long a short toast stays on screen. */
    private static final long TOAST_SHOWING_MS = 2000;

    protected EkeyDb mEkeyDb;

    protected DataStructure.Skin mSkin;

    protected Handler mHandler = new Handler(Looper.getMainLooper());

    protected Alerters mAlerter;

    protected CommonDialog mAlerterDialog;

    protected DefaultViewModel defaultViewModel;

    /** Set before super.onCreate by a screen that must not start the launch-pattern unlocker. */
    protected boolean mEnableStartingUnlockerActivity = true;

    protected final EkeyActivityBase mEkeyBase = new EkeyActivityBase(this);

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private long mToastShownAt = -TOAST_SHOWING_MS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, true, true);
    }

    /** As onCreate(Bundle), with the screen lock and the auto restart of EkeyActivityBase chosen by the screen. */
    public void onCreate(Bundle savedInstanceState, boolean enableScreenLock, boolean autoRestart) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarColor()));
        mEkeyBase.setEnableStartingUnlockerActivity(mEnableStartingUnlockerActivity);
        mEkeyBase.onCreate(savedInstanceState, enableScreenLock, autoRestart, launchPatternShowForget());
        mEkeyDb = getEkeyDb();
        defaultViewModel = new ViewModelProvider(this).get(DefaultViewModel.class);
        mSkin = SkinManager.getInstance(this).getCurrentSkin();
        mAlerter = new Alerters(this);
        EventbusUtil.register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        mEkeyBase.onStart();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mEkeyBase.onPostResume();
    }

    @Override
    public void onPause() {
        mEkeyBase.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mEkeyBase.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        EventbusUtil.unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        mDisposables.clear();
        super.onDestroy();
    }

    /** The unlocker's answer goes to EkeyActivityBase, which closes the screen when it failed. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mEkeyBase.onActivityResult(requestCode, resultCode, data);
    }

    /** Whether the launch-pattern unlocker offers "forgot pattern". */
    protected boolean launchPatternShowForget() {
        return true;
    }

    /** The colour resource of the status bar. */
    @ColorRes
    protected int getStatusBarColor() {
        return R.color.mkey_4C97F0;
    }

    /** Disposed when the screen goes. */
    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    protected void addDispose(Disposable disposable) {
        addDisposable(disposable);
    }

    /** Only Event.ChangeSkin is acted on; every other event is ignored. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Base event) {
        if (event instanceof Event.ChangeSkin) {
            mSkin = ((Event.ChangeSkin) event).skin;
            onChangeSkin(mSkin);
        }
    }

    protected void onChangeSkin(DataStructure.Skin skin) {
    }

    protected Context getContext() {
        return this;
    }

    protected EkeyDb getEkeyDb() {
        return MkeyManager.instance().getEkeyDb();
    }

    protected DataStructure.Skin getCurrentSkin() {
        return mSkin;
    }

    /** Whether the device has a network connection now. */
    protected boolean isConnected() {
        return NetworkUtil.isConnected(this);
    }

    /** True between onResume and onPause: results that arrive later are not shown. */
    protected boolean checkIfResumed() {
        return mEkeyBase.checkIfResumed();
    }

    public boolean isToastShowing() {
        return SystemClock.uptimeMillis() - mToastShownAt < TOAST_SHOWING_MS;
    }

    public void toast(String msg) {
        if (isFinishing()) {
            return;
        }
        ToastUtil.showToast(this, msg);
        mToastShownAt = SystemClock.uptimeMillis();
    }

    protected void showInProgressDialog(String message) {
        DialogMaker.showLoadingDialog(this);
    }

    /** The loading dialog with the message; cancelable lets back and outside taps close it. */
    protected void showInProgressDialog(String message, boolean cancelable) {
        DialogMaker.showLoadingDialog(this, message, false, cancelable, null);
    }

    /** Closes the soft keyboard that the view's window shows. */
    protected void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void dismissInProgressDialog() {
        DialogMaker.dismissProgressDialog();
    }

    private CommonDialog alerterDialog() {
        if (mAlerterDialog == null) {
            mAlerterDialog = new CommonDialog(this);
        }
        return mAlerterDialog;
    }

    protected void showAlerter(CharSequence title, CharSequence message,
                               View.OnClickListener okListener, CharSequence cancelText,
                               View.OnClickListener cancelListener, boolean autoRemoveWhenClicked) {
        alerterDialog().buildAsAlerter(title, message, okListener, cancelText, cancelListener,
                autoRemoveWhenClicked);
        mAlerterDialog.show();
    }

    protected void showAlerter(CharSequence title, CharSequence message,
                               View.OnClickListener okListener, CharSequence cancelText,
                               View.OnClickListener cancelListener, boolean autoRemoveWhenClicked,
                               DialogInterface.OnCancelListener onCancelListener) {
        alerterDialog().buildAsAlerter(title, message, okListener, cancelText, cancelListener,
                autoRemoveWhenClicked, onCancelListener);
        mAlerterDialog.show();
    }

    protected void showAlerter(CharSequence title, CharSequence message, CharSequence okText,
                               boolean autoRemoveWhenClicked, View.OnClickListener listener) {
        alerterDialog().buildAsAlerter(title, message, okText, autoRemoveWhenClicked, listener);
        mAlerterDialog.show();
    }

    protected void showAlerter(CharSequence title, CharSequence message, CharSequence okText,
                               View.OnClickListener listener) {
        showAlerter(title, message, okText, true, listener);
    }

    protected void showAlerter(CharSequence title, CharSequence okText, String dismissText,
                               View.OnClickListener listener, boolean autoRemoveWhenClicked) {
        alerterDialog().buildAsAlerter(title, okText, dismissText, listener, autoRemoveWhenClicked);
        mAlerterDialog.show();
    }

    protected void showAlerter(CharSequence title, CharSequence okText, String dismissText,
                               boolean autoRemoveWhenClicked) {
        alerterDialog().buildAsAlerter(title, okText, dismissText, autoRemoveWhenClicked);
        mAlerterDialog.show();
    }

    protected void showAlerter(CharSequence title, CharSequence okText,
                               boolean autoRemoveWhenClicked, View.OnClickListener listener) {
        alerterDialog().buildAsAlerter(title, okText, autoRemoveWhenClicked, listener);
        mAlerterDialog.show();
    }

    protected void showAlerter(CharSequence title, String msg) {
        showAlerter(title, msg, true);
    }

    protected void showAlerter(CharSequence title, String msg, boolean autoRemoveWhenClicked) {
        alerterDialog().buildAsAlerter(title, msg, autoRemoveWhenClicked);
        mAlerterDialog.show();
    }
}
