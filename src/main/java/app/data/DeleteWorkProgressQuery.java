/*
 * Builds a WorkProgress delete statement for the database: kind 0 deletes one work spec's row via
 * a bound parameter, and any other kind clears the table.
 */
package app.data;

import database.SupportDatabase;

import sql.SqlStatement;

public final class DeleteWorkProgressQuery extends SqlStatement
{
    public final int kind;

    public DeleteWorkProgressQuery(final SupportDatabase supportDatabase, final int n) {
        super(supportDatabase);
        this.kind = n;
    }

    @Override
    public final String createQuery() {
        // Any nonzero kind selects the unconditional delete, so a stray value clears all rows.
        switch (this.kind) {
            case 0: {
                return "DELETE from WorkProgress where work_spec_id=?";
            }
            default: {
                return "DELETE FROM WorkProgress";
            }
        }
    }
}
