// Stand-in for the AIR runtime (see README).
package com.adobe.fre;

public class FREObject {
	final Object value;

	FREObject(Object value) {
		this.value = value;
	}

	/**
	 * Never checks the calling thread, unlike the AIR runtime, which throws
	 * FREWrongThreadException when called off the extension's thread.
	 */
	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	Object as(Class<?> type) throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (value != null && !type.isInstance(value))
			throw new FRETypeMismatchException();
		return value;
	}

	public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return (Integer) as(Integer.class);
	}

	public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return (Boolean) as(Boolean.class);
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return (String) as(String.class);
	}

	@Override
	public String toString() {
		return value instanceof String ? '"' + (String) value + '"' : "" + value;
	}
}
