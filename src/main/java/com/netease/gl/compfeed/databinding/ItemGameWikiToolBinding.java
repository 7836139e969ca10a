/*
 * Gives typed access to fifteen views of the item_game_wiki_tool layout: five LinearLayouts, five
 * SquareImageViews and five EllipsisTextViews, named first to fifth. Callers get an instance from
 * the static inflate or bind methods. The forms without a component first ask PatchProxy whether
 * an installed Robust patch supplies the result. If no patch does, they fall through to the
 * overloads that take a binding component, and those hand this layout's id to ViewDataBinding. The
 * view fields are set once in the constructor, so an instance always refers to the views of the
 * root it was built from.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.SquareImageView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public abstract class ItemGameWikiToolBinding extends ViewDataBinding {
  /**
   * Shared by every PatchProxy.proxy call in this class, which passes it as the redirect to
   * consult before running the normal code.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final SquareImageView ivFifth;

  @NonNull
  public final SquareImageView ivFirst;

  @NonNull
  public final SquareImageView ivFourth;

  @NonNull
  public final SquareImageView ivSecond;

  @NonNull
  public final SquareImageView ivThird;

  @NonNull
  public final LinearLayout llFifth;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llFourth;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final EllipsisTextView tvFifth;

  @NonNull
  public final EllipsisTextView tvFirst;

  @NonNull
  public final EllipsisTextView tvFourth;

  @NonNull
  public final EllipsisTextView tvSecond;

  @NonNull
  public final EllipsisTextView tvThird;

  /**
   * The view parameters come in alphabetical order of field name (Fifth, First, Fourth, Second,
   * Third), not first to fifth, so a subclass must pass each view in exactly this position or the
   * fields get the wrong views.
   */
  public ItemGameWikiToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView ivFifth, SquareImageView ivFirst, SquareImageView ivFourth,
      SquareImageView ivSecond, SquareImageView ivThird, LinearLayout llFifth,
      LinearLayout llFirst, LinearLayout llFourth, LinearLayout llSecond, LinearLayout llThird,
      EllipsisTextView tvFifth, EllipsisTextView tvFirst, EllipsisTextView tvFourth,
      EllipsisTextView tvSecond, EllipsisTextView tvThird) {
    // ViewDataBinding sizes its table of observed fields from this count; the view fields are
    // assigned only after this call.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFifth = ivFifth;
    this.ivFirst = ivFirst;
    this.ivFourth = ivFourth;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.llFifth = llFifth;
    this.llFirst = llFirst;
    this.llFourth = llFourth;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.tvFifth = tvFifth;
    this.tvFirst = tvFirst;
    this.tvFourth = tvFourth;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  public static ItemGameWikiToolBinding bind(@NonNull View view) {
    // Robust hot-fix hook: an installed patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,30187,new Class[]{View.class},ItemGameWikiToolBinding.class);
    // With no patch result, binds using the default component held by DataBindingUtil, which may
    // be null.
    return result.isSupported ? (ItemGameWikiToolBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameWikiToolBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this class's layout id so ViewDataBinding.bind builds the binding for that layout;
    // the cast assumes the result is of this type.
    return (ItemGameWikiToolBinding)bind(component, view, R.layout.item_game_wiki_tool);
  }

  @NonNull
  public static ItemGameWikiToolBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument array and Class[] list describe this exact overload, so a patch can tell it
    // apart from the three-argument form.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,30186,new Class[]{LayoutInflater.class},ItemGameWikiToolBinding.class);
    // Unpatched, goes through the deprecated overload that inflates with no parent and without
    // attaching.
    return result.isSupported ? (ItemGameWikiToolBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameWikiToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so it can travel in the Object[]
    // arguments; the Class[] still declares boolean to match this signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)},null,changeQuickRedirect,true,30185,new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},ItemGameWikiToolBinding.class);
    // root and attachToRoot pass through unchanged; only the component is filled in from
    // DataBindingUtil.
    return result.isSupported ? (ItemGameWikiToolBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root can still supply
    // layout parameters.
    return (ItemGameWikiToolBinding)inflateInternal(inflater, R.layout.item_game_wiki_tool, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false inflates a detached view that takes no layout parameters
    // from a parent.
    return (ItemGameWikiToolBinding)inflateInternal(inflater, R.layout.item_game_wiki_tool, null, false, component);
  }
}
