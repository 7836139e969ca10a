/*
 * Holds one on-screen virtual control: its position and size, key type, label, the key entries it
 * sends, a scale, a send type and a uuid. fastjson maps most fields to short JSON names through
 * @JSONField (p, kT, n, ks, s, sT). uuid has no annotation, so it is written under its own
 * property name. copy gives an independent duplicate whose position and key entries can be edited
 * without touching the source bean. getName and getScale normalise empty values on read but leave
 * the stored fields unchanged.
 */
package com.privilin.hmcp.virtual.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class HmVirtualViewBean {
    @JSONField(name = "p")
    private PositionDTO position;
    @JSONField(name = "kT")
    private int keyType;
    @JSONField(name = "n")
    private String name;
    @JSONField(name = "ks")
    private List<KeysDTO> keys;
    @JSONField(name = "s")
    private float scale;
    @JSONField(name = "sT")
    private int sendType;

    private String uuid;

    /**
     * Returns null when position or keys is null. Otherwise it builds a new bean with a new
     * PositionDTO and a new KeysDTO for each entry, so edits to the copy's position or keys never
     * reach this bean. It reads the raw name and scale fields, not the getters, so a null name or
     * a scale of 0 is copied unchanged.
     */
    public HmVirtualViewBean copy() {
        if (position == null || keys == null) {
            return null;
        }
        HmVirtualViewBean copyBean = new HmVirtualViewBean();
        copyBean.setName(name);
        copyBean.setKeyType(keyType);
        copyBean.setSendType(sendType);
        copyBean.setScale(scale);
        copyBean.setUuid(uuid);
        PositionDTO p = new PositionDTO();
        if (position != null) {
            p.setX(position.getX());
            p.setY(position.getY());
            p.setH(position.getH());
            p.setW(position.getW());
        } else {
            p.setX(0.5D);
            p.setY(0.5D);
            p.setW(108);
            p.setH(108);
        }
        copyBean.setPosition(p);
        // Copies each entry field by field, keeping the original order.
        List<HmVirtualViewBean.KeysDTO> kss = new ArrayList<>();
        for (HmVirtualViewBean.KeysDTO ks : keys) {
            HmVirtualViewBean.KeysDTO ksCopy = new HmVirtualViewBean.KeysDTO();
            ksCopy.setCode(ks.getCode());
            ksCopy.setKey(ks.getKey());
            kss.add(ksCopy);
        }
        copyBean.setKeys(kss);
        return copyBean;
    }

    public int getKeyType() {
        return keyType;
    }

    public List<KeysDTO> getKeys() {
        return keys;
    }

    public String getName() {
        // A null name reads as an empty string, so callers need no null check. toString still
        // prints the raw field, which may be null.
        return name == null ? "" : name;
    }

    public PositionDTO getPosition() {
        return position;
    }

    public float getScale() {
        // Any scale at or below zero, including the unset default 0, reads as 1. For example, 0
        // gives 1 and 1.5 gives 1.5.
        return scale <= 0 ? 1 : scale;
    }


    public int getSendType() {
        return sendType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setKeys(List<KeysDTO> keys) {
        this.keys = keys;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(PositionDTO position) {
        this.position = position;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "HmVirtualViewBean{" +
                "uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", keys=" + keys +
                ", position=" + position +
                ", keyType=" + keyType +
                ", sendType=" + sendType +
                ", scale=" + scale +
                '}';
    }

    /**
     * One key entry: a label and its numeric code, written to JSON as k and c. The no-argument
     * constructor lets fastjson and copy create empty entries and fill them through the setters.
     */
    public static class KeysDTO {
        @JSONField(name = "k")
        private String key;
        @JSONField(name = "c")
        private int code;

        public KeysDTO() {
        }

        public KeysDTO(String key, int code) {
            this.key = key;
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public String getKey() {
            return key;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return "KeysDTO{" +
                    "key='" + key + '\'' +
                    ", code=" + code +
                    '}';
        }
    }

    public static class PositionDTO {
        private double x;
        private double y;
        private int w;
        private int h;

        public int getH() {
            return h;
        }

        public int getW() {
            return w;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setW(int w) {
            this.w = w;
        }

        public void setX(double x) {
            this.x = x;
        }

        public void setY(double y) {
            this.y = y;
        }

        @Override
        public String toString() {
            return "PositionDTO{" +
                    "x=" + x +
                    ", y=" + y +
                    ", w=" + w +
                    ", h=" + h +
                    '}';
        }
    }
}
