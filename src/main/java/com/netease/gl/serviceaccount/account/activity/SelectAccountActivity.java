/*
 * Hosts a SelectAccountFragment in a screen that slides up from the bottom on open and leaves
 * through the top on finish. startForResult puts a PageExtras object into an intent and starts the
 * screen from an Activity or a Fragment. onCreate reads that object together with a guide tip and
 * a password-login flag, builds the fragment from the flag and the extras, and then shows a
 * confirm-only dialog if the guide tip is non-empty. PageExtras is the serializable carrier for
 * the page title, tip, login-tag type, filtering and action options.
 */
package com.netease.gl.serviceaccount.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.fragment.SelectAccountFragment;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenAccountManagePage;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class SelectAccountActivity extends GLActivity {

    public static final String GUIDE_TIP = "guide_tip";

    public static final String NEED_MOBILE_PWD_LOGIN = "need_mobile_pwd_login";
    public static final String RESULT_ACCOUNT = "result_account";//返回指定account

    public static final String PAGE_EXTRAS = "pageExtras";

    private String mGuideTips;
    public static final int INT_DEFAULT = -1000;
    public static final int INT_UNINITIALIZED = -1;
    public static final int LOGIN_TAG_TYPE_DEFAULT = 0;

    public static final int ACTION_TYPE_SELECT_LOGIN = 0;
    public static final int ACTION_TYPE_SELECT_LOGIN_WHEN_LOGOUT = 1;
    public static final int ACTION_TYPE_SELECT = 2;

    private boolean mNeedMobilePwdLogin;
    private PageExtras mPageExtras;

    /**
     * Serializable so the whole object travels as a single intent extra; the fixed
     * serialVersionUID keeps a serialized copy readable after the class changes.
     */
    public static class PageExtras implements Serializable {
        private static final long serialVersionUID = -8409057228836436704L;
        public int validAccountType;//有效账号类型
        public String title;//标题
        public String tip;//提示
        public int loginTagType;//已登录账号提示类型
        public boolean hideInvalidType;//是否隐藏无效类型
        public boolean toggleLoginAccount;//是否切换账号
        public int actionType;
        public boolean isLimitAbroadMobile;
        public String mAbroadMobileLimitTip;//境外手机号限制提示

        /**
         * Copies only five fields from the request; a null request leaves everything unchanged.
         * validAccountType, actionType and the abroad-mobile fields must be set directly or
         * through the two setters below.
         */
        public void setExtras(RequestOpenAccountManagePage requestOpenAccountManagePage) {
            if (requestOpenAccountManagePage != null) {
                this.title = requestOpenAccountManagePage.title;
                this.tip = requestOpenAccountManagePage.tip;
                this.loginTagType = requestOpenAccountManagePage.loginedTipType;
                this.hideInvalidType = requestOpenAccountManagePage.hideInvalidType;
                this.toggleLoginAccount = requestOpenAccountManagePage.toggleLoginAccount;
            }
        }

        public void setLimitAbroadMobile(boolean isLimitAbroadMobile) {
            this.isLimitAbroadMobile = isLimitAbroadMobile;
        }

        public void setAbroadMobileLimitTip(String tip) {
            this.mAbroadMobileLimitTip = tip;
        }
    }
    
    /**
     * A null or unsupported caller returns before any intent is built. A null pageExtras is still
     * put, and initExtra then leaves mPageExtras null because instanceof fails on null.
     */
    public static void startForResult(Object obj, PageExtras pageExtras, int requestCode) {
        if (obj == null) return;
        Intent starter = null;
        if (obj instanceof Activity) {
            starter = new Intent((Activity) obj, SelectAccountActivity.class);
        } else if (obj instanceof Fragment) {
            starter = new Intent(((Fragment) obj).getContext(), SelectAccountActivity.class);
        } else {
            return;
        }
        starter.putExtra(Util.d(""), pageExtras);
        if (obj instanceof Activity) {
            ((Activity) obj).startActivityForResult(starter, requestCode);
        } else if (obj instanceof Fragment) {
            ((Fragment) obj).startActivityForResult(starter, requestCode);
        }
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slide-up animation is set right after super.onCreate so it applies to this screen's
        // entry.
        overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);

        setContentView(R.layout.activity_select_account);

        initExtra();
        init();
    }

    @Override
    public void finish() {
        super.finish();
        try {
            // The exit animation is set after super.finish; any exception here is printed rather
            // than rethrown, so finishing still completes.
            overridePendingTransition(0, R.anim.activity_exit_from_top);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any progress dialog left open through DialogMaker when the screen is destroyed.
        DialogMaker.dismissProgressDialog();
    }

    private void initExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            mGuideTips = intent.getStringExtra(Util.d(""));
            // Defaults to true when the launcher did not send the flag, as startForResult above
            // does not.
            mNeedMobilePwdLogin = intent.getBooleanExtra(Util.d(""), true);

            Serializable serializableExtra = intent.getSerializableExtra(Util.d(""));
            // The instanceof check covers a missing extra or one of another type; in either case
            // mPageExtras stays null and that null is passed to the fragment.
            if (serializableExtra instanceof PageExtras) {
                mPageExtras = (PageExtras) serializableExtra;
            }
        }
    }

    private void init() {
        // The fragment is placed first, so the guide dialog opens over the loaded content.
        initFragment();
        if (!TextUtils.isEmpty(mGuideTips)) {
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setContent(mGuideTips);
            // The dialog has a single confirm action with no listener, so confirming triggers
            // nothing beyond the dialog's own handling.
            commonDialog.setLeftAction(R.string.confirm, null);
            commonDialog.show();
        }
    }

    private void initFragment() {
        SelectAccountFragment selectAccountFragment = SelectAccountFragment.newInstance(mNeedMobilePwdLogin, mPageExtras);
        // replace swaps out whatever is in the container instead of stacking fragments.
        // commitAllowingStateLoss commits even after state has been saved, where a plain commit
        // would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, selectAccountFragment).commitAllowingStateLoss();
    }

}
