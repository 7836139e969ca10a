package com.netease.epay.sdk.base.ui;

/**
 * Marks a cashier page that opens as a new first page of FragmentDialogActivity: the pages before
 * it leave the back stack.
 */
public interface IPayDialogFragment {
}
