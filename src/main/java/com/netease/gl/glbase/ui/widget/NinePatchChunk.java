/*
 * Reads and writes a binary nine-patch chunk in the device's native byte order. The layout is one
 * non-zero flag byte, three count bytes (x divs, y divs, colors), two skipped ints, four padding
 * ints (left, right, top, bottom), one skipped int, then the x div, y div and color ints.
 * deserialize parses this into a NinePatchChunk, while toByte builds it from fields and test
 * builds it from a bitmap's width. The 32-byte header is 4 bytes plus seven ints.
 */
package com.netease.gl.glbase.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int TRANSPARENT_COLOR = 0;
    public static final int NO_COLOR = 0x00000001;
    public Rect mPadding = new Rect();
    public int[] mDivX;
    public int[] mDivY;
    public int[] mColor;
    /**
     * Set only by the four-argument constructor, where it decides how many color ints toByte
     * writes; deserialize leaves it 0 and fills mColor instead.
     */
    public int mRegionCount;

    public NinePatchChunk() {
    }

    /**
     * Rejects a div count that is zero or odd: 3 throws and 4 passes.
     */
    private static void checkDivCount(int length) {
        if (PatchProxy.proxy(new Object[] {new Integer(length)}, null, changeQuickRedirect, true, 74159, new Class[] {Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if ((length == 0) || ((length & 0x01) != 0)) {
            throw new RuntimeException(Util.d("") + length);
        }
    }

    @SuppressWarnings("PointlessBitwiseExpression")
    public static NinePatchChunk deserialize(byte[] chunk) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[] {chunk}, null, changeQuickRedirect, true, 74160, new Class[] {byte[].class}, NinePatchChunk.class);
        if (result.isSupported) {
            return (NinePatchChunk) result.result;
        }
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        // A leading zero byte means no serialized chunk, so null is returned before any other
        // field is read.
        if (buffer.get() == 0) return null; // is not serialized

        NinePatchChunk data = new NinePatchChunk();
        // Counts are read as signed bytes, so a count byte above 127 gives a negative array size
        // and an exception.
        data.mDivX = new int[buffer.get()];
        data.mDivY = new int[buffer.get()];
        data.mColor = new int[buffer.get()];

        // Only the div counts are checked; the color count may be any value, including zero.
        checkDivCount(data.mDivX.length);
        checkDivCount(data.mDivY.length);

        // skip two ints
        buffer.getInt();
        buffer.getInt();

        data.mPadding.left = buffer.getInt();
        data.mPadding.right = buffer.getInt();
        data.mPadding.top = buffer.getInt();
        data.mPadding.bottom = buffer.getInt();

        buffer.getInt();  // skip 4 bytes

        // The order must match the writer: x divs, then y divs, then colors. Data shorter than its
        // counts claim throws BufferUnderflowException.
        readIntArray(data.mDivX, buffer);
        readIntArray(data.mDivY, buffer);
        readIntArray(data.mColor, buffer);

        return data;
    }

    private static void readIntArray(int[] data, ByteBuffer buffer) {
        if (PatchProxy.proxy(new Object[] {data, buffer}, null, changeQuickRedirect, true, 74158, new Class[] {int[].class, ByteBuffer.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0, n = data.length; i < n; ++i)
            data[i] = buffer.getInt();
    }


    /**
     * Keeps the given padding and div arrays themselves, and leaves mColor null.
     */
    public NinePatchChunk(Rect padding, int[] divX, int[] divY, int regionCount) {
        mPadding = padding;
        mDivX = divX;
        mDivY = divY;
        mRegionCount = regionCount;
    }

    public byte[] toByte() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74161, new Class[0], byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // With 2 x divs, 2 y divs and 9 regions the buffer is 32 + 13 * 4 = 84 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(32 + (mDivX.length + mDivY.length + mRegionCount) * 4).order(ByteOrder.nativeOrder());
        // A flag of 1 keeps deserialize from returning null. Lengths are cast to byte, so they
        // must stay at 127 or below to read back correctly.
        buffer.put((byte) 1);
        buffer.put((byte) mDivX.length);
        buffer.put((byte) mDivY.length);
        buffer.put((byte) mRegionCount);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(mPadding.left);
        buffer.putInt(mPadding.right);
        buffer.putInt(mPadding.top);
        buffer.putInt(mPadding.bottom);
        buffer.putInt(0);
        for (int v : mDivX) {
            buffer.putInt(v);
        }

        for (int v : mDivY) {
            buffer.putInt(v);
        }

        // Each region is written as 1, the same value as NO_COLOR; mColor is not used.
        for (int v = 0; v < mRegionCount; v++) {
            buffer.putInt(1);
        }

        return buffer.array();
    }

    public static byte[] test(Context ctx, Bitmap bm) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[] {ctx, bm}, null, changeQuickRedirect, true, 74162, new Class[] {Context.class, Bitmap.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // The centre comes from the bitmap width and is also used for the y divs. For a width of
        // 100, the x divs are {49, 50, 51, 52}, the y divs are {49, 50}, and with 15 colors the
        // buffer is 32 + 21 * 4 = 116 bytes.
        final int center = bm.getWidth() / 2;
        final int r = 1;
        int[] divX = {center - r, center, center + 1, center + 2};
        int[] divY = {center - r, center};

        ByteBuffer buffer = ByteBuffer.allocate(32 + (divX.length + divY.length + 15) * 4).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) divX.length);
        buffer.put((byte) divY.length);
        buffer.put((byte) 15);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        // divx
        buffer.putInt(divX[0]);
        buffer.putInt(divX[1]);
        buffer.putInt(divX[2]);
        buffer.putInt(divX[3]);
        // divy
        buffer.putInt(divY[0]);
        buffer.putInt(divY[1]);

        for (int v = 0; v < 15; v++) {
            buffer.putInt(NO_COLOR);
        }

        final byte[] bytes = buffer.array();

        return bytes;
    }

}
