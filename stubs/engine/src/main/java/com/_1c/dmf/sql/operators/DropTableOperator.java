// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlIdentifier;

public class DropTableOperator
    extends SqlOperator
{
    private final SqlIdentifier tableName;
    private final boolean dropIfExist;

    public DropTableOperator(SqlIdentifier tableName, boolean dropIfExist)
    {
        this.tableName = tableName;
        this.dropIfExist = dropIfExist;
    }

    public SqlIdentifier getTableName()
    {
        return tableName;
    }

    public boolean isDropIfExist()
    {
        return dropIfExist;
    }
}
