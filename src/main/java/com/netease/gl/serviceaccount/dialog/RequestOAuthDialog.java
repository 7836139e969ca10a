/*
 * Shows a full-width bottom dialog asking the user to confirm an OAuth authorization, displaying
 * the requesting app's icon, name and info next to the user's avatar, nickname and account.
 * instance() stores an OAuthEntity in the fragment arguments. In the lifecycle, onCreateView
 * inflates the binding, onViewCreated reads the entity back and fills the views, and
 * onActivityCreated sizes and positions the window. The confirm and cancel buttons only forward to
 * the callback and never dismiss the dialog, so closing it is left to the caller.
 */
package com.netease.gl.serviceaccount.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.databinding.DialogRequestAuthBinding;
import com.netease.gl.serviceaccount.entity.OAuthEntity;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.xcrash.Util;

public class RequestOAuthDialog extends DiskLogDialogFragment {
    public static final String TAG = "RequestOAuthDialog";
    private static final String EXTRA_ENTITY = "extra_entity";

    private DialogRequestAuthBinding mBinding;
    private OAuthEntity mOAuthEntity;

    /**
     * Kept only in this field and not in the arguments, so the host must set it again on each new
     * instance.
     */
    private OAuthClickCallback mClickCallback;

    public interface OAuthClickCallback {
        void onClickOk();

        void onClickCancel();
    }

    public static RequestOAuthDialog instance(OAuthEntity entity) {
        RequestOAuthDialog requestOAuthDialog;
        requestOAuthDialog = new RequestOAuthDialog();
        Bundle bundle = new Bundle();
        // This key must match the one read in init(), otherwise the entity is not found and init()
        // returns early.
        bundle.putParcelable(Util.d(""), entity);
        requestOAuthDialog.setArguments(bundle);

        return requestOAuthDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenBottomAnimDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created here and is needed by init(), which onViewCreated calls after
        // this method returns the root view.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_request_auth, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWindow();
    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOAuthEntity = bundle.getParcelable(Util.d(""));
        }

        // With no entity, the views keep their layout defaults and the buttons get no listeners,
        // so taps do nothing.
        if (mOAuthEntity == null) {
            return;
        }

        // Loads the app icon with a corner value of 5 into the same view the loader was built for.
        GLImageLoader.build(mBinding.authAppIcon)
                .displayRoundImage(mOAuthEntity.getAppIcon(), 5, false)
                .into(mBinding.authAppIcon);

        // An empty name or info leaves the layout's own text in place, whereas the nickname and
        // account below are set even when empty.
        if (!TextUtils.isEmpty(mOAuthEntity.getAppName())) {
            mBinding.authAppName.setText(mOAuthEntity.getAppName());
        }

        if (!TextUtils.isEmpty(mOAuthEntity.getAppInfo())) {
            mBinding.authAppAuthInfo.setText(mOAuthEntity.getAppInfo());
        }

        GLImageLoader.build(mBinding.authAppUserAvatar)
                .displayAvatar(mOAuthEntity.getUserAvatar())
                .into(mBinding.authAppUserAvatar);

        mBinding.authAppUserNick.setText(mOAuthEntity.getUserNick());

        mBinding.authAppUserAccount.setText(mOAuthEntity.getUserAccount());

        mBinding.authCancel.setOnClickListener(v -> {
            if (mClickCallback != null) {
                mClickCallback.onClickCancel();
            }
        });
        mBinding.authSure.setOnClickListener(v -> {
            if (mClickCallback != null) {
                mClickCallback.onClickOk();
            }
        });
    }

    private void initWindow() {
        Dialog dialog = getDialog();
        // Without a window the dialog cannot be positioned, so it is dismissed instead.
        if (dialog.getWindow() == null) {
            dismiss();
            return;
        }
        // Back presses and outside touches are ignored, which leaves the two buttons as the only
        // way the user can respond.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT width with WRAP_CONTENT height, combined with BOTTOM gravity, makes the
        // dialog a full-width sheet along the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomDialogStyle);
    }

    public void setClickCallback(OAuthClickCallback clickCallback) {
        this.mClickCallback = clickCallback;
    }
}
