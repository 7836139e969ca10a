/*
 * Collects static helpers used across the app: Base64 and hex conversion, digests and ciphers
 * whose algorithm names come from decoded strings, folder walking, MediaStore lookups, time
 * trimming, Gson JSON conversion, and string escaping and masking. Most methods first call
 * PatchProxy.proxy and return its result when isSupported is set, so the body below that check
 * runs only when nothing else handles the call. Several helpers build on each other:
 * encodePassword hashes with md5 and renders the digest with hexlify, and the password checkers
 * return that encoded form from getData. The nested Checker classes form a fluent validation
 * framework. A StringChecker is configured through chained setters, check applies its rules in a
 * fixed order, and getData or getErrorMsg read the outcome afterward.
 */
package com.netease.gl.mkey.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.mkey.Sdks;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.mkey.core.ApiDef;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, and lastClickTime is the only field this class writes, shared by
 * every caller of isFastClick. changeQuickRedirect is passed to each PatchProxy.proxy call in this
 * class; nested classes declare their own field of that name, which hides this one inside them.
 */
public class Utils {
    private static long lastClickTime;
    /**
     * Window in milliseconds for isFastClick: two calls closer together than this count as a fast
     * click.
     */
    private static int MIN_DELAY_TIME = 500;
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Binary size units, each a factor of 1024 above the last; GB is 1,073,741,824, which still
     * fits in an int. formatSize uses equal literal values rather than these constants.
     */
    public static final class Bytes {
        public static final int GB = 1024 * 1024 * 1024;
        public static final int MB = 1024 * 1024;
        public static final int KB = 1024;
    }


    /**
     * Does not consult PatchProxy. As with Math.abs, Long.MIN_VALUE has no positive counterpart,
     * so negating it overflows and that one input comes back negative.
     */
    public static long abs(long x) {
        return x < 0 ? -x : x;
    }

    public static byte[] aesECBDec(byte[] key, byte[] data, String padding) {
        // PatchProxy.proxy receives the arguments, their types and the return type. When the
        // returned result reports isSupported, its result is returned instead of running the code
        // below; the same prologue opens most methods in this file.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, data, padding}, null, changeQuickRedirect, true, 80370, new Class[]{byte[].class, byte[].class, String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // The key spec is built outside the try, so an IllegalArgumentException from
        // SecretKeySpec, for example for an empty key, propagates instead of becoming null.
        SecretKeySpec keySpec = new SecretKeySpec(key, Util.decodeString(""));
        try {
            // The full Cipher transformation is a decoded prefix followed by the caller's padding
            // text, so the padding argument must already be in the form the provider expects.
            Cipher cipher = Cipher.getInstance(Util.decodeString("") + padding);
            // Mode 2 is Cipher.DECRYPT_MODE. aesECBEnc uses mode 1, ENCRYPT_MODE, with the same
            // key and transformation setup, so the two reverse each other when given the same key
            // and padding.
            cipher.init(2, keySpec);
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (NoSuchPaddingException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (InvalidKeyException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (IllegalBlockSizeException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (BadPaddingException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (IllegalStateException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (ArithmeticException e) {
            Logging.logStackTrace(e);
            return null;
        }
    }

    /**
     * Encrypting counterpart of aesECBDec: it uses the same key spec and the same transformation
     * built from a decoded prefix plus padding, and it maps every caught failure to a logged null
     * in the same way.
     */
    public static byte[] aesECBEnc(byte[] key, byte[] data, String padding) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, data, padding}, null, changeQuickRedirect, true, 80369, new Class[]{byte[].class, byte[].class, String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        SecretKeySpec keySpec = new SecretKeySpec(key, Util.decodeString(""));
        try {
            Cipher cipher = Cipher.getInstance(Util.decodeString("") + padding);
            cipher.init(1, keySpec);
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (NoSuchPaddingException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (InvalidKeyException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (IllegalBlockSizeException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (BadPaddingException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (IllegalStateException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (ArithmeticException e) {
            Logging.logStackTrace(e);
            return null;
        }
    }

    /**
     * Flag 0 is Base64.DEFAULT, which tolerates line breaks in the input. A malformed string makes
     * Base64.decode throw IllegalArgumentException, and this method does not catch it.
     */
    public static byte[] base64decode(String data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 80362, new Class[]{String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        return Base64.decode(data, 0);
    }

    /**
     * Flag 2 is Base64.NO_WRAP, so the output is a single line with no trailing newline.
     */
    public static String base64encode(byte[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 80363, new Class[]{byte[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return Base64.encodeToString(data, 2);
    }

    /**
     * Masks an account string of the form name, separator, domain for display. A name of at least
     * four characters keeps its first character and last three, with a mask between them: 'abcdef'
     * becomes 'a' + mask + 'def', while 'abc' stays as it is. A domain longer than eight
     * characters keeps at most its first four and last three characters. Without any separator,
     * the whole input counts as the name and a decoded default domain is used, and the separator
     * still appears in the output.
     */
    public static String blurUrs(String ursString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ursString}, null, changeQuickRedirect, true, 80377, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String separator = Util.decodeString("");
        String defaultDomain = Util.decodeString("");
        int pos = ursString.indexOf(separator);
        String ursN = null;
        String ursD = null;
        if (pos == -1) {
            ursN = new String(ursString);
            ursD = new String(defaultDomain);
        } else {
            ursN = new String(ursString.substring(0, pos));
            ursD = new String(ursString.substring(pos + 1));
        }
        String mask = Util.decodeString("");
        if (ursN.length() >= 4) {
            ursN = ursN.substring(0, 1) + mask + ursN.substring(ursN.length() - 3);
        }
        int domainLength = ursD.length();
        if (domainLength > 8) {
            String ursFront = ursD.substring(0, 4);
            String ursBack = ursD.substring(domainLength - 3);
            String partSeparator = Util.decodeString("");
            // The four-character front is cut at its first part separator, and the three-character
            // back keeps only what follows its first one. A separator inside either window is
            // therefore dropped along with the text on the mask's side of it. With no separator in
            // either window, the ten-character 'abcdefghij' becomes 'abcd' + mask + 'hij'.
            int frontPos = ursFront.indexOf(partSeparator);
            if (frontPos >= 0) {
                ursFront = ursFront.substring(0, frontPos);
            }
            int backPos = ursBack.indexOf(partSeparator);
            if (backPos >= 0) {
                ursBack = ursBack.substring(backPos + 1);
            }
            ursD = ursFront + mask + ursBack;
        }
        return ursN + separator + ursD;
    }

    /**
     * Deletes everything inside folder but keeps the folder itself. Each subdirectory is emptied
     * by recursion before its own delete, because File.delete removes only empty directories.
     * listFiles returns null for a path that is not a readable directory, and then nothing
     * happens. The return values of delete are not checked.
     */
    public static void clearFolder(File folder) {
        if (PatchProxy.proxy(new Object[]{folder}, null, changeQuickRedirect, true, 80389, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        File[] pics_files = folder.listFiles();
        if (pics_files != null) {
            for (File f : pics_files) {
                if (f.isFile()) {
                    f.delete();
                } else if (f.isDirectory()) {
                    clearFolder(f);
                    f.delete();
                }
            }
        }
    }

    /**
     * Copies dsrc into dest through a 4096-byte buffer; FileOutputStream creates dest or truncates
     * it. The loop ends at the first read that returns 0 or less (-1 at end of file), and only
     * then are both streams closed.
     */
    public static void copy(File dsrc, File dest) throws IOException {
        if (PatchProxy.proxy(new Object[]{dsrc, dest}, null, changeQuickRedirect, true, 80382, new Class[]{File.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        InputStream is = new FileInputStream(dsrc);
        OutputStream os = new FileOutputStream(dest);
        byte[] buf = new byte[4096];
        while (true) {
            int read = is.read(buf);
            if (read > 0) {
                os.write(buf, 0, read);
            } else {
                is.close();
                os.close();
                return;
            }
        }
    }

    /**
     * Hashes the password text with the md5(String) overload and hex-encodes the digest.
     * PasswordChecker and NewPasswordChecker return this form from getData, so their callers
     * receive the encoded value rather than the typed text.
     */
    public static String encodePassword(String pwd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pwd}, null, changeQuickRedirect, true, 80364, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return hexlify(md5(pwd));
    }

    /**
     * Chooses between two hashes of pwd. If pingcode fully matches a decoded regex, a decoded
     * suffix is appended to pwd before hashing; otherwise the result equals encodePassword(pwd).
     * The pingcode only selects the branch and never enters the hash itself.
     */
    public static String encode_pingcode(String pingcode, String pwd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pingcode, pwd}, null, changeQuickRedirect, true, 80365, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (pingcode.matches(Util.decodeString(""))) {
            return hexlify(md5(pwd + Util.decodeString("")));
        }
        return hexlify(md5(pwd));
    }

    /**
     * Runs the task on AsyncTask.THREAD_POOL_EXECUTOR, so tasks started this way can run
     * concurrently instead of queuing on the default serial executor. executeOnExecutor exists
     * from API 11, which the annotation declares.
     */
    @TargetApi(11)
    public static <T> void executeAsyncTask(AsyncTask<T, ?, ?> asyncTask, T... params) {
        if (!PatchProxy.proxy(new Object[]{asyncTask, params}, null, changeQuickRedirect, true, 80384, new Class[]{AsyncTask.class, Object[].class}, Void.TYPE).isSupported) {
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }

    /**
     * Picks the unit with strict comparisons against 2^30 and 2^20 bytes, divides as float, and
     * formats with a decoded template for each unit. Because the tests are strictly greater,
     * exactly 1,048,576 bytes falls to the last branch and gives 1024.0, while 2,097,152 gives 2.0
     * in the middle branch. Zero and negative sizes also take the last branch.
     */
    public static String formatSize(long size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(size)}, null, changeQuickRedirect, true, 80390, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (size > 1073741824) {
            return String.format(Util.decodeString(""), new Object[]{Float.valueOf(((float) size) / 1.0737418E9f)});
        } else {
            if (size > 1048576) {
                return String.format(Util.decodeString(""), new Object[]{Float.valueOf(((float) size) / 1048576.0f)});
            }
            return String.format(Util.decodeString(""), new Object[]{Float.valueOf(((float) size) / 1024.0f)});
        }
    }

    /**
     * Reads the package's signatures (flag 64 is PackageManager.GET_SIGNATURES), digests only the
     * first one with an algorithm named by a decoded string, and hex-encodes the digest. Any
     * exception, including an unknown package or an empty signature array, is printed and leaves
     * the result null.
     */
    public static String getAppSignatureMD5(Context mContext, String pkgName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext, pkgName}, null, changeQuickRedirect, true, 80386, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String md5sign = null;
        try {
            Signature[] sigs = mContext.getPackageManager().getPackageInfo(pkgName, 64).signatures;
            MessageDigest digest = MessageDigest.getInstance(Util.decodeString(""));
            digest.update(sigs[0].toByteArray());
            md5sign = hexlify(digest.digest());
            digest.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5sign;
    }

    /**
     * Adds up File.length for every regular file below folder, recursing into subdirectories. When
     * listFiles returns null, as for a plain file or an unreadable directory, the path contributes
     * 0, so calling this on a file returns 0 rather than the file's length.
     */
    public static long getFolderSize(File folder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{folder}, null, changeQuickRedirect, true, 80388, new Class[]{File.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        long foldersize = 0;
        File[] filelist = folder.listFiles();
        if (filelist == null) {
            return 0;
        }
        for (File f : filelist) {
            if (f.isFile()) {
                foldersize += f.length();
            } else if (f.isDirectory()) {
                foldersize += getFolderSize(f);
            }
        }
        return foldersize;
    }

    /**
     * Resolves a file path to a MediaStore image content URI. It first queries external images for
     * a row matching imgPath through a decoded selection; a match returns the base URI with that
     * row's id appended. Without a match, an empty path returns null and any other path is
     * inserted as a new row. The insert's URI is returned, and ContentResolver.insert gives null
     * when the insert fails.
     */
    public static Uri getImageContentUri(Context context, String imgPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imgPath}, null, changeQuickRedirect, true, 80383, new Class[]{Context.class, String.class}, Uri.class);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        ContentResolver cr = context.getContentResolver();
        String ID = Util.decodeString("");
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{ID}, Util.decodeString(""), new String[]{imgPath}, null);
        // A null or empty cursor falls through to the empty-path test and the insert branch.
        if (cursor != null && cursor.moveToFirst()) {
            // The id is read as an int and appended in decimal as a single path segment.
            int id = cursor.getInt(cursor.getColumnIndex(ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
        } else if (TextUtils.isEmpty(imgPath)) {
            return null;
        } else {
            ContentValues values = new ContentValues();
            values.put(Util.decodeString(""), imgPath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * Despite the parameter name, this parses a whole certificate with a CertificateFactory whose
     * type comes from a decoded string, and returns that certificate's public key. Bytes that do
     * not form such a certificate give a logged null.
     */
    public static PublicKey getPubKeyFromDer(byte[] derKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{derKey}, null, changeQuickRedirect, true, 80367, new Class[]{byte[].class}, PublicKey.class);
        if (result.isSupported) {
            return (PublicKey) result.result;
        }
        try {
            return CertificateFactory.getInstance(Util.decodeString("")).generateCertificate(new ByteArrayInputStream(derKey)).getPublicKey();
        } catch (CertificateException e) {
            Logging.logStackTrace(e);
            return null;
        }
    }

    public static final long getServerTimeZoneOffset() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 80380, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // getRawOffset gives the zone's standard offset from UTC in milliseconds and ignores
        // daylight saving, so the value is the same all year. TimeZone.getTimeZone falls back to
        // GMT, offset 0, for an unknown ID.
        return (long) TimeZone.getTimeZone(Util.decodeString("")).getRawOffset();
    }

    /**
     * Renders each byte as unsigned hex: masking with 255 maps a negative byte such as -1 to 255,
     * which is 'ff'. Integer.toHexString drops leading zeros, so a byte below 16 gives one digit
     * and gets a decoded prefix first; for the value 10 the digit is 'a'.
     */
    public static String hexlify(byte[] buffer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buffer}, null, changeQuickRedirect, true, 80360, new Class[]{byte[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buffer.length; i++) {
            if (Integer.toHexString(buffer[i] & 255).length() == 1) {
                sb.append(Util.decodeString(""));
            }
            sb.append(Integer.toHexString(buffer[i] & 255));
        }
        return sb.toString();
    }

    /**
     * Applies four regex replacements in sequence, all with the same decoded replacement, and then
     * trims. The first pattern runs again at the end, so any new match created by the two middle
     * replacements is replaced too before trimming.
     */
    public static String html2Text(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 80375, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String pattern = Util.decodeString("");
        String replacement = Util.decodeString("");
        return content.replaceAll(pattern, replacement).replaceAll(Util.decodeString(""), replacement).replaceAll(Util.decodeString(""), replacement).replaceAll(pattern, replacement).trim();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; that is the
     * only exception mapped to false.
     */
    public static boolean isAppInstalled(Context mContext, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext, packageName}, null, changeQuickRedirect, true, 80387, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        PackageManager pm = mContext.getApplicationContext().getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reports whether this call comes less than MIN_DELAY_TIME ms after the previous one on the
     * elapsedRealtime clock, which does not jump when the wall clock is changed. lastClickTime is
     * updated on every call, including ones reported as fast. Calls arriving 300 ms and then 400
     * ms after a first call therefore both return true.
     */
    public static boolean isFastClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 80391, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        long now = SystemClock.elapsedRealtime();
        boolean fastClick = now - lastClickTime < ((long) MIN_DELAY_TIME);
        lastClickTime = now;
        return fastClick;
    }

    public static boolean isNetworkWifi(Context mContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 80385, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The service name comes from a decoded string and the result is cast to
        // ConnectivityManager. With no active network the method returns false.
        NetworkInfo netInfo = ((ConnectivityManager) mContext.getSystemService(Util.decodeString(""))).getActiveNetworkInfo();
        if (netInfo != null) {
            // Type 1 is ConnectivityManager.TYPE_WIFI, so any other active network type, such as
            // mobile, gives false.
            return netInfo.getType() == 1;
        }
        return false;
    }

    /**
     * Puts delimiter only between elements: ['a','b','c'] with ',' gives 'a,b,c', and an empty
     * list gives an empty string. A null element appears as 'null' through StringBuilder.append.
     */
    public static String join(List<String> list, String delimiter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, delimiter}, null, changeQuickRedirect, true, 80376, new Class[]{List.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                sb.append(delimiter);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    public static String jsonDumps(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 80379, new Class[]{Object.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Builds a new Gson on each call and skips every field that lacks @Expose. jsonLoads
        // applies the same rule when reading, so only annotated fields survive a round trip.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(data);
    }

    public static <T> T jsonLoads(String jsonStr, Class<T> c) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonStr, c}, null, changeQuickRedirect, true, 80378, new Class[]{String.class, Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        } else if (jsonStr == null) {
            return null;
        } else {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            try {
                return (T) gson.fromJson(jsonStr, (Class) c);
            } catch (JsonSyntaxException e) {
                Logging.logStackTrace(e);
                return null;
            }
        }
    }

    /**
     * Digests the string's bytes in the platform default charset, which is UTF-8 on Android, with
     * an algorithm named by a decoded string. An unavailable algorithm is logged and yields null.
     */
    public static byte[] md5(String pwd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pwd}, null, changeQuickRedirect, true, 80357, new Class[]{String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        try {
            MessageDigest md = MessageDigest.getInstance(Util.decodeString(""));
            md.update(pwd.getBytes());
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            Logging.logStackTrace(e);
            return null;
        }
    }

    /**
     * Same digest as the String overload but taken over raw bytes, so md5(s.getBytes()) equals
     * md5(s).
     */
    public static byte[] md5(byte[] buffer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buffer}, null, changeQuickRedirect, true, 80358, new Class[]{byte[].class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        try {
            MessageDigest md = MessageDigest.getInstance(Util.decodeString(""));
            md.update(buffer);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            Logging.logStackTrace(e);
            return null;
        }
    }

    /**
     * Feeds the arrays into one digest in order, so the result equals the digest of their
     * concatenation; {a, b} and {b, a} generally differ. An empty outer array gives the digest of
     * no input.
     */
    public static byte[] md5(byte[][] buffer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buffer}, null, changeQuickRedirect, true, 80359, new Class[]{byte[][].class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        try {
            MessageDigest md = MessageDigest.getInstance(Util.decodeString(""));
            for (byte[] item : buffer) {
                md.update(item);
            }
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            Logging.logStackTrace(e);
            return null;
        }
    }

    public static String padString(String string, int max_len, boolean left) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string, new Integer(max_len), new Byte(left ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 80366, new Class[]{String.class, Integer.TYPE, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Builds the pattern in two stages. The inner String.format fills a decoded template with
        // an optional flag, chosen by left, and the width max_len; the outer call applies that
        // pattern to string. Locale.ENGLISH keeps the digits of max_len ASCII, so the generated
        // pattern stays valid whatever the device locale.
        return String.format(Locale.ENGLISH, String.format(Locale.ENGLISH, Util.decodeString(""), new Object[]{left ? Util.decodeString("") : "", Integer.valueOf(max_len)}), new Object[]{string});
    }

    /**
     * Returns length bytes from a new SecureRandom. A length of 0 gives an empty array, and a
     * negative length throws NegativeArraySizeException.
     */
    public static byte[] random(int length) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(length)}, null, changeQuickRedirect, true, 80372, new Class[]{Integer.TYPE}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    /**
     * Encrypts with the given key (mode 1 is Cipher.ENCRYPT_MODE) under a transformation made of a
     * decoded prefix plus the caller's padding. Each caught cipher failure, for example data too
     * long for the key, is logged and returned as null. The lint suppression covers the
     * TrulyRandom warning raised by Cipher.init without an explicit SecureRandom.
     */
    @SuppressLint({"TrulyRandom"})
    public static byte[] rsaEncode(Key rsaKey, byte[] data, String padding) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rsaKey, data, padding}, null, changeQuickRedirect, true, 80368, new Class[]{Key.class, byte[].class, String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        try {
            Cipher cipher = Cipher.getInstance(Util.decodeString("") + padding);
            cipher.init(1, rsaKey);
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (NoSuchPaddingException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (InvalidKeyException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (IllegalBlockSizeException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (BadPaddingException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (IllegalStateException e) {
            Logging.logStackTrace(e);
            return null;
        } catch (ArithmeticException e) {
            Logging.logStackTrace(e);
            return null;
        }
    }

    /**
     * Returns a new char array holding the string's characters, or null for null input. Unlike a
     * String, the array can be overwritten by the caller after use.
     */
    public static char[] strTochars(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 80356, new Class[]{String.class}, char[].class);
        if (result.isSupported) {
            return (char[]) result.result;
        } else if (str == null) {
            return null;
        } else {
            char[] dst = new char[str.length()];
            str.getChars(0, str.length(), dst, 0);
            return dst;
        }
    }

    /**
     * Produces a quoted literal: the decoded enclosing string goes before and after the text.
     * Double quote, slash and backslash get a backslash in front, and the five named control
     * characters use decoded replacements. Any other character at or below 31 is formatted from
     * its code through a decoded template, so no control character is copied raw.
     */
    public static final String toJsString(String src) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 80381, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        String enclosing = Util.decodeString("");
        sb.append(enclosing);
        int length = src.length();
        for (int i = 0; i < length; i++) {
            char ch = src.charAt(i);
            switch (ch) {
                case '\b':
                    sb.append(Util.decodeString(""));
                    break;
                case '\t':
                    sb.append(Util.decodeString(""));
                    break;
                case '\n':
                    sb.append(Util.decodeString(""));
                    break;
                case '\f':
                    sb.append(Util.decodeString(""));
                    break;
                case '\r':
                    sb.append(Util.decodeString(""));
                    break;
                case '\"':
                // Because every '/' is prefixed with a backslash, the output never contains a bare
                // '</' sequence.
                case '/':
                case '\\':
                    sb.append('\\');
                    sb.append(ch);
                    break;
                default:
                    // The named control characters are handled by the cases above, so this branch
                    // catches the remaining codes from 0 to 31, for example 1 or 27.
                    if (ch <= 31) {
                        sb.append(String.format(Util.decodeString(""), new Object[]{Integer.valueOf(ch)}));
                        break;
                    } else {
                        sb.append(ch);
                        break;
                    }
            }
        }
        sb.append(enclosing);
        return sb.toString();
    }

    public static final String translateFetchUrlException(FetchUrlException e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 80371, new Class[]{FetchUrlException.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Codes 1 through 8 each map to their own decoded message, and every other code, including
        // 0 and negative values, gets the default message.
        switch (e.getCode()) {
            case 1:
                return Util.decodeString("");
            case 2:
                return Util.decodeString("");
            case 3:
                return Util.decodeString("");
            case 4:
                return Util.decodeString("");
            case 5:
                return Util.decodeString("");
            case 6:
                return Util.decodeString("");
            case 7:
                return Util.decodeString("");
            case 8:
                return Util.decodeString("");
            default:
                return Util.decodeString("");
        }
    }

    /**
     * First drops the milliseconds: time - time % 1000 turns 1,234,567 into 1,234,000. For a
     * negative time the remainder is negative, so -1,500 becomes -1,000. The optional steps use
     * Date's setters to zero the seconds, minutes or hours, or to move to day 1. Those setters
     * work in the device's default time zone, so the result is a local boundary and depends on
     * that zone.
     */
    public static long trimTime(long time, boolean trimSeconds, boolean trimMinutes, boolean trimHours, boolean day_of_month) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time), new Byte(trimSeconds ? (byte) 1 : 0), new Byte(trimMinutes ? (byte) 1 : 0), new Byte(trimHours ? (byte) 1 : 0), new Byte(day_of_month ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 80373, new Class[]{Long.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        Date date = new Date(time - (time % 1000));
        if (trimSeconds) {
            date.setSeconds(0);
        }
        if (trimMinutes) {
            date.setMinutes(0);
        }
        if (trimHours) {
            date.setHours(0);
        }
        if (day_of_month) {
            date.setDate(1);
        }
        return date.getTime();
    }

    public static long trimTime2Day(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 80374, new Class[]{Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Clears seconds, minutes and hours but keeps the day, which gives local midnight at the
        // start of the day containing time.
        return trimTime(time, true, true, true, false);
    }

    /**
     * Reads two hex digits for each output byte: the first is shifted left four bits and the
     * second is added. '1f' gives (1 << 4) + 15 = 31, and 'ff' gives 255, which the cast stores as
     * -1. The output has hexString.length() / 2 bytes.
     */
    public static byte[] unhexlify(String hexString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hexString}, null, changeQuickRedirect, true, 80361, new Class[]{String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        byte[] buffer = new byte[(hexString.length() / 2)];
        for (int i = 0; i < hexString.length(); i += 2) {
            buffer[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
        }
        return buffer;
    }

    /**
     * Groups the validators. isDebugMode is private but still reachable from nested classes such
     * as RechargePointChecker, because nested classes share access to the private members of their
     * enclosing class.
     */
    public static class Checker {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Looks up a static no-argument method of ApiDef by a decoded name, invokes it
         * reflectively and unboxes the Boolean it returns. A missing method, an access failure, an
         * exception thrown inside the call, or a null result that fails to unbox is caught and
         * treated as not debug.
         */
        private static boolean isDebugMode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 80392, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            try {
                return ((Boolean) ApiDef.class.getDeclaredMethod(Util.decodeString("")).invoke(null, new Object[0])).booleanValue();
            } catch (NoSuchMethodException | NullPointerException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Reusable, fluently configured validator for one string field. check applies its rules in
         * this order: emptiness, minimum length, maximum length, regex format, then the optional
         * callback. The first rule that fails stores its message in mErrorMsg and returns false.
         * On success mData receives the value, or the callback's data, and keeps it until the next
         * successful check. Messages are templates in which getErrorMsg substitutes the field
         * name.
         */
        public static class StringChecker {
            public static ChangeQuickRedirect changeQuickRedirect;
            protected boolean mAllowEmpty;
            protected CheckerCallback mChecker;
            /**
             * Last accepted value; a failing check does not clear it.
             */
            protected String mData;
            protected String mEmptyErrMsg;
            /**
             * Message of the most recent failed check, stored before the field name is
             * substituted.
             */
            protected String mErrorMsg;
            protected String mFieldName;
            protected String mFormat;
            protected String mFormatErrMsg;
            /**
             * Bounds on value.length(), both inclusive. The defaults, 0 and Integer.MAX_VALUE,
             * never reject anything.
             */
            protected int mMax;
            protected String mMaxErrMsg;
            protected int mMin;
            protected String mMinErrMsg;

            /**
             * Final rule of check. The returned StInfo's success flag decides the outcome, and its
             * data or err_msg becomes mData or mErrorMsg.
             */
            public interface CheckerCallback {
                StInfo<String> check(String str);
            }

            /**
             * Sets every rule to a permissive default except emptiness, which stays rejected until
             * allowEmpty(true, ...) is called, and loads the decoded default messages.
             */
            public StringChecker(String field_name) {
                this.mMin = 0;
                this.mMinErrMsg = Util.decodeString("");
                this.mMax = Integer.MAX_VALUE;
                this.mMaxErrMsg = Util.decodeString("");
                this.mAllowEmpty = false;
                this.mEmptyErrMsg = Util.decodeString("");
                this.mFormat = null;
                this.mFormatErrMsg = Util.decodeString("");
                this.mErrorMsg = null;
                this.mData = null;
                this.mFieldName = field_name;
            }

            /**
             * As with the other setters, a null errmsg keeps the current message, so
             * allowEmpty(true, null) changes only the flag. Returning this allows calls to be
             * chained.
             */
            public StringChecker allowEmpty(boolean allow_empty, String errmsg) {
                this.mAllowEmpty = allow_empty;
                if (errmsg != null) {
                    this.mEmptyErrMsg = errmsg;
                }
                return this;
            }

            /**
             * Allowed empty input still goes through the length rules, so allowEmpty(true)
             * combined with min(4) rejects "" with the minimum-length message. Lengths count
             * UTF-16 chars, and String.matches requires the format regex to cover the whole value.
             */
            public boolean check(String value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 80408, new Class[]{String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                } else if (!this.mAllowEmpty && value.length() == 0) {
                    this.mErrorMsg = this.mEmptyErrMsg;
                    return false;
                } else if (value.length() < this.mMin) {
                    this.mErrorMsg = this.mMinErrMsg;
                    return false;
                } else if (value.length() > this.mMax) {
                    this.mErrorMsg = this.mMaxErrMsg;
                    return false;
                } else if (this.mFormat != null && !value.matches(this.mFormat)) {
                    this.mErrorMsg = this.mFormatErrMsg;
                    return false;
                } else if (this.mChecker == null) {
                    this.mData = value;
                    return true;
                } else {
                    // The callback can change the value: on success st.data is stored, not value.
                    StInfo<String> st = this.mChecker.check(value);
                    if (st.success) {
                        this.mData = st.data;
                        return true;
                    }
                    this.mErrorMsg = st.err_msg;
                    return false;
                }
            }

            /**
             * Changes only the name that getErrorMsg substitutes into messages.
             */
            public StringChecker field_name(String field_name) {
                this.mFieldName = field_name;
                return this;
            }

            /**
             * The regex must match the whole string; passing null disables the rule.
             */
            public StringChecker format(String format, String errmsg) {
                this.mFormat = format;
                if (errmsg != null) {
                    this.mFormatErrMsg = errmsg;
                }
                return this;
            }

            public String getData() {
                return this.mData;
            }

            /**
             * Returns the stored message through formatErrorMsg, so it is meaningful after a
             * failed check and reflects the most recent failure.
             */
            public String getErrorMsg() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80409, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return formatErrorMsg(this.mErrorMsg);
            }

            public StringChecker max(int max, String errmsg) {
                this.mMax = max;
                if (errmsg != null) {
                    this.mMaxErrMsg = errmsg;
                }
                return this;
            }

            public StringChecker min(int min, String errmsg) {
                this.mMin = min;
                if (errmsg != null) {
                    this.mMinErrMsg = errmsg;
                }
                return this;
            }

            public StringChecker setChecker(CheckerCallback checker) {
                this.mChecker = checker;
                return this;
            }

            private String formatErrorMsg(String errmsg) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{errmsg}, this, changeQuickRedirect, false, 80407, new Class[]{String.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Replaces every occurrence of a decoded placeholder with mFieldName;
                // String.replace treats the placeholder literally, not as a regex.
                return errmsg.replace(Util.decodeString(""), this.mFieldName);
            }
        }

        public static class UrsAliasChecker extends StringChecker {
            public UrsAliasChecker() {
                this(Util.decodeString(""));
            }

            /**
             * Accepts an empty alias and caps it at 30 chars; the no-argument form uses a decoded
             * default field name.
             */
            public UrsAliasChecker(String field_name) {
                super(field_name);
                allowEmpty(true, (String) null).max(30, Util.decodeString(""));
            }
        }

        public static class MobileNumChecker extends StringChecker {
            public MobileNumChecker() {
                this(Util.decodeString(""));
            }

            public MobileNumChecker(String field_name) {
                this(field_name, false);
            }

            /**
             * With allowUrs the value may be an account name instead of a phone number, so only a
             * length of 4 to 60 and a regex are enforced. Otherwise the callback requires a value
             * free of a decoded substring, exactly 11 characters long, made only of characters
             * matching a decoded pattern, and starting with '1'. Each of these failures has its
             * own message.
             */
            public MobileNumChecker(String field_name, boolean allowUrs) {
                super(field_name);
                if (allowUrs) {
                    min(4, Util.decodeString("")).max(60, Util.decodeString("")).format(Util.decodeString(""), Util.decodeString(""));
                    return;
                }
                allowEmpty(false, Util.decodeString("")).setChecker(new CheckerCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public StInfo<String> check(String mobile) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{mobile}, this, changeQuickRedirect, false, 80398, new Class[]{String.class}, StInfo.class);
                        if (result.isSupported) {
                            return (StInfo) result.result;
                        } else if (mobile.contains(Util.decodeString(""))) {
                            return new StInfo().failure(Util.decodeString(""));
                        } else {
                            if (mobile.length() != 11) {
                                return new StInfo().failure(Util.decodeString(""));
                            } else if (!mobile.replaceAll(Util.decodeString(""), "").equals("")) {
                                return new StInfo().failure(Util.decodeString(""));
                            } else if (mobile.charAt(0) != '1') {
                                return new StInfo().failure(Util.decodeString(""));
                            } else {
                                return new StInfo().success(mobile);
                            }
                        }
                    }
                });
            }
        }

        public static class SMSCodeChecker extends StringChecker {
            public SMSCodeChecker() {
                this(Util.decodeString(""));
            }

            /**
             * Accepts 6 to 20 characters that fully match a decoded regex; empty input is rejected
             * with its own message.
             */
            public SMSCodeChecker(String field_name) {
                super(field_name);
                allowEmpty(false, Util.decodeString("")).min(6, Util.decodeString("")).max(20, Util.decodeString("")).format(Util.decodeString(""), Util.decodeString(""));
            }
        }

        public static class RechargePointChecker extends StringChecker {
            public static ChangeQuickRedirect changeQuickRedirect;

            public RechargePointChecker() {
                this(Util.decodeString(""));
            }

            public RechargePointChecker(String field_name) {
                super(field_name);
                // Base rules: not empty, at most 7 characters, and matching a decoded format.
                // Seven characters allow values up to 9,999,999, so check enforces the upper bound
                // of 1,000,000 separately.
                allowEmpty(false, Util.decodeString("")).max(7, Util.decodeString("")).format(Util.decodeString(""), Util.decodeString(""));
            }

            /**
             * Runs the inherited rules first, so mData is already set when a numeric rule rejects
             * the value. In debug mode 1 and 10 pass outright. Otherwise the value must lie
             * between 50 and 1,000,000 and be a multiple of 50: 150 passes, 175 fails because 175
             * % 50 is 25, and 30 fails the minimum.
             */
            public boolean check(String value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 80405, new Class[]{String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (!super.check(value)) {
                    return false;
                }
                int val = Integer.valueOf(value).intValue();
                if (Checker.isDebugMode() && (val == 1 || val == 10)) {
                    return true;
                }
                if (val > 1000000) {
                    this.mErrorMsg = Util.decodeString("");
                    return false;
                } else if (val < 50) {
                    this.mErrorMsg = Util.decodeString("");
                    return false;
                } else if (val % 50 == 0) {
                    return true;
                } else {
                    this.mErrorMsg = Util.decodeString("");
                    return false;
                }
            }
        }

        public static class PasswordChecker extends StringChecker {
            public static ChangeQuickRedirect changeQuickRedirect;

            public PasswordChecker() {
                this(Util.decodeString(""));
            }

            /**
             * Requires a non-empty password of at most 60 chars, with no format rule.
             */
            public PasswordChecker(String field_name) {
                super(field_name);
                allowEmpty(false, Util.decodeString("")).max(60, Util.decodeString(""));
            }

            /**
             * Returns encodePassword of the accepted value, the hex digest built by md5 and
             * hexlify, rather than the password text.
             */
            public String getData() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80404, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return Utils.encodePassword(super.getData());
            }
        }

        public static class NewPasswordChecker extends StringChecker {
            public static ChangeQuickRedirect changeQuickRedirect;

            public NewPasswordChecker(String urs) {
                this(Util.decodeString(""), urs);
            }

            /**
             * lowerUrs is the lower-cased part of urs before the first match of a decoded regex;
             * with no match, split returns the whole string. Besides a length of 6 to 16 and a
             * format regex, the callback rejects two kinds of password. One equals, ignoring case,
             * either the whole urs or that leading part. The other consists of a single repeated
             * character.
             */
            public NewPasswordChecker(String field_name, final String urs) {
                super(field_name);
                final String lowerUrs = toLowerCase(urs.split(Util.decodeString(""))[0]);
                allowEmpty(false, Util.decodeString("")).min(6, Util.decodeString("")).max(16, Util.decodeString("")).format(Util.decodeString(""), Util.decodeString("")).setChecker(new CheckerCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public StInfo<String> check(String pwd) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{pwd}, this, changeQuickRedirect, false, 80403, new Class[]{String.class}, StInfo.class);
                        if (result.isSupported) {
                            return (StInfo) result.result;
                        } else if (NewPasswordChecker.this.toLowerCase(urs).equals(NewPasswordChecker.this.toLowerCase(pwd)) || lowerUrs.equals(NewPasswordChecker.this.toLowerCase(pwd))) {
                            return new StInfo().failure(Util.decodeString(""));
                        } else {
                            // Removing every copy of the first character leaves an empty string
                            // only when all characters are that one, so 'aaaaaa' is rejected and
                            // 'aaaaab' passes this rule.
                            if (pwd.replace(pwd.subSequence(0, 1), "").equals("")) {
                                return new StInfo().failure(Util.decodeString(""));
                            }
                            return new StInfo().success(pwd);
                        }
                    }
                });
            }

            /**
             * Locale.ENGLISH keeps case mapping independent of the device locale, so comparisons
             * between urs and the password do not change under locales with special casing such as
             * Turkish.
             */
            private String toLowerCase(String src) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 80399, new Class[]{String.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return src.toLowerCase(Locale.ENGLISH);
            }

            /**
             * Same encoding as PasswordChecker.getData; getSecurityLevel reads the raw value
             * through super.getData instead.
             */
            public String getData() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80400, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return Utils.encodePassword(super.getData());
            }

            /**
             * Grades the last accepted raw password from 1 to 3 using seven decoded regexes and
             * length thresholds of 6 and 8. Tests run from weakest to strongest, and the first hit
             * wins. Level 1 goes to fewer than 6 chars, a length-rule match under 8, or either
             * weak rule; level 2 to a length-rule match at 8 or more, or both regexes of a pair
             * under 8. Both of a pair at 8 or more gives 3. Null means no accepted value, an empty
             * one, or no matching rule.
             */
            public Integer getSecurityLevel() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80401, new Class[0], Integer.class);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                String data = super.getData();
                if (data == null) {
                    return null;
                }
                int leng = data.length();
                boolean matchesLengthRule = data.matches(Util.decodeString(""));
                boolean matchesWeakRule = data.matches(Util.decodeString(""));
                boolean matchesOtherWeakRule = data.matches(Util.decodeString(""));
                boolean matchesFirstPairA = data.matches(Util.decodeString(""));
                boolean matchesFirstPairB = data.matches(Util.decodeString(""));
                boolean matchesSecondPairA = data.matches(Util.decodeString(""));
                boolean matchesSecondPairB = data.matches(Util.decodeString(""));
                if (leng <= 0) {
                    return null;
                }
                if (leng < 6 || ((matchesLengthRule && leng < 8) || matchesWeakRule || matchesOtherWeakRule)) {
                    return 1;
                }
                if ((matchesLengthRule && leng >= 8) || ((matchesFirstPairA && matchesFirstPairB && leng < 8) || (matchesSecondPairA && matchesSecondPairB && leng < 8))) {
                    return 2;
                }
                if ((matchesFirstPairA && matchesFirstPairB && leng >= 8) || (matchesSecondPairA && matchesSecondPairB && leng >= 8)) {
                    return 3;
                }
                return null;
            }
        }

        public static class UrsChecker extends StringChecker {
            public UrsChecker() {
                this(Util.decodeString(""));
            }

            /**
             * Requires a non-empty account name of at most 60 chars. The callback rejects a name
             * containing a decoded substring and then requires a full match of a decoded regex.
             * When that regex fails, the message depends on whether a second decoded substring is
             * present.
             */
            public UrsChecker(String field_name) {
                super(field_name);
                allowEmpty(false, Util.decodeString("")).max(60, Util.decodeString("")).setChecker(new CheckerCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public StInfo<String> check(String urs) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{urs}, this, changeQuickRedirect, false, 80411, new Class[]{String.class}, StInfo.class);
                        if (result.isSupported) {
                            return (StInfo) result.result;
                        } else if (urs.contains(Util.decodeString(""))) {
                            return new StInfo().failure(Util.decodeString(""));
                        } else {
                            if (!urs.matches(Util.decodeString(""))) {
                                return urs.contains(Util.decodeString("")) ? new StInfo().failure(Util.decodeString("")) : new StInfo().failure(Util.decodeString(""));
                            } else {
                                return new StInfo().success(urs);
                            }
                        }
                    }
                });
            }
        }

        public static class EkeySNChecker extends StringChecker {
            public EkeySNChecker() {
                this(Util.decodeString(""));
            }

            /**
             * Serial-number rules: 5 to 20 chars, not empty, and a full match of a decoded regex.
             * The order of the chained setters does not matter, because check always tests in its
             * fixed order.
             */
            public EkeySNChecker(String field_name) {
                super(field_name);
                min(5, Util.decodeString("")).max(20, Util.decodeString("")).allowEmpty(false, Util.decodeString("")).format(Util.decodeString(""), Util.decodeString(""));
            }
        }

        public static class EkeyOtpChecker extends StringChecker {
            public EkeyOtpChecker() {
                this(Util.decodeString(""));
            }

            public EkeyOtpChecker(String field_name) {
                super(field_name);
                // Only emptiness and a decoded format apply, so any length limit has to come from
                // that regex.
                allowEmpty(false, Util.decodeString("")).format(Util.decodeString(""), Util.decodeString(""));
            }
        }

        public static class UrlChecker extends StringChecker {
            public UrlChecker() {
                this(Util.decodeString(""));
            }

            /**
             * Accepts a non-empty URL whose scheme equals one of two decoded values and whose host
             * is a decoded domain or a subdomain of it. All failures share one decoded message.
             */
            public UrlChecker(String field_name) {
                super(field_name);
                allowEmpty(false, Util.decodeString("")).setChecker(new CheckerCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public StInfo<String> check(String url) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 80410, new Class[]{String.class}, StInfo.class);
                        if (result.isSupported) {
                            return (StInfo) result.result;
                        }
                        String errmsg = Util.decodeString("");
                        if (url == null) {
                            return new StInfo().failure(errmsg);
                        }
                        Uri uri = Uri.parse(url);
                        if (!uri.getScheme().equals(Util.decodeString("")) && !uri.getScheme().equals(Util.decodeString(""))) {
                            return new StInfo().failure(errmsg);
                        }
                        String domain = Util.decodeString("");
                        // The suffix test adds a leading dot unless the domain already starts with
                        // one. A host made of 'a.' followed by the domain therefore passes, while
                        // a host that only ends with the same letters, such as 'x' directly
                        // followed by the domain, fails.
                        if (uri.getHost() == null || !(uri.getHost().equals(domain) || uri.getHost().endsWith(domain.startsWith(".") ? domain : "." + domain))) {
                            return new StInfo().failure(errmsg);
                        }
                        return new StInfo().success(url);
                    }
                });
            }
        }

        /**
         * Validates a QR code URL that carries several items. URL_PREFIX is chosen once, when the
         * class is initialized, from the build config's test flag, so a later change to that flag
         * does not affect it.
         */
        public static class MkeyMixedMultiQrCodeUrlChecker extends StringChecker {
            public static ChangeQuickRedirect changeQuickRedirect;
            private static final String URL_PREFIX = (Sdks.INSTANCE.getServiceBaseSdk().buildConfigHelper().isTest() ? StringDecrept.de("") : StringDecrept.de(""));

            public MkeyMixedMultiQrCodeUrlChecker() {
                this(Util.decodeString(""));
            }

            public MkeyMixedMultiQrCodeUrlChecker(String field_name) {
                super(field_name);
                allowEmpty(false, Util.decodeString("")).setChecker(new CheckerCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public StInfo<String> check(String url) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 80394, new Class[]{String.class}, StInfo.class);
                        if (result.isSupported) {
                            return (StInfo) result.result;
                        }
                        try {
                            // The URL must start with the prefix, and unregistered parameters are
                            // allowed because UrlQuerySanitizer otherwise ignores parameters it
                            // has no sanitizer for. The URL passes only when one parameter is
                            // non-empty and another, split on a decoded separator, gives more than
                            // one piece. split drops trailing empty pieces, so a single item
                            // followed by the separator still counts as one. Any exception is
                            // printed and reported as failure.
                            if (!TextUtils.isEmpty(url) && url.startsWith(MkeyMixedMultiQrCodeUrlChecker.URL_PREFIX)) {
                                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
                                sanitizer.setAllowUnregisteredParamaters(true);
                                sanitizer.parseUrl(url);
                                String multiValue = sanitizer.getValue(Util.decodeString(""));
                                if (!TextUtils.isEmpty(sanitizer.getValue(Util.decodeString("")))) {
                                    if (!TextUtils.isEmpty(multiValue) && multiValue.split(Util.decodeString("")).length > 1) {
                                        return new StInfo().success(url);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return new StInfo().failure(Util.decodeString(""));
                    }
                });
            }
        }

        public static class MkeyQrCodeMultiChecker extends StringChecker {
            public MkeyQrCodeMultiChecker() {
                this(Util.decodeString(""));
            }

            /**
             * Expects JSON text with two named string fields and a third field that is itself JSON
             * text. That nested text must hold an object whose decoded key maps to a non-empty
             * array. getString throws for a missing field, and getAsJsonArray throws when the
             * value is not an array. The catch turns these and any parse error into the shared
             * failure message.
             */
            public MkeyQrCodeMultiChecker(String field_name) {
                super(field_name);
                allowEmpty(false, Util.decodeString("")).setChecker(new CheckerCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public StInfo<String> check(String data) {
                        String requiredKey = Util.decodeString("");
                        String errorMsg = Util.decodeString("");
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 80396, new Class[]{String.class}, StInfo.class);
                        if (result.isSupported) {
                            return (StInfo) result.result;
                        }
                        try {
                            JSONObject json = new JSONObject(data);
                            String firstField = json.getString(Util.decodeString(""));
                            String secondField = json.getString(Util.decodeString(""));
                            String nestedJson = json.getString(Util.decodeString(""));
                            if (TextUtils.isEmpty(nestedJson)) {
                                return new StInfo().failure(errorMsg);
                            }
                            JsonObject nestedObject = new JsonParser().parse(nestedJson).getAsJsonObject();
                            if (nestedObject == null || !nestedObject.has(requiredKey)) {
                                return new StInfo().failure(errorMsg);
                            }
                            JsonArray jsonArray = nestedObject.get(requiredKey).getAsJsonArray();
                            if (jsonArray == null || jsonArray.size() <= 0) {
                                return new StInfo().failure(errorMsg);
                            }
                            if (firstField == null || secondField == null) {
                                return new StInfo().failure(errorMsg);
                            }
                            return new StInfo().success(data);
                        } catch (Exception e) {
                            return new StInfo().failure(errorMsg);
                        }
                    }
                });
            }
        }

        public static class MkeyQrCodeUrlChecker extends StringChecker {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Chosen once at class initialization from the test flag, independently of the
             * same-named field in MkeyMixedMultiQrCodeUrlChecker.
             */
            private static final String URL_PREFIX = (Sdks.INSTANCE.getServiceBaseSdk().buildConfigHelper().isTest() ? StringDecrept.de("") : StringDecrept.de(""));

            public MkeyQrCodeUrlChecker() {
                this(Util.decodeString(""));
            }

            /**
             * The URL must begin with this class's URL_PREFIX and then passes only if four named
             * query parameters are all present and non-empty. A parsing exception is printed and
             * reported with the same failure message.
             */
            public MkeyQrCodeUrlChecker(String field_name) {
                super(field_name);
                allowEmpty(false, Util.decodeString("")).setChecker(new CheckerCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public StInfo<String> check(String url) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 80397, new Class[]{String.class}, StInfo.class);
                        if (result.isSupported) {
                            return (StInfo) result.result;
                        }
                        try {
                            if (!TextUtils.isEmpty(url) && url.startsWith(MkeyQrCodeUrlChecker.URL_PREFIX)) {
                                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
                                sanitizer.setAllowUnregisteredParamaters(true);
                                sanitizer.parseUrl(url);
                                String firstParam = sanitizer.getValue(Util.decodeString(""));
                                String secondParam = sanitizer.getValue(Util.decodeString(""));
                                String thirdParam = sanitizer.getValue(Util.decodeString(""));
                                String fourthParam = sanitizer.getValue(Util.decodeString(""));
                                if (!TextUtils.isEmpty(firstParam)) {
                                    if (!TextUtils.isEmpty(secondParam)) {
                                        if (!TextUtils.isEmpty(thirdParam)) {
                                            if (!TextUtils.isEmpty(fourthParam)) {
                                                return new StInfo().success(url);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return new StInfo().failure(Util.decodeString(""));
                    }
                });
            }
        }

        public static class MkeyQrCodeChecker extends StringChecker {
            public MkeyQrCodeChecker() {
                this(Util.decodeString(""));
            }

            /**
             * Uses the same JSON layout as MkeyQrCodeMultiChecker, except that the nested object's
             * decoded key must hold a non-empty string rather than an array. hasRequiredValue
             * starts false and becomes true only on that path, so a missing or empty nested value
             * fails even when both top-level fields are present.
             */
            public MkeyQrCodeChecker(String field_name) {
                super(field_name);
                allowEmpty(false, Util.decodeString("")).setChecker(new CheckerCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public StInfo<String> check(String data) {
                        boolean hasRequiredValue = false;
                        String requiredKey = Util.decodeString("");
                        String errorMsg = Util.decodeString("");
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 80395, new Class[]{String.class}, StInfo.class);
                        if (result.isSupported) {
                            return (StInfo) result.result;
                        }
                        try {
                            JSONObject json = new JSONObject(data);
                            String firstField = json.getString(Util.decodeString(""));
                            String secondField = json.getString(Util.decodeString(""));
                            String nestedJson = json.getString(Util.decodeString(""));
                            if (!TextUtils.isEmpty(nestedJson)) {
                                JsonObject nestedObject = new JsonParser().parse(nestedJson).getAsJsonObject();
                                if (nestedObject != null && nestedObject.has(requiredKey)) {
                                    // getAsString throws for values it cannot read as a string,
                                    // such as an object, and the catch below reports that as
                                    // failure.
                                    if (!TextUtils.isEmpty(nestedObject.get(requiredKey).getAsString())) {
                                        hasRequiredValue = true;
                                    }
                                }
                            }
                            if (firstField == null || secondField == null || !hasRequiredValue) {
                                return new StInfo().failure(errorMsg);
                            }
                            return new StInfo().success(data);
                        } catch (Exception e) {
                            return new StInfo().failure(errorMsg);
                        }
                    }
                });
            }
        }

        /**
         * Sets no rules of its own and replaces check entirely, so the base emptiness, length and
         * format steps never run and this class never sets mData.
         */
        public static class RechargeQrCodeChecker extends StringChecker {
            public static ChangeQuickRedirect changeQuickRedirect;

            public RechargeQrCodeChecker() {
                this(Util.decodeString(""));
            }

            public RechargeQrCodeChecker(String field_name) {
                super(field_name);
            }

            /**
             * Parses JSON holding two nested objects: the first supplies urs, type and point, the
             * second a required string. A fresh UrsChecker validates urs and a fresh
             * RechargePointChecker validates point, so the same point rules apply, including
             * multiples of 50. Their own messages are discarded and this checker stores its own. A
             * missing field or malformed JSON raises JSONException, which is logged and reported
             * with a decoded message.
             */
            public boolean check(String data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 80406, new Class[]{String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                try {
                    JSONObject json = new JSONObject(data);
                    JSONObject firstObject = json.getJSONObject(Util.decodeString(""));
                    JSONObject secondObject = json.getJSONObject(Util.decodeString(""));
                    String urs = firstObject.getString(Util.decodeString(""));
                    int type = firstObject.getInt(Util.decodeString(""));
                    // org.json's getInt also accepts a numeric string such as "200".
                    // String.valueOf then turns the int back into text, so RechargePointChecker
                    // checks the value 200 as "200".
                    int point = firstObject.getInt(Util.decodeString(""));
                    String requiredValue = secondObject.getString(Util.decodeString(""));
                    if (requiredValue == null) {
                        this.mErrorMsg = Util.decodeString("");
                        return false;
                    }
                    // Rejects any type other than 1, 2 or 4; a type of 3, for example, fails here
                    // before the account name is examined.
                    if (!(type == 1 || type == 2)) {
                        if (type != 4) {
                            this.mErrorMsg = Util.decodeString("");
                            return false;
                        }
                    }
                    if (!new UrsChecker().check(urs)) {
                        this.mErrorMsg = Util.decodeString("");
                        return false;
                    } else if (new RechargePointChecker().check(String.valueOf(point))) {
                        return true;
                    } else {
                        this.mErrorMsg = Util.decodeString("");
                        return false;
                    }
                } catch (JSONException e) {
                    Logging.logStackTrace(e);
                    this.mErrorMsg = Util.decodeString("");
                    return false;
                }
            }
        }
    }
}
