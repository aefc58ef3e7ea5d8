/*
 * Presents Bouncy Castle Classic McEliece private key parameters, plus an optional attribute set,
 * as a java.security PrivateKey. Its external encoding is a PKCS#8 PrivateKeyInfo built from both
 * fields. Equality and hashing use only the raw parameter encoding.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.pqc.crypto.cmce.CMCEPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyFactory;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;
import org.bouncycastle.util.Strings;

/**
 * Both fields are transient; Java serialization writes the PKCS#8 encoding and rebuilds them on read.
 */
public final class PrivateKeyImpl implements PrivateKey, Key
{
	public transient CMCEPrivateKeyParameters key;
	public transient ASN1Set params;
	
	@Override
	public final boolean equals(final Object other) 
	{
		if(other == this)
		{
			return true;
		}
		else if(other instanceof PrivateKeyImpl)
		{
			PrivateKeyImpl that = (PrivateKeyImpl)other;
			// Compares only the raw key encodings, so keys that differ only in params are equal.
			return Arrays.equals(this.key.getEncoded(), that.key.getEncoded());
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public final String getAlgorithm() 
	{
		// The algorithm name is the upper-cased name of the key's parameter set.
		return Strings.toUpperCase(this.key.getParameters().getName());
	}
	
	@Override
	public final byte[] getEncoded() 
	{
		try 
		{
			return PrivateKeyInfoFactory.createPrivateKeyInfo(this.key, this.params).getEncoded();
		} 
		catch (IOException e) 
		{
			// Callers get null instead of an exception if building the PKCS#8 encoding fails.
			return null;
		}
	}
	
	@Override
	public final String getFormat() 
	{
		return "PKCS#8";
	}
	
	@Override
	public final int hashCode() 
	{
		return org.bouncycastle.util.Arrays.hashCode(this.key.getEncoded());
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		// Reads the stream in the order writeObject wrote it: default fields first, then the
		// PKCS#8 bytes.
		PrivateKeyInfo info = PrivateKeyInfo.getInstance((byte[])in.readObject());
		this.params = info.getAttributes();
		// The cast requires the decoded key to be CMCE parameters; any other key type throws
		// ClassCastException.
		this.key = (CMCEPrivateKeyParameters)PrivateKeyFactory.createKey(info);
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.defaultWriteObject();
		out.writeObject(this.getEncoded());
	}
}
