/*
 * Gives typed access to the single container view of the activity_one_key_bind_role layout, with
 * static methods that inflate that layout or bind a view already inflated from it. Every overload
 * without a component first consults PatchProxy.proxy through changeQuickRedirect and returns its
 * result when the call is reported as supported. Otherwise it supplies DataBindingUtil's default
 * component to the deprecated overload, which passes the layout id to ViewDataBinding's bind or
 * inflateInternal.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

@SuppressWarnings("unused")
public abstract class ActivityOneKeyBindRoleBinding extends ViewDataBinding {

  /**
   * Shared by all static and instance hooks of this class; when no redirect claims a call, that
   * call runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout llContainer;

  public ActivityOneKeyBindRoleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
  }

  /**
   * Wraps a view that was already inflated, using the default component unless PatchProxy supplies
   * the binding instead.
   */
  public static ActivityOneKeyBindRoleBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96671, new Class[]{View.class}, ActivityOneKeyBindRoleBinding.class);

    if (result.isSupported) {
      return (ActivityOneKeyBindRoleBinding) result.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ActivityOneKeyBindRoleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the view belonging to activity_one_key_bind_role, because the layout id
    // decides which binding class is built.
    return (ActivityOneKeyBindRoleBinding) bind(bindingComponent, view, R.layout.activity_one_key_bind_role);
  }

  @NonNull
  public static ActivityOneKeyBindRoleBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96670, new Class[]{LayoutInflater.class}, ActivityOneKeyBindRoleBinding.class);

    if (result.isSupported) {
      return (ActivityOneKeyBindRoleBinding) result.result;
    } else {
      // Without a parent, the returned root view stays detached.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ActivityOneKeyBindRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {

    // Boxes the flag as a Byte so that it fits the Object[] PatchProxy expects; false is stored as
    // 0 and true as 1, while the Class[] keeps boolean.class.
    final Byte attachToRoot_heap = new Byte((byte) (attachToRoot ? 1 : 0));

    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRoot_heap}, null, changeQuickRedirect, true, 96669, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityOneKeyBindRoleBinding.class);

    if (result.isSupported) {
      return (ActivityOneKeyBindRoleBinding) result.result;
    } else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ActivityOneKeyBindRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A null root is allowed, and in that case attachToRoot cannot attach the view anywhere.
    return (ActivityOneKeyBindRoleBinding) inflateInternal(inflater, R.layout.activity_one_key_bind_role, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityOneKeyBindRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Always inflates detached, leaving placement of the root view to the caller.
    return (ActivityOneKeyBindRoleBinding) inflateInternal(inflater, R.layout.activity_one_key_bind_role, null, false, bindingComponent);
  }
}
