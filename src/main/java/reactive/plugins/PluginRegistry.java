/*
 * One shared registry; its execution hook and its error handler are the same default ExecutionHook
 * instance.
 */
package reactive.plugins;

public final class PluginRegistry {
    public static final PluginRegistry INSTANCE = new PluginRegistry();

    private final ExecutionHook hook = new ExecutionHook();

    public ExecutionHook getExecutionHook() {
        return hook;
    }

    public ExecutionHook getErrorHandler() {
        return hook;
    }
}
