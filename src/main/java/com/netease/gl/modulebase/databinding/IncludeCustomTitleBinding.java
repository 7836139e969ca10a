package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;

/**
 * Binding for R.layout.include_custom_title. The fields are the title bar root and its four child
 * views, set once in the constructor.
 */
public abstract class IncludeCustomTitleBinding extends ViewDataBinding {
  /**
   * A shared hook for every PatchProxy.proxy call in this class. Static methods pass it with a
   * null instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final RelativeLayout customTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView leftAction;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView rightAction;

  public IncludeCustomTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout customTitle, ImageView ivBack, TextView leftAction, TextView pageTitle,
      TextView rightAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTitle = customTitle;
    this.ivBack = ivBack;
    this.leftAction = leftAction;
    this.pageTitle = pageTitle;
    this.rightAction = rightAction;
  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding.
   * @return The inflated binding
   */
  @NonNull
  public static IncludeCustomTitleBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] paramTypes = new Class[]{LayoutInflater.class};
    Object[] params = new Object[]{inflater};
    IncludeCustomTitleBinding binding = null;
    // A patch that answers this call returns its own binding, and inflation is skipped. Each
    // proxied method uses a different id.
    PatchProxyResult result = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80462, paramTypes, IncludeCustomTitleBinding.class);
    if(result.isSupported) {
      binding = (IncludeCustomTitleBinding) result.result;
      return binding;
    }

    // The view is inflated with no parent and not attached, so the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());

  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding.
   * @param bindingComponent The bindingComponent to use when constructing the binding
   * @return The inflated binding
   */
  @Deprecated
  @NonNull
  public static IncludeCustomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Direct calls to this overload are not routed through the patch proxy.
    return (IncludeCustomTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_custom_title, null, false, bindingComponent);
  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding.
   * @param root The parent <code>ViewGroup</code>.
   * @param attachToRoot Whether to include the binding as a child of the <code>root</code> <code>ViewGroup</code>.
   * @return The inflated binding
   */
  @NonNull
  public static IncludeCustomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    // the flag is handed to the patch proxy as a Byte
    Object[] params = new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
    IncludeCustomTitleBinding binding = null;
    // The same patch check as above, with its own method id.
    PatchProxyResult result = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80461, paramTypes, IncludeCustomTitleBinding.class);
    if(result.isSupported) {
      binding = (IncludeCustomTitleBinding) result.result;
      return binding;
    }

    // A null root means nothing is attached, regardless of attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding.
   * @param root The parent <code>ViewGroup</code>.
   * @param attachToRoot Whether to include the binding as a child of the <code>root</code> <code>ViewGroup</code>.
   * @param bindingComponent The bindingComponent to use when constructing the binding
   * @return The inflated binding
   */
  @Deprecated
  @NonNull
  public static IncludeCustomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // This overload is also not routed through the patch proxy.
    return (IncludeCustomTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_custom_title, root, attachToRoot, bindingComponent);
  }

  /**
   * @param view The View.
   * @return The ViewBinding for the given View
   */
  public static IncludeCustomTitleBinding bind(@NonNull View view) {
    Class[] paramTypes = new Class[]{View.class};
    Object[] params = new Object[]{view};
    IncludeCustomTitleBinding binding = null;
    // A patch may supply the binding. Otherwise the view is bound against include_custom_title.
    PatchProxyResult result = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80463, paramTypes, IncludeCustomTitleBinding.class);
    if(result.isSupported) {
      binding = (IncludeCustomTitleBinding) result.result;
      return binding;
    }

    return bind(view, DataBindingUtil.getDefaultComponent());

  }

  /**
   * @param view The View.
   * @param bindingComponent The bindingComponent to use when constructing the binding
   * @return The ViewBinding for the given View
   */
  @Deprecated
  public static IncludeCustomTitleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id must match the layout this binding was generated for.
    return (IncludeCustomTitleBinding)bind(bindingComponent, view, R.layout.include_custom_title);
  }
}
