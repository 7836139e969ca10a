/*
 * Concrete binding for item_square_egg_party_map_block. mapBindings fills a ten-slot array, and
 * the private constructor casts the slots into the base fields. Slot 0 is the root
 * ConstraintLayout, which contains the include bound at slot 1, and slots 2 to 9 are views found
 * by id. One dirty-flag word guarded by this records pending work. invalidateAll and the include's
 * change callback set bits, and hasPendingBindings reads them along with the include.
 * executeBindings clears them and then runs the include's bindings, which is the only binding work
 * done here.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class ItemSquareEggPartyMapBlockBindingImpl extends ItemSquareEggPartyMapBlockBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 for the root, 1 for the include and 2 to 9 for the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits directly under the root at slot 0, and its binding goes to slot 1 using
        // the include_u5_map_component_hint layout.
        sIncludes.setIncludes(0,
            new String[] {StringDecrept.de("")},
            new int[] {1},
            new int[] {R.layout.include_u5_map_component_hint});
        sViewsWithIds = new SparseIntArray();
        // Each id is mapped to the slot the constructor reads. A number changed here needs the
        // same change in the casts below; for example, rv_maps at 9 becomes rvMaps.
        sViewsWithIds.put(R.id.sttv_title, 2);
        sViewsWithIds.put(R.id.iv_title, 3);
        sViewsWithIds.put(R.id.guide_view, 4);
        sViewsWithIds.put(R.id.barrier_end, 5);
        sViewsWithIds.put(R.id.v_loading_title, 6);
        sViewsWithIds.put(R.id.v_loading_guide, 7);
        sViewsWithIds.put(R.id.group_loading, 8);
        sViewsWithIds.put(R.id.rv_maps, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSquareEggPartyMapBlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the array that the private constructor casts
        // into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSquareEggPartyMapBlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count and covers only field 0, the hint include. The casts
        // follow the slot table: 5 is the barrier, 8 the group, and 7 and 6 the two loading views.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (com.netease.gl.compfeed.databinding.IncludeU5MapComponentHintBinding) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.ComponentMapGuideView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            );
        // Makes this the containing binding of the include, so the include's rebind requests are
        // routed through this binding.
        setContainedBinding(this.commentHint);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag the mapper used to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on root so that binding the same view again finds it.
        setRootTag(root);
        // Called last, after all fields are set. It replaces the all-ones initial flags and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30801, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x2 is the flag with no backing field. The include bit is not set, because the
                // include is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        commentHint.invalidateAll();
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new java.lang.Object[0], this, changeQuickRedirect, false, 30802, new java.lang.Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Own flags are read under the lock first, and the include is asked only if they are zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commentHint.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new java.lang.Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 30803, new java.lang.Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the include so that data observed inside it follows this
        // binding's lifecycle.
        commentHint.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new java.lang.Object[]{new java.lang.Integer(localFieldId),object,new java.lang.Integer(fieldId)}, this, changeQuickRedirect, false, 30804, new java.lang.Class[]{int.class,java.lang.Object.class,int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only local field 0, the hint include, exists; every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentHint((com.netease.gl.compfeed.databinding.IncludeU5MapComponentHintBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentHint(com.netease.gl.compfeed.databinding.IncludeU5MapComponentHintBinding CommentHint, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; field-level changes from the include
        // return false and mark nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }

        @Override
        public void executeBindings() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30805, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            synchronized(this) {
                // Flags are cleared before the include binds, so a change that arrives meanwhile
                // sets a bit again for the next pass.
                mDirtyFlags = 0;
            }
            // Runs the include's pending bindings; this binding has no expressions of its own.
            executeBindingsOn(commentHint);
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): commentHint
            flag 1 (0x2L): null
        flag mapping end*/
    }
