/*
 * Holds ad placement IDs and app credentials as static strings. Every field except APP_ID is
 * filled from StringFog.decrypt when the class loads; APP_ID is an empty literal.
 * GameSdk.initialization copies SPLASH_POSITION_ID into the ad library's own constants and passes
 * AppId and AppKey to the ad manager.
 */
package com.game.BallBlast;

import com.game.hcrjjdo.cn.honor.StringFog;

public class Constans {

    //广告位id
    //小米悬浮球广告位
    public static final String MI_FLOAT_ICON_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static final String DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static final String DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static final String SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});


    public static final String SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static final String DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Not final, so it can be reassigned before GameSdk.initialization reads it.
     */
    public static String AppId = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String AppKey = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String APP_ID="";
    //开屏广告位
    public static String SPLASH_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});


}
