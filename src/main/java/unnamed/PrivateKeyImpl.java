package unnamed;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

/**
 * Both fields are transient, so Java serialization skips the key and its parameters.
 */
public final class PrivateKeyImpl implements PrivateKey, Key
{
	public transient KeyData key;
	public transient AlgorithmParams params;
	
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
			// Two instances are equal when their key bytes match; hashCode hashes the same bytes,
			// which keeps equals and hashCode consistent.
			return Arrays.equals(ArrayUtils2.copy(this.key.keyValue), ArrayUtils2.copy(that.key.keyValue));
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public final String getAlgorithm() 
	{
		return AlgorithmNames.nameFor(((AlgorithmId)this.key.algorithm).identifier);
	}
	
	@Override
	public final byte[] getEncoded() 
	{
		try 
		{
			return KeyEncoder.createKeyInfo(this.key, this.params).getEncoded();
		} 
		catch (IOException e) 
		{
			// An encoding failure returns null instead of throwing.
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
		return ArrayUtils2.hashOf(ArrayUtils2.copy(this.key.keyValue));
	}
}
