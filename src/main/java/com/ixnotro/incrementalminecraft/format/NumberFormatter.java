/*
 * Base for formatters that render a BigDouble as display text, each subclass passing its own name.
 */
package com.ixnotro.incrementalminecraft.format;

import com.ixnotro.incrementalminecraft.BigDouble;

public abstract class NumberFormatter {

    private String name;

    protected NumberFormatter(String name) {
        this.name = name;
    }

    public abstract String format(BigDouble n);
}
