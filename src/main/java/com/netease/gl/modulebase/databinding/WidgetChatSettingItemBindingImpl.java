/*
 * Concrete binding for the chat setting item. It maps twelve view slots: one found by the root's
 * binding tag and eleven found by id through sViewsWithIds. The constructor hands them to the
 * parent in field order and marks the binding dirty. A rebind only clears mDirtyFlags, so no view
 * content is set here.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.modulebase.R;

public class WidgetChatSettingItemBindingImpl extends WidgetChatSettingItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This maps each view id to its slot in the bindings array; slot 0 is left for the tagged
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * This is nonzero while a rebind is pending; it is guarded by synchronized(this).
     */
    private long mDirtyFlags;

    static {
        // Each id is given a distinct slot from 1 to 11, and the constructor below depends on
        // these numbers; for example, R.id.iv_guide maps to slot 7, which becomes ivGuide.
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.fl_after_title, 4);
        sViewsWithIds.put(R.id.ll_text, 5);
        sViewsWithIds.put(R.id.v_red_dot, 6);
        sViewsWithIds.put(R.id.iv_guide, 7);
        sViewsWithIds.put(R.id.tv_text, 8);
        sViewsWithIds.put(R.id.iv_arrow, 9);
        sViewsWithIds.put(R.id.iv_toggle, 10);
        sViewsWithIds.put(R.id.divider, 11);
    }

    public WidgetChatSettingItemBindingImpl(@Nullable DataBindingComponent _bindingComponent,
                                            @NonNull View root) {
        // 12 slots cover the root plus the eleven id-mapped views.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }

    private WidgetChatSettingItemBindingImpl(DataBindingComponent _bindingComponent,
                                             View root, Object[] bindings) {
        // The slots map as 0 rlRoot, 1 llTitle, 2 tvTitle, 3 tvTip, 4 flAfterTitle, 5 llText, 6
        // vRedDot, 7 ivGuide, 8 tvText, 9 ivArrow, 10 ivToggle and 11 divider, which is why the
        // parent's alphabetical argument order starts at slot 11.
        super(_bindingComponent, root, 0,
                (View) bindings[11],
                (FrameLayout) bindings[4],
                (ImageView) bindings[9],
                (ImageView) bindings[7],
                (ImageView) bindings[10],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[1],
                (RelativeLayout) bindings[0],
                (EllipsisTextView) bindings[8],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (View) bindings[6]);
        this.mDirtyFlags = -1L;
        // Only the root's tag is cleared, because the other eleven views were found by id rather
        // than by tag.
        this.rlRoot.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1 with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles the call, the flags stay unchanged and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80632, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Stores nothing and returns true for any variable id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No fields are observed, since the local field count is 0.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The only effect of a rebind is this reset, after which hasPendingBindings returns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
