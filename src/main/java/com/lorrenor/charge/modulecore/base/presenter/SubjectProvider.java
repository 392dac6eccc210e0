package com.lorrenor.charge.modulecore.base.presenter;

import androidx.annotation.NonNull;

import io.reactivex.subjects.i_2;

/**
 * 提供 i_2 实例的接口
 */

public interface SubjectProvider<E> {
    /**
     * Each implementation supplies its own i_2 instance typed by E.
     */
    @NonNull
    i_2<E> getSubject();
}
