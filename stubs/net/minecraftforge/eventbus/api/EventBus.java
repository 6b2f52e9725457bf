package net.minecraftforge.eventbus.api;

// Stand-in for Forge's event bus: post(event) calls each registered @SubscribeEvent method whose parameter takes the event.
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object[]> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                listeners.add(new Object[] {target, method});
            }
        }
    }

    public void post(Object event) throws ReflectiveOperationException {
        // Listeners run in registration order, with none of Forge's priorities or cancellation.
        for (Object[] listener : listeners) {
            Method method = (Method) listener[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(listener[0], event);
            }
        }
    }
}
