/*
 * Defines the schema migrations as top-level values; each one runs raw SQL to move the database up
 * exactly one version. The chain 1→2→3→4 ends at the version 4 declared in AppDatabase. JvmName
 * sets the class name that Java callers use to reach these values.
 */
@file:JvmName("AppDatabaseKt")

package bike.pon.connected.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration1To2 = object: Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Adds three nullable columns, and rows that already exist get NULL in each of them.
        database.execSQL("ALTER TABLE Notification ADD link1Title TEXT NULL")
        database.execSQL("ALTER TABLE Notification ADD link1Target TEXT NULL")
        database.execSQL("ALTER TABLE Notification ADD link1Type TEXT NULL")
    }
}

val migration2To3 = object: Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The id is both the primary key and a foreign key to Bicycle, so deleting a Bicycle
        // cascades to its peripheral row.
        database.execSQL("CREATE TABLE IF NOT EXISTS BluetoothPeripheral (id TEXT NOT NULL, moduleId TEXT, macAddress TEXT, enabled INTEGER NOT NULL, PRIMARY KEY(id), FOREIGN KEY(id) REFERENCES Bicycle(id) ON UPDATE NO ACTION ON DELETE CASCADE )")
    }
}

val migration3To4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // `values` is quoted because VALUES is an SQL keyword; the table's id links to Bicycle in
        // the same cascading way as BluetoothPeripheral.
        database.execSQL("CREATE TABLE IF NOT EXISTS Distance (id TEXT NOT NULL, average REAL NOT NULL, maximum REAL NOT NULL, minimum REAL NOT NULL, period TEXT NOT NULL, resolution TEXT NOT NULL, `values` TEXT NOT NULL, PRIMARY KEY(id), FOREIGN KEY(id) REFERENCES Bicycle(id) ON UPDATE NO ACTION ON DELETE CASCADE )")
    }
}
