/*
 * Latitude and longitude pair; the boxed Doubles stay null when a value is absent.
 */
package com.mirorix.cleaners.data.model;

public class Location {
    public Double latitude;

    public Double longitude;
}
