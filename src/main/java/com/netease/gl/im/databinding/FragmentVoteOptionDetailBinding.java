/*
 * Declares the views of the fragment_vote_option_detail layout as public final fields, which a
 * subclass constructor sets once. Callers get an instance by inflating the layout through one of
 * the four inflate overloads, or by wrapping an already inflated view with bind. The overloads
 * without a component argument first ask PatchProxy whether it handles the call. If it does not,
 * they fall through to DataBindingUtil's default component and a deprecated overload that does the
 * work.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class FragmentVoteOptionDetailBinding extends ViewDataBinding {
    /**
     * Static hook read by PatchProxy.proxy in the three factory methods that take no component; a
     * supported result is returned in place of the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final RecyclerView rvOptionMembers;
    @NonNull
    public final TextView tvOptionCount;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and it is passed
     * straight to ViewDataBinding.
     */
    public FragmentVoteOptionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemLoadWidget loadWidget
        , RecyclerView rvOptionMembers
        , TextView tvOptionCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadWidget = loadWidget;
        this.rvOptionMembers = rvOptionMembers;
        this.tvOptionCount = tvOptionCount;
    }

    @NonNull
    public static FragmentVoteOptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument array, the parameter types and the expected return class describe this call
        // to the proxy. A supported result is cast to this type and returned.
        PatchProxyResult proxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77926, new Class[]{LayoutInflater.class}, FragmentVoteOptionDetailBinding.class);
        if(proxyResult.isSupported) {
            return (FragmentVoteOptionDetailBinding) proxyResult.result;
        }
        // The two-argument overload inflates with no parent and attachToRoot false. The caller
        // must therefore add getRoot() to a view hierarchy itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoteOptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 because the proxy receives its arguments as an
        // Object array.
        PatchProxyResult proxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot? 1 : 0))}, null, changeQuickRedirect, true, 77925, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentVoteOptionDetailBinding.class);
        if(proxyResult.isSupported) {
            return (FragmentVoteOptionDetailBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentVoteOptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater.inflate: a non-null root supplies
        // layout params, and true also adds the new view to it.
        return (FragmentVoteOptionDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vote_option_detail, root, attachToRoot, component);
        
    }

    @Deprecated
    @NonNull
    public static FragmentVoteOptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentVoteOptionDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vote_option_detail, null, false, component);
    }

    public static FragmentVoteOptionDetailBinding bind(@NonNull View view) {
        // Same proxy short-circuit as the inflate methods, described by the single View parameter.
        PatchProxyResult proxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77927, new Class[]{View.class}, FragmentVoteOptionDetailBinding.class);
        if(proxyResult.isSupported) {
            return (FragmentVoteOptionDetailBinding) proxyResult.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentVoteOptionDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id, so view must be the root of a fragment_vote_option_detail
        // inflation for the cast to this type to hold.
        return (FragmentVoteOptionDetailBinding)bind(component, view, R.layout.fragment_vote_option_detail);
    }
}
