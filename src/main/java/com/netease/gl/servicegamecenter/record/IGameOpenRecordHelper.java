package com.netease.gl.servicegamecenter.record;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.util.List;

/**
 * The games a user opened, kept on the device, as GameOpenRecordHelper records them.
 */
public interface IGameOpenRecordHelper {
    List<AppConfigEntity> getOpenedGame(@NonNull Context context);

    void openGame(@NonNull Context context, @NonNull AppConfigEntity game);

    void saveOpenedGame(@NonNull Context context, @Nullable List<AppConfigEntity> data);

    void updateHistoryGame(@NonNull Context context, @Nullable List<AppConfigEntity> netData);
}
