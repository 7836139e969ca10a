/*
 * Exposes typed references to the views of the fragment_message_tab_home layout, plus static ways
 * to obtain them. Each public inflate or bind method first offers the call to the patch proxy. If
 * no patch handles it, the method passes the default data-binding component to a component-taking
 * overload, which asks ViewDataBinding to inflate or bind the layout. The object returned is a
 * concrete subclass whose constructor fills the final view fields once, so they can be read as
 * soon as inflate or bind returns.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.home.privateteammessage.view.PrivateTeamRecyclerView;
import com.netease.gl.business.home.privateteammessage.view.StateMachineModuleViewV2;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;

/**
 * Abstract because a concrete subclass finds the views and passes them into the constructor;
 * callers get that subclass through the static methods below.
 */
public abstract class FragmentMessageTabHomeBinding extends ViewDataBinding {
  /**
   * Static hook passed to each PatchProxy.proxy call in this class and shared by every instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final ImageView ivRoleHeader;

  @NonNull
  public final LinearLayout llSwitchRole;

  @NonNull
  public final LinearLayout llTopLayout;

  @NonNull
  public final LinearLayout loadWidget;

  @NonNull
  public final PrivateTeamRecyclerView rvTeamMessage;

  @NonNull
  public final StateMachineModuleViewV2 stateMachineModuleViewV2;

  @NonNull
  public final StatusBarView statusBarView;

  /**
   * Subclasses must pass the views in exactly this parameter order, since each one is stored once
   * into its final field; _localFieldCount tells the base class how many observable local fields
   * the binding tracks.
   */
  public FragmentMessageTabHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout flAvatar, ImageView ivClean, ImageView ivContact,
      ImageView ivCreate, ImageView ivRoleHeader, LinearLayout llSwitchRole,
      LinearLayout llTopLayout, LinearLayout loadWidget, PrivateTeamRecyclerView rvTeamMessage,
      StateMachineModuleViewV2 stateMachineModuleViewV2, StatusBarView statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.flAvatar = flAvatar;
    this.ivClean = ivClean;
    this.ivContact = ivContact;
    this.ivCreate = ivCreate;
    this.ivRoleHeader = ivRoleHeader;
    this.llSwitchRole = llSwitchRole;
    this.llTopLayout = llTopLayout;
    this.loadWidget = loadWidget;
    this.rvTeamMessage = rvTeamMessage;
    this.stateMachineModuleViewV2 = stateMachineModuleViewV2;
    this.statusBarView = statusBarView;
  }

  @NonNull
  public static FragmentMessageTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-patch hook: a patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        77874, new Class[]{LayoutInflater.class}, FragmentMessageTabHomeBinding.class);
    // isSupported picks the path: when true, the proxy's result is cast and returned without
    // inflating anything; otherwise control falls through to the default-component overload.
    if (result.isSupported) {
      return (FragmentMessageTabHomeBinding) result.result;
    }
    // Acts like inflating with a null parent and attachToRoot false, using the default component,
    // so the new view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The proxy takes its arguments as an Object array, so the boolean is boxed as a Byte (1 for
    // true, 0 for false), while the type list still names boolean.class.
    Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null,
        changeQuickRedirect, true, 77873,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        FragmentMessageTabHomeBinding.class);
    if (result.isSupported) {
      return (FragmentMessageTabHomeBinding) result.result;
    }
    // Passes root and attachToRoot through unchanged and supplies the default component so callers
    // need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by resource id and binds it; root, when given, supplies layout
    // parameters, and the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentMessageTabHomeBinding>inflateInternal(inflater, R.layout.fragment_message_tab_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMessageTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageTabHomeBinding>inflateInternal(inflater, R.layout.fragment_message_tab_home, null, false, component);
  }

  public static FragmentMessageTabHomeBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true,
        77875, new Class[]{View.class}, FragmentMessageTabHomeBinding.class);
    if (result.isSupported) {
      return (FragmentMessageTabHomeBinding) result.result;
    }
    // Wraps a view that is already inflated instead of creating one; the view is expected to be
    // the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageTabHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind builds the binding registered for this layout id.
    return (FragmentMessageTabHomeBinding)bind(component, view, R.layout.fragment_message_tab_home);
  }
}
