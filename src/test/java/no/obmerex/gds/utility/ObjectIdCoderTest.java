/*
 * Checks ObjectIdCoder against a Cayenne EntityResolver built in memory. encode writes the entity
 * name, a slash and the primary key values. decode needs the resolver to find the entity and its
 * key columns, and toObjectId reads the form that ObjectId.toString prints.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Types;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.cayenne.ObjectId;
import org.apache.cayenne.map.DataMap;
import org.apache.cayenne.map.DbAttribute;
import org.apache.cayenne.map.DbEntity;
import org.apache.cayenne.map.EntityResolver;
import org.apache.cayenne.map.ObjAttribute;
import org.apache.cayenne.map.ObjEntity;
import org.junit.Test;

public class ObjectIdCoderTest {

	private final DataMap map = new DataMap("map");
	private final EntityResolver resolver = new EntityResolver(Collections.singleton(map));

	/**
	 * Registers a pair of ObjEntity and DbEntity whose primary key columns are keys. Each column
	 * maps to an object attribute of the Java type at the same index in types.
	 */
	private void entity(String name, String dbName, String[] keys, String[] types) {
		DbEntity db = new DbEntity(dbName);
		ObjEntity obj = new ObjEntity(name);
		obj.setDbEntity(db);
		for (int i = 0; i < keys.length; i++) {
			DbAttribute key = new DbAttribute(keys[i], Types.OTHER, db);
			key.setPrimaryKey(true);
			db.addAttribute(key);
			ObjAttribute attribute = new ObjAttribute(keys[i].toLowerCase(), types[i], obj);
			attribute.setDbAttributePath(keys[i]);
			obj.addAttribute(attribute);
		}
		map.addDbEntity(db);
		map.addObjEntity(obj);
	}

	@Test
	public void encodesAndDecodesThroughTheResolver() {
		entity("Artist", "ARTIST", new String[] { "ARTIST_ID" }, new String[] { "java.lang.Integer" });
		ObjectId id = new ObjectId("Artist", "ARTIST_ID", 5);
		assertEquals("Artist/5", ObjectIdCoder.encode(id));
		// decode must give back the Integer 5, not the text "5", for the two ids to be equal.
		assertEquals(id, ObjectIdCoder.decode(resolver, "Artist/5"));
		// An entity the resolver does not know gives null.
		assertNull(ObjectIdCoder.decode(resolver, "Painter/5"));
		assertNull(ObjectIdCoder.decode(resolver, "Artist"));
		// An ObjectId without key values cannot be encoded and gives null.
		assertNull(ObjectIdCoder.encode(new ObjectId("Artist")));
	}

	@Test
	public void compoundKeyJoinsValuesInKeyOrder() {
		entity("Cell", "CELL", new String[] { "NAME", "EDITION" }, new String[] { "java.lang.String", "java.lang.Integer" });
		Map<String, Object> keys = new HashMap<String, Object>();
		keys.put("NAME", "NO4D0120");
		keys.put("EDITION", 3);
		ObjectId id = new ObjectId("Cell", keys);
		// The EDITION value comes first even though NAME was added first, so the order is not
		// insertion order. Here it matches the alphabetical order of the column names.
		assertEquals("Cell/3,NO4D0120", ObjectIdCoder.encode(id));
		assertEquals(id, ObjectIdCoder.decode(resolver, "Cell/3,NO4D0120"));
		// A single value for a two-column key gives null.
		assertNull(ObjectIdCoder.decode(resolver, "Cell/3"));
	}

	@Test
	public void readsObjectIdFromItsPrintedForm() {
		ObjectId id = new ObjectId("Artist", "NAME", "Munch");
		assertEquals(id, ObjectIdCoder.toObjectId(id.toString()));
		// Encoded text is not the printed form, so it is not read.
		assertNull(ObjectIdCoder.toObjectId("Artist/5"));
	}
}
