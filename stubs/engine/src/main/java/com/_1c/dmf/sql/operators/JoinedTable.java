// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

import com._1c.dmf.sql.SqlExpression;

public class JoinedTable
    extends TableSource
{
    private final TableSource leftSource;
    private final TableSource rightSource;
    private final JoinType joinType;
    private final SqlExpression joinCondition;

    public JoinedTable(TableSource leftSource, TableSource rightSource, JoinType joinType,
        SqlExpression joinCondition)
    {
        this.leftSource = leftSource;
        this.rightSource = rightSource;
        this.joinType = joinType;
        this.joinCondition = joinCondition;
    }

    public TableSource getLeftSource()
    {
        return leftSource;
    }

    public TableSource getRightSource()
    {
        return rightSource;
    }

    public JoinType getJoinType()
    {
        return joinType;
    }

    public SqlExpression getJoinCondition()
    {
        return joinCondition;
    }

    public enum JoinType
    {
        INNER,
        LEFT,
        RIGHT,
        FULL
    }
}
