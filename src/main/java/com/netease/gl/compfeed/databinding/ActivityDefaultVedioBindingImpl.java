/*
 * Concrete binding for activity_default_vedio that finds the layout's views and passes them to the
 * abstract parent. It declares no variables or expressions, so its binding work only clears a
 * dirty flag. The public constructor lets mapBindings fill an 8-slot array, using sViewsWithIds to
 * place each id'd view. The private constructor then casts those slots into the parent's fields.
 * mDirtyFlags is read and written under synchronized(this): invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;

public class ActivityDefaultVedioBindingImpl extends ActivityDefaultVedioBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Maps view ids to array slots 1 to 7; slot 0 holds the root ConstraintLayout, so the
        // array passed to mapBindings has size 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_video_player, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.iv_btn_full_screen, 3);
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.video_status, 5);
        sViewsWithIds.put(R.id.video_status_tip, 6);
        sViewsWithIds.put(R.id.media_deleted, 7);
    }

    public ActivityDefaultVedioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,sIncludes, sViewsWithIds));
    }

    private ActivityDefaultVedioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers must match sViewsWithIds. For example, R.id.back was put at 2, so
        // bindings[2] becomes the back field, and R.id.media_deleted at 7 becomes mediaDeleted.
        super(bindingComponent, root, 0, (ImageView) bindings[2] , (DefaultVideoReceiver) bindings[1] , (ImageView) bindings[3] , (ImageView) bindings[4] , (LinearLayout) bindings[7] , (ImageView) bindings[5] , (TextView) bindings[6] );
        // Set to all bits on before invalidateAll runs; invalidateAll then replaces it with 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag(root) stores this binding on the root view.
        this.mboundView0.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28012, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, executing bindings only marks the binding clean, so
            // hasPendingBindings returns false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
