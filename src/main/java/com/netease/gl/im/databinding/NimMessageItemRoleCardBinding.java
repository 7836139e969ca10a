/*
 * Holds typed references to the ten views of the role card message item layout and creates
 * instances of itself through static bind and inflate methods. A subclass extracts the views and
 * passes them to the constructor. bind attaches to an already inflated view, and inflate creates a
 * new view from the layout resource. The non-deprecated entry points first call PatchProxy with
 * changeQuickRedirect and return that result when isSupported is true. Otherwise they call the
 * deprecated overload with DataBindingUtil's default component.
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
import com.netease.gl.common.ui.widget.ChatroomUserRoleInfoView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.ScaleRoundedImageView;
import com.netease.gl.service.base.ui.widget.customview.RoundAngleFrameLayout;

public abstract class NimMessageItemRoleCardBinding extends ViewDataBinding {
  /**
   * Shared redirect object passed to PatchProxy by every static entry point in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout clInteractContainer;

  @NonNull
  public final ConstraintLayout clPrivateMessage;

  @NonNull
  public final ScaleRoundedImageView ivBackground;

  @NonNull
  public final ImageView ivBgBlur;

  @NonNull
  public final ImageView ivPrivateMessage;

  @NonNull
  public final ChatroomUserRoleInfoView roleInfo;

  /**
   * Set from its own constructor argument rather than from _root, so it refers to whatever
   * RoundAngleFrameLayout the subclass supplies there.
   */
  @NonNull
  public final RoundAngleFrameLayout root;

  @NonNull
  public final TextView tvAit;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrivateMessage;

  /**
   * The superclass keeps the component, root view and observed-field count; the ten views are
   * stored as given, so callers must pass them in the declared order.
   */
  public NimMessageItemRoleCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clInteractContainer,
      ConstraintLayout clPrivateMessage, ScaleRoundedImageView ivBackground, ImageView ivBgBlur,
      ImageView ivPrivateMessage, ChatroomUserRoleInfoView roleInfo, RoundAngleFrameLayout root,
      TextView tvAit, TextView tvDesc, TextView tvPrivateMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInteractContainer = clInteractContainer;
    this.clPrivateMessage = clPrivateMessage;
    this.ivBackground = ivBackground;
    this.ivBgBlur = ivBgBlur;
    this.ivPrivateMessage = ivPrivateMessage;
    this.roleInfo = roleInfo;
    this.root = root;
    this.tvAit = tvAit;
    this.tvDesc = tvDesc;
    this.tvPrivateMessage = tvPrivateMessage;
  }

  public static NimMessageItemRoleCardBinding bind(@NonNull View view) {
    // When the proxy result is supported, its value is cast and returned and the view is not
    // bound.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78617, new Class[]{View.class}, NimMessageItemRoleCardBinding.class);
    if (result.isSupported) {
      return (NimMessageItemRoleCardBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimMessageItemRoleCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only when that view came from the role card
    // layout.
    return (NimMessageItemRoleCardBinding)bind(component, view, R.layout.nim_message_item_role_card);
  }

  @NonNull
  public static NimMessageItemRoleCardBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78616, new Class[]{LayoutInflater.class}, NimMessageItemRoleCardBinding.class);
    if (result.isSupported) {
      return (NimMessageItemRoleCardBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimMessageItemRoleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean flag is boxed as a Byte of 1 or 0 in the argument array, while the type array
    // lists boolean.class for that position.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78615, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimMessageItemRoleCardBinding.class);
    if (result.isSupported) {
      return (NimMessageItemRoleCardBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NimMessageItemRoleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the role card layout into the given parent, attaching only when attachToRoot is
    // true, then casts the binding.
    return (NimMessageItemRoleCardBinding)inflateInternal(inflater, R.layout.nim_message_item_role_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NimMessageItemRoleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // gets no layout params from a parent.
    return (NimMessageItemRoleCardBinding)inflateInternal(inflater, R.layout.nim_message_item_role_card, null, false, component);
  }
}
