/*
 * Gives typed access to the ten views of item_game_wiki_team_item_v2 and creates bindings for that
 * layout. Compared with the non-V2 binding, it has no dividers but adds tvGroupMember. Its name
 * view is a FakeBoldFontTextView and its action view a ChatItemActionViewV2. Each non-deprecated
 * inflate or bind first asks PatchProxy.proxy using changeQuickRedirect and returns that result
 * when isSupported. Otherwise it delegates with DataBindingUtil.getDefaultComponent() to a
 * deprecated overload, which calls inflateInternal or bind with the v2 layout id.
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
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.ChatItemActionViewV2;
import com.netease.gl.service.base.widget.CircleImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

/**
 * Abstract: the view fields are filled only by a subclass constructor that has already located
 * each view in the inflated tree.
 */
public abstract class ItemGameWikiTeamItemV2Binding extends ViewDataBinding {
  /**
   * Shared by the three proxied factory methods; each passes it with isStatic true and a distinct
   * integer id.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Positional order is ivIcon, layoutLabel, tvAction, tvGroupActiveLabel, tvGroupDesc, the three
   * labels, tvGroupMember, tvGroupName. Six parameters share the TextView type, so swapped
   * arguments compile but put views into the wrong fields.
   */
  public ItemGameWikiTeamItemV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivIcon, LinearLayout layoutLabel,
      ChatItemActionViewV2 tvAction, TextView tvGroupActiveLabel, TextView tvGroupDesc,
      TextView tvGroupLabel1, TextView tvGroupLabel2, TextView tvGroupLabel3,
      TextView tvGroupMember, FakeBoldFontTextView tvGroupName) {
    // Superclass first; the local field count passed here sizes its table of observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.layoutLabel = layoutLabel;
    this.tvAction = tvAction;
    this.tvGroupActiveLabel = tvGroupActiveLabel;
    this.tvGroupDesc = tvGroupDesc;
    this.tvGroupLabel1 = tvGroupLabel1;
    this.tvGroupLabel2 = tvGroupLabel2;
    this.tvGroupLabel3 = tvGroupLabel3;
    this.tvGroupMember = tvGroupMember;
    this.tvGroupName = tvGroupName;
  }

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final LinearLayout layoutLabel;

  @NonNull
  public final ChatItemActionViewV2 tvAction;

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
  public final TextView tvGroupMember;

  @NonNull
  public final FakeBoldFontTextView tvGroupName;

  @NonNull
  public static ItemGameWikiTeamItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    Class[] parameterTypes={LayoutInflater.class};
    // If the proxy reports isSupported, its result is cast and returned without inflating
    // anything.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30166, parameterTypes, ItemGameWikiTeamItemV2Binding.class);
    if(patchProxyResult.isSupported){
      return (ItemGameWikiTeamItemV2Binding)patchProxyResult.result;
    }
    // Default path: inflate with no parent, attachToParent false and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameWikiTeamItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Class[] parameterTypes={LayoutInflater.class,ViewGroup.class,boolean.class};
    // The boolean is boxed as a Byte (1 for true, 0 for false) because the argument list is an
    // Object array; parameterTypes still records boolean.class.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 30165, parameterTypes, ItemGameWikiTeamItemV2Binding.class);
    if(patchProxyResult.isSupported){
      return (ItemGameWikiTeamItemV2Binding)patchProxyResult.result;
    }
    // parent may be null; then the view is returned detached whatever attachToParent says.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiTeamItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id fixes which binding inflateInternal builds; the cast assumes
    // item_game_wiki_team_item_v2 yields this type.
    return ViewDataBinding.<ItemGameWikiTeamItemV2Binding>inflateInternal(inflater, R.layout.item_game_wiki_team_item_v2, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiTeamItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attachToParent false, so the root gets no layout params from a parent.
    return ViewDataBinding.<ItemGameWikiTeamItemV2Binding>inflateInternal(inflater, R.layout.item_game_wiki_team_item_v2, null, false, component);
  }

  public static ItemGameWikiTeamItemV2Binding bind(@NonNull View view) {
    Class[] parameterTypes={View.class};
    // Same proxy check as the factories, keyed on the View argument alone.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30167, parameterTypes, ItemGameWikiTeamItemV2Binding.class);
    if(patchProxyResult.isSupported){
      return (ItemGameWikiTeamItemV2Binding)patchProxyResult.result;
    }
    // For a view that is already inflated: it wraps the view instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameWikiTeamItemV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for view through the v2 layout id and casts it to this type.
    return (ItemGameWikiTeamItemV2Binding)bind(component, view, R.layout.item_game_wiki_team_item_v2);
  }
}
