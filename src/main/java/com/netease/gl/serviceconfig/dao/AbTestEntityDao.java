/*
 * A Room data access object for the ab_test_table_v2 table. insert first runs the incoming
 * entities through ABTestEntityV2Utils.preprocessEntities and then stores the result with
 * insertRaw. In insertRaw, a row whose key conflicts with an existing one replaces it. delete and
 * query pick rows by their flag column. Every method is marked for worker threads because Room
 * rejects database work on the main thread by default.
 */
package com.netease.gl.serviceconfig.dao;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceconfig.abtest.ABTestEntityV2;
import com.netease.gl.serviceconfig.abtest.ABTestEntityV2Utils;

import java.util.List;

@Dao
public abstract class AbTestEntityDao {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * PatchProxy may take over the whole insert, in which case neither preprocessing nor storing
     * happens here.
     */
    @WorkerThread
    public void insert(List<ABTestEntityV2> abTestEntities) {
        ChangeQuickRedirect changeQuickRedirect = AbTestEntityDao.changeQuickRedirect;
        Class[] clsArr = {List.class};
        if (PatchProxy.proxy(new Object[]{abTestEntities}, this, changeQuickRedirect, false, 102535, clsArr, Void.TYPE).isSupported) {
            return;
        }
        this.insertRaw(ABTestEntityV2Utils.preprocessEntities(abTestEntities));
    }

    /**
     * Package-private and abstract so that Room generates it; callers outside the package must go
     * through insert, which runs the preprocessing first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @WorkerThread
    abstract void insertRaw(List<ABTestEntityV2> abTestEntities);

    @Query("delete from ab_test_table_v2 where`flag`=:flag")
    @WorkerThread
    public abstract void delete(@Nullable String flag);

    @Query("select * from ab_test_table_v2 where`flag`=:flag")
    @WorkerThread
    public abstract List<ABTestEntityV2> query(@Nullable String flag);
}
