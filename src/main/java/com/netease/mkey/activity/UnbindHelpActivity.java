/*
 * Shows help for unbinding an account. It reads the account from the launch intent and builds a
 * header from the account's blurred form. It replaces that header once a background lookup returns
 * the mobile number linked to the account. initView sets the header without a mobile first, then
 * fetchUrsMobile runs the request on an io thread and delivers the result on the main thread. The
 * subscription is kept in mFetchDisposable so onDestroy can cancel it. Two help lines carry
 * clickable spans that record the click and post event-bus events.
 */
package com.netease.mkey.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.event.open.OpenAccountRepairEvent;
import com.netease.gl.serviceaccount.event.LoginActionEvent;
import com.netease.mkey.R;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.databinding.ActivityUnbindHelpBinding;

import de.MainThreadPoster;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

public class UnbindHelpActivity extends EkeyBaseWithActionBarActivity {

    private ActivityUnbindHelpBinding mBinding;

    /**
     * Intent extra keys that callers use to launch this screen.
     */
    public final static class Args {
        public static final String URS = "urs";
    }

    private String mUrs;

    /**
     * Assigned in the lookup observer's onSubscribe; it stays null if the screen finishes in
     * onCreate before fetchUrsMobile runs.
     */
    private Disposable mFetchDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_unbind_help);
        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_unbind_help_activity_unbind_help));
        mUrs = getIntent().getStringExtra(Args.URS);
        // Without an account there is nothing to show, so the screen closes before any view setup
        // or network request.
        if (mUrs == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    public void onDestroy() {
        // Disposing stops a late result from reaching the views of a destroyed activity. The null
        // check covers the early-finish path in onCreate, where no request was started.
        if (mFetchDisposable != null) {
            mFetchDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        // Passes an empty mobile so the header shows the account alone until the lookup answers.
        mBinding.headerText.setText(getHeaderText(Utils.blurUrs(mUrs), ""));
        fetchUrsMobile();
        mBinding.tvToAccountSafetyCenter.setText(getToAccountSafetyCenterClickableSpan(this));
        mBinding.tvToAccountSafetyCenter.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvToAccountRepair.setText(getToAccountRepairClickableSpan(this));
        mBinding.tvToAccountRepair.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private void fetchUrsMobile() {
        Observable.create(new ObservableOnSubscribe<StInfo<String>>() {
            @Override
            public void subscribe(ObservableEmitter<StInfo<String>> emitter) {
                try {
                    // Runs on an io scheduler thread, which keeps the blocking network call off
                    // the main thread. The server time offset is read from the local database for
                    // each lookup.
                    EkeyApi ekeyApi = new EkeyApi(getApplicationContext(), mEkeyDb.getServerTimeOffset());
                    StInfo<String> stInfo = ekeyApi.getUrsMobile(mEkeyDb.getAppSn(), mUrs);
                    emitter.onNext(stInfo);
                    emitter.onComplete();
                } catch (Exception e) {
                    // RxJava 2 sends an onError that arrives after disposal to its global error
                    // handler instead of dropping it, so the error is emitted only while the
                    // subscription is still live.
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(MainThreadPoster.scheduler())
                .subscribe(new Observer<StInfo<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mFetchDisposable = d;
                    }

                    @Override
                    public void onNext(StInfo<String> stInfo) {
                        // Only a successful reply replaces the header. A failed reply, like any
                        // error reaching the empty onError, leaves the account-only text in place.
                        if (stInfo.success) {
                            mBinding.headerText.setText(getHeaderText(Utils.blurUrs(mUrs), stInfo.data));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private String getHeaderText(String urs, String mobile) {
        StringBuilder sb = new StringBuilder("目前");
        sb.append(urs);
        sb.append("的关联/安全手机");
        // An empty or null mobile drops the trailing clause. For example, getHeaderText(blurred,
        // "") yields only the prefix, the blurred account and the phone label.
        if (!TextUtils.isEmpty(mobile)) {
            sb.append("为");
            sb.append(mobile);
        }
        return sb.toString();
    }

    private SpannableString getToAccountSafetyCenterClickableSpan(Context context) {
        String formatStr = context.getString(R.string.unbind_account_safety_center_help_text);
        SpannableString spannableString = new SpannableString(formatStr);
        spannableString.setSpan(new MyUrlSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Overrides MyUrlSpan.onClick without calling super, so the click is tracked once,
                // here.
                ViewClickTracker.trackClick(widget);
                clickToAccountSafety();
            }
        }, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void clickToAccountSafety() {
        String url = "https://account.example/?from=app#/email";
        // This only posts the event with a fixed address; any navigation is left to event-bus
        // subscribers.
        EventbusUtil.post(new LoginActionEvent(2, null, url));
    }

    private SpannableString getToAccountRepairClickableSpan(Context context) {
        String formatStr = context.getString(R.string.unbind_account_repair_help_text);
        SpannableString spannableString = new SpannableString(formatStr);
        spannableString.setSpan(new MyUrlSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ViewClickTracker.trackClick(widget);
                EventbusUtil.post(new OpenAccountRepairEvent());
            }
        }, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Base for the two clickable spans above. The private constructor still lets the anonymous
     * subclasses inside this activity extend it. updateDrawState skips super, so the link gets
     * only this fixed color and underline.
     */
    public static class MyUrlSpan extends ClickableSpan {
        private MyUrlSpan() {
        }

        @Override
        public void onClick(@NonNull View widget) {
            ViewClickTracker.trackClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            int color = Color.parseColor("#587FAF");
            ds.setColor(color);
            ds.setUnderlineText(true);
        }
    }


}
