/*
 * Provides one lazily built Room database, file dj_his_database, holding HistoryEntity rows and
 * reached through getDatabase() then getHisDao(). The first call builds it under a lock and stores
 * it in a volatile field, and later calls return it without locking. With no migrations added, a
 * version change makes Room drop and recreate the tables, losing stored history.
 */
package com.ys.ddhj.aext.room.his

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.history.HistoryDao
import app.data.history.HistoryEntity
import com.ys.ddhj.App

@Database(entities = [HistoryEntity::class], exportSchema = false, version = 2)
abstract class DjHisDatabase : RoomDatabase() {
    abstract fun getHisDao(): HistoryDao

    companion object {
        @Volatile
        private var INSTANCE: DjHisDatabase? = null

        fun getDatabase(): DjHisDatabase {
            // Reading the field once into a local avoids a second volatile read between the check
            // and the return.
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

        private fun buildDatabase(): DjHisDatabase {
            // Uses the application context from App.getAppContext(), so the singleton holds no
            // shorter-lived context.
            return Room.databaseBuilder(App.getAppContext(), DjHisDatabase::class.java, "dj_his_database")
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
