/*
 * Declares the typed view fields for the merge_media_page_game_recommond_bar layout and the static
 * ways to get a binding for it: bind wraps views that already exist, and inflate creates them.
 * Each short overload first lets Robust's PatchProxy take the call. Otherwise it moves on to a
 * longer overload with DataBindingUtil's default component. The longest overloads pass the layout
 * id to ViewDataBinding's bind or inflateInternal, which build the matching implementation class.
 * The four view fields are final and set once by the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

public abstract class MergeMediaPageGameRecommondBarBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CenterDrawableTextView tvBtn;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vDivider;

  /**
   * Subclasses pass views they have already located in the layout; _localFieldCount is how many
   * observable fields the binding watches.
   */
  public MergeMediaPageGameRecommondBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, CenterDrawableTextView tvBtn, TextView tvText,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvBtn = tvBtn;
    this.tvText = tvText;
    this.vDivider = vDivider;
  }

  public static MergeMediaPageGameRecommondBarBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31371, new Class[]{View.class}, MergeMediaPageGameRecommondBarBinding.class);
    if(result.isSupported){
      return (MergeMediaPageGameRecommondBarBinding) result.result;
    }
    // Uses whatever default component DataBindingUtil holds, which may be null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeMediaPageGameRecommondBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view belongs to this layout, since the lookup is keyed by
    // R.layout.merge_media_page_game_recommond_bar.
    return (MergeMediaPageGameRecommondBarBinding)bind(component, view, R.layout.merge_media_page_game_recommond_bar);
  }

  @NonNull
  public static MergeMediaPageGameRecommondBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31370, new Class[]{LayoutInflater.class}, MergeMediaPageGameRecommondBarBinding.class);
    if(result.isSupported){
      return (MergeMediaPageGameRecommondBarBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MergeMediaPageGameRecommondBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte (1 for true, 0 for false) so it fits the hook's Object array,
    // while the Class array still declares boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31369, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, MergeMediaPageGameRecommondBarBinding.class);
    if(result.isSupported){
      return (MergeMediaPageGameRecommondBarBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeMediaPageGameRecommondBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot go to the inflation unchanged, so the new views are added under root
    // only when attachToRoot is true.
    return (MergeMediaPageGameRecommondBarBinding)inflateInternal(inflater, R.layout.merge_media_page_game_recommond_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MergeMediaPageGameRecommondBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (MergeMediaPageGameRecommondBarBinding)inflateInternal(inflater, R.layout.merge_media_page_game_recommond_bar, null, false, component);
  }
}
