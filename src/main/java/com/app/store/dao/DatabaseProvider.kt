package com.app.store.dao

import android.content.Context
import androidx.room.Room

object DatabaseProvider {
    @Volatile
    private var instance: DownloadDatabase? = null
    /**
     * Must run before database is read, which throws otherwise; calling it again replaces the instance.
     */
    fun init(context: Context) {
         instance = Room.databaseBuilder(
            context.applicationContext,
            DownloadDatabase::class.java,
            "download_database.db"
        ).build()

    }
    val database: DownloadDatabase get() = instance!!
}
