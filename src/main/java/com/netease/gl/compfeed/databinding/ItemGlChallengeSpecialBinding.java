/*
 * Declares the typed handle for the item_gl_challenge_special layout, whose three fields hold the
 * bindings of its included sections, and the static entry points that create one. Each public
 * entry point first asks PatchProxy for a result and returns it when supported. Otherwise it adds
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload hands
 * the layout id to ViewDataBinding to inflate or bind, then casts the binding it returns to this
 * type. ItemGlChallengeSpecialBindingImpl supplies the concrete wiring of the fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemGlChallengeSpecialBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LayoutGlChallengeSpecialBinding layoutFirst;

  @NonNull
  public final LayoutGlChallengeSpecialBinding layoutSecond;

  @NonNull
  public final LayoutGlChallengeSpecialBinding layoutThree;

  /**
   * Stores the three included bindings as given and passes the local field count up, so
   * ViewDataBinding can track that many observed fields.
   */
  public ItemGlChallengeSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutGlChallengeSpecialBinding layoutFirst, LayoutGlChallengeSpecialBinding layoutSecond,
      LayoutGlChallengeSpecialBinding layoutThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThree = layoutThree;
  }

  /**
   * Binds an already inflated view; a supported patch result wins, otherwise the default component
   * is used.
   */
  public static ItemGlChallengeSpecialBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30235, new Class[]{View.class}, ItemGlChallengeSpecialBinding.class);
    if (result.isSupported) {
      return (ItemGlChallengeSpecialBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGlChallengeSpecialBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind looks up or creates the binding for this layout id on the view, so the
    // cast holds only for a view inflated from item_gl_challenge_special.
    return (ItemGlChallengeSpecialBinding)bind(bindingComponent, view, R.layout.item_gl_challenge_special);
  }

  @NonNull
  public static ItemGlChallengeSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30234, new Class[]{LayoutInflater.class}, ItemGlChallengeSpecialBinding.class);
    if (result.isSupported) {
      return (ItemGlChallengeSpecialBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGlChallengeSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 inside the argument array handed to the patch hook,
    // while the class array still names boolean.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30233, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGlChallengeSpecialBinding.class);
    if (result.isSupported) {
      return (ItemGlChallengeSpecialBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGlChallengeSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemGlChallengeSpecialBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_gl_challenge_special, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemGlChallengeSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false, so the view
    // comes back unattached.
    return (ItemGlChallengeSpecialBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_gl_challenge_special, null, false, bindingComponent);
  }
}
