// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.expressions;

import com._1c.dmf.sql.SqlExpression;

// A `?` bound from the values given at execution.
public class ParamSqlExpression
    extends SqlExpression
{
}
