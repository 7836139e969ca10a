/*
 * Exposes a TextView and a RecyclerView of the view_holder_rule_type layout and provides factories
 * that inflate that layout or bind to a view already inflated from it. Each non-deprecated factory
 * tries PatchProxy first. Otherwise it passes DataBindingUtil's default component to a deprecated
 * overload, which works through ViewDataBinding. The subclass fills both fields through the
 * constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ViewHolderRuleTypeBinding extends ViewDataBinding {
  /**
   * Static hook read by the PatchProxy.proxy calls below to decide whether a patch replaces a
   * method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final RecyclerView ruleItemNameList;

  @NonNull
  public final TextView ruleTypeName;

  /**
   * The RecyclerView comes before the TextView here, and the subclass passes bindings[2] and then
   * bindings[1] to match this order.
   */
  public ViewHolderRuleTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView ruleItemNameList, TextView ruleTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ruleItemNameList = ruleItemNameList;
    this.ruleTypeName = ruleTypeName;
  }

  @NonNull
  public static ViewHolderRuleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed into the Object array as a Byte, so false goes in as (byte) 0 next to
    // Boolean.TYPE in the class array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot? (byte) 1:(byte) 0)},null,changeQuickRedirect,true,78757,new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE},ViewHolderRuleTypeBinding.class);
    // A supported result means a patch produced the binding, so it is returned and the inflation
    // below is skipped.
    if(proxyResult.isSupported) {
      return (ViewHolderRuleTypeBinding) proxyResult.result;
    }
    // Unpatched path with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHolderRuleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,78758,new Class[]{LayoutInflater.class},ViewHolderRuleTypeBinding.class);
    if(proxyResult.isSupported) {
      return (ViewHolderRuleTypeBinding) proxyResult.result;
    }
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHolderRuleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root, attaching only when attachToRoot is true,
    // and returns the binding for it.
    return ViewDataBinding.<ViewHolderRuleTypeBinding>inflateInternal(inflater, R.layout.view_holder_rule_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewHolderRuleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root without layout params until it is added to a parent.
    return ViewDataBinding.<ViewHolderRuleTypeBinding>inflateInternal(inflater, R.layout.view_holder_rule_type, null, false, component);
  }

  public static ViewHolderRuleTypeBinding bind(@NonNull View view) {
    // A handled patch returns its own binding in place of the lookup.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,78759,new Class[]{View.class},ViewHolderRuleTypeBinding.class);
    if(proxyResult.isSupported) {
      return (ViewHolderRuleTypeBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderRuleTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an existing view under this layout id; the view must come
    // from this layout for the cast to hold.
    return (ViewHolderRuleTypeBinding)bind(component, view, R.layout.view_holder_rule_type);
  }
}
