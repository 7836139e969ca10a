/*
 * Gives typed access to the views of the fragment_circle_group_by_letter layout: a letter index
 * bar, a load widget, and a list inside a refresh layout next to a relative layout. It also
 * provides static factories that inflate or bind that layout. The overloads that take no component
 * first ask the patch proxy to handle the call. Only if the proxy declines do they pass the
 * default binding component to the component overloads, which call into ViewDataBinding. The view
 * fields are set once in the constructor and never reassigned.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentCircleGroupByLetterBinding extends ViewDataBinding {
  /**
   * Patch redirect hook read by each proxied factory below; the static is copied into a local
   * before it is passed to the proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LetterIndexView letterIndexView;

  @NonNull
  public final ListItemLoadWidget loadingWidget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout welfareRl;

  /**
   * Receives views already taken out of the inflated layout by the concrete subclass;
   * _localFieldCount goes to ViewDataBinding for observable-field tracking.
   */
  public FragmentCircleGroupByLetterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LetterIndexView letterIndexView, ListItemLoadWidget loadingWidget,
      RecyclerView recyclerView, GLRefreshLayout refreshLayout, RelativeLayout welfareRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.letterIndexView = letterIndexView;
    this.loadingWidget = loadingWidget;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.welfareRl = welfareRl;
  }

  @NonNull
  public static FragmentCircleGroupByLetterBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleGroupByLetterBinding.changeQuickRedirect;
    // The proxy gets the argument array, a null target because the method is static, and the
    // parameter and return types. If it reports isSupported, its result is cast and returned and
    // no layout is inflated here.
    PatchProxyResult patch = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28605, new Class[]{LayoutInflater.class}, FragmentCircleGroupByLetterBinding.class);
    return patch.isSupported?(FragmentCircleGroupByLetterBinding)patch.result:inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleGroupByLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleGroupByLetterBinding.changeQuickRedirect;
    // attachToRoot travels boxed as a Byte, 1 for true and 0 for false, while the declared
    // parameter type stays Boolean.TYPE; attachToRoot=false is passed as Byte 0.
    PatchProxyResult patch = PatchProxy.proxy(new Object[]{inflater,root,new Byte((byte)(attachToRoot?1:0))}, null, changeQuickRedirect, true, 28604, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, FragmentCircleGroupByLetterBinding.class);
    return patch.isSupported?(FragmentCircleGroupByLetterBinding)patch.result:inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCircleGroupByLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot false, the inflated view comes back unattached and root
    // only supplies layout params.
    return ViewDataBinding.<FragmentCircleGroupByLetterBinding>inflateInternal(inflater, R.layout.fragment_circle_group_by_letter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCircleGroupByLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and no attaching, so the returned root
    // view gets no parent layout params.
    return ViewDataBinding.<FragmentCircleGroupByLetterBinding>inflateInternal(inflater, R.layout.fragment_circle_group_by_letter, null, false, component);
  }

  public static FragmentCircleGroupByLetterBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleGroupByLetterBinding.changeQuickRedirect;
    // Proxied in the same way as inflate; view is expected to be the root of an already inflated
    // fragment_circle_group_by_letter layout.
    PatchProxyResult patch = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28606, new Class[]{View.class}, FragmentCircleGroupByLetterBinding.class);
    return patch.isSupported?(FragmentCircleGroupByLetterBinding)patch.result:bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCircleGroupByLetterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves a binding for this layout id through the component and returns
    // the base type, which this cast narrows.
    return (FragmentCircleGroupByLetterBinding)bind(component, view, R.layout.fragment_circle_group_by_letter);
  }
}
