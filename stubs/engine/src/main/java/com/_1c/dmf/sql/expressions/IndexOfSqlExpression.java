// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

public class IndexOfSqlExpression
    extends SqlExpression
{
    private final SqlExpression string;
    private final SqlExpression subString;

    public IndexOfSqlExpression(SqlExpression string, SqlExpression subString)
    {
        this.string = string;
        this.subString = subString;
    }

    public SqlExpression getString()
    {
        return string;
    }

    public SqlExpression getSubString()
    {
        return subString;
    }
}
