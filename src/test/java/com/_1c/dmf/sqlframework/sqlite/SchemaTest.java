package com._1c.dmf.sqlframework.sqlite;

import com._1c.dmf.common.evaluation.UnsupportedEvaluableException;
import com._1c.dmf.sql.DbObjectType;
import com._1c.dmf.sql.SqlType;
import com._1c.dmf.sql.expressions.RawSqlExpression;
import com._1c.dmf.sql.operators.AlterTableOperator;
import com._1c.dmf.sql.operators.Column;
import com._1c.dmf.sql.operators.ColumnDefinition;
import com._1c.dmf.sql.operators.CreateIndexOperator;
import com._1c.dmf.sql.operators.CreateTableOperator;
import com._1c.dmf.sql.operators.CreateTableOperator.TableConstraint;
import com._1c.dmf.sql.operators.CreateViewOperator;
import com._1c.dmf.sql.operators.DropIndexOperator;
import com._1c.dmf.sql.operators.DropTableOperator;
import com._1c.dmf.sql.operators.DropViewOperator;
import com._1c.dmf.sql.operators.RenameOperator;
import com._1c.dmf.sql.operators.SqlAlias;
import com._1c.dmf.sql.operators.SqlOperator;
import com._1c.dmf.sql.operators.SqlOperators;
import com._1c.dmf.sql.operators.SqlQuery;
import com._1c.dmf.sql.operators.Table;
import com._1c.dmf.sql.operators.TableReference;
import com._1c.dmf.sql.types.BinaryDataSqlType;
import com._1c.dmf.sql.types.IntegerSqlType;
import com._1c.dmf.sql.types.StringSqlType;
import com._1c.dmf.sql.types.sqlite.DateSqliteType;
import com._1c.dmf.sql.types.sqlite.DatetimeSqliteType;
import com._1c.dmf.sql.types.sqlite.SqliteTypes;
import com._1c.dmf.sql.types.sqlite.TimeSqliteType;
import com._1c.dmf.sqlframework.SqlExecutionException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import static com._1c.dmf.sql.types.sqlite.SqliteTypes.integer;
import static com._1c.dmf.sql.types.sqlite.SqliteTypes.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SchemaTest
    extends SqliteTestSupport
{
    @Test
    void createsColumnsOfEachType()
    {
        // Column names come from the list size before each add, so the ten types give columns c0
        // to c9 in the same order as the expected type list below.
        List<Column> columns = new ArrayList<>();
        for (SqlType type : List.of(text(), integer(), SqliteTypes.real(), SqliteTypes.blob(),
            new DateSqliteType(), new TimeSqliteType(), new DatetimeSqliteType(), new StringSqlType(),
            new IntegerSqlType(), new BinaryDataSqlType()))
        {
            columns.add(column("c" + columns.size(), type));
        }
        create("t", columns);
        // The three SQLite date and time types and the generic string type are all declared TEXT,
        // the generic integer type INTEGER and binary data BLOB.
        assertEquals(List.of("TEXT", "INTEGER", "REAL", "BLOB", "TEXT", "TEXT", "TEXT", "TEXT", "INTEGER", "BLOB"),
            query("pragma_table_info('t')", "type"));
    }

    @Test
    void columnOptionsAndTableConstraints()
    {
        // The ColumnDefinition arguments used here are type, nullable, primary key, identity,
        // default, computed expression and collation; the notnull and pk values checked below
        // follow from them, for example n is not nullable (notnull 1) and k is a key (pk 1).
        create("t", List.of(key("k", false),
            column("n", new ColumnDefinition(integer(), false, false, false, number(7), null, null)),
            column("c", new ColumnDefinition(text(), true, false, false, null, null, id("NOCASE")))),
            SqlOperators.unique(List.of(id("c"))));
        // notnull is quoted because it is an SQL keyword.
        assertEquals(List.of("k 0 1", "n 1 0", "c 0 0"),
            query("pragma_table_info('t')", "name||' '||\"notnull\"||' '||pk"));
        // The TEXT key and the unique constraint on c each get an index, reported by origin as pk
        // and u.
        assertEquals(List.of("u", "pk"), query("pragma_index_list('t')", "origin"));
        // Only k and c are given, so n must take its default.
        insert("t", List.of("k", "c"), "a", "abc");
        // n took its default; c = 'ABC' holds through the column's NOCASE collation.
        assertEquals(List.of("7 1"), query("t", "n||' '||(c = 'ABC')"));

        // The key lists b before a, the reverse of the column order.
        create("p", List.of(column("a", text()), column("b", text())),
            SqlOperators.primaryKey(List.of(id("b"), id("a"))));
        // pk gives each column's 1-based place in the key, so b is 1 and a is 2: the constraint's
        // column order is kept, not the table's.
        assertEquals(List.of("a 2", "b 1"), query("pragma_table_info('p')", "name||' '||pk"));
    }

    @Test
    void tempTablesAndIfNotExists()
    {
        // A temporary table is listed in sqlite_temp_master, not in sqlite_master.
        connection.execute(table("tmp", true, false));
        assertEquals(List.of("tmp"), query("sqlite_temp_master", "name"));

        createTable("t", "a");
        // With IF NOT EXISTS the existing table is left as it is, so it keeps its column a and
        // does not get b.
        connection.execute(table("t", false, true));
        assertEquals(List.of("a"), query("pragma_table_info('t')", "name"));
        assertThrows(SqlExecutionException.class, () -> connection.execute(table("t", false, false)));
    }

    @Test
    void identityColumnAndKeyIndex()
    {
        // Each table gets its own key index, and IF NOT EXISTS holds for the index too.
        for (int run = 0; run < 2; run++)
        {
            // The second pass of the loop only succeeds if IF NOT EXISTS also covers the extra key
            // index, not just the tables.
            connection.execute(new CreateTableOperator(new Table(id("t"), false),
                List.of(key("id", true), column("code", text())),
                List.of(SqlOperators.primaryKey(List.of(id("id"), id("code")))), true));
            // Here both columns are flagged as keys with no table constraint, unlike t, but the
            // outcome checked afterwards is the same.
            connection.execute(new CreateTableOperator(new Table(id("u"), false),
                List.of(key("id", true), key("code", false)), List.of(), true));
        }
        assertCodeKeyedById("t");
        assertCodeKeyedById("u");
    }

    @Test
    void createTableRejections()
    {
        // A non-null sixth argument makes the column computed.
        assertEquals("Computed column is not supported in SQLite", rejected(SqlOperators.createTable("t", List.of(
            column("c", new ColumnDefinition(integer(), true, false, false, null, number(1), null))),
            List.of())));
        assertEquals("Table definition should contain at most 1 identity column in SQLite",
            rejected(SqlOperators.createTable("t", List.of(key("i", true), key("j", true)), List.of())));
        // An empty anonymous subclass is a constraint kind the SQLite translation does not handle;
        // the expected message is built from the same object because it prints that object.
        TableConstraint check = new TableConstraint(null)
        {
        };
        assertEquals("Table constraint " + check + " is not supported",
            rejected(SqlOperators.createTable("t", List.of(key("k", false)), List.of(check))));
    }

    @Test
    void addsColumnsAndRenamesTablesOnly()
    {
        createTable("t", "a");
        AlterTableOperator.AddColumn b = new AlterTableOperator.AddColumn(id("b"),
            SqlOperators.define(text(), null));
        connection.execute(new AlterTableOperator(id("t"), List.of(b,
            new AlterTableOperator.AddColumn(id("c"), SqlOperators.define(integer(), null)))));
        assertEquals(List.of("a", "b", "c"), query("pragma_table_info('t')", "name"));

        // The empty anonymous action stands for any action other than AddColumn.
        AlterTableOperator.AlterTableAction drop = new AlterTableOperator.AlterTableAction()
        {
        };
        assertEquals("Alter table actions " + drop + " is not supported in SQLite",
            rejected(new AlterTableOperator(id("t"), List.of(b, drop))));

        // After the rename, u is the only object in sqlite_master.
        connection.execute(new RenameOperator(DbObjectType.TABLE, id("t"), id("u")));
        assertEquals(List.of("u"), query("sqlite_master", "name"));
        assertEquals("Rename of VIEW is not supported in SQLite",
            rejected(new RenameOperator(DbObjectType.VIEW, id("u"), id("v"))));
    }

    @Test
    void createsIndexes()
    {
        createTable("t", "a", "b");
        // Arguments after the name are unique, clustered, ifNotExists and dropExisting; every
        // index covers columns b, a of t.
        connection.execute(index("i", false, false, false, false));
        connection.execute(index("u", true, false, true, false));
        // Repeating u succeeds because of IF NOT EXISTS, while repeating i without it fails on the
        // next line.
        connection.execute(index("u", true, false, true, false));
        assertThrows(SqlExecutionException.class, () -> connection.execute(index("i", false, false, false, false)));
        // The index keeps the given column order, b before a.
        assertEquals(List.of("b", "a"), query("pragma_index_info('i')", "name"));
        assertEquals(List.of("u 1", "i 0"), query("pragma_index_list('t')", "name||' '||\"unique\""));
        assertEquals("Clustered index is not supported in SQLite", rejected(index("c", false, true, false, false)));
        assertEquals("Drop if existing is not supported in SQLite", rejected(index("c", false, false, false, true)));
    }

    @Test
    void createsViewsAndDropsWithAndWithoutIfExists()
    {
        createTable("t", "a", "b");
        // Index i is made only so that its drop can be checked below.
        connection.execute(index("i", false, false, false, false));
        TableReference t = SqlOperators.table("t");
        SqlQuery query = select(t, as("a", col(t, "a")));
        // A view without a column list takes its names from the select list (a); w renames the
        // single column to b.
        connection.execute(new CreateViewOperator(id("v"), List.of(), query));
        connection.execute(new CreateViewOperator(id("w"), List.of(id("b")), query));
        assertEquals(List.of("a"), query("pragma_table_info('v')", "name"));
        assertEquals(List.of("b"), query("pragma_table_info('w')", "name"));
        // Each function builds a drop whose argument is the IF EXISTS flag; the index is dropped
        // before the table because dropping a table in SQLite also removes its indexes, which
        // would make the index's first drop fail.
        List<Function<Boolean, SqlOperator>> drops = List.of(e -> new DropViewOperator(id("v"), e),
            e -> new DropIndexOperator(id("i"), e), e -> new DropTableOperator(id("t"), e));
        for (Function<Boolean, SqlOperator> drop : drops)
        {
            // The first drop must succeed, a second one without IF EXISTS must fail, and one with
            // IF EXISTS must succeed on the missing object.
            connection.execute(drop.apply(false));
            assertThrows(SqlExecutionException.class, () -> connection.execute(drop.apply(false)));
            connection.execute(drop.apply(true));
        }
    }

    /**
     * Checks that the identity column numbered the first row 1, that code alone rejects a
     * duplicate, and that the extra key index covers only code.
     */
    private void assertCodeKeyedById(String table)
    {
        insert(table, List.of("code"), "a");
        assertEquals(List.of("1|a"), query(table, "id||'|'||code"));
        assertThrows(SqlExecutionException.class, () -> insert(table, List.of("code"), "a"));
        assertEquals(List.of("code"),
            query("pragma_index_info('_DMF_SQL_AUTO_INDEX_FROM_PRIMARY_KEY_" + table + "')", "name"));
    }

    private void create(String name, List<Column> columns, TableConstraint... constraints)
    {
        connection.execute(SqlOperators.createTable(name, columns, List.of(constraints)));
    }

    /**
     * Fails the test unless execute throws UnsupportedEvaluableException.
     */
    private String rejected(SqlOperator operator)
    {
        return messageOf(UnsupportedEvaluableException.class, () -> connection.execute(operator));
    }

    private List<String> query(String from, String expression)
    {
        return rows(select(new TableReference(null, id(from), new SqlAlias()),
            as("v", new RawSqlExpression(expression))));
    }

    private static Column column(String name, ColumnDefinition definition)
    {
        return SqlOperators.column(id(name), definition);
    }

    /**
     * A nullable TEXT primary key column, with identity set as given.
     */
    private static Column key(String name, boolean identity)
    {
        return column(name, new ColumnDefinition(text(), true, true, identity, null, null, null));
    }

    /**
     * Always a single TEXT column b, so a second create with IF NOT EXISTS can be told apart from
     * an older table by its columns.
     */
    private static CreateTableOperator table(String name, boolean temporary, boolean ifNotExists)
    {
        return new CreateTableOperator(new Table(id(name), temporary), List.of(column("b", text())),
            List.of(), ifNotExists);
    }

    private static CreateIndexOperator index(String name, boolean unique, boolean clustered, boolean ifNotExists,
        boolean dropExisting)
    {
        return new CreateIndexOperator(id(name), id("t"), unique, clustered, List.of(id("b"), id("a")), ifNotExists,
            dropExisting);
    }
}
