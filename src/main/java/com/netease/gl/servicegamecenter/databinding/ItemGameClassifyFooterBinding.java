/*
 * Gives typed access to the single TextView of the item_game_classify_footer layout, with static
 * factories to inflate the layout or to bind to an existing view. Each public factory first asks
 * Robust's PatchProxy whether a loaded patch handles the call and returns the patch result if so.
 * Otherwise it uses the default binding component and delegates to a deprecated overload, which
 * calls ViewDataBinding.inflateInternal or bind with R.layout.item_game_classify_footer.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class ItemGameClassifyFooterBinding extends ViewDataBinding {
  /** Set by Robust when a hot patch is loaded. */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView gameClassifyFooter;

  /**
   * Passes the component, root and observed-field count up, then keeps the footer TextView exactly
   * as the subclass supplies it.
   */
  public ItemGameClassifyFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView gameClassifyFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameClassifyFooter = gameClassifyFooter;
  }

  @NonNull
  public static ItemGameClassifyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Arguments are boxed into an Object array alongside their Class types; a true isSupported
    // means a patch produced the result.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{
        inflater
    }, null, changeQuickRedirect, true, 109170, new Class[]{LayoutInflater.class}, ItemGameClassifyFooterBinding.class);
    if (result.isSupported) {
      return (ItemGameClassifyFooterBinding) result.result;
    }
    // Unpatched path: inflates with no parent and without attaching.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameClassifyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is carried as a Byte, 1 for true and 0 for false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{
        inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)
    }, null, changeQuickRedirect, true, 109169, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameClassifyFooterBinding.class);
    if (result.isSupported) {
      return (ItemGameClassifyFooterBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameClassifyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload has no patch check; root supplies layout parameters and receives the view only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemGameClassifyFooterBinding>inflateInternal(inflater, R.layout.item_game_classify_footer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameClassifyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameClassifyFooterBinding>inflateInternal(inflater, R.layout.item_game_classify_footer, null, false, component);
  }

  @NonNull
  public static ItemGameClassifyFooterBinding bind(@NonNull View view) {
    // Same patch hook as inflate, for an already inflated view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{
        view
    }, null, changeQuickRedirect, true, 109171, new Class[]{View.class}, ItemGameClassifyFooterBinding.class);
    if (result.isSupported) {
      return (ItemGameClassifyFooterBinding) result.result;
    }
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameClassifyFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id mapping to the footer binding type.
    return (ItemGameClassifyFooterBinding)bind(component, view, R.layout.item_game_classify_footer);
  }
}
