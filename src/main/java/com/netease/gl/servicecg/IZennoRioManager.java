package com.netease.gl.servicecg;

import android.app.Activity;
import androidx.annotation.NonNull;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.service.cg.ZennoRioEvent;
import com.netease.gl.serviceconfig.game.GameInfoEntity;

public interface IZennoRioManager {
    void exitZennoRio();

    boolean isInZennoRio();

    void openZennoRio(@NonNull String appKey, @NonNull Activity showDialogActivity);

    void openZennoRio(@NonNull GameInfoEntity gameEntity, @NonNull Activity showDialogActivity);

    void openZennoRio(@NonNull GameInfoEntity gameEntity, @NonNull final Activity showDialogActivity, @NonNull DefaultViewModel viewModel, boolean gotoCheckVoiceRoomNextStep);

    boolean check(Activity activity);

    void onEvent(ZennoRioEvent event);
}
