/*
 * Describes the patches and culling rules published for one apk hash. getRobustPatchList turns
 * each PatchInfo into a Robust Patch with storage paths specific to that hash.
 * shouldCullingChannel and shouldCullingCurrentOs consult the CullingInfo entries to decide
 * whether this install should be skipped, and getCullingInfoString re-serializes the culling list
 * as a JSON array string.
 */
package com.netease.hotfix.robust.bean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.Patch;
import com.meituan.robust.RobustApkHashUtils;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.hotfix.robust.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


public class VersionInfo {
    /**
     * apk的apkHash，用于定位对应的补丁
     */
    @SerializedName("apkHash")
    public String apkHash;

    @SerializedName("patchList")
    public List<PatchInfo> patchList;

    /**
     * 当前版本的剔除信息
     */
    @SerializedName("culling")
    public List<CullingInfo> culling;

    public String getCullingInfoString() {
        // Returns an empty string rather than null when there is nothing to cull, and
        // ScriptInfo.getCullingVersionsInfo passes it through unchanged.
        if (culling == null || culling.isEmpty()) {
            return "";
        }
        JsonArray jsonArray = new JsonArray();
        for (CullingInfo cullingInfo : culling) {
            JsonObject jsonObject = JsonUtil.toJsonObject(cullingInfo);
            jsonArray.add(jsonObject);
        }
        return jsonArray.toString();
    }

    public List<Patch> getRobustPatchList(Context context) {
        List<Patch> patchList = new ArrayList<>();
        // Without a hash the paths below cannot be built, so an empty list, not null, is returned.
        if (TextUtils.isEmpty(apkHash) || this.patchList == null || this.patchList.isEmpty()) {
            return patchList;
        }

        for (PatchInfo patchInfo : this.patchList) {
            Patch patch = new Patch();
            patch.setName(patchInfo.name);
            patch.setUrl(patchInfo.downloadUrl);
            patch.setMd5(patchInfo.md5);
            patch.setAppHash(apkHash);

            // The final file goes under files/robust/<hash>/patch_<name> and the temporary copy
            // uses the same layout under the cache dir, so patches for different apk hashes get
            // separate folders.
            String localPath = context.getFilesDir() + File.separator + "robust" + File.separator +
                    apkHash + File.separator + "patch_" + patch.getName();
            patch.setLocalPath(localPath);
            String tempPatch = context.getCacheDir() + File.separator + "robust" + File.separator +
                    apkHash + File.separator + "patch_" + patch.getName();
            patch.setTempPath(tempPatch);
            // Every patch uses the same PatchesInfoImpl class name.
            patch.setPatchesInfoImplClassFullName("com.netease.hotfix.robust.patch.PatchesInfoImpl");
            patchList.add(patch);
        }

        return patchList;
    }

    public boolean matchApkHash(Context context) {
        String readApkHash = RobustApkHashUtils.readRobustApkHash(context);
        boolean match = TextUtils.equals(readApkHash, apkHash);

        return match;
    }

    public boolean shouldCullingChannel(Context context) {
        if (culling == null || culling.isEmpty()) {
            return false;
        }

        String channel = AppUtils.getChannel(context);
        // Only the first channel-type entry decides, and any later channel entries are ignored.
        for (CullingInfo cullingInfo : culling) {
            if (cullingInfo.isCullChannel()) {
                return cullingInfo.shouldCullChannel(channel);
            }
        }

        return false;
    }

    public boolean shouldCullingCurrentOs() {
        if (culling == null || culling.isEmpty()) {
            return false;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        // The first sdk-type entry whose sdkVersion equals the device API level decides: mode all
        // culls outright, otherwise the device rules apply. For example, on API 29 an entry with
        // sdkVersion 29 and mode positive culls only if one of its rules matches.
        for (CullingInfo cullingInfo : culling) {
            if (cullingInfo.isCullSdkVersion()) {
                if (sdkInt == cullingInfo.sdkVersion) {
                    return cullingInfo.isCullAll() ? true : cullingInfo.shouldCullByRule();
                }
            }
        }
        return false;
    }
}
