/*
 * Data-binding class for the activity_face layout. It gives typed, non-null fields for the camera
 * preview, coverage views, progress view, back button, light hint texts, helper views and restart
 * stub. Callers get an instance from bind or inflate. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent to the deprecated overloads, which call ViewDataBinding with
 * R.layout.activity_face and cast the result. ActivityFaceBindingImpl supplies the views through
 * the constructor, in parameter order.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.widget.facedetect.CoverageClearView;
import com.netease.gl.serviceshortvideo.shortvideo.widget.facedetect.CoverageMaskView;
import com.netease.gl.serviceshortvideo.shortvideo.widget.facedetect.ImageProgressView;
import com.netease.gl.glidentify.video.cameraview.CameraView;

public abstract class ActivityFaceBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final CameraView camera;
    @NonNull
    public final FrameLayout flCoverage;
    @NonNull
    public final ImageProgressView ipvPerson;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final TextView tvDescLight;
    @NonNull
    public final TextView tvDescLightMask;
    @NonNull
    public final TextView tvHintLight;
    @NonNull
    public final View vInitCover;
    @NonNull
    public final View vMeasureScreenHeight;
    @NonNull
    public final View viewBg;
    @NonNull
    public final CoverageClearView viewCoverageClear;
    @NonNull
    public final CoverageMaskView viewCoverageMask;
    /**
     * Held as a ViewStubProxy so the stub's layout can be inflated later and its own binding
     * reached once it exists.
     */
    @NonNull
    public final ViewStubProxy viewStubRestart;

    /**
     * Parameters map one to one onto the fields in order. The three TextViews and the three plain
     * Views must be passed in field order, since their types alone cannot tell them apart.
     * localFieldCount goes to ViewDataBinding unchanged.
     */
    public ActivityFaceBinding(Object bindingComponent, View view, int localFieldCount, CameraView cameraView, FrameLayout frameLayout, ImageProgressView imageProgressView, AppCompatImageView appCompatImageView, TextView textView, TextView textView2, TextView textView3, View view2, View view3, View view4, CoverageClearView coverageClearView, CoverageMaskView coverageMaskView, ViewStubProxy viewStubProxy) {
        super(bindingComponent, view, localFieldCount);
        this.camera = cameraView;
        this.flCoverage = frameLayout;
        this.ipvPerson = imageProgressView;
        this.ivBack = appCompatImageView;
        this.tvDescLight = textView;
        this.tvDescLightMask = textView2;
        this.tvHintLight = textView3;
        this.vInitCover = view2;
        this.vMeasureScreenHeight = view3;
        this.viewBg = view4;
        this.viewCoverageClear = coverageClearView;
        this.viewCoverageMask = coverageMaskView;
        this.viewStubRestart = viewStubProxy;
    }

    public static ActivityFaceBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120294, new Class[]{View.class}, ActivityFaceBinding.class);
        if (result.isSupported) {
            return (ActivityFaceBinding) result.result;
        }
        // Binds with the default component; the two-argument overload does the work.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFaceBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_face layout, or the cast does not
        // hold.
        return (ActivityFaceBinding) ViewDataBinding.bind(component, view, R.layout.activity_face);
    }

    @NonNull
    public static ActivityFaceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 120293, new Class[]{LayoutInflater.class}, ActivityFaceBinding.class);
        if (result.isSupported) {
            return (ActivityFaceBinding) result.result;
        }
        // Resolves to the (LayoutInflater, Object) overload, which inflates with no parent and
        // without attaching.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFaceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // With attachToParent false, the parent only supplies layout parameters and the view is
        // not added to it.
        return (ActivityFaceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_face, viewGroup, attachToParent, component);
    }

    @NonNull
    public static ActivityFaceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the patch argument
        // array.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)};
        PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 120292, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityFaceBinding.class);
        if (result.isSupported) {
            return (ActivityFaceBinding) result.result;
        }
        // Passes the default component through the four-argument overload, keeping parent and
        // attach flag as given.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFaceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // The null parent and false flag mean the root gets no layout parameters from a parent.
        return (ActivityFaceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_face, (ViewGroup) null, false, component);
    }
}
