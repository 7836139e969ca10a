/*
 * Plays a GIF as a timed video sticker by decoding all its frames when the item is built and
 * picking one per call from the elapsed time. The constructor fills a GifCache. getBitmap hands
 * the chosen frame to the inherited bitmap cache before delegating to the superclass, and release
 * frees both caches.
 */
package com.netease.gl.serviceshortvideo.shortvideo.entity.bean;

import android.graphics.Bitmap;

import com.waynejo.androidndkgif.GifDecoder;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import me.kareluo.imaging.view.IMGStickerImageView;

public class VideoGifStickerItem extends VideoStickerItem {
	private String gifPath;
	private GifCache gifCache = new GifCache();

	public VideoGifStickerItem(String gifPath, long startTime, long endTime) {
		super(null, startTime, endTime, false);
		this.gifPath = gifPath;
		gifCache.init(gifPath);
	}

	@Override public Bitmap getBitmap(long startTime,long time) {
        LogUtil.d(Util.d(""),""+time);
		// The first call builds the cache with the GIF's size; later calls only swap in the new
		// frame.
		if (null == bitmapCache) {
			float textAlphaRate = 1;
			if(isText) {
				textAlphaRate = 0.25f;
			}
			bitmapCache = new BitmapCache(scaleX, scaleY, rotate, gifCache.getBitmap(startTime,time), textAlphaRate);
			bitmapCache.setGifScale(IMGStickerImageView.o(gifCache.getWidth(), gifCache.getHeight()));
		}
		else {
			bitmapCache.updateSrc(gifCache.getBitmap(startTime,time), false);
		}

		return super.getBitmap(startTime,time);
	}

	@Override public void release() {
		super.release();
		gifCache.release();
	}

	public static class GifCache {
		private List<Bitmap> bitmapList = new ArrayList<>();
		private List<Integer> delayList = new ArrayList<>();
		private int delay;
		private int totalTime;
		private int width;
		private int height;

		private GifCache() {
		}

		public Bitmap getBitmap(long startTime,long time) {
			// Loop the animation and pick the frame for the elapsed time
			long duration = (time - startTime) % totalTime;
			// Java's remainder keeps the sign, so a time before startTime is clamped to the first
			// frame.
			if (duration < 0) {
				duration = 0;
			}
			// Only the first frame's delay is used, so every frame is treated as equally long.
			int index = (int) ((double) duration / delay);
			if (index >= bitmapList.size()) {
				index = bitmapList.size() -1;
			}
			if (index < 0) {
				index = 0;
			}
            LogUtil.d(Util.d(""),duration+Util.d("")+index);
			return bitmapList.get(index);
		}

		public int getHeight() {
			return height;
		}

		public int getWidth() {
			return width;
		}

		public void init(String gifPath) {
			// A missing file leaves the lists empty and the sizes and delays at zero.
			if (!FileUtil.isFileExists(gifPath)) {
				return;
			}
			GifDecoder decoder = new GifDecoder();
			decoder.load(gifPath);
			for (int i=0;i<decoder.frameNum();i++) {
				bitmapList.add(decoder.frame(i));
				delayList.add(decoder.delay(i));
                totalTime += delayList.get(i);
                LogUtil.d(Util.d(""),delayList.get(i)+Util.d("")+totalTime);
			}
			width = decoder.width();
			height = decoder.height();
			if (delayList.size() > 0) {
				delay = delayList.get(0);
			}
		}

		public void release() {
			for(int i = 0; i < bitmapList.size(); ++i) {
				Bitmap bitmap = bitmapList.get(i);
				bitmap.recycle();
			}
			// Clearing the list means a second release finds nothing left to recycle.
			bitmapList.clear();
		}
	}
}
