/*
 * Gives typed access to the twelve id-bearing views of the fragment_home_message_private_team
 * layout. These include the app bar, the role-switch header with its avatar, three action icons,
 * two state-machine views, a custom recycler view and a loading container. Static factories either
 * inflate the layout or bind an existing view. The short overloads first give a Robust patch the
 * chance to answer through PatchProxy and changeQuickRedirect, then fall back to the deprecated
 * overloads with the default component. Those end in ViewDataBinding.inflateInternal or bind for
 * this layout id, and the resulting binding's constructor supplies the views stored here.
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
import com.netease.gl.business.home.privateteammessage.view.StateMachineActNoticeView;
import com.netease.gl.business.home.privateteammessage.view.StateMachineModuleView;
import com.netease.gl.im.R;

public abstract class FragmentHomeMessagePrivateTeamBinding extends ViewDataBinding {
  /**
   * Static patch hook shared by the factories below; a null value means every PatchProxy call
   * reports no support.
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

  /**
   * Typed as the module's own recycler view subclass, so the layout must declare that class for
   * the cast to succeed.
   */
  @NonNull
  public final PrivateTeamRecyclerView rvTeamMessage;

  @NonNull
  public final StateMachineModuleView stateMachineModuleView;

  @NonNull
  public final StateMachineActNoticeView stateMachineNoticeView;

  /**
   * Stores each view as given; callers must pass the twelve views in the parameter order, because
   * the fields are assigned by position, not looked up by id.
   */
  public FragmentHomeMessagePrivateTeamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, FrameLayout flAvatar, ImageView ivClean,
      ImageView ivContact, ImageView ivCreate, ImageView ivRoleHeader, LinearLayout llSwitchRole,
      LinearLayout llTopLayout, LinearLayout loadWidget, PrivateTeamRecyclerView rvTeamMessage,
      StateMachineModuleView stateMachineModuleView,
      StateMachineActNoticeView stateMachineNoticeView) {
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
    this.stateMachineModuleView = stateMachineModuleView;
    this.stateMachineNoticeView = stateMachineNoticeView;
  }

  @NonNull
  public static FragmentHomeMessagePrivateTeamBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = FragmentHomeMessagePrivateTeamBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class};
    // proxy.result replaces the normal return only if the patch sets isSupported; otherwise it is
    // ignored.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77856, clsArr, FragmentHomeMessagePrivateTeamBinding.class);
    // The fallback inflates detached and without a parent, using the process-wide default
    // component.
    return proxy.isSupported ? (FragmentHomeMessagePrivateTeamBinding) proxy.result : FragmentHomeMessagePrivateTeamBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeMessagePrivateTeamBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = FragmentHomeMessagePrivateTeamBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77857, clsArr, FragmentHomeMessagePrivateTeamBinding.class);
    // The view must be the root of this team layout, since bind looks it up by this layout id.
    return proxy.isSupported ? (FragmentHomeMessagePrivateTeamBinding) proxy.result : FragmentHomeMessagePrivateTeamBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeMessagePrivateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean flag travels as a Byte, 1 for true and 0 for false, inside the argument array,
    // while its declared type stays Boolean.TYPE.
    Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = FragmentHomeMessagePrivateTeamBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, valueOf}, null, changeQuickRedirect, true, 77855, clsArr, FragmentHomeMessagePrivateTeamBinding.class);
    // Passes root and attachToRoot unchanged, so a null root with true still yields a detached
    // layout.
    return proxy.isSupported ? (FragmentHomeMessagePrivateTeamBinding) proxy.result : FragmentHomeMessagePrivateTeamBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMessagePrivateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The only overload that lets a caller choose both the parent and whether to attach to it.
    return ViewDataBinding.<FragmentHomeMessagePrivateTeamBinding>inflateInternal(inflater, R.layout.fragment_home_message_private_team, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMessagePrivateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentHomeMessagePrivateTeamBinding>inflateInternal(inflater, R.layout.fragment_home_message_private_team, null, false, component);
  }

  @Deprecated
  public static FragmentHomeMessagePrivateTeamBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type, so the view must have been inflated from
    // fragment_home_message_private_team.
    return (FragmentHomeMessagePrivateTeamBinding)bind(component, view, R.layout.fragment_home_message_private_team);
  }
}
