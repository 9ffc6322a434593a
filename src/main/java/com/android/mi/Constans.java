/*
 * Ad position ids as mutable static strings; each stays empty until assigned, and MiAdManager
 * passes them unchecked to its requests.
 */
package com.android.mi;

public class Constans {

    //广告位id, set by the game at start
    public static String SPLASH_POSITION_ID = "";
    public static String DEFAULT_BANNER_POSITION_ID = "";
    public static String SUPPLY_BANNER_POSITION_ID = "";
    public static String DEFAULT_INTERSTIAL_POSITION_ID = "";
    public static String SUPPLY_INTERSTIAL_POSITION_ID = "";
    public static String DEFAULT_RewardVideo_POSITION_ID = "";
}
