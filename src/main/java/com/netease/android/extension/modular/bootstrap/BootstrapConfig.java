/*
 * Holds bootstrap settings, here a single reuseService flag that starts as true; clone gives a
 * field copy, so a module can keep its own snapshot apart from the caller's object.
 */
package com.netease.android.extension.modular.bootstrap;

import androidx.annotation.NonNull;

import com.netease.android.extension.util.ELog;

public class BootstrapConfig implements Cloneable {

    private boolean reuseService = true;

    @Override
    @NonNull
    public BootstrapConfig clone() {
        BootstrapConfig clone;

        try {
            clone = (BootstrapConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            // If cloning fails, the method returns this same instance, so the caller then shares
            // the original object.
            clone = this;

            if (ELog.showLog()) {
                ELog.i("[BootstrapConfig]clone, error: " + e);
            }
        }

        return clone;
    }

    public boolean isReuseService() {
        return reuseService;
    }

    public void setReuseService(boolean reuseService) {
        this.reuseService = reuseService;
    }
}
