/*
 * Abstract binding for the user-recommend module layout. It holds three non-null view references
 * and offers static factories that either inflate layout_user_recommend_module or bind a view that
 * is already inflated. Each non-deprecated overload first asks the Robust patch proxy whether a
 * patch handles the call. Otherwise it falls through, with the default binding component, to a
 * deprecated overload that calls the data-binding base class with this layout's resource id.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.giftcenter.widget.DragMoreRecycleView;

public abstract class LayoutUserRecommendModuleBinding extends ViewDataBinding {
  /**
   * Patch redirect read by the proxy checks below. Its value decides whether a patched method
   * replaces the normal body of a factory.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final DragMoreRecycleView dragMoreRv;

  @NonNull
  public final View placeView;

  @NonNull
  public final ConstraintLayout recommendUserRl;

  /**
   * Receives views the concrete subclass has already located. _localFieldCount tells the base
   * class how many observable slots to track, and the implementation passes zero.
   */
  public LayoutUserRecommendModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DragMoreRecycleView dragMoreRv, View placeView,
      ConstraintLayout recommendUserRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragMoreRv = dragMoreRv;
    this.placeView = placeView;
    this.recommendUserRl = recommendUserRl;
  }

  @NonNull
  public static LayoutUserRecommendModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits the Object[] argument
    // array. The number identifies this method to the patch proxy.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109245, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutUserRecommendModuleBinding.class );
    if (proxyResult.isSupported) {
        return (LayoutUserRecommendModuleBinding) proxyResult.result;
    }
    // Falls through only when no patch claimed the call, supplying the default component that the
    // shorter overloads never receive from callers.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutUserRecommendModuleBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109246, new Class[]{LayoutInflater.class}, LayoutUserRecommendModuleBinding.class );
    if (proxyResult.isSupported) {
        return (LayoutUserRecommendModuleBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUserRecommendModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adding it to root only when attachToRoot is true, and
    // returns the binding created for the new view.
    return ViewDataBinding.<LayoutUserRecommendModuleBinding>inflateInternal(inflater, R.layout.layout_user_recommend_module, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutUserRecommendModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached and the caller must add it
    // to a hierarchy itself.
    return ViewDataBinding.<LayoutUserRecommendModuleBinding>inflateInternal(inflater, R.layout.layout_user_recommend_module, null, false, component);
  }

  public static LayoutUserRecommendModuleBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109247, new Class[]{View.class}, LayoutUserRecommendModuleBinding.class );
    if (proxyResult.isSupported) {
        return (LayoutUserRecommendModuleBinding) proxyResult.result;
    }
    // Binds a view already inflated from this layout rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUserRecommendModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base class returns a binding made for layout_user_recommend_module.
    return (LayoutUserRecommendModuleBinding)bind(component, view, R.layout.layout_user_recommend_module);
  }
}
