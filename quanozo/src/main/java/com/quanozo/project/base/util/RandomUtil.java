package com.quanozo.project.base.util;

import java.util.Random;

public class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * A random int from min (inclusive) to max (exclusive).
     */
    public static int generateRandom(int min, int max) {
        return min + RANDOM.nextInt(max - min);
    }
}
