/*
 * Loads remote images into ImageViews on top of RemoteLoader and keeps decoded bitmaps in a
 * BitmapCache whose key combines the target size and the URL. loadUrl wraps the caller's tag in an
 * ImageTag and answers straight from that cache when it can. Otherwise RemoteLoader registers the
 * view and delivers raw bytes through OnImageLoadCallback, whose handlers skip finishing
 * Activities and pass the bytes to renderImage. renderImage decodes in a SwiftTask and records one
 * pending task per view in mDecodeTasks, so a view rebound to another URL does not get a stale
 * bitmap. Network fetches run as FetchTask on AsyncTask's thread pool and fan the result out to
 * each view registered for that URL.
 */
package com.netease.ps.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageLoader extends RemoteLoader {
	/**
	 * Carries the URL and target size alongside the caller's own tag; the OnImageLoadCallback
	 * adapters hand back only origTag to subclasses.
	 */
	public static final class ImageTag {
		public Object origTag;
		public String url;
		/**
		 * Set from loadUrl's autoResize argument; when true, bytes loaded from assets are decoded
		 * and shown but not written to the bitmap cache.
		 */
		public boolean assetAsPlaceHolder;
		public int width, height;
		/**
		 * Optional; when null, checkActivityAlive falls back to mContext if that is an Activity.
		 */
		public Activity activity;

		public ImageTag(Object tag, String url, int width, int height,
				boolean assetAsPlaceHolder) {
			this.origTag = tag;
			this.url = url;
			this.assetAsPlaceHolder = assetAsPlaceHolder;
			this.width = width;
			this.height = height;
		}

		/**
		 * The cast throws ClassCastException unless the tag is an ImageTag.
		 */
		public static Object getOrig(final Object tag) {
			return ((ImageTag) tag).origTag;
		}
		
		public ImageTag setActivity(Activity activity) {
			this.activity = activity;
			return this;
		}
		
		public String toString() {
			return "(" + origTag + ", " + url + ")";
		}
	};

	public interface GetBitmapCallback {
		public void onBitmapReady(Bitmap bitmap);
	}

	/**
	 * Each View overload checks the Activity, casts the view, unwraps the tag and then calls the
	 * abstract ImageView overload; raw bytes from the cache or from assets go through renderImage
	 * instead of being shown directly.
	 */
	public abstract class OnImageLoadCallback implements
			OnRemoteDataRenderListener {
		// Returns true unless the tag's Activity (or the context Activity) is finishing.
		private boolean checkActivityAlive(Object tag) {
			Activity activity = ((ImageTag) tag).activity;
			if (activity == null && mContext instanceof Activity) {
				activity = (Activity) mContext;
			}
			return activity == null || !activity.isFinishing();
		}

		public abstract void onRenderPlaceHolder(ImageView image, Object tag);

		public void onRenderPlaceHolder(View view, Object tag) {
			if (checkActivityAlive(tag)) {
				onRenderPlaceHolder((ImageView) view, ImageTag.getOrig(tag));
			}
		}

		public abstract void onImageReady(ImageView image, Bitmap bitmap,
				Object tag);

		/**
		 * Receives each decoded bitmap, whether from a cache hit or a finished decode; subclasses
		 * implement onImageReady rather than this method.
		 */
		public void onPreImageReady(ImageView view, Bitmap bitmap, Object tag) {
			if (checkActivityAlive(tag)) {
				onImageReady(view, bitmap, ImageTag.getOrig(tag));
			}
		}

		public abstract void onResourceLoaded(ImageView image, int resId,
				Object tag);

		public void onResourceLoaded(View view, int resId, Object tag) {
			if (checkActivityAlive(tag)) {
				onResourceLoaded((ImageView) view, resId, ImageTag.getOrig(tag));
			}
		}

		/**
		 * Left empty because network bytes are rendered by FetchTask.onPostExecute, which calls
		 * renderImage for each registered view.
		 */
		@Deprecated
		public void onFetched(View view, byte[] data, Object tag) {
			// not show render again when fetched
		}

		/**
		 * Bytes from the cache are always written back to the bitmap cache after decoding, since
		 * updateCache is true.
		 */
		private void onDataLoaded(ImageView view, byte[] data, Object tag) {
			if (checkActivityAlive(tag)) {
				ImageTag it = (ImageTag) tag;
				renderImage(this, view, it.url, it, data, true);
			}
		}

		/**
		 * A placeholder asset skips the memory cache; otherwise it would sit under the same
		 * size-and-URL key and renderImage would return it in place of the later network image.
		 */
		public void onAssetLoaded(View view, byte[] data, Object tag) {
			if (checkActivityAlive(tag)) {
				ImageTag it = (ImageTag) tag;
				renderImage(this, (ImageView) view, ((ImageTag) tag).url, it, data,
						!it.assetAsPlaceHolder);
			}
		}

		public void onCacheLoaded(View view, byte[] data, Object tag) {
			onDataLoaded((ImageView) view, data, tag);
		}
	};

	/**
	 * Used when loadUrl gets a null callback: hides the view while loading and makes it visible
	 * once a bitmap or resource arrives.
	 */
	private OnImageLoadCallback mDefaultLoadCallback = new OnImageLoadCallback() {
		@Override
		public void onRenderPlaceHolder(ImageView image, Object tag) {
			image.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onImageReady(ImageView image, Bitmap bitmap, Object tag) {
			image.setVisibility(View.VISIBLE);
			image.setImageBitmap(bitmap);
		}

		@Override
		public void onResourceLoaded(ImageView image, int resource, Object tag) {
			image.setVisibility(View.VISIBLE);
			image.setImageResource(resource);
		}
	};

	/**
	 * Latest decode task per view: renderImage adds it, addViewRenderer and the task's onDone
	 * remove it, and onDone compares against it to detect a rebound view.
	 */
	protected HashMap<View, SwiftTask> mDecodeTasks;
	/**
	 * Makes the cache recheck, the decode and the cache put in doInBackground act as one step
	 * across concurrent tasks.
	 */
	protected Object mImageDecodeLock = new Object();
	protected BitmapCache mBitmapCache;

	public ImageLoader(Context context, String cacheDir, int versionName) {
		this(context, cacheDir, versionName, 10 * 1024 * 1024); // 10M
	}

	public ImageLoader(Context context, String cacheDir, int versionName,
			int maxMemSize) {
		this(context, cacheDir, versionName, maxMemSize, null);
	}

	public ImageLoader(Context context, String cacheDir, int versionName,
			int maxMemSize, BitmapCache bitmapCache) {
		super(context, cacheDir, versionName, maxMemSize);
		// A null bitmapCache gives this loader its own BitmapCache; passing one lets several
		// loaders share decoded bitmaps.
		if (bitmapCache == null) {
			mBitmapCache = new BitmapCache();
		} else {
			mBitmapCache = bitmapCache;
		}
		mDecodeTasks = new HashMap<View, SwiftTask>();
	}

	@Override
	protected boolean addViewRenderer(View view, String url,
			OnRemoteDataRenderListener listener, Object tag) {
		// Dropping the view's pending decode makes that task fail the identity check in onDone, so
		// its image is shown only if the view is still registered for that task's URL.
		mDecodeTasks.remove(view);
		return super.addViewRenderer(view, url, listener, tag);
	}
	
	/**
	 * Loads through a throwaway ImageView. A resource bitmap smaller in area than width×height is
	 * returned as is; otherwise it is stretched to exactly that size, e.g. 400x300 (120000 px)
	 * against 200x200 (40000 px) gives 200x200. When width or height is 0, the resource branch
	 * makes no callback.
	 */
	public void getBitmap(String url, final int width, final int height, final GetBitmapCallback callback) {
		loadUrl(new ImageView(mContext), url, width, height, new OnImageLoadCallback() {
			@Override
			public void onRenderPlaceHolder(ImageView image, Object tag) {

			}

			@Override
			public void onResourceLoaded(ImageView image, int resource,
					Object tag) {
				Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resource);
				if (width != 0 && height != 0) {
					int w = bitmap.getWidth(), h = bitmap.getHeight();
					if (w * h < width * height) {
						callback.onBitmapReady(bitmap);
					} else {
						callback.onBitmapReady(Bitmap.createScaledBitmap(bitmap, width, height, true));
					}
				}
			}

			@Override
			public void onImageReady(ImageView image, Bitmap bitmap,
					Object tag) {
				callback.onBitmapReady(bitmap);
			}
		});
	}

	/**
	 * Size is part of the key, so one URL requested at 120x80 and at 240x160 yields two entries,
	 * "120x80:url" and "240x160:url".
	 */
	protected String getMemCacheKey(String url, int width, int height) {
		return width + "x" + height + ":" + url;
	}

	@Deprecated
	@Override
	public void loadUrl(View view, String url, OnRemoteDataRenderListener listener) {
		super.loadUrl(view, url, listener);
	}

	@Deprecated
	@Override
	public void loadUrl(View view, String url, OnRemoteDataRenderListener listener, Object tag) {
		super.loadUrl(view, url, listener, tag);
	}

	@Deprecated
	@Override
	public void loadUrl(View view, String url, OnRemoteDataRenderListener listener, boolean autoResize, Object tag) {
		super.loadUrl(view, url, listener, autoResize, tag);
	}

	public void loadUrl(ImageView image, String url, int width, int height,
			OnImageLoadCallback callback) {
		loadUrl(image, url, width, height, callback, null);
	}

	public void loadUrl(ImageView image, String url, int width, int height,
			OnImageLoadCallback callback, Object tag) {
		loadUrl(image, url, width, height, callback, false, tag);
	}

	public void loadUrl(ImageView image, String url, int width, int height,
			OnImageLoadCallback callback, boolean autoResize, Object tag) {
		loadUrl(image, url, width, height, callback, autoResize, tag, null);
	}

	public void loadUrl(ImageView image, String url, int width, int height, OnImageLoadCallback callback, boolean autoResize, Object tag, Activity activity) {
		if (callback == null) {
			callback = mDefaultLoadCallback;
		}
		// The tag is wrapped even when null, so every callback can read the URL and the size.
		tag = new ImageTag(tag, url, width, height, autoResize).setActivity(activity);
		Bitmap bmp = mBitmapCache.get(getMemCacheKey(url, width, height));
		if (bmp != null) {
			// On a hit the callback runs synchronously, clearViewRenderer is called for the view,
			// and RemoteLoader is never asked to load.
			callback.onPreImageReady(image, bmp, tag);
			clearViewRenderer(image);
			return;
		}
		super.loadUrl(image, url, callback, autoResize, tag);
	}

	/**
	 * Checks the memory cache first; on a miss it decodes the bytes to tag.width×tag.height with
	 * ImageProcessor.bitmapResample in a SwiftTask, recording the task before starting it.
	 */
	protected void renderImage(OnImageLoadCallback callback,
			final ImageView imageView, String url, final ImageTag tag,
			final byte[] data, final boolean updateCache) {
		final String key = getMemCacheKey(url, tag.width, tag.height);
		Bitmap bmp = mBitmapCache.get(key);
		if (bmp != null) {
			callback.onPreImageReady(imageView, bmp, tag);
			return;
		}

		SwiftTask task = new SwiftTask() {
			private Bitmap mBitmap;

			@Override
			public void doInBackground() {
				// Two tasks for one key can both miss the earlier check; re-reading inside the
				// lock lets the second reuse the first one's bitmap when updateCache was true.
				synchronized (mImageDecodeLock) {
					mBitmap = mBitmapCache.get(key);
					if (mBitmap != null) {
						return;
					}
					mBitmap = ImageProcessor.bitmapResample(data, tag.width,
							tag.height);
					// Undecodable bytes give a null bitmap, which is not cached and for which
					// onDone makes no callback.
					if (updateCache && mBitmap != null) {
						mBitmapCache.put(key, mBitmap);
					}
				}
			}

			@Override
			public void onDone() {
				// A task that is no longer the recorded one for this view still renders, but only
				// while the view is registered under this task's URL in mUrlRenderers. Otherwise its
				// bitmap is dropped.
				if (this != mDecodeTasks.get(imageView)) {
					int removable = 1;
					// check to drop
					for (String url : mUrlRenderers.keySet()) {
						for (RemoteRenderInfo ri : mUrlRenderers.get(url)) {
							if (ri.view == imageView && url.equals(tag.url)) {
								removable = 0;
								break;
							}
						}
						if (removable == 0) {
							break;
						}
					}
					if (removable != 0) {
						return;
					}
				}
				mDecodeTasks.remove(imageView);
				if (mBitmap != null) {
					callback.onPreImageReady(imageView, mBitmap, tag);
				}
			}
		};
		mDecodeTasks.put(imageView, task);
		task.doIt();
	}

	@SuppressLint("NewApi")
	@Override
	protected void startFetchTask(String url) {
		// A new AsyncTask per URL on the shared thread pool lets downloads for different URLs run
		// in parallel.
		FetchTask ft = new FetchTask(url);
		ft.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Fetches one URL; the bytes go to putCache in the background and are decoded for each waiting
	 * view in onPostExecute.
	 */
	public class FetchTask extends AsyncTask<String, Integer, byte[]> {
		private String mUrl;

		public FetchTask(String url) {
			mUrl = url;
		}

		@Override
		protected byte[] doInBackground(String... params) {
			try {
				FetchUrl.FetchUrlResponse resp = FetchUrl.fetchUrl(0, mUrl, null, null,
						5000, 30000);
				// Any status but 200, like a FetchUrlException, yields null, which onPostExecute
				// treats as failure.
				if (resp.code != 200) {
					return null;
				}
				putCache(mUrl, resp.content);
				return resp.content;
			} catch (FetchUrl.FetchUrlException e) {
				Logging.logStackTrace(e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(byte[] data) {
			super.onPostExecute(data);
			if (data == null) {
				// On failure, all views waiting for this URL are dropped without any callback.
				mUrlRenderers.remove(mUrl);
				return;
			}
			ArrayList<RemoteRenderInfo> rris = mUrlRenderers.get(mUrl);
			if (rris != null) {
				for (RemoteRenderInfo rri : rris) {
					OnRemoteDataRenderListener rl = rri.onRemoteDataRenderListener;
					// Rendering needs the ImageView overloads and the ImageTag, so any other
					// listener type stops the loop with a RuntimeException.
					if (!(rl instanceof OnImageLoadCallback)) {
						throw new RuntimeException("Please use "
								+ OnImageLoadCallback.class.getSimpleName()
								+ " instead of "
								+ OnRemoteDataRenderListener.class
										.getSimpleName());
					}
					OnImageLoadCallback callback = (OnImageLoadCallback) rl;
					ImageView view = (ImageView) rri.view;
					ImageTag tag = (ImageTag) rri.tag;
					renderImage(callback, view, mUrl, tag, data, true);
				}
				// After this removal, decode tasks that finish later cannot find their view here
				// and pass only if they are still the task recorded in mDecodeTasks.
				mUrlRenderers.remove(mUrl);
			}
		}
	}
}
