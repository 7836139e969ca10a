/*
 * Picks a back camera id and chooses a size from a list of Camera.Size values. findBackCameraId
 * scans camera ids for the first back-facing one. chooseSizeByRatio sorts the list by closeness to
 * an aspect ratio, and chooseSizeByWidth sorts it by width; each then takes the first size at
 * least as wide as the requested width. Both sort the caller's list in place. A lazily created
 * shared instance, created under the class lock, holds the width comparator.
 */
package app.download;

import android.hardware.Camera;
import android.os.Build;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class CameraHelper {

	public static CameraHelper instance = null;

	public static int findBackCameraId() {
		// Stays -1 when there is no back camera or the camera count cannot be read.
		int cameraId = -1;
		int cameraCount = 0;
		try {
			// getNumberOfCameras exists only above API 8; on older releases the count stays 0 and
			// the loop is skipped.
			if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.FROYO) {
				cameraCount = Camera.getNumberOfCameras();
			}
		} catch (Throwable e1) {
		}
		for (int i = 0; i < cameraCount; i++) {
			// A failing getCameraInfo for one id is ignored and the scan moves on to the next id.
			try {
				Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
				Camera.getCameraInfo(i, cameraInfo);
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					cameraId = i;
					break;
				}
			} catch (Throwable e) {
			}
		}
		return cameraId;
	}

	public final Camera.Size chooseSizeByRatio(List<Camera.Size> list, float ratio, int imageWidth) {
		Camera.Size size = null;
		if (list == null || list.isEmpty()) {
			size = null;
		} else{
			Collections.sort(list, new RatioComparator(ratio));
			// i counts leading sizes narrower than imageWidth. For ratio 1.333, sizes 640x480,
			// 1280x720 and 1920x1080, and width 800, the sort keeps that order, i stops at 1, and
			// 1280x720 is chosen.
			int i = 0;
			for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
				Camera.Size parameters = (Camera.Size) iterator.next();
				if (parameters.width < imageWidth) {
					i++;
					continue;
				}

				break;
			}

			// When no size is wide enough, falls back to the last entry in sorted order.
			if (i == list.size()) {
				i = list.size() - 1;
			}

			size = list.get(i);
		}
		return size;
	}

	public CameraHelper.SizeComparator sizeComparator = new CameraHelper.SizeComparator();

	public static CameraHelper getInstance()
	{
		synchronized (CameraHelper.class) {
			if (instance == null) {
				instance = new CameraHelper();
			}
			return instance;
		}
	}

	public final Camera.Size chooseSizeByWidth(List list, int imageWidth)
	{
		Camera.Size size = null;
		// Only null is checked; an empty list skips the loop and returns null.
		if (list == null)
			return size;
		Collections.sort(list, sizeComparator);
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Camera.Size parameters = (Camera.Size) iterator.next();
			// The height test passes for any non-negative height, so width alone decides: the
			// narrowest size at least imageWidth wide, or null.
			if (parameters.width >= imageWidth && parameters.height >= 0) {
				size = parameters;
				break;
			}
		}

		return size;
	}

	/**
	 * Sorts by ascending width, then by ascending height. As an inner class it needs a
	 * CameraHelper instance, which the sizeComparator field supplies.
	 */
	public final class SizeComparator implements Comparator {

		@Override
		public final int compare(Object obj0, Object obj1) {
			Camera.Size size0 = (Camera.Size) obj0;
			Camera.Size size1 = (Camera.Size) obj1;
			if (size0.width == size1.width)
				return size0.height - size1.height;
			if (size0.width > size1.width)
				return 1;
			else
				return -1;
		}

	}

	/** Orders sizes by how near their width/height is to the ratio, then by width. */
	public static final class RatioComparator implements Comparator<Camera.Size> {

		private final float ratio;

		public RatioComparator(float ratio) {
			this.ratio = ratio;
		}

		@Override
		public final int compare(Camera.Size size0, Camera.Size size1) {
			float diff0 = Math.abs((float) size0.width / size0.height - ratio);
			float diff1 = Math.abs((float) size1.width / size1.height - ratio);
			if (diff0 != diff1)
				return diff0 < diff1 ? -1 : 1;
			return size0.width - size1.width;
		}

	}

}
