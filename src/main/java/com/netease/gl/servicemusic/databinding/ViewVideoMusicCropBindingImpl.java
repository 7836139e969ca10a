/*
 * Concrete binding for view_video_music_crop. It finds nine views by id through mapBindings, casts
 * them into the superclass fields and keeps a dirty flag. No expressions are bound, so marking the
 * binding dirty and rebinding only set and clear that flag.
 */
package com.netease.gl.servicemusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicemusic.R;
import com.netease.gl.servicemusic.view.VoiceLineView;

public class ViewVideoMusicCropBindingImpl extends ViewVideoMusicCropBinding  {public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a bindings slot from 1 to 9, and slot 0 holds the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.music_time_start_tv, 1);
        sViewsWithIds.put(R.id.music_time_end_tv, 2);
        sViewsWithIds.put(R.id.voice_line, 3);
        sViewsWithIds.put(R.id.drag_to_crop_tv, 4);
        sViewsWithIds.put(R.id.crop_tv, 5);
        sViewsWithIds.put(R.id.music_crop_cancel, 6);
        sViewsWithIds.put(R.id.music_crop_done, 7);
        sViewsWithIds.put(R.id.group, 8);
        sViewsWithIds.put(R.id.loading_widget, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ViewVideoMusicCropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewVideoMusicCropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order. For example, slot 5
        // (crop_tv) goes first as cropTv and slot 3 (voice_line) goes last as voiceLine.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (Group) bindings[8]
            , (ListItemLoadWidget) bindings[9]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (VoiceLineView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a single dirty bit set and requests a rebind, so executeBindings runs once that
        // rebind is processed.
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        // Robust hot-patch dispatch
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116744, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // Only bit 0x1 is used, and it is written under the instance lock that
                // executeBindings also takes.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, when the flag starts as all ones, until executeBindings
            // resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id as set while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
