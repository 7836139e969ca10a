package com.netease.epay.sdk.base.ui;

/**
 * Marks the SDK's fragments that fill the whole screen; they count as full-screen dialog
 * fragments wherever those are told apart.
 */
public interface IFullScreenFragment extends IFullScreenDialogFragment {
}
