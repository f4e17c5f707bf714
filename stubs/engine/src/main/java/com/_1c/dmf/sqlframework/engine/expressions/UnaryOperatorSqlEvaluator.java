// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.expressions.UnarySqlExpression;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

// "op a" or "a op"
public class UnaryOperatorSqlEvaluator<T extends UnarySqlExpression>
    implements ISqlExpressionEvaluator<T>
{
    private final Class<T> type;
    private final UnaryOperatorType operatorType;
    private final String operator;

    public UnaryOperatorSqlEvaluator(Class<T> type, UnaryOperatorType operatorType, String operator)
    {
        this.type = type;
        this.operatorType = operatorType;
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
        String operand = Rendering.operand(context.evaluate(expression.getOperand()));
        return EvaluatedSqlExpression.evaluateToBracketsNeeded(
            operatorType == UnaryOperatorType.PREFIX ? operator + " " + operand : operand + " " + operator);
    }

    public enum UnaryOperatorType
    {
        PREFIX,
        POSTFIX
    }
}
