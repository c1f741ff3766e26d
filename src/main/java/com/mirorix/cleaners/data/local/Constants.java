/*
 * Child names of the database's top-level nodes; each value is the exact, case-sensitive key used
 * in database paths.
 */
package com.mirorix.cleaners.data.local;

public final class Constants {
    public static final String PLACES = "Places";
    public static final String ORDERS = "Orders";
    public static final String ORDER_ITEM = "ORDER_ITEM";
    public static final String USERS_DETAILS = "Users_details";
    public static final String CLEANERS = "Cleaners";
}
