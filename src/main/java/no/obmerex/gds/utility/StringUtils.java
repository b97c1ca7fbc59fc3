/*
 * Static text helpers for joining values, strict and tolerant number parsing from text or raw
 * bytes, escaped splitting, UTF-8 URL coding, bracket stripping, padding, random strings and three
 * similarity measures. No method keeps state between calls. ObjectIdCoder uses the Collection form
 * of concat to join compound key values with commas.
 */
package no.obmerex.gds.utility;

import com.google.common.base.CharMatcher;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * Holds 62 characters (26 upper-case, 26 lower-case, 10 digits), so each generated position
	 * picks one of 62 with equal chance.
	 */
	private static String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWZXYabcdefghijklmnopqrstuvwzxy1234567890";

	/**
	 * Puts glue only between copies: ("ab", "-", 3) gives "ab-ab-ab". An n of zero or less gives
	 * "", and a null element or glue is left out.
	 */
	public static String concat(String element, String glue, int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			if (i > 0 && glue != null) {
				sb.append(glue);
			}
			if (element != null) {
				sb.append(element);
			}
		}
		return sb.toString();
	}
	
	/**
	 * A null element adds no text but keeps its glue, so [a, null, b] with "," gives "a,,b", and
	 * no glue follows the last element.
	 */
	public static String concat(Collection<?> elements, String glue) {
		StringBuilder sb = new StringBuilder();
		for (Iterator<?> it = elements.iterator(); it.hasNext();) {
			Object element = it.next();
			if (element != null) {
				sb.append(element.toString());
			}
			if (glue != null && it.hasNext()) {
				sb.append(glue);
			}
		}
		return sb.toString();
	}

	public static String concat(Object[] elements, String glue) {
		if (elements == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < elements.length; i++) {
			if (glue != null && i > 0) {
				sb.append(glue);
			}
			Object element = elements[i];
			if (element != null) {
				sb.append(elements[i].toString());
			}
		}
		return sb.toString();
	}

	public static String concat(Object value, String glue) {
		if (value == null) {
			return "";
		}
		// Dispatching on the runtime type lets primitive arrays work too. Array.get boxes each
		// element, so new int[]{1, 2} with "," gives "1,2"; any other object uses its toString.
		if (value instanceof Collection) {
			return concat((Collection)value, glue);
		} else if (value.getClass().isArray()) {
			Object[] elements = new Object[Array.getLength(value)];
			for (int i = 0; i < elements.length; i++) {
				elements[i] = Array.get(value, i);
			}
			return concat(elements, glue);
		}
		return value.toString();		
	}
	
	/**
	 * Parser a numeric String and returns the Number
	 * ignoring any leading and trailing spaces
	 * @param value null is accepted and returns null
	 * @return null or number
	 * @throws NumberFormatException value cannot be parsed to a number
	 */
	public static Number parseNumericString(String value) throws NumberFormatException {
		if (value == null) {
			return null;
		}
		value = value.trim();
		if (value.length() == 0) {
			return null;
		}
		// Any dot selects Double. Otherwise more than nine characters selects Long, since ten
		// digits can exceed Integer.MAX_VALUE. "2147483648" becomes a Long and "123" an Integer;
		// the sign counts, so "-123456789" is also a Long. Blank input returns null.
		if (value.indexOf('.') >= 0) {
			return Double.valueOf(value);
		}
		if (value.length() > 9) {
			return Long.valueOf(value);
		}
		return Integer.valueOf(value);
	}
	
	/**
	 * Parser a String containing a numeric String and returns the Number
	 * ignoring any leading and trailing spaces. 
	 * If there are two decimal separators parsing stops at the second one.
	 * @param value null is accepted and returns null
	 * @return null or number
	 */
	public static Number parseNumericStringTolerant(String value) {
		if (value == null) {
			return null;
		}
		value = value.trim();
		
		boolean foundDecimalSeparator = false; // indicates if a decimal separator has been found
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Keeps a leading minus, at most one dot and the digits. It skips junk before the
			// number and stops at the first other character after it, so "abc -12.5.3kg" yields
			// "-12.5".
			if (c == '-' && sb.length() == 0) {
				sb.append(c);
			}else if (c == '.' && !foundDecimalSeparator) {
				foundDecimalSeparator = true;
				sb.append(c);
			} else if (Character.isDigit(c)) {
				sb.append(c);
			} else if (sb.length() != 0) {
				break;
			}
		}
		// Input without digits leaves the buffer empty and returns null, while a lone "-" or "."
		// reaches the strict parser and throws NumberFormatException.
		return parseNumericString(sb.toString());
	}

	/**
	 * Tests if the string is numeric
	 */
	public static boolean isNumeric(String value) {
		// Accepts only digits with at most one dot and no sign, space or exponent. "12.5", "5."
		// and ".5" pass, while ".", "-1" and "1.2.3" fail. A null value throws
		// NullPointerException.
		int n = value.length();
		boolean foundDecimalSeparator=false; // indicates if a decimal separator has already been found in value string
		if (n == 0) {
			return false;
		}
		for (int i=0; i < n; i++) {
			char c = value.charAt(i);
			if (c == '.') {
				if (foundDecimalSeparator) {
					return false;
				} else {
					foundDecimalSeparator = true;
				}
			} else {
				if (!Character.isDigit(c)) {
					return false;
				}					
			}
		}
		if (foundDecimalSeparator && n == 1) {
			return false;
		}
		return true;
	}
	
	/**
	 * Parser an array of numbers within a string and returns an array of Number
	 * ignoring leading and trailing spaces
	 * @param value null is accepted and returns an empty array
	 * @param separator the separator character of the numbers
	 * @return array of numbers
	 * @throws NumberFormatException value cannot be parsed to a number
	 */
	public static Number[] parseNumericArray(String value, char separator) throws NumberFormatException {
		return parseNumericArray(value, new char[]{separator});
	} 

	/**
	 * Parser an array of numbers within a string and returns an array of Number
	 * ignoring leading and trailing spaces
	 * @param value null is accepted and returns an empty array
	 * @param separators the separator characters of the numbers
	 * @return array of numbers
	 * @throws NumberFormatException value cannot be parsed to a number
	 */
	public static Number[] parseNumericArray(String value, char[] separators) throws NumberFormatException {
		if (value == null) {
			return new Number[0];
		}
		value = value.trim();
		if (value.length() == 0) {
			// Blank input gives a one-element array holding null, while null input gives an empty
			// array.
			return new Number[]{null};
		}
		// The first pass counts separators to size the array: "1;2;;3" with ';' has three
		// separators, so four slots.
		int elements = 1;
		char c;
		for(int i = 0; i < value.length(); i++) {
			c = value.charAt(i);
			if (ArrayUtils.in(c, separators)) {
				elements++;
			}
		}
		if (elements == 1) {
			return new Number[]{parseNumericString(value)};
		}
		Number[] numbers = new Number[elements];
		StringBuilder sb = new StringBuilder(value.length());
		int maxindex = value.length()-1;
		int elementIndex = 0;
		// A run is parsed when a separator ends it, and the last run when the final character is
		// reached. Each run is trimmed, and an empty run becomes null, so "1;2;;3" gives [1, 2,
		// null, 3] and "1;" gives [1, null].
		for(int i = 0; i <= maxindex; i++) {
			c = value.charAt(i);
			if (ArrayUtils.in(c, separators)) {
				numbers[elementIndex++] = parseNumericString(sb.toString());
				sb.setLength(0);
			} else {
				sb.append(c);
			}
			if (i == maxindex) {
				numbers[elementIndex++] = parseNumericString(sb.toString());		
			}
		}
		return numbers;
	}

	/**
	 * Every run of digits becomes one Integer, and any other character ends a run, so "a12-3,,45"
	 * gives [12, 3, 45]. Signs are lost, and a run beyond the int range throws
	 * NumberFormatException.
	 */
	public static Integer[] parseIntegerArrayTolerant(String value) {
		List<Integer> numbers = new ArrayList<Integer>();
		StringBuilder sb = new StringBuilder();
		for (int i=0; i<value.length(); i++) {
			char c = value.charAt(i);
			if (Character.isDigit(c)) {
				sb.append(c);
			} else if (sb.length() != 0) {
				numbers.add(Integer.valueOf(sb.toString()));
				sb.setLength(0);
			}
		}
		if (sb.length() > 0) {
			numbers.add(Integer.valueOf(sb.toString()));
		}
		return numbers.toArray(new Integer[numbers.size()]);
	}

	public static String createStringInLexicalLevel(byte[] data, int level) {
		return LexicalLevel.getByLevel(level).createString(data);
	}

	/**
	 * Uses form encoding, so a space becomes "+" rather than "%20", and urlDecode turns "+" back
	 * into a space.
	 */
	public static String urlencode(String in) {
		try {
			return URLEncoder.encode(in, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always available
			throw new RuntimeException(e);
		}
	}

	public static String urlDecode(String in) {
		try {
			return URLDecoder.decode(in, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}


	private static String getArgumentsBetweenParanteses(String in) {
		// Returns the text between the first '(' and the next ')': "f(a,b)" gives "a,b". Without a
		// '(', the text before the first ')' is returned; a missing ')' makes substring throw.
		int p1 = in.indexOf('(');
		int p2 = in.indexOf(')', p1);
		return in.substring(p1 + 1, p2);
	}
	
	/**
	 * Splits "(1andthisissomethingelse,2,3)" into a List with the values: {1andthisissomethingelse, 2, 3} 
	 */
	public static List<String> getArgumentsBetweenParantesesAsList(String in){
		String args = getArgumentsBetweenParanteses(in);
		// Without a comma the result is an immutable single-element list. Otherwise
		// StringTokenizer skips empty tokens, so "(1,,2)" gives the mutable list [1, 2].
		if (args.indexOf(',') < 0) {
			return Collections.singletonList(args);
		}
		List<String> r = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(args, ",");
		while (st.hasMoreTokens()) {
			r.add(st.nextToken());
		}
		return r;
	}
	
	public static List<Integer> getIntegersFromAStringAsList(String in){
		// Dots and commas are dropped first, so grouped numbers join: "1.000 and 2,5" gives [1000,
		// 25]. Each remaining digit run becomes one Integer.
		List<Integer> r = new ArrayList<Integer>();
		in = in.replace(".", "");
		in = in.replace(",", "");
		int first = -1;
		int last = -1;
		boolean sequence= false;
		
		for(int i=0; i < in.length(); i++){
			
			if(Character.isDigit(in.charAt(i)) && first==-1){
				first = i;
				sequence = true;
		
			} else if(Character.isDigit(in.charAt(i)) && i>first && sequence){
				last = i;
		
			} else if(!Character.isDigit(in.charAt(i)) && sequence){
				
				r.add(Integer.valueOf(in.substring(first,  i)));
				
				first = -1;
				last = -1;
				sequence = false;
				
			} 
		}
		
		// a number at the very end of the string
		if (sequence) {
			r.add(Integer.valueOf(in.substring(first)));
		}
		
		return r;
	}
	
	public static boolean greaterToRight(String in){
		for(int i=0; i<in.length(); i++){
			if(in.charAt(i)=='<'){
				return true;
			}
		}
		return false;
	} 
	
	public static boolean greaterToLeft(String in){
		for(int i=0; i<in.length(); i++){
			if(in.charAt(i)=='>'){
				return true;
			}
		}
		return false;
	} 
	
	/**
	 * Splits on separator except inside a pair of escape characters, which are removed.
	 * "a,'b,c',d" with ',' as separator and a single quote as escape gives [a, b,c, d]. Text
	 * before an opening escape in the same field is dropped, and a trailing separator adds a final
	 * "".
	 */
	public static List<String> split(String in, char separator, char escape) {
		boolean escapeMode = false;
		
		List<String> elements = new ArrayList<String>();
		
		int start = 0;
		int end = 0;
		
		for(int i = 0; i < in.length(); i++) {
			char c = in.charAt(i);
			if (c == escape) {
				if(!escapeMode) {
					start = i + 1;
					end = start;
				}
				escapeMode = !escapeMode;
			}
			else if (!escapeMode && c == separator) {
				elements.add(in.substring(start, end));
				start =  i + 1;
				end = start;
			}
			else {
				end++;
			}
		}
		elements.add(in.substring(start, end));
		
		return elements;
	}
	
	public static int numberOfChar(String in, char character) {
		int found = 0;
		for(int i = 0; i < in.length(); i++) {
			char c = in.charAt(i);
			if (c == character) {
				found++;
			}
		}
		return found;
	}
	
	public static String strip(String in, char startChar, char stopChar) {
		// Removes the first startChar-to-stopChar span with both ends, trims, and repeats until no
		// startChar remains, then collapses whitespace: "a (b) c (d)" gives "a c". Without a
		// stopChar, everything from startChar on is dropped. Each round removes one startChar, so
		// the recursion ends.
		int p1 = in.indexOf(startChar);
		int p2 = in.indexOf(stopChar, p1);
		int start = 0;
		if (  p1 != -1 ) {
			if ( p1 >= 0 ) {
				String end = "";
				if ( p2 != -1 ) {
					end = in.substring(p2 + 1);
				}
				in = in.substring(0, p1) + end;
				in = in.trim();
			}
			return strip(in, startChar, stopChar);
		}
		else {
			in = itrim(in);
			return in;
		}
	}
	
	
	/**
	 * Left-pads up to length: ("7", '0', 3) gives "007". Input already at that length or longer
	 * comes back unchanged.
	 */
	public static String prefix(String in, char prefixChar, int length) {
		while(in.length() < length) {
			in = prefixChar+in;
 		}
		return in;
	}
	
	public static String itrim(String source) {
	    // Collapses each whitespace run, tabs and newlines included, into one space without
	    // trimming the ends.
	    return source.replaceAll("\\s+", " ");
	}
	
	public static String generateRandomString (int length) {
		
		StringBuffer sb = new StringBuffer ( ) ;
		Random r = new Random ( ) ;
		
		int te = 0 ;
		
		for ( int i = 1 ; i <= length ; ++i ) {
		te = r.nextInt ( ALPHANUMERIC.length ( ) ) ;
		sb.append ( ALPHANUMERIC.charAt ( te ) ) ;
		}
		
		return sb.toString ( ) ;
		}
	
	
	public static int getSimilarity (String original, String compare) {
	    		
		// Levenshtein edit distance after upper-casing both strings, so "abc" and "ABD" give 1;
		// lower means more alike.
		return org.apache.commons.lang.StringUtils.getLevenshteinDistance (original.toUpperCase() , compare.toUpperCase() );
		}
	
	public static BigDecimal getSimilarityAsPercentage (String original, String compare) {
	    // Uses compare's length minus the edit distance as the matching part and passes it, with
	    // original's length, to MathUtils.percentTotalPart. For "house" against "mouse" that is 4
	    // against 5.
	    int compareNameL = compare.length() - getSimilarity(original, compare);
	    return MathUtils.percentTotalPart(BigDecimal.valueOf(original.length()), BigDecimal.valueOf(compareNameL));    
	}
	
	public static float getSimilarityUsingPairWise(String original, String compare) {
		
		// Scores twice the shared adjacent-letter pairs over all pairs. "night" and "nacht" share
		// only "HT" out of 4 + 4 pairs, giving 2/8 = 0.25.
		List<String> originalPairs = getPairs(original.toUpperCase());
		List<String> comparePairs = getPairs(compare.toUpperCase());
		int originalPairsLength = originalPairs.size();
		int comparePairsLength = comparePairs.size();
		
		int common = 0;
		for (int i=0 ; i < originalPairsLength ; i++) {
			
			String originalPair = originalPairs.get(i);
			
			for (int j=0 ; j < comparePairs.size() ; j++) {
				
				String comparePair = comparePairs.get(j);
				
				if (originalPair.equals(comparePair)) {
					common++;
					// Removing the match lets each compare pair count once: "AAA" against "AA"
					// counts one common pair, giving 2/3.
					comparePairs.remove(j);
					break;
				}
			}
		}
	
		// If both strings are shorter than two letters, this is 0/0, which is NaN as a float.
		return  ((float)(common*2)/(originalPairsLength+comparePairsLength));
	}
	
	/**
	 * Yields every overlapping two-character window: "abc" gives [ab, bc], and a string shorter
	 * than two gives an empty list.
	 */
	public static List<String> getPairs(String source) {
		
		int pos = 0;
		int next = pos+2;
		List<String> pairs = new LinkedList<String>();
		pos = 0;
		
		while (next - 1 < source.length()) {
			
			String pair = source.substring(pos, next);
			pairs.add(pair);
			next++;
			pos++;
		}
		
		return pairs;
	}
	
	public static String longestCommonString(String a, String b) {
		
		String longest = "";
		
		if (isEmpty(a) || isEmpty(b)) {
			return longest;
		}
				
		// Only candidates longer than the current best are tested, so ties keep the earliest:
		// "xabcy" and "zabcw" give "abc".
		for (int startIndex = 0; startIndex < a.length(); startIndex++) {
			for(int endIndex = startIndex; endIndex <= a.length(); endIndex++) {
				if (endIndex - startIndex > longest.length()) {
					String candidate = a.substring(startIndex, endIndex);
					if(b.contains(candidate)) {
						longest = candidate;
					}
				}
			}
		}
		return longest;
	}
	
	
	public static boolean  isEmpty ( String a )
	{
	   return ( a == null  ||  a.length ( )  ==  0 )  ? true : false ;
	}
	
	/**
	 * 
	 * @param data byte array data
	 * @param start start position
	 * @param length number of bytes to read
	 */
	public static int parseInt(byte[] data, int start, int length) {
		// Reads length bytes from start as ASCII decimal digits, allowing '-' only as the first
		// byte; any other byte throws NumberFormatException. The bytes of "-42" give -42, a length
		// of 0 gives 0, and values past the int range wrap as int arithmetic does.
		int val = 0;
		char c;
		int v;
		boolean neg = false;
		/* parse as int */
		for (int i = 0; i < length; i++) {
			c = (char)data[i+start];
			if (i == 0 && c=='-') {
				neg = true;
			} else {
				v = Character.digit(c, 10);
				if (v < 0) {
					throw new NumberFormatException("could not parse '"+c+"' as digit");
				}
				val=val*10+v;
			}
		}
		if (neg) {
			val *= -1;
		}
		return val;
	}
	
	public static String urlWithoutUserInfo(String url){
		// Removes the text between the first "//" and the next '@' when no '/' lies between them,
		// so a user:password part before the host disappears.
		return url.replaceFirst("//[^/@]*@", "//");
	}
	
	public static List<String> findMatches (String s, String pattern) {
		List<String> matches = new ArrayList<String> ( ) ;
		
		// The regex is compiled on each call, so invalid syntax throws PatternSyntaxException.
		// Matches are collected in order without overlap.
		Pattern p = Pattern.compile ( pattern ) ;
		Matcher m = p.matcher ( s ) ;
		
		while ( m.find ( ) ) matches.add ( m.group ( ) ) ;
		
		return matches ;
		}
	
	public static String replaceQuoteMarks (String value) {
		
		return value.replace("\"", "");
	}
	
	public static boolean containsCharacter (String expression, String value) {
		
		// True when value contains any single character of expression; an empty expression gives
		// false.
		for (int i = 0; i<expression.length(); i++) {
			if (value.contains(String.valueOf(expression.charAt(i)))) {
				return true;
			}
		}

		return false;
	}
	
	public static boolean noRubbishChars (String text) {
		
		// True only when text has none of \ / : * ? " < > |; an empty text passes.
		CharMatcher noRubbishChars = CharMatcher.noneOf("\\/:*?\"<>|");
		return noRubbishChars.matchesAllOf(text);

	}
	
	public static String pathFriendly (String text) {
		
		// Removes each character that noRubbishChars rejects. The found character is escaped with
		// a backslash for replaceAll, so all its occurrences go at once: "a/b:c" becomes "abc".
		Pattern pt = Pattern.compile("[\\\\/:*?\"<>|]");
		Matcher match = pt.matcher(text);
		while(match.find()) {
			String s = match.group();
			text = text.replaceAll("\\" +s, "");
		}

		return text;
	}
	
	public static String incrementValue (String value, String delimiter) {
		
		if (value != null && delimiter != null) {
			
			if (value.trim().isEmpty() || delimiter.trim().isEmpty()) {
				return null;
			}
			
			// Quoting makes the delimiter literal, so "." splits on dots. split also drops
			// trailing empty parts, so "v-" acts like "v".
			String delimiterExpression = Pattern.quote(delimiter);
			String[] parts = value.split(delimiterExpression);
			String lastPart = parts[parts.length-1];
			
			String number = "1";
			int length = parts.length;
			
			// A numeric last part is replaced by itself plus one; otherwise "1" is appended as a
			// new part. ("v-9", "-") gives "v-10", ("v", "-") gives "v-1", and ("a-1.5", "-")
			// gives "a-2.5".
			if (isNumeric(lastPart)) {
				number = new BigDecimal(lastPart).add(BigDecimal.ONE).toString();
				length = length - 1;
			}
			
			
			String returnValue = "";
			for (int i = 0; i < length; i++) {
				returnValue+=(parts[i]+delimiter);
			}
			returnValue+=number;
			return returnValue;
		} else {
			return null;
		}
	
	}
	
}
