/*
 * Declares the binding for the view_comp_achievements_game_instance layout. It exposes a
 * FrameLayout content container, a RecyclerView, and the recommend and tips views as final fields.
 * Public bind and inflate calls first consult PatchProxy and return its result when that result is
 * marked isSupported. Otherwise they add DataBindingUtil.getDefaultComponent() and forward to
 * component-taking overloads, which pass this layout id to ViewDataBinding.
 * ViewCompAchievementsGameInstanceBindingImpl builds the instance and fills the four fields from
 * its binding slots.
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
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsRecommendView;
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsTipsContainer;

public abstract class ViewCompAchievementsGameInstanceBinding extends ViewDataBinding {
    /**
     * This static hook is read by every PatchProxy call in this class. The normal path runs only
     * when the returned result is not marked isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CompAchievementsRecommendView compRecommendView;
    @NonNull
    public final CompAchievementsTipsContainer compTipsView;
    /**
     * layoutContent comes from binding slot 0. recyclerViewTask comes from slot 3, which is the
     * only slot the subclass locates by view id instead of by tag.
     */
    @NonNull
    public final FrameLayout layoutContent;
    @NonNull
    public final RecyclerView recyclerViewTask;

    /**
     * Stores the four views once, and none of them is reassigned afterwards. localFieldCount is
     * forwarded to ViewDataBinding, and the subclass passes 0.
     */
    public ViewCompAchievementsGameInstanceBinding(Object bindingComponent, View root, int localFieldCount, CompAchievementsRecommendView compRecommendView, CompAchievementsTipsContainer compTipsView, FrameLayout layoutContent, RecyclerView recyclerViewTask) {
        super(bindingComponent, root, localFieldCount);
        this.compRecommendView = compRecommendView;
        this.compTipsView = compTipsView;
        this.layoutContent = layoutContent;
        this.recyclerViewTask = recyclerViewTask;
    }

    /**
     * Binds to an already inflated root. A PatchProxy result marked isSupported is cast and
     * returned. Otherwise the default component is supplied and the two-argument bind is used.
     */
    public static ViewCompAchievementsGameInstanceBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 31543, new Class[]{View.class}, ViewCompAchievementsGameInstanceBinding.class);
        if (proxyResult.isSupported) {
            return (ViewCompAchievementsGameInstanceBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCompAchievementsGameInstanceBinding bind(@NonNull View view, @Nullable Object component) {
        // The unqualified bind resolves to the inherited static ViewDataBinding.bind(Object, View,
        // int), not to this class's bind(View, Object). Only the inherited method takes three
        // arguments with an int layout id.
        return (ViewCompAchievementsGameInstanceBinding) bind(component, view, R.layout.view_comp_achievements_game_instance);
    }

    /**
     * Inflates with no parent. The two-argument overload passes a null parent and false, so the
     * root gets no parent layout params and is not attached.
     */
    @NonNull
    public static ViewCompAchievementsGameInstanceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect2, true, 31542, new Class[]{LayoutInflater.class}, ViewCompAchievementsGameInstanceBinding.class);
        if (proxyResult.isSupported) {
            return (ViewCompAchievementsGameInstanceBinding) proxyResult.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Pass viewGroup so the root gets that parent's layout params. When attachToRoot is true, the
     * root is also added to viewGroup.
     */
    @NonNull
    public static ViewCompAchievementsGameInstanceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // attachToRoot is placed in the argument array as a Byte, 1 for true and 0 for false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect2, true, 31541, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewCompAchievementsGameInstanceBinding.class);
        if (proxyResult.isSupported) {
            return (ViewCompAchievementsGameInstanceBinding) proxyResult.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCompAchievementsGameInstanceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The attachToRoot flag is LayoutInflater's attachToParent. A non-null viewGroup still supplies
        // layout params when attachToRoot is false.
        return (ViewCompAchievementsGameInstanceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_comp_achievements_game_instance, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewCompAchievementsGameInstanceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Null parent and false: the root stays detached and has no parent layout params until a
        // caller adds it.
        return (ViewCompAchievementsGameInstanceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_comp_achievements_game_instance, null, false, component);
    }
}
