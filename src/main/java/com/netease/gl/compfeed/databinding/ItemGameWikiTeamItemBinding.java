/*
 * Gives typed access to the eleven views of the item_game_wiki_team_item layout and creates
 * bindings for it. Each non-deprecated inflate and bind first calls PatchProxy.proxy with the
 * shared static changeQuickRedirect. When the result is not isSupported, the method falls through
 * to a deprecated overload that adds DataBindingUtil.getDefaultComponent(). Those overloads call
 * ViewDataBinding.inflateInternal or bind with the layout id. The subclass that gets built hands
 * the looked-up views to the constructor, which keeps them in final fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.ChatItemActionView;
import com.netease.gl.service.base.widget.CircleImageView;

/**
 * Abstract: the view references arrive only through the constructor, which the layout-specific
 * subclass calls once it has found each view.
 */
public abstract class ItemGameWikiTeamItemBinding extends ViewDataBinding {
  /**
   * Static value passed to every PatchProxy.proxy call in this class; each call site passes it
   * with isStatic true and its own integer id.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Takes views in a fixed positional order: divider1, divider2, ivIcon, layoutLabel, tvAction,
   * then the group text views. Seven of the parameters are TextView and two are View, so a caller
   * that reorders arguments still compiles but puts views into the wrong fields.
   */
  public ItemGameWikiTeamItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider1, View divider2, CircleImageView ivIcon, LinearLayout layoutLabel,
      ChatItemActionView tvAction, TextView tvGroupActiveLabel, TextView tvGroupDesc,
      TextView tvGroupLabel1, TextView tvGroupLabel2, TextView tvGroupLabel3, TextView tvGroupName) {
    // The superclass must be built before any field is set; _localFieldCount sizes its table of
    // observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivIcon = ivIcon;
    this.layoutLabel = layoutLabel;
    this.tvAction = tvAction;
    this.tvGroupActiveLabel = tvGroupActiveLabel;
    this.tvGroupDesc = tvGroupDesc;
    this.tvGroupLabel1 = tvGroupLabel1;
    this.tvGroupLabel2 = tvGroupLabel2;
    this.tvGroupLabel3 = tvGroupLabel3;
    this.tvGroupName = tvGroupName;
  }

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final LinearLayout layoutLabel;

  @NonNull
  public final ChatItemActionView tvAction;

  @NonNull
  public final TextView tvGroupActiveLabel;

  @NonNull
  public final TextView tvGroupDesc;

  @NonNull
  public final TextView tvGroupLabel1;

  @NonNull
  public final TextView tvGroupLabel2;

  @NonNull
  public final TextView tvGroupLabel3;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public static ItemGameWikiTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] parameterTypes={LayoutInflater.class};
    // The argument array and parameterTypes must line up one to one. If the proxy reports
    // isSupported, its result is returned as is and the default path below is skipped.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30162, parameterTypes, ItemGameWikiTeamItemBinding.class);
    if(patchProxyResult.isSupported){
      return (ItemGameWikiTeamItemBinding)patchProxyResult.result;
    }
    // Default path: the two-argument overload, which inflates with no parent and attachToParent
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameWikiTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Class[] parameterTypes={LayoutInflater.class,ViewGroup.class,boolean.class};
    // attachToParent goes into the Object array boxed as a Byte of 1 or 0, while parameterTypes
    // still lists boolean.class.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 30161, parameterTypes, ItemGameWikiTeamItemBinding.class);
    if(patchProxyResult.isSupported){
      return (ItemGameWikiTeamItemBinding)patchProxyResult.result;
    }
    // Delegates with the default component; parent may be null, and then nothing is attached
    // whatever attachToParent says.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.item_game_wiki_team_item and casts the binding returned for it, so that
    // layout must produce an instance of this type.
    return ViewDataBinding.<ItemGameWikiTeamItemBinding>inflateInternal(inflater, R.layout.item_game_wiki_team_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with parent null and attachToParent false, so the root
    // gets no layout params from a parent.
    return ViewDataBinding.<ItemGameWikiTeamItemBinding>inflateInternal(inflater, R.layout.item_game_wiki_team_item, null, false, component);
  }

  public static ItemGameWikiTeamItemBinding bind(@NonNull View view) {
    Class[] parameterTypes={View.class};
    // Same proxy check as inflate, keyed on the View argument alone.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30163, parameterTypes, ItemGameWikiTeamItemBinding.class);
    if(patchProxyResult.isSupported){
      return (ItemGameWikiTeamItemBinding)patchProxyResult.result;
    }
    // Used for a view that is already inflated; it wraps the view instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameWikiTeamItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view by the item_game_wiki_team_item layout id and casts it to this
    // type.
    return (ItemGameWikiTeamItemBinding)bind(component, view, R.layout.item_game_wiki_team_item);
  }
}
