/*
 * Wraps a repository fetch in each direction around a cached data source: refresh fetches with the
 * cursor from getMaxValue and loadMore with the one from getMinValue. Each result passes through
 * hookCurrentFetchData and is merged into the data source only when the repository reports
 * success, and the unchanged result is then handed to the caller. Because the merge runs inside
 * Transformations.map, it happens only while the returned LiveData is observed.
 */
package com.netease.gl.service.base.viewmodel.feed;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

/**
 * 目的: 切断Data Output与底层Cursor耦合.
 * 获取底层Data, 更新到Output
 **/
public abstract class AbsDataSourceViewModel<Cursor, Data, Output> extends GLViewModel {
    private AbsDataSource<Data, Output> dataSource;

    public AbsDataSourceViewModel(Application application) {
        super(application);
        // Runs during this superclass constructor, so an override sees its own subclass fields not
        // yet initialised.
        dataSource = onCreateDataSource();
    }

    /**
     * Package-private, so only subclasses in this package can supply the data source.
     */
    abstract AbsDataSource<Data, Output> onCreateDataSource();

    public abstract LiveData<GLResult<List<Data>>> fetchFromRepoImpl(Cursor cursor);

    public abstract Cursor getMaxValue();

    public abstract Cursor getMinValue();

    public List<Data> hookAfterFetchData(List<Data> datas, boolean isRefresh) {
        return datas;
    }

    public List<Data> hookCurrentFetchData(List<Data> datas, boolean isRefresh) {
        return datas;
    }

    public final LiveData<GLResult<List<Data>>> loadMore() {
        LiveData<GLResult<List<Data>>> result = fetchFromRepoImpl(getMinValue());
        return Transformations.map(result, new Function<GLResult<List<Data>>, GLResult<List<Data>>>() {
            @Override
            public GLResult<List<Data>> apply(GLResult<List<Data>> input) {
                // Failed results leave the cached list untouched.
                if (input.getResult().isSuccess()) {
                    List<Data> currentFetchDatas = hookCurrentFetchData(input.getSpecific(), false);
                    // Load-more results are appended after the existing items.
                    dataSource.addAll(currentFetchDatas);
                    dataSource.notifyChanged();
                }
                return input;
            }
        });
    }

    //是否将刷新数据加在列表头部
    public boolean appendRefreshDataToListHead() {
        return false;
    }

    public final LiveData<GLResult<List<Data>>> refresh() {
        LiveData<GLResult<List<Data>>> result = fetchFromRepoImpl(getMaxValue());
        return Transformations.map(result, new Function<GLResult<List<Data>>, GLResult<List<Data>>>() {
            @Override
            public GLResult<List<Data>> apply(GLResult<List<Data>> input) {
                if (input.getResult().isSuccess()) {
                    List<Data> currentFetchDatas = hookCurrentFetchData(input.getSpecific(), true);
                    // By default a refresh replaces the whole list; an override returning true
                    // keeps the old items after the new ones instead.
                    if (appendRefreshDataToListHead()) {
                        dataSource.addFirst(currentFetchDatas);
                    } else {
                        dataSource.clear();
                        dataSource.addAll(currentFetchDatas);
                    }
                    dataSource.notifyChanged();
                }
                return input;
            }
        });
    }

    public AbsDataSource<Data, Output> getDataSource() {
        return dataSource;
    }
}
