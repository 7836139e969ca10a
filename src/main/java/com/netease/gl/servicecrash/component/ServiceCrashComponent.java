/*
 * Component entry point for the crash service. Attaching it hands the application to Sdks.init to
 * fill the shared SDK references, and detaching does nothing.
 */
package com.netease.gl.servicecrash.component;

import android.app.Application;

import androidx.annotation.NonNull;

import component.AppComponent;

public class ServiceCrashComponent implements AppComponent {
    public ServiceCrashComponent() {
    }

    @Override
    public void attachComponent(@NonNull Application app) {
        Sdks.init(app);
    }

    public void detachComponent() {

    }
}
