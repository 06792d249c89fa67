/*
 * Provides the no-argument dismiss callback AdSettings starts with. Its shared instance calls an
 * empty reset and returns Unit.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultDismissCallback extends Lambda implements Function0 {
	public static final DefaultDismissCallback INSTANCE = new DefaultDismissCallback();

	@Override
	public Object invoke() {
		this.reset();
		return Unit.INSTANCE;
	}

	public final void reset() {
	}

	DefaultDismissCallback() {
		super(0);
	}
}
