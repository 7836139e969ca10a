/*
 * Exposes the views of the activity_my_game layout as final fields and offers static factories
 * that either inflate the layout or attach to an existing view. The inflate and bind overloads
 * without a component first hand the call to PatchProxy. Only when the proxy does not report the
 * call as supported do they fall through to the component overloads, using DataBindingUtil's
 * default component. Those overloads pass R.layout.activity_my_game to ViewDataBinding, which
 * returns the binding. The view instances reach the fields through the constructor.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.servicegamecenter.R;

@SuppressWarnings("ALL")
public abstract class ActivityMyGameBinding extends ViewDataBinding {
  /**
   * Passed to every PatchProxy.proxy call in this class. The subclass declares a static field of
   * the same name, which hides this one inside it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CustomTabLayout myGameTab;

  @NonNull
  public final ViewPager myGameViewpager;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FakeBoldFontTextView tvGameSetting;

  public ActivityMyGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, CustomTabLayout myGameTab, ViewPager myGameViewpager, StatusBarView statusBar,
      Toolbar toolbar, FakeBoldFontTextView tvGameSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.myGameTab = myGameTab;
    this.myGameViewpager = myGameViewpager;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvGameSetting = tvGameSetting;
  }

  @NonNull
  public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater) {
      ChangeQuickRedirect changeQuickRedirect = ActivityMyGameBinding.changeQuickRedirect;
      Class[] clsArr = new Class[1];
      clsArr[0] = LayoutInflater.class;
      // The arguments and their declared types travel in parallel arrays, and the target is null
      // because the method is static. If the proxy claims the call, its result is cast and
      // returned, and no inflation happens here.
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 108990, clsArr, ActivityMyGameBinding.class);
      if (proxy.isSupported) {
          return (ActivityMyGameBinding) proxy.result;
      }
      return ActivityMyGameBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // The boolean is boxed as a Byte holding 1 or 0 for the argument array, while clsArr still
      // declares Boolean.TYPE for that slot.
      Byte valueOf = new Byte(attachToParent ? (byte) 1 : (byte) 0);
      ChangeQuickRedirect changeQuickRedirect = ActivityMyGameBinding.changeQuickRedirect;
      Class[] clsArr = new Class[3];
      clsArr[0] = LayoutInflater.class;
      clsArr[1] = ViewGroup.class;
      clsArr[2] = Boolean.TYPE;
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, valueOf}, null, changeQuickRedirect, true, 108989, clsArr, ActivityMyGameBinding.class);
      if (proxy.isSupported) {
          return (ActivityMyGameBinding) proxy.result;
      }
      // This is reached only when the proxy did not claim the call. The parent and attach flag are
      // forwarded as given.
      return ActivityMyGameBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyGameBinding>inflateInternal(inflater, R.layout.activity_my_game, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns a detached tree. Without a parent,
    // LayoutInflater does not apply the root's layout_* attributes from XML.
    return ViewDataBinding.<ActivityMyGameBinding>inflateInternal(inflater, R.layout.activity_my_game, null, false, component);
  }

  public static ActivityMyGameBinding bind(@NonNull View view) {
      ChangeQuickRedirect changeQuickRedirect = ActivityMyGameBinding.changeQuickRedirect;
      Class[] clsArr = new Class[1];
      clsArr[0] = View.class;
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 108991, clsArr, ActivityMyGameBinding.class);
      if (proxy.isSupported) {
          return (ActivityMyGameBinding) proxy.result;
      }
      return ActivityMyGameBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_my_game, since that layout id is what
    // ViewDataBinding resolves against.
    return (ActivityMyGameBinding)bind(component, view, R.layout.activity_my_game);
  }
}
