package com.netease.mkey.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.netease.mkey.databinding.DialogMkeyRoleOfflineBinding;

/**
 * Asks before roles are forced offline, and then tells how many went offline and how many did not.
 */
public class MkeyRoleOfflineDialog extends Dialog {

    private final DialogMkeyRoleOfflineBinding mBinding;

    public MkeyRoleOfflineDialog(@NonNull Context context) {
        super(context);
        mBinding = DialogMkeyRoleOfflineBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
    }

    /** Cancel and confirm each close the dialog after their listener. */
    public void showConfirm(CharSequence content, final View.OnClickListener onCancel,
                            final View.OnClickListener onConfirm) {
        mBinding.tvTitle.setText("强制下线");
        mBinding.tvContent.setText(content);
        mBinding.tvCancel.setVisibility(View.VISIBLE);
        mBinding.tvCancel.setText("取消");
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCancel != null) {
                    onCancel.onClick(v);
                }
            }
        });
        mBinding.tvConfirm.setText("强制下线");
        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onConfirm != null) {
                    onConfirm.onClick(v);
                }
            }
        });
        show();
    }

    public void showResult(int successNum, int failedNum) {
        mBinding.tvTitle.setText("强制下线结果");
        mBinding.tvContent.setText(failedNum == 0
                ? "已强制下线 " + successNum + " 个角色"
                : "已强制下线 " + successNum + " 个角色，" + failedNum + " 个角色下线失败");
        mBinding.tvCancel.setVisibility(View.GONE);
        mBinding.tvConfirm.setText("知道了");
        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
    }
}
