/*
 * Declares no members of its own, so it behaves exactly as UserResponse.
 */
package it.patty.comunication.response;

public class AuthResponse extends UserResponse
{

}
