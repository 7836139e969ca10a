/*
 * Builds a centered dialog whose layout is inflated with data binding in the constructor, so its
 * buttons can be configured before show. The window is 305dp wide with wrapped height and a set
 * animation. Because back presses and outside touches are disabled, the dialog closes only through
 * whatever the caller's listeners do.
 */
package com.netease.gl.service.base.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.DialogShareToGlCallbackBinding;

public class ShareToGlCallbackDialog extends SafeAppCompatDialog {

    private DialogShareToGlCallbackBinding mBinding;
    private Context mContext;

    public ShareToGlCallbackDialog(Context context) {
        super(context, R.style.easy_dialog_style);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_share_to_gl_callback, null, false);
        setContentView(mBinding.getRoot());
        mContext = context;

        // getWindow can return null, in which case the window setup is skipped.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.bottomDialogStyle);  //添加动画
            WindowManager.LayoutParams lp = window.getAttributes();
            // 305dp converted to pixels for the current density; the height follows the content.
            lp.width = DisplayUtil.dip2px(getContext(), 305);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setRequestShareAppNameButton(String title, View.OnClickListener listener) {
        // Sets the label and the click action of the same view together; each call replaces the
        // previous listener.
        mBinding.tvRequestShareAppName.setText(title);
        mBinding.tvRequestShareAppName.setOnClickListener(listener);
    }

    public void setStayButton(View.OnClickListener listener) {
        mBinding.tvStayInGl.setOnClickListener(listener);
    }
}
