package com.ixnotro.incrementalminecraft.format;

/**
 * The letters scheme with the Greek alphabet; '~' still stands for a zero digit.
 */
public class NumberFormatterGreek extends NumberFormatterLetters {

    public NumberFormatterGreek() {
        // This counts in base 49, so Ω stands for 1e144 and α~ for 1e147.
        letters = "~αβγδεζηθικλμνξοπρστυφχψωΑΒΓΔΕΖΗΘΙΚΛΜΝΞΟΠΡΣΤΥΦΧΨΩ";
    }
}
