// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com._1c.dmf.sql.SqlType;
import com.e1c.annotations.Nullable;

public interface ISqlTypeEvaluator<T extends SqlType>
{
    Class<T> evaluableType();

    String evaluateTypeDefinition(T type, ISqlEvaluationContext context);

    String evaluateConstantLiteral(@Nullable Object value, T type, ISqlEvaluationContext context);
}
