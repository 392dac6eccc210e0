package app.expression;

import com.googlecode.aviator.AviatorEvaluator;
import com.googlecode.aviator.AviatorEvaluatorInstance;

import engine.ExpressionEngine;

import java.util.Map;

public class ExpressionEvaluator implements ExpressionEngine {

    private final AviatorEvaluatorInstance evaluator;

    public ExpressionEvaluator() {
        // AviatorEvaluator.getInstance() returns the library's shared instance. Settings changed
        // through getEvaluator therefore reach every other user of it.
        this.evaluator = AviatorEvaluator.getInstance();
    }

    @Override

    public Object execute(String expression, Map<String, Object> env) {
        return this.evaluator.execute(expression, env);
    }

    public AviatorEvaluatorInstance getEvaluator() {
        return evaluator;
    }
}
