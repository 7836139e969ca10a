/*
 * Gathers device and advertising identifiers through many independent static lookups, and each
 * lookup tries one route. Routes include binding to a service and calling getId through a binder
 * proxy, querying a content provider, reading system settings or a file, and calling non-public
 * methods by reflection. Each lookup gets its package names, class names, actions, URIs and keys
 * from one decodeStringX routine; the seventeen routines share a single byte transform and differ
 * only in two constants. The binder lookups follow the same order: confirm the package is
 * installed, bind, fetch the binder from the connection, wrap it, call, then unbind in a finally
 * block. Most lookups catch their own exceptions and return null or false; getIdentityResult
 * instead throws.
 */
package com.netease.mobsec.device;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URI;

/**
 * The class has no fields, so its methods share no state and can be called in any order. Apart
 * from getInstalledPackageTag, which uses StringCodec.decode, the lookups take their strings from
 * the decode routines declared first.
 */
public class DeviceIdentity {
    /**
     * Overwrites array in place and returns it as a String, so the caller's array ends up holding
     * the decoded characters. Each character is transformed on its own from its value, its index i
     * and the key character at i % length, so the key repeats cyclically along the array.
     */
    public static String decodeStringA(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            // Characters above 0xff keep their high byte, and only their low byte is XORed with
            // the key character's low byte. Because & binds tighter than ^, the mask applies to
            // the key, not to c. Example: c = 0x0141 with key 'A' (0x41) gives 0x0100.
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                // Rotates the byte right by one bit, adds the index, XORs with the index, then
                // adds 250, with every step reduced mod 256.
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 250 & 0xff;
                // Rotates right by one bit again; the two shifted parts occupy disjoint bits, so ^
                // acts like |. Subtracting 6 mod 256 equals adding 250, so the constant is applied
                // twice.
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 6 & 0xff;
                // Rotates right by three bits, then XORs with the key byte, so the result stays
                // within 0..255. Worked example with i = 0, c = 0x02, key 'A': 0x01, then 0x01
                // after the index steps, 0xFB, 0xFD, 0xF7, 0xFE, and finally 0xBF.
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }
    
    /**
     * Same transform as decodeStringA with 55 added and 201 subtracted; 256 - 201 = 55, so the
     * subtraction adds 55 again. getVendorIdFromServiceC takes its strings from here.
     */
    public static String decodeStringB(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 55 & 0xff;
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 201 & 0xff;
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }
    
    /**
     * Same transform with constants 27 and 229, which sum to 256. getIdFromSettingsProvider takes
     * its package, URI, selection argument and column name from here.
     */
    public static String decodeStringC(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 27 & 0xff;
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 229 & 0xff;
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }
    
    /**
     * Same transform with constants 166 and 90, which sum to 256. Supplies the class and method
     * names for getIdViaConstructor.
     */
    public static String decodeStringD(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 166 & 0xff;
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 90 & 0xff;
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }
    
    /**
     * Same transform with constants 105 and 151, which sum to 256. getVendorIdFromProvider takes
     * its key, default, expected value, URI and column from here.
     */
    public static String decodeStringE(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 105 & 0xff;
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 151 & 0xff;
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }
    
    /**
     * Same transform with constants 18 and 238, which sum to 256. Supplies the class and method
     * names that getIdViaReflection looks up.
     */
    public static String decodeStringF(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 18 & 0xff;
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 238 & 0xff;
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }
    
    /**
     * Same transform with constants 1 and 255, so the byte gets +1 at both additive steps. Used by
     * getVendorIdFromServiceA for its package and action.
     */
    public static String decodeStringG(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 1 & 0xff;
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 255 & 0xff;
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }
    
    /**
     * Same transform with constants 26 and 230, which sum to 256. getGlobalSettingsId takes its
     * settings key, service name and method name from here.
     */
    public static String decodeStringH(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 26 & 0xff;
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 230 & 0xff;
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }
    
    /**
     * Same transform with constants 135 and 121, which sum to 256. Supplies the package and
     * component names for getVendorIdFromServiceD.
     */
    public static String decodeStringI(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 135 & 0xff;
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 121 & 0xff;
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }
    
    /**
     * Same transform with constants 115 and 141, which sum to 256; only the key and these two
     * constants set it apart from its siblings.
     */
    public static String decodeStringJ(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 115 & 0xff;
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 141 & 0xff;
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }
    
    /**
     * Same transform with constants 112 and 144, which sum to 256. Supplies the package and class
     * for getVendorIdFromServiceB.
     */
    public static String decodeStringK(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 112 & 0xff;
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 144 & 0xff;
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }
    
    /**
     * Same transform with constants 125 and 131, which sum to 256. getIdentityResult takes its
     * package, action and exception messages from here.
     */
    public static String decodeStringL(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 125 & 0xff;
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 131 & 0xff;
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }
    
    /**
     * Same transform with constants 95 and 161, which sum to 256. Supplies the service name and
     * method name for getKeyguardId.
     */
    public static String decodeStringM(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 95 & 0xff;
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 161 & 0xff;
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }
    
    /**
     * Same transform with constants 185 and 71, which sum to 256. Shared by getOaidFromService and
     * tryStartIdService, so both address the same component.
     */
    public static String decodeStringN(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 185 & 0xff;
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 71 & 0xff;
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }
    
    /**
     * Same transform with constants 73 and 183, which sum to 256. isCurrentProcessOwner takes its
     * file path and reflective class and method names from here.
     */
    public static String decodeStringO(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 73 & 0xff;
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 183 & 0xff;
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }
    
    /**
     * Same transform with constants 130 and 126, which sum to 256. Supplies the provider URI,
     * method name and Bundle keys for getIdFromContentClient.
     */
    public static String decodeStringP(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 130 & 0xff;
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 126 & 0xff;
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }
    
    /**
     * Same transform with constants 111 and 145, which sum to 256. getSecureAndroidId takes its
     * settings key and rejected value from here.
     */
    public static String decodeStringQ(final char[] array, final String s) {
        final int length = s.length();
        for (int i = 0; i < array.length; ++i) {
            final char c = array[i];
            if (c > '\u00ff') {
                array[i] = (char) ((c ^ 0xff & s.charAt(i % length)) & 0xffff);
            }
            else {
                final int step = ((((c >> 1 | c << 7) & 0xff) + i & 0xff ^ i) & 0xff) + 111 & 0xff;
                final int n = ((step >> 1 & 0xff ^ step << 7 & 0xff) & 0xff) - 145 & 0xff;
                array[i] = (char) (((n >> 3 & 0xff | n << 5 & 0xff) & 0xff ^ s.charAt(i % length)) & 0xff & 0xff);
            }
        }
        return new String(array);
    }

    /**
     * Returns null when the package is absent (getPackageInfo throws and the outer catch clears
     * the result), when tryStartIdService fails, or when binding or the call fails. Otherwise it
     * returns whatever getId gives, which may itself be null.
     */
    public static String getOaidFromService(Context context) {
        String oaidFromConnection = null;
        try {
            context.getPackageManager().getPackageInfo(decodeStringN(new char[]{}, ""), 0);
            // The service is started before it is bound; a false return ends the lookup without
            // any binding.
            if (!tryStartIdService(context)) {
                return null;
            }
            Intent intent = new Intent();
            intent.setClassName(decodeStringN(new char[]{}, ""), decodeStringN(new char[]{}, ""));
            intent.setAction(decodeStringN(new char[]{}, ""));
            // The extra carries the caller's own package name to the service.
            intent.putExtra(decodeStringN(new char[]{}, ""), context.getPackageName());
            BinderConnection connection = new BinderConnection();
            // A false return from bindService skips to the null result; once it returns true, the
            // finally block always attempts unbindService.
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    IBinder binder = connection.getBinder();
                    int transactionId = ServiceIdentity.Stub.TRANSACTION_ID;
                    ServiceIdentity oaidInterface;
                    if (binder == null) {
                        oaidInterface = null;
                    } else {
                        // queryLocalInterface yields the implementation only when the binder lives
                        // in this process; otherwise a Proxy is built to marshal the call across
                        // processes.
                        IInterface localInterface = binder.queryLocalInterface("");
                        oaidInterface = localInterface instanceof ServiceIdentity
                                ? (ServiceIdentity) localInterface
                                : new ServiceIdentity.Stub.Proxy(binder);
                    }
                    if (oaidInterface != null) {
                        oaidFromConnection = oaidInterface.getId();
                    }
                } catch (Exception e) {
                } finally {
                    try {
                        // Errors from unbinding are ignored so they cannot replace an id that was
                        // already read.
                        context.unbindService(connection);
                    } catch (Exception e) {}
                }
            }
        } catch (Exception e) {
            oaidFromConnection = null;
        }
        return oaidFromConnection;
    }

    /**
     * Sends a start request to the component that getOaidFromService binds to, carrying the caller
     * package and a boolean extra set to true. True means only that startService did not throw;
     * its returned ComponentName is not checked.
     */
    public static boolean tryStartIdService(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClassName(decodeStringN(new char[]{}, ""), decodeStringN(new char[]{}, ""));
            intent.setAction(decodeStringN(new char[]{}, ""));
            intent.putExtra(decodeStringN(new char[]{}, ""), context.getPackageName());
            intent.putExtra(decodeStringN(new char[]{}, ""), true);
            context.startService(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses the same bind, wrap, call and unbind sequence as getOaidFromService, but addresses the
     * service by action plus target package and does not start it first. The id is returned from
     * inside the try, and the finally block unbinds before the value reaches the caller.
     */
    public static String getVendorIdFromServiceA(Context context) {
        try {
            context.getPackageManager().getPackageInfo(decodeStringG(new char[]{}, ""), 0);
            Intent intent = new Intent(decodeStringG(new char[]{}, ""));
            intent.setPackage(decodeStringG(new char[]{}, ""));
            BinderConnection connection = new BinderConnection();
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    IBinder binder = connection.getBinder();
                    int transactionId = IdentityService.Stub.TRANSACTION_ID;
                    IdentityService gmsInterface;
                    if (binder == null) {
                        gmsInterface = null;
                    } else {
                        IInterface localInterface = binder.queryLocalInterface("");
                        gmsInterface = localInterface instanceof IdentityService
                                ? (IdentityService) localInterface
                                : new IdentityService.Stub.Proxy(binder);
                    }
                    if (gmsInterface != null) {
                        return gmsInterface.getId();
                    }
                } catch (Exception e) {
                } finally {
                    try {
                        context.unbindService(connection);
                    } catch (Exception e) {}
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * True for null or a zero-length sequence; a string of only spaces counts as non-empty.
     */
    public static boolean isNullOrEmpty(CharSequence s) {
        return (s == null || s.length() == 0);
    }

    /**
     * Reads a decoded key from Settings.Secure and accepts the value only when it is non-empty,
     * exactly 36 characters long (the length of a hyphenated UUID string) and unequal to a decoded
     * rejected value. Anything else, or an exception, gives null.
     */
    public static String getSecureAndroidId(Context context) {
        try {
            String setting = Settings.Secure.getString(context.getContentResolver(), decodeStringQ(new char[]{}, ""));
            // For example, a 16-character value fails the length test and falls through to null.
            if (!TextUtils.isEmpty(setting) && setting.length() == 36 && !decodeStringQ(new char[]{}, "").equals(setting)) {
                return setting;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Gets an owner name first from the first line of a decoded file and, if that fails, from a
     * static no-argument method found by reflection. Returns true only when that name equals this
     * app's package name.
     */
    public static boolean isCurrentProcessOwner(Context context) {
        String ownerPath = null;
        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File(decodeStringO(new char[]{}, ""))));
            // trim drops surrounding whitespace such as a trailing newline. On an empty file
            // readLine returns null, and the exception from trim sends control to the reflective
            // fallback.
            ownerPath = reader.readLine().trim();
            reader.close();
        } catch (Exception e) {
            ownerPath = null;
        }
        if (ownerPath == null) {
            try {
                Method getter = Class.forName(decodeStringO(new char[]{}, ""))
                        .getDeclaredMethod(decodeStringO(new char[]{}, ""));
                getter.setAccessible(true);
                // A null receiver works only for a static method; a non-static one throws, which
                // leaves ownerPath null.
                ownerPath = (String) getter.invoke((Object) null);
            } catch (Exception e) {
            }
        }
        // When neither source yields a name, the result is false rather than an exception.
        return ownerPath == null ? false : context.getPackageName().equals(ownerPath);
    }

    /**
     * Acts as a gate, then a query. It first reads a value through a reflectively found static
     * method taking two strings, and queries the content provider only when that value equals a
     * decoded expected value.
     */
    public static String getVendorIdFromProvider(Context context) {
        String key = decodeStringE(new char[]{}, "");
        String oaid = decodeStringE(new char[]{}, "");
        try {
            Class<?> targetClass = Class.forName(decodeStringE(new char[]{}, ""));
            String methodName = decodeStringE(new char[]{}, "");
            Method getMethod = targetClass.getMethod(methodName, String.class, String.class);
            // The method receives the key and the current oaid as its arguments; targetClass is
            // passed as the receiver, which invoke ignores for a static method. If reflection
            // fails, oaid keeps its decoded initial value, and that is what the next check
            // compares.
            oaid = (String) getMethod.invoke(targetClass, key, oaid);
        } catch (Exception e) {
        }
        // Any other value ends the lookup with null before the provider is queried.
        if (!decodeStringE(new char[]{}, "").equals(oaid)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(decodeStringE(new char[]{}, ""));
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return null;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Only the first row is read, from the column named by a decoded string.
            oaid = cursor.getString(cursor.getColumnIndex(decodeStringE(new char[]{}, "")));
            cursor.close();
            // A zero-length value is treated the same as null.
            if (oaid != null && oaid.length() > 0) {
                return oaid;
            }
        } catch (Exception e2) {
        }
        return null;
    }

    /**
     * Confirms the decoded package is installed, then queries its provider with one decoded
     * selection argument and reads one column from the first row. A missing package, a null or
     * empty cursor, an empty value or any Throwable gives null.
     */
    public static String getIdFromSettingsProvider(Context context) {
        try {
            context.getPackageManager().getPackageInfo(decodeStringC(new char[]{}, ""), 0);
            String result = null;
            try {
                Uri uri = Uri.parse(decodeStringC(new char[]{}, ""));
                Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{decodeStringC(new char[]{}, "")}, (String) null);
                if (cursor == null) {
                    return null;
                }
                boolean fromPosition = cursor.moveToFirst();
                if (!fromPosition) {
                    return null;
                } else {
                    int nr = cursor.getColumnIndex(decodeStringC(new char[]{}, ""));
                    // Only a positive index is read, so both -1 (column absent) and 0 leave result
                    // null.
                    if (nr > 0) {
                        result = cursor.getString(nr);
                    }

                    cursor.close();
                    if (!TextUtils.isEmpty(result)) {
                        return result;
                    } else {
                        return null;
                    }
                }
            } catch (Throwable th) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Explicit-component form of the bind-and-call lookup, with no action or extras. The id comes
     * from CertificateIdentity.getId, and any failure, including an absent package, gives null.
     */
    public static String getVendorIdFromServiceB(Context context) {
        try {
            context.getPackageManager().getPackageInfo(decodeStringK(new char[]{}, ""), 0);
            Intent intent = new Intent();
            intent.setClassName(decodeStringK(new char[]{}, ""), decodeStringK(new char[]{}, ""));
            BinderConnection connection = new BinderConnection();
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    IBinder binder = connection.getBinder();
                    int transactionId = CertificateIdentity.Stub.TRANSACTION_ID;
                    CertificateIdentity gmsInterface;
                    if (binder == null) {
                        gmsInterface = null;
                    } else {
                        IInterface localInterface = binder.queryLocalInterface("");
                        gmsInterface = localInterface instanceof CertificateIdentity
                                ? (CertificateIdentity) localInterface
                                : new CertificateIdentity.Stub.Proxy(binder);
                    }
                    if (gmsInterface != null) {
                        return gmsInterface.getId();
                    }
                } catch (Exception e) {
                } finally {
                    try {
                        context.unbindService(connection);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same shape as getVendorIdFromServiceB, but with its own decoder for the package and class
     * and with OaidService as the interface.
     */
    public static String getVendorIdFromServiceC(Context context) {
        try {
            context.getPackageManager().getPackageInfo(decodeStringB(new char[]{}, ""), 0);
            Intent intent = new Intent();
            intent.setClassName(decodeStringB(new char[]{}, ""),
                    decodeStringB(new char[]{}, ""));
            BinderConnection connection = new BinderConnection();
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    IBinder binder = connection.getBinder();
                    int transactionId = OaidService.Stub.TRANSACTION_ID;
                    OaidService oaidInterface;
                    if (binder == null) {
                        oaidInterface = null;
                    } else {
                        IInterface localInterface = binder.queryLocalInterface("");
                        oaidInterface = localInterface instanceof OaidService
                                ? (OaidService) localInterface
                                : new OaidService.Stub.Proxy(binder);
                    }
                    if (oaidInterface != null) {
                        return oaidInterface.getId();
                    }
                } catch (Exception e) {
                } finally {
                    try {
                        context.unbindService(connection);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Accepts a string only when it parses as a URI that has a host and a scheme equal, ignoring
     * case, to one of two decoded schemes. Empty or null input returns false without parsing.
     */
    public static boolean isValidUrl(String urls) {
        if (!TextUtils.isEmpty(urls)) {
            try {
                URI uri = new URI(urls);
                // The host test runs first. A scheme-relative string such as //host/path has a
                // host but a null scheme, so getScheme().equalsIgnoreCase throws and the catch
                // returns false.
                if (uri.getHost() != null && (uri.getScheme().equalsIgnoreCase(decodeStringA(new char[]{}, "")) || uri.getScheme().equalsIgnoreCase(decodeStringA(new char[]{}, "")))) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Copies the whole stream into memory in reads of up to 1024 bytes, writing only the count
     * each read reports. For a 2500-byte stream the reads might return 1024, 1024 and 452, then -1
     * ends the loop. An IOException gives null rather than a partial array.
     */
    public static byte[] readStreamBytes(InputStream in) {
        ByteArrayOutputStream out;
        try {
            out = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            while (true) {
                int pos = in.read(bytes, 0, bytes.length);
                if (pos == -1) {
                    break;
                }
                out.write(bytes, 0, pos);
            }
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(new Closeable[]{});
        }
        return out.toByteArray();
    }

    /**
     * Tries every non-null entry in order and skips nulls. An IOException from one entry is
     * ignored, so the remaining entries are still closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Unlike the other lookups, this one signals failure by throwing. It throws on the main
     * thread, when the decoded package is absent (getPackageInfo throws NameNotFoundException),
     * when the package lacks the system flag, or when binding fails.
     */
    public static IdentityResult getIdentityResult(final Context context, long timeout)
            throws Exception {
        // Binding and waiting for the service are not allowed on the main looper thread, so the
        // call is refused there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(decodeStringL(new char[]{}, ""));
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(decodeStringL(new char[]{}, ""), 0);
        // flag 1 marks a system application
        boolean supportService = (packageInfo.applicationInfo.flags & 1) != 0;
        if (!supportService) {
            throw new IllegalStateException(decodeStringL(new char[]{}, ""));
        }
        // The timeout is passed only to IdentityConnection; this method does nothing else with it.
        IdentityConnection connection = new IdentityConnection(timeout);
        Intent intent = new Intent(decodeStringL(new char[]{}, ""));
        intent.setPackage(decodeStringL(new char[]{}, ""));
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IOException(decodeStringL(new char[]{}, ""));
        }
        try {
            // The result pairs getOaid with setTrackingLimited(true). Both calls run before the
            // finally block unbinds, so the service is still bound while they execute.
            OaidInterface oaidService = new OaidInterface(connection.getBinder());
            return new IdentityResult(oaidService.getOaid(),
                    oaidService.setTrackingLimited(true));
        } finally {
            context.unbindService(connection);
        }
    }

    /**
     * Tries Settings.Global first, then a reflectively called no-argument method on a decoded
     * system service; from either source only a 32-character value is returned. A Global value of
     * another length, such as 16 characters, is not returned, and the service route is tried next.
     */
    public static String getGlobalSettingsId(Context context) {
        try {
            String gtId = null;
            gtId = Settings.Global.getString(context.getContentResolver(), decodeStringH(new char[]{}, ""));
            if (!TextUtils.isEmpty(gtId)) {
                int len = gtId.length();
                if (len == 32) {
                    return gtId;
                }
            }
            // getSystemService returns null for an unknown service name, which ends the lookup.
            Object obj = context.getSystemService(decodeStringH(new char[]{}, ""));
            if (obj == null) {
                return null;
            }
            Method declaredMethod = obj.getClass().getDeclaredMethod(decodeStringH(new char[]{}, ""), new Class[0]);
            gtId = (String) declaredMethod.invoke(obj, new Object[0]);
            if (TextUtils.isEmpty(gtId)) {
                return null;
            }
            int len = gtId.length();
            if (len == 32) {
                return gtId;
            }
        }
        catch (Exception e) {
        }
        return null;
    }

    /**
     * Calls a decoded method on a content provider and reads the id from the returned Bundle only
     * when its decoded status key holds 0. The -1 default means a missing status key counts as
     * failure. The client is closed right after the call, before the Bundle is inspected.
     */
    public static String getIdFromContentClient(Context context) {
        Uri uri = Uri.parse(decodeStringP(new char[]{}, ""));
        String oaid = null;
        try {
            ContentProviderClient providerClient = context.getContentResolver().acquireContentProviderClient(uri);
            BaseBundle bundle = providerClient.call(decodeStringP(new char[]{}, ""), null, null);
            providerClient.close();
            if (bundle == null) {
                // A null Bundle is turned into an IOException so that the shared catch returns
                // null.
                throw new IOException(decodeStringP(new char[]{}, ""));
            }
            int code = bundle.getInt(decodeStringP(new char[]{}, ""), -1);
            if (code == 0) {
                oaid = bundle.getString(decodeStringP(new char[]{}, ""));
            }
        }
        catch (Exception e) {
        }
        return oaid;
    }

    /**
     * Creates an instance of a decoded class through its public no-argument constructor and calls
     * a decoded public method that takes a Context. Any reflection or cast failure gives null.
     */
    public static String getIdViaReflection(Context context) {
        String result = null;
        try {
            String name = decodeStringF(new char[]{}, "");
            Class<?> targetClass = Class.forName(name);
            Object instance = targetClass.newInstance();
            name = decodeStringF(new char[]{}, "");
            Method method = targetClass.getMethod(name, Context.class);
            result = (String) method.invoke(instance, context);
        }
        catch (Exception e) {
        }
        return result;
    }

    // UID ranges reserved for isolated processes
    public static boolean isIsolatedUid() {
        // Takes the app id within the user's range. Android gives each user a block of 100000
        // uids, so uid 1099005 (user 10) yields 99005 and counts as isolated, while 10123 yields
        // 10123 and does not.
        int appId = android.os.Process.myUid() % 100000;
        // The two ranges are adjacent, so together they accept exactly 90000 through 99999.
        return appId >= 99000 && appId <= 99999 || appId >= 90000 && appId <= 98999;
    }

    /**
     * Returns false without a lookup for an empty name or a null context. It also returns false
     * when the package manager is null or when getPackageInfo throws, for example
     * NameNotFoundException for an absent package.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        if (!TextUtils.isEmpty(packageName) && context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // 128 is PackageManager.GET_META_DATA; only whether an info object comes back
                    // matters here.
                    packageInfo = packageManager.getPackageInfo(packageName, 128);
                }
            }
            catch (Exception e) {
            }
        }
        return packageInfo != null;
    }

    /**
     * Gets the keyguard system service by a decoded name and calls a decoded no-argument declared
     * method on its runtime class, made accessible first. A missing service or any reflection or
     * cast failure gives null.
     */
    public static String getKeyguardId(Context context) {
        String result = null;
        try {
            KeyguardManager keyguardManager;
            Class<?> managerClass;
            Method method;
            String name = decodeStringM(new char[]{}, "");
            keyguardManager = (KeyguardManager) context.getSystemService(name);
            if (keyguardManager == null) {
                return null;
            }
            name = decodeStringM(new char[]{}, "");
            managerClass = keyguardManager.getClass();
            // getDeclaredMethod searches only the concrete class, not its superclasses, so the
            // method must be declared directly on that runtime type.
            method = managerClass.getDeclaredMethod(name);
            method.setAccessible(true);
            Object value = method.invoke(keyguardManager);
            result = (String) value;
        }
        catch (Exception e) {
        }
        return result;
    }

    /**
     * Checks three decoded package names in order and returns the tag paired with the first one
     * installed; if none is installed it returns a fourth decoded fallback. Later packages are
     * checked only when earlier ones are absent.
     */
    public static String getInstalledPackageTag(Context context) {
        return isPackageInstalled(context, StringCodec.decode(new char[]{}, ""))
                ? StringCodec.decode(new char[]{}, "")
                : isPackageInstalled(context, StringCodec.decode(new char[]{}, ""))
                ? StringCodec.decode(new char[]{}, "")
                : isPackageInstalled(context, StringCodec.decode(new char[]{}, ""))
                ? StringCodec.decode(new char[]{}, "")
                : StringCodec.decode(new char[]{}, "");
    }

    /**
     * Builds an instance of a decoded class through its declared Context constructor, then calls a
     * declared method taking a Context on that instance, so non-public members work because both
     * are made accessible first. The same Context goes to both calls, and any failure gives null.
     */
    public static String getIdViaConstructor(Context context) {
        try {
            Class<?> targetClass = Class.forName(decodeStringD(new char[]{}, ""));
            Constructor<?> constructor = targetClass.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            String methodName = decodeStringD(new char[]{}, "");
            Method method = targetClass.getDeclaredMethod(methodName, Context.class);
            method.setAccessible(true);
            return (String) method.invoke(constructor.newInstance(context), context);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * A bind-and-call lookup that differs from the others in two ways: it passes the caller's
     * package name to getId, and it returns null early when bindService fails.
     */
    public static String getVendorIdFromServiceD(Context context) {
        try {
            context.getPackageManager().getPackageInfo(decodeStringI(new char[]{}, ""), 0);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(decodeStringI(new char[]{}, ""),
                    decodeStringI(new char[]{}, "")));
            BinderConnection connection = new BinderConnection();
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            String result = null;
            try {
                IBinder binder = connection.getBinder();
                int transactionId = PackageIdService.Stub.TRANSACTION_ID;
                PackageIdService service;
                if (binder == null) {
                    service = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface("");
                    service = localInterface instanceof PackageIdService
                            ? (PackageIdService) localInterface
                            : new PackageIdService.Stub.Proxy(binder);
                }
                if (service != null) {
                    result = service.getId(context.getPackageName());
                }
            } catch (Exception e) {
            } finally {
                try {
                    context.unbindService(connection);
                } catch (Exception e) {
                }
            }
            // result holds the id until unbinding has been attempted, so it is returned even if
            // unbindService throws.
            return result;
        } catch (Exception e) {
            return null;
        }
    }

}
