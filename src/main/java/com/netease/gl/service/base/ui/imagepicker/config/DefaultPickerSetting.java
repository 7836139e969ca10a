/*
 * Holds one picker session's selected media in an ordered list and answers queries about it: an
 * item's index, whether it is selected, the total file size, whether a video is present and
 * whether the limit from the picker option has been reached. Entries may be null, so the counts,
 * the size sum and the video check all skip null entries. Adding and removing post a
 * SelectedMediaUpdateEvent on the event bus, but clearing posts none.
 */
package com.netease.gl.service.base.ui.imagepicker.config;

import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.ui.imagepicker.event.SelectedMediaUpdateEvent;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.xcrash.Util;

import java.util.ArrayList;

public class DefaultPickerSetting extends PickerSetting {
    /**
     * The list keeps selection order, so an entry's position here is what getSelectedIndex
     * reports. getSelectedList hands out this same list, so any change a caller makes to it
     * changes the selection.
     */
    private final ArrayList<YixinMedia> mSelectedMedias = new ArrayList<>();

    public DefaultPickerSetting(ConfigType configType, ImagePickerOption option, int userData) {
        super(configType, option, userData);
    }

    @Override
    public String getSelectErrorTip(YixinMedia mediaItem) {
        // The limit check runs first. With a max of 9 and 9 non-null entries, the count tip is
        // returned even for a video in image-only mode.
        if (getNotNullSelectedCount() >= mPickerOption.getSelectMax()) {
            return Util.d("") + mPickerOption.getSelectMax() + Util.d("");
        } else {
            // This case is reached only while below the limit, and it rejects a video when the
            // option allows images only.
            if (mPickerOption.imageOnly() && mediaItem != null && YixinMediaHelper.isVideo(mediaItem)) {
                return Util.d("");
            }
        }
        // The empty result means neither rule blocks the item.
        return "";
    }

    @Override
    public int getSelectedIndex(YixinMedia mediaItem) {
        if (mediaItem == null) {
            return -1;
        }
        return mSelectedMedias.indexOf(mediaItem);
    }

    @Override
    public boolean isSelected(YixinMedia entrance) {
        return entrance != null && mSelectedMedias.contains(entrance);
    }

    @Override
    public ArrayList<YixinMedia> getSelectedList() {
        return mSelectedMedias;
    }

    @Override
    public void removeSelectedMediaItem(YixinMedia entrance, int position) {
        if (position >= 0) {
            // With a position given, only the entry at that index is removed, and only if it is
            // the very same object. A different object there removes nothing.
            if (CollectionUtil.hasCapacity(mSelectedMedias, position + 1) && mSelectedMedias.get(position) == entrance) {
                mSelectedMedias.remove(position);
            }
        } else {
            // A negative position removes the first entry equal to the item.
            mSelectedMedias.remove(entrance);
        }
        // Selection changed event post here.
        EventbusUtil.post(new SelectedMediaUpdateEvent(getConfigType(), entrance, position, false));
    }

    @Override
    public void addSelectedMediaItem(YixinMedia mediaItem) {
        if (mediaItem == null) {
            return;
        }
        addOrReplaceNull(mSelectedMedias, mediaItem);
        // Selection changed event post here.
        if (mPickerOption != null && mPickerOption.isMultiMode()) {
            EventbusUtil.post(new SelectedMediaUpdateEvent(getConfigType(), mediaItem));
        }
    }

    @Override
    public void clearSelectedMedias() {
        mSelectedMedias.clear();
    }

    @Override
    public long getSelectedMediaFileSize() {
        long size = 0;
        for (YixinMedia mediaItem : mSelectedMedias) {
            if (mediaItem != null) {
                size += mediaItem.getSize();
            }
        }
        return size;
    }

    @Override
    public boolean hasSelectedVideo() {
        boolean hasVideo = false;
        if (mSelectedMedias != null) {
            for (YixinMedia mediaItem : mSelectedMedias) {
                if (mediaItem != null && YixinMediaHelper.isVideo(mediaItem)) {
                    hasVideo = true;
                    // The loop stops at the first video found.
                    break;
                }
            }
        }
        return hasVideo;
    }

    @Override
    public boolean isMatchMaxSelectCount() {
        // Only non-null entries count. For example, with a max of 3 and the list [a, null, b], the
        // result is still false.
        if (getNotNullSelectedCount() >= mPickerOption.getSelectMax()) {
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        // Clearing through this path posts no update event.
        clearSelectedMedias();
    }

    private int getNotNullSelectedCount() {
        int currentSelectCount = 0;
        for (YixinMedia mediaItem : mSelectedMedias) {
            if (mediaItem != null) {
                currentSelectCount++;
            }
        }
        return currentSelectCount;
    }
}
