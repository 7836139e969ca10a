/*
 * Declares the view fields for the holder_component_bn_game layout and the static ways to get an
 * instance, either by inflating the layout or by binding a view that is already inflated. Each
 * public entry point without a component argument first asks PatchProxy whether a patch handles
 * the call, and returns that result if so. Otherwise it forwards to an overload with
 * DataBindingUtil's default component, which reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout's resource ID. The constructor only stores views a subclass
 * has already found, so the fields are set once and never change.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderComponentBnGameBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivBtn;
    @NonNull
    public final ImageView ivMainBg;
    @NonNull
    public final ImageView ivTitle;
    @NonNull
    public final RelativeLayout layoutContent;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rlMain;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final View vFramework;

    // Ancillary methods

    @Deprecated
    @NonNull
    public static HolderComponentBnGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates holder_component_bn_game under root and attaches it only when attachToRoot is
        // true. The cast expects the binding lookup to return this type for that layout.
        return (HolderComponentBnGameBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.holder_component_bn_game, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderComponentBnGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated view gets no parent layout params and is not attached
        // anywhere.
        return (HolderComponentBnGameBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.holder_component_bn_game, null, false, component);
    }

    public HolderComponentBnGameBinding(Object bindingComponent, View root, int localFieldCount
        ,ImageView ivBtn
        ,ImageView ivMainBg
        ,ImageView ivTitle
        ,RelativeLayout layoutContent
        ,RecyclerView recyclerView
        ,LinearLayout rlMain
        ,TextView tvAction
        ,TextView tvDesc
        ,TextView tvSubTitle
        ,View vFramework
    ) {
        // localFieldCount sizes the parent's table of observed fields; the Impl subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.ivBtn = ivBtn;
        this.ivMainBg = ivMainBg;
        this.ivTitle = ivTitle;
        this.layoutContent = layoutContent;
        this.recyclerView = recyclerView;
        this.rlMain = rlMain;
        this.tvAction = tvAction;
        this.tvDesc = tvDesc;
        this.tvSubTitle = tvSubTitle;
        this.vFramework = vFramework;
    }
    @NonNull
    public static HolderComponentBnGameBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported patch result short-circuits the call. Otherwise this uses the no-parent
        // overload with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29170, new Class[]{LayoutInflater.class}, HolderComponentBnGameBinding.class);
        if (result.isSupported) {
            return (HolderComponentBnGameBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static HolderComponentBnGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is packed into the argument array as a Byte holding 1 or 0, while the
        // declared parameter type stays Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29169, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderComponentBnGameBinding.class);
        if (result.isSupported) {
            return (HolderComponentBnGameBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    public static HolderComponentBnGameBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29171, new Class[]{View.class}, HolderComponentBnGameBinding.class);
        if (result.isSupported) {
            return (HolderComponentBnGameBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static HolderComponentBnGameBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from holder_component_bn_game. The layout ID lets
        // ViewDataBinding pick the matching binding class.
        return (HolderComponentBnGameBinding)ViewDataBinding.bind(component, view, R.layout.holder_component_bn_game);
    }
}
