/*
 * Declares fifteen view fields for the item_game_wiki_tool_v2 layout: five sets, First to Fifth,
 * each made of a LinearLayout, a SquareImageView and an EllipsisTextView. The static inflate and
 * bind entries each offer the call to a Robust patch hook first and return the patch's result if
 * it reports support. Otherwise they delegate to deprecated overloads that add DataBindingUtil's
 * default component and pass R.layout.item_game_wiki_tool_v2 to the data binding library. The
 * fields are final and set only by the constructor, from views a subclass supplies.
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

public abstract class ItemGameWikiToolV2Binding extends ViewDataBinding {
  /**
   * Patch hook read by the PatchProxy.proxy calls in inflate(LayoutInflater),
   * inflate(LayoutInflater, ViewGroup, boolean) and bind(View).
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
   * Parameters are grouped by type and then sorted alphabetically by name, so Fifth comes before
   * First within each group. A caller passing views in First-to-Fifth order would compile but wire
   * ivFirst to the fifth image, and so on for every same-typed group. _localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  public ItemGameWikiToolV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView ivFifth, SquareImageView ivFirst, SquareImageView ivFourth,
      SquareImageView ivSecond, SquareImageView ivThird, LinearLayout llFifth, LinearLayout llFirst,
      LinearLayout llFourth, LinearLayout llSecond, LinearLayout llThird, EllipsisTextView tvFifth,
      EllipsisTextView tvFirst, EllipsisTextView tvFourth, EllipsisTextView tvSecond,
      EllipsisTextView tvThird) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as given; no null check or type check beyond the declared parameter
    // types is made here.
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

  @NonNull
  public static ItemGameWikiToolV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Robust hotfix hook: a loaded patch may supply the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30206, new Class[]{LayoutInflater.class}, ItemGameWikiToolV2Binding.class);
    if (result.isSupported) {
        return (ItemGameWikiToolV2Binding) result.result;
    }
    // The deprecated overload reached here calls inflateInternal with a null parent and
    // attachToRoot false, so the root is returned unattached and without layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameWikiToolV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot enters the Object array as a Byte of 1 or 0, while the type array still lists
    // boolean.class for that slot.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30205, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameWikiToolV2Binding.class);
    if (result.isSupported) {
        return (ItemGameWikiToolV2Binding) result.result;
    }
    // Without a patch result, the parent and attach flag pass straight to the library along with
    // the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiToolV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is typed Object, so nothing here checks that it is a
    // DataBindingComponent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_wiki_tool_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiToolV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_wiki_tool_v2, null, false, component);
  }

  public static ItemGameWikiToolV2Binding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30207, new Class[]{View.class}, ItemGameWikiToolV2Binding.class);
    if (result.isSupported) {
        return (ItemGameWikiToolV2Binding) result.result;
    }
    // Uses DataBindingUtil's default component, as every non-deprecated entry in this class does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameWikiToolV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_game_wiki_tool_v2, since the
    // layout id passed here chooses which binding class the library builds.
    return (ItemGameWikiToolV2Binding)bind(component, view, R.layout.item_game_wiki_tool_v2);
  }
}
