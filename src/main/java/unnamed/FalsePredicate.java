package unnamed;

import f0.z.b.l;
import f0.z.c.i;
import f0.z.c.j;

/** 筛选 -- 总是返回 false
 *
 */
public final class FalsePredicate extends j implements l {
	public static final FalsePredicate FIRST = new FalsePredicate(0);
	public static final FalsePredicate SECOND = new FalsePredicate(1);
	public final int $flags;

	public FalsePredicate(int n) {
			super(1);
			this.$flags = n;
	}

	@Override
	public final Object invoke(Object element) {
			// Both flags return false for every non-null element, so nothing passes the filter. A
			// null element throws.
			switch (this.$flags) {
					default: {
							throw null;
					}
					case 1: {
							if (element != null) {
									return false;
							}
							i.a("it");
							throw null;
					}
					case 0:
			}
			if (element != null) {
					return false;
			}
			i.a("it");
			throw null;
	}
}
