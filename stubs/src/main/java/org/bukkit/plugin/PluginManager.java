// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	final List<Consumer<Event>> handlers = new ArrayList<>();

	/**
	 * The plugin argument is ignored; Bukkit ties handlers to it.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			Class<?>[] types = m.getParameterTypes();
			if (m.isAnnotationPresent(EventHandler.class) && types.length == 1 && Event.class.isAssignableFrom(types[0]))
				handlers.add(event -> {
					if (types[0].isInstance(event))
						try {
							m.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							throw new RuntimeException(e);
						}
				});
		}
	}

	public void callEvent(Event event) {
		for (Consumer<Event> handler : handlers)
			handler.accept(event);
	}
}
