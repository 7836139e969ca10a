/*
 * Stand-in for Walle's channel writer (the APK channel writer/reader, not served by Maven Central): removes
 * the channel JSON that Walle keeps under id 0x71777777 from the APK Signing Block of an APK.
 */
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;

public final class ChannelWriter {

    private ChannelWriter() {
    }

    /** lowMemory only chose how Walle buffered the file; the block is rewritten in place either way. */
    public static void remove(File apkFile, boolean lowMemory) throws IOException, SignatureNotFoundException {
        PayloadWriter.remove(apkFile, WalleChannelReader.CHANNEL_BLOCK_ID);
    }
}
