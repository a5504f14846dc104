/*
 * Implements the Room-backed FaxDatabase over two SQLite tables, outbounds and inbounds, each
 * keyed by a text id and indexed on its creation date. createOpenHelper gives Room a delegate that
 * creates, drops, validates and opens that schema. onOpen stores the live connection and starts an
 * invalidation tracker that watches both tables. clearAllTables empties both tables in one
 * transaction and then compacts the file. getDao lazily builds one FaxDao_Impl bound to this
 * database and shares it across threads.
 */
package fax.app.send.receive.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FaxDatabase_Impl extends FaxDatabase {

    /**
     * Cached DAO. It is volatile so that the unsynchronized null check in getDao sees an instance
     * that was fully published inside the synchronized block.
     */
    private volatile FaxDao _faxDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration databaseConfiguration) {
        // The database name and context come from Room's configuration. RoomOpenHelper wraps the
        // delegate below with schema version 1 and two identity hashes, which it compares against
        // room_master_table to detect a stored schema that does not match this code.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every column is NOT NULL, and dates are kept as INTEGER. The column list must
                // stay identical to the expected columns in onValidateSchema, or opening an
                // existing database fails validation.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `outbounds` (`o_id` TEXT NOT NULL, `o_file` TEXT NOT NULL, `o_status` TEXT NOT NULL, `o_to` TEXT NOT NULL, `o_status_details` TEXT NOT NULL, `o_created_date` INTEGER NOT NULL, `o_updated_at` INTEGER NOT NULL, PRIMARY KEY(`o_id`))");
                // Non-unique index on the creation date. onValidateSchema expects this exact index
                // name and column, so a rename here must be mirrored there.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_outbounds_o_created_date` ON `outbounds` (`o_created_date`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `inbounds` (`i_id` TEXT NOT NULL, `i_file` TEXT NOT NULL, `i_from` TEXT NOT NULL, `i_to` TEXT NOT NULL, `i_created_date` INTEGER NOT NULL, PRIMARY KEY(`i_id`))");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_inbounds_i_created_date` ON `inbounds` (`i_created_date`)");
                // room_master_table keeps a single row with id 42 holding the identity hash.
                // INSERT OR REPLACE keeps it to one row when creation runs again.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e1d46ff4ee024c7b74b1c2d481c7c29')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only the two entity tables are dropped, not room_master_table. Each registered
                // callback is then told of the destructive migration; mCallbacks is null-checked
                // because it may not be set.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `outbounds`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `inbounds`");
                List list = FaxDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Tables already exist from createAllTables at this point, so this method only
                // forwards the event to callbacks.
                List list = FaxDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is assigned before the invalidation tracker is initialised on this
                // connection. Callbacks run last, so they see a fully set-up database.
                FaxDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                FaxDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List list = FaxDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes Room's full-text-search sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Nothing needs restoring after a migration.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Builds the expected description of each table and compares it with what
                // TableInfo.read finds in the actual file. The fourth Column argument is the
                // primary-key position, which is why only o_id gets 1.
                HashMap hashMap = new HashMap(7);
                hashMap.put("o_id", new TableInfo.Column("o_id", "TEXT", true, 1, null, 1));
                hashMap.put("o_file", new TableInfo.Column("o_file", "TEXT", true, 0, null, 1));
                hashMap.put("o_status", new TableInfo.Column("o_status", "TEXT", true, 0, null, 1));
                hashMap.put("o_to", new TableInfo.Column("o_to", "TEXT", true, 0, null, 1));
                hashMap.put("o_status_details", new TableInfo.Column("o_status_details", "TEXT", true, 0, null, 1));
                hashMap.put("o_created_date", new TableInfo.Column("o_created_date", "INTEGER", true, 0, null, 1));
                hashMap.put("o_updated_at", new TableInfo.Column("o_updated_at", "INTEGER", true, 0, null, 1));
                // The empty set means no foreign keys. The second set holds the one ascending
                // creation-date index.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_outbounds_o_created_date", false, Arrays.asList("o_created_date"), Arrays.asList("ASC")));
                TableInfo tableInfo = new TableInfo("outbounds", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "outbounds");
                // outbounds is checked first. On a mismatch, inbounds is never examined, and the
                // failure message shows outbounds with its expected and found descriptions.
                if (tableInfo.equals(read)) {
                    HashMap hashMap2 = new HashMap(5);
                    hashMap2.put("i_id", new TableInfo.Column("i_id", "TEXT", true, 1, null, 1));
                    hashMap2.put("i_file", new TableInfo.Column("i_file", "TEXT", true, 0, null, 1));
                    hashMap2.put("i_from", new TableInfo.Column("i_from", "TEXT", true, 0, null, 1));
                    hashMap2.put("i_to", new TableInfo.Column("i_to", "TEXT", true, 0, null, 1));
                    hashMap2.put("i_created_date", new TableInfo.Column("i_created_date", "INTEGER", true, 0, null, 1));
                    HashSet hashSet3 = new HashSet(0);
                    HashSet hashSet4 = new HashSet(1);
                    hashSet4.add(new TableInfo.Index("index_inbounds_i_created_date", false, Arrays.asList("i_created_date"), Arrays.asList("ASC")));
                    TableInfo tableInfo2 = new TableInfo("inbounds", hashMap2, hashSet3, hashSet4);
                    TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "inbounds");
                    if (tableInfo2.equals(read2)) {
                        // Both tables match, so validation passes with no message.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                    return new RoomOpenHelper.ValidationResult(false, "inbounds(fax.app.send.receive.database.entities.InboundEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                return new RoomOpenHelper.ValidationResult(false, "outbounds(fax.app.send.receive.database.entities.OutboundEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "4e1d46ff4ee024c7b74b1c2d481c7c29", "072ab2808a55da79599450071b412991")).build());
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views. Observers of queries on outbounds
        // or inbounds are notified when either table changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "outbounds", "inbounds");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Calling this on the main thread throws, because the deletes and VACUUM block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through super rather than the raw connection, so Room's own
            // bookkeeping and invalidation see the deletes.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `outbounds`");
            writableDatabase.execSQL("DELETE FROM `inbounds`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally. If setTransactionSuccessful was not reached, both
            // deletes roll back together, so neither table is emptied alone.
            super.endTransaction();
            // A full WAL checkpoint, followed by VACUUM, reclaims the freed space. VACUUM cannot
            // run inside a transaction, so it is skipped while an outer transaction is still open
            // on this connection.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Maps the DAO to the type converters it declares it needs, so Room can check that they
        // were supplied.
        hashMap.put(FaxDao.class, FaxDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations exist for schema version 1.
        return new ArrayList();
    }

    @Override // fax.app.send.receive.database.FaxDatabase
    public FaxDao getDao() {
        FaxDao faxDao;
        // Fast path without locking once the DAO exists.
        if (this._faxDao != null) {
            return this._faxDao;
        }
        // The null check is repeated under the lock, so two threads racing on the first call
        // create only one FaxDao_Impl.
        synchronized (this) {
            if (this._faxDao == null) {
                this._faxDao = new FaxDao_Impl(this);
            }
            faxDao = this._faxDao;
        }
        return faxDao;
    }
}
