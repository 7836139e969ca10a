/*
 * Binding for the R.layout.activity_team_up_create layout: it exposes the layout's views as typed
 * final fields and offers static inflate and bind entry points that return the binding. The
 * two-argument and three-argument inflate methods and the one-argument bind each first ask
 * PatchProxy whether a patch replaces them. If none does, they fall through to the overloads that
 * take a component, using the default from DataBindingUtil. Those overloads go to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which build the concrete binding class
 * and fill these fields through the constructor.
 */
package com.netease.gl.im.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.keyboard.GLEmojiEditorText;
import com.netease.gl.service.base.ui.widget.shape.ShapeLinearLayout;
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class ActivityFenlaRenCreateBinding extends ViewDataBinding {
  /**
   * Static hook read by every PatchProxy.proxy call in this class; when no patch claims a method,
   * result.isSupported is false and the method runs its normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;


  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ShapeTextView btnCreate;

  @NonNull
  public final LinearLayout contentRootView;

  @NonNull
  public final GLEmojiEditorText etTeamName;

  @NonNull
  public final ImageView headerBg;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final CircleImageView roleAvatar;

  @NonNull
  public final ShapeLinearLayout roleBucket;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView ruleList;

  /**
   * Called only by the concrete binding class, which passes views already located in the inflated
   * tree; each view lands in the field of the same name and is never reassigned because the fields
   * are final.
   */
  public ActivityFenlaRenCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, ShapeTextView btnCreate,
      LinearLayout contentRootView, GLEmojiEditorText etTeamName, ImageView headerBg,
      ImageView ivTitle, CircleImageView roleAvatar, ShapeLinearLayout roleBucket,
      TextView roleName, FrameLayout rootView, RecyclerView ruleList) {
    // _localFieldCount sizes the base class's tracking of observed fields; a binding without
    // observable variables passes 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCreate = btnCreate;
    this.contentRootView = contentRootView;
    this.etTeamName = etTeamName;
    this.headerBg = headerBg;
    this.ivTitle = ivTitle;
    this.roleAvatar = roleAvatar;
    this.roleBucket = roleBucket;
    this.roleName = roleName;
    this.rootView = rootView;
    this.ruleList = ruleList;
  }

  @NonNull
  public static ActivityFenlaRenCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // A patch may supply the whole result; the cast assumes the patch returns an instance of this
    // binding type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77652, new Class[]{LayoutInflater.class}, ActivityFenlaRenCreateBinding.class);
    if (result.isSupported) {
      return (ActivityFenlaRenCreateBinding) result.result;
    }
    // Without a patch, delegates with the default component, which yields a detached view tree
    // because the component overload passes a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  public static ActivityFenlaRenCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // PatchProxy takes its arguments as an Object array, so the boolean is boxed as a Byte, 1 for
    // true and 0 for false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77651, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityFenlaRenCreateBinding.class);
    if (result.isSupported) {
      return (ActivityFenlaRenCreateBinding) result.result;
    }
    // Keeps root and attachToRoot as given; with a non-null root and attachToRoot true, the
    // inflated tree is added to root before the binding is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFenlaRenCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here decides which binding class inflateInternal builds, and the cast fails
    // with a ClassCastException if that class is not a subtype of this one.
    return (ActivityFenlaRenCreateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_up_create, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFenlaRenCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout's root receives no LayoutParams from a parent, and the tree
    // stays unattached.
    return (ActivityFenlaRenCreateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_up_create, null, false, component);
  }

  public static ActivityFenlaRenCreateBinding bind(@NonNull View view) {
    // Same patch check as inflate; a patched result bypasses the default binding path entirely.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77653, new Class[]{View.class}, ActivityFenlaRenCreateBinding.class);
    if (result.isSupported) {
      return (ActivityFenlaRenCreateBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFenlaRenCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_team_up_create, since the base
    // bind looks the binding up by that layout id.
    return (ActivityFenlaRenCreateBinding)bind(component, view, R.layout.activity_team_up_create);
  }
}
