// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlIdentifier;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class CreateViewOperator
    extends SqlOperator
{
    private final SqlIdentifier name;
    private final List<SqlIdentifier> columns;
    private final SqlQuery sqlQuery;

    public CreateViewOperator(SqlIdentifier name, List<SqlIdentifier> columns, SqlQuery sqlQuery)
    {
        this.name = name;
        this.columns = ImmutableList.copyOf(columns);
        this.sqlQuery = sqlQuery;
    }

    public SqlIdentifier getName()
    {
        return name;
    }

    public List<SqlIdentifier> getColumns()
    {
        return columns;
    }

    public SqlQuery getSqlQuery()
    {
        return sqlQuery;
    }
}
