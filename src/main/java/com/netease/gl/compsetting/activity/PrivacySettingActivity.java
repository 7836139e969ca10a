/*
 * Shows a privacy settings screen built from the secrecy option list that the default view model's
 * user info repository provides, with one switch row for each slide-type option. Options of any
 * other type are skipped. Toggling a switch shows a loading dialog and sends the new state through
 * setSecrecyOption on an IO thread, then applies the result on the main thread. The shared
 * mInitialize and mLoading flags stop a toggle from being sent before the rows exist or while
 * another request is pending. The static start entry point either launches an RN page, when config
 * and the RN SDK allow it, or opens this activity. Every method first asks PatchProxy whether a
 * loaded patch handles the call and, if so, returns that result without running its own body.
 */
package com.netease.gl.compsetting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compsetting.Sdks;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceuser.proto.model.SecrecyItemEntity;
import com.netease.gl.setting.R;
import com.netease.gl.setting.databinding.ActivityPrivacySettingBinding;
import com.netease.xcrash.Util;

import io.reactivex.observers.DisposableObserver;
import tracking.ViewClickTracker;

import java.util.List;

public class PrivacySettingActivity extends GLActivity {

    // Robust hot-patch redirect; when a patch is loaded, proxied methods may be replaced
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in onCreate by setContentView; initViews and the option observer both reach the
     * toolbar and container through it, so they must run after it is set.
     */
    private ActivityPrivacySettingBinding mBinding;

    /**
     * mInitialize turns true once the first option list has been turned into rows; mLoading is
     * true from sending a toggle request until onError or onComplete, and while it is set any
     * further toggle is ignored.
     */
    private boolean mInitialize = false, mLoading = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 70442, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding has to exist before initViews and initOption are called, because both
        // dereference it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_setting);
        initViews();
        initOption();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 70450, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });
    }

    private void initOption() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70444, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each delivered list appends its rows to llContainer without clearing it first;
        // mInitialize is raised only after the loop, so no switch can send a request until the
        // first list has been fully added.
        getDefaultViewModel().getUInfoRepo().getSecrecyOptionList().observe(this, secrecyItemEntityList -> {
            if (PatchProxy.proxy(new Object[]{secrecyItemEntityList}, this, changeQuickRedirect, false, 70449, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            for (SecrecyItemEntity entity : secrecyItemEntityList) {
                View settingView = buildSettingView(entity);
                if (settingView != null) {
                    mBinding.llContainer.addView(settingView);
                }
            }
            mInitialize = true;
        });
    }

    private View buildSettingView(SecrecyItemEntity entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 70445, new Class[]{SecrecyItemEntity.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Only slide-type entities get a view; any other type returns null and initOption skips
        // it, so such options never appear on screen.
        if (entity.isSlideType()) {
            return buildSlideView(entity);
        }
        return null;
    }


    private View buildSlideView(SecrecyItemEntity entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 70446, new Class[]{SecrecyItemEntity.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated with a null parent, so the row stays detached until initOption adds it to the
        // container.
        View v = this.getLayoutInflater().inflate(R.layout.layout_privacy_setting_slide_item, null);
        ((TextView) v.findViewById(R.id.tv_setting_title)).setText(entity.getOptionName());
        // The tips line keeps its layout's default visibility unless a non-empty description is
        // present.
        if (!TextUtils.isEmpty(entity.getOptionNameDesc())) {
            TextView tvTips = v.findViewById(R.id.tv_setting_tips);
            tvTips.setText(entity.getOptionNameDesc());
            tvTips.setVisibility(View.VISIBLE);
        }
        CheckBox cb = v.findViewById(R.id.cb_setting);
        // The stored state is applied before the listener is attached, so filling in the initial
        // value does not send a request.
        cb.setChecked(entity.isOptionOpen());
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ViewClickTracker.trackClick(buttonView);
            if (PatchProxy.proxy(new Object[]{entity, buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 70448, new Class[]{SecrecyItemEntity.class, CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Drops the toggle while rows are still being built or another request is in flight;
            // the switch keeps its new checked state but nothing is sent.
            if (entity == null || !mInitialize || mLoading) {
                return;
            }
            // Set before subscribing so a second toggle arriving while the dialog is up hits the
            // early return above.
            mLoading = true;
            DialogMaker.showLoadingDialog(PrivacySettingActivity.this);
            // The request runs on the IO scheduler and its callbacks come back on the main thread,
            // where touching cb and the dialog is allowed; the observer disposes itself when the
            // stream ends.
            getDefaultViewModel().getUInfoRepo().setSecrecyOption(entity.getUpdateKey(), isChecked, Util.d("")).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Leaves the dialog and mLoading alone, since onComplete or onError resets them;
                // because mLoading is still true here, the setChecked call below can only reach
                // the listener's early return and never sends another request.
                @Override
                public void onNext(Boolean aBoolean) {
                    if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 70453, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // keep the switch only when the server result matches the requested state
                    cb.setChecked((aBoolean != null && aBoolean) == isChecked);
                    // The event is logged with the requested state isChecked, not with the Boolean
                    // the server returned.
                    logEvent(entity.getUpdateKey(), isChecked);
                }

                @Override
                public void onError(Throwable e) {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 70454, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // On failure the switch keeps whatever state the user gave it; only the dialog
                    // and the mLoading guard are reset so later toggles can go through.
                    DialogMaker.dismissProgressDialog();
                    mLoading = false;
                    dispose();
                }

                @Override
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70455, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Clearing mLoading here reopens the guard for the next toggle.
                    DialogMaker.dismissProgressDialog();
                    mLoading = false;
                    dispose();
                }
            });
        });
        return v;
    }

    private void logEvent(String option, boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{option, Byte.valueOf(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 70447, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only two update keys produce a tracking event, each with its own event constants and an
        // attribute chosen by isOpen; any other key logs nothing.
        if (TextUtils.equals(option, Util.d(""))) {
            Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), isOpen ? Util.d("") : Util.d(""));
        } else if (TextUtils.equals(option, Util.d(""))) {
            Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), isOpen ? Util.d("") : Util.d(""));
        }
    }

    /**
     * Static entry point for opening privacy settings from any Context.
     */
    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 70441, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reads app config entry 239 for this context; when it is absent, control goes straight to
        // opening the native screen.
        AppConfigEntity rnConfig = Sdks.getServiceConfigSdk().configManager().getConfigEntity(context, 239);
        // All three must hold before the item list is searched: the entry exists, its value equals
        // the expected constant, and the RN SDK reports it is initialised.
        if (rnConfig != null && TextUtils.equals(rnConfig.value, Util.d("")) && Sdks.getServiceRnSdk().isRNInit()) {
            // Looks in the entry's item list for an item whose name and value both equal fixed
            // constants.
            AppConfigEntity itemRnConfig = ListUtils.find(rnConfig.getItemList(), value -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 70451, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return TextUtils.equals(value.name, Util.d("")) && TextUtils.equals(value.value, Util.d(""));
            });
            // A match launches the RN page and returns; with no match, or if any condition above
            // failed, control falls through to starting this activity.
            if (itemRnConfig != null) {
                Sdks.getServiceRnSdk().launchRnActivity(context, Util.d(""), Util.d(""), true);
                return;
            }
        }
        context.startActivity(new Intent(context, PrivacySettingActivity.class));
    }
}
