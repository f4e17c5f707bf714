// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql.operators;

// An identity object: the evaluation context gives it its SQL name.
public class SqlAlias
{
}
