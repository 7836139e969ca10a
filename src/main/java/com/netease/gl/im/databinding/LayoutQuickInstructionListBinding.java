/*
 * Holds typed references to the six views of the quick instruction list layout and offers static
 * factories that either inflate that layout or bind a view that already holds it. Each public
 * factory first asks PatchProxy whether a patch replaces it. If no patch does, it falls back to a
 * deprecated overload with DataBindingUtil's default component. That overload calls
 * ViewDataBinding with R.layout.layout_quick_instruction_list and returns the binding it builds,
 * whose constructor fills the final fields.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class LayoutQuickInstructionListBinding extends ViewDataBinding {
  /**
   * Patch redirect handed to each PatchProxy.proxy call below; a result with isSupported set
   * replaces the method's own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivBotIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final RecyclerView rvQuickInstructionList;

  @NonNull
  public final TextView tvBotName;

  @NonNull
  public final View viewBotInfoBg;

  /**
   * Stores the views found for the layout. A subclass passes them in the order of this parameter
   * list, so any reordering here must be matched there.
   */
  public LayoutQuickInstructionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBotIcon, ImageView ivClose,
      ConstraintLayout layoutContainer, RecyclerView rvQuickInstructionList, TextView tvBotName,
      View viewBotInfoBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBotIcon = ivBotIcon;
    this.ivClose = ivClose;
    this.layoutContainer = layoutContainer;
    this.rvQuickInstructionList = rvQuickInstructionList;
    this.tvBotName = tvBotName;
    this.viewBotInfoBg = viewBotInfoBg;
  }

  @NonNull
  public static LayoutQuickInstructionListBinding inflate(@NonNull LayoutInflater inflater) {
    // The method is static, so the proxy target is null; a supported result is cast and returned
    // without inflating anything.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78453, new Class[] {LayoutInflater.class}, LayoutQuickInstructionListBinding.class);
    if (result.isSupported) {
      return (LayoutQuickInstructionListBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutQuickInstructionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 because the proxy takes its arguments as an Object
    // array, while the Class array still lists boolean.class to match the real signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78452, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutQuickInstructionListBinding.class);
    if (result.isSupported) {
      return (LayoutQuickInstructionListBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutQuickInstructionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource under root, attaching only when attachToRoot is true; root may
    // be null, in which case no parent supplies layout params.
    return ViewDataBinding.<LayoutQuickInstructionListBinding>inflateInternal(inflater, R.layout.layout_quick_instruction_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutQuickInstructionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the caller must add the
    // returned root view to a hierarchy itself.
    return ViewDataBinding.<LayoutQuickInstructionListBinding>inflateInternal(inflater, R.layout.layout_quick_instruction_list, null, false, component);
  }

  public static LayoutQuickInstructionListBinding bind(@NonNull View view) {
    // Binds an already inflated view, after the same patch check as inflate.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78454, new Class[] {View.class}, LayoutQuickInstructionListBinding.class);
    if (result.isSupported) {
      return (LayoutQuickInstructionListBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutQuickInstructionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view; the result is cast back
    // to this type.
    return (LayoutQuickInstructionListBinding)bind(component, view, R.layout.layout_quick_instruction_list);
  }
}
