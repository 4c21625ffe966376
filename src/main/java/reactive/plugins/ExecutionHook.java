package reactive.plugins;

/** The hook an Observable and a scheduler's error path look up; the default changes nothing. */
public class ExecutionHook {
}
