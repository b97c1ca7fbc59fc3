/*
 * Linear membership and overlap tests over int, char and Number arrays, plus reversal helpers that
 * work on a copy. The Number overloads accept a null array and null elements and compare by
 * intValue, while the primitive overloads expect non-null arrays.
 */
package no.obmerex.gds.utility;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ArrayUtils {
	
	public static boolean in(int v, int... vs){
		for(int i=0, n=vs.length; i<n ;i++){
			if(vs[i] == v) return true;
		}
		return false;
	}
	
	/**
	 * Compares every pair, so cost is vs.length times us.length; an empty array on either side
	 * gives false.
	 */
	public static boolean hasIntersect(int[] vs, int[] us){
		for(int ivs=0; ivs<vs.length; ivs++){
			int vsi = vs[ivs];
			
			for(int ius=0; ius < us.length; ius++){
				int usi = us[ius];
				
				if(vsi == usi) return true;
			}
		}
		return false;
	}
	
	/**
	 * Null elements are skipped and the rest truncated by intValue, so 2.7 matches 2.
	 */
	public static boolean hasIntersect(Number[] vs, int[] us){
		if(vs == null) return false;
		
		for(int ivs=0; ivs<vs.length; ivs++){
			if(vs[ivs] != null){
				int vsi = vs[ivs].intValue();
				
				for(int ius=0; ius < us.length; ius++){
					int usi = us[ius];
					
					if(vsi == usi) return true;
				}
			}
		}
		return false;
	}
	
	public static boolean in(char v, char[] vs){
		for(int i=0, n=vs.length; i<n ;i++){
			if(vs[i] == v) return true;
		}
		return false;
	}
	
	public static boolean in(int v, Number[] vs){
		if(vs == null) return false;
		
		for(int i=0, n=vs.length; i<n ;i++){
			if(vs[i] != null && vs[i].intValue() == v) return true;
		}
		return false;
	}
	
	public static Object[] reverse(Object[] values){
		List<Object> valueList = Arrays.asList(values.clone());
		Collections.reverse(valueList);
		return valueList.toArray();
	}
	
	/**
	 * toArray fills a clone of the input because it has exactly the right length, so the result
	 * keeps the input's runtime type, such as Integer[].
	 */
	public static Number[] reverse(Number[] values){
		List<Number> valueList = Arrays.asList(values.clone());
		Collections.reverse(valueList);
		return valueList.toArray(values.clone());
	}

}
