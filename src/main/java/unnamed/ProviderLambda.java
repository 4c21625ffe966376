/*
 * Kotlin no-argument function that hands back the object captured in this$0, cast to i0_2. Flags 0
 * and 1 behave alike.
 */
package unnamed;

import f0.a.a.a.w0.b.i0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** 返回保存的对象
 *
 */
public final class ProviderLambda extends Lambda implements Function0 {
	public final int $flags;
	public final Object this$0;

	public ProviderLambda(int n, Object object) {
			super(0);
			this.$flags = n;
			this.this$0 = object;
	}

	@Override
	public final Object invoke() {
			int n = this.$flags;
			if (n != 0) {
					if (n != 1)
							throw null;
					// A captured object of another type fails this cast with ClassCastException.
					return (i0_2)this.this$0;
			}
			return (i0_2)this.this$0;
	}
}
