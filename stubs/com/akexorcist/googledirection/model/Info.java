// Stand-in for the googledirection library's Info: a number given as text.
package com.akexorcist.googledirection.model;

public final class Info {
    private final String value;
    public Info(String value) { this.value = value; }
    /** The number as a string, e.g. "754" (seconds, for a duration). */
    public String getValue() { return value; }
}
