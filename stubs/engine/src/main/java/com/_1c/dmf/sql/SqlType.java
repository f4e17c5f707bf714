// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sql;

public abstract class SqlType
{
}
