/*
 * Binds a header layout whose root is a ConstraintLayout and whose view in slot 1 hosts three
 * included copies of item_self_header_bucket_action. Those copies are handled as child bindings
 * named homePageBucket, levelBucket and welfareBucket. The static tables tell mapBindings which
 * slot each view fills, and the private constructor hands those slots to the superclass, clears
 * view tags, registers the children and calls invalidateAll. A field change reported by a child
 * sets one bit of mDirtyFlags, and hasPendingBindings checks those bits before asking each child.
 * executeBindings clears the bits and then runs the three children in turn, setting no view
 * property itself.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.StringDecrept;

public class IncludeSelfHeaderVipLayoutBindingImpl extends IncludeSelfHeaderVipLayoutBinding  {

    /**
     * Patch hook passed to each PatchProxy.proxy call in this class; when a call reports
     * isSupported, that result is used and the body here is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One decoded string is reused as the tag for all three includes.
        String decrypted = StringDecrept.de("");
        // Twelve binding slots: 0 is the root, 1 is the include container, 2 to 4 are the included
        // bindings and 5 to 11 are the views with ids below. This count must equal the 12 passed
        // to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Slot 1 holds three includes placed in slots 2, 3 and 4; all three use the same item
        // layout, so only their slot tells them apart.
        sIncludes.setIncludes(1,
            new String[] {decrypted, decrypted, decrypted},
            new int[] { 2, 3, 4},
            new int[] {com.netease.gl.R.layout.item_self_header_bucket_action, com.netease.gl.R.layout.item_self_header_bucket_action, com.netease.gl.R.layout.item_self_header_bucket_action});
        // Maps each view id to its slot; mapBindings stores the view it finds at that index of the
        // array handed to the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.R.id.iv_avatar_bg, 5);
        sViewsWithIds.put(com.netease.gl.R.id.iv_avatar, 6);
        sViewsWithIds.put(com.netease.gl.R.id.iv_privilege_head, 7);
        sViewsWithIds.put(com.netease.gl.R.id.iv_v_bg, 8);
        sViewsWithIds.put(com.netease.gl.R.id.iv_v, 9);
        sViewsWithIds.put(com.netease.gl.R.id.tv_nick, 10);
        sViewsWithIds.put(com.netease.gl.R.id.loginButton, 11);
    }
    /**
     * Slot 0, kept privately; the superclass receives slots 1 to 11.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IncludeSelfHeaderVipLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 12-entry array from the two static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IncludeSelfHeaderVipLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of locally observed fields, one for each child handled in
        // onFieldChange. Entries are passed in the superclass parameter order, not slot order, so
        // slot 6 comes before slot 5.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (com.netease.gl.databinding.ItemSelfHeaderBucketActionBinding) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.netease.gl.databinding.ItemSelfHeaderBucketActionBinding) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.netease.gl.databinding.ItemSelfHeaderBucketActionBinding) bindings[4]
            );
        // Clears the tag that mapBindings relied on, now that the view has been located; the
        // root's tag is cleared the same way below.
        this.actionBucket.setTag(null);
        // Registers each included binding as a child of this one, so lifecycle and rebinding can
        // be passed down to it.
        setContainedBinding(this.homePageBucket);
        setContainedBinding(this.levelBucket);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.welfareBucket);
        // Links the root view to this binding, so later lookups on the root return it.
        setRootTag(root);
        // Schedules the first bind; this replaces the all-ones initial flag value with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are overwritten, not ORed, with 0x8 (flag 3), which drops any child bits but
        // leaves the value nonzero. The children are invalidated before requestRebind, so their
        // work is pending when the rebind runs.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72597, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x8L;
            }
            homePageBucket.invalidateAll();
            levelBucket.invalidateAll();
            welfareBucket.invalidateAll();
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if any own flag is set or any child reports pending work. Flags are read
        // under the same lock writers use, while children are checked outside it in home, level,
        // welfare order, stopping at the first true.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72598, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
         }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homePageBucket.hasPendingBindings()) {
            return true;
        }
        if (levelBucket.hasPendingBindings()) {
            return true;
        }
        if (welfareBucket.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Stores nothing; every variable id is reported as accepted.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 72599, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            super.setLifecycleOwner(lifecycleOwner);
            this.homePageBucket.setLifecycleOwner(lifecycleOwner);
            this.levelBucket.setLifecycleOwner(lifecycleOwner);
            this.welfareBucket.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id: 0 is levelBucket, 1 is homePageBucket and 2 is welfareBucket,
        // as in the flag table below, and any other id marks nothing and returns false. For
        // example, localFieldId 1 with fieldId 0 sets bit 0x2 and returns true.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 72600, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
         }
        switch (localFieldId) {
            case 0 :
                return onChangeLevelBucket((com.netease.gl.databinding.ItemSelfHeaderBucketActionBinding) object, fieldId);
            case 1 :
                return onChangeHomePageBucket((com.netease.gl.databinding.ItemSelfHeaderBucketActionBinding) object, fieldId);
            case 2 :
                return onChangeWelfareBucket((com.netease.gl.databinding.ItemSelfHeaderBucketActionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts; it sets bit 0x1 and returns true, while any other fieldId leaves the
     * flags alone and returns false. The next two handlers follow the same rule with bits 0x2 and
     * 0x4.
     */
    private boolean onChangeLevelBucket(com.netease.gl.databinding.ItemSelfHeaderBucketActionBinding ItemSelfHeaderBucketActionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomePageBucket(com.netease.gl.databinding.ItemSelfHeaderBucketActionBinding ItemSelfHeaderBucketActionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWelfareBucket(com.netease.gl.databinding.ItemSelfHeaderBucketActionBinding ItemSelfHeaderBucketActionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared first, under the lock, so a change arriving while the children run
        // leaves a fresh bit for hasPendingBindings to report. The flags are not otherwise read,
        // and the children execute in home, level, welfare order.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72601, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                mDirtyFlags = 0;
            }
            androidx.databinding.ViewDataBinding.executeBindingsOn(homePageBucket);
            androidx.databinding.ViewDataBinding.executeBindingsOn(levelBucket);
            androidx.databinding.ViewDataBinding.executeBindingsOn(welfareBucket);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): levelBucket
        flag 1 (0x2L): homePageBucket
        flag 2 (0x4L): welfareBucket
        flag 3 (0x8L): null
    flag mapping end*/
}
