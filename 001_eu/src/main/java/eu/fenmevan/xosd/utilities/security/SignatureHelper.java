package eu.fenmevan.xosd.utilities.security;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;

import org.apache.log4j.Logger;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMReader;
import org.bouncycastle.openssl.PEMWriter;

/**
 * Helper class for handling of signatures. 
 * 
 * The SignatureHelper appends signature to a string. 
 * 
 * The extended string input has a format: 
 * <pre>  
 *   source <signature> <algorithm><algorithm value></algorithm> 
 *              <hash><hash value></hash>
 *              <either a public key>
 *                        <pubkey><public key></pubkey>
 *              <or a certificate>
 *                        <certificate><certificate></certificate></certificate></signature>
 *                          
 * 
 * </pre>in the XML case.
 * 
 *    
 */
public class SignatureHelper {
	
	private static Logger logger = Logger.getLogger(SignatureHelper.class);
	
	/**
	 * Begin tag of the block containing signature.
	 */
	protected static final String TAG_SIGNATURE_START = "<signature>";
	
	/**
	 * End tag of the block containing signature.
	 */
	protected static final String TAG_SIGNATURE_END = "</signature>";

	
	/**
	 * Begin tag of the algorithm value.
	 */
	protected static final String TAG_SIG_ALGORITHM_START = "<algorithm>";
	
	/**
	 * End tag of the algorithm value.
	 */
	protected static final String TAG_SIG_ALGORITHM_END = "</algorithm>";
	
	/**
	 * Begin tag of the algorithm value.
	 */
	protected static final String TAG_HASH_ALGORITHM_START = "<hashAlgorithm>";
	
	/**
	 * End tag of the algorithm value.
	 */
	protected static final String TAG_HASH_ALGORITHM_END = "</hashAlgorithm>";
	
	/**
     * Begin tag of the pubKey block.
     */
    protected static final String TAG_PUBKEY_START = "<pubkey>";
    
    /**
     * End tag of the pubKey block.
     */
    protected static final String TAG_PUBKEY_END = "</pubkey>";
    
	
	/**
	 * Begin tag of the certificate value.
	 */
	protected static final String TAG_CERT_START = "<certificate>";
	
	/**
	 * End tag of the certificate value.
	 */
	protected static final String TAG_CERT_END = "</certificate>";

	
	/**
	 * Begin tag of the signature/hash value.
	 */
	protected static final String TAG_HASH_START = "<hash>";
	
	/**
	 * End tag of the signature/hash value.
	 */
	protected static final String TAG_HASH_END = "</hash>";
	

	/**
	 * Signature algorithm used to sign. 
	 */
	protected  static String signatureAlgorithm = "SHA256WithRSAEncryption";
		
	/**
	 * Provider of security features. 
	 */
	protected static Provider provider = new BouncyCastleProvider();
	
	/**
	 * Hash algorithm used to hash the input.
	 */
	protected static String hashAlgorithm = "SHA-1";
	
	/**
	 * Charset used for string conversions. 
	 * TODO: not fully correct, should be "any-uni-encoding" to which CRLF 
	 * and LF can be "converted".
	 */
	protected static Charset charset = Charset.forName("UTF-8");
	
	/**
	 * If this property is true, all '\r' and '\n' are removed from the source string. 
	 */
	protected static boolean stripCRLF = true;
	
	/**
	 * Signing and verifying both pass through here, so they see the same bytes. With stripCRLF
	 * set, texts that differ only in '\r' or '\n' give identical bytes and so the same signature;
	 * "a\r\nb" and "ab" both become "ab".
	 */
	protected static byte[] stringToBytes(String source) {
		byte[] retval = null;
		if (stripCRLF) {
			source = source.replace("\r", "");
			source = source.replace("\n", "");
		}
		retval = source.getBytes(charset);
		return retval;
	}
	
	/**
	 * Converts a byte array into a string representation. 
	 * 
	 * @param data The byte array to be processed.
	 * @return Hexadecimal representation of the provided byte array. 
	 */
	protected static String bytesToHex(byte[] data){
        // Emits exactly two lowercase hex digits per byte, so the result is twice as long as the
        // array. hexToBytes relies on that pairing.
        StringBuilder sb = new StringBuilder();
        logger.trace("To string: " + data);
        for(byte b:data) {
        	// map the signed byte (-128..127) to its unsigned value (0..255)
        	int bi = b >=0?b: (256+b);
            String hex = Integer.toHexString(bi);
            // Pads single-digit values to two digits. Byte 10 gives "a", which is written as "0a",
            // and byte -1 maps to 255, which gives "ff".
            for (int i = hex.length(); i < 2; i++) {
                sb.append("0");
            }
            sb.append(hex);
            logger.trace (b + " -> " +  bi + " -> " + hex);
        }
        return sb.toString();
    }

	/**
	 * Converts hexadecimal representation of a byte array to the byte array. 
	 * 	 
	 * @param strData Hexadecimal representation of the byte array.
	 * @return Byte array represented by the string.
	 */
	protected static byte[] hexToBytes(String strData){
	    // The input must have an even length, because with an odd one the last substring reaches
	    // past the end and throws. For example, "0aff" gives two bytes, 10 and -1.
	    byte[] retval = new byte[strData.length()>>1];
	    for (int i=0; i<strData.length(); i +=2) {	    	
	    	String hex = strData.substring(i, i+2);	 	    		    	
	     	Integer bi = Integer.parseInt(hex, 16);

	     	// treat numbers 1xxxxxxx as negative and substract "mod 256"
	     	byte b = (byte) (bi > 127 ? (bi-256) : bi);
	    	retval[i>>1]= b;
	     	logger.trace (hex + " -> " +  bi + " -> " + b);
	    }
	    logger.trace("From string: " + retval);
	    return retval; 	
	}
	
	/**
	 * Creates signature for the provided input string. 
	 * @param source Input string.
	 * @param key Key with which to sign
	 * @return Hexadecimal representation of the signature (hash). 
	 * @throws NoSuchAlgorithmException when signature algorithm is not supported. 
	 * @throws InvalidKeyException when key is invalid. 
	 */
	
	public static String  getSignature( String source, PrivateKey key) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
				
		// The signed bytes are the CR/LF-stripped form, which checkSignature recomputes the same
		// way from the text before the block.
		byte[] sourceBytes = stringToBytes(source);
		// The algorithm name is looked up among the registered providers. An unknown name raises
		// NoSuchAlgorithmException.
		Signature signature = Signature.getInstance(signatureAlgorithm);
		signature.initSign(key);
		signature.update(sourceBytes);
		byte[] encrHash =  signature.sign();
		String retval = bytesToHex(encrHash);
		
		return retval;		
		
	}
	
	/**
	 * Creates a string with PEM encoded certificate or key. 
	 * @return String with PEM certificate or null on error.  
	 */
	
	protected static String fromCertObj(Object certObj){
		// Returns null only when the writer raises IOException. The flush is needed so the PEM
		// text reaches the StringWriter before it is read.
		String retval;
		StringWriter out = new StringWriter();
		
		PEMWriter  writer = new PEMWriter(out);
		try {
			writer.writeObject(certObj);
			writer.flush();
			retval = out.toString();
		} catch (IOException e) {
			retval = null;
			//	TODO proper exc. hadling
			logger.error("IOException when writing into a String?", e);
		}		
		return retval;
	}

	/**
	 * Returns whatever object the first PEM block decodes to, or null when the text holds no PEM
	 * block; callers cast the result.
	 */
	protected static Object toCertObj(String strCert) throws IOException{
		Object retval;
		StringReader in = new StringReader(strCert);
		PEMReader reader = new PEMReader(in);
		retval = reader.readObject();
		return retval;
	}

	protected static String fromKey(PublicKey key){
		String retval; 
		retval = fromCertObj(key);
		return retval;
	}	

	protected static String fromCert(X509Certificate cert){
		String retval; 
		retval = fromCertObj(cert);
		return retval;
	}	
	
	/**
	 * Creates a public key from the String, which is PEM encoded key. 
	 * @param strCert String with PEM encoded public key.
	 * @return Public key. 
	 * @throws IOException when it's not possible to read the key (invalid format or stream failed). 
	 */
	protected static PublicKey fromStringToKey(String strCert) throws IOException{
		PublicKey retval;
		
		// A PEM block of another kind makes this cast throw ClassCastException.
		retval = (PublicKey) toCertObj(strCert);
		return retval;  
	}
	
	/**
	 * Creates a X509 certificate from the String, which is PEM encoded certificate. 
	 * @param strCert String with PEM encoded certificate.
	 * @throws IOException when it's not possible to read the cert (invalid format or stream failed). 
	 * @return X509 certificate or null, if not possible to extract it. 
	 */
	protected static X509Certificate fromStringToCert(String strCert) throws IOException{
		X509Certificate retval;
		
		retval = (X509Certificate) toCertObj(strCert);
		return retval;  
	}
	
	/**
	 * Extands string with signature. Signature is created with a given private key.
	 * @param source Original string. 
	 * @param key Key used to sign.
	 * @throws NoSuchAlgorithmException when selected encryption algorithm is not available. 
	 * @throws InvalidKeyException when key is invalid. 
	 * @return Extended string. 
	 */	
	public static String appendSignature(String source, PrivateKey key) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
		
		// The signature covers only source, computed before any tag is appended. Signing an
		// already signed string again also covers the earlier block, and checkSignature checks
		// only the last block.
		String retval = source; 

		retval += TAG_SIGNATURE_START;
			retval += TAG_SIG_ALGORITHM_START + signatureAlgorithm + TAG_SIG_ALGORITHM_END;
			retval += TAG_HASH_START;
				retval += getSignature(source, key);
			retval += TAG_HASH_END;
		retval +=  TAG_SIGNATURE_END;
		
		return retval;
	}
	
	/**
	 * Extands string with signature. Signature is created with a given keypair. 
	 * @param source Original string. 
	 * @param keypair KeyPair used to sign. 
	 * @throws NoSuchAlgorithmException when selected encryption algorithm is not available. 
	 * @throws InvalidKeyException when key is invalid. 
	 * @return Extended string. 
	 */	
	public static String appendSignature(String source, KeyPair keypair) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
		
		String retval = source; 

		retval += TAG_SIGNATURE_START;
			retval += TAG_SIG_ALGORITHM_START + signatureAlgorithm + TAG_SIG_ALGORITHM_END;
			retval += TAG_HASH_START;
				retval += getSignature(source, keypair.getPrivate());
			retval += TAG_HASH_END;
			// The public key travels inside the block, so checkSignature(String) can verify
			// without being given a key.
			retval += TAG_PUBKEY_START;
				retval += fromKey(keypair.getPublic());
			retval += TAG_PUBKEY_END;			
		retval +=  TAG_SIGNATURE_END;
		
		return retval;
	}

	
	/**
	 * Extands string with signature. Signature is created with a given private key.
	 * @param source Original string. 
	 * @param key Key used to sign. 
	 * @param cert X509 certificate. 
	 * @throws NoSuchAlgorithmException when selected encryption algorithm is not available. 
	 * @throws InvalidKeyException when key is invalid. 
	 * @return Extended string. 
	 */	
	public static String appendSignature(String source, PrivateKey key, X509Certificate cert) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
		
		String retval = source; 

		retval += TAG_SIGNATURE_START;
			retval += TAG_SIG_ALGORITHM_START + signatureAlgorithm + TAG_SIG_ALGORITHM_END;
			retval += TAG_HASH_START;
				retval += getSignature(source, key);
			retval += TAG_HASH_END;
			// The certificate travels inside the block, so checkSignature(String) can take the
			// verifying key from it.
			retval += TAG_CERT_START;
				retval += fromCert(cert);
			retval += TAG_CERT_END;
		retval +=  TAG_SIGNATURE_END;
		
		return retval;
	}

	
	/**
	 * Returns position (index) of the start of signature block (signature tag).   			 
	 * @return Index of the last signature or len, if not found. 
	 */

	public static int getSignatureIndex(String source) {
		
		// Returns the start of the last "<signature>" tag, so the block appended last is the one
		// checked. With no tag it returns the length, which makes the signed part the whole string
		// and leaves the block empty.
		int retval = source.length();
		int i = source.indexOf(TAG_SIGNATURE_START);
		if (i >=0) {
			retval = i; 
			do {
				i = source.indexOf(TAG_SIGNATURE_START, i + 1);
				if (i >= 0) {
					retval = i;
				}
			} while (i >= 0);
		}
		return retval;
	}
	
	protected static String extractTag(String descr, String tag) {

		// Derives the end tag from the start tag, so "<hash>" gives "</hash>". Only first
		// occurrences are searched, which is why callers pass the text starting at the last
		// signature block.
		String endTag="</" + tag.substring(1);
		int i1 = descr.indexOf(tag) + tag.length();
		int i2 = descr.indexOf(endTag);
		String retval = null;
		// The result is null when the end tag does not come after the content start, and that
		// includes an empty value such as "<hash></hash>".
		if (i2 > i1) {
			retval = descr.substring(i1, i2);
		}
		return retval;
	}

	/**
	 * Checks the correctness of the signature from string. Returns true, if signature in string with 
	 * description is denoted with specified tags is correct.
	 *
	 * @param source Input string. 
	 * @return True, if signature is valid.  
	 */	
	public static boolean checkSignature(String source, PublicKey pubkey) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
		
		int i = getSignatureIndex(source);
		
		String origString = source.substring(0, i);
		String sigDescr = source.substring(i);
				
		// The algorithm is read from the block itself rather than from signatureAlgorithm, so a
		// string signed under a different algorithm name is verified with that name.
		String alg = extractTag(sigDescr, TAG_SIG_ALGORITHM_START);
		String encrHashStr  = extractTag(sigDescr, TAG_HASH_START);
		// A string without any signature block ends here with false, because the empty block
		// yields no hash.
		if (encrHashStr == null) {
			return false;
		}
		byte[] encrHash = hexToBytes(encrHashStr); 
		byte[] origStringBytes = stringToBytes(origString);
						
		Signature signature = Signature.getInstance(alg);
		signature.initVerify(pubkey);
		signature.update(origStringBytes);
		boolean retval = signature.verify(encrHash);
		return retval;
	}
	
	/**
	 * Checks the correctness of the last signature from string. Returns true, if signature in string with 
	 * description is denoted with specified tags is correct.
	 *
	 * @param source Input string. 
	 * @return True, if signature is valid.  
	 */	
	
	public static boolean checkSignature(String source) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException, IOException {
		
		int i = getSignatureIndex(source);
		
		String origString = source.substring(0, i);
		String sigDescr = source.substring(i);
				
		String alg = extractTag(sigDescr, TAG_SIG_ALGORITHM_START);
		String encrHashStr  = extractTag(sigDescr, TAG_HASH_START);
		String pubKey = extractTag(sigDescr, TAG_PUBKEY_START);
		String cert = extractTag(sigDescr, TAG_CERT_START);
		if (encrHashStr == null) {
			return false;
		}
		byte[] encrHash = hexToBytes(encrHashStr); 
		byte[] origStringBytes = stringToBytes(origString);
		
		PublicKey pubkey = null;
		// An embedded public key takes precedence over an embedded certificate when both are
		// present.
		if (pubKey != null) {
			pubkey = fromStringToKey(pubKey); 
		} else if (cert != null) {
			pubkey = fromStringToCert(cert).getPublicKey(); 
		}		
		
			
		Signature signature = Signature.getInstance(alg);
		signature.initVerify(pubkey);
		signature.update(origStringBytes);
		boolean retval = signature.verify(encrHash);
		return retval;
	}

}
