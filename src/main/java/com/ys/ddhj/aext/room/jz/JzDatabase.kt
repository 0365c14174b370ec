/*
 * Provides one lazily built Room database, file jz_dj_database, holding JzData rows and reached
 * through getDatabase() then getJzDao(). The instance sits in a volatile field and is built once
 * with double-checked locking. With no migrations added, destructive fallback recreates the tables
 * on a version change, dropping stored rows.
 */
package com.ys.ddhj.aext.room.jz

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.jz.dao.JzDataDao
import com.ys.ddhj.App

@Database(entities = [JzData::class], exportSchema = false, version = 1)
abstract class JzDatabase : RoomDatabase() {
    abstract fun getJzDao(): JzDataDao

    companion object {
        @Volatile
        private var INSTANCE: JzDatabase? = null

        fun getDatabase(): JzDatabase {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                // re-check under the lock before building
                var instance = INSTANCE
                if (instance == null) {
                    instance = buildDatabase()
                    INSTANCE = instance
                }
                return instance
            }
        }

        private fun buildDatabase(): JzDatabase {
            // Uses the application context, and its file name differs from the history database,
            // so the two stay separate.
            return Room.databaseBuilder(App.getAppContext(), JzDatabase::class.java, "jz_dj_database")
                    .fallbackToDestructiveMigration()
                    .addCallback(CreateCallback())
                    .build()
        }

        class CreateCallback : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
            }
        }
    }
}
