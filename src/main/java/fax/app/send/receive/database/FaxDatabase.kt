/*
 * Room database over the outbounds and inbounds tables at schema version 1. It registers
 * FaxDbConverters for the enum and date columns, and Room generates the dao getter.
 */
package fax.app.send.receive.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import fax.app.send.receive.database.entities.InboundEntity
import fax.app.send.receive.database.entities.OutboundEntity

@Database(
    version = 1,
    entities = [
        OutboundEntity::class,
        InboundEntity::class,
    ],
)
@TypeConverters(FaxDbConverters::class)
abstract class FaxDatabase: RoomDatabase() {

    abstract val dao: FaxDao

}
