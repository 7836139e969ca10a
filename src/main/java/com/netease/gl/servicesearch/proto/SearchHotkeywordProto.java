/*
 * Request and response holder for a paged keyword search. The constructors fix the keyword, the
 * requested page and an optional page size. packParams writes these into the outgoing JSON object
 * after the superclass's own fields. unpackResults fills the page counters and a string list,
 * which the getters then expose. Until unpackResults has run on a response containing the guarding
 * key, the getters return a null list and zero counters.
 */
package com.netease.gl.servicesearch.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLSearchProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索关键词列表
 * */
public class SearchHotkeywordProto extends GLSearchProto {

    /**
     * Sentinel for "no page size given". The two-argument constructor leaves mSize at this value,
     * so packParams omits the size field.
     */
    private static final int VALUE_NOT_SET = -1;

    private String mKeyword;
    private List<String> mResult;
    private int mPageNumberParam;  //只做request参数,返回结构里不包含该参数
    private int mSize = VALUE_NOT_SET;

    /**
     * Page counters as reported in the response; they stay 0 unless the response carries the
     * matching keys.
     */
    private int mPageNumber;
    private int mTotalPage;

    /**
     * @param keyword 关键词
     * @param pageNumber 页码
     */
    public SearchHotkeywordProto(String keyword, int pageNumber) {
        mKeyword = keyword;
        mPageNumberParam = pageNumber;
    }

    /**
     * @param keyword 关键词
     * @param pageNumber 页码
     * @param size 页面大小
     */
    public SearchHotkeywordProto(String keyword, int pageNumber, int size) {
        mKeyword = keyword;
        mPageNumberParam = pageNumber;
        mSize = size;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject json) {
        super.packParams(json);
        json.addProperty(Util.d(""), mKeyword);
        json.addProperty(Util.d(""), String.valueOf(mPageNumberParam));
        // Size is sent only when positive, so the sentinel -1, zero and negative values all leave
        // it out of the request.
        if (mSize != VALUE_NOT_SET && mSize > 0) {
            json.addProperty(Util.d(""), String.valueOf(mSize));
        }
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        super.unpackResults(jsonObject);

        // Nothing is parsed unless the response has the guarding key; otherwise mResult keeps its
        // previous value, initially null.
        if (jsonObject != null
                && jsonObject.has(Util.d(""))) {
            // Any parse failure, such as a non-numeric page field or an array item with no string
            // form, is printed and swallowed. Counters read before the failure keep their new
            // values, while mResult is not replaced.
            try {
                if (jsonObject.has(Util.d(""))) {
                    mTotalPage = jsonObject.get(Util.d("")).getAsInt();
                }
                if (jsonObject.has(Util.d(""))) {
                    mPageNumber = jsonObject.get(Util.d("")).getAsInt();
                }
                List<String> results = new ArrayList<>();
                JsonElement resultsJsonElement = jsonObject.get(Util.d(""));
                if (resultsJsonElement instanceof JsonArray){
                    JsonArray array = (JsonArray) resultsJsonElement;
                    for (int i = 0 ; i < array.size(); i++) {
                        results.add(array.get(i).getAsString());
                    }
                }
                results.removeAll(Collections.singleton(null));
                mResult = results;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // -------------属性获取------------

    /**
     * 获取搜索关键词列表
     * @return 存放关键词的链表
     */
    public List<String> getKeywordResult() {
        return mResult;
    }

    /**
     * 获取Page Num
     * @return Page Number
     */
    public int getPageNumber() {
        return mPageNumber;
    }

    /**
     * 获取Total Page
     * @return Total Page
     */
    public int getTotalPage() {
        return mTotalPage;
    }
}
