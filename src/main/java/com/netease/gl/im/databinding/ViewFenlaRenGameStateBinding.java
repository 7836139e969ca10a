package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

/**
 * Holds the three text views of R.layout.view_team_up_game_state. Instances come only from the
 * bind and inflate factories below; the view fields are final and set once by the constructor.
 */
public abstract class ViewFenlaRenGameStateBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FakeBoldFontTextView tvDesc;

  @NonNull
  public final FakeBoldFontTextView tvTime;

  @NonNull
  public final FakeBoldFontTextView tvTip;

  public ViewFenlaRenGameStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FakeBoldFontTextView tvDesc, FakeBoldFontTextView tvTime, FakeBoldFontTextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  /**
   * This method receives the root View of the layout as parameter and uses the
   * DataBindingComponent from {@link DataBindingUtil#getDefaultComponent()}.
   */
  public static ViewFenlaRenGameStateBinding bind(@NonNull View view) {
    // If a patch is installed and handles this call, its result is returned as-is and the
    // default-component path below never runs.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78779, new Class[]{View.class}, ViewFenlaRenGameStateBinding.class);
    if (result.isSupported) {
      return (ViewFenlaRenGameStateBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the root View of the layout as parameter,
   * and uses the passed DataBindingComponent to initialize the binding.
   */
  @Deprecated
  public static ViewFenlaRenGameStateBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The inherited bind returns the general binding type, hence the cast; the view must be the
    // root of this layout.
    return (ViewFenlaRenGameStateBinding)bind(bindingComponent, view, R.layout.view_team_up_game_state);
  }

  /**
   * This method uses the default data binding component.
   */
  @NonNull
  public static ViewFenlaRenGameStateBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78778, new Class[]{LayoutInflater.class}, ViewFenlaRenGameStateBinding.class);
    if (result.isSupported) {
      return (ViewFenlaRenGameStateBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method allows attaching to a parent and uses the default data binding component.
   */
  @NonNull
  public static ViewFenlaRenGameStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The patch receives the boolean boxed as a Byte, 1 for true and 0 for false, while the
    // declared parameter type stays boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78777, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, ViewFenlaRenGameStateBinding.class);
    if (result.isSupported) {
      return (ViewFenlaRenGameStateBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method allows attaching to a parent. The passed DataBindingComponent is used to
   * initialize the binding.
   */
  @Deprecated
  @NonNull
  public static ViewFenlaRenGameStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ViewFenlaRenGameStateBinding)inflateInternal(inflater, R.layout.view_team_up_game_state, root, attachToRoot, bindingComponent);
  }

  /**
   * This method receives LayoutInflater as parameter, and uses the passed DataBindingComponent
   * to initialize the binding.
   */
  @Deprecated
  @NonNull
  public static ViewFenlaRenGameStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the root comes back detached and its layout_
    // attributes have no parent to build layout params from.
    return (ViewFenlaRenGameStateBinding)inflateInternal(inflater, R.layout.view_team_up_game_state, null, false, bindingComponent);
  }
}
