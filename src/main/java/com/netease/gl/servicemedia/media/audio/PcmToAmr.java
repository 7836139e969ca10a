/*
 * Converts a byte range of a 16-bit little-endian PCM file into an AMR file using AmrEncoder in
 * mode MR122. encode recreates the output file, opens the input at an even offset and reads it in
 * 1764-byte chunks. Each chunk is thinned to 160 samples, packed into shorts and encoded to one
 * 32-byte frame, which is appended to the output. It returns the output File, or null after an
 * IOException.
 */
package com.netease.gl.servicemedia.media.audio;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import io.kvh.media.amr.AmrEncoder;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class PcmToAmr {
    /**
     * Bytes read per chunk; each chunk yields at most one AMR frame.
     */
    private static final int PCM_FRAME_SIZE_RECORD = 1764;
    /**
     * Samples passed to the encoder per frame, taken from the 320 bytes of frameBuffer.
     */
    private static final int PCM_FRAME_SIZE_SHORT = 160;
    private static final int AMR_FRAME_SIZE = 32;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static File encode(String pcmAudioPath, String amrAudioPath, int offsetByte, int sizeToHandleInByte) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pcmAudioPath, amrAudioPath, new Integer(offsetByte), new Integer(sizeToHandleInByte)}, null, changeQuickRedirect, true, 115719, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        File amrFile = null;
        FileInputStream fileInputStream = null;
        DataOutputStream amrOut = null;
        FileOutputStream amrFileOutputStream = null;
        BufferedOutputStream amrBufferedOutputStream = null;
        try {
            //如果文件已存在，先删除再重新创建
            amrFile = new File(amrAudioPath);
            if (amrFile.exists()) {
                amrFile.delete();
            }
            amrFile.createNewFile();
            //输出的文件流
            amrFileOutputStream = new FileOutputStream(amrFile);
            amrBufferedOutputStream = new BufferedOutputStream(amrFileOutputStream);
            amrOut = new DataOutputStream(amrBufferedOutputStream);
            byte[] head = new byte[]{};
            amrOut.write(head);
            // 依据offset读取源文件的pcm偏移字节
            if (offsetByte > 0) {
                //读入 第一次开始转换的 偏移地址
                RandomAccessFile randomAccessFile = new RandomAccessFile(pcmAudioPath, Util.d("jos=\n"));
                // Rounds an odd offset up to keep reads aligned to 16-bit samples; for example,
                // 4411 becomes 4412.
                if (offsetByte % 2 == 1) {
                    offsetByte += 1;
                }

                randomAccessFile.seek(offsetByte);
                // The stream shares the descriptor, so it reads from the position set by seek.
                fileInputStream = new FileInputStream(randomAccessFile.getFD());
            } else {
                //从文件开头读入
                fileInputStream = new FileInputStream(pcmAudioPath);
            }

            /* amr file */
            int n = 0;
            int bufferSize = sizeToHandleInByte;
            int totalReadBytes = 0;
            byte[] buffer = new byte[PCM_FRAME_SIZE_RECORD];
            byte[] frameBuffer = new byte[PCM_FRAME_SIZE_SHORT * 2];
            short[] eightBitData = new short[PCM_FRAME_SIZE_SHORT];
            int inputLength = 0;
            int outputLength = 0;

            int mode = AmrEncoder.Mode.MR122.ordinal();
            boolean odd = false;
            // init must come before the encode calls, and exit follows the loop.
            AmrEncoder.init(0);

            while ((n = fileInputStream.read(buffer)) > 0) {
                totalReadBytes += n;
                // The chunk that reaches the limit is not encoded. With 3528 bytes to handle, the
                // first chunk (1764 in total) is encoded and the second (3528 in total) stops the
                // loop.
                if (totalReadBytes >= bufferSize) {
                    break;
                }

                // 从1764字节中抽取160个16bit采样, 共320字节
                inputLength = 0;
                outputLength = 0;
                odd = false;
                // Each step copies one 2-byte sample and then skips 10 or 8 bytes, so every two
                // samples consume 22 bytes. 80 pairs use 1760 of the 1764 bytes and fill exactly
                // 320 output bytes.
                while (inputLength < PCM_FRAME_SIZE_RECORD && outputLength < PCM_FRAME_SIZE_SHORT * 2) {
                    frameBuffer[outputLength++] = buffer[inputLength++];
                    frameBuffer[outputLength++] = buffer[inputLength++];
                    inputLength += odd ? 8 : 10; // 交替跳过8或10字节
                    odd = !odd;
                }

                // Little-endian order turns each byte pair into one sample, low byte first.
                ShortBuffer byteBuffer = ByteBuffer.wrap(frameBuffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                byteBuffer.get(eightBitData);

                // 编码内部回输byte array, 可直接输出文件
                byte[] encodedData = new byte[AMR_FRAME_SIZE];
                AmrEncoder.encode(mode, eightBitData, encodedData);
                amrOut.write(encodedData, 0, AMR_FRAME_SIZE);
            }
            AmrEncoder.exit();

            //记得关闭输入流
            fileInputStream.close();
            amrOut.close();
            amrBufferedOutputStream.close();
            amrFileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Null tells the caller that the conversion failed; on success the closed output file
            // is returned.
            return null;
        }
        return amrFile;
    }



}
