/*
 * Room access to the footprint table: one insert, plus reads for the list screens and the
 * counters. The two list queries differ only in their ordering. The counts are computed in the
 * database rather than over loaded rows.
 */
package com.mirilin.footprint.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.mirilin.footprint.info.FootprintInfo;

import java.util.List;

@Dao
public interface FootPrintDao {

    @Insert
    void insert(FootprintInfo info);

    /** Every footprint in the order saved. */
    @Query("SELECT * FROM footprint ORDER BY id ASC")
    List<FootprintInfo> queryAll();

    /** Every footprint by the time saved, oldest first. */
    @Query("SELECT * FROM footprint ORDER BY time ASC, id ASC")
    List<FootprintInfo> queryByData();

    /**
     * Counts every row, so saving the same place twice counts twice.
     */
    @Query("SELECT COUNT(*) FROM footprint")
    int queryCount();

    /** Different cities; an unknown (null) city is not counted. */
    @Query("SELECT COUNT(DISTINCT city) FROM footprint")
    int queryCityCount();

    /** The different city names, in the order each was first saved. */
    @Query("SELECT city FROM footprint WHERE city IS NOT NULL GROUP BY city ORDER BY MIN(id)")
    List<String> queryCity();
}
