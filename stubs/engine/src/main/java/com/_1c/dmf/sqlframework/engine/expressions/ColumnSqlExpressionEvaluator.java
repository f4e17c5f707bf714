// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.expressions.ColumnSqlExpression;
import com._1c.dmf.sql.operators.SqlAlias;
import com._1c.dmf.sqlframework.engine.EvaluatedSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;

// "alias.column", or the bare column without an alias
public class ColumnSqlExpressionEvaluator
    implements ISqlExpressionEvaluator<ColumnSqlExpression>
{
    @Override
    public Class<ColumnSqlExpression> evaluableType()
    {
        return ColumnSqlExpression.class;
    }

    @Override
    public EvaluatedSqlExpression evaluateSql(ColumnSqlExpression expression, ISqlEvaluationContext context)
    {
        SqlAlias alias = expression.getTableAlias();
        String column = context.evaluate(expression.getColumnName());
        return EvaluatedSqlExpression.evaluateTo(alias == null ? column : context.getSqlAlias(alias) + "." + column);
    }
}
