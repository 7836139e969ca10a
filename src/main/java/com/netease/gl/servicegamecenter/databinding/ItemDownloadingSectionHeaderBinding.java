/*
 * Holds direct references to the two views of the item_downloading_section_header layout, a
 * divider and a section title TextView, and offers static factories that either inflate that
 * layout or wrap a view that already exists. The public inflate and bind calls first ask the
 * Robust redirect whether a patch handles them. Only when no patch does so do they fall through to
 * the deprecated overloads with DataBindingUtil's default component. Those overloads hand the
 * layout id to ViewDataBinding, which creates the concrete binding.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class ItemDownloadingSectionHeaderBinding extends ViewDataBinding {
  // Robust hot-patch redirect; when a patch supports a method, its result is returned instead
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvSectionTitle;

  /**
   * Receives the views the subclass found by id. _localFieldCount goes unchanged to
   * ViewDataBinding as the number of observed fields.
   */
  public ItemDownloadingSectionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, TextView tvSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.tvSectionTitle = tvSectionTitle;
  }

  @NonNull
  public static ItemDownloadingSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The arguments and their Class types go into arrays so that a patch can match this exact
    // signature. The null receiver with true marks a static call, and the number is this method's
    // fixed id.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109130,
        new Class[]{LayoutInflater.class}, ItemDownloadingSectionHeaderBinding.class);
    if (result.isSupported) {
      return (ItemDownloadingSectionHeaderBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDownloadingSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte so it fits the Object argument array: true becomes 1 and
    // false becomes 0.
    Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null, changeQuickRedirect,
        true, 109129, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemDownloadingSectionHeaderBinding.class);
    if (result.isSupported) {
      return (ItemDownloadingSectionHeaderBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDownloadingSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadingSectionHeaderBinding>inflateInternal(inflater, R.layout.item_downloading_section_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDownloadingSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the header comes back detached from any view
    // tree.
    return ViewDataBinding.<ItemDownloadingSectionHeaderBinding>inflateInternal(inflater, R.layout.item_downloading_section_header, null, false, component);
  }

  public static ItemDownloadingSectionHeaderBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109131,
        new Class[]{View.class}, ItemDownloadingSectionHeaderBinding.class);
    if (result.isSupported) {
      return (ItemDownloadingSectionHeaderBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadingSectionHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for this layout id. The cast holds only when the
    // view was inflated from this layout.
    return (ItemDownloadingSectionHeaderBinding)bind(component, view, R.layout.item_downloading_section_header);
  }
}
