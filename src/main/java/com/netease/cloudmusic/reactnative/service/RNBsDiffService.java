package com.netease.cloudmusic.reactnative.service;

/**
 * Applies a binary diff: writes oldFile patched by patchFile to newFile and returns newFile's path.
 */
public interface RNBsDiffService extends RNService {
    String applyPatch(String oldFile, String patchFile, String newFile);
}
