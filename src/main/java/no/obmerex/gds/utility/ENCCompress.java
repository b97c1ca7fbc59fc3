/*
 * Compresses and decompresses byte arrays or streams by a method code fixed at construction: 0
 * passes data through unchanged and 1 uses a zip container. Any other code is only rejected when
 * an operation is called, by throwing CompressException.
 */
package no.obmerex.gds.utility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ENCCompress {

   private int _compressionMethod;
   
   public byte[] compressByteArray(byte[] input, String fileName) throws IOException, CompressException {
	  byte[] output = null;
      switch (_compressionMethod) {
      	case 0: // no compression
      		output = input;
      		break;
      	case 1: // zip
      		ByteArrayOutputStream baos = new ByteArrayOutputStream();
      		// Writes a single entry named fileName holding the whole input; closing the stream
      		// writes the zip's central directory, which must happen before the buffer is read.
      		ZipOutputStream zos = new ZipOutputStream(baos);
      		ZipEntry ze = new ZipEntry(fileName);
      		zos.putNextEntry(ze);
      		zos.write(input);
      		zos.closeEntry();
      		zos.close();
      		output = baos.toByteArray();
      		baos.close();
    		break;
      	default:
      		throw new CompressException("Compression method " + _compressionMethod + " not supported!");
      }
      return output;	  
   }
   
   public byte[] decompressToByteArray(byte[] input) throws IOException, CompressException {
	   byte[] output = null;
	   switch (_compressionMethod) {
	      	case 0: // no compression
	      		output = input;
	      		break;
	      	case 1: // zip
	      		ByteArrayInputStream bais = new ByteArrayInputStream(input);
	      		ZipInputStream zis = new ZipInputStream(bais);	    	  
	      		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	      		// Each entry in the archive is passed in turn to IOUtils.copy with the same
	      		// buffer, so what is copied from every entry accumulates in one array in archive
	      		// order.
	      		while (zis.getNextEntry() != null) {
	      			IOUtils.copy(zis, baos);
	      			zis.closeEntry();
	      		}
	      		output = baos.toByteArray();
	      		baos.close();
	      		zis.close();
	      		break;
	      	default:
	      		throw new CompressException("Compression method " + _compressionMethod + " not supported!");
	      }
	      return output;	  
   }
   
   public InputStream decompress(InputStream in) throws IOException, CompressException {
      switch (_compressionMethod) {
      	case 0: // no compression
            return in;
      	case 1: // zip
      		ZipInputStream zis = new ZipInputStream(in);
			// Positions the stream at the first entry so reads return its data; later entries are
			// not reached, and an empty archive leaves reads at end of stream.
			zis.getNextEntry();
      		return zis;
      	default:
      		throw new CompressException("Compression method " + _compressionMethod + " not supported!");
      }
   }

   public ENCCompress(int compressionMethod) {
      _compressionMethod = compressionMethod;
   }
}
