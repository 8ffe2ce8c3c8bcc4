/*
 * One four-argument callback serves two roles chosen by kind. Kind 0 binds the stored
 * SupportSQLiteQuery's arguments onto the framework SQLiteQuery through FrameworkSQLiteProgram,
 * then returns a new SQLiteCursor over that query. Any other kind takes four route identifiers and
 * has the home MainFragment navigate to the filter with them, returning Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package home.callbacks

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import app.home.event.NavigateFilterLambda
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import app.renvovex.feature.homev2.main.MainFragment

class HomeRouteCallback(
    private val target: Any,
    private val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    // kind 0 builds a cursor after binding the query; any other kind opens the selected route.
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? = when (kind) {
        0 -> {
            val db = first as SQLiteDatabase
            val driver = second as SQLiteCursorDriver
            val editTable = third as String?
            val query = fourth as SQLiteQuery
            // Binding happens before the cursor is returned, so the query carries its arguments
            // when the cursor runs it.
            val callback = target as SupportSQLiteQuery
            (callback.bindTo(
                FrameworkSQLiteProgram(query),
            ))
            SQLiteCursor(
                driver, editTable, query,
            )
        }
        else -> {
            // All four arguments are cast to non-null String, so a null or non-string argument
            // throws.
            val adventureId = first as String
            val destinationId = second as String
            val peakId = third as String
            val startRouteId = fourth as String
            val receiver = target as MainFragment
            receiver.navigateSafely(
                NavigateFilterLambda(
                    receiver,
                    adventureId, destinationId, peakId, startRouteId,
                ),
            )
            // Unit is returned because the Function4 result must be a value.
            Unit
        }
    } as Any?
}
