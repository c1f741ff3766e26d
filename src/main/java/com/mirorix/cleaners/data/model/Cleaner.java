/*
 * Plain record for a cleaner, mapped field by field from the database; @IgnoreExtraProperties
 * makes unknown stored keys get skipped instead of logged.
 */
package com.mirorix.cleaners.data.model;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class Cleaner {

    public String id;
    public Long stateId;
    public String name;
    public String lastName;
    public String phone;
    public String email;
    public String address;
    public String status;
    public Object location;
    public String photo;
}
