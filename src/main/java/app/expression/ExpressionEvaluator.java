/*
 * Adapts the Aviator expression library to Hutool's ExpressionEngine interface. eval may first
 * narrow the classes that expressions can reference, and then runs the expression against the
 * variable map.
 */
package app.expression;

import com.googlecode.aviator.AviatorEvaluator;
import com.googlecode.aviator.AviatorEvaluatorInstance;
import com.googlecode.aviator.Options;

import cn.hutool.extra.expression.ExpressionEngine;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public class ExpressionEvaluator implements ExpressionEngine {

    private final AviatorEvaluatorInstance evaluator;

    public ExpressionEvaluator() {
        this.evaluator = AviatorEvaluator.getInstance();
    }

    @Override
    public Object eval(String expression, Map<String, Object> env, Collection<Class<?>> allowClassSet) {
        // A null set leaves in place whatever allowed-class option the instance already has,
        // because the option is never reset between calls.
        if (allowClassSet != null) {
            this.evaluator.setOption(Options.ALLOWED_CLASS_SET, new HashSet<>(allowClassSet));
        }
        return this.evaluator.execute(expression, env);
    }

    public AviatorEvaluatorInstance getEvaluator() {
        return evaluator;
    }
}
