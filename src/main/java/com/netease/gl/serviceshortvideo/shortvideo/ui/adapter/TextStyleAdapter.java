/*
 * Backs the text style picker list with two fixed entries, further styles read from unpacked asset
 * folders, and one selected position. parseTextStyle runs the asset download and folder scan on an
 * io thread. It adds one entry per folder whose config parses, sorts the list by priority, then
 * refreshes on the main thread. Holders registered through registerHolderUrl receive download
 * progress, success and failure for their url. downloadProgressMap keeps the last progress per url
 * in the meantime.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.TextStyleEntity;
import com.netease.gl.serviceshortvideo.shortvideo.ui.adapter.holder.TextStyleHolder;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText.TextStyle;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TextStyleAdapter extends BaseAdapter<TextStyleEntity> {
    /**
     * Index into dataList of the chosen entry; it starts at 0, and select stores any value without
     * a range check.
     */
    private int selectedPosition = 0;
    /**
     * Last reported progress per download url; the entry is removed once that url succeeds or
     * fails.
     */
    private Map<String, Float> downloadProgressMap = new HashMap<>();

    public TextStyleAdapter(OnItemClickListener clickListener) {
        super(new ArrayList<>(), clickListener);
        this.setDelegate(new TextStyleDelegate());
        initData();
    }

    /**
     * Resets the list to the two built-in entries, EMPTY then NORMAL; parsed styles are appended
     * later and the whole list is then re-sorted.
     */
    private void initData() {
        dataList.clear();
        dataList.add(TextStyleEntity.EMPTY);
        dataList.add(TextStyleEntity.NORMAL);
        notifyDataSetChanged();
    }

    @Override
    public TextStyleEntity getData(int position) {
        // Returns null instead of throwing for a null list or an index outside 0..size-1; with 2
        // entries, position 2 or -1 gives null, and so does getSelected.
        return dataList != null && position < dataList.size() && position >= 0 ? dataList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return (dataList == null) ? 0 : dataList.size();
    }

    public TextStyleEntity getSelected() {
        return getData(getSelectedPosition());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @SuppressLint("CheckResult")
    public void parseTextStyle() {
        Rx2Creator.createObservable(() -> {
            /*
                特效文字需要先下载素材
             */
            Sdks.serviceAssetsSdk.textStyle().download(null);
            try {
                // Each child of the unzip folder is taken as one style; folders without the config
                // file are skipped, and a config that parses to null adds nothing.
                File[] files = new File(Sdks.serviceAssetsSdk.textStyle().getUnZipFolderPath()).listFiles();
                for (File file : files) {
                    File configJson = new File(file, Util.d(""));
                    if (configJson.exists()) {
                        TextStyle textStyle = JsonUtil.fromJson(Sdks.serviceMediaSdk.mediaFileUtils().readJsonFromFile(configJson), TextStyle.class);
                        if (textStyle != null) {
                            textStyle.setResourcePath(file.getPath() + Util.d(""));
                            dataList.add(new TextStyleEntity(textStyle));
                        }
                    }
                }
                // Sorting runs after every entry is added, so the built-in entries are ordered by
                // the same priority comparator as the parsed ones.
                Collections.sort(dataList, TextStyleEntity.priorityComparator);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return Boolean.TRUE;
        }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(aBoolean -> notifyDataSetChanged(), Throwable::printStackTrace);

    }

    /**
     * Maps a download url to the holder last registered for it; a later registration for the same
     * url replaces the earlier one.
     */
    private Map<String, TextStyleHolder> holderIndex = new HashMap<>();

    public void registerHolderUrl(String url, TextStyleHolder holder) {
        holderIndex.put(url, holder);
    }

    /**
     * Rebinds every row so both the old and the new selected items redraw their selected state.
     */
    public void select(int i) {
        selectedPosition = i;
        notifyDataSetChanged();
    }

    /**
     * Progress for the url is dropped first; the holder is told only if one is registered,
     * otherwise the failure is not shown.
     */
    public void updateFail(String url) {
        downloadProgressMap.remove(url);
        if (holderIndex.get(url) != null) {
            holderIndex.get(url).downloadFail();
        }
    }

    /**
     * The holder gets progress scaled by 100, so 0.35 reaches it as 35.
     */
    public void updateProgress(String url, float progress) {
        LogUtil.d(Util.d(""), progress + "");
        downloadProgressMap.put(url, progress);
        if (holderIndex.get(url) != null) {
            holderIndex.get(url).updateProgress(progress * 100);
        }
    }

    public void updateSuccess(String url) {
        downloadProgressMap.remove(url);
        if (holderIndex.get(url) != null) {
            holderIndex.get(url).updateSuccess();
        }
    }

    /**
     * Single view type: every item is bound by a TextStyleHolder inflated from its default layout.
     */
    public static final class TextStyleDelegate extends BaseDelegate {
        public static final int VIEW_TYPE_ITEM = 1;

        @Override
        public int getItemViewType(Object item, int position) {
            return VIEW_TYPE_ITEM;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TextStyleHolder(parent);
        }
    }
}
