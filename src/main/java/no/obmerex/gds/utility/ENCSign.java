/*
 * Digests byte arrays with the named algorithm; digest() resets the shared MessageDigest, so each
 * call covers only its own input.
 */
package no.obmerex.gds.utility;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ENCSign {
   
   private MessageDigest _md;

   public byte[] getDigest(byte[] encData) {
	  _md.update(encData);
      return _md.digest();
   }
   
	public ENCSign(String alg) throws NoSuchAlgorithmException {
		_md = MessageDigest.getInstance(alg);
	}   	
}
