/*
 * Exposes a GridLayout and an ImageView from the group tool detail dialog layout as public final
 * fields. It also provides static factories to inflate that layout or bind an existing view. The
 * undeprecated inflate and bind overloads first ask PatchProxy whether a patch handles the call.
 * Otherwise they forward DataBindingUtil's default component to the deprecated overloads, which
 * call ViewDataBinding with the dialog_group_tool_detail layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class DialogGroupToolDetailBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final GridLayout contentGridLayout;

  @NonNull
  public final ImageView ivPull;

  /**
   * The subclass passes views it has already looked up, and they are stored unchanged after
   * ViewDataBinding receives the root and local field count.
   */
  public DialogGroupToolDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridLayout contentGridLayout, ImageView ivPull) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentGridLayout = contentGridLayout;
    this.ivPull = ivPull;
  }

  @NonNull
  public static DialogGroupToolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // When proxyResult is not supported, the fallback below runs instead of the patch result.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
          inflater
        }, null, changeQuickRedirect, true, 67294, new Class[] {
          LayoutInflater.class
        }, DialogGroupToolDetailBinding.class);
    if (proxyResult.isSupported) {
      return (DialogGroupToolDetailBinding) proxyResult.result;
    } else {
      // Forwards to the two-argument form, which uses no parent and does not attach.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static DialogGroupToolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
          inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)
        }, null, changeQuickRedirect, true, 67293, new Class[] {
          LayoutInflater.class, ViewGroup.class, boolean.class
        }, DialogGroupToolDetailBinding.class);
    if (proxyResult.isSupported) {
      return (DialogGroupToolDetailBinding) proxyResult.result;
    } else {
      // The unpatched path keeps root and attachToRoot as given and adds the default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static DialogGroupToolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_group_tool_detail, adding it to root only when attachToRoot is true.
    return ViewDataBinding.<DialogGroupToolDetailBinding>inflateInternal(inflater,com.netease.gl.im.R.layout.dialog_group_tool_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogGroupToolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the layout's root params are not resolved against a parent.
    return ViewDataBinding.<DialogGroupToolDetailBinding>inflateInternal(inflater,com.netease.gl.im.R.layout.dialog_group_tool_detail, null, false, component);
  }

  /**
   * For a view already inflated from dialog_group_tool_detail. Unless patched, it binds with the
   * default component.
   */
  public static DialogGroupToolDetailBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
          view
        }, null, changeQuickRedirect, true, 67295, new Class[] {
          View.class
        }, DialogGroupToolDetailBinding.class);
    if (proxyResult.isSupported) {
      return (DialogGroupToolDetailBinding) proxyResult.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static DialogGroupToolDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding returned for this layout id is cast to this type.
    return (DialogGroupToolDetailBinding)bind(component, view, com.netease.gl.im.R.layout.dialog_group_tool_detail);
  }
}
