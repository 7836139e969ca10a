package com.netease.gl.servicecbg.model;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.List;

/** A product filter of a trading zone: the request field it sets and the choices it offers. */
public class CbgEquipOption implements Serializable {

    public String name;

    /**
     * 筛选请求中的字段名
     */
    public String field;

    /**
     * 取 range 还是 value 作为筛选值
     */
    public String matchType;

    public List<Options> options;

    public static class Options implements Serializable {

        public String name;

        public String value;

        public JsonElement range;
    }
}
