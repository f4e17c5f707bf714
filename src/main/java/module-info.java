/**
 * Module of the SQLite SQL framework. It exports only the public sqlite package and re-exports the
 * engine module to its users. It opens the internal packages to the i18n module so that it can
 * reach their non-public localizable interfaces at run time.
 */
module com._1c.dmf.sqlframework.sqlite {
    requires com.e1c.g5i18n;
    requires org.slf4j;
    requires transitive com._1c.dmf.sqlframework.engine;
    requires sqlite.jdbc;
    exports com._1c.dmf.sqlframework.sqlite;
    opens com._1c.dmf.internal.sqlframework.sqlite to com.e1c.g5i18n;
    opens com._1c.dmf.internal.sqlframework.sqlite.expressions to com.e1c.g5i18n;
    opens com._1c.dmf.internal.sqlframework.sqlite.operators to com.e1c.g5i18n;
    opens com._1c.dmf.internal.sqlframework.sqlite.tablesources to com.e1c.g5i18n;
    opens com._1c.dmf.internal.sqlframework.sqlite.types to com.e1c.g5i18n;
}
