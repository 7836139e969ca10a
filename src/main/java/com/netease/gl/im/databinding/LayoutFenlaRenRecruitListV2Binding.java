/*
 * Gives typed access to the seven views of the layout_team_up_recruit_list_v2 layout, by inflating
 * that layout or by binding a view that already exists. Each public entry point that is not
 * deprecated first offers the call to PatchProxy through the shared changeQuickRedirect hook. It
 * returns the patch's result whenever result.isSupported is true. Otherwise the call falls through
 * to overloads that take an explicit component, and those reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

/**
 * The class is abstract, so the library supplies the concrete instance. The seven final view
 * fields are set once in the constructor and never reassigned.
 */
public abstract class LayoutFenlaRenRecruitListV2Binding extends ViewDataBinding {
  // Hot-patch hook: when a patch is loaded, PatchProxy may supply the method's result
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutList;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView ryTeamList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each view that the subclass passes in. _localFieldCount is handed unchanged to
   * ViewDataBinding.
   */
  public LayoutFenlaRenRecruitListV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCreate, ImageView ivClose, FrameLayout layoutList,
      ListItemLoadWidget loadWidget, GLRefreshLayout refreshLayout, RecyclerView ryTeamList,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreate = btnCreate;
    this.ivClose = ivClose;
    this.layoutList = layoutList;
    this.loadWidget = loadWidget;
    this.refreshLayout = refreshLayout;
    this.ryTeamList = ryTeamList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutFenlaRenRecruitListV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A loaded patch may answer instead, and its result must be a LayoutFenlaRenRecruitListV2Binding
    // or the cast throws.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78485,
        new Class[]{LayoutInflater.class}, LayoutFenlaRenRecruitListV2Binding.class);
    // A patched result short-circuits the call, so the default component is never fetched.
    if (result.isSupported) {
      return (LayoutFenlaRenRecruitListV2Binding) result.result;
    }
    // Without a patch, uses the deprecated overload with the default component. That overload
    // inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFenlaRenRecruitListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is carried as a Byte of 1 or 0 in the argument array, although the signature
    // array names boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 78484,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutFenlaRenRecruitListV2Binding.class);
    if (result.isSupported) {
      // The patch's object is returned as this type. Anything else makes the cast throw.
      return (LayoutFenlaRenRecruitListV2Binding) result.result;
    }
    // Forwards root and attachToRoot unchanged and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFenlaRenRecruitListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_team_up_recruit_list_v2 and adds it to root only when attachToRoot is true.
    // root may be null.
    return ViewDataBinding.<LayoutFenlaRenRecruitListV2Binding>inflateInternal(inflater, R.layout.layout_team_up_recruit_list_v2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFenlaRenRecruitListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFenlaRenRecruitListV2Binding>inflateInternal(inflater, R.layout.layout_team_up_recruit_list_v2, null, false, component);
  }

  public static LayoutFenlaRenRecruitListV2Binding bind(@NonNull View view) {
    // Binding an existing view gets the same patch check as inflation.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78486,
        new Class[]{View.class}, LayoutFenlaRenRecruitListV2Binding.class);
    if (result.isSupported) {
      return (LayoutFenlaRenRecruitListV2Binding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFenlaRenRecruitListV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the layout id to ViewDataBinding.bind along with the view and component, and casts the
    // result to this type.
    return (LayoutFenlaRenRecruitListV2Binding)bind(component, view, R.layout.layout_team_up_recruit_list_v2);
  }
}
