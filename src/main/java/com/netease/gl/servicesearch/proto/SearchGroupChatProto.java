/*
 * Sends a paged group-chat search and turns the reply into paging counts and a list of
 * SearchGroupChatResult entries. packParams writes the keyword, the page and a size that falls
 * back to DEFAULT_COUNT. unpackResults reads the counts and turns each result array element back
 * into JSON text, which the nested class parses field by field with org.json. mResult stays null
 * until unpackResults completes its result step, so getSearchGroupResult can return null.
 */
package com.netease.gl.servicesearch.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLSearchProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchGroupChatProto extends GLSearchProto {

  public static final int VALUE_NOT_SET = -1;
  public static final int DEFAULT_COUNT = 10;
  public static ChangeQuickRedirect changeQuickRedirect;
  private String mKeyword;
  /**
   * For VALUE_NOT_SET or any other non-positive value, packParams sends DEFAULT_COUNT.
   */
  private int mSize = VALUE_NOT_SET;//查询条数

  private int mTotalPage;
  private int mPageNumber;
  private int mPageNumberParam;
  private int mTotalElemets;

  /**
   * Null until unpackResults finishes its result step; after that it is a list, which is empty
   * when the result value is not an array.
   */
  private List<SearchGroupChatResult> mResult;

  /**
   * Leaves mSize at VALUE_NOT_SET, so packParams requests DEFAULT_COUNT (10).
   */
  public SearchGroupChatProto(String keyword, int pageNumber) {
    this.mKeyword = keyword;
    this.mPageNumberParam = pageNumber;
  }

  public SearchGroupChatProto(String keyword, int pageNumber,
      int size) {
    this.mKeyword = keyword;
    this.mPageNumberParam = pageNumber;
    this.mSize = size;
  }

  @Override
  public String api() {
    return Util.decode("");
  }

  @Override
  public void packParams(JsonObject params) {
    if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 119612,
        new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
      return;
    }
    super.packParams(params);
    // The keyword is passed as given, with no empty-string substitution.
    params.addProperty(Util.decode(""), mKeyword);
    params.addProperty(Util.decode(""), String.valueOf(mPageNumberParam));
    int size = mSize;
    // Worked example: a size of -1 or 0 sends 10, and a size of 25 sends 25.
    if (size == VALUE_NOT_SET || size <= 0) {
      size = DEFAULT_COUNT;
    }
    params.addProperty(Util.decode(""), String.valueOf(size));
  }

  @Override
  public void unpackResults(JsonObject results) {
    final String TOTAL_ELEMENTS = Util.decode("");
    final String PAGE_NUMBER_ITEM = Util.decode("");
    final String PAGE_NUMBER_TOTAL = Util.decode("");
    if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 119613,
        new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
      return;
    }
    super.unpackResults(results);
    // Without a reply, or without its result key, the paging fields and mResult keep their earlier
    // values.
    if (results == null) {
      return;
    }
    final String RESULT = Util.decode("");
    if (!results.has(RESULT)) {
      return;
    }
    try {
      // 解析页码
      if (results.has(PAGE_NUMBER_TOTAL)) {
        mTotalPage = results.get(PAGE_NUMBER_TOTAL).getAsInt();
      }
      // 解析当前页码
      if (results.has(PAGE_NUMBER_ITEM)) {
        mPageNumber = results.get(PAGE_NUMBER_ITEM).getAsInt();
      }
      // 解析总条数
      if (results.has(TOTAL_ELEMENTS)) {
        mTotalElemets = results.get(TOTAL_ELEMENTS).getAsInt();
      }
      // The list is built locally and assigned only at the end, so an exception thrown while
      // reading the counts leaves mResult unchanged.
      List<SearchGroupChatResult> resultList = new ArrayList<>();
      JsonElement element = results.get(RESULT);
      if (element instanceof JsonArray) {
        JsonArray array = (JsonArray) element;
        for (int i = 0; i < array.size(); i++) {
          // Each element is turned back into JSON text and parsed again by the entry constructor,
          // which catches its own errors. A non-object element, such as a bare string, therefore
          // still yields an entry with default fields instead of stopping the loop.
          SearchGroupChatResult bean = new SearchGroupChatResult(
              array.get(i).toString());
          resultList.add(bean);
        }
      }
      mResult = resultList;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public List<SearchGroupChatResult> getSearchGroupResult() {
    return mResult;
  }

  public int getPageNumber() {
    return mPageNumber;
  }

  public int getTotalPage() {
    return mTotalPage;
  }

  public int getTotalElemets() {
    return mTotalElemets;
  }


  public static class SearchGroupChatResult {

    public String id;

    public String groupName;

    public long cgid;

    public String nimGid;

    public int memberCount;

    public int hotLevel;

    public String introduce;

    public String squareId;

    public String deduceSquareId;

    /**
     * Each field is set only when its key is present. A null or empty input, or text that is not a
     * JSON object, leaves every field at its default, and a failure midway keeps the fields set
     * before it.
     */
    public SearchGroupChatResult(String stringJson) {
      final String DEDUCE_SQUARE_ID = Util.decode("");
      final String SQUARE_ID = Util.decode("");
      final String INTRODUCE = Util.decode("");
      final String HOT_LEVEL = Util.decode("");
      final String MEMBER_COUNT = Util.decode("");
      final String NIM_GID = Util.decode("");
      final String CGID = Util.decode("");
      final String GROUP_NAME = Util.decode("");
      final String ID = Util.decode("");
      try {
        if (!TextUtils.isEmpty(stringJson)) {
          JSONObject json = new JSONObject(stringJson);
          if (json.has(ID)) {
            id = json.optString(ID);
          }
          if (json.has(GROUP_NAME)) {
            groupName = json.optString(GROUP_NAME);
          }
          if (json.has(CGID)) {
            cgid = json.optLong(CGID);
          }
          if (json.has(NIM_GID)) {
            nimGid = json.optString(NIM_GID);
          }
          if (json.has(MEMBER_COUNT)) {
            memberCount = json.optInt(MEMBER_COUNT);
          }
          if (json.has(HOT_LEVEL)) {
            hotLevel = json.optInt(HOT_LEVEL);
          }
          if (json.has(INTRODUCE)) {
            introduce = json.optString(INTRODUCE);
          }
          if (json.has(SQUARE_ID)) {
            squareId = json.optString(SQUARE_ID);
          }
          if (json.has(DEDUCE_SQUARE_ID)) {
            deduceSquareId = json.optString(DEDUCE_SQUARE_ID);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

}
