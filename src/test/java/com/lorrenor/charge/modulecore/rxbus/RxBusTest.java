package com.lorrenor.charge.modulecore.rxbus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;
import org.junit.Test;

public class RxBusTest {

    @Test
    public void eventReachesOnlySubscribersOfItsType() {
        List<String> got = new ArrayList<>();
        Disposable d = RxBus.getInstance().ofType(String.class).subscribe(got::add);
        RxBus.getInstance().post(42);
        RxBus.getDefault().post("logout");
        d.dispose();
        assertEquals(Collections.singletonList("logout"), got);
    }
}
