// Plain stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class))
				this.handlers.put(method, listener);
		}
	}

	// Every handler whose parameter the event is an instance of, as on a real server.
	public void callEvent(Event event) {
		this.handlers.forEach((handler, listener) -> {
			try {
				if(handler.getParameterTypes()[0].isInstance(event))
					handler.invoke(listener, event);
			}catch(ReflectiveOperationException e) {
				// Bukkit logs handler failures; these propagate.
				throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.getName(), e);
			}
		});
	}
}
