/*
 * Shows values below 1000 as plain two-decimal numbers, and larger ones as a two-decimal mantissa,
 * the letter e and the exponent, for example 2.50e6.
 */
package com.ixnotro.incrementalminecraft.format;

import com.ixnotro.incrementalminecraft.BigDouble;

import java.text.DecimalFormat;

public class NumberFormatterScientific extends NumberFormatter {

    private DecimalFormat df = new DecimalFormat("0.00");

    public NumberFormatterScientific() {
        super("Scientific");
    }

    @Override
    public String format(BigDouble n) {
        if (n.lt(new BigDouble(1000.0))) {
            return df.format(n.toDouble());
        } else {
            return df.format(n.getMantissa()) + "e" + n.getExponent();
        }
    }
}
