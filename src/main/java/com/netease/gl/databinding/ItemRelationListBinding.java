/*
 * Holds the tab strip, divider view and ViewPager of item_relation_list, and offers inflate and
 * bind factories for it. The public factories give PatchProxy the first chance to answer.
 * Otherwise they fill in the default component and call their deprecated counterparts, which rely
 * on ViewDataBinding to inflate or bind the layout and cast to this class. The fields are final
 * and are set once from the concrete subclass's constructor.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;

public abstract class ItemRelationListBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final View vLine;

    @NonNull
    public final ViewPager viewpager;

    /**
     * _localFieldCount is passed straight to the parent; the concrete subclass uses 0.
     */
    public ItemRelationListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomTabLayout tabLayout
        , View vLine
        , ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.vLine = vLine;
        this.viewpager = viewpager;
    }

    @NonNull
    public static com.netease.gl.databinding.ItemRelationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The argument array and the Class array must describe the same three parameters, with
        // attachToRoot carried as a byte of 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, (byte) (attachToRoot ? 1 : 0)}, null, changeQuickRedirect, true, 62314, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, com.netease.gl.databinding.ItemRelationListBinding.class);
        if (result.isSupported) {
            return (com.netease.gl.databinding.ItemRelationListBinding) result.result;
        }
        // getDefaultComponent may return null, which the @Nullable component parameter accepts.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.databinding.ItemRelationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Whether the new view joins root depends on attachToRoot. Either way, the cast assumes
        // the layout yields this binding type.
        return (ItemRelationListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_relation_list, root, attachToRoot, component);
    }
    @NonNull
    public static com.netease.gl.databinding.ItemRelationListBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 62315, new Class[]{LayoutInflater.class}, com.netease.gl.databinding.ItemRelationListBinding.class);
        if (result.isSupported) {
            return (com.netease.gl.databinding.ItemRelationListBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.databinding.ItemRelationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root is not attached anywhere.
        return (ItemRelationListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_relation_list, null, false, component);
    }
    public static com.netease.gl.databinding.ItemRelationListBinding bind(@NonNull View view) {
        // Bound views are not inflated again. PatchProxy is consulted first, as with inflate.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 62316, new Class[]{View.class}, com.netease.gl.databinding.ItemRelationListBinding.class);
        if (result.isSupported) {
            return (com.netease.gl.databinding.ItemRelationListBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.netease.gl.databinding.ItemRelationListBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the layout id to pick the binding for an existing view of item_relation_list.
        return (ItemRelationListBinding)bind(component, view, R.layout.item_relation_list);
    }
}
