/*
 * Builds the Room database once, when the module is constructed; each read of dataSource wraps its
 * single DAO in a new FaxDataSource.
 */
package fax.app.send.receive.database

import android.content.Context
import androidx.room.Room

class FaxDbModule(private val context: Context) {

    private val room: FaxDatabase =
        Room.databaseBuilder(context, FaxDatabase::class.java, "fax-database")
            .fallbackToDestructiveMigration()
            .build()

    val dataSource get() = FaxDataSource(room.dao)

}
