/*
 * Holds typed references to the four views of the activity_post_generate_image_layout layout: a
 * RecyclerView, a Toolbar, a confirm text view and a ViewPager2. Instances are created by
 * inflating that layout or by binding an inflated root. Each non-deprecated bind or inflate first
 * passes its arguments to PatchProxy with changeQuickRedirect and returns the proxy's result when
 * supported. Otherwise it delegates to the deprecated overload with
 * DataBindingUtil.getDefaultComponent(), which calls ViewDataBinding's bind or inflateInternal
 * with this layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ActivityPostGenerateImageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FakeBoldFontTextView tvConfirm;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Forwards the component, root and field count to ViewDataBinding and keeps each view in its
     * final field.
     */
    public ActivityPostGenerateImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, Toolbar toolbar, FakeBoldFontTextView tvConfirm, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvConfirm = tvConfirm;
        this.viewPager = viewPager;
    }

    /**
     * One static value read by all three PatchProxy.proxy calls below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ActivityPostGenerateImageLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28169, new Class[]{View.class}, ActivityPostGenerateImageLayoutBinding.class);
        return result.isSupported ? (ActivityPostGenerateImageLayoutBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPostGenerateImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind which layout's binding to produce for the view;
        // its base-type result is cast back.
        return (ActivityPostGenerateImageLayoutBinding) bind(component, view, R.layout.activity_post_generate_image_layout);
    }

    @NonNull
    public static ActivityPostGenerateImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28168, new Class[]{LayoutInflater.class}, ActivityPostGenerateImageLayoutBinding.class);
        // Falls back to inflate(inflater, component), which inflates with no parent and
        // attachToRoot false.
        return result.isSupported ? (ActivityPostGenerateImageLayoutBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPostGenerateImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as Byte 1 or 0 for the argument array, while the Class array lists
        // boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(((byte) (attachToRoot ? 1 : 0)))}, null, changeQuickRedirect, true, 28167, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityPostGenerateImageLayoutBinding.class);
        return result.isSupported ? (ActivityPostGenerateImageLayoutBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPostGenerateImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A true attachToRoot adds the inflated layout to root; false uses root, if any, only for
        // layout parameters.
        return (ActivityPostGenerateImageLayoutBinding) inflateInternal(inflater, R.layout.activity_post_generate_image_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPostGenerateImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the returned root view is unattached.
        return (ActivityPostGenerateImageLayoutBinding) inflateInternal(inflater, R.layout.activity_post_generate_image_layout, null, false, component);
    }
}
