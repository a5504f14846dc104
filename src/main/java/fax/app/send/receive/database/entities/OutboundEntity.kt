package fax.app.send.receive.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import fax.app.send.receive.database.addition.OutboundStatus
import fax.app.send.receive.database.addition.OutboundStatusDetails
import kotlinx.datetime.LocalDateTime

@Entity(
    tableName = "outbound"
)
/**
 * Only status, details and updatedAt are var. A loaded row can have these changed and then go
 * through updateOutbound, which keys on id.
 */
class OutboundEntity(

    @PrimaryKey
    val id: String,

    @ColumnInfo
    val file: String,

    @ColumnInfo
    var status: OutboundStatus,

    @ColumnInfo
    val to: String,

    @ColumnInfo
    var details: OutboundStatusDetails,

    @ColumnInfo
    val createdDate: LocalDateTime,

    @ColumnInfo
    var updatedAt: LocalDateTime

)
