/*
 * Order lifecycle states with fixed integer codes 1 to 7; getValue and fromInteger convert both
 * ways, e.g. PAID has 5 and fromInteger(5) returns PAID.
 */
package com.mirorix.cleaners.data.model;

public enum OrderState {
    PENDING(1), PROGRESS(2), COMPLETED(3), WAITING_FOR_CLEANER(4), PAID(5), CLEANER_ON_THE_WAY(6), CANCELLED(7);

    private int value;

    OrderState(int value) {
        this.value = value;
    }

    /**
     * Any code outside 1 to 7 yields null rather than an exception.
     */
    public static OrderState fromInteger(int x) {
        switch(x) {
            case 1:
                return PENDING;
            case 2:
                return PROGRESS;
            case 3:
                return COMPLETED;
            case 4:
                return WAITING_FOR_CLEANER;
            case 5:
                return PAID;
            case 6:
                return CLEANER_ON_THE_WAY;
            case 7:
                return CANCELLED;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
