package com.netease.gl.service.base.ui.imagepicker.config;

import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of one media picker (its option and the medias selected), kept by PickerConfigManager under the
 * picker's id (userData) while the picker's pages are open.
 */
public abstract class PickerSetting {

    /** What a picker picks. */
    public enum ConfigType {
        Empty, Image, Video
    }

    protected final ConfigType mConfigType;
    protected final ImagePickerOption mPickerOption;
    protected final int mUserData;

    protected PickerSetting(ConfigType configType, ImagePickerOption option, int userData) {
        this.mConfigType = configType;
        this.mPickerOption = option;
        this.mUserData = userData;
    }

    /** The setting a picker has registered under its id; null once it has unregistered. */
    public static PickerSetting of(int userData) {
        return PickerConfigManager.get().acquireSetting(userData);
    }

    /** Puts the media in the first empty (null) slot of the list, else at its end. */
    public static void addOrReplaceNull(List<YixinMedia> list, YixinMedia media) {
        int index = list.indexOf(null);
        if (index >= 0) {
            list.set(index, media);
        } else {
            list.add(media);
        }
    }

    public ConfigType getConfigType() {
        return mConfigType;
    }

    public ImagePickerOption getPickerOption() {
        return mPickerOption;
    }

    public int getUserData() {
        return mUserData;
    }

    /** Why the media can't be selected now; "" when it can. */
    public abstract String getSelectErrorTip(YixinMedia mediaItem);

    public abstract int getSelectedIndex(YixinMedia mediaItem);

    public abstract boolean isSelected(YixinMedia mediaItem);

    public abstract ArrayList<YixinMedia> getSelectedList();

    public abstract void removeSelectedMediaItem(YixinMedia mediaItem, int position);

    public abstract void addSelectedMediaItem(YixinMedia mediaItem);

    public abstract void clearSelectedMedias();

    public abstract long getSelectedMediaFileSize();

    public abstract boolean hasSelectedVideo();

    public abstract boolean isMatchMaxSelectCount();

    public abstract void clear();
}
