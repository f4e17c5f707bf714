// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com._1c.dmf.sql.SqlIdentifier;

public interface ISqlIdentifierEvaluator
{
    String evaluate(SqlIdentifier identifier);
}
