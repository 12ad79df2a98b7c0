/*
 * Plain row with public mutable fields: the ids start at 0 and the strings at null until they are
 * set.
 */
package com.example.BioMedicalWaste;

/**
 * One row of the location list: its type (the section it is grouped under) and the location
 * itself. LocationResponseListener fills it from the hnum_/hstr_ fields of the reply.
 */
public final class LocationItem {
    public int locationTypeId;
    public int locationId;
    public String locationType;
    public String locationName;
}
