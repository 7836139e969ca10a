/*
 * Wraps a value in a WeakReference so it does not stop the value from being collected. get returns
 * the PatchProxy result when it is supported, and otherwise the referent or null once collected.
 */
package com.netease.gl.service.base.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 弱引用
 */
public final class WeakObject<T> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The reference is the only link this wrapper holds to the value.
   */
  private final Reference<T> objRef;

  public WeakObject(T tObject) {
    objRef = new WeakReference<>(tObject);
  }

  public T get() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 73517, new Class[]{}, Object.class);
    if (proxyResult.isSupported) {
      return (T) proxyResult.result;
    }
    // get() is called twice, so the second call can still see null if the referent is cleared in
    // between.
    if (objRef != null && objRef.get() != null) {
      return objRef.get();
    } else {
      return null;
    }
  }
}
