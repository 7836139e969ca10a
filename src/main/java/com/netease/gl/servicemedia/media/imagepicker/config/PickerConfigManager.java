/*
 * Keeps one process-wide registry that maps each picker configuration type to the
 * DefaultPickerSetting of the page now using it, told apart by a page hash id. When another page
 * registers the same type, the earlier setting moves to a detached map instead of being dropped,
 * so each page can later unregister its own setting by hash. register must run before
 * acquireSetting returns anything for a type, and unregister clears and removes whichever map
 * holds the matching page.
 */
package com.netease.gl.servicemedia.media.imagepicker.config;

import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;

import java.util.HashMap;

public class PickerConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Active setting per type; this is what acquireSetting returns.
     */
    private final HashMap<PickerSetting.ConfigType, PickerSetting> mPickerSettingMap = new HashMap<>();
    /**
     * Settings displaced by a newer page of the same type; one slot per type, so a third page of
     * that type overwrites the one kept here.
     */
    private final HashMap<PickerSetting.ConfigType, PickerSetting> mDetachPickerSettingMap = new HashMap<>();

    private PickerConfigManager() {
    }

    /**
     * The holder class is initialised on first use, so the single instance is created lazily and
     * once.
     */
    public static PickerConfigManager get() {
        return InstanceHolder.instance;
    }

    @Nullable
    PickerSetting acquireSetting(PickerSetting.ConfigType configType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{configType}, this, changeQuickRedirect, false, 103926, new Class[]{PickerSetting.ConfigType.class}, PickerSetting.class);
        if (result.isSupported) {
            return (PickerSetting) result.result;
        }
        // Null when no page has registered this type or its page has unregistered.
        return mPickerSettingMap.get(configType);
    }


    public void register(PickerSetting.ConfigType configType, ImagePickerOption option, int pageHash) {
        if (PatchProxy.proxy(new Object[]{configType, option, new Integer(pageHash)}, this, changeQuickRedirect, false, 103924, new Class[]{PickerSetting.ConfigType.class, ImagePickerOption.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PickerSetting setting = mPickerSettingMap.get(configType);
        // A repeat registration from the same page keeps the existing setting and its selection;
        // the new option is not applied.
        if (setting != null && setting.getPageHashId() == pageHash) {
            return;
        }
        if (setting != null) {
            // Keep the displaced setting so its page can still unregister it by hash.
            mDetachPickerSettingMap.put(configType, setting);
        }
        setting = new DefaultPickerSetting(configType, option, pageHash);
        mPickerSettingMap.put(configType, setting);
    }

    public void unregister(PickerSetting.ConfigType configType, int pageHashId) {
        if (PatchProxy.proxy(new Object[]{configType, new Integer(pageHashId)}, this, changeQuickRedirect, false, 103925, new Class[]{PickerSetting.ConfigType.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The active map is checked first and the detached map only when the hash differs; a hash
        // that matches neither leaves both maps unchanged, and removing the active setting does
        // not bring a detached one back.
        PickerSetting setting = mPickerSettingMap.get(configType);
        if (setting != null && setting.getPageHashId() == pageHashId) {
            // Cleared before removal, so the selection is emptied even for holders that still
            // reference this setting.
            setting.clear();
            mPickerSettingMap.remove(configType);
        } else {
            setting = mDetachPickerSettingMap.get(configType);
            if (setting != null && setting.getPageHashId() == pageHashId) {
                setting.clear();
                mDetachPickerSettingMap.remove(configType);
            }
        }
    }

    public static final class InstanceHolder {
        static final PickerConfigManager instance = new PickerConfigManager();

        private InstanceHolder() {
        }
    }
}
