/*
 * Drives the shared ActivityStack singleton with two real Robolectric activities, pushed plain
 * first and then list. It shows that finishClass ends only activities of the exact class named,
 * here ListActivity and not its superclass Activity, and leaves the other one on top.
 */
package com.lorrenor.charge.modulecore.utils.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void finishClassFinishesOnlyThatClass() {
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        // push returns the stack, so the calls chain; list is pushed last and is the top before
        // finishClass runs.
        ActivityStack stack = ActivityStack.getInstance().push(plain).push(list);

        stack.finishClass(ListActivity.class);

        assertTrue(list.isFinishing());
        assertFalse(plain.isFinishing());
        assertSame(plain, stack.getTopActivity());
        // The stack is a singleton that outlives the test, so finishAll closes what is left, and
        // the next assertion checks that it reached plain.
        stack.finishAll();
        assertTrue(plain.isFinishing());
    }
}
