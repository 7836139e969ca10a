/*
 * Binds the views of the dialog_opinion_discipline_tips layout: a background image, a close
 * button, a logo, a relative container, and the title and content text. Callers get an instance
 * from a static inflate or bind method. The non-deprecated ones first offer the call to
 * PatchProxy. Only when no patch handles it do they pass the default binding component to the
 * deprecated overloads, which call into ViewDataBinding with this layout's id. The constructor
 * sets the view fields once; they are final.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class DialogOpinionDisciplineTipsBinding extends ViewDataBinding {
    /**
     * Hook that PatchProxy reads in each patchable method below. When the proxy reports
     * isSupported, that method returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivDisciplineLogo;
    @NonNull
    public final RelativeLayout layoutDisciplineDialog;
    @NonNull
    public final TextView tvDisciplineDialogContent;
    @NonNull
    public final TextView tvDisciplineTitle;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The subclass shown here passes 0 because
     * it observes no fields.
     */
    public DialogOpinionDisciplineTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBg, ImageView ivClose, ImageView ivDisciplineLogo, RelativeLayout layoutDisciplineDialog, TextView tvDisciplineDialogContent, TextView tvDisciplineTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.ivDisciplineLogo = ivDisciplineLogo;
        this.layoutDisciplineDialog = layoutDisciplineDialog;
        this.tvDisciplineDialogContent = tvDisciplineDialogContent;
        this.tvDisciplineTitle = tvDisciplineTitle;
    }

    @NonNull
    public static DialogOpinionDisciplineTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 for the argument array, so attachToRoot true
        // travels as 1.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class<LayoutInflater> inflaterClass = LayoutInflater.class;
        Class<ViewGroup> groupClass = ViewGroup.class;
        Class booleanClass = Boolean.TYPE;
        // Each declared parameter type lines up by position with the argument array built in the
        // proxy call.
        Class[] paramTypes = new Class[3];
        paramTypes[0] = inflaterClass;
        paramTypes[1] = groupClass;
        paramTypes[2] = booleanClass;
        // The proxy receives the arguments, a null receiver because the method is static, and the
        // fixed number passed for this overload.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, redirect, true, 28399, paramTypes, DialogOpinionDisciplineTipsBinding.class);
        if (proxy.isSupported) {
            return (DialogOpinionDisciplineTipsBinding) proxy.result;
        }
        // Unpatched path: fall through to the four-argument overload with the default component
        // from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogOpinionDisciplineTipsBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class<LayoutInflater> cls = LayoutInflater.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 28400, new Class[]{cls}, DialogOpinionDisciplineTipsBinding.class);
        if (proxy.isSupported) {
            return (DialogOpinionDisciplineTipsBinding) proxy.result;
        }
        // Inflates with no parent and without attaching, through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogOpinionDisciplineTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding for it. With attachToRoot
        // true, the inflated view is added to root.
        return (DialogOpinionDisciplineTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_opinion_discipline_tips, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogOpinionDisciplineTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogOpinionDisciplineTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_opinion_discipline_tips, null, false, component);
    }

    public static DialogOpinionDisciplineTipsBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class<View> cls = View.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 28401, new Class[]{cls}, DialogOpinionDisciplineTipsBinding.class);
        if (proxy.isSupported) {
            return (DialogOpinionDisciplineTipsBinding) proxy.result;
        }
        // For a view that is already inflated from this layout, binds it with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogOpinionDisciplineTipsBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogOpinionDisciplineTipsBinding) ViewDataBinding.bind(component, view, R.layout.dialog_opinion_discipline_tips);
    }
}
