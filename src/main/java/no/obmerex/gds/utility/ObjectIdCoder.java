package no.obmerex.gds.utility;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.apache.cayenne.ObjectId;
import org.apache.cayenne.map.EntityResolver;
import org.apache.cayenne.map.ObjAttribute;
import org.apache.cayenne.map.ObjEntity;

public class ObjectIdCoder {
	/** private to prevent instances to be created */
	private ObjectIdCoder() {
	}

	private static final String ID_SEP = "/";
	private static final String PK_SEP = ",";

	/**
	 * convert object id to simple string
	 * 
	 * @param id
	 * @return id of the form entityName/pk, or null if the id has no pk values
	 */
	public static String encode(ObjectId id) {
		String e = encodeSimple(id);
		return e == null ? null : id.getEntityName() + ID_SEP + e;
	}

	public static String encodeSimple(ObjectId id) {
		Map<String, Object> idm = id.getIdSnapshot();
		switch (idm.size()) {
		case 0:
			return null;

		case 1:
			return idm.entrySet().iterator().next().getValue().toString();

		default:
			// concat values of idm in key alphabetic ordering
			idm = new TreeMap<>(idm);
			return StringUtils.concat(idm.values(), PK_SEP);
		}
	}

	/**
	 * create object id from string as produced by the encode method
	 * 
	 * @param entityResolver
	 * @param id
	 * @return objectId or null if id is malformed
	 */
	public static ObjectId decode(EntityResolver entityResolver, String id) {

		String[] elements = id.split(ID_SEP);

		if (elements.length < 2) {
			return null;
		}

		// get objEntity
		String objEntityName = elements[elements.length - 2];

		ObjEntity objEntity = entityResolver.getObjEntity(objEntityName);
		if (objEntity == null) {
			return null;
		}
		String pkValue = elements[elements.length - 1];
		return decodeSimple(objEntity, pkValue);
	}

	public static ObjectId decodeSimple(ObjEntity objEntity, String pkValue) {
		// get pk definition
		Collection<ObjAttribute> pkKeys = objEntity.getPrimaryKeys();

		// single pk
		if (pkKeys.size() == 1) {
			ObjAttribute pkKey = pkKeys.iterator().next();

			Object value = valueOf(pkKey, pkValue);
			if (value == null) {
				return null;
			}

			return new ObjectId(objEntity.getName(), pkKey.getDbAttributeName(), value);

		}

		// compound pk
		Map<String, ObjAttribute> pkKeyByDbName = new TreeMap<>();
		for (ObjAttribute pkKey : pkKeys) {
			pkKeyByDbName.put(pkKey.getDbAttributeName(), pkKey);
		}

		Map<String, Object> idMap = new HashMap<>();
		StringTokenizer st = new StringTokenizer(pkValue, PK_SEP);
		for (Map.Entry<String, ObjAttribute> entry : pkKeyByDbName.entrySet()) {
			if (!st.hasMoreTokens()) {
				return null;
			}
			Object value = valueOf(entry.getValue(), st.nextToken());
			if (value == null) {
				return null;
			}

			idMap.put(entry.getKey(), value);
		}

		return new ObjectId(objEntity.getName(), idMap);
	}

	public static Object valueOf(ObjAttribute objAttribute, String value) {

		if (Integer.class.isAssignableFrom(objAttribute.getJavaClass())) {
			try {
				return Integer.valueOf(value);
			} catch (NumberFormatException e) {
			}
		}

		if (String.class.isAssignableFrom(objAttribute.getJavaClass())) {
			return value;
		}

		if (Boolean.class.isAssignableFrom(objAttribute.getJavaClass())) {
			return Boolean.valueOf(value);
		}
		if (boolean.class.isAssignableFrom(objAttribute.getJavaClass())) {
			return Boolean.valueOf(value);
		}

		return null;
	}

	/**
	 * Exstract objectId from its system.out.print representation.
	 * This will fail for prefetched objectId 
	 * 
	 * @param objectIdAsString
	 */
	public static ObjectId toObjectId(String objectIdAsString) {
		
		String oidAsString = objectIdAsString.replace(">", "").replace("<", "").replace(" ", "");

		String[] elements = oidAsString.split(",");
		
		String dataTypeElement = elements[0];
		if(!dataTypeElement.contains("ObjectId")) {
			return null;
		}
		
		String dataType = dataTypeElement.substring(dataTypeElement.indexOf(":") + 1);

		if (elements.length < 2) {
			return null;
		}

		Map<String, Object> keyMap = new HashMap<>();
		for (int i = 1; i < elements.length; i++) {
			String[] keyValue = elements[i].split("=");
			String key = keyValue[0];
			String value = keyValue[1];
 			keyMap.put(key, value);
		}

		return new ObjectId(dataType, keyMap);
	}

}
