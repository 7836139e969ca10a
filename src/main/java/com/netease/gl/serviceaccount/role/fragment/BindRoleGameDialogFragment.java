/*
 * Shows a bottom-sheet dialog for one app key that hosts a BindingRoleGameTipsView. show() packs
 * the key and a page id into the arguments, and onStart reads them back before handing them to the
 * tips view, but only when the host is a GLActivity. The fragment registers on the EventBus once
 * its activity exists and unregisters in dismiss. While it is registered, each
 * RoleBindClickDownloadEvent stores the current time under a preference key built from the app
 * key. On dismiss, a checked "not show again" box is stored as a boolean under another key
 * formatted from the app key.
 */
package com.netease.gl.serviceaccount.role.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.databinding.DialogBindingRoleGameBinding;
import com.netease.gl.serviceaccount.event.RoleBindClickDownloadEvent;
import com.netease.gl.serviceaccount.role.widget.BindingRoleGameTipsView;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.xcrash.Util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindRoleGameDialogFragment extends DiskLogDialogFragment {

    /**
     * Set in onCreateView; initView and onStart both dereference it, so they must run after
     * inflation.
     */
    private DialogBindingRoleGameBinding mBinding;
    /**
     * Mirrors the checkbox; it is written to preferences only when true, so unchecking never
     * stores false.
     */
    private boolean mSelectNotShowAgain;
    private String mAppKey;
    private String mPageId;
    /**
     * Optional; the continue action still dismisses when no callback was set.
     */
    private BindingRoleGameTipsView.Callback mCallback;
    private static final String EXTRA_APP_KEY = "extra_app_key";
    private static final String EXTRA_PAGE_ID = "extra_page_id";
    private static final String TAG = "BindRoleGameDialogFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.GlDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_binding_role_game, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This registration pairs with the unregister in dismiss; it must happen before download
        // events can be recorded.
        EventbusUtil.register(this);
        initView();
    }

    private void initView() {
        mBinding.ivClose.setOnClickListener((v -> {
            dismiss();
        }));
        mBinding.gameTipsView.setCallback(() -> {
            if (mCallback != null) mCallback.onClickContinueBind();
            dismiss();
        });
        // Only the in-memory flag changes here; persistence waits for dismiss.
        mBinding.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> mSelectNotShowAgain = isChecked);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null) {
                Window dialogWindow = dialog.getWindow();
                /*设置弹窗的动画效果*/
                dialogWindow.setWindowAnimations(R.style.bottomDialogStyle);
                // Full width, with a height of the window height minus 88dp converted to pixels,
                // leaving a strip uncovered at the top.
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getWindowHeight(AppProfile.getContext()) - DisplayUtil.dip2px(AppProfile.getContext(), 88.0f));
                dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            }
            // Arguments are re-read on every onStart, so a restart sees the same key and page id
            // that show() supplied.
            if (getArguments() != null) {
                mAppKey = getArguments().getString(Util.d(""));
                mPageId = getArguments().getString(Util.d(""));
            }
            // With no app key there is nothing to show, so the dialog closes at once and skips the
            // tips view setup.
            if (TextUtils.isEmpty(mAppKey)) {
                dismiss();
                return;
            }
            // The tips view needs a GLActivity; under any other host the view is left without
            // data.
            if (getActivity() != null && getActivity() instanceof GLActivity) {
                mBinding.gameTipsView.setGameActionViewMargin(DisplayUtil.dip2px(AppProfile.getContext(), 40.0f));
                mBinding.gameTipsView.setData((GLActivity) getActivity(), mAppKey, 6, mPageId);
            }
        }
    }

    @Override
    public void dismiss() {
        // Unregistering after super.dismiss stops any further timestamp writes; mAppKey is still
        // available for the key below.
        super.dismiss();
        EventbusUtil.unregister(this);
        if (mSelectNotShowAgain) {
            // The preference key is the Util.d format pattern filled with the app key, so each app
            // keeps its own flag.
            String key = String.format(Util.d(""), mAppKey);
            GlSharePreferencesUtil.putBoolean(AppProfile.getContext(), key, mSelectNotShowAgain);
        }
    }

    /**
     * Must be set before the user taps continue to take effect; it is not kept in the arguments.
     */
    public void setCallback(BindingRoleGameTipsView.Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Returns the shown fragment so the caller can attach a callback afterwards; both arguments
     * travel in the bundle that onStart reads.
     */
    public static BindRoleGameDialogFragment show(FragmentActivity activity, String appKey, String pageId) {
        BindRoleGameDialogFragment f = new BindRoleGameDialogFragment();
        Bundle args = new Bundle();
        args.putString(Util.d(""), appKey);
        args.putString(Util.d(""), pageId);
        f.setArguments(args);
        f.show(activity.getSupportFragmentManager(), Util.d(""));
        return f;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoleBindClickDownloadEvent event) {
        // Records when download was clicked for this app key, stored as epoch milliseconds.
        String key = String.format(Util.d(""), mAppKey);
        GlSharePreferencesUtil.putLong(AppProfile.getContext(), key,
                System.currentTimeMillis());
    }
}
