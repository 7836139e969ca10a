/*
 * Single shared instance that sends a photo-click event to the log SDK's event tracker. The event
 * combines a position chosen from the click type with a location stored earlier.
 * setClkPhotoEventLocation must be called before log_photo, because while the location is empty or
 * null no event is sent.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.util.IShortVideoLogHelper;
import com.netease.xcrash.Util;

public class ShortVideoLogHelper implements IShortVideoLogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static ShortVideoLogHelper INSTANCE;
    /**
     * Starts empty, so log_photo sends nothing until a location has been set.
     */
    private String clk_photo_event_location = "";

    public ShortVideoLogHelper() {
    }

    /**
     * Double-checked creation: the class lock is taken only while INSTANCE is still null, and the
     * second check stops two racing first calls from each creating an instance.
     */
    public static ShortVideoLogHelper getInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, redirect, true, 122205, new Class[0], ShortVideoLogHelper.class);
        if(result.isSupported) {
            return (ShortVideoLogHelper)result.result;
        } else {
            if(INSTANCE == null) {
                synchronized(ShortVideoLogHelper.class) {
                    if(INSTANCE == null) {
                        INSTANCE = new ShortVideoLogHelper();
                    }
                }
            }

            return INSTANCE;
        }
    }

    @Override
    public void setClkPhotoEventLocation(String clkPhotoEventLocation) {
        this.clk_photo_event_location = clkPhotoEventLocation;
    }

    @Override
    public void log_photo(int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(!PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, this, redirect, false, 122206, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            String position = "";
            // Only types 0, 1 and 2 choose a position. Any other value, such as 3, leaves position
            // empty and no event is sent.
            switch(type) {
                case 0:
                    position = Util.d("");
                    break;
                case 1:
                    position = Util.d("");
                    break;
                case 2:
                    position = Util.d("");
            }

            if(!TextUtils.isEmpty(position) && !TextUtils.isEmpty(this.clk_photo_event_location)) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), position, Util.d(""), this.clk_photo_event_location);
            }

        }
    }
}
