// Stand-in for Forge's event bus: @SubscribeEvent methods (static ones for a class, instance ones for an object) and listeners, called in order; a cancelled event goes no further.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
	private record Listener(Class<?> type, Consumer<Event> handler) {}

	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	@Override
	public void register(Object target) {
		boolean isClass = target instanceof Class;
		Class<?> type = isClass ? (Class<?>) target : target.getClass();
		for (Method method : type.getDeclaredMethods()) {
			// Forge rejects a handler that does not take exactly one Event parameter; this stub
			// neither counts nor checks the parameters.
			if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
				method.setAccessible(true);
				listeners.add(new Listener(method.getParameterTypes()[0], event -> {
					try {
						method.invoke(isClass ? null : target, event);
					} catch (InvocationTargetException e) {
						throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}));
			}
		}
	}

	/** The event type is read from the listener's generic signature, as Forge does. */
	@SuppressWarnings("unchecked")
	@Override
	public <T extends Event> void addListener(Consumer<T> listener) {
		addListener((Class<T>) TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), listener);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
		listeners.add(new Listener(type, event -> listener.accept((T) event)));
	}

	@Override
	public boolean post(Event event) {
		for (Listener listener : listeners) {
			// Once the event is cancelled, this stub skips every later listener, while Forge still
			// calls listeners marked to receive cancelled events.
			if (!event.isCanceled() && listener.type().isInstance(event)) { listener.handler().accept(event); }
		}
		return event.isCanceled();
	}
}
