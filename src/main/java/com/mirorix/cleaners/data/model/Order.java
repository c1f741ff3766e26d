/*
 * Database record for a cleaning order. It is Serializable, so an instance, including its embedded
 * Place, can be written to a byte stream.
 */
package com.mirorix.cleaners.data.model;

import com.google.firebase.database.IgnoreExtraProperties;

import java.io.Serializable;

@IgnoreExtraProperties
public class Order implements Serializable {

    public String key;

    public String cleanerId;

    public String userId;

    public Place place;

    public String placeId;

    public String date;

    public Double estimatedHours;

    public Double totalCost;

    public String serviceType;

    public Long stateId;

    public Long cleanerArrivalTime;
}
