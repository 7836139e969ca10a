/*
 * Caches server-issued puzzles in three concurrent deques. allPuzzles holds every cached puzzle
 * and is the one persisted, availablePuzzles holds solved puzzles ready to hand out, and
 * unsolvedPuzzles holds those still awaiting a solver. Each change serializes allPuzzles on the
 * caller's thread and posts the storage write to a dedicated HandlerThread. restore loads from
 * storage, drops invalid or expired entries, sorts the rest by whether they have a result, and
 * passes the unsolved deque to the PuzzleSaver, as addPuzzles also does. After release the handler
 * is null, so later saves fail inside scheduleSave's catch and are dropped.
 */
package com.netease.urs.modules.calculationverification;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.modular.base.AbstractSDKInstance;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.SpUtils;
import com.netease.urs.TypeReference2;
import com.netease.urs.constants.SpKey;
import com.netease.urs.utils.GsonHelper;
import com.netease.urs.utils.LogcatUtils;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * 算力题目的缓存
 */
public class PuzzleCachePool {

    private final IServiceKeeperMaster keeper;
    private final ConcurrentLinkedDeque<Puzzle> allPuzzles = new ConcurrentLinkedDeque<>();
    private final ConcurrentLinkedDeque<Puzzle> availablePuzzles = new ConcurrentLinkedDeque<>();
    private final ConcurrentLinkedDeque<Puzzle> unsolvedPuzzles = new ConcurrentLinkedDeque<>();
    private final PuzzleSaver saver;
    private HandlerThread workerThread;
    private Handler handler;

    public PuzzleCachePool(IServiceKeeperMaster keeper, @NonNull PuzzleSaver saver) {
        // The disk thread starts in the constructor and lives until release.
        workerThread = new HandlerThread("PuzzleCachePool_DiskCaches");
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
        this.keeper = keeper;
        this.saver = saver;
    }

    private void saveCacheJson(String cacheJson) {
        SpUtils.putString(keeper, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.CALCULATION_VERIFICATION_PUZZLE_CACHES, cacheJson);
    }

    private void loadFromDisk() {
        LogcatUtils.i("PuzzleCachePool", "磁盘缓存中读取算力缓存数据 start");
        try {
            String puzzlesJson = SpUtils.getString2(keeper, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.CALCULATION_VERIFICATION_PUZZLE_CACHES);
            ArrayDeque<Puzzle> caches = GsonHelper.INSTANCE.jsonToBean(puzzlesJson, new TypeReference2<ArrayDeque<Puzzle>>() {
            });
            if (caches != null) {
                allPuzzles.addAll(caches);
            }
        } catch (Exception e) {
            LogcatUtils.e("PuzzleCachePool", "磁盘读取算力缓存数据异常", e);
        }
        LogcatUtils.i("PuzzleCachePool", "磁盘缓存中读取算力缓存数据 end，size =" + allPuzzles.size());

        if (!allPuzzles.isEmpty()) {
            for (Iterator<Puzzle> it = allPuzzles.iterator(); it.hasNext(); ) {
                Puzzle item = it.next();
                // Entries that are null, have no hashFunc, or are out of their validity period are
                // dropped from allPuzzles. Because they are never put in the other deques, they
                // vanish at the next save.
                if (item == null || item.hashFunc == null || !item.withinValidityPeriod()) {
                    it.remove();
                } else {
                    if (item.result != null) {
                        availablePuzzles.add(item);
                    } else {
                        unsolvedPuzzles.add(item);
                    }
                }
            }
        }
    }

    private void scheduleSave() {
        try {
            // Serializing here captures the deques' state at call time, and the posted task writes
            // exactly that snapshot.
            final String cacheJson = GsonHelper.INSTANCE.objectToJson(allPuzzles);
            handler.post(() -> saveCacheJson(cacheJson));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止磁盘缓存线程
     */
    public void release() {
        if (workerThread != null) {
            workerThread.quitSafely();
            workerThread = null;
        }
        handler = null;
    }

    public void addAvailable(Puzzle item) {
        // addFirst places the puzzle at the head, so pollPuzzle hands it out before older solved
        // puzzles.
        availablePuzzles.addFirst(item);
        allPuzzles.addFirst(item);
        scheduleSave();
    }

    public void settlePuzzle(Puzzle item, boolean addAvailable) {
        // The puzzle is always removed from unsolved and all. It returns to the tail of available
        // and all only when addAvailable is true; otherwise it is dropped from the cache.
        unsolvedPuzzles.remove(item);
        allPuzzles.remove(item);
        if (addAvailable) {
            availablePuzzles.add(item);
            allPuzzles.add(item);
        }
        scheduleSave();
    }

    public boolean addPuzzles(List<Puzzle> puzzles) {
        if (puzzles == null || puzzles.isEmpty()) {
            return false;
        }
        for (Iterator<Puzzle> iterator = puzzles.iterator(); iterator.hasNext(); ) {
            Puzzle item = iterator.next();
            // This removes entries from the caller's list itself, so the list must support
            // Iterator.remove.
            if (item == null || TextUtils.isEmpty(item.hashFunc) || !item.withinValidityPeriod()) {
                iterator.remove();
            }
        }
        if (puzzles.isEmpty()) {
            return false;
        }

        unsolvedPuzzles.addAll(puzzles);
        allPuzzles.addAll(puzzles);
        scheduleSave();

        // The saver receives the whole unsolved deque, including puzzles added earlier, not just
        // this batch.
        saver.saveUnsolved(unsolvedPuzzles);

        return true;
    }

    public int availableCount() {
        // Unsolved puzzles count toward the total, so this is the number of puzzles cached rather
        // than the number ready to use.
        return availablePuzzles.size() + unsolvedPuzzles.size();
    }

    @Nullable
    public Puzzle pollPuzzle() {
        Puzzle item;
        do {
            // Unsolved or expired entries are discarded and removed from allPuzzles until a usable
            // one turns up. The method returns null once the deque is empty and still schedules a
            // save in that case.
            item = availablePuzzles.poll();
            if (item == null) { // isEmpty
                break;
            }
            allPuzzles.remove(item);
        } while (item.result == null || !item.withinValidityPeriod());

        scheduleSave();

        return item;
    }

    /**
     * 从磁盘恢复缓存的题目
     */
    public void restore() {
        loadFromDisk();
        saver.saveUnsolved(unsolvedPuzzles);
    }

    public interface PuzzleSaver {
        void saveUnsolved(Collection<Puzzle> puzzles);
    }
}
