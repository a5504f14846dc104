/*
 * Row of the outbounds table, keyed by a string id. The index on o_created_date supports the
 * newest-first ordering in observeOutbounds.
 */
package fax.app.send.receive.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import fax.app.send.receive.database.addition.OutboundStatus
import fax.app.send.receive.database.addition.OutboundStatusDetails
import kotlinx.datetime.LocalDateTime

@Entity(
    tableName = "outbounds",
    indices = [Index("o_created_date")]
)
/**
 * Status, details and updatedAt are var, so they can be changed on a loaded row and passed to
 * updateOutbound, which matches the row on o_id.
 */
class OutboundEntity(

    @PrimaryKey
    @ColumnInfo(name = "o_id")
    val id: String,

    @ColumnInfo(name = "o_file")
    val file: String,

    @ColumnInfo(name = "o_status")
    var status: OutboundStatus,

    @ColumnInfo(name = "o_to")
    val to: String,

    @ColumnInfo(name = "o_status_details")
    var details: OutboundStatusDetails,

    @ColumnInfo(name = "o_created_date")
    val createdDate: LocalDateTime,

    @ColumnInfo(name = "o_updated_at")
    var updatedAt: LocalDateTime

)
