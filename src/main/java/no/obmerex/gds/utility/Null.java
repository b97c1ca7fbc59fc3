/*
 * Provides one shared serializable marker that stands for a null value. readResolve makes
 * deserialized copies resolve to that instance, and isNull treats a real null and the marker
 * alike.
 */
package no.obmerex.gds.utility;

import java.io.Serializable;

public class Null implements Serializable {
	private static final Null instance = new Null();
	private static final long serialVersionUID = 7526472295622776151L;

	private Null(){};

	public static Null getInstance() {
		return instance;
	}

	private Object readResolve() {
		return instance;
	}

	public static boolean isNull(Object o) {
		return o == null || o instanceof Null;
	}

	@Override
	public boolean equals(Object obj)
	{
	   return obj instanceof Null;
	}

	@Override
	public int hashCode(){
		return 17;
	};
}
