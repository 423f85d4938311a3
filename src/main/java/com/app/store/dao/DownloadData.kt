/*
 * Room entity holding one download's package name, process value, byte counts and version code;
 * Room generates id when it is left at 0.
 */
package com.app.store.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DownloadData(
    val packageName: String,
    var process: Int,
    var downloadSize: Long,
    var totalSize: Long,
    val versionCode: Int,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0
){
    override fun toString(): String {
        return "DownloadData(id='$id',packageName='$packageName', process=$process, downloadSize=$downloadSize, totalSize=$totalSize, versionCode=$versionCode)"
    }
}
