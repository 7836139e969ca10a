/*
 * Binds a team-info screen layout that holds two included sub-layouts, a header and a body, and
 * declares no variables of its own. Construction maps the inflated view tree into a 17-slot array,
 * passes the typed slots to the base class and marks everything dirty. The shared state is
 * mDirtyFlags, with one bit per change source, always read or written while holding the lock on
 * this. After requestRebind, executeBindings clears the bits and hands the binding pass to both
 * included bindings.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.BR;
import com.netease.gl.im.R;
import com.netease.xcrash.StringDecrept;

public class NimSimpleTeamInfoActivityBindingImpl extends NimSimpleTeamInfoActivityBinding {

    /**
     * Hook read by each PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns early, or returns the hook's result, instead of running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots match the count given to mapBindings. Indices 0 to 4 hold the root, the
        // two containers and the two included layouts, and indices 5 to 16 come from
        // sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // The header layout is included inside the view at index 1 and its binding lands in slot
        // 3; the next call does the same for the body inside index 2, which lands in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {StringDecrept.de("")},
            new int[] {3},
            new int[] {R.layout.layout_simple_team_info_header});
        sIncludes.setIncludes(2, 
            new String[] {StringDecrept.de("")},
            new int[] {4},
            new int[] {R.layout.layout_simple_team_info_body});
        // Maps each plain view id to its slot in the bindings array, so the constructor can read,
        // for example, the back icon from slot 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_group_avatar, 5);
        sViewsWithIds.put(R.id.v_mask, 6);
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.tool_bar, 8);
        sViewsWithIds.put(R.id.layout_title_bar, 9);
        sViewsWithIds.put(R.id.iv_back, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.layout_apply_join, 12);
        sViewsWithIds.put(R.id.btn_apply_join, 13);
        sViewsWithIds.put(R.id.layout_share_send_msg, 14);
        sViewsWithIds.put(R.id.tv_share_team, 15);
        sViewsWithIds.put(R.id.tv_send_msg, 16);
    }
    /**
     * Bit 0x1 marks the body include as changed, 0x2 the header and 0x4 a full invalidation. The
     * initial -1 sets every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NimSimpleTeamInfoActivityBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private NimSimpleTeamInfoActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields and matches the ids 0 and 1 handled in
        // onFieldChange. Each cast must agree with the view type at that slot, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (com.netease.gl.im.databinding.LayoutSimpleTeamInfoBodyBinding) bindings[4]
            , (com.netease.gl.im.databinding.LayoutSimpleTeamInfoHeaderBinding) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[6]
            );
        // Marks both included bindings as contained by this one, so a rebind requested by either
        // include is passed up to this binding.
        setContainedBinding(this.includeTeamInfoBody);
        setContainedBinding(this.includeTeamInfoHeader);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags the layout placed on the root and the two containers, after mapBindings
        // has already used them to fill the array.
        this.mboundView0.setTag(null);
        this.nestedScrollView.setTag(null);
        this.toolbarLayout.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from that view.
        setRootTag(root);
        // Sets the full-invalidation bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78657, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the single 0x4 bit;
                // the value is still nonzero, so hasPendingBindings reports true.
                mDirtyFlags = 0x4L;
        }
        // The includes are invalidated as well, because executeBindings here only clears flags and
        // relies on each include to bind its own views.
        includeTeamInfoHeader.invalidateAll();
        includeTeamInfoBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78658, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        synchronized(this) {
            // Any set bit means work is pending. For example, after the header reports a full
            // change the value is 0x2, so this returns true without asking the includes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When no local bit is set, pending work in either include still counts.
        if (includeTeamInfoHeader.hasPendingBindings()) {
            return true;
        }
        if (includeTeamInfoBody.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 78659, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The owner goes to the base first and then to each include, so views in the header and
        // body observe the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        includeTeamInfoHeader.setLifecycleOwner(lifecycleOwner);
        includeTeamInfoBody.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 78660, new Class[]{int.class, Object.class, int.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Ids 0 and 1 are the two local fields declared by the count passed to the base
        // constructor. Any other id is ignored and reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTeamInfoBody((com.netease.gl.im.databinding.LayoutSimpleTeamInfoBodyBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTeamInfoHeader((com.netease.gl.im.databinding.LayoutSimpleTeamInfoHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTeamInfoBody(com.netease.gl.im.databinding.LayoutSimpleTeamInfoBodyBinding IncludeTeamInfoBody, int fieldId) {
        // Only a whole-object change (BR._all) sets a bit; a change to a single property of the
        // include returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTeamInfoHeader(com.netease.gl.im.databinding.LayoutSimpleTeamInfoHeaderBinding IncludeTeamInfoHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Flags are cleared under the lock before binding starts, so a change reported during
            // the pass sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
    
        // The header is bound before the body, and each call runs that include's pending bindings.
        executeBindingsOn(includeTeamInfoHeader);
        executeBindingsOn(includeTeamInfoBody);
    }
}
