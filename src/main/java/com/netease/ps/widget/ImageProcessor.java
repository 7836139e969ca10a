/*
 * Decodes images from content URIs, file paths or byte arrays at reduced memory cost and fits them
 * to a target size. BitmapInfo first reads only the bounds and, for URIs and files, the rotation
 * in degrees. calculateInSampleSize turns those bounds into a subsample factor, and the same
 * Options object is then reused for the full decode. URI and file results are rotated, and
 * tuneSize finally scales the bitmap down when it is still larger than the target on both sides.
 */
package com.netease.ps.widget;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore.Images;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageProcessor {
	/**
	 * Keeps the Options from a bounds-only decode; getDecodeOptions turns that same object into
	 * the Options for the full decode.
	 */
	public static class BitmapInfo {
		private String mMimeType;
		private int mWidth, mHeight, mRotation;
		private BitmapFactory.Options mBmpOptions;
		public BitmapInfo(ContentResolver cr, Uri uri) {
			Options op = getDecodeBoundsOption();
			try {
				InputStream is = cr.openInputStream(uri);
				BitmapFactory.decodeStream(is, null, op);
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				Logging.logStackTrace(e);
			}
			// URI images take their rotation from the media store, file images from EXIF, and
			// byte-array images always report 0.
			updateImageInfo(op, getOrientation(cr, uri));
		}
		public BitmapInfo(String path) {
			Options op = getDecodeBoundsOption();
			BitmapFactory.decodeFile(path, op);
			updateImageInfo(op, getOrientation(path));
		}
		public BitmapInfo(byte[] data) {
			this(data, 0, data.length);
		}
		public BitmapInfo(byte[] data, int offset, int length) {
			Options op = getDecodeBoundsOption();
			BitmapFactory.decodeByteArray(data, offset, length, op);
			updateImageInfo(op);
		}
		private Options getDecodeBoundsOption() {
			Options op = new Options();
			op.inJustDecodeBounds = true;
			return op;
		}
		private void updateImageInfo(Options op) {
			updateImageInfo(op, 0);
		}
		private void updateImageInfo(Options op, int orientation) {
			mHeight = op.outHeight;
			mWidth = op.outWidth;
			mMimeType = op.outMimeType;
			mRotation = orientation;
			mBmpOptions = op;
		}
		/**
		 * Mutates and returns the stored Options rather than a copy; a null sampleSize keeps the
		 * earlier value.
		 */
		public Options getDecodeOptions(Integer sampleSize) {
			mBmpOptions.inJustDecodeBounds = false;
			mBmpOptions.inPurgeable = true;
			if (sampleSize != null) {
				mBmpOptions.inSampleSize = sampleSize;
			}
			return mBmpOptions;
		}
		public int getHeight() {
			return mHeight;
		}
		public String getMimeType() {
			return mMimeType;
		}
		public Options getOptions() {
			return mBmpOptions;
		}
		public int getRotation() {
			return mRotation;
		}
		public int getWidth() {
			return mWidth;
		}
	}
	/**
	 * Lets the decoded image be up to twice the target in each dimension before subsampling, then
	 * takes the smaller of the two rounded-up ratios. E.g. 4000x3000 to 500x500: the box is
	 * 1000x1000, the ratios are 4 and 3, and the result is 3. Target sizes must be positive when
	 * sampling is needed, because the ratios divide by them.
	 */
	public static int calculateInSampleSize(int srcWidth, int srcHeight,
			int dstWidth, int dstHeight) {
		final float imageInSafeAspect = 2.0f;
		// The compound assignment multiplies as float and truncates back to int.
		dstWidth *= imageInSafeAspect;
		dstHeight *= imageInSafeAspect;
		final boolean needSampling = srcWidth > dstWidth
				|| srcHeight > dstHeight;
		int inSampleSize = 1;
		if (needSampling) {
			inSampleSize = Math.min((srcWidth + dstWidth - 1) / dstWidth,
					(srcHeight + dstHeight - 1) / dstHeight);
		}
		return inSampleSize;
	}
	/**
	 * Only the three pure rotation codes map to degrees; normal, undefined and mirrored
	 * orientations give 0.
	 */
	public static int exifOrientationToDegree(int orientation) {
		if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
			return 90;
		} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
			return 180;
		} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
			return 270;
		} else {
			return 0;
		}
	}

	/**
	 * Returns the media store's orientation column, already in degrees, or 0 when there is no
	 * cursor or not exactly one row.
	 */
	public static int getOrientation(ContentResolver cr, Uri uri) {
		Cursor cursor = cr.query(uri, new String[] { Images.Media.ORIENTATION },
				null, null, null);
		if (cursor == null) {
			return 0;
		}
		try {
			if (cursor.getCount() != 1) {
				return 0;
			}
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	/**
	 * A file whose EXIF cannot be read stays at ORIENTATION_NORMAL and so yields 0.
	 */
	public static int getOrientation(String path) {
		int orientation = ExifInterface.ORIENTATION_NORMAL;
		try {
			ExifInterface exif = new ExifInterface(path);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
		} catch (IOException e) {
		}
		return exifOrientationToDegree(orientation);
	}

	public static Bitmap bitmapResample(ContentResolver cr, Uri uri,
			int desiredWidth, int desiredHeight, boolean fitOrSubRect) {
		BitmapInfo bmpInfo = new BitmapInfo(cr, uri);
		int sampleSize = calculateInSampleSize(bmpInfo.getWidth(),
				bmpInfo.getHeight(), desiredWidth, desiredHeight);
		Options options = bmpInfo.getDecodeOptions(sampleSize);
		Bitmap resample = null;
		InputStream is = null;
		// A missing URI returns null at once; other IO errors are only logged, and processing goes
		// on with what was decoded.
		try {
			is = cr.openInputStream(uri);
			resample = BitmapFactory.decodeStream(is, null, options);
			if (is != null) {
				is.close();
			}
		} catch (FileNotFoundException e) {
			Logging.logStackTrace(e);
			return resample;
		} catch (IOException e) {
			Logging.logStackTrace(e);
		}

		// Auto rotate images by 90, 180, 270 degree.
		if (bmpInfo.getRotation() != 0) {
			Matrix matrix = new Matrix();
			matrix.preRotate(bmpInfo.getRotation());
			resample = Bitmap.createBitmap(resample, 0, 0,
					resample.getWidth(), resample.getHeight(), matrix, false);
		}
		
		// Runs after rotation, so the target is compared with the rotated dimensions.
		resample = tuneSize(resample, desiredWidth, desiredHeight, fitOrSubRect);
		return resample;
	}

	public static Bitmap bitmapResample(String path, int desiredWidth,
			int desiredHeight, boolean fitOrSubRect) {
		BitmapInfo bmpInfo = new BitmapInfo(path);
		int sampleSize = calculateInSampleSize(bmpInfo.getWidth(),
				bmpInfo.getHeight(), desiredWidth, desiredHeight);
		Options options = bmpInfo.getDecodeOptions(sampleSize);
		Bitmap resample = BitmapFactory.decodeFile(path, options);

		// Auto rotate images by 90, 180, 270 degree.
		if (bmpInfo.getRotation() != 0) {
			Matrix matrix = new Matrix();
			matrix.preRotate(bmpInfo.getRotation());
			resample = Bitmap.createBitmap(resample, 0, 0,
					resample.getWidth(), resample.getHeight(), matrix, false);
		}
		
		return tuneSize(resample, desiredWidth, desiredHeight, fitOrSubRect);
	}

	/**
	 * Byte arrays carry no rotation, so this only subsamples and fits, keeping the aspect ratio.
	 */
	public static Bitmap bitmapResample(byte[] data, int desiredWidth,
			int desiredHeight) {
		return bitmapResample(data, desiredWidth, desiredHeight, true);
	}

	public static Bitmap bitmapResample(byte[] data, int desiredWidth,
			int desiredHeight, boolean fitOrSubRect) {
		BitmapInfo bmpInfo = new BitmapInfo(data, 0, data.length);
		int sampleSize = calculateInSampleSize(bmpInfo.getWidth(),
				bmpInfo.getHeight(), desiredWidth, desiredHeight);
		Options options = bmpInfo.getDecodeOptions(sampleSize);
		Bitmap resample = BitmapFactory.decodeByteArray(data, 0, data.length,
				options);
		return tuneSize(resample, desiredWidth, desiredHeight, fitOrSubRect);
	}
	
	/**
	 * Scales only when the bitmap exceeds the target in both width and height. Fit mode keeps the
	 * aspect ratio, while the other mode stretches to exactly the target. E.g. 1000x750 into
	 * 400x400 first tries 533x400, which is too wide, so it uses 400x300. If scaling runs out of
	 * memory, the unscaled bitmap is returned.
	 */
	private static Bitmap tuneSize(Bitmap resample, int desiredWidth,
			int desiredHeight, boolean fitOrSubRect) {
		if (resample == null) {
			return null;
		}
		int resampleWidth = resample.getWidth(), resampleHeight = resample.getHeight();
		if (desiredHeight < resampleHeight && desiredWidth < resampleWidth) {
			try {
				if (fitOrSubRect) {
					resampleWidth = (desiredHeight * resampleWidth) / resampleHeight;
					resampleHeight = desiredHeight;
					if (resampleWidth > desiredWidth) {
						resampleHeight = (resample.getHeight() * desiredWidth) / resample.getWidth();
						resampleWidth = desiredWidth;
					}
				} else {
					resampleWidth = desiredWidth;
					resampleHeight = desiredHeight;
				}
				resample = Bitmap.createScaledBitmap(resample, resampleWidth, resampleHeight, true);
			} catch (OutOfMemoryError e) {
			}
		}
		return resample;
	}
}
