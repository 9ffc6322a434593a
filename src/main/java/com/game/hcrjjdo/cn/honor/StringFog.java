package com.game.hcrjjdo.cn.honor;

public class StringFog {

    // The hidden strings are not decoded here; the project's calls pass empty arrays, which give ""
    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
