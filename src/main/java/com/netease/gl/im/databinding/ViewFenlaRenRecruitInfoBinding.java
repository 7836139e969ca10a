package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

/**
 * Holds four views of R.layout.view_team_up_recruit_info. Instances come only from the factories
 * below; all view fields are final.
 */
public abstract class ViewFenlaRenRecruitInfoBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final TextView tvTeamCount;

  public ViewFenlaRenRecruitInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer, ImageView ivExpand, RelativeLayout layoutInfo,
      TextView tvTeamCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivExpand = ivExpand;
    this.layoutInfo = layoutInfo;
    this.tvTeamCount = tvTeamCount;
  }

  /**
   * This method receives the root View of the layout as parameter and uses the
   * DataBindingComponent from {@link DataBindingUtil#getDefaultComponent()}.
   */
  public static ViewFenlaRenRecruitInfoBinding bind(@NonNull View view) {
    // If a patch is installed and handles this call, its result is returned and the default
    // component is never fetched.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78787, new Class[]{View.class}, ViewFenlaRenRecruitInfoBinding.class);
    if (result.isSupported) {
      return (ViewFenlaRenRecruitInfoBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the root View of the layout as parameter,
   * and uses the passed DataBindingComponent to initialize the binding.
   */
  @Deprecated
  public static ViewFenlaRenRecruitInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast narrows the inherited return type; the view must be the root of this layout.
    return (ViewFenlaRenRecruitInfoBinding)bind(bindingComponent, view, R.layout.view_team_up_recruit_info);
  }

  /**
   * This method uses the default data binding component.
   */
  @NonNull
  public static ViewFenlaRenRecruitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78786, new Class[]{LayoutInflater.class}, ViewFenlaRenRecruitInfoBinding.class);
    if (result.isSupported) {
      return (ViewFenlaRenRecruitInfoBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method allows attaching to a parent and uses the default data binding component.
   */
  @NonNull
  public static ViewFenlaRenRecruitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The patch gets attachToRoot boxed as a Byte, 1 for true and 0 for false, while the declared
    // type stays boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78785, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, ViewFenlaRenRecruitInfoBinding.class);
    if (result.isSupported) {
      return (ViewFenlaRenRecruitInfoBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method allows attaching to a parent. The passed DataBindingComponent is used to
   * initialize the binding.
   */
  @Deprecated
  @NonNull
  public static ViewFenlaRenRecruitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is true, root must be non-null so the inflated view can be added to it.
    return (ViewFenlaRenRecruitInfoBinding)inflateInternal(inflater, R.layout.view_team_up_recruit_info, root, attachToRoot, bindingComponent);
  }

  /**
   * This method receives LayoutInflater as parameter, and uses the passed DataBindingComponent
   * to initialize the binding.
   */
  @Deprecated
  @NonNull
  public static ViewFenlaRenRecruitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the root comes back detached and its layout_ attributes have nothing to
    // generate layout params from.
    return (ViewFenlaRenRecruitInfoBinding)inflateInternal(inflater, R.layout.view_team_up_recruit_info, null, false, bindingComponent);
  }
}
