/*
 * Supplies Room's insertion adapter with a WorkProgress insert. createQuery gives the statement
 * with two placeholders, and bind fills them from each entity in the same column order. OR REPLACE
 * makes a row whose key clashes with an existing one replace it instead of failing.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;
import androidx.work.impl.model.WorkProgress;

/**
 * Insert statements of the DAOs merged into DataHolder. Kind 3 stores a work's progress
 * (WorkManager's WorkProgress row, replacing the previous one).
 */
public final class DatabaseCallbacks extends EntityInsertionAdapter<Object> {
    public final DataHolder owner;
    public final int kind;

    public DatabaseCallbacks(final DataHolder owner, final RoomDatabase database, final int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    @Override
    protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        // Entities must be WorkProgress. Any other type throws ClassCastException before anything
        // is bound.
        final WorkProgress progress = (WorkProgress) entity;
        // Placeholders are 1-based. Index 1 takes the work spec id and index 2 the progress Data
        // serialized to bytes.
        statement.bindString(1, progress.getWorkSpecId());
        statement.bindBlob(2, Data.toByteArrayInternal(progress.getProgress()));
    }
}
