// Stand-in for Forge's FMLCommonSetupEvent: work enqueued here runs on the main thread once the event is done.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable runnable) {
        work.add(runnable);
    }

    /** Called by the loader after the event has reached every listener. */
    public void runWork() {
        work.forEach(Runnable::run);
    }
}
