/*
 * Abstract paged product feed whose subclasses supply the request through getSource, while this
 * class runs it and publishes the products. fetchFromRepoImpl subscribes to that Single on a new
 * thread and receives the result on the main thread. It keeps the non-null products and posts them
 * into a fresh LiveData together with the original result status. The shared page field drives
 * paging: getMaxValue resets it for a refresh, getMinValue advances it, and getSource reads it at
 * fetch time.
 */
package com.netease.gl.compfeed.mall.vm;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;

import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLResult;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;

public abstract class ProductListBaseViewModel extends FeedDataSourceViewModel {
    /**
     * Page index that subclasses pass to their query; it is set to 0 by getMaxValue and
     * pre-incremented by getMinValue.
     */
    protected long page = 0;
    public ProductListBaseViewModel(Application application) {
        super(application);
    }

    public abstract Single<GLResult<List<Product>>> getSource();


    public Long getMaxValue() {
        page = 0;
        return 0L;
    }

    public Long getMinValue() {
        // Pre-increment, so after a reset to 0 the first call returns 1 and the next returns 2.
        return ++page;
    }

    /**
     * The argument s is not read, and the page field alone decides which page getSource requests.
     */
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long s) {
        MutableLiveData<GLResult<List<IFeed>>> resultMutableLiveData = new MutableLiveData<>();
        getSource().toFlowable().compose(Rx2Schedulers.flowableNewThreadToMain())
                .subscribe(new DisposableSubscriber<GLResult<List<Product>>>() {

                    @Override
                    public void onNext(GLResult<List<Product>> result) {
                        List<IFeed> products = new ArrayList<>();
                        // On failure the list stays empty, but the original result status is still
                        // passed on.
                        if(result.isSuccess()) {
                            for (Product product: result.getSpecific()) {
                                if(product != null) {
                                    products.add(product);
                                }
                            }
                        }

                        resultMutableLiveData.setValue(new GLResult<>(result.getResult(), products));
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error only disposes the subscriber, so the returned LiveData then
                        // gets no value.
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
        return resultMutableLiveData;
    }

    public Object getMaxValue_2() {
        return getMaxValue();
    }

    public Object getMinValue_2() {
        return getMinValue();
    }

    @Override
    public LiveData fetchFromRepoImpl(Object s) {
        return fetchFromRepoImpl((Long)s);
    }
}
