// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlIdentifier;
import com.e1c.annotations.Nullable;

public class TableReference
    extends TableSource
{
    @Nullable
    private final SqlIdentifier schemaName;
    private final SqlIdentifier tableName;
    private final SqlAlias alias;

    public TableReference(@Nullable SqlIdentifier schemaName, SqlIdentifier tableName, SqlAlias alias)
    {
        this.schemaName = schemaName;
        this.tableName = tableName;
        this.alias = alias;
    }

    @Nullable
    public SqlIdentifier getSchemaName()
    {
        return schemaName;
    }

    public SqlIdentifier getTableName()
    {
        return tableName;
    }

    public SqlAlias getAlias()
    {
        return alias;
    }
}
