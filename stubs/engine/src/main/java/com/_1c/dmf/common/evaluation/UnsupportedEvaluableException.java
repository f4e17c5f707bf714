// Stand-in for the host SQL framework, written from this library's calls.
package com._1c.dmf.common.evaluation;

public class UnsupportedEvaluableException
    extends RuntimeException
{
    private final transient Object evaluable;

    public UnsupportedEvaluableException(String message, Object evaluable)
    {
        super(message);
        this.evaluable = evaluable;
    }

    public Object getEvaluable()
    {
        return evaluable;
    }
}
