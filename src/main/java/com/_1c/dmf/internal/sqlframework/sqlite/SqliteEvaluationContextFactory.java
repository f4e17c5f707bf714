/*
 * Assembles the SQLite flavour of the SQL evaluation context by passing the base factory an
 * identifier evaluator and four sets of evaluators: column types, expressions, statements and
 * table sources. Most expression evaluators are generic engine classes. Each is configured here
 * with an expression class and the SQLite keyword, operator token or function name it should
 * produce. The static builders run during the constructor's super call. Each construction
 * therefore creates new evaluator instances and shares no evaluator objects between factories.
 */
package com._1c.dmf.internal.sqlframework.sqlite;

import com._1c.dmf.internal.sqlframework.sqlite.expressions.CastSqlExpressionEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.expressions.FloorSqlExpressionEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.expressions.LocalDateTimeConstantSqlExpressionEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.expressions.StrftimeSqlExpressionEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.expressions.TruncateSqlExpressionEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.operators.AlterTableOperatorEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.operators.ColumnDefinitionEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.operators.CombinationQueryEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.operators.CreateIndexOperatorEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.operators.CreateTableOperatorEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.operators.CreateViewOperatorEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.operators.DeleteOperatorEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.operators.DropIndexOperatorEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.operators.DropTableOperatorEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.operators.DropViewOperatorEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.operators.InsertOperatorEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.operators.RenameOperatorEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.operators.SelectOperatorEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.operators.UpdateOperatorEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.tablesources.DualEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.tablesources.JoinedTableEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.tablesources.MultiTableSourceEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.tablesources.SubQueryTableSourceEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.tablesources.TableReferenceEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.types.BinaryDataSqlTypeEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.types.BlobSqliteTypeEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.types.DateSqliteTypeEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.types.DatetimeSqliteTypeEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.types.IntegerSqlTypeEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.types.IntegerSqliteTypeEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.types.RealSqliteTypeEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.types.StringSqlTypeEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.types.TextSqliteTypeEvaluator;
import com._1c.dmf.internal.sqlframework.sqlite.types.TimeSqliteTypeEvaluator;
import com._1c.dmf.sql.expressions.AbsSqlExpression;
import com._1c.dmf.sql.expressions.AndSqlExpression;
import com._1c.dmf.sql.expressions.AvgSqlExpression;
import com._1c.dmf.sql.expressions.BitwiseAndSqlExpression;
import com._1c.dmf.sql.expressions.CoalesceSqlExpression;
import com._1c.dmf.sql.expressions.ConcatSqlExpression;
import com._1c.dmf.sql.expressions.DivideSqlExpression;
import com._1c.dmf.sql.expressions.EqSqlExpression;
import com._1c.dmf.sql.expressions.GtSqlExpression;
import com._1c.dmf.sql.expressions.GteSqlExpression;
import com._1c.dmf.sql.expressions.IndexOfSqlExpression;
import com._1c.dmf.sql.expressions.IsDistinctFromSqlExpression;
import com._1c.dmf.sql.expressions.IsNotDistinctFromSqlExpression;
import com._1c.dmf.sql.expressions.IsNullSqlExpression;
import com._1c.dmf.sql.expressions.LeftShiftSqlExpression;
import com._1c.dmf.sql.expressions.LeftTrimSqlExpression;
import com._1c.dmf.sql.expressions.LengthSqlExpression;
import com._1c.dmf.sql.expressions.LtSqlExpression;
import com._1c.dmf.sql.expressions.LteSqlExpression;
import com._1c.dmf.sql.expressions.MaxSqlExpression;
import com._1c.dmf.sql.expressions.MinSqlExpression;
import com._1c.dmf.sql.expressions.ModuloSqlExpression;
import com._1c.dmf.sql.expressions.MultiplySqlExpression;
import com._1c.dmf.sql.expressions.NeSqlExpression;
import com._1c.dmf.sql.expressions.NotNullSqlExpression;
import com._1c.dmf.sql.expressions.NotSqlExpression;
import com._1c.dmf.sql.expressions.NvlSqlExpression;
import com._1c.dmf.sql.expressions.OrSqlExpression;
import com._1c.dmf.sql.expressions.PlusSqlExpression;
import com._1c.dmf.sql.expressions.ReplaceSqlExpression;
import com._1c.dmf.sql.expressions.RightTrimSqlExpression;
import com._1c.dmf.sql.expressions.RoundSqlExpression;
import com._1c.dmf.sql.expressions.RowConstructorSqlExpression;
import com._1c.dmf.sql.expressions.SubstringSqlExpression;
import com._1c.dmf.sql.expressions.SubtractSqlExpression;
import com._1c.dmf.sql.expressions.SumSqlExpression;
import com._1c.dmf.sql.expressions.ToLowerSqlExpression;
import com._1c.dmf.sql.expressions.ToUpperSqlExpression;
import com._1c.dmf.sqlframework.engine.ISqlExpressionEvaluator;
import com._1c.dmf.sqlframework.engine.ISqlOperatorEvaluator;
import com._1c.dmf.sqlframework.engine.ISqlTypeEvaluator;
import com._1c.dmf.sqlframework.engine.ITableSourceEvaluator;
import com._1c.dmf.sqlframework.engine.SqlEvaluationContextFactory;
import com._1c.dmf.sqlframework.engine.expressions.BinaryAssociativeOperatorSqlEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.BinaryOperatorSqlEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.ColumnSqlExpressionEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.ConstantSqlExpressionEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.ParamSqlExpressionEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.RawSqlExpressionEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.SqlFunctionEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.SqlFunctionSqlExpressionEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.SqlFunctionWithDistinctEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.StandardSqlCaseExpressionEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.StandardSqlCountFunctionEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.StandardSqlExistsOperatorEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.StandardSqlInOperatorEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.StandardSqlInSubQueryOperatorEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.StandardSqlLikeOperatorEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.StandardSqlNotExistsOperatorEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.StandardSqlUnarySignOperatorEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.SubQuerySqlExpressionEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.UnaryOperatorSqlEvaluator;
import com._1c.dmf.sqlframework.engine.expressions.VarArgsSqlFunctionEvaluator;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * Фабрика вычислительного контекста исполнения запросов в СУБД SQLite
 *
 */
public class SqliteEvaluationContextFactory extends SqlEvaluationContextFactory
{
    /**
     * Конструктор по вычислителю SQL-идентификаторов
     * @param sqlIdentifierEvaluator вычислитель SQL-идентификаторов
     */
    public SqliteEvaluationContextFactory(SqliteSqlIdentifierEvaluator sqlIdentifierEvaluator)
    {
        // The builders are static because Java forbids touching instance state before super
        // returns. Each call yields a new Guava ImmutableSet, which rejects null elements and
        // keeps the listed order as its iteration order.
        super(sqlIdentifierEvaluator, getSqlTypeEvaluators(), getExpressionEvaluators(), getOperatorEvaluators(),
                getTableSources());
    }

    /**
     * Mixes engine-level type evaluators (binary data, integer, string) with SQLite
     * storage-specific ones (blob, integer, real, text) and the date, time and datetime
     * evaluators. The date, time and datetime evaluators also supply the formatters that
     * SqliteResultSetDataReader uses to parse values back.
     */
    static Set<ISqlTypeEvaluator<?>> getSqlTypeEvaluators()
    {
        // Both integer evaluators are registered, the engine one and the SQLite one. They are
        // distinct classes, so both stay in the set, and how the base factory chooses between them
        // is decided there.
        return ImmutableSet.of(new BinaryDataSqlTypeEvaluator(), new IntegerSqlTypeEvaluator(),
                new StringSqlTypeEvaluator(), new BlobSqliteTypeEvaluator(), new IntegerSqliteTypeEvaluator(),
                new RealSqliteTypeEvaluator(), new TextSqliteTypeEvaluator(), new DateSqliteTypeEvaluator(),
                new TimeSqliteTypeEvaluator(), new DatetimeSqliteTypeEvaluator());
    }
    
    /**
     * Maps each portable expression class to its SQLite spelling. Several mappings differ from
     * their class names: NVL becomes IFNULL, index-of becomes INSTR, and is-distinct-from becomes
     * IS NOT while is-not-distinct-from becomes IS, the SQLite operators that treat two NULLs as
     * equal. Null tests are emitted as the postfix keywords ISNULL and NOTNULL.
     */
    static Set<ISqlExpressionEvaluator<?>> getExpressionEvaluators()    {
        // Each lambda takes the expression as a general type and casts it to the class it is
        // registered with, so a class and its accessors must always be changed together. The
        // accessor order is the argument order in the generated call. For example, INSTR gets the
        // string and then the substring, REPLACE gets the string, pattern and replacement, and
        // SUBSTR gets the expression, start and length. Swapping two accessors would silently swap
        // those SQL arguments.
        return ImmutableSet.of(SqlFunctionEvaluator.unaryFunctionEvaluator(AbsSqlExpression.class, "ABS"),
                new BinaryAssociativeOperatorSqlEvaluator(AndSqlExpression.class, "AND"),
                new SqlFunctionWithDistinctEvaluator(AvgSqlExpression.class, "AVG",
                        expression -> ((AvgSqlExpression) expression).isDistinct(),
                        expression -> ((AvgSqlExpression) expression).getOperand()),
                new BinaryOperatorSqlEvaluator(BitwiseAndSqlExpression.class, "&"),
                new StandardSqlCaseExpressionEvaluator(),
                new CastSqlExpressionEvaluator(),
                new VarArgsSqlFunctionEvaluator(CoalesceSqlExpression.class, "COALESCE",
                        expression -> ((CoalesceSqlExpression) expression).getArguments()),
                new ColumnSqlExpressionEvaluator(),
                new BinaryAssociativeOperatorSqlEvaluator(ConcatSqlExpression.class, "||"),
                new ConstantSqlExpressionEvaluator(),
                new StandardSqlCountFunctionEvaluator(),
                new BinaryOperatorSqlEvaluator(DivideSqlExpression.class, "/"),
                new BinaryOperatorSqlEvaluator(EqSqlExpression.class, "="),
                new StandardSqlExistsOperatorEvaluator(),
                new BinaryOperatorSqlEvaluator(GtSqlExpression.class, ">"),
                new BinaryOperatorSqlEvaluator(GteSqlExpression.class, ">="),
                new StandardSqlInOperatorEvaluator(),
                new StandardSqlInSubQueryOperatorEvaluator(),
                new SqlFunctionEvaluator(IndexOfSqlExpression.class, "INSTR",
                        expression -> ((IndexOfSqlExpression) expression).getString(),
                        expression -> ((IndexOfSqlExpression) expression).getSubString()),
                new UnaryOperatorSqlEvaluator(IsNullSqlExpression.class,
                        UnaryOperatorSqlEvaluator.UnaryOperatorType.POSTFIX, "ISNULL"),
                new BinaryOperatorSqlEvaluator(IsDistinctFromSqlExpression.class, "IS NOT"),
                new BinaryOperatorSqlEvaluator(IsNotDistinctFromSqlExpression.class, "IS"),
                SqlFunctionEvaluator.unaryFunctionEvaluator(MaxSqlExpression.class, "MAX"),
                SqlFunctionEvaluator.unaryFunctionEvaluator(MinSqlExpression.class, "MIN"),
                new BinaryOperatorSqlEvaluator(LeftShiftSqlExpression.class, "<<"),
                SqlFunctionEvaluator.unaryFunctionEvaluator(LeftTrimSqlExpression.class, "LTRIM"),
                SqlFunctionEvaluator.unaryFunctionEvaluator(LengthSqlExpression.class, "LENGTH"),
                new StandardSqlLikeOperatorEvaluator(),
                new BinaryOperatorSqlEvaluator(LtSqlExpression.class, "<"),
                new BinaryOperatorSqlEvaluator(LteSqlExpression.class, "<="),
                new LocalDateTimeConstantSqlExpressionEvaluator(),
                new BinaryOperatorSqlEvaluator(ModuloSqlExpression.class, "%"),
                new BinaryAssociativeOperatorSqlEvaluator(MultiplySqlExpression.class, "*"),
                new BinaryOperatorSqlEvaluator(NeSqlExpression.class, "<>"),
                new UnaryOperatorSqlEvaluator(NotSqlExpression.class, UnaryOperatorSqlEvaluator.UnaryOperatorType.PREFIX,
                        "NOT"),
                new StandardSqlNotExistsOperatorEvaluator(),
                new UnaryOperatorSqlEvaluator(NotNullSqlExpression.class,
                        UnaryOperatorSqlEvaluator.UnaryOperatorType.POSTFIX, "NOTNULL"),
                SqlFunctionEvaluator.binaryFunctionEvaluator(NvlSqlExpression.class, "IFNULL"),
                new SqlFunctionSqlExpressionEvaluator(),
                new BinaryAssociativeOperatorSqlEvaluator(OrSqlExpression.class, "OR"),
                new ParamSqlExpressionEvaluator(),
                new BinaryAssociativeOperatorSqlEvaluator(PlusSqlExpression.class, "+"),
                new RawSqlExpressionEvaluator(),
                new SqlFunctionEvaluator(ReplaceSqlExpression.class, "REPLACE",
                        expression -> ((ReplaceSqlExpression) expression).getString(),
                        expression -> ((ReplaceSqlExpression) expression).getPattern(),
                        expression -> ((ReplaceSqlExpression) expression).getStringToReplace()),
                SqlFunctionEvaluator.unaryFunctionEvaluator(RightTrimSqlExpression.class, "RTRIM"),
                new VarArgsSqlFunctionEvaluator(RowConstructorSqlExpression.class, "/*ROW*/",
                        expression -> ((RowConstructorSqlExpression) expression).getArguments()),
                SqlFunctionEvaluator.binaryFunctionEvaluator(RoundSqlExpression.class, "ROUND"),
                new FloorSqlExpressionEvaluator(),
                new TruncateSqlExpressionEvaluator(),
                new StrftimeSqlExpressionEvaluator(),
                new SubQuerySqlExpressionEvaluator(),
                new SqlFunctionEvaluator(SubstringSqlExpression.class, "SUBSTR",
                        expression -> ((SubstringSqlExpression) expression).getExpression(),
                        expression -> ((SubstringSqlExpression) expression).getStart(),
                        expression -> ((SubstringSqlExpression) expression).getLength()),
                new BinaryOperatorSqlEvaluator(SubtractSqlExpression.class, "-"),
                new SqlFunctionWithDistinctEvaluator(SumSqlExpression.class, "SUM",
                        expression -> ((SumSqlExpression) expression).isDistinct(),
                        expression -> ((SumSqlExpression) expression).getOperand()),
                SqlFunctionEvaluator.unaryFunctionEvaluator(ToLowerSqlExpression.class, "LOWER"),
                SqlFunctionEvaluator.unaryFunctionEvaluator(ToUpperSqlExpression.class, "UPPER"),
                new StandardSqlUnarySignOperatorEvaluator());
    }

    /**
     * Builds the statement-level evaluators for DDL (create and drop of tables, views and indexes,
     * alter and rename) and for DML (select, insert, update, delete) plus combined queries.
     */
    static Set<ISqlOperatorEvaluator<?>> getOperatorEvaluators()
    {
        // Один вычислитель определений колонок используется и в ALTER TABLE, и в CREATE TABLE
        ColumnDefinitionEvaluator columnDefinitionEvaluator = new ColumnDefinitionEvaluator();
        // Both table evaluators receive the same ColumnDefinitionEvaluator instance, so a change
        // to that evaluator affects ALTER TABLE and CREATE TABLE output alike.
        return ImmutableSet.of(new AlterTableOperatorEvaluator(columnDefinitionEvaluator),
                new CombinationQueryEvaluator(),
                new CreateIndexOperatorEvaluator(),
                new CreateTableOperatorEvaluator(columnDefinitionEvaluator),
                new CreateViewOperatorEvaluator(),
                new DeleteOperatorEvaluator(),
                new DropIndexOperatorEvaluator(),
                new DropTableOperatorEvaluator(),
                new DropViewOperatorEvaluator(),
                new InsertOperatorEvaluator(),
                new RenameOperatorEvaluator(),
                new SelectOperatorEvaluator(),
                new UpdateOperatorEvaluator());
    }

    /**
     * Supplies evaluators for the FROM-clause shapes an operator can reference: the dual
     * placeholder, plain table references, multi-table lists, joins and subqueries used as tables.
     */
    static Set<ITableSourceEvaluator<?>> getTableSources()
    {
        return ImmutableSet.of(new DualEvaluator(),
                new TableReferenceEvaluator(),
                new MultiTableSourceEvaluator(),
                new JoinedTableEvaluator(),
                new SubQueryTableSourceEvaluator());
    }
}
