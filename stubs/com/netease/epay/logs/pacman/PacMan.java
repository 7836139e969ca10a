/*
 * Stand-in for the PacMan log batching SDK (com.netease.epay.logs.pacman), which no registry
 * serves. Entries are queued in memory per action and handed to the action's execute() in batches
 * on one background thread: every executeInterval(), when a queue reaches batchSize(), and on
 * gameOver(). A batch that fails stays queued; a queue over maxSize() characters drops its oldest
 * entries. Nothing is kept across restarts.
 */
package com.netease.epay.logs.pacman;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PacMan {

    /** Runs PacMan.init() when PacMan is first used. */
    public interface Factory {
        void run();
    }

    private static volatile PacMan instance;
    private static Factory factory;
    private static final Map<String, PacManAction> actions = new HashMap<>();

    private final Map<String, LinkedList<String>> queues = new HashMap<>();
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "PacMan");
        thread.setDaemon(true);
        return thread;
    });
    private Config config;

    private PacMan() {
    }

    public static void setupFactory(Factory f) {
        factory = f;
    }

    public static synchronized void registerActions(String key, PacManAction action) {
        actions.put(key, action);
    }

    public static PacMan inst() {
        if (instance == null) {
            Factory f;
            synchronized (PacMan.class) {
                if (instance == null) {
                    instance = new PacMan();
                }
                f = factory;
                factory = null;
            }
            if (f != null) {
                f.run();
            }
        }
        return instance;
    }

    public static void init(Context context, Config config) {
        PacMan pacMan = instance == null ? inst() : instance;
        synchronized (pacMan) {
            if (pacMan.config != null) {
                return;
            }
            pacMan.config = config;
        }
        long interval = Math.max(1000L, config.executeInterval());
        pacMan.worker.scheduleWithFixedDelay(pacMan::flushAll, interval, interval, TimeUnit.MILLISECONDS);
    }

    public void eat(String key, String entry) {
        boolean full;
        synchronized (this) {
            LinkedList<String> queue = queues.get(key);
            if (queue == null) {
                queue = new LinkedList<>();
                queues.put(key, queue);
            }
            queue.add(entry);
            trim(queue);
            full = config != null && queue.size() >= config.batchSize();
        }
        if (full) {
            worker.execute(() -> flush(key));
        }
    }

    /** Uploads what the actions' queues hold now. */
    public void gameOver(String[] keys) {
        for (String key : keys) {
            worker.execute(() -> flush(key));
        }
    }

    private void trim(LinkedList<String> queue) {
        if (config == null) {
            return;
        }
        long size = 0;
        for (String s : queue) {
            size += s.length();
        }
        while (size > config.maxSize() && !queue.isEmpty()) {
            size -= queue.removeFirst().length();
        }
    }

    private void flushAll() {
        String[] keys;
        synchronized (this) {
            keys = queues.keySet().toArray(new String[0]);
        }
        for (String key : keys) {
            flush(key);
        }
    }

    private void flush(String key) {
        PacManAction action;
        synchronized (PacMan.class) {
            action = actions.get(key);
        }
        if (action == null) {
            return;
        }
        while (true) {
            LinkedList<String> batch = new LinkedList<>();
            synchronized (this) {
                LinkedList<String> queue = queues.get(key);
                int max = config == null ? Integer.MAX_VALUE : Math.max(1, config.batchSize());
                while (queue != null && !queue.isEmpty() && batch.size() < max) {
                    batch.add(queue.removeFirst());
                }
            }
            if (batch.isEmpty()) {
                return;
            }
            boolean sent;
            try {
                sent = action.execute(batch);
            } catch (Exception e) {
                if (config != null) {
                    config.handleException(e);
                }
                sent = false;
            }
            if (!sent) {
                synchronized (this) {
                    LinkedList<String> queue = queues.get(key);
                    if (queue != null) {
                        queue.addAll(0, batch);
                    }
                }
                return;
            }
        }
    }
}
