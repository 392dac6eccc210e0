/*
 * Checks caller lookup from inside a test: the asking class is the caller, the class at index 0 is
 * CallerUtil itself, and the stack-trace resolver gives the same answers as the stack resolver.
 */
package app.caller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CallerUtilTest {

    @Test
    public void callerIsTheClassAskingAndIsOnTheStack() {
        assertEquals(CallerUtilTest.class, CallerUtil.getCallerClass());
        // Index 0 is CallerUtil, so frames are counted from the utility and not from the asking
        // test.
        assertEquals(CallerUtil.class, CallerUtil.getClassAt(0));
        assertTrue(CallerUtil.isInCallStack(CallerUtilTest.class));
        assertFalse(CallerUtil.isInCallStack(String.class));
        assertEquals("callerIsTheClassAskingAndIsOnTheStack", CallerUtil.getCallerMethodName(false));
    }

    @Test
    public void stackTraceFallbackFindsTheSameClasses() {
        // With Asker as the class calling the resolver, index 0 resolves to Asker and the caller
        // resolves to this test class.
        assertArrayEquals(new Class<?>[] {Asker.class, CallerUtilTest.class}, Asker.ask(new StackTraceResolver()));
        // Both resolvers must agree frame for frame in this same two-class setup.
        assertArrayEquals(Asker.ask(new StackResolver()), Asker.ask(new StackTraceResolver()));
    }

    /** Stands where CallerUtil stands between the asker and the resolver. */
    static class Asker {
        static Class<?>[] ask(CallerResolver resolver) {
            return new Class<?>[] {resolver.getClassAt(0), resolver.getCallerClass()};
        }
    }
}
