/*
 * Builds derived LiveData on top of MediatorLiveData. getFilterLiveData forwards non-null values
 * from one source, letting a Collection or Map through once per observe call and other values only
 * when the reference changes. reduce2 keeps the latest value of two sources in a shared two-slot
 * list and maps it through a function once both slots are non-null, and merge2 is reduce2 for two
 * sources of one type. Results are delivered with postValue, so they reach observers on the main
 * thread after the call returns.
 */
package com.netease.gl.glbase.lifecycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 其他的Transformations方法.
 */
public class TransformationsEx {

  /**
   * The value is set with postValue, so the LiveData holds no value until the main thread runs the
   * posted task, and getValue right after this call still returns null.
   */
  public static <T> LiveData<T> empty(T val) {
    LiveData<T> liveData = new MutableLiveData<>();
    ((MutableLiveData<T>) liveData).postValue(val);

    return liveData;
  }

  /**
   * 本方法建议用于列表刷新情形。
   * 对于Collection或Map类型的值，每次observe之后只放行一次更新；
   * 对于其他类型的值，只在引用发生变化时放行。
   * @param liveData 源LiveData
   * @param <T> 数据类型
   * @return 过滤后的LiveData
   */
  public static <T> FilterLiveData<T> getFilterLiveData(LiveData<T> liveData) {
    final FilterLiveData<T> distinctLiveData = new FilterLiveData<>();
    distinctLiveData.addSource(liveData, new Observer<T>() {

      // Per-source state: lastObj is the last forwarded non-collection value, and initialized
      // marks that the first such value has passed.
      private T lastObj;
      private boolean initialized;

      @Override
      public void onChanged(@Nullable T obj) {
        if (obj == null) {
          return;
        }
        if (obj instanceof Collection || obj instanceof Map) {
          // FilterLiveData.observe resets isUpdate and updateTime; the first collection value
          // arriving in a later millisecond sets isUpdate and is forwarded, and further ones are
          // dropped until observe is called again.
          if (!distinctLiveData.isUpdate && System.currentTimeMillis() > distinctLiveData.updateTime) {
            // 每次observe后只放行一次列表更新
            distinctLiveData.isUpdate = true;
            distinctLiveData.postValue(obj);
          }
          return;
        }
        if (!initialized) {
          initialized = true;
          lastObj = obj;
          distinctLiveData.postValue(lastObj);
        } else if (lastObj != null && obj != lastObj) {
          lastObj = obj;
          distinctLiveData.postValue(lastObj);
        }
      }
    });
    return distinctLiveData;
  }

  /**
   * 包装的具有有值合并特性的LiveData.
   * @param x 源X
   * @param y 源Y
   * @param func 变化方法
   * @param <X> 源的数据类型
   * @param <Y> 合并结果的数据类型
   * @return 合并后的LiveData
   */
  public static <X, Y> LiveData<Y> merge2(@NonNull LiveData<X> x, @NonNull LiveData<X> y,
                                          @NonNull final FunctionMerge<X, Y> func) {
    return reduce2(x, y, new FunctionReduce<X, X, Y>() {
      @Override
      public Y apply(X x, X y) {
        return func.apply(x, y);
      }
    });
  }

  /**
   * 具有有值合并特性的Reduce策略.
   * @param x 源X
   * @param y 源Y
   * @param func 变化方法
   * @param <X> 源X的数据类型
   * @param <Y> 源Y的数据类型
   * @param <Z> 合并结果的数据类型
   * @return 合并后的LiveData
   */
  public static <X, Y, Z> LiveData<Z> reduce2(@NonNull LiveData<X> x, @NonNull LiveData<Y> y,
                                              @NonNull final FunctionReduce<X, Y, Z> func) {

    MediatorLiveData<List<Object>> mergeLiveData = new MediatorLiveData<>();

    // Slot 0 holds the latest value of x and slot 1 that of y; both observers write into this one
    // list.
    List<Object> mergeList = new ArrayList<>();
    // 两个合并源
    while (mergeList.size() < 2) {
      mergeList.add(null);
    }

    mergeLiveData.addSource(x, new ReduceObserver<X>(0, mergeList, mergeLiveData));

    mergeLiveData.addSource(y, new ReduceObserver<Y>(1, mergeList, mergeLiveData));

    // func runs only after both slots are non-null, because ReduceObserver posts the list only
    // then, so the casts read values that came from x and y.
    return Transformations.map(mergeLiveData, new Function<List<Object>, Z>() {
      @Override
      public Z apply(List<Object> input) {
        // 这个调用的时候可以保证隐含前置条件
        X val1 = (X) input.get(0);
        Y val2 = (Y) input.get(1);

        return func.apply(val1, val2);
      }
    });
  }

  /**
   * Each observe call reopens the one-shot gate for Collection and Map values used by
   * getFilterLiveData.
   */
  public static class FilterLiveData<T> extends MediatorLiveData<T> {
    private boolean isUpdate = false;
    private long updateTime;
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
      isUpdate = false;
      updateTime = System.currentTimeMillis();
      super.observe(owner, observer);
    }
  }

  public static final class ReduceObserver<T> implements Observer<T> {

    private final int index;
    private final List<Object> mergeList;
    private final MutableLiveData<List<Object>> mergeLD;

    ReduceObserver(int index, List<Object> mergeList, MutableLiveData<List<Object>> mergeLD) {
      this.index = index;
      this.mergeList = mergeList;
      this.mergeLD = mergeLD;
    }

    @Override
    public void onChanged(@Nullable T o) {

      mergeList.set(index, o);

      // If a source emits null, the merged result stops updating until that source emits a
      // non-null value again; the same list object is posted each time.
      if (forEachNotNull(mergeList)) {
        merged(mergeList);
      }
    }

    private static <X> boolean forEachNotNull(List<X> objs) {

      for (X o : objs) {
        if (o == null) {
          return false;
        }
      }

      return true;
    }

    private void merged(List<Object> items){
      mergeLD.postValue(items);
    }
  }

}
