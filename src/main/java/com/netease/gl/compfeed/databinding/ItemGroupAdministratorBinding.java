/*
 * Declares the typed holder for the group administrator item: six public final view references set
 * once in the constructor. These are an avatar, a privilege image, the frame holding the avatar,
 * an info RelativeLayout, a follow text and a user-name text. Static factories inflate
 * item_group_administrator or bind a view already inflated from it. The non-deprecated ones first
 * let the Robust patch hook return a result; if it does not, they add DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind to build the layout's concrete subclass.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemGroupAdministratorBinding extends ViewDataBinding {
  @NonNull
  public final HeadImageView avatar;

  @NonNull
  public final AppCompatImageView avatarPrivilege;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvUserName;

  /**
   * Shared by every proxied factory here; when a patch in it handles a call, isSupported is true
   * and that result is returned unchanged.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public ItemGroupAdministratorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeadImageView avatar, AppCompatImageView avatarPrivilege,
      FrameLayout flAvatar, RelativeLayout rlInfo, TextView tvFollow, TextView tvUserName) {
    // _localFieldCount is the number of observable fields the subclass will track; this class only
    // forwards it to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarPrivilege = avatarPrivilege;
    this.flAvatar = flAvatar;
    this.rlInfo = rlInfo;
    this.tvFollow = tvFollow;
    this.tvUserName = tvUserName;
  }

  @NonNull
    public static ItemGroupAdministratorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent this path inflates unattached, so the caller must add the view to a
        // container and supply layout params.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30258, new Class[]{LayoutInflater.class}, ItemGroupAdministratorBinding.class);
        if (result.isSupported) {
            return (ItemGroupAdministratorBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

  @NonNull
    public static ItemGroupAdministratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte of 1 or 0 in the argument array, while Boolean.TYPE keeps
        // the parameter type a patch matches against.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30257, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGroupAdministratorBinding.class);
        if (result.isSupported) {
            return (ItemGroupAdministratorBinding) result.result;
        }
        // Without a patch, only the component is filled in; root and attachToRoot reach
        // inflateInternal unchanged, and attaching needs a non-null root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  @NonNull
    public static ItemGroupAdministratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id picks which binding class is created, so the returned object is the
        // subclass mapped to item_group_administrator.
        return ViewDataBinding.<ItemGroupAdministratorBinding>inflateInternal(inflater, R.layout.item_group_administrator, root, attachToRoot, component);
    }

  @Deprecated
  @NonNull
    public static ItemGroupAdministratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // Fixed null root and false attach make this the unattached form of the overload above.
        return ViewDataBinding.<ItemGroupAdministratorBinding>inflateInternal(inflater, R.layout.item_group_administrator, null, false, component);
    }

  public static ItemGroupAdministratorBinding bind(@NonNull View view) {
        // A patch answering here must return an ItemGroupAdministratorBinding or null, as the
        // result is cast directly to this type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30259, new Class[]{View.class}, ItemGroupAdministratorBinding.class);
        if (result.isSupported) {
            return (ItemGroupAdministratorBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

  @Deprecated
  public static ItemGroupAdministratorBinding bind(@NonNull View view, @Nullable Object component) {
    // bind chooses the binding class from item_group_administrator, so the cast holds only for
    // views inflated from that layout.
    return (ItemGroupAdministratorBinding)bind(component, view, R.layout.item_group_administrator);
  }
}
