package com.netease.urs.modules.calculationverification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The sign-in SDK's calculation check: each kind of server puzzle is solved on the calculator's pool and answered. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleCalculatorTest {

    private static Puzzle puzzle(String sid, String hashFunc, String... args) {
        Puzzle p = new Puzzle();
        p.sid = sid;
        p.hashFunc = hashFunc;
        p.args = new HashMap<>();
        for (int i = 0; i < args.length; i += 2) {
            p.args.put(args[i], args[i + 1]);
        }
        p.maxTime = 10_000;
        return p;
    }

    private static String sha256(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, d));
    }

    @Test
    public void eachPuzzleKindIsSolvedAndAnUnknownOneFails() throws Exception {
        Map<String, Boolean> answered = new ConcurrentHashMap<>();
        CountDownLatch done = new CountDownLatch(4);
        PuzzleCalculator calculator = new PuzzleCalculator((p, ok) -> {
            answered.put(p.sid, ok);
            done.countDown();
        });
        String easy = new String(new char[64]).replace('\0', 'f');
        Puzzle square = puzzle("vdf", "VDF_FUNCTION", "puzzle", "q1", "x", "3", "mod", "7", "t", "2");
        Puzzle seq = puzzle("seq", "SEQ_HASHCASH", "puzzle", "abc", "target", easy);
        Puzzle chain = puzzle("chain", "RECUR_HASHCASH", "puzzle", "xyz", "target", easy);
        Puzzle unknown = puzzle("other", "MD5_HASHCASH", "puzzle", "abc", "target", easy);
        calculator.submitPuzzles(Arrays.asList(square, seq, chain, unknown));
        assertTrue(done.await(20, TimeUnit.SECONDS));
        calculator.shutdown2();

        assertTrue(answered.get("vdf") && answered.get("seq") && answered.get("chain"));
        assertFalse(answered.get("other"));

        // 3 -> 9 mod 7 = 2 -> 4: two squarings, answered in hex
        JSONObject vdf = new JSONObject(square.result.getAnsJsonStr());
        assertEquals("4", vdf.getString("x"));
        assertEquals(2, vdf.getLong("t"));
        assertEquals("vdf", square.result.getSid());
        assertEquals("q1", square.result.getPuzzle());

        // the smallest hash of "abc1" .. "abcN"
        JSONObject s = new JSONObject(seq.result.getAnsJsonStr());
        long n = s.getLong("n");
        String min = null;
        for (long i = 1; i <= n; i++) {
            String h = sha256("abc" + i);
            if (min == null || h.compareTo(min) < 0) min = h;
        }
        assertEquals(min, s.getString("pow"));
        assertEquals(n, s.getLong("runTimes"));

        // pow is the hash of the puzzle and n1, and n1 the hash of the puzzle and n2 (the round before)
        JSONObject c = new JSONObject(chain.result.getAnsJsonStr());
        assertEquals(sha256("xyz" + c.getString("n1")), c.getString("pow"));
        if (!c.getString("n1").isEmpty()) {
            assertEquals(sha256("xyz" + c.getString("n2")), c.getString("n1"));
        }
    }
}
