package com.ixnotro.incrementalminecraft.format;

import static org.junit.jupiter.api.Assertions.*;

import com.ixnotro.incrementalminecraft.BigDouble;

import org.junit.jupiter.api.Test;

class NumberFormatterTest {

    @Test
    void standardNamesEachGroupThenFallsBackToScientific() {
        NumberFormatter standard = new NumberFormatterStandard();
        // Below a million the number is written in full, with grouping commas.
        assertEquals("999,999", standard.format(new BigDouble(999999)));
        assertEquals("1.00 M", standard.format(new BigDouble(1e6)));
        assertEquals("2.50 B", standard.format(new BigDouble(2.5e9)));
        assertEquals("1.00 Qa", standard.format(BigDouble.Pow10(15)));
        assertEquals("1.00 UDc", standard.format(BigDouble.Pow10(36)));
        // 1e3004 is past the named groups, so it falls back to scientific form.
        assertEquals("1.00e3004", standard.format(BigDouble.Pow10(3004)));
    }

    @Test
    void scientificShowsSmallValuesPlain() {
        NumberFormatter scientific = new NumberFormatterScientific();
        assertEquals("1.23e4", scientific.format(new BigDouble(12345)));
        // Below 1000 the value is shown as it is, with two decimals.
        assertEquals("999.00", scientific.format(new BigDouble(999)));
    }

    @Test
    void lettersCountInBase53WithATildeForZero() {
        NumberFormatter letters = new NumberFormatterLetters();
        // Groups of three digits: 12345 is 12.35 thousands, and a stands for one group.
        assertEquals("12.35a", letters.format(new BigDouble(12345)));
        // 1e159 is group 53, written as a and a zero digit in base 53.
        assertEquals("1.00a~", letters.format(BigDouble.Pow10(159)));
        assertEquals("1.00aa", letters.format(BigDouble.Pow10(162)));
        // Zero gets no letter.
        assertEquals("0.00", letters.format(new BigDouble(0)));
        NumberFormatter greek = new NumberFormatterGreek();
        assertEquals("1.00α", greek.format(new BigDouble(1000)));
        assertEquals("1.00Ω", greek.format(BigDouble.Pow10(144)));
        assertEquals("1.00α~", greek.format(BigDouble.Pow10(147)));
    }
}
