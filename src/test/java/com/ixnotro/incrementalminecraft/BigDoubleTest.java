/*
 * Checks BigDouble values beyond a double's range, where zero sits in comparisons, and how Pow and
 * Add treat zero and far-apart exponents.
 */
package com.ixnotro.incrementalminecraft;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BigDoubleTest {
	@Test
	void arithmeticGoesPastADouble() {
		BigDouble product = new BigDouble(1e300).Multiply(new BigDouble(1e300));
		assertEquals(600, product.getExponent());
		assertEquals(600, product.log10());
		assertEquals(Double.POSITIVE_INFINITY, product.toDouble());
		assertEquals(0, BigDouble.Pow10(-400).toDouble());
		assertEquals(1e-300, product.Divide(BigDouble.Pow10(900)).toDouble(), 1e-310);
		assertEquals(10000 * Math.log10(1.25), BigDouble.Pow(new BigDouble(1.25), new BigDouble(10000)).log10(), 1e-9);
		assertEquals(1.5e20, BigDouble.Pow10(20).Add(new BigDouble(5e19)).toDouble(), 1e5);
		// 1e600 and 1 are 600 exponents apart, past the 17 that Add keeps, so the sum is 1e600
		// itself.
		assertEquals(600, product.Add(new BigDouble(1)).log10());
	}
	
	@Test
	void zeroStaysZeroAndComparesBetweenTheSigns() {
		BigDouble zero = new BigDouble(0);
		assertEquals(0, zero.Pow(1).toDouble());
		assertEquals(1, zero.Pow(0).toDouble());
		assertEquals(3, zero.Add(new BigDouble(3)).toDouble());
		assertTrue(zero.lt(BigDouble.Pow10(-400)) && zero.gt(new BigDouble(-1e-300)) && zero.lte(zero) && !zero.lt(zero));
		assertTrue(new BigDouble(-1e300).Multiply(new BigDouble(10)).lt(new BigDouble(-1e300)));
		assertTrue(BigDouble.Pow10(3003).gt(new BigDouble(9.99).Multiply(BigDouble.Pow10(3000))));
	}
}
