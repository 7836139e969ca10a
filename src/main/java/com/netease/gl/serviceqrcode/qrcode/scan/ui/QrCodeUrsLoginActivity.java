/*
 * Shows a confirmation screen for a scanned login QR code and runs its authorization. initExtras
 * reads the code from the launching Intent and parses it as a URI to get a product value and its
 * AppConfigEntity, accepting it only when the URI host matches an expected action and a config
 * exists. initView fills the product icon, the tip text, an optional account switcher and the
 * action button from that config, and the button starts the parent's authQrCode. The parent
 * reports outcomes through onAuthSuccess, onAuthFailed, onQrCodeExpire and onTokenInvalid. Two
 * failure paths open account screens whose results come back in onActivityResult, which refreshes
 * mAuthEntity from the auth repository and retries authorization.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.gl.serviceqrcode.qrcode.log.QrCodeUrsLoginParam;
import com.netease.gl.serviceqrcode.qrcode.scan.config.UrsLoginConfigHelper;
import com.netease.gl.serviceqrcode.qrcode.utils.ViewUtils;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * 二维码登录页面（根据不同应用以及配置信息展示不同的UI）
 */
public class QrCodeUrsLoginActivity extends QrCodeUrsLoginVM {
    /**
     * The three request codes only matter in onActivityResult, where REQ_ADD_ACCOUNT and
     * REQ_LOGIN_TOKEN share one branch that reloads the recent account and retries authorization.
     */
    private static final int REQ_SELECT_ACCOUNT = 1000;  // 切换账号请求码
    private static final int REQ_ADD_ACCOUNT = 1001; // 重新添加账号请求码
    private static final int REQ_LOGIN_TOKEN = 1002; // 重新获取登录token请求码
    /**
     * Every method first calls PatchProxy.proxy with this hook; when a patch supports the method,
     * its result is returned and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getAuthEntity fills this lazily from the logged-in entity, and updateAccountView replaces it
     * after the user switches or re-adds an account.
     */
    private AuthEntity mAuthEntity; // 选定的账号
    public static final String EXTRA_QR_CODE = "extra_qr_code";
    /**
     * Once this is non-empty, initQrCode keeps it and does not read the Intent again.
     */
    protected String mQrCode; // 页面展示的二维码，是从外部传进来的
    private String mProduct; // 产品码,剥离于二维码
    private AppConfigEntity mConfig;// 接口配置

    /**
     * Created in initExtras; getAuthEntity and onActivityResult dereference it, so they rely on
     * initExtras having run first.
     */
    private DefaultViewModel mViewModel;

    /**
     * Cached by getUrl after the first successful parse.
     */
    private String mUrl;

    /**
     * Assigned in initView; showAccountView writes into both views, so it must not run before
     * initView.
     */
    private TextView mAccountTv;
    private ImageView mAvatarIv;

    /**
     * 获取产品码信息
     */
    private String getProductIdForLog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119081, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Stays empty until initExtras has set both the config and the product.
        if (mConfig == null || TextUtils.isEmpty(mProduct)) {
            return "";
        }
        String appIcon = TextUtils.isEmpty(mConfig.icon) ? "" : mConfig.icon;
        String appValue = TextUtils.isEmpty(mConfig.value) ? "" : mConfig.value;
        // Missing icon or value become empty strings, so both separators always appear; for
        // example product "p", no icon and value "v" give "p", separator, nothing, separator, "v".
        return mProduct + Util.d("") + appIcon + Util.d("") + appValue;
    }

    /**
     * @desc 初始化二维码,来源于Intent
     */
    private void initQrCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the Intent only while no code is held, so getQrCode and initExtras can both call
        // this safely in either order.
        if (!TextUtils.isEmpty(mQrCode)) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            mQrCode = intent.getStringExtra(Util.d(""));
        }
    }

    private void showAccountView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119066, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AuthEntity entity = getAuthEntity();
        // With no account, the avatar and account views keep whatever they showed before.
        if (entity != null) {
            GLImageLoader.build(this).displayAvatar(entity.getIcon()).into(mAvatarIv);
            mAccountTv.setText(entity.getAccount());
        }
    }

    /**
     * @param context     上下文对象
     * @param qrCode      校验需使用的二维码
     * @param requestCode 请求码
     * @desc 启动该页面
     */
    public static void start(Context context, String qrCode, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, qrCode, new Integer(requestCode)}, null, changeQuickRedirect, true, 119062, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, QrCodeUrsLoginActivity.class);
        intent.putExtra(Util.d(""), qrCode);
        // Only an Activity caller gets a result back; any other Context starts the screen plainly
        // and requestCode is ignored.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * @desc 打开重新获取登录token的页面
     * @returns void
     */
    private void startAddAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AuthEntity entity = getAuthEntity();
        Intent intent = new Intent();
        // The target screen is resolved from a class name string at run time, not from a class
        // reference.
        intent.setComponent(new ComponentName(this,Util.d("")));
        // Passes the current account so the user re-verifies that same account, plus a boolean
        // flag set to false.
        intent.putExtra(Util.d(""), entity);
        intent.putExtra(Util.d(""), false);
        // The result arrives in onActivityResult, which reloads the recent account and calls
        // authQrCode again.
        startActivityForResult(intent, REQ_LOGIN_TOKEN);
    }

    /**
     * @desc 打开选择账号页面
     * @returns void
     */
    private void switchAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The account SDK supplies the selection screen; its chosen account returns under
        // REQ_SELECT_ACCOUNT.
        Intent intent = new Intent(this, Sdks.serviceAccountSdk.ui().getSelectAccountActivityClass());
        startActivityForResult(intent, REQ_SELECT_ACCOUNT);
    }

    /**
     * @desc 更新UI显示的账号
     * @param: [authEntity]
     * @returns void
     */
    private void updateAccountView(AuthEntity authEntity){
        if (PatchProxy.proxy(new Object[]{authEntity}, this, changeQuickRedirect, false, 119074, new Class[]{AuthEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result is ignored, so the account already shown stays selected.
        if(authEntity == null){
            return;
        }
        mAuthEntity = authEntity;
        showAccountView();
    }

    @Override
    public String getQrCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119075, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Makes sure the Intent has been read even if this runs before initExtras.
        initQrCode();
        return mQrCode;
    }

    /**
     * @returns boolean
     * @desc 解析二维码相关产品信息
     */
    @Override
    public boolean initExtras() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119064, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The view model is built on the application context taken from GLAppProfile.
        Application application = (Application) GLAppProfile.getContext();
        mViewModel = new DefaultViewModel(application);
        initQrCode();
        // An empty or missing code rejects the page at once.
        if (TextUtils.isEmpty(mQrCode)) {
            return false;
        }
        try {
            // The URI host is treated as the action, and a query parameter gives the product used
            // to look up the config.
            Uri uri = Uri.parse(mQrCode);
            if (uri != null) {
                String action = uri.getHost();
                mProduct = uri.getQueryParameter(Util.d(""));
                mConfig = UrsLoginConfigHelper.INSTANCE.getConfig(mProduct);
                // Both checks must pass; for example, a matching host with an unknown product
                // gives a null config and returns false.
                if (TextUtils.equals(action, Util.d("")) && mConfig != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 初始化页面UI
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar back arrow just closes the page.
        toolbar.setNavigationOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 119083, new Class[]{View.class}, Void.TYPE).isSupported) {
                finish();
            }
        });
        ImageView productIv = (ImageView) findViewById(R.id.iv_product);
        TextView tipTv = (TextView) findViewById(R.id.tv_tip);
        LinearLayout switchAccountLayout = (LinearLayout) findViewById(R.id.layout_switch_account);
        TextView loginButton = findViewById(R.id.btn_login);
        mAvatarIv = findViewById(R.id.iv_avatar);
        mAccountTv = findViewById(R.id.tv_account);
        // Without a config the views keep their layout defaults, but the login and cancel
        // listeners below are still attached.
        if (mConfig != null) {
            GLImageLoader.build(productIv)
                    .displayImage(mConfig.icon)
                    .setPlaceHolder(R.drawable.ic_qrcode_gl_login).into(productIv);
            if (!TextUtils.isEmpty(mConfig.value)) {
                tipTv.setVisibility(View.VISIBLE);
                tipTv.setText(mConfig.value);
            } else {
                tipTv.setVisibility(View.GONE);
            }
            // The account row is shown only when the config allows switching, and is filled with
            // the current account right away.
            if (UrsLoginConfigHelper.INSTANCE.isSupportSwitchAccount(mConfig)) {
                switchAccountLayout.setVisibility(View.VISIBLE);
                showAccountView();
                switchAccountLayout.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
                    @Override
                    public void onUnShiveringClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 119087, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Logs the click with this page's id before opening the account selection
                        // screen.
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                                Util.d(""), PageUtils.findPageId(QrCodeUrsLoginActivity.this));
                        switchAccount();
                    }
                });
            } else {
                switchAccountLayout.setVisibility(View.GONE);
            }
            // The button text comes from the config, so different products show different actions.
            loginButton.setText(UrsLoginConfigHelper.INSTANCE.getActionText(mConfig));
        }
        loginButton.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
                public void onUnShiveringClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 119088, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                        Util.d(""), PageUtils.findPageId(QrCodeUrsLoginActivity.this));
                // Login starts the parent's authorization, whose outcome comes back through the
                // callbacks below.
                QrCodeUrsLoginActivity.this.authQrCode();
            }
        });
        TextView cancel = (TextView) findViewById(R.id.btn_cancel);
        // Cancel logs an event with the page id and then closes the page without authorizing.
        cancel.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 119082, new Class[]{View.class}, Void.TYPE).isSupported) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                        Util.d(""), PageUtils.findPageId(QrCodeUrsLoginActivity.this));
                QrCodeUrsLoginActivity.this.finish();
            }
        });
    }

    /**
     * @desc 构建页面相关的PageInfo
     * @returns com.netease.gl.glbase.log.page.core.PageViewInfo
     */
    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119079, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }
        // The product id is empty if mConfig is not yet set; updatePageInfo recomputes it later.
        return new PageViewInfo(
                new QrCodeUrsLoginParam(Util.d(""), getProductIdForLog()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 119063, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates directly to the parent with no extra setup here.
        super.onCreate(bundle);
    }

    /**
     * @desc 二维码过期回调，提示重新扫码并关闭页面
     * @returns void
     */
    @Override
    public void onQrCodeExpire(int code, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), errorMessage}, this, changeQuickRedirect, false, 119077, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The toast uses the application context, so it is not tied to this Activity, which
        // finishes right after.
        String toast = AppProfile.getContext().getString(R.string.qrcode_qrcode_expire_please_rescan);
        ToastUtil.showToast(AppProfile.getContext(), toast);
        finish();
    }

    /**
     * @desc token失效回调
     * @returns void
     */
    @Override
    public void onTokenInvalid() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tells the user the account needs re-verifying, then opens the re-login screen for the
        // same account.
        ToastUtil.showToast(AppProfile.getContext(),
                AppProfile.getContext().getString(R.string.qrcode_mobile_game_login_activity_account_information_has_expired__please_re_verify_it_));
        startAddAccount();
    }
    /**
     * @desc 授权失败后提示
     * @param: code
     * @returns void
     */
    @Override
    public void onAuthFailed(int code){
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 119073, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AuthEntity authEntity = getAuthEntity();
        // Handled here only when switching is supported, the code is 400 and an account exists;
        // for example, code 401 or a missing account goes to the parent's default handling.
        if(!UrsLoginConfigHelper.INSTANCE.isSupportSwitchAccount(mConfig) ||code != 400 || authEntity == null){
            super.onAuthFailed(code);
            return;
        }
        ToastUtil.showToast(AppProfile.getContext(),
                AppProfile.getContext().getString(R.string.qrcode_mobile_game_login_activity_account_information_has_expired__please_re_verify_it_));
        Intent intent = new Intent();
        // Opens the same screen as startAddAccount with the failing account, but without the
        // boolean extra, and uses REQ_ADD_ACCOUNT.
        intent.setComponent(new ComponentName(this,Util.d("")));
        intent.putExtra(Util.d(""),authEntity);
        startActivityForResult(intent, REQ_ADD_ACCOUNT);
    }

    /**
     * @desc 授权成功后提示
     * @returns void
     */
    @Override
    public void onAuthSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The success text comes from the config and is shown before the parent's success
        // handling.
        ToastUtil.showToast(AppProfile.getContext(), UrsLoginConfigHelper.INSTANCE.getActionSuccessToast(mConfig));
        super.onAuthSuccess();
    }

    /**
     * @desc 需要重新登录，返回的Account可能是当前账号，也可能是其他账号
     * @param: [requestCode, resultCode, data]
     * @returns void
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 119072, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parent handles the result first; cancelled results and unknown request codes do
        // nothing more here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SELECT_ACCOUNT && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            AuthEntity authEntity = data.getParcelableExtra(Util.d(""));
            if (authEntity == null) {
                return;
            }
            // Looks the account up again by name, so the view shows the repository's stored entity
            // rather than the one passed back in the Intent.
            LiveData<AuthEntity> result = mViewModel.getAuthRepo().getAccountByAccountName(authEntity.getAccount());
            // The observer removes itself on the first value, so it runs once and is not left
            // registered after the page closes.
            result.observeForever(new Observer<AuthEntity>() {
                @Override
                public void onChanged(AuthEntity authEntity) {
                    if (PatchProxy.proxy(new Object[]{authEntity}, this, changeQuickRedirect, false, 119089, new Class[]{AuthEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    result.removeObserver(this);
                    // A lookup that finds nothing keeps the current account.
                    if(authEntity != null){
                        updateAccountView(authEntity);
                    }
                }
            });
        }else if((requestCode == REQ_ADD_ACCOUNT || requestCode == REQ_LOGIN_TOKEN) && resultCode == RESULT_OK){
            //再次获取当前最近使用的账号看是否合适
            LiveData<AuthEntity> result = mViewModel.getAuthRepo().getRecentAccount();
            result.observeForever(new Observer<AuthEntity>() {
                @Override
                public void onChanged(AuthEntity authEntity) {
                    if (PatchProxy.proxy(new Object[]{authEntity}, this, changeQuickRedirect, false, 119091, new Class[]{AuthEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Detaches on the first value, so the retry below happens only once per
                    // result.
                    result.removeObserver(this);
                    // A null recent account is ignored by updateAccountView, yet authorization is
                    // still retried with whatever getAuthEntity returns.
                    updateAccountView(authEntity);
                    //如果之前是因为登录token无效，也就是需要使用指定账号进行授权登录，则更换账号后直接登录
                    QrCodeUrsLoginActivity.super.authQrCode();
                }
            });
        }
    }

    /**
     * @returns com.netease.gl.serviceaccount.db.entity.AuthEntity
     * @desc 获取当前展示的账号实体
     */
    @Override
    public AuthEntity getAuthEntity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119076, new Class[0], AuthEntity.class);
        if (proxyResult.isSupported) {
            return (AuthEntity) proxyResult.result;
        }
        // A null logged-in entity is not cached, so the next call queries the repository again.
        if (mAuthEntity == null) {
            AuthEntity loggedInEntity = mViewModel.getAuthRepo().getLoggedInEntity();
            mAuthEntity = loggedInEntity;
        }
        return mAuthEntity;
    }

    /**
     * @return java.lang.String
     * @desc 从二维码中解析URL
     */
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119078, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Parses only while nothing is cached; a successful value is reused on later calls.
        if (TextUtils.isEmpty(mUrl)) {
            try {
                // If mQrCode is null or unparsable, the exception is logged and the cached value,
                // possibly null, is returned unchanged.
                mUrl = Uri.parse(mQrCode).getQueryParameter(Util.d(""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mUrl;
    }

    /**
     * @desc 更新页面的PageInfo
     * @returns void
     */
    @Override
    public void updatePageInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PageViewInfo pageViewInfo = getSinglePageInfo();
        // Changes nothing unless page info exists and carries a QrCodeUrsLoginParam; its product
        // id is then recomputed from the current config.
        if (pageViewInfo != null) {
            Param param = pageViewInfo.param;
            if (param instanceof QrCodeUrsLoginParam) {
                ((QrCodeUrsLoginParam) param).productId = getProductIdForLog();
            }
        }
    }
}
