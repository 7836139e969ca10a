package com.netease.epay.sdk.base.ui;

/**
 * Marks the activity of the aggregate cashier, so that reports name the page they come from.
 */
public interface IUniversalPayPage {
}
