/*
 * Offers FeedAdInfo's source and weight readers under the names getAdKey and getPriority.
 */
package com.ads.listeners;

public class AdInfoExtractor extends FeedAdInfo {
    public static String getAdKey(Object info) {
        return getAdId(info);
    }

    public static int getPriority(Object info) {
        return getPrice(info);
    }
}
