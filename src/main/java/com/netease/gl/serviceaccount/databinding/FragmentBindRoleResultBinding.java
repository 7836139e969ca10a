/*
 * Gives callers typed access to the ten views of fragment_bind_role_result, together with static
 * factories that produce the binding. The non-deprecated bind and inflate entries first offer the
 * call to PatchProxy. Unless a patch supplies the result, they forward to the deprecated overloads
 * with DataBindingUtil.getDefaultComponent(). Those overloads call ViewDataBinding.bind or
 * inflateInternal with this layout id and cast the result. Each view reference is a final field
 * set once in the constructor, so it stays fixed for the life of the binding.
 */
package com.netease.gl.serviceaccount.databinding;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentBindRoleResultBinding extends ViewDataBinding {
    /**
     * Shared by the static factories, which pass a null receiver and true to PatchProxy.proxy
     * because no instance exists yet.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * view must be the root of an inflated fragment_bind_role_result layout; otherwise the cast on
     * the returned binding can fail.
     */
    public static FragmentBindRoleResultBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96747, new Class[]{View.class}, FragmentBindRoleResultBinding.class);
        return proxy.isSupported ? (FragmentBindRoleResultBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBindRoleResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentBindRoleResultBinding) ViewDataBinding.bind(component, view, R.layout.fragment_bind_role_result);
    }

    @NonNull
    public static FragmentBindRoleResultBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The proxy argument array carries the flag boxed as 1 for true and 0 for false.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 96745, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentBindRoleResultBinding.class);
        // attachToRoot is the attach-to-parent flag of LayoutInflater, passed through unchanged.
        return proxy.isSupported ? (FragmentBindRoleResultBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBindRoleResultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96746, new Class[]{LayoutInflater.class}, FragmentBindRoleResultBinding.class);
        // Forwards to the two-argument overload, which inflates with a null parent and
        // attachToRoot false, so the returned root is not attached to any ViewGroup.
        return proxy.isSupported ? (FragmentBindRoleResultBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBindRoleResultBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (FragmentBindRoleResultBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_bind_role_result, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentBindRoleResultBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (FragmentBindRoleResultBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_bind_role_result, null, false, component);
    }

    /**
     * Fields are in alphabetical order, the same order the constructor takes them.
     */
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout layoutFailed;
    @NonNull
    public final RelativeLayout layoutMain;
    @NonNull
    public final CustomRecycleView recyclerView;
    @NonNull
    public final DragDownToolbar toolbar;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * Typed only as View, so callers must cast to reach any subclass methods.
     */
    @NonNull
    public final View vMask;

    /**
     * localFieldCount is the local field count given to ViewDataBinding. The views must come in the same order
     * as the parameters.
     */
    public FragmentBindRoleResultBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivClose, ImageView ivIcon, LinearLayout layoutFailed, RelativeLayout layoutMain, CustomRecycleView recyclerView, DragDownToolbar toolbar, TextView tvAction, TextView tvSubTitle, TextView tvTitle, View vMask) {
        // The binding subclass passes 0 here, since it watches no observables.
        super(bindingComponent, view, localFieldCount);
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.layoutFailed = layoutFailed;
        this.layoutMain = layoutMain;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvAction = tvAction;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vMask = vMask;
    }
}
