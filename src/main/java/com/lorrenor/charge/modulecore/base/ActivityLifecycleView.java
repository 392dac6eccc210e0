package com.lorrenor.charge.modulecore.base;

import com.lorrenor.charge.modulecore.base.presenter.SubjectProvider;

/**
 * 代表一个 {@link android.app.Activity} 视图。
 *
 * @see com.lorrenor.charge.modulecore.base.activity.BaseAppActivity
 */
public interface ActivityLifecycleView extends SubjectProvider<com.trello.rxlifecycle3.android.ActivityEvent>
{
}
