/*
 * Binds one honor medal into a list row and reports clicks on that row. setData loads the medal
 * icon into two image views, a default one and a selected one. It shows the selected background
 * and icon only when the row is selected, turns both icons grey when the medal is locked, and
 * shows the worn label only for an unlocked medal that is being worn. It also stores the row's
 * position and registers the holder as the row's click listener, so onClick hands that stored
 * position to the listener given at construction.
 */
package com.netease.gl.compfeed.circle.medal.adapter.viewholder;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemHonorDialogIconLayoutBinding;
import com.netease.gl.glbase.ui.list.OnItemClickListener;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;

import tracking.ViewClickTracker;

public class MedalDetailMedalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Passed to each PatchProxy.proxy call below; when the proxy reports isSupported, the method
     * returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private View itemView;
    /**
     * Starts at 0 and is replaced on each setData; onClick reports whatever value was stored last.
     */
    private int mCurrentDataPos;
    private OnItemClickListener onItemClickListener;


    public MedalDetailMedalViewHolder(@NonNull View itemView,OnItemClickListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.track(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17776, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener is accepted, and clicks are then ignored.
        if (onItemClickListener == null) {
            return;
        }
        onItemClickListener.onItemClick(itemView, mCurrentDataPos);
    }

    public void setData(HonorMedalInfo honorMedalInfo, int position, boolean isUnlock, boolean selected, boolean wearing) {
        if (PatchProxy.proxy(new Object[]{honorMedalInfo, new Integer(position), new Byte(isUnlock ? (byte) 1 : (byte) 0), new Byte(selected ? (byte) 1 : (byte) 0), new Byte(wearing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17775, new Class[]{HonorMedalInfo.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Gets the data binding for the row view so the icon, background and label views can be
        // set by field on each bind.
        ItemHonorDialogIconLayoutBinding byBind = DataBindingUtil.bind(itemView);
        // Both image views get the same icon URL and the same empty-honor drawable while loading
        // and on failure; the selected copy is hidden below unless the row is selected.
        GLImageLoader.build(itemView)
                .options().setLoadingPlaceHolder(
                    ContextCompat.getDrawable(itemView.getContext(),
                            R.drawable.ic_gl_honor_empty_white))
                .setErrorPlaceHolder(
                    ContextCompat.getDrawable(itemView.getContext(),
                            R.drawable.ic_gl_honor_empty_white))
                .setUseAnim(true)
                .load(honorMedalInfo.getIcon()).into(byBind.ivHonorIconSelected);
        GLImageLoader.build(itemView)
                .options()
                .setLoadingPlaceHolder(
                        ContextCompat.getDrawable(itemView.getContext(),
                                R.drawable.ic_gl_honor_empty_white))
                .setErrorPlaceHolder(
                        ContextCompat.getDrawable(itemView.getContext(),
                                R.drawable.ic_gl_honor_empty_white))
                .setUseAnim(true)
                .load(honorMedalInfo.getIcon()).into(byBind.ivHonorDefaultIcon);
        // Selection only toggles the highlight background and the selected icon; the default
        // icon's visibility is left as laid out.
        byBind.ivHonorSelectedBg.setVisibility(selected ? View.VISIBLE : View.GONE);
        byBind.ivHonorIconSelected.setVisibility(selected ? View.VISIBLE : View.GONE);

        mCurrentDataPos = position;
        // Filters are cleared on unlocked rows because a recycled view may still carry the grey
        // filter from a locked medal bound earlier.
        if (isUnlock) {
            byBind.ivHonorDefaultIcon.setColorFilter(null);
            byBind.ivHonorIconSelected.setColorFilter(null);
        } else {
            // Locked medals are shown in greyscale
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 maps each pixel to its grey level; one filter instance is shared by
            // both image views.
            cm.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            byBind.ivHonorDefaultIcon.setColorFilter(filter);
            byBind.ivHonorIconSelected.setColorFilter(filter);
        }
        // The label needs both flags; for example, wearing=true with isUnlock=false still hides
        // it.
        if (isUnlock && wearing) {
            byBind.tvWeared.setVisibility(View.VISIBLE);
        } else {
            byBind.tvWeared.setVisibility(View.GONE);
        }
        // The listener is set after mCurrentDataPos is updated, so a click reports the position
        // from this bind.
        itemView.setOnClickListener(this);
    }
}
