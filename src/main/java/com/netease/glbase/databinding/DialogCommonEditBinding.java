/*
 * Typed view holder and factory for the dialog_common_edit layout, including its EditText and its
 * tip and title text views. The constructor sets ten final view fields once, after
 * ViewDataBinding's own setup. Creation follows one chain: the public inflate and bind overloads
 * try PatchProxy and fall back to DataBindingUtil's default component. They then reach the
 * deprecated overloads, which hand R.layout.dialog_common_edit to ViewDataBinding. When bind is
 * used, the runtime resolves the concrete class through DataBinderMapperImpl, which builds
 * DialogCommonEditBindingImpl for this layout.
 */
package com.netease.glbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.glbase.R;

public abstract class DialogCommonEditBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final ImageView ivWipe;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view parameters are assigned in the same order as the fields, and a subclass supplies them
   * from the mapped view array.
   */
  public DialogCommonEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout divider, EditText edtContent, ImageView ivWipe, LinearLayout layoutAction,
      RelativeLayout layoutLeft, RelativeLayout layoutRight, TextView tvLeft, TextView tvRight,
      TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.edtContent = edtContent;
    this.ivWipe = ivWipe;
    this.layoutAction = layoutAction;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the chain ends at inflateInternal with a null root and attachToRoot
    // false.
    Object[] args = {inflater};
    PatchProxyResult proxyResult = PatchProxy.proxy(
            args, null, changeQuickRedirect, true, 137408, new Class[]{LayoutInflater.class}, DialogCommonEditBinding.class
    );
    if (proxyResult.isSupported) {
        return (DialogCommonEditBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxing attachToRoot as a Byte lets it travel in the proxy's Object[], while the Class array
    // still declares boolean.
    Object[] args = {inflater,root,new Byte(attachToRoot? (byte) 1:(byte) 0)};
    PatchProxyResult proxyResult = PatchProxy.proxy(
            args, null, changeQuickRedirect, true, 137407, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogCommonEditBinding.class
    );
    if (proxyResult.isSupported) {
        return (DialogCommonEditBinding) proxyResult.result;
    }
    // A null root is allowed here, and attachToRoot only takes effect when a root is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This file imports the library's R, so the layout id is written unqualified.
    return ViewDataBinding.<DialogCommonEditBinding>inflateInternal(inflater, R.layout.dialog_common_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommonEditBinding>inflateInternal(inflater, R.layout.dialog_common_edit, null, false, component);
  }

  /**
   * Intended for a view already inflated from dialog_common_edit.
   */
  public static DialogCommonEditBinding bind(@NonNull View view) {
    Object[] args = {view};
    PatchProxyResult proxyResult = PatchProxy.proxy(
            args, null, changeQuickRedirect, true, 137409, new Class[]{View.class}, DialogCommonEditBinding.class
    );
    if (proxyResult.isSupported) {
        return (DialogCommonEditBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning the subclass registered for
    // R.layout.dialog_common_edit.
    return (DialogCommonEditBinding)bind(component, view, R.layout.dialog_common_edit);
  }
}
