/*
 * Database record for a place; userId is the field DataSourceCache filters on. List and map fields
 * hold raw values, so callers cast their elements themselves.
 */
package com.mirorix.cleaners.data.model;

import com.google.firebase.database.IgnoreExtraProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

@IgnoreExtraProperties
public class Place implements Serializable {

    public String id;

    public String userId;

    public String type;

    public String name;

    public String phone;

    public String description;

    public Boolean state;

    public ArrayList<Object> address;

    public ArrayList<Object> rooms;

    public ArrayList<Object> extraServices;

    public String zipCode;

    public Map<String, Object> location;
}
