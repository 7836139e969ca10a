/*
 * Concrete binding for the remote preview layout: it locates seven views once at construction,
 * keeps a bit mask of pending work, and drives the included top bar binding along with itself. The
 * static tables tell mapBindings which slot each view lands in. The private constructor casts
 * those slots into the parent's fields and registers topBar as a contained binding. invalidateAll,
 * executeBindings and setLifecycleOwner each act on this binding first and then on topBar, and
 * hasPendingBindings checks both. A change reported by topBar arrives through onFieldChange and
 * sets a dirty bit.
 */
package com.netease.gl.servicemedia.media.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicemedia.imagepicker.ui.view.ImageAnimFrameLayout;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;
import com.netease.gl.servicemedia.media.BR;
import com.netease.gl.servicemedia.media.R;
import com.netease.xcrash.StringDecrept;

public class ActivityImageRemotePreviewBindingImpl extends ActivityImageRemotePreviewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all; slot 0 holds the include placed in slot 1, which is inflated from
        // include_top_bar_remote.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {StringDecrept.de("")},
            new int[] {1},
            new int[] {R.layout.include_top_bar_remote});
        // Maps view ids to slots 2 to 6; the constructor reads the same indices back, so both
        // places must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.image_anim_layout, 3);
        sViewsWithIds.put(R.id.ll_scan, 4);
        sViewsWithIds.put(R.id.tv_scan, 5);
        sViewsWithIds.put(R.id.download, 6);
    }

    /**
     * Bit 0x1 is set when topBar reports a change and bit 0x2 by invalidateAll; starting at -1
     * marks every bit dirty before the first pass.
     */
    private long mDirtyFlags = -1L;
    public ActivityImageRemotePreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array indexed by the slot numbers above; for
        // example, bindings[6] is the download image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityImageRemotePreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the single observed field, topBar, handled as id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (ImageView) bindings[6]
            , (ImageAnimFrameLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[0]
            , (IncludeTopBarRemoteBinding) bindings[1]
            , (TextView) bindings[5]
            , (ViewPagerFixed) bindings[2]
        );
        // Clears the tag mapBindings used to locate the root view; setRootTag then stores this
        // binding on root.
        this.rlRoot.setTag(null);
        // Makes topBar a child of this binding, so the include is bound together with its parent.
        setContainedBinding(this.topBar);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103225, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Only 0x2 is set here; topBar is invalidated by its own call just after.
                mDirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActivityImageRemotePreviewBindingImpl.changeQuickRedirect;
        Class[] clsArr = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, false, 103226, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        synchronized(this) {
            // Work is pending if this binding's own flags are set or the included bar still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Flags are cleared before topBar runs; this binding has no expressions of its own, so
            // the pass only forwards to the include.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topBar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 103227, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The owner is set on this binding first and then passed on to topBar, so both observe the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Object[] args = {Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)};
        ChangeQuickRedirect changeQuickRedirect = ActivityImageRemotePreviewBindingImpl.changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Object.class, Integer.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, false, 103228, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only local field 0 exists; any other id returns false, meaning nothing was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((IncludeTopBarRemoteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(IncludeTopBarRemoteBinding TopBar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a specific field id
        // is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
