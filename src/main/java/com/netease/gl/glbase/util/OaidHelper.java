/*
 * Obtains device identifiers through MdidSdkHelper. getDeviceIds initializes the SDK with this
 * object as its callback and logs the returned code; the SDK then calls OnSupport, which stores
 * the three identifiers in static fields shared by all instances and passes them to the listener
 * given to the constructor, so the latest callback overwrites earlier values.
 */
package com.netease.gl.glbase.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

/**
 * Helper around MdidSdkHelper for obtaining the OAID, VAID and AAID identifiers.
 */
public class OaidHelper implements IIdentifierListener {
    private AppIdsUpdater _listener;
    public static String sOaid;
    public static String sVaid;
    public static String sAaid;

    public interface AppIdsUpdater {
        void OnIdsAvalid(boolean supported, String oaid, String vaid, String aaid);
    }

    public  OaidHelper(AppIdsUpdater listener) {
        _listener = listener;
    }

    /**
     * Passes true and this object as the identifier listener; the returned code is only logged.
     */
    private int CallFromReflect(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean supported, IdSupplier idSupplier) {
        // A null supplier returns early, leaving the previous static values and skipping the
        // listener.
        if (idSupplier == null) {
            return;
        }
        sOaid = idSupplier.getOAID();
        sVaid = idSupplier.getVAID();
        sAaid = idSupplier.getAAID();

        if (_listener != null) {
            _listener.OnIdsAvalid(supported, sOaid, sVaid, sAaid);
        }
    }

    public void getDeviceIds(Context context) {
        System.currentTimeMillis();

        int code = CallFromReflect(context);
        System.currentTimeMillis();

        LogUtil.d(getClass().getSimpleName(), Util.d("") + String.valueOf(code));
    }
}
