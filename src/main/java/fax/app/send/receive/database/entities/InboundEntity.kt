package fax.app.send.receive.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.LocalDateTime

/**
 * createdDate is stored as epoch millis through FaxDbConverters and drives the newest-first
 * ordering.
 */
@Entity(
    tableName = "inbound"
)
class InboundEntity(

    @PrimaryKey
    val id: String,

    @ColumnInfo
    val file: String,

    @ColumnInfo
    val from: String,

    @ColumnInfo
    val to: String,

    @ColumnInfo
    val createdDate: LocalDateTime

)
