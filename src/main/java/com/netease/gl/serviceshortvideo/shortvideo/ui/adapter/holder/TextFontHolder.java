/*
 * Binds one font asset row: loads its icon, marks the row's parent selected when a payload index
 * matches its position, and shows a download badge while the font file is not downloaded. It also
 * registers itself with a TextFontAdapter under the asset url. Download callbacks then switch
 * between the badge, the circular progress view, or neither, through downloadFail, updateProgress
 * and updateSuccess.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.widget.load.CircleProgressView;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.download.VideoEditorDownloader;
import com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.TextFontAdapter;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;

import java.util.List;

public class TextFontHolder extends BaseViewHolder<GlAssetEntity> {
    private ImageView ivFont; // 字体icon
    private CircleProgressView cpFont; // 字体下载进度
    private ImageView ivFontDownload; // 字体资源未下载
    /**
     * Selected position carried in through a bind payload; -1 means no row is selected.
     */
    private int selectIndex = -1; // 选中的素材位置

    public TextFontHolder(View itemView) {
        super(itemView);
    }

    /**
     * Failure brings the badge back and hides and resets the ring so a later attempt starts from
     * zero.
     */
    public void downloadFail() {
        ivFontDownload.setVisibility(View.VISIBLE);
        cpFont.setVisibility(View.GONE);
        cpFont.setProgress(0);
    }

    @Override
    public void findViews() {
        ivFont = (ImageView)itemView.findViewById(R.id.iv_font);
        cpFont = (CircleProgressView)itemView.findViewById(R.id.progress_loading);
        ivFontDownload = (ImageView)itemView.findViewById(R.id.iv_download);
    }

    @Override
    public void onBindViewHolder(GlAssetEntity data, List<Object> payloads) {
        GLImageLoader.build(ivFont).displayImage(data.getImage()).into(ivFont);
        // An Integer first payload sets the selected position; payload 3 selects the row at
        // position 3.
        if (payloads != null && payloads.size() > 0 && payloads.get(0) != null && payloads.get(0) instanceof Integer) {
            selectIndex = (int)payloads.get(0);
        } else if (payloads.size() == 0) {
            selectIndex = -1;
        }

        // 对点击item进行过滤
        if (getAdapterPosition() == selectIndex) {
            ((View)ivFont.getParent()).setSelected(true);
        } else {
            ((View)ivFont.getParent()).setSelected(false);
        }
        // 判断该资源是否已经下载
        if (VideoEditor.getInstance().getVideoEditorDownloaderManager().getTextDownloader().isFileDownloaded(data.getFileName(), VideoEditorDownloader.DownloadType.TEXT)) {
            // The badge is hidden when the downloader reports this file name as downloaded under
            // the TEXT type.
            ivFontDownload.setVisibility(View.GONE);
        } else {
            ivFontDownload.setVisibility(View.VISIBLE);
        }
        // Registering on every bind points the adapter's url entry at whichever holder currently
        // shows this asset.
        if (getAdapter() instanceof TextFontAdapter) {
            ((TextFontAdapter)getAdapter()).registerHolderUrl(data.getUrl(), this);
        }
    }

    /**
     * Progress replaces the badge with the ring; the value is passed on to CircleProgressView
     * unchanged.
     */
    public void updateProgress(float p) {
        ivFontDownload.setVisibility(View.GONE);
        cpFont.setVisibility(View.VISIBLE);
        cpFont.setProgress(p);
    }


    public void updateSuccess() {
        ivFontDownload.setVisibility(View.GONE);
        cpFont.setVisibility(View.GONE);
    }
}
