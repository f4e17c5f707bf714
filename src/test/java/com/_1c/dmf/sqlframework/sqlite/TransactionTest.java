/*
 * Checks transaction behaviour across two connections to the same database file and how SQLite
 * errors surface as the framework's exception classes. A second connection from the shared data
 * source is used to see what has been committed and to run into locks held by the first.
 * Statements run on the first connection through the base class helpers, and valuesSeenBy reads
 * column v of t through the second. Each extra connection is closed by try-with-resources.
 */
package com._1c.dmf.sqlframework.sqlite;

import com._1c.dmf.sql.ISqlRowSet;
import com._1c.dmf.sql.expressions.SqlFunctionSqlExpression;
import com._1c.dmf.sql.operators.ColumnDefinition;
import com._1c.dmf.sql.operators.DeleteOperator;
import com._1c.dmf.sql.operators.Dual;
import com._1c.dmf.sql.operators.SqlOperators;
import com._1c.dmf.sql.operators.TableReference;
import com._1c.dmf.sql.types.sqlite.SqliteTypes;
import com._1c.dmf.sqlframework.ISqlConnection;
import com._1c.dmf.sqlframework.SqlComputingException;
import com._1c.dmf.sqlframework.SqlDuplicateKeyValueException;
import com._1c.dmf.sqlframework.SqlExecutionException;
import com._1c.dmf.sqlframework.SqlLockingException;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TransactionTest
    extends SqliteTestSupport
{
    @Test
    void rolledBackRowsAreGoneAndCommittedOnesStay()
    {
        createTable("t", "v");
        insert("t", List.of("v"), "outside");
        // A second connection to the same file only sees what the first has committed.
        try (ISqlConnection other = dataSource.getConnection())
        {
            assertEquals(List.of("outside"), valuesSeenBy(other));

            connection.beginTransaction();
            assertTrue(connection.isTransactionStarted());
            insert("t", List.of("v"), "rolled back");
            connection.rollback();
            assertFalse(connection.isTransactionStarted());

            connection.beginTransaction();
            insert("t", List.of("v"), "committed");
            // The uncommitted row is not yet visible to the other connection.
            assertEquals(List.of("outside"), valuesSeenBy(other));
            connection.commit();
            assertFalse(connection.isTransactionStarted());

            // Auto-commit is off after the first transaction; the statement is still committed at once.
            insert("t", List.of("v"), "after");
            // The rolled back row is missing, and the committed and later rows are visible.
            assertEquals(List.of("outside", "committed", "after"), valuesSeenBy(other));
        }
    }

    @Test
    void sqliteErrorsBecomeTheFrameworkExceptions()
    {
        // An INTEGER primary key and a NOT NULL text column with a unique constraint, so both the
        // key and the unique index can be broken.
        ColumnDefinition key = SqlOperators.define(SqliteTypes.integer(), null).withPrimaryKey(true);
        ColumnDefinition required = SqlOperators.define(SqliteTypes.text(), null).withNullable(false);
        connection.execute(SqlOperators.createTable("t", List.of(SqlOperators.column(id("k_n"), key),
            SqlOperators.column(id("v"), required)), List.of(SqlOperators.unique(List.of(id("v"))))));
        insert("t", List.of("k_n", "v"), 1L, "a");

        assertThrows(SqlDuplicateKeyValueException.class, () -> insert("t", List.of("k_n", "v"), 1L, "b"));
        // A unique constraint violation maps to the same exception as a key violation.
        assertThrows(SqlDuplicateKeyValueException.class, () -> insert("t", List.of("k_n", "v"), 2L, "a"));
        SqlExecutionException notNull = assertThrows(SqlExecutionException.class,
            () -> insert("t", List.of("k_n"), 3L));
        // The exact class is checked, so a NOT NULL failure must not be mapped to a subclass.
        assertEquals(SqlExecutionException.class, notNull.getClass());
        assertTrue(notNull.getMessage().contains("NOT NULL constraint failed"), notNull.getMessage());

        // Two billion bytes is above SQLite's default limit on string and blob length, so the
        // function fails while computing.
        assertThrows(SqlComputingException.class, () -> rows(select(new Dual(),
            as("v", new SqlFunctionSqlExpression("zeroblob", List.of(number(2_000_000_000L)))))));

        try (ISqlConnection other = dataSource.getConnection())
        {
            // The open write transaction holds the database write lock, so the other connection's
            // delete cannot get it and, with the 50 ms busy timeout, fails quickly.
            connection.beginTransaction();
            insert("t", List.of("k_n", "v"), 4L, "d");
            TableReference table = SqlOperators.table("t");
            assertThrows(SqlLockingException.class, () -> other.execute(new DeleteOperator(table, null, null)));
            // Rolling back releases the lock before both connections are closed.
            connection.rollback();
        }
    }

    /**
     * Reads every v value of t through the given connection, in the order SQLite returns them.
     */
    private static List<String> valuesSeenBy(ISqlConnection other)
    {
        TableReference table = SqlOperators.table("t");
        List<String> values = new ArrayList<>();
        try (ISqlRowSet rowSet = other.executeQuery(select(table, as("v", col(table, "v")))))
        {
            while (rowSet.next())
            {
                values.add(rowSet.getString(id("v")));
            }
        }
        return values;
    }
}
