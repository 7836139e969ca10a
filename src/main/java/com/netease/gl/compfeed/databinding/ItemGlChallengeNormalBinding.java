/*
 * Holds typed references to ten views of the item_gl_challenge_normal layout, including its root
 * LinearLayout as layoutRoot and a plain View as vDivider. It gives static ways to get a binding,
 * either by inflating that layout or by wrapping an already inflated view. Each public entry point
 * first offers the call to PatchProxy and returns a supported patch result directly. Otherwise it
 * delegates to an overload that takes a binding component, filled in from
 * DataBindingUtil.getDefaultComponent(). All view fields are final and set once by the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemGlChallengeNormalBinding extends ViewDataBinding {
  /**
   * Shared by the three non-deprecated static methods, each of which passes it to
   * PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRoleAvatar;

  @NonNull
  public final FrameLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassRecord;

  @NonNull
  public final TextView tvPassRecordTitle;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final View vDivider;

  /**
   * The parameter order here is alphabetical by field name and differs from the slot order the
   * subclass uses, so the subclass must match each cast to the right position.
   */
  public ItemGlChallengeNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, ImageView ivRoleAvatar, FrameLayout layoutAvatar,
      LinearLayout layoutRoot, TextView tvName, TextView tvPassRecord, TextView tvPassRecordTitle,
      TextView tvRank, TextView tvRoleName, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivRoleAvatar = ivRoleAvatar;
    this.layoutAvatar = layoutAvatar;
    this.layoutRoot = layoutRoot;
    this.tvName = tvName;
    this.tvPassRecord = tvPassRecord;
    this.tvPassRecordTitle = tvPassRecordTitle;
    this.tvRank = tvRank;
    this.tvRoleName = tvRoleName;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ItemGlChallengeNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported result is returned as it is; otherwise the layout is inflated with no parent and
    // the default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30230,
        new Class[]{LayoutInflater.class}, ItemGlChallengeNormalBinding.class);
    if (result.isSupported) {
      return (ItemGlChallengeNormalBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGlChallengeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hands boolean arguments to patches as a Byte
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // boolean.class in the type list keeps the declared signature even though the value is boxed
    // as a Byte.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
        true, 30229, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemGlChallengeNormalBinding.class);
    if (result.isSupported) {
      return (ItemGlChallengeNormalBinding) result.result;
    }
    // Passes root and attachToRoot unchanged to the overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGlChallengeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root given and attachToRoot false, the inflated view takes its layout params from root
    // but is not added to it.
    return ViewDataBinding.<ItemGlChallengeNormalBinding>inflateInternal(inflater, R.layout.item_gl_challenge_normal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGlChallengeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached root view with no parent layout params.
    return ViewDataBinding.<ItemGlChallengeNormalBinding>inflateInternal(inflater, R.layout.item_gl_challenge_normal, null, false, component);
  }

  public static ItemGlChallengeNormalBinding bind(@NonNull View view) {
    // The same patch check as inflate; a supported patch replaces the whole bind.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30231,
        new Class[]{View.class}, ItemGlChallengeNormalBinding.class);
    if (result.isSupported) {
      return (ItemGlChallengeNormalBinding) result.result;
    }
    // Falls back to binding with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGlChallengeNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_gl_challenge_normal.
    return (ItemGlChallengeNormalBinding)bind(component, view, R.layout.item_gl_challenge_normal);
  }
}
