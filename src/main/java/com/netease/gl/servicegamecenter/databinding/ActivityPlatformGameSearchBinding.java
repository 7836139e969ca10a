/*
 * Holds the eight views of the activity_platform_game_search layout as final fields, with static
 * factories to inflate the layout or bind an existing view. The overloads without a component
 * offer the call to PatchProxy first. They return the proxy's result when it reports the call as
 * supported, and otherwise continue with DataBindingUtil's default component. The component
 * overloads pass R.layout.activity_platform_game_search to ViewDataBinding, which returns the
 * binding. The view instances arrive through the constructor.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.servicegamecenter.R;

@SuppressWarnings("ALL")
public abstract class ActivityPlatformGameSearchBinding extends ViewDataBinding {
  /**
   * Passed to each PatchProxy.proxy call below. A subclass field with the same name would hide it
   * there.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View gameSearchBg;

  @NonNull
  public final TextView gameSearchCancel;

  @NonNull
  public final ImageView gameSearchDel;

  @NonNull
  public final EditText gameSearchEt;

  @NonNull
  public final ConstraintLayout gameSearchLayout;

  @NonNull
  public final RecyclerView gameSearchRv;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each view is assigned as passed, with no null check. gameSearchBg and gameSearchCancel are
   * adjacent parameters of compatible types, since TextView is a View. Swapping them compiles
   * silently.
   */
  public ActivityPlatformGameSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View gameSearchBg, TextView gameSearchCancel, ImageView gameSearchDel,
      EditText gameSearchEt, ConstraintLayout gameSearchLayout, RecyclerView gameSearchRv,
      StatusBarView statusBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameSearchBg = gameSearchBg;
    this.gameSearchCancel = gameSearchCancel;
    this.gameSearchDel = gameSearchDel;
    this.gameSearchEt = gameSearchEt;
    this.gameSearchLayout = gameSearchLayout;
    this.gameSearchRv = gameSearchRv;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPlatformGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
      ChangeQuickRedirect changeQuickRedirect = ActivityPlatformGameSearchBinding.changeQuickRedirect;
      Class[] clsArr = new Class[1];
      clsArr[0] = LayoutInflater.class;
      // The argument and type arrays line up slot for slot, and the target is null because the
      // method is static. When the proxy claims the call, its cast result is returned.
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 108998, clsArr, ActivityPlatformGameSearchBinding.class);
      if (proxy.isSupported) {
          return (ActivityPlatformGameSearchBinding) proxy.result;
      }
      return ActivityPlatformGameSearchBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlatformGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // The boolean is boxed as a Byte of 1 or 0 for the argument array, while clsArr declares
      // Boolean.TYPE.
      Byte valueOf = new Byte(attachToParent ? (byte) 1 : (byte) 0);
      ChangeQuickRedirect changeQuickRedirect = ActivityPlatformGameSearchBinding.changeQuickRedirect;
      Class[] clsArr = new Class[3];
      clsArr[0] = LayoutInflater.class;
      clsArr[1] = ViewGroup.class;
      clsArr[2] = Boolean.TYPE;
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, valueOf}, null, changeQuickRedirect, true, 108997, clsArr, ActivityPlatformGameSearchBinding.class);
      if (proxy.isSupported) {
          return (ActivityPlatformGameSearchBinding) proxy.result;
      }
      // This line runs only when the proxy did not claim the call. It forwards parent and
      // attachToParent unchanged, with the default component.
      return ActivityPlatformGameSearchBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlatformGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the tree is added to parent. Otherwise parent only supplies
    // layout params for the root.
    return ViewDataBinding.<ActivityPlatformGameSearchBinding>inflateInternal(inflater, R.layout.activity_platform_game_search, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPlatformGameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach return a detached tree. LayoutInflater then ignores the root's
    // layout_* attributes.
    return ViewDataBinding.<ActivityPlatformGameSearchBinding>inflateInternal(inflater, R.layout.activity_platform_game_search, null, false, component);
  }

  public static ActivityPlatformGameSearchBinding bind(@NonNull View view) {
      ChangeQuickRedirect changeQuickRedirect = ActivityPlatformGameSearchBinding.changeQuickRedirect;
      Class[] clsArr = new Class[1];
      clsArr[0] = View.class;
      // bind also gives the proxy first refusal before falling back to the default component.
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 108999, clsArr, ActivityPlatformGameSearchBinding.class);
      if (proxy.isSupported) {
          return (ActivityPlatformGameSearchBinding) proxy.result;
      }
      return ActivityPlatformGameSearchBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlatformGameSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_platform_game_search, the layout id
    // that ViewDataBinding resolves against.
    return (ActivityPlatformGameSearchBinding)bind(component, view, R.layout.activity_platform_game_search);
  }
}
