/*
 * Contract that maps a stack trace array to a possibly shorter one.
 */
package stacktrace;

public interface StackTraceTrimmer
{
    StackTraceElement[] trim( StackTraceElement[] elements );
}
