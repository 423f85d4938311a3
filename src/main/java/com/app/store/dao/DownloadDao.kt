/*
 * Room access to download records through suspend functions, meant for coroutines; lookups,
 * updates and deletes match on packageName rather than the id key.
 */
package com.app.store.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DownloadDao {

    /**
     * A row with id 0 gets a fresh id, so inserting again for a package adds another row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(data: DownloadData)
    @Query("SELECT * FROM downloaddata WHERE packageName =:packageName")
    suspend fun getDownloadData(packageName: String): DownloadData?
    @Query("UPDATE downloaddata SET process = :process WHERE packageName = :packageName")
    suspend fun updateData(packageName: String,process: Int)

    @Query("DELETE FROM downloaddata WHERE packageName = :packageName")
    suspend fun deleteForPackage(packageName: String)
    @Delete
    suspend fun delete(data: DownloadData)

    @Query("SELECT * FROM downloaddata")
    suspend fun getDownloadDataAll():List<DownloadData>

}
