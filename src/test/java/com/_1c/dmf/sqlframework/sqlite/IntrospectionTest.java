/*
 * Builds tables with column defaults, a unique constraint and a composite primary key, plus two
 * indexes and a view, through the operator API. It also adds one table with plain SQL over a
 * second JDBC connection to the same file. It then checks that introspection reads back every
 * table, column type, nullability flag, default, constraint and index, the view name, and which
 * names exist as tables.
 */
package com._1c.dmf.sqlframework.sqlite;

import com._1c.dmf.sql.expressions.ConstantSqlExpression;
import com._1c.dmf.sql.expressions.RawSqlExpression;
import com._1c.dmf.sql.expressions.SqlExpressions;
import com._1c.dmf.sql.operators.Column;
import com._1c.dmf.sql.operators.ColumnDefinition;
import com._1c.dmf.sql.operators.CreateIndexOperator;
import com._1c.dmf.sql.operators.CreateTableOperator;
import com._1c.dmf.sql.operators.CreateViewOperator;
import com._1c.dmf.sql.operators.SqlOperators;
import com._1c.dmf.sql.operators.TableReference;
import com._1c.dmf.sql.types.UnknownSqlType;
import com._1c.dmf.sql.types.sqlite.SqliteTypes;
import com._1c.dmf.sqlframework.IDatabaseIntrospection;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IntrospectionTest
    extends SqliteTestSupport
{
    @Test
    void reportsTablesIndexesAndViews() throws Exception
    {
        // The item table has a primary key id, a non-null name defaulting to text with a quote, a
        // real price defaulting to 1.5, an integer n defaulting to 7, a blob defaulting to two
        // bytes, and a unique constraint on (name, n).
        connection.execute(SqlOperators.createTable("item", List.of(
            SqlOperators.column(id("id"), SqlOperators.define(SqliteTypes.integer(), null).withPrimaryKey(true)),
            SqlOperators.column(id("name"),
                SqlOperators.define(SqliteTypes.text(), SqlExpressions.constant("it's")).withNullable(false)),
            SqlOperators.column(id("price"), SqlOperators.define(SqliteTypes.real(),
                new ConstantSqlExpression(new BigDecimal("1.5"), SqliteTypes.real()))),
            SqlOperators.column(id("n"), SqlOperators.define(SqliteTypes.integer(), number(7))),
            SqlOperators.column(id("data"), SqlOperators.define(SqliteTypes.blob(),
                new ConstantSqlExpression(new byte[] {10, -1}, SqliteTypes.blob())))),
            List.of(SqlOperators.unique(List.of(id("name"), id("n"))))));
        // The composite key lists b before a, against the column order, so the check below shows
        // that introspection keeps the declared order.
        connection.execute(SqlOperators.createTable("pair", List.of(column("a", SqliteTypes.integer()),
            column("b", SqliteTypes.text())), List.of(SqlOperators.primaryKey(List.of(id("b"), id("a"))))));
        connection.execute(SqlOperators.createIndex(id("item_n"), id("item"), false, false,
            List.of(id("n"), id("name"))));
        connection.execute(SqlOperators.createIndex(id("pair_ab"), id("pair"), true, false,
            List.of(id("a"), id("b"))));
        TableReference item = SqlOperators.table("item");
        connection.execute(new CreateViewOperator(id("cheap"), List.of(), select(item, as("n", col(item, "n")))));
        // The legacy table is declared by plain SQL with VARCHAR(10), which introspection returns
        // as an UnknownSqlType carrying that text, with a raw SQL default.
        try (Connection jdbc = DriverManager.getConnection("jdbc:sqlite:" + folder.resolve("test.db")))
        {
            jdbc.createStatement().execute("CREATE TABLE legacy (code VARCHAR(10) DEFAULT 'x')");
        }

        IDatabaseIntrospection introspection = dataSource.getIntrospection();
        // Tables are keyed by name, so the checks below do not depend on the order in which
        // introspection returns them.
        Map<String, CreateTableOperator> tables = new TreeMap<>();
        for (CreateTableOperator table : introspection.getTables())
        {
            tables.put(table.getTableName().getName(), table);
        }
        // The view cheap is not among the tables.
        assertEquals(Set.of("item", "pair", "legacy"), tables.keySet());

        List<Column> columns = tables.get("item").getColumns();
        assertEquals("id name price n data", names(columns));
        ColumnDefinition key = columns.get(0).getDefinition();
        assertTrue(key.isPrimaryKey());
        assertEquals(SqliteTypes.integer().getClass(), key.getSqlType().getClass());
        assertNull(key.getDefaultExpression());
        assertFalse(columns.get(1).getDefinition().isNullable());
        assertTrue(columns.get(2).getDefinition().isNullable());
        // Defaults come back as typed constants: the text with its quote restored, BigDecimal 1.5,
        // Long 7, and the original byte array.
        assertEquals("it's", defaultOf(columns.get(1)));
        assertEquals(new BigDecimal("1.5"), defaultOf(columns.get(2)));
        assertEquals(7L, defaultOf(columns.get(3)));
        assertArrayEquals(new byte[] {10, -1}, (byte[])defaultOf(columns.get(4)));
        assertEquals(SqliteTypes.blob().getClass(), columns.get(4).getDefinition().getSqlType().getClass());
        CreateTableOperator.TableConstraint unique = tables.get("item").getConstraints().iterator().next();
        assertTrue(unique instanceof CreateTableOperator.UniqueConstraint);
        assertEquals(List.of(id("name"), id("n")), ((CreateTableOperator.UniqueConstraint)unique).getColumns());

        CreateTableOperator pair = tables.get("pair");
        // A table-level key leaves each column's primary-key flag false and appears instead as a
        // PrimaryKeyConstraint over (b, a).
        assertFalse(pair.getColumns().get(0).getDefinition().isPrimaryKey());
        CreateTableOperator.TableConstraint primaryKey = pair.getConstraints().iterator().next();
        assertTrue(primaryKey instanceof CreateTableOperator.PrimaryKeyConstraint);
        assertEquals(List.of(id("b"), id("a")), ((CreateTableOperator.PrimaryKeyConstraint)primaryKey).getColumns());

        ColumnDefinition legacy = tables.get("legacy").getColumns().get(0).getDefinition();
        assertEquals("VARCHAR(10)", ((UnknownSqlType)legacy.getSqlType()).getName());
        assertEquals("'x'", ((RawSqlExpression)legacy.getDefaultExpression()).getSql());

        List<String> indexes = new ArrayList<>();
        for (CreateIndexOperator index : introspection.getIndexes())
        {
            indexes.add(index.getTableName().getName() + "." + index.getIndexName().getName() + " "
                + index.isUnique() + " " + index.getColumnNames());
        }
        // Each entry has the form "table.index unique [columns]", and sorting removes any
        // dependence on the order introspection returns them in.
        indexes.sort(null);
        assertEquals(List.of("item.item_n false [n, name]", "pair.pair_ab true [a, b]"), indexes);

        assertEquals(Set.of("cheap"), introspection.getViewNames());
        assertTrue(introspection.tableExists(id("pair")));
        // tableExists is false for a view.
        assertFalse(introspection.tableExists(id("cheap")));
    }

    private static String names(List<Column> columns)
    {
        List<String> names = new ArrayList<>();
        for (Column column : columns)
        {
            names.add(column.getName().getName());
        }
        return String.join(" ", names);
    }

    private static Object defaultOf(Column column)
    {
        // The cast requires a constant default; the raw default of legacy would fail here, which
        // is why it is checked separately.
        return ((ConstantSqlExpression)column.getDefinition().getDefaultExpression()).getValue();
    }
}
