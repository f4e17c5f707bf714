// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework.engine;

import com._1c.dmf.common.evaluation.UnsupportedEvaluableException;
import com._1c.dmf.sql.SqlExpression;
import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sql.SqlType;
import com._1c.dmf.sql.operators.SqlAlias;
import com._1c.dmf.sql.operators.SqlOperator;
import com._1c.dmf.sql.operators.TableSource;
import com.e1c.annotations.Nullable;
import com.google.common.collect.Maps;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Each object is evaluated by the evaluator registered for its exact class.
public class SqlEvaluationContextFactory
    implements ISqlEvaluationContextFactory
{
    private final ISqlIdentifierEvaluator identifierEvaluator;
    private final Map<Class<?>, ISqlTypeEvaluator<?>> typeEvaluators;
    private final Map<Class<?>, ISqlExpressionEvaluator<?>> expressionEvaluators;
    private final Map<Class<?>, ISqlOperatorEvaluator<?>> operatorEvaluators;
    private final Map<Class<?>, ITableSourceEvaluator<?>> tableSourceEvaluators;

    public SqlEvaluationContextFactory(ISqlIdentifierEvaluator identifierEvaluator,
        Set<ISqlTypeEvaluator<?>> typeEvaluators, Set<ISqlExpressionEvaluator<?>> expressionEvaluators,
        Set<ISqlOperatorEvaluator<?>> operatorEvaluators, Set<ITableSourceEvaluator<?>> tableSourceEvaluators)
    {
        // uniqueIndex refuses two evaluators for one class.
        this.identifierEvaluator = identifierEvaluator;
        this.typeEvaluators = Maps.uniqueIndex(typeEvaluators, ISqlTypeEvaluator::evaluableType);
        this.expressionEvaluators = Maps.uniqueIndex(expressionEvaluators, ISqlExpressionEvaluator::evaluableType);
        this.operatorEvaluators = Maps.uniqueIndex(operatorEvaluators, ISqlOperatorEvaluator::evaluableType);
        this.tableSourceEvaluators = Maps.uniqueIndex(tableSourceEvaluators, ITableSourceEvaluator::evaluableType);
    }

    @Override
    public ISqlEvaluationContext create()
    {
        return new Context();
    }

    // The evaluator's type parameter is the evaluable's own class, so the cast holds.
    @SuppressWarnings("unchecked")
    private static <E> E evaluatorFor(Map<Class<?>, ?> evaluators, Object evaluable)
    {
        Object evaluator = evaluators.get(evaluable.getClass());
        if (evaluator == null)
        {
            throw new UnsupportedEvaluableException("No evaluator for " + evaluable.getClass().getName(), evaluable);
        }
        return (E)evaluator;
    }

    private final class Context
        implements ISqlEvaluationContext
    {
        private final Map<SqlAlias, String> aliasNames = new IdentityHashMap<>();
        private int lastAliasNumber = 0;

        @Override
        public EvaluatedSqlExpression evaluate(SqlExpression expression)
        {
            ISqlExpressionEvaluator<SqlExpression> evaluator = evaluatorFor(expressionEvaluators, expression);
            return evaluator.evaluateSql(expression, this);
        }

        @Override
        public String evaluate(SqlIdentifier identifier)
        {
            return identifierEvaluator.evaluate(identifier);
        }

        @Override
        public String evaluate(TableSource tableSource)
        {
            ITableSourceEvaluator<TableSource> evaluator = evaluatorFor(tableSourceEvaluators, tableSource);
            return evaluator.evaluateSql(tableSource, this);
        }

        @Override
        public List<String> evaluate(SqlOperator operator)
        {
            ISqlOperatorEvaluator<SqlOperator> evaluator = evaluatorFor(operatorEvaluators, operator);
            return evaluator.evaluateSql(operator, this);
        }

        @Override
        public String evaluateTypeDefinition(SqlType type)
        {
            ISqlTypeEvaluator<SqlType> evaluator = evaluatorFor(typeEvaluators, type);
            return evaluator.evaluateTypeDefinition(type, this);
        }

        @Override
        public String evaluateConstantLiteral(@Nullable Object value, SqlType type)
        {
            ISqlTypeEvaluator<SqlType> evaluator = evaluatorFor(typeEvaluators, type);
            return evaluator.evaluateConstantLiteral(value, type, this);
        }

        @Override
        public String getSqlAlias(SqlAlias alias)
        {
            String name = aliasNames.get(alias);
            if (name == null)
            {
                // t1, t2, ...; a name set for another alias is skipped.
                do
                {
                    name = "t" + ++lastAliasNumber;
                }
                while (aliasNames.containsValue(name));
                aliasNames.put(alias, name);
            }
            return name;
        }

        @Override
        public void setSqlAlias(SqlAlias alias, String name)
        {
            aliasNames.put(alias, name);
        }
    }
}
