/*
 * Declares the binding type for the friend-greeting item layout, holding five non-null views: an
 * avatar, gender and relation icons, a greet TextView and a name EllipsisTextView. The static bind
 * and inflate entry points resolve the binding for item_game_friend_greeting and take the default
 * component from DataBindingUtil when none is given; a concrete subclass fills the fields.
 * Non-deprecated overloads first let PatchProxy return a replacement result.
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
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemGameFriendGreetingBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final HeadImageView ivContactAvatar;
    @NonNull
    public final ImageView ivGender;
    @NonNull
    public final ImageView ivRelation;
    @NonNull
    public final TextView ivToGreet;
    @NonNull
    public final EllipsisTextView tvContactName;

    /**
     * Subclasses pass the views in this order; each final field is set exactly once here.
     */
    public ItemGameFriendGreetingBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadImageView ivContactAvatar, ImageView ivGender, ImageView ivRelation, TextView ivToGreet, EllipsisTextView tvContactName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivContactAvatar = ivContactAvatar;
        this.ivGender = ivGender;
        this.ivRelation = ivRelation;
        this.ivToGreet = ivToGreet;
        this.tvContactName = tvContactName;
    }

    /**
     * view must be the root of an item_game_friend_greeting layout; the call delegates to the
     * two-argument overload, whose cast assumes the returned binding is of this type.
     */
    public static ItemGameFriendGreetingBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30107, new Class[]{View.class}, ItemGameFriendGreetingBinding.class);
        if (result.isSupported) {
            return (ItemGameFriendGreetingBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameFriendGreetingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemGameFriendGreetingBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_game_friend_greeting);
    }

    @NonNull
    public static ItemGameFriendGreetingBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30106, new Class[]{LayoutInflater.class}, ItemGameFriendGreetingBinding.class);
        if (result.isSupported) {
            return (ItemGameFriendGreetingBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameFriendGreetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte 1 or 0 for the PatchProxy argument array, while the
        // declared parameter type stays boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30105, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameFriendGreetingBinding.class);
        if (result.isSupported) {
            return (ItemGameFriendGreetingBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameFriendGreetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal attaches the inflated layout to root only when attachToRoot is true, and
        // returns the binding of the inflated root.
        return (ItemGameFriendGreetingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_friend_greeting, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemGameFriendGreetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with false inflates the view detached, with no parent to supply layout
        // params.
        return (ItemGameFriendGreetingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_friend_greeting, null, false, bindingComponent);
    }

}
