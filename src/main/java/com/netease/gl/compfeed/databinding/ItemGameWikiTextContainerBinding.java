/*
 * Gives typed access to two LinearLayouts, llGameWiki and llMore, in
 * item_game_wiki_text_container, and creates bindings for that layout. The non-deprecated inflate
 * and bind methods each consult PatchProxy.proxy with changeQuickRedirect first and return its
 * result when isSupported. Otherwise they add DataBindingUtil.getDefaultComponent() and call a
 * deprecated overload. That overload hands the layout id to ViewDataBinding.inflateInternal or
 * bind.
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

/**
 * Abstract: the two view fields are set only through a subclass constructor that has located them
 * in the inflated tree.
 */
public abstract class ItemGameWikiTextContainerBinding extends ViewDataBinding {
  /**
   * Passed to every PatchProxy.proxy call here, each with isStatic true and its own integer id.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Both parameters are LinearLayout, so swapping them compiles but assigns llGameWiki and llMore
   * to the wrong views.
   */
  public ItemGameWikiTextContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llGameWiki, LinearLayout llMore) {
    // Superclass first; the local field count passed here sizes its table of observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.llGameWiki = llGameWiki;
    this.llMore = llMore;
  }

  @NonNull
  public final LinearLayout llGameWiki;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public static ItemGameWikiTextContainerBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] parameterTypes={LayoutInflater.class};
    // When the proxy reports isSupported, its result is cast and returned and no inflation
    // happens.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30170, parameterTypes, ItemGameWikiTextContainerBinding.class);
    if(patchProxyResult.isSupported){
      return (ItemGameWikiTextContainerBinding)patchProxyResult.result;
    }
    // Default path: no parent, attachToParent false, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameWikiTextContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Class[] parameterTypes={LayoutInflater.class,ViewGroup.class,boolean.class};
    // The boolean goes in as a Byte of 1 or 0 because the argument list is an Object array, while
    // parameterTypes keeps boolean.class.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 30169, parameterTypes, ItemGameWikiTextContainerBinding.class);
    if(patchProxyResult.isSupported){
      return (ItemGameWikiTextContainerBinding)patchProxyResult.result;
    }
    // parent may be null; then the root stays detached whatever attachToParent says.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiTextContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast relies on item_game_wiki_text_container producing an instance of this type.
    return ViewDataBinding.<ItemGameWikiTextContainerBinding>inflateInternal(inflater, R.layout.item_game_wiki_text_container, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiTextContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attachToParent false, so the root gets no layout params from a parent.
    return ViewDataBinding.<ItemGameWikiTextContainerBinding>inflateInternal(inflater, R.layout.item_game_wiki_text_container, null, false, component);
  }

  public static ItemGameWikiTextContainerBinding bind(@NonNull View view) {
    Class[] parameterTypes={View.class};
    // Same proxy check as the factories, keyed on the View argument alone.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30171, parameterTypes, ItemGameWikiTextContainerBinding.class);
    if(patchProxyResult.isSupported){
      return (ItemGameWikiTextContainerBinding)patchProxyResult.result;
    }
    // For an already inflated view: it wraps the view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameWikiTextContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view by the item_game_wiki_text_container layout id and casts it to
    // this type.
    return (ItemGameWikiTextContainerBinding)bind(component, view, R.layout.item_game_wiki_text_container);
  }
}
