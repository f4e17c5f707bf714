// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlIdentifier;

public class Table
{
    private final SqlIdentifier tableName;
    private final boolean temporary;

    public Table(SqlIdentifier tableName, boolean temporary)
    {
        this.tableName = tableName;
        this.temporary = temporary;
    }

    public SqlIdentifier getTableName()
    {
        return tableName;
    }

    public boolean isTemporary()
    {
        return temporary;
    }
}
