/*
 * Error callback with two shared instances, flags 0 and 1; both return without acting, so errors
 * routed here are dropped.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/** 忽略 错误
 *
 */
public final class IgnoreErrorConsumerSingle<T> implements Consumer<Throwable> {
	public static final IgnoreErrorConsumerSingle FIRST;
	public static final IgnoreErrorConsumerSingle SECOND;
	public final int $flags;

	static {
			FIRST = new IgnoreErrorConsumerSingle(0);
			SECOND = new IgnoreErrorConsumerSingle(1);
	}

	public IgnoreErrorConsumerSingle(int n) {
			this.$flags = n;
	}

	@Override
	public final void accept(Throwable throwable) {
			switch (this.$flags) {
					default: {
							throw null;
					}
					case 1: {
							return;
					}
					case 0:
			}
	}
}
