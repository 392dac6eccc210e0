package com.lorrenor.charge.modulecore.base.presenter;

import androidx.annotation.NonNull;

import io.reactivex.subjects.Subject;

/**
 * 提供 Subject 实例的接口
 */

public interface SubjectProvider<E> {
    /**
     * Each implementation supplies its own Subject instance typed by E.
     */
    @NonNull
    Subject<E> getSubject();
}
