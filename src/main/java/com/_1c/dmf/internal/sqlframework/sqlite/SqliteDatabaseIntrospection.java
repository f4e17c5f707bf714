package com._1c.dmf.internal.sqlframework.sqlite;

import com._1c.dmf.common.Pair;
import com._1c.dmf.sql.ISqlRow;
import com._1c.dmf.sql.ISqlRowSet;
import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sql.SqlType;
import com._1c.dmf.sql.expressions.SqlExpressions;
import com._1c.dmf.sql.operators.Column;
import com._1c.dmf.sql.operators.ColumnAssignment;
import com._1c.dmf.sql.operators.ColumnDefinition;
import com._1c.dmf.sql.operators.CreateIndexOperator;
import com._1c.dmf.sql.operators.CreateTableOperator;
import com._1c.dmf.sql.operators.SqlOperators;
import com._1c.dmf.sql.operators.TableReference;
import com._1c.dmf.sql.types.sqlite.SqliteTypes;
import com._1c.dmf.sqlframework.IDatabaseIntrospection;
import com._1c.dmf.sqlframework.ISqlConnection;
import com._1c.dmf.sqlframework.SqlFrameworkException;
import com._1c.dmf.sqlframework.engine.IntrospectionUtils;
import com.e1c.annotations.Nullable;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;

import java8.util.function.BiFunction;
import java8.util.function.Supplier;
import java8.util.stream.StreamSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SqliteDatabaseIntrospection
    implements IDatabaseIntrospection
{
    private static final Logger LOGGER = LoggerFactory.getLogger(SqliteDatabaseIntrospection.class);

    private static final int TABLE_INFO_COLUMN_ORDER_INDEX = 1;
    private static final int TABLE_INFO_COLUMN_NAME_INDEX = 2;
    private static final int TABLE_INFO_COLUMN_TYPE_INDEX = 3;
    private static final int TABLE_INFO_COLUMN_NOT_NULL_INDEX = 4;
    private static final int TABLE_INFO_COLUMN_DEFAULT_INDEX = 5;
    private static final int TABLE_INFO_PRIMARY_KEY_INDEX = 6;

    private static final int INDEX_LIST_INDEX_NAME_INDEX = 2;
    private static final int INDEX_LIST_INDEX_UNIQUE_INDEX = 3;
    private static final int INDEX_LIST_INDEX_TYPE_INDEX = 4;

    private static final int INDEX_INFO_COLUMN_ORDER_INDEX = 1;
    private static final int INDEX_INFO_COLUMN_NAME_INDEX = 3;

    private final Supplier<ISqlConnection> sqlConnectionSupplier;
    private final Supplier<Connection> jdbcConnectionSupplier;

    public SqliteDatabaseIntrospection(Supplier<ISqlConnection> sqlConnectionSupplier,
        Supplier<Connection> jdbcConnectionSupplier)
    {
        this.sqlConnectionSupplier = sqlConnectionSupplier;
        this.jdbcConnectionSupplier = jdbcConnectionSupplier;
    }

    @Override
    public Set<CreateTableOperator> getTables()
    {
        ImmutableSet.Builder<CreateTableOperator> result = ImmutableSet.builder();

        try (ISqlConnection sqlConnection = sqlConnectionSupplier.get();
             Connection connection = jdbcConnectionSupplier.get())
        {
            // UNIQUE-constraint indexes for all tables are fetched once, before the loop, and then
            // looked up by table name inside it.
            Multimap<String, IndexListInfo> uniqueConstraints = getIndexList(connection, "u");
            for (String tableName : selectFromMaster("table"))
            {
                // Keyed by cid, so the columns come out in declaration order.
                SortedMap<Integer, Column> columns =
                    Maps.newTreeMap();
                // Keyed by the pk value, which is the column's 1-based position within the primary
                // key, and paired with the column name and its cid.
                SortedMap<Integer, Pair<SqlIdentifier, Integer>> primaryKeyColumns =
                    Maps.newTreeMap();
                try (Statement statement = connection.createStatement();
                         ResultSet columnsResultSet = statement.executeQuery(
                             "PRAGMA table_info('" + tableName.replace("'", "''") + "')"))
                {
                    while (columnsResultSet.next())
                    {
                        SqlIdentifier columnName = SqlIdentifier.name(
                            columnsResultSet.getString(TABLE_INFO_COLUMN_NAME_INDEX));
                        int columnIndex = columnsResultSet.getInt(TABLE_INFO_COLUMN_ORDER_INDEX);
                        // notnull is 1 for NOT NULL columns, so only 0 makes the column nullable.
                        columns.put(columnIndex, SqlOperators.column(columnName,
                            createColumnDefinition(sqlConnection,
                                columnsResultSet.getString(TABLE_INFO_COLUMN_TYPE_INDEX),
                                columnsResultSet.getString(TABLE_INFO_COLUMN_DEFAULT_INDEX))
                                .withNullable(columnsResultSet.getInt(TABLE_INFO_COLUMN_NOT_NULL_INDEX) == 0)));

                        // 0 means the column is not in the primary key; a composite key numbers
                        // its columns 1, 2 and so on in key order.
                        int primaryKeyIndex = columnsResultSet.getInt(TABLE_INFO_PRIMARY_KEY_INDEX);
                        if (primaryKeyIndex > 0)
                        {
                            primaryKeyColumns.put(primaryKeyIndex, Pair.pair(columnName, columnIndex));
                        }
                    }
                }
                ImmutableSet.Builder<CreateTableOperator.TableConstraint> constraints =
                    ImmutableSet.builder();
                // A key over two or more columns becomes a table-level PRIMARY KEY constraint
                // ordered by key position; for example, a with pk 2 and b with pk 1 give (b, a).
                if (primaryKeyColumns.size() > 1)
                {
                    constraints.add(SqlOperators.primaryKey(ImmutableList.copyOf(
                        StreamSupport.stream(primaryKeyColumns.values())
                            .map(Pair::getFirst)
                            .iterator())));
                }
                else if (primaryKeyColumns.size() == 1)
                {
                    // A single-column key is marked on the column itself instead, so that column
                    // is rebuilt with withPrimaryKey(true) and stored again under the same cid.
                    int primaryKeyColumnIndex = Iterables.getOnlyElement(primaryKeyColumns.values()).getSecond();
                    Column primaryKeyColumn = columns.get(primaryKeyColumnIndex);
                    columns.put(primaryKeyColumnIndex, SqlOperators.column(primaryKeyColumn.getName(),
                        primaryKeyColumn.getDefinition().withPrimaryKey(true)));
                }
                // A table with no UNIQUE-constraint indexes gets an empty collection from the
                // multimap, so no constraint is added.
                constraints.addAll(StreamSupport.stream(uniqueConstraints.get(tableName))
                    .map(info -> SqlOperators.unique(info.columns))
                    .iterator());
                result.add(SqlOperators.createTable(tableName, ImmutableList.copyOf(columns.values()),
                    constraints.build()));
            }
        }
        catch (SQLException e)
        {
            throw new SqlFrameworkException(IMessagesList.Messages.pragma_execution_error(), e);
        }

        return result.build();
    }

    @Override
    public boolean tableExists(SqlIdentifier tableName)
    {
        Preconditions.checkNotNull(tableName, "tableName must not be null");

        // Looks for sqlite_master rows of type table with exactly this name. The selected alias is
        // never read; only whether a row exists matters.
        TableReference masterRef = SqlOperators.table("sqlite_master");
        try (ISqlConnection sqlConnection = sqlConnectionSupplier.get();
            ISqlRowSet rowSet = sqlConnection.executeQuery(SqlOperators.select(
                SqlOperators.columns(new ColumnAssignment[] {SqlOperators.assign("\"unused\"",
                    SqlExpressions.column(masterRef, "name"))}),
                SqlOperators.from(masterRef),
                SqlOperators.where(SqlExpressions.and(
                    SqlExpressions.eq(
                        SqlExpressions.column(masterRef, "type"),
                        SqlExpressions.constant("table")),
                    SqlExpressions.eq(
                        SqlExpressions.column(masterRef, "name"),
                        SqlExpressions.constant(tableName.getName())))))))
        {
            // True as soon as one row matches, and false when none does.
            return rowSet.next();
        }
    }

    /**
     * Returns the names of all sqlite_master entries of the given type in query order. It calls
     * the connection supplier itself, so callers that already hold a connection ask the supplier a
     * second time.
     */
    private Set<String> selectFromMaster(String objectType)
    {
        ImmutableSet.Builder<String> result = ImmutableSet.builder();

        TableReference masterRef = SqlOperators.table("sqlite_master");
        try (ISqlConnection sqlConnection = sqlConnectionSupplier.get();
             ISqlRowSet rowSet = sqlConnection.executeQuery(SqlOperators.select(
                 SqlOperators.columns(new ColumnAssignment[] {SqlOperators.assign("name",
                     SqlExpressions.column(masterRef, "name"))}),
                 SqlOperators.from(masterRef),
                 SqlOperators.where(SqlExpressions.eq(
                     SqlExpressions.column(masterRef, "type"),
                     SqlExpressions.constant(objectType))))))
        {
            while (rowSet.next())
            {
                result.add(rowSet.getString(SqlIdentifier.name("name")));
            }
        }

        return result.build();
    }

    /**
     * Maps the declared type, compared in lower case, to one of four SQLite types and to the row
     * getter used to read its default value; for example, INTEGER becomes integer() read with
     * getLong. Any other declared type, such as VARCHAR(10), is handed whole to
     * IntrospectionUtils.unknownTypeColumn together with the raw default text.
     */
    private ColumnDefinition createColumnDefinition(ISqlConnection sqlConnection, String typeName,
        @Nullable String defaultValue)
    {
        SqlType type;
        BiFunction<ISqlRow, SqlIdentifier, Object> defaultValueReader;
        switch (typeName.toLowerCase())
        {
            case "text":
                type = SqliteTypes.text();
                defaultValueReader = ISqlRow::getString;
                break;
            case "integer":
                type = SqliteTypes.integer();
                defaultValueReader = ISqlRow::getLong;
                break;
            case "real":
                type = SqliteTypes.real();
                defaultValueReader = ISqlRow::getBigDecimal;
                break;
            case "blob":
                type = SqliteTypes.blob();
                defaultValueReader = ISqlRow::getBytes;
                break;
            default:
                return IntrospectionUtils.unknownTypeColumn(typeName, defaultValue);
        }

        return SqlOperators.define(type,
            IntrospectionUtils.getValueFromDefinition(type, typeName, defaultValue, sqlConnection,
                defaultValueReader));
    }

    @Override
    public Set<CreateIndexOperator> getIndexes()
    {
        ImmutableSet.Builder<CreateIndexOperator> result = ImmutableSet.builder();

        try (Connection connection = jdbcConnectionSupplier.get())
        {
            // Only origin c indexes are taken here; indexes that back UNIQUE constraints appear in
            // getTables instead.
            for (Map.Entry<String, IndexListInfo> index : getIndexList(connection, "c").entries())
            {
                result.add(SqlOperators.createIndex(index.getValue().name, SqlIdentifier.name(index.getKey()),
                    index.getValue().isUnique, false, index.getValue().columns));
            }
        }
        catch (SQLException e)
        {
            throw new SqlFrameworkException(IMessagesList.Messages.pragma_execution_error(), e);
        }

        return result.build();
    }

    @Override
    public Set<String> getViewNames()
    {
        return selectFromMaster("view");
    }

    /**
     * Builds a multimap from each table name to those of its indexes whose origin equals
     * indexType, with each index's columns ordered by their rank. It runs one index_list per table
     * and one index_info per matching index. Through selectFromMaster it also needs an
     * ISqlConnection from the supplier, in addition to the JDBC connection passed in.
     */
    private Multimap<String, IndexListInfo> getIndexList(Connection connection, String indexType)
        throws SQLException
    {
        ImmutableMultimap.Builder<String, IndexListInfo> result = ImmutableMultimap.builder();
        for (String tableName : selectFromMaster("table"))
        {
            try (Statement indexStatement = connection.createStatement();
                 ResultSet indexesResultSet = indexStatement.executeQuery(
                     "PRAGMA index_list('" + tableName.replace("'", "''") + "')"))
            {
                while (indexesResultSet.next())
                {
                    // Rows of other origins are skipped before any index_info query is run for
                    // them.
                    if (!Objects.equals(indexType, indexesResultSet.getString(INDEX_LIST_INDEX_TYPE_INDEX)))
                    {
                        continue;
                    }
                    String indexName = indexesResultSet.getString(INDEX_LIST_INDEX_NAME_INDEX);
                    // The unique column is 1 for unique indexes and 0 otherwise.
                    boolean unique = indexesResultSet.getInt(INDEX_LIST_INDEX_UNIQUE_INDEX) == 1;
                    // Keyed by seqno, so the column list follows the order of columns in the
                    // index.
                    SortedMap<Integer, SqlIdentifier> columns = Maps.newTreeMap();
                    try (Statement columnStatement = connection.createStatement();
                         ResultSet colResultSet = columnStatement.executeQuery(
                             "PRAGMA index_info('" + indexName.replace("'", "''") + "')"))
                    {
                        while (colResultSet.next())
                        {
                            columns.put(colResultSet.getInt(INDEX_INFO_COLUMN_ORDER_INDEX),
                                SqlIdentifier.name(colResultSet.getString(INDEX_INFO_COLUMN_NAME_INDEX)));
                        }
                    }
                    result.put(tableName, new IndexListInfo(
                        SqlIdentifier.name(indexName), unique, columns.values()));
                }
            }
        }
        return result.build();
    }

    private static class IndexListInfo
    {
        private final SqlIdentifier name;
        private final boolean isUnique;
        private final ImmutableList<SqlIdentifier> columns;

        private IndexListInfo(SqlIdentifier name, boolean isUnique, Collection<SqlIdentifier> columns)
        {
            this.name = name;
            this.isUnique = isUnique;
            this.columns = ImmutableList.copyOf(columns);
        }
    }
}
