/*
 * Produces device and install identifiers: the ANDROID_ID, a persisted GUID, a 15-digit value
 * derived from build properties, and the Widevine DRM device ID as hex. The ANDROID_ID is cached
 * in a static field and, for two specific host package names, also stored AES-encrypted in
 * preferences. The GUID is read from system settings, then an external-storage file, then
 * app-private preferences. Only when all three are empty is a random UUID generated and written to
 * every store. With a null context each store reads empty and each write does nothing, and store
 * and DRM failures are logged through DFSLog rather than thrown.
 */
package com.netease.epay.brick.dfs.identifier;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.netease.epay.brick.dfs.DFSLog;
import com.netease.epay.brick.dfs.utils.SharedPreferencesUtil;
import com.netease.epay.brick.shareid.en.Encrypt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.UUID;

public class IdentifierHelper {

    /**
     * Process-wide cache of the last ANDROID_ID result; an empty value counts as uncached, so a
     * call that found no usable ID is retried next time.
     */
    private static String sAndroidID;

    /**
     * Return the unique information to differentiate between each Android device.
     *
     * @param context Application/Activity
     * @return Android ID or empty string
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        if (!TextUtils.isEmpty(sAndroidID)) return sAndroidID;
        // Reset to empty before any lookup so a null context, or a path that finds nothing,
        // returns an empty string rather than null.
        sAndroidID = "";
        if (null == context) return sAndroidID;

        // The AES key is the MD5 of package name plus Build.DEVICE, so a different package or
        // device name yields a different key.
        String keyStr = context.getPackageName() + android.os.Build.DEVICE;
        if (shouldCache(context)) {
            final byte[] key = Encrypt.md5Encode(keyStr);
            if (null != key) {
                String output = SharedPreferencesUtil.readString(context, "ANDROID_ID", null);
                if (!TextUtils.isEmpty(output)) {
                    // Reverses the write below: Base64-decode, then AES-decode with the same key
                    // and IV expression; an empty decrypted string falls through to the live
                    // system value.
                    byte[] outBytes = Encrypt.aesDecode(Encrypt.b64Decode(output), key, Encrypt.bitwiseOr(Encrypt.results, Encrypt.generateRandomIV()));
                    if (null != outBytes) {
                        String result = new String(outBytes);
                        if (!TextUtils.isEmpty(result)) {
                            sAndroidID = result;
                            return sAndroidID;
                        }
                    }
                }
            }
        }

        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        sAndroidID = androidID;

        // 该固定值视为无效的 ANDROID_ID
        if (null == sAndroidID || "9774d56d682e549c".equals(sAndroidID)) {
            sAndroidID = "";
        }

        // The result is stored even when empty; a stored empty value later decrypts to nothing
        // usable, counts as a miss, and the system value is read again.
        if (shouldCache(context)) {
            final byte[] key = Encrypt.md5Encode(keyStr);
            if (null != key) {
                byte[] data = TextUtils.isEmpty(sAndroidID) ? "".getBytes() : sAndroidID.getBytes();
                byte[] inBytes = Encrypt.aesEncode(data, key, Encrypt.bitwiseOr(Encrypt.results, Encrypt.generateRandomIV()));
                if (null != inBytes) {
                    String inBase64 = Encrypt.b64(inBytes);
                    SharedPreferencesUtil.writeString(context, "ANDROID_ID", inBase64);
                }
            }
        }

        return sAndroidID;
    }

    /**
     * 依次从系统设置、外部存储、SharedPreferences读取UUID，如果都不存在，生成一个新的UUID，并依次写入到SharedPreferences、系统设置、外部存储中。
     *
     * @param context Application/Activity
     * @return UUID or empty string
     */
    public static String getGUID(Context context) {
        // The first nonempty source wins and is not copied into the other stores;
        // Settings.System.getString returns null for an absent key, which TextUtils.isEmpty treats
        // as empty. With a null context a new random UUID is returned on every call.
        String uuid = getUuidFromSystemSettings(context);
        if (TextUtils.isEmpty(uuid)) {
            uuid = getUuidFromExternalStorage(context);
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = getUuidFromSharedPreferences(context);
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            DFSLog.print("Generate uuid by random: " + uuid);
            // Preferences need no permission; the settings and file writes are skipped and logged
            // when WRITE_SETTINGS or storage access is missing.
            saveUuidToSharedPreferences(context, uuid);
            saveUuidToSystemSettings(context, uuid);
            saveUuidToExternalStorage(context, uuid);
        }
        return uuid;
    }

    /**
     * 外部存储存储UUID的文件
     *
     * @return SDK>=30 | 未授权 | 未挂载 返回null
     */
    private static File getGuidFile(Context context) {
        // The file is used only below API 30 (Android R), with WRITE_EXTERNAL_STORAGE granted and
        // storage mounted; a null context makes granted false without calling checkSelfPermission.
        final boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.R && null != context && (PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        if (granted && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new File(Environment.getExternalStorageDirectory(), "Android/.GUID_uuid");
        }
        return null;
    }

    /**
     * getPseudoID
     *
     * @return 返回开发者根据手机规格ID
     */
    public static String getPseudoID() {
        // Each of the 15 build strings adds the last decimal digit of its length, and the leading
        // "" makes + concatenate instead of sum. For example, a BOARD of length 7 and ABIs
        // rendered as "[arm64-v8a, armeabi-v7a]" (length 24) start the result with "74".
        return "" + Build.BOARD.length() % 10 + Arrays.deepToString(Build.SUPPORTED_ABIS).length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.BRAND.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.BOOTLOADER.length() % 10 + Build.HARDWARE.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10; //15位
    }

    private static String getUuidFromExternalStorage(Context context) {
        String uuid = "";
        if (context != null) {
            File uuidFile = getGuidFile(context);
            if (uuidFile != null) {
                // Only the first line is read; an empty file gives null, which getGUID treats as
                // missing, and a read error is logged and leaves the empty default.
                try (BufferedReader bufferedReader = new BufferedReader(new FileReader(uuidFile))) {
                    uuid = bufferedReader.readLine();
                } catch (Exception e) {
                    DFSLog.print(e);
                }
            }
            DFSLog.print("Get uuid from external storage: " + uuid);
        }
        return uuid;
    }

    private static String getUuidFromSharedPreferences(Context context) {
        String uuid = "";
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("GUID", Context.MODE_PRIVATE);
            uuid = sharedPreferences.getString("uuid", "");
            DFSLog.print("Get uuid from shared preferences: " + uuid);
        }
        return uuid;
    }

    private static String getUuidFromSystemSettings(Context context) {
        String uuid = "";
        if (context != null) {
            uuid = Settings.System.getString(context.getContentResolver(), "GUID_uuid");
            DFSLog.print("Get uuid from system settings: " + uuid);
        }
        return uuid;
    }

    public static String getWidevineID() {
        // Tries the first DRM scheme UUID and, if MediaDrm rejects it, a second one; when both
        // fail wvDrm is null and the result is empty.
        final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
        MediaDrm wvDrm;
        try {
            wvDrm = new MediaDrm(WIDEVINE_UUID);
        } catch (Exception e) {
            try {
                final UUID WIDEVINE_UUID2 = new UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);
                wvDrm = new MediaDrm(WIDEVINE_UUID2);
            } catch (Exception e1) {
                wvDrm = null;
            }
        }

        try {
            if (wvDrm != null) {
                byte[] wvId = wvDrm.getPropertyByteArray("deviceUniqueId");
                if (wvId == null) {
                    return "";
                }
                StringBuilder wvIdSb = new StringBuilder();
                for (byte b : wvId) {
                    // Each byte becomes two lowercase hex digits; Formatter adds 256 to a negative
                    // Byte, so 0x0A and -1 give "0aff".
                    wvIdSb.append(String.format("%02x", b));
                }
                return wvIdSb.toString();
            } else {
                return "";
            }
        } catch (Exception e) {
            DFSLog.print(e);
            return "";
        } catch (Error e) {
            DFSLog.print(e);
            return "";
        } finally {
            if (wvDrm != null) {
                wvDrm.release();
            }
        }

    }

    /**
     * @return Widevine ID or empty string
     */
    @Deprecated
    public static String getWidevineID(Context context) {
        // The context is ignored; this delegates to the no-argument version.
        return getWidevineID();
    }

    private static void saveUuidToExternalStorage(Context context, String uuid) {
        if (context != null) {
            File uuidFile = getGuidFile(context);
            if (uuidFile == null) {
                DFSLog.print("UUID file in external storage is null");
            } else {
                // Opening the FileWriter creates or truncates the file, so previous content is
                // replaced by the UUID alone, with no trailing newline.
                try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(uuidFile))) {
                    if (!uuidFile.exists()) {
                        uuidFile.createNewFile();
                    }
                    bufferedWriter.write(uuid);
                    bufferedWriter.flush();
                    DFSLog.print("Save uuid to external storage: " + uuid);
                } catch (Exception e) {
                    DFSLog.print(e);
                }
            }
        }
    }

    private static void saveUuidToSharedPreferences(Context context, String uuid) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("GUID", Context.MODE_PRIVATE);
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so a read right after sees the new value.
            sharedPreferences.edit().putString("uuid", uuid).apply();
            DFSLog.print("Save uuid to shared preferences: " + uuid);
        }
    }

    private static void saveUuidToSystemSettings(Context context, String uuid) {
        if (context != null) {
            // Without the WRITE_SETTINGS grant the write is skipped and only logged; a putString
            // failure is logged too, leaving the other stores to hold the UUID.
            if (Settings.System.canWrite(context)) {
                try {
                    Settings.System.putString(context.getContentResolver(), "GUID_uuid", uuid);
                    DFSLog.print("Save uuid to system settings: " + uuid);
                } catch (Exception e) {
                    DFSLog.print(e);
                }
            } else {
                DFSLog.print("android.permission.WRITE_SETTINGS not granted");
            }
        }
    }

    /**
     * Encrypted ANDROID_ID persistence is on only when the host package name is exactly one of
     * these two values; a null context turns it off.
     */
    private static boolean shouldCache(Context context) {
        boolean cache = false;
        if (null != context) {
            String packageName = context.getPackageName();
            cache = TextUtils.equals(packageName, "com.netease.epay.libs") || TextUtils.equals(
                    packageName, "com.netease.epay");
        }
        return cache;
    }
}
