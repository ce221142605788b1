// Stand-in for Aria's NormalTaskListener (not in the served 3.8.16 aar) written from this app's callers: the served AptNormalTaskListener.
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.task.ITask;

public class NormalTaskListener<TASK extends ITask> extends AptNormalTaskListener<TASK> {
}
