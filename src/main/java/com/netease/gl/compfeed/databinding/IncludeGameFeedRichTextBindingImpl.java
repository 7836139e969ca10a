/*
 * Binds the rich-text game-feed layout to its views, with no data variables. The static table
 * gives each child view ID a slot, mapBindings fills an 11-slot array from it, and the private
 * constructor hands those slots to the superclass and marks the binding dirty. After that, the
 * dirty flag is the only state: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class IncludeGameFeedRichTextBindingImpl extends IncludeGameFeedRichTextBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view ID to its slot in the array mapBindings returns; slot 0 is reserved for
     * the root, so the ten IDs take slots 1 to 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero means no rebind is pending; executeBindings, hasPendingBindings and invalidateAll touch
     * it only under the instance lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fl_pic_wrapper, 1);
        sViewsWithIds.put(R.id.iv_fix, 2);
        sViewsWithIds.put(R.id.iv_small_lt, 3);
        sViewsWithIds.put(R.id.iv_small_rt, 4);
        sViewsWithIds.put(R.id.iv_small_rb, 5);
        sViewsWithIds.put(R.id.iv_small_lb, 6);
        sViewsWithIds.put(R.id.iv_mid_l, 7);
        sViewsWithIds.put(R.id.iv_mid_r, 8);
        sViewsWithIds.put(R.id.tv_content, 9);
        sViewsWithIds.put(R.id.tv_pic_count, 10);
    }

    public IncludeGameFeedRichTextBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 11 is the ten mapped IDs plus the root slot, so adding an ID to the static table also
        // needs this count raised.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private IncludeGameFeedRichTextBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Slots go in the order 1, 2, 7, 8, 6, 3, 5, 4, 9, 10 because each cast must match the
        // superclass parameter at that position; for example slot 7, R.id.iv_mid_l, is the third
        // view passed.
        super(dataBindingComponent, view, 0, (FrameLayout) boundViews[1], (ImageView) boundViews[2], (ImageView) boundViews[7], (ImageView) boundViews[8], (ImageView) boundViews[6], (ImageView) boundViews[3], (ImageView) boundViews[5], (ImageView) boundViews[4], (TextView) boundViews[9], (TextView) boundViews[10]);
        // Starts with every bit set; the invalidateAll call below replaces it with 1 unless the
        // patch hook handles that call.
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) boundViews[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There are no variables or observed fields to write into the views, so a pass only marks
        // the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = true;
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        // When the hook reports the call as supported, neither the flag change nor the rebind
        // request happens here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29700, new Class[0], Void.TYPE);
        if (!proxy.isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass got a local field count of 0, so no observable is registered and nothing
        // can report a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
