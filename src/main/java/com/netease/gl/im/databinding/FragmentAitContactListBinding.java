/*
 * Holds typed references to the eight views of a contact-list screen. These are a status bar, a
 * content container, a select bar with close and search controls, a recycler list, a load widget
 * and a close mask. Each is marked non-null and assigned once in the constructor. Static factories
 * create the binding either by inflating R.layout.fragment_ait_contact_list or by binding a view
 * already inflated from it. The overloads without a component first try PatchProxy, and if no
 * patch handles the call they delegate to the deprecated component-taking overloads with
 * DataBindingUtil's default component.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class FragmentAitContactListBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final View aitCloseMask;
  @NonNull
  public final RelativeLayout aitListContent;
  @NonNull
  public final RelativeLayout aitSelectBar;
  @NonNull
  public final View aitSelectClose;
  @NonNull
  public final TextView aitSelectSearch;
  @NonNull
  public final ListItemLoadWidget loadWidget;
  @NonNull
  public final CustomRecyclerView recyclerView;
  @NonNull
  public final StatusBarView statusBar;

  /**
   * Parameters come in the fields' alphabetical order, not layout order. The concrete binding
   * decides which mapped slot goes to each one.
   */
  public FragmentAitContactListBinding(Object _bindingComponent, View _root,
                                       int _localFieldCount, View aitCloseMask,
                                       RelativeLayout aitListContent,
                                       RelativeLayout aitSelectBar, View aitSelectClose,
                                       TextView aitSelectSearch, ListItemLoadWidget loadWidget,
                                       CustomRecyclerView recyclerView,
                                       StatusBarView statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aitCloseMask = aitCloseMask;
    this.aitListContent = aitListContent;
    this.aitSelectBar = aitSelectBar;
    this.aitSelectClose = aitSelectClose;
    this.aitSelectSearch = aitSelectSearch;
    this.loadWidget = loadWidget;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
  }

  @NonNull
  public static FragmentAitContactListBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect patcher = changeQuickRedirect;
    // If a patch is installed and reports isSupported, its returned object replaces the normal
    // inflation.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, patcher, true, 77744, new Class[]{LayoutInflater.class}, FragmentAitContactListBinding.class);
    if (result.isSupported) {
      return (FragmentAitContactListBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAitContactListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
    // Boxed as 1 or 0 so the flag fits the Object[] handed to the proxy.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect patcher = changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, patcher, true, 77743, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentAitContactListBinding.class);
    if (result.isSupported) {
      return (FragmentAitContactListBinding) result.result;
    }
    // No patch took the call, so this supplies the default component and inflates normally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAitContactListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type directly. A null
    // root means no parent layout params are applied.
    return ViewDataBinding.<FragmentAitContactListBinding>inflateInternal(inflater, R.layout.fragment_ait_contact_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAitContactListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
    // Behaves like the three-argument path with no parent and no attachment.
    return ViewDataBinding.<FragmentAitContactListBinding>inflateInternal(inflater, R.layout.fragment_ait_contact_list, null, false, component);
  }

  public static FragmentAitContactListBinding bind(@NonNull View view) {
    ChangeQuickRedirect patcher = changeQuickRedirect;
    // A supported patch result is returned in place of binding the given view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, patcher, true, 77745, new Class[]{View.class}, FragmentAitContactListBinding.class);
    if (result.isSupported) {
      return (FragmentAitContactListBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAitContactListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view tree already built from fragment_ait_contact_list instead of inflating a new
    // one.
    return (FragmentAitContactListBinding)ViewDataBinding.<FragmentAitContactListBinding>bind(component, view, R.layout.fragment_ait_contact_list);
  }
}
