/*
 * Wraps a native face-beautification engine for camera frames behind a Java API. Both constructors
 * measure the device level and then run setupSDK. setupSDK loads the native model from APK assets,
 * uploads the skin and mask textures, and passes that level to native code, so setup always
 * finishes before any render call. The render methods hand a texture id and the raw frame to
 * native code and return the int it reports, logging how long the call took. Native calls here
 * carry no Java-side handle, so engine state lives on the native side. Beauty strength and colour
 * filters change through sendCmd, which decodes a JSON command.
 */
package com.netease.aoe;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;

import org.json.JSONObject;

public class AIBeautySuite extends AoeSuite {
	private static final String TAG = "AIBeautySuite";
	/**
	 * Directory that holds the lookup textures. The empty default makes setOrInitImageFilter read
	 * from APK assets instead of the file system.
	 */
	private String assetsPath = "";
	
	/**
	 * Starting value only. Both constructors replace it with the judged level before setupSDK
	 * forwards it to native code.
	 */
	private int deviceLevel = 2;

	/**
	 * Loads the native model through the given asset manager and returns true on success.
	 */
	private native boolean Init(AssetManager mgr);

	/**
	 * The caller's int texture id arrives here widened to long, and the returned int is passed
	 * back to the caller as the output texture id.
	 */
	private native int Render(long handle, byte[] image, int width, int height, int rot, boolean is_mirrored);

	/**
	 * Variant of Render that also takes a float array. faceEffectProcess picks it only when that
	 * array is non-null.
	 */
	private native int RenderWithNoseLoc(long handle, byte[] image, int width, int height, int rot, boolean is_mirrored, float[] noseLocation);
	
	private native int RenderVideo(long handle, byte[] image, int width, int height, int rot, boolean is_mirrored);

	private native void SetBeautyParam(float param, int type);

	/**
	 * getFaceLandmark reads the result as a flat array: index 0 is the face count, 5 to 7 are head
	 * angles, and coordinate pairs start at 8. The caller also handles a null result.
	 */
	private native float[] GetFaceLandmark(long handle, byte[] image, int width, int height, int rot, boolean is_mirrored);
	
	private native float[] GetFaceNoseLocation(long handle, byte[] image, int width, int height, int rot, boolean is_mirrored);

	public native String getSDKVersion();

	private native boolean Release();

	/**
	 * Receives the three texture ids created from assets in setupSDK, in load order: gray, skin
	 * lookup, then douyin-like lookup.
	 */
	private native boolean InitGlobalFilter(long skin_gray_texture_id, long skin_lookup_texture_id, long skin_binary_mask_texture_id);
	
	private native boolean SetImageFilter(int isUsing);
	
	/**
	 * Registers a lookup texture for a filter type. It is only used after SetImageFilter returns
	 * false for that type.
	 */
	private native void SetImageFilterWithTextureId(int type, long lookup_texture_id);

	// 初始化ROIfilter，传入贴图MASK的id
	private native boolean InitROIFilter(long lookup_texture_id);
	
    private native boolean SetDeviceLevel(int type);

	/**
	 * deviceLevel is measured before setupSDK runs, because setupSDK sends that level to native
	 * code at its end.
	 */
	public AIBeautySuite(Context context) {
		this.mContext = context;
		mMgr = context.getAssets();
		deviceLevel = MachinePerformanceChecker.judgeDeviceLevel(mContext);
		setupSDK();
	}

	/**
	 * Same as the one-argument constructor, except filter lookup textures are later read from the
	 * directory at path instead of APK assets.
	 */
	public AIBeautySuite(Context context, String path) {
		this.mContext = context;
		mMgr = context.getAssets();
		deviceLevel = MachinePerformanceChecker.judgeDeviceLevel(mContext);
		assetsPath = path;
		setupSDK();
	}
	
	/**
	 * Logs the hardware facts that MachinePerformanceChecker gathers. Total memory is divided by
	 * 1000000 before printing.
	 */
	private void judgeDevice() {
		Log.d(TAG, "judgeDevice getHardWare : "         + MachinePerformanceChecker.getHardWare());
		Log.d(TAG, "judgeDevice getNumberOfCPUCores : " + MachinePerformanceChecker.getNumberOfCPUCores());
		Log.d(TAG, "judgeDevice getCPUMaxFreqKHz : "    + MachinePerformanceChecker.getCPUMaxFreqKHz());
		Log.d(TAG, "judgeDevice judgeMemory : "         + MachinePerformanceChecker.getTotalMemory(mContext)/1000000);
		Log.d(TAG, "judgeDevice judgeDeviceLevel : "    + MachinePerformanceChecker.judgeDeviceLevel(mContext));
	}
	
	/**
	 * Each step logs success or failure and carries on. A failed model init therefore still lets
	 * the texture uploads, filter setup and device level run.
	 */
	private void setupSDK() {
		// init inference model
		boolean isSucceed = Init(mMgr);

		if (isSucceed) {
			Log.d(TAG, "succeed to init inference model...");
		} else {
			Log.e(TAG, "failed to init inference model...");
		}

		// load texture
		long skin_gray_texture_id = ShaderUtils.createTextureFromAssets(mContext, "texture/skin_gray.png");
		long lookup_texture_id = ShaderUtils.createTextureFromAssets(mContext, "texture/skin_lookup.png");
		long douyin_lookup_texture_id = ShaderUtils.createTextureFromAssets(mContext, "texture/douyin-like_lookup.png");
		
		isSucceed = InitGlobalFilter(skin_gray_texture_id, lookup_texture_id, douyin_lookup_texture_id);

		if (isSucceed) {
			Log.d(TAG, "succeed to init global filter...");
		} else {
			Log.e(TAG, "failed to init global filter...");
		}
		//init ROIFilter lookup texture
		long lookup_texture_ROI = ShaderUtils.createTextureFromAssets(mContext, "texture/mask1.png");
		// The mask texture is uploaded separately and handed to the ROI filter, not the global
		// filter.
		isSucceed = InitROIFilter(lookup_texture_ROI);
		if (isSucceed) {
			Log.d(TAG, "succeed to init roi filter...");
		} else {
			Log.e(TAG, "failed to init roi filter...");
		}
		
		isSucceed = SetDeviceLevel(deviceLevel);
		if (isSucceed) {
			Log.d(TAG, "succeed to set device level : " + deviceLevel);
		} else {
			Log.e(TAG, "failed to set device level...");
		}
	}

	/**
	 * Times one Render call with the wall clock and logs the elapsed milliseconds. The texture id
	 * comes straight from native code.
	 */
	public int faceEffectProcess(int textureId, byte[] dataSource, int width, int height, int activityOrientation,
			boolean mMirror) {
		long start = System.currentTimeMillis();
		int texId = Render(textureId, dataSource, width, height, activityOrientation, mMirror);
		long end = System.currentTimeMillis();
		Log.d(TAG, "sdk costs time：" + (end - start) + "ms");
		return texId;
	}
	
	public int faceEffectProcess(int textureId, byte[] dataSource, int width, int height, int activityOrientation,
			boolean mMirror, float[] faceRect) {
		long start = System.currentTimeMillis();
		// A null faceRect selects plain Render. Otherwise the array is handed to
		// RenderWithNoseLoc.
		int texId = faceRect==null?
				Render(textureId, dataSource, width, height, activityOrientation, mMirror):
					RenderWithNoseLoc(textureId, dataSource, width, height, activityOrientation, mMirror, faceRect);
		long end = System.currentTimeMillis();
		Log.d(TAG, "sdk costs time：" + (end - start) + "ms");
		return texId;
	}
	
	
	/**
	 * Same timing wrapper, around RenderVideo.
	 */
	public int faceEffectProcessFromVideo(int textureId, byte[] dataSource, int width, int height, int activityOrientation,
			boolean mMirror) {
		long start = System.currentTimeMillis();
		int texId = RenderVideo(textureId, dataSource, width, height, activityOrientation, mMirror);
		long end = System.currentTimeMillis();
		Log.d(TAG, "sdk costs time：" + (end - start) + "ms");
		return texId;
	}
	
	/**
	 * When a face is found, this writes 212 floats into faceRect and 3 into headAngles, so both
	 * arrays must be at least that long. The returned array is faceRect itself.
	 */
	public float[] getFaceLandmark(int textureId, byte[] dataSource, int width, int height, int activityOrientation,
			boolean mMirror, float[] faceRect, float[] headAngles) {
		float[] landmark = null;
		// Mirrored frames are rotated 270 degrees and others 90. Width and height are then passed
		// swapped to match the rotated image.
		if (mMirror) {
			landmark = GetFaceLandmark(textureId, ShaderUtils.NV21_rotate_to_270(dataSource, width, height), height, width, activityOrientation, mMirror);
		} else {
			landmark = GetFaceLandmark(textureId, ShaderUtils.NV21_rotate_to_90(dataSource, width, height), height, width, activityOrientation, mMirror);
		}
        // A null result and a zero face count both set faceRect[0] to -1. Only the zero-count case
        // also writes a marker into headAngles, and headAngles is untouched when the result is
        // null.
        if (null == landmark) {
            faceRect[0] = -1;
        } else {
        	// Only one block of 106 points starting at index 8 is read, whatever the count is.
        	int face_count = (int)landmark[0];
        	float[] out_landmark2d = new float[face_count * 212];
        	if (face_count > 0) {
        		if (mMirror) {
        			headAngles[0] = landmark[5];
        			headAngles[1] = landmark[6];
        			headAngles[2] = landmark[7];
        			// Mirrored x is mapped with 1 - 2x, so 0.25 becomes 0.5, flipping the point
        			// horizontally. y is mapped with 1 - 2y in both branches.
        			for(int i=0; i<106; i++) {
        				faceRect[i * 2 + 0] = 1 - landmark[8 + 2 * i + 0] * 2;
        				faceRect[i * 2 + 1] = 1 - landmark[8 + 2 * i + 1] * 2;
        			}
        		} else {
        			headAngles[0] = landmark[5];
        			headAngles[1] = landmark[6];
        			headAngles[2] = landmark[7];
        			for(int i=0; i<106; i++) {
        				// Maps x = 0 to -1 and x = 1 to 1. y is inverted, so y = 0.25 becomes 0.5.
        				faceRect[i * 2 + 0] = landmark[8 + 2 * i + 0] * 2 - 1;
        				faceRect[i * 2 + 1] = 1 - landmark[8 + 2 * i + 1] * 2;
        			}
        		}
        		// Debug log of a single landmark entry, with x printed as 1 minus index 68.
        		Log.d("CainJni_ffmpeg", "x " + (1.0f - landmark[68]) + ", y " + landmark[69]);
        	} else {
        		faceRect[0] = -1;
        		// -361 in headAngles[0] marks that no face was detected.
        		headAngles[0] = -361.0f;
        	}
            
        }
		return faceRect;
	}
	
	/**
	 * Rotates the frame the same way getFaceLandmark does and returns the native array unchanged,
	 * which may be null.
	 */
	public float[] getFaceNoseLocation(int textureId, byte[] dataSource, int width, int height,
			int activityOrientation, boolean mMirror) {
		float[] noseLocation = null;
		if (mMirror) {
			noseLocation = GetFaceNoseLocation(textureId, ShaderUtils.NV21_rotate_to_270(dataSource, width, height), height, width, activityOrientation, mMirror);
		} else {
			noseLocation = GetFaceNoseLocation(textureId, ShaderUtils.NV21_rotate_to_90(dataSource, width, height), height, width, activityOrientation, mMirror);
		}
		return noseLocation;
	}
	
	public void release() {
		Release();
	}
	
	/**
	 * Null params are ignored. optInt gives 0 for a missing cmd or type, so a missing cmd matches
	 * neither case.
	 */
	public void sendCmd(JSONObject params) {
		if (null == params) return;
		
		float value;
		int type;
		int cmd = params.optInt("cmd");
		switch (cmd) {
		case 111:
			type = params.optInt("type");
			// optDouble gives NaN when value is missing. The double is narrowed to float for the
			// native call.
			value = (float)params.optDouble("value");
			SetBeautyParam(value, type);
			break;
		// 113 applies a colour filter by type. Control then reaches default, which does nothing.
		case 113:
			type = params.optInt("type"); 
			setOrInitImageFilter(type);
		default:
			break;
		}
	}
	
	// 1: “清新”、2:”红润”、3：“自然”、4：“日系”、5：“优雅”
	public void setOrInitImageFilter(int type) {
		// Native code first tries the type with a texture it already holds. A lookup texture is
		// created here only when that call returns false.
		boolean isSuccess = SetImageFilter(type);
		if (!isSuccess) {
			String lookupFilename = "";
			// Types 1 to 11 each map to a lookup file. Any other type keeps the empty name.
			switch (type) {
			case 1:
				lookupFilename = "texture/lookup_qingxin.png";
				break;
			case 2:
				lookupFilename = "texture/lookup_hongrun.png";
				break;
			case 3:
				lookupFilename = "texture/lookup_ziran.png";
				break;
			case 4:
				lookupFilename = "texture/lookup_rixi.png";
				break;
			case 5:
				lookupFilename = "texture/lookup_youya.png";
				break;
			case 6:
				lookupFilename = "texture/lookup_fennen.png";
				break;
			case 7:
				lookupFilename = "texture/lookup_fugu.png";
				break;
			case 8:
				lookupFilename = "texture/lookup_abao.png";
				break;
			case 9:
				lookupFilename = "texture/lookup_nuandiao.png";
				break;
			case 10:
				lookupFilename = "texture/lookup_yangguang.png";
				break;
			case 11:
				lookupFilename = "texture/lookup_zhigan.png";
				break;

			default:
				break;
			}
			
			// With no assetsPath the file is read from APK assets. Otherwise it is read from
			// assetsPath joined with the same relative name, e.g. the path plus
			// texture/lookup_rixi.png for type 4.
			long lookup_texture_id = "".equals(assetsPath)?
					ShaderUtils.createTextureFromAssets(mContext, lookupFilename):
		            ShaderUtils.createTextureFromFile(new File(assetsPath, lookupFilename), 0, 0);
			// Texture ids of 0 or below are not sent to native code.
			if (lookup_texture_id > 0) {
				SetImageFilterWithTextureId(type, lookup_texture_id);
			}
		}
	}
}
