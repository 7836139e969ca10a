/*
 * Caches Android bitmaps as raw pixel files named by the MD5 digest of a key string, under the
 * ExternalBmp storage directory. Each file holds five big-endian ints (format version, bytes per
 * row, height, width, Bitmap.Config ordinal) followed by the pixel bytes. loadBitmap checks that
 * header before filling a new bitmap, and it deletes files that fail the checks. The save methods
 * write the same layout. Every public method is synchronized on the class because the two static
 * buffers are scratch space shared by all loads and saves.
 */
package com.netease.share.sticker.util;


import com.netease.gl.glbase.util.md5.MD5;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class BmpExternalCache {

	/**
	 * Supplies a bitmap when the cache has none for a key; loadBitmap(String, MissHandler) writes
	 * its result back to the cache.
	 */
	public interface MissHandler {
		public Bitmap onMiss(String key);
	}

	/**
	 * Upper bound on pixel bytes, 2,097,152. For example, 400 bytes per row times 50 rows needs
	 * 20,000 bytes, well within it.
	 */
	private static final int MAX = 1024 * 1024 * 2;

	/**
	 * Written first in every file; a file holding any other value is treated as corrupted and
	 * deleted on load.
	 */
	private static final int CACHE_VERSION = 1;

	private static ByteBuffer intBuffer = ByteBuffer.allocate(4);
	/**
	 * Rewinds the shared 4-byte buffer so the next getInt reads, or putInt writes, at offset 0.
	 */
	private static ByteBuffer intBuffer() {
		intBuffer.rewind();
		return intBuffer;
	}

	/**
	 * Reusable pixel buffer that only grows, replaced when a larger length is needed.
	 */
	private static ByteBuffer thumbBuffer = null;

	public static class CorruptedException extends Exception {

		private static final long serialVersionUID = -1083288218464440257L;

		public CorruptedException(String string) {
			super(string);
		}

	}

	public synchronized static Bitmap loadBitmap(String url) {
		Bitmap ret = null;
		InputStream in = null;
		File f = null;
		String path = pathForKey(url);
		if (TextUtils.isEmpty(path)) {
			return ret;
		}
		f = new File(path);
		if (!f.exists()) {
			return ret;
		}
		try {
			in = new BufferedInputStream(new FileInputStream(f));
			readFully(in, intBuffer().array(), 4);
			int version = intBuffer.getInt();
			if (version != CACHE_VERSION) {
				throw new CorruptedException("version");
			}

			readFully(in, intBuffer().array(), 4);
			int byteCountPerRow = intBuffer.getInt();
			if (byteCountPerRow <= 0) {
				throw new CorruptedException("bytes per row");
			}

			readFully(in, intBuffer().array(), 4);
			int height = intBuffer.getInt();
			if (height <= 0) {
				throw new CorruptedException("height");
			}

			readFully(in, intBuffer().array(), 4);
			int width = intBuffer.getInt();
			if (width <= 0) {
				throw new CorruptedException("width");
			}

			readFully(in, intBuffer().array(), 4);
			int configCode = intBuffer.getInt();
			// The stored ordinal must index the current Bitmap.Config values, or the config cannot
			// be rebuilt.
			if (configCode < 0 || configCode >= Bitmap.Config.values().length) {
				throw new CorruptedException("config");
			}

			// The length is checked against MAX before any buffer or bitmap is allocated, so the
			// error raised here is caught below while ret is still null.
			int length =  byteCountPerRow * height;
			if(length > MAX) {
				throw new OutOfMemoryError("exceed max buffer size");
			}

			if (thumbBuffer == null ||
				length > thumbBuffer.capacity()) {
				thumbBuffer = ByteBuffer.allocate(length);
			}

			thumbBuffer.clear();

			Bitmap.Config config = Bitmap.Config.values()[configCode];
			ret = Bitmap.createBitmap(width, height, config);
			readFully(in, thumbBuffer.array(), length);
			ret.copyPixelsFromBuffer(thumbBuffer);
		} catch (OutOfMemoryError e) {
			// a bitmap already created is still returned
		} catch (IOException e) {
			// a bitmap that could not be filled is not returned
			ret = null;
		} catch (CorruptedException e) {
			ret = null;

			// Deleting the bad file turns the next load into a plain miss instead of the same
			// failure.
			f.delete();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return ret;
	}

	public synchronized static Bitmap loadBitmap(String url, MissHandler onMiss) {
		Bitmap ret = loadBitmap(url);
		if (ret == null && onMiss != null) {
			ret = onMiss.onMiss(url);
			// Writes back whatever the handler returned, so later loads of the key read from the
			// cache.
			saveBitmap(url, ret);
		}
		return ret;
	}

	/**
	 * Loops because read may return fewer bytes than asked. An end of stream before len bytes is
	 * reported as CorruptedException, so loadBitmap deletes the truncated file.
	 */
	private static void readFully(InputStream in, byte[] b, int len) throws IOException, CorruptedException {
		int off = 0;
		while (off < len) {
			int n = in.read(b, off, len - off);
			if (n < 0) {
				throw new CorruptedException("truncated");
			}
			off += n;
		}
	}

	private static String pathForKey(String key) {
		String digest = MD5.getStringMD5(key);
		return DependentUtils.getWritePath(digest, DependentUtils.StorageType.ExternalBmp);
	}

	public synchronized static void saveBitmap(String url, Bitmap bm) {
		OutputStream out = null;
		String path = pathForKey(url);
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File f = new File(path);
		try {
			// Checked before the file is opened, so an oversized bitmap leaves no file behind.
			int length = bm.getRowBytes() * bm.getHeight();
			if(length > MAX) {
				throw new OutOfMemoryError("exceed max buffer size");
			}

			if (thumbBuffer == null ||
				length > thumbBuffer.capacity()) {
				thumbBuffer = ByteBuffer.allocate(length);
			}

			thumbBuffer.clear();

			out = new BufferedOutputStream(new FileOutputStream(f));
			// Header order must match what loadBitmap reads: version, row bytes, height, width,
			// config ordinal.
			out.write(intBuffer().putInt(CACHE_VERSION).array());
			out.write(intBuffer().putInt(bm.getRowBytes()).array());
			out.write(intBuffer().putInt(bm.getHeight()).array());
			out.write(intBuffer().putInt(bm.getWidth()).array());
			out.write(intBuffer().putInt(bm.getConfig().ordinal()).array());

			bm.copyPixelsToBuffer(thumbBuffer);
			out.write(thumbBuffer.array(), 0, length);
		} catch (OutOfMemoryError e) {
			// do nothing.
		} catch (Exception e) {
			// Removes a partly written file so it is not read back later.
			f.delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public synchronized static void saveBitmapNoReplace(String url, Bitmap bm) {
		String path = pathForKey(url);
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File f = new File(path);
		// Returns early when an entry already exists; otherwise this behaves like saveBitmap.
		if (f.exists()) {
			return;
		}

		OutputStream out = null;
		try {
			int length = bm.getRowBytes() * bm.getHeight();
			if(length > MAX) {
				throw new OutOfMemoryError("exceed max buffer size");
			}

			if (thumbBuffer == null ||
				length > thumbBuffer.capacity()) {
				thumbBuffer = ByteBuffer.allocate(length);
			}

			thumbBuffer.clear();

			out = new BufferedOutputStream(new FileOutputStream(f));
			out.write(intBuffer().putInt(CACHE_VERSION).array());
			out.write(intBuffer().putInt(bm.getRowBytes()).array());
			out.write(intBuffer().putInt(bm.getHeight()).array());
			out.write(intBuffer().putInt(bm.getWidth()).array());
			out.write(intBuffer().putInt(bm.getConfig().ordinal()).array());

			bm.copyPixelsToBuffer(thumbBuffer);
			out.write(thumbBuffer.array(), 0, length);
		} catch (OutOfMemoryError e) {
			// do nothing.
		} catch (Exception e) {
			f.delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
