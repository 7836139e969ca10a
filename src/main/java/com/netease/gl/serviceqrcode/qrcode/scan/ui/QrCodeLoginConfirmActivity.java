/*
 * Shows a confirmation screen for a pending QR-code login, listing the account, scan time, product
 * and location, and sends the confirmation when the login button is tapped. onCreate reads the
 * intent extras into fields, validates and displays them, subscribes to two LiveData streams of
 * QrCodeViewModel, and requests product configuration. updateProductView stores the matching
 * config in mViewModel.mGameId and mQrCodeConfig, which later drive the risk-address check and
 * post-login routing. Network work runs in Rx observables registered with addDisposable, whose
 * consumers update views or navigate. Subclasses adjust behavior through the hooks
 * needQueryMkeyCoexistStatus, needCheckLoginFreqAddress, getUrsList and getQrcodeMultiLoginData.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.entity.QrCodeLoginInfoResult;
import com.netease.gl.mkey.helper.IMkeyAPIHelper;
import com.netease.gl.mkey.helper.IMkeyDefaultViewModel;
import com.netease.gl.mkey.util.BdIdMatchUtil;
import com.netease.gl.service.base.event.MkeyGuideAuthEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.gl.serviceqrcode.databinding.ActivityQrcodePcLoginConfirmBinding;
import com.netease.gl.serviceqrcode.qrcode.scan.QrCodeScanRouter;
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.QrCodeBusinessHelper;
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.QrCodeLoginInfoResultWrapper;
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.QrCodeViewModel;
import com.netease.gl.serviceqrcode.qrcode.utils.ViewUtils;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * addDisposable and showErrorDialog are inherited. The fields are protected so subclasses can
 * reuse the parsed launch arguments.
 */
public class QrCodeLoginConfirmActivity extends QrCodeBaseActivity {
    /**
     * Static patch redirect consulted by PatchProxy.proxy. Each method that calls the proxy
     * returns early, or returns the patched result, when the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ActivityQrcodePcLoginConfirmBinding mBinding;
    protected QrCodeViewModel mViewModel;
    protected String mUrs;
    protected String mUrsDisplayName;
    /**
     * Server-supplied details of the pending login. initView rejects the screen when this is null,
     * and its ip feeds the risk-address check.
     */
    protected QrCodeLoginInfoResult mQrCodeLoginInfo;
    protected String mToken;
    /**
     * Raw scanned code. It is sent with mToken to confirm the login, handed to the account picker
     * on status 1, and parsed for a square id after success.
     */
    protected String mQrCode;
    protected String mProduct;
    protected String mAppId;
    /**
     * Supplies the coexist-status LiveData that loadData observes.
     */
    private IMkeyDefaultViewModel mDefaultViewModel;
    /**
     * When true, a successful confirm ends in callbackNtesAuthLogin with code 0, and cancel or
     * back end in it with code 3, instead of routing within the app.
     */
    protected boolean mIsFromNtesLogin;

    /**
     * Packs every argument into one Bundle and launches this activity. The boolean is boxed as a
     * Byte only for the proxy argument array.
     */
    public static void start(Activity activity, String product, String qrCode, String token,
                             String urs, String urs_display_name, String uuid,
                             QrCodeLoginInfoResult qrcodeLoginInfo, boolean isFromNtesLogin) {
        if (PatchProxy.proxy(new Object[]{activity, product, qrCode, token,
                urs, urs_display_name, uuid, qrcodeLoginInfo, new Byte(isFromNtesLogin ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 118494,
                new Class[]{Activity.class, String.class, String.class, String.class,
                        String.class, String.class, String.class,
                        QrCodeLoginInfoResult.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, QrCodeLoginConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), token);
        bundle.putString(Util.d(""), qrCode);
        bundle.putString(Util.d(""), urs);
        // The login info travels as a Serializable, so initData casts getSerializableExtra back to
        // QrCodeLoginInfoResult.
        bundle.putSerializable(Util.d(""), qrcodeLoginInfo);
        bundle.putString(Util.d(""), urs_display_name);
        bundle.putString(Util.d(""), product);
        bundle.putString(Util.d(""), uuid);
        bundle.putBoolean(Util.d(""), isFromNtesLogin);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 118495,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // The binding must exist before the toolbar is set up and before any view lookup below.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_pc_login_confirm);

        ToolbarHelper.layoutTitleCenter(QrCodeLoginConfirmActivity.this, mBinding.toolbar, AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_login_confirmation));

        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 118519,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onBackPressed();
            }
        });

        // Both view models are created before initView and loadData, because those methods
        // register observers on them and issue queries through them.
        mDefaultViewModel = Sdks.compMKeySdk.getMKeyDefaultViewModel(this);
        mViewModel = new QrCodeViewModel(getApplication());

        // initView validates and displays the fields that initData reads, so initData must run
        // first.
        initData();
        initView();
        loadData();
    }

    /**
     * Hook read by loadData. Returning false in a subclass skips the coexist query, and
     * tvMkeySyncTip keeps its layout visibility.
     */
    public boolean needQueryMkeyCoexistStatus() {
        return true;
    }

    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118498,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!needQueryMkeyCoexistStatus()) {
            return;
        }
        // Registered with this activity as lifecycle owner. True shows tvMkeySyncTip, and false
        // hides it with GONE so it takes no space.
        mDefaultViewModel.getCoexistStatusLd().observe(this, (b) -> {
            if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 118517,
                    new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            mBinding.tvMkeySyncTip.setVisibility(b ? View.VISIBLE : View.GONE);
        });
        mDefaultViewModel.queryCoexistStatus();
    }

    /**
     * Copies the launch extras into fields without validation. A missing extra leaves its string
     * null and mIsFromNtesLogin false.
     */
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118496,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        mUrs = intent.getStringExtra(Util.d(""));
        mUrsDisplayName = intent.getStringExtra(Util.d(""));
        mQrCodeLoginInfo = (QrCodeLoginInfoResult) intent.getSerializableExtra(Util.d(""));
        mToken = intent.getStringExtra(Util.d(""));
        mQrCode = intent.getStringExtra(Util.d(""));
        mProduct = intent.getStringExtra(Util.d(""));
        mAppId = intent.getStringExtra(Util.d(""));
        mIsFromNtesLogin = intent.getBooleanExtra(Util.d(""), false);
    }

    /**
     * Finds the TextView by id and sets content parsed by Html.fromHtml, so markup inside content
     * is interpreted rather than shown literally.
     */
    private void setConfirmItem(int id, String content, boolean needTag) {
        if (PatchProxy.proxy(new Object[]{id, content, new Byte(needTag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 118503,
                new Class[]{int.class, String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = (TextView) findViewById(id);
        if (needTag) {
            // Masking with 0xffffff drops the alpha byte before formatting. For example,
            // 0xFF3366CC becomes 0x3366CC, so only the RGB part goes into the colored wrapper.
            String color = String.format(Util.d(""), getResources().getColor(R.color.qrcode_login_confirm_color) & 0xffffff);
            content = Util.d("") + color + Util.d("") + content + Util.d("");
        }
        textView.setText(Html.fromHtml(content));
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118497,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 检查账号信息和二维码信息,若不完整，则提示错误
        if (mQrCodeLoginInfo == null || TextUtils.isEmpty(mUrsDisplayName) || TextUtils.isEmpty(mQrCode)) {
            // Shows an error toast, then leaves through onBack. The return keeps null fields away
            // from the view setup below.
            ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
            onBack();
            return;
        }

        Time time = new Time();
        // The timestamp is taken as seconds and turned into the milliseconds Time.set expects. The
        // long literal keeps the product in long arithmetic, so 90 becomes 90000.
        time.set(mQrCodeLoginInfo.qrcodeTimestamp * 1000L);
        setConfirmItem(R.id.urs, mUrsDisplayName, false);
        // Formatted with the qrcode_month_day resource pattern in the default time zone of the new
        // Time.
        setConfirmItem(R.id.qrcode_time, time.format(getString(R.string.qrcode_month_day)), false);
        setConfirmItem(R.id.product, mQrCodeLoginInfo.product, false);
        setConfirmItem(R.id.location, mQrCodeLoginInfo.location, false);

        // Both buttons use OnUnShiveringClickListener, whose onUnShiveringClick callback forwards
        // to onClickLogin here and to onClickCancel below.
        findViewById(R.id.login).setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUnShiveringClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 118524,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onClickLogin();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUnShiveringClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 118525,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onClickCancel();
            }
        });

        // Each config map that arrives goes to updateProductView, which sets the game id and
        // config used later for routing.
        mViewModel.observeQrCodeConfig().observe(this, new Observer<Map<String, QrCodeViewModel.QrCodeConfig>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Map<String, QrCodeViewModel.QrCodeConfig> stringQrCodeConfigMap) {
                if (PatchProxy.proxy(new Object[]{stringQrCodeConfigMap}, this, changeQuickRedirect, false, 118526,
                        new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateProductView(stringQrCodeConfigMap);
            }
        });
        // Receives the answer to checkQrCodeCircleUrs from handleConfirmLoginSuccess. True with a
        // known squareId records the visit and opens the circle. True without config, or false,
        // returns to the origin page.
        mViewModel.observeQrCodeQrCodeUrsEnterCircle().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 118528,
                        new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (aBoolean) {
                    if (mViewModel.mQrCodeConfig == null || mViewModel.mQrCodeConfig.squareId == null) {
                        QrCodeScanRouter.getInstance().backToOriginPage(QrCodeLoginConfirmActivity.this);
                    } else {
                        QrCodeScanRouter.getInstance().saveLoginOpenCircleRecord(QrCodeLoginConfirmActivity.this, mViewModel.mGameId);
                        enterGoldLikeOpenCircle(mViewModel.mQrCodeConfig.squareId, mViewModel.mGameId);
                    }
                } else {
                    QrCodeScanRouter.getInstance().backToOriginPage(QrCodeLoginConfirmActivity.this);
                }
            }
        });

        // The query is issued only after both observers above are attached.
        mViewModel.queryQrCodeConfig();
    }

    public void updateProductView(Map<String, QrCodeViewModel.QrCodeConfig> stringQrCodeConfigMap) {
        if (PatchProxy.proxy(new Object[]{stringQrCodeConfigMap}, this, changeQuickRedirect, false, 118499,
                new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty map leaves the views and the view-model state unchanged, and so does an
        // empty mProduct.
        if (stringQrCodeConfigMap == null || stringQrCodeConfigMap.isEmpty()) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(mProduct)) {
                QrCodeViewModel.QrCodeConfig qrCodeConfig = stringQrCodeConfigMap.get(mProduct);

                // mGameId is set even when the map lacks the product. mQrCodeConfig then becomes
                // null, and the startup routing in handleConfirmLoginSuccess falls back to the
                // origin page.
                mViewModel.mGameId = mProduct;
                mViewModel.mQrCodeConfig = qrCodeConfig;

                String icon = qrCodeConfig != null ? qrCodeConfig.icon : "";
                // A missing product icon falls back to the entry under a fixed default key. If
                // that is absent too, the loader gets an empty path with the default placeholder
                // set.
                if (TextUtils.isEmpty(icon)) {
                    QrCodeViewModel.QrCodeConfig config = (stringQrCodeConfigMap.get(Util.d("")));
                    if (config != null) {
                        icon = config.icon;
                    }
                }

                GLImageLoader.build(this)
                        .displaySmallRoundImage(icon, 10)
                        .setPlaceHolder(R.drawable.ic_qrcode_product_default)
                        .into(mBinding.ivProduct);

                if (qrCodeConfig != null) {
                    QrCodeViewModel.QrcodeFreq qrcode_freq = qrCodeConfig.qrcode_freq;
                    if (qrcode_freq != null) {
                        // The risk check runs only when the config enables check_freq, supplies a
                        // non-empty risk_msg, and the subclass hook allows it.
                        if (qrcode_freq.check_freq && !TextUtils.isEmpty(qrcode_freq.risk_msg) && needCheckLoginFreqAddress()) {
                            checkLoginFreqAddress(qrCodeConfig.qrcode_freq.risk_msg, mProduct);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while applying the config is printed and swallowed, so the screen
            // stays open with whatever state was set before it.
            e.printStackTrace();
        }
    }

    /**
     * Subclass hook. Returning false disables the risk-address query in updateProductView.
     */
    public boolean needCheckLoginFreqAddress() {
        return true;
    }

    /**
     * Asks the key SDK, once per account from getUrsList, whether the login request's ip is risky
     * for the product. On a positive answer, tvTip shows riskMsg in the primary theme color.
     */
    private void checkLoginFreqAddress(String riskMsg, String product) {
        if (PatchProxy.proxy(new Object[]{riskMsg, product}, this, changeQuickRedirect, false, 118501,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        addDisposable(Rx2Creator.createObservable(new Callable<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118521,
                        new Class[0], Boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                boolean isRiskIp = false;
                IMkeyAPIHelper apiHelper = Sdks.compMKeySdk.newMkeyAPIHelper();
                // Stops at the first account whose call succeeds with data true. With two accounts
                // where the first call fails and the second reports true, two calls are made and
                // the result is true. An empty list yields false.
                for (String urs : getUrsList()) {
                    StInfo<Boolean> stInfo = apiHelper.checkLoginFreqAddress(
                            QrCodeLoginConfirmActivity.this,
                            urs,
                            mQrCodeLoginInfo.ip,
                            product
                    );
                    if (stInfo.success && stInfo.data) {
                        isRiskIp = true;
                        break;
                    }
                }
                return isRiskIp;
            }
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Boolean isRiskIp) throws Exception {
                if (PatchProxy.proxy(new Object[]{isRiskIp}, this, changeQuickRedirect, false, 118538,
                        new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Null-checks the boxed result. False leaves the existing tip text and color
                // untouched.
                if (isRiskIp != null && isRiskIp) {
                    mBinding.tvTip.setText(riskMsg);
                    mBinding.tvTip.setTextColor(ContextCompat.getColor(AppProfile.getContext(), R.color.themeColorPrimary));
                }
            }
        }, new Consumer<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Throwable throwable) throws Exception {
                // 查询失败时不提示
            }
        }));
    }

    /**
     * By default returns the page's single account, or an empty list when mUrs is null. Subclasses
     * can return several accounts for the risk check and for checkQrCodeCircleUrs.
     */
    public List<String> getUrsList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118508,
                new Class[0], List.class);
        if (result.isSupported) {
            return ((List<String>) result.result);
        }
        return null != mUrs ? Collections.singletonList(mUrs) : new ArrayList<>();
    }

    /**
     * Records the auth type, shows a loading dialog, then confirms with mUrs, mToken and mQrCode.
     * Both the success and the error consumer dismiss the dialog before anything else.
     */
    public void onClickLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118500,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 记录登录账号类型
        recordAccountType(AuthType.URS);

        DialogMaker.showLoadingDialog(this);
        addDisposable(Rx2Creator.createObservable(new Callable<StInfo<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public StInfo<String> call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118536,
                        new Class[0], StInfo.class);
                if (result.isSupported) {
                    return ((StInfo) result.result);
                }
                IMkeyAPIHelper apiHelper = Sdks.compMKeySdk.newMkeyAPIHelper();
                return apiHelper.qrCodeConfirmLogin(QrCodeLoginConfirmActivity.this, mUrs, mToken, mQrCode, "");
            }
        }).compose(Rx2Schedulers.observableNewThreadToMain()).subscribe(new Consumer<StInfo<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(StInfo<String> loginInfoStInfo) throws Exception {
                if (PatchProxy.proxy(new Object[]{loginInfoStInfo}, this, changeQuickRedirect, false, 118530,
                        new Class[]{StInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogMaker.dismissProgressDialog();
                // A successful response hands its data string to onConfirmLoginSuccess, which
                // toasts it when non-empty.
                if (loginInfoStInfo.success) {
                    onConfirmLoginSuccess(loginInfoStInfo.data);
                } else {
                    // Status 2 shows the expired-code alert, whose button returns to the scanner.
                    // Status 1 shows the server message and then opens QrCodeLoginPickUrsActivity
                    // with the code. Any other status goes to showErrorDialog with the server
                    // message.
                    if (loginInfoStInfo.st == 2L) {
                        final CommonDialog dialog = new CommonDialog(QrCodeLoginConfirmActivity.this);
                        dialog.buildAsAlerter(
                                AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_error_prompt),
                                AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_two_dimensional_code_expired__please_re_scan),
                                AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_determine),
                                new View.OnClickListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onClick(View v) {
                                        ViewClickTracker.trackClick(v);
                                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 118532,
                                                new Class[]{View.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        QrCodeScanRouter.getInstance().backToScan(QrCodeLoginConfirmActivity.this);
                                    }
                                }, false
                        );
                        dialog.show();
                    } else if (loginInfoStInfo.st == 1L) {
                        final CommonDialog dialog = new CommonDialog(QrCodeLoginConfirmActivity.this);
                        dialog.buildAsAlerter(
                                AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_error_prompt),
                                loginInfoStInfo.err_msg,
                                AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_determine),
                                new View.OnClickListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onClick(View v) {
                                        ViewClickTracker.trackClick(v);
                                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 118533,
                                                new Class[]{View.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        Intent intent = new Intent(QrCodeLoginConfirmActivity.this, QrCodeLoginPickUrsActivity.class);
                                        intent.putExtra(Util.d(""), mQrCode);
                                        // With FLAG_ACTIVITY_CLEAR_TOP, if a picker already sits
                                        // lower in the task, the activities above it, this one
                                        // included, are closed instead of a new copy being
                                        // stacked.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                }, false
                        );
                        dialog.show();
                    } else {
                        showErrorDialog(loginInfoStInfo.err_msg);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Throwable throwable) throws Exception {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 118534,
                        new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogMaker.dismissProgressDialog();
                // Failures thrown by the observable use the no-argument showErrorDialog, since
                // there is no server message to show.
                showErrorDialog();
            }
        }));
    }

    /**
     * Stores the raw value of the account type under a key built from a fixed prefix plus the
     * product. It is skipped when no HomeRepo is available.
     */
    public void recordAccountType(AuthType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 118506,
                new Class[]{AuthType.class}, Void.TYPE).isSupported) {
            return;
        }
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo != null) {
            String product = mProduct;
            // A null product becomes an empty suffix, because string concatenation would otherwise
            // append the four letters null to the key.
            if (product == null) {
                product = "";
            }
            homeRepo.updateSetting(Util.d("") + product, String.valueOf(type.getRaw()));
        }
    }

    /**
     * 多账号场景下返回用于授权的账号数据；默认返回 null，此时使用本页的账号信息。
     */
    public QrCodeLoginInfoResultWrapper getQrcodeMultiLoginData() {
        return null;
    }

    /**
     * Posts a client event and syncs game selection in every case. Non-empty text is toasted, and
     * routing then starts 500 ms later through the root view's postDelayed. Empty text routes at
     * once.
     */
    public void onConfirmLoginSuccess(String errMsg) {
        if (PatchProxy.proxy(new Object[]{errMsg}, this, changeQuickRedirect, false, 118504,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mViewModel.getClientEventRepo().postEvent(Util.d(""));
        trySyncGameSelect();
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.showToast(AppProfile.getContext(), errMsg);
            mBinding.getRoot().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118523,
                            new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    handleConfirmLoginSuccess();
                }
            }, 500L);
        } else {
            handleConfirmLoginSuccess();
        }
    }

    /**
     * Picks one destination after a confirmed login. Each matched branch returns, asynchronous
     * ones after subscribing, and anything unmatched ends at backToOriginPage.
     */
    public void handleConfirmLoginSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118505,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // External auth callers get result code 0 and skip every in-app route below.
        if (mIsFromNtesLogin) {
            Sdks.compMKeySdk.mkeyBusinessHelper().callbackNtesAuthLogin(this, 0, true);
            return;
        }
        // Outside startup, and with no remembered server square id, a square id parsed from the QR
        // code opens that game circle directly. An empty parse falls through.
        if (TextUtils.isEmpty(Sdks.serviceIMSdk.getLastServerSquareId()) &&
                !Sdks.compMKeySdk.mkeyStartUpHelper().getsIsInStartUp()) {
            String squareId = QrCodeBusinessHelper.getSquareIdFromQrCode(mQrCode);
            if (!TextUtils.isEmpty(squareId)) {
                Sdks.compFeedSdk.openGameCircle(QrCodeLoginConfirmActivity.this, squareId);
                return;
            }
        }

        if (Sdks.compMKeySdk.mkeyStartUpHelper().getsIsInStartUp()) {
            // 查看上次打开时间
            Long lastOpenTime = Sdks.serviceCacheSdk.getMKeyConfig().
                    getLongBlock(Util.d(""), 0L);
            // A stored time of 0 counts as no record. A record from the same day as now returns to
            // the origin page.
            if (lastOpenTime != null && lastOpenTime != 0 && TimeUtil.isSameDay(lastOpenTime, System.currentTimeMillis())) {
                QrCodeScanRouter.getInstance().backToOriginPage(QrCodeLoginConfirmActivity.this);
                return;
            }
            // Game id, config, circle settings and square id must all be present. Otherwise
            // control falls through to backToOriginPage, as it also does when redirect_circle is
            // false.
            if (mViewModel.mGameId != null && mViewModel.mQrCodeConfig != null && mViewModel.mQrCodeConfig.qrcode_login_circle != null && mViewModel.mQrCodeConfig.squareId != null) {
                QrCodeViewModel.RedirectCircleConfig redirectCircleConfig = mViewModel.mQrCodeConfig.qrcode_login_circle;
                if (redirectCircleConfig.redirect_circle) {
                    // A global config opens the circle directly. Otherwise the configured bdids
                    // are compared with those queried from the key SDK.
                    if (redirectCircleConfig.global) {
                        QrCodeScanRouter.getInstance().saveLoginOpenCircleRecord(QrCodeLoginConfirmActivity.this, mViewModel.mGameId);
                        enterGoldLikeOpenCircle(mViewModel.mQrCodeConfig.squareId, mViewModel.mGameId);
                        return;
                    } else {
                        List<String> bdids = redirectCircleConfig.bdids;
                        if (bdids != null && !bdids.isEmpty()) {
                            // A bdid match opens the circle. A mismatch or a query error asks the
                            // server through checkQrCodeCircleUrs, whose answer arrives at the
                            // observer set up in initView.
                            addDisposable(Sdks.compMKeySdk.getMkeyGlHelper().queryBdIds(QrCodeLoginConfirmActivity.this)
                                    .compose(Rx2Schedulers.observableIoToMain()).subscribe(strings -> {
                                        if (PatchProxy.proxy(new Object[]{bdids, strings}, this, changeQuickRedirect, false, 118516,
                                                new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        if (BdIdMatchUtil.isMatched(bdids, strings)) {
                                            QrCodeScanRouter.getInstance().saveLoginOpenCircleRecord(QrCodeLoginConfirmActivity.this, mViewModel.mGameId);
                                            enterGoldLikeOpenCircle(mViewModel.mQrCodeConfig.squareId, mViewModel.mGameId);
                                        } else {
                                            mViewModel.checkQrCodeCircleUrs(getUrsList(), mViewModel.mGameId);
                                        }
                                    }, throwable -> {
                                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 118515,
                                                new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        mViewModel.checkQrCodeCircleUrs(getUrsList(), mViewModel.mGameId);
                                    }));
                            // Returns while the query is pending; the subscriber and error handler
                            // finish the routing.
                            return;
                        }

                    }

                    // A non-global config with no bdids also defers to the server account check.
                    mViewModel.checkQrCodeCircleUrs(getUrsList(), mViewModel.mGameId);
                    return;
                }
            }
        }
        QrCodeScanRouter.getInstance().backToOriginPage(QrCodeLoginConfirmActivity.this);
    }

    /**
     * An empty square id returns to the origin page, and a logged-in user enters the circle
     * directly. Otherwise the auto-register query chooses between the welcome flow and entering
     * the circle, and a query error enters the circle.
     */
    private void enterGoldLikeOpenCircle(String squareId, String gameId) {
        if (PatchProxy.proxy(new Object[]{squareId, gameId}, this, changeQuickRedirect, false, 118507,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(squareId)) {
            QrCodeScanRouter.getInstance().backToOriginPage(QrCodeLoginConfirmActivity.this);
            return;
        }
        if (RepoHelper.isLogined()) {
            QrCodeScanRouter.getInstance().enterGoldLikeOpenCircle(QrCodeLoginConfirmActivity.this, squareId);
            return;
        }
        addDisposable(Sdks.compMKeySdk.getMkeyGlHelper().queryAutoRegisterDs(QrCodeLoginConfirmActivity.this, gameId)
                .compose(Rx2Schedulers.observableIoToMain()).subscribe(b -> {
                    if (PatchProxy.proxy(new Object[]{squareId, gameId, b}, this, changeQuickRedirect, false, 118514,
                            new Class[]{String.class, String.class, Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // 需要自动注册
                    if (b) {
                        // A multi-account wrapper from a subclass supplies urs, token and app id
                        // for the guide event. With the default null, this page's mUrs, mToken and
                        // mAppId are used.
                        QrCodeLoginInfoResultWrapper wrapper = getQrcodeMultiLoginData();
                        String tab = Util.d("");
                        if (wrapper != null) {
                            Sdks.compMKeySdk.getMkeyRouter().startWelcomeActivityWithSquareEvent(QrCodeLoginConfirmActivity.this, Sdks.compMKeySdk.mkeyStartUpHelper().getsIsInStartUp(), squareId,
                                    new MkeyGuideAuthEvent(squareId, wrapper.urs, wrapper.token, wrapper.appId, gameId), tab);
                        } else {
                            Sdks.compMKeySdk.getMkeyRouter().startWelcomeActivityWithSquareEvent(QrCodeLoginConfirmActivity.this, Sdks.compMKeySdk.mkeyStartUpHelper().getsIsInStartUp(), squareId,
                                    new MkeyGuideAuthEvent(squareId, mUrs, mToken, mAppId, gameId), tab);
                        }
                    } else {
                        QrCodeScanRouter.getInstance().enterGoldLikeOpenCircle(QrCodeLoginConfirmActivity.this, squareId);
                    }
                }, e -> {
                    if (PatchProxy.proxy(new Object[]{squareId, e}, this, changeQuickRedirect, false, 118513,
                            new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    QrCodeScanRouter.getInstance().enterGoldLikeOpenCircle(QrCodeLoginConfirmActivity.this, squareId);
                }));
    }

    /**
     * Like onBack, this reports code 3 to external auth callers. Otherwise it returns to the
     * origin page rather than to the scanner.
     */
    public void onClickCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118502,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mIsFromNtesLogin) {
            Sdks.compMKeySdk.mkeyBusinessHelper().callbackNtesAuthLogin(this, 3, true);
        } else {
            QrCodeScanRouter.getInstance().backToOriginPage(QrCodeLoginConfirmActivity.this);
        }
    }

    /**
     * Shared by the toolbar navigation, the system back key, the home menu item and the
     * invalid-data exit in initView.
     */
    public void onBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118509,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mIsFromNtesLogin) {
            Sdks.compMKeySdk.mkeyBusinessHelper().callbackNtesAuthLogin(this, 3, true);
        } else {
            QrCodeScanRouter.getInstance().backToScan(QrCodeLoginConfirmActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118510,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onBackPressed is not called here, so onBack alone decides where back leads.
        onBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 118511,
                new Class[]{MenuItem.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result);
        }
        final int id = item.getItemId();
        // The home item is consumed by returning true. Other items go to the superclass.
        if (id == android.R.id.home) {
            onBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Syncs only while the key is activated. mGameId is passed as is and is still null if no
     * config for a product has arrived.
     */
    public void trySyncGameSelect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118512,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 在密钥已激活的情况下同步游戏选择状态
        if (Sdks.compMKeySdk.mkeyManager().isKeyActivation()) {
            Sdks.compMKeySdk.syncGameSelect(mViewModel.mGameId);
        }
    }

    /**
     * Short string constants, one per launch argument name.
     */
    public static final class Args {

        public static final String URS_DISPLAY_NAME = "1";
        public static final String QRCODE_LOGIN_INFO = "2";
        public static final String TOKEN = "3";
        public static final String QR_CODE = "4";
        public static final String URS = "5";
        public static final String UUID = "6";
        public static final String QR_CODE_PRODUCT = "7";
        public static final String APP_ID = "8";
    }

}
