/*
 * Exposes the single ShapeTextView of the view_holder_rule_item layout and provides factories that
 * inflate that layout or bind to a view already inflated from it. The non-deprecated factories
 * check PatchProxy first. When no patch takes the call, they pass DataBindingUtil's default
 * component to the deprecated overloads, which work through ViewDataBinding.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView;

public abstract class ViewHolderRuleItemBinding extends ViewDataBinding {
  /**
   * Static hook read by this class's PatchProxy.proxy calls to decide whether a patch replaces a
   * method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ShapeTextView ruleItemName;

  /**
   * Stores the text view that the subclass finds; in the subclass, that view is the layout's root.
   */
  public ViewHolderRuleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView ruleItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ruleItemName = ruleItemName;
  }

  @NonNull
  public static ViewHolderRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is placed in the argument array as Byte 1 or 0; a supported result is cast and
    // returned in place of inflating.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot? (byte) 1:(byte) 0)},null,changeQuickRedirect,true,78753,new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE},ViewHolderRuleItemBinding.class);
    if(proxyResult.isSupported) {
      return (ViewHolderRuleItemBinding) proxyResult.result;
    }
    // Default path when no patch applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHolderRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,78754,new Class[]{LayoutInflater.class},ViewHolderRuleItemBinding.class);
    if(proxyResult.isSupported) {
      return (ViewHolderRuleItemBinding) proxyResult.result;
    }
    // Inflates with no parent and without attaching; the caller adds the root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHolderRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this factory to view_holder_rule_item; inflateInternal inflates it into
    // root, attaching only if asked, and returns its binding.
    return ViewDataBinding.<ViewHolderRuleItemBinding>inflateInternal(inflater, R.layout.view_holder_rule_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewHolderRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflater builds no layout params for the root from its layout
    // attributes.
    return ViewDataBinding.<ViewHolderRuleItemBinding>inflateInternal(inflater, R.layout.view_holder_rule_item, null, false, component);
  }

  public static ViewHolderRuleItemBinding bind(@NonNull View view) {
    // A supported patch result replaces the binding lookup below.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,78755,new Class[]{View.class},ViewHolderRuleItemBinding.class);
    if(proxyResult.isSupported) {
      return (ViewHolderRuleItemBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHolderRuleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for view under this layout id and casts it, so view must come
    // from this layout.
    return (ViewHolderRuleItemBinding)bind(component, view, R.layout.view_holder_rule_item);
  }
}
