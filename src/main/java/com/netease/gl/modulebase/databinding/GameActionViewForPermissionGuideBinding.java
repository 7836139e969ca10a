package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.gamecenter.progress.GameCircleProgressForPermissionDialog;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;

/**
 * Binding for R.layout.game_action_view_for_permission_guide. Its fields are the button and the
 * two progress views, each set once in the constructor.
 */
public abstract class GameActionViewForPermissionGuideBinding extends ViewDataBinding {
  /**
   * A shared hook for every PatchProxy.proxy call in this class. Static methods pass it with a
   * null instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final FakeBoldFontTextView gameActionBtn;

  @NonNull
  public final GameMergeLoading pgLoading;

  @NonNull
  public final GameCircleProgressForPermissionDialog progressBar;

  public GameActionViewForPermissionGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FakeBoldFontTextView gameActionBtn, GameMergeLoading pgLoading,
      GameCircleProgressForPermissionDialog progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameActionBtn = gameActionBtn;
    this.pgLoading = pgLoading;
    this.progressBar = progressBar;
  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding.
   * @return The inflated binding
   */
  @NonNull
  public static GameActionViewForPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] paramTypes = new Class[]{LayoutInflater.class};
    Object[] params = new Object[]{inflater};
    GameActionViewForPermissionGuideBinding binding = null;
    // If a patch answers the call, its binding is returned and inflation is skipped. The method id
    // differs from the ids of the other proxied methods here.
    PatchProxyResult result = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80458, paramTypes, GameActionViewForPermissionGuideBinding.class);
    if(result.isSupported) {
      binding = (GameActionViewForPermissionGuideBinding) result.result;
      return binding;
    }

    // With no parent and attachToRoot false, the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());

  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding.
   * @param bindingComponent The bindingComponent to use when constructing the binding
   * @return The inflated binding
   */
  @Deprecated
  @NonNull
  public static GameActionViewForPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Calls made straight to this overload bypass the patch proxy.
    return (GameActionViewForPermissionGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.game_action_view_for_permission_guide, null, false, bindingComponent);
  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding.
   * @param root The parent <code>ViewGroup</code>.
   * @param attachToRoot Whether to include the binding as a child of the <code>root</code> <code>ViewGroup</code>.
   * @return The inflated binding
   */
  @NonNull
  public static GameActionViewForPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    // the flag is handed to the patch proxy as a Byte
    Object[] params = new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
    GameActionViewForPermissionGuideBinding binding = null;
    // The same patch check as above, with its own method id.
    PatchProxyResult result = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80457, paramTypes, GameActionViewForPermissionGuideBinding.class);
    if(result.isSupported) {
      binding = (GameActionViewForPermissionGuideBinding) result.result;
      return binding;
    }

    // If root is null, nothing is attached, whatever the flag says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding.
   * @param root The parent <code>ViewGroup</code>.
   * @param attachToRoot Whether to include the binding as a child of the <code>root</code> <code>ViewGroup</code>.
   * @param bindingComponent The bindingComponent to use when constructing the binding
   * @return The inflated binding
   */
  @Deprecated
  @NonNull
  public static GameActionViewForPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // This overload is not routed through the patch proxy either.
    return (GameActionViewForPermissionGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.game_action_view_for_permission_guide, root, attachToRoot, bindingComponent);
  }

  /**
   * @param view The View.
   * @return The ViewBinding for the given View
   */
  public static GameActionViewForPermissionGuideBinding bind(@NonNull View view) {
    Class[] paramTypes = new Class[]{View.class};
    Object[] params = new Object[]{view};
    GameActionViewForPermissionGuideBinding binding = null;
    // A patch may supply the binding. Otherwise the view is bound against
    // game_action_view_for_permission_guide.
    PatchProxyResult result = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80459, paramTypes, GameActionViewForPermissionGuideBinding.class);
    if(result.isSupported) {
      binding = (GameActionViewForPermissionGuideBinding) result.result;
      return binding;
    }

    return bind(view, DataBindingUtil.getDefaultComponent());

  }

  /**
   * @param view The View.
   * @param bindingComponent The bindingComponent to use when constructing the binding
   * @return The ViewBinding for the given View
   */
  @Deprecated
  public static GameActionViewForPermissionGuideBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id must match the layout this binding was generated for.
    return (GameActionViewForPermissionGuideBinding)bind(bindingComponent, view, R.layout.game_action_view_for_permission_guide);
  }
}
