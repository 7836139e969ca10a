/*
 * Concrete binding for the square home layout, built from an array of root views rather than one.
 * mapBindings walks every root and fills a seventeen-slot array from the id table. The constructor
 * passes sixteen slots to the parent and keeps slot 0 as the root RelativeLayout. A single dirty
 * flag, guarded by the instance lock, marks whether a rebind is pending.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public class WidgetSquareHomeLayoutBindingImpl extends WidgetSquareHomeLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers run from 1 to 16 and slot 0 stays for the root; for example, game_action is
        // put in slot 13, which the constructor casts to ItemGameActionView for gameAction.
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.square_header_space, 2);
        sViewsWithIds.put(R.id.iv_square_bg, 3);
        sViewsWithIds.put(R.id.iv_channel_list_color, 4);
        sViewsWithIds.put(R.id.square_header, 5);
        sViewsWithIds.put(R.id.rl_layout_for_transform, 6);
        sViewsWithIds.put(R.id.iv_touch_bar, 7);
        sViewsWithIds.put(R.id.layout_for_scroll, 8);
        sViewsWithIds.put(R.id.config_layout, 9);
        sViewsWithIds.put(R.id.game_version_update_rl, 10);
        sViewsWithIds.put(R.id.close_iv, 11);
        sViewsWithIds.put(R.id.game_version_update_tv, 12);
        sViewsWithIds.put(R.id.game_action, 13);
        sViewsWithIds.put(R.id.tv_new_version_book, 14);
        sViewsWithIds.put(R.id.recycler_view_tools, 15);
        sViewsWithIds.put(R.id.square_fragment, 16);
    }
    // root view of the layout
    @NonNull
    private final android.widget.RelativeLayout rootRl;

    public WidgetSquareHomeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 17 slots cover the root plus the sixteen ids, so an id mapped past slot 16 would need
        // this count raised.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 17, sIncludes, sViewsWithIds));
    }
    private WidgetSquareHomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] goes to the parent as its root view, while setRootTag below tags the whole
        // array.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[11]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout) bindings[9]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (com.netease.gl.compfeed.circle.view.SquareHeaderBgView) bindings[4]
            , (com.netease.gl.compfeed.circle.view.SquareBackgroundView) bindings[3]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.netease.gl.service.base.widget.RoundClipRelativeLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[16]
            , (com.netease.gl.service.base.widget.MaxHeightLinearLayout) bindings[5]
            , (android.widget.Space) bindings[2]
            , (StatusBarView) bindings[1]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 holds the RelativeLayout root, which has no field in the parent, so it is kept
        // here; its tag is cleared before the roots are tagged and the first rebind is queued.
        this.rootRl = (android.widget.RelativeLayout) bindings[0];
        this.rootRl.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that reports isSupported runs instead and leaves the flag untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31957, new Class[0], Void.TYPE).isSupported) {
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
        // No variables are declared, so nothing is stored and every id reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting to 0 is the whole rebind; the initial all-ones value only lasts until the
        // constructor's invalidateAll sets it to 1.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
