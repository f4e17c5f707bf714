// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com._1c.dmf.sql.operators.SqlOperator;

import java.util.List;

public interface ISqlOperatorEvaluator<T extends SqlOperator>
{
    Class<T> evaluableType();

    // One operator may need several statements, run in order.
    List<String> evaluateSql(T operator, ISqlEvaluationContext context);
}
