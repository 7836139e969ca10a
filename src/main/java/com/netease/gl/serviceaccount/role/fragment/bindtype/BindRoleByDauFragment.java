/*
 * Lets the user bind a game role by choosing a server and typing a role ID or nickname, with an
 * optional captcha step when the selected game's channel config asks for device-fingerprint
 * binding. onActivityCreated reads the selected game from the shared view model, wires the views,
 * then fills the banner, hint, title and channel tips. Sending tries the fingerprint bind first
 * when enabled, and falls back to the udid bind when that result is neither success nor one of the
 * codes handled by showErrorToast. The udid result code then picks a confirm dialog, a
 * channel-forbid dialog, a password dialog or error tips, while the fields below carry server,
 * captcha and confirmation state between these steps.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.mkey.util.UiUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.widget.imageSpan.CenteredImageSpan;
import com.netease.gl.service.base.util.SimpleVisibleTask;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.databinding.FragmentDauBindRoleBinding;
import com.netease.gl.serviceaccount.event.ThirdPartyRoleBindSucEvent;
import com.netease.gl.serviceaccount.role.activity.GameServerSelectActivity;
import com.netease.gl.serviceaccount.role.fragment.GameRoleFragmentVM;
import com.netease.gl.serviceaccount.role.helper.ThirdPartyRoleAddHelper;
import com.netease.gl.serviceaccount.role.widget.DialogBindRoleByPwd;
import com.netease.gl.serviceaccount.role.widget.DialogBindRoleChannelFail;
import com.netease.gl.serviceaccount.role.widget.DialogBindRoleConfirm;
import com.netease.gl.serviceaccount.role.widget.DialogBindRoleFail;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.GetGameServerListProto;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindRoleByDauFragment extends GameRoleFragmentVM {
    /**
     * Request code for the server picker, matched in onActivityResult.
     */
    private static final int REQ_SERVER_CODE = 1001;

    private FragmentDauBindRoleBinding mBinding;
    private AppInfoEntity mAppInfoEntity;
    /**
     * Set either automatically when the server list has exactly one entry, or from the picker
     * result; while empty, onSend refuses to send.
     */
    private String mServerId;
    /**
     * Together with mHasConfirmServer, the role and server that last got a 200 from the udid bind;
     * checkBtnState disables sending while the input matches this pair again.
     */
    private String mHasConfirmRoleId;
    private String mHasConfirmServer;
    /**
     * Result codes compared against the udid bind response to choose which dialog to show.
     */
    private final int CODE_ROLE_BIND = 935;
    private final int CODE_CHANNEL_FORBID = 950;
    private final int CODE_BIND_ROLE_BY_PWD = 960;
    private final String CAPTURE_ID = Util.d("");
    /**
     * Captcha attempt limit: once mCount goes above 10, onVerify only shows a toast and onValidate
     * destroys the captcha instance.
     */
    private final int YD_MAX_VERIFY_TIME = 10;
    private Captcha captcha;
    /**
     * Code from a successful captcha validation, passed to bindRoleByDeviceFingerPrint; it stays
     * null until a validation returns a non-empty code.
     */
    private String mYdCode;
    /**
     * Captcha attempt counter, seeded from the view model's queryYDVerifyTime and written back
     * through updateYDVerifyTime when the fragment is hidden.
     */
    private int mCount;
    /**
     * Decided once in initFingerBind; controls whether the verify button is shown and which bind
     * path onSend takes.
     */
    private boolean mFingerBind;
    /**
     * 是否在等待绑定结果，如果是在等待绑定结果，而且该结果是本页发起的，则显示绑定结果页面。
     */
    private boolean mWaitResult = false;

    /**
     * 接收到列表修改广播的回调
     */
    private final SimpleVisibleTask<String> bindRoleSuccessTask = new SimpleVisibleTask<>(this::handleBindRoleResult);

    /**
     * Shows the success page only when this page opened the confirm dialog (mWaitResult) and the
     * event's app key equals the selected game's key; any other event, including one with an empty
     * key, only shows a toast.
     */
    private void handleBindRoleResult(String gameKey) {
        if (mWaitResult && !TextUtils.isEmpty(gameKey) && TextUtils.equals(gameKey, mAppInfoEntity.getAppKey())) {
            mViewModel.setShowSuccess();
        } else {
            ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned root view is handed back to the fragment
        // framework to attach.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dau_bind_role, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subscribes to ThirdPartyRoleBindSucEvent for onEvent; the matching unregister is in
        // onDestroy.
        EventbusUtil.register(this);
        // Read before initViews and initData because both use mAppInfoEntity; it can be null, so
        // most later reads check it first.
        mAppInfoEntity = mViewModel.getSelectGame().getValue();
        // initViews runs before initData so that a configured entranceTitle in initData can
        // overwrite the title initViews chose from the server count.
        initViews();
        initData();
    }

    private void initData() {
        // A null game gives a null URL, which leaves the default banner placeholder in place.
        GLImageLoader.build(this).displayImage(mAppInfoEntity != null ? mAppInfoEntity.getBanner() : null)
                .setPlaceHolder(R.drawable.img_game_role_default_banner)
                .setUseAnim(false).into(mBinding.ivBanner);

        // Hint priority: the config's inputBoxText wins; otherwise the nickname or role-ID string
        // is chosen by isTypeForRoleNick, and a missing config falls to the role-ID string.
        AppInfoEntity.BindRoleConfigItem channelBindRoleConfigItem = null;
        if (mAppInfoEntity != null && mAppInfoEntity.getBindRoleConfig() != null && mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem != null) {
            channelBindRoleConfigItem = mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem;
        }
        if (channelBindRoleConfigItem != null && !TextUtils.isEmpty(channelBindRoleConfigItem.inputBoxText)) {
            mBinding.editRoleId.setHint(mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem.inputBoxText);
        } else {
            if (mAppInfoEntity != null && mAppInfoEntity.getBindRoleConfig() != null && mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem != null &&
                    mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem.isTypeForRoleNick()) {
                mBinding.editRoleId.setHint(ContextProvider.getGlobalContext().getResources().getString(R.string.main_include_input_role_id_layout_role_nick));
            } else {
                mBinding.editRoleId.setHint(ContextProvider.getGlobalContext().getResources().getString(R.string.main_include_input_role_id_layout_role_id));
            }
        }
        // Overrides the title set in initViews only when the config gives a non-empty
        // entranceTitle.
        if (channelBindRoleConfigItem != null && !TextUtils.isEmpty(channelBindRoleConfigItem.entranceTitle)) {
            mBinding.tvInputBindTitle.setText(mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem.entranceTitle);
        }
        initFingerBind();
        initFindIds();


        ThirdPartyRoleAddHelper.INSTANCE.showBanner(PageUtils.findPageId(getParentFragment()), mBinding.rivBanner, mViewModel.getBindType(), mAppInfoEntity);
        // Channel tips are read only for bind type 2; any other type gets null and hides the tips
        // title.
        List<AppInfoEntity.ChannelTips> chs = mViewModel.getBindType() == 2 ? mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem.mChannelTipsList : null;
        if (CollectionUtil.isEmpty(chs)) {
            mBinding.tvTitle.setVisibility(View.GONE);
        } else {
            // The title shows only if some tip added a view. For example, tips [null, {content
            // "a", imgUrl ""}] add one text view and show the title, while a list of only nulls or
            // blank tips leaves it hidden.
            boolean hasContent = false;
            for (AppInfoEntity.ChannelTips ch : chs) {
                if (ch == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(ch.content)) {
                    mBinding.llContainer.addView(getTextView(ch.content));
                    hasContent = true;
                }
                if (!TextUtils.isEmpty(ch.imgUrl)) {
                    // The URL is trimmed before loading, while the emptiness check above uses the
                    // untrimmed value.
                    mBinding.llContainer.addView(getImageView(ch.imgUrl.trim()));
                    hasContent = true;
                }
            }
            mBinding.tvTitle.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        }
    }

    private void initFindIds() {
        // The find-IDs entry is shown only for the game whose app key equals the constant compared
        // here; for every other game it is hidden.
        if (mAppInfoEntity != null && TextUtils.equals(mAppInfoEntity.getAppKey(), Util.d(""))) {
            mBinding.llFindIds.setVisibility(View.VISIBLE);
            mBinding.llFindIds.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                ThirdPartyRoleAddHelper.INSTANCE.launchSearchIdUrl(getContext());
                logClkFindIdWithNickName();
            });
        } else {
            mBinding.llFindIds.setVisibility(View.GONE);
        }
    }

    private void logClkFindIdWithNickName() {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // Attaches the parent fragment's page id to the click event before tracking it.
        builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(getParentFragment()));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    private void initFingerBind() {
        // True only when the whole config chain exists and isBindForFingerPrint says so; any
        // missing link means plain udid binding.
        mFingerBind = mAppInfoEntity != null && mAppInfoEntity.getBindRoleConfig() != null && mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem != null && mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem.isBindForFingerPrint();
        if (mFingerBind) {
            CaptchaListener captchaListener = new CaptchaListener() {
                @Override
                public void onReady() {
                }

                @Override
                public void onValidate(String result, String ydCode, String response) {
                    // An empty ydCode counts as a failed attempt, and the captcha is destroyed
                    // after the count passes the limit. A non-empty code is stored, marks the
                    // button as verified, and also counts as an attempt.
                    if (TextUtils.isEmpty(ydCode)) {
                        mCount++;
                        if (mCount > YD_MAX_VERIFY_TIME) {
                            captcha.destroy();
                        }
                    } else {
                        mYdCode = ydCode;
                        updateVerifyBtn(false);
                        mCount++;
                    }
                }

                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onClose(Captcha.CloseType closeType) {
                }
            };

            // Captcha set up with Chinese text and the shared listener; init must run before
            // validate() can be called from onVerify.
            CaptchaConfiguration captchaConfiguration = new CaptchaConfiguration.Builder().captchaId(Util.d(""))
                    .languageType(CaptchaConfiguration.LangType.LANG_ZH_CN)
                    .loadingTextId(R.string.account_bind_loading_tip)
                    .listener(captchaListener)
                    .build(getContext());
            captcha = Captcha.getInstance().init(captchaConfiguration);
            // Starts as enabled, meaning not yet verified; onSend treats an enabled button as
            // missing verification.
            updateVerifyBtn(true);

            if (mViewModel != null) {
                // Each value the view model emits replaces the local count, so attempts made
                // earlier are kept instead of restarting from zero.
                mViewModel.queryYDVerifyTime().observe(getViewLifecycleOwner(), aInteger -> mCount = aInteger);
            }

        } else {
            // Without fingerprint binding there is no captcha, so the verify button stays gone and
            // onSend skips the verification check.
            hideVerifyBtn();
        }
    }

    @Override
    public void fragmentVisibleChange(boolean isVisible) {
        super.fragmentVisibleChange(isVisible);
        // On hide, closes the keyboard and saves the attempt count so it is restored through
        // queryYDVerifyTime.
        if (!isVisible) {
            KeyboardUtils.hideKeyboard(mBinding.editRoleId);
            if (mViewModel != null) {
                mViewModel.updateYDVerifyTime(mCount);
            }
        }
    }

    /**
     * Enabled means verification is still needed and shows the verify text. Disabled means
     * verified, and the text becomes a span whose first character is drawn as a 14dp success icon.
     */
    private void updateVerifyBtn(boolean enable) {
        if (mBinding.btnVerify.getVisibility() != View.VISIBLE) {
            mBinding.btnVerify.setVisibility(View.VISIBLE);
        }
        mBinding.btnVerify.setEnabled(enable);
        if (enable) {
            mBinding.btnVerify.setText(ContextProvider.getGlobalContext().getString(R.string.bind_role_channel_verify));
        } else {
            SpannableString spb = new SpannableString(Util.d(""));
            Drawable drawable = ContextProvider.getGlobalContext().getResources().getDrawable(R.drawable.ic_channel_role_verify_suc);
            drawable.setBounds(0,0, UiUtil.dp2px(14), UiUtil.dp2px(14));
            spb.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mBinding.btnVerify.setText(spb);
        }
    }

    private void onVerify() {
        // Past the attempt limit, only a toast is shown; otherwise a captcha prompt opens if one
        // was created.
        if (mCount > YD_MAX_VERIFY_TIME) {
            ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_bind_role_yd_verify_time_exceed_time));
        } else if (captcha != null) {
            captcha.validate();
        }
    }

    private void hideVerifyBtn() {
        mBinding.btnVerify.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Guards against a result arriving when the view binding is not set.
        if (mBinding == null) {
            return;
        }
        if (requestCode == REQ_SERVER_CODE && resultCode == Activity.RESULT_OK) {
            // The picked server replaces both the shown name and mServerId, then the send button
            // is rechecked because the pair may no longer match the confirmed one.
            GetGameServerListProto.GameServerEntity serverEntity = (GetGameServerListProto.GameServerEntity) data.getSerializableExtra(Util.d(""));
            if (serverEntity != null && mBinding.tvServerIp != null) {
                mBinding.tvServerIp.setText(serverEntity.name);
                mServerId = serverEntity.id;
                checkBtnState();
            }
        }
    }

    private void initViews() {
        mBinding.ivClear.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            // Clearing the text fires afterTextChanged, which re-enables sending and hides this
            // clear icon.
            mBinding.editRoleId.setText("");
        });
        mBinding.editRoleId.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit rechecks the send button; INVISIBLE instead of GONE keeps the clear
                // icon's space so the layout does not shift.
                checkBtnState();
                mBinding.ivClear.setVisibility(s == null || s.length() <= 0 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        mBinding.layoutServerDown.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            // Passes an empty app key when no game is selected; the chosen server comes back
            // through onActivityResult with REQ_SERVER_CODE.
            GameServerSelectActivity.startForResult(BindRoleByDauFragment.this,
                    mAppInfoEntity != null ? mAppInfoEntity.getAppKey() : "",
                    REQ_SERVER_CODE);
        });
        mBinding.btnSend.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            onSend();
        });
        mBinding.btnVerify.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            onVerify();
        });
        // 判断是否有serverId可选
        List<GetGameServerListProto.GameServerEntity> list = mViewModel.getServerList().getValue();
        // With exactly one server it is selected automatically and the picker is hidden. With none
        // or several, the picker shows and mServerId stays unset until the user chooses.
        if (list != null && list.size() == 1) {
            mServerId = list.get(0).id;
            mBinding.tvInputBindTitle.setText(getText(R.string.bind_role_please_input_role_info));
            mBinding.layoutServerDown.setVisibility(View.GONE);
        } else {
            mBinding.tvInputBindTitle.setText(getText(R.string.bind_role_please_input_server_and_role_info));
            mBinding.layoutServerDown.setVisibility(View.VISIBLE);
        }
    }

    private void onSend() {
        String roleId;
        // Checks run in order: captcha first, then server and role. roleId is assigned inside the
        // condition, and it is always set by the time the final branch runs, because reaching it
        // needs both emptiness tests to be evaluated.
        if (mFingerBind && mBinding.btnVerify.isEnabled()) {
            ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_bind_role_by_input_log_token_fragment_please_verify));
        } else if (TextUtils.isEmpty(mServerId) || TextUtils.isEmpty(roleId = mBinding.editRoleId.getText().toString())) {
            ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_bind_role_by_input_log_token_fragment_please_fill_in_server_name_and_role_id_first_));
        } else {
            // The loading dialog is dismissed inside the bind observers, not here.
            DialogMaker.showLoadingDialog(getContext());
            // 发送fingerId
            if (mFingerBind) {
                // The fingerprint is fetched on an IO thread and delivered on the main thread
                // before binding.
                Sdks.serviceGameCenterSdk.deviceFingerGetter().getDeviceFingerObservable().compose(Rx2Schedulers.observableIoToMain()).subscribe(fingerprint -> {
                    bindRoleByFingerprint(roleId, fingerprint);
                }, e -> { //nothing
                });

            } else {
                udidBindRole(roleId);
            }
        }
    }

    private void bindRoleByFingerprint(String roleId, String fingerprint) {
        // Sends the captcha code with the fingerprint; without a validated captcha mYdCode is
        // null.
        LiveData<GLResult<RoleEntity>> liveData = mViewModel.bindRoleByDeviceFingerPrint(mAppInfoEntity != null ? mAppInfoEntity.getAppKey() : "", mServerId, roleId, fingerprint, mYdCode);
        liveData.observe(getViewLifecycleOwner(), new Observer<GLResult<RoleEntity>>() {
            @Override
            public void onChanged(@Nullable GLResult<RoleEntity> result) {
                // Removes itself first, so each call reacts to exactly one response.
                liveData.removeObserver(this);
                GLProtoResult res = result.getResult();
                // A null result or a code that showErrorToast handles ends the flow with a toast.
                // On success, the returned role is stored and the success page shown.
                if (res == null || showErrorToast(result.getResult())) {
                    DialogMaker.dismissProgressDialog();
                    return;
                } else if (res.isSuccess()) {
                    DialogMaker.dismissProgressDialog();
                    mViewModel.setSelectRole(result.getSpecific());
                    mViewModel.setShowSuccess();
                    KeyboardUtils.hideKeyboard(mBinding.editRoleId);
                } else {
                    // Any other failure re-enables the verify button, so the next send needs a new
                    // captcha, and retries by udid with the loading dialog still open for
                    // udidBindRole to dismiss.
                    updateVerifyBtn(true);
                    udidBindRole(roleId);
                }
            }
        });
    }

    private void udidBindRole(String roleId) {
        LiveData<GLProtoResult> liveData = mViewModel.udidBindRole(mServerId, roleId, mAppInfoEntity != null ? mAppInfoEntity.getAppKey() : "");

        liveData.observe(getViewLifecycleOwner(), new Observer<GLProtoResult>() {
            @Override
            public void onChanged(@Nullable GLProtoResult res) {
                // Removes itself so one bind request produces one reaction, then always dismisses
                // the loading dialog.
                liveData.removeObserver(this);
                DialogMaker.dismissProgressDialog();
                if (res == null ||
                        res.getCode() == 444 ||
                        res.getCode() == 400) {
                    ToastUtil.showToast(getContext(), 3);
                } else if (res.getCode() == 200) {
                    // 200 means the bind is waiting for confirmation. The dialog sets mWaitResult,
                    // and the pair is stored so checkBtnState disables resending the same role and
                    // server.
                    showRoleBindConfirmDialog();
                    mHasConfirmRoleId = roleId;
                    mHasConfirmServer = mServerId;
                    checkBtnState();
                } else if (res.getCode() == CODE_CHANNEL_FORBID) {
                    // Channel-forbid shows the server's own message in a dedicated dialog.
                    new DialogBindRoleChannelFail(getContext(), res.getMessage()).show();
                } else if (res.getCode() == CODE_BIND_ROLE_BY_PWD && Util.d("").equals(mAppInfoEntity.getAppKey())) {
                    // 输入密码即可绑定
                    DialogBindRoleByPwd pwdDialog = new DialogBindRoleByPwd(getContext(), mAppInfoEntity.getAppKey(), roleId, mServerId, new DialogBindRoleByPwd.Callback() {
                        @Override
                        public void onBindSuccess() {
                            // Binding through the password dialog goes straight to the success
                            // page, without waiting for the bind-success event.
                            mViewModel.setShowSuccess();
                        }
                    });
                    pwdDialog.show();
                } else if (res.getCode() == CODE_ROLE_BIND) {
                    // An already-bound code shows a single-button notice.
                    showConfirmDialog(Util.d(""));
                } else {
                    // Other codes need the game info to pick tips. The cached entry is tried
                    // first, then an async load, and a load error passes null so handleErrorTips
                    // falls back to a toast.
                    GameInfoEntity gameInfoEntity = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(mViewModel.getSelectGameKey());
                    if (gameInfoEntity != null) {
                        handleErrorTips(res, gameInfoEntity);
                    } else if (RepoHelper.getHomeRepo() != null) {
                        // The subscription is handed to addDispose together with the other
                        // subscriptions this fragment tracks.
                        addDispose(RepoHelper.getHomeRepo().loadGameByAppkey(mViewModel.getSelectGameKey())
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(gameInfoEntity2 -> {
                                    handleErrorTips(res, gameInfoEntity2);
                                }, e -> {
                                    handleErrorTips(res, null);
                                }));
                    }
                }
            }
        });
    }

    /**
     * Returns true when the code was fully handled by a toast. For example, code 945 shows the
     * server message and returns true, so the fingerprint path stops without the udid fallback.
     */
    private boolean showErrorToast(GLProtoResult result) {
        boolean used = false;
        if (result.getCode() == 444) {
            used = true;
            ToastUtil.showToast(getContext(), R.string.server_busy);
        }
        if (result.getCode() == 400) {
            used = true;
            ToastUtil.showToast(getContext(), 3);
        }
        if (result.getCode() == 803 || result.getCode() == 945) {
            used = true;
            ToastUtil.showToast(getContext(), result.getMessage());
        }
        return used;
    }

    private void handleErrorTips(GLProtoResult res, GameInfoEntity gameInfo) {
        // A fail dialog appears only with game info and when needShow accepts the code; its left
        // button sends the view model to account selection. Otherwise the server message is shown
        // as a toast.
        if (gameInfo != null && DialogBindRoleFail.Companion.needShow(res.getCode(), gameInfo)) {
            DialogBindRoleFail dialog = DialogBindRoleFail.Companion.showDialog(res.getCode(), getActivity(), mViewModel.getSelectGameKey());
            dialog.recheckTitle(res);
            dialog.setClickLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    mViewModel.setShowSelectAccount();
                }
            });
        } else {
            ToastUtil.showToast(getContext(), res.getMessage());
        }
    }

    private void showRoleBindConfirmDialog() {
        // The confirm button launches or downloads the game only when the config sets
        // showStartGameBtn; otherwise it just closes the dialog.
        boolean showLaunchBtn = mAppInfoEntity != null && mAppInfoEntity.getBindRoleConfig() != null && mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem != null && mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem.showStartGameBtn;
        DialogBindRoleConfirm dialog = new DialogBindRoleConfirm(getContext()).setTitle(Util.d("")).setContent(Util.d(""));
        if (showLaunchBtn) {
            View.OnClickListener onClickListener = v -> {
                ViewClickTracker.trackClick(v);
                ThirdPartyRoleAddHelper.INSTANCE.launchOrDownloadGame(getContext(), mAppInfoEntity != null ? mAppInfoEntity.getAppKey() : "");
                dialog.dismiss();
            };
            dialog.setConfirmBtn(Util.d(""), onClickListener);
        } else {
            dialog.setConfirmBtn(Util.d(""), v -> {
                ViewClickTracker.trackClick(v);
                dialog.dismiss();
            });
        }
        dialog.show();
        // Set after the dialog is shown and never cleared here, so any later matching bind event
        // shows the success page.
        mWaitResult = true;
    }

    private void showConfirmDialog(String content) {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setContent(content);
        // Single-button dialog that only closes itself.
        dialog.setSingleAction(Util.d(""), R.color.role_dialog_confirm_text, v -> {
            ViewClickTracker.trackClick(v);
            dialog.dismiss();
        });
        dialog.show();
    }

    private void checkBtnState() {
        // Sending is disabled only when both confirmed values are non-empty and equal the current
        // input and server. For example, with "123"/"s1" confirmed, typing "1234" enables the
        // button and going back to "123" disables it again.
        if (!TextUtils.isEmpty(mHasConfirmRoleId) && !TextUtils.isEmpty(mHasConfirmServer) && TextUtils.equals(mHasConfirmRoleId, mBinding.editRoleId.getText().toString()) && TextUtils.equals(mHasConfirmServer, mServerId)) {
            mBinding.btnSend.setEnabled(false);
        } else {
            mBinding.btnSend.setEnabled(true);
        }
        // The label follows the enabled state just set.
        mBinding.btnSend.setText(mBinding.btnSend.isEnabled() ? ContextProvider.getGlobalContext().getResources().getString(R.string.bind_role_dau_send_text) : ContextProvider.getGlobalContext().getResources().getString(R.string.bind_role_dau_send_unable_text));
    }

    /**
     * Delivered on the main thread. The app key is stored on the task first, then the task is
     * queued through enqueueVisibleTask, so handleBindRoleResult receives that key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThirdPartyRoleBindSucEvent event) {
        bindRoleSuccessTask.setData(event.getAppKey());
        enqueueVisibleTask(bindRoleSuccessTask);

    }

    /**
     * Builds a full-width tip line at 14sp with 8dp extra line spacing, for the channel tips
     * container.
     */
    @Override
    public AppCompatTextView getTextView(String template) {
        AppCompatTextView textView = new AppCompatTextView(getActivity());
        textView.setText(template);
        textView.setTextColor(SkinUtils.getColor(getContext(), R.color.textColorSecondary));
        textView.setTextSize(14);
        textView.setLineSpacing(ScreenUtil.dip2px(8), 1.0f);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    @Override
    public ImageView getImageView(String imgUrl) {
        // Tip images get a full-width view with a fixed 180dp height, loaded from the given URL.
        ImageView imageView = new ImageView(getActivity());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(180)));
        GLImageLoader.build(this).displayImage(imgUrl).into(imageView);
        return imageView;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onActivityCreated.
        super.onDestroy();
        EventbusUtil.unregister(this);
    }
}
