package com.netease.aoe;

/** What the native face check returns for one frame; the field names are the native side's. */
public class FaceStatus {

    public int current_face_status;

    public float face_score;

    public float[] headpose;

    public float speed;
}
