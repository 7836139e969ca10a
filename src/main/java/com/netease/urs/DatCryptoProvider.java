/*
 * Loads four RSA keys from encrypted .dat files at construction, sets up a local-storage encryptor
 * and the native library, and then serves encryption helpers that use that state. Every method
 * reads a key or the encryptor assigned in the constructor, so construction must finish first.
 * Failing to read any key or to set up the encryptor aborts construction, while a native-library
 * load failure is only reported. Outgoing data is encrypted with the server, device-info and
 * error-log public keys, incoming data is decrypted with the client private key, SM4 handles bulk
 * content, and local storage goes through the encryptor.
 */
package com.netease.urs;

import android.content.Context;

import com.netease.android.dat.library.DatManager;
import com.netease.android.extension.error.SDKStartFailException;
import com.netease.android.extension.modular.base.AbstractSDKInstance;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.err.URSException;
import com.netease.urs.jni.NativeJni;
import com.netease.urs.model.URSConfig;
import com.netease.urs.utils.LogcatUtils;

public class DatCryptoProvider extends BaseModule implements SecurityModule {

    private static final String TAG = "e4";

    /**
     * The four key fields here are assigned once in the constructor, which throws rather than
     * leave any of them empty.
     */
    private final String clientPrivateKey;
    /**
     * Read from the native library at the end of the constructor, and passed to AesUtils together
     * with the input in encryptWithConsts.
     */
    private final String appConsts;
    private final String serverPublicKey;
    private final String deviceInfoPublicKey;
    private final String errorLogPublicKey;
    /**
     * 存储相关的加解密接口
     */
    private Encryptor securityManager;
    /**
     * Uppercase digit table that bytesToHex indexes with a 4-bit value from 0 to 15.
     */
    private final byte[] hexDigits = "0123456789ABCDEF".getBytes();
    private final String productId;

    public DatCryptoProvider(Context context, HttpInterceptorChain interceptorChain, IServiceKeeperMaster sk, URSConfig ursConfig) throws URSException {
        super(interceptorChain, sk);
        productId = ursConfig.getProductId();
        String rsaClientPublicDatFilename = ursConfig.getPublicKeyPath();
        String rsaClientPrivateDatFilename = ursConfig.getPrivateKeyPath();
        DatManager datManager = null;
        try {
            // Each alias is the product id plus a fixed suffix, so aliases differ per product. For
            // example, product id "demo" gives "demo_client_private".
            datManager = DatManager.create(context, "app_sign_private.dat", String.format("%s_app_sign_private", productId), ursConfig.getAppSign());
            String rsaClientPrivateDatKeyAlias = String.format("%s_client_private", productId);
            // Each key is imported under its alias and then decrypted by that same alias, so the
            // import must come before the decrypt for every key.
            datManager.importDat(rsaClientPrivateDatFilename, rsaClientPrivateDatKeyAlias, context);
            clientPrivateKey = datManager.decryptDataFromDat(rsaClientPrivateDatKeyAlias);

            String rsaServerPublicDatKeyAlias = String.format("%s_server_public", productId);
            datManager.importDat(rsaClientPublicDatFilename, rsaServerPublicDatKeyAlias, context);
            serverPublicKey = datManager.decryptDataFromDat(rsaServerPublicDatKeyAlias);

            String deviceInfoDatKeyAlias = String.format("%s_device_info_public", productId);
            datManager.importDat("device_info_public.dat", deviceInfoDatKeyAlias, context);
            deviceInfoPublicKey = datManager.decryptDataFromDat(deviceInfoDatKeyAlias);

            String errorLogDatKeyAlias = String.format("%s_error_log_public", productId);
            datManager.importDat("error_log_public.dat", errorLogDatKeyAlias, context);
            errorLogPublicKey = datManager.decryptDataFromDat(errorLogDatKeyAlias);

            // The manager is destroyed and nulled before the emptiness check. When that check
            // throws, the catch below sees null and does not destroy the manager a second time.
            datManager.destroy();
            datManager = null;
            // A key that decrypts to an empty value counts as a failure, the same as an exception.
            if (CommonUtils2.hasAnyEmpty(serverPublicKey, clientPrivateKey, deviceInfoPublicKey, errorLogPublicKey)) {
                throw new RuntimeException(String.format("RSA初始化失败: %s", "Dat文件解析失败！"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If a step fails partway through, the manager is still live and is released here
            // before the rethrow.
            if (datManager != null) {
                datManager.destroy();
            }
            // Any failure, including the empty-key check above, leaves the object unconstructed,
            // with the cause attached.
            throw new RuntimeException(String.format("RSA初始化失败: %s", e.getMessage()), e);
        }

        // 初始化加密相关
        try {
            securityManager = LocalDataEncryptorFactory.initializeEncryptor(context, ursConfig, productId);
            LogcatUtils.ih(TAG, "LocalDataEncryptor: " + securityManager.getName());
        } catch (Exception e) {
            // A failure to set up the encryptor is fatal for SDK start, unlike the native-library
            // failure below.
            throw new SDKStartFailException("EncryptorFactory.initializeLocalDataEncryptor error", e);
        }
        try {
            // A load failure is only printed and reported, so construction goes on to the next
            // step.
            NativeLibLoader.loadLibrary(productId, context, "ursandroidunity");
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker2.builder()
                    .code(661012)
                    .message(e.getMessage())
                    .report(sk);
        }
        // This call needs the native library loaded just above, which is why it comes last.
        appConsts = NativeJni.getConsts(2);
    }

    /**
     * No lifecycle work is done here; all setup happens in the constructor.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    // 高4位写入前半部分，低4位写入后半部分
    private String bytesToHex(byte[] bytes) {
        // This is not the usual interleaved hex. For n bytes, the high nibbles fill the first n
        // characters and the low nibbles fill the last n. Example: {0x1A, 0x2B} gives "12AB", not
        // "1A2B".
        int length = bytes.length;
        byte[] resultCharArray = new byte[length * 2];
        for (int index = 0; index < length; index++) {
            byte b = bytes[index];
            // The shift sign-extends negative bytes, but the mask keeps only 4 bits. For 0xF0,
            // which is -16: -16 >> 4 is -1, and -1 & 0xf is 15, giving 'F'.
            resultCharArray[index] = hexDigits[b >> 4 & 0xf];
            resultCharArray[index + length] = hexDigits[b & 0xf];
        }
        return new String(resultCharArray);
    }

    @Override
    public String encryptForLocal(String json) throws URSException {
        try {
            return securityManager.encrypt(json);
        } catch (Exception e) {
            throw URSException.create(661002, "SecurityManager.decryptForLocal 加密失败", e);
        }
    }

    @Override
    public Sm4EncryptResult sm4Encrypt(String content) throws URSException {
        try {
            // A fresh random key and IV are made on each call. Both are returned in plain form
            // next to the ciphertext, so the caller holds everything needed to decrypt.
            String key = Sm4Utils.randomToken();
            String iv = Sm4Utils.randomToken();

            String enc = Sm4Utils.encryptSafe(key, iv, content);
            return new Sm4EncryptResult(key, iv, enc);
        } catch (Exception e) {
            e.printStackTrace();
            throw URSException.create(661002, "SM4加密失败", e);
        }
    }

    @Override
    public String sm4Decrypt(String key, String iv, String enc) throws URSException {
        try {
            // Here the key and IV arrive RSA-encrypted and are first decrypted with the client
            // private key before the SM4 step. This differs from the plain values that sm4Encrypt
            // returns.
            String k = decryptWithClientKey(key);
            String i = decryptWithClientKey(iv);
            return Sm4Utils.decryptSafe(k, i, enc);
        } catch (Exception e) {
            e.printStackTrace();
            throw URSException.create(661003, "SM4解密失败", e);
        }
    }

    @Override
    public String encryptWithServerKey(String str) throws URSException {
        // There is no try/catch in the RSA methods, so whatever RsaUtils throws reaches the caller
        // unchanged.
        return RsaUtils.encryptRsa(str, serverPublicKey);
    }

    @Override
    public String encryptWithErrorLogKey(String str) throws URSException {
        return RsaUtils.encryptRsa(str, errorLogPublicKey);
    }

    @Override
    public String encryptWithDeviceInfoKey(String str) throws URSException {
        return RsaUtils.encryptRsa(str, deviceInfoPublicKey);
    }

    @Override
    public String encryptWithConsts(String str) throws URSException {
        return AesUtils.decryptAes(str, appConsts);
    }

    @Override
    public String decryptForLocal(String encryptText) throws URSException {
        try {
            return securityManager.decrypt(encryptText);
        } catch (Exception e) {
            throw URSException.create(661002, "SecurityManager.decryptForLocal 解密失败", e);
        }
    }

    @Override
    public String getSignatureHex() throws URSException {
        // The result is handled by its type. A byte array is converted to hex, an Integer is put
        // into the error message, and null or any other type falls through to the "empty" error.
        Object obj = NativeJni.getSignatureMd5Bytes(AbstractSDKInstance.APPLICATION_CONTEXT, false);
        if (obj != null) {
            if (obj.getClass().isArray()) {
                return bytesToHex((byte[]) obj);
            } else if (obj instanceof Integer) {
                throw URSException.create(661011, "获取签名失败:" + (Integer) obj);
            }
        }
        throw URSException.create(661011, "获取签名为空");
    }

    /**
     * Also used by sm4Decrypt to recover the SM4 key and IV.
     */
    public String decryptWithClientKey(String str) throws URSException {
        return RsaUtils.decryptRsa(str, clientPrivateKey);
    }
}
