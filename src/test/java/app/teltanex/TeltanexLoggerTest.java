/*
 * Checks that TeltanexLogFactory creates a hutool Log named after the given class. The warn call
 * shows only that logging with a placeholder throws nothing.
 */
package app.teltanex;

import static org.junit.Assert.assertEquals;

import cn.hutool.log.Log;

import org.junit.Test;

public class TeltanexLoggerTest {

    @Test
    public void hutoolLogGoesToALogtubeLoggerOfTheSameName() {
        Log log = new TeltanexLogFactory().createLog(TeltanexLoggerTest.class);
        assertEquals(TeltanexLoggerTest.class.getName(), log.getName());
        log.warn("order {} not paid", 7);
    }
}
