/*
 * A process-wide registry that maps an integer userData key to its picker setting. Register
 * creates a DefaultPickerSetting for the key, and unregister clears that setting and drops it.
 * InstanceHolder builds the single instance on the first call to get.
 */
package com.netease.gl.service.base.ui.imagepicker.config;

import androidx.annotation.Nullable;

import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;

import java.util.HashMap;

public class PickerConfigManager {
    private final HashMap<Integer, PickerSetting> mPickerSettingMap = new HashMap<>();
    private final HashMap<PickerSetting.ConfigType, PickerSetting> mDetachPickerSettingMap = new HashMap<>();

    public static PickerConfigManager get() {
        return InstanceHolder.instance;
    }

    /**
     * Returns null when no setting has been registered for this key, or after the key has been
     * unregistered.
     */
    @Nullable
    PickerSetting acquireSetting(int userData) {
        PickerSetting ret = mPickerSettingMap.get(userData);
        return ret;
    }

    public void register(PickerSetting.ConfigType configType, ImagePickerOption option, int userData) {
        PickerSetting ret = mPickerSettingMap.get(userData);
        // A second register with the same key keeps the first setting, so the new config type and
        // option are ignored.
        if (ret == null) {
            ret = new DefaultPickerSetting(configType, option, userData);
            mPickerSettingMap.put(userData, ret);
        }
    }

    public void unregister(PickerSetting.ConfigType configType, int userData) {
        PickerSetting ret = mPickerSettingMap.get(userData);
        if (ret != null) {
            // A caller still holding the old setting sees an empty selection afterwards.
            ret.clear();
            mPickerSettingMap.remove(userData);
        }
    }

    private PickerConfigManager() {

    }

    public static final class InstanceHolder {
        static final PickerConfigManager instance = new PickerConfigManager();

        private InstanceHolder() {
        }
    }
}
