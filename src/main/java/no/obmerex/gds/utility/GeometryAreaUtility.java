package no.obmerex.gds.utility;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;

/** 
 * Geometry Utils to calculate geometry properties.
 * For now we only support areas. 
 */
class GeometryAreaUtility {


	/** earth radius WGH84 */
	private final static double WGS84_RADIUS = 6371000; 
	
	
	/**
	 * Get Area of Polygon or MultiPolygon
	 * 
	 * @return area of polygons.<br>
	 *         -1 if it is any other geometry type
	 */
	static double getArea(Geometry geometry) {
		//Polygon
		if (geometry.getGeometryType().equals(Polygon.class.getSimpleName())) {
			// The type is matched by name string, so only Polygon and MultiPolygon are measured.
			return getArea((Polygon) geometry);
		} 
		//multipolygon
		else if (geometry.getGeometryType().equals(MultiPolygon.class.getSimpleName())) {
			// Each part's area is added, so overlapping parts count twice.
			double area=0;
			MultiPolygon mp = (MultiPolygon) geometry;
			for (int i = 0; i < mp.getNumGeometries(); i++) {
				area += getArea(mp.getGeometryN(i));
			}
			return area;
		}
		// Any other geometry, a GeometryCollection included, gives -1 rather than 0.
		return -1;
	}
	
	
	//------------- private helper functions
	
	//get area of polygon
	private static double getArea(Polygon polygon) {
		double area=0;
		//exterior ring adds, interior rings subtract, regardless of orientation
		area += Math.abs(ringArea(polygon.getExteriorRing().getCoordinates()));
		if (polygon.getNumInteriorRing() > 0) {
			for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
				area -= Math.abs(ringArea(polygon.getInteriorRingN(i).getCoordinates()));	
			}		
		}
		
		return area;
	}
	
	/**
	 * will return signed ring area. if its <0 ring is CW, >0 CCW 
	 * @param coordinates
	 * @return double
	 */
	private static double ringArea(Coordinate[] coordinates) {
		// Coordinates are x = longitude and y = latitude in degrees. The result is in square
		// metres on a sphere of radius WGS84_RADIUS.
		double area=0;
		Coordinate p1=null, p2=null;
		// Fewer than three points gives 0.
		if (coordinates.length>2) {
			for (int i = 0; i < coordinates.length-1; i++) {
				p1 = coordinates[i];
				p2 = coordinates[i+1];
				// Only pairs i and i+1 are used, so the ring must repeat its first point at the
				// end for the closing edge to count.
				area += rad(p2.x - p1.x) * (2 + Math.sin(rad(p1.y)) + Math.sin(rad(p2.y)));
			}
			area = area * WGS84_RADIUS * WGS84_RADIUS / 2;
		}
		return area;
	}
	
	
	/**
	 * Degrees to radians: 180 gives PI.
	 */
	private static double rad(double value) {
		return value * Math.PI / 180;
	}

}
