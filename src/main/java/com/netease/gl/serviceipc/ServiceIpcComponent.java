/*
 * Registers the IPC service module as an AppComponent whose attach and detach hooks are both
 * empty, so neither call does any work.
 */
package com.netease.gl.serviceipc;

import android.app.Application;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

import component.AppComponent;

public class ServiceIpcComponent implements AppComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void attachComponent(@NonNull Application application) {
    }

    public void detachComponent() {
    }
}
