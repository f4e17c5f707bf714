// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sql.SqlType;
import com.e1c.annotations.Nullable;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

public final class SqlOperators
{
    private SqlOperators()
    {
    }

    public static TableReference table(String name)
    {
        return new TableReference(null, SqlIdentifier.name(name), new SqlAlias());
    }

    public static SelectOperator select(List<ColumnAssignment> columns, TableSource from,
        @Nullable SqlExpression where)
    {
        return new SelectOperator(false, ImmutableList.of(), columns, null, from, where, ImmutableList.of(), null,
            ImmutableList.of(), null, null);
    }

    public static List<ColumnAssignment> columns(ColumnAssignment[] columns)
    {
        return ImmutableList.copyOf(columns);
    }

    public static TableSource from(TableSource tableSource)
    {
        return tableSource;
    }

    public static SqlExpression where(SqlExpression condition)
    {
        return condition;
    }

    public static ColumnAssignment assign(String columnName, SqlExpression expression)
    {
        return new ColumnAssignment(SqlIdentifier.name(columnName), expression);
    }

    public static Column column(SqlIdentifier name, ColumnDefinition definition)
    {
        return new Column(name, definition);
    }

    // A nullable column that is not a key, not an identity, not computed and has no collation.
    public static ColumnDefinition define(SqlType type, @Nullable SqlExpression defaultExpression)
    {
        return new ColumnDefinition(type, true, false, false, defaultExpression, null, null);
    }

    public static CreateTableOperator.PrimaryKeyConstraint primaryKey(List<SqlIdentifier> columns)
    {
        return new CreateTableOperator.PrimaryKeyConstraint(null, columns);
    }

    public static CreateTableOperator.UniqueConstraint unique(List<SqlIdentifier> columns)
    {
        return new CreateTableOperator.UniqueConstraint(null, columns);
    }

    public static CreateTableOperator createTable(String tableName, List<Column> columns,
        Collection<CreateTableOperator.TableConstraint> constraints)
    {
        return new CreateTableOperator(new Table(SqlIdentifier.name(tableName), false), columns, constraints,
            false);
    }

    public static CreateIndexOperator createIndex(SqlIdentifier indexName, SqlIdentifier tableName, boolean unique,
        boolean clustered, List<SqlIdentifier> columns)
    {
        return new CreateIndexOperator(indexName, tableName, unique, clustered, columns, false, false);
    }
}
