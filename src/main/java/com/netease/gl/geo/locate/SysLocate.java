/*
 * Requests location fixes from the platform LocationManager and turns each into a YXGLocation
 * delivered to the overridable onYXLocationChanged hook. request() picks the best enabled provider
 * and registers a fresh LocationToken listener, which becomes the current token; stop() clears
 * that token and unregisters it. Each token drops callbacks once it is no longer current, and in
 * one-shot mode, or when a null fix arrives, an accepted callback stops updates before the hook
 * runs. The LocationManager is looked up lazily and cached on the instance.
 */
package com.netease.gl.geo.locate;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YXGCoordinate;
import com.netease.gl.geo.model.YXGLocation;
import com.netease.xcrash.Util;

public class SysLocate {
    private static final String TAG = "SysLocate";

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    /**
     * When true, the first accepted fix ends updates.
     */
    private final boolean oneShot;
    /**
     * Passed as the minimum time between updates in milliseconds; the minimum distance is fixed at
     * 0, so time is the only throttle.
     */
    private final int scanSpan;
    private LocationManager manager;
    /**
     * The listener registered by the last successful request(); null before that and after stop().
     * Callbacks from any other LocationToken are ignored.
     */
    private LocationToken token;

    public SysLocate(Context context, boolean oneShot, int scanSpan) {
        this.context = context;
        this.oneShot = oneShot;
        this.scanSpan = scanSpan;
    }

    private static String getBestProvider(LocationManager locationManager) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{locationManager}, null, changeQuickRedirect, true, 72973, new Class[]{LocationManager.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Asks for no altitude, bearing or paid provider; getBestProvider with enabledOnly true
        // returns only a currently enabled provider, or null when none matches.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(2);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        try {
            return locationManager.getBestProvider(criteria, true);
        } catch (Throwable e) {
            e.printStackTrace();
            // A failure yields an empty name, which request() treats like a null provider and
            // reports as false.
            return "";
        }
    }

    private static LocationManager manager(Context context) {
        LocationManager locationManager;
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] paramTypes = {Context.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 72972, paramTypes, LocationManager.class);
        if (result.isSupported) {
            return (LocationManager) result.result;
        } else {
            try {
                // Any exception from the service lookup or the cast becomes null, which request()
                // reports as false.
                locationManager = (LocationManager) context.getSystemService(Util.decode(""));
            } catch (Throwable e) {
                e.printStackTrace();
                locationManager = null;
            }
            return locationManager;
        }
    }

    private LocationManager manager() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72969, paramTypes, LocationManager.class);
        if (result.isSupported) {
            return (LocationManager) result.result;
        } else {
            // Cached after the first non-null lookup; a null result is not stored, so the next
            // call tries again.
            if (this.manager == null) {
                this.manager = manager(this.context);
            }
            return this.manager;
        }
    }

    /**
     * Empty hook for subclasses, called with each accepted fix, or with null when the platform
     * delivered no Location.
     */
    public void onYXLocationChanged(YXGLocation location) {
    }

    public boolean request() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72970, paramTypes, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            // Returns true only when a manager and provider exist and registration succeeded;
            // every other path returns false.
            LocationManager manager = manager();
            if (manager == null) {
                return false;
            }
            String bestProvider = getBestProvider(manager);
            if (!TextUtils.isEmpty(bestProvider)) {
                try {
                    LocationToken locationToken = new LocationToken();
                    // With no explicit Looper, updates arrive on the calling thread's Looper, so
                    // this must run on a thread that has one; a missing Looper or location
                    // permission throws here and becomes a false result.
                    manager.requestLocationUpdates(bestProvider, (long) this.scanSpan, 0.0f, locationToken);
                    // The token becomes current only after registration succeeds; any earlier
                    // token stops being current and its callbacks are dropped by the identity
                    // check.
                    this.token = locationToken;
                    return true;
                } catch (Throwable e) {
                    Log.i(Util.decode(""), Util.decode("") + e.toString());
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    public final void stop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72971, new Class[0], Void.TYPE).isSupported) {
            // Clearing the field before unregistering makes a callback already queued for the old
            // token fail the identity check; a second stop() finds null and does nothing.
            LocationToken locationToken = this.token;
            this.token = null;
            if (locationToken != null) {
                LocationManager manager = manager();
                if (manager != null) {
                    try {
                        manager.removeUpdates(locationToken);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final class LocationToken implements LocationListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.location.LocationListener
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override // android.location.LocationListener
        public void onProviderEnabled(String provider) {
        }

        @Override // android.location.LocationListener
        public void onProviderDisabled(String provider) {
        }

        /**
         * Only SysLocate creates tokens, each bound to the outer instance it reports to.
         */
        private LocationToken() {
        }

        @Override // android.location.LocationListener
        public void onLocationChanged(Location location) {
            YXGLocation yxgLocation = null;
            // The identity check makes a listener replaced by a later request() or cleared by
            // stop() ignore further fixes.
            if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 72974, new Class[]{Location.class}, Void.TYPE).isSupported || this != SysLocate.this.token) {
                return;
            }
            if (location != null) {
                // Only latitude and longitude are carried over; the Location's accuracy, time and
                // altitude are not.
                yxgLocation = new YXGLocation(new YXGCoordinate(Util.decode(""), location.getLatitude(), location.getLongitude()));
            } else {
                Log.e(Util.decode(""), Util.decode(""));
            }
            // Stopping before the hook runs means the hook may call request() again without this
            // stop undoing the new registration.
            if (SysLocate.this.oneShot || yxgLocation == null) {
                SysLocate.this.stop();
            }
            SysLocate.this.onYXLocationChanged(yxgLocation);
        }
    }
}
