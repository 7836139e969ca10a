/*
 * Creates and uses an SM2 client certificate locally: it makes an SM2 key pair, wraps the public
 * half in a PEM certificate signing request, checks an issued certificate against that key pair
 * and stores both, and later signs data as detached CMS with the stored key and certificate. Every
 * cryptographic call names the one REPACK_BC provider explicitly. initialize also registers it
 * process-wide. Storage goes through SecureKeyStorage, using the current foreground activity as
 * context for reads, deletes and signing. Failures are reported through ExceptionUtil with an EP
 * code and turned into null or false rather than thrown.
 */
package com.netease.epay.sdk.rsa.epay_certificate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.crypto.Base64Wrapper;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Collections;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.MiscPEMGenerator;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.bouncycastle.util.io.pem.PemWriter;

/**
 * SM2证书管理辅助类
 */
public class BouncyCastleHelper {

    /**
     * SM3 digest with an SM2 signature, used both to self-sign the CSR and to sign the CMS data in
     * signData.
     */
    public static final String ALGORITHM = "SM3withSM2";

    /**
     * One shared provider instance. It is passed to each JCA lookup here, so those lookups work
     * whether or not initialize has registered it.
     */
    private static final Provider REPACK_BC = new BouncyCastleProvider();

    /**
     * 删除本地证书
     */
    public static void deleteCertificate() {
        // Storage is reached through whichever activity is in front at call time, the same context
        // that hasCertificateInstalled and signData read from.
        Activity activity = FrameworkActivityManager.getInstance().currentActivity();
        SecureKeyStorage.delete(activity);
    }

    /**
     * 生成ECC密钥对
     */
    public static KeyPair generateKeyPair() {
        try {
            // An EC key pair on the named SM2 curve sm2p256v1, generated by REPACK_BC.
            KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance("EC", REPACK_BC);
            ECGenParameterSpec ecSpec = new ECGenParameterSpec("sm2p256v1");
            kpGenerator.initialize(ecSpec);
            return kpGenerator.generateKeyPair();
        } catch (Exception e) {
            // After reporting, the method returns null, and CertificateIssuedRequest passes that
            // result straight on to generatePemCSR.
            ExceptionUtil.handleException(e, "EP0518");
        }
        return null;
    }

    /**
     * 生成PEM格式证书签名请求
     */
    public static String generatePemCSR(KeyPair keyPair, String subjectName) {
        try {
            PublicKey publicKey = keyPair.getPublic();
            // subjectName must parse as an X.500 distinguished name. Otherwise X500Principal
            // throws IllegalArgumentException, which is caught below and yields null.
            X500Principal subject = new X500Principal(subjectName);
            JcaPKCS10CertificationRequestBuilder certRequestBuilder = new JcaPKCS10CertificationRequestBuilder(subject, publicKey);

            JcaContentSignerBuilder signerBuilder = new JcaContentSignerBuilder(ALGORITHM)
                    .setProvider(REPACK_BC);
            // The request is signed with the private key of the same pair whose public key it
            // carries, so the issuer can check that the requester holds that key.
            ContentSigner signer = signerBuilder.build(keyPair.getPrivate());
            PKCS10CertificationRequest certRequest = certRequestBuilder.build(signer);

            StringWriter stringWriter = new StringWriter();
            PemWriter pemWriter = new PemWriter(stringWriter);
            // Closing the writer flushes the PEM block into stringWriter, so toString must come
            // after close.
            pemWriter.writeObject(new MiscPEMGenerator(certRequest));
            pemWriter.close();
            return stringWriter.toString();
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0519");
        }
        return null;
    }

    /**
     * 生成随机字符串
     */
    public static String generateToken() {
        String toHash = null;
        try {
            // The token is a random long written in decimal, MD5-hashed and upper-cased. For
            // example, nextLong() = -5 hashes the text "-5".
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            toHash = String.valueOf(random.nextLong());
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0523");
            // If the generator is unavailable, the current account id is hashed instead, so the
            // result is no longer random.
            toHash = BaseData.getCurrentAccountId();
        }
        return DigestUtil.getMD5(toHash).toUpperCase();
    }

    /**
     * The string is Base64-decoded first and the resulting bytes are parsed as an X.509
     * certificate by REPACK_BC.
     */
    private static X509Certificate getX509Certificate(String certificatePem) throws CertificateException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509", REPACK_BC);
        return (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(Base64Wrapper.decode(certificatePem)));
    }

    /**
     * 判断本地是否有证书
     */
    public static boolean hasCertificateInstalled() {
        Activity activity = FrameworkActivityManager.getInstance().currentActivity();
        return SecureKeyStorage.isContain(activity);
    }

    /**
     * 向系统注册加密提供者
     */
    public static void initialize() {
        // Any provider registered under this name is removed first, because insertProviderAt does
        // nothing and returns -1 when a provider of the same name is already installed.
        if (Security.getProvider("EpayBC") != null) {
            // 删除同名bc防止包名冲突
            Security.removeProvider("EpayBC");
        }
        // Position 1 is the most preferred slot, so name-only JCA lookups without an explicit
        // provider resolve to this provider first.
        Security.insertProviderAt(REPACK_BC, 1);
    }

    /**
     * 判断当前环境是否支持sm3
     */
    public static boolean isSm3Supported() {
        try {
            // Returns true only if REPACK_BC can create an SM3 digest. Any exception counts as
            // unsupported.
            MessageDigest.getInstance("SM3", REPACK_BC);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 保存证书和密钥
     *
     * @return 是否保存成功
     */
    public static boolean saveCertificate(Context context, KeyPair keyPair, String x509Certificate) {
        // A null or empty certificate returns false without reporting an error.
        if (TextUtils.isEmpty(x509Certificate)) {
            return false;
        }
        try {
            X509Certificate cert = getX509Certificate(x509Certificate);
            // The match check comes before anything is written, so a certificate whose key differs
            // from keyPair throws here and nothing is stored. The method then reports EP0520 and
            // returns false.
            validateKeyPair(keyPair, cert);
            SecureKeyStorage.savePrivateKey(context, keyPair.getPrivate());
            SecureKeyStorage.saveCertificateToPrefs(context, cert);

            return true;
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0520");
        }
        return false;
    }

    /**
     * 对待签名数据签名
     *
     * @return 签名
     */
    public static String signData(byte[] signableData) {
        String sign = null;
        try {
            Activity activity = FrameworkActivityManager.getInstance().currentActivity();
            // The private key and certificate are both read back from storage, using the activity
            // that is in front at this moment.
            PrivateKey privateKey = SecureKeyStorage.restorePrivateKey(activity, REPACK_BC);
            String x509Certificate = SecureKeyStorage.loadCertificateFromPrefs(FrameworkActivityManager.getInstance().currentActivity());
            X509Certificate certificate = getX509Certificate(x509Certificate);
            // The data is signed only when both pieces are present. Otherwise sign stays null.
            if (privateKey != null && certificate != null) {
                JcaContentSignerBuilder signerBuilder = new JcaContentSignerBuilder(ALGORITHM)
                        .setProvider(REPACK_BC);
                ContentSigner signer = signerBuilder.build(privateKey);
                CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
                // setDirectSignature(true) omits signed attributes, so the SM2 signature covers
                // the content digest directly.
                generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(
                        new JcaDigestCalculatorProviderBuilder()
                                .setProvider(REPACK_BC).build()
                ).setDirectSignature(true).build(signer, certificate));
                // The signer certificate is embedded, so a verifier needs no separate copy of it.
                generator.addCertificates(new JcaCertStore(Collections.singletonList(certificate)));
                CMSProcessableByteArray processableData = new CMSProcessableByteArray(signableData);
                // false makes the signature detached: signableData is not embedded, and a verifier
                // must supply the same bytes.
                CMSSignedData signedData = generator.generate(processableData, false);
                ContentInfo contentInfo = signedData.toASN1Structure();
                // The DER encoding of the CMS ContentInfo is Base64-encoded into the returned
                // string.
                sign = Base64Wrapper.encode(contentInfo.getEncoded());
            }
        } catch (Exception e) {
            // Any failure, such as an unparsable stored certificate, is reported as EP0524 and
            // returns null.
            ExceptionUtil.handleException(e, "EP0524");
        }
        return sign;
    }

    /**
     * 确认密钥和证书匹配
     *
     * @param keyPair 密钥对
     * @param cert    证书
     */
    private static boolean validateKeyPair(KeyPair keyPair, X509Certificate cert) {
        // Only the encoded public keys are compared, byte for byte. The private key is assumed to
        // belong to keyPair's public key.
        PublicKey certKey = cert.getPublicKey();
        PublicKey publicKey = keyPair.getPublic();
        if (!Arrays.equals(certKey.getEncoded(), publicKey.getEncoded())) {
            throw new IllegalArgumentException("Certificate public key does not match private key");
        }
        return true;
    }
}
