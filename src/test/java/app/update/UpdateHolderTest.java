/*
 * Checks that UpdateHolder keeps the first non-null service: a null call is ignored, and a later
 * service does not replace the first.
 */
package app.update;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class UpdateHolderTest {

    @Test
    public void firstNonNullServiceWins() {
        UpdateService first = new UpdateService() { };
        UpdateHolder.setInstance(null);
        UpdateHolder.setInstance(first);
        UpdateHolder.setInstance(new UpdateService() { });
        assertSame(first, UpdateHolder.getInstance());
    }
}
