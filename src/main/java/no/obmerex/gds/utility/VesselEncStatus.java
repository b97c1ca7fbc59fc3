/*
 * Lists vessel ENC statuses, each with a display name and a weight from NOTFOUND at 0 up to VALID
 * at 4. A map built once at class load lets getByStatusName find a status by display name such as
 * "Not Found", and it throws IllegalArgumentException otherwise.
 */
package no.obmerex.gds.utility;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum VesselEncStatus implements Comparable<VesselEncStatus> {
	EXPIRED(1,"Expired"), 
	VALID(4, "Valid"),
	EMPTY(2, "Empty"),
	NOTFOUND(0, "Not Found"),
	WARNING(3, "Warning") ;
	
	
	private String statusName;
	/**
	 * Rank by this weight, not compareTo: enum comparison follows declaration order, so EXPIRED
	 * sorts before NOTFOUND despite weighing more.
	 */
	private int weight;

	private static final Map<String, VesselEncStatus> byName;

	static {
		//static initialization of statuses created once
		//used to find status instance by their name
		Map<String, VesselEncStatus> t = new HashMap<>();
		for(VesselEncStatus status : VesselEncStatus.values()) {
			t.put(status.getStatusName(), status);
		}
		byName = Collections.unmodifiableMap(t);
	}

	private VesselEncStatus(int weight,String statusName) {
		this.statusName = statusName;
		this.weight = weight;
	}

	public String getStatusName() {
		if(statusName == null) {
			statusName = name();
		}
		return statusName;
	}
	
	public int getWeight() {
		return weight;
	}

	public static VesselEncStatus getByStatusName(String statusName) {
		VesselEncStatus status = byName.get(statusName);
		if(status == null) {
			throw new IllegalArgumentException("unknown status "+statusName);
		}
		return status;
	}
}
