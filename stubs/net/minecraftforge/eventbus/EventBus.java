// Plain stand-in for Forge's event bus (Forge cannot be had here): keeps listeners and posts events to them.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    public void register(Object target) {
    }

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Object>) listener);
    }

    /**
     * Every event reaches every listener here; Forge's bus passes each listener only events of its
     * own type.
     */
    public void post(Object event) {
        for (Consumer<Object> listener : listeners) listener.accept(event);
    }
}
