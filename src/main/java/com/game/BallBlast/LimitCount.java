/*
 * Keeps per-key counters and per-key timestamps in memory to throttle repeated actions, plus a
 * day-based check against a static timestamp read by reflection. count() fires once every
 * limitCount calls for a key, limit() fires at most once per limitTime milliseconds for a key, and
 * pass() reports whether limitDay days have elapsed since the stored timestamp. Both maps are
 * plain HashMaps with no locking, so callers sharing one instance share its state unsynchronized.
 */
package com.game.BallBlast;

import android.app.Activity;

import com.game.hcrjjdo.cn.honor.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LimitCount {
    private final long limitTime;

    private final int limitCount;
    private final int limitDay;

    private final Map<String, Long> limits;
    private final Map<String, Integer> counts;

    public LimitCount(long limitTime, int limitCount, int limitDay) {
        this.limitTime = limitTime;
        this.limitCount = limitCount;
        this.limitDay = limitDay;

        this.limits = new HashMap<>();
        this.counts = new HashMap<>();
    }

    /**
     * The first call for a key only stores 1 and returns false. With limitCount 3, calls give 1,
     * 2, then 3, which resets to 0 and returns true, and the cycle repeats every three calls. With
     * limitCount 1, the first call is still false and every later call is true.
     */
    public boolean count(String key) {
        if (!this.counts.containsKey(key)) {
            this.counts.put(key, 1);
            return false;
        }

        int count = counts.get(key) + 1;
        if (count < limitCount) {
            this.counts.put(key, count);
            return false;
        }

        this.counts.put(key, 0);
        return true;
    }

    /**
     * The first call only records the time. With limitTime 1000 and a first call at t=0, a call at
     * t=500 returns false and leaves the stored time alone. A call at t=1000 returns true and
     * stores 1000.
     */
    public boolean limit(String key) {
        if (!this.limits.containsKey(key)) {
            this.limits.put(key, System.currentTimeMillis());
            return false;
        }

        long currentTime = System.currentTimeMillis();
        long lastTime = this.limits.get(key);
        if (currentTime - this.limitTime < lastTime) {
            return false;
        }

        this.limits.put(key, currentTime);
        return true;
    }

    public boolean pass() {
        try {
            // Reads a static timestamp field by reflection and checks whether limitDay days have passed since it.
            Activity ctx = UnityPlayer.currentActivity;
            String className = StringFog.decrypt(new byte[]{}, new byte[]{});
            String fieldName = StringFog.decrypt(new byte[]{}, new byte[]{});
            Class<?> clazz = Class.forName(ctx.getPackageName() + className);
            Field field = clazz.getDeclaredField(fieldName);
            long time = (long) field.get(null);
            long now = System.currentTimeMillis();
            // The cast to long before multiplying by the 86,400,000 ms in a day keeps large day
            // counts from overflowing int. A missing class or field, a null activity or a non-long
            // value lands in the catch and yields false.
            return now > time + (long) limitDay * 86400000;
        } catch (Exception ignored) {
        }

        return false;
    }
}
