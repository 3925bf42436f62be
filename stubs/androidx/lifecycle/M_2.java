// Stand-in for androidx.lifecycle's ProcessLifecycleOwner (R8 name M_2; lifecycle-process is served
// only as an AAR): the process lifecycle, whose events the app's lifecycle drives.
package androidx.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

public final class M_2 implements LifecycleOwner {
    public static final M_2 i = new M_2();

    public final Registry f = new Registry(this);

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }

    /** The process lifecycle registry; a() adds an observer. */
    public static final class Registry extends Lifecycle {
        private final LifecycleOwner owner;
        private final CopyOnWriteArrayList<LifecycleObserver> observers = new CopyOnWriteArrayList<>();
        private volatile State state = State.INITIALIZED;

        Registry(LifecycleOwner owner) {
            this.owner = owner;
        }

        public void a(Object observer) {
            addObserver((LifecycleObserver) observer);
        }

        /** Adds an observer and brings it up to the current state. */
        @Override
        public void addObserver(LifecycleObserver observer) {
            observers.add(observer);
            for (Event event : new Event[] {Event.ON_CREATE, Event.ON_START, Event.ON_RESUME}) {
                if (state.isAtLeast(event.getTargetState())) {
                    dispatch(observer, event);
                }
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        public void handleLifecycleEvent(Event event) {
            state = event.getTargetState();
            for (LifecycleObserver observer : observers) {
                dispatch(observer, event);
            }
        }

        private void dispatch(LifecycleObserver observer, Event event) {
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
        }
    }
}
