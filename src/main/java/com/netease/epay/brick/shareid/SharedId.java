/*
 * Keeps a device id in three copies under the app's files directory: in the directory itself and
 * in two subdirectories. It reconciles the copies on each read. get creates one process-wide
 * instance, choosing the Java or native subclass, and that subclass supplies verification, md5 and
 * the record format through the abstract methods. getUuid reads and verifies all three copies,
 * restores missing ones from a surviving copy or creates a new id when none survive, and returns
 * the ids newest first with a bitmask of which copies were found. Each cache name is a separate
 * file name, so V1 and V2 ids are kept independently.
 */
package com.netease.epay.brick.shareid;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.netease.epay.brick.dfs.DFSRom;
import com.netease.epay.brick.shareid.en.Encrypt;
import com.netease.epay.brick.shareid.en.EpayBase64;

import java.io.File;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public abstract class SharedId {

    static final String CACHE_NAME_V1 = ".android_id";
    static final String CACHE_NAME_V2 = ".android_id_2";
    private static final String VERSION = "1.0.1";
    private static final int DATA_SIZE = 16;
    /**
     * Created lazily by get under the class lock and never replaced, so the first caller's
     * application context is kept for the process.
     */
    private static SharedId inst = null;

    private Context context;

    SharedId(Context context) {
        this.context = context;
    }

    public static SharedId get(Context context) {
        synchronized (SharedId.class) {
            if (inst == null) {
                if (SharedIdJava.supportSharedIdJava()) {
                    // The application context is stored instead of the caller's, so an activity
                    // passed in is not retained.
                    inst = new SharedIdJava(context.getApplicationContext());
                } else {
                    inst = new SharedIdNative(context.getApplicationContext());
                }
            }
            return inst;
        }
    }

    public String version() {
        return VERSION;
    }

    public void clear() {
        context = null;
    }

    /**
     * Hooks supplied by the subclasses. verify decides whether a read record is kept, and
     * cacheData turns raw id bytes into the record that is written.
     */
    abstract boolean verify(byte[] data);

    abstract byte[] sharedId(String androidId);

    abstract String simpleMd5String(String data);

    abstract byte[] simpleMd5(String data);

    abstract byte[] nativeMd5(byte[] data, int length);

    abstract byte[] cacheData(byte[] data);

    /**
     * Writes the same record to the files directory, then the model-named subdirectory, then the
     * fixed subdirectory, using the cache name as the file name in each.
     */
    private void backupAll(byte[] data, String cacheName) {
        backupLocal(data, cacheName);
        backupRemotePrimary(data, cacheName);
        backupRemoteSecondary(data, cacheName);
    }

    private void backupLocal(byte[] data, String cacheName) {
        IoUtil.flushData(context.getFilesDir(), cacheName, data, false);
    }

    private void backupRemoteSecondary(byte[] data, String cacheName) {
        File secondDir = new File(context.getFilesDir(), IoUtil.secondDirName());
        // The write happens only if the directory exists or could be created.
        if (secondDir.exists() || secondDir.mkdirs()) {
            IoUtil.flushData(secondDir, cacheName, data, true);
        }
    }

    private void backupRemotePrimary(byte[] data, String cacheName) {
        File confusedDir = new File(context.getFilesDir(), IoUtil.confusedDirName());
        if (confusedDir.exists() || confusedDir.mkdirs()) {
            IoUtil.flushData(confusedDir, cacheName, data, true);
        }
    }

    private byte[] readLocal(String cacheName) {
        byte[] local = IoUtil.loadData(context.getFilesDir(), cacheName);
        // A record that fails verify is deleted and treated as absent, so getUuid will rebuild it
        // from another copy.
        if (!verify(local)) {
            deleteLocal(cacheName);
            local = null;
        }
        return local;
    }

    private void deleteLocal(String cacheName) {
        IoUtil.deleteFile(context.getFilesDir(), cacheName);
    }

    private byte[] readRemoteSecondary(String cacheName) {
        File secondDir = new File(context.getFilesDir(), IoUtil.secondDirName());
        byte[] secondary = null;
        try {
            // When the directory is missing it is created and this copy counts as absent, without
            // reading the file.
            if (!secondDir.exists()) {
                secondDir.mkdirs();
                return null;
            }
        } catch (Exception ignore) {
        }
        secondary = IoUtil.loadData(secondDir, cacheName);
        if (!verify(secondary)) {
            deleteRemoteSecondary(cacheName);
            secondary = null;
        }
        return secondary;
    }

    private void deleteRemoteSecondary(String cacheName) {
        IoUtil.deleteFile(new File(context.getFilesDir(), IoUtil.secondDirName()), cacheName);
    }

    private byte[] readRemotePrimary(String cacheName) {
        File confusedDir = new File(context.getFilesDir(), IoUtil.confusedDirName());
        byte[] primitive = null;
        try {
            if (!confusedDir.exists()) {
                confusedDir.mkdirs();
                return null;
            }
        } catch (Exception ignore) {
        }
        primitive = IoUtil.loadData(confusedDir, cacheName);
        if (!verify(primitive)) {
            deleteRemotePrimary(cacheName);
            primitive = null;
        }
        return primitive;
    }

    private void deleteRemotePrimary(String cacheName) {
        IoUtil.deleteFile(new File(context.getFilesDir(), IoUtil.confusedDirName()), cacheName);
    }

    private boolean dataSame(byte[] data1, byte[] data2) {
        if (data1 == null || data2 == null) {
            return false;
        }
        if (data1.length != data2.length) {
            return false;
        }
        for (int i = 0; i < data1.length; ++i) {
            if (data1[i] != data2[i]) {
                return false;
            }
        }
        return true;
    }

    @Keep
    public static String getPk() {
        // The key source follows the same Java-or-native choice as get.
        return SharedIdJava.supportSharedIdJava() ? SharedIdJava.getPk() : SharedIdNative.getPk();
    }

    @Keep
    public static String getCacheUuid(Context context) {
        String path = context.getApplicationContext().getFilesDir().getAbsolutePath();
        // Only the native path reads a cached uuid from the files path. On the Java path uuid is
        // null, so the result is the empty string.
        String uuid = SharedIdJava.supportSharedIdJava() ? null : SharedIdNative.getCacheUuid(path);
        return getUuidEncryption(uuid);
    }

    /**
     * 将uuid 做一层加密
     * 使用AES算法加密获取的uuid。其次，对AES密钥使用RSA算法进行加密得到加密后的AES密钥字符串。
     * aes加密的base64字符串复制给rdata，rk为加密后的AES密钥字符串
     *
     * @param uuid 加密前的uuid
     */
    protected static String getUuidEncryption(String uuid) {
        // A null or empty uuid gives an empty string rather than JSON.
        if (TextUtils.isEmpty(uuid)) {
            return "";
        }
        JSONObject jo = new JSONObject();
        try {
            Random random = new SecureRandom();
            // 生成随机16字节字符串的AES密钥
            byte[] key = new byte[16];
            random.nextBytes(key);
            // AES加密
            byte[] encodeData = Encrypt.aesEncode(uuid.getBytes(Charset.forName("UTF-8")), key, Encrypt.bitwiseOr(Encrypt.results, Encrypt.generateRandomIV()));
            // RSA加密公钥
            String rk = Encrypt.rsaEncode(DFSRom.getDfsConfig().debug ? DevIdWrap.WYB_PUBLIC_KEY_TEST : SharedId.getPk(), key);
            String sendData = EpayBase64.encode(encodeData);
            jo.put("alg_ver", "2");
            jo.put("datatype", "aimt_datas");
            jo.put("id_ver", "Android_1.0.2");
            jo.put("rdata", sendData);
            jo.put("rk", rk);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both encryptions run before any field is put, so if either throws, the exception is
        // printed and "{}" is returned.
        return jo.toString();
    }

    /**
     * The whole read-and-repair runs under the instance lock, so concurrent calls cannot rewrite
     * the same files at once.
     */
    public DeviceIdInfo getUuid(String cacheName) {
        synchronized (this) {
            List<String> ids = new ArrayList<>();

            byte[] local = readLocal(cacheName);
            byte[] secondary = readRemoteSecondary(cacheName);
            byte[] primitive = readRemotePrimary(cacheName);
            // caseInfo starts at 7 and each missing copy clears one bit: local clears 4, secondary
            // clears 1 and primary clears 2. For example, with local and primary present but
            // secondary missing, 7 & 6 gives 6.
            int caseInfo = 7;
            if (local == null) {
                caseInfo &= 3;
            }
            if (secondary == null) {
                caseInfo &= 6;
            }
            if (primitive == null) {
                caseInfo &= 5;
            }
            switch (caseInfo) {
                case 0: {
                    // No copy survived. A new id is taken from the Android ID, or made random when
                    // that is unavailable, turned into a record by cacheData and written to all
                    // three places.
                    byte[] id = DeviceUtil.getIdentifier(context);
                    if (id == null) {
                        id = DeviceUtil.randomDeviceId();
                    }
                    // new deviceId
                    byte[] newId = cacheData(id);
                    backupAll(newId, cacheName);
                    // newest
                    ids.add(idOf(newId));
                    break;
                }
                case 1:
                    // Only the secondary copy survived, so it is copied to local and primary.
                    backupLocal(secondary, cacheName);
                    backupRemotePrimary(secondary, cacheName);
                    // newest
                    ids.add(idOf(secondary));
                    break;
                case 2:
                    backupLocal(primitive, cacheName);
                    backupRemoteSecondary(primitive, cacheName);
                    // newest
                    ids.add(idOf(primitive));
                    break;
                case 3:
                    // Both subdirectory copies exist but local does not. Local is restored from
                    // primary, which is reported as newest, and the secondary id is appended when
                    // it differs; the secondary file is not rewritten.
                    backupLocal(primitive, cacheName);
                    // newest
                    ids.add(idOf(primitive));
                    if (!dataSame(primitive, secondary)) {
                        // oldest
                        ids.add(idOf(secondary));
                    }
                    break;
                case 4:
                    backupRemoteSecondary(local, cacheName);
                    backupRemotePrimary(local, cacheName);
                    // newest
                    ids.add(idOf(local));
                    break;
                case 5:
                    // Local and secondary exist. Primary is restored from the secondary record,
                    // the local id is reported as newest, and secondary is appended when it
                    // differs from local.
                    backupRemotePrimary(secondary, cacheName);
                    // newest
                    ids.add(idOf(local));
                    if (!dataSame(local, secondary)) {
                        // oldest
                        ids.add(idOf(secondary));
                    }
                    break;
                case 6:
                    // Local and primary exist. Secondary is restored from primary, local is
                    // reported as newest, and primary is appended when it differs from local.
                    backupRemoteSecondary(primitive, cacheName);
                    // newest
                    ids.add(idOf(local));
                    if (!dataSame(local, primitive)) {
                        // oldest
                        ids.add(idOf(primitive));
                    }
                    break;
                // All three exist and nothing is rewritten. At most two ids are reported: when
                // primary differs from local it is appended and secondary is not compared;
                // secondary is checked only when primary matches local.
                case 7:
                    // newest
                    ids.add(idOf(local));
                    if (!dataSame(local, primitive)) {
                        // oldest
                        ids.add(idOf(primitive));
                        break;
                    }
                    if (!dataSame(local, secondary)) {
                        // oldest
                        ids.add(idOf(secondary));
                    }
                    break;
            }

            // The list is unmodifiable, and caseInfo travels with it so callers can tell which
            // copies were found.
            DeviceIdInfo did = new DeviceIdInfo(Collections.unmodifiableList(ids), caseInfo);

            return did;
        }
    }

    public DeviceIdInfo getUuid() {
        return getUuid(CACHE_NAME_V1);
    }

    protected String getUuidRaw(String cacheName) {
        DeviceIdInfo uuid = getUuid(cacheName);
        // Returns the newest id as 32 hex characters, or null when no id was found.
        if (uuid == null || uuid.deviceId == null || uuid.deviceId.isEmpty()) {
            return null;
        } else {
            return uuid.deviceId.get(0);
        }
    }

    public String getUuidMd5(String cacheName) {
        // The md5 is taken of the hex id and then uppercased; a null result stays null.
        String result = simpleMd5String(getUuidRaw(cacheName));
        if (result != null) {
            result = result.toUpperCase();
        }

        return result;
    }

    public void refreshAll(String uuid, String cacheName) {
        // Checking the current id reads all three copies first, which may itself restore missing
        // ones before the comparison.
        if (TextUtils.isEmpty(uuid) || uuid.equals(getUuidRaw(cacheName))) {
            return;
        }
        // The uuid is parsed as hex, so "abc" becomes bytes 0x0A and 0xBC, then wrapped by
        // cacheData and written to all three copies.
        byte[] cache = cacheData(Bytes.hexToBytes(uuid));
        backupAll(cache, cacheName);
    }

    private String idOf(byte[] data) {
        byte[] dd = new byte[DATA_SIZE];
        // The 16 id bytes sit at offset 4 of a record, so data needs at least 20 bytes; the hex
        // result is 32 characters.
        System.arraycopy(data, 4, dd, 0, DATA_SIZE);
        return Bytes.toHexString(dd);
    }
}
