package com.netease.mkey.gl.popup;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.netease.mkey.R;

/** Tells the user that the key is now active in this app. */
public class MkeyGuideActivateSuccessDialog extends AlertDialog {

    public MkeyGuideActivateSuccessDialog(Context context) {
        super(context);
        setTitle(R.string.mkey_guide_activate_success_title);
        setMessage(context.getString(R.string.mkey_guide_activate_success_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.mkey_guide_activate_success_ok), (d, which) -> dismiss());
    }
}
