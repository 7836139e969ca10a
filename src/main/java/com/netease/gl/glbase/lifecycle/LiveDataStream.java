/*
 * Wraps a LiveData so observers can be added in a chained style: from or of builds the wrapper,
 * and observe and observeForever pass the call to the wrapped LiveData and return the same wrapper
 * for the next call.
 */
package com.netease.gl.glbase.lifecycle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public class LiveDataStream<T> {

  private final LiveData<T> liveData;

  private LiveDataStream(LiveData<T> liveData) {
    this.liveData = liveData;
  }

  public static <T> LiveDataStream<T> from(LiveData<T> liveData) {
    return new LiveDataStream<>(liveData);
  }

  public LiveData<T> getLiveData() {
    return liveData;
  }

  @MainThread
  public LiveDataStream observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
    liveData.observe(owner, observer);
    return this;
  }

  @MainThread
  public LiveDataStream observeForever(@NonNull Observer<T> observer) {
    liveData.observeForever(observer);
    return this;
  }

  /**
   * Gives the same result as from; each call creates a new wrapper.
   */
  public static <T> LiveDataStream<T> of(LiveData<T> liveData) {
    return from(liveData);
  }
}
