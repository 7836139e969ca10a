package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Holds the popup_window_mall_search_filter views: four options (all, free, diamond, beryl), each
 * a label with a check image, inside layoutRoot.
 */
public abstract class PopupWindowMallSearchFilterBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layoutRoot;
  @NonNull
  public final TextView tvAll;
  @NonNull
  public final TextView tvBeryl;
  @NonNull
  public final TextView tvDiamond;
  @NonNull
  public final TextView tvFree;
  @NonNull
  public final ImageView vCheckAll;
  @NonNull
  public final ImageView vCheckBeryl;
  @NonNull
  public final ImageView vCheckDiamond;
  @NonNull
  public final ImageView vCheckFree;
  /**
   * Parameters come in field name order, not layout order; the implementation picks each view from
   * its own slot.
   */
  public PopupWindowMallSearchFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutRoot, TextView tvAll, TextView tvBeryl,
      TextView tvDiamond, TextView tvFree, ImageView vCheckAll, ImageView vCheckBeryl,
      ImageView vCheckDiamond, ImageView vCheckFree) {
      super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.tvAll = tvAll;
    this.tvBeryl = tvBeryl;
    this.tvDiamond = tvDiamond;
    this.tvFree = tvFree;
    this.vCheckAll = vCheckAll;
    this.vCheckBeryl = vCheckBeryl;
    this.vCheckDiamond = vCheckDiamond;
    this.vCheckFree = vCheckFree;
    
  }
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /** Inflates the layout and binds it with the default binding component.
     *
     * @param inflater The LayoutInflater to be used for inflation.
     *
     * @return The newly created binding instance
     */
    @NonNull
    public static PopupWindowMallSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
      // A patch that handles this call supplies the binding; otherwise the layout is inflated with
      // the default component, no parent and no attaching.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14774, new Class[]{LayoutInflater.class}, PopupWindowMallSearchFilterBinding.class);
      if (result.isSupported) {
        return  (PopupWindowMallSearchFilterBinding) result.result;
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
      public static PopupWindowMallSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
              @Nullable ViewGroup parent, boolean attachToParent) {
      // the boolean argument is passed to the patch as a byte
      Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
      // The types array declares boolean while the value is boxed as a Byte, 1 for true and 0 for
      // false.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater , parent , attachFlag}, null, changeQuickRedirect, true, 14773, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PopupWindowMallSearchFilterBinding.class);
      if (result.isSupported) {
        return  (PopupWindowMallSearchFilterBinding) result.result;
      } else {
          // Only reached when no patch handles the call.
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
      public static PopupWindowMallSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
              @Nullable ViewGroup parent, boolean attachToParent,
              @Nullable Object bindingComponent) {
          // The deprecated overloads that take a component skip the patch check entirely.
          return (PopupWindowMallSearchFilterBinding)inflateInternal(inflater, R.layout.popup_window_mall_search_filter, parent, attachToParent, bindingComponent);
    }
    /**
     * Binds an already inflated view with the given binding component.
     */
    @Deprecated
    public static PopupWindowMallSearchFilterBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
          // The view must already be the inflated root of this layout.
          return (PopupWindowMallSearchFilterBinding)bind(bindingComponent, view, R.layout.popup_window_mall_search_filter);
  }
  /**
     * Inflates the layout without a parent and binds it with the given binding component.
     */
    @NonNull
    @Deprecated
    public static PopupWindowMallSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
          // Equivalent to the four-argument form with a null parent and attachToParent false.
          return (PopupWindowMallSearchFilterBinding)inflateInternal(inflater, R.layout.popup_window_mall_search_filter, null, false, bindingComponent);
  }
  /**
     * Binds an already inflated view with the default binding component.
     */
    public static PopupWindowMallSearchFilterBinding bind(@NonNull View view) {
      // Each hooked method here passes a different number to the proxy.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14775, new Class[]{View.class}, PopupWindowMallSearchFilterBinding.class);
      if (result.isSupported) {
        return  (PopupWindowMallSearchFilterBinding) result.result;
      } else {
          return bind(view, DataBindingUtil.getDefaultComponent());
      }
      
  }
}
