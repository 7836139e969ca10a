/*
 * Concrete binding for the media preview layout. Its constructor has mapBindings collect the views
 * into an array and casts each slot into the base class fields. It holds no variables and observes
 * no fields, so its rebind cycle only sets and clears a dirty flag.
 */
package com.netease.gl.servicemedia.media.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.libmediabase.photoview.PhotoView;
import com.netease.gl.service.base.ui.imagepicker.view.ImageDragFrameLayout;
import com.netease.gl.servicemedia.media.R;

public class FragmentMediaPreviewLayoutBindingImpl extends FragmentMediaPreviewLayoutBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Set to -1 so every bit reads dirty before the first invalidateAll, which sets it to 1;
     * executeBindings clears it to 0, and hasPendingBindings reads it under the instance lock.
     */
    private long mDirtyFlags = -1;

    static {
        // Maps each view id to a slot in the array mapBindings fills; slot 0 is kept for the root
        // view. Adding a view needs a new entry here, a larger count in the constructor and a
        // matching cast.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.pv_preview, 1);
        sViewsWithIds.put(R.id.pv_preview_for_long_image, 2);
        sViewsWithIds.put(R.id.player_container, 3);
        sViewsWithIds.put(R.id.player_view, 4);
        sViewsWithIds.put(R.id.iv_play, 5);
        sViewsWithIds.put(R.id.progress_layout, 6);
        sViewsWithIds.put(R.id.time_current, 7);
        sViewsWithIds.put(R.id.media_progress, 8);
        sViewsWithIds.put(R.id.time, 9);
    }

    public FragmentMediaPreviewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentMediaPreviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot from the static block. For example, slot 5 is iv_play and
        // goes to ivPlay, and slot 0, the root, becomes flContent.
        super(bindingComponent, root, 0, (ImageDragFrameLayout) bindings[0], (ImageView) bindings[5], (SeekBar) bindings[8], (FrameLayout) bindings[3], (PlayerView) bindings[4], (LinearLayout) bindings[6], (PhotoView) bindings[1], (SubsamplingScaleImageView) bindings[2], (TextView) bindings[9], (TextView) bindings[7]);
        // Clears the root's own tag, then setRootTag ties root to this binding; invalidateAll runs
        // last, after every field is assigned.
        this.flContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = FragmentMediaPreviewLayoutBindingImpl.changeQuickRedirect;
        // When PatchProxy reports the call as handled, the flag is left unchanged and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing because this class has no variable fields; any id is answered with true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered and no change can dirty this
        // binding.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound to the views here; the dirty flag is cleared so hasPendingBindings
        // reports false afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
