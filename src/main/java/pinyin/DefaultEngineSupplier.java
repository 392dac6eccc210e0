package pinyin;

import java.io.Serializable;

import func.NoArgFunc;
import func.NoArgFuncDefaults;

public final class DefaultEngineSupplier implements NoArgFunc, Serializable {

    @Override
    public Object callUnchecked() {
        return NoArgFuncDefaults.invokeUnchecked(this);
    }

    @Override
    public final Object call() {
        // Each call runs a fresh lookup and throws PinyinException when no engine exists.
        return PinyinEngineFactory.getDefaultEngine();
    }
}
