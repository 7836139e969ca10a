/*
 * Gives typed access to the clear-all text view of the item_game_download_clear_all layout, and
 * creates bindings for that layout either by inflating it or by binding a view that is already
 * inflated. The public overloads without a component, inflate(inflater), inflate(inflater, root,
 * attachToRoot) and bind(view), first offer the call to a Robust patch. If no patch handles it,
 * they call the deprecated overloads and pass DataBindingUtil's default component. Those overloads
 * pass the layout id to ViewDataBinding, which returns the binding object created for that layout.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.servicegamecenter.R;

public abstract class ItemGameDownloadClearAllBinding extends ViewDataBinding {
  /**
   * Static hook passed to all three PatchProxy.proxy calls in this class; a patch installed here
   * can take over those static entry points.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final CenterDrawableTextView tvClearAll;

  /**
   * Only stores the view reference after the base class is set up; _localFieldCount sizes the base
   * class's table of observed fields.
   */
  public ItemGameDownloadClearAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CenterDrawableTextView tvClearAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClearAll = tvClearAll;
  }

  @NonNull
  public static ItemGameDownloadClearAllBinding inflate(@NonNull LayoutInflater inflater) {
      // Arguments travel as an Object array with their Class types so a patch can match this exact
      // overload; static methods pass null as the receiver and true for the static flag.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109178,
          new Class[]{LayoutInflater.class}, ItemGameDownloadClearAllBinding.class);
      if (result.isSupported) {
          return (ItemGameDownloadClearAllBinding) result.result;
      }
      // Unpatched path: the two-argument overload inflates with no parent and without attaching,
      // so the caller must place the returned root view itself.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameDownloadClearAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // The layout id selects item_game_download_clear_all; inflateInternal inflates it and
      // returns the binding made for it, typed here through the generic return.
      return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_game_download_clear_all, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameDownloadClearAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // Same as the four-argument form with a null parent and attachToRoot false.
      return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_game_download_clear_all, null, false, component);
  }

  @NonNull
  public static ItemGameDownloadClearAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
      // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while the Class array still
      // lists boolean.class so the patch sees the declared signature.
      PatchProxyResult result = PatchProxy.proxy(
          new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
          changeQuickRedirect, true, 109177, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
          ItemGameDownloadClearAllBinding.class);
      if (result.isSupported) {
          return (ItemGameDownloadClearAllBinding) result.result;
      }
      // Falls back to the four-argument overload with the default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameDownloadClearAllBinding bind(@NonNull View view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109179,
          new Class[]{View.class}, ItemGameDownloadClearAllBinding.class);
      if (result.isSupported) {
          return (ItemGameDownloadClearAllBinding) result.result;
      }
      // Works on an already inflated view instead of inflating; the view is expected to be the
      // root of item_game_download_clear_all.
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameDownloadClearAllBinding bind(@NonNull View view, @Nullable Object component) {
      // The base bind resolves a binding for this layout id and returns it as a ViewDataBinding,
      // hence the cast.
      return (ItemGameDownloadClearAllBinding)bind(component, view, R.layout.item_game_download_clear_all);
  }
}
