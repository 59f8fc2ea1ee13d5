/*
 * Shortens a stack trace to at most 1024 elements. It tries the given trimmers in order and, if
 * none gets it that short, passes the last result to a default trimmer.
 */
package stacktrace;

public final class ChainedStackTraceTrimmer implements StackTraceTrimmer
{
    public final StackTraceTrimmer[] trimmers;

    public ChainedStackTraceTrimmer( StackTraceTrimmer... trimmers )
    {
        super();
        this.trimmers = trimmers;
        this.fallback = new DefaultStackTraceTrimmer();
    }

    public final DefaultStackTraceTrimmer fallback;

    @Override
    public final StackTraceElement[] trim( StackTraceElement[] elements )
    {
        // Traces already within the limit are returned unchanged, and no trimmer is called.
        if( elements.length <= 1024 )
            return elements;

        StackTraceElement[] result = elements;

        // each trimmer is applied to the original trace until one gets it short enough
        for( StackTraceTrimmer trimmer : this.trimmers )
        {
            if( result.length <= 1024 )
                break;

            result = trimmer.trim( elements );
        }

        // For example, with 3000 elements and no trimmers, the loop does nothing and the fallback
        // receives all 3000.
        if( result.length > 1024 )
            result = this.fallback.trim( result );

        return result;
    }
}
