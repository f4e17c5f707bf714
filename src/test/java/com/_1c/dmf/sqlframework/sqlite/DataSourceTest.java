/*
 * Checks that the shared test connection reports SQLite, answers a one-row select from Dual and
 * sees no tables in a fresh database. It then checks that a data source built with a callback
 * passes each connection it opens to that callback, in the order they were opened.
 */
package com._1c.dmf.sqlframework.sqlite;

import com._1c.dmf.common.DatabaseType;
import com._1c.dmf.sql.operators.Dual;
import com._1c.dmf.sqlframework.ISqlConnection;
import com._1c.dmf.sqlframework.ISqlDataSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.sqlite.SQLiteDataSource;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DataSourceTest
    extends SqliteTestSupport
{
    @Test
    void bothFormsGiveSqliteConnectionsAndTheEvicterReceivesEach()
    {
        assertEquals(DatabaseType.SQLITE, connection.getDatabaseType());
        assertEquals(List.of("1"), rows(select(new Dual(), as("v", number(1)))));
        // List.copyOf turns whatever collection introspection returns into a list, so it can be
        // compared with an empty list.
        assertEquals(List.of(), List.copyOf(dataSource.getIntrospection().getTables()));

        List<ISqlConnection> registered = new ArrayList<>();
        SQLiteDataSource jdbc = new SQLiteDataSource();
        jdbc.setUrl("jdbc:sqlite:" + folder.resolve("evicted.db"));
        // registered::add records every connection as it opens, so two openings must yield exactly
        // [first, second].
        ISqlDataSource evicted = SqliteDataSourceFactory.create(jdbc, registered::add);
        try (ISqlConnection first = evicted.getConnection(); ISqlConnection second = evicted.getConnection())
        {
            assertEquals(DatabaseType.SQLITE, first.getDatabaseType());
            assertEquals(List.of(first, second), registered);
        }
    }
}
