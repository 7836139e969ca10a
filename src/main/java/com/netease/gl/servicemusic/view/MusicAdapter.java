/*
 * Feeds a list of MusicEntity items to the shared BaseAdapter, which keeps them in dataList.
 * setData replaces the list, appendData extends it, and selectMusicEntityData marks one entity as
 * chosen. Each change ends with notifyDataSetChanged so bound views refresh. getData returns the
 * live list, so edits made through it change what the adapter shows.
 */
package com.netease.gl.servicemusic.view;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicemusic.bean.MusicEntity;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends BaseAdapter<MusicEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    public MusicAdapter(List<MusicEntity> list, Context context, OnItemClickListener onItemClickListener) {
        super(list, onItemClickListener);
        this.mContext = context;
    }

    public void appendData(List<MusicEntity> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 116975, new Class[]{List.class}, Void.TYPE).isSupported && !CollectionUtil.isEmpty(this.dataList)) {
            this.dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<MusicEntity> getData() {
        return this.dataList;
    }

    /**
     * Replaces every item matching the given entity with that instance, which keeps its own
     * status, and sets status 5 on all other items. For example, [A, B, C] with B' matching B
     * becomes [A, B', C], with A and C at status 5. A null entity changes nothing.
     */
    public void selectMusicEntityData(MusicEntity musicEntity) {
        if (!PatchProxy.proxy(new Object[]{musicEntity}, this, changeQuickRedirect, false, 116976, new Class[]{MusicEntity.class}, Void.TYPE).isSupported && musicEntity != null) {
            int i = 0;
            while (i < this.dataList.size()) {
                MusicEntity item = this.dataList.get(i);
                if (item.isSame(musicEntity)) {
                    this.dataList.set(i, musicEntity);
                } else {
                    item.setStatus(5);
                }
                i++;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the caller's own list when it is non-null. A null list becomes a new empty list, so
     * this method never leaves dataList null.
     */
    public void setData(List<MusicEntity> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 116974, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.dataList = list;
            List<MusicEntity> safeList = this.dataList;
            if (list == null) {
                safeList = new ArrayList<>();
            }
            this.dataList = safeList;
            notifyDataSetChanged();
        }
    }
}
