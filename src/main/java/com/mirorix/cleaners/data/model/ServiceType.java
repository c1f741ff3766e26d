/*
 * Two service kinds in mixed-case names; name() returns each exactly as written.
 */
package com.mirorix.cleaners.data.model;

public enum ServiceType {
    basicCleaning,
    extraservice
}
