/*
 * Declares the Room queries over the outbounds and inbounds tables. The two observing queries emit
 * the whole table newest-first and emit again whenever Room sees that table change. The suspend
 * calls look up, insert, update or delete rows by the string id primary key.
 */
package fax.app.send.receive.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import fax.app.send.receive.database.entities.InboundEntity
import fax.app.send.receive.database.entities.OutboundEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FaxDao {

    @Query("SELECT * FROM `outbounds` ORDER BY o_created_date DESC")
    fun observeOutbounds(): Flow<List<OutboundEntity>>

    @Query("SELECT * FROM `inbounds` ORDER BY i_created_date DESC")
    fun observeInbounds(): Flow<List<InboundEntity>>

    /**
     * Yields null when no row has this id.
     */
    @Query("SELECT * FROM `outbounds` WHERE o_id=:id LIMIT 1")
    suspend fun findOutbound(id: String): OutboundEntity?

    @Query("SELECT * FROM `inbounds` WHERE i_id=:id LIMIT 1")
    suspend fun findInbound(id: String): InboundEntity?

    @Insert
    suspend fun insertOutbound(vararg entities: OutboundEntity)

    /**
     * Under Room's default conflict strategy, an id that is already present makes the insert throw
     * rather than replace the row.
     */
    @Insert
    suspend fun insertInbound(vararg entities: InboundEntity)

    @Update
    suspend fun updateOutbound(vararg entities: OutboundEntity)

    @Update
    suspend fun updateInbound(vararg entities: InboundEntity)

    @Query("DELETE FROM `outbounds` WHERE o_id=:id")
    suspend fun deleteOutbound(id: String)

    @Query("DELETE FROM `outbounds`")
    suspend fun deleteOutbounds()

    @Query("DELETE FROM `inbounds` WHERE i_id=:id")
    suspend fun deleteInbound(id: String)

    @Query("DELETE FROM `inbounds`")
    suspend fun deleteInbounds()

}
