/*
 * Keeps the picker's current selection for one configuration type in a list and answers questions
 * about it: membership, index, total file size, whether any video is picked and whether the limit
 * from mPickerOption is reached. The list may hold null slots, so every count, size and video
 * check skips nulls, and the limit compares only non-null entries with getSelectMax. Adding and
 * removing items post a SelectedMediaUpdateEvent through EventbusUtil so other parts can refresh,
 * while clearing posts nothing. Each method first asks PatchProxy whether a patch handles the call
 * and, if so, returns the patch's result instead of running its own body.
 */
package com.netease.gl.servicemedia.media.imagepicker.config;

import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.media.imagepicker.event.SelectedMediaUpdateEvent;
import com.netease.xcrash.Util;

import java.util.ArrayList;

/**
 * 简单默认实现
 */
public class DefaultPickerSetting extends PickerSetting {
    /**
     * Passed to every PatchProxy.proxy call in this class; when a patch reports the call as
     * supported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selection in pick order, possibly with null slots; getSelectedList hands out this same list,
     * so callers see and can change the live selection.
     */
    private final ArrayList<YixinMedia> mSelectedMedias = new ArrayList<>();

    /**
     * Package-private, so instances are made inside this package, for example by
     * PickerConfigManager.register.
     */
    DefaultPickerSetting(ConfigType configType, ImagePickerOption option, int pageHashId) {
        super(configType, option, pageHashId);
    }

    @Override
    public void addSelectedMediaItem(YixinMedia item) {
        // A null item is ignored: nothing is added and no event is posted.
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 103916, new Class[]{YixinMedia.class}, Void.TYPE).isSupported || item == null) {
            return;
        }
        addOrReplaceNull(mSelectedMedias, item);
        // Posted after the list changes, so subscribers that read the selection already see the
        // new item.
        EventbusUtil.post(new SelectedMediaUpdateEvent(getConfigType(), item));
    }

    @Override
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only empties the selection; PickerConfigManager.unregister calls this before it drops
        // the setting.
        clearSelectedMedias();
    }

    @Override
    public void clearSelectedMedias() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103921, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike adding or removing, no update event is posted here.
        mSelectedMedias.clear();
    }

    @Override
    public String getSelectErrorTip(YixinMedia item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 103918, new Class[]{YixinMedia.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The limit check comes first: with a max of 9 and 9 non-null items, the count tip is
        // returned even for a video in image-only mode.
        if (getNotNullSelectedCount() >= mPickerOption.getSelectMax()) {
            return Util.d("") + mPickerOption.getSelectMax() + Util.d("");
        }

        // Reached only below the limit; a video item in image-only mode gets its own tip.
        if (mPickerOption.imageOnly() && item != null && YixinMediaHelper.isVideo(item)) {
            return Util.d("");
        }
        // An empty string means the item may be selected.
        return "";
    }

    @Override
    public int getSelectedIndex(YixinMedia item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 103915, new Class[]{YixinMedia.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Uses the list's indexOf, so matching follows YixinMedia.equals; -1 for a null item or
        // one not in the list.
        return item == null ? -1 : mSelectedMedias.indexOf(item);
    }

    @Override
    public ArrayList<YixinMedia> getSelectedList() {
        return mSelectedMedias;
    }

    @Override
    public long getSelectedMediaFileSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103920, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        long size = 0;
        // Sums getSize of each non-null item; an empty selection yields 0.
        for (YixinMedia item : mSelectedMedias) {
            if (item != null) {
                size += item.getSize();
            }
        }
        return size;
    }

    @Override
    public boolean hasSelectedVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103919, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (mSelectedMedias != null) {
            for (YixinMedia item : mSelectedMedias) {
                // Returns on the first video found; false when the list is empty or holds only
                // null slots.
                if (item != null && YixinMediaHelper.isVideo(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts real entries only, so a list of [a, null, b] counts 2; the limit checks depend on
     * this rather than on the list size.
     */
    private int getNotNullSelectedCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103923, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int count = 0;
        for (YixinMedia item : mSelectedMedias) {
            if (item != null) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean isMatchMaxSelectCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103914, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True once the non-null count reaches the max; with a max of 0 this is true even for an
        // empty selection.
        return getNotNullSelectedCount() >= mPickerOption.getSelectMax();
    }

    @Override
    public boolean isSelected(YixinMedia item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 103913, new Class[]{YixinMedia.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Null never counts as selected, even when the list holds null slots.
        return item != null && mSelectedMedias.contains(item);
    }


    @Override
    public void removeSelectedMediaItem(YixinMedia item, int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 103917, new Class[]{YixinMedia.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-negative position is checked with hasCapacity(position + 1) before get, and the
        // slot is removed only if it holds this very instance (==, not equals).
        if (position >= 0) {
            if (CollectionUtil.hasCapacity(mSelectedMedias, position + 1) && mSelectedMedias.get(position) == item) {
                mSelectedMedias.remove(position);
            }
        } else {
            // A negative position falls back to removing the first item equal to this one.
            mSelectedMedias.remove(item);
        }
        // The event carries the item, the position and a false flag, and is posted whether or not
        // anything was removed.
        EventbusUtil.post(new SelectedMediaUpdateEvent(getConfigType(), item, position, false));
    }
}
