package com.lorrenor.charge.modulecore.base;

import com.lorrenor.charge.modulecore.base.presenter.SubjectProvider;

/**
 * 代表一个 Fragment 视图。
 */
public interface FragmentLifecycleView extends SubjectProvider<com.trello.rxlifecycle3.android.FragmentEvent>
{
}
