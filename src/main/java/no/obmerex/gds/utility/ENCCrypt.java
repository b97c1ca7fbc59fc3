/*
 * Encrypts and decrypts byte arrays or streams with Blowfish in ECB mode with PKCS5 padding, or
 * passes data through when the algorithm is "None". One constructor generates a random key; the
 * other rebuilds a key from the hex string getKey returns, so a key can be exported and reused.
 * Key and cipher are shared by every call, each of which re-initialises the cipher for its
 * direction first.
 */
package no.obmerex.gds.utility;

import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class ENCCrypt
{
	private SecretKey _currentKey;
	private Cipher _cipher;
	private String _alg;
	
	public String getKey() {
		// Pass-through mode has no key, so null is returned instead of a hex string.
		if (_alg.compareTo("None") == 0) return null;
		return Hex.toString(_currentKey.getEncoded());
	}

	public byte[] encrypt(byte[] decr)
		throws KeyException, BadPaddingException, IllegalBlockSizeException {
		
		if (_alg.compareTo("None") == 0) return decr;
		
		_cipher.init(Cipher.ENCRYPT_MODE, _currentKey);
		return _cipher.doFinal(decr);
	}

	public byte[] decrypt(byte[] encr)
		throws KeyException, BadPaddingException, IllegalBlockSizeException {
				
		if (_alg.compareTo("None") == 0) return encr;
		
		_cipher.init(Cipher.DECRYPT_MODE, _currentKey);
		return _cipher.doFinal(encr);
	}

	public InputStream decrypt(InputStream in)
		throws KeyException, BadPaddingException, IllegalBlockSizeException {
				
		if (_alg.compareTo("None") == 0) return in;
		
		_cipher.init(Cipher.DECRYPT_MODE, _currentKey);
		// Data is decrypted lazily as the returned stream is read; the shared cipher stays bound
		// to it, so another call on this object re-initialises it mid-stream.
		return new CipherInputStream(in, _cipher);
	}

	public ENCCrypt(String alg, int keyLength)
		throws
			NoSuchAlgorithmException,
			BadPaddingException,
			IllegalBlockSizeException,
			NoSuchPaddingException,
			NoSuchProviderException
	{
		_alg = alg;

		// Create Secure Random
		SecureRandom random = new SecureRandom();
				
		// Only "Blowfish" sets up a key and cipher here; keyLength is in bytes and is multiplied
		// by 8 for the generator's bit length.
		if (alg.compareTo("Blowfish") == 0) {
			// Generator
			KeyGenerator kgen = KeyGenerator.getInstance(alg);
			// Set key length, set secure random
			kgen.init(keyLength * 8, random);

			// Generate secret key
			_currentKey = kgen.generateKey();

			// Cipher
			_cipher = Cipher.getInstance(alg + "/ECB/PKCS5Padding");
		}
	}
	
	
	public ENCCrypt(String alg, String encrKey)
	throws
		InvalidKeyException,
		NoSuchAlgorithmException,
		BadPaddingException,
		NoSuchPaddingException,
		NoSuchProviderException
	{
		// A null key switches the object to pass-through, whatever algorithm was requested.
		if (encrKey == null) {
			_alg = "None";
		} else {
			_alg = alg;
		}
		
		// Matched case-insensitively, while the original spelling of alg is what
		// Cipher.getInstance receives.
		if ("Blowfish".equalsIgnoreCase(_alg)){
			
			// Fails if the algorithm is not available
			KeyGenerator.getInstance(alg);

			// Key given as hex string
			byte[] b = Hex.fromString(encrKey);
			SecretKeySpec skeySpec = new SecretKeySpec(b, "Blowfish");
			_currentKey = skeySpec;
			
			_cipher = Cipher.getInstance(alg + "/ECB/PKCS5Padding");
		}
	}
}
