/*
 * Carries a video share request that names the video by remote URLs, local paths, content URIs or
 * a mix, and moves it to and from a Bundle. setBundle writes both URLs, then indexed path entries,
 * then indexed URI entries. The URIs are either generated from the paths, when no URIs were set,
 * or copied from the URI list. getDataFromBundle reads paths and URIs under separate count keys
 * into new lists, and isLegal requires at least one source and caps each URL's length.
 * setVideoPath and setVideoUri each replace their list with a single entry.
 */
package com.netease.godlikeshare;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GLVideoMessage extends PostShareReqMessage {

	public static final String VIDEOS_PATH_FIELD = "_glmessage_post_videos_path_";
	public static final String VIDEOS_SIZE_FIELD = "_glmessage_post_videos_size";
	/**
	 * Paths and URIs have separate count keys because a message may carry either list, or both,
	 * with different lengths.
	 */
	public static final String VIDEOS_URI_SIZE_FIELD = "_glmessage_post_videos_uri_size";
	public static final String VIDEOS_URI_FIELD = "_glmessage_post_videos_uri_";
	public static final String VIDEO_LOWBANDURL_FIELD = "_glmessage_post_videoLowBandUrl";
	public static final String VIDEO_URL_FIELD = "_glmessage_post_videoUrl";
	private static final int LENGTH_LIMIT = 10240;
	private static final int SIZE_LIMIT = 1;
	private static final String TAG = GLVideoMessage.class.getSimpleName();

	private List<String> videosPath;
	private List<Uri> videosUri;
	/**
	 * Off by default; when true and no URIs were set, setBundle asks getFileUri for a URI for each
	 * path.
	 */
	private boolean autoCreateVideoUri = false;
	
	public boolean isAutoCreateVideoUri() {
		return autoCreateVideoUri;
	}

	public void setAutoCreateVideoUri(boolean autoCreateVideoUri) {
		this.autoCreateVideoUri = autoCreateVideoUri;
	}

	public String videoLowBandUrl;
	public String videoUrl;
	private Context context;
	
	private boolean isVideosPathEmpty() {
		boolean empty = true;
		
		try {
			if (videosPath != null && videosPath.size() != 0) {
				empty = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return empty;
	}
	
	private boolean isVideosUriEmpty() {
		boolean empty = true;
		
		try {
			if (videosUri != null && videosUri.size() != 0) {
				empty = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return empty;
	}

	/**
	 * True when either list has an entry; the two URL fields are not looked at.
	 */
	public boolean containsVideoFile() {
		boolean contains = false;
		
		try {
			if (!isVideosPathEmpty() || !isVideosUriEmpty()) {
				contains = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return contains;
	}

	@Override
	public void getDataFromBundle(Bundle bundle) {
		if (bundle != null) {
			try {
				super.getDataFromBundle(bundle);
				// Missing or null URL values become empty strings, which isLegal treats as absent.
				videoUrl = bundle.getString(VIDEO_URL_FIELD, "");
				videoLowBandUrl = bundle.getString(VIDEO_LOWBANDURL_FIELD, "");
				
				// Both lists are replaced even when the bundle has no entries, so after this call
				// they are empty rather than null.
				videosPath = new ArrayList<String>();
				videosUri = new ArrayList<Uri>();
				int len = bundle.containsKey(VIDEOS_SIZE_FIELD) ? bundle.getInt(VIDEOS_SIZE_FIELD, 0) : 0;
				if (len > 0) {
					for (int i = 0; i < len; i++) {
						String imageKey = VIDEOS_PATH_FIELD + String.valueOf(i);
						if (bundle.containsKey(imageKey)) {
							videosPath.add(bundle.getString(imageKey));
						}
					}
				}
				
				len = bundle.containsKey(VIDEOS_URI_SIZE_FIELD) ? bundle.getInt(VIDEOS_URI_SIZE_FIELD, 0) : 0;
				if (len > 0) {
					for (int i = 0; i < len; i++) {
						String imageKey = VIDEOS_URI_FIELD + String.valueOf(i);
						// Missing indexed keys are skipped, so a URI count of 3 with only index 1
						// present yields a one-entry list.
						if (bundle.containsKey(imageKey)) {
							videosUri.add(Uri.parse(bundle.getString(imageKey)));
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int getType() {
		return 3;
	}
	
	public List<String> getVideosPath() {
		return videosPath;
	}

	public List<Uri> getVideosUri() {
		return videosUri;
	}
	
	@Override
	public boolean isLegal() {
		boolean legal = false;
		try {
			legal = super.isLegal();
			if (legal) {
				// Any one non-empty source is enough, so a single path with both URLs empty is
				// legal.
				if (TextUtils.isEmpty(videoUrl)
						&& TextUtils.isEmpty(videoLowBandUrl)
						&& isVideosPathEmpty()
						&& isVideosUriEmpty()) {
					legal = false;
					GLLogUtil.e(TAG, "url、uri、path all null");
				} else if (videoUrl != null && videoUrl.length() > LENGTH_LIMIT) {
					legal = false;
					GLLogUtil.e(TAG, "videoUrl is too long");
				} else if (videoLowBandUrl != null && videoLowBandUrl.length() > LENGTH_LIMIT) {
					legal = false;
					GLLogUtil.e(TAG, "videoLowBandUrl is too long");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return legal;
	}

	@Override
	public void setBundle(Bundle bundle) {
		try {
			super.setBundle(bundle);
			if (bundle != null) {
				// The field itself is replaced with the handleUrlCodec result, so setBundle
				// changes videoUrl on this object; the low-band URL is written unchanged.
				videoUrl = SendRequestUtil.handleUrlCodec(videoUrl);
				bundle.putString(VIDEO_URL_FIELD, videoUrl);
				bundle.putString(VIDEO_LOWBANDURL_FIELD, videoLowBandUrl);
				
				if (videosPath != null && videosPath.size() > 0) {
					int len = videosPath.size();
					bundle.putInt(VIDEOS_SIZE_FIELD, len);
					// Generated URIs are considered only when the caller supplied none.
					boolean needAutoCreateUri = videosUri != null && videosUri.size() > 0 ? false : true;
					logNeedAutoCreateUri(needAutoCreateUri, isAutoCreateVideoUri());
						for (int i = 0; i < len; i++) {
						String path = videosPath.get(i);  
						bundle.putString(VIDEOS_PATH_FIELD + String.valueOf(i), path);
						Uri uri;
						if (needAutoCreateUri && isAutoCreateVideoUri()) {
							uri = getFileUri(context, path);
						} else {
							uri = null;
						}
						if (uri != null) {
							// The URI count is set to the path count on the first generated URI,
							// so if only path 1 of 2 gets a URI, the reader sees a count of 2 and
							// skips the missing index 0.
							if (!bundle.containsKey(VIDEOS_URI_SIZE_FIELD)) {
								bundle.putInt(VIDEOS_URI_SIZE_FIELD, len);
							}
							String uriStr = uri.toString();
							bundle.putString(VIDEOS_URI_FIELD + String.valueOf(i), uriStr);
							logUri(uriStr);
						}
						logPath(path);
					}
				}

				// This block runs after the path block with the caller's own count; when paths
				// exist it runs only with needAutoCreateUri false, so it never overwrites
				// generated URIs.
				if (videosUri != null && videosUri.size() > 0) {
					int len = videosUri.size();
					bundle.putInt(VIDEOS_URI_SIZE_FIELD, len);
					for (int i = 0; i < len; i++) {
						String uriStr = videosUri.get(i).toString();
						bundle.putString(VIDEOS_URI_FIELD + String.valueOf(i), uriStr);
						logUri(uriStr);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setContext(Context context) {
		this.context = context;
	}
	
	/**
	 * Clears any earlier paths, so only the last path set is kept; empty input is logged and
	 * leaves the list as it was.
	 */
	public void setVideoPath(String path) {
		try {
			if (TextUtils.isEmpty(path)) {
				GLLogUtil.e(TAG, "setVideoPath null");
			} else {
				GLLogUtil.i(TAG, "setVideoPath:" + path);
				if (videosPath == null) {
					videosPath = new ArrayList<String>();
				}
				videosPath.clear();
				videosPath.add(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same replace-with-one rule as setVideoPath: any earlier URIs are cleared, and a null URI is
	 * logged and leaves the list unchanged.
	 */
	public void setVideoUri(Uri uri) {
		try {
			if (uri == null) {
				GLLogUtil.e(TAG, "setVideoUri null");
			} else {
				logVideoUri(uri);
				if (videosUri == null) {
					videosUri = new ArrayList<Uri>();
				}
				videosUri.clear();
				videosUri.add(uri);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void logNeedAutoCreateUri(boolean needAutoCreateUri, boolean isAutoCreateVideoUri) {
		try {
			GLLogUtil.i(TAG, "needAutoCreateUri : " + needAutoCreateUri + " , isAutoCreateVideoUri : " + isAutoCreateVideoUri);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void logPath(String path) {
		try {
			if (TextUtils.isEmpty(path)) {
				path = "null";
			}
			GLLogUtil.i(TAG, "video path:" + path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void logUri(String uri) {
		try {
			if (TextUtils.isEmpty(uri)) {
				uri = "null";
			}
			GLLogUtil.i(TAG, "video uri:" + uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void logVideoUri(Uri uri) {
		try {
			if (uri != null) {
				GLLogUtil.i(TAG, "setVideoUri:" + uri.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
