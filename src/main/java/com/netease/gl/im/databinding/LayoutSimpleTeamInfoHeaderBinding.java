/*
 * Declares the view-holder type for the team info header layout, with final references to its
 * group icon, name and number texts, its copy and edit icons, and the header container. Callers
 * get an instance from the static bind and inflate methods. Each non-deprecated method first
 * checks PatchProxy for a patched result. Otherwise it falls back to a deprecated overload that
 * uses DataBindingUtil's default component and hands this layout's resource to ViewDataBinding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

/**
 * Abstract, so a concrete subclass must resolve the six views and pass them to the constructor.
 */
public abstract class LayoutSimpleTeamInfoHeaderBinding extends ViewDataBinding {
  // Hotfix redirect; when a patch supports a method, its result replaces the original logic.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The group icon is held as the app's HeadImageView rather than a plain ImageView, so that
   * widget's own methods can be called on it.
   */
  @NonNull public final HeadImageView ivGroupIcon;
  @NonNull public final ImageView ivTeamInfoCopy;
  @NonNull public final ImageView ivTeamNickEdit;
  /**
   * The concrete subclass fills this field from the layout's root view, so it refers to the whole
   * header.
   */
  @NonNull public final ConstraintLayout layoutGroupHeader;
  @NonNull public final TextView tvGroupName;
  @NonNull public final TextView tvGroupNum;

  /**
   * Views are positional and each is stored in the field of the same name. A subclass passing them
   * in another order would put views in the wrong fields.
   */
  public LayoutSimpleTeamInfoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
          HeadImageView ivGroupIcon, ImageView ivTeamInfoCopy, ImageView ivTeamNickEdit,
          ConstraintLayout layoutGroupHeader, TextView tvGroupName, TextView tvGroupNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGroupIcon = ivGroupIcon;
    this.ivTeamInfoCopy = ivTeamInfoCopy;
    this.ivTeamNickEdit = ivTeamNickEdit;
    this.layoutGroupHeader = layoutGroupHeader;
    this.tvGroupName = tvGroupName;
    this.tvGroupNum = tvGroupNum;
  }

  /**
   * Packs the View and its type for a static PatchProxy lookup. With no patch, it binds with the
   * default component.
   */
  public static LayoutSimpleTeamInfoHeaderBinding bind(@NonNull View view) {
    Class[] paramTypes = new Class[1];
    paramTypes[0] = View.class;
    Object[] args = new Object[1];
    args[0] = view;
    PatchProxyResult proxyRet = PatchProxy.proxy(args, null, changeQuickRedirect, true, 78470, paramTypes, LayoutSimpleTeamInfoHeaderBinding.class);
    if (proxyRet.isSupported) {
      return (LayoutSimpleTeamInfoHeaderBinding)proxyRet.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Goes straight to ViewDataBinding.bind with the header layout's resource ID, without any patch
   * check. The cast depends on that resource producing this binding type.
   */
  @Deprecated
  public static LayoutSimpleTeamInfoHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LayoutSimpleTeamInfoHeaderBinding) bind(bindingComponent, view, R.layout.layout_simple_team_info_header);
  }

  @NonNull
  public static LayoutSimpleTeamInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] paramTypes = new Class[1];
    paramTypes[0] = LayoutInflater.class;
    Object[] args = new Object[1];
    args[0] = inflater;
    PatchProxyResult proxyRet = PatchProxy.proxy(args, null, changeQuickRedirect, true, 78469, paramTypes, LayoutSimpleTeamInfoHeaderBinding.class);
    if (proxyRet.isSupported) {
      return (LayoutSimpleTeamInfoHeaderBinding)proxyRet.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSimpleTeamInfoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
          boolean attachToRoot) {
    // attachToRoot is packed as a Byte of 1 or 0 in the argument array, while the matching type
    // entry is boolean.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    Class[] paramTypes = new Class[3];
    paramTypes[0] = LayoutInflater.class;
    paramTypes[1] = ViewGroup.class;
    paramTypes[2] = Boolean.TYPE;
    Object[] args = new Object[3];
    boolean isStatic = true;
    args[0] = inflater;
    args[1] = root;
    args[2] = attachFlag;
    PatchProxyResult proxyRet = PatchProxy.proxy(args, null, changeQuickRedirect, isStatic, 78468, paramTypes, LayoutSimpleTeamInfoHeaderBinding.class);
    if (proxyRet.isSupported) {
      return (LayoutSimpleTeamInfoHeaderBinding)proxyRet.result;
    }
    // The caller's inflater, parent and attach flag pass through unchanged, and only the default
    // component is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSimpleTeamInfoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
          boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root gives the inflated header its layout params even when attachToRoot is false.
    return (LayoutSimpleTeamInfoHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_simple_team_info_header, root,
            attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutSimpleTeamInfoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With no parent and no attachment, the inflated header is returned detached and without
    // parent layout params.
    return (LayoutSimpleTeamInfoHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_simple_team_info_header, null,
            false, bindingComponent);
  }
}
