/*
 * Base fragment that ties each subclass to the app's event bus, disk page log and host activity.
 * It registers with the event bus in onCreate and unregisters in onDestroy. In between,
 * skin-change events are passed to the overridable onChangeSkin hook on the main thread. Every
 * showAlerter overload draws on one lazily created CommonDialog. Toast calls, and queries about
 * whether a toast is showing, go to the host activity when it is one of three known base activity
 * types. Other hosts fall back to ToastUtil.
 */
package com.netease.mkey.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.mkey.core.Base;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicedebug.disklog.DiskLogUtil;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.activity.EkeyBaseActivity;
import com.netease.mkey.activity.EkeyBaseAppCompatActivity;
import com.netease.mkey.activity.EkeyBaseWithActionBarActivity;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.Event;
import com.netease.mkey.util.SkinManager;
import com.netease.ps.widget.Alerters;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EkeyBaseFragment extends LogFragment {


    /**
     * Built in onCreate from the host activity, so it stays null until onCreate has run.
     */
    protected Alerters mAlerter;

    /**
     * One dialog shared by every showAlerter overload. It is created on the first call, and each
     * later call builds its content again on this same instance rather than making a new dialog.
     */
    protected CommonDialog mAlerterDialog;

    protected void dismissInProgressDialog() {
        DialogMaker.dismissProgressDialog();
    }

    protected DataStructure.Skin getCurrentSkin() {
        return SkinManager.getInstance(getActivity()).getCurrentSkin();
    }

    protected EkeyDb getEkeyDb() {
        return MkeyManager.instance().getEkeyDb();
    }

    /**
     * Counts a detached fragment, a missing activity or a finishing activity as finishing.
     * isToastShowing and toast check this first, so they never go on to call a null activity.
     */
    protected boolean isFinishing() {
        return !this.isAdded() || getActivity() == null || getActivity().isFinishing();
    }

    protected boolean isToastShowing() {
        if (isFinishing()) {
            return false;
        }

        FragmentActivity activity = getActivity();
        // Only these three host types can report toast state. Any other host, including one shown
        // through the ToastUtil fallback in toast, always reports false.
        if (activity instanceof EkeyBaseWithActionBarActivity) {
            return ((EkeyBaseWithActionBarActivity) activity).isToastShowing();
        } else if (activity instanceof EkeyBaseActivity) {
            return ((EkeyBaseActivity) activity).isToastShowing();
        } else if (activity instanceof EkeyBaseAppCompatActivity) {
            return ((EkeyBaseAppCompatActivity) activity).isToastShowing();
        } else {
            return false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Writes the subclass's simple name, so the page log shows the concrete fragment rather
        // than this base class.
        DiskLogUtil.page("fragment: " + this.getClass().getSimpleName() + " onActivityCreated()");

    }

    /**
     * Empty by default. Subclasses override it to restyle themselves when onEvent delivers a skin
     * change.
     */
    protected void onChangeSkin(DataStructure.Skin skin) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events keep arriving between onDestroyView
        // and onDestroy. In that window the fragment has no view, and onChangeSkin overrides must
        // not assume a view exists.
        EventbusUtil.register(this);
        // getActivity() is non-null here because a fragment is attached before onCreate runs.
        mAlerter = new Alerters(getActivity());
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops any further bus delivery to a fragment that
        // is being torn down.
        EventbusUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DiskLogUtil.page("fragment: " + this.getClass().getSimpleName()+ " onDestroy()");
    }

    /**
     * Receives every Base event posted on the bus. Only ChangeSkin is acted on, and all other
     * event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Base event) {
        if (event instanceof Event.ChangeSkin) {
            onChangeSkin(((Event.ChangeSkin) event).skin);
        }
    }

    protected void showAlerter(CharSequence title, CharSequence message,
                               View.OnClickListener okListener, CharSequence cancelText,
                               View.OnClickListener cancelListener, boolean autoRemoveWhenClicked) {

        // Uses getContext() from the first call that reaches this point. Later calls reuse that
        // dialog even if the context has changed since.
        if (mAlerterDialog == null) {
            mAlerterDialog = new CommonDialog(getContext());
        }
        mAlerterDialog.buildAsAlerter(title, message, okListener, cancelText, cancelListener,
                autoRemoveWhenClicked);
        mAlerterDialog.show();
    }

    protected void showAlerter(CharSequence title, CharSequence message,
                               View.OnClickListener okListener, CharSequence cancelText,
                               View.OnClickListener cancelListener, boolean autoRemoveWhenClicked,
                               final DialogInterface.OnCancelListener onCancelListener) {
        if (mAlerterDialog == null) {
            mAlerterDialog = new CommonDialog(getContext());
        }

        mAlerterDialog.buildAsAlerter(title, message, okListener, cancelText, cancelListener,
                autoRemoveWhenClicked, onCancelListener);
        mAlerterDialog.show();
    }

    protected void showAlerter(CharSequence title, CharSequence message, CharSequence okText,
                               boolean autoRemoveWhenClicked, View.OnClickListener listener) {
        if (mAlerterDialog == null) {
            mAlerterDialog = new CommonDialog(getContext());
        }
        mAlerterDialog.buildAsAlerter(title, message, okText, autoRemoveWhenClicked, listener);
        mAlerterDialog.show();
    }

    protected void showAlerter(CharSequence title, CharSequence message, CharSequence okText,
                               View.OnClickListener listener) {
        // Uses the five-argument overload with autoRemoveWhenClicked set to true.
        showAlerter(title, message, okText, true, listener);
    }

    protected void showAlerter(CharSequence title, CharSequence okText, String dismissText,
                               View.OnClickListener listener, boolean autoRemoveWhenClicked) {
        if (mAlerterDialog == null) {
            mAlerterDialog = new CommonDialog(getContext());
        }
        mAlerterDialog.buildAsAlerter(title, okText, dismissText, listener, autoRemoveWhenClicked);
        mAlerterDialog.show();
    }

    protected void showAlerter(CharSequence title, CharSequence okText,
                               String dismissText, boolean autoRemoveWhenClicked) {
        if (mAlerterDialog == null) {
            mAlerterDialog = new CommonDialog(getContext());
        }
        mAlerterDialog.buildAsAlerter(title, okText, dismissText, autoRemoveWhenClicked);
        mAlerterDialog.show();
    }

    protected void showAlerter(CharSequence title, CharSequence okText,
                               boolean autoRemoveWhenClicked, View.OnClickListener listener) {
        if (mAlerterDialog == null) {
            mAlerterDialog = new CommonDialog(getContext());
        }
        mAlerterDialog.buildAsAlerter(title, okText, autoRemoveWhenClicked, listener);
        mAlerterDialog.show();
    }

    protected void showAlerter(CharSequence title, String msg) {
        // Defaults autoRemoveWhenClicked to true, the same default as the okText/listener
        // shorthand.
        showAlerter(title, msg, true);
    }

    protected void showAlerter(CharSequence title, String msg, boolean autoRemoveWhenClicked) {
        if (mAlerterDialog == null) {
            mAlerterDialog = new CommonDialog(getContext());
        }
        mAlerterDialog.buildAsAlerter(title, msg, autoRemoveWhenClicked);
        mAlerterDialog.show();
    }

    /**
     * Shows the shared loading dialog. Hide it with dismissInProgressDialog.
     */
    protected void showInProgressDialog(String message) {
        DialogMaker.showLoadingDialog(getContext());
    }


    /**
     * Does nothing while isFinishing() is true. Otherwise a known host activity shows the toast,
     * so that host can answer isToastShowing for it.
     */
    protected void toast(String msg) {
        if (!isFinishing()) {

            FragmentActivity activity = getActivity();

            if (activity instanceof EkeyBaseWithActionBarActivity) {
                ((EkeyBaseWithActionBarActivity) activity).toast(msg);
            } else if (activity instanceof EkeyBaseActivity) {
                ((EkeyBaseActivity) activity).toast(msg);
            } else if (activity instanceof EkeyBaseAppCompatActivity) {
                ((EkeyBaseAppCompatActivity) activity).toast(msg);
            } else {
                // Toasts shown here are not tracked, so isToastShowing stays false for them.
                ToastUtil.showToast(getContext(), msg);
            }
        }
    }

}
