/*
 * Evaluates an arithmetic expression against a map of variables.
 */
package app.expression;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ExpressionEvaluatorTest {

    @Test
    public void expressionUsesItsVariables() {
        Map<String, Object> env = new HashMap<>();
        env.put("kwh", 12);
        env.put("price", 2);
        // 12 * 2 + 1 gives 25, and the Integer inputs produce a Long result.
        assertEquals(25L, new ExpressionEvaluator().eval("kwh * price + 1", env, null));
    }
}
