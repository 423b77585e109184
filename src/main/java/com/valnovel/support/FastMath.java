/*
 * Double helpers that work directly on the raw IEEE 754 bits.
 */
package com.valnovel.support;

public class FastMath
{
    public static double max(double a, double b)
    {
           // NaN fails both comparisons yet is unequal to itself, so it reaches the NaN branch.
           // For equal values, -0.0 against 0.0 returns the other argument, so the result is 0.0
           // in either order.
           if (a > b)
            return a;      // (a > b) ? a : b;
        else if (a < b)
            return b;      // (a > b) ? a : b;
        else if (a != b)
            return Double.NaN; // if either arg is NaN, return NaN
        else
            if  (Long.MIN_VALUE == Double.doubleToRawLongBits(a))   // a is -0.0
                return b;
        else
                return a;
    }

    /**
     * Clears only the sign bit, so -3.5 becomes 3.5 and -0.0 becomes 0.0.
     */
    public static double abs(double value) {
        return Double.longBitsToDouble(MASK_NON_SIGN_LONG & Double.doubleToRawLongBits(value));
    }

    private static final long MASK_NON_SIGN_LONG = 0x7fffffffffffffffL;
}
