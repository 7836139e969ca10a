package com.netease.gl.self.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;

import com.netease.gl.self.bubble.BubbleTipController;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.service.base.viewmodel.MyselfViewModel;

/**
 * The page that holds the self page's entrances: what an entrance controller reads of it and
 * asks of it.
 */
public interface EntranceHost {
    Context getHostContext();

    Activity getHostActivity();

    void startHostActivityForResult(Intent intent, int requestCode);

    Handler getHostHandler();

    DefaultViewModel getHostDefaultViewModel();

    MyselfViewModel getHostSelfViewModel();

    String getHostPageId();

    LifecycleOwner getHostLifecycleOwner();

    boolean isHostVisible();

    boolean isHostAlive();

    boolean isHostAuth();

    boolean checkHostAuthState();

    boolean hasHostInitialized();

    BubbleTipController getBubbleTipController();
}
