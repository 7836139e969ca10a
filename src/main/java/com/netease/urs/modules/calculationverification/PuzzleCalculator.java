/*
 * Solves puzzles on a thread pool that is created on first use. Each puzzle's hashFunc name
 * selects one of three solvers. After each attempt, the puzzle and a success flag are passed to
 * the callback, on the worker thread that ran it. Unknown algorithms and solver exceptions both
 * count as failures.
 */
package com.netease.urs.modules.calculationverification;

import androidx.annotation.NonNull;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.usage.NLazy;
import com.netease.urs.utils.LogcatUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 负责题目的运算
 */
public class PuzzleCalculator {
    public interface ResultCallback2 {
        void onResult(@NonNull Puzzle puzzle, boolean isSuccess);
    }

    private final String tag = "CalculatePuzzleWorker";

    /**
     * The pool keeps no core threads, grows to at most 30 and lets idle threads end after 30 s.
     * With a SynchronousQueue, each task needs a free or new thread. When all 30 are busy, the
     * handler below discards the task, and the callback is never invoked for that puzzle.
     */
    private final NLazy<ExecutorService> executor = new NLazy<>(new NFunc0R<ExecutorService>() {
        @Override
        public ExecutorService call() {
            ThreadFactory factory = new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable runnable) {
                    return new Thread(runnable, "urs_CalculatePuzzleWorker");
                }
            };
            ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(
                    0,
                    30,
                    30L,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    factory,
                    new RejectedExecutionHandler() {
                        @Override
                        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                            // 丢弃该任务
                        }
                    }
            );
            return poolExecutor;
        }
    });
    private final ResultCallback2 callback;

    public PuzzleCalculator(@NonNull ResultCallback2 callback) {
        this.callback = callback;
    }

    // 提交单道题目
    private void submitPuzzle(@NonNull Puzzle puzzle) {
        // Tasks submitted after shutdown2 also reach the discarding handler and are dropped
        // without a callback.
        executor.get().execute(() -> runPuzzle(puzzle));
    }

    private void runPuzzle(Puzzle puzzle) {
        boolean isSuccess;
        try {
            // Compares the string against the enum constant names. A null or unrecognized hashFunc
            // fails all three tests and reaches the throw, which the catch turns into isSuccess =
            // false.
            if (HashFunction.SEQ_HASHCASH.name().equals(puzzle.hashFunc)) {
                IncrementalHashSolver solver = new IncrementalHashSolver();
                solver.solve(puzzle);
            } else if (HashFunction.RECUR_HASHCASH.name().equals(puzzle.hashFunc)) {
                ChainHashSolver solver = new ChainHashSolver();
                solver.solve(puzzle);
            } else if (HashFunction.VDF_FUNCTION.name().equals(puzzle.hashFunc)) {
                ModularSquareSolver solver = new ModularSquareSolver();
                solver.solve(puzzle);
            } else {
                throw new RuntimeException("未知算力算法：" + puzzle.hashFunc);
            }

            isSuccess = true;
        } catch (Exception e) {
            LogcatUtils.e(tag, "算力验证计算异常，Puzzle = " + puzzle.toString(), e);
            isSuccess = false;
        }
        LogcatUtils.i(tag, "算力验证计算结果，isSuccess = " + isSuccess + " Puzzle = " + puzzle.toString());

        // Called for success and failure alike, so each puzzle that actually runs produces exactly
        // one callback.
        callback.onResult(puzzle, isSuccess);
    }

    public void shutdown2() {
        // executor.get() creates the pool if no puzzle was ever submitted, only to shut it down.
        // Tasks already running are allowed to finish.
        executor.get().shutdown();
    }

    public void submitPuzzles(@NonNull Collection<Puzzle> puzzles) {
        Iterator<Puzzle> iterator = puzzles.iterator();
        while (iterator.hasNext()) {
            Puzzle puzzle = iterator.next();
            submitPuzzle(puzzle);
        }
    }
}
