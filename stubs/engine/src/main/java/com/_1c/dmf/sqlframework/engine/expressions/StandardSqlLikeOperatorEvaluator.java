// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.expressions.LikeSqlExpression;

// "a LIKE b"
public class StandardSqlLikeOperatorEvaluator
    extends BinaryOperatorSqlEvaluator<LikeSqlExpression>
{
    public StandardSqlLikeOperatorEvaluator()
    {
        super(LikeSqlExpression.class, "LIKE");
    }
}
