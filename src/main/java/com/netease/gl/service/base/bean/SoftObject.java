/*
 * Wraps a value in a SoftReference so the garbage collector may reclaim it under memory pressure.
 * get returns the PatchProxy result when it is supported, and otherwise the referent or null.
 */
package com.netease.gl.service.base.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/**
 * 软引用包装
 */
public final class SoftObject<T> {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The reference is the only link this wrapper holds to the value.
   */
  private final Reference<T> objRef;

  public SoftObject(T tObject) {
    objRef = new SoftReference<>(tObject);
  }

  public T get() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 73516, new Class[]{}, Object.class);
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
