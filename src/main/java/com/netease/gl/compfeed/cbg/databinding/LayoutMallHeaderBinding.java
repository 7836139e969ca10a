/*
 * Holds the views of the mall header layout as public final fields: a status bar, a toolbar, close
 * and more image views and a title. It also offers static ways to inflate or bind
 * R.layout.layout_mall_header. The three non-deprecated factories ask PatchProxy first and return
 * its cast result when it reports isSupported. Otherwise they delegate to the deprecated overloads
 * using DataBindingUtil's default component, and those overloads do the actual work through
 * ViewDataBinding.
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

public abstract class LayoutMallHeaderBinding extends ViewDataBinding {

    /**
     * Static redirect shared by every PatchProxy call in the factory methods of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMore;

    @NonNull
    public final com.netease.gl.glbase.ui.widget.StatusBarView statusBar;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    /**
     * The concrete subclass supplies the views in this order along with its observed field count,
     * which is forwarded to ViewDataBinding unchanged.
     */
    public LayoutMallHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , androidx.appcompat.widget.AppCompatImageView ivMore
        , com.netease.gl.glbase.ui.widget.StatusBarView statusBar
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivMore = ivMore;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static LayoutMallHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = LayoutMallHeaderBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // A null target marks a static call. If the redirect reports isSupported, its result is
        // cast to this binding type instead of inflating.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14762, clsArr, LayoutMallHeaderBinding.class);
        if (!patch.isSupported) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        return (LayoutMallHeaderBinding) patch.result;
    }

    @NonNull
    public static LayoutMallHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels in the argument array as a Byte, with true giving 1 and false
        // giving 0, while Boolean.TYPE describes it in the class array.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        ChangeQuickRedirect changeQuickRedirect = LayoutMallHeaderBinding.changeQuickRedirect;
        LayoutInflater layoutInflater = inflater;
        ViewGroup viewGroup = root;
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attachFlag}, null, changeQuickRedirect, true, 14761, clsArr, LayoutMallHeaderBinding.class);
        if (!patch.isSupported) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        return (LayoutMallHeaderBinding) patch.result;
    }

    @Deprecated
    @NonNull
    public static LayoutMallHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root may still be passed to supply layout parameters, but the
        // returned view stays unattached.
        return (LayoutMallHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_mall_header, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutMallHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the resulting root view has no parent
        // until the caller adds it somewhere.
        return (LayoutMallHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_mall_header, null, false, component);
    }

    public static LayoutMallHeaderBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = LayoutMallHeaderBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14763, clsArr, LayoutMallHeaderBinding.class);
        if (!patch.isSupported) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        return (LayoutMallHeaderBinding) patch.result;
    }

    @Deprecated
    public static LayoutMallHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view inflated earlier from the header layout instead of creating new views.
        return (LayoutMallHeaderBinding) ViewDataBinding.bind(component, view, R.layout.layout_mall_header);
    }
}
