/*
 * Gives typed access to the views of the item_hot_recommend_circle_group layout: one icon, six
 * text views and a divider, held as final fields that are set once in the constructor. Callers get
 * an instance by inflating the layout or by wrapping a view that is already inflated. Each public
 * entry point first asks PatchProxy whether a patch replaces it. If no patch does, it forwards to
 * a deprecated overload that adds the default binding component and passes this layout's id to the
 * library's inflateInternal or bind. ItemHotRecommendCircleGroupBindingImpl looks up the views and
 * fills the fields.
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

public abstract class ItemHotRecommendCircleGroupBinding extends ViewDataBinding {
    /**
     * Patch redirect read by the static hooks in this class.
     * ItemHotRecommendCircleGroupBindingImpl declares its own field with this name, which hides
     * this one, so the two are set separately.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivGroupIcon;
    @NonNull
    public final TextView tvEntrance;
    @NonNull
    public final TextView tvGroupDesc;
    @NonNull
    public final TextView tvGroupFeed;
    @NonNull
    public final TextView tvGroupMember;
    @NonNull
    public final TextView tvGroupTitle;
    @NonNull
    public final TextView tvUnreadCount;
    @NonNull
    public final View vDivider;

    /**
     * Receives views the subclass has already found, in this argument order rather than the order
     * of their slots. The subclass passes 0 for _localFieldCount because this binding observes no
     * fields.
     */
    public ItemHotRecommendCircleGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivGroupIcon, TextView tvEntrance, TextView tvGroupDesc, TextView tvGroupFeed, TextView tvGroupMember, TextView tvGroupTitle, TextView tvUnreadCount, View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGroupIcon = ivGroupIcon;
        this.tvEntrance = tvEntrance;
        this.tvGroupDesc = tvGroupDesc;
        this.tvGroupFeed = tvGroupFeed;
        this.tvGroupMember = tvGroupMember;
        this.tvGroupTitle = tvGroupTitle;
        this.tvUnreadCount = tvUnreadCount;
        this.vDivider = vDivider;
    }

    @NonNull
    public static ItemHotRecommendCircleGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // hot-patch hook
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30298, new Class[]{LayoutInflater.class}, ItemHotRecommendCircleGroupBinding.class);
        // When a patch handles the call, its result is returned and normal inflation is skipped.
        if (proxyResult.isSupported) {
            return (ItemHotRecommendCircleGroupBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHotRecommendCircleGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the new view is left detached, and
        // LayoutInflater drops the layout root's layout params because there is no parent to build
        // them from.
        return inflateInternal(inflater, R.layout.item_hot_recommend_circle_group, null, false, component);
    }


    @NonNull
    public static ItemHotRecommendCircleGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // hot-patch hook
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30297, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemHotRecommendCircleGroupBinding.class);
        if (proxyResult.isSupported) {
            return (ItemHotRecommendCircleGroupBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHotRecommendCircleGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.item_hot_recommend_circle_group, root, attachToRoot, component);
    }


    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ItemHotRecommendCircleGroupBinding bind(@NonNull View view) {
        // hot-patch hook
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30299, new Class[]{View.class}, ItemHotRecommendCircleGroupBinding.class);
        if (proxyResult.isSupported) {
            return (ItemHotRecommendCircleGroupBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHotRecommendCircleGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The library returns a general ViewDataBinding, so the cast relies on the view having
        // come from item_hot_recommend_circle_group.
        return (ItemHotRecommendCircleGroupBinding) bind(component, view, R.layout.item_hot_recommend_circle_group);
    }
}
