package no.obmerex.gds.utility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Static helpers for deleting, reading and writing files, taking apart file names and formatting
 * byte counts.
 */
public class FileUtils {
	private static final Logger log = Logger.getLogger(FileUtils.class);

	private static final long   KILO  = 1024;
	private static final long   MEGA  = KILO * KILO;
	private static final long   GIGA  = KILO * KILO * KILO;
	
	private static String tempDir;

	/**
	 * Deletes a file, or a directory tree depth first. Returns false for null, and stops at the
	 * first child that cannot be deleted, so part of a tree can be left behind.
	 */
	public static boolean deleteFile(File file) {
		if (file == null) {
			return false;
		}
		
		// Children must go first because File.delete only removes an empty directory.
		if (file.isDirectory()) {
			// delete the contents first
			String[] children = file.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteFile(new File(file, children[i]));
				if (!success) {
					return false;
				}
			}
		}

		// The directory is now empty so delete it
		return file.delete();
	}

	/**
	 * Reads the whole file into memory. The input stream is closed even when the copy throws.
	 */
	public static byte[] fileAsBytes(final File file) throws IOException {
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		InputStream is = null;
		try {
			is = new BufferedInputStream(new FileInputStream(file));
			IOUtils.copy(is, baos);
		} finally {
			IOUtils.close(is);
		}    
		
		return baos.toByteArray();
	}
	
	/**
	 * Creates the file, or truncates an existing one, before writing.
	 */
	public static void writeBytesToFile(final byte[] data, final File file) throws IOException {
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try {
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(data);
			bos.flush();
			bos.close();
		} finally {
			IOUtils.close(bos);
			IOUtils.close(fos);
		}
	}

	/**
	 * Copies the stream into the file through a 4096-byte output buffer. The input stream is not
	 * closed here.
	 */
	public static void writeToFile(final InputStream is, final File file) throws IOException {
		final byte[] buf = new byte[4096];
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
    		fos = new FileOutputStream(file);
    		bos = new BufferedOutputStream(fos, buf.length);
    		IOUtils.copy(is, bos);
    		bos.flush();
        } finally {
		    IOUtils.close(bos);
		    IOUtils.close(fos);
        }
	}
	
	/**
	 * replaces \ and / with file.separatorChar
	 */
	public static String convertToNativePath(String path) {
		path = path.replace('\\', File.separatorChar);
		path = path.replace('/', File.separatorChar);
		return path;
	}
	
	/**
	 * The calling function should know if the return value is a directory or a file. If it is a directory, 
	 * there will be no checking for files inside the directory, and vice versa
	 * 
	 * @param file
	 * @param filename
	 * @return a File object with name == filename. If none is found, the return 
	 * value is null.
	 */

	public static File findFileWithName(final File file, final String filename) {
		// The search is depth first and returns the first match in listFiles order. That order is
		// not specified, so when names repeat, which file is returned can vary.
		if (file.isDirectory()) {
			File[] fileList = file.listFiles();
			int elements = fileList.length;  
			for (int i = 0; i < elements; i++) {
				File f = findFileWithName(fileList[i], filename); 
				if (f != null) {
					return f;
				}
			}
			return null;
		} 
		if (file.getName().equals(filename)) {
			return file;
		}
		return null;

	}

	/**
	 * Appends matches to the caller's list. A file is added at most once even if several suffixes
	 * match. Directories are never added, and matching is case-sensitive.
	 */
	public static void findFilesWithSuffix(List<File> files, final File f, final String... suffix) {
		if (f.isDirectory()) {
			for (File child : f.listFiles()) {
				findFilesWithSuffix(files, child, suffix);
			}
		} else {
			for (String aSuffix : suffix) {
				if (f.getName().endsWith(aSuffix)) {
					files.add(f);
					return;
				}
			}
		}
	}
	
	/**
	 * convert some/path/prefix/filename.ext to filename.ext
	 * 
	 * @param fileNameWithPath
	 *            the filename with path
	 * @return the base filename (without the path and dir seperator)
	 */
	public static  String getBaseName(final String fileNameWithPath) {
		String tmp = fileNameWithPath;
		// Only a path with no '/' at all is cut at '\'. "a\b/c" gives "c", but "a/b\c" gives
		// "b\c".
		int i = tmp.lastIndexOf('/');
		if (i == -1) {
			i = tmp.lastIndexOf('\\');
		}
		if (i != -1) {
			tmp = tmp.substring(i + 1);
		}
		return tmp;
	}

	/**
	 * convert some/path/prefix/filename.ext to filename (no .ext)
	 * @param fileName the filename with path
	 * @return the base filename (without the path, dir seperator and the suffix)
	 */
	
	public static String getFileNameWithoutSuffix(final String fileName) {
		String s = getBaseName(fileName);
		// Cuts at the first dot, so "a.tar.gz" gives "a". Because p must be greater than 0,
		// ".profile" is kept whole.
		int p = s.indexOf('.');
		if (p > 0) {
			s = s.substring(0, p);
		}
		return s;
	}
	
	/**
	 * return the file-suffix, no dot (null if no)
	 * 
	 * @param fileName
	 * @see java.lang.String#substring(int)
	 */
	public static String getSuffix(final String fileName) {
		String s = getBaseName(fileName);
		// Uses the last dot, so "a.tar.gz" gives "gz" and "name." gives "".
		int p = s.lastIndexOf('.');
		if (p < 0) {
			return null;
		}
		return s.substring(p + 1);
	}

	/**
	 * Replace all chars except alfanumeric chars and '-' in a string with given char
	 */
	public static String getFilesystemSafeString(String s, char substitute) {
		// Each character is replaced one for one, so the length stays the same. Any non-ASCII
		// letter is replaced too.
		s = s.replaceAll("[^a-zA-Z0-9-]", String.valueOf(substitute));
		return s;
	}	
	
	/**
	 * Get the extension of a file.
	 */
	public static String getExtensionForFile(File file) {
		String fileName = file.getName();
		// With no dot, lastIndexOf returns -1 and the whole name comes back.
		String extension = fileName.substring(fileName.lastIndexOf(".")+1);

		log.info("Extension: " + extension);
		return extension;
	}	
	
	public static String getFilesystemSeperator() {
		return System.getProperty("file.separator");
	}

	/** 
	 * returns the human-readable file size 
	 * 
	 * uses binary conversion, ie. 1024 for each step from byte -> kilo -> mega -> gigabytes 
	 * 
	 
	 * @param filesize - filsize in bytes
	 * @return  filesize 
	 */
	public static String getConvertedFilesize(Long filesize) {
		// A null argument throws NullPointerException when it is unboxed.
		return getSizeFormatted(filesize);
	}

	public static void mkdirs(File f) {
		// mkdirs also returns false when the directory already exists, so only log when no
		// directory is there afterwards. Failure is logged, never thrown.
		if (!f.mkdirs()) {
			if (!f.isDirectory()) {
				log.error("could not mkdirs " + f);
			}
		}
	}
	/**
	 * Example: 1023 gives "1023 Bytes", 1536 gives "1.50 KiB". GiB is the largest unit.
	 */
	public static String getSizeFormatted(long filesize) {
        BigDecimal length = BigDecimal.valueOf(filesize);
        BigDecimal kilo = BigDecimal.valueOf(KILO);
        if (length.compareTo(kilo) < 0) {
            // The value is below 1024 here, so intValue is exact.
            if (length.intValue() == 1) {
            	return "1 Byte";
            }
            else {
            	return length.toString() + " Bytes";
            }
        }

        // Dividing by 1024 always gives a terminating decimal, so divide needs no scale and cannot
        // throw.
        length = length.divide(kilo);
        if (length.compareTo(kilo) < 0) {
        	return length.setScale(2, RoundingMode.HALF_UP).toString() + " KiB";
        }

        length = length.divide(kilo);
        if (length.compareTo(kilo) < 0) {
        	return length.setScale(2, RoundingMode.HALF_UP).toString() + " MiB";
        }

        length = length.divide(kilo);
        return length.setScale(2, RoundingMode.HALF_UP).toString() + " GiB";
    }

}
