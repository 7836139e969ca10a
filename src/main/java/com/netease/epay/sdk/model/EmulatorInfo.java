package com.netease.epay.sdk.model;

/**
 * What the device check found: whether the app runs on an emulator, and whether face checks can
 * run ("Y" for yes).
 */
public class EmulatorInfo {
    public String hasEmulator;
    public String hasFace;
}
