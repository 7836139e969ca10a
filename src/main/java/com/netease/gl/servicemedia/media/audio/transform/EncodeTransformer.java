/*
 * Encodes raw PCM audio into MP3 or AMR files through one lazily created shared instance. Both
 * encode methods first call makeSureFile to create the target directory and an empty target file.
 * They then pass the source file, byte range and format settings from EncodeParams to SimpleLame
 * or PcmToAmr. Every method first asks PatchProxy whether a replacement is registered in
 * changeQuickRedirect; when the result isSupported, that result is returned and the body is
 * skipped.
 */
package com.netease.gl.servicemedia.media.audio.transform;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.mp3lame.SimpleLame;
import com.netease.gl.servicemedia.audio.transform.EncodeParams;
import com.netease.gl.servicemedia.audio.transform.IEncodeTransformer;
import com.netease.gl.servicemedia.media.audio.PcmToAmr;

import java.io.File;
import java.io.IOException;

public class EncodeTransformer implements IEncodeTransformer {
    /**
     * Read by every PatchProxy.proxy call in this class; while it is null, the normal method
     * bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static EncodeTransformer sInstance;
    private EncodeTransformer() {}

    public static EncodeTransformer getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115720,
                new Class[0], EncodeTransformer.class);
        if (proxyResult.isSupported) {
            return (EncodeTransformer) proxyResult.result;
        }

        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check keeps two threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (EncodeTransformer.class) {
                if (sInstance == null) {
                    sInstance = new EncodeTransformer();
                }
            }
        }

        return sInstance;
    }

    /**
     * Prepares the output file and returns its path. It creates missing directories and deletes
     * any existing file of that name, so the encoder starts from an empty file. An IOException is
     * printed and swallowed, so the path is returned even when no file was created. The result
     * joins targetPath and targetName with no separator inserted, e.g. "out/" + "a.mp3" gives
     * "out/a.mp3".
     */
    private String makeSureFile(@NonNull String targetPath, @NonNull String targetName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{targetPath, targetName}, this,
                changeQuickRedirect, false, 115723, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        File parent;
        File targetFile;
        try {
            parent = new File(targetPath);
            if (!parent.exists()) {
                parent.mkdirs();
            }

            targetFile = new File(parent.getAbsolutePath(), targetName);
            if (targetFile.exists()) {
                targetFile.delete();
            }

            targetFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return targetPath + targetName;
    }

    /**
     * Blocks until SimpleLame.convertMp3 returns and gives back nothing. It passes the source
     * file, byte offset and size, input and output sample rates, channel and bitrate from
     * encodeParams straight through, writing to the path makeSureFile prepared.
     */
    @WorkerThread
    @Override
    public void pcm2mp3(@NonNull EncodeParams encodeParams) {
        if (PatchProxy.proxy(new Object[]{encodeParams}, this, changeQuickRedirect, false, 115721,
                new Class[]{EncodeParams.class}, void.class).isSupported) {
            return;
        }

        String target = makeSureFile(encodeParams.targetPath, encodeParams.targetName);
        SimpleLame.convertMp3(encodeParams.sourceFile, target, encodeParams.offset,
                encodeParams.sizeInByte, encodeParams.inSampleRate, encodeParams.outChannel,
                encodeParams.outSampleRate, encodeParams.outBitrate);
    }

    /**
     * Same preparation as pcm2mp3, but returns whatever File PcmToAmr.encode produces for the
     * prepared path and byte range.
     */
    @WorkerThread
    @Override
    public File pcm2amr(@NonNull EncodeParams encodeParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{encodeParams}, this, changeQuickRedirect,
                false, 115722, new Class[]{EncodeParams.class}, File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }

        String target = makeSureFile(encodeParams.targetPath, encodeParams.targetName);
        return PcmToAmr.encode(encodeParams.sourceFile, target, encodeParams.offset, encodeParams.sizeInByte);
    }
}
