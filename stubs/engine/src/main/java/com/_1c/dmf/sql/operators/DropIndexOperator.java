// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlIdentifier;

public class DropIndexOperator
    extends SqlOperator
{
    private final SqlIdentifier indexName;
    private final boolean dropIfExist;

    public DropIndexOperator(SqlIdentifier indexName, boolean dropIfExist)
    {
        this.indexName = indexName;
        this.dropIfExist = dropIfExist;
    }

    public SqlIdentifier getIndexName()
    {
        return indexName;
    }

    public boolean isDropIfExist()
    {
        return dropIfExist;
    }
}
