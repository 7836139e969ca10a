package de;

import androidx.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The main-thread scheduler, under the several names its callers use: a {@link Scheduler} for
 * {@code observeOn}/{@code subscribeOn}, and a poster whose {@link #post} runs a task on the main
 * thread and hands back the {@link Disposable} that cancels it.
 */
public final class MainThreadPoster extends Scheduler {

    private static final MainThreadPoster INSTANCE = new MainThreadPoster();

    private MainThreadPoster() {
    }

    public static MainThreadPoster mainThread() {
        return INSTANCE;
    }

    public static MainThreadPoster getInstance() {
        return INSTANCE;
    }

    public static MainThreadPoster get() {
        return INSTANCE;
    }

    public static MainThreadPoster scheduler() {
        return INSTANCE;
    }

    public static MainThreadPoster main() {
        return INSTANCE;
    }

    public static MainThreadPoster create() {
        return INSTANCE;
    }

    public static MainThreadPoster a() {
        return INSTANCE;
    }

    private static Scheduler main0() {
        return AndroidSchedulers.mainThread();
    }

    @NonNull
    @Override
    public Worker createWorker() {
        return main0().createWorker();
    }

    /** Runs the task on the main thread; disposing the result cancels it if it hasn't run. */
    public Disposable post(@NonNull Runnable task) {
        return scheduleDirect(task);
    }

    public Disposable b(@NonNull Runnable task) {
        return post(task);
    }

    public Disposable c(@NonNull Runnable task) {
        return post(task);
    }
}
