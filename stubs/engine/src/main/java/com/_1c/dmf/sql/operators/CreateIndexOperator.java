// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlIdentifier;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class CreateIndexOperator
    extends SqlOperator
{
    private final SqlIdentifier indexName;
    private final SqlIdentifier tableName;
    private final boolean unique;
    private final boolean clustered;
    private final List<SqlIdentifier> columnNames;
    private final boolean createIfNotExist;
    private final boolean dropExisting;

    public CreateIndexOperator(SqlIdentifier indexName, SqlIdentifier tableName, boolean unique, boolean clustered,
        List<SqlIdentifier> columnNames, boolean createIfNotExist, boolean dropExisting)
    {
        this.indexName = indexName;
        this.tableName = tableName;
        this.unique = unique;
        this.clustered = clustered;
        this.columnNames = ImmutableList.copyOf(columnNames);
        this.createIfNotExist = createIfNotExist;
        this.dropExisting = dropExisting;
    }

    public SqlIdentifier getIndexName()
    {
        return indexName;
    }

    public SqlIdentifier getTableName()
    {
        return tableName;
    }

    public boolean isUnique()
    {
        return unique;
    }

    public boolean isClustered()
    {
        return clustered;
    }

    public List<SqlIdentifier> getColumnNames()
    {
        return columnNames;
    }

    public boolean isCreateIfNotExist()
    {
        return createIfNotExist;
    }

    public boolean isDropExisting()
    {
        return dropExisting;
    }
}
