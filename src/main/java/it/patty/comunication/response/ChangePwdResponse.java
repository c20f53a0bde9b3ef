/*
 * Reads the reply to a password change. decode marks the reply as received, and it keeps the
 * payload as a UTF-8 phone number only when the payload is longer than one byte.
 */
package it.patty.comunication.response;

public class ChangePwdResponse extends Response
{
	private String telefono = null;
	private boolean response = false;

	public String getTelefono()
	{
		return telefono;
	}

	public void setTelefono(String telefono)
	{
		this.telefono = telefono;
	}

	@Override
	public void decode(byte[] payload) throws Exception
	{
		if(payload.length>1)
			telefono = new String(payload,"UTF-8");
		
		response = true;
	}

	@Override
	public boolean getResponse()
	{
		return response;
	}

}
