/*
 * Connects this module to the app component lifecycle. attachComponent passes the Application to
 * Sdks.init, which fills the shared SDK references, and detachComponent does nothing.
 */
package com.netease.gl.servicecc;

import android.app.Application;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import component.AppComponent;

public class ServiceCCComponent implements AppComponent {

  @Override
  public void attachComponent(@NonNull Application application) {
    if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 102023, new Class[]{Application.class}, Void.TYPE).isSupported) {
      return;
    }
    Sdks.init(application);
  }

  /**
   * Leaves the Sdks fields set.
   */
  public void detachComponent() {

  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
