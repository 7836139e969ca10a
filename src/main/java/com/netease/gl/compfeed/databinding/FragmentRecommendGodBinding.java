/*
 * Exposes the load-state widget, RecyclerView and GLRefreshLayout of the recommendation list
 * layout. It builds them either by inflating R.layout.fragment_recommend_god or by binding to a
 * view that is already inflated. Calls to the one-argument inflate, the three-argument inflate and
 * the one-argument bind pass through PatchProxy first, and a supported patch result short-circuits
 * them. Otherwise they reach deprecated overloads that use DataBindingUtil's default component and
 * ViewDataBinding's inflate or bind.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentRecommendGodBinding extends ViewDataBinding {
  @NonNull
  public final ListItemLoadWidget loadState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  /**
   * The three references are fixed here for the binding's lifetime. The refresh layout, list and
   * load widget must arrive in this parameter order.
   */
  public FragmentRecommendGodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemLoadWidget loadState, RecyclerView recyclerView, GLRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadState = loadState;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Passed to each proxy call below; a patch uses it to redirect these factory methods.
   */
  public static ChangeQuickRedirect changeQuickRedirect;// robust change

  @NonNull
  public static FragmentRecommendGodBinding inflate(@NonNull LayoutInflater inflater) {
    {
      PatchProxyResult patchProxyResult;
      // Argument values, static flag, a per-method number and the signature types are sent to the
      // proxy. A supported result is returned in place of normal inflation.
      if ((patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28959, new Class[]{LayoutInflater.class}, FragmentRecommendGodBinding.class)).isSupported) {
        return (FragmentRecommendGodBinding)patchProxyResult.result;
      }
    }
    // The default component may be null; the deprecated overload accepts that.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecommendGodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxes the flag as a Byte (1 or 0) so it fits in the proxy's Object[] argument list.
    Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    {
      PatchProxyResult patchProxyResult;
      // Only when the proxy declines does inflation fall through to the default component below.
      if ((patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 28958, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentRecommendGodBinding.class)).isSupported) {
        return (FragmentRecommendGodBinding)patchProxyResult.result;
      }
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecommendGodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_recommend_god. With attachToRoot false, the view is returned unattached
    // and root is used only for layout params.
    return ViewDataBinding.<FragmentRecommendGodBinding>inflateInternal(inflater, R.layout.fragment_recommend_god, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRecommendGodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false give a detached view with no parent layout params.
    return ViewDataBinding.<FragmentRecommendGodBinding>inflateInternal(inflater, R.layout.fragment_recommend_god, null, false, component);
  }

  public static FragmentRecommendGodBinding bind(@NonNull View view) {
    {
      PatchProxyResult patchProxyResult;
      // A patched result, when supported, replaces the default lookup.
      if ((patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28960, new Class[]{View.class}, FragmentRecommendGodBinding.class)).isSupported) {
        return (FragmentRecommendGodBinding)patchProxyResult.result;
      }
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecommendGodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_recommend_god.
    return (FragmentRecommendGodBinding)bind(component, view, R.layout.fragment_recommend_god);
  }
}
