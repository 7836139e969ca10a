/*
 * Exposes the eleven views of the fragment_role_select_account layout as public final fields and
 * provides factories that inflate that layout or bind to an existing root. The layout holds two
 * lists, recyclerView and rvThirdGameAuth, along with a ConstraintLayout Group, otherBindGroup,
 * and several text views. The three non-deprecated factories consult PatchProxy before doing
 * anything. When no redirect answers, they add DataBindingUtil's default component and delegate to
 * a deprecated overload, which passes the layout id to ViewDataBinding to build the concrete
 * binding.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentRoleSelectAccountBinding extends ViewDataBinding {
    /**
     * Redirect hook shared by the static factories. Only bind(View), inflate(LayoutInflater) and
     * the three-argument inflate read it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RelativeLayout layoutOtherBind;
    @NonNull
    public final Group otherBindGroup;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlOtherBindDivider;
    @NonNull
    public final RecyclerView rvThirdGameAuth;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvChannelBind;
    @NonNull
    public final TextView tvChannelGameAuth;
    @NonNull
    public final TextView tvOfficialAccount;
    @NonNull
    public final TextView tvOtherAccount;
    @NonNull
    public final TextView tvThirdPartBind;

    /**
     * Stores the views supplied by the subclass, and none of them are looked up here.
     * localFieldCount tells ViewDataBinding how many observable fields to watch, and the Impl
     * passes 0.
     */
    public FragmentRoleSelectAccountBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout layoutOtherBind, Group otherBindGroup, RecyclerView recyclerView, RelativeLayout rlOtherBindDivider, RecyclerView rvThirdGameAuth, Toolbar toolbar, TextView tvChannelBind, TextView tvChannelGameAuth, TextView tvOfficialAccount, TextView tvOtherAccount, TextView tvThirdPartBind) {
        super(bindingComponent, view, localFieldCount);
        this.layoutOtherBind = layoutOtherBind;
        this.otherBindGroup = otherBindGroup;
        this.recyclerView = recyclerView;
        this.rlOtherBindDivider = rlOtherBindDivider;
        this.rvThirdGameAuth = rvThirdGameAuth;
        this.toolbar = toolbar;
        this.tvChannelBind = tvChannelBind;
        this.tvChannelGameAuth = tvChannelGameAuth;
        this.tvOfficialAccount = tvOfficialAccount;
        this.tvOtherAccount = tvOtherAccount;
        this.tvThirdPartBind = tvThirdPartBind;
    }

    public static FragmentRoleSelectAccountBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = FragmentRoleSelectAccountBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // true with a null target marks a static call. The view and View.class are passed in
        // matching positions so the redirect can see the signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96835, clsArr, FragmentRoleSelectAccountBinding.class);
        // A handled call returns the redirect's result directly, skipping the default component
        // and ViewDataBinding.
        if (proxy.isSupported) {
            return (FragmentRoleSelectAccountBinding) proxy.result;
        }
        // Supplies DataBindingUtil's default component so the caller does not pick one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRoleSelectAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_role_select_account for the binding built by
        // ViewDataBinding to be of this type.
        return (FragmentRoleSelectAccountBinding) ViewDataBinding.bind(component, view, R.layout.fragment_role_select_account);
    }

    @NonNull
    public static FragmentRoleSelectAccountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = FragmentRoleSelectAccountBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96834, clsArr, FragmentRoleSelectAccountBinding.class);
        if (proxy.isSupported) {
            return (FragmentRoleSelectAccountBinding) proxy.result;
        }
        // Ends in inflateInternal with a null parent and false, so the returned root is not
        // attached anywhere.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRoleSelectAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = FragmentRoleSelectAccountBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToRoot travels as a Byte, so false becomes new Byte(0) and true becomes new
        // Byte(1), while clsArr keeps Boolean.TYPE for the signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 96833, clsArr, FragmentRoleSelectAccountBinding.class);
        if (proxy.isSupported) {
            return (FragmentRoleSelectAccountBinding) proxy.result;
        }
        // When attachToRoot is true, the inflated root is added to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRoleSelectAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // A non-null viewGroup supplies layout parameters for the inflated root even when
        // attachToRoot is false.
        return (FragmentRoleSelectAccountBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_role_select_account, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentRoleSelectAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent is given, so the root is created detached and has no parent-derived layout
        // parameters.
        return (FragmentRoleSelectAccountBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_role_select_account, null, false, component);
    }
}
