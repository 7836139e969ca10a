/*
 * Gives typed access to the cover image and name text of the item_ai_template layout. It also
 * supplies static helpers that inflate that layout or attach a binding to an already inflated
 * view. Each non-deprecated helper lets PatchProxy answer first through changeQuickRedirect.
 * Otherwise it adds DataBindingUtil's default component and calls the matching deprecated
 * overload, which passes the layout id to ViewDataBinding. The concrete subclass finds ivCover and
 * tvName and passes them to the constructor.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public abstract class ItemAiTemplateBinding extends ViewDataBinding {
  /**
   * Hook shared by the three PatchProxy.proxy checks below. They pass a null receiver because the
   * helpers are static.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final TextView tvName;

  /**
   * Both view fields are final and assigned only here. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  public ItemAiTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCover, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @Deprecated
  @NonNull
  public static ItemAiTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds the item
    // view itself.
    return ViewDataBinding.<ItemAiTemplateBinding>inflateInternal(inflater, R.layout.item_ai_template, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAiTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the item root has no parent layout parameters until it is
    // attached.
    return ViewDataBinding.<ItemAiTemplateBinding>inflateInternal(inflater, R.layout.item_ai_template, null, false, component);
  }

  @Deprecated
  public static ItemAiTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for view with this layout id, and the result is
    // cast to this type.
    return (ItemAiTemplateBinding)bind(component, view, R.layout.item_ai_template);
  }

  @NonNull
  public static ItemAiTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult ret;
    // If the patch reports isSupported, its result is returned unchanged and the default-component
    // path is skipped.
    if ((ret = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120338, new Class[]{LayoutInflater.class}, ItemAiTemplateBinding.class)).isSupported) {
      return (ItemAiTemplateBinding) ret.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAiTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult ret;
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, to fit the Object argument
    // array.
    if ((ret = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 120337, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemAiTemplateBinding.class)).isSupported) {
      return (ItemAiTemplateBinding) ret.result;
    }
    // Defers to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAiTemplateBinding bind(@NonNull View view) {
    PatchProxyResult ret;
    if ((ret = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120339, new Class[]{View.class}, ItemAiTemplateBinding.class)).isSupported) {
      return (ItemAiTemplateBinding) ret.result;
    }
    // Same as bind(view, component), with the current default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
