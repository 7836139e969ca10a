/*
 * Adapts a RandomAccessFile to the InputStream API so a file can be read from any position, as the
 * upload request body does after seek. Reads, seek and close go straight to the wrapped file, so
 * its file pointer is the single read position. An optional limit caps the end that available
 * reports, while reset clears that limit and rewinds to the start. Closing this stream closes the
 * wrapped file.
 */
package com.netease.gl.servicecc.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class RandomAccessFileInputStream extends InputStream {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RandomAccessFile randomAccessFile;
    /**
     * A negative value means no limit, and -1 is also what reset restores.
     */
    private long limit = -1;

    public RandomAccessFileInputStream(File file) throws FileNotFoundException {
        // The file is opened with a fixed access mode string, and opening fails with
        // FileNotFoundException as the RandomAccessFile constructor does.
        this(new RandomAccessFile(file, Util.d("jos=\n")));
    }

    public RandomAccessFileInputStream(RandomAccessFile randomAccessFile) {
        this.randomAccessFile = randomAccessFile;
    }

    @Override
    public int available() throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102292, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The end is the file length, or the smaller of limit and length when a limit is set; the
        // pointer is subtracted and the result clamped to 0..Integer.MAX_VALUE. For a 1000-byte
        // file at pointer 300, no limit gives 700, limit 500 gives 200, and pointer 600 with limit
        // 500 gives 0.
        return (int) Math.min(Integer.MAX_VALUE, Math.max((limit >= 0 ? Math.min(limit, randomAccessFile.length()) : randomAccessFile.length()) - randomAccessFile.getFilePointer(), 0));
    }

    @Override
    public void close() throws IOException {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102294, new Class[0], Void.TYPE).isSupported) {
            randomAccessFile.close();
        }
    }

    /**
     * 设置读取限制大小，在{@code reset}时恢复默认值
     * @param limit 读取限制大小
     */
    public void limit(long limit){
        this.limit = limit;
    }


    @Override
    public int read() throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102289, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns -1 at end of file, as RandomAccessFile.read does.
        return this.randomAccessFile.read();
    }

    @Override
    public int read(byte[] b) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 102290, new Class[]{byte[].class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.randomAccessFile.read(b);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{b, new Integer(off), new Integer(len)}, this, changeQuickRedirect, false, 102291, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.randomAccessFile.read(b, off, len);
    }

    @Override
    public synchronized void reset() throws IOException {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102293, new Class[0], Void.TYPE).isSupported) {
            limit = -1;
            // Rewinds to byte 0 instead of to a mark position.
            this.randomAccessFile.seek(0);
        }
    }

    public void seek(long position) throws IOException {
        if (!PatchProxy.proxy(new Object[]{new Long(position)}, this, changeQuickRedirect, false, 102295, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            // Moves the shared file pointer, so later reads and available both count from this
            // position.
            this.randomAccessFile.seek(position);
        }
    }
}
