/*
 * Room access to two tables, outbounds and inbounds. Writes go through inTransaction inside
 * CoroutinesRoom.execute and are exposed as suspend calls that return Object. Reads either observe
 * a whole table as a Flow, re-queried when that table changes, or find one row by id. bindOutbound
 * and bindInbound fill statements for both the insert and update adapters. readOutbound and
 * readInbound map a cursor row back to an entity, and one FaxDbConverters instance does the value
 * conversions on both paths.
 */
package fax.app.send.receive.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fax.app.send.receive.database.entities.InboundEntity;
import fax.app.send.receive.database.entities.OutboundEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class FaxDao_Impl implements FaxDao {

    private final RoomDatabase __db;

    /**
     * Turns status, status details and LocalDateTime values into column values and back, for both
     * binding and reading.
     */
    private final FaxDbConverters __faxDbConverters = new FaxDbConverters();

    private final EntityInsertionAdapter<OutboundEntity> __insertionAdapterOfOutboundEntity;

    private final EntityInsertionAdapter<InboundEntity> __insertionAdapterOfInboundEntity;

    private final EntityDeletionOrUpdateAdapter<OutboundEntity> __updateAdapterOfOutboundEntity;

    private final EntityDeletionOrUpdateAdapter<InboundEntity> __updateAdapterOfInboundEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOutbound;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOutbounds;

    private final SharedSQLiteStatement __preparedStmtOfDeleteInbound;

    private final SharedSQLiteStatement __preparedStmtOfDeleteInbounds;

    /**
     * Each adapter gives its SQL through createQuery and its values through bind. The four delete
     * statements are plain SQL strings wrapped by sharedStatement.
     */
    public FaxDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfOutboundEntity = new EntityInsertionAdapter<OutboundEntity>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // OR ABORT: a row that breaks a table constraint makes the statement throw. Since
                // inserts run in inTransaction, the whole batch then rolls back.
                return "INSERT OR ABORT INTO `outbounds` (`o_id`,`o_file`,`o_status`,`o_to`,`o_status_details`,`o_created_date`,`o_updated_at`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, OutboundEntity entity) {
                // Placeholders 1 to 7 follow the column order used by bindOutbound.
                FaxDao_Impl.this.bindOutbound(statement, entity);
            }
        };
        this.__insertionAdapterOfInboundEntity = new EntityInsertionAdapter<InboundEntity>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "INSERT OR ABORT INTO `inbounds` (`i_id`,`i_file`,`i_from`,`i_to`,`i_created_date`) VALUES (?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, InboundEntity entity) {
                FaxDao_Impl.this.bindInbound(statement, entity);
            }
        };
        this.__updateAdapterOfOutboundEntity = new EntityDeletionOrUpdateAdapter<OutboundEntity>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected String createQuery() {
                return "UPDATE OR ABORT `outbounds` SET `o_id` = ?,`o_file` = ?,`o_status` = ?,`o_to` = ?,`o_status_details` = ?,`o_created_date` = ?,`o_updated_at` = ? WHERE `o_id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement statement, OutboundEntity entity) {
                // Values 1 to 7 fill the SET list, then 8 fills the WHERE clause with the same id.
                // For an entity with id "a" this gives SET o_id='a', … WHERE o_id='a', so the row
                // is matched by its current id.
                FaxDao_Impl.this.bindOutbound(statement, entity);
                statement.bindString(8, entity.getId());
            }
        };
        this.__updateAdapterOfInboundEntity = new EntityDeletionOrUpdateAdapter<InboundEntity>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected String createQuery() {
                return "UPDATE OR ABORT `inbounds` SET `i_id` = ?,`i_file` = ?,`i_from` = ?,`i_to` = ?,`i_created_date` = ? WHERE `i_id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement statement, InboundEntity entity) {
                FaxDao_Impl.this.bindInbound(statement, entity);
                // The five SET values take indices 1 to 5, so the WHERE id goes at index 6.
                statement.bindString(6, entity.getId());
            }
        };
        // The plural statements have no WHERE clause and empty the whole table.
        this.__preparedStmtOfDeleteOutbound = sharedStatement(roomDatabase, "DELETE FROM `outbounds` WHERE o_id=?");
        this.__preparedStmtOfDeleteOutbounds = sharedStatement(roomDatabase, "DELETE FROM `outbounds`");
        this.__preparedStmtOfDeleteInbound = sharedStatement(roomDatabase, "DELETE FROM `inbounds` WHERE i_id=?");
        this.__preparedStmtOfDeleteInbounds = sharedStatement(roomDatabase, "DELETE FROM `inbounds`");
    }

    /**
     * Returns an empty list because the converters instance is created inside this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Wraps a fixed SQL string as a statement that is reused between acquire and release.
     */
    private static SharedSQLiteStatement sharedStatement(RoomDatabase roomDatabase, final String query) {
        return new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return query;
            }
        };
    }

    /**
     * Used by both the insert and the update adapter. Dates are stored as longs by
     * fromLocalDateTime and read back by toLocalDateTime.
     */
    private void bindOutbound(SupportSQLiteStatement statement, OutboundEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getFile());
        statement.bindString(3, this.__faxDbConverters.statusToString(entity.getStatus()));
        statement.bindString(4, entity.getTo());
        statement.bindString(5, this.__faxDbConverters.statusDetailsToString(entity.getDetails()));
        statement.bindLong(6, this.__faxDbConverters.fromLocalDateTime(entity.getCreatedDate()));
        statement.bindLong(7, this.__faxDbConverters.fromLocalDateTime(entity.getUpdatedAt()));
    }

    private void bindInbound(SupportSQLiteStatement statement, InboundEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getFile());
        statement.bindString(3, entity.getFrom());
        statement.bindString(4, entity.getTo());
        statement.bindLong(5, this.__faxDbConverters.fromLocalDateTime(entity.getCreatedDate()));
    }

    // A converter answering null for a NOT NULL column (an unknown stored reference) fails the read.
    private static <T> T nonNull(T value, String type) {
        if (value == null) {
            throw new IllegalStateException("Expected NON-NULL '" + type + "', but it was NULL.");
        }
        return value;
    }

    /**
     * Looks up each column by name, so the column order of SELECT * does not matter, and a missing
     * column throws. Id, file and to are taken as read. Status, details and both dates go through
     * the converters and nonNull.
     */
    private OutboundEntity readOutbound(Cursor cursor) {
        return new OutboundEntity(
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "o_id")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "o_file")),
                nonNull(this.__faxDbConverters.stringToStatus(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "o_status"))), "fax.app.send.receive.database.addition.OutboundStatus"),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "o_to")),
                nonNull(this.__faxDbConverters.stringToStatusDetails(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "o_status_details"))), "fax.app.send.receive.database.addition.OutboundStatusDetails"),
                nonNull(this.__faxDbConverters.toLocalDateTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "o_created_date"))), "kotlinx.datetime.LocalDateTime"),
                nonNull(this.__faxDbConverters.toLocalDateTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "o_updated_at"))), "kotlinx.datetime.LocalDateTime"));
    }

    /**
     * Same approach as readOutbound. Only the created date needs conversion.
     */
    private InboundEntity readInbound(Cursor cursor) {
        return new InboundEntity(
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "i_id")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "i_file")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "i_from")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "i_to")),
                nonNull(this.__faxDbConverters.toLocalDateTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "i_created_date"))), "kotlinx.datetime.LocalDateTime"));
    }

    /**
     * CoroutinesRoom.execute runs the body as a suspend call. If the body throws,
     * setTransactionSuccessful is skipped, so endTransaction rolls back every change made in the
     * body and the exception reaches the caller.
     */
    private Object inTransaction(final Runnable body, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                FaxDao_Impl.this.__db.beginTransaction();
                try {
                    body.run();
                    FaxDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FaxDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Binds args as strings at positions 1 to n. The clear-all statements pass no args. Release in
     * finally hands the statement back even when execution throws, so later deletes can acquire it
     * again.
     */
    private Object executeUpdateDelete(final SharedSQLiteStatement sharedStatement, Continuation<? super Unit> continuation, final String... args) {
        return inTransaction(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SupportSQLiteStatement acquire = sharedStatement.acquire();
                for (int i = 0; i < args.length; i++) {
                    acquire.bindString(i + 1, args[i]);
                }
                try {
                    acquire.executeUpdateDelete();
                } finally {
                    sharedStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Maps the row the cursor is on. readOutbound and readInbound are passed as method references.
     */
    private interface CursorReader<T> {
        T read(Cursor cursor);
    }

    /**
     * The query has no arguments. createFlow runs the Callable again each time the named table
     * changes, and each run copies every row into a new list sized to the cursor count.
     */
    private <T> Flow<List<T>> observe(String query, String table, final CursorReader<T> reader) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(query, 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{table}, new Callable<List<T>>() {
            @Override // java.util.concurrent.Callable
            public List<T> call() {
                Cursor cursor = DBUtil.query(FaxDao_Impl.this.__db, acquire, false, null);
                try {
                    ArrayList<T> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(reader.read(cursor));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            // Every rerun reuses the same acquired query, so it is released only when the Callable
            // is finalized, not after each run.
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Binds the id at position 1. The cancellation signal lets a cancelled caller stop the query.
     */
    private <T> Object find(String query, String id, final CursorReader<T> reader, Continuation<? super T> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(query, 1);
        acquire.bindString(1, id);
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, createCancellationSignal, new Callable<T>() {
            @Override // java.util.concurrent.Callable
            public T call() {
                Cursor cursor = DBUtil.query(FaxDao_Impl.this.__db, acquire, false, null);
                try {
                    // An empty result, such as an unknown id, gives null instead of an exception.
                    return cursor.moveToFirst() ? reader.read(cursor) : null;
                } finally {
                    cursor.close();
                    // Unlike observe, this query runs only once, so it is released right after
                    // that run.
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // fax.app.send.receive.database.FaxDao
    public Flow<List<OutboundEntity>> observeOutbounds() {
        // Newest first by created date. Rows with equal dates come in no set order.
        return observe("SELECT * FROM `outbounds` ORDER BY o_created_date DESC", "outbounds", this::readOutbound);
    }

    @Override // fax.app.send.receive.database.FaxDao
    public Flow<List<InboundEntity>> observeInbounds() {
        return observe("SELECT * FROM `inbounds` ORDER BY i_created_date DESC", "inbounds", this::readInbound);
    }

    @Override // fax.app.send.receive.database.FaxDao
    public Object findOutbound(String id, Continuation<? super OutboundEntity> continuation) {
        // LIMIT 1 together with moveToFirst means that only the first matching row is read.
        return find("SELECT * FROM `outbounds` WHERE o_id=? LIMIT 1", id, this::readOutbound, continuation);
    }

    @Override // fax.app.send.receive.database.FaxDao
    public Object findInbound(String id, Continuation<? super InboundEntity> continuation) {
        return find("SELECT * FROM `inbounds` WHERE i_id=? LIMIT 1", id, this::readInbound, continuation);
    }

    /**
     * The whole array is written in one transaction, so one failing row aborts all of them.
     */
    @Override // fax.app.send.receive.database.FaxDao
    public Object insertOutbound(final OutboundEntity[] entities, Continuation<? super Unit> continuation) {
        return inTransaction(() -> this.__insertionAdapterOfOutboundEntity.insert(entities), continuation);
    }

    @Override // fax.app.send.receive.database.FaxDao
    public Object insertInbound(final InboundEntity[] entities, Continuation<? super Unit> continuation) {
        return inTransaction(() -> this.__insertionAdapterOfInboundEntity.insert(entities), continuation);
    }

    @Override // fax.app.send.receive.database.FaxDao
    public Object updateOutbound(final OutboundEntity[] entities, Continuation<? super Unit> continuation) {
        // The update count from handleMultiple is not used. An entity with no matching row changes
        // nothing and raises no error.
        return inTransaction(() -> this.__updateAdapterOfOutboundEntity.handleMultiple(entities), continuation);
    }

    @Override // fax.app.send.receive.database.FaxDao
    public Object updateInbound(final InboundEntity[] entities, Continuation<? super Unit> continuation) {
        return inTransaction(() -> this.__updateAdapterOfInboundEntity.handleMultiple(entities), continuation);
    }

    @Override // fax.app.send.receive.database.FaxDao
    public Object deleteOutbound(String id, Continuation<? super Unit> continuation) {
        // Deleting an id that is not stored changes no rows and does not fail.
        return executeUpdateDelete(this.__preparedStmtOfDeleteOutbound, continuation, id);
    }

    @Override // fax.app.send.receive.database.FaxDao
    public Object deleteOutbounds(Continuation<? super Unit> continuation) {
        // The statement has no placeholders, so no args are passed.
        return executeUpdateDelete(this.__preparedStmtOfDeleteOutbounds, continuation);
    }

    @Override // fax.app.send.receive.database.FaxDao
    public Object deleteInbound(String id, Continuation<? super Unit> continuation) {
        return executeUpdateDelete(this.__preparedStmtOfDeleteInbound, continuation, id);
    }

    @Override // fax.app.send.receive.database.FaxDao
    public Object deleteInbounds(Continuation<? super Unit> continuation) {
        return executeUpdateDelete(this.__preparedStmtOfDeleteInbounds, continuation);
    }
}
