/*
 * Concrete binding for widget_beauty_container that maps nineteen views with ids, plus the root,
 * into the fields declared by WidgetBeautyContainerBinding. mapBindings fills an array by slot
 * from sViewsWithIds, and the private constructor casts each slot into the superclass parameter
 * for that view. The layout has no variables or observed fields, so the binding only tracks a
 * single dirty bit. invalidateAll sets that bit, hasPendingBindings reports it and executeBindings
 * clears it, all under the instance lock.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WidgetBeautyContainerBindingImpl extends WidgetBeautyContainerBinding{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, seekbar_blur_value maps to slot 5, and the constructor casts bindings[5] to
        // SeekBar and passes it as seekbarBlurValue.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.rl_beauty_types, 1);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.v_holder, 2);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.rcv_beauty_types, 3);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ll_seekbar, 4);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.seekbar_blur_value, 5);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.tv_seek_bar_value, 6);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.seekbar_bright_value, 7);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.tv_seek_bar_bright_value, 8);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.seekbar_red_value, 9);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.tv_seek_bar_red_value, 10);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ll_blur_item, 11);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.iv_blur_icon, 12);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.tv_blur_text, 13);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.v_blur_index, 14);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ll_face_shape_item, 15);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.iv_face_shape_icon, 16);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.tv_face_shape_text, 17);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.v_face_shape_index, 18);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.face_shape_container, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public WidgetBeautyContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: slot 0 for the root plus the nineteen ids numbered 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private WidgetBeautyContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; slot 19 comes first
        // because faceShapeContainer is the first parameter, and slot 2 comes last as vHolder.
        super(bindingComponent, root, 0
            , (com.netease.gl.serviceshortvideo.shortvideo.widget.FaceShapeContainer) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[2]
            );
        // The root is not in sViewsWithIds, so it has no public field and is kept here instead.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called only after every field is set, so the first rebind it requests sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result replaces this body, leaving mDirtyFlags and the rebind request
        // untouched.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120404, new Class[0], Void.TYPE).isSupported){
            return ;
        }
        synchronized(this) {
                // Bit 0 alone marks the whole layout as dirty; there are no variables that need
                // their own bits.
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
        // No variables are declared, so the switch has no cases and variableSet is returned as it
        // started.
        switch (variableId) {
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable field ever reaches this method.
        return false;
    }

        public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step, because no expressions are bound to
            // these views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
