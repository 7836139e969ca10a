/*
 * Shows the result screen after an account check and reports the user's choice to the caller as an
 * activity result code. startForResult packs an adult flag and an optional tip into the intent,
 * and onCreate reads them back into isAdult and mTip. Those two fields decide the tip text,
 * whether the second button is visible and which code is returned. Backing out returns 2 or 6, and
 * the second button returns 7. Each method begins with a PatchProxy check and returns early when a
 * patch reports the call as supported.
 */
package com.netease.gl.glidentify.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.R;
import com.netease.gl.glidentify.constant.BusinessType;
import com.netease.gl.glidentify.dialog.CommonDialog;
import com.netease.gl.glidentify.utils.GLIdentifyProfile;
import com.netease.gl.glidentify.utils.IDSDKLogUtils;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.Map;

public class VerifyAccountSuccessActivity extends LogActivity {


    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result has
     * isSupported set, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String EXTRA_IS_ADULT = "EXTRA_IS_ADULT";
    public static final String EXTRA_TIPS = "tips";
    /**
     * Defaults to false, so a missing intent or extra counts as not adult and selects result code
     * 6 on back.
     */
    private boolean isAdult = false;
    private String mTip;

    private TextView tvFirst;
    private TextView tvSecond;
    private TextView tvTips;

    /**
     * The caller receives the outcome in onActivityResult under requestCode: 2 or 6 from back
     * navigation, or 7 from the second button.
     */
    public static void startForResult(Activity activity, boolean isAdult, String tips, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isAdult ? (byte) 1 : (byte) 0), tips, new Integer(requestCode)}, null, changeQuickRedirect, true, 75650, new Class[]{Activity.class, Boolean.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, VerifyAccountSuccessActivity.class);
        intent.putExtra(Util.d(""), isAdult);
        intent.putExtra(Util.d(""), tips);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public String getPageKey() {
        return Util.d("");
    }

    @Override
    public Map<String, Object> getPageParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75653, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // The entry is added to the inherited pageParams before super reads it, so the returned
        // map carries a value chosen by isAdult.
        pageParams.put(Util.d(""), isAdult ? Util.d("") : Util.d(""));
        return super.getPageParams();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75652, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: isAdult true returns 2 and false returns 6; the code is set before handing off
        // to super so it is in place when the screen closes.
        setResult(isAdult ? 2 : 6);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 75651, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gl_identify_verify_account_success);

        // Extras are read only when an intent exists; otherwise isAdult stays false and mTip stays
        // null.
        if (getIntent() != null) {
            isAdult = getIntent().getBooleanExtra(Util.d(""), false);
            mTip = getIntent().getStringExtra(Util.d(""));
        }

        tvFirst = findViewById(R.id.tv_first);
        tvSecond = findViewById(R.id.tv_second);
        tvTips = findViewById(R.id.tv_tips);

        // The top back icon takes the same path as the system back key, so it also sets result 2
        // or 6.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 75654, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onBackPressed();
            }
        });

        tvFirst.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 75655, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Adults get a confirmation dialog before leaving; everyone else is logged and
                // sent back at once with result 6.
                if (isAdult) {
                    IDSDKLogUtils.logBackAccountBox();
                    IDSDKLogUtils.logAuthFinish(Util.d(""));
                    CommonDialog commonDialog = new CommonDialog(VerifyAccountSuccessActivity.this);
                    commonDialog.setContent(Util.d(""));
                    commonDialog.setLeftAction(Util.d(""), new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.track(v);
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 75656, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            IDSDKLogUtils.logFinishPopup();
                            onBackPressed();
                        }
                    });
                    // With both flags off, the dialog stays open until its left action is tapped,
                    // so leaving always goes through onBackPressed and returns result 2.
                    commonDialog.setCancelable(false);
                    commonDialog.setCanceledOnTouchOutside(false);
                    commonDialog.show();
                } else {
                    IDSDKLogUtils.logAuthFinish(Util.d(""));
                    onBackPressed();
                }
            }
        });

        tvSecond.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 75657, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                IDSDKLogUtils.logAppeal(Util.d(""));
                // Sets 7 and finishes directly, bypassing the 2-or-6 choice in onBackPressed.
                setResult(7);
                finish();
            }
        });

        // INVISIBLE rather than GONE, so the hidden second button keeps its place in the layout.
        if (isAdult || GLIdentifyProfile.getBusinessType() == BusinessType.LOGIN_LIMIT) {
            tvTips.setText(Util.d(""));
            tvSecond.setVisibility(View.INVISIBLE);
        }

        // A non-empty caller tip always wins. Without one, a non-adult gets a default text that
        // replaces the text set just above for the login-limit case. Example: isAdult false,
        // LOGIN_LIMIT and an empty tip leave the second button hidden but show the non-adult text.
        // isAdult true with no tip keeps the text from the previous block.
        if (!TextUtils.isEmpty(mTip)) {
            tvTips.setText(mTip);
        } else if (!isAdult) {
            tvTips.setText(Util.d(""));
        }
    }
}
