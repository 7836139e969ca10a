/*
 * Abstract binding for the score board list layout, holding its root FrameLayout and RecyclerView
 * as final fields. The two inflate paths and the bind path each consult the patch proxy first. If
 * the proxy does not handle the call, they delegate to deprecated overloads that take an explicit
 * binding component, filling in DataBindingUtil's default component on the way. All inflation and
 * binding is keyed to the single layout id fragment_square_score_board_list.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class FragmentSquareScoreBoardListBinding extends ViewDataBinding {
    /**
     * Shared by the three proxied static methods; each passes null where the instance methods in
     * the implementation pass this, and true where those pass false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout layoutRoot;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentSquareScoreBoardListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout layoutRoot
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentSquareScoreBoardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If the proxy handles the call, its result is cast and returned without inflating
        // anything.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29023, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentSquareScoreBoardListBinding.class);
        if (result.isSupported) {
            return (FragmentSquareScoreBoardListBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSquareScoreBoardListBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29024, new Class[]{LayoutInflater.class}, FragmentSquareScoreBoardListBinding.class);
        if (result.isSupported) {
            return (FragmentSquareScoreBoardListBinding) result.result;
        }
        // Equivalent to inflating with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSquareScoreBoardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Every inflate overload ends here or in the two-argument form below, and both name the
        // same layout id, so the binding type always matches this class.
        return androidx.databinding.ViewDataBinding.<FragmentSquareScoreBoardListBinding>inflateInternal(inflater, R.layout.fragment_square_score_board_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentSquareScoreBoardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentSquareScoreBoardListBinding>inflateInternal(inflater, R.layout.fragment_square_score_board_list, null, false, component);
    }

    /**
     * Binds an existing view tree instead of inflating a new one; the patch check comes first, as
     * in inflate.
     */
    public static FragmentSquareScoreBoardListBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29025, new Class[]{View.class}, FragmentSquareScoreBoardListBinding.class);
        if (result.isSupported) {
            return (FragmentSquareScoreBoardListBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSquareScoreBoardListBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from this layout.
        return (FragmentSquareScoreBoardListBinding)bind(component, view, R.layout.fragment_square_score_board_list);
    }
}
