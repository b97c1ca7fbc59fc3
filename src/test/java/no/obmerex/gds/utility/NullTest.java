/*
 * Checks that the Null singleton survives serialization as the same instance, and that isNull,
 * equals and hashCode treat it as the one null marker.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class NullTest {

	@Test
	public void staysOneInstanceThroughSerialization() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(Null.getInstance());
		out.close();
		Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// Deserialization must hand back the existing instance, not a new copy, for the identity
		// checks to work.
		assertSame(Null.getInstance(), read);

		assertTrue(Null.isNull(null));
		assertTrue(Null.isNull(read));
		// An empty string is not null.
		assertFalse(Null.isNull(""));
		assertFalse(Null.getInstance().equals(null));
		assertEquals(Null.getInstance().hashCode(), read.hashCode());
	}
}
