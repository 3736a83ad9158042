/*
 * Formats values below one million as comma-grouped whole numbers. Values up to 10^15 get K, M, B
 * or T. Values up to 10^3003 get group suffixes built from three prefix tables, and anything
 * larger falls back to scientific notation.
 */
package com.ixnotro.incrementalminecraft.format;

import com.ixnotro.incrementalminecraft.BigDouble;

import java.text.DecimalFormat;

public class NumberFormatterStandard extends NumberFormatter {

    private DecimalFormat dfPrec = new DecimalFormat("0.00");
    private DecimalFormat dfMillion = new DecimalFormat("#,##0");

    private String[] ones = {"", "U", "D", "T", "Qa", "Qi", "Sx", "Sp", "Oc", "No"};
    private String[] tens = {"", "Dc", "Vg", "Tg", "Qag", "Qig", "Sxg", "Spg", "Ocg", "Ng"};
    private String[] hundreds = {"", "C", "DC", "TC", "qC", "QC", "sC", "SC", "OC", "NC"};

    private String[] start = {"", "K", "M", "B", "T"};

    private NumberFormatterScientific fallbackFormatter = new NumberFormatterScientific();

    public NumberFormatterStandard() {
        super("Standard");
    }

    @Override
    public String format(BigDouble n) {
        if (n.lt(new BigDouble(1e6))) {
            return dfMillion.format(n.toDouble());
        }

        int ord = (int) (n.log10() / 3);
        double mantissa = Math.pow(10, n.log10() % 3);

        // start has five entries, so this covers up to 10^15. For example, 2.5e9 gives ord 3 and
        // mantissa 2.5, shown as "2.50 B".
        if (n.lt(BigDouble.Pow10(start.length * 3L))) {
            return dfPrec.format(mantissa) + " " + start[ord];
        }

        // Suffix is built from hundreds, ones and tens prefixes of the group index
        if (n.lte(BigDouble.Pow10(hundreds.length * 300L + 3L))) {
            // Shifting down by one maps ord 5, the first group past T, to ones index 4, "Qa". The
            // suffix joins hundreds, then ones, then tens; for example, ord 12 becomes 11, "U"
            // plus "Dc", giving "UDc".
            ord--;
            return dfPrec.format(mantissa) + " " + hundreds[(ord / 100) % hundreds.length] + ones[ord % ones.length] + tens[(ord / 10) % tens.length];
        }

        return fallbackFormatter.format(n);
    }
}
