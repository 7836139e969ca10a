/*
 * Declares string key constants and two Rx streams that emit string-to-boolean maps for the home
 * download entry state, the second for the newer home page.
 */
package com.netease.gl.servicegamecenter.cps;

import io.reactivex.Observable;

import java.util.Map;

public interface IGameDownloadManagerViewModel {

    static final String KEY_GAME_UPDATE_OR_INSTALL_V2 = "key_game_update_or_install_v2";
    static final String KEY_GAME_DOWNLOADING = "key_game_downloading";
    static final String KEY_DOWNLOAD_STATUS_ENTRY_VISIBLE = "key_download_status_entry_visible";
    static final String KEY_GAME_UPDATE_OR_INSTALL = "key_game_update_or_install";


    /**
     * 首页下载入口状态
     */
    Observable<Map<String, Boolean>> getGameDownloadStatusEntry();

    /**
     * cps新版首页下载入口状态
     */
    Observable<Map<String, Boolean>> getGameDownloadStatusEntryV2();
}
