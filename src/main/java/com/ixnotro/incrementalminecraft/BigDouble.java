package com.ixnotro.incrementalminecraft;

import java.io.Serializable;

/**
 * A number kept as mantissa * 10 ^ exponent, with 1 <= |mantissa| < 10 (or 0 for zero), so it
 * goes far past the range of a double.
 */
public class BigDouble implements Serializable {
	private final double mantissa;
	private final long exponent;
	
	public BigDouble(double value) {
		this(value, 0);
	}
	
	private BigDouble(double mantissa, long exponent) {
		// Zero and infinite or NaN values have no usable log10, so they are kept as given, with
		// exponent 0.
		if(mantissa == 0 || !Double.isFinite(mantissa)) {
			this.mantissa = mantissa;
			this.exponent = 0;
			return;
		}
		
		// The shift moves the mantissa into [1, 10): 12345 gives shift 4, mantissa 1.2345 and the
		// exponent raised by 4.
		long shift = (long) Math.floor(Math.log10(Math.abs(mantissa)));
		mantissa /= Math.pow(10, shift);
		
		// Rounding can leave the mantissa just outside [1, 10).
		if(Math.abs(mantissa) >= 10) {
			mantissa /= 10;
			shift++;
		}else if(Math.abs(mantissa) < 1) {
			mantissa *= 10;
			shift--;
		}
		
		this.mantissa = mantissa;
		this.exponent = exponent + shift;
	}
	
	public static BigDouble Pow10(long exponent) {
		return new BigDouble(1, exponent);
	}
	
	public static BigDouble Pow(BigDouble base, BigDouble power) {
		return base.Pow(power.toDouble());
	}
	
	public static BigDouble Max(BigDouble a, BigDouble b) {
		return a.lt(b) ? b : a;
	}
	
	public double getMantissa() {
		return this.mantissa;
	}
	
	public long getExponent() {
		return this.exponent;
	}
	
	/**
	 * This gives infinity past the double range and 0 below it, as the tests show.
	 */
	public double toDouble() {
		return this.mantissa * Math.pow(10, this.exponent);
	}
	
	/**
	 * This is NaN for a negative value and negative infinity for zero, since only the mantissa
	 * goes through log10.
	 */
	public double log10() {
		return this.exponent + Math.log10(this.mantissa);
	}
	
	public BigDouble Add(BigDouble other) {
		// Past 17 digits apart the smaller one no longer shows in the mantissa.
		if(other.mantissa == 0 || this.exponent - other.exponent > 17)
			return this;
		if(this.mantissa == 0 || other.exponent - this.exponent > 17)
			return other;
		
		long exponent = Math.max(this.exponent, other.exponent);
		// Both are scaled to the larger exponent: 1e20 plus 5e19 is (1 + 0.5) * 10^20.
		return new BigDouble(this.mantissa * Math.pow(10, this.exponent - exponent) + other.mantissa * Math.pow(10, other.exponent - exponent), exponent);
	}
	
	public BigDouble Multiply(BigDouble other) {
		return new BigDouble(this.mantissa * other.mantissa, this.exponent + other.exponent);
	}
	
	public BigDouble Multiply(double other) {
		return this.Multiply(new BigDouble(other));
	}
	
	public BigDouble Divide(BigDouble other) {
		// A zero divisor gives an infinite or NaN mantissa, which the constructor keeps with
		// exponent 0.
		return new BigDouble(this.mantissa / other.mantissa, this.exponent - other.exponent);
	}
	
	public BigDouble Pow(double power) {
		// Zero to a positive power stays zero (and to the power 0 is 1).
		if(this.mantissa == 0)
			return new BigDouble(Math.pow(0, power));
		
		// Worked in log10: 1.25^10000 has log 969.1, so the mantissa is 10^0.1 (about 1.26) and
		// the exponent is 969.
		double log = this.log10() * power;
		double whole = Math.floor(log);
		return new BigDouble(Math.pow(10, log - whole), (long) whole);
	}
	
	// Sign first, then exponent, then mantissa; zero sits between the signs.
	private int compare(BigDouble other) {
		if(this.mantissa == 0 || other.mantissa == 0 || (this.mantissa > 0) != (other.mantissa > 0) || this.exponent == other.exponent)
			return Double.compare(this.mantissa, other.mantissa);
		
		int byExponent = Long.compare(this.exponent, other.exponent);
		// For negatives a larger exponent is the smaller value, so -1e301 ranks below -1e300.
		return this.mantissa > 0 ? byExponent : -byExponent;
	}
	
	public boolean lt(BigDouble other) {
		return this.compare(other) < 0;
	}
	
	public boolean lte(BigDouble other) {
		return this.compare(other) <= 0;
	}
	
	public boolean gt(BigDouble other) {
		return this.compare(other) > 0;
	}
}
