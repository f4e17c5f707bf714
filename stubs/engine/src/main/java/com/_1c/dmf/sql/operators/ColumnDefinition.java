// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sql.SqlType;
import com.e1c.annotations.Nullable;

public class ColumnDefinition
{
    private final SqlType sqlType;
    private final boolean nullable;
    private final boolean primaryKey;
    private final boolean identityColumn;
    @Nullable
    private final SqlExpression defaultExpression;
    @Nullable
    private final SqlExpression computedExpression;
    @Nullable
    private final SqlIdentifier collationName;

    public ColumnDefinition(SqlType sqlType, boolean nullable, boolean primaryKey, boolean identityColumn,
        @Nullable SqlExpression defaultExpression, @Nullable SqlExpression computedExpression,
        @Nullable SqlIdentifier collationName)
    {
        this.sqlType = sqlType;
        this.nullable = nullable;
        this.primaryKey = primaryKey;
        this.identityColumn = identityColumn;
        this.defaultExpression = defaultExpression;
        this.computedExpression = computedExpression;
        this.collationName = collationName;
    }

    public SqlType getSqlType()
    {
        return sqlType;
    }

    public boolean isNullable()
    {
        return nullable;
    }

    public boolean isPrimaryKey()
    {
        return primaryKey;
    }

    public boolean isIdentityColumn()
    {
        return identityColumn;
    }

    @Nullable
    public SqlExpression getDefaultExpression()
    {
        return defaultExpression;
    }

    @Nullable
    public SqlExpression getComputedExpression()
    {
        return computedExpression;
    }

    @Nullable
    public SqlIdentifier getCollationName()
    {
        return collationName;
    }

    public ColumnDefinition withNullable(boolean nullable)
    {
        return new ColumnDefinition(sqlType, nullable, primaryKey, identityColumn, defaultExpression,
            computedExpression, collationName);
    }

    public ColumnDefinition withPrimaryKey(boolean primaryKey)
    {
        return new ColumnDefinition(sqlType, nullable, primaryKey, identityColumn, defaultExpression,
            computedExpression, collationName);
    }
}
