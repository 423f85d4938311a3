/*
 * Room database over the DownloadData table, schema version 3, exposing its DAO.
 */
package com.app.store.dao

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [DownloadData::class], version = 3)
abstract class DownloadDatabase: RoomDatabase() {
    abstract fun downloadData(): DownloadDao
}
