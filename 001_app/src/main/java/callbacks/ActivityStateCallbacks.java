/*
 * Counts started activities and drives the observer state to 1 on the first create, 2 on a start,
 * 3 on a resume and 4 when the last started activity stops.
 */
package callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import observer.AppStateObserver;

/** Feeds the app state from the activities: started or resumed is foreground, none started is background. */
public class ActivityStateCallbacks implements Application.ActivityLifecycleCallbacks {
    public final AppStateObserver observer;
    public int startedActivities;

    public ActivityStateCallbacks(AppStateObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The state only moves out of 0 here, so a later create never pulls 2, 3 or 4 back to 1.
        if (observer.state == 0) {
            observer.setState(1);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // A start while the state is already 3 (resumed) keeps 3.
        if (observer.state != 3) {
            observer.setState(2);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        observer.setState(3);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard stops the count from going negative when a stop arrives without a counted
        // start.
        if (startedActivities > 0) {
            startedActivities--;
        }
        if (startedActivities == 0) {
            observer.setState(4);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
