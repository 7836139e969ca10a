/*
 * Keeps typed handles on the four views of the item_transition layout and supplies static ways to
 * inflate that layout or bind to an existing view. Every component-free factory lets the Robust
 * PatchProxy answer first and returns its result when one is supported. Otherwise it passes
 * DataBindingUtil's default component to a deprecated overload that calls inflateInternal or bind
 * with R.layout.item_transition. A subclass hands the looked-up views to the constructor, which
 * stores them in final fields.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

public abstract class ItemTransitionBinding extends ViewDataBinding {
  /**
   * Given to each PatchProxy.proxy call in this class as its redirect argument.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout itemTransition;

  @NonNull
  public final ImageView ivTransition;

  @NonNull
  public final TextView tvTransitionDsc;

  @NonNull
  public final View vMask;

  public ItemTransitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout itemTransition, ImageView ivTransition, TextView tvTransitionDsc, View vMask) {
    // The base constructor runs first with the component, root and local field count (0 from the
    // Impl subclass); the four views are stored after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTransition = itemTransition;
    this.ivTransition = ivTransition;
    this.tvTransitionDsc = tvTransitionDsc;
    this.vMask = vMask;
  }

  @NonNull
  public static ItemTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hotfix hook: a loaded patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80558, new Class[]{LayoutInflater.class}, ItemTransitionBinding.class);
    if (result.isSupported) {
      return (ItemTransitionBinding)result.result;
    }
    // If no patch answers, this forwards to the component overload, which inflates unattached with
    // a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // To fit the Object[] sent to the proxy, the flag becomes a Byte of 1 for true and 0 for
    // false, while argTypes keeps boolean.class.
    Byte boxedAttachToRoot = new Byte(attachToRoot ? (byte)1 : (byte)0);

    Object[] args = new Object[]{inflater, root, boxedAttachToRoot};
    Class[] argTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 80557, argTypes, ItemTransitionBinding.class);
    // If no patch answers, root and attachToRoot pass through unchanged with the default component
    // added.
    return result.isSupported ? (ItemTransitionBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded as given, so attaching or only sizing against root
    // follows LayoutInflater's handling of that pair.
    return ViewDataBinding.<ItemTransitionBinding>inflateInternal(inflater, R.layout.item_transition, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument call with root null and attachToRoot false.
    return ViewDataBinding.<ItemTransitionBinding>inflateInternal(inflater, R.layout.item_transition, null, false, component);
  }

  public static ItemTransitionBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80559, new Class[]{View.class}, ItemTransitionBinding.class);
    if (result.isSupported) {
      return (ItemTransitionBinding)result.result;
    }
    // If no patch answers, this defers to the deprecated bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransitionBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the base bind with the component first and the layout id last, then casts the returned
    // ViewDataBinding.
    return (ItemTransitionBinding)bind(component, view, R.layout.item_transition);
  }
}
