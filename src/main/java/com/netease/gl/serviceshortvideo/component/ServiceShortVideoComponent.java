/*
 * Module entry hook. On attach it fills the Sdks references through Sdks.init, unless a patch
 * reports the call supported. Detaching does nothing.
 */
package com.netease.gl.serviceshortvideo.component;

import android.app.Application;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import component.AppComponent;

public class ServiceShortVideoComponent implements AppComponent{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void attachComponent(@NonNull Application application) {
        if (!PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 120249, new Class[]{Application.class}, Void.TYPE).isSupported) {
            Sdks.init(application);
        }
    }

    public void detachComponent() {
    }

}
