/*
 * Concrete binding for item_dual_recommend_circle_group. It collects the root RelativeLayout and
 * four children by ID in one mapBindings pass, then hands the children to the abstract parent. It
 * has no variables and observes no fields, so the dirty flag is its only state. The flag is set
 * during construction along with a rebind request, and cleared when executeBindings runs.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

@SuppressWarnings(value = "unchecked, deprecation")
public class ItemDualRecommendCircleGroupBindingImpl extends ItemDualRecommendCircleGroupBinding {

    // === Robust Code Block ====
    public static ChangeQuickRedirect changeQuickRedirect;
    // === Robust Code Block ====

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // With slot 0 kept for the root, the IDs fill slots 1 to 4, which is why mapBindings is
        // asked for 5 entries.
        sViewsWithIds.put(R.id.iv_group_icon, 1);
        sViewsWithIds.put(R.id.tv_unread_count, 2);
        sViewsWithIds.put(R.id.tv_group_title, 3);
        sViewsWithIds.put(R.id.tv_group_feed, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemDualRecommendCircleGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object[5] laid out by the slot table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDualRecommendCircleGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes ivGroupIcon, tvGroupFeed, tvGroupTitle, tvUnreadCount, so slots 1, 4, 3
        // and 2 are passed in that order; a view of the wrong type fails its cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag, which mapBindings read to assign the root to slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view.
        setRootTag(root);
        // By now the field initializer has set the flag to -1; invalidateAll stores 1 instead and
        // asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // === Robust Code Block ====
        ChangeQuickRedirect changeQuickRedirect = ItemDualRecommendCircleGroupBindingImpl.changeQuickRedirect;
        Class[] clsArr = {};
        // The flag is set and a rebind requested only if the proxy does not handle the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30004, clsArr, void.class).isSupported) {
            // === Robust Code Block ====
            synchronized(this) {
                mDirtyFlags = 0x1L;
            }
            // Schedules executeBindings to run later rather than calling it here.
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Trace: the flag is 1 after construction, so this reports true; executeBindings
            // writes 0, after which it reports false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields to receive a value, so any variableId is answered true and
        // nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count of 0 means nothing is observed, so no field change ever causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No binding expressions exist, so executing the bindings only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
