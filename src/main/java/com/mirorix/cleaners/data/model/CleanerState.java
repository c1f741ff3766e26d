/*
 * Cleaner states with fixed integer codes 1 to 4; fromInteger turns a stored code back into a
 * state.
 */
package com.mirorix.cleaners.data.model;

public enum CleanerState {
    AVAILABLE(1), UNAVAILABLE(2), WORKING(3), COMMING(4);


    private int value;

    CleanerState(int value) {
        this.value = value;
    }

    /**
     * Returns null for any code outside 1 to 4, for example fromInteger(0), so callers must check
     * the result.
     */
    public static CleanerState fromInteger(int x) {
        switch(x) {
            case 1:
                return AVAILABLE;
            case 2:
                return UNAVAILABLE;
            case 3:
                return WORKING;
            case 4:
                return COMMING;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
