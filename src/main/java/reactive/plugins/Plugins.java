/*
 * Lazily installs DefaultHook.INSTANCE as the hook and returns whichever hook is held.
 */
package reactive.plugins;

import java.util.concurrent.atomic.AtomicReference;

public final class Plugins {
    public static final Plugins INSTANCE = new Plugins();
    public final AtomicReference<DefaultHook> holder = new AtomicReference<>();

    public DefaultHook get() {
        if (this.holder.get() == null) {
            // compareAndSet keeps any hook another thread stored first.
            this.holder.compareAndSet(null, DefaultHook.INSTANCE);
        }
        return this.holder.get();
    }

}
