package com.netease.mkey.migrate;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.mkey.migrate.IMigrateHelper;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.EKeyBaseInitActivity;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.databinding.ActivityMigrateBinding;
import com.netease.mkey.widget.UpgradeProgressDialog;
import com.netease.ps.widget.ViewUtils;

import tracking.ViewClickTracker;

public class MigrateActivity extends EKeyBaseInitActivity {
    private ActivityMigrateBinding mBinding;

    private String mToken;
    private String mBlurredMobileNum;


    /**
     * Returns the calling app's signature MD5 from Utils, or an empty string when there is no
     * calling activity or package. getCallingActivity is non-null only when this activity was
     * started for a result, so a plain startActivity launch always fails the signature check.
     */
    private String getApkSign() {
        ComponentName component = getCallingActivity();
        if (component != null) {
            String callingPkg = component.getPackageName();
            if (!TextUtils.isEmpty(callingPkg)) {
                return Utils.getAppSignatureMD5(this, callingPkg);
            }
        }
        return "";
    }

    /**
     * Fills mToken and mBlurredMobileNum from the launch link and returns true only when the
     * caller signature matches and both values are non-empty. Parameter names are the hex form of
     * "token" and "blurredMobileNum"; each value is hex that is unhexlified and turned into a
     * String with the platform default charset.
     */
    private boolean initExtraData() {
        // Only accept requests from a caller signed with the expected certificate.
        if (!TextUtils.equals(getApkSign(), "0df0c516e0509800df8e9435580e4799")) {
            return false;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        // Any link other than scheme gl with host migrate is rejected.
        if (TextUtils.equals(uri.getScheme(), "gl")
                && TextUtils.equals(uri.getHost(), "migrate")) {
            String token = uri.getQueryParameter(Utils.hexlify("token".getBytes()));
            if (token != null && !TextUtils.isEmpty(token)) {
                mToken = new String(Utils.unhexlify(token));
            }
            // A missing parameter leaves the field null, which isEmpty also treats as failure.
            if (TextUtils.isEmpty(mToken)) {
                return false;
            }
            String mobileNum = uri.getQueryParameter(Utils.hexlify("blurredMobileNum".getBytes()));
            if (mobileNum != null && !TextUtils.isEmpty(mobileNum)) {
                mBlurredMobileNum = new String(Utils.unhexlify(mobileNum));
            }
            if (TextUtils.isEmpty(mBlurredMobileNum)) {
                return false;
            }

            return true;

        }
        return false;
    }

    private void initPageManager() {
        Sdks.serviceLogSdk.serviceHelper().initPageManager();
    }

    private void initView() {
        // The tip text inserts the masked mobile number between fixed text segments.
        String mobileTip = "\u60a8\u7684\u624b\u673a\u53f7" + mBlurredMobileNum + "\u5bf9\u5e94\u5c06\u519b\u4ee4\u5e8f\u5217\u53f7\u3001\u7ed1\u5b9a\u8d26\u53f7\u5c06\u77ac\u95f4\u8fc1\u79fb\u81f3\u7f51\u6613\u5927\u795e\uff0c\u514d\u9664\u7e41\u7410" + "\u9a8c\u8bc1" +
                "\uff01\u5347\u7ea7\u540e\u672c\u5c06\u519b\u4ee4" + "\u529f\u80fd\u5931\u6548\u65e0\u6cd5" + "\u4f7f\u7528" + "\uff0c\u8bf7\u786e\u8ba4" + "\uff01";
        mBinding.tvMigrateTip.setText(mobileTip);
        // Cancel goes through onBackPressed, so it ends with result code 2, the same as the back
        // key.
        mBinding.tvCancel.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                onBackPressed();
            }
        });
        mBinding.tvMigrateConfirm.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                clickToMigrate();
            }
        });
    }

    /**
     * Records the confirm click with the current page id, then migrates only when MkeyManager
     * reports the key is not yet activated; otherwise the activated dialog ends the flow with code
     * 3.
     */
    private void clickToMigrate() {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_mkey_active_page_confirm", "page_id", PageUtils.findPageId(this));
        if (!MkeyManager.instance().isKeyActivation()) {
            migrate();
        } else {
            showMkeyActivatedDialog();
        }
    }

    /**
     * Shows a new progress dialog on every call, retries included, and passes the token with an
     * empty second argument. Each callback waits for scheduledDismiss to complete before acting,
     * so alerts, toasts and results appear only after the dialog is gone; true is passed only from
     * onSuccess.
     */
    private void migrate() {
        UpgradeProgressDialog dialog = new UpgradeProgressDialog();
        dialog.show(getSupportFragmentManager(), "migrate");

        MigrateHelper.getInstance().migrate(this, mToken, "", new IMigrateHelper.MigrateCallback() {
            @Override
            public void onFailed(final long code, final String msg) {
                dialog.scheduledDismiss(false, new UpgradeProgressDialog.Listener() {
                    @Override
                    public void onCompleted() {
                        // Failure code 65537 shows a one-button alert that ends with result code
                        // 5. Any other code only toasts msg and leaves the activity open, so the
                        // user can press confirm again.
                        if (code == 65537L) {
                            showAlerter("\u6b64\u5c06\u519b\u4ee4\u5df2\u5931\u6548\uff0c\u65e0\u9700\u5347\u7ea7\uff0c\u8bf7\u4e0b\u8f7d\"\u7f51\u6613\u5927\u795e\"\u5728\u3010\u6211\u3011\u4e0b\u542f\u7528\u5c06\u519b\u4ee4\u670d\u52a1", "\u786e\u5b9a", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewClickTracker.trackClick(v);
                                    response(5, "\u624b\u673a\u5c06\u519b\u4ee4\u5df2\u5931\u6548");
                                }
                            });
                        } else {
                            ToastUtil.showToast(AppProfile.getContext(), msg);
                        }
                    }
                });
            }

            @Override
            public void onRetry(final String info) {
                dialog.scheduledDismiss(false, new UpgradeProgressDialog.Listener() {
                    @Override
                    public void onCompleted() {
                        // The retry alert's cancel button ends with code 2, while its retry button
                        // calls migrate again, which opens a fresh progress dialog.
                        showAlerter(info, AppProfile.getContext().getString(R.string.compmkey_migrate_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                response(2, "\u7528\u6237\u53d6\u6d88");
                            }
                        }
                                , AppProfile.getContext().getString(R.string.compmkey_migrate_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewClickTracker.trackClick(v);
                                migrate();
                            }
                        }, false);

                    }
                });

            }

            @Override
            public void onSuccess(final String info) {
                dialog.scheduledDismiss(true, new UpgradeProgressDialog.Listener() {
                    @Override
                    public void onCompleted() {
                        ToastUtil.showToast(AppProfile.getContext(), info);
                        // Finishing with code 0 happens 800 ms after the toast is shown. The
                        // Handler is bound to the looper of the thread that runs onCompleted.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                response(0, "\u540c\u6b65\u6570\u636e\u6210\u529f");
                            }
                        }, 800);
                    }
                });
            }
        });
    }

    private void showMkeyActivatedDialog() {
        showAlerter(getString(R.string.compmkey_mkey_has_been_enabled_no_need_to_upgrade), getString(R.string.compmkey_confirmation), false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        response(3, "\u5927\u795e\u5c06\u519b\u4ee4\u529f\u80fd\u5df2\u542f\u7528");
                    }
                });
    }


    /**
     * Runs after initExtraData, so with a non-null bundle the saved token value replaces the one
     * just parsed from the link. The masked number is not saved and is always read from the intent
     * again.
     */
    private void restoreInstanceState(Bundle state) {
        if (state != null) {
            mToken = state.getString("token");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page manager is initialised before the layout is set and before any validation, so
        // it runs even when the activity finishes immediately.
        initPageManager();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_migrate);
        // Invalid launch data finishes at once with code 1; the binding is already set, but
        // initView is skipped.
        if (!initExtraData()) {
            response(1, "\u53c2\u6570\u65e0\u6548");
        } else {
            restoreInstanceState(savedInstanceState);
            initView();
        }
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the token is persisted; restoreInstanceState reads it back under the same key.
        outState.putString("token", mToken);
    }

    @Override
    protected boolean launchPatternShowForget() {
        return false;
    }

    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new NullParams("65"));
    }

    private void onBack() {
        response(2, "\u7528\u6237\u53d6\u6d88");
    }

    /**
     * Back never calls super, so pressing back always finishes through response with code 2, as
     * does the toolbar home item below.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Every outcome, including cancel and failure, is returned as result -1, which equals
     * Activity.RESULT_OK, so the caller tells outcomes apart only by the code extra: 0 success, 1
     * invalid input, 2 cancel, 3 already activated, 5 failure code 65537. Extra keys are the hex
     * form of salt, code and info, like the hex parameter names read from the link. finish follows
     * immediately.
     */
    private void response(int code, String info) {
        Intent intent = new Intent();
        intent.putExtra(Utils.hexlify("salt".getBytes()), "SALT_PLACEHOLDER");
        intent.putExtra(Utils.hexlify("code".getBytes()), code);
        intent.putExtra(Utils.hexlify("info".getBytes()), info);
        setResult(-1, intent);
        finish();
    }


}
