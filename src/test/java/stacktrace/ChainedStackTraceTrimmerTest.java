/*
 * Tests ChainedStackTraceTrimmer. A trace of 1024 frames comes back as the same array without any
 * trimmer being called. A longer trace goes through the trimmers in order until one gives a short
 * enough result. If none does, the first 1024 frames are kept, as the 2000-frame trimmer shows.
 */
package stacktrace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import org.junit.Test;

public class ChainedStackTraceTrimmerTest {

    /**
     * StackTraceElement compares by class, method, file and line, so arrays built separately
     * compare equal in assertArrayEquals.
     */
    private static StackTraceElement[] frames(int count) {
        StackTraceElement[] frames = new StackTraceElement[count];
        for (int i = 0; i < count; i++) {
            frames[i] = new StackTraceElement("Lesson", "open" + i, "Lesson.java", i);
        }
        return frames;
    }

    @Test
    public void firstTrimmerShortEnoughWinsElseTopFramesAreKept() {
        StackTraceElement[] trace = frames(3000);
        StackTraceTrimmer tooLong = elements -> Arrays.copyOf(elements, 2000);
        StackTraceTrimmer shortEnough = elements -> Arrays.copyOf(elements, 10);
        StackTraceTrimmer neverRun = elements -> { throw new AssertionError(); };

        StackTraceElement[] small = frames(1024);
        assertSame(small, new ChainedStackTraceTrimmer(neverRun).trim(small));
        // The 2000-frame result is still too long, so the 10-frame trimmer's result wins and the
        // third trimmer, which would fail the test, is never run.
        assertArrayEquals(frames(10), new ChainedStackTraceTrimmer(tooLong, shortEnough, neverRun).trim(trace));
        assertArrayEquals(frames(1024), new ChainedStackTraceTrimmer(tooLong).trim(trace));
    }
}
