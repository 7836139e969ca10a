/*
 * Gives typed access to the two views of the merge_medal_family_rank layout, a title TextView and
 * a FamilyRankItem, and offers static ways to inflate the layout or bind an existing view. Each
 * proxied entry first asks PatchProxy, with changeQuickRedirect, for a result and returns it when
 * isSupported is true. Otherwise the call falls through to the deprecated overloads with
 * DataBindingUtil's default component, and those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The library builds the concrete subclass, which hands
 * both located views to the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.medal.view.widget.FamilyRankItem;

public abstract class MergeMedalFamilyRankBinding extends ViewDataBinding {
    /**
     * A static hook read by every proxied method here; the proxy result decides whether the body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FamilyRankItem rankItem;

    @NonNull
    public final TextView tvTitle;

    /**
     * Both views come in already located; __localFieldCount goes straight to ViewDataBinding.
     */
    public MergeMedalFamilyRankBinding(Object __bindingComponent, View __root, int __localFieldCount, FamilyRankItem rankItem, TextView tvTitle) {
        super(__bindingComponent, __root, __localFieldCount);
        this.rankItem = rankItem;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static MergeMedalFamilyRankBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result is cast and returned, and no inflation happens.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31326, new Class[]{LayoutInflater.class}, MergeMedalFamilyRankBinding.class);
        if (proxyResult.isSupported) {
            return (MergeMedalFamilyRankBinding) proxyResult.result;
        }
        // With no parent given, the layout is inflated detached through the component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeMedalFamilyRankBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // The attach flag is boxed as a Byte, 1 for true and 0 for false, so it fits the Object[]
        // of arguments.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31325, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, MergeMedalFamilyRankBinding.class);
        if (proxyResult.isSupported) {
            return (MergeMedalFamilyRankBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MergeMedalFamilyRankBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.merge_medal_family_rank under root and attaches only if attachToRoot
        // is true; component may be null.
        return ViewDataBinding.<MergeMedalFamilyRankBinding>inflateInternal(inflater, R.layout.merge_medal_family_rank, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MergeMedalFamilyRankBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // A null root and a false attach flag mean the returned view never has a parent.
        return ViewDataBinding.<MergeMedalFamilyRankBinding>inflateInternal(inflater, R.layout.merge_medal_family_rank, null, false, component);
    }

    public static MergeMedalFamilyRankBinding bind(@NonNull View view) {
        // The same proxy check runs before an existing view is bound.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31327, new Class[]{View.class}, MergeMedalFamilyRankBinding.class);
        if (proxyResult.isSupported) {
            return (MergeMedalFamilyRankBinding) proxyResult.result;
        }
        // Binds the given view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeMedalFamilyRankBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id mapping to this binding type.
        return (MergeMedalFamilyRankBinding)bind(component, view, R.layout.merge_medal_family_rank);
    }
}
