/*
 * Shared contract for the byte-array decoders: decode() parses, then type-specific getters return
 * the results.
 */
package it.patty.decoder;

public interface Decoder {

	public void decode() throws Exception;
	
}
