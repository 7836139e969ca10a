/*
 * Concrete binding for activity_face. mapBindings walks the root view and fills a 14-slot array:
 * slot 0 is the root RelativeLayout, and slots 1 to 13 hold the views listed in sViewsWithIds. The
 * constructor casts each slot into the matching base-class parameter. No variables or observables
 * are bound, so a rebind only clears the dirty flag and runs any binding the restart stub has
 * produced.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class ActivityFaceBindingImpl extends ActivityFaceBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The number after each ID is its slot in the bindings array. For example, R.id.iv_back
        // fills slot 7, which the private constructor passes on as the back button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera, 1);
        sViewsWithIds.put(R.id.view_bg, 2);
        sViewsWithIds.put(R.id.ipv_person, 3);
        sViewsWithIds.put(R.id.fl_coverage, 4);
        sViewsWithIds.put(R.id.view_coverage_clear, 5);
        sViewsWithIds.put(R.id.view_coverage_mask, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.tv_hint_light, 8);
        sViewsWithIds.put(R.id.tv_desc_light_mask, 9);
        sViewsWithIds.put(R.id.tv_desc_light, 10);
        sViewsWithIds.put(R.id.view_stub_restart, 11);
        sViewsWithIds.put(R.id.v_measure_screenHeight, 12);
        sViewsWithIds.put(R.id.v_init_cover, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the root plus the 13 IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityFaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.glidentify.video.cameraview.CameraView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.netease.gl.serviceshortvideo.shortvideo.widget.facedetect.ImageProgressView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[2]
            , (com.netease.gl.serviceshortvideo.shortvideo.widget.facedetect.CoverageClearView) bindings[5]
            , (com.netease.gl.serviceshortvideo.shortvideo.widget.facedetect.CoverageMaskView) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        // Lets the layout the stub inflates later bind with this binding as its container.
        this.viewStubRestart.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 1 is the only flag bit used. It is written under the lock because
                // hasPendingBindings and executeBindings read it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them and always reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The stub has a binding only after it has been inflated; before that there is nothing to
        // run.
        if (viewStubRestart.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(viewStubRestart.getBinding());
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending from construction until the
     * first executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
