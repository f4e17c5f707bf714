// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com._1c.dmf.sql.ISqlRow;
import com._1c.dmf.sql.ISqlRowSet;
import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sql.SqlType;
import com._1c.dmf.sql.expressions.ConstantSqlExpression;
import com._1c.dmf.sql.expressions.RawSqlExpression;
import com._1c.dmf.sql.operators.ColumnDefinition;
import com._1c.dmf.sql.operators.Dual;
import com._1c.dmf.sql.operators.SqlOperators;
import com._1c.dmf.sql.types.UnknownSqlType;
import com._1c.dmf.sqlframework.ISqlConnection;
import com.e1c.annotations.Nullable;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java8.util.function.BiFunction;

// Builds column definitions from what a database reports about its columns.
public final class IntrospectionUtils
{
    private static final String VALUE = "value";

    private IntrospectionUtils()
    {
    }

    // A nullable column of a type not recognised, its default kept as the reported SQL.
    public static ColumnDefinition unknownTypeColumn(String typeName, @Nullable String defaultValue)
    {
        return new ColumnDefinition(new UnknownSqlType(typeName), true, false, false,
            defaultValue == null ? null : new RawSqlExpression(defaultValue), null, null);
    }

    // Computes the reported default SQL with SELECT <default> AS value and returns the value as a constant.
    @Nullable
    public static SqlExpression getValueFromDefinition(SqlType type, String typeName, @Nullable String defaultValue,
        ISqlConnection connection, BiFunction<ISqlRow, SqlIdentifier, Object> reader)
    {
        if (defaultValue == null)
        {
            return null;
        }
        try (ISqlRowSet rowSet = connection.executeQuery(SqlOperators.select(
            ImmutableList.of(SqlOperators.assign(VALUE, new RawSqlExpression(defaultValue))), new Dual(), null)))
        {
            Preconditions.checkState(rowSet.next(), "The default %s of a %s column gave no value", defaultValue,
                typeName);
            return new ConstantSqlExpression(reader.apply(rowSet, SqlIdentifier.name(VALUE)), type);
        }
    }
}
