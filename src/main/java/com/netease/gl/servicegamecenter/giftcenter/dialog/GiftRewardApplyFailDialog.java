/*
 * Shows a centered dialog telling the user that a gift reward application failed; its close icon
 * and its cancel text both dismiss it. onCreate inflates the layout through data binding, sizes
 * the window and then attaches the click handlers.
 */
package com.netease.gl.servicegamecenter.giftcenter.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.databinding.DialogGiftRewardApplyFailBinding;

public class GiftRewardApplyFailDialog extends SafeAppCompatDialog {
    private DialogGiftRewardApplyFailBinding mBinding;
    private Context mContext;

    public GiftRewardApplyFailDialog(Context context) {
        super(context, R.style.GlDialog);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so the binding root becomes the content view; mBinding stays
        // null until this runs, and init depends on it.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_gift_reward_apply_fail, null, false);
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // The width is the window width minus 70dp, so on a 360dp-wide screen the dialog is
            // 290dp wide; the height is fixed at 428dp.
            window.setLayout(DisplayUtil.getWindowWidth(mContext) - DisplayUtil.dip2px(mContext, 70)
                    , DisplayUtil.dip2px(mContext, 428));
        }
        init();
    }

    private void init() {
        // Tapping outside the dialog also dismisses it, in addition to the two buttons below.
        setCanceledOnTouchOutside(true);
        mBinding.ivClose.setOnClickListener(v -> dismiss());
        mBinding.rewardApplyCancelTv.setOnClickListener(view -> dismiss());
    }
}
