package com.netease.mkey.gl.popup;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks whether to move the stand-alone key app's accounts into this app: the question, a note
 * under it, and cancel / confirm, reported to the listener.
 */
public class MkeyMigrateTipDialog extends DialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_SUB_TITLE = "subTitle";

    /** Both clicks do nothing unless overridden. */
    public static class SimpleListener {
        public void onClickConfirm() {
        }

        public void onClickCancel() {
        }
    }

    private SimpleListener listener;

    public static MkeyMigrateTipDialog newInstance(String title, String subTitle) {
        MkeyMigrateTipDialog dialog = new MkeyMigrateTipDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SUB_TITLE, subTitle);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(SimpleListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_SUB_TITLE))
                .setNegativeButton("取消", (d, which) -> {
                    if (listener != null) {
                        listener.onClickCancel();
                    }
                })
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        listener.onClickConfirm();
                    }
                })
                .create();
    }
}
