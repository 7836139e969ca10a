/*
 * Holds typed references to the view_drink_cup_list layout: eight ItemDrinkCupView children and
 * two ConstraintLayout row containers. The static factories either inflate the layout or bind to a
 * view already inflated from it. Each non-deprecated factory first offers the call to PatchProxy.
 * When that declines, it fetches DataBindingUtil's default component and calls the deprecated
 * overload with the same shape, which passes the layout id to the ViewDataBinding helpers so the
 * library's mapper returns the concrete subclass cast to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.immerseVideo.view.ItemDrinkCupView;

public abstract class ViewDrinkCupListBinding extends ViewDataBinding {
    /**
     * Static hook that PatchProxy.proxy consults in every non-deprecated factory; a supported
     * result from it is returned in place of inflating or binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ItemDrinkCupView cup11;
    @NonNull
    public final ItemDrinkCupView cup12;
    @NonNull
    public final ItemDrinkCupView cup13;
    @NonNull
    public final ItemDrinkCupView cup14;
    @NonNull
    public final ItemDrinkCupView cup21;
    @NonNull
    public final ItemDrinkCupView cup22;
    @NonNull
    public final ItemDrinkCupView cup23;
    @NonNull
    public final ItemDrinkCupView cup24;
    @NonNull
    public final ConstraintLayout layoutRow1;
    @NonNull
    public final ConstraintLayout layoutRow2;

    /**
     * The Impl must pass views in exactly this parameter order; swapping two cup arguments would
     * swap which child each field refers to without any cast error, since all eight share one
     * type.
     */
    public ViewDrinkCupListBinding(Object bindingComponent, View root, int localFieldCount, ItemDrinkCupView cup11, ItemDrinkCupView cup12, ItemDrinkCupView cup13, ItemDrinkCupView cup14, ItemDrinkCupView cup21, ItemDrinkCupView cup22, ItemDrinkCupView cup23, ItemDrinkCupView cup24, ConstraintLayout layoutRow1, ConstraintLayout layoutRow2) {
        super(bindingComponent, root, localFieldCount);
        this.cup11 = cup11;
        this.cup12 = cup12;
        this.cup13 = cup13;
        this.cup14 = cup14;
        this.cup21 = cup21;
        this.cup22 = cup22;
        this.cup23 = cup23;
        this.cup24 = cup24;
        this.layoutRow1 = layoutRow1;
        this.layoutRow2 = layoutRow2;
    }

    @Deprecated
    public static ViewDrinkCupListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library choose the binding class for the given view; the base
        // result is cast to this type.
        return (ViewDrinkCupListBinding) bind(component, view, R.layout.view_drink_cup_list);
    }

    public static ViewDrinkCupListBinding bind(@NonNull View view) {
        // The patch hook is checked before the default component is looked up.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31567, new Class[]{View.class}, ViewDrinkCupListBinding.class);
        if (proxyResult.isSupported) {
            return (ViewDrinkCupListBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewDrinkCupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params; when attachToRoot is true the inflated view is also added
        // to root.
        return (ViewDrinkCupListBinding) inflateInternal(inflater, R.layout.view_drink_cup_list, root, attachToRoot, component);
    }

    @NonNull
    public static ViewDrinkCupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot goes into the argument array as Byte 1 or 0, while Boolean.TYPE describes
        // it in the type array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31565, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewDrinkCupListBinding.class);
        if (proxyResult.isSupported) {
            return (ViewDrinkCupListBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewDrinkCupListBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31566, new Class[]{LayoutInflater.class}, ViewDrinkCupListBinding.class);
        if (proxyResult.isSupported) {
            return (ViewDrinkCupListBinding) proxyResult.result;
        }
        // Delegates to the two-argument overload, so inflation happens with no parent and the
        // layout's root keeps no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewDrinkCupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The explicit null parent and false flag make the result a detached view that the caller
        // must add to a container.
        return (ViewDrinkCupListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_drink_cup_list, (ViewGroup) null, false, component);
    }
}
