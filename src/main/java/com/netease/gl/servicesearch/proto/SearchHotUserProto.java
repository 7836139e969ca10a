/*
 * Requests a limited list of popular users matching a keyword and reads back the page counts and
 * user id strings. packParams sends the keyword and limit as given. unpackResults parses the reply
 * only when the uid key is present, and getUids returns null until it has completed that step.
 */
package com.netease.gl.servicesearch.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLSearchProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class SearchHotUserProto extends GLSearchProto {
  private String mKeyword;
  private int mPageNumber;
  private int mTotalPage;
  private int mLimit;
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Null until unpackResults completes its uid step, so callers must handle null.
   */
  private List<String> mUids;

  public SearchHotUserProto(String keyword, int limit) {
    this.mKeyword = keyword;
    this.mLimit = limit;
  }

  @Override
  public String api() {
    return Util.decode("");
  }

  @Override
  public void packParams(JsonObject params) {
    if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 119616,
        new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
      return;
    }
    super.packParams(params);
    // The keyword and limit are sent unchanged, with no default for a zero or negative limit.
    params.addProperty(Util.decode(""), mKeyword);
    params.addProperty(Util.decode(""), String.valueOf(mLimit));

  }

  @Override
  public void unpackResults(JsonObject results) {
    final String PAGE_NUMBER_ITEM = Util.decode("");
    final String PAGE_NUMBER_TOTAL = Util.decode("");
    if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 119617,
        new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
      return;
    }
    super.unpackResults(results);
    if (results == null) {
      return;
    }
    final String UIDS = Util.decode("");
    // A reply without the uid key leaves every field as before.
    if (!results.has(UIDS)) {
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

      List<String> uids = new ArrayList<>();
      final JsonElement element = results.get(UIDS);
      if (element instanceof JsonArray) {
        JsonArray arrays = (JsonArray) element;
        for (int i = 0; i < arrays.size(); i++) {
          // There is no null check here: a JSON null or object element throws, the catch prints
          // it, and mUids keeps its previous value, which is null on first use.
          uids.add(arrays.get(i).getAsString());
        }
      }
      mUids = uids;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public List<String> getUids() {
    return mUids;
  }

  public int getPageNumber() {
    return mPageNumber;
  }

  public int getTotalPage() {
    return mTotalPage;
  }
}
