/*
 * Shows a centered confirmation dialog for a role entity passed in at construction, filling in its
 * server, nickname and avatar, and on commit sends that role through the user-info repository. The
 * back key and outside taps do not close it. onCreate inflates the binding before calling super
 * and sizing the window, then runs initViews to wire the two buttons and initData to fill the
 * fields, so both rely on mBinding being set first. A successful submit calls the Callback stored
 * by setCallback. Every submit outcome ends by dismissing the dialog, and a failure also shows a
 * toast.
 */
package com.netease.gl.compsetting.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.proto.CheckRegisteredRoleInfoProto;
import com.netease.gl.setting.R;
import com.netease.gl.setting.databinding.DialogRegisterRoleConfirmBinding;

import tracking.ViewClickTracker;

/**
 * 预注册角色：确认弹窗
 */
public class DialogRegisterRoleConfirm extends SafeAppCompatDialog {

    /**
     * Receives onCommit only after the server reports success for the submitted role; a failed
     * request never reaches it.
     */
    public interface Callback {
        /**
         * 提交
         * */
        void onCommit();
    }

    /**
     * Static target passed to every PatchProxy.proxy guard in this class; whenever a guard reports
     * the call as supported, the method returns at once without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogRegisterRoleConfirmBinding mBinding;
    private Callback mCallback;
    /**
     * Supplies the app key, role id, server, nick and icon used both for display and for the
     * submit request; when null, initData fills nothing and the commit button does nothing.
     */
    private CheckRegisteredRoleInfoProto.RegisteredRoleEntity mRoleEntity;

    /**
     * Leaves mRoleEntity null, so a dialog built this way shows empty fields and ignores commit.
     */
    public DialogRegisterRoleConfirm(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogRegisterRoleConfirm(Context context, CheckRegisteredRoleInfoProto.RegisteredRoleEntity roleEntity) {
        this(context, R.style.GlDialog);
        mRoleEntity = roleEntity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 71146, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflated with no parent and attachToRoot false, so the root view can be handed to the
        // window as its content below.
        mBinding = DataBindingUtil.inflate(
                getLayoutInflater(),
                R.layout.dialog_register_role_confirm,
                null, false
        );
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The layout, gravity and animation are applied only when a window exists; without one the
        // content view is never set.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setContentView(mBinding.getRoot());
            WindowManager.LayoutParams params = window.getAttributes();
            window.setWindowAnimations(R.style.bottomDialogStyle);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // Makes the modify button and the end of the commit request the only ways this dialog
        // closes.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
        initData();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71148, new Class[0], Void.TYPE).isSupported || mRoleEntity == null) {
            return;
        }
        // The avatar address is resolved asynchronously from the app key and icon, while the text
        // fields below are set at once.
        LiveData<String> avatarLd = Sdks.getServiceUserSdk().gameUtil().getAvatar(mRoleEntity.getAppKey(), mRoleEntity.getIcon());
        avatarLd.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 71153, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The observer removes itself on the first value, so only that value is loaded and
                // observeForever does not stay registered after the dialog is gone.
                avatarLd.removeObserver(this);
                GLImageLoader.build(mBinding.ivAvatar).displayAvatar(s).into(mBinding.ivAvatar);
            }
        });
        mBinding.tvServer.setText(mRoleEntity.getServer());
        mBinding.tvRoleNick.setText(mRoleEntity.getNick());
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Modify closes the dialog without submitting and without calling the Callback.
        mBinding.tvModify.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 71150, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            dismiss();
        });
        mBinding.tvCommit.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            // The click is ignored when the user-info repository is unavailable or no role entity
            // was given.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 71149, new Class[]{View.class}, Void.TYPE).isSupported ||
                    RepoHelper.getUInfoRepo() == null || mRoleEntity == null
            ) {
                return;
            }
            // The loading dialog stays up until the first request result arrives in the observer
            // below.
            DialogMaker.showLoadingDialog(getContext());
            LiveData<GLProtoResult> liveData = RepoHelper.getUInfoRepo()
                    .addRegisterRole(mRoleEntity.getAppKey(), mRoleEntity.getRoleId(), mRoleEntity.getServer());
            liveData.observeForever(new Observer<GLProtoResult>() {
                @Override
                public void onChanged(@Nullable GLProtoResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 71151, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The observer unregisters on the first result, so the result handling and the
                    // dismissal run once per click.
                    liveData.removeObserver(this);
                    DialogMaker.dismissProgressDialog();
                    if (result.isSuccess()) {
                        // 成功
                        if (mCallback != null) {
                            mCallback.onCommit();
                        }
                    } else {
                        // Toast choice on failure: no network gives network_fail; otherwise the
                        // server message if it is non-empty; otherwise server_busy. For example,
                        // with the network up and an empty message, server_busy is shown.
                        if (!NetworkUtil.isNetAvailable(getContext())) {
                            ToastUtil.showToast(getContext(), R.string.network_fail);
                        } else if (!TextUtils.isEmpty(result.getMessage())) {
                            ToastUtil.showToast(getContext(), result.getMessage());
                        } else {
                            ToastUtil.showToast(getContext(), R.string.server_busy);
                        }
                    }
                    // Runs after both success and failure; the outer class is named because plain
                    // this here is the anonymous Observer.
                    DialogRegisterRoleConfirm.this.dismiss();
                }
            });
        });
    }

    /**
     * The stored reference is read only when a commit succeeds, so a Callback set any time before
     * that result is the one notified.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
