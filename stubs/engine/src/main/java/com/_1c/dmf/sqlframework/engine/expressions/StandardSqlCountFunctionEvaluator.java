// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.expressions.CountSqlExpression;

// "COUNT(*)", "COUNT(a)" or "COUNT(DISTINCT a)"
public class StandardSqlCountFunctionEvaluator
    extends SqlFunctionWithDistinctEvaluator<CountSqlExpression>
{
    public StandardSqlCountFunctionEvaluator()
    {
        super(CountSqlExpression.class, "COUNT", CountSqlExpression::isDistinct, CountSqlExpression::getOperand);
    }
}
