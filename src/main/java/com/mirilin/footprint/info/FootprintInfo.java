/*
 * Maps the footprint table for Room: Room builds each row it reads through the empty constructor
 * and the setters, while app code makes new rows with the four-argument constructor, whose id
 * stays 0 until the row is inserted.
 */
package com.mirilin.footprint.info;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One saved place: its name, address and city, and when it was saved (ms).
 */
@Entity(tableName = "footprint")
public class FootprintInfo {

    /**
     * With autoGenerate, an id of 0 counts as unset, so inserting a new object lets SQLite choose
     * the next row id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String address;
    private String city;
    private long time;

    public FootprintInfo() {
    }

    @Ignore
    public FootprintInfo(String name, String address, String city, long time) {
        this.name = name;
        this.address = address;
        this.city = city;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
