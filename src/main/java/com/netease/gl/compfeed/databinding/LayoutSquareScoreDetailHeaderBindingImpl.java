/*
 * Binds the square score detail header layout: a root ConstraintLayout, 26 views found by id, and
 * one included rating-stars layout that is held as a child binding. Construction maps all 28 slots
 * through mapBindings, hands the views to the superclass, registers the child binding, and then
 * invalidates so that a first rebind is queued. The layout has no variables, so the only state is
 * mDirtyFlags: bit 0x1 records a whole-object change reported by the child, and value 2 records a
 * full invalidate. Invalidation, the pending-bindings check, the lifecycle owner and binding
 * execution are all passed on to the child binding.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class LayoutSquareScoreDetailHeaderBindingImpl extends LayoutSquareScoreDetailHeaderBinding {

    /**
     * Each proxied method asks Robust through this hook first; when a patch claims the call, the
     * patch's result is returned and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the total slot count of 28 (indices 0 to 27), matching the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // Declares one include under the root at slot 0, and its binding goes into slot 1 using
        // the rating-stars layout.
        sIncludes.setIncludes(0, new String[]{StringDecrept.de("")}, new int[]{1}, new int[]{R.layout.layout_score_detail_header_rating_stars});
        // Maps view ids to slots 2 to 27; slots 0 and 1 are filled by the root and the include
        // rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_line, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_sub_title, 6);
        sViewsWithIds.put(R.id.layout_list_entrance, 7);
        sViewsWithIds.put(R.id.tv_ranking_entrance, 8);
        sViewsWithIds.put(R.id.tv_score, 9);
        sViewsWithIds.put(R.id.iv_start_5, 10);
        sViewsWithIds.put(R.id.progress_5, 11);
        sViewsWithIds.put(R.id.iv_start_4, 12);
        sViewsWithIds.put(R.id.progress_4, 13);
        sViewsWithIds.put(R.id.iv_start_3, 14);
        sViewsWithIds.put(R.id.progress_3, 15);
        sViewsWithIds.put(R.id.iv_start_2, 16);
        sViewsWithIds.put(R.id.progress_2, 17);
        sViewsWithIds.put(R.id.iv_start_1, 18);
        sViewsWithIds.put(R.id.progress_1, 19);
        sViewsWithIds.put(R.id.tv_score_count, 20);
        sViewsWithIds.put(R.id.iv_bg, 21);
        sViewsWithIds.put(R.id.tv_score_state, 22);
        sViewsWithIds.put(R.id.iv_score_1, 23);
        sViewsWithIds.put(R.id.iv_score_2, 24);
        sViewsWithIds.put(R.id.iv_score_3, 25);
        sViewsWithIds.put(R.id.iv_score_4, 26);
        sViewsWithIds.put(R.id.iv_score_5, 27);
    }

    /**
     * Root view at slot 0; it is kept only so that its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so the binding reports pending work until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public LayoutSquareScoreDetailHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Fills an Object array of 28 slots from the roots, placing each view at the index given
        // by sIncludes or sViewsWithIds.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 28, sIncludes, sViewsWithIds));
    }

    private LayoutSquareScoreDetailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is the included binding at local
        // field id 0. The superclass parameters come in field order, not slot order, so the casts
        // pick scattered indices (for example, slot 21 is the second argument). Reordering them
        // would assign views to the wrong fields.
        super(bindingComponent, root[0], 1
                , (android.view.View) bindings[2]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[7]
                , (com.netease.gl.compfeed.databinding.LayoutScoreDetailHeaderRatingStarsBinding) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ProgressBar) bindings[19]
                , (android.widget.ProgressBar) bindings[17]
                , (android.widget.ProgressBar) bindings[15]
                , (android.widget.ProgressBar) bindings[13]
                , (android.widget.ProgressBar) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        // Links the child to this binding so that rebind requests from the included layout go
        // through this binding.
        setContainedBinding(this.layoutScoreStars);

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag so the root no longer carries the marker that mapBindings read.
        this.mboundView0.setTag(null);
        // Stores this binding on the root views so it can be looked up later from a view.
        setRootTag(root);
        // Must come after every field is set, because invalidateAll uses layoutScoreStars.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust patch check; a supported result replaces the whole method.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31227, new Class[0], void.class);
        if (result.isSupported) {
            return;
        }
        synchronized (this) {
            // Assigns rather than ORs, so bit 0x1 is dropped here; executeBindings clears every
            // bit anyway.
            mDirtyFlags = 2;
        }
        // Also invalidates the included layout so that its own views are rebound.
        layoutScoreStars.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31228, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        boolean result2 = false;
        synchronized (this) {
            // The flag is read under the same lock that writers use; the child is asked only if
            // this binding has nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked outside the lock, using its own synchronisation.
        if (layoutScoreStars.hasPendingBindings()) {
            result2 = true;
        }
        return result2;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so nothing is stored, and every id is reported as accepted.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 31229, new Class[]{LifecycleOwner.class}, void.class);
        if (result.isSupported) {
            return;
        }
        // The child receives the same owner, so anything it observes follows the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutScoreStars.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 31230, new Class[]{int.class, Object.class, int.class}, boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Local field id 0 is the included binding; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutScoreStars((com.netease.gl.compfeed.databinding.LayoutScoreDetailHeaderRatingStarsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutScoreStars(com.netease.gl.compfeed.databinding.LayoutScoreDetailHeaderRatingStarsBinding LayoutScoreStars, int fieldId) {
        // Only a whole-object change (BR._all) marks dirty bit 0x1 and asks for a rebind; any
        // specific field id returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31231, new Class[0], void.class).isSupported) {
            return;
        }

        synchronized (this) {
            // Clears every bit first; this layout binds no values of its own.
            mDirtyFlags = 0;
        }
        // Runs the included layout's pending bindings as part of this pass.
        executeBindingsOn(layoutScoreStars);
    }
}
