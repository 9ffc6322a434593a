package com.adkit.listeners;

import java.util.Map;
import java.util.Set;

/** Whether a position's ad of a type is listed, by source or by priority, to be shown with a close button. */
public class AdCacheChecker {
    public static class Holder {
        public static final AdCacheChecker INSTANCE = new AdCacheChecker();
    }

    public boolean matchesDsp(Map<String, Set<Integer>> dspCache, String positionId, int type) {
        return matches(dspCache, positionId, type);
    }

    public boolean matchesPriority(Map<String, Set<Integer>> priorityCache, String positionId, int type) {
        return matches(priorityCache, positionId, type);
    }

    private static boolean matches(Map<String, Set<Integer>> cache, String positionId, int type) {
        Set<Integer> types = cache.get(positionId);
        return types != null && types.contains(type);
    }
}
