/*
 * Shared base for the SQLite tests: before each test it opens a data source on a new database file
 * in a JUnit temporary folder and one connection, which is closed after the test. Subclasses use
 * the connection field directly, and the builders wrap SqlOperators and SqlExpressions calls so
 * tests stay short. createTable, insert and rows run through that same connection, so they see its
 * open transaction. rows turns any query result into one string per row, so assertions compare
 * plain lists.
 */
package com._1c.dmf.sqlframework.sqlite;

import com._1c.dmf.sql.ISqlRowSet;
import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sql.SqlType;
import com._1c.dmf.sql.expressions.ConstantSqlExpression;
import com._1c.dmf.sql.expressions.ParamSqlExpression;
import com._1c.dmf.sql.expressions.SqlExpressions;
import com._1c.dmf.sql.operators.Column;
import com._1c.dmf.sql.operators.ColumnAssignment;
import com._1c.dmf.sql.operators.CombinationQuery;
import com._1c.dmf.sql.operators.InsertOperator;
import com._1c.dmf.sql.operators.OrderItem;
import com._1c.dmf.sql.operators.SelectOperator;
import com._1c.dmf.sql.operators.SqlOperators;
import com._1c.dmf.sql.operators.SqlQuery;
import com._1c.dmf.sql.operators.TableReference;
import com._1c.dmf.sql.operators.TableSource;
import com._1c.dmf.sql.types.sqlite.SqliteTypes;
import com._1c.dmf.sqlframework.ISqlConnection;
import com._1c.dmf.sqlframework.ISqlDataSource;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;
import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteDataSource;

import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * A data source on a new SQLite file for each test, one open connection, and short builders for
 * the model objects the tests share.
 */
abstract class SqliteTestSupport
{
    /**
     * JUnit fills this with a new temporary directory for each test, so every test has its own
     * database file.
     */
    @TempDir
    Path folder;
    ISqlDataSource dataSource;
    ISqlConnection connection;

    @BeforeEach
    void openDataSource()
    {
        SQLiteConfig config = new SQLiteConfig();
        // A writer blocked by another connection gives up at once instead of after seconds.
        config.setBusyTimeout(50);
        SQLiteDataSource jdbc = new SQLiteDataSource(config);
        // The database file test.db is created on first use inside the test's folder.
        jdbc.setUrl("jdbc:sqlite:" + folder.resolve("test.db"));
        // The framework's SQLite data source wraps the JDBC one; tests that need a second
        // connection ask it for one.
        dataSource = SqliteDataSourceFactory.create(jdbc);
        connection = dataSource.getConnection();
    }

    @AfterEach
    void closeConnection()
    {
        // Only this connection is closed; extra connections are closed by the tests that open
        // them.
        connection.close();
    }

    static SqlIdentifier id(String name)
    {
        return SqlIdentifier.name(name);
    }

    static Column column(String name, SqlType type)
    {
        return SqlOperators.column(id(name), SqlOperators.define(type, null));
    }

    /**
     * Builds an integer constant, used for defaults and function arguments.
     */
    static ConstantSqlExpression number(long value)
    {
        return new ConstantSqlExpression(value, SqliteTypes.integer());
    }

    static ColumnAssignment as(String name, SqlExpression expression)
    {
        return SqlOperators.assign(name, expression);
    }

    static SqlExpression col(TableReference table, String name)
    {
        return SqlExpressions.column(table, name);
    }

    static SelectOperator select(TableSource from, SqlExpression where, ColumnAssignment... columns)
    {
        return SqlOperators.select(List.of(columns), from, where);
    }

    static SelectOperator select(TableSource from, ColumnAssignment... columns)
    {
        return select(from, null, columns);
    }

    static SelectOperator select(boolean distinct, TableSource from, List<SqlExpression> groupBy,
        SqlExpression having, List<OrderItem> orderBy, Integer limit, Integer skip, ColumnAssignment... columns)
    {
        // Only the arguments that this builder's parameters name are passed through; the rest are
        // fixed to empty lists or null.
        return new SelectOperator(distinct, List.of(), List.of(columns), null, from, null, groupBy, having, orderBy,
            limit, skip);
    }

    /**
     * Creates a table of nullable columns, all TEXT unless the name ends with "_n" (INTEGER).
     */
    void createTable(String name, String... columns)
    {
        List<Column> definitions = new ArrayList<>();
        for (String column : columns)
        {
            // For example createTable("t", "v", "k_n") gives v TEXT and k_n INTEGER.
            definitions.add(column(column, column.endsWith("_n") ? SqliteTypes.integer() : SqliteTypes.text()));
        }
        connection.execute(SqlOperators.createTable(name, definitions, List.of()));
    }

    /**
     * Inserts one row of values, bound as parameters, into the given columns.
     */
    void insert(String table, List<String> columns, Object... values)
    {
        List<SqlIdentifier> names = new ArrayList<>();
        for (String column : columns)
        {
            names.add(id(column));
        }
        // One parameter placeholder per value, all the same shared instance; execute receives the
        // values to bind.
        List<SqlExpression> params = Collections.nCopies(values.length, new ParamSqlExpression());
        connection.execute(new InsertOperator(id(table), names, params, null), values);
    }

    /**
     * Runs the query and gives each row as its column texts joined by '|', in the select list's
     * order (the first query's list for a combination).
     */
    List<String> rows(SqlQuery query, Object... params)
    {
        // For a combination the leftmost query's select list names the result columns, so the loop
        // follows getQuery1 down; for (A union B) union C it stops at A.
        SqlQuery first = query;
        while (first instanceof CombinationQuery)
        {
            first = ((CombinationQuery)first).getQuery1();
        }
        List<String> result = new ArrayList<>();
        // try-with-resources closes the row set even if an assertion or read fails.
        try (ISqlRowSet rowSet = connection.executeQuery(query, params))
        {
            while (rowSet.next())
            {
                List<String> values = new ArrayList<>();
                // Assumes the leftmost query is a SelectOperator; any other kind throws
                // ClassCastException.
                for (ColumnAssignment column : ((SelectOperator)first).getSelectList())
                {
                    // A SQL NULL comes back as null, and String.join writes it as the text null.
                    values.add(rowSet.getString(column.getColumnName()));
                }
                result.add(String.join("|", values));
            }
        }
        return result;
    }

    static String messageOf(Class<? extends Throwable> type, Executable executable)
    {
        // Fails the test if no exception of the given type is thrown; otherwise returns its
        // message.
        return assertThrows(type, executable).getMessage();
    }
}
