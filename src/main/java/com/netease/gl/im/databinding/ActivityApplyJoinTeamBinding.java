/*
 * Typed view holder for the apply-to-join-team layout, keeping final references to its edit field,
 * image, toolbar and text views. The one- and three-argument inflate and bind methods first
 * consult the redirect in changeQuickRedirect. They then add DataBindingUtil's default component
 * and go to the deprecated overloads, which pass R.layout.activity_apply_join_team to
 * ViewDataBinding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityApplyJoinTeamBinding extends ViewDataBinding {
  public static  ChangeQuickRedirect changeQuickRedirect;

  /**
   * Fields are final and filled only by the constructor, so they always point at the views of the
   * layout instance this binding was created for.
   */
  @NonNull
  public final EditText etPersonalIntroduce;

  @NonNull
  public final ImageView ivWipe;

  @NonNull
  public final TextView send;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMaxCount;

  @NonNull
  public final TextView tvTeamPropertyName;

  public ActivityApplyJoinTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPersonalIntroduce, ImageView ivWipe, TextView send, Toolbar toolbar,
      TextView tvCount, TextView tvMaxCount, TextView tvTeamPropertyName) {
    // The parent ViewDataBinding receives the component, the root and the count of observed
    // fields; the view arguments are stored afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.etPersonalIntroduce = etPersonalIntroduce;
    this.ivWipe = ivWipe;
    this.send = send;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
    this.tvMaxCount = tvMaxCount;
    this.tvTeamPropertyName = tvTeamPropertyName;
  }

  @NonNull
  public static ActivityApplyJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77359, new Class[]{LayoutInflater.class}, ActivityApplyJoinTeamBinding.class);
    if (result.isSupported) {
      return (ActivityApplyJoinTeamBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityApplyJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxing attachToRoot into a Byte lets it sit in the Object[] argument list: false becomes
    // (byte)0 and true becomes (byte)1, while the declared parameter type stays boolean.class.
    Byte attachToRootByte = attachToRoot ? (byte)1 : (byte)0;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 77358, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityApplyJoinTeamBinding.class);
    if (result.isSupported) {
      return (ActivityApplyJoinTeamBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityApplyJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is inflated under root; otherwise root only informs
    // layout parameters, and with a null root nothing is attached.
    return ViewDataBinding.<ActivityApplyJoinTeamBinding>inflateInternal(inflater, R.layout.activity_apply_join_team, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityApplyJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false, so the
    // returned binding's root has no parent.
    return ViewDataBinding.<ActivityApplyJoinTeamBinding>inflateInternal(inflater, R.layout.activity_apply_join_team, null, false, component);
  }

  public static ActivityApplyJoinTeamBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77360, new Class[]{View.class}, ActivityApplyJoinTeamBinding.class);
    if (result.isSupported) {
      return (ActivityApplyJoinTeamBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyJoinTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding.bind with this layout id on an existing view and casts the result to
    // this type.
    return (ActivityApplyJoinTeamBinding)bind(component, view, R.layout.activity_apply_join_team);
  }
}
