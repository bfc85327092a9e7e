/* Stand-in for the Bukkit server and API, written for this plug-in: only what it calls. */
package org.bukkit.event;

public abstract class Event {
}
