/*
 * Wraps Guava's stream copy and adds a close that tolerates null and a failing stream, for the
 * finally blocks that follow a copy.
 */
package no.obmerex.gds.utility;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.google.common.io.ByteStreams;

/**
 * Static helpers for copying and closing streams.
 */
public class IOUtils {

	/**
	 * Copies all bytes of in to out. Neither stream is closed.
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		// Reads until in is exhausted, so a stream that never ends keeps this call blocked. The
		// byte count that Guava returns is dropped.
		ByteStreams.copy(in, out);
	}

	/**
	 * Closes the stream for a finally block: null is skipped, and a failing close is swallowed so it
	 * does not hide an exception already on its way.
	 */
	public static void close(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
			// nothing to do, the stream is given up
		}
	}
}
