/*
 * Units a distance can be expressed in; no conversion factors are attached.
 */
package com.mirorix.cleaners.data.model;

public enum DistanceUnit {
    MILES,
    KILOMETERS,
    NAUTICALMILES,
    METERS
}
