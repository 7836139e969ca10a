/*
 * Exposes layoutToChallenge, the one view with an id in the item_gl_challenge_empty layout, and
 * gives static ways to get the binding by inflating that layout or by wrapping an existing view.
 * Each public entry point first offers the call to PatchProxy and returns a supported patch result
 * as it is. Otherwise it delegates to a deprecated overload that takes an explicit binding
 * component, using DataBindingUtil.getDefaultComponent().
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemGlChallengeEmptyBinding extends ViewDataBinding {
  /**
   * Passed to the PatchProxy.proxy call in each non-deprecated static method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout layoutToChallenge;

  /**
   * The subclass passes the FrameLayout it found by id; the field is final, so it cannot be
   * replaced later.
   */
  public ItemGlChallengeEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutToChallenge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToChallenge = layoutToChallenge;
  }

  @NonNull
  public static ItemGlChallengeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30226,
        new Class[]{LayoutInflater.class}, ItemGlChallengeEmptyBinding.class);
    if (result.isSupported) {
      return (ItemGlChallengeEmptyBinding) result.result;
    }
    // Falls back to inflating with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGlChallengeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hands boolean arguments to patches as a Byte
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // The Byte stands in the argument array, while boolean.class in the type list keeps the
    // declared signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
        true, 30225, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemGlChallengeEmptyBinding.class);
    if (result.isSupported) {
      return (ItemGlChallengeEmptyBinding) result.result;
    }
    // root and attachToRoot pass through unchanged to the overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGlChallengeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ItemGlChallengeEmptyBinding>inflateInternal(inflater, R.layout.item_gl_challenge_empty, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGlChallengeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached root view.
    return ViewDataBinding.<ItemGlChallengeEmptyBinding>inflateInternal(inflater, R.layout.item_gl_challenge_empty, null, false, component);
  }

  public static ItemGlChallengeEmptyBinding bind(@NonNull View view) {
    // A supported patch result replaces the whole bind.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30227,
        new Class[]{View.class}, ItemGlChallengeEmptyBinding.class);
    if (result.isSupported) {
      return (ItemGlChallengeEmptyBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGlChallengeEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_gl_challenge_empty.
    return (ItemGlChallengeEmptyBinding)bind(component, view, R.layout.item_gl_challenge_empty);
  }
}
