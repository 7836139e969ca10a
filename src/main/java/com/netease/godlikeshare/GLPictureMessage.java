/*
 * Carries a picture share request of up to nine images plus optional text, and moves it to and
 * from a Bundle under indexed keys. The images can be held as raw bytes, file paths or URIs.
 * setBundle writes a size key, then one indexed entry per image from a single source list, taking
 * bytes first, then URIs, then paths; getDataFromBundle reads the same keys back into new lists.
 * isLegal checks the list sizes against the nine-image limit after the superclass check, and paths
 * can also get URIs built through getFileUri with the context given to setContext.
 */
package com.netease.godlikeshare;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GLPictureMessage extends PostShareReqMessage {

	/**
	 * Per-image keys are these prefixes with the index appended, so image 0's bytes go under
	 * IMAGES_FIELD plus "0"; IMAGES_SIZE_FIELD holds the count that getDataFromBundle loops over.
	 */
	public static final String IMAGES_FIELD = "_glmessage_post_images_";
	public static final String IMAGES_PATH_FIELD = "_glmessage_post_images_path_";
	public static final String IMAGES_SIZE_FIELD = "_glmessage_post_images_size";
	public static final String IMAGES_URI_FIELD = "_glmessage_post_images_uri_";
	public static final String TEXT_FIELD = "_glmessage_post_images_text";
	private static String TAG = GLPictureMessage.class.getSimpleName();
	private List<byte[]> imagesData;
	private List<String> imagesPath;
	private List<Uri> imagesUri;
	/**
	 * Off by default; when true, setBundle asks getFileUri for a URI for each path, but only when
	 * no URIs were supplied.
	 */
	private boolean autoCreateImageUri = false;
	private String text; // 调用者传入的文字
	private Context context;
	
	public boolean isAutoCreateImageUri() {
		return autoCreateImageUri;
	}

	public void setAutoCreateImageUri(boolean autoCreateImageUri) {
		this.autoCreateImageUri = autoCreateImageUri;
	}

	@Override
	public void getDataFromBundle(Bundle bundle) {
		if (bundle != null) {
			try {
				super.getDataFromBundle(bundle);
				// A missing size key reads as zero, which skips all parsing and leaves the lists
				// and text as they were.
				int len = bundle.containsKey(IMAGES_SIZE_FIELD) ? bundle.getInt(IMAGES_SIZE_FIELD, 0) : 0;
				// Counts above nine are ignored entirely; a negative count passes this test, but
				// the loop then runs zero times and leaves three empty lists.
				if (len != 0 && len <= 9) {
					imagesData = new ArrayList<byte[]>();
					imagesPath = new ArrayList<String>();
					imagesUri = new ArrayList<Uri>();
					// Each index is looked up in all three key families; missing keys are skipped,
					// so a list can end up shorter than len.
					for (int i = 0; i < len; i++) {
						String imageKey = IMAGES_FIELD + String.valueOf(i);
						if (bundle.containsKey(imageKey)) {
							imagesData.add(bundle.getByteArray(imageKey));
						}
						imageKey = IMAGES_PATH_FIELD + String.valueOf(i);
						if (bundle.containsKey(imageKey)) {
							imagesPath.add(bundle.getString(imageKey));
						}
						imageKey = IMAGES_URI_FIELD + String.valueOf(i);
						if (bundle.containsKey(imageKey)) {
							imagesUri.add(Uri.parse(bundle.getString(imageKey)));
						}
					}
					// Text is read only when a valid image count was found; a stored null comes
					// back as the empty-string default.
					if (bundle.containsKey(TEXT_FIELD)) {
						text = bundle.getString(TEXT_FIELD, "");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Counts the byte arrays if there are any, otherwise the paths, and never the URIs: 0 byte
	 * arrays, 3 paths and 2 URIs give 3, and URIs alone give 0.
	 */
	public int getImageSize() {
		int len = 0;
		try {
			if (imagesData != null && imagesData.size() > 0) {
				len = imagesData.size();
			} else if (imagesPath != null && imagesPath.size() > 0) {
				len = imagesPath.size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return len;
	}

	public List<byte[]> getImagesData() {
		return imagesData;
	}

	public List<String> getImagesPath() {
		return imagesPath;
	}

	public List<Uri> getImagesUri() {
		return imagesUri;
	}

	public String getText() {
		return text;
	}

	@Override
	public int getType() {
		return 2;
	}
	
	@Override
	public boolean isLegal() {
		boolean legal = false;
		try {
			legal = super.isLegal();
			if (legal) {
				boolean imagesDataLegal = false;
				boolean imagesPathLegal = false;
				boolean imagesUriLegal = false;
				// The message is legal if the list that setBundle writes (bytes, then URIs, then
				// paths) holds 1 to 9 entries; an oversized list that is not written is only logged.
				// For example, 12 byte arrays plus 3 paths is not legal because the bytes are written.
				if (imagesData != null && imagesData.size() > 0) {
					if (imagesData.size() <= 9) {
						imagesDataLegal = true;
					} else {
						GLLogUtil.e(TAG, "The number of images exceeded the limit(imagesData)");
						legal = false;
					}
				}
				if (imagesPath != null && imagesPath.size() > 0) {
					if (imagesPath.size() <= 9) {
						imagesPathLegal = true;
					} else {
						GLLogUtil.e(TAG, "The number of images exceeded the limit(imagesPath)");
					}
				}
				if (imagesUri != null && imagesUri.size() > 0) {
					if (imagesUri.size() <= 9) {
						imagesUriLegal = true;
					} else {
						GLLogUtil.e(TAG, "The number of images exceeded the limit(imagesUri)");
						if (!imagesDataLegal) {
							legal = false;
						}
					}
				}
				// Failing here means every list was null, empty or over nine.
				if (!imagesDataLegal && !imagesPathLegal && !imagesUriLegal) {
					legal = false;
					GLLogUtil.e(TAG, "Image is empty");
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
			// Only the first non-empty list among bytes, URIs and paths is written, so 4 byte
			// arrays plus 2 URIs sends just the 4 arrays under indexes 0 to 3.
			if (imagesData != null && imagesData.size() > 0) {
				int len = imagesData.size();
				bundle.putInt(IMAGES_SIZE_FIELD, len);
				for (int i = 0; i < len; i++) {
					bundle.putByteArray(IMAGES_FIELD + String.valueOf(i), imagesData.get(i));
				}
			} else if (imagesUri != null && imagesUri.size() > 0) {
				int len = imagesUri.size();
				bundle.putInt(IMAGES_SIZE_FIELD, len);
				for (int i = 0; i < len; i++) {
					String uriStr = imagesUri.get(i).toString();
					bundle.putString(IMAGES_URI_FIELD + String.valueOf(i), uriStr);
					logUri(uriStr);
				}
			} else if (imagesPath != null && imagesPath.size() > 0) {
				int len = imagesPath.size();
				bundle.putInt(IMAGES_SIZE_FIELD, len);
				// Reaching this branch means imagesUri is null or empty, so the flag is true here
				// and URI creation depends only on autoCreateImageUri.
				boolean needAutoCreateUri = imagesUri != null && imagesUri.size() > 0 ? false : true;
				logNeedAutoCreateUri(needAutoCreateUri, isAutoCreateImageUri());
				for (int i = 0; i < len; i++) {
					String path = imagesPath.get(i);
					bundle.putString(IMAGES_PATH_FIELD + String.valueOf(i), path);
					Uri uri;
					if (needAutoCreateUri && isAutoCreateImageUri()) {
						// The URI is stored under the same index as its path; a null result writes
						// no URI key for that index.
						uri = getFileUri(context, path);
					} else {
						uri = null;
					}
					if (uri != null) {
						String uriStr = uri.toString();
						bundle.putString(IMAGES_URI_FIELD + String.valueOf(i), uriStr);
						logUri(uriStr);
					}
					logPath(path);
				}
			}
			// Empty or null text is left out, so the reader finds no TEXT_FIELD key and keeps its
			// own text value.
			if (!TextUtils.isEmpty(text)) {
				bundle.putString(TEXT_FIELD, text);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setImagesData(List<byte[]> imgs) {
		this.imagesData = imgs;
	}

	public void setImagesPath(List<String> paths) {
		this.imagesPath = paths;
	}

	public void setImagesUri(List<Uri> imagesUri) {
		this.imagesUri = imagesUri;
	}

	public void setText(String t) {
		this.text = t;
	}
	
	private void logNeedAutoCreateUri(boolean needAutoCreateUri, boolean isAutoCreateImageUri) {
		try {
			GLLogUtil.i(TAG, "needAutoCreateUri : " + needAutoCreateUri + " , isAutoCreateImageUri : " + isAutoCreateImageUri);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void logPath(String path) {
		try {
			if (TextUtils.isEmpty(path)) {
				path = "null";
			}
			GLLogUtil.i(TAG, "image path:" + path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void logUri(String uri) {
		try {
			if (TextUtils.isEmpty(uri)) {
				uri = "null";
			}
			GLLogUtil.i(TAG, "image uri:" + uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
