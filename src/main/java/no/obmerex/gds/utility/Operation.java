/*
 * Defines the operations as constants, each with a lowercase external name. A map built once at
 * class load from values() backs getByOperationName, which throws IllegalArgumentException for an
 * unknown or null name.
 */
package no.obmerex.gds.utility;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum Operation {
	DELETE("delete"),
	DOWNLOAD_PRERELEASED("downloadprereleased"),
	DOWNLOAD("download"),
	RELEASE("release");


	private String name;

	private static final Map<String, Operation> byName;

	static {
		//static initialization of operations created once
		//used to find operation instance by name
		Map<String, Operation> t = new HashMap<String, Operation>();
		for(Operation op : Operation.values()) {
			t.put(op.getName(), op);
		}
		byName = Collections.unmodifiableMap(t);
	}

	private Operation(String name) {
		this.name = name;
	}

	public String getName() {
		if(name == null) {
			return name();
		}
		return name;
	}
	/**
	 * Matching is exact and case-sensitive: "delete" finds DELETE, but "Delete" throws.
	 */
	public static Operation getByOperationName(String operationName) {
		Operation operation = byName.get(operationName);
		if(operation == null) {
			throw new IllegalArgumentException("unknown operation "+operationName);
		}
		return operation;
	}
}
