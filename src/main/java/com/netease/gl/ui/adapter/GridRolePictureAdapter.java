/*
 * Shows role album pictures in a three-column grid of square cells, whose check boxes mirror a
 * shared selection held by the RolePictureManagementer singleton. The adapter's single delegate
 * inflates a PictureViewHolder for every position. Each holder sizes its cell from the screen
 * width once, then on every bind reads the manage and share modes and the selection to show, hide
 * and set its check box. Taps on the cell or on the box flow through onCheckedChanged into
 * selectPicture or unSelectPicture, while bind-time updates go through setCheckedWithoutCallback
 * so they never write back to the selection.
 */
package com.netease.gl.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.databinding.ItemRoleAlbumPictureBinding;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;
import com.netease.gl.ui.helper.RolePictureManagementer;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter whose rows are all one kind of cell; which cells are checked is not stored here but
 * read from RolePictureManagementer on each bind.
 */
public class GridRolePictureAdapter extends BaseAdapter<RoleGamePicture> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept only so the delegate can get a LayoutInflater when it creates holders.
     */
    private Context mContext;

    public GridRolePictureAdapter(Context context, List<RoleGamePicture> datas) {
        super(datas);
        mContext = context;
        // Single view type: getItemViewType returns 0 for every item, so every holder is a
        // PictureViewHolder.
        setDelegate(new BaseDelegate<RoleGamePicture>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getItemViewType(RoleGamePicture entity, int position) {
                return 0;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each method first asks PatchProxy whether a replacement body is registered under
                // its numeric id; when the result is supported, that result is returned and the
                // code below is skipped.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 133472, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }
                return PictureViewHolder.create(mContext, parent);
            }
        });
    }

    /**
     * Replaces the shown pictures and redraws the whole grid; a null or empty argument leaves the
     * grid empty rather than keeping old items.
     */
    public void setData(List<RoleGamePicture> datas){
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 133471, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The inherited list may not exist yet, so it is created on demand before clear() is
        // called on it.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        if (datas != null && datas.size()>0){
            dataList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * One square cell with an image and a check box; it is both the box's change listener and the
     * cell's click listener.
     */
    public static class PictureViewHolder extends BaseViewHolder<RoleGamePicture> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ItemRoleAlbumPictureBinding binding;

        /**
         * The entity from the latest bind, needed later by onCheckedChanged to know which picture
         * to select or unselect; it is null until the first bind.
         */
        private RoleGamePicture picture;

        public PictureViewHolder(ItemRoleAlbumPictureBinding binding){
            super(binding.getRoot());
            this.binding=binding;
        }

        public static PictureViewHolder create(Context context, ViewGroup parent){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent}, null, changeQuickRedirect, true, 133474, new Class[]{Context.class, ViewGroup.class}, PictureViewHolder.class);
            if (result.isSupported){
                return (PictureViewHolder) result.result;
            }
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            ItemRoleAlbumPictureBinding itemRoleAlbumPictureBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_role_album_picture, parent, false);
            return new PictureViewHolder(itemRoleAlbumPictureBinding);
        }

        @Override
        public void findViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133475, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The cell is forced square from the screen width rather than from the layout file,
            // and only when the root view already has layout params.
            ViewGroup.LayoutParams lp = binding.rlRootView.getLayoutParams();
            if (lp != null) {
                int horizontalSpace = ScreenUtil.dip2px(15f) * 2;
                int itemSpace = ScreenUtil.dip2px(4f) * 2;
                // Screen width minus two 15dp side margins and two 4dp gaps, split three ways; at
                // density 3 on a 1080px screen: (1080 - 90 - 24) / 3 = 322px per side.
                int width = (int) ((ScreenUtil.screenWidth - horizontalSpace - itemSpace) / 3f);
                lp.width = width;
                lp.height = width;
                binding.rlRootView.setLayoutParams(lp);
            }
            // Listeners are set once here, not per bind, because they read the current picture
            // field rather than a captured entity.
            binding.cbCheck.setOnCheckedChangeListener(this);
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onBindViewHolder(RoleGamePicture entity, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{entity, payloads}, this, changeQuickRedirect, false, 133476, new Class[]{RoleGamePicture.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            picture = entity;
            // A null entity or null URL both end up as an empty string, so the image loader is
            // never handed null.
            String url = "";
            if (entity != null) {
                url = entity.getUrl();
            }
            if (url == null) {
                url = "";
            }
            // The box is shown in either manage or share mode and hidden otherwise; hiding it does
            // not clear its checked state.
            boolean isManaged = RolePictureManagementer.getInstance().isManageMode();
            boolean isSharePicture = RolePictureManagementer.getInstance().isShareMode();
            binding.cbCheck.setVisibility((isManaged || isSharePicture) ? View.VISIBLE : View.GONE);
            // Without the silent setter, rebinding a recycled cell would fire onCheckedChanged and
            // select or unselect the new picture just because the old cell's box differed.
            setCheckedWithoutCallback(RolePictureManagementer.getInstance().isSelected(entity));
            GLImageLoader.build(binding.imageIcon)
                    .displayRoundImage(url, 6, false).into(binding.imageIcon);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Click tracking runs before the PatchProxy check, so it is recorded even when the
            // body is replaced.
            ViewClickTracker.track(buttonView);
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133477, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Guards a box change arriving before any bind has set picture.
            if (picture == null) {
                return;
            }
            if (isChecked) {
                // The share-limit check applies whenever the box becomes checked, in either mode;
                // at the limit the box is unchecked again silently and nothing is selected.
                if (RolePictureManagementer.getInstance().isSharePictureReachMaxSize()) {
                    setCheckedWithoutCallback(false);
                } else {
                    RolePictureManagementer.getInstance().selectPicture(picture);
                }
            } else {
                RolePictureManagementer.getInstance().unSelectPicture(picture);
            }
        }

        /**
         * Changes the box without notifying this holder, by detaching the listener for the
         * duration of setChecked and reattaching it after.
         */
        private void setCheckedWithoutCallback(boolean checked) {
            if (PatchProxy.proxy(new Object[]{new Byte(checked?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 133478, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            binding.cbCheck.setOnCheckedChangeListener(null);
            binding.cbCheck.setChecked(checked);
            binding.cbCheck.setOnCheckedChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            ViewClickTracker.track(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 133479, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // A cell tap toggles the box only in manage or share mode; in any other mode the tap
            // does nothing beyond tracking.
            if (RolePictureManagementer.getInstance().isManageMode()) {
                switchCheckedState();
            }  else if (RolePictureManagementer.getInstance().isShareMode()) {
                switchCheckedState();
            }
        }

        private void switchCheckedState() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133480, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Unlike setCheckedWithoutCallback, the listener stays attached here, so the toggle
            // reaches onCheckedChanged and updates the shared selection.
            binding.cbCheck.setChecked(!binding.cbCheck.isChecked());
        }

    }
}
