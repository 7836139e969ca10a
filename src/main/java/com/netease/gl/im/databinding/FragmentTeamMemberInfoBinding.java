/*
 * Exposes the add icon, member list, letter index, toolbar and title of fragment_team_member_info
 * as public final fields. It also offers static inflate and bind methods that produce the binding.
 * The short overloads go through PatchProxy first; if the proxy does not handle the call, they
 * pass DataBindingUtil's default component to the deprecated overloads, which call into
 * ViewDataBinding with the layout id. Instances come from the subclass, which looks up the views
 * and passes them to the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;

public abstract class FragmentTeamMemberInfoBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final AppCompatImageView ivAdd;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final LetterIndexView livIndex;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters are in alphabetical order of field name, and the subclass must pass its cast
     * slots in this same order.
     */
    public FragmentTeamMemberInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView ivAdd
            , RecyclerView listView
            , LetterIndexView livIndex
            , Toolbar toolbar
            , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.listView = listView;
        this.livIndex = livIndex;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentTeamMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77906, new Class[]{LayoutInflater.class}, FragmentTeamMemberInfoBinding.class);
        if (result.isSupported) {
            return (FragmentTeamMemberInfoBinding) result.result;
        }
        // Same as inflating with a null parent and no attach, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTeamMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The proxy sees this as a static call, since the receiver passed to it is null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77905, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentTeamMemberInfoBinding.class);
        if (result.isSupported) {
            return (FragmentTeamMemberInfoBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTeamMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_team_member_info and returns the binding for
        // its root, typed by the explicit type argument.
        return androidx.databinding.ViewDataBinding.<FragmentTeamMemberInfoBinding>inflateInternal(inflater, R.layout.fragment_team_member_info, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentTeamMemberInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parent is null and attachToRoot is false, so the returned root is not yet in any view
        // hierarchy.
        return androidx.databinding.ViewDataBinding.<FragmentTeamMemberInfoBinding> inflateInternal(inflater, R.layout.fragment_team_member_info, null, false, component);
    }

    public static FragmentTeamMemberInfoBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77907, new Class[]{View.class}, FragmentTeamMemberInfoBinding.class);
        if (result.isSupported) {
            return (FragmentTeamMemberInfoBinding) result.result;
        }
        // Looks up the binding for a view already inflated from this layout, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTeamMemberInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the library can pick the binding class for view.
        return (FragmentTeamMemberInfoBinding)bind(component, view, R.layout.fragment_team_member_info);
    }
}
