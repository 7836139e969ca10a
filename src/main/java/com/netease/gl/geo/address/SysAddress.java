/*
 * Reverse-geocodes a coordinate into a YXGAddress using the platform Geocoder in the device's
 * default locale. address() runs the lookup and passes the result list to make(), which copies the
 * administrative fields of the first match; both return null instead of throwing when nothing is
 * found or the lookup fails.
 */
package com.netease.gl.geo.address;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YXGAddress;
import com.netease.gl.geo.model.YXGCoordinate;

import java.util.List;
import java.util.Locale;

public class SysAddress {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static YXGAddress address(Context context, YXGCoordinate gpsCoordinate) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] paramTypes = {Context.class, YXGCoordinate.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, gpsCoordinate}, null, patchRedirect, true, 72967, paramTypes, YXGAddress.class);
        if (result.isSupported) {
            return (YXGAddress) result.result;
        } else {
            try {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                // Geocoder.getFromLocation is synchronous and may do network I/O, so this blocks
                // the calling thread; up to two matches are requested but make() reads only the
                // first.
                return make(geocoder.getFromLocation(gpsCoordinate.latitude, gpsCoordinate.longitude, 2));
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    private static YXGAddress make(List<Address> addresses) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{addresses}, null, changeQuickRedirect, true, 72968, new Class[]{List.class}, YXGAddress.class);
        if (result.isSupported) {
            return (YXGAddress) result.result;
        }
        // A null or empty list means no match, reported with the same null as a failed lookup.
        if (addresses == null || addresses.size() == 0) {
            return null;
        }
        Address address = addresses.get(0);
        YXGAddress yxgAddress = new YXGAddress();
        // Fields are copied as the platform returns them and may be null when the geocoder lacks
        // that level; admin area maps to province, locality to city, sub-locality to district and
        // thoroughfare to street.
        yxgAddress.countryName = address.getCountryName();
        yxgAddress.countryCode = address.getCountryCode();
        yxgAddress.provinceName = address.getAdminArea();
        yxgAddress.cityName = address.getLocality();
        yxgAddress.districtName = address.getSubLocality();
        yxgAddress.streetName = address.getThoroughfare();
        yxgAddress.featureName = address.getFeatureName();
        return yxgAddress;
    }
}
