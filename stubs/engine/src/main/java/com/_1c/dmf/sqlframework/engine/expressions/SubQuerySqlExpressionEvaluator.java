// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.expressions.SubQuerySqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

// "(query)", a scalar sub-query
public class SubQuerySqlExpressionEvaluator
    implements ISqlExpressionEvaluator<SubQuerySqlExpression>
{
    @Override
    public Class<SubQuerySqlExpression> evaluableType()
    {
        return SubQuerySqlExpression.class;
    }

    @Override
    public EvaluatedSqlExpression evaluateSql(SubQuerySqlExpression expression, ISqlEvaluationContext context)
    {
        return EvaluatedSqlExpression.evaluateTo(Rendering.subQuery(expression.getQuery(), context));
    }
}
