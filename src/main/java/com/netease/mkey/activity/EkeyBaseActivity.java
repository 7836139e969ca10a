package com.netease.mkey.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.mkey.core.Base;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.Event;
import com.netease.mkey.util.SkinManager;
import com.netease.ps.widget.Alerters;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the key's screens: the key's database, the current skin, a main-thread handler, toasts,
 * alert dialogs and the progress dialog, and skin-change events (as EkeyBaseFragment offers them).
 */
public abstract class EkeyBaseActivity extends GLActivity {

    /** How long a short toast stays on screen. */
    private static final long TOAST_SHOWING_MS = 2000;

    protected EkeyDb mEkeyDb;

    protected DataStructure.Skin mSkin;

    protected Handler mHandler = new Handler(Looper.getMainLooper());

    protected Alerters mAlerter;

    protected CommonDialog mAlerterDialog;

    private boolean mResumed;

    private long mToastShownAt = -TOAST_SHOWING_MS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEkeyDb = getEkeyDb();
        mSkin = SkinManager.getInstance(this).getCurrentSkin();
        mAlerter = new Alerters(this);
        EventbusUtil.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
    }

    @Override
    protected void onPause() {
        mResumed = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        EventbusUtil.unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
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

    /** True between onResume and onPause: results that arrive later are not shown. */
    protected boolean checkIfResumed() {
        return mResumed && !isFinishing();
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
