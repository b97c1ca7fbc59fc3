/*
 * Maps four fixed lexical levels, each with a three-character code and a charset name, to decoders
 * for byte data. The instances are built once in static blocks and indexed two ways: by position
 * in an array and by code in an unmodifiable map. Callers look a level up with getByLevel or
 * getByCode, then call createString to decode bytes in that level's charset.
 */
package no.obmerex.gds.utility;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LexicalLevel {
	private static final LexicalLevel[] levels;

	static {
		levels = new LexicalLevel[4];
		levels[0] = new LexicalLevel(0, "   ", "US-ASCII");
		levels[1] = new LexicalLevel(1, "-A ", "ISO-8859-1");
		levels[2] = new LexicalLevel(2, "%/A", "UTF-16LE");
		levels[3] = new LexicalLevel(3, "%/G", "UTF-8");
	}

	private static Map<String, LexicalLevel> levelByCode;

	static {
		final Map<String, LexicalLevel> byCode = new HashMap<String, LexicalLevel>();
		for (LexicalLevel level : levels) {
			byCode.put(level.getCode(), level);
		}
		levelByCode = Collections.unmodifiableMap(byCode);
	}

	private int level;
	private String code;
	private String charsetName;

	private LexicalLevel(int level, String code, String charsetName) {
		this.level = level;
		this.code = code;
		this.charsetName = charsetName;
	}

	public int getLevel() {
		return level;
	}

	public String getCode() {
		return code;
	}

	private String getCharsetName() {
		return charsetName;
	}

	public String createString(byte[] data) {
		try {
			return new String(data, getCharsetName());
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Could not decode binary data in lexical level " + level, e);
		}
	}

	public static LexicalLevel getByCode(final String code) {
		// Returns null for an unknown code, whereas getByLevel throws for an out-of-range level.
		return levelByCode.get(code);
	}

	public static LexicalLevel getByLevel(final int level) {
		if (level < 0 || level >= levels.length) {
			throw new IllegalArgumentException("Invalid lexical level: " + level);
		}
		return levels[level];
	}

	@Override
	public String toString() {
		return "lexical level " + getLevel() + "[code: '" + getCode() + "' charset: '" + getCharsetName() + "']";
	}

}
