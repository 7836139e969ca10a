/*
 * Gives typed access to the views of the layout_team_up_recruit_list layout, either by inflating
 * that layout or by binding a view that already exists. Each public entry point that is not
 * deprecated first asks PatchProxy, through the shared changeQuickRedirect hook, whether a loaded
 * patch answers the call. It runs its own body only when result.isSupported is false. Without a
 * patch, every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the
 * library returns the concrete binding for this layout.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.shape.ShapeLinearLayout;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

/**
 * The class is abstract, so instances come from the data binding library. The five view fields are
 * final and assigned once in the constructor, so they point at the same views for the life of the
 * binding.
 */
public abstract class LayoutFenlaRenRecruitListBinding extends ViewDataBinding {
  // Hot-patch hook: when a patch is loaded, PatchProxy may supply the method's result
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final ShapeLinearLayout layoutList;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView ryTeamList;

  /**
   * Stores the views that the subclass has already found and cast, without changing them.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public LayoutFenlaRenRecruitListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCreate, ShapeLinearLayout layoutList, ListItemLoadWidget loadWidget,
      GLRefreshLayout refreshLayout, RecyclerView ryTeamList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreate = btnCreate;
    this.layoutList = layoutList;
    this.loadWidget = loadWidget;
    this.refreshLayout = refreshLayout;
    this.ryTeamList = ryTeamList;
  }

  @NonNull
  public static LayoutFenlaRenRecruitListBinding inflate(@NonNull LayoutInflater inflater) {
    // A loaded patch may answer instead. Its result is cast to this class, so the patch must
    // return a LayoutFenlaRenRecruitListBinding or the cast throws.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78481,
        new Class[]{LayoutInflater.class}, LayoutFenlaRenRecruitListBinding.class);
    // When a patch handles the call, its result is returned as it is and the default-component
    // path below is skipped.
    if (result.isSupported) {
      return (LayoutFenlaRenRecruitListBinding) result.result;
    }
    // Without a patch, delegates to the deprecated two-argument overload with the default
    // component. That overload inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFenlaRenRecruitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot goes into the argument array as a Byte of 1 or 0, while the signature array
    // still lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 78480,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutFenlaRenRecruitListBinding.class);
    if (result.isSupported) {
      return (LayoutFenlaRenRecruitListBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFenlaRenRecruitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_team_up_recruit_list and attaches it to root only when attachToRoot is true.
    // root may be null, and then the new tree gets no parent.
    return ViewDataBinding.<LayoutFenlaRenRecruitListBinding>inflateInternal(inflater, R.layout.layout_team_up_recruit_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFenlaRenRecruitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFenlaRenRecruitListBinding>inflateInternal(inflater, R.layout.layout_team_up_recruit_list, null, false, component);
  }

  public static LayoutFenlaRenRecruitListBinding bind(@NonNull View view) {
    // Binding an already inflated view passes through the same patch check as inflation does.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78482,
        new Class[]{View.class}, LayoutFenlaRenRecruitListBinding.class);
    if (result.isSupported) {
      return (LayoutFenlaRenRecruitListBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFenlaRenRecruitListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id together with the view, and casts the library's result to this type.
    return (LayoutFenlaRenRecruitListBinding)bind(component, view, R.layout.layout_team_up_recruit_list);
  }
}
