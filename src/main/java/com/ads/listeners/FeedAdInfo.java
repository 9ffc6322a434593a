/*
 * Reads an ad's title, source and weight by calling its public getters that take no arguments
 * through reflection, so any ad object works. extract returns the ad itself.
 */
package com.ads.listeners;

import java.lang.reflect.Method;

/** Reads what a loaded ad tells of itself (title, source, price) through the getters it has. */
public class FeedAdInfo {
    public static Object extract(Object ad) {
        return ad;
    }

    static Object call(Object info, String getter) {
        try {
            // getMethod finds only public methods, inherited ones included; a getter that is
            // missing or that throws gives null.
            Method method = info.getClass().getMethod(getter);
            return method.invoke(info);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getTitle(Object info) {
        Object title = call(info, "getTitle");
        return title == null ? null : title.toString();
    }

    public static String getAdId(Object info) {
        Object source = call(info, "getDspName");
        return source == null ? null : source.toString();
    }

    public static int getPrice(Object info) {
        Object weight = call(info, "getWeight");
        // Only a boxed Integer counts; a null, a Long or any other weight gives -1.
        return weight instanceof Integer ? (Integer) weight : -1;
    }
}
