package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

/**
 * Holds the arrow and text views of the popup_cbg_new_zone_first_tip layout; the static methods
 * inflate or attach an implementation through the data binding library.
 */
public abstract class PopupCbgNewZoneFirstTipBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivArrow;
  @NonNull
  public final TextView tvTip;
  public PopupCbgNewZoneFirstTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrow, TextView tvTip) {
      super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvTip = tvTip;
    
  }
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /** Inflates the layout and binds it with the default binding component.
     *
     * @param inflater The LayoutInflater to be used for inflation.
     *
     * @return The newly created binding instance
     */
    @NonNull
    public static PopupCbgNewZoneFirstTipBinding inflate(@NonNull LayoutInflater inflater) {
      // A patch that handles this call supplies the binding itself; otherwise inflation uses the
      // default component, with no parent and no attaching.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14770, new Class[]{LayoutInflater.class}, PopupCbgNewZoneFirstTipBinding.class);
      if (result.isSupported) {
        return  (PopupCbgNewZoneFirstTipBinding) result.result;
      } else {
          return inflate(inflater, DataBindingUtil.getDefaultComponent());
      }
      
    }
  /** Inflates the layout and binds it with the default binding component.
       *
       * @param inflater The LayoutInflater to be used for inflation.
       * @param parent An optional parent to be used for the generated hierarchy (if needed).
       * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
       *
       * @return The newly created binding instance
       */
      @NonNull
      public static PopupCbgNewZoneFirstTipBinding inflate(@NonNull LayoutInflater inflater,
              @Nullable ViewGroup parent, boolean attachToParent) {
      // the boolean argument is passed to the patch as a byte
      Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
      // The types array declares boolean, but the value travels boxed as a Byte: 1 for true, 0 for
      // false.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater , parent , attachFlag}, null, changeQuickRedirect, true, 14769, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PopupCbgNewZoneFirstTipBinding.class);
      if (result.isSupported) {
        return  (PopupCbgNewZoneFirstTipBinding) result.result;
      } else {
          return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
      }
      
    }
    /** Inflates the layout and binds it with the given binding component.
       *
       * @param inflater The LayoutInflater to be used for inflation.
       * @param parent An optional parent to be used for the generated hierarchy (if needed).
       * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
       * @param bindingComponent The DataBindingComponent to use with data binding.
       *
       * @return The newly created binding instance
       */
      @Deprecated
      @NonNull
      public static PopupCbgNewZoneFirstTipBinding inflate(@NonNull LayoutInflater inflater,
              @Nullable ViewGroup parent, boolean attachToParent,
              @Nullable Object bindingComponent) {
          // This overload and the other two that take a component go straight to the library and
          // never pass through the patch check.
          return (PopupCbgNewZoneFirstTipBinding)inflateInternal(inflater, R.layout.popup_cbg_new_zone_first_tip, parent, attachToParent, bindingComponent);
    }
    /**
     * Binds an already inflated view with the given binding component.
     */
    @Deprecated
    public static PopupCbgNewZoneFirstTipBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
          // The view must already be the inflated root of this layout.
          return (PopupCbgNewZoneFirstTipBinding)bind(bindingComponent, view, R.layout.popup_cbg_new_zone_first_tip);
  }
  /**
     * Inflates the layout without a parent and binds it with the given binding component.
     */
    @NonNull
    @Deprecated
    public static PopupCbgNewZoneFirstTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
          // Same as the four-argument form with parent null and attachToParent false.
          return (PopupCbgNewZoneFirstTipBinding)inflateInternal(inflater, R.layout.popup_cbg_new_zone_first_tip, null, false, bindingComponent);
  }
  /**
     * Binds an already inflated view with the default binding component.
     */
    public static PopupCbgNewZoneFirstTipBinding bind(@NonNull View view) {
      // No two hooked methods in these classes pass the same number to the proxy.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14771, new Class[]{View.class}, PopupCbgNewZoneFirstTipBinding.class);
      if (result.isSupported) {
        return  (PopupCbgNewZoneFirstTipBinding) result.result;
      } else {
          return bind(view, DataBindingUtil.getDefaultComponent());
      }
      
  }
}
