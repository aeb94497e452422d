// Stand-in for the AIR runtime (see README).
package com.adobe.fre;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FREArray extends FREObject {
	final List<FREObject> elements = new ArrayList<FREObject>();
	final Map<String, FREObject> properties = new LinkedHashMap<String, FREObject>();

	FREArray() {
		super(null);
	}

	public static FREArray newArray(int numElements) throws FREASErrorException, FREWrongThreadException {
		FREArray array = new FREArray();
		while (array.elements.size() < numElements)
			array.elements.add(null);
		return array;
	}

	public long getLength() throws FREInvalidObjectException, FREWrongThreadException {
		return elements.size();
	}

	public FREObject getObjectAt(long index) throws FREInvalidObjectException, FREWrongThreadException {
		return elements.get((int) index);
	}

	public void setObjectAt(long index, FREObject value) throws FREInvalidObjectException, FREWrongThreadException, FRETypeMismatchException {
		// Throws IndexOutOfBoundsException past the current length, whereas the AIR runtime grows
		// the array when an index beyond its length is set.
		elements.set((int) index, value);
	}

	public void setProperty(String name, FREObject value) throws FREASErrorException, FRENoSuchNameException, FREReadOnlyException, FREWrongThreadException, FREInvalidObjectException, FRETypeMismatchException {
		properties.put(name, value);
	}

	@Override
	public String toString() {
		return (properties.isEmpty() ? "" : properties.toString()) + elements;
	}
}
