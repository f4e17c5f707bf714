/*
 * Renders two queries joined by UNION, INTERSECT or EXCEPT as a single SQLite statement.
 * Combinations whose right-hand query is not a plain select are rejected, and so are queries that
 * carry their own ordering, skip or limit. Ordering and paging, if any, are appended once at the
 * end and apply to the whole combined result.
 */
package com._1c.dmf.internal.sqlframework.sqlite.operators;

import com._1c.dmf.common.UnexpectedEnumValueException;
import com._1c.dmf.common.evaluation.UnsupportedEvaluableException;
import com._1c.dmf.sql.operators.CombinationQuery;
import com._1c.dmf.sql.operators.QueryCombinationType;
import com._1c.dmf.sql.operators.SelectOperator;
import com._1c.dmf.sql.operators.SortOrder;
import com._1c.dmf.sqlframework.engine.ISqlEvaluationContext;
import com._1c.dmf.sqlframework.engine.ISqlOperatorEvaluator;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.List;

import java8.util.stream.StreamSupport;

/**
 * Evaluates a combination of two unordered, unlimited queries into a single SQL string.
 */
public class CombinationQueryEvaluator implements ISqlOperatorEvaluator<CombinationQuery>  {

  @Override
  public Class<CombinationQuery> evaluableType() {
    return CombinationQuery.class;
  }

  @Override
  public List<String> evaluateSql(CombinationQuery operator, ISqlEvaluationContext context) {
    // The right-hand query must be a plain select; only the left-hand side may itself be a
    // combination.
    if (!(operator.getQuery2() instanceof SelectOperator)) {
      throw new UnsupportedEvaluableException(
          IMessagesList.Messages.unsupported_combination_operator_with_combines(),
          operator);
    } else if (operator.getQuery1().isOrdered() || operator.getQuery2().isOrdered()) {
      throw new UnsupportedEvaluableException(
          IMessagesList.Messages.unsupported_union_ordered_queries(),
          operator);
    } else if (operator.getQuery1().getSkip() != null || operator.getQuery1().getLimit() != null
        || operator.getQuery2().getSkip() != null || operator.getQuery2().getLimit() != null) {
      throw new UnsupportedEvaluableException(
          IMessagesList.Messages.unsupported_union_with_skip_or_limited_queries(),
          operator);
    }

    StringBuilder sb = new StringBuilder();
    // getOnlyElement throws if a sub-query renders to anything but exactly one statement.
    sb.append(Iterables.getOnlyElement(context.evaluate(operator.getQuery1())));

    switch (operator.getCombinationType()) {
      case UNION:
        sb.append(" UNION ");
        break;
      case INTERSECT:
        sb.append(" INTERSECT ");
        break;
      case EXCEPT:
        sb.append(" EXCEPT ");
        break;
      default:
        // Fails loudly if a new combination type is added without a keyword here.
        throw new UnexpectedEnumValueException(operator.getCombinationType());
    }

    // ALL is emitted only for UNION; INTERSECT ALL and EXCEPT ALL raise an error instead.
    if (operator.isAll()) {
      if (QueryCombinationType.UNION.equals(operator.getCombinationType())) {
        sb.append("ALL ");
      } else {
        throw new UnsupportedEvaluableException(
            IMessagesList.Messages.all_modifier_is_not_supported(operator.getCombinationType()),
            operator);
      }
    }

    sb.append(Iterables.getOnlyElement(context.evaluate(operator.getQuery2())));

    if (!operator.getOrderBy().isEmpty()) {
      sb.append(" ORDER BY ");
      // Ascending items get no keyword, because that is SQLite's default sort order; only DESC is
      // written.
      Joiner.on(", ").appendTo(sb, StreamSupport
          .stream(operator.getOrderBy())
          .map(orderItem -> context.evaluate(orderItem.getItem())
              + (SortOrder.DESC.equals(orderItem.getSortOrder()) ? " DESC" : ""))
          .iterator());
    }
    if (operator.getLimit() != null || operator.getSkip() != null) {
      // LIMIT -1 means no limit, needed when only OFFSET is given
      int actualLimit = operator.getLimit() != null ? operator.getLimit().intValue() : -1;
      sb.append(" LIMIT ").append(actualLimit);
      if (operator.getSkip() != null) {
        sb.append(" OFFSET ").append(operator.getSkip());
      }
    }
    return ImmutableList.of(sb.toString());
  }
}
