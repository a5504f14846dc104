/*
 * Row of the inbounds table, keyed by a string id. The index on i_created_date supports the
 * newest-first ordering in observeInbounds, and the date is stored as epoch milliseconds through
 * FaxDbConverters.
 */
package fax.app.send.receive.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.datetime.LocalDateTime

@Entity(
    tableName = "inbounds",
    indices = [Index("i_created_date")]
)
class InboundEntity(

    @PrimaryKey
    @ColumnInfo(name = "i_id")
    val id: String,

    @ColumnInfo(name = "i_file")
    val file: String,

    @ColumnInfo(name = "i_from")
    val from: String,

    @ColumnInfo(name = "i_to")
    val to: String,

    @ColumnInfo(name = "i_created_date")
    val createdDate: LocalDateTime

)
