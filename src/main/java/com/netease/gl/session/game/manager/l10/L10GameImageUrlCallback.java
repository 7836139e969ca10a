package com.netease.gl.session.game.manager.l10;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;
import com.netease.gl.serviceim.business.game.interfaces.ImageUrlCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class L10GameImageUrlCallback implements Callback {

    L10GameImageUrlCallback(L10GameImageManager manager, ImageUrlCallback callback){
        this.manager = manager;
        this.callback = callback;
    }

    final L10GameImageManager manager;

    final ImageUrlCallback callback;

    @Override
    public void onFailure(Call call, IOException e) {
        manager.onFailure(callback, AppProfile.getContext().getString(R.string.service_l10_game_image_manager_failed_to_get_picture_url));
    }

    @Override
    public native void onResponse(Call call, Response response) throws IOException;

}
