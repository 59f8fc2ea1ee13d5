package stacktrace;

import java.util.Arrays;

/**
 * Keeps the 1024 frames nearest the point where the trace was taken and drops the rest.
 */
public final class DefaultStackTraceTrimmer implements StackTraceTrimmer
{
    @Override
    public final StackTraceElement[] trim( StackTraceElement[] elements )
    {
        // Element 0 is the top frame, so copyOf keeps the innermost frames. A short trace is
        // returned as the same array.
        return elements.length <= 1024 ? elements : Arrays.copyOf( elements, 1024 );
    }
}
