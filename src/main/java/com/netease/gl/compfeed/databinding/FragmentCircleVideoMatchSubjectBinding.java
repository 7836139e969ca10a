/*
 * Declares the typed handle to the fragment_circle_video_match_subject layout: two image views and
 * four frame layouts held in final fields. It also declares the static ways to get a handle. The
 * three non-deprecated entries, bind(View), inflate(LayoutInflater) and inflate(LayoutInflater,
 * ViewGroup, boolean), each ask PatchProxy first and return its result if the call is supported.
 * Otherwise each forwards to the matching deprecated overload with DataBindingUtil's default
 * component. That overload calls ViewDataBinding's bind or inflateInternal with this layout's
 * resource id and casts the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class FragmentCircleVideoMatchSubjectBinding extends ViewDataBinding {

    /**
     * Shared by every PatchProxy.proxy call in this class; a supported result short-circuits the
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each view field is set once in the constructor and is never null afterwards when the
     * subclass passes real views.
     */
    @NonNull
    public final FrameLayout flBackground;
    @NonNull
    public final FrameLayout flFragmentContainer;
    @NonNull
    public final ImageView ivMatchTopBarBg;
    @NonNull
    public final ImageView ivToolBg;
    @NonNull
    public final FrameLayout matchSubjectFragment;
    @NonNull
    public final FrameLayout rlRoot;

    /**
     * Parameters are in alphabetical order by field name; a subclass must pass its views in this
     * order, whatever their slots in the layout.
     */
    public FragmentCircleVideoMatchSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flBackground, FrameLayout flFragmentContainer, ImageView ivMatchTopBarBg,
            ImageView ivToolBg, FrameLayout matchSubjectFragment, FrameLayout rlRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flBackground = flBackground;
        this.flFragmentContainer = flFragmentContainer;
        this.ivMatchTopBarBg = ivMatchTopBarBg;
        this.ivToolBg = ivToolBg;
        this.matchSubjectFragment = matchSubjectFragment;
        this.rlRoot = rlRoot;
    }

    public static FragmentCircleVideoMatchSubjectBinding bind(@NonNull View view) {
        // The argument and Class arrays match this overload's signature so the redirect can
        // recognise it.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true,
                28675, new Class[] { View.class }, FragmentCircleVideoMatchSubjectBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentCircleVideoMatchSubjectBinding) proxyResult.result;
        }
        // Binding an existing view inflates nothing; the view must already have come from this
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCircleVideoMatchSubjectBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on ViewDataBinding returning this binding type for this layout's
        // resource id.
        return (FragmentCircleVideoMatchSubjectBinding) bind(component, view, R.layout.fragment_circle_video_match_subject);
    }

    @NonNull
    public static FragmentCircleVideoMatchSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true,
                28674, new Class[] { LayoutInflater.class }, FragmentCircleVideoMatchSubjectBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentCircleVideoMatchSubjectBinding) proxyResult.result;
        }
        // Without a parent, the inflated root is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCircleVideoMatchSubjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 for the argument array, while boolean.class
        // keeps the signature intact.
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[] { inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true,
                28673, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, FragmentCircleVideoMatchSubjectBinding.class);
        if (proxyResult.isSupported) {
            return (FragmentCircleVideoMatchSubjectBinding) proxyResult.result;
        }
        // Forwards with the default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCircleVideoMatchSubjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates under root, attaching only if attachToRoot is true, and returns
        // the binding.
        return (FragmentCircleVideoMatchSubjectBinding) inflateInternal(inflater, R.layout.fragment_circle_video_match_subject, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCircleVideoMatchSubjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to passing a null parent and false.
        return (FragmentCircleVideoMatchSubjectBinding) inflateInternal(inflater, R.layout.fragment_circle_video_match_subject, null, false, component);
    }
}
