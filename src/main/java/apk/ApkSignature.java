package apk;

import com.meituan.android.walle.ApkUtil;
import com.meituan.android.walle.SignatureNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** The size of an APK's signature: its APK Signing Block, which an incremental update keeps apart. */
public final class ApkSignature {

    private ApkSignature() {
    }

    public static long getSignatureLength(File apkFile) throws IOException, SignatureNotFoundException {
        try (RandomAccessFile apk = new RandomAccessFile(apkFile, "r")) {
            return ApkUtil.findApkSigningBlock(apk).length;
        }
    }
}
