/*
 * Greatest common divisor through BigInteger, which ignores signs; gcd(0, 0) is 0.
 */
package com.garretra.camera.stamp;

import java.math.BigInteger;

public class MathUtils {
	
	public static int gcd(int a, int b) {
        return BigInteger.valueOf(a).
               gcd(BigInteger.valueOf(b)).
               intValue();
    }
}
