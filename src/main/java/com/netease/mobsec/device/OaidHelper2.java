/*
 * Returns a device identifier string chosen by comparing the upper-cased Build manufacturer, brand
 * or product against decoded constants and by API level, or null when no branch applies or the
 * chosen source fails. The first branch binds a vendor service through BinderConnection and reads
 * the value through VendorIdProvider. The second reads two Settings.Global entries and otherwise
 * falls back to OaidServiceHelper.fetchFromService. The remaining branches delegate to
 * DeviceIdentity or AppIdentity helpers.
 */
package com.netease.mobsec.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class OaidHelper2 {

    /**
     * Both flags are fixed when the class loads; because 29 is above 28, every device with
     * isAndroidQ set also has isAndroidP set.
     */
    public static final boolean isAndroidQ = Build.VERSION.SDK_INT >= 29;
    public static final boolean isAndroidP = Build.VERSION.SDK_INT >= 28;

    public static String getOaid(Context paramContext) {
        String oaid = null;
        // Calling getOaid from the main looper's thread always throws IllegalArgumentException, so
        // callers must run it on a worker thread.
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalArgumentException(decodeString(new char[]{}, ""));
        String manufacturer = android.os. Build.MANUFACTURER.toUpperCase();
        // Branches are tested strictly in order, so a device meeting several conditions uses only
        // the first match; moving a branch changes which source such a device gets.
        if (decodeString(new char[]{}, "").equals(manufacturer) && isAndroidQ) {
            String data = null;
            BinderConnection bc = new BinderConnection();
            Intent intent = new Intent();
            try {
                // A missing package throws NameNotFoundException, which the outer catch absorbs,
                // leaving data null and the result null.
                paramContext.getPackageManager().getPackageInfo(DeviceIdentity.decodeString(new char[]{}, ""), 0);
                intent.setAction(DeviceIdentity.decodeString(new char[]{}, ""));
                intent.setComponent(new ComponentName(DeviceIdentity.decodeString(new char[]{}, ""), DeviceIdentity.decodeString(new char[]{}, "")));
                // Flag 1 is Context.BIND_AUTO_CREATE; if binding returns false nothing was bound,
                // so no unbind is attempted and data stays null.
                if (paramContext.bindService(intent, bc, 1)) {
                    try {
                        IBinder service = bc.awaitBinder();
                        int transactionCode = VendorIdProvider.Stub.TRANSACTION_CODE;
                        VendorIdProvider provider;
                        // A null binder leaves provider null, so readId throws
                        // NullPointerException, which the inner catch swallows and data stays
                        // null.
                        if (service == null) {
                            provider = null;
                        } else {
                            IInterface local = service.queryLocalInterface("");
                            // An in-process implementation is used directly; otherwise calls go
                            // through the Proxy over the remote binder.
                            provider = local != null && local instanceof VendorIdProvider ? (VendorIdProvider) local : new VendorIdProvider.Stub.Proxy(service);
                        }
                        data = provider.readId();
                    } catch (Exception localException2) {
                    }finally {
                        // Unbinding sits in finally so the connection is released even when readId
                        // throws; unbind errors are ignored.
                        try {
                            paramContext.unbindService(bc);
                        } catch (Exception localException2) {
                        }
                    }
                }
            } catch (Exception ex) {
            }
            oaid =  data;
        }
        else if ((decodeString(new char[]{}, "").equals(android.os. Build.MANUFACTURER.toUpperCase())) || (decodeString(new char[]{}, "").equals(android.os. Build.MANUFACTURER.toUpperCase())) || (decodeString(new char[]{}, "").equals(android.os. Build.BRAND.toUpperCase()))) {
            String key = OaidServiceHelper.settingKey;
            OaidServiceHelper.OaidInfo info = null;
            try {
                String value = Settings.Global.getString(paramContext.getContentResolver(), OaidServiceHelper.settingKey);
                String flag = Settings.Global.getString(paramContext.getContentResolver(), OaidServiceHelper.flagKey);
                // Both settings must be non-empty; the flag becomes true only for the text "true"
                // in any letter case, anything else gives false.
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(flag)) {
                    // The stored value is returned at once while OaidRefreshTask runs on the
                    // shared executor, which silently drops the task if its queue is full.
                    OaidServiceHelper.executor.execute(new OaidRefreshTask(paramContext));
                    info = new OaidServiceHelper.OaidInfo(value, Boolean.parseBoolean(flag));
                }
            } catch (Throwable e) {
            }
            // When the settings were absent or unreadable, the value is fetched by binding the
            // service instead.
            if (info == null)
                info = OaidServiceHelper.fetchFromService(paramContext);
            if (null != info)
                oaid = info.oaid;
        }
        else if ( (( decodeString(new char[]{}, "").equals(android.os. Build.MANUFACTURER.toUpperCase())) || (decodeString(new char[]{}, "").equals(android.os. Build.MANUFACTURER.toUpperCase())) || ( decodeString(new char[]{}, "").equals(android.os. Build.BRAND.toUpperCase()))) && isAndroidQ) {
            oaid = DeviceIdentity.vendorOaidA(paramContext);
        } else if (decodeString(new char[]{}, "").equals(android.os. Build.MANUFACTURER.toUpperCase()) && isAndroidQ) {
            oaid = DeviceIdentity.vendorOaidB(paramContext);
        }
        else if (decodeString(new char[]{}, "").equals(android.os. Build.MANUFACTURER.toUpperCase()) && isAndroidQ) {
            oaid = DeviceIdentity.vendorOaidC(paramContext);
        }
        else if (isSpecialVendorProduct() && isAndroidQ) {
            oaid = AppIdentity.queryRemoteIdentity(paramContext);
        }
        else if (decodeString(new char[]{}, "").equals(android.os. Build.MANUFACTURER.toUpperCase()) && isAndroidQ) {
            oaid = DeviceIdentity.vendorOaidD(paramContext);
        }
        else if (decodeString(new char[]{}, "").equals(android.os. Build.MANUFACTURER.toUpperCase()) && isAndroidP) {
            oaid = DeviceIdentity.vendorOaidE(paramContext);
        }
        else if (isSpecialVendor() && isAndroidP) {
            oaid = DeviceIdentity.vendorOaidF(paramContext);
        }
        else if (decodeString(new char[]{}, "").equals(manufacturer) && isAndroidQ) {
            oaid = DeviceIdentity.vendorOaidG(paramContext);
            // A result shorter than 32 characters counts as unusable: a 16-character value, like
            // null, triggers the vendorOaidH fallback.
            if (null == oaid || oaid.length() < 32) {
                oaid = DeviceIdentity.vendorOaidH(paramContext);
            }
        }
        else if (decodeString(new char[]{}, "").equals(manufacturer) || checkSystemProperty()) {
            // Below API 29 this branch still matches but returns null without trying any later
            // branch.
            if (isAndroidQ) {
                oaid = DeviceIdentity.vendorOaidM(paramContext);
            }
        }
        else if (isSpecialBrand() && isAndroidQ) {
            oaid = DeviceIdentity.vendorOaidI(paramContext);
        }
        else if (((decodeString(new char[]{}, "").equals(manufacturer.toUpperCase())) || (decodeString(new char[]{}, "").equals(android.os. Build.BRAND.toUpperCase())))) {
            // As above, a matching device below API 29 ends with null rather than reaching the
            // next branches.
            if (isAndroidQ) {
                oaid = DeviceIdentity.vendorOaidJ(paramContext);
            }
        }
        else if (decodeString(new char[]{}, "").equals(android.os. Build.MANUFACTURER.toUpperCase())) {
            if (isAndroidQ) {
                oaid = DeviceIdentity.vendorOaidK(paramContext);
            }
        }
        else if (decodeString(new char[]{}, "").equals(android.os. Build.MANUFACTURER.toUpperCase())) {
            if (isAndroidQ) {
                oaid = DeviceIdentity.vendorOaidL(paramContext);
            }
        }
        // Null when no branch matched or the selected source produced nothing.
        return oaid;
    }

    /**
     * Loads a class by reflection and calls its static two-String method with a decoded key and
     * default value; true only when the returned text equals the decoded constant ignoring case.
     * Any reflection failure, such as a missing class or method, yields false.
     */
    public static boolean checkSystemProperty() {
        String str1 = decodeString(new char[]{}, "");

        String str2;

        if (!TextUtils.isEmpty(str1)) {
            try {
                Class clazz = Class.forName(decodeString(new char[]{}, ""));
                Method localMethod = clazz.getMethod(decodeString(new char[]{}, ""), new Class[] { String.class, String.class });
                // The class object is passed as receiver, which a static method ignores.
                str2 = (String)localMethod.invoke(clazz, new Object[] { str1, decodeString(new char[]{}, "") });
            } catch (Exception localException) {
                str2 = null;
            }
        }else{
            str2 = null;
        }
        if ((!TextUtils.isEmpty(str2)) && (decodeString(new char[]{}, "").equalsIgnoreCase(str2)))
            return true;
        return false;
    }

    /**
     * True when the manufacturer equals any of three decoded constants or the product name starts
     * with a decoded prefix.
     */
    public static boolean isSpecialVendorProduct() {
        String st1 = android.os. Build.MANUFACTURER.toUpperCase();
        String st2 = Build.PRODUCT.toUpperCase();
        if (decodeString(new char[]{}, "").equals(st1) || decodeString(new char[]{}, "").equals(st1) || decodeString(new char[]{}, "").equals(st1) || st2.startsWith(decodeString(new char[]{}, "")))
            return true;
        return false;
    }

    /**
     * True when either the brand or the manufacturer equals its decoded constant.
     */
    public static boolean isSpecialBrand() {
        String str1 = android.os. Build.MANUFACTURER.toUpperCase();
        String str2 = android.os. Build.BRAND.toUpperCase();
        if (decodeString(new char[]{}, "").equals(str2) || decodeString(new char[]{}, "").equals(str1))
            return true;
        return false;
    }

    /**
     * True when the manufacturer equals one of three decoded constants or the brand equals a
     * fourth.
     */
    public static boolean isSpecialVendor() {
        String str1 = android.os. Build.MANUFACTURER.toUpperCase();
        String str2 = android.os. Build.BRAND.toUpperCase();
        if (decodeString(new char[]{}, "").equals(str1) || decodeString(new char[]{}, "").equals(str1) || decodeString(new char[]{}, "").equals(str1) || decodeString(new char[]{}, "").equals(str2))
            return true;
        return false;
    }

    // Bytes are unscrambled by rotation and index mixing; wider chars are XORed with the key.
    public static String decodeString(char[] out, String usn) {
        // The array is rewritten in place and then copied into the returned String; the key
        // repeats cyclically through index modulo its length.
        int usnLen = usn.length();
        for (int aum = 0; aum < out.length; aum++) {
            char dm = out[aum];
            if (dm > 255) {
                // Because & binds tighter than ^, only the low 8 bits of the key character are
                // XORed in, leaving the high byte of the char unchanged.
                out[aum] = (char) ((dm ^ 0xFF & usn.charAt(aum % usnLen)) & 0xFFFF);
            } else {
                // Every step is masked to 8 bits, so arithmetic wraps modulo 256: adding 254 is
                // the same as subtracting 2, e.g. 1 becomes 255.
                int x = ((((dm >> 1 | dm << 7) & 0xFF) + aum & 0xFF ^ aum) & 0xFF) + 254 & 0xFF;
                x = ((x >> 1 & 0xFF ^ x << 7 & 0xFF) & 0xFF) - 2 & 0xFF;
                // The final byte is rotated right by 3 bits and XORed with the low byte of the key
                // character.
                out[aum] = (char) (((x >> 3 & 0xFF | x << 5 & 0xFF) & 0xFF ^ usn.charAt(aum % usnLen)) & 0xFF);
            }
        }
        return new String(out);
    }

}
