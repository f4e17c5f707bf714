// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com._1c.dmf.sql.operators.TableSource;

public interface ITableSourceEvaluator<T extends TableSource>
{
    Class<T> evaluableType();

    String evaluateSql(T tableSource, ISqlEvaluationContext context);
}
