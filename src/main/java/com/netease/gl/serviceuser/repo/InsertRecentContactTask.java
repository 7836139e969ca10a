/*
 * A Runnable that, when run, builds one recent-contact entity from the given id and type and
 * inserts it through the repo's database DAO.
 */
package com.netease.gl.serviceuser.repo;

import com.netease.gl.serviceim.entity.RecentContactEntity;

class InsertRecentContactTask implements Runnable {
    final UInfoRepoImp repo;

    final String id;

    /**
     * 类型.
     */
    final int type;

    InsertRecentContactTask(UInfoRepoImp repo, String id, int type) {
        this.repo=repo;
        this.id = id;
        this.type = type;
    }

    @Override
    public void run() {
        RecentContactEntity entity = new RecentContactEntity(id,type);
        // The insert runs synchronously on whichever thread calls run.
        repo.database.recentContactDao().insert(entity);
    }
}
