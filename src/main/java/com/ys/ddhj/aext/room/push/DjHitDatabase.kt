/*
 * Keeps one Room database of DjHitData rows for the whole process. getDatabase builds it lazily on
 * first use under a lock and returns the stored instance afterwards, and callers reach the DAO
 * through pushDao on it.
 */
package com.ys.ddhj.aext.room.push

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dj.dao.DjHitData
import app.dj.dao.DjHitDataDao
import com.ys.ddhj.App

@Database(entities = [DjHitData::class], version = 1, exportSchema = false)
abstract class DjHitDatabase : RoomDatabase() {
    abstract fun pushDao(): DjHitDataDao

    companion object {
        /**
         * Volatile lets a thread reading outside the lock see an instance another thread just
         * stored.
         */
        @Volatile
        private var INSTANCE: DjHitDatabase? = null

        fun getDatabase(): DjHitDatabase {
            return INSTANCE ?: synchronized(this) {
                // Re-reading inside the lock stops two threads that both saw null from each
                // building a database.
                val ins = INSTANCE
                if (ins == null) {
                    val database = buildDatabase()
                    INSTANCE = database
                    database
                } else
                    ins
            }
        }

        /**
         * Each call builds a new, separate instance that is not stored in INSTANCE.
         */
        fun buildDatabase(): DjHitDatabase {
            val database = Room.databaseBuilder(
                App.getAppContext(),
                DjHitDatabase::class.java,
                "dj_hit_database"
            ).fallbackToDestructiveMigration()
                .addCallback(CreateCallback())
                .build()
            return database
        }

        class CreateCallback : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
            }
        }
    }
}
