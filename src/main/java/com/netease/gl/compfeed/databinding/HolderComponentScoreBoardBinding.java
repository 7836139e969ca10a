/*
 * Holds typed references to the views of the holder_component_score_board layout and offers static
 * ways to get them, either by inflating the layout or by binding a view already inflated from it.
 * The non-deprecated inflate and bind methods first ask PatchProxy whether changeQuickRedirect
 * replaces them. If it does not, they fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass the layout id to ViewDataBinding. The concrete subclass in this
 * package fills the final view fields once, through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.gl.compfeed.widget.ScrollAbleViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;

public abstract class HolderComponentScoreBoardBinding extends ViewDataBinding {
  /**
   * Patch hook read by every PatchProxy.proxy call below; because it is static, one value serves
   * all the factory methods of this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Root LinearLayout of the layout; the Impl class passes slot 0 of its bindings array here,
   * which is the root view itself.
   */
  @NonNull
  public final LinearLayout boardLayout;

  @NonNull
  public final ScrollAbleViewPager boardViewPager;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView tvAllBoard;

  @NonNull
  public final TextView tvBoardName;

  /**
   * Only the subclass calls this, passing views it has already cast from its bindings array; the
   * Impl passes 0 for _localFieldCount because it observes no fields.
   */
  public HolderComponentScoreBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout boardLayout, ScrollAbleViewPager boardViewPager, View divider,
      LinearLayout layoutLoading, CustomTabLayout tabLayout, FrameLayout titleLayout,
      TextView tvAllBoard, TextView tvBoardName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boardLayout = boardLayout;
    this.boardViewPager = boardViewPager;
    this.divider = divider;
    this.layoutLoading = layoutLoading;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.tvAllBoard = tvAllBoard;
    this.tvBoardName = tvBoardName;
  }

  @NonNull
  public static HolderComponentScoreBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as Byte 1 for true or 0 for false so it fits the proxy's Object array;
    // if a patch handles the call, its result is returned and the default path is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 24703,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        HolderComponentScoreBoardBinding.class);
    if (result.isSupported) {
      return (HolderComponentScoreBoardBinding) result.result;
    }
    // With a non-null root and attachToRoot false, LayoutInflater uses root only to build layout
    // params; with true the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderComponentScoreBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderComponentScoreBoardBinding>inflateInternal(inflater, R.layout.holder_component_score_board, root, attachToRoot, component);
  }

  @NonNull
  public static HolderComponentScoreBoardBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 24704,
        new Class[]{LayoutInflater.class}, HolderComponentScoreBoardBinding.class);
    if (result.isSupported) {
      return (HolderComponentScoreBoardBinding) result.result;
    }
    // Same as inflating with a null parent and attachToRoot false, as the two-argument overload
    // shows.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderComponentScoreBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderComponentScoreBoardBinding>inflateInternal(inflater, R.layout.holder_component_score_board, null, false, component);
  }

  public static HolderComponentScoreBoardBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 24705,
        new Class[]{View.class}, HolderComponentScoreBoardBinding.class);
    if (result.isSupported) {
      return (HolderComponentScoreBoardBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderComponentScoreBoardBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderComponentScoreBoardBinding)bind(component, view, R.layout.holder_component_score_board);
  }
}
