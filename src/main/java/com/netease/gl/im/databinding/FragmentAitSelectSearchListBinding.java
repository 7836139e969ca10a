/*
 * Holds typed references to a search screen's views: a status bar and a search row with an
 * emoji-capable edit text. It also holds clear and cancel controls, a content frame, a recycler
 * list and a load widget. Each is marked non-null and set once in the constructor. Static inflate
 * and bind methods build the binding from R.layout.fragment_ait_select_search_list or from a view
 * already inflated from it. Overloads without a component first consult PatchProxy and return the
 * patch's result when it handles the call. Otherwise they pass DataBindingUtil's default component
 * to the deprecated overloads, which do the work through ViewDataBinding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class FragmentAitSelectSearchListBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final TextView cancelAction;
  @NonNull
  public final FrameLayout flClear;
  @NonNull
  public final FrameLayout flContent;
  @NonNull
  public final ListItemLoadWidget loadWidget;
  @NonNull
  public final CustomRecyclerView recyclerView;
  @NonNull
  public final RelativeLayout rlSearchLayout;
  /**
   * Typed as EmojiAppCompatEditText, so code that reads or sets the search text goes through the
   * AndroidX emoji widget.
   */
  @NonNull
  public final EmojiAppCompatEditText searchEt;
  @NonNull
  public final StatusBarView statusBar;

  /**
   * Views are passed in field-name order, and the concrete binding must match its mapped slots to
   * these parameters.
   */
  public FragmentAitSelectSearchListBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, TextView cancelAction,
                                            FrameLayout flClear, FrameLayout flContent,
                                            ListItemLoadWidget loadWidget,
                                            CustomRecyclerView recyclerView,
                                            RelativeLayout rlSearchLayout,
                                            EmojiAppCompatEditText searchEt,
                                            StatusBarView statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAction = cancelAction;
    this.flClear = flClear;
    this.flContent = flContent;
    this.loadWidget = loadWidget;
    this.recyclerView = recyclerView;
    this.rlSearchLayout = rlSearchLayout;
    this.searchEt = searchEt;
    this.statusBar = statusBar;
  }

  @NonNull
  public static FragmentAitSelectSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect patcher = changeQuickRedirect;
    // A patch reporting isSupported supplies the returned binding, and the rest of the method is
    // skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, patcher, true, 77748, new Class[]{LayoutInflater.class}, FragmentAitSelectSearchListBinding.class);
    if (result.isSupported) {
      return (FragmentAitSelectSearchListBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAitSelectSearchListBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root,
                                                           boolean attachToRoot) {
    // Boxed as 1 for true and 0 for false so the flag can sit in the proxy's Object[] arguments.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect patcher = changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, patcher, true, 77747, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentAitSelectSearchListBinding.class);
    if (result.isSupported) {
      return (FragmentAitSelectSearchListBinding) result.result;
    }
    // Without a patch, this forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAitSelectSearchListBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root,
                                                           boolean attachToRoot,
                                                           @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root. Otherwise
    // root only supplies layout params, or nothing if it is null.
    return ViewDataBinding.<FragmentAitSelectSearchListBinding>inflateInternal(inflater, R.layout.fragment_ait_select_search_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAitSelectSearchListBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root
    // view.
    return ViewDataBinding.<FragmentAitSelectSearchListBinding>inflateInternal(inflater, R.layout.fragment_ait_select_search_list, null, false, component);
  }

  public static FragmentAitSelectSearchListBinding bind(@NonNull View view) {
    ChangeQuickRedirect patcher = changeQuickRedirect;
    // As with inflate, a supported patch result is returned in place of binding the view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, patcher, true, 77749, new Class[]{View.class}, FragmentAitSelectSearchListBinding.class);
    if (result.isSupported) {
      return (FragmentAitSelectSearchListBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAitSelectSearchListBinding bind(@NonNull View view,
                                                        @Nullable Object component) {
    // Attaches a binding to an existing tree, and the view is expected to be the root of
    // fragment_ait_select_search_list.
    return (FragmentAitSelectSearchListBinding)ViewDataBinding.<FragmentAitSelectSearchListBinding>bind(component, view, R.layout.fragment_ait_select_search_list);
  }
}
