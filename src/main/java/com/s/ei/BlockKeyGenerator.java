package com.s.ei;

/**
 * Generates and advances the key sequences used by {@link BlockInputStream}.
 */

public class BlockKeyGenerator {

    // Seeding step: multiplies the value, XORed with itself shifted right, and adds the offset.
    private static long mix(long a, long b, int c, int d) {
        a ^= (a >> c);
        return b * a + d;
    }

    /**
     * Initialize an array of 4 x 64bit numbers derived from the two seeds.
     *
     * @param seed1 The seed for the high 32 bits of the first number.
     * @param seed2 The seed for the low 32 bits of the first number.
     * @return an array of 4 64bit numbers.
     */
    public static long[] initKeys(int seed1, int seed2) {
        long[] keys = new long[4];

        keys[0] = ((long) (seed1 & 0xffffffffL) << 32) | (seed2 & 0xffffffffL);

        for (int next = 1; next < 4; next++) {
            keys[next] = nextKey(keys[next - 1], next);
        }

        return keys;

    }

    /**
     * Advances both key arrays, replacing the entry three places after the
     * current index in each.
     */
    public static void advance(long[] keys1, long[] keys2, int current) {
        long n1 = 2147483085;
        long n2 = 2147483647;
        int next = current % 4;

        long x = (keys1[next] * n1) + keys2[(current + 2) % 4];
        x = x % n2;

        int last = (current + 3) % 4;

        keys2[last] = (n1 * keys1[last] + keys2[(current + 2) % 4]) / n2;
        keys1[last] = x;
    }

    private static long nextKey(long previous, int index) {
        return mix(previous, 1812433253L, 30, index);
    }

}
