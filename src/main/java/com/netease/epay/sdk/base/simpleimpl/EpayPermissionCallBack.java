package com.netease.epay.sdk.base.simpleimpl;

/**
 * The host's callback for the SDK's permission requests, kept while the host has them switched
 * on (EpayHelper.observeRequestPermissions).
 */
public interface EpayPermissionCallBack {
}
