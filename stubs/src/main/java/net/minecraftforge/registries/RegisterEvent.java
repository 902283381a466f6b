// Stand-in for Forge's RegisterEvent: the moment when deferred entries join their registries.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
