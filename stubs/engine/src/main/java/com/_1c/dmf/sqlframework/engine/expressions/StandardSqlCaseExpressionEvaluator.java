// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.common.Pair;
import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.expressions.CaseSqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

// "CASE WHEN c THEN v ... [ELSE e] END"
public class StandardSqlCaseExpressionEvaluator
    implements ISqlExpressionEvaluator<CaseSqlExpression>
{
    @Override
    public Class<CaseSqlExpression> evaluableType()
    {
        return CaseSqlExpression.class;
    }

    @Override
    public EvaluatedSqlExpression evaluateSql(CaseSqlExpression expression, ISqlEvaluationContext context)
    {
        StringBuilder sb = new StringBuilder("CASE");
        for (Pair<SqlExpression, SqlExpression> whenThen : expression.getWhenThen())
        {
            sb.append(" WHEN ").append(context.evaluate(whenThen.getFirst()));
            sb.append(" THEN ").append(context.evaluate(whenThen.getSecond()));
        }
        if (expression.getElseExpression() != null)
        {
            sb.append(" ELSE ").append(context.evaluate(expression.getElseExpression()));
        }
        sb.append(" END");
        return EvaluatedSqlExpression.evaluateTo(sb.toString());
    }
}
