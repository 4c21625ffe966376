/*
 * Kotlin one-argument function with instances FIRST and SECOND. Both flags answer false for any
 * non-null element, so filtering with it keeps nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** 筛选 -- 总是返回 false
 *
 */
public final class FalsePredicate extends Lambda implements Function1 {
	public static final FalsePredicate FIRST = new FalsePredicate(0);
	public static final FalsePredicate SECOND = new FalsePredicate(1);
	public final int $flags;

	public FalsePredicate(int n) {
			super(1);
			this.$flags = n;
	}

	@Override
	public final Object invoke(Object element) {
			switch (this.$flags) {
					default: {
							throw null;
					}
					case 1: {
							// A null element goes to the Kotlin null check instead of returning.
							if (element != null) {
									return false;
							}
							Intrinsics.checkNotNullParameter(element, "it");
							throw null;
					}
					case 0:
			}
			if (element != null) {
					return false;
			}
			Intrinsics.checkNotNullParameter(element, "it");
			throw null;
	}
}
