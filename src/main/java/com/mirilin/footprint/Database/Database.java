/*
 * Room database declaration with one entity table, FootprintInfo, at schema version 1, exposing
 * the DAO for App to build.
 */
package com.mirilin.footprint.Database;

import androidx.room.RoomDatabase;

import com.mirilin.footprint.db.dao.FootPrintDao;
import com.mirilin.footprint.info.FootprintInfo;

@androidx.room.Database(entities = {FootprintInfo.class}, version = 1, exportSchema = true)
public abstract class  Database extends RoomDatabase{

    public abstract FootPrintDao footPrintDao();
}
