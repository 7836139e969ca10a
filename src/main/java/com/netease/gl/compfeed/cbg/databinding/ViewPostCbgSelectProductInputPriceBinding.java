package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Holds the price input, the origin price text and the rlSelectSquare container from the
 * view_post_cbg_select_product_input_price layout; the static methods create or attach a binding
 * for it.
 */
public abstract class ViewPostCbgSelectProductInputPriceBinding extends ViewDataBinding {

  @NonNull
  public final EditText etPrice;
  @NonNull
  public final LinearLayout rlSelectSquare;
  @NonNull
  public final TextView tvOriginPrice;
  /**
   * Parameters follow field name order; a subclass must pass each view from the slot the layout
   * maps it to.
   */
  public ViewPostCbgSelectProductInputPriceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etPrice, LinearLayout rlSelectSquare, TextView tvOriginPrice) {
      super(_bindingComponent, _root, _localFieldCount);
    this.etPrice = etPrice;
    this.rlSelectSquare = rlSelectSquare;
    this.tvOriginPrice = tvOriginPrice;
    
  }
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /** Inflates the layout and binds it with the default binding component.
     *
     * @param inflater The LayoutInflater to be used for inflation.
     *
     * @return The newly created binding instance
     */
    @NonNull
    public static ViewPostCbgSelectProductInputPriceBinding inflate(@NonNull LayoutInflater inflater) {
      // When a patch handles this call its result is returned unchanged; otherwise inflation uses
      // the default component, no parent and no attaching.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14778, new Class[]{LayoutInflater.class}, ViewPostCbgSelectProductInputPriceBinding.class);
      if (result.isSupported) {
        return  (ViewPostCbgSelectProductInputPriceBinding) result.result;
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
      public static ViewPostCbgSelectProductInputPriceBinding inflate(@NonNull LayoutInflater inflater,
              @Nullable ViewGroup parent, boolean attachToParent) {
      // the boolean argument is passed to the patch as a byte
      Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
      // The types array lists boolean, but the value is boxed as a Byte, where 1 stands for true
      // and 0 for false.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater , parent , attachFlag}, null, changeQuickRedirect, true, 14777, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewPostCbgSelectProductInputPriceBinding.class);
      if (result.isSupported) {
        return  (ViewPostCbgSelectProductInputPriceBinding) result.result;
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
      public static ViewPostCbgSelectProductInputPriceBinding inflate(@NonNull LayoutInflater inflater,
              @Nullable ViewGroup parent, boolean attachToParent,
              @Nullable Object bindingComponent) {
          // This overload and the other deprecated ones that take a component never pass through
          // the patch check.
          return (ViewPostCbgSelectProductInputPriceBinding)inflateInternal(inflater, R.layout.view_post_cbg_select_product_input_price, parent, attachToParent, bindingComponent);
    }
    /**
     * Binds an already inflated view with the given binding component.
     */
    @Deprecated
    public static ViewPostCbgSelectProductInputPriceBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
          // The view must already be the inflated root of this layout.
          return (ViewPostCbgSelectProductInputPriceBinding)bind(bindingComponent, view, R.layout.view_post_cbg_select_product_input_price);
  }
  /**
     * Inflates the layout without a parent and binds it with the given binding component.
     */
    @NonNull
    @Deprecated
    public static ViewPostCbgSelectProductInputPriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
          // Same as the four-argument form with parent null and attachToParent false.
          return (ViewPostCbgSelectProductInputPriceBinding)inflateInternal(inflater, R.layout.view_post_cbg_select_product_input_price, null, false, bindingComponent);
  }
  /**
     * Binds an already inflated view with the default binding component.
     */
    public static ViewPostCbgSelectProductInputPriceBinding bind(@NonNull View view) {
      // No other hooked method in these classes uses this number.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14779, new Class[]{View.class}, ViewPostCbgSelectProductInputPriceBinding.class);
      if (result.isSupported) {
        return  (ViewPostCbgSelectProductInputPriceBinding) result.result;
      } else {
          return bind(view, DataBindingUtil.getDefaultComponent());
      }
      
  }
}
