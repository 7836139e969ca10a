/*
 * Shows a retry screen after an identity check fails, and returns a result code to the screen that
 * launched it. The static startForResult overloads pack title, tip, remaining count, verify code
 * and action fields into the intent; onCreate then runs parseExtra before initView, which reads
 * those fields. mVerifyCode picks the branch everywhere: it fills in the default action text,
 * decides which of the two buttons show, and sets the result codes in onBackPressed and goAction.
 * Clicks are logged through IDSDKLogUtils with a status string from getStatusData.
 */
package com.netease.gl.glidentify.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.netease.gl.glidentify.R;
import com.netease.gl.glidentify.http.HttpConstant;
import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.gl.glidentify.utils.IDSDKLogUtils;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class VerifyAccountRetryActivity extends LogActivity {
    public static final String TITLE = "title";
    public static final String TIPS = "tips";
    public static final String REMAIN_COUNT = "remainCount";

    public static final String VERIFY_CODE = "verifyCode";
    public static final String ACTION_CONTENT = "actionContent";
    public static final String ACTION_URL = "actionUrl";
    public static final String ACTION_ENABLE = "actionEnable";

    /**
     * Equal to Integer.MIN_VALUE; marks an int extra that was never supplied.
     */
    public static final int INT_UN_INITIALIZED = -2147483648;
    public static final int COUNT_EMPTY = 0;

    protected TextView mFirstTv;
    protected TextView mSecondTv;

    private String mTitle;
    private String mTip;
    /**
     * Stays INT_UN_INITIALIZED when absent, which hides the remaining-count line in initView.
     */
    private int mRemainCount;
    private String mActionContent;
    private String mActionUrl;

    /**
     * Codes 921, 922 and 923, -999, and anything below -1000 each select a different branch in the
     * predicates below.
     */
    private int mVerifyCode;
    /**
     * When false, the action button is hidden in every branch of setBtnView.
     */
    private boolean actionEnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gl_identify_verify_account_retry);
        parseExtra();
        initView();
    }

    /**
     * Must run before initView, because initView reads every field filled here, including the
     * defaulted action text and URL.
     */
    public void parseExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = getIntent().getStringExtra(Util.d(""));
            mTip = getIntent().getStringExtra(Util.d(""));
            // Int extras fall back to INT_UN_INITIALIZED. Since that value is below -1000, a
            // missing verify code makes isClientErrorPre true.
            mRemainCount = intent.getIntExtra(Util.d(""), INT_UN_INITIALIZED);
            mVerifyCode = intent.getIntExtra(Util.d(""), INT_UN_INITIALIZED);
            mActionContent = intent.getStringExtra(Util.d(""));
            mActionUrl = intent.getStringExtra(Util.d(""));
            actionEnable = intent.getBooleanExtra(Util.d(""), false);
            // An empty action text gets one of two string resources. Customer service is chosen
            // for the inconsistent, suspicion, risk and client-error codes; the appeal text is
            // chosen otherwise.
            if (TextUtils.isEmpty(mActionContent)) {
                if (isInconsistent() || isSuspicion() || isUserRiskBehavior() || isClientErrorPre()) {
                    mActionContent = getString(R.string.go_to_customer_service);
                } else {
                    mActionContent = getString(R.string.go_to_verify_appeal);
                }
            }
            // A missing or empty URL falls back to HttpConstant.getAppealUrl, so goAction always
            // has a URL to return.
            if (TextUtils.isEmpty(mActionUrl)) {
                mActionUrl = HttpConstant.getAppealUrl();
            }
        }
    }

    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mFirstTv = findViewById(R.id.tv_first);
        mFirstTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFirst();
            }
        });
        mSecondTv = findViewById(R.id.tv_second);
        mSecondTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button only ever shows the action, so it logs the appeal guide before
                // forwarding.
                IDSDKLogUtils.logAppealGuide(getStatusData());
                onClickSecond();
            }
        });
        if (!TextUtils.isEmpty(mTitle)) {
            ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        }
        if (!TextUtils.isEmpty(mTip)) {
            ((TextView) findViewById(R.id.tv_tips)).setText(mTip);
        }
        final TextView holderCount = findViewById(R.id.tv_remain_count_tip);
        if (mRemainCount == INT_UN_INITIALIZED) {
            holderCount.setVisibility(View.GONE);
        } else {
            holderCount.setVisibility(View.VISIBLE);
            // For example, with a count of 3, replace is "3" plus the Util.d suffix. indexOf finds
            // its first place in the formatted tip, and that span alone is recoloured.
            String replace = mRemainCount + Util.d("");
            String result = getString(R.string.remain_count_tip, replace);
            int start = result.indexOf(replace);
            SpannableString spannableString = new SpannableString(result);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gl_identify_textColorEmphasize)), start, start + replace.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holderCount.setText(spannableString);
        }

        // For the inconsistent code, the back button shows only while chances remain. At zero, the
        // first button carries the action instead.
        if (isInconsistent()) {
            //身份证和虚拟姓名不一致
            setBtnView(mRemainCount > COUNT_EMPTY, R.color.white, R.drawable.sh_gl_identify_common_btn, mActionContent, getResources().getString(R.string.go_back_input_id));
        } else if (isSuspicion() || isUserRiskBehavior() || isClientDefaultRealNameNotMatch() || isClientErrorPre()) {
            //可疑用户 或者 风险用户 或者 客户端默认姓名和当前姓名不一致
            setBtnView(
                    false,
                    0,
                    0,
                    mActionContent,
                    ""
            );
        } else {
            // The default branch keeps both buttons: the first goes back, and the second uses the
            // grey white-style look for the action.
            setBtnView(
                    true,
                    R.color.gl_identify_666666,
                    R.drawable.sh_gl_identify_white_btn,
                    mActionContent,
                    getResources().getString(R.string.go_back_input_id)
            );
        }
    }

    private boolean isClientDefaultRealNameNotMatch() {
        return mVerifyCode == -999;
    }

    private boolean isInconsistent() {
        return mVerifyCode == 921;
    }

    private boolean isSuspicion() {
        return mVerifyCode == 922;
    }

    private boolean isUserRiskBehavior() {
        return mVerifyCode == 923;
    }

    /**
     * Below -1000 the code holds a server code offset by -1000, which onBackPressed and goAction
     * unpack.
     */
    private boolean isClientErrorPre() {
        return mVerifyCode < -1000;
    }

    /**
     * The first button always gets white text on the common background. When showBackTextView is
     * true, the first button takes backText and the second shows nextText, but only if
     * actionEnable is set. Otherwise the second button is hidden, and the first shows nextText or
     * is hidden too. Colour and background ids are used only on the first path, so zero is passed
     * when that path is not taken. Resource errors are caught and printed.
     */
    private void setBtnView(boolean showBackTextView, int backTextColor, int backBg, String nextText, String backText) {
        try {
            mFirstTv.setVisibility(View.VISIBLE);
            mFirstTv.setTextColor(getResources().getColor(R.color.white));
            mFirstTv.setBackground(getResources().getDrawable(R.drawable.sh_gl_identify_common_btn));
            if (showBackTextView) {
                if (actionEnable) {
                    mSecondTv.setVisibility(View.VISIBLE);
                    mSecondTv.setTextColor(getResources().getColor(backTextColor));
                    mSecondTv.setBackground(getResources().getDrawable(backBg));
                    mSecondTv.setText(nextText);
                } else {
                    mSecondTv.setVisibility(View.INVISIBLE);
                }
                mFirstTv.setText(backText);
            } else {
                mSecondTv.setVisibility(View.INVISIBLE);
                if (actionEnable) {
                    mFirstTv.setText(nextText);
                } else {
                    mFirstTv.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cases that match no branch set no result here, so the caller gets RESULT_CANCELED. The
     * inconsistent code gives 11 only when the count is exactly zero.
     */
    @Override
    public void onBackPressed() {
        if (isClientErrorPre()) {
            // For example, mVerifyCode -1921 gives 921, which maps to 11, while -1500 gives 500,
            // which maps to 14. An unset code, Integer.MIN_VALUE, gives 2147482648, which also
            // maps to 14.
            setResult(getIdentifyResultCode(-1000 - mVerifyCode));
        } else if (isSuspicion()) {
            setResult(12);
        } else if (isInconsistent() && mRemainCount == COUNT_EMPTY) {
            //身份证和虚拟姓名不一致且使用机会为0
            setResult(11);
        } else if (isUserRiskBehavior()) {
            //命中风险行为
            setResult(13);
        }
        super.onBackPressed();
    }

    /**
     * This matches setBtnView: whenever the first button shows the action text, a click runs
     * goAction; otherwise it acts as back and logs the back-to-input event first.
     */
    public void onClickFirst() {
        if ((isInconsistent() && mRemainCount <= COUNT_EMPTY) || isSuspicion() || isUserRiskBehavior() || isClientDefaultRealNameNotMatch() || isClientErrorPre()) {
            goAction();
        } else {
            IDSDKLogUtils.logBackImport(getStatusData());
            onBackPressed();
        }
    }

    public void onClickSecond() {
        goAction();
    }

    /**
     * Any value other than 921, 922 or 923 maps to 14.
     */
    public int getIdentifyResultCode(int verifyCode) {
        int identifyResultCode;
        switch (verifyCode) {
            case 921:
                identifyResultCode = 11;
                break;
            case 922:
                identifyResultCode = 12;
                break;
            case 923:
                identifyResultCode = 13;
                break;
            default:
                identifyResultCode = 14;
                break;
        }
        return identifyResultCode;
    }

    /**
     * Returns the action URL to the caller as a one-entry map serialized to JSON inside an intent
     * extra, then closes the screen. The branch order matches onBackPressed, so the client-error
     * check comes first.
     */
    public void goAction() {
        IDSDKLogUtils.logAppealGuide(getStatusData());
        Intent data = new Intent();
        Map<String, Object> map = new HashMap<>();
        map.put(Util.d(""), mActionUrl);
        data.putExtra(Util.d(""), JsonOrgUtils.map2JsonString(map));
        if (isClientErrorPre()) {
            setResult(getIdentifyResultCode(-1000 - mVerifyCode), data);
        } else if (isSuspicion()) {
            //命中可疑行为
            setResult(12, data);
        } else if (isInconsistent() && mRemainCount == COUNT_EMPTY) {
            //身份证和虚拟姓名不一致且使用机会为0
            setResult(11, data);
        } else if (isUserRiskBehavior()) {
            //命中风险行为
            setResult(13, data);
        } else {
            // Only this fallback result carries no intent data, so the caller gets no URL in this
            // case.
            setResult(7);
        }
        finish();
    }

    /**
     * The order matters only for logging. The client-error and -999 codes fall through to the last
     * string.
     */
    private String getStatusData() {
        if (isInconsistent()) {
            return Util.d("");
        } else if (isSuspicion()) {
            return Util.d("");
        } else if (isUserRiskBehavior()) {
            return Util.d("");
        } else {
            return Util.d("");
        }
    }

    /**
     * Passes INT_UN_INITIALIZED as the verify code, so the launched screen takes the client-error
     * branch.
     */
    public static void startForResult(Activity activity, String title, String tip, int remainCount, String actionContent, String actionUrl, boolean actionEnable, int requestCode) {
        startForResult(activity, title, tip, remainCount, INT_UN_INITIALIZED, actionContent, actionUrl, actionEnable, requestCode);
    }

    /**
     * Every other overload ends here. Keys written here must match the reads in parseExtra.
     */
    public static void startForResult(Activity activity, String title, String tip, int remainCount, int verifyCode, String actionContent, String actionUrl, boolean actionEnable, int requestCode) {
        Intent intent = new Intent(activity, VerifyAccountRetryActivity.class);
        intent.putExtra(Util.d(""), title);
        intent.putExtra(Util.d(""), tip);
        intent.putExtra(Util.d(""), remainCount);
        intent.putExtra(Util.d(""), verifyCode);
        intent.putExtra(Util.d(""), actionContent);
        intent.putExtra(Util.d(""), actionUrl);
        intent.putExtra(Util.d(""), actionEnable);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, String tip, int remainCount, int verifyCode, String actionContent, String actionUrl, boolean actionEnable, int requestCode) {
        startForResult(activity, "", tip, remainCount, verifyCode, actionContent, actionUrl, actionEnable, requestCode);
    }

    public static void startForResult(Activity activity, String tip, int remainCount, String actionContent, String actionUrl, boolean actionEnable, int requestCode) {
        startForResult(activity, "", tip, remainCount, actionContent, actionUrl, actionEnable, requestCode);
    }

    /**
     * Leaves action text and URL empty and disables the action, so parseExtra supplies defaults
     * but setBtnView hides the action button.
     */
    public static void startForResult(Activity activity, String tip, int remainCount, int requestCode) {
        startForResult(activity, "", tip, remainCount, "", "", false, requestCode);
    }

    /**
     * Adds the current status to the inherited pageParams map before the base class returns it.
     */
    @Override
    public Map<String, Object> getPageParams() {
        pageParams.put(Util.d(""), getStatusData());
        return super.getPageParams();
    }

    @Override
    public String getPageKey() {
        return Util.d("");
    }
}
