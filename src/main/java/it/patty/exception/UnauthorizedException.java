package it.patty.exception;

/**
 * The server refused the credentials (HTTP 401).
 */
public class UnauthorizedException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnauthorizedException(String message) {
		super(message);
	}

}
