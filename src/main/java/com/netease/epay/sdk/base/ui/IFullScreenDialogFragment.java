package com.netease.epay.sdk.base.ui;

/** Marks the SDK's dialog fragments that fill the whole screen. */
public interface IFullScreenDialogFragment {
}
