// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.expressions.BinarySqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;

// "a op b op c": an operand of the same operator needs no brackets.
public class BinaryAssociativeOperatorSqlEvaluator<T extends BinarySqlExpression>
    extends BinaryOperatorSqlEvaluator<T>
{
    public BinaryAssociativeOperatorSqlEvaluator(Class<T> type, String operator)
    {
        super(type, operator);
    }

    @Override
    protected String operand(SqlExpression operand, ISqlEvaluationContext context)
    {
        return operand.getClass() == evaluableType() ? context.evaluate(operand).getSql()
            : super.operand(operand, context);
    }
}
