/*
 * Bundles a regex with a raw keyword Set and an inverted flag, which callers read through the
 * static accessors. matches tests only the pattern, true when it occurs anywhere in the input via
 * find. The no-argument constructor leaves pattern null, so matches throws NullPointerException
 * until one is assigned.
 */
package com.elravo.ic.sec;

import java.util.Set;
import java.util.regex.Pattern;

public class PatternFilter {

    public PatternFilter() {
    }

    public PatternFilter(final Pattern pattern, final Set keywords, final boolean inverted) {
        this();
        this.pattern = pattern;
        this.keywords = keywords;
        this.inverted = inverted;
    }

    public PatternFilter(final Pattern pattern, final Set keywords, final boolean inverted, final byte marker) {
        this(pattern, keywords, inverted);
    }

    public boolean matches(String s) {
        return pattern.matcher(s).find();
    }

    public static Set keywordsOf(PatternFilter filter) {
        return filter.keywords;
    }

    public static boolean isInverted(PatternFilter filter) {
        return filter.inverted;
    }

    public Pattern pattern;
    public Set keywords;
    public boolean inverted;

}
