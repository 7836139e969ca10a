/*
 * Gives typed access to the views of the rank-list fragment layout through five final fields that
 * a subclass supplies once, in the constructor. Static factories either inflate the layout or
 * attach to a view that already exists. Each public factory first offers its call to PatchProxy
 * and returns that result as-is when the call is reported as supported. Otherwise it adds
 * DataBindingUtil's default component and delegates to a deprecated overload that takes an
 * explicit component. That overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_game_circle_rank_list.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;

public abstract class FragmentGameCircleRankListBinding extends ViewDataBinding {

    @NonNull
    public final View dividerTabLayout;
    @NonNull
    public final RelativeLayout listRoot;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlTabLayout;
    @NonNull
    public final CustomTabLayout tabLayout;

    /**
     * This parameter order fixes the order in which a subclass must pass the views.
     * _localFieldCount goes unchanged to ViewDataBinding.
     */
    public FragmentGameCircleRankListBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerTabLayout, RelativeLayout listRoot,
                                             RecyclerView recyclerView, RelativeLayout rlTabLayout,
                                             CustomTabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerTabLayout = dividerTabLayout;
        this.listRoot = listRoot;
        this.recyclerView = recyclerView;
        this.rlTabLayout = rlTabLayout;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static FragmentGameCircleRankListBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument is boxed into an Object array with a matching Class array. The target is
        // null because the method is static, and the declared return class lets the result be cast
        // below.
        PatchProxyResult res = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28799, new Class[]{LayoutInflater.class}, FragmentGameCircleRankListBinding.class);
        if(res.isSupported) {
            return (FragmentGameCircleRankListBinding) res.result;
        }
        // Goes through the two-argument overload, which inflates with a null parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGameCircleRankListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean attachToRoot is passed as a Byte of 1 or 0, while the type array still
        // declares it as boolean.
        PatchProxyResult res = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},  null, changeQuickRedirect, true, 28798, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentGameCircleRankListBinding.class);
        if(res.isSupported) {
            return (FragmentGameCircleRankListBinding) res.result;
        }
        // root and attachToRoot pass through unchanged. Only the component is filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentGameCircleRankListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params for the inflated view and, when attachToRoot is true,
        // becomes its parent.
        return ViewDataBinding.<FragmentGameCircleRankListBinding>inflateInternal(inflater, R.layout.fragment_game_circle_rank_list, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentGameCircleRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false, so the view comes back detached and without layout params
        // from a container.
        return ViewDataBinding.<FragmentGameCircleRankListBinding>inflateInternal(inflater, R.layout.fragment_game_circle_rank_list, null, false, component);
    }

    public static FragmentGameCircleRankListBinding bind(@NonNull View view) {
        // Same interception as in inflate. Only the argument list and the class array differ.
        PatchProxyResult res = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28800, new Class[]{View.class}, FragmentGameCircleRankListBinding.class);
        if(res.isSupported) {
            return (FragmentGameCircleRankListBinding) res.result;
        }
        // The default component is read at call time, not stored in this class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGameCircleRankListBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout. The cast assumes the view came from
        // fragment_game_circle_rank_list.
        return (FragmentGameCircleRankListBinding) bind(component, view, R.layout.fragment_game_circle_rank_list);
    }

    /**
     * Static hook read by every PatchProxy call in this class. The subclass declares its own field
     * of the same name, which hides this one inside that subclass.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
