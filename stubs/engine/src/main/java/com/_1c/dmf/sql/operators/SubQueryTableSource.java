// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

public class SubQueryTableSource
    extends TableSource
{
    private final SqlQuery query;
    private final SqlAlias alias;

    public SubQueryTableSource(SqlQuery query, SqlAlias alias)
    {
        this.query = query;
        this.alias = alias;
    }

    public SqlQuery getQuery()
    {
        return query;
    }

    public SqlAlias getAlias()
    {
        return alias;
    }
}
