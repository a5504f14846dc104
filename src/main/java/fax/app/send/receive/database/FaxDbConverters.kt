/*
 * Tells Room how to store entity fields that are not primitives: status enums as their reference
 * strings and date types as epoch milliseconds. Each converter pair is the inverse of the other,
 * and null passes through as null.
 */
package fax.app.send.receive.database

import androidx.room.TypeConverter
import fax.app.send.receive.database.addition.OutboundStatus
import fax.app.send.receive.database.addition.OutboundStatusDetails
import java.util.Calendar
import java.util.Date
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class FaxDbConverters {

    @TypeConverter
    fun statusDetailsToString(status: OutboundStatusDetails?): String? {
        return status?.reference
    }

    /**
     * Finds the entry whose reference equals the stored text. Text that matches no entry, such as
     * a reference that has since been renamed, comes back as null.
     */
    @TypeConverter
    fun stringToStatusDetails(string: String?): OutboundStatusDetails? {
        return string?.let {
            OutboundStatusDetails.entries.find { it.reference == string }
        }
    }

    @TypeConverter
    fun statusToString(status: OutboundStatus?): String? {
        return status?.reference
    }

    @TypeConverter
    fun stringToStatus(string: String?): OutboundStatus? {
        return string?.let {
            OutboundStatus.entries.find { it.reference == string }
        }
    }

    /**
     * Both read and write use the device's current default time zone. A row written at 12:00 in
     * UTC+2 is stored as 10:00 UTC, so it reads back as 11:00 if the zone has since become UTC+1.
     */
    @TypeConverter
    fun toLocalDateTime(l: Long?): LocalDateTime? {
        return l?.let {
            Instant.fromEpochMilliseconds(l).toLocalDateTime(TimeZone.currentSystemDefault())
        }
    }

    @TypeConverter
    fun fromLocalDateTime(c: LocalDateTime?): Long? {
        return c?.toInstant(TimeZone.currentSystemDefault())?.toEpochMilliseconds()
    }

    @TypeConverter
    fun toCalendar(l: Long?): Calendar? {
        return l?.let {
            Calendar.getInstance().apply { timeInMillis = l }
        }
    }

    @TypeConverter
    fun fromCalendar(c: Calendar?): Long? {
        return c?.let {
            it.time.time
        }
    }

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let {
            Date(value)
        }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

}
