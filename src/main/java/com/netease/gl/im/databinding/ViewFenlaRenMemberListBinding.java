package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

/**
 * Holds the single RecyclerView of R.layout.view_team_up_member_list. Instances come only from the
 * factories below, and ryMember is set once.
 */
public abstract class ViewFenlaRenMemberListBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RecyclerView ryMember;

  public ViewFenlaRenMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView ryMember) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ryMember = ryMember;
  }

  /**
   * This method receives the root View of the layout as parameter and uses the
   * DataBindingComponent from {@link DataBindingUtil#getDefaultComponent()}.
   */
  public static ViewFenlaRenMemberListBinding bind(@NonNull View view) {
    // If an installed patch handles this call, its result replaces the default-component path.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78783, new Class[]{View.class}, ViewFenlaRenMemberListBinding.class);
    if (result.isSupported) {
      return (ViewFenlaRenMemberListBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the root View of the layout as parameter,
   * and uses the passed DataBindingComponent to initialize the binding.
   */
  @Deprecated
  public static ViewFenlaRenMemberListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the inherited return type; the view must be the root of this layout.
    return (ViewFenlaRenMemberListBinding)bind(component, view, R.layout.view_team_up_member_list);
  }

  /**
   * This method uses the default data binding component.
   */
  @NonNull
  public static ViewFenlaRenMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78782, new Class[]{LayoutInflater.class}, ViewFenlaRenMemberListBinding.class);
    if (result.isSupported) {
      return (ViewFenlaRenMemberListBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method allows attaching to a parent and uses the default data binding component.
   */
  @NonNull
  public static ViewFenlaRenMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean goes to the patch as a Byte of 1 or 0, with boolean.class still declared as its
    // type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78781, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, ViewFenlaRenMemberListBinding.class);
    if (result.isSupported) {
      return (ViewFenlaRenMemberListBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method allows attaching to a parent. The passed DataBindingComponent is used to
   * initialize the binding.
   */
  @Deprecated
  @NonNull
  public static ViewFenlaRenMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null for the inflated view to be added to it.
    return (ViewFenlaRenMemberListBinding)inflateInternal(inflater, R.layout.view_team_up_member_list, root, attachToRoot, component);
  }

  /**
   * This method receives LayoutInflater as parameter, and uses the passed DataBindingComponent
   * to initialize the binding.
   */
  @Deprecated
  @NonNull
  public static ViewFenlaRenMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached, and its layout_ attributes are not applied for lack of a parent.
    return (ViewFenlaRenMemberListBinding)inflateInternal(inflater, R.layout.view_team_up_member_list, null, false, component);
  }
}
