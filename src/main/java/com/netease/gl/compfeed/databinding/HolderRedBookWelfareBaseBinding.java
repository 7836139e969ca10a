/*
 * Exposes eight views of the welfare holder layout as typed final fields, along with the static
 * ways to inflate it or wrap an existing view. Each public overload first lets a Robust patch
 * supply the result. Without one, it passes the default binding component to the deprecated
 * overloads, which inflate or bind R.layout.holder_red_book_welfare_base. The constructor only
 * stores views that a concrete subclass has already looked up.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class HolderRedBookWelfareBaseBinding extends ViewDataBinding {
    /**
     * Patch hook for the PatchProxy calls in this class; with no patch installed, each proxied
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clActionLayout;
    @NonNull
    public final android.widget.ImageView ivAction;
    @NonNull
    public final RoundedImageView ivBg;
    @NonNull
    public final android.widget.LinearLayout llPlaceholder;
    /**
     * Typed as a RelativeLayout, so callers can set its children's RelativeLayout params directly.
     */
    @NonNull
    public final android.widget.RelativeLayout rlBody;
    @NonNull
    public final android.widget.TextView tvAction;
    @NonNull
    public final FakeBoldFontTextView tvTitle;
    /**
     * Typed only as View, so callers can change its visibility or background but not set text.
     */
    @NonNull
    public final View vCardRedDot;

    /**
     * Stores each view in the field of the same name; a subclass must pass its slots in this
     * parameter order, which matches the alphabetical order of the fields.
     */
    public HolderRedBookWelfareBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout clActionLayout, android.widget.ImageView ivAction, RoundedImageView ivBg, android.widget.LinearLayout llPlaceholder, android.widget.RelativeLayout rlBody, android.widget.TextView tvAction, FakeBoldFontTextView tvTitle, View vCardRedDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clActionLayout = clActionLayout;
        this.ivAction = ivAction;
        this.ivBg = ivBg;
        this.llPlaceholder = llPlaceholder;
        this.rlBody = rlBody;
        this.tvAction = tvAction;
        this.tvTitle = tvTitle;
        this.vCardRedDot = vCardRedDot;
    }

    @NonNull
    public static HolderRedBookWelfareBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // A patch that claims this method returns the binding directly and the default inflation
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29593, new Class[]{LayoutInflater.class}, HolderRedBookWelfareBaseBinding.class);
        if (result.isSupported) {
            return (HolderRedBookWelfareBaseBinding) result.result;
        }
        // Inflates without a parent, so the root has no parent layout params until a caller adds
        // it somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderRedBookWelfareBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The proxy gets attachToRoot as a Byte, 1 for true and 0 for false, with boolean.class
        // keeping the declared signature in the type array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29592, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderRedBookWelfareBaseBinding.class);
        if (result.isSupported) {
            return (HolderRedBookWelfareBaseBinding) result.result;
        }
        // Without a patch, this overload hands off to the four-argument overload with the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderRedBookWelfareBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the welfare layout into root and attaches it only when
        // attachToRoot is true; it then returns the binding for the new view.
        return ViewDataBinding.<HolderRedBookWelfareBaseBinding>inflateInternal(inflater, R.layout.holder_red_book_welfare_base, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderRedBookWelfareBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Fixed to no parent and no attach; component may be null.
        return ViewDataBinding.<HolderRedBookWelfareBaseBinding>inflateInternal(inflater, R.layout.holder_red_book_welfare_base, null, false, component);
    }

    public static HolderRedBookWelfareBaseBinding bind(@NonNull View view) {
        // Patchable like the inflate overloads, so a patch can change how an existing view gets
        // its binding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29594, new Class[]{View.class}, HolderRedBookWelfareBaseBinding.class);
        if (result.isSupported) {
            return (HolderRedBookWelfareBaseBinding) result.result;
        }
        // view is expected to be the root of a tree inflated from this layout, because the binding
        // takes its eight views from that tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderRedBookWelfareBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding that ViewDataBinding.bind returns for this layout id is cast to this class.
        return (HolderRedBookWelfareBaseBinding) bind(component, view, R.layout.holder_red_book_welfare_base);
    }

}
