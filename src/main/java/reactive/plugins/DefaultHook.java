/*
 * Empty default hook; its shared instance is what Plugins installs.
 */
package reactive.plugins;

public class DefaultHook {
    public static final DefaultHook INSTANCE = new DefaultHook();

}
