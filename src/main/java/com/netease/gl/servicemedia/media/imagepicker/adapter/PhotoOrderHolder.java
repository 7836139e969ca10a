/*
 * Binds one image path into a row of the photo order list, loading it as a rounded thumbnail and
 * showing a mask only on the last row. The delete button asks the owning PhotoOrderAdapter to
 * remove the row, but only while more than two entries remain. Otherwise it shows a toast instead.
 * Position and adapter are read when the button is clicked, not when the row is bound.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicemedia.media.R;

import java.util.List;

public class PhotoOrderHolder extends BaseViewHolder<String> {

    private ImageView deleteIv;
    private ImageView photoIv;
    private View maskV;

    public PhotoOrderHolder(ViewGroup parent) {
        this(parent, R.layout.item_photo_movie_order);
    }

    public PhotoOrderHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void findViews() {
        maskV = itemView.findViewById(R.id.v_mask);
        photoIv = (ImageView) itemView.findViewById(R.id.iv_photo);
        deleteIv = (ImageView) itemView.findViewById(R.id.ic_order_delete);
    }

    @Override
    public void onBindViewHolder(String str, List<Object> payload) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The listener is replaced on every bind and reads the position at click time, so a
        // recycled or moved row deletes its current slot; -1 is RecyclerView's NO_POSITION for a
        // holder no longer in the list.
        deleteIv.setOnClickListener(v -> {
            if (getAdapterPosition() == -1) {
                return;
            }
            if (mAdapter instanceof PhotoOrderAdapter) {
                PhotoOrderAdapter adapter = (PhotoOrderAdapter) mAdapter;
                // With 3 entries a delete leaves 2; with 2 entries the toast is shown, so the list
                // never drops below two through this button.
                if (adapter.getData().size() > 2) {
                    adapter.deleteData(getAdapterPosition());
                } else {
                    ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.servicemedia_photo_order_holder_there_must_be_at_least_two_photos_to_produce_film_));
                }
            }
        });
        // The 3dp corner radius is converted to pixels for the current screen density.
        GLImageLoader.build(photoIv).displayAlbum().asRound(DisplayUtil.dip2px(context, 3.0F)).load(str).into(photoIv);
        // Both branches set the visibility because a recycled holder keeps whatever its previous
        // bind left.
        if (isLastItem()) {
            maskV.setVisibility(View.VISIBLE);
        } else {
            maskV.setVisibility(View.GONE);
        }
    }
}
