/*
 * Lists downloadable text fonts and tracks their selection and download state. update loads the
 * font asset snapshot on an IO thread, local first and remote if the local one is empty, then on
 * the main thread adds each entry to the adapter and to the parallel data list. Holders register
 * by URL so the download callbacks updateProgress, updateSuccess and updateFail can reach the row
 * directly. downloadProgressMap keeps the latest fraction per URL until success or failure removes
 * it. Selection is a single index, current, changed through updateSelect or by font file name.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.holder.TextFontHolder;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextFontAdapter extends AdvancedAdapter {
    public static final int TYPE_ITEM = 1;
    // 表示当前所选中的item
    private int current = -1;
    private Map<String, Float> downloadProgressMap = new HashMap<>();
    /**
     * One holder per URL; a later registration for the same URL replaces the earlier one.
     */
    private Map<String, TextFontHolder> holderIndex = new HashMap<>();
    /**
     * Filled in update in the same order as the adapter items; updateSelectFont searches it by
     * file name.
     */
    private List<GlAssetEntity> data = new ArrayList<>();

    public TextFontAdapter() {
        setDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
                BaseViewHolder holder = null;
                // Only TYPE_ITEM gets a TextFontHolder; any other type leaves holder null.
                switch (type) {
                    case TYPE_ITEM:
                        holder = new TextFontHolder(LayoutInflater.from(
                                viewGroup.getContext()).inflate(R.layout.item_editor_text_font, viewGroup, false));
                        break;
                }
                return holder;
            }
        });
    }

    public void updateFail(String url) {
        downloadProgressMap.remove(url);
        if (holderIndex.get(url) != null) {
            holderIndex.get(url).downloadFail();
        }
    }

    // 注册url对应的视图对象, 动态更新进度时使用
    public void registerHolderUrl(String url, TextFontHolder holder) {
        holderIndex.put(url, holder);
    }

    public void updateProgress(String url, float newProgress) {
        downloadProgressMap.put(url, newProgress);
        if (holderIndex.get(url) != null) {
            // Progress arrives as a fraction and the holder gets a percentage, e.g. 0.42 becomes
            // 42.
            holderIndex.get(url).updateProgress(newProgress * 100);
        }
    }

    public void updateSuccess(String url) {
        downloadProgressMap.remove(url);
        if (holderIndex.get(url) != null) {
            holderIndex.get(url).updateSuccess();
        }
    }

    // 更新新选中的item, 取消上一个选中状态
    public void updateSelect(int position) {
        // Reselecting the current position does nothing; otherwise the old row, if any, and the
        // new row are redrawn with the new position as payload, e.g. moving from 2 to 5 notifies
        // rows 2 and 5.
        if (current != position) {
            if (current > -1) {
                notifyItemChanged(current, position);
            }
            notifyItemChanged(position, position);
            current = position;
        }
    }

    public void updateSelectFont(String font) {
        if (data == null || TextUtils.isEmpty(font)) {
            return;
        }
        int len = data.size();
        // Linear scan: the first entry whose file name equals font is selected, later duplicates
        // are ignored, and no match leaves the selection unchanged.
        for (int i = 0; i < len; i++) {
            GlAssetEntity item = data.get(i);
            if (item != null && item.getFileName() != null && item.getFileName().equals(font)) {
                updateSelect(i);
                break;
            }
        }
    }

    public void update() {
        clear();
        Rx2Creator.createObservable(() -> {
            Map<String, GlAssetEntity> assetInfos = Sdks.serviceAssetsSdk.font().getSnapshot().loadLocalSnapshot();
            // An empty local snapshot triggers the remote load; a non-empty local result is used
            // as is.
            if (assetInfos.size() == 0) {
                assetInfos = Sdks.serviceAssetsSdk.font().getSnapshot().loadRemoteSnapshot();
            }
            return assetInfos;
        }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(new DisposableObserver<Map<String, GlAssetEntity>>() {

                    @Override
                    public void onNext(@NonNull Map<String, GlAssetEntity> infoItems) {
                        if (infoItems.size() > 0) {
                            for (Map.Entry<String, GlAssetEntity> entry : infoItems.entrySet()) {
                                add(TYPE_ITEM, entry.getValue());
                                data.add(entry.getValue());
                            }
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
