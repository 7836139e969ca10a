package com.netease.epay.sdk.finger;

import com.netease.epay.sdk.base.event.BaseEvent;

/**
 * The outcome of a fingerprint operation, with the fingerprint-payment state the caller is told:
 * whether it can be shown, is on, and can be set up on this phone.
 */
public class FingerEvent extends BaseEvent {
    public boolean isCanShow;
    public boolean isOpened;
    public boolean isCanSet;

    public FingerEvent(String code, String msg) {
        super(code, msg);
    }
}
