// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.sqlframework;

import com.e1c.annotations.Nullable;

public class SqlFrameworkException
    extends RuntimeException
{
    public SqlFrameworkException(String message, @Nullable Throwable cause)
    {
        super(message, cause);
    }
}
