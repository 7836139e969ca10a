package com.netease.epay.sdk.base.simpleimpl;

import androidx.fragment.app.DialogFragment;

/**
 * Builds a tip dialog from a title, a message and an optional picture on top.
 */
public interface TipDialogBuilder {
    DialogFragment build();

    TipDialogBuilder setMsg(String msg);

    TipDialogBuilder setTitle(String title);

    TipDialogBuilder topImage(int drawableRes);
}
