/*
 * Lets the user bind a game role by picking a server and typing a role id, with an optional
 * captcha check and device fingerprint guarding the bind. When the selected game arrives from the
 * shared view model, the views, tip list, banner and captcha setup are built from its config, and
 * clicks then route through onClick to binding, clearing, server picking or verification. If the
 * game's channel config asks for it, binding first goes through the fingerprint endpoint and falls
 * back to the log token endpoint when that call does not succeed; otherwise it goes straight to
 * the log token endpoint. The verify button's enabled state doubles as the "not yet verified"
 * flag. The captcha attempt count is saved to and restored from the view model, so it survives the
 * fragment being hidden. Methods and callbacks first hand their arguments to PatchProxy and run
 * their own body only when it reports the call as not supported.
 */
package com.netease.gl.serviceaccount.role.fragment.bindtype;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.mkey.util.UiUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.widget.imageSpan.CenteredImageSpan;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.databinding.IncludeInputLogtokenLayoutBinding;
import com.netease.gl.serviceaccount.role.activity.GameServerSelectActivity;
import com.netease.gl.serviceaccount.role.fragment.GameRoleFragmentVM;
import com.netease.gl.serviceaccount.role.helper.ThirdPartyRoleAddHelper;
import com.netease.gl.serviceaccount.role.widget.DialogBindRoleChannelFail;
import com.netease.gl.serviceaccount.role.widget.DialogBindRoleFail;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.GetGameServerListProto;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * 输入log token绑定游戏
 */
public class BindRoleByInputLogTokenFragment extends GameRoleFragmentVM implements View.OnClickListener{
    /**
     * Request code passed to the server picker; onActivityResult reads the chosen server only when
     * a result arrives under this code with RESULT_OK.
     */
    private static final int REQ_SERVER_CODE = 1001; //服务器选择结果
    /**
     * Log token bind result code that opens the channel-blocked dialog with the server's message
     * instead of a toast.
     */
    private static final int CODE_CHANNEL_FORBID = 950; // 渠道绑定角色屏蔽
    /**
     * Handled in showErrorToast together with 803 and 945, all of which show the server's own
     * message as a toast.
     */
    private static final int CODE_INVALID = 804; // 参数无效
    private static final String CAPTURE_ID = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onCreateView; the other methods reach the views through it, so they must run after
     * the view has been created.
     */
    private IncludeInputLogtokenLayoutBinding mBinding;
    /**
     * Decided for each selected game in initFingerBind from the channel bind config; when true,
     * binding needs a passed captcha check and a device fingerprint.
     */
    private boolean mFingerBind;//开启指纹绑定校验，易盾验证
    /**
     * Holds the validate token from the last successful captcha check and is sent with the
     * fingerprint bind; it stays null until a check succeeds.
     */
    private String mYdCode;//易盾验证码

    /**
     * Selected game from the view model; its current value supplies the app key for server picking
     * and for both bind calls.
     */
    private LiveData<AppInfoEntity> mAppInfoEntity;
    /**
     * Id of the server chosen in the picker; it stays null until a pick comes back, and while null
     * it blocks binding.
     */
    private String mServerId;
    /**
     * Captcha validations attempted so far, counted on success and failure alike; it is restored
     * from and saved to the view model, so hiding the fragment keeps it.
     */
    private int mCount;
    /**
     * Once mCount exceeds this, that is at 11, onVerify refuses with a toast and a failed
     * validation destroys the captcha.
     */
    private final int YD_MAX_VERIFY_TIME = 10;

    /**
     * Created only in initFingerBind when fingerprint bind is on, so it stays null otherwise,
     * which onVerify checks for.
     */
    private Captcha captcha;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 98732, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            // Inflates the data-bound layout without attaching it, because the fragment framework
            // adds the returned root to the container itself.
            mBinding = DataBindingUtil.inflate(inflater, R.layout.include_input_logtoken_layout, container, false);
            return mBinding.getRoot();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 98733, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
            // The observer reruns setup whenever the selected game changes, so the views follow a
            // game picked elsewhere.
            mAppInfoEntity = mViewModel.getSelectGame();
            mAppInfoEntity.observe(this, new Observer<AppInfoEntity>() {
                @Override
                public void onChanged(AppInfoEntity appInfoEntity) {
                    if (!PatchProxy.proxy(new Object[]{appInfoEntity}, this, changeQuickRedirect, false, 98757, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
                        initViews(appInfoEntity);
                        initTips(appInfoEntity);
                        initBanner(appInfoEntity);
                    }
                }
            });
        }
    }

    //初始化tip
    private void initTips(AppInfoEntity appInfoEntity){
        if (!PatchProxy.proxy(new Object[]{appInfoEntity}, this, changeQuickRedirect, false, 98734, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
            List<AppInfoEntity.ChannelTips> channelTipsList = null;
            if (appInfoEntity != null) {
                // Bind type 2 takes tips from the channel config and 3 from the external account
                // config; any other type leaves the list null, which hides the title.
                if (mViewModel.getBindType() == 2) {
                    channelTipsList = appInfoEntity.getBindRoleConfig().channelBindRoleConfigItem.mChannelTipsList;
                } else if (mViewModel.getBindType() == 3) {
                    channelTipsList = appInfoEntity.getBindRoleConfig().extAccountBindRoleConfigItem.mChannelTipsList;
                }
            }
            if (channelTipsList == null) {
                mBinding.tvTitle.setVisibility(View.GONE);
                return;
            }
            boolean showTipTitle = false;
            // Each non-null tip may add a text line, an image or both; the title is shown only if
            // at least one view was added, so a list of empty tips also hides it.
            for (AppInfoEntity.ChannelTips channelTips : channelTipsList) {
                if (channelTips == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(channelTips.content)) {
                    showTipTitle = true;
                    mBinding.llContainer.addView(getTextView(channelTips.content));
                }
                if (!TextUtils.isEmpty(channelTips.imgUrl)) {
                    showTipTitle = true;
                    mBinding.llContainer.addView(getImageView(channelTips.imgUrl.trim()));
                }
            }
            mBinding.tvTitle.setVisibility(showTipTitle ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the fixed labels, the captcha mode, the top banner and the input and click listeners
     * for the selected game.
     */
    private void initViews(AppInfoEntity appInfoEntity){
        if (!PatchProxy.proxy(new Object[]{appInfoEntity}, this, changeQuickRedirect, false, 98739, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
            mBinding.tvServerIp.setText(R.string.select_server);
            mBinding.btnBindRoleId.setText(ContextProvider.getGlobalContext().getString(R.string.main_bind_role_by_input_log_token_fragment_confirm_binding));
            // Captcha mode is decided before the click listeners are attached, so the verify
            // button is configured before it can be clicked.
            initFingerBind(appInfoEntity);
            if (appInfoEntity != null) {
                GLImageLoader.build(this)
                        .displayRoundImage(appInfoEntity.getBanner(), 6, false)
                        .setPlaceHolder(null)
                        .into(mBinding.ivTopBanner);
            }
            mBinding.editRoleId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 98759, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        // The clear icon tracks the field: it is shown while the field holds text
                        // and hidden when it is empty.
                        mBinding.ivBindRoleIdClear.setVisibility(s == null || s.length() <= 0 ? View.GONE : View.VISIBLE);
                    }
                }
            });
            mBinding.ivBindRoleIdClear.setOnClickListener(this);
            mBinding.layoutServerDown.setOnClickListener(this);
            mBinding.btnBindRoleId.setOnClickListener(this);
            mBinding.btnVerify.setOnClickListener(this);
        }
    }

    private void initBanner(AppInfoEntity appInfoEntity) {
        if (!PatchProxy.proxy(new Object[]{appInfoEntity}, this, changeQuickRedirect, false, 98735, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
            // Banner display is delegated to the shared helper, keyed by the parent page's id and
            // the current bind type.
            ThirdPartyRoleAddHelper.INSTANCE.showBanner(PageUtils.findPageId(getParentFragment()), mBinding.rivBanner, mViewModel.getBindType(), appInfoEntity);

        }
    }

    private void initFingerBind(AppInfoEntity appInfoEntity) {
        if (!PatchProxy.proxy(new Object[]{appInfoEntity}, this, changeQuickRedirect, false, 98740, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
            // Each link of the config chain is null-checked, so a missing config simply turns
            // captcha mode off.
            mFingerBind = appInfoEntity != null && appInfoEntity.getBindRoleConfig() != null
                    && appInfoEntity.getBindRoleConfig().channelBindRoleConfigItem != null
                    && appInfoEntity.getBindRoleConfig().channelBindRoleConfigItem.isBindForFingerPrint();
            if (mFingerBind) {
                CaptchaListener listener = new CaptchaListener() {
                    @Override
                    public void onReady() {
                        // 验证控件准备完毕
                    }

                    @Override
                    public void onValidate(String result, String validate, String message) {
                        // 前端二次校验完毕
                        if (!PatchProxy.proxy(new Object[]{result, validate, message}, this, changeQuickRedirect, false, 98760, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                            // A non-empty validate token marks success: it is stored for the bind
                            // call and the verify button is disabled, which onBindRoleId reads as
                            // verified.
                            if (!TextUtils.isEmpty(validate)) {
                                mYdCode = validate;
                                updateVerifyBtn(false);
                                mCount++;
                            } else {
                                // Failures count too; after the 11th attempt the captcha instance
                                // is destroyed, and onVerify no longer calls it because mCount is
                                // over the limit.
                                mCount++;
                                if (mCount > YD_MAX_VERIFY_TIME) {
                                    captcha.destroy();
                                }
                            }
                        }
                    }

                    @Override
                    public void onClose(Captcha.CloseType type) {
                        // 验证窗口关闭
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // 参数配置或结果回调过程中出错
                    }
                };

                // Builds the captcha with Chinese UI text, the listener above and a loading tip;
                // the captcha id is produced by Util.d from CAPTURE_ID.
                CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                        .captchaId(Util.d(CAPTURE_ID))
                        .languageType(CaptchaConfiguration.LangType.LANG_ZH_CN)
                        .listener(listener)
                        .loadingTextId(R.string.account_bind_loading_tip)
                        .build(getContext());
                captcha = Captcha.getInstance().init(configuration);
                // The button starts enabled, meaning verification is still required before
                // binding.
                updateVerifyBtn(true);
                if (mViewModel != null) {
                    // Pulls the stored attempt count so a reshown fragment continues from it
                    // rather than from zero; it is observed with the view lifecycle, so it stops
                    // with the view.
                    mViewModel.queryYDVerifyTime().observe(getViewLifecycleOwner(), new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer count) {
                            if (!PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 98761, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                                mCount = count;
                            }
                        }
                    });
                }
            } else {
                // Without fingerprint bind the verify step is hidden, and onBindRoleId skips the
                // verification check.
                hideVerifyBtn();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The click is recorded before the patch check, so tracking happens even when the body is
        // replaced.
        ViewClickTracker.proofClick(view);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 98736, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (view == null) {
                return;
            }
            int id = view.getId();
            if (R.id.btn_bind_role_id == id) {
                onBindRoleId();
            } else if (R.id.iv_bind_role_id_clear == id) {
                onClearRoleId();
            } else if (R.id.layout_server_down == id) {
                onServerDown();
            } else if (R.id.btn_verify == id) {
                onVerify();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 98737, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // The result can arrive after the view is gone, so nothing is updated without a
            // binding.
            if (mBinding == null) {
                return;
            }
            if (requestCode == REQ_SERVER_CODE && resultCode == Activity.RESULT_OK) {
                // The picked server is read as a serializable extra; its name for the label and
                // its id for binding are taken only when the entity is present.
                GetGameServerListProto.GameServerEntity entity =  (GetGameServerListProto.GameServerEntity) data.getSerializableExtra(Util.d(""));
                if (entity != null) {
                    TextView tvServerIp = mBinding.tvServerIp;
                    if (tvServerIp != null) {
                        tvServerIp.setText(entity.name);
                        mServerId = entity.id;
                    }
                }
            }
        }
    }

    /**
     * Entry point of the bind button: it checks verification and inputs, opens the loading dialog
     * and then picks the fingerprint or log token path.
     */
    private void onBindRoleId(){
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98746, new Class[0], Void.TYPE).isSupported) {
            // An enabled verify button means the captcha has not passed yet, so binding is refused
            // with a prompt.
            if (mFingerBind && mBinding.btnVerify.isEnabled()) {
                ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_bind_role_by_input_log_token_fragment_please_verify));
                return;
            }
            String roleId = mBinding.editRoleId.getText().toString();
            // Both a picked server and a non-empty role id are needed; for example, a typed role
            // id with no server picked still stops here.
            if (mServerId == null
                    || TextUtils.isEmpty(roleId)) {
                ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_bind_role_by_input_log_token_fragment_please_fill_in_server_name_and_role_id_first_));
                return;
            }
            // The loading dialog opened here is closed by the bind result handlers.
            DialogMaker.showLoadingDialog(getContext());
            if (mFingerBind) {
                // The fingerprint is fetched on an IO thread and delivered on the main thread
                // before the bind request; the error callback does nothing further.
                Sdks.serviceGameCenterSdk.deviceFingerGetter().getDeviceFingerObservable().compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(deviceFinger -> {
                            if (!PatchProxy.proxy(new Object[]{roleId, deviceFinger}, this, changeQuickRedirect, false, 98750, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                                bindRoleByFingerprint(mServerId, roleId, deviceFinger);
                            }
                        }, throwable -> {
                            // 获取设备指纹失败时不处理
                        });
            } else {
                bindRoleByLogToken(mServerId, roleId);
            }
        }
    }

    /**
     * Clearing the text also hides the clear icon through the text watcher set in initViews.
     */
    private void onClearRoleId(){
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98744, new Class[0], Void.TYPE).isSupported) {
            mBinding.editRoleId.setText("");
        }
    }

    private void onServerDown(){
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98745, new Class[0], Void.TYPE).isSupported) {
            // Falls back to an empty app key when no game is selected; the chosen server comes
            // back through onActivityResult under REQ_SERVER_CODE.
            GameServerSelectActivity.startForResult(this, mAppInfoEntity != null && mAppInfoEntity.getValue() != null ? mAppInfoEntity.getValue().getAppKey() : "", REQ_SERVER_CODE);
        }
    }

    private void onVerify() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98743, new Class[0], Void.TYPE).isSupported) {
            // With mCount at 11 or more, only a toast is shown; the null check covers the case
            // where captcha mode never created the instance.
            if (mCount > YD_MAX_VERIFY_TIME) {
                ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_bind_role_yd_verify_time_exceed_time));
            } else {
                if (captcha != null) {
                    captcha.validate();
                }
            }
        }
    }

    private void hideVerifyBtn() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98742, new Class[0], Void.TYPE).isSupported) {
            mBinding.btnVerify.setVisibility(View.GONE);
        }
    }

    @Override
    public void fragmentVisibleChange(boolean isShowing) {
        if (!PatchProxy.proxy(new Object[]{isShowing ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 98738, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            super.fragmentVisibleChange(isShowing);
            // When the fragment is hidden, the keyboard is closed and the attempt count is stored
            // in the view model, which the observer in initFingerBind reads back.
            if (!isShowing) {
                KeyboardUtils.hideKeyboard(mBinding.editRoleId);
                if (mViewModel != null) {
                    mViewModel.updateYDVerifyTime(mCount);
                }
            }
        }
    }

    private void updateVerifyBtn(boolean canVerify) {
        if (!PatchProxy.proxy(new Object[]{canVerify ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 98741, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Makes the button visible again in case hideVerifyBtn hid it earlier.
            if (mBinding.btnVerify.getVisibility() != View.VISIBLE) {
                mBinding.btnVerify.setVisibility(View.VISIBLE);
            }
            // The enabled state is the verification flag read by onBindRoleId: enabled means not
            // yet verified.
            mBinding.btnVerify.setEnabled(canVerify);
            if (canVerify) {
                mBinding.btnVerify.setText(ContextProvider.getGlobalContext().getString(R.string.bind_role_channel_verify));
            } else {
                // In the verified state, the first character of the label is replaced by a 14dp
                // success icon, vertically centred by CenteredImageSpan.
                SpannableString spannableString = new SpannableString(Util.d(""));
                Drawable drawable = ContextProvider.getGlobalContext().getResources().getDrawable(R.drawable.ic_channel_role_verify_suc);
                drawable.setBounds(0, 0, UiUtil.dp2px(14), UiUtil.dp2px(14));
                CenteredImageSpan span = new CenteredImageSpan(drawable);
                spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mBinding.btnVerify.setText(spannableString);
            }
        }
    }

    /**
     * Returns true when one of the handled codes produced a toast, which tells both bind handlers
     * to skip their own outcome handling.
     */
    private boolean showErrorToast(GLProtoResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 98749, new Class[]{GLProtoResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            boolean isShowed = false;
            // Code 444 shows the server-busy string.
            if (result.getCode() == 444) {
                ToastUtil.showToast(getContext(), R.string.server_busy);
                isShowed = true;
            }
            if (result.getCode() == 400) {
                ToastUtil.showToast(getContext(), 3);
                isShowed = true;
            }
            // For these three codes the server's message is shown as it is.
            if (result.getCode() == CODE_INVALID
                    || result.getCode() == 803
                    || result.getCode() == 945) {
                ToastUtil.showToast(getContext(), result.getMessage());
                isShowed = true;
            }
            return isShowed;
        }
    }

    /**
     * Binds using the device fingerprint and captcha token, then either finishes, closes the
     * dialog, or hands over to the log token bind.
     */
    private void bindRoleByFingerprint(String serverId, String roleId, String deviceFingerprint) {
        if (!PatchProxy.proxy(new Object[]{serverId, roleId, deviceFingerprint}, this, changeQuickRedirect, false, 98747, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            // No selected game means no app key, so the call is skipped.
            if (mAppInfoEntity.getValue() == null) {
                return;
            }
            LiveData<GLResult<RoleEntity>> liveData = mViewModel.bindRoleByDeviceFingerPrint(mAppInfoEntity.getValue().getAppKey(), serverId, roleId, deviceFingerprint, mYdCode);
            liveData.observe(this, new Observer<GLResult<RoleEntity>>() {
                @Override
                public void onChanged(@Nullable GLResult<RoleEntity> result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 98763, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                        // The observer removes itself on the first result, so later emissions of
                        // this LiveData are ignored.
                        liveData.removeObserver(this);
                        GLProtoResult errorResult = result.getResult();
                        // A handled error code or a missing result only closes the loading dialog;
                        // otherwise success completes the bind and any other outcome retries by
                        // log token.
                        if (errorResult != null && !showErrorToast(errorResult)) {
                            if (errorResult.isSuccess()){
                                DialogMaker.dismissProgressDialog();
                                mViewModel.setSelectRole(result.getSpecific());
                                mViewModel.setShowSuccess();
                                KeyboardUtils.hideKeyboard(mBinding.editRoleId);
                            } else {
                                // On failure the captcha is re-armed, so the next bind needs a
                                // fresh check, and the same server and role id are retried by log
                                // token, whose handler closes the still-open loading dialog.
                                updateVerifyBtn(true);
                                bindRoleByLogToken(serverId, roleId);
                            }
                        } else {
                            DialogMaker.dismissProgressDialog();
                        }
                    }
                }
            });
        }

    }

    /**
     * Binds using the server and role id alone and turns the result into success, a dialog or a
     * toast.
     */
    private void bindRoleByLogToken(String serverId, String roleId) {
        if (!PatchProxy.proxy(new Object[]{serverId, roleId}, this, changeQuickRedirect, false, 98748, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            if (mAppInfoEntity.getValue() == null) {
                return;
            }
            LiveData<GLResult<RoleEntity>> liveData = mViewModel.bindByLogToken(mAppInfoEntity.getValue().getAppKey(), serverId, roleId);
            liveData.observe(this, new Observer<GLResult<RoleEntity>>() {
                @Override
                public void onChanged(@Nullable GLResult<RoleEntity> result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 98765, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                        liveData.removeObserver(this);
                        // The dialog is closed before any branch runs, so each outcome below ends
                        // with it dismissed.
                        DialogMaker.dismissProgressDialog();
                        GLProtoResult errorResult = result.getResult();
                        if (errorResult != null && !showErrorToast(errorResult)) {
                            // Success here is code 200, unlike the fingerprint path, which asks
                            // the result object itself.
                            if (errorResult.getCode() == 200) {
                                mViewModel.setSelectRole(result.getSpecific());
                                mViewModel.setShowSuccess();
                                KeyboardUtils.hideKeyboard(mBinding.editRoleId);
                            } else if (errorResult.getCode() == CODE_CHANNEL_FORBID) {
                                DialogBindRoleChannelFail dialog = new DialogBindRoleChannelFail(getContext(), errorResult.getMessage());
                                dialog.show();
                            } else if (DialogBindRoleFail.Companion.needShow(errorResult.getCode(), Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(mViewModel.getSelectGameKey()))) {
                                DialogBindRoleFail dialogBindRoleFail = DialogBindRoleFail.Companion.showDialog(errorResult.getCode(), getActivity(), mViewModel.getSelectGameKey());
                                dialogBindRoleFail.recheckTitle(errorResult);
                                dialogBindRoleFail.setClickLeftListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ViewClickTracker.proofClick(v);
                                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 98767, new Class[]{View.class}, Void.TYPE).isSupported) {
                                            mViewModel.setShowSelectAccount();
                                        }
                                    }
                                });
                            } else if (!TextUtils.isEmpty(errorResult.getMessage())) {
                                ToastUtil.showToast(getContext(), errorResult.getMessage());
                            } else {
                                ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_bind_role_by_input_code_fragment_binding_failed__please_try_again_later__));
                            }
                        }
                    }
                }
            });
        }

    }
}
