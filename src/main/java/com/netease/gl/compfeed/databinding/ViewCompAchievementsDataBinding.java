/*
 * Declares the binding for the view_comp_achievements_data layout and exposes its two text views
 * as final fields. Each public bind or inflate call first asks PatchProxy for a result and returns
 * it when that result is marked isSupported. Otherwise the call adds
 * DataBindingUtil.getDefaultComponent() and forwards to a component-taking overload, which passes
 * this layout id to ViewDataBinding.bind or inflateInternal. ViewCompAchievementsDataBindingImpl
 * creates the instance and fills the fields through the constructor.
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
import com.netease.gl.service.base.base.ui.FontTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ViewCompAchievementsDataBinding extends ViewDataBinding {
    /**
     * This is the static hook that every PatchProxy call in this class reads. The normal path runs
     * whenever the returned result is not marked isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both view fields are set once in the constructor and never reassigned.
     * ViewCompAchievementsDataBindingImpl passes the views that mapBindings found in its binding
     * slots.
     */
    @NonNull
    public final FontTextView tvName;
    @NonNull
    public final FakeBoldFontTextView tvValue;

    /**
     * localFieldCount is forwarded unchanged to ViewDataBinding, and the subclass in this package
     * passes 0.
     */
    public ViewCompAchievementsDataBinding(Object bindingComponent, View root, int localFieldCount, FontTextView tvName, FakeBoldFontTextView tvValue) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.tvValue = tvValue;
    }

    /**
     * Binds to a root view that is already inflated. If PatchProxy reports isSupported, its result
     * is cast and returned. Otherwise the default component is added and the two-argument bind
     * does the work.
     */
    public static ViewCompAchievementsDataBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 31539, new Class[]{View.class}, ViewCompAchievementsDataBinding.class);
        if (proxyResult.isSupported) {
            return (ViewCompAchievementsDataBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload is marked deprecated, and the non-deprecated bind(View) reaches it with the
     * default component.
     */
    @Deprecated
    public static ViewCompAchievementsDataBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewCompAchievementsDataBinding) ViewDataBinding.bind(component, view, R.layout.view_comp_achievements_data);
    }

    /**
     * Inflates with no parent. It delegates to the two-argument overload, which passes a null
     * parent and false, so the root gets no layout params from a parent and is not attached.
     */
    @NonNull
    public static ViewCompAchievementsDataBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect2, true, 31538, new Class[]{LayoutInflater.class}, ViewCompAchievementsDataBinding.class);
        if (proxyResult.isSupported) {
            return (ViewCompAchievementsDataBinding) proxyResult.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use this overload when the root needs its parent's layout params. With attachToRoot true,
     * LayoutInflater also adds the root to viewGroup.
     */
    @NonNull
    public static ViewCompAchievementsDataBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The argument array carries attachToRoot boxed as a Byte: 1 for true, 0 for false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect2, true, 31537, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewCompAchievementsDataBinding.class);
        if (proxyResult.isSupported) {
            return (ViewCompAchievementsDataBinding) proxyResult.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCompAchievementsDataBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The attachToRoot flag is LayoutInflater's attachToParent. A non-null viewGroup supplies layout
        // params even when attachToRoot is false.
        return (ViewCompAchievementsDataBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_comp_achievements_data, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewCompAchievementsDataBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with false means the inflated root has no parent layout params until a
        // caller adds it to a ViewGroup.
        return (ViewCompAchievementsDataBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_comp_achievements_data, null, false, component);
    }
}
