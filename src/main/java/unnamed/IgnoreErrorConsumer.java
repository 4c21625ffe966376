/*
 * Error callback with three shared instances, flags 0 to 2; each one returns without acting, so
 * errors routed here are dropped.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/** 不执行任何操作的错误回调
 *
 */
public final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
	public static final IgnoreErrorConsumer FIRST;

	public static final IgnoreErrorConsumer SECOND;

	public static final IgnoreErrorConsumer THIRD;

	public final int $flags;

	static {
			FIRST = new IgnoreErrorConsumer(0);
			SECOND = new IgnoreErrorConsumer(1);
			THIRD = new IgnoreErrorConsumer(2);
	}

	public IgnoreErrorConsumer(int n) {
			this.$flags = n;
	}

	@Override
	public final void accept(Throwable throwable) {
			switch (this.$flags) {
					default: {
							throw null;
					}
					case 2: {
							return;
					}
					case 1: {
							return;
					}
					case 0:
			}
	}
}
