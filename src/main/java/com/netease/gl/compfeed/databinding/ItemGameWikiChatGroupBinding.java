/*
 * Declares typed handles for the views of layout item_game_wiki_chat_group, including a circular
 * icon, a ShadowLayout and three numbered label TextViews. It also declares the static calls that
 * create or attach a binding. The public inflate and bind calls ask PatchProxy.proxy first and
 * return its result when isSupported is true. Otherwise they pass DataBindingUtil's default
 * component to a deprecated overload, which hands the layout id to ViewDataBinding and casts what
 * comes back to this type.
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

import com.lihang.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class ItemGameWikiChatGroupBinding extends ViewDataBinding {

    /**
     * Shared by every PatchProxy.proxy call in this class; each call's isSupported result decides
     * whether its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final CircleImageView ivIcon;
    @NonNull
    public final LinearLayout layoutGroupInfo;
    @NonNull
    public final LinearLayout layoutLabel;
    @NonNull
    public final ShadowLayout shadowLayout;
    @NonNull
    public final TextView tvAction;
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
    public final TextView tvMemberNum;

    /**
     * Stores the views exactly as the subclass cast them; _localFieldCount is the number of
     * observable fields ViewDataBinding should track for this binding.
     */
    public ItemGameWikiChatGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView ivIcon
        , LinearLayout layoutGroupInfo
        , LinearLayout layoutLabel
        , ShadowLayout shadowLayout
        , TextView tvAction
        , TextView tvGroupActiveLabel
        , TextView tvGroupDesc
        , TextView tvGroupLabel1
        , TextView tvGroupLabel2
        , TextView tvGroupLabel3
        , TextView tvGroupName
        , TextView tvMemberNum
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.layoutGroupInfo = layoutGroupInfo;
        this.layoutLabel = layoutLabel;
        this.shadowLayout = shadowLayout;
        this.tvAction = tvAction;
        this.tvGroupActiveLabel = tvGroupActiveLabel;
        this.tvGroupDesc = tvGroupDesc;
        this.tvGroupLabel1 = tvGroupLabel1;
        this.tvGroupLabel2 = tvGroupLabel2;
        this.tvGroupLabel3 = tvGroupLabel3;
        this.tvGroupName = tvGroupName;
        this.tvMemberNum = tvMemberNum;
    }

    @NonNull
    public static ItemGameWikiChatGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Packs attachToRoot as a Byte of 1 or 0 so it can travel in the Object array, while the
        // Class array keeps boolean.class for the signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30121, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameWikiChatGroupBinding.class);
        if (result.isSupported) {
            return (ItemGameWikiChatGroupBinding) result.result;
        }
        // Without a redirect, this forwards to the four-argument overload using the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGameWikiChatGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates item_game_wiki_chat_group, attaching to root only when attachToRoot is true,
        // and returns the binding for the inflated view.
        return ViewDataBinding.<ItemGameWikiChatGroupBinding>inflateInternal(inflater, R.layout.item_game_wiki_chat_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGameWikiChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30122, new Class[]{LayoutInflater.class}, ItemGameWikiChatGroupBinding.class);
        if (result.isSupported) {
            return (ItemGameWikiChatGroupBinding) result.result;
        }
        // Forwards to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGameWikiChatGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object unused) {
        // Passing null and false means the new view is neither attached nor given parent layout
        // parameters.
        return ViewDataBinding.<ItemGameWikiChatGroupBinding>inflateInternal(inflater, R.layout.item_game_wiki_chat_group, null, false, unused);
    }

    public static ItemGameWikiChatGroupBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30123, new Class[]{View.class}, ItemGameWikiChatGroupBinding.class);
        if (result.isSupported) {
            return (ItemGameWikiChatGroupBinding) result.result;
        }
        // On the normal path this binds with the default component after the redirect declines the
        // call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameWikiChatGroupBinding bind(@NonNull View view, @Nullable Object unused) {
        // Works only if view was inflated from item_game_wiki_chat_group, since the result is cast
        // to this type.
        return (ItemGameWikiChatGroupBinding)bind(unused, view, R.layout.item_game_wiki_chat_group);
    }
}
