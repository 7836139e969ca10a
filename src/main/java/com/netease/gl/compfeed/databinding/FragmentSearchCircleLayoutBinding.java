/*
 * Declares the six views of the circle search layout and the static inflate and bind entry points.
 * The views are a TextView, an EditText, a RecyclerView, and LinearLayout, FrameLayout and
 * RelativeLayout containers. The overloads that take no component use the default binding
 * component, and all of them resolve to the fragment_search_circle_layout resource.
 * FragmentSearchCircleLayoutBindingImpl finds these views by id and passes them to the constructor
 * in its fixed parameter order.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class FragmentSearchCircleLayoutBinding extends ViewDataBinding {
  /**
   * Redirect handle checked by the static entry points; a supported PatchProxy result is returned
   * instead of inflating or binding.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FrameLayout flClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  @NonNull
  public final EditText searchEt;

  /**
   * Parameter order matters because the subclass passes views positionally: for example, its slot
   * 2 becomes cancelAction and slot 3 becomes searchEt.
   */
  public FragmentSearchCircleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelAction, LinearLayout emptyView, FrameLayout flClear,
      RecyclerView recyclerView, RelativeLayout rlSearchLayout, EditText searchEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAction = cancelAction;
    this.emptyView = emptyView;
    this.flClear = flClear;
    this.recyclerView = recyclerView;
    this.rlSearchLayout = rlSearchLayout;
    this.searchEt = searchEt;
  }

  @NonNull
  public static FragmentSearchCircleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte of 1 or 0 in the argument array, while the declared type list
    // still says boolean.class.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28990, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentSearchCircleLayoutBinding.class);
    if (patchProxyResult.isSupported) {
      return (FragmentSearchCircleLayoutBinding) patchProxyResult.result;
    }
    // Fills in the default component and takes the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchCircleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28991, new Class[]{LayoutInflater.class}, FragmentSearchCircleLayoutBinding.class);
    if (patchProxyResult.isSupported) {
      return (FragmentSearchCircleLayoutBinding) patchProxyResult.result;
    }
    // No parent is given, so the inflated view is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchCircleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_search_circle_layout and casts the binding created for it to this type.
    return ViewDataBinding.<FragmentSearchCircleLayoutBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_search_circle_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchCircleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentSearchCircleLayoutBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_search_circle_layout, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static FragmentSearchCircleLayoutBinding bind(@NonNull View view) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28992, new Class[]{View.class}, FragmentSearchCircleLayoutBinding.class);
    if (patchProxyResult.isSupported) {
      return (FragmentSearchCircleLayoutBinding) patchProxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchCircleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for the view under the fragment_search_circle_layout id and casts it to
    // this type.
    return (FragmentSearchCircleLayoutBinding)bind(component, view, com.netease.gl.compfeed.R.layout.fragment_search_circle_layout);
  }
}
