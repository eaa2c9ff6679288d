/*
 * Keeps one shared stack of open activities so any code can look up an activity by class, read the
 * most recently pushed one, or finish activities. Callers must push each activity themselves.
 * Finishing removes an activity from the stack before calling finish on it. The finish-all loop
 * keeps taking the top entry until the stack is empty.
 */
package app.location.city;

import android.app.Activity;
import android.util.Log;

import java.util.Stack;

public class ActivityStackManager {

	public static ActivityStackManager getInstance() {
        return InstanceHolder.instance();
    }

	/**
	 * Ordered oldest first; the last element is treated as the top.
	 */
	public Stack<Activity> activityStack;

	public static class InstanceHolder {
		public static final ActivityStackManager instance = new ActivityStackManager();

		public static ActivityStackManager instance() {
			return instance;
		}
	}

	// 获取指定类的Activity
	public Activity getActivity(Class clazz) {
		if (activityStack != null) {
			for (Activity activity : activityStack) {
				if (activity.getClass() == clazz) {
					return activity;
				}
			}
		}
		return null;
	}

	public ActivityStackManager() {
		activityStack = new Stack<Activity>();
	}

	// 获取当前Activity
	public Activity getTopActivity() {
		if (activityStack != null && !activityStack.empty()) {
			return activityStack.lastElement();
		}
		return null;
	}

	// 添加Activity到堆栈
	public void pushActivity(Activity activity) {
		activityStack.add(activity);
	}

	// 结束指定的Activity
	public void finishActivity(Activity activity) {
		if (null == activity)
			return;

		if (activityStack.contains(activity)) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	// 结束指定的Activity
	public void finishActivitySafely(Activity activity) {
		if (null == activity)
			return;

		if (activityStack.contains(activity)) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	// 结束所有的Activity
	public void finishAllActivities(Class cls) {
		// Each pass finishes the current top, which also removes it from the stack, so the loop
		// ends once getTopActivity returns null.
		while (true) {
			Activity activity = getTopActivity();
			if (activity == null) {
				activityStack.clear();
				break;
			}
			Log.i("FWS", activity.getLocalClassName());
			finishActivitySafely(activity);
		}
	}

	// 结束所有的Activity
	public void finishAll() {
		finishAllActivities(null);
	}
}
