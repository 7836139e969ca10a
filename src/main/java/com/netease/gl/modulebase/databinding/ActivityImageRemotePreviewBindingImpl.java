/*
 * Concrete binding for the remote image preview layout; it walks the tree once, filling slots for
 * the root, one included top-bar binding and five views with ids, and passes them to the parent
 * constructor. The top bar is the one observed field: a whole-object change to it arrives through
 * onFieldChange and sets dirty bit 0x1, while invalidateAll sets bit 0x2. Invalidation, pending
 * checks, lifecycle owner and execution are each forwarded to the nested top-bar binding, so the
 * two stay in step. executeBindings clears the flags and then runs the top bar's pending bindings;
 * it sets no view values of its own.
 */
package com.netease.gl.modulebase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.BR;
import com.netease.gl.modulebase.R;
import com.netease.xcrash.StringDecrept;

public class ActivityImageRemotePreviewBindingImpl extends ActivityImageRemotePreviewBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all; the root at index 0 includes one layout, include_top_bar_remote,
        // whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
            , new String[] {StringDecrept.de("")}
            , new int[] {1}
            , new int[] {R.layout.include_top_bar_remote});
        // Slots 2 to 6 come from these ids; for example R.id.download maps to 6, so bindings[6]
        // becomes download.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.image_anim_layout, 3);
        sViewsWithIds.put(R.id.ll_scan, 4);
        sViewsWithIds.put(R.id.tv_scan, 5);
        sViewsWithIds.put(R.id.download, 6);
    }

    public ActivityImageRemotePreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityImageRemotePreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is the top bar; bindings[0] is the root RelativeLayout and
        // becomes rlRoot.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (com.netease.gl.servicemedia.imagepicker.ui.view.ImageAnimFrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.netease.gl.modulebase.databinding.IncludeTopBarRemoteBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed) bindings[2]
            );
        this.rlRoot.setTag(null);

        // Links the top bar to this binding as its container, then tags the root with this
        // binding.
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80432, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x2 is the invalidate-all bit, while 0x1 is left for onChangeTopBar; the top bar
                // is invalidated too so both refresh on the next pass.
                mDirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80433, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar alone is enough to report pending bindings here.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    	if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 80434, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the top bar the same owner, so both bindings follow one lifecycle.
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)}, this, changeQuickRedirect, false, 80435, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Only local field 0, the top bar, is handled; any other id returns false and dirties
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((com.netease.gl.modulebase.databinding.IncludeTopBarRemoteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(IncludeTopBarRemoteBinding TopBar, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change, BR._all (0), sets 0x1 and returns true; a single
            // property id returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
    	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80436, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the top bar's pending bindings run.
        executeBindingsOn(topBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TopBar
        flag 1 (0x2L): null
    flag mapping end*/
}
