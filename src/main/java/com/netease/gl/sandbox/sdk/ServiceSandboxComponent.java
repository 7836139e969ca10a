/*
 * Hooks the sandbox SDK into application startup: attaching the component with the Application
 * passes that context to Sdks.Companion.init, and detaching does nothing.
 */
package com.netease.gl.sandbox.sdk;

import android.app.Application;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.sandbox.Sdks;

import component.AppComponent;

public class ServiceSandboxComponent implements AppComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void attachComponent(@NonNull final Application context) {
        // Runs the initialization only when the PatchProxy redirect does not take over the call.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 82868, new Class[]{Application.class}, Void.TYPE).isSupported) {
            Sdks.Companion.init(context);
        }

    }

    public void detachComponent() {
    }

}
