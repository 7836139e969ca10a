/*
 * Holds the views of the mall toolbar layout as public final fields: a status bar, a toolbar, two
 * image views and a title. It also offers static factories that inflate or bind that layout. The
 * non-deprecated factories first offer the call to PatchProxy, and when it reports isSupported
 * they cast and return its result. Otherwise they fall through to the deprecated overloads with
 * DataBindingUtil's default component, which hand R.layout.layout_mall_common_toolbar to
 * ViewDataBinding to inflate or bind.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

public abstract class LayoutMallCommonToolbarBinding extends ViewDataBinding {

    /**
     * Redirect passed to each PatchProxy call in the static factories below; it is static, so one
     * value serves the whole class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLeft;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRight;

    @NonNull
    public final com.netease.gl.glbase.ui.widget.StatusBarView statusBar;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    /**
     * Subclasses pass the views they located in this parameter order, and the count of observed
     * local fields goes straight to ViewDataBinding.
     */
    public LayoutMallCommonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivLeft
        , androidx.appcompat.widget.AppCompatImageView ivRight
        , com.netease.gl.glbase.ui.widget.StatusBarView statusBar
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static LayoutMallCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = LayoutMallCommonToolbarBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // The target object is null because the method is static. A supported patch result is only
        // cast, so it must already be a LayoutMallCommonToolbarBinding or the cast throws.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14758, clsArr, LayoutMallCommonToolbarBinding.class);
        if (!patch.isSupported) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        return (LayoutMallCommonToolbarBinding) patch.result;
    }

    @NonNull
    public static LayoutMallCommonToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte so it fits the Object argument array, while the class
        // array still lists Boolean.TYPE. For example, true becomes Byte 1 and false becomes Byte
        // 0.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        ChangeQuickRedirect changeQuickRedirect = LayoutMallCommonToolbarBinding.changeQuickRedirect;
        LayoutInflater layoutInflater = inflater;
        ViewGroup viewGroup = root;
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attachFlag}, null, changeQuickRedirect, true, 14757, clsArr, LayoutMallCommonToolbarBinding.class);
        if (!patch.isSupported) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        return (LayoutMallCommonToolbarBinding) patch.result;
    }

    @Deprecated
    @NonNull
    public static LayoutMallCommonToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root. When it is false and root
        // is non-null, root only supplies layout parameters and the view is returned unattached.
        return (LayoutMallCommonToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_mall_common_toolbar, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutMallCommonToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view is attached nowhere and the caller
        // must add binding.getRoot() itself.
        return (LayoutMallCommonToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_mall_common_toolbar, null, false, component);
    }

    public static LayoutMallCommonToolbarBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = LayoutMallCommonToolbarBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14759, clsArr, LayoutMallCommonToolbarBinding.class);
        if (!patch.isSupported) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        return (LayoutMallCommonToolbarBinding) patch.result;
    }

    @Deprecated
    public static LayoutMallCommonToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view already inflated from this layout rather than inflating a new one; the
        // layout id names which layout that view came from.
        return (LayoutMallCommonToolbarBinding) ViewDataBinding.bind(component, view, R.layout.layout_mall_common_toolbar);
    }
}
