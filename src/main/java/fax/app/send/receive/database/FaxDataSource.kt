/*
 * Wraps a FaxDao and passes each call straight through to it, so the wrapper can stand anywhere a
 * FaxDao is expected, including as the value FaxDbModule hands out. It keeps no state of its own.
 * Results, nulls and exceptions all come from the wrapped DAO unchanged.
 */
package fax.app.send.receive.database

import fax.app.send.receive.database.entities.InboundEntity
import fax.app.send.receive.database.entities.OutboundEntity
import kotlinx.coroutines.flow.Flow

class FaxDataSource(private val faxDao: FaxDao): FaxDao {

    override fun observeOutbounds(): Flow<List<OutboundEntity>> {
        return faxDao.observeOutbounds()
    }

    override fun observeInbounds(): Flow<List<InboundEntity>> {
        return faxDao.observeInbounds()
    }

    override suspend fun findOutbound(id: String): OutboundEntity? {
        return faxDao.findOutbound(id)
    }

    override suspend fun findInbound(id: String): InboundEntity? {
        return faxDao.findInbound(id)
    }

    /**
     * The spread operator expands the vararg array back into separate arguments. Each insert and
     * update below uses the same pattern, and a call with no entities passes zero entities
     * through.
     */
    override suspend fun insertOutbound(vararg entities: OutboundEntity) {
        return faxDao.insertOutbound(*entities)
    }

    override suspend fun insertInbound(vararg entities: InboundEntity) {
        return faxDao.insertInbound(*entities)
    }

    override suspend fun updateOutbound(vararg entities: OutboundEntity) {
        return faxDao.updateOutbound(*entities)
    }

    override suspend fun updateInbound(vararg entities: InboundEntity) {
        return faxDao.updateInbound(*entities)
    }

    override suspend fun deleteOutbound(id: String) {
        return faxDao.deleteOutbound(id)
    }

    override suspend fun deleteOutbounds() {
        return faxDao.deleteOutbounds()
    }

    override suspend fun deleteInbound(id: String) {
        return faxDao.deleteInbound(id)
    }

    override suspend fun deleteInbounds() {
        return faxDao.deleteInbounds()
    }

}
