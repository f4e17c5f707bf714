// Stand-in for the host SQL framework, written from this library's calls.
module com._1c.dmf.sqlframework.engine {
    requires transitive java.sql;
    requires transitive com.e1c.g5i18n;
    requires transitive com.google.common;
    requires transitive streamsupport;
    requires transitive org.threeten.bp;

    exports com._1c.dmf.common;
    exports com._1c.dmf.common.evaluation;
    exports com._1c.dmf.sql;
    exports com._1c.dmf.sql.expressions;
    exports com._1c.dmf.sql.operators;
    exports com._1c.dmf.sql.types;
    exports com._1c.dmf.sql.types.sqlite;
    exports com._1c.dmf.sqlframework;
    exports com._1c.dmf.sqlframework.engine;
    exports com._1c.dmf.sqlframework.engine.expressions;
}
