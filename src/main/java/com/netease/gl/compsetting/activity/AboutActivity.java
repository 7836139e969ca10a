package com.netease.gl.compsetting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compsetting.Sdks;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.constant.UserAgreementUrls;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.setting.R;
import com.netease.gl.setting.databinding.ActivityAboutBinding;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Relies on getDefaultViewModel, addDispose and buildPageInfo from GLActivity; none of them is
 * defined here.
 */
public class AboutActivity extends GLActivity {
    public static final String ICP_URL = "https://beian.miit.gov.cn/";
    public static final String LOGOUT_URL = "";
    public static final String TEST_LOGOUT_URL = "https://act.dev.example/17cfb911dbf014cd/?wvFullScreen=true";

    // Robust hotfix entry; every method defers to a loaded patch first
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in initView; every init method and every later callback reads it, so nothing that
     * touches the views may run before initView.
     */
    private ActivityAboutBinding mBinding;
    /**
     * The update dialog currently on screen, or null. handleVersionClick ignores taps while it is
     * showing, and a dismiss listener or onDestroy clears it.
     */
    private SafeAppCompatDialog dialogUpdate = null;
    /**
     * The latest update config. It stays null until initUpdateConfig or refreshUpdate delivers
     * one, and checkShowDialogUpdate returns early while it is null.
     */
    private AppConfigEntity mAppConfigEntity;
    /**
     * The first element of the pair from getUpdateConfigWithKey. It stays 0 until that pair
     * arrives, so checkShowDialogUpdate would take the normal-dialog branch.
     */
    private int mUpdateConfigType;
    /**
     * Created lazily on the first version-row tap; holds the isApkDownloaded subscriptions that
     * onDestroy disposes.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Opens this screen through an explicit intent; context must be non-null.
     */
    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 70234,
                new Class[]{Context.class}, void.class).isSupported) {
            return;
        }

        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 70235,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }

        // super.onCreate runs before initView so the GLActivity setup is done before the content
        // view is replaced.
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70236, new Class[0], void.class).isSupported) {
            return;
        }

        // Inflates the layout and keeps the binding; every call below reads mBinding, so this must
        // stay first.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_about);

        initTitle();

        initVersionInfo();

        initCopyright();

        initToolbar();

        initAutoDownloadSwitch();

        // Starts the asynchronous config load, so mAppConfigEntity can still be null when the user
        // first taps the version row.
        initUpdateConfig();

        initVersionClickListener();

        initLogoffSection();

        initAgreementLinks();

        initICPInfo();

        hotfixTest();

        checkRemoteFilePick();
    }

    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70237, new Class[0], void.class).isSupported) {
            return;
        }

        // R.string.about takes the short app name as its single format argument.
        mBinding.tvTitle.setText(getString(R.string.about, Sdks.getServiceBaseSdk().productHelper().getAppNameShort()));
    }

    private void initVersionInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70238, new Class[0], void.class).isSupported) {
            return;
        }

        // The same composed string is later tested by hotfixTest's endsWith check on tvVersion.
        String versionStr = buildVersionString();
        mBinding.tvVersion.setText(versionStr);
    }

    /**
     * Concatenates the short app name, the version name from AppUtils and a suffix picked by build
     * type, with no separator added here. Test builds go through appendTestVersionInfo, all others
     * through appendReleaseVersionInfo.
     */
    private String buildVersionString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70239,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Sdks.getServiceBaseSdk().productHelper().getAppNameShort());
        stringBuilder.append(AppUtils.getAppVersionName(this));

        if (Sdks.getServiceBaseSdk().buildConfigHelper().isTest()) {
            appendTestVersionInfo(stringBuilder);
        } else {
            appendReleaseVersionInfo(stringBuilder);
        }

        return stringBuilder.toString();
    }

    private void appendTestVersionInfo(StringBuilder stringBuilder) {
        if (PatchProxy.proxy(new Object[]{stringBuilder}, this, changeQuickRedirect, false, 70240,
                new Class[]{StringBuilder.class}, void.class).isSupported) {
            return;
        }

        stringBuilder.append(Util.d(""));
        // tvBuild is made visible only on this path; the release path leaves it as the layout
        // defines it.
        mBinding.tvBuild.setVisibility(View.VISIBLE);
        mBinding.tvBuild.setText(Util.d(""));
    }

    private void appendReleaseVersionInfo(StringBuilder stringBuilder) {
        if (PatchProxy.proxy(new Object[]{stringBuilder}, this, changeQuickRedirect, false, 70241,
                new Class[]{StringBuilder.class}, void.class).isSupported) {
            return;
        }

        stringBuilder.append(Util.d(""));
        // substring(26) keeps only the characters from index 26 on, so that source string must be
        // at least 26 characters long or substring throws.
        stringBuilder.append(Util.d("").substring(26));
    }

    private void appendDebugVersionInfo(StringBuilder stringBuilder) {
        if (PatchProxy.proxy(new Object[]{stringBuilder}, this, changeQuickRedirect, false, 70242,
                new Class[]{StringBuilder.class}, void.class).isSupported) {
            return;
        }

        String affix = Util.d("");
        stringBuilder.append(affix);

        String channel = Sdks.getServiceBaseSdk().channelGetterHelper().getChannel(this);

        stringBuilder.append(channel);
        stringBuilder.append(affix);
        stringBuilder.append(Util.d(""));
    }

    private void initCopyright() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70243, new Class[0], void.class).isSupported) {
            return;
        }

        String currentYear = resolveCopyrightYear();
        mBinding.copyright.setText(Util.d("") + currentYear + Util.d(""));
    }

    private String resolveCopyrightYear() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70244,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Returns a fixed string rather than reading the system clock.
        return Util.d("");
    }

    private void initToolbar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70245, new Class[0], void.class).isSupported) {
            return;
        }

        mBinding.toolbar.setNavigationOnClickListener(v -> {
            // The click is tracked before the patch check, so it is counted even when a patch
            // takes over the handler body; every listener in this class follows the same order.
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 70275,
                    new Class[]{View.class}, void.class).isSupported)
                return;

            finish();
        });
    }

    private void initAutoDownloadSwitch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70246, new Class[0], void.class).isSupported) {
            return;
        }

        // Reads the stored value of the auto-download setting from the home repo of the default
        // view model.
        String autoDownloadStatusStr = getDefaultViewModel().getHomeRepo()
                .querySettingBlock(Util.d(""));

        boolean isAutoDownloadOn;
        // A missing entry means the setting was never written, so the switch defaults to on.
        if (autoDownloadStatusStr == null) {
            isAutoDownloadOn = true;
        } else {
            // Any stored value other than the one compared here counts as on.
            isAutoDownloadOn = !autoDownloadStatusStr.equals(Util.d(""));
        }

        // setChecked runs before the listener is attached, so restoring the saved state neither
        // writes it back nor counts as a click.
        mBinding.cbAutoDownload.setChecked(isAutoDownloadOn);
        mBinding.cbAutoDownload.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ViewClickTracker.trackClick(buttonView);
            // The boolean is boxed as a Byte of 1 or 0 because PatchProxy takes an Object array;
            // the Class array still declares boolean.class.
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 70274, new Class[]{CompoundButton.class, boolean.class},
                    void.class).isSupported)
                return;

            // Each toggle is stored at once. The value written for off must equal the one compared
            // against in the check above, or the switch would read back as on.
            getDefaultViewModel().getHomeRepo().updateSetting(Util.d(""), isChecked ? Util.d("") : Util.d(""));
        });
    }

    private void initUpdateConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70253, new Class[0], void.class).isSupported) {
            return;
        }

        // getUpdateConfigWithKey runs on an IO scheduler, and the result is handled on the main
        // thread, where the views may be touched.
        addDispose(Rx2Creator.createObservable(Sdks.getServiceUpdateSdk()::getUpdateConfigWithKey)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(pair -> {
                    if (PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 70264,
                            new Class[]{Pair.class}, void.class).isSupported) {
                        return;
                    }

                    // The first element is the type that checkShowDialogUpdate later compares; the
                    // second is the config that every later update check uses.
                    mUpdateConfigType = pair.first;
                    mAppConfigEntity = pair.second;
                    // Shows exactly one of the two labels, depending on whether the update SDK
                    // finds a newer version in this config.
                    if (Sdks.getServiceUpdateSdk().checkHasNewVersion(this, mAppConfigEntity)) {
                        mBinding.tvNewVersion.setVisibility(View.VISIBLE);
                        mBinding.tvNoNewVersion.setVisibility(View.GONE);
                    } else {
                        mBinding.tvNewVersion.setVisibility(View.GONE);
                        mBinding.tvNoNewVersion.setVisibility(View.VISIBLE);
                    }
                }));
    }

    private void initVersionClickListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70247, new Class[0], void.class).isSupported) {
            return;
        }

        mBinding.rlVersion.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 70273,
                    new Class[]{View.class}, void.class).isSupported)
                return;

            // The whole version row leads to the update flow; tapping only the version text is
            // handled by hotfixTest's listener.
            handleVersionClick();
        });
    }

    private void initLogoffSection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70250, new Class[0], void.class).isSupported) {
            return;
        }

        // The label takes the short app name as its format argument.
        mBinding.tvLogoff.setText(getString(R.string.logoff_gl_account, Sdks.getServiceBaseSdk().productHelper().getAppNameShort()));
        mBinding.layoutLogoff.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 70271,
                    new Class[]{View.class}, void.class).isSupported)
                return;

            // The log-off page differs between test and release builds.
            String logoffUrl = Sdks.getServiceBaseSdk().buildConfigHelper().isTest() == true ? Util.d("") : Util.d("");
            Sdks.getServiceH5().webLaunchUtil().launch(this, logoffUrl);
            // Logs the tap together with the id of the current page, found through PageUtils.
            Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(
                    Util.d(""),
                    Util.d(""),
                    PageUtils.findPageId(this)
            );
        });
    }

    private void initAgreementLinks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70251, new Class[0], void.class).isSupported) {
            return;
        }

        // Uses the full app name, not the short one; the two lambdas below capture it, which is
        // why it appears in their patch arguments.
        String appName = Sdks.getServiceBaseSdk().productHelper().getAppName();

        // The titles for the convention and algorithm links embed the app name; the web page title
        // is formatted separately on each tap.
        mBinding.convention.setText(getString(R.string.convention_with_title, appName));
        mBinding.convention.setOnClickListener(
                v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{appName, v}, this, changeQuickRedirect, false, 70270,
                            new Class[]{String.class, View.class}, void.class).isSupported) return;
                    String title = getString(R.string.user_convention, appName);
                    Sdks.getServiceH5().webLaunchUtil().launch(this, UserAgreementUrls.getUserConventionUrl(), title);
                }
        );

        mBinding.algorithm.setText(getString(R.string.algorithm_with_title, appName));
        mBinding.algorithm.setOnClickListener(
                v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{appName, v}, this, changeQuickRedirect, false, 70269,
                            new Class[]{String.class, View.class}, void.class).isSupported) return;
                    String title = getString(R.string.algorithm, appName);
                    Sdks.getServiceH5().webLaunchUtil().launch(this, UserAgreementUrls.getAlgorithmUrl(), title);
                }
        );


        // third, agreement and legal keep the text from the layout; only their click targets and
        // web titles are set here.
        mBinding.third.setOnClickListener(
                v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 70268,
                            new Class[]{View.class}, void.class).isSupported) return;
                    String title = getString(R.string.third_sdk_title);
                    Sdks.getServiceH5().webLaunchUtil().launch(this, UserAgreementUrls.getThirdSdkIntroUrl(), title);
                }
        );

        mBinding.agreement.setOnClickListener(
                v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 70267,
                            new Class[]{View.class}, void.class).isSupported) return;
                    String title = getString(R.string.user_agreement);
                    Sdks.getServiceH5().webLaunchUtil().launch(this, UserAgreementUrls.getUserAgreementUrl(), title);
                }
        );

        mBinding.legal.setOnClickListener(
                v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 70266,
                            new Class[]{View.class}, void.class).isSupported) return;
                    String title = getString(R.string.user_legal);
                    Sdks.getServiceH5().webLaunchUtil().launch(this, UserAgreementUrls.getUserLegalUrl(), title);
                }
        );
    }

    private void initICPInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70252, new Class[0], void.class).isSupported) {
            return;
        }

        // The ICP text is replaced only for the two product checks below; any other product keeps
        // the layout text.
        if (Sdks.getServiceBaseSdk().productHelper().isGodLikeLushi()) {
            mBinding.tvICP.setText(Util.d(""));
        } else if (Sdks.getServiceBaseSdk().productHelper().isGodLikeLite()) {
            mBinding.tvICP.setText(Util.d(""));
        }

        mBinding.tvICP.setOnClickListener(
                v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 70265,
                            new Class[]{View.class}, void.class).isSupported) return;
                    // The tap opens the page in the web view without a title argument, unlike the
                    // agreement links.
                    Sdks.getServiceH5().webLaunchUtil().launch(this, Util.d(""));
                }
        );
    }

    private void hotfixTest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70257, new Class[0], void.class).isSupported) {
            return;
        }

        // Opens LambdaFixTestActivity only when the shown version text ends with a particular
        // tail. This depends on the exact string that buildVersionString produced.
        mBinding.tvVersion.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 70263,
                    new Class[]{View.class}, void.class).isSupported) return;

            String hotfixDebugVersionTailNumString = Util.d("");
            if (mBinding.tvVersion.getText().toString().endsWith(hotfixDebugVersionTailNumString)) {
                LambdaFixTestActivity.start(this);
            }
        });
    }

    private void checkRemoteFilePick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70256, new Class[0], void.class).isSupported) {
            return;
        }

        String uid = RepoHelper.getUid();
        TextUtils.isEmpty(uid);
    }

    /**
     * Returns without a dialog when no config is known yet or it holds no newer version. Otherwise
     * it stores the dialog it opens, so handleVersionClick can ignore taps while that dialog is
     * up.
     */
    private void checkShowDialogUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70254, new Class[0], void.class).isSupported) {
            return;
        }

        if (mAppConfigEntity == null)
            return;

        if (!Sdks.getServiceUpdateSdk().checkHasNewVersion(this, mAppConfigEntity))
            return;

        // config type 148 selects the beta update dialog
        if (mUpdateConfigType == 148) {
            dialogUpdate = Sdks.getServiceUpdateSdk().showBetaDialog(this, mAppConfigEntity);
        } else {
            dialogUpdate = Sdks.getServiceUpdateSdk().showDialog(this, mAppConfigEntity);
        }
    }

    /**
     * A tap is ignored while an update dialog is showing. Otherwise refreshUpdate re-checks the
     * version, and its LiveData triggers the download-status query.
     */
    private void handleVersionClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70248, new Class[0], void.class).isSupported) {
            return;
        }

        if (dialogUpdate != null && dialogUpdate.isShowing())
            return;

        // Observing with this activity as lifecycle owner means the callback runs only while the
        // screen is at least started and is removed on destroy.
        refreshUpdate().observe(this, appConfigEntity -> {
            if (PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 70272,
                    new Class[]{AppConfigEntity.class}, void.class).isSupported) {
                return;
            }

            // Created on first use here, which is why onDestroy disposes it only when non-null.
            if (mCompositeDisposable == null) {
                mCompositeDisposable = new CompositeDisposable();
            }

            // Passes the field rather than the observed value; in the cached branch of
            // refreshUpdate, the only one that posts, the two are the same object.
            mCompositeDisposable.add(Sdks.getServiceUpdateSdk().isApkDownloaded(mAppConfigEntity)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(this::handleApkDownloadStatus));
        });
    }

    /**
     * Picks one of three outcomes. A downloaded APK, or no APK and no temp file, leads to
     * checkShowDialogUpdate. No APK but an existing temp file, as during a running download, leads
     * to downloadNotify and no dialog. The argument must be non-null, since the if unboxes it.
     */
    private void handleApkDownloadStatus(Boolean isApkDownloaded) {
        if (PatchProxy.proxy(new Object[]{isApkDownloaded}, this, changeQuickRedirect, false, 70249,
                new Class[]{Boolean.class}, void.class).isSupported) {
            return;
        }

        if (isApkDownloaded) {
            checkShowDialogUpdate();
        } else {
            String downloadApkTempPath = Sdks.getServiceUpdateSdk().getDownloadApkTempPath(mAppConfigEntity);
            if (FileUtil.isFileExists(downloadApkTempPath)) {
                Sdks.getServiceUpdateSdk().downloadNotify(this, mAppConfigEntity);
            } else {
                checkShowDialogUpdate();
            }
        }

        // The dismiss listener clears the reference, so the next version tap is no longer ignored
        // once the dialog closes.
        if (dialogUpdate != null) {
            dialogUpdate.setOnDismissListener(dlg -> this.dialogUpdate = null);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70255, new Class[0], void.class).isSupported) {
            return;
        }

        super.onDestroy();

        // Drops the dialog reference; subscriptions added through addDispose are not disposed
        // here.
        dialogUpdate = null;

        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Returns a LiveData for the config and sets the screen into a checking state until onCheck
     * runs.
     */
    public LiveData<AppConfigEntity> refreshUpdate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70258,
                new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        // Asks the home repo to reload the app config; this method does not wait on that call, and
        // the check below goes through the update SDK instead.
        RepoHelper.getHomeRepo().getAppConfig();

        // Shows the spinner and the being-tested message; onCheck hides the spinner and sets the
        // labels again on every path below.
        mBinding.loading.show();
        mBinding.tvNoNewVersion.setText(ContextProvider.getGlobalContext().getString(R.string.main_about_activity_being_tested));
        mBinding.tvNoNewVersion.setVisibility(View.VISIBLE);

        MutableLiveData<AppConfigEntity> result = new MutableLiveData<>();
        // With a cached config, the check runs at once. postValue hands the config to the main
        // thread later, so the observer in handleVersionClick runs after this method returns.
        if (mAppConfigEntity != null) {
            onCheck();
            result.postValue(mAppConfigEntity);
        } else {
            // Without a cached config, it is fetched on IO, stored in the field and checked on the
            // main thread.
            addDispose(Rx2Creator.createObservable(Sdks.getServiceUpdateSdk()::getUpdateConfig)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(appConfigEntity -> {
                        if (PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 70262,
                                new Class[]{AppConfigEntity.class}, void.class).isSupported) {
                            return;
                        }

                        mAppConfigEntity = appConfigEntity;
                        onCheck();
                    }, e -> {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 70261,
                                new Class[]{Throwable.class}, void.class).isSupported) {
                            return;
                        }

                        // Even on failure onCheck runs, so the spinner is hidden; mAppConfigEntity
                        // keeps its previous value.
                        e.printStackTrace();
                        onCheck();
                    }));
        }

        return result;
    }

    /**
     * Unlike the handler in initUpdateConfig, this also toasts and resets tvNoNewVersion's text,
     * because refreshUpdate overwrote it with the being-tested message.
     */
    public void onCheck() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70259, new Class[0], void.class).isSupported) {
            return;
        }

        mBinding.loading.hide();
        if (!Sdks.getServiceUpdateSdk().checkHasNewVersion(this, mAppConfigEntity)) {
            ToastUtil.showToast(this, R.string.no_new_version);

            mBinding.tvNewVersion.setVisibility(View.GONE);
            mBinding.tvNoNewVersion.setText(R.string.no_new_version);
            mBinding.tvNoNewVersion.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvNewVersion.setVisibility(View.VISIBLE);
            mBinding.tvNoNewVersion.setVisibility(View.GONE);
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70260,
                new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }

        // Supplies this screen's page-view record, with no parameters beyond the string passed to
        // NullParams.
        return new PageViewInfo(new NullParams(Util.d("")));
    }
}
