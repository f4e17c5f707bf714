// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine.expressions;

import com._1c.dmf.sql.expressions.NegateSqlExpression;

// "- a": the space keeps "- -1" from becoming a comment.
public class StandardSqlUnarySignOperatorEvaluator
    extends UnaryOperatorSqlEvaluator<NegateSqlExpression>
{
    public StandardSqlUnarySignOperatorEvaluator()
    {
        super(NegateSqlExpression.class, UnaryOperatorType.PREFIX, "-");
    }
}
