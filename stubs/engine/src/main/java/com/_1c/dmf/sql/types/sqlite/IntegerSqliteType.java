// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.types.sqlite;

import com._1c.dmf.sql.SqlType;

public class IntegerSqliteType
    extends SqlType
{
}
