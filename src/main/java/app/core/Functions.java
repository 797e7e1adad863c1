/*
 * Function helpers. identity returns each input as is, and NullFunction answers both call and
 * apply with null. The static block creates one NullFunction and discards it.
 */
package app.core;

public final class Functions {

	public static <T> Function<T, T> identity() {
		return new Function<T, T>() {
			@Override
			public final T apply(T input) {
				return input;
			}
		};
	}

	static final class NullFunction<T0, T1, T2, T3, T4, T5, T6, T7, T8, T9, R>
			implements Injection.AppComponent<R>, Function<T0, R> {

		@Override
		public final R call() {
			return null;
		}

		@Override
		public final R apply(T0 input) {
			return null;
		}
	}

	static {
		new NullFunction<>();
	}
}
