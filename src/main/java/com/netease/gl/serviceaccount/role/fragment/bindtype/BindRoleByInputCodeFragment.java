/*
 * Lets the user bind a game role by typing or pasting a code, sends it through the shared view
 * model, and reacts to the server's result code. Each time the fragment becomes visible it reads
 * the clipboard; if the text qualifies, it shows a tip that pastes it. The tip hides itself after
 * five seconds through hideTipsRunnable on handler, and typing, pasting or leaving the page
 * cancels that hide. onActivityCreated must run before the init methods, because it loads
 * mAppInfoEntity from the view model and they all read it.
 */
package com.netease.gl.serviceaccount.role.fragment.bindtype;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ClipboardUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.databinding.IncludeInputBindCodeLayoutBinding;
import com.netease.gl.serviceaccount.role.fragment.GameRoleFragmentVM;
import com.netease.gl.serviceaccount.role.helper.ThirdPartyRoleAddHelper;
import com.netease.gl.serviceaccount.role.widget.DialogBindRoleChannelFail;
import com.netease.gl.serviceaccount.role.widget.DialogBindRoleFail;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 输入码绑定角色
 */
public class BindRoleByInputCodeFragment extends GameRoleFragmentVM implements View.OnClickListener {

    /**
     * 渠道要求禁绑
     */
    private static final int CODE_CHANNEL_FORBID = 950;

    /**
     * 验证码失效
     */
    private static final int CODE_INVALID = 804;

    /**
     * Set in onCreateView and read by every other method, so they all depend on onCreateView
     * having run first.
     */
    private IncludeInputBindCodeLayoutBinding mBinding;
    /**
     * Compiled once per fragment; fragmentVisibleChange calls find(), so the pattern only has to
     * occur somewhere in the clipboard text, not match all of it.
     */
    private final Pattern CODE_PATTERN = Pattern.compile(Util.d(""));
    /**
     * Last clipboard text that passed the checks in fragmentVisibleChange; onBindTips pastes it,
     * and only fragmentVisibleChange assigns it.
     */
    private String clipboardCode;
    private AppInfoEntity mAppInfoEntity;
    /**
     * Created with the looper of the thread that constructs the fragment; it carries only the
     * delayed tip-hiding runnable.
     */
    private Handler handler = new Handler();
    /**
     * Posted with a 5000 ms delay when the tip appears, and removed whenever the tip is dismissed
     * another way or the page is hidden.
     */
    private Runnable hideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            mBinding.tvClipboardTip.setVisibility(View.GONE);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment returns the root and the fragment manager
        // adds it to the container.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.include_input_bind_code_layout, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read once here, so a later change to the selected game is not seen by this fragment.
        mAppInfoEntity = mViewModel.getSelectGame().getValue();
        initViews();
        initTips();
        initBanner();
        initLaunchGameBtn();
    }


    /**
     * When the fragment becomes visible, the clipboard is offered as a code only if it is exactly
     * 40 characters and CODE_PATTERN finds a match; a 39-character text is ignored. When it is
     * hidden, the pending hide, the cursor and the keyboard are all cleared.
     */
    @Override
    public void fragmentVisibleChange(boolean visible) {
        super.fragmentVisibleChange(visible);
        if (visible) {
            String resultCode = ClipboardUtil.getClipboardText(getContext());
            if (resultCode != null && resultCode.length() == 40 && CODE_PATTERN.matcher(resultCode).find()) {
                clipboardCode = resultCode;
                mBinding.tvClipboardTip.setText(ContextProvider.getGlobalContext().getString(R.string.main_bind_role_by_input_code_fragment_click_on_quick_paste_verification_code_) + clipboardCode);
                mBinding.tvClipboardTip.setVisibility(View.VISIBLE);
                handler.postDelayed(hideTipsRunnable, 5000L);
            }
            // The cursor is restored only when the field has text; an empty field stays without a
            // cursor until the touch listener turns it on.
            if (!TextUtils.isEmpty(mBinding.editCode.getText().toString())) {
                mBinding.editCode.setCursorVisible(true);
            }
        } else {
            if (handler != null) {
                handler.removeCallbacks(hideTipsRunnable);
            }
            mBinding.editCode.setCursorVisible(false);
            KeyboardUtils.hideKeyboard(mBinding.editCode);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KeyboardUtils.hideKeyboard(mBinding.editCode);
    }

    /**
     * 初始化提示
     */
    private void initTips() {
        // Bind type 2 reads the channel config and type 3 reads the external-account config; any
        // other type leaves the list null and hides the title.
        List<AppInfoEntity.ChannelTips> channelTipsList = null;
        if (mViewModel.getBindType() == 2) {
            channelTipsList = mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem.mChannelTipsList;
        } else {
            if (mViewModel.getBindType() == 3) {
                channelTipsList = mAppInfoEntity.getBindRoleConfig().extAccountBindRoleConfigItem.mChannelTipsList;
            }
        }
        if (channelTipsList == null) {
            mBinding.tvTitle.setVisibility(View.GONE);
            return;
        }

        // Tracks whether any entry produced a view. A list with only null or empty entries still
        // hides the title, while an entry with an empty content and an imgUrl of " x" adds one
        // image for "x" and shows it.
        boolean showView = false;
        for (AppInfoEntity.ChannelTips channelTips : channelTipsList) {
            if (channelTips != null) {
                if (!TextUtils.isEmpty(channelTips.content)) {
                    mBinding.llContainer.addView(getTextView(channelTips.content));
                    showView = true;
                }
                if (!TextUtils.isEmpty(channelTips.imgUrl)) {
                    mBinding.llContainer.addView(getImageView(channelTips.imgUrl.trim()));
                    showView = true;
                }
            }
        }
        mBinding.tvTitle.setVisibility(showView ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        // Banner choice is delegated to the helper, keyed by the parent fragment's page id, the
        // bind type and the game.
        ThirdPartyRoleAddHelper.INSTANCE.showBanner(PageUtils.findPageId(getParentFragment()), mBinding.rivBanner, mViewModel.getBindType(), mAppInfoEntity);
    }

    /**
     * 启动游戏入口
     */
    private void initLaunchGameBtn() {
        // Same 2/3 split as initTips, but each config level is null-checked, and the result is
        // false when any level is missing.
        boolean showLaunchGame = false;
        if (mViewModel.getBindType() == 2) {
            showLaunchGame = mAppInfoEntity != null && mAppInfoEntity.getBindRoleConfig() != null &&
                    mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem != null &&
                    mAppInfoEntity.getBindRoleConfig().channelBindRoleConfigItem.showStartGameBtn;
        } else {
            if (mViewModel.getBindType() == 3) {
                showLaunchGame = mAppInfoEntity != null && mAppInfoEntity.getBindRoleConfig() != null &&
                        mAppInfoEntity.getBindRoleConfig().extAccountBindRoleConfigItem != null &&
                        mAppInfoEntity.getBindRoleConfig().extAccountBindRoleConfigItem.showStartGameBtn;
            }
        }

        if (showLaunchGame) {
            if (getActivity() != null) {
                // A height of 0 is treated as the keyboard being closed, and the button is shown
                // through a post on its own queue. Any other height hides it so it does not sit
                // over the keyboard.
                KeyboardUtils.registerSoftInputChangedListener(getActivity(), height -> {
                    if (height == 0) {
                        mBinding.ivLaunchGame.post(() -> {
                            mBinding.ivLaunchGame.setVisibility(View.VISIBLE);
                        });
                    } else {
                        mBinding.ivLaunchGame.setVisibility(View.GONE);
                    }
                });
            }
            // The button is shown at once, before any keyboard change is reported.
            mBinding.ivLaunchGame.setVisibility(View.VISIBLE);
            mBinding.ivLaunchGame.setOnClickListener(v -> {
                ThirdPartyRoleAddHelper.INSTANCE.launchOrDownloadGame(getContext(), mAppInfoEntity.getAppKey());
            });
        } else {
            mBinding.ivLaunchGame.setVisibility(View.GONE);
        }
    }


    private void initViews() {
        // Only afterTextChanged acts. Any text shows the clear button and dismisses a visible
        // clipboard tip together with its pending hide; empty text hides the clear button.
        mBinding.editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    mBinding.ivClear.setVisibility(View.VISIBLE);
                    if (mBinding.tvClipboardTip.getVisibility() == View.VISIBLE) {
                        mBinding.tvClipboardTip.setVisibility(View.GONE);
                        if (handler != null) {
                            handler.removeCallbacks(hideTipsRunnable);
                        }
                    }
                } else {
                    mBinding.ivClear.setVisibility(View.GONE);
                }
            }
        });

        // Returns false so the EditText still handles the touch itself, for focus and cursor
        // placement.
        mBinding.editCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean b = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mBinding.editCode.setCursorVisible(true);
                }
                return b;
            }
        });

        mBinding.tvClipboardTip.setOnClickListener(this);
        mBinding.ivClear.setOnClickListener(this);
        mBinding.tvBind.setOnClickListener(this);
    }

    /**
     * Dispatches the three views registered in initViews by their ids.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.tv_clipboard_tip) {
            onBindTips();
        } else if (viewId == R.id.iv_clear) {
            onClear();
        } else if (viewId == R.id.tv_bind) {
            onBind();
        }
    }

    /**
     * 添加复制文本：粘贴
     */
    public void onBindTips() {
        // Cancels the pending hide because the tip is hidden right away. The setText below also
        // fires afterTextChanged.
        if (handler != null) {
            handler.removeCallbacks(hideTipsRunnable);
        }
        mBinding.tvClipboardTip.setVisibility(View.GONE);
        mBinding.editCode.setText(clipboardCode);
        mBinding.editCode.setCursorVisible(true);
        // Valid because the text was just set to exactly clipboardCode; a 40-character code puts
        // the cursor at index 40, its end.
        mBinding.editCode.setSelection(clipboardCode.length()); // 重新设置当前文本光标位置
    }

    /**
     * 清空输入
     */
    private void onClear() {
        // Clearing fires afterTextChanged with empty text, which hides the clear button.
        mBinding.editCode.setText("");
    }


    /**
     * 点击“绑定”
     */
    private void onBind() {
        // The only local check is non-emptiness; length and pattern are left to the server.
        String roleCode = mBinding.editCode.getText().toString();
        String errMessage = null;
        if (TextUtils.isEmpty(roleCode)) {
            errMessage = ContextProvider.getGlobalContext().getString(R.string.main_bind_role_by_input_code_fragment_please_fill_in_role_verification_code_first_);
        }
        if (!TextUtils.isEmpty(errMessage)) {
            ToastUtil.showToast(getContext(), errMessage);
            return;
        }

        // Hiding the bind button until the result arrives stops a second tap from starting another
        // bind while one is pending.
        mBinding.viewProgress.setVisibility(View.VISIBLE);
        mBinding.tvBind.setVisibility(View.GONE);
        bindRoleCode(roleCode);
    }

    private void bindRoleCode(String roleCode) {
        // Observed against this fragment's lifecycle; the observer removes itself on the first
        // value, so each bind is handled exactly once.
        final LiveData<GLResult<RoleEntity>> liveData = mViewModel.bindRole(roleCode);
        liveData.observe(this, new Observer<GLResult<RoleEntity>>() {

            @Override
            public void onChanged(@Nullable GLResult<RoleEntity> rsp) {
                liveData.removeObserver(this);

                mBinding.viewProgress.setVisibility(View.GONE);
                mBinding.tvBind.setVisibility(View.VISIBLE);
                // The button is restored before this check, so a null result leaves the form
                // usable again with no message.
                GLProtoResult result = rsp.getResult();
                if (result == null) {
                    return;
                }
                // Generic codes are handled first, then 200 (success), then 950 (the channel
                // dialog), then the fail dialog when needShow accepts the code for the selected
                // game, and otherwise a toast with the server message or a fallback string.
                if (showErrorToast(result)) return;
                if (result.getCode() == 200) {
                    mViewModel.setSelectRole(rsp.getSpecific());
                    mViewModel.setShowSuccess();
                    KeyboardUtils.hideKeyboard(mBinding.editCode);
                } else if (result.getCode() == CODE_CHANNEL_FORBID) {
                    // 渠道要求禁绑
                    new DialogBindRoleChannelFail(getContext(), result.getMessage()).show();
                } else if (DialogBindRoleFail.Companion.needShow(result.getCode(), Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(mViewModel.getSelectGameKey()))) {
                    // The dialog's left button sends the user to account selection through the
                    // view model.
                    final DialogBindRoleFail failDialog = DialogBindRoleFail.Companion.showDialog(result.getCode(), getActivity(), mViewModel.getSelectGameKey());
                    failDialog.recheckTitle(result);
                    failDialog.setClickLeftListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mViewModel.setShowSelectAccount();
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        ToastUtil.showToast(getContext(), result.getMessage());
                    } else {
                        ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_bind_role_by_input_code_fragment_binding_failed__please_try_again_later__));
                    }
                }
            }
        });
    }


    /**
     * Returns true when it has shown a toast, which ends handling in onChanged. Codes 804
     * (CODE_INVALID), 803 and 945 share one path that shows the server's message.
     */
    private boolean showErrorToast(GLProtoResult result) {
        if (result.getCode() == 444) {
            ToastUtil.showToast(getContext(), R.string.server_busy);
            return true;
        }
        if (result.getCode() == 400) {
            ToastUtil.showToast(getContext(), 3);
            return true;
        }
        if (result.getCode() == CODE_INVALID
                || result.getCode() == 803
                || result.getCode() == 945) {
            ToastUtil.showToast(getContext(), result.getMessage());
            return true;
        }
        return false;
    }

}
