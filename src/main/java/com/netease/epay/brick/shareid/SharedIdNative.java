package com.netease.epay.brick.shareid;

import android.content.Context;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Stand-in for the pay SDK's native device-id library, done in Java. A record is 36 bytes: a
 * 4-byte tag, the 16-byte id, and the MD5 of those 20 bytes, which verify checks. The pay
 * server's public key lives only in the native library, so getPk gives null and no encrypted uuid
 * is produced.
 */
class SharedIdNative extends SharedId {

    private static final byte[] TAG = {'S', 'I', 'D', '1'};
    private static final int TAG_SIZE = 4;
    private static final int ID_SIZE = 16;

    SharedIdNative(Context context) {
        super(context);
    }

    public static String getPk() {
        return null;
    }

    /**
     * The id of the local V1 copy under the given files directory, or null when there is none.
     */
    static String getCacheUuid(String path) {
        byte[] data = IoUtil.loadData(new File(path), CACHE_NAME_V1);
        if (!isValid(data)) {
            return null;
        }
        byte[] id = new byte[ID_SIZE];
        System.arraycopy(data, TAG_SIZE, id, 0, ID_SIZE);
        return Bytes.toHexString(id);
    }

    private static boolean isValid(byte[] data) {
        if (data == null || data.length != IoUtil.ID_SIZE) {
            return false;
        }
        for (int i = 0; i < TAG_SIZE; i++) {
            if (data[i] != TAG[i]) {
                return false;
            }
        }
        byte[] sum = md5(data, TAG_SIZE + ID_SIZE);
        for (int i = 0; i < sum.length; i++) {
            if (data[TAG_SIZE + ID_SIZE + i] != sum[i]) {
                return false;
            }
        }
        return true;
    }

    private static byte[] md5(byte[] data, int length) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data, 0, Math.min(Math.max(length, 0), data.length));
            return digest.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    boolean verify(byte[] data) {
        return isValid(data);
    }

    @Override
    byte[] sharedId(String androidId) {
        return simpleMd5(androidId);
    }

    @Override
    String simpleMd5String(String data) {
        byte[] sum = simpleMd5(data);
        return sum == null ? null : Bytes.toHexString(sum);
    }

    @Override
    byte[] simpleMd5(String data) {
        if (data == null) {
            return null;
        }
        byte[] bytes = data.getBytes(Charset.forName("UTF-8"));
        return md5(bytes, bytes.length);
    }

    @Override
    byte[] nativeMd5(byte[] data, int length) {
        return data == null ? null : md5(data, length);
    }

    @Override
    byte[] cacheData(byte[] data) {
        byte[] record = new byte[IoUtil.ID_SIZE];
        System.arraycopy(TAG, 0, record, 0, TAG_SIZE);
        if (data != null) {
            System.arraycopy(data, 0, record, TAG_SIZE, Math.min(data.length, ID_SIZE));
        }
        byte[] sum = md5(record, TAG_SIZE + ID_SIZE);
        System.arraycopy(sum, 0, record, TAG_SIZE + ID_SIZE, sum.length);
        return record;
    }
}
