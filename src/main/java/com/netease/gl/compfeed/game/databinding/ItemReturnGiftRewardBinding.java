/*
 * Declares the view fields of the gift-reward item layout, an icon and a count text, and the
 * static ways to get a binding for it. bind attaches to an existing view, and inflate builds the
 * layout first. The shorter overloads fill in DataBindingUtil's default component and delegate to
 * the longer ones, which pass the layout id to ViewDataBinding. Each short overload first asks
 * PatchProxy and returns its result instead when the call is reported as supported.
 */
package com.netease.gl.compfeed.game.databinding;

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
import com.netease.gl.compfeed.game.R;

public abstract class ItemReturnGiftRewardBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivRewardIcon;

    @NonNull
    public final TextView tvRewardCount;

    /**
     * Only stores the views it is given; the subclass constructor supplies them from its mapped
     * bindings array.
     */
    public ItemReturnGiftRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRewardIcon, TextView tvRewardCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRewardIcon = ivRewardIcon;
        this.tvRewardCount = tvRewardCount;
    }

    public static ItemReturnGiftRewardBinding bind(@NonNull View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55073, new Class[]{View.class}, ItemReturnGiftRewardBinding.class);
        if (patchProxyResult.isSupported) {
            return (ItemReturnGiftRewardBinding) patchProxyResult.result;
        }
        // Same fallback pattern as inflate: the default component is filled in before delegating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemReturnGiftRewardBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding class for this layout id and constructs it
        // over the given view.
        return (ItemReturnGiftRewardBinding) ViewDataBinding.bind(component, view, R.layout.item_return_gift_reward);
    }

    @NonNull
    public static ItemReturnGiftRewardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 55072, new Class[]{LayoutInflater.class}, ItemReturnGiftRewardBinding.class);
        if (patchProxyResult.isSupported) {
            return (ItemReturnGiftRewardBinding) patchProxyResult.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReturnGiftRewardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, because PatchProxy takes
        // its arguments as an Object array; the Class array keeps the declared boolean type.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 55071, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemReturnGiftRewardBinding.class);
        if (patchProxyResult.isSupported) {
            return (ItemReturnGiftRewardBinding) patchProxyResult.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemReturnGiftRewardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and viewGroup is non-null, the inflated root is added to viewGroup. A
        // non-null viewGroup also supplies the root's layout params.
        return (ItemReturnGiftRewardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_return_gift_reward, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemReturnGiftRewardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the root gets no layout params from a parent
        // and the caller must add it to a view tree.
        return (ItemReturnGiftRewardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_return_gift_reward, null, false, component);
    }
}
