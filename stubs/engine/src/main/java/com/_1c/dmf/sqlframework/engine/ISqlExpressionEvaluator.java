// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com._1c.dmf.sql.SqlExpression;

public interface ISqlExpressionEvaluator<T extends SqlExpression>
{
    Class<T> evaluableType();

    EvaluatedSqlExpression evaluateSql(T expression, ISqlEvaluationContext context);
}
