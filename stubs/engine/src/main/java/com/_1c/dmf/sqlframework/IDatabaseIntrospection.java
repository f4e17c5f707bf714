// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework;

import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sql.operators.CreateIndexOperator;
import com._1c.dmf.sql.operators.CreateTableOperator;

import java.util.Set;

public interface IDatabaseIntrospection
{
    Set<CreateTableOperator> getTables();

    Set<CreateIndexOperator> getIndexes();

    Set<String> getViewNames();

    boolean tableExists(SqlIdentifier tableName);
}
