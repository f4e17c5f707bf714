// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.expressions.BinarySqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

// "a op b"
public class BinaryOperatorSqlEvaluator<T extends BinarySqlExpression>
    implements ISqlExpressionEvaluator<T>
{
    private final Class<T> type;
    private final String operator;

    public BinaryOperatorSqlEvaluator(Class<T> type, String operator)
    {
        this.type = type;
        this.operator = operator;
    }

    @Override
    public Class<T> evaluableType()
    {
        return type;
    }

    @Override
    public EvaluatedSqlExpression evaluateSql(T expression, ISqlEvaluationContext context)
    {
        return EvaluatedSqlExpression.evaluateToBracketsNeeded(operand(expression.getFirst(), context) + " "
            + operator + " " + operand(expression.getSecond(), context));
    }

    protected String operand(SqlExpression operand, ISqlEvaluationContext context)
    {
        return Rendering.operand(context.evaluate(operand));
    }
}
