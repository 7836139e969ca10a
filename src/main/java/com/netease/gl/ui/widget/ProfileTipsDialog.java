/*
 * Shows a fixed tips dialog in the GlDialog style. Its content is built by data binding in
 * onCreate from the context given to the constructor. The confirm button only dismisses the
 * dialog; nothing is reported back to the caller.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.R;
import com.netease.gl.databinding.DialogProfileTipsBinding;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;

public class ProfileTipsDialog extends SafeAppCompatDialog {
    private Context mContext;

    public ProfileTipsDialog(@NonNull Context context) {
        super(context, R.style.GlDialog);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogProfileTipsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_profile_tips, null, false);
        setContentView(binding.getRoot());
        // The binding is a local variable, so once onCreate returns it is reachable only through
        // this click listener.
        binding.dialogProfileTipsSure.setOnClickListener(view -> dismiss());
    }
}
