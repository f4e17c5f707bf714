// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

// The SQL of an expression and whether it must be put in brackets when used as an operand.
public final class EvaluatedSqlExpression
{
    private final String sql;
    private final boolean bracketsNeeded;

    private EvaluatedSqlExpression(String sql, boolean bracketsNeeded)
    {
        this.sql = sql;
        this.bracketsNeeded = bracketsNeeded;
    }

    public static EvaluatedSqlExpression evaluateTo(String sql)
    {
        return new EvaluatedSqlExpression(sql, false);
    }

    public static EvaluatedSqlExpression evaluateToBracketsNeeded(String sql)
    {
        return new EvaluatedSqlExpression(sql, true);
    }

    public String getSql()
    {
        return sql;
    }

    public boolean isBracketsNeeded()
    {
        return bracketsNeeded;
    }

    // Evaluators concatenate evaluated expressions into their SQL.
    @Override
    public String toString()
    {
        return sql;
    }
}
