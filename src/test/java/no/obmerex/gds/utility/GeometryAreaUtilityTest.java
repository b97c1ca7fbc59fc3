/*
 * Checks that GeometryAreaUtility turns polygons in degree coordinates into square metres. It
 * subtracts holes, sums the parts of a multipolygon and gives -1 for a geometry that has no area.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

public class GeometryAreaUtilityTest {

	/**
	 * Near the equator one degree of longitude and one of latitude are each about 111.19 km, and
	 * 111.19 km squared is about 1.236e10 m².
	 */
	private static final double SQUARE_DEGREE_AT_EQUATOR = 1.2364e10;

	private final GeometryFactory factory = new GeometryFactory();

	private LinearRing square(double x, double y, double side) {
		return factory.createLinearRing(new Coordinate[] { new Coordinate(x, y), new Coordinate(x + side, y),
				new Coordinate(x + side, y + side), new Coordinate(x, y + side), new Coordinate(x, y) });
	}

	@Test
	public void measuresPolygonsInSquareMetres() {
		Polygon one = factory.createPolygon(square(0, 0, 1), null);
		// The tolerance of 1e7 m² is under 0.1 percent of the expected area.
		assertEquals(SQUARE_DEGREE_AT_EQUATOR, GeometryAreaUtility.getArea(one), 1e7);

		Polygon withHole = factory.createPolygon(square(0, 0, 1), new LinearRing[] { square(0.25, 0.25, 0.5) });
		// The hole has side 0.5, so it covers a quarter of the square.
		assertEquals(SQUARE_DEGREE_AT_EQUATOR * 0.75, GeometryAreaUtility.getArea(withHole), 1e7);

		Polygon two = factory.createPolygon(square(2, 0, 1), null);
		assertEquals(2 * SQUARE_DEGREE_AT_EQUATOR,
				GeometryAreaUtility.getArea(factory.createMultiPolygon(new Polygon[] { one, two })), 2e7);

		assertEquals(-1, GeometryAreaUtility.getArea(factory.createPoint(new Coordinate(0, 0))), 0);
	}
}
