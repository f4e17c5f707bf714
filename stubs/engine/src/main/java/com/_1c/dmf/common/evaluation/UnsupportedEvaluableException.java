// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.common.evaluation;

// The evaluable that could not be evaluated is named by the message; nothing reads it back.
public class UnsupportedEvaluableException
    extends RuntimeException
{
    public UnsupportedEvaluableException(String message, Object evaluable)
    {
        super(message);
    }
}
