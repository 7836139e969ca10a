/*
 * Request and response holder for paged user search by nickname. The three constructors add the
 * page size and then the identity type. packParams sends the nickname and page, plus each optional
 * field only when it is set. unpackResults reads the page counters, the total element count and a
 * list of user ids. Identity type values come from the nested IdentityType constants, and -1 means
 * no filter.
 */
package com.netease.gl.servicesearch.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLSearchProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class SearchUserProto extends GLSearchProto {

    private static final int VALUE_NOT_SET = -1;

    /**
     * Defaults to the sentinel -1, which equals IdentityType.NULL, so the first two constructors
     * send no identity filter.
     */
    @IdentityType
    private int mIdentityType = VALUE_NOT_SET;
    private String mNickName;
    private int mPageNumberParam;  //只做request参数,返回结构里不包含该参数
    private int mSize = VALUE_NOT_SET;

    /**
     * Null until a response with the guarding key has been parsed successfully.
     */
    private List<String> mUids;
    private int mPageNumber;
    private int mTotalPage;
    private long mTotalElemets;

    /**
     * @param nickName 关键词
     * @param pageNumber 页码
     */
    public SearchUserProto(String nickName, int pageNumber) {
        mNickName = nickName;
        mPageNumberParam = pageNumber;
    }

    /**
     * @param nickName 关键词
     * @param pageNumber 页码
     * @param size 页面大小
     */
    public SearchUserProto(String nickName, int pageNumber, int size) {
        mNickName = nickName;
        mPageNumberParam = pageNumber;
        mSize = size;
    }

    /**
     * @param nickName 关键词
     * @param pageNumber 页码
     * @param size 页面大小
     * @param mIdentityType 身份类型,见 {@link IdentityType}
     */
    public SearchUserProto(String nickName, int pageNumber, int size, @IdentityType int mIdentityType) {
        mNickName = nickName;
        mPageNumberParam = pageNumber;
        mSize = size;
        this.mIdentityType = mIdentityType;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject json) {
        super.packParams(json);
        json.addProperty(Util.d(""), mNickName);
        json.addProperty(Util.d(""), String.valueOf(mPageNumberParam));
        // Non-positive sizes are omitted; for example, size 0 sends only the nickname and page.
        if (mSize != VALUE_NOT_SET && mSize > 0) {
            json.addProperty(Util.d(""), String.valueOf(mSize));
        }
        // Only -1 is skipped, and any other int is sent, including values outside IdentityType. It
        // is added as a number, while size and page go as strings.
        if (mIdentityType != VALUE_NOT_SET) {
            json.addProperty(Util.d(""), mIdentityType);
        }
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        super.unpackResults(jsonObject);

        // Parsing needs the guarding key; without it every result field keeps its earlier value.
        if (jsonObject != null
                && jsonObject.has(Util.d(""))) {
            // Exceptions from getAsInt, getAsLong or getAsString are printed and swallowed. mUids
            // keeps its previous value, while counters already read stay updated.
            try {
                if (jsonObject.has(Util.d(""))) {
                    mTotalPage = jsonObject.get(Util.d("")).getAsInt();
                }
                if (jsonObject.has(Util.d(""))) {
                    mPageNumber = jsonObject.get(Util.d("")).getAsInt();
                }
                if (jsonObject.has(Util.d(""))) {
                    mTotalElemets = jsonObject.get(Util.d("")).getAsLong();
                }
                List<String> results = new ArrayList<>();
                JsonElement resultsJsonElement = jsonObject.get(Util.d(""));
                if (resultsJsonElement instanceof JsonArray){
                    JsonArray array = (JsonArray) resultsJsonElement;
                    for (int i = 0 ; i < array.size(); i++) {
                        // Null entries are not filtered here, so a JSON null id makes getAsString
                        // throw and the whole list is dropped.
                        results.add(array.get(i).getAsString());
                    }
                }
                mUids = results;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // -------------getter-------------
    public List<String> getUids() {
        return mUids;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public int getTotalPage() {
        return mTotalPage;
    }

    public long getTotalElemets() {
        return mTotalElemets;
    }

    /**
     * Constants for the identity filter, also used to tag the int field and parameter that take
     * them. NULL has the same value as VALUE_NOT_SET, so passing it sends no filter.
     */
    public @interface IdentityType {
        int NULL = -1;
        int GOD = 1;
        int GIRL = 2;
        int FAMOUS = 3;
        int IDENTITY = 4;
        int ACTIVE = 5;
    }
}
