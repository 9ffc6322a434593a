package com.game.hcrjjdo.cn.honor;

import java.nio.charset.StandardCharsets;

public class StringFog {

    // XOR of the data with the key; the project's calls pass empty arrays, which give ""
    public static String decrypt(byte[] data, byte[] key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return new String(out, StandardCharsets.UTF_8);
    }
}
