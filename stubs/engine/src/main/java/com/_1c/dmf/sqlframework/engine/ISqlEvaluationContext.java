// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sql.SqlType;
import com._1c.dmf.sql.operators.SqlAlias;
import com._1c.dmf.sql.operators.SqlOperator;
import com._1c.dmf.sql.operators.TableSource;
import com.e1c.annotations.Nullable;

import java.util.List;

// The state of evaluating one statement: the evaluators and the SQL names given to aliases.
public interface ISqlEvaluationContext
{
    EvaluatedSqlExpression evaluate(SqlExpression expression);

    String evaluate(SqlIdentifier identifier);

    String evaluate(TableSource tableSource);

    List<String> evaluate(SqlOperator operator);

    String evaluateTypeDefinition(SqlType type);

    String evaluateConstantLiteral(@Nullable Object value, SqlType type);

    // Gives an alias not named yet a fresh name on first use.
    String getSqlAlias(SqlAlias alias);

    void setSqlAlias(SqlAlias alias, String name);
}
