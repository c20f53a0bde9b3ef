/*
 * Shared integer codes for object kinds and for server response status, plus a marker session id,
 * all public static final.
 */
package it.patty.beans;

public class CommunicationConstants {

/**
 * Type codes skip 5; don't assume a dense range.
 */
public final static int OBJECT_TYPE_GENERIC=1;
public final static int OBJECT_TYPE_CANDIDATE=2;
public final static int OBJECT_TYPE_POI_EVENT=3;
public final static int OBJECT_TYPE_TRAFFIC=4;
public final static int OBJECT_TYPE_EVENT=6;

/**
 * By name, 200 means success, 100 to 102 are warnings and 10 to 15 are errors.
 */
public final static int SERVER_CODE_OK=200;
public final static int SERVER_CODE_SESSION_NOT_AVAILABLE_WARNING=100; 
public final static int SERVER_CODE_SESSION_TIMEOUT_WARNING=101;
public final static int SERVER_CODE_REQUEST_PARAMETERS_PATIAL_SUPPORT_WARNING=102;
public final static int SERVER_CODE_ERROR=10; 
public final static int SERVER_CODE_REQUEST_PARAMETERS_ERROR=11;
public final static int SERVER_CODE_UNSUPPORTED_PARAMETERS_ERROR=12;
public final static int SERVER_CODE_SESSION_ERROR=13;
public final static int SERVER_CODE_ROUTE_SESSION_ERROR=14;
public final static int SERVER_CODE_UNSUPPORTED_PROTOCOL_ERROR=15;

public final static String NO_SESSION_ID="-1";

}
