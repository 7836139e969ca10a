/*
 * Application component whose attach step initialises Sdks with the Application, unless a redirect
 * installed in changeQuickRedirect takes over; detaching does nothing.
 */
package com.netease.gl.host.sdk;

import android.app.Application;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import component.AppComponent;

public class ServicePluginHostComponent implements AppComponent {
    public static  ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void attachComponent(@NonNull Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 77339, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        // This Kotlin companion call runs on every attachComponent, so repeated attaches repeat
        // the init.
        Sdks.Companion.init(application);
    }

    public void detachComponent() {

    }

}
