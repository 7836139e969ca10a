/*
 * Holds fourteen views from the fragment_l22_set_target layout: three images, a toolbar, eight
 * text views and two plain views. The constructor stores each view once in a final field that
 * callers read directly. The static inflate and bind overloads create or wrap an instance for this
 * layout. The public short forms check PatchProxy first and, unless its result isSupported, pass
 * DataBindingUtil's default component on to the deprecated forms, which call ViewDataBinding with
 * the layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class FragmentL22SetTargetBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivArrowMode;

    @NonNull
    public final ImageView ivArrowRank;

    @NonNull
    public final ImageView rivLogo;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvSelectMode;

    @NonNull
    public final TextView tvSelectRank;

    @NonNull
    public final TextView tvSelectedMode;

    @NonNull
    public final TextView tvSelectedRank;

    @NonNull
    public final TextView tvTargetSubtitle;

    @NonNull
    public final TextView tvTargetTitle;

    @NonNull
    public final View vSelectMode;

    @NonNull
    public final View vSelectRank;

    /**
     * Parameters run in field declaration order, and a subclass must supply them in this order,
     * each from the slot holding that view.
     */
    public FragmentL22SetTargetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivArrowMode
            , ImageView ivArrowRank
            , ImageView rivLogo
            , Toolbar toolbar
            , TextView tvConfirm
            , TextView tvDesc
            , TextView tvSelectMode
            , TextView tvSelectRank
            , TextView tvSelectedMode
            , TextView tvSelectedRank
            , TextView tvTargetSubtitle
            , TextView tvTargetTitle
            , View vSelectMode
            , View vSelectRank
    ) {
        // _localFieldCount tells ViewDataBinding how many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrowMode = ivArrowMode;
        this.ivArrowRank = ivArrowRank;
        this.rivLogo = rivLogo;
        this.toolbar = toolbar;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
        this.tvSelectMode = tvSelectMode;
        this.tvSelectRank = tvSelectRank;
        this.tvSelectedMode = tvSelectedMode;
        this.tvSelectedRank = tvSelectedRank;
        this.tvTargetSubtitle = tvTargetSubtitle;
        this.tvTargetTitle = tvTargetTitle;
        this.vSelectMode = vSelectMode;
        this.vSelectRank = vSelectRank;
    }

    @NonNull
    public static FragmentL22SetTargetBinding inflate(@NonNull LayoutInflater inflater) {
        // When the proxy result isSupported, its object is cast and returned in place of
        // inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28855, new Class[]{LayoutInflater.class}, FragmentL22SetTargetBinding.class);
        if (result.isSupported) {
            return (FragmentL22SetTargetBinding) result.result;
        }
        // Continues with a null parent and attachToRoot false through the two-argument overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentL22SetTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the object array, while the type list
        // names the primitive boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28854, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentL22SetTargetBinding.class);
        if (result.isSupported) {
            return (FragmentL22SetTargetBinding) result.result;
        }
        // Without a supported proxy result, the default component is added and the four-argument
        // form does the inflation.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static FragmentL22SetTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_l22_set_target, attaching it to root only when
        // attachToRoot is true, and returns the binding for the new tree.
        return ViewDataBinding.<FragmentL22SetTargetBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_l22_set_target, root, attachToRoot, component);
    }


    @Deprecated
    @NonNull
    public static FragmentL22SetTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and no attaching.
        return ViewDataBinding.<FragmentL22SetTargetBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.fragment_l22_set_target, null, false, component);
    }

    public static FragmentL22SetTargetBinding bind(@NonNull View view) {
        // Wraps a view that already exists instead of inflating a new one, after the same proxy
        // check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28856, new Class[]{View.class}, FragmentL22SetTargetBinding.class);
        if (result.isSupported) {
            return (FragmentL22SetTargetBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentL22SetTargetBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding pick the binding for fragment_l22_set_target; the
        // cast assumes the view came from that layout.
        return (FragmentL22SetTargetBinding) bind(component, view, com.netease.gl.compfeed.R.layout.fragment_l22_set_target);
    }
}
