/*
 * Turns view clicks into LiveData events by setting a null value on the wrapped MutableLiveData,
 * which notifies its observers.
 */
package com.netease.gl.serviceaccount.account.view;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import tracking.ViewClickTracker;

public class GLClickBinding implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final MutableLiveData<Void> source;

    public GLClickBinding(MutableLiveData<Void> source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the patch check, so clicks are recorded even when a patch replaces
        // the body.
        ViewClickTracker.track(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 96119, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        source.setValue(null);
    }
}
