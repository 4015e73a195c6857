// Stand-in for the RongCloud bundled event bus (not its code): forwards everything to de.greenrobot EventBus 2.4.0's default bus.
package io.rong.eventbus;

public final class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private EventBus() {
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    private static de.greenrobot.event.EventBus bus() {
        return de.greenrobot.event.EventBus.getDefault();
    }

    public boolean isRegistered(Object subscriber) {
        return bus().isRegistered(subscriber);
    }

    public void register(Object subscriber) {
        bus().register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus().unregister(subscriber);
    }

    public void post(Object event) {
        bus().post(event);
    }
}
