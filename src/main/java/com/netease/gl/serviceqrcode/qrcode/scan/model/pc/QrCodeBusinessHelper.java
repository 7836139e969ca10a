/*
 * Maps a scanned QR code to a square id. The JSON text is parsed into QrCode, its game id is
 * matched against the entries of app config 50, and the matched key is looked up in the feed
 * square cache.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.model.pc;

import android.text.TextUtils;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.xcrash.Util;

public class QrCodeBusinessHelper {

    public static String getSquareIdFromQrCode(String qrCode) {
        try {
            QrCode qrCodeModel = JsonUtil.fromJson(qrCode, QrCode.class);
            if (qrCodeModel == null || TextUtils.isEmpty(qrCodeModel.getGameId())) {
                return "";
            }

            AppConfigEntity config = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 50);
            if (config == null || TextUtils.isEmpty(config.getValue())) {
                return "";
            }

            // The config value is split into entries, and each entry is split into at least two
            // parts. Part 0 is compared with the game id and part 1 is the cache key. Empty or
            // too-short entries are skipped.
            for (String gameSquareDTO : config.getValue().split(Util.d("0A==\n"))) {
                if (TextUtils.isEmpty(gameSquareDTO)) {
                    continue;
                }
                String[] mappers = gameSquareDTO.split(Util.d("xg==\n"));
                if (mappers.length < 2) {
                    continue;
                }
                if (TextUtils.equals(mappers[0], qrCodeModel.getGameId())) {
                    AppConfigEntity configEntity = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(mappers[1]);
                    // The first match with a cached, non-empty id returns. A match without one
                    // lets the loop go on to later entries.
                    if (configEntity != null && !TextUtils.isEmpty(configEntity.id)) {
                        return configEntity.id;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a JSON parse failure, ends in the empty string below.
            e.printStackTrace();
        }
        return "";
    }
}
