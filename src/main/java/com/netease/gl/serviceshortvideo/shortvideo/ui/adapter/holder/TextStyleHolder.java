/*
 * Binds one text style row through data binding: it sets the icon and name, a mask on the first
 * row, a download badge for styles whose font file is missing, and the selected state read from
 * TextStyleAdapter. Download callbacks toggle the badge and progress ring directly on the bound
 * views.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.modulebase.databinding.ItemTextStyleBinding;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.download.VideoEditorDownloader;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.TextStyleEntity;
import com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.TextStyleAdapter;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;

import java.util.List;

public class TextStyleHolder extends BaseViewHolder<TextStyleEntity> {
    private ItemTextStyleBinding mBinding;

    /**
     * Uses item_text_style by default; the second constructor takes another layout id, which must
     * still bind to ItemTextStyleBinding.
     */
    public TextStyleHolder(ViewGroup parent) {
        this(parent, R.layout.item_text_style);
    }

    public TextStyleHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    public void downloadFail() {
        mBinding.ivDownload.setVisibility(View.VISIBLE);
        mBinding.progressLoading.setVisibility(View.GONE);
        mBinding.progressLoading.setProgress(0);
    }

    @Override
    public void findViews() {
        // Binding is created from the already inflated itemView; every other method reads
        // mBinding, so it must be set before any bind or download callback.
        mBinding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void onBindViewHolder(TextStyleEntity data, List<Object> payloads) {
        // A null entry leaves the row as it was last bound, as when getData returns null for an
        // out-of-range position.
        if (data == null) {
            return;
        }

        if (isFirstItem()) {
            mBinding.vMask.setVisibility(View.VISIBLE);
        } else {
            mBinding.vMask.setVisibility(View.GONE);
        }

        // Resource icons are scaled to 20dp; path icons use Integer.MIN_VALUE, Glide's marker for
        // the image's original size.
        if(data.iconRes != 0){
            Glide.with(context).asBitmap().load(data.iconRes).override(DisplayUtil.dip2px(context, 20f)).into(mBinding.ivTextStyle);
        } else {
            Glide.with(context).asBitmap().load(data.iconPath).override(Integer.MIN_VALUE).into(mBinding.ivTextStyle);
        }
        mBinding.tvTextStyleDsc.setText(data.name);
        // Entries without a TextStyle never show the badge; otherwise it follows whether the
        // style's font file is downloaded.
        if (data.getTextStyle() == null) {
            mBinding.ivDownload.setVisibility(View.GONE);
        } else {
            if (VideoEditor.getInstance().getVideoEditorDownloaderManager().getTextDownloader().isFileDownloaded(data.getTextStyle().text.fontFileName,
                    VideoEditorDownloader.DownloadType.TEXT)) {
                mBinding.ivDownload.setVisibility(View.GONE);
            } else {
                mBinding.ivDownload.setVisibility(View.VISIBLE);
            }
        }

        // Selection is read from the adapter at bind time, so a new selection only appears after a
        // rebind, which select triggers.
        if(mAdapter instanceof TextStyleAdapter){
            TextStyleAdapter adapter = ((TextStyleAdapter)mAdapter);
            int selectPosition = adapter.getSelectedPosition();
            mBinding.itemTextStyle.setSelected(selectPosition == getAdapterPosition());
        }
    }

    /**
     * Progress hides the badge and shows the ring; TextStyleAdapter passes values already scaled
     * by 100.
     */
    public void updateProgress(float p) {
        mBinding.ivDownload.setVisibility(View.GONE);
        mBinding.progressLoading.setVisibility(View.VISIBLE);
        mBinding.progressLoading.setProgress(p);
    }


    /**
     * Success hides both badge and ring; the ring's stored progress is left unchanged.
     */
    public void updateSuccess() {
        mBinding.ivDownload.setVisibility(View.GONE);
        mBinding.progressLoading.setVisibility(View.GONE);
    }
}
