// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

public class ReplaceSqlExpression
    extends SqlExpression
{
    private final SqlExpression string;
    private final SqlExpression pattern;
    private final SqlExpression stringToReplace;

    public ReplaceSqlExpression(SqlExpression string, SqlExpression pattern, SqlExpression stringToReplace)
    {
        this.string = string;
        this.pattern = pattern;
        this.stringToReplace = stringToReplace;
    }

    public SqlExpression getString()
    {
        return string;
    }

    public SqlExpression getPattern()
    {
        return pattern;
    }

    public SqlExpression getStringToReplace()
    {
        return stringToReplace;
    }
}
