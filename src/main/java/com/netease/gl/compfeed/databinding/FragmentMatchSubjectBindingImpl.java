/*
 * Wires the views of the match subject fragment layout into a binding object. mapBindings walks
 * the inflated tree and fills an array by the slot numbers in sViewsWithIds. The private
 * constructor hands those views to the superclass and registers this binding on the root view. No
 * expressions are bound, so the dirty-flag methods only track whether a rebind is pending:
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentMatchSubjectBindingImpl extends FragmentMatchSubjectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * eleven ids fill slots 1 to 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.rl_layout_for_transform, 2);
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.scroll_layout, 5);
        sViewsWithIds.put(R.id.refresh_head, 6);
        sViewsWithIds.put(R.id.view_pager_feed, 7);
        sViewsWithIds.put(R.id.tab_ly, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.load_widget, 10);
        sViewsWithIds.put(R.id.post_entrance, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // change quick redirect block
    public static ChangeQuickRedirect changeQuickRedirect;

    public FragmentMatchSubjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 is one root slot plus the eleven mapped ids. sIncludes is null, so
        // no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMatchSubjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the superclass constructor takes them, not in slot order.
        // For example, R.id.tab_layout was mapped to 9, so bindings[9] is cast to CustomTabLayout
        // and handed over as the ninth view argument. The 0 declares no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (com.netease.gl.compfeed.match.view.NewMatchSubjectHeaderLayout) bindings[3]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[10]
            , (com.netease.gl.compfeed.feed.post.view.PostEntranceView) bindings[11]
            , (com.netease.gl.service.base.widget.refresh.RefreshHeadView) bindings[6]
            , (com.netease.gl.service.base.widget.nested.GlNestedParentLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[9]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout) bindings[8]
            , (com.netease.gl.service.base.widget.BaseViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag on the root view; setRootTag then records this binding on root so
        // it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initializer set mDirtyFlags to all ones just before this body ran. This call
        // replaces that with 0x1, so a fresh binding reports a pending rebind until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch claims this method, its body runs instead and the flag is left untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28873, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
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
        boolean variableSet = true;
            // Nothing is stored, and true is returned for every id and value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that invalidateAll uses keeps the flag and
            // hasPendingBindings consistent across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
