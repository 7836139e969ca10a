/*
 * Records the feed last read for a given squareId and md5 pair, stamped with the wall-clock time
 * of creation or of the latest update. LIST_TYPE_TOKEN lets Gson parse a whole list of records.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class GlogReadRecord {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String squareId;

    public String md5;

    public String feedId;

    public long timestamp;

    public GlogReadRecord(String squareId, String md5, String feedId) {
        this.squareId = squareId;
        this.md5 = md5;
        this.feedId = feedId;
        timestamp = System.currentTimeMillis();
    }

    /**
     * Replaces only feedId and refreshes timestamp; squareId and md5 stay as constructed.
     */
    public void update(String feedId) {
        if (PatchProxy.isSupport(new Object[]{feedId}, this, changeQuickRedirect, false, 104137, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedId}, this, changeQuickRedirect, false, 104137, new Class[]{String.class}, Void.TYPE);
        } else {
            this.feedId = feedId;
            timestamp = System.currentTimeMillis();
        }
    }
    public static final TypeToken<List<GlogReadRecord>> LIST_TYPE_TOKEN = new TypeToken<List<GlogReadRecord>>() {
    };
}
