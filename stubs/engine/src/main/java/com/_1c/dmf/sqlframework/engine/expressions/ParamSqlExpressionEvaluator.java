// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.expressions.ParamSqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

// "?", bound from the values given at execution
public class ParamSqlExpressionEvaluator
    implements ISqlExpressionEvaluator<ParamSqlExpression>
{
    @Override
    public Class<ParamSqlExpression> evaluableType()
    {
        return ParamSqlExpression.class;
    }

    @Override
    public EvaluatedSqlExpression evaluateSql(ParamSqlExpression expression, ISqlEvaluationContext context)
    {
        return EvaluatedSqlExpression.evaluateTo("?");
    }
}
