package com.netease.aoe;

import android.content.Context;
import android.content.res.AssetManager;

/**
 * Base of the engine's suites: the context and asset manager a suite's native Init reads its
 * models from, and the device level it is tuned to.
 */
public abstract class AoeSuite {

    protected Context mContext;

    protected AssetManager mMgr;

    protected int deviceLevel;
}
