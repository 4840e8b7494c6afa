// Stand-in for NeoForge's ServerAboutToStartEvent (part of the host), posted on NeoForge.EVENT_BUS.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

public class ServerAboutToStartEvent extends Event {
}
