/*
 * Holds six float face-shaping values and carries them across both Java serialization and Android
 * Parcel. The Parcel constructor reads the floats in exactly the order writeToParcel writes them:
 * bigeye, faceshrink, smallnose, rotateeye, jawshrink, browshrink. Any field added, removed or
 * reordered on one side must change on the other, or every later value lands in the wrong field.
 */
package com.netease.gl.serviceshortvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 变形参数
 */
public class MediaDraftShapeCustom implements Serializable, Parcelable {

    /**
     * Factory the platform uses to rebuild instances from a Parcel; createFromParcel hands the
     * Parcel to the reading constructor, which consumes six floats.
     */
    public static final Creator<MediaDraftShapeCustom> CREATOR = new Creator<MediaDraftShapeCustom>() {
        @Override
        public MediaDraftShapeCustom createFromParcel(Parcel source) {
            return new MediaDraftShapeCustom(source);
        }

        @Override
        public MediaDraftShapeCustom[] newArray(int size) {
            return new MediaDraftShapeCustom[size];
        }
    };
    /**
     * Passed to each PatchProxy.proxy call in this class; when the proxy reports a call as
     * supported, the normal method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 大眼
     */
    private float bigeye;
    /**
     * 瘦脸
     */
    private float faceshrink;
    /**
     * 小鼻
     */
    private float smallnose;
    /**
     * 旋转眼睛
     */
    private float rotateeye;
    /**
     * 下颚骨
     */
    private float jawshrink;
    /**
     * 眉毛上下
     */
    private float browshrink;

    /**
     * Values are stored as given, with no range check or clamping.
     */
    public MediaDraftShapeCustom(float bigeye, float faceshrink, float smallnose, float rotateeye, float jawshrink, float browshrink) {
        this.bigeye = bigeye;
        this.faceshrink = faceshrink;
        this.smallnose = smallnose;
        this.rotateeye = rotateeye;
        this.jawshrink = jawshrink;
        this.browshrink = browshrink;
    }

    /**
     * Must be read in the same order as writeToParcel. If, for example, smallnose were read before
     * faceshrink, the two values would swap silently, because a Parcel carries no field names.
     */
    public MediaDraftShapeCustom(Parcel in) {
        this.bigeye = in.readFloat();
        this.faceshrink = in.readFloat();
        this.smallnose = in.readFloat();
        this.rotateeye = in.readFloat();
        this.jawshrink = in.readFloat();
        this.browshrink = in.readFloat();
    }

    public float getBigeye() {
        return bigeye;
    }

    public void setBigeye(float bigeye) {
        this.bigeye = bigeye;
    }

    public float getFaceshrink() {
        return faceshrink;
    }

    public void setFaceshrink(float faceshrink) {
        this.faceshrink = faceshrink;
    }

    public float getSmallnose() {
        return smallnose;
    }

    public void setSmallnose(float smallnose) {
        this.smallnose = smallnose;
    }

    public float getRotateeye() {
        return rotateeye;
    }

    public void setRotateeye(float rotateeye) {
        this.rotateeye = rotateeye;
    }

    public float getJawshrink() {
        return jawshrink;
    }

    public void setJawshrink(float jawshrink) {
        this.jawshrink = jawshrink;
    }

    public float getBrowshrink() {
        return browshrink;
    }

    public void setBrowshrink(float browshrink) {
        this.browshrink = browshrink;
    }

    /**
     * Returns 0 because the object holds only floats and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports the call as supported, nothing is written here, so the patched
        // code is responsible for the whole layout.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 120224, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeFloat(this.bigeye);
            dest.writeFloat(this.faceshrink);
            dest.writeFloat(this.smallnose);
            dest.writeFloat(this.rotateeye);
            dest.writeFloat(this.jawshrink);
            dest.writeFloat(this.browshrink);
        }
    }
}
