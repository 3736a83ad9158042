/*
 * Formats values below 1000 as plain two-decimal numbers. Larger values get a two-decimal mantissa
 * followed by a letter suffix counting groups of three digits.
 */
package com.ixnotro.incrementalminecraft.format;

import com.ixnotro.incrementalminecraft.BigDouble;

import java.text.DecimalFormat;

public class NumberFormatterLetters extends NumberFormatter {

    private final DecimalFormat df = new DecimalFormat("0.00");
    protected String letters = "~abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public NumberFormatterLetters() {
        super("Letters");
    }

    /**
     * Writes order in base 53, the length of letters, with the most significant digit first. For
     * example, order 54 gives 54/53=1 then 54%53=1, so "aa".
     */
    private String getLetterSuffix(int order) {
        if (order == 0) {
            return "";
        }

        int nextOrder = order / letters.length();
        char letter = letters.charAt(order % letters.length());

        if (nextOrder > 0) {
            return getLetterSuffix(nextOrder) + letter;
        } else {
            return String.valueOf(letter);
        }
    }

    @Override
    public String format(BigDouble n) {
        // Below 1000 the order would be zero or negative, so the plain value is shown.
        if (n.lt(new BigDouble(1000.0))) {
            return df.format(n.toDouble());
        }

        // For example, 25000 has log10 about 4.398, so order 1 and mantissa 10^1.398 = 25, shown
        // as 25.00a.
        int order = (int) (n.log10() / 3);
        double mantissa = Math.pow(10, n.log10() % 3);

        return df.format(mantissa) + getLetterSuffix(order);
    }

}
