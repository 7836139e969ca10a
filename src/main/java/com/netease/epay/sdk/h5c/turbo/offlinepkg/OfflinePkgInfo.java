/*
 * Maps one row of the OfflinePkgInfo table to a locally recorded offline package: the id as
 * primary key plus version, name, download url and md5. The static helpers wrap the DataSupport
 * save, update and delete calls. Instead of throwing, they report a failure through ExceptionUtil,
 * with the package name and version in the message. queryAll reads every row into a new list.
 */
package com.netease.epay.sdk.h5c.turbo.offlinepkg;

import android.database.Cursor;

import com.netease.epay.sdk.base.db.DataSupport;
import com.netease.epay.sdk.base.db.DbHelper;
import com.netease.epay.sdk.base.db.anno.ColumnField;
import com.netease.epay.sdk.base.db.anno.PrimaryKey;
import com.netease.epay.sdk.base.db.anno.TableName;
import com.netease.epay.sdk.base.util.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;

@TableName(value = OfflinePkgInfo.TABLE_NAME)
public class OfflinePkgInfo extends DataSupport {
    public static final String TABLE_NAME = "OfflinePkgInfo";
    @PrimaryKey("pkg_id")
    public String id;
    @ColumnField("pkg_version")
    public int version;
    @ColumnField("pkg_name")
    public String name;
    @ColumnField("pkg_url")
    public String url;
    @ColumnField("pkg_md5")
    public String md5;

    public static void save(OfflinePkgInfo bean) {
        // An insert result of -1 counts as failure; a null bean is ignored.
        if (bean != null && bean.save() == -1L) {
            ExceptionUtil.handleException(new Exception(String.format("%s-%s save failed", bean.name, bean.version)), "EP5C29");
        }
    }

    public static void update(OfflinePkgInfo bean) {
        // Zero affected rows counts as failure, so updating a row that was never saved is
        // reported.
        if (bean != null && bean.update() == 0) {
            ExceptionUtil.handleException(new Exception(String.format("%s-%s update failed", bean.name, bean.version)), "EP5C30");
        }
    }

    public static void delete(OfflinePkgInfo bean) {
        // Any result of zero or below is reported.
        if (bean != null && bean.delete() <= 0) {
            ExceptionUtil.handleException(new Exception(String.format("%s-%s delete failed", bean.name, bean.version)), "EP5C44");
        }
    }

    /**
     * Each row fills a fresh instance through initFromCursor. Rows read before an exception are
     * still returned, and the cursor is closed in finally. A null cursor yields an empty list,
     * never null.
     */
    public static List<OfflinePkgInfo> queryAll() {
        Cursor cursor = DbHelper.getDbHelper(TABLE_NAME).query(TABLE_NAME, null, null, null, null, null, null);
        List<OfflinePkgInfo> result = new ArrayList<>();
        try {
            while (cursor != null && cursor.moveToNext()) {
                OfflinePkgInfo item = new OfflinePkgInfo();
                item.initFromCursor(cursor);
                result.add(item);
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C28");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }
}
